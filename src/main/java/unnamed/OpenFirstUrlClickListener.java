/*
 * On click, opens the app-wide first URL as a link action from the login activity. When that URL
 * is null or empty it shows an invalid-home-page toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * 打开第一个指定的URL
 */
public final class OpenFirstUrlClickListener implements View.OnClickListener
{
	private WeShopLoginView view;
	
	public OpenFirstUrlClickListener(WeShopLoginView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// Null and empty are treated alike, but a whitespace-only URL passes the check.
		if (MyApplication.firstUrl != null && !MyApplication.firstUrl.equals("")) 
		{
			// Builds a link action with action id 20 and the URL as source id, and passes no extra
			// argument.
			ActionItem item = new ActionItem(); 
			item.actionId = 20; 
			item.type = ActionHelper.TYPE_LINK; 
			item.sourceId = MyApplication.firstUrl; 
			ActionHelper.startAction(WeShopLoginView.getActivity(view), item, null);
		} 
		else
		{
			Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(R.string.error_info_invalidate_homepage), Toast.LENGTH_SHORT).show();
		}		
	}
}
