/*
 * Touch listener that records its row position as the adapter's selected position. It returns
 * false so the field still receives the touch and takes focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on a shop's remark field keeps it the focused one when the list binds its rows again. */
final class OrderCartTouchListener implements View.OnTouchListener {
    private OrderCartAdapter adapter;
    private int position;

    OrderCartTouchListener(OrderCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        adapter.selectedPosition = position;
        return false;
    }
}
