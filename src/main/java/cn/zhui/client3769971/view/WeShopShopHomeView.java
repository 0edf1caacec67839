/*
 * Shows a shop's home page and reloads it under category and keyword filters. bind must run once
 * with a first response: it adds the category panel over the layout, wires the category, search
 * and reload buttons, and draws the response. Reloads start ShopHomeLoadTask on a new thread with
 * this view; loadShopHome is the fetch meant for such a worker, building the request from the shop
 * id of the last shown home and the filter fields and posting the result to the UI thread, where
 * show swaps it in. The filter fields are set on the UI thread and read by the worker.
 */
package cn.zhui.client3769971.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.ShopCategoryPanel;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeLoadTask;
import unnamed.ShopHomeResponse;
import unnamed.ShopHomeRow;
import unnamed.ShowKeyboardTask;
import unnamed.UrlConfig;

/**
 * A shop's home: its goods two per row, a category panel and a search box that filter them, and
 * a reload button.
 */
public class WeShopShopHomeView extends RelativeLayout {
    private BaseActivity activity;
    private ShopHomeResponse home;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ShopCategoryPanel panel;
    private ShopHomeAdapter adapter;
    /**
     * Sent as CategoryID; 0 means all categories.
     */
    private long categoryFilter;
    /**
     * Words typed into the search box, sent when keyword is empty.
     */
    private String keywordFilter = "";
    /**
     * Keyword passed to loadGoods; when non-empty it wins over keywordFilter.
     */
    private String keyword = "";
    /**
     * Appended to the query string as it is, so it must be empty or begin with '&'.
     */
    private String extraParam = "";

    public WeShopShopHomeView(Context context) {
        super(context);
        // Inflating in the constructor lets findViewById work before bind runs.
        inflate(context, R.layout.weshop_shop_home, this);
    }

    public void bind(BaseActivity activity, ActionItem item, ShopHomeResponse home) {
        this.activity = activity;
        panel = new ShopCategoryPanel(this, activity);
        // Added after the inflated content, so the panel lies over it at full size.
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panel.bindCategories(activity, home.categories);
        findViewById(R.id.shophome_category).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The visibility of the panel's own category list is the open or closed state of
                // the toggle.
                if (panel.findViewById(R.id.category_list).getVisibility() == View.VISIBLE) {
                    panel.hide();
                } else {
                    panel.show();
                }
            }
        });
        findViewById(R.id.shophome_search).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                EditText input = getSearchInput(WeShopShopHomeView.this);
                // The first tap reveals the box and focuses it, with ShowKeyboardTask scheduled
                // 300 ms later; a tap while it is visible runs the search.
                if (input.getVisibility() != View.VISIBLE) {
                    input.setVisibility(View.VISIBLE);
                    input.requestFocus();
                    new Timer().schedule(new ShowKeyboardTask(WeShopShopHomeView.this), 300);
                } else {
                    // A search clears the category filter, so matches come from the whole shop.
                    setFilter(WeShopShopHomeView.this, 0L);
                    setFilter(WeShopShopHomeView.this, input.getText().toString().trim());
                    // An empty keyword makes loadShopHome fall back to the keywordFilter just set,
                    // and an empty extraParam drops any extra parameters from an earlier load.
                    loadGoods(getShopId(WeShopShopHomeView.this), "", "");
                }
            }
        });
        findViewById(R.id.shophome_reload).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                new Thread(new ShopHomeLoadTask(WeShopShopHomeView.this)).start();
            }
        });
        show(home);
    }

    /** Shows a home that arrived: the shop's name and its goods paired into rows. */
    private void show(ShopHomeResponse home) {
        this.home = home;
        ((TextView) findViewById(R.id.shophome_name)).setText(home.name);
        ArrayList rows = new ArrayList();
        // Goods pair into rows: with 5 goods, i takes 0, 2, 4, giving rows (0,1), (2,3) and
        // (4,null), so an odd last item gets a null second.
        for (int i = 0; i < home.goods.size(); i += 2) {
            ShopHomeRow row = new ShopHomeRow(this);
            row.first = (unnamed.DynamicImageInfo) home.goods.get(i);
            row.second = i + 1 < home.goods.size() ? (unnamed.DynamicImageInfo) home.goods.get(i + 1) : null;
            rows.add(row);
        }
        ListView list = findViewById(R.id.shophome_list);
        // The first show creates the adapter; later shows hand it the new rows and redraw.
        if (adapter == null) {
            adapter = new ShopHomeAdapter(this, activity, rows);
            list.setAdapter(adapter);
        } else {
            adapter.setItems(rows);
            adapter.notifyDataSetChanged();
        }
    }

    /** Loads the goods under the current filters; a keyword given here replaces the keyword filter. */
    public void loadGoods(long shopId, String keyword, String extraParam) {
        // Stored in fields because the worker reads them in loadShopHome rather than taking them
        // as arguments.
        this.keyword = keyword;
        this.extraParam = extraParam;
        new Thread(new ShopHomeLoadTask(this)).start();
    }

    /** Fetches the home under the current filters on the calling thread, and shows it on the UI thread. */
    public static void loadShopHome(final WeShopShopHomeView view) {
        // For example, keyword "" with keywordFilter "tea" sends Keyword=tea, while keyword "cup"
        // sends cup whatever the filter holds.
        String keyword = view.keyword.length() > 0 ? view.keyword : view.keywordFilter;
        try {
            // Uri.encode escapes the keyword so spaces and symbols stay inside the parameter;
            // view.home must already be set, since its shopId goes into the URL.
            final ShopHomeResponse home = new ShopHomeResponse(HttpClient.request(view.activity, UrlConfig.getBaseUrl(view.activity, "") + "/weshop/shop/wsindex."
                    + UrlConfig.extension + "?shopId=" + view.home.shopId + "&CategoryID=" + view.categoryFilter + "&Keyword=" + android.net.Uri.encode(keyword)
                    + view.extraParam + UrlConfig.getCommonParams(view.activity), 0, false, true));
            view.uiHandler.post(new Runnable() {
                public void run() {
                    // A response that parsed but reports failure shows the server's message and
                    // leaves the old home on screen.
                    if (home.status.success) {
                        view.show(home);
                    } else {
                        Toast.makeText(view.activity, home.status.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (final Exception e) {
            // A network or parse failure shows a generic message, posted because a Toast must be
            // made on a thread with a looper.
            e.printStackTrace();
            view.uiHandler.post(new Runnable() {
                public void run() {
                    Toast.makeText(view.activity, R.string.load_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static Context getActivityContext(WeShopShopHomeView view) {
        return view.activity;
    }

    public static int getScreenWidth(WeShopShopHomeView view) {
        // Full screen width in pixels, taken from the display metrics.
        return view.activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static EditText getSearchInput(WeShopShopHomeView view) {
        return view.findViewById(R.id.shophome_search_input);
    }

    public static long getShopId(WeShopShopHomeView view) {
        return view.home.shopId;
    }

    /** Filters by a category (and its sub-categories); 0 shows all. */
    public static void setFilter(WeShopShopHomeView view, long categoryId) {
        view.categoryFilter = categoryId;
    }

    /** Filters by a keyword in the goods' titles; "" shows all. */
    public static void setFilter(WeShopShopHomeView view, String keyword) {
        view.keywordFilter = keyword;
    }

    public static Handler getUiHandler(WeShopShopHomeView view) {
        return view.uiHandler;
    }

    public static ShopHomeResponse getHome(WeShopShopHomeView view) {
        return view.home;
    }

    public static ShopCategoryPanel getPanel(WeShopShopHomeView view) {
        return view.panel;
    }
}
