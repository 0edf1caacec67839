// Stand-in for the old location SDK's options (not served by any registry here): whether the
// client may use GPS as well as the network.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
