/*
 * Holds one action as parsed from a server JSON object. It is Serializable so it can ride in an
 * intent. Each field is read from the JSON key of the same name with org.json's opt defaults, so a
 * missing key gives 0, false or an empty string instead of an error.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action the app can open. Its type picks the screen that ActionHelper opens, and it travels
 * between screens as the "ActionItem" extra.
 */
public class ActionItem implements Serializable {
    public int type;
    public String title = "";
    public String iconUrl = "";
    public String actionParam = "";
    public String sourceId = "";
    public int zid;
    public int actionId;
    public int moduleId;
    public boolean keepHistory;
    /** Which of the row icons a list of actions shows for it. */
    public int iconType;
    /** The feed that a list page is narrowed to; 0 for none. */
    public int filterId;
    /** Of a record's actions, the one a second tap on its map marker opens. */
    public boolean isDefault;
    /** Names the server the action's requests go to (UrlConfig.getBaseUrl). */
    public String serverType = "";
    /** How long a reply may be cached; a negative value asks for no cache. */
    public int cacheTime;
    /** Pay actions: the result code their screen finishes with once paid. */
    public int uiControl;
    /** Appended to the zid in the pay request. */
    public String zidSuffix = "";
    /** Order actions: the tab shown, a step the user confirmed, a button still usable. */
    public boolean selected;
    public boolean confirmed;
    public boolean enabled = true;
    /** An evaluation that is posted as a comment rather than finishing an order. */
    public boolean isComment;

    /**
     * Keeps the field defaults: empty strings, zeros, false flags, and enabled set to true.
     */
    public ActionItem() {
    }

    /**
     * filterId, confirmed and enabled are never read from JSON, so a parsed action starts with 0,
     * false and true for them.
     */
    public ActionItem(JSONObject json) {
        this.type = json.optInt("type");
        this.title = json.optString("title");
        this.iconUrl = json.optString("iconUrl");
        this.actionParam = json.optString("actionParam");
        this.sourceId = json.optString("sourceId");
        this.zid = json.optInt("zid");
        this.actionId = json.optInt("actionId");
        this.moduleId = json.optInt("moduleId");
        this.keepHistory = json.optBoolean("keepHistory");
        this.iconType = json.optInt("iconType");
        this.serverType = json.optString("serverType");
        this.uiControl = json.optInt("uiControl");
        this.zidSuffix = json.optString("zidSuffix");
        // A missing cacheTime becomes 0, which is not negative, so the cache flag that fetchAction
        // derives from it is true.
        this.cacheTime = json.optInt("cacheTime");
        this.isDefault = json.optBoolean("isDefault");
        this.selected = json.optBoolean("selected");
        this.isComment = json.optBoolean("isComment");
    }

    /** The actions of a JSON array; none for null. */
    public static ArrayList<ActionItem> list(JSONArray array) {
        // Elements are parsed in array order. Each element must be a JSON object, since the
        // constructor reads from it directly.
        ArrayList<ActionItem> list = new ArrayList<ActionItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new ActionItem(array.optJSONObject(i)));
        }
        return list;
    }
}
