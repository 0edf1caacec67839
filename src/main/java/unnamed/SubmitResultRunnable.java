package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopOrderCartView;

/**
 * Shows the server's failure message from an order submit, or the load error when no reply came;
 * runs through the cart view's handler on the UI thread.
 */
final class SubmitResultRunnable implements Runnable
{
    private SubmitOrderRunnable task;
    private SubmitResponse result;

    SubmitResultRunnable(SubmitOrderRunnable task, SubmitResponse result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopOrderCartView.showMessage(this.task.submitter.listener.view,
            WeShopOrderCartView.getActivity(this.task.submitter.listener.view),
            this.result == null ? WeShopOrderCartView.getActivity(this.task.submitter.listener.view).getString(R.string.load_error) : this.result.status.message);
    }
}
