package unnamed;

import android.content.Context;
import android.util.Log;

/** Logging, image and link helpers shared by the screens. */
public final class ApiClient {
    private static final String TAG = "ZhuiClient";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    /** Fetches a module page; the parameter is appended to the query as it is. */
    public static ModulePage loadModulePage(Context context, int moduleId, String param) throws Exception {
        return new ModulePage(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/module/Page." + UrlConfig.extension
                + "?ModuleID=" + moduleId + "&" + param + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Fetches one page of a module again. */
    public static ModulePage loadModule(Context context, int moduleId, int pageIndex) throws Exception {
        return loadModulePage(context, moduleId, "PageIndex=" + pageIndex);
    }

    /** Fetches one page of a list from the address the list's action names. */
    public static ListResult getListData(Context context, String dataUrl, int page, int pageSize) throws Exception {
        String url = dataUrl.startsWith("/") ? UrlConfig.getBaseUrl(context, "") + dataUrl : dataUrl;
        return new ListResult(HttpClient.request(context, url + (url.indexOf('?') < 0 ? "?" : "&") + "Page=" + page
                + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Fetches the areas under an area; area 1 is the whole country, whose areas are the provinces. */
    public static CityListInfo loadCityList(Context context, int parentId) throws Exception {
        return new CityListInfo(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/weshop/shoploc/wscitylist." + UrlConfig.extension
                + "?ParentID=" + parentId + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** Tells the server of a shake; the reply holds the record that the shake found. */
    public static PageData shake(Context context, ActionItem item) throws Exception {
        return new PageData(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/shake/Result." + UrlConfig.extension
                + "?" + item.actionParam + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** A server-relative image path becomes a full URL; a size, when given, is asked for. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        String full = url.startsWith("/") ? UrlConfig.getBaseUrl(context, "") + url : url;
        if (width > 0 && height > 0) {
            full += (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        }
        return full;
    }

    /**
     * Reads a link clicked in a page: "action:N" is the home action at index N, "actiongroup:N"
     * the group with id N; anything else is left to the WebView.
     */
    public static UrlHandleResult parseUrl(Context context, String url) {
        UrlHandleResult result = new UrlHandleResult();
        if (url.startsWith("action:")) {
            result.type = ActionType.ACTION;
            result.value = url.substring("action:".length());
        } else if (url.startsWith("actiongroup:")) {
            result.type = ActionType.ACTIONGROUP;
            result.value = url.substring("actiongroup:".length());
        } else {
            result.passThrough = !url.startsWith("actionitems:");
        }
        return result;
    }
}
