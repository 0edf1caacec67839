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
        // 0 is ACTION_DOWN and shows the pressed colour. 2 is ACTION_MOVE and changes nothing. Any
        // other action, such as up or cancel, restores the row's level-based colour.
        if (event.getAction() == 0) {
            v.setBackgroundColor(v.getResources().getColor(R.color.whitepressed));
        } else if (event.getAction() != 2) {
            switch (WeShopSelectCityView.getLevel(adapter.cityView)) {
            case 1:
                if (position == 0) {
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(2131230814)));
                }
                else {
                    // -1 is 0xFFFFFFFF, opaque white.
                    v.setBackgroundColor(-1);
                }
                break;
            case 2:
                if (position == 0) {
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(2131230814)));
                } else if (position == 1) {
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(2131230814).replace("#ff", "#7f")));
                } else {
                    v.setBackgroundColor(-1);
                }
                break;
            default:
                v.setBackgroundColor(-1);
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false;
    }
}
