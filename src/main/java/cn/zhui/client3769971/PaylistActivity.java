/*
 * Shows one button per payment route, type 1 and type 2, for the ActionItem passed in the intent.
 * A tap replaces any earlier loading dialog with a new, non-cancelable one and runs a PayTask with
 * the item, this activity and the chosen type. payHandler is a PayResultHandler bound to this
 * activity. The static accessors let outside classes store the PayResponse and replace the
 * progress dialog.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.PayDismissListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PayTask;

/**
 * The pay types for what the action names (its ActionID, SourceID and ZID): the payment SDK
 * (type 1) or the payment plugin (type 2). Paid, it finishes with the action's uiControl.
 */
public class PaylistActivity extends Activity {
    public ActionItem actionItem;
    private PayResponse payResponse;
    private final Handler payHandler = new PayResultHandler(this);
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ActionItem extra is required. If it is absent the field is null and the title line
        // below throws.
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // An empty action title falls back to the generic pay title.
        setTitle(actionItem.title.length() > 0 ? actionItem.title : getString(R.string.pay_title));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(payButton(R.id.pay_sdk, R.string.pay_sdk, 1));
        root.addView(payButton(R.id.pay_plugin, R.string.pay_plugin, 2));
        setContentView(root);
    }

    private Button payButton(int id, int text, final int payType) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the dialog from an earlier tap before the field is overwritten, so
                // repeated taps leave at most one dialog showing.
                dismissProgressDialog();
                // Indeterminate and not cancelable, so the user cannot close it; it stays on
                // screen until dismissProgressDialog is called.
                progressDialog = ProgressDialog.show(PaylistActivity.this, null, getString(R.string.loading), true, false);
                new PayTask(PaylistActivity.this, actionItem, PaylistActivity.this, payType).execute();
            }
        });
        return button;
    }

    /** Leaving asks first; giving up finishes with the action's uiControl. */
    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. Only the positive button's PayDismissListener
        // acts, and the negative button just closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.appname).setMessage(R.string.pay_give_up)
                .setPositiveButton(R.string.forward, new PayDismissListener(this)).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * progressDialog is null before the first tap, so the check keeps an early call from throwing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static PayResponse getPayResponse(PaylistActivity activity) {
        return activity.payResponse;
    }

    public static void setPayResponse(PaylistActivity activity, PayResponse response) {
        activity.payResponse = response;
    }

    public static Handler getPayHandler(PaylistActivity activity) {
        return activity.payHandler;
    }

    public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }
}
