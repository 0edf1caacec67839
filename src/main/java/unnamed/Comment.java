/*
 * Maps one comment object of a reply to fields with org.json's opt methods, so missing numbers
 * read as 0, booleans as false and strings as empty.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment: who wrote it, when, what, and whether the reader may delete it. */
public class Comment implements Serializable {
    /**
     * Sent as the id of delete requests, as CommentDeleteTask does.
     */
    public long commentId;
    public long userId;
    public String nickname;
    public String avatarUrl;
    public String time;
    public String content;
    /** 0 none, 1 normal, other values blue. */
    public int certifyType;
    public boolean deletable;
    /** Picture URLs. */
    public ArrayList pictures;
    /** The user a reply to this comment goes to. */
    public long replyTarget;
    /** How many have approved it. */
    public int approvalCount;

    public Comment(JSONObject json) {
        this.commentId = json.optLong("commentId");
        this.userId = json.optLong("userId");
        this.nickname = json.optString("nickname");
        this.avatarUrl = json.optString("avatarUrl");
        this.time = json.optString("time");
        this.content = json.optString("content");
        this.certifyType = json.optInt("certifyType");
        this.deletable = json.optBoolean("deletable");
        // Picture URLs are collected by ItemDetail.strings from the "pictures" array.
        this.pictures = ItemDetail.strings(json.optJSONArray("pictures"));
        // Read from the same "userId" key as userId, so the two fields always start equal.
        this.replyTarget = json.optLong("userId");
        this.approvalCount = json.optInt("approvalCount");
    }
}
