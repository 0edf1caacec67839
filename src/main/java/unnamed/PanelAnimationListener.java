/*
 * Tracks the category panel's show animation. On start it sets the panel's animating flag and
 * posts a PanelDelayedRunnable to the owner's UI handler 400 ms later, the same duration the panel
 * gives the show animation. On end it marks the panel shown and clears the flag, which lets show
 * and hide act again.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3769971.view.WeShopShopHomeView;

final class PanelAnimationListener
  implements Animation.AnimationListener
{
  final ShopCategoryPanel panel;

  PanelAnimationListener(ShopCategoryPanel paramShopCategoryPanel)
  {
    this.panel = paramShopCategoryPanel;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.panel.shown = true;
    this.panel.animating = false;
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
    this.panel.animating = true;
    WeShopShopHomeView.getUiHandler(this.panel.owner).postDelayed(new PanelDelayedRunnable(this), 400L);
  }
}
