/*
 * setup inflates the layout and wires the list, the search box and the area popup to helper
 * classes. It then starts two background threads: one fetches the districts for the popup, the
 * other runs loadTask for the first page of shops. The helpers share this view's state through the
 * static accessors: paging, keyword, selected area and shop list. Results reach the UI only
 * through uiHandler, as postUpdate does. The list's scroll events go to the activity's image
 * loader, which has been given an AroundScrollListener for this view.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AreaInfo;
import unnamed.AreaItemClickListener;
import unnamed.AreaListAdapter;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundScrollListener;
import unnamed.AroundShopsLoader;
import unnamed.AroundShopsUpdater;
import unnamed.DistrictResult;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopItemClickListener;
import unnamed.ShopListAdapter;
import unnamed.ShopListResult;
import unnamed.UrlConfig;

/**
 * The nearby shops, 10 a page, nearest first: an area popup (the districts that the action's
 * parameter names) and a keyword box filter them; tapping a shop opens its location detail.
 */
public class WeShopAroundView extends LinearLayout {
    /**
     * Static, so one popup is shared by all instances. Each setup replaces it, and getAreaPopup
     * returns the latest one.
     */
    private static PopupWindow areaPopup;
    public InputMethodManager inputMethodManager;
    private BaseActivity activity;
    private ActionItem actionItem;
    /**
     * Bound to the main looper, so posts from worker threads run on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Also the area adapter's backing list, so it is filled only on the UI thread and followed by
     * notifyDataSetChanged.
     */
    private final ArrayList areas = new ArrayList();
    private AreaInfo selectedArea;
    private final ArrayList shops = new ArrayList();
    /**
     * Created with the view and exposed through getLoadTask, so the helpers can start further
     * loads with the same Runnable.
     */
    private final Runnable loadTask = new AroundShopsLoader(this);
    private ShopListResult shopResult;
    private ShopListAdapter shopAdapter;
    private String keyword = "";
    /**
     * Pages count from 1. incrementPage moves forward and setCurrentPage resets it.
     */
    private int currentPage = 1;
    private int pageCount;
    private int lastItem;
    /**
     * Set by the helpers through setLoading to tell when a page is in flight.
     */
    private boolean loading;
    private boolean refreshing;
    private TextView areaText;
    private EditText searchBox;
    private View searchIcon;
    private ListView shopListView;

    /**
     * Leaves the view empty. setup must run before any getter is used, since the view fields and
     * the activity stay null until then.
     */
    public WeShopAroundView(Context context) {
        super(context);
    }

