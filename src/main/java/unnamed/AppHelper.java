/*
 * Assembles list-page and image addresses from UrlConfig pieces and hands them to HttpClient or
 * ApiClient, wrapping the replies for callers; every method is a single stateless call.
 */
package unnamed;

import android.content.Context;

/** Loading of list pages and their image addresses. */
public final class AppHelper {
    /**
     * Fetches one page of the list that the action's parameter names, narrowed to the feed in its
     * filterId when set. A page size of 0 leaves the size to the server.
     */
    public static PageData loadPage(Context context, ActionItem query, String extraParam, int page, int pageSize, InnerItem innerItem) throws Exception {
        // The query always starts with actionParam right after the "?", so extraParam must begin
        // with "&". For example, filterId 5, page 2 and size 20 give
        // ...?<actionParam>&FilterID=5<extraParam>&Page=2&PageSize=20 followed by the common
        // params.
        return new PageData(HttpClient.request(context, UrlConfig.getBaseUrl(context, "") + "/list/Page." + UrlConfig.extension
                + "?" + query.actionParam + (query.filterId != 0 ? "&FilterID=" + query.filterId : "") + extraParam
                + "&Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, true, false));
    }

    /** The logged in user's info for the "my" page. */
    public static UserInfo loadUserInfo(Context context) throws Exception {
        return ApiClient.getUserInfo(context).userInfo;
    }

    /** A square image of the given side. */
    public static String resolveSquareImageUrl(Context context, String url, int size) {
        return ApiClient.buildImageUrl(context, url, size, size);
    }
}
