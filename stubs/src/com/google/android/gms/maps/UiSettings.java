// Stand-in for the old Google map client's UI settings (that client is no longer served).
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Off by default here, while the library starts with the compass enabled.
     */
    private boolean compass;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }
}
