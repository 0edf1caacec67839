/*
 * Deletes every private file of the adapter's activity whose name starts with "ZHUI_ICONCACHE_",
 * then confirms with a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3769971.R;

import java.io.File;

/** The clear cache row: deletes the cached icons (IconLoadTask's ZHUI_ICONCACHE_ files). */
final class ClearCacheClickListener implements View.OnClickListener {
    private OptionListAdapter owner;

    ClearCacheClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        // fileList names only the activity's private files. Names without the prefix are left
        // alone, and the toast shows even when none matched.
        for (String name : owner.activity.fileList()) {
            if (name.startsWith("ZHUI_ICONCACHE_")) {
                owner.activity.deleteFile(name);
            }
        }
        Toast.makeText(owner.activity, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
    }
}
