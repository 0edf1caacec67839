/*
 * Touch listener bound to one row of the option list: it selects that row in the owning activity's
 * menu list and sets the row's pressed look by hand.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Marks the touched row as pressed until the finger lifts; the click itself is left to the row. */
final class OptionRowTouchListener implements View.OnTouchListener {
    private OptionListAdapter owner;
    private int position;

    OptionRowTouchListener(OptionListAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.activity.menuList.setSelection(position);
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture, such as the list taking over to scroll, must also clear the
            // pressed state, or the row would stay highlighted.
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
        }
        return false;
    }
}
