/*
 * Toggles the detail page's fold-out panel on click: a collapsed panel is made visible and opened
 * with a step of 15, an open one is closed with a step of -22, and each move runs as a
 * PanelAnimationTask over the panel's current height.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class ExpandToggleListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public ExpandToggleListener(WeShopDetailPageView weShopDetailPageView) {
        this.pageView = weShopDetailPageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks are ignored while an animation runs; PanelAnimationTask sets the flag in
        // onPreExecute and clears it when done.
        if (!WeShopDetailPageView.isAnimating(this.pageView)) {
            if (WeShopDetailPageView.isCollapsed(this.pageView).booleanValue()) {
                WeShopDetailPageView.getPanel(this.pageView).setVisibility(View.VISIBLE);
                // setRotation exists only from API 11, so older platforms keep the arrow
                // unrotated.
                if (Build.VERSION.SDK_INT >= 11) {
                    WeShopDetailPageView.getArrow(this.pageView).setRotation(180.0f);
                }
                new PanelAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(this.pageView).getHeight())), Integer.valueOf(15)});
                return;
            }
            if (Build.VERSION.SDK_INT >= 11) {
                WeShopDetailPageView.getArrow(this.pageView).setRotation(360.0f);
            }
            new PanelAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(this.pageView).getHeight())), Integer.valueOf(-22)});
        }
    }
}
