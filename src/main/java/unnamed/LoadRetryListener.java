/*
 * Restarts main's content load when the user picks retry in LoadErrorDialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.main;

final class LoadRetryListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog owner;

    LoadRetryListener(LoadErrorDialog loadErrorDialog) {
        this.owner = loadErrorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.log("loadContent Start 4");
        // Setting the loading flag before starting the thread keeps GpsLocationListener from
        // launching a second load at the same time.
        main.setLoading(this.owner.activity, true);
        new Thread(main.getLoadTask(this.owner.activity)).start();
    }
}
