/*
 * Comment entry row: inflates comment_input into itself and exposes the icon, button, message
 * field and character counter as public fields, which CommentTextWatcher reads and updates as the
 * user types.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

public final class CommentInputLayout extends LinearLayout {
    public ImageView icon;
    public Button button;
    public EditText input;
    public TextView counter;

    public CommentInputLayout(ActionView actionView, Context context) {
        super(context);
        // The four lookups below rely on this inflation having filled the layout first.
        inflate(context, R.layout.comment_input, this);

        icon = findViewById(R.id.Icon);
        button = findViewById(R.id.Button);
        input = findViewById(R.id.MessageEditText);
        counter = findViewById(R.id.MessageCounter);
    }
}
