// Stand-in for the old Google map client's map view (that client is no longer served): a view
// that holds a GoogleMap and draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    /**
     * This map is never null here, while the library's getMap could return null when the map was
     * not yet ready.
     */
    public MapView(Context context) {
        super(context);
    }

    public GoogleMap getMap() {
        return map;
    }
}
