// Stand-in for the old map SDK's manager (not served by any registry here). Its key check always
// refuses: init reports permission state 0, which the app reads as an invalid key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        listener.onGetPermissionState(0);
        return false;
    }
}
