/*
 * Handles the detail page's expand/action button. While the panel is collapsed, a click shows it,
 * turns the arrow and starts PanelAnimationTask with the panel's height. Otherwise a click shows
 * the progress dialog and starts the add-to-cart request on a new thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class ExpandClickListener implements android.view.View.OnClickListener {

	final WeShopDetailPageView view;

	public ExpandClickListener(WeShopDetailPageView weshopdetailpageview) {
		super();
		view = weshopdetailpageview;
	}

	public final void onClick(View view1) {
		if(WeShopDetailPageView.isCollapsed(view).booleanValue()) {
			WeShopDetailPageView.getPanel(view).setVisibility(View.VISIBLE);
			// View.setRotation exists only from API level 11, so on older devices the arrow stays
			// unturned.
			if(Build.VERSION.SDK_INT >= 11)
				WeShopDetailPageView.getArrow(view).setRotation(180F);
			(new PanelAnimationTask(view)).execute(new Integer[] {
				Integer.valueOf(Math.abs(WeShopDetailPageView.getPanel(view).getHeight())), Integer.valueOf(15)
			});
		} else {
			WeShopDetailPageView.getProgressDialog(view).show();
			(new Thread(new AddToCartRunnable(this))).start();
		}
	}

}
