/*
 * Acts on a choice from a dialog built from a PageResult's actions, starting the chosen action or
 * rerunning the module load.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleItemClickListener implements DialogInterface.OnClickListener
{
	private ModulePageView view;
	private PageResult result;
	private Context context;
	private CharSequence[] items;
	
	public ModuleItemClickListener(final ModulePageView moduleView, final PageResult pageResult,
	final Context parent, final CharSequence[] actionNames)
	{
		view = moduleView;
		result = pageResult;
		context = parent;
		items = actionNames;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton)
	{
		// Indices map onto the list of choices: with 2 actions, 0 and 1 start those actions, 2
		// reruns the load task unless noRetry is set, and any other index starts nothing.
		if (whichButton < result.actions.size())
		{
			final ActionItem actionItem = (ActionItem) result.actions.get(whichButton);
			ActionHelper.startAction(context, actionItem, null);
		} else if (whichButton == result.actions.size() && !result.noRetry)
			new Thread(ModulePageView.getLoadTask(view)).start();
		else
		{
			CharSequence[] names = items;
		}
	}
}
