/*
 * Tracks the panel's hide animation. animating stays true from start to end, and only when the
 * slide finishes is the list removed from layout (GONE) and shown cleared.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** Hides the category list and marks the panel hidden once the list has slid out. */
final class PanelHideListener implements Animation.AnimationListener {
    private final ShopCategoryPanel panel;

    PanelHideListener(ShopCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.list.setVisibility(View.GONE);
        panel.shown = false;
        panel.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
