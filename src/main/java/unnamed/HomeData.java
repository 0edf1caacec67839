/*
 * Parses the home reply into lists and flags. items become ActionItem objects and groups become
 * ActionGroup objects, each in array order. Flags default to false and the remaining strings to
 * empty when their keys are missing. The notice fields are set only when a notice object is
 * present.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The launcher's home: its actions and groups, how they are shown, the start icon and the server's
 * notice.
 */
public class HomeData {
    public PageResult status;
    public ArrayList items = new ArrayList();
    public ArrayList groups = new ArrayList();
    public Options options;
    public boolean hideAccount;
    public boolean shopOpen;
    public String iconUrl;
    public String noticeId;
    public String noticeDate;
    public String noticeUrl;
    public String noticeMessage;
    /** The two links of the phone log in screen. */
    public String firstUrl;
    public String secondUrl;

    /** How the home is shown: style 0 makes the start icon open the first action. */
    public static class Options {
        /**
         * Stays 0 unless the options object sets it.
         */
        public int style;
        public boolean enabled;
        public String webUrl;
    }

    /**
     * json must be non-null. A missing StatusInfo is handed to PageResult as null.
     */
    public HomeData(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new ActionItem(array.optJSONObject(i)));
        }
        array = json.optJSONArray("groups");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.groups.add(new ActionGroup(array.optJSONObject(i)));
        }
        JSONObject options = json.optJSONObject("options");
        this.options = new Options();
        // With no options object, options still exists, but style is 0, enabled is false and
        // webUrl is null, not empty.
        if (options != null) {
            this.options.style = options.optInt("style");
            this.options.enabled = options.optBoolean("enabled");
            this.options.webUrl = options.optString("webUrl");
        }
        this.hideAccount = json.optBoolean("hideAccount");
        this.shopOpen = json.optBoolean("shopOpen");
        this.iconUrl = json.optString("iconUrl");
        this.firstUrl = json.optString("firstUrl");
        this.secondUrl = json.optString("secondUrl");
        JSONObject notice = json.optJSONObject("notice");
        // Without a notice object the four notice fields stay null, so null, not an empty string,
        // marks that no notice came.
        if (notice != null) {
            this.noticeId = notice.optString("id");
            this.noticeDate = notice.optString("date");
            this.noticeUrl = notice.optString("url");
            this.noticeMessage = notice.optString("message");
        }
    }
}
