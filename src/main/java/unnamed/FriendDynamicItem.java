package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a user's feed: type 3 shares an item (shareInfo), type 4 is a post (post); content
 * holds the entries that it links to.
 */
public class FriendDynamicItem implements Serializable {
    public int type;
    public User user;
    public String subtitle;
    public Share shareInfo;
    public Post post;
    public Content content;

    /** A shared item: its pictures, the words with it and the action that opens it. */
    public static class Share implements Serializable {
        public ArrayList images;
        public String text;
        public ActionItem action;
    }

    /** A post: its words, whether it is marked, its pictures and the action that opens it. */
    public static class Post implements Serializable {
        public String content;
        public boolean showBadge;
        public ArrayList images;
        public ActionItem action;
    }

    /** The entries that the item links to. */
    public static class Content implements Serializable {
        public ArrayList imageList = new ArrayList();
    }

    public FriendDynamicItem(JSONObject json) {
        this.type = json.optInt("type");
        this.user = new User(json.optJSONObject("user") != null ? json.optJSONObject("user") : new JSONObject());
        this.subtitle = json.optString("subtitle");
        JSONObject share = json.optJSONObject("shareInfo");
        if (share != null) {
            this.shareInfo = new Share();
            this.shareInfo.images = strings(share.optJSONArray("images"));
            this.shareInfo.text = share.optString("text");
            this.shareInfo.action = new ActionItem(share.optJSONObject("action") != null ? share.optJSONObject("action") : new JSONObject());
        }
        JSONObject post = json.optJSONObject("post");
        if (post != null) {
            this.post = new Post();
            this.post.content = post.optString("content");
            this.post.showBadge = post.optBoolean("showBadge");
            this.post.images = strings(post.optJSONArray("images"));
            this.post.action = new ActionItem(post.optJSONObject("action") != null ? post.optJSONObject("action") : new JSONObject());
        }
        this.content = new Content();
        JSONArray list = json.optJSONObject("content") != null ? json.optJSONObject("content").optJSONArray("imageList") : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            this.content.imageList.add(new DynamicImageInfo(list.optJSONObject(i)));
        }
    }

    private static ArrayList strings(JSONArray array) {
        ArrayList list = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
