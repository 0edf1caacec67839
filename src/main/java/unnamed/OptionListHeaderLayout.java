/*
 * Inflates the option_list layout into this RelativeLayout and hands its list view to the activity
 * as menuList with a divider height of 1. Only then does it call OptionListActivity.initMenu, so
 * menuList is already assigned when initMenu runs.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.OptionListActivity;

public final class OptionListHeaderLayout extends RelativeLayout {
	public OptionListHeaderLayout(OptionListActivity paramOptionListActivity,
			Context paramContext) {
		super(paramContext);
		inflate(paramContext, R.layout.option_list, this);
		paramOptionListActivity.menuList = findViewById(R.id.option_list);
		paramOptionListActivity.menuList.setDividerHeight(1);
		OptionListActivity.initMenu(paramOptionListActivity);
	}
}
