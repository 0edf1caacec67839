/*
 * Handles the map SDK's network and permission callbacks by logging the error code and showing a
 * long toast built from the same string resource.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class BaiduGeneralListener implements MKGeneralListener {
	@Override
	public final void onGetNetworkState(int error) {
		ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is " + error);
		Toast.makeText(MyApplication.instance.getApplicationContext(),
				MyApplication.instance.getString(2131165376),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int error) {
		ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is "
				+ error);
		// The toast and the key check happen only when the permission error code is 0; that code
		// also clears the application's shared keyValid flag. Any other code is only logged.
		if (error == 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(),
					MyApplication.instance.getString(2131165376),
					Toast.LENGTH_LONG).show();
			MyApplication.instance.keyValid = false;
		}
	}
}
