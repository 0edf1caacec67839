/*
 * Builds a serializable coupon from JSON. Numbers and flags fall back to 0 or false, and text
 * falls back to empty strings, while summary, action and privilege stay null unless the reply has
 * them.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon of the user. Type 1 spends above a threshold, 2 is a gift, 3 is cash; a coupon with a
 * record id is one offered to the user, who may accept or reject it.
 */
public class Coupon implements Serializable {
    public int id;
    public int type;
    public int recordId;
    /**
     * These empty defaults are overwritten by the constructor, and optString also yields an empty
     * string for a missing key.
     */
    public String name = "";
    public boolean hasPeriod;
    public String startDate = "";
    public String endDate = "";
    public TextInfo summary;
    public String value = "";
    public String condition = "";
    public String statusText = "";
    public ActionItem action;
    public Privilege privilege;

    /** What a coupon grants besides its value. */
    public static class Privilege implements Serializable {
        public String label = "";
    }

    public Coupon(JSONObject json) {
        this.id = json.optInt("id");
        this.type = json.optInt("type");
        this.recordId = json.optInt("recordId");
        this.name = json.optString("name");
        this.hasPeriod = json.optBoolean("hasPeriod");
        this.startDate = json.optString("startDate");
        this.endDate = json.optString("endDate");
        // A missing or non-object "summary" leaves the field null, so readers must check it before
        // use.
        if (json.optJSONObject("summary") != null) {
            this.summary = new TextInfo(json.optJSONObject("summary"));
        }
        this.value = json.optString("value");
        this.condition = json.optString("condition");
        this.statusText = json.optString("statusText");
        // The same rule holds for action: it is null unless "action" is a JSON object.
        if (json.optJSONObject("action") != null) {
            this.action = new ActionItem(json.optJSONObject("action"));
        }
        // A privilege exists only for a non-empty "privilege" string; for example, the value "free
        // delivery" becomes its label, while a missing key or "" leaves privilege null.
        if (json.optString("privilege").length() > 0) {
            this.privilege = new Privilege();
            this.privilege.label = json.optString("privilege");
        }
    }
}
