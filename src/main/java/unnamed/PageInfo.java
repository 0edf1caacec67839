/*
 * Missing or non-numeric fields become 0, so a reply without paging reads as page 0 of 0.
 */
package unnamed;

import org.json.JSONObject;

/** Which page of a list a reply holds, and how many there are. */
public class PageInfo {
    public int currentPage;
    public int pageCount;

    public PageInfo(JSONObject json) {
        this.currentPage = json.optInt("currentPage");
        this.pageCount = json.optInt("pageCount");
    }
}
