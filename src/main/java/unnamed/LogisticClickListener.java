/*
 * Handles a tap on a logistics tab. It marks only the tapped item selected, redraws the tabs, and
 * loads that item's logistics on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopLogisticView;

import java.util.List;

public final class LogisticClickListener implements View.OnClickListener 
{
	/**
	 * Package-visible because LogisticLoadRunnable reads view and action.
	 */
	final WeShopLogisticView view;
	final ActionItem action;
	private List list;
	
	public LogisticClickListener(WeShopLogisticView view, List list, ActionItem action)
	{
		this.view = view;
		this.list = list;
		this.action = action;
	}
	
	@Override
	public final void onClick(View v)
	{
		//切换染色标签
		for (int i = 0; i < list.size(); i++)
		{
			((ActionItem) list.get(i)).selected = false;
		}
		
		// Clearing every item first leaves action as the only selected one.
		action.selected = true;
		//刷新染色菜单
		view.showTabs(list, WeShopLogisticView.getTabLayout(view));
		//开启子线程更新物流信息
		new Thread(new LogisticLoadRunnable(this)).start();
	}
}
