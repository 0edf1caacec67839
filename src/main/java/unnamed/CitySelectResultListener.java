/*
 * Passes the outcome of a deeper city selection screen back up the chain of selection screens.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.view.WeShopSelectCityView;

/**
 * 城市选择结果activity 对象
 */
public final class CitySelectResultListener implements ActivityResultListener {

    /**
     * WeShopSelectCityView
     */
    private WeShopSelectCityView cityView;
    
    /**
     * 构建对象
     * @param view
     */
    public CitySelectResultListener(WeShopSelectCityView view) {
    	this.cityView = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 10000 is forwarded with its data unchanged, so every level finishes in turn and
        // the first caller receives the full path. Result 10001 only finishes this screen.
        if ((requestCode == 60234) && (resultCode == 10000)) {
        	WeShopSelectCityView.getActivity(cityView).setResult(10000, data);
        	WeShopSelectCityView.getActivity(cityView).finish();
        } else if ((requestCode == 60234) && (resultCode == 10001)) {
        	WeShopSelectCityView.getActivity(cityView).finish();
        }
        
    }

}
