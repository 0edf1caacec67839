/*
 * Handles a tap on a row of the city list. Rows whose position is below the current level are the
 * parent cities already chosen, and they act as back steps. The other rows pick a city: they
 * either load the next level through CityLoadTask or, at level 2, return the chosen path to the
 * caller. A progress dialog is shown on each tap and dismissed at the end, except when loading is
 * handed to the worker thread.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3769971.view.WeShopSelectCityView;

/**
 * 城市条目点击事件
 */
final class CityItemClickListener
        implements View.OnClickListener {
    
    final CityListAdapter adapter;
    final int position;

    CityItemClickListener(CityListAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
    	WeShopSelectCityView.getProgressDialog(adapter.cityView).show();
        // A position below the level marks a parent row. At level 2 rows 0 and 1 are parents, and
        // at level 1 only row 0 is.
        if (position >= WeShopSelectCityView.getLevel(adapter.cityView)) {
            // Below level 2 the next level is fetched off the UI thread, and the load dismisses
            // the progress when it ends. At level 2 the pick is final, and the whole path is
            // returned with 10000.
            if (WeShopSelectCityView.getLevel(adapter.cityView) < 2) {
                new Thread(new CityLoadTask(this)).start();
                return;
            } else {
            	// The tapped city completes the path list, which goes into the result bundle under
            	// preCity.
            	WeShopSelectCityView.getPreCities(adapter.cityView).add(adapter.items.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.cityView));
                intent.putExtras(bundle);
                WeShopSelectCityView.getActivity(adapter.cityView).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.cityView).finish();
            }
        } else if (position == 1) {
        	// Row 1 is a parent row only at level 2, so finishing just this screen steps back to
        	// level 1.
        	WeShopSelectCityView.getActivity(adapter.cityView).finish();
        } else if (position == 0) {
            // At level 2, result 10001 makes the level-1 screen finish too (see
            // CitySelectResultListener), so tapping row 0 goes back to level 0. At level 1,
            // finishing this screen already does that.
            if (WeShopSelectCityView.getLevel(adapter.cityView) == 2) {
            	WeShopSelectCityView.getActivity(adapter.cityView).setResult(10001);
            }
            WeShopSelectCityView.getActivity(adapter.cityView).finish();
        }
        WeShopSelectCityView.getProgressDialog(adapter.cityView).dismiss();
    }
}
