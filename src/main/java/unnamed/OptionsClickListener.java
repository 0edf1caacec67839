/*
 * Opens OptionListActivity from the options row that ActionListAdapter puts last on channels other
 * than 26.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.OptionListActivity;
import cn.zhui.client3769971.main;

final class OptionsClickListener implements View.OnClickListener {
    private ActionListAdapter owner;

    OptionsClickListener(ActionListAdapter actionListAdapter) {
        this.owner = actionListAdapter;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.activity, OptionListActivity.class);
        // Passes isExtends as true and HideAccount from main's loaded data, so main must have data
        // when this row is tapped.
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getData(this.owner.activity).hideAccount);
        this.owner.activity.startActivity(intent);
    }
}
