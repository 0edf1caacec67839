/*
 * Keeps a comment field to at most 140 characters and mirrors its length in a counter: each change
 * rewrites the counter text, and overlong input is cut back with the counter turned red.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

public final class CommentTextWatcher implements TextWatcher {
    private ActionView actionView;
    private CommentInputLayout itemLayout;

    public CommentTextWatcher(ActionView actionView, CommentInputLayout itemLayout) {
        this.actionView = actionView;
        this.itemLayout = itemLayout;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (itemLayout.input.getText().length() > 140) {
            itemLayout.input.getText().subSequence(0, 140);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length followed by a localized suffix string, e.g. 12
        // characters gives "12" plus the suffix.
        itemLayout.counter.setText(itemLayout.input.getText().length() +
                actionView.getResources().getString(R.string.counter_suffix));
        if (itemLayout.input.getText().length() > 140) {
            // setText re-enters this method: pasting up to 150 characters, the counter first reads
            // 150, the nested call rewrites it to 140 and sets the normal color, then this call
            // resumes and sets red.
            itemLayout.input.setText(itemLayout.input.getText().subSequence(0, 140));
            itemLayout.counter.setTextColor(Color.RED);
        } else {
            itemLayout.counter.setTextColor(actionView.getResources().getColor(R.color.counter_normal));
        }
    }
}
