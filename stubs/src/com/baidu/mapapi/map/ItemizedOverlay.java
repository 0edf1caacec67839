// Stand-in for the old map SDK's marker overlay (not served by any registry here). It keeps its
// markers; a tap on the map within a marker's reach is a tap on that marker (the nearest one).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
    /** How far from a marker, in millionths of a degree, a tap still hits it. */
    private static final int REACH = 500;
    private final Drawable marker;
    private final MapView mapView;
    private final List<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.marker = marker;
        this.mapView = mapView;
    }

    public void addItem(List<T> newItems) {
        items.addAll(newItems);
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    /** A tap on the marker at this index. */
    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        int nearest = -1;
        long best = Long.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            long dLat = items.get(i).getPoint().getLatitudeE6() - point.getLatitudeE6();
            long dLng = items.get(i).getPoint().getLongitudeE6() - point.getLongitudeE6();
            long distance = dLat * dLat + dLng * dLng;
            // The reach here is a fixed distance in degrees at every zoom, and the marker drawable
            // is never used, while the SDK tests a tap against the marker's drawn bounds on the
            // screen.
            if (distance <= (long) REACH * REACH && distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest >= 0 && onTap(nearest);
    }
}
