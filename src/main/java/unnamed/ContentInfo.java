/*
 * Parses one page of readable content from JSON, where optString turns missing strings into empty
 * ones; ContentLoadedRunnable later appends the html and takes orgUrl.
 */
package unnamed;

import org.json.JSONObject;

/** One page of content to read: its HTML, its title, the original page's address, the page count. */
public class ContentInfo {
    public PageResult status;
    public String title;
    public String html;
    public String orgUrl;
    public int pageCount;

    public ContentInfo(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.title = json.optString("title");
        this.html = json.optString("html");
        this.orgUrl = json.optString("orgUrl");
        // A reply without pageCount counts as one page.
        this.pageCount = json.optInt("pageCount", 1);
    }
}
