/*
 * Shows an already fetched district list as the first level of a city picker. doInBackground does
 * no network work; it only wraps the list in a CityListInfo. onPostExecute runs on the UI thread
 * and chooses between an inline view and a new BaseActivity, and any non-negative mode other than
 * 1 starts the activity plainly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.LayoutRelative;
import cn.zhui.client3769971.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * Shows the districts that DistrictLoadTask fetched as the first level of the city picker
 * (type 200005): in a new BaseActivity (mode 0, or 1 for a result) or inline (negative mode).
 */
public final class DistrictListTask extends AsyncTask<Void, Void, CityListInfo> {
    private final Context context;
    private final ActionItem actionItem;
    private final ArrayList districts;
    private final int mode;
    private final InnerItem innerItem;
    private final LayoutRelative container;
    private final RelativeLayout.LayoutParams layoutParams;

    /**
     * parentId is accepted but not stored.
     */
    public DistrictListTask(Context context, ActionItem actionItem, int parentId, ArrayList districts, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.districts = districts;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
    }

    @Override
    protected CityListInfo doInBackground(Void... params) {
        return new CityListInfo(districts);
    }

    @Override
    protected void onPostExecute(CityListInfo cityListInfo) {
        // The inline path needs a BaseActivity context and a non-null container and layoutParams,
        // and it starts no activity.
        if (mode < 0) {
            WeShopSelectCityView view = new WeShopSelectCityView(context);
            view.setLayoutParams(layoutParams);
            view.setup((BaseActivity) context, cityListInfo, 0, null);
            container.addView(view);
            return;
        }
        // A fresh ActionItem gives the picker the select-city type while keeping the caller's
        // title.
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_SELECT_CITY;
        item.title = actionItem.title;
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("cityListInfo", cityListInfo);
        intent.putExtra("level", 0);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", innerItem);
        // Mode 1 needs an Activity context and uses request code 60234, the same code
        // FilterRequestTask uses; any other mode of 0 or more, such as 2, starts the activity
        // without waiting for a result.
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }
}
