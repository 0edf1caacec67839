// Stand-in for the old Google location client (that client is no longer served). Connected, it
// hands on the latest fix that the device's own LocationManager knows, from any provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {
    private final Context context;
    private boolean connected;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * This answers whether or not connect() was called, while the old client needed a finished
     * connection before it gave a location.
     */
    public Location getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (latest == null || fix.getTime() > latest.getTime())) {
                latest = fix;
            }
        }
        return latest;
    }
}
