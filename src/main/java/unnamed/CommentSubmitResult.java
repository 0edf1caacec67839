/*
 * Parses the reply to a posted comment: the status comes from "StatusInfo" and the stored comment
 * from the "comment" object, read through ItemDetail.object.
 */
package unnamed;

import org.json.JSONObject;

/** The reply to a posted comment: its status and the comment as the server stored it. */
public class CommentSubmitResult {
    public PageResult status;
    public Comment comment;

    public CommentSubmitResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.comment = new Comment(ItemDetail.object(json, "comment"));
    }
}
