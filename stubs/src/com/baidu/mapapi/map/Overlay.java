// Stand-in for the old map SDK's overlay (not served by any registry here): something drawn on a
// map that taps on the map are offered to.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Overlay {
    /** A tap on the map at this point; true when the overlay took it. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
