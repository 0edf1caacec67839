/*
 * Builds one level of an area picker. setup stores the activity, level and path so far, creates a
 * loading dialog, and fills a full-size ListView with the areas of cityListInfo through
 * CityListAdapter. The adapter and CitySelectResultListener get this view and read its state back
 * through the static getters, so setup must run before any row is tapped or a result arrives.
 */
package cn.zhui.client3769971.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3769971.BaseActivity;

import java.util.ArrayList;

import unnamed.CityListAdapter;
import unnamed.CityListInfo;
import unnamed.CitySelectResultListener;
import unnamed.LoadingDialog;

/**
 * One level of the province/city/district picker: the areas chosen so far (the path), then the
 * areas under the last of them. A pick at the last level returns the path with result 10000.
 */
public class WeShopSelectCityView extends LinearLayout {
    private BaseActivity activity;
    private Dialog progressDialog;
    private int level;
    private ArrayList preCities;

    public WeShopSelectCityView(Context context) {
        super(context);
    }

    public void setup(BaseActivity activity, CityListInfo cityListInfo, int level, ArrayList preCities) {
        this.activity = activity;
        this.level = level;
        // A null path is taken as the top level; the empty list means later code never meets null.
        this.preCities = preCities != null ? preCities : new ArrayList();
        this.progressDialog = LoadingDialog.create(activity);
        ListView listView = new ListView(activity);
        listView.setAdapter(new CityListAdapter(this, activity, cityListInfo.cities));
        // The list is built in code rather than inflated and fills the whole view.
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Registered on the activity, so results the activity receives also reach this level's
        // listener.
        activity.resultListeners.add(new CitySelectResultListener(this));
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) {
        return view.activity;
    }

    public static Dialog getProgressDialog(WeShopSelectCityView view) {
        return view.progressDialog;
    }

    public static int getLevel(WeShopSelectCityView view) {
        return view.level;
    }

    public static ArrayList getPreCities(WeShopSelectCityView view) {
        return view.preCities;
    }
}
