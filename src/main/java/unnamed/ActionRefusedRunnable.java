/*
 * Carries an action task and its page result to the view's handler thread. There the task's view
 * first shows the result, then has its loaded flag set through ActionView.setLoaded.
 */
package unnamed;

import cn.zhui.client3769971.view.ActionView;

/**
 * Posted to the view's handler. It shows an unsuccessful page result, then sets the view's loading
 * flag.
 */
final class ActionRefusedRunnable implements Runnable {
    private ActionTask parent;
    private PageResult data;

    ActionRefusedRunnable(ActionTask actionTask, PageResult pageResult) {
        this.parent = actionTask;
        this.data = pageResult;
    }

    @Override
    public final void run() {
        this.parent.view.showResult(this.data);
        ActionView.setLoaded(this.parent.view, true);
    }
}
