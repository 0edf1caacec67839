/*
 * Home cell handler: it toggles the menu bar, then starts the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.main;

final class MenuHomeClickListener implements View.OnClickListener {
	private MenuAdapter adapter;
	
	MenuHomeClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
	public final void onClick(View v) {
        adapter.menuBar.toggleMenu();
    	Intent mainIntent = new Intent(adapter.activity, main.class);
    	// CLEAR_TOP with SINGLE_TOP returns to a running main activity, closing those above it and
    	// delivering the intent to it rather than creating a new one.
    	mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	adapter.activity.startActivity(mainIntent);
	}
}
