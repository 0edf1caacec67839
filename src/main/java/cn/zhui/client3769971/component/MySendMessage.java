/*
 * Lays out a text field that takes the spare width beside a send button. The button's
 * SendClickListener gets this view and reaches the registered SendListener, the input method
 * manager and the input field through the static accessors. onSend carries no arguments, so the
 * listener reads the text itself through getInput.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;

import unnamed.SendClickListener;

/** A message box with a send button; the send listener reads the text. */
public class MySendMessage extends LinearLayout {
    /** Told when the user taps send. */
    public interface SendListener {
        void onSend();
    }

    private final EditText input;
    /**
     * Null until setSendListener is called; nothing in this class checks it.
     */
    private SendListener sendListener;

    public MySendMessage(Context context) {
        this(context, null);
    }

    public MySendMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        // Zero width with weight 1 gives the field all the width the send button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText(R.string.send);
        send.setOnClickListener(new SendClickListener(this));
        addView(send);
    }

    public EditText getInput() {
        return input;
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public static SendListener getSendListener(MySendMessage view) {
        return view.sendListener;
    }

    public static InputMethodManager getInputManager(MySendMessage view) {
        // Looked up again from the view's context on every call.
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static View getInputView(MySendMessage view) {
        return view.input;
    }
}
