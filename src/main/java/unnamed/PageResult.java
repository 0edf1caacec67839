/*
 * Parses a StatusInfo object with optX calls, so missing keys give false, an empty message and an
 * empty actions list instead of errors. Each "actions" element is wrapped in an ActionItem in
 * array order. The class is Serializable, so the object can be passed along whole.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status part of a server reply ("StatusInfo"): success, a message, and the actions the user
 * may take next.
 */
public class PageResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList actions = new ArrayList();
    public boolean noRetry;

    public PageResult(JSONObject json) {
        this.success = json.optBoolean("success");
        this.message = json.optString("message");
        this.noRetry = json.optBoolean("noRetry");
        JSONArray array = json.optJSONArray("actions");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.actions.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
