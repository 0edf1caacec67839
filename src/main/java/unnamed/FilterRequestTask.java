/*
 * Starts a BaseActivity for an action that needs no preloaded data. doInBackground does nothing;
 * the work happens in onPostExecute on the UI thread, which puts the action item and the inner
 * item into the intent before starting it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.LayoutRelative;

/**
 * Opens the screen of an action that BaseActivity builds from the action alone (the order list,
 * type 232, whose parameter picks the orders; the cart, type 250): mode 0 starts it, mode 1 starts
 * it for a result.
 */
public final class FilterRequestTask extends AsyncTask {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    private final InnerItem innerItem;

    /**
     * container and layoutParams are accepted but not stored.
     */
    public FilterRequestTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Returning null at once lets onPostExecute run straight away on the UI thread.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        // Mode 1 needs an Activity context and uses request code 60234, as DistrictListTask does;
        // modes other than 0 and 1 start nothing.
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else if (mode == 0) {
            context.startActivity(intent);
        }
    }
}
