/*
 * Runs the app as a configured web site on the html_mode layout. onCreate shows the layout, makes
 * a new latch with count one and starts HtmlModeHost on its own thread. Other classes then reach
 * the activity's views and state only through its static accessors: the touch-drag flags, the
 * splash flag, the pending file-chooser callback and the views they register. A file-chooser
 * result comes back through onActivityResult, which hands it to the callback stored by
 * setUploadCallback.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.FadeOutTask;
import unnamed.HtmlModeHost;

/**
 * The app as a configured web site: the site's page with a toolbar (exit, back, forward), two
 * floating pairs of buttons that drag and tap, and a splash icon that fades out.
 */
public class HtmlModeActivity extends Activity {
    /** The site's setup from the server. */
    public static class HtmlConfig {
        /**
         * Filled only by the constructor below, so a key the server leaves out reads as "" or
         * false.
         */
        public String url;
        public boolean interactive;
        public boolean hideToolbarOnTouch;
        public String iconUrl;

        /**
         * Each key is read with optString or optBoolean, so a missing or mistyped key gives a
         * default instead of an exception; json itself must not be null.
         */
        public HtmlConfig(JSONObject json) {
            url = json.optString("url");
            interactive = json.optBoolean("interactive");
            hideToolbarOnTouch = json.optBoolean("hideToolbarOnTouch");
            iconUrl = json.optString("iconUrl");
        }
    }

    /** How the splash icon links: 0 opens the first splash action. */
    public static class SplashInfo {
        public int linkType;
        public ArrayList actions = new ArrayList();

        public SplashInfo(JSONObject json) {
            // With no splash section the link type is 1, so it never takes the type 0 path. With a
            // section but no "linkType" key, optInt gives 0.
            linkType = json == null ? 1 : json.optInt("linkType");
            // The loop stops at once when json or its "actions" array is null, which leaves the
            // list empty. An entry that is not an object reaches ActionItem as null from
            // optJSONObject.
            for (int i = 0; json != null && json.optJSONArray("actions") != null && i < json.optJSONArray("actions").length(); i++) {
                actions.add(new ActionItem(json.optJSONArray("actions").optJSONObject(i)));
            }
        }
    }

    /**
     * Starts at count zero, so an await before any onCreate returns at once. It is static, so
     * every onCreate replaces the latch for all callers of getLatch.
     */
    private static CountDownLatch latch = new CountDownLatch(0);
    public String pageTitle = "";
    public String url = "";
    public WebView webView;
    /**
     * Bound to the main looper, so work posted from the host thread runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HtmlConfig config;
    public SplashInfo splashInfo;
    /**
     * Built with this activity, so each instance has its own fade-out task; getFadeOutTask hands
     * it out.
     */
    private final Runnable fadeOutTask = new FadeOutTask(this);
    /**
     * Holds the page's pending file request until onActivityResult answers it.
     */
    private ValueCallback uploadCallback;
    /**
     * lastY, touching and moved hold the state of a drag between touch events; other classes read
     * and write them through the static accessors.
     */
    private int lastY;
    private boolean touching;
    private boolean moved;
    private boolean splashLoaded;
    private LinearLayout titleMessageLayout;
    private ImageView closeButton, logoView, frontButton, loginButton, weixinButton, backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_mode);
        // The latch is replaced before the host thread starts, so that thread always sees a latch
        // with count one.
        latch = new CountDownLatch(1);
        new Thread(new HtmlModeHost(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 answers the stored callback, and only when one is waiting; other
        // results are passed to super and nothing else.
        if (requestCode == 1 && uploadCallback != null) {
            // A cancelled pick, or a result with no Intent, answers null, so the page is always
            // answered.
            uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            // Cleared so that a later result cannot answer the same request twice.
            uploadCallback = null;
        }
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static Runnable getFadeOutTask(HtmlModeActivity activity) {
        return activity.fadeOutTask;
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
        return activity.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
        activity.uploadCallback = callback;
    }

    public static int getLastY(HtmlModeActivity activity) {
        return activity.lastY;
    }

    public static void setLastY(HtmlModeActivity activity, int y) {
        activity.lastY = y;
    }

    public static boolean isTouching(HtmlModeActivity activity) {
        return activity.touching;
    }

    public static void setTouching(HtmlModeActivity activity, boolean touching) {
        activity.touching = touching;
    }

    public static boolean hasMoved(HtmlModeActivity activity) {
        return activity.moved;
    }

    public static void setMoved(HtmlModeActivity activity, boolean moved) {
        activity.moved = moved;
    }

    /** The floating buttons stay on the screen: above the bottom of the site's layout. */
    public static int getMaxBottom(HtmlModeActivity activity) {
        // The height of the web view's parent, so webView must be set and attached first. It is 0
        // before the first layout pass.
        return ((View) activity.webView.getParent()).getHeight();
    }

    public static void setSplashLoaded(HtmlModeActivity activity, boolean loaded) {
        activity.splashLoaded = loaded;
    }

    public static boolean isSplashLoaded(HtmlModeActivity activity) {
        return activity.splashLoaded;
    }

    public static void setTitleMessageLayout(HtmlModeActivity activity, LinearLayout layout) {
        activity.titleMessageLayout = layout;
    }

    public static void setCloseButton(HtmlModeActivity activity, ImageView view) {
        activity.closeButton = view;
    }

    public static void setLogoView(HtmlModeActivity activity, ImageView view) {
        activity.logoView = view;
    }

    public static void setFrontButton(HtmlModeActivity activity, ImageView view) {
        activity.frontButton = view;
    }

    public static void setLoginButton(HtmlModeActivity activity, ImageView view) {
        activity.loginButton = view;
    }

    public static void setWeixinButton(HtmlModeActivity activity, ImageView view) {
        activity.weixinButton = view;
    }

    public static void setBackButton(HtmlModeActivity activity, ImageView view) {
        activity.backButton = view;
    }

    /** The floating back button, dragged with the panel. */
    public static View getBackButton(HtmlModeActivity activity) {
        return activity.backButton;
    }

    /**
     * The view getters below look up their id on each call instead of caching it; each returns
     * null if the layout lacks that id.
     */
    public static View getNoticeView(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_notice);
    }

    public static View getToolbar(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_toolbar);
    }

    public static View getExitButton(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_exit);
    }

    public static View getPageBackButton(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_page_back);
    }

    public static View getPageForwardButton(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_page_forward);
    }

    public static View getMoreButton(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_more);
    }

    /** The floating refresh button, dragged with the menu button. */
    public static View getRefreshButton(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_refresh);
    }

    public static View getMenuButton(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_menu);
    }

    public static View getPanelView(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_panel);
    }

    public static View getSplashView(HtmlModeActivity activity) {
        return activity.findViewById(R.id.html_splash);
    }
}
