/*
 * Parses a list page reply: the status, the header, records through StreamRecord.of, feeds through
 * FeedRecord.of, the paging info and a detail page's HTML. The header, paging info and page are
 * always built, from an empty object or empty content when absent, so callers need no null checks
 * for them.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of a list: its status, its header, and its records or its feeds. */
public class PageData {
    public PageResult result;
    public PageHeader header;
    public ArrayList records = new ArrayList();
    public ArrayList feeds = new ArrayList();
    public PageInfo pageInfo;
    /** A detail page's HTML, when the reply is one. */
    public Page page;

    /** The HTML of a detail page. */
    public static class Page {
        public String content;
    }

    public PageData(JSONObject json) {
        this.result = new PageResult(json.optJSONObject("StatusInfo"));
        this.header = new PageHeader(json.optJSONObject("header") != null ? json.optJSONObject("header") : new JSONObject());
        JSONArray array = json.optJSONArray("records");
        for (int i = 0; array != null && i < array.length(); i++) {
            // Records and feeds fill independently, so one reply may carry both, either or
            // neither.
            this.records.add(StreamRecord.of(array.optJSONObject(i)));
        }
        array = json.optJSONArray("feeds");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.feeds.add(FeedRecord.of(array.optJSONObject(i)));
        }
        this.pageInfo = new PageInfo(json.optJSONObject("pageInfo") != null ? json.optJSONObject("pageInfo") : new JSONObject());
        this.page = new Page();
        this.page.content = json.optJSONObject("page") != null ? json.optJSONObject("page").optString("content") : "";
    }
}
