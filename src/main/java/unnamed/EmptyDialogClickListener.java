/*
 * Dialog button listener that does nothing when clicked; its constructor ignores the activity
 * argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	public EmptyDialogClickListener(BaseActivity activity) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
	
}
