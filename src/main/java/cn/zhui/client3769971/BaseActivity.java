package cn.zhui.client3769971;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import cn.zhui.client3769971.component.LayoutRelative;
import cn.zhui.client3769971.view.MListView;
import cn.zhui.client3769971.view.ModulePageView;
import cn.zhui.client3769971.view.WeShopSelectCityView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.CityListInfo;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ModulePage;

/** Hosts the screen of one action, chosen by the data extra or the action's type. */
public class BaseActivity extends Activity {
    ActionItem actionItem;
    InnerItem innerItem;
    LayoutRelative container;
    public ImageLoader imageLoader = new ImageLoader();
    /** Shown in an image view until its own image has arrived. */
    public Drawable defaultImage;
    /** The hosted view's listeners, told of each result that reaches this activity. */
    public final List<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
        defaultImage = getResources().getDrawable(R.drawable.icon);
        container = new LayoutRelative(this);
        setContentView(container);
        if (actionItem != null) {
            setTitle(actionItem.title);
        }
        if (getIntent().hasExtra("ModulePage")) {
            ModulePageView view = new ModulePageView(this);
            container.addView(view, LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT);
            view.setupPage(this, actionItem, (ModulePage) getIntent().getSerializableExtra("ModulePage"));
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_ITEM_LIST) {
            container.addView(new MListView(this, actionItem), LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_SELECT_CITY) {
            WeShopSelectCityView view = new WeShopSelectCityView(this);
            container.addView(view, LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT);
            view.setup(this, (CityListInfo) getIntent().getSerializableExtra("cityListInfo"), getIntent().getIntExtra("level", 0),
                    getIntent().getParcelableArrayListExtra("preCity"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
