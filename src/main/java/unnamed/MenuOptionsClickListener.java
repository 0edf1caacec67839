/*
 * The menu bar and activity are read from the adapter at click time, so both must be set before
 * the first tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.OptionListActivity;

/** The options row of the menu: closes the menu and opens the option list. */
final class MenuOptionsClickListener implements View.OnClickListener {
    private MenuAdapter adapter;

    MenuOptionsClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Toggled before the new screen starts; since this row is tapped inside the open menu, the
        // toggle closes it. OptionListActivity receives isExtends as true.
        adapter.menuBar.toggleMenu();
        Intent intent = new Intent(adapter.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        adapter.activity.startActivity(intent);
    }
}
