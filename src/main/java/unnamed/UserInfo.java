/*
 * Parses the my page's JSON into a serializable object. It holds the status, the user, the hide
 * flag and an optional section whose entries are parsed one by one as FriendDynamicItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The "my" page's data: the user, whether the options hide the account row, and a section of entries. */
public class UserInfo implements Serializable {
    public PageResult result;
    public User user;
    /** "1" hides the account row of the options, "0" shows it. */
    public String hideAccount;
    public Section section;

    /** A titled group of feed entries. */
    public static class Section implements Serializable {
        public String title;
        /**
         * Starts empty, and the constructor adds only FriendDynamicItem objects to it.
         */
        public ArrayList data = new ArrayList();
    }

    public UserInfo(JSONObject json) {
        this.result = new PageResult(json.optJSONObject("StatusInfo"));
        // When the user key is missing, an empty object is parsed in its place, so user is still
        // set and its fields take their defaults.
        this.user = new User(json.optJSONObject("user") != null ? json.optJSONObject("user") : new JSONObject());
        this.hideAccount = json.optString("hideAccount", "0");
        JSONObject section = json.optJSONObject("section");
        // When there is no section key, section stays null, and readers must check for that.
        if (section != null) {
            this.section = new Section();
            this.section.title = section.optString("title");
            JSONArray data = section.optJSONArray("data");
            // The null test in the loop condition stops the loop at once when data is absent.
            for (int i = 0; data != null && i < data.length(); i++) {
                this.section.data.add(new FriendDynamicItem(data.optJSONObject(i)));
            }
        }
    }
}
