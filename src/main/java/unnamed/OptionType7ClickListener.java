package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3769971.MyApplication;

/** The exit row: after the confirm, every open screen closes. */
final class OptionType7ClickListener implements View.OnClickListener {
    private OptionListAdapter owner;

    OptionType7ClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
                .setPositiveButton(2131165221, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.instance.exitAll();
                    }
                }).setNegativeButton(2131165222, null).show();
    }
}
