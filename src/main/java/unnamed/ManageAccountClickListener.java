/*
 * Dialog button listener that opens the account management screen from the options screen, passing
 * the isExtends extra set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3769971.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {

	private AccountInfoClickListener parent;
	
	ManageAccountClickListener(AccountInfoClickListener listener) {
		parent = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.owner.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		parent.owner.activity.startActivity(intent);
	}
	
}
