/*
 * Gives a city row pressed feedback. It paints the row with the pressed colour on touch down and,
 * when the gesture ends, repaints the level-based background that CityListAdapter.getView also
 * sets. It holds the adapter only to read the current level and activity of its city view, plus
 * the row position fixed when the row was bound.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopSelectCityView;

/**
 * 城市选择的步骤点击时背景色的改变
 */
final class CityItemTouchListener
        implements View.OnTouchListener {
    /**
     * CityListAdapter
     */
    private CityListAdapter adapter;

    /**
     * 构建新对象
     */
    CityItemTouchListener(CityListAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    /**
     * 位置
     */
    private int position;

    public final boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN shows the pressed colour; ACTION_MOVE changes nothing. Any
        // other action, such as up or cancel, restores the row's level-based colour.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.whitepressed));
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            // Follows the parent-row scheme of getView: at level 1 row 0, and at level 2 rows 0
            // and 1, get a parent colour, and every other row turns white.
            switch (WeShopSelectCityView.getLevel(adapter.cityView)) {
            case 1:
                if (position == 0) {
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.cityitem_parent)));
                }
                else {
                    v.setBackgroundColor(Color.WHITE);
                }
                break;
            case 2:
                if (position == 0) {
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.cityitem_parent)));
                } else if (position == 1) {
                    // Replacing #ff with #7f in the colour string lowers its alpha byte, so the
                    // second parent row shows the parent colour at about half opacity.
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.cityitem_parent).replace("#ff", "#7f")));
                } else {
                    v.setBackgroundColor(Color.WHITE);
                }
                break;
            default:
                v.setBackgroundColor(Color.WHITE);
            }
        }
        // Returning false leaves the event unconsumed, so the click listener on the same row still
        // receives the tap.
        return false;
    }
}
