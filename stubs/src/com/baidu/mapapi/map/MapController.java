// Stand-in for the old map SDK's map controller (not served by any registry here): it moves the
// map's centre and zoom; an animation ends at once and then sends its message.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.zoom = zoom;
    }

    public void setCenter(GeoPoint center) {
        mapView.center = center;
    }

    public void enableClick(boolean enabled) {
        mapView.clickable = enabled;
    }

    public void animateTo(GeoPoint center, Message done) {
        setCenter(center);
        if (done != null) {
            done.sendToTarget();
        }
    }
}
