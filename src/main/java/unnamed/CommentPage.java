/*
 * Parses one comments reply: the status from "StatusInfo", paging from the "pageInfo" object
 * fetched through ItemDetail.object, and each entry of "comments" as a Comment, in order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of comments or replies: its status, which page it is of how many, and its comments. */
public class CommentPage {
    public PageResult status;
    public ArrayList comments = new ArrayList();
    public PageInfo pageInfo;

    public CommentPage(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.pageInfo = new PageInfo(ItemDetail.object(json, "pageInfo"));
        JSONArray array = json.optJSONArray("comments");
        // A missing "comments" array leaves the list empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.comments.add(new Comment(array.optJSONObject(i)));
        }
    }
}
