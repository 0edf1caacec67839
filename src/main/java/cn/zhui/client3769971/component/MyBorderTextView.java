/*
 * Draws a text label with a rectangular border whose colour follows a checked flag, and greys the
 * text when the view is disabled. setChecked does not redraw the view, so a changed flag only
 * shows on the next draw.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A spec option: a bordered text that is checked (orange border) or not (grey); grey text when disabled. */
public class MyBorderTextView extends TextView {
    /**
     * Reused for every draw; the constructor makes it a 3-pixel stroke, so drawRect outlines the
     * rectangle instead of filling it.
     */
    private final Paint border = new Paint();
    private boolean checked;

    public MyBorderTextView(Context context) {
        this(context, null);
    }

    public MyBorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
        setGravity(Gravity.CENTER);
        setPadding(20, 10, 20, 10);
    }

    public boolean isCheckedState() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        border.setColor(checked ? 0xFFE65100 : Color.GRAY);
        // Drawn after super.onDraw, so the border lies over the text; for a 100x40 view the
        // outline runs from (1,1) to (98,38).
        canvas.drawRect(1, 1, getWidth() - 2, getHeight() - 2, border);
    }
}
