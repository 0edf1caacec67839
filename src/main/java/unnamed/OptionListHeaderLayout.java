package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.OptionListActivity;

public final class OptionListHeaderLayout extends RelativeLayout {
	public OptionListHeaderLayout(OptionListActivity paramOptionListActivity,
			Context paramContext) {
		super(paramContext);
		inflate(paramContext, 2130903147, this);
		paramOptionListActivity.menuList = ((ListView) findViewById(2131362149));
		paramOptionListActivity.menuList.setDividerHeight(1);
		OptionListActivity.initMenu(paramOptionListActivity);
	}
}
