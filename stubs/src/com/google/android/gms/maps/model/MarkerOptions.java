// Stand-in for the old Google map client's marker options (that client is no longer served).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    /**
     * Empty by default here, while the library's options start with a null title.
     */
    String title = "";

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
