/*
 * Pairs a menu label with an integer type, which OptionListAdapter uses as the item id and to
 * choose a click handler.
 */
package unnamed;

import cn.zhui.client3769971.OptionListActivity;

public final class OptionItem {
	String label = "";
	int type = 0;

	public OptionItem(OptionListActivity paramOptionListActivity,
			String paramString, int paramInt) {
		this.label = paramString;
		this.type = paramInt;
	}
}
