/*
 * Posted through the detail view's UI handler by AddressSetDefaultRunnable. A server refusal
 * passes its status; an exception passes null.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopReceiverAddressDetailView;

/**
 * Shows the status message of a failed "set as default" request on the UI thread, or the
 * load error when no reply came.
 */
final class AddressSetDefaultErrorRunnable implements Runnable {
    private AddressSetDefaultRunnable task;
    private PageResult status;

    AddressSetDefaultErrorRunnable(AddressSetDefaultRunnable task, PageResult status) {
        this.task = task;
        this.status = status;
    }

    public void run() {
        // A null status shows the load_error string from the view's activity instead of a status
        // message.
        Toast.makeText(WeShopReceiverAddressDetailView.getActivity(task.clickListener.detailView), status == null ? WeShopReceiverAddressDetailView.getActivity(task.clickListener.detailView).getString(R.string.load_error) : status.message, Toast.LENGTH_SHORT).show();
    }
}
