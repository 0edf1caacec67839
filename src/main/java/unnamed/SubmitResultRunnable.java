package unnamed;

import cn.zhui.client3769971.view.WeShopOrderCartView;

/**
 * Shows the server's failure message from an order submit; runs through the cart view's handler on
 * the UI thread.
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
            this.result.status.message);
    }
}
