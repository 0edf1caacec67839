/*
 * Single-checkbox row that inflates checkbox_row into itself and exposes the box through a public
 * field.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

public final class CheckBoxRow extends LinearLayout {
    public CheckBox checkBox;

    public CheckBoxRow(ActionView actionView, Context context) {
        super(context);
        inflate(context, R.layout.checkbox_row, this);

        checkBox = findViewById(R.id.CheckBox);
    }
}
