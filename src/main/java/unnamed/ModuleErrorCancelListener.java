/*
 * Exit button of the module load error dialog: it closes the activity of the page whose load
 * failed, reaching it through the dialog's loadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.ModulePageView;

final class ModuleErrorCancelListener implements DialogInterface.OnClickListener
{
	private ModuleLoadErrorDialog parent;
	
	ModuleErrorCancelListener(final ModuleLoadErrorDialog activity)
	{
		parent = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton)
	{
		ModulePageView.getActivity(parent.loadTask.view).finish();
	}
}
