/*
 * Feeds location updates to main and uses them to start the first content load. Each new fix is
 * stored on the activity and published as UrlConfig.location. While main has no data yet, a fix or
 * a disabled provider starts main's load task on a new thread. The isContentLoading check keeps a
 * second load from starting.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.zhui.client3769971.main;

public final class GpsLocationListener implements LocationListener {
    private main activity;

    public GpsLocationListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        main.setLocation(this.activity, location);
        // Formatted as "latitude,longitude", for example "39.9,116.4", from the fix just stored.
        UrlConfig.location = main.getLastLocation(this.activity).getLatitude() + "," + main.getLastLocation(this.activity).getLongitude();
        // Only acts before content exists; once main has data, later fixes just refresh the stored
        // location.
        if (main.getData(this.activity) == null) {
            ApiClient.log("locationManager.removeUpdates");
            // Only network-provider updates are unregistered; a GPS provider keeps delivering
            // fixes.
            if ("network".equals(location.getProvider())) {
                main.getLocationManager(this.activity).removeUpdates(this);
            }
            // The loading flag is set before the thread starts, so a fix arriving meanwhile sees
            // it and skips a duplicate load.
            if (!main.isContentLoading(this.activity)) {
                ApiClient.log("loadContent 3");
                main.setLoading(this.activity, true);
                new Thread(main.getLoadTask(this.activity)).start();
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // A disabled provider will send no fix, so the load starts without a location if nothing
        // is loaded or loading yet.
        if (main.getData(this.activity) == null && !main.isContentLoading(this.activity)) {
            main.setLoading(this.activity, true);
            new Thread(main.getLoadTask(this.activity)).start();
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        // Statuses 0, 1 and 2 are LocationProvider's OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE and
        // AVAILABLE; each is only logged.
        switch (status) {
            case 0:
                ApiClient.logInfo("GPS", "当前GPS状态为服务区外状态");
                return;
            case 1:
                ApiClient.logInfo("GPS", "当前GPS状态为暂停服务状态");
                return;
            case 2:
                ApiClient.logInfo("GPS", "当前GPS状态为可见状态");
                return;
            default:
                return;
        }
    }
}
