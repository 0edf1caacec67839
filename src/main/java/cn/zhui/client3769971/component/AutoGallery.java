/*
 * A gallery whose showNext and showPrevious post a one-step move to the view's message queue, so
 * they can be called from any thread while the move itself runs on the UI thread.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A gallery that can be stepped from any thread; each step runs on the UI thread. */
public class AutoGallery extends Gallery {
    public AutoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNext() {
        step(1);
    }

    public void showPrevious() {
        step(-1);
    }

    private void step(final int by) {
        post(new Runnable() {
            public void run() {
                // The position is read when the runnable runs, not when it was posted. A step past
                // either end is dropped instead of wrapping, so at position 0 showPrevious does
                // nothing.
                int position = getSelectedItemPosition() + by;
                if (position >= 0 && position < getCount()) {
                    setSelection(position, true);
                }
            }
        });
    }
}
