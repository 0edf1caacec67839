/*
 * Parses one feed entry from JSON into nested Serializable holders. Each section is read on its
 * own. shareInfo and post are built only when their objects are present and otherwise stay null.
 * gridPhotos, labeledPhotos, album, action and content are always built, and are empty when their
 * keys are absent. Two private helpers do the repeated work: strings turns a JSON array into a
 * list of strings, and photos turns an object into a PhotoGroup.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a user's feed: type 1 a grid of photos (gridPhotos), type 2 photos with captions
 * (labeledPhotos), type 3 shares an item or a photo (shareInfo), type 4 is a post (post), type 5 an
 * album (album); content holds the entries that it links to. action opens the entry.
 */
public class FriendDynamicItem implements Serializable {
    public int type;
    public User user;
    public String subtitle;
    public Share shareInfo;
    public Post post;
    public Content content;
    public PhotoGroup gridPhotos;
    public PhotoGroup labeledPhotos;
    public Album album;
    public ActionItem action;

    /** A shared item: its pictures, the words with it and the action that opens it. */
    public static class Share implements Serializable {
        public ArrayList<String> images;
        public String text;
        public ActionItem action;
    }

    /** A post: its words, whether it is marked, its pictures and the action that opens it. */
    public static class Post implements Serializable {
        public String content;
        public boolean showBadge;
        public ArrayList<String> images;
        public ActionItem action;
    }

    /** The entries that the item links to. */
    public static class Content implements Serializable {
        /**
         * Holds DynamicImageInfo objects, filled from the imageList array of the content object.
         */
        public ArrayList imageList = new ArrayList();
    }

    /** A photo: its sizes' addresses and its caption. */
    public static class Photo implements Serializable {
        public ArrayList<String> urls;
        public String caption;
    }

    /** Photos of an entry, and how many there are in all. */
    public static class PhotoGroup implements Serializable {
        /**
         * Taken from the count key, not from images.size(), so it can differ from the number of
         * photos actually listed.
         */
        public int count;
        public ArrayList<Photo> images = new ArrayList<Photo>();
    }

    /** An album: its photos' addresses and its title. */
    public static class Album implements Serializable {
        public ArrayList<String> urls;
        public String title;
    }

    /**
     * The json argument must be non-null, and each images element must be an object, because urls
     * and caption are read from it directly. Example: {count:5, images:[{urls:["a"],
     * caption:"x"}]} gives count 5 with one photo whose urls is ["a"].
     */
    private static PhotoGroup photos(JSONObject json) {
        PhotoGroup group = new PhotoGroup();
        group.count = json.optInt("count");
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            Photo photo = new Photo();
            photo.urls = strings(array.optJSONObject(i).optJSONArray("urls"));
            photo.caption = array.optJSONObject(i).optString("caption");
            group.images.add(photo);
        }
        return group;
    }

    public FriendDynamicItem(JSONObject json) {
        this.type = json.optInt("type");
        // A missing user object becomes an empty one, so user is never null.
        this.user = new User(json.optJSONObject("user") != null ? json.optJSONObject("user") : new JSONObject());
        this.subtitle = json.optString("subtitle");
        JSONObject share = json.optJSONObject("shareInfo");
        if (share != null) {
            this.shareInfo = new Share();
            this.shareInfo.images = strings(share.optJSONArray("images"));
            this.shareInfo.text = share.optString("text");
            // Once shareInfo exists, its action is always set, built from an empty object when the
            // action key is missing.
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
        // photos reads its argument without a null check, so these lines depend on
        // ItemDetail.object giving a non-null object even when the key is missing.
        this.gridPhotos = photos(ItemDetail.object(json, "gridPhotos"));
        this.labeledPhotos = photos(ItemDetail.object(json, "labeledPhotos"));
        // album is always created, so callers see an Album even for entries that are not type 5.
        this.album = new Album();
        this.album.urls = strings(ItemDetail.object(json, "album").optJSONArray("urls"));
        this.album.title = ItemDetail.object(json, "album").optString("title");
        this.action = new ActionItem(ItemDetail.object(json, "action"));
        this.content = new Content();
        // content is read with optJSONObject directly. A missing content object or imageList array
        // leaves imageList empty.
        JSONArray list = json.optJSONObject("content") != null ? json.optJSONObject("content").optJSONArray("imageList") : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            this.content.imageList.add(new DynamicImageInfo(list.optJSONObject(i)));
        }
    }

    /**
     * A null array gives an empty list. Each element goes through optString, so a number such as 3
     * is stored as "3".
     */
    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
