/*
 * Builds a horizontal row of a minus button, a numeric text field and a plus button, and keeps the
 * count in the field's text rather than in a field of its own. The click listeners and the text
 * watcher are handed this view and reach its input, max and change callback through the static
 * accessors. The buttons edit the text, and the watcher reports that text. getValue reads the text
 * back and falls back to 1.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;

import unnamed.RangeChangeCallback;
import unnamed.RangeDecreaseClickListener;
import unnamed.RangeIncreaseClickListener;
import unnamed.RangeTextWatcher;

/** A quantity stepper: "-", the number, "+"; the number stays between 1 and its max. */
public class MyRange extends LinearLayout {
    private final EditText input;
    /**
     * The upper limit the helpers read through getMax; it stays 99999 until setMax is called.
     */
    private int max = 99999;
    private RangeChangeCallback onChange;

    public MyRange(Context context) {
        this(context, null);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText(R.string.range_minus);
        minus.setOnClickListener(new RangeDecreaseClickListener(this));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        // Starts at 1, so getValue and the lower bound agree before any input.
        input.setText("1");
        // Added after the first setText, so the watcher is not called for the starting value.
        input.addTextChangedListener(new RangeTextWatcher(this));
        Button plus = new Button(context);
        plus.setText(R.string.range_plus);
        plus.setOnClickListener(new RangeIncreaseClickListener(this));
        addView(minus);
        // Zero width with weight 1 gives the field all the width the two buttons leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(plus);
    }

    public void setCount(int count) {
        // Goes through the text, so the watcher sees the new count just as if the user had typed
        // it.
        input.setText(String.valueOf(count));
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setOnChange(RangeChangeCallback onChange) {
        this.onChange = onChange;
    }

    /** The number shown; 1 while the text is not a number. */
    public int getValue() {
        // Parsing fails on empty text, as while the user clears the field, and on digits beyond
        // int range such as "99999999999"; both give 1.
        try {
            return Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public static EditText getInput(MyRange range) {
        return range.input;
    }

    public static int getMax(MyRange range) {
        return range.max;
    }

    public static RangeChangeCallback getChangeListener(MyRange range) {
        return range.onChange;
    }

    /** The +/- buttons change the text, and the text tells the change listener. */
    public static RangeChangeCallback getIncreaseListener(MyRange range) {
        return range.onChange;
    }

    public static RangeChangeCallback getDecreaseListener(MyRange range) {
        return range.onChange;
    }
}
