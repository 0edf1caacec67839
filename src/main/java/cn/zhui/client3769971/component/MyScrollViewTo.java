/*
 * Adds an overscroll effect to a ScrollView. Once the content is at its top or bottom, further
 * drags move the single child by half the finger distance, kept in offset. On release it sets a
 * per-tick step toward zero and sends a message to ScrollHandler, which reads and changes this
 * state through the static accessors. A new touch clears animating, which that handler can read
 * through isAnimating.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * A scroll view whose content follows a drag past its top or bottom by half the distance, and
 * glides back when the finger lifts.
 */
public class MyScrollViewTo extends ScrollView {
    private final ScrollHandler handler = new ScrollHandler(this);
    /**
     * Child displacement in pixels: positive after pulling up past the bottom, negative after
     * pulling down past the top.
     */
    private int offset;
    private int step;
    private boolean animating;
    private float lastY;

    public MyScrollViewTo(Context context) {
        this(context, null);
    }

    public MyScrollViewTo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() > 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    animating = false;
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger moves up; measured from the previous event, not
                    // from the touch down.
                    int dy = (int) (lastY - event.getY());
                    lastY = event.getY();
                    boolean atTop = getScrollY() == 0;
                    boolean atBottom = getScrollY() + getHeight() >= getChildAt(0).getHeight();
                    // Once offset is non-zero, every move goes to the child until the offset is
                    // back at zero, even when the drag reverses, and the event never reaches
                    // ScrollView.
                    if (offset != 0 || (atTop && dy < 0) || (atBottom && dy > 0)) {
                        // Integer halving truncates toward zero, so a 1-pixel move adds nothing
                        // and a -5 move adds -2.
                        offset += dy / 2;
                        getTarget(this).scrollTo(0, offset);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (offset != 0) {
                        // The step has the opposite sign of offset and is a tenth of it, at least
                        // 1: an offset of 45 gives a step of -4, and an offset of -7 gives 1.
                        step = offset > 0 ? -Math.max(1, offset / 10) : Math.max(1, -offset / 10);
                        animating = true;
                        handler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public static int getOffset(MyScrollViewTo view) {
        return view.offset;
    }

    public static void setOffset(MyScrollViewTo view, int offset) {
        view.offset = offset;
    }

    public static void moveOffset(MyScrollViewTo view, int delta) {
        view.offset += delta;
    }

    public static int getStep(MyScrollViewTo view) {
        return view.step;
    }

    public static boolean isAnimating(MyScrollViewTo view) {
        return view.animating;
    }

    public static View getTarget(MyScrollViewTo view) {
        return view.getChildAt(0);
    }
}
