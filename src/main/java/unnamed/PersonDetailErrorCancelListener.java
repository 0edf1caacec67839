/*
 * OK button of the person detail error dialog: it closes the activity of the person detail page
 * whose load failed, reaching it through the dialog's task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.PersonDetailPageView;

final class PersonDetailErrorCancelListener implements DialogInterface.OnClickListener
{
	private PersonDetailErrorDialog parent;
	
	PersonDetailErrorCancelListener(final PersonDetailErrorDialog dialog)
	{
		parent = dialog;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton)
	{
		PersonDetailPageView.getActivity(parent.task.view).finish();
	}
}
