// Stand-in for the old map SDK's map view (not served by any registry here). It draws no map: it
// keeps its centre, zoom and overlays, holds the views placed on the map at a point, and keeps
// its state across a save and restore.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;
    boolean clickable;
    private boolean zoomControls;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    /**
     * This only keeps a flag, while the SDK shows zoom buttons on the map.
     */
    public void setBuiltInZoomControls(boolean on) {
        zoomControls = on;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Empty here, while the SDK's view pauses and resumes its map drawing with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        overlays.clear();
        removeAllViews();
    }

    public void onSaveInstanceState(Bundle state) {
        state.putInt("mapview_lat", center.getLatitudeE6());
        state.putInt("mapview_lng", center.getLongitudeE6());
        state.putInt("mapview_zoom", zoom);
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state != null && state.containsKey("mapview_zoom")) {
            center = new GeoPoint(state.getInt("mapview_lat"), state.getInt("mapview_lng"));
            zoom = state.getInt("mapview_zoom");
        }
    }

    /** A view placed on the map: at a point (or nowhere yet), aligned to it. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int BOTTOM_CENTER = 1;
        public GeoPoint point;
        public int align;

        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
            this.point = point;
            this.align = align;
        }
    }
}
