/*
 * Builds a login form from the weshop_login layout, keeps its phone field, code field and
 * send-code button, and gives four clickable views listener objects that each receive this view.
 * Those listeners can reach the view's private state only through the static accessors below.
 * These hand out the activity, the two inputs, the send-code button, the keyboard service and a
 * handler on the main looper. showMessage opens an alert with the app icon and name; its one
 * button carries a listener that also receives this view.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.NoOpDialogListener;
import unnamed.OpenFirstUrlClickListener;
import unnamed.OpenSecondUrlClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SendCodeClickListener;

/** Log in with a phone number and the code that the server sends to it. */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so runnables posted to it from any thread run on the UI thread;
     * getUiHandler hands out this one instance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText phoneInput;
    private final EditText codeInput;
    private final TextView sendCodeButton;

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // inflate adds the layout's children under this LinearLayout, so the findViewById calls
        // below must come after it or they would return null.
        inflate(activity, R.layout.weshop_login, this);
        phoneInput = findViewById(R.id.loginview_phone);
        codeInput = findViewById(R.id.loginview_code);
        sendCodeButton = findViewById(R.id.loginview_sendcode);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.loginview_login).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.loginview_first).setOnClickListener(new OpenFirstUrlClickListener(this));
        findViewById(R.id.loginview_second).setOnClickListener(new OpenSecondUrlClickListener(this));
    }

    /**
     * Static accessors take the view as an argument and return its private fields to any caller
     * that holds the view.
     */
    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static TextView getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    /**
     * Looked up from the activity on every call rather than kept in a field.
     */
    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static Handler getUiHandler(WeShopLoginView view) {
        return view.handler;
    }

    /**
     * The dialog is built on the activity passed in, not on the view's own activity field.
     */
    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, new NoOpDialogListener(view)).show();
    }
}
