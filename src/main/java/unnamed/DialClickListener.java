/*
 * Opens the phone dialer filled with the phone number of the activity's current map card;
 * ACTION_DIAL only shows the number, so the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3769971.MapCardActivity;

final class DialClickListener implements View.OnClickListener {

	private MapCardRunnable parent;
	
	DialClickListener(MapCardRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		// The card is read at click time, not when the listener is created.
		parent.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MapCardActivity.getCard(parent.activity).phone)));
	}

}
