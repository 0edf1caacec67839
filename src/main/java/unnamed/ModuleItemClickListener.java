package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3769971.view.ModulePageView;

/**
 * Handles result dialog buttons. Indexes below the action count run that action.
 */
public final class ModuleItemClickListener implements DialogInterface.OnClickListener
{
	private ModulePageView view;
	private PageResult result;
	private Context context;
	private CharSequence[] items;
	
	public ModuleItemClickListener(final ModulePageView moduleView, final PageResult pageResult,
	final Context context, final CharSequence[] actionNames)
	{
		view = moduleView;
		result = pageResult;
		this.context = context;
		items = actionNames;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton)
	{
		if (whichButton < result.actions.size())
		{
			ActionHelper.startAction(context, (ActionItem) result.actions.get(whichButton), null);
		} else if (whichButton == result.actions.size() && !result.noRetry)
			new Thread(ModulePageView.getLoadTask(view)).start();
	}
}
