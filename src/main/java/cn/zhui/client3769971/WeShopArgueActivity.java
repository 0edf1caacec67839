/*
 * Builds a back button, a message field and a submit button for the order passed as the ActionItem
 * extra, and prepares a progress dialog without showing it. The click listeners are separate
 * classes that receive this activity, and the static getters are how they reach the order, the
 * typed message and the dialog.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.ArgueBackClickListener;
import unnamed.ArgueSubmitClickListener;

/** A dispute on an order (type 245): the user's message is sent with the order's parameters. */
public class WeShopArgueActivity extends Activity {
    private ActionItem order;
    private EditText messageInput;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // An empty order title falls back to the generic dispute title; a missing extra makes this
        // line throw.
        setTitle(order.title.length() > 0 ? order.title : getString(R.string.argue_title));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setId(R.id.argue_back);
        back.setText(R.string.argue_back);
        back.setOnClickListener(new ArgueBackClickListener(this));
        root.addView(back);
        messageInput = new EditText(this);
        messageInput.setId(R.id.argue_message);
        messageInput.setHint(R.string.argue_hint);
        root.addView(messageInput);
        Button submit = new Button(this);
        submit.setId(R.id.argue_submit);
        submit.setText(R.string.argue_submit);
        submit.setOnClickListener(new ArgueSubmitClickListener(this));
        root.addView(submit);
        setContentView(root);
        // The dialog is created here but not shown. Because setCancelable(false) is set, back
        // cannot close it once shown, so code has to dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
    }

    public static ProgressDialog getProgressDialog(WeShopArgueActivity activity) {
        return activity.progressDialog;
    }

    public static ActionItem getOrder(WeShopArgueActivity activity) {
        return activity.order;
    }

    public static EditText getMessageInput(WeShopArgueActivity activity) {
        return activity.messageInput;
    }
}
