/*
 * Builds the options screen. onCreate reads the two intent flags, creates one loading dialog and
 * sets an OptionListHeaderLayout as the content, passing it this activity. initMenu fills menuList
 * with the rows in a fixed order, adding the account row only when HideAccount was false, and
 * hands them to an OptionListAdapter. The static getter lets outside classes reach the activity's
 * dialog.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListHeaderLayout;

/**
 * The options list: local settings, account, update check, log out, clear cache, about and exit.
 * "HideAccount" leaves out the account row; "isFromUserInfo" goes back with the log out result.
 */
public class OptionListActivity extends Activity {
    /** Row types; OptionListAdapter gives each its click listener. */
    public static final int SETTINGS = 1, ACCOUNT = 2, UPDATE = 3, LOGOUT = 4, CLEAR_CACHE = 5, ABOUT = 6, EXIT = 7;
    /**
     * Must be set before initMenu runs, because initMenu calls setAdapter on it without a check.
     */
    public ListView menuList;
    /** Without the account row the icons after the first skip the account's. */
    public boolean useShiftedIcons;
    public boolean fromUserInfo;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.options);
        useShiftedIcons = getIntent().getBooleanExtra("HideAccount", false);
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        // Created once per activity; getProgressDialog always returns this same instance.
        progressDialog = LoadingDialog.create(this);
        setContentView(new OptionListHeaderLayout(this, this));
    }

    public static Dialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }

    /**
     * List order is on-screen order, and each row keeps its type constant. With HideAccount set
     * there are six rows and type 2 is missing, so from the second row on a position no longer
     * equals type minus one: the update row sits at position 1 instead of 2.
     */
    public static void initMenu(OptionListActivity activity) {
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        items.add(new OptionItem(activity, activity.getString(R.string.option_settings), SETTINGS));
        if (!activity.useShiftedIcons) {
            items.add(new OptionItem(activity, activity.getString(R.string.option_account), ACCOUNT));
        }
        items.add(new OptionItem(activity, activity.getString(R.string.option_update), UPDATE));
        items.add(new OptionItem(activity, activity.getString(R.string.option_logout), LOGOUT));
        items.add(new OptionItem(activity, activity.getString(R.string.option_clear_cache), CLEAR_CACHE));
        items.add(new OptionItem(activity, activity.getString(R.string.option_about), ABOUT));
        items.add(new OptionItem(activity, activity.getString(R.string.exit), EXIT));
        activity.menuList.setAdapter(new OptionListAdapter(activity, activity, items));
    }
}
