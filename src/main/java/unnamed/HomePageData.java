/*
 * Parses a homepage reply: the status; the user, built from an empty object when absent; the
 * notice, fan count and follow state; then the feed as FriendDynamicItem objects and the goods as
 * DynamicImageInfo objects, both in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A user's homepage: the user, the fans and the follow action, the feed and the goods. */
public class HomePageData implements Serializable {
    public PageResult status;
    public User user;
    public String notice;
    public int fansCount;
    public boolean followed;
    /** The action that follows or, when followed, unfollows the user. */
    public ActionItem followAction;
    public ArrayList feed = new ArrayList();
    public ArrayList goods = new ArrayList();

    public HomePageData(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.user = new User(json.optJSONObject("user") != null ? json.optJSONObject("user") : new JSONObject());
        this.notice = json.optString("notice");
        // When these keys are missing, fansCount is 0 and followed is false.
        this.fansCount = json.optInt("fansCount");
        this.followed = json.optBoolean("followed");
        // An absent followAction still yields an ActionItem, built from an empty object, so it is
        // never null.
        this.followAction = new ActionItem(json.optJSONObject("followAction") != null ? json.optJSONObject("followAction") : new JSONObject());
        JSONArray array = json.optJSONArray("feed");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.feed.add(new FriendDynamicItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("goods");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.goods.add(new DynamicImageInfo(array.optJSONObject(i)));
        }
    }
}
