/*
 * Must run off the UI thread. It fetches the HTML-mode config, stores the config and splash info
 * on the activity, then queues two UI tasks: page setup and the splash icon load. The icon path
 * ends by counting down the activity's latch, and this thread waits on that latch before it
 * schedules the fade-out.
 */
package unnamed;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import cn.zhui.client3769971.HtmlModeActivity;
import cn.zhui.client3769971.R;

/**
 * Loads the site's setup off the UI thread, then sets the page up, starts the splash icon and,
 * once the icon is in (or has failed), lets the splash fade out three seconds later.
 */
public final class HtmlModeHost implements Runnable {
    final HtmlModeActivity activity;

    public HtmlModeHost(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject reply = HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/html/Config." + UrlConfig.extension + "?"
                    + UrlConfig.getCommonParams(activity), 0, false, true);
            PageResult status = new PageResult(reply.optJSONObject("StatusInfo"));
            // On a failed status the error is shown and the run ends, so no setup runs and the
            // fade-out is never scheduled.
            if (!status.success) {
                ActionHelper.showError(activity, status.message, status);
                return;
            }
            activity.config = new HtmlModeActivity.HtmlConfig(reply);
            // A relative address is joined to the base: "/index" becomes the base followed by
            // "/index". Absolute addresses are left alone.
            if (activity.config.url.startsWith("/")) {
                activity.config.url = UrlConfig.getBaseUrl(activity, "") + activity.config.url;
            }
            activity.splashInfo = new HtmlModeActivity.SplashInfo(reply.optJSONObject("splash"));
            activity.runOnUiThread(new HtmlModeSetupTask(this));
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // With no icon, the latch is released at once, so the waiting thread goes
                    // straight on to schedule the fade-out.
                    if (activity.config.iconUrl.equals("")) {
                        HtmlModeActivity.getLatch().countDown();
                    } else {
                        new IconLoadTask(activity, activity, activity.findViewById(R.id.html_splash_icon), activity.splashInfo.actions)
                                .execute(new String[] {ApiClient.buildImageUrl(activity, activity.config.iconUrl, 0, 0)});
                    }
                }
            });
            // Returns when the latch reaches zero or after 20 seconds, whichever comes first. The
            // result is ignored, so an icon that never finishes only delays the fade-out.
            HtmlModeActivity.getLatch().await(20, TimeUnit.SECONDS);
            activity.handler.postDelayed(HtmlModeActivity.getFadeOutTask(activity), 3000);
        } catch (Exception e) {
            ActionHelper.showError(activity, activity.getString(R.string.load_error), null);
        }
    }
}
