/*
 * Keeps request state for the whole process in static fields and builds the query suffix that
 * requests append. The base address is read from shared preferences on every call, so a changed
 * server setting takes effect with the next request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.zhui.client3769971.R;

/**
 * Where the server is and what every request carries. The server address is the "server" setting
 * (prefs "settings"), which defaults to this machine.
 */
public final class UrlConfig {
    public static String extension = "aspx";
    /** The login string of the signed-in or auto-registered account. */
    public static String loginString = "";
    /** The last location, "latitude,longitude". */
    public static String location = "";

    public static String getBaseUrl(Context context, String serverId) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server", context.getString(R.string.server_url));
    }

    public static String getCommonParams(Context context) {
        // Starts with an ampersand, so it belongs after a query that already has its first
        // parameter. Each value is percent-encoded, and an empty login string still sends
        // LoginStr= with nothing after it.
        return "&LoginStr=" + Uri.encode(loginString) + "&Location=" + Uri.encode(location) + "&Version=" + Uri.encode(getVersion(context));
    }

    /** The app's version name, which the update check compares. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
