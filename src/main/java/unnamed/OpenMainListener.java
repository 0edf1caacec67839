/*
 * Opens the main screen on click. CLEAR_TOP with SINGLE_TOP brings an existing main instance
 * forward and closes the activities above it instead of creating another one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.main;

final class OpenMainListener implements View.OnClickListener {
	private ItemListAdapter adapter;

	OpenMainListener(ItemListAdapter itemListAdapter) {
		adapter = itemListAdapter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
