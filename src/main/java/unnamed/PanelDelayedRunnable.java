/*
 * Posted from PanelAnimationListener, it makes the bottom bar of that listener's panel visible and
 * changes nothing else.
 */
package unnamed;

import android.view.View;

/** Shows the category panel's bottom bar once the list has slid in. */
final class PanelDelayedRunnable implements Runnable {
    private final PanelAnimationListener listener;

    PanelDelayedRunnable(PanelAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.panel.bottomBar.setVisibility(View.VISIBLE);
    }
}
