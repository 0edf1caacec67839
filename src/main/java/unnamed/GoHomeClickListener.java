/*
 * A click sends the user from the finish page's activity back to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.main;
import cn.zhui.client3769971.view.WeShopFinishView;

public final class GoHomeClickListener implements android.view.View.OnClickListener {

	private WeShopFinishView view;

	public GoHomeClickListener(WeShopFinishView weshopfinishview) {
		super();
		view = weshopfinishview;
	}

	public final void onClick(View view1) {
		Intent intent = new Intent(WeShopFinishView.getActivity(view), main.class);
		// An existing main is reused, and the activities above it are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With SINGLE_TOP added to CLEAR_TOP, a main instance left on top receives the intent
		// through onNewIntent instead of being finished and recreated.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(view).startActivity(intent);
	}

}