    public void setup(BaseActivity activity, ActionItem actionItem) {
        this.activity = activity;
        this.actionItem = actionItem;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater.from(activity).inflate(R.layout.weshop_around, this);
        areaText = findViewById(R.id.around_area);
        searchBox = findViewById(R.id.around_search);
        searchIcon = findViewById(R.id.around_search_icon);
        shopListView = findViewById(R.id.around_list);
        shopListView.setOnItemClickListener(new ShopItemClickListener(this));
        activity.imageLoader.setScrollListener(new AroundScrollListener(this));
        shopListView.setOnScrollListener(activity.imageLoader);
        searchBox.setOnClickListener(new SearchBoxClickListener(this));
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        ListView areaList = new ListView(activity);
        final AreaListAdapter areaAdapter = new AreaListAdapter(this, activity, areas);
        areaList.setAdapter(areaAdapter);
        areaList.setOnItemClickListener(new AreaItemClickListener(this));
        // The true flag makes the popup focusable, so it takes focus and key events while it is
        // shown.
        areaPopup = new PopupWindow(areaList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        areaText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The popup drops down just below the area label.
                areaPopup.showAsDropDown(areaText);
            }
        });
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Runs off the main thread. The address is the base address plus the districts
                    // path, then the action's parameter as the query, then the common parameters.
                    final DistrictResult result = new DistrictResult(HttpClient.request(WeShopAroundView.this.activity, UrlConfig.getBaseUrl(WeShopAroundView.this.activity, "")
                            + "/weshop/shoploc/wsdistricts." + UrlConfig.extension + "?" + WeShopAroundView.this.actionItem.actionParam
                            + UrlConfig.getCommonParams(WeShopAroundView.this.activity), 0, true, false));
                    // The district list is changed on the UI thread because the popup's adapter
                    // reads it there.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            areas.addAll(result.districts);
                            areaAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // A failed fetch is only printed, leaving the popup empty with no retry.
                    e.printStackTrace();
                }
            }
        }).start();
        // The first shop page loads alongside the districts, and neither waits for the other.
        new Thread(loadTask).start();
    }

    public static BaseActivity getActivity(WeShopAroundView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(WeShopAroundView view) {
        return view.actionItem;
    }

    public static ArrayList getAreas(WeShopAroundView view) {
        return view.areas;
    }

    public static PopupWindow getAreaPopup() {
        return areaPopup;
    }

    public static TextView getAreaText(WeShopAroundView view) {
        return view.areaText;
    }

    public static AreaInfo getSelectedArea(WeShopAroundView view) {
        return view.selectedArea;
    }

    public static void setSelectedArea(WeShopAroundView view, AreaInfo area) {
        view.selectedArea = area;
    }

    public static ArrayList getShops(WeShopAroundView view) {
        return view.shops;
    }

    public static Runnable getLoadTask(WeShopAroundView view) {
        return view.loadTask;
    }

    public static ImageLoader getImageLoader(WeShopAroundView view) {
        return view.activity.imageLoader;
    }

    public static EditText getSearchBox(WeShopAroundView view) {
        return view.searchBox;
    }

    public static View getSearchIcon(WeShopAroundView view) {
        return view.searchIcon;
    }

    public static int getLastItem(WeShopAroundView view) {
        return view.lastItem;
    }

    public static void setLastItem(WeShopAroundView view, int lastItem) {
        view.lastItem = lastItem;
    }

    public static int getCurrentPage(WeShopAroundView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(WeShopAroundView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(WeShopAroundView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopAroundView view, int count) {
        view.pageCount = count;
    }

    public static void incrementPage(WeShopAroundView view) {
        view.currentPage++;
    }

    public static boolean isLoading(WeShopAroundView view) {
        return view.loading;
    }

    public static void setLoading(WeShopAroundView view, boolean loading) {
        view.loading = loading;
    }

    /** Whether the next load replaces the list rather than adding a page to it. */
    public static void setRefreshing(WeShopAroundView view, boolean refreshing) {
        view.refreshing = refreshing;
    }

    public static String getKeyword(WeShopAroundView view) {
        return view.keyword;
    }

    public static void setKeyword(WeShopAroundView view, String keyword) {
        view.keyword = keyword;
    }

    public static ShopListResult getShopResult(WeShopAroundView view) {
        return view.shopResult;
    }

    public static void setShopResult(WeShopAroundView view, ShopListResult result) {
        view.shopResult = result;
    }

    /**
     * The updater is posted so the shop list changes only on the main thread, whichever thread has
     * built the result.
     */
    public static void postUpdate(WeShopAroundView view) {
        view.uiHandler.post(new AroundShopsUpdater(view));
    }

    public static ShopListAdapter getShopAdapter(WeShopAroundView view) {
        return view.shopAdapter;
    }

    public static void setShopAdapter(WeShopAroundView view, ShopListAdapter adapter) {
        view.shopAdapter = adapter;
    }

    public static ListView getShopListView(WeShopAroundView view) {
        return view.shopListView;
    }

    /**
     * A confirmation dialog whose button is handled by an AroundDialogDismissListener for this
     * view.
     */
    public static void showMessage(WeShopAroundView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.prompt_label).setMessage(message)
                .setPositiveButton(R.string.confirm_label, new AroundDialogDismissListener(view)).show();
    }
}
