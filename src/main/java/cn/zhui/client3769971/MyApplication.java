/*
 * Holds process-wide state for all screens. onCreate stores the instance, initialises the map SDK
 * with the key from resources and registers lifecycle callbacks. Those callbacks keep the list of
 * live activities, so that exitAll can finish them, and record the last activity resumed. Most of
 * the fields are static, so any class reads or writes them directly.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;

import unnamed.BaiduGeneralListener;
import unnamed.User;

/** Keeps the app-wide state: the open activities, the channel, the unread count, the map SDK. */
public class MyApplication extends Application {
    /**
     * Set in onCreate, before any activity is created.
     */
    public static MyApplication instance;
    /**
     * Updated on every resume.
     */
    public static Activity currentActivity;
    /** The distribution channel; 26 shows the home as a shop catalog. */
    public static int channel;
    /** The number of goods in the cart, shown as the cart action's badge. */
    public static int unreadCount;
    /** Whether a user has logged in; log out clears it. */
    public static boolean isLoggedIn;
    /** Set to skip the goods detail page's extra request (the cart count). */
    public static boolean skipExtraInfo;
    /**
     * Starts true.
     */
    public boolean keyValid = true;
    /** The links that the phone log in screen offers, from the home. */
    public static String firstUrl;
    public static String secondUrl;
    /** The user who logged in by phone. */
    public static User currentUser;
    /** Set by the first Back on the home, cleared by ResetFlagTask. */
    boolean flag;
    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The SDK is set up once, when the process starts, before any screen uses the map.
        new BMapManager(this).init(getString(R.string.map_key), new BaiduGeneralListener());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                // Added on create and removed on destroy, so the list holds the activities that
                // have not yet been destroyed.
                activities.add(activity);
            }

            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    public static void setFlag(MyApplication application, boolean value) {
        application.flag = value;
    }

    /** Finishes every open activity. */
    public void exitAll() {
        // Loops over a copy, so removals by onActivityDestroyed cannot change the list while it is
        // being walked.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }
}
