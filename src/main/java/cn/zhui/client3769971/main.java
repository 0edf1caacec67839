/*
 * Starts by reading the saved login string. When none is saved, it runs AutoRegisterTask and sets
 * a latch with a count of one, so the home load blocks until the latch is counted down. It then
 * asks for network location updates. loadTask runs on a worker thread: it waits on the latch,
 * requests the home data and posts show to the main thread. show either loads a web page or fills
 * the action and group lists, then schedules the splash fade-out and any update notice. The static
 * accessors expose private state to the helper classes.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.ActionListAdapter;
import unnamed.AutoRegisterTask;
import unnamed.DownloadPromptListener;
import unnamed.FadeOutRunnable;
import unnamed.FocusOnTouchListener;
import unnamed.GpsLocationListener;
import unnamed.HideOnTouchListener;
import unnamed.HomeData;
import unnamed.HttpClient;
import unnamed.SplashIconLoadTask;
import unnamed.ImageLoader;
import unnamed.ListItemClickListener;
import unnamed.LoadErrorDialog;
import unnamed.MainWebViewClient;
import unnamed.PreferenceStore;
import unnamed.ResetFlagTask;
import unnamed.ToggleViewsRunnable;
import unnamed.UpdateNoticeRunnable;
import unnamed.UrlConfig;

/**
 * The launcher. It registers a device account when none is saved, waits for a location, loads
 * the home from the server and shows it as lists of actions or as a web page.
 */
public class main extends Activity {
    /**
     * True once a login string exists; onCreate sets it from the saved preferences.
     */
    public static boolean registered;
    /**
     * Bound to the main looper, so runnables posted from the load thread or the JavaScript bridge
     * run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** Holds the home load back until the device account is registered. */
    private static CountDownLatch latch = new CountDownLatch(0);
    /**
     * Set by show after the lists are filled; the web path never sets it.
     */
    private static boolean loaded;

    public ImageLoader imageLoader = new ImageLoader();
    private HomeData data;
    /**
     * Set before a load thread starts and cleared when a load fails or the lists are shown;
     * loadAfterRegister checks it so that two loads never run at once.
     */
    private boolean loading;
    private boolean iconsLoaded;
    private Location location;
    private LocationManager locationManager;
    private View loadingView;
    private ListView listView;
    private ListView groupView;
    private WebView webView;
    /**
     * Posted three seconds after the home is shown, and reachable through getHideRunnable.
     */
    private final Runnable hideRunnable = new FadeOutRunnable(this);
    private final Runnable loadTask = new Runnable() {
        public void run() {
            loadContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        loadingView = findViewById(R.id.main_splash);
        loadingView.setOnTouchListener(new HideOnTouchListener(this));
        listView = findViewById(R.id.main_list);
        groupView = findViewById(R.id.main_groups);
        groupView.setOnItemClickListener(new ListItemClickListener(this));
        webView = findViewById(R.id.main_web);
        CookieSyncManager.createInstance(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setDownloadListener(new DownloadPromptListener(this));
        webView.setOnTouchListener(new FocusOnTouchListener(this));
        // Pages call setLoadingState on a WebView background thread, so the state is posted to the
        // main handler before any view changes.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setLoadingState(String state) {
                handler.post(new ToggleViewsRunnable(main.this, state));
            }
        }, "ZhuiApp");

        UrlConfig.loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        // An empty saved string means no account yet.
        registered = !UrlConfig.loginString.equals("");
        // A new latch on every create: a count of 0 lets loadContent pass at once, and a count of
        // 1 holds it until something counts down the latch that getLatch exposes.
        latch = new CountDownLatch(registered ? 0 : 1);
        if (!registered) {
            new AutoRegisterTask(this).execute();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        GpsLocationListener locationListener = new GpsLocationListener(this);
        // Only the network provider is used; when it is off, the listener's own onProviderDisabled
        // runs at once instead of waiting for a callback.
        if (locationManager.isProviderEnabled("network")) {
            locationManager.requestLocationUpdates("network", 0, 0, locationListener);
        } else {
            locationListener.onProviderDisabled("network");
        }
    }

