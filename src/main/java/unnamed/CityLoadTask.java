/*
 * Loads the sub-cities of the tapped row on a worker thread and opens the next selection level.
 * When the server returns a list, the tapped city is appended to the view's preCities only long
 * enough to build the next screen's data, then removed again. The next screen's data is built
 * three ways: all chosen parents are prepended to the new list, the level goes up by one, and a
 * copy of the path travels as preCity. A missing sub-level, a failed status or any exception ends
 * in a prompt dialog posted to the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * 选择城市步骤
 */
final class CityLoadTask implements Runnable {
    
	/**
	 * CityItemClickListener
	 */
    private CityItemClickListener clickListener;
	 
	 /**
	  * 构建新对象
	  * @param clickListener
	  */
    CityLoadTask(CityItemClickListener clickListener) {
    	this.clickListener = clickListener;
    }
	 
	public final void run() {
	    try {
	        // The request uses the id of the AreaInfo at the tapped position. A failure here, or
	        // anywhere below, lands in the catch block.
	        final CityListInfo cityListResult = ApiClient.loadCityList(WeShopSelectCityView.getActivity(clickListener.adapter.cityView),
	        		((AreaInfo)clickListener.adapter.items.get(clickListener.position)).id);
	        if (cityListResult.status.success) {
	            if (cityListResult.hasCityList) {
	            	WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).add(clickListener.adapter.items.get(clickListener.position));
	                Intent intent = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.cityView), BaseActivity.class);
	                Bundle bundle = new Bundle();
	                // Prepending the path makes the parents the first rows of the next screen. For
	                // example, at level 0 with city X tapped, the list becomes [X, children...] at
	                // level 1, so row 0 is the parent row there.
	                cityListResult.cities.addAll(0, WeShopSelectCityView.getPreCities(clickListener.adapter.cityView));
	                bundle.putSerializable("cityListInfo", cityListResult);
	                bundle.putInt("level", WeShopSelectCityView.getLevel(clickListener.adapter.cityView) + 1);
	                // A shallow copy is stored because the shared list loses its last element on
	                // the next line.
	                bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).clone());
	                // Removing the added city restores this screen's path, so coming back and
	                // tapping another city does not carry the old pick along.
	                WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).remove(WeShopSelectCityView.getPreCities(clickListener.adapter.cityView).size() - 1);
	                intent.putExtras(bundle);
	                ActionItem actionItem = new ActionItem();
	                actionItem.type = ActionHelper.TYPE_SELECT_CITY;
	                intent.putExtra("ActionItem", actionItem);
	                // Request code 60234 is the one CitySelectResultListener checks before passing
	                // results 10000 and 10001 back up the chain.
	                WeShopSelectCityView.getActivity(clickListener.adapter.cityView).startActivityForResult(intent, 60234);
	            } else {
	                // This runs on a worker thread, so the dialogs are shown on the UI thread.
	                WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread(new Runnable() { public void run() {
	                new android.app.AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView)).setIcon(R.drawable.icon).setTitle(R.string.prompt_label).setMessage(R.string.no_more_level_err_content)
	                        .setNeutralButton(R.string.confirm_label, new CityErrorDialogListener(CityLoadTask.this)).show();
	                } });
	            }
	        } else {
	            WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread(new Runnable() { public void run() {
	            new android.app.AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView)).setIcon(R.drawable.icon).setTitle(R.string.prompt_label).setMessage(cityListResult.status.message)
	                    .setNeutralButton(R.string.confirm_label, new CityErrorDialogListener(CityLoadTask.this)).show();
	            } });
	        }
	        WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
	    } catch (Exception e) {
	    	WeShopSelectCityView.getProgressDialog(clickListener.adapter.cityView).dismiss();
	        e.printStackTrace();
	        WeShopSelectCityView.getActivity(clickListener.adapter.cityView).runOnUiThread(new Runnable() { public void run() {
	        new android.app.AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.cityView)).setIcon(R.drawable.icon).setTitle(R.string.prompt_label).setMessage(R.string.load_error)
	                .setNeutralButton(R.string.confirm_label, new CityErrorDialogListener(CityLoadTask.this)).show();
	        } });
	    } 
	}
}
