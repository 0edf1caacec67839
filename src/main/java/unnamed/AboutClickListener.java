/*
 * On a tap, shows a dialog with the app name as title and a message joining the version label and
 * UrlConfig.getVersion, using the activity held by the adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3769971.R;

/** The about row: the app's name and version. */
final class AboutClickListener implements View.OnClickListener {
    private OptionListAdapter owner;

    AboutClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.appname)
                .setMessage(owner.activity.getString(R.string.version) + "：" + UrlConfig.getVersion(owner.activity))
                .setPositiveButton(R.string.forward, null).show();
    }
}
