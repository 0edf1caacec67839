/*
 * Tracks the menu bar's show animation: the animating flag is raised when it starts, and at the
 * end the menu is marked shown and the flag cleared, so the menu counts as hidden until the
 * animation finishes.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3769971.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuShowAnimationListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setMenuShown(menuBar, true);
        BaseMenuBar.setAnimating(menuBar, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(menuBar, true);
    }
}