    /** Runs on the load thread: fetches the home once the account is there. */
    private void loadContent() {
        try {
            // Blocks this worker thread, never the UI thread, until the latch reaches zero.
            latch.await();
            final HomeData home = new HomeData(HttpClient.request(this, UrlConfig.getBaseUrl(this, "") + "/home/Index." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(this), 0, false, true));
            // A failed status becomes an exception, so it takes the same error dialog path as a
            // network failure.
            if (!home.status.success) {
                throw new Exception(home.status.message);
            }
            handler.post(new Runnable() {
                // show touches views, so it is posted to the main thread.
                public void run() {
                    show(home);
                }
            });
        } catch (Exception e) {
            // Cleared before the error is reported, so a later trigger can start another load.
            loading = false;
            handler.post(new LoadErrorDialog(this, e));
        }
    }

    private void show(HomeData home) {
        data = home;
        MyApplication.firstUrl = home.firstUrl;
        MyApplication.secondUrl = home.secondUrl;
        // A non-empty webUrl takes the web path and skips the lists, the progress swap and the
        // loading reset; a leading slash marks a path on the base URL, so "/shop" becomes the base
        // URL plus "/shop".
        if (!home.options.webUrl.equals("")) {
            String url = home.options.webUrl;
            webView.loadUrl(url.startsWith("/") ? UrlConfig.getBaseUrl(this, "") + url : url);
        } else {
            listView.setAdapter(new ActionListAdapter(this, this, home.items));
            ArrayList<String> titles = new ArrayList<String>();
            // The groups are untyped, so each one is cast to ActionGroup to get its title for the
            // simple text list.
            for (Object group : home.groups) {
                titles.add(((ActionGroup) group).title);
            }
            groupView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
            findViewById(R.id.main_progress).setVisibility(View.GONE);
            findViewById(R.id.main_content).setVisibility(View.VISIBLE);
            setLoaded(true);
            loading = false;
        }
        // The icon task runs only when the server sent an icon URL.
        if (!home.iconUrl.equals("")) {
            new SplashIconLoadTask(this, this, findViewById(R.id.main_icon), home.items).execute(new String[] {home.iconUrl});
        }
        // Scheduled on both paths, three seconds after the home arrives.
        handler.postDelayed(hideRunnable, 3000);
        String lastId = PreferenceManager.getDefaultSharedPreferences(this).getString("NotifyLastID", "0");
        // Notice ids are compared as numbers, not as strings, so "10" counts as newer than "9";
        // with the default of "0", any positive id counts as new.
        if (home.noticeId != null && Long.parseLong(home.noticeId) > Long.parseLong(lastId)) {
            handler.post(new UpdateNoticeRunnable(this, home.noticeUrl, home.noticeMessage, home.noticeId, home.noticeDate));
        }
    }

    /** A second Back within two seconds leaves the app. */
    @Override
    public void onBackPressed() {
        // The first press sets flag and posts ResetFlagTask to run after 2000 ms; a press while
        // the flag is still set exits everything.
        if (MyApplication.instance.flag) {
            MyApplication.instance.exitAll();
            return;
        }
        MyApplication.setFlag(MyApplication.instance, true);
        Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        handler.postDelayed(new ResetFlagTask(MyApplication.instance), 2000);
    }

    public static HomeData getData(main activity) {
        return activity.data;
    }

    public static HomeData.Options getConfig(main activity) {
        // Needs show to have run first; data stays null before that.
        return activity.data.options;
    }

    public static boolean isShopOpen(main activity) {
        return activity.data.shopOpen;
    }

    public static AdapterView getListView(main activity) {
        return activity.listView;
    }

    public static View getLoadingView(main activity) {
        return activity.loadingView;
    }

    public static Runnable getHideRunnable(main activity) {
        return activity.hideRunnable;
    }

    public static Runnable getLoadTask(main activity) {
        return activity.loadTask;
    }

    public static void setLoading(main activity, boolean loading) {
        activity.loading = loading;
    }

    public static boolean isContentLoading(main activity) {
        return activity.loading;
    }

    public static void setIconsLoaded(main activity, boolean iconsLoaded) {
        activity.iconsLoaded = iconsLoaded;
    }

    public static PreferenceStore getPrefs(main activity) {
        // Builds a new wrapper around the default preferences on every call.
        return new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(activity));
    }

    public static void setLocation(main activity, Location location) {
        activity.location = location;
    }

    public static Location getLastLocation(main activity) {
        return activity.location;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }

    /** Starts the home load after registration when no location event has started it. */
    public static void loadAfterRegister(Context context) {
        // The context must be this activity; any other context fails the cast.
        main activity = (main) context;
        // Skips starting when the home is already stored or a load is running, so repeated
        // triggers never start two loads at once.
        if (activity.data == null && !activity.loading) {
            activity.loading = true;
            new Thread(activity.loadTask).start();
        }
    }
}
