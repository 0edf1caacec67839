/*
 * Switches main between its progress indicator and its main pane on the thread that runs it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

public final class ToggleViewsRunnable implements Runnable {
    private main activity;
    private Object state;

    public ToggleViewsRunnable(main activity, Object state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        // Only the exact string "hide" shows the pane; any other state shows the progress view. A
        // null state throws on toString.
        if ("hide".equals(this.state.toString())) {
            this.activity.findViewById(R.id.main_progress).setVisibility(View.GONE);
            this.activity.findViewById(R.id.main_pane).setVisibility(View.VISIBLE);
            return;
        }
        this.activity.findViewById(R.id.main_progress).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.main_pane).setVisibility(View.GONE);
    }
}
