// Stand-in for the old map SDK's "my location" overlay (not served by any registry here): it keeps
// the location it shows and whether its compass is on.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public LocationData getMyLocation() {
        return data;
    }

    public void enableCompass() {
        compass = true;
    }

    public void disableCompass() {
        compass = false;
    }

    public boolean isCompassEnable() {
        return compass;
    }
}
