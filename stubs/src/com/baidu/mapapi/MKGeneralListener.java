// Stand-in for the old map SDK's listener interface (not served by any registry here).
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
