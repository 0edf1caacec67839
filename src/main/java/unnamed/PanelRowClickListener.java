/*
 * Row click in the panel: selects the row's index, fixed at creation, in the activity, passing
 * true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.BaseActivity;

public final class PanelRowClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private int index;
	
	public PanelRowClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public final void onClick(View v) {
		activity.select(index, true);
	}

}
