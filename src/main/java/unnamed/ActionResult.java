/*
 * Parses a server action page from JSON. StatusInfo becomes a PageResult. The "formItems" array
 * becomes ActionFormItem entries, and the "commands" and "actions" arrays become ActionItem
 * entries, each kept in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A server-defined action page: a form (displayType 0) with its items and command buttons, or a
 * result page with its actions. Travels as the "ApiFormShowList" extra.
 */
public class ActionResult implements Serializable {
    public PageResult status;
    public String title;
    public int displayType;
    public ArrayList formItems = new ArrayList();
    public ArrayList commands = new ArrayList();
    public ArrayList actions = new ArrayList();

    public ActionResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        // title is null only when the key is absent, so callers can tell a missing title from one
        // the server sent.
        this.title = json.has("title") ? json.optString("title") : null;
        this.displayType = json.optInt("displayType");
        JSONArray items = json.optJSONArray("formItems");
        for (int i = 0; items != null && i < items.length(); i++) {
            this.formItems.add(new ActionFormItem(items.optJSONObject(i)));
        }
        // A missing array leaves its list empty instead of failing.
        JSONArray commands = json.optJSONArray("commands");
        for (int i = 0; commands != null && i < commands.length(); i++) {
            this.commands.add(new ActionItem(commands.optJSONObject(i)));
        }
        JSONArray actions = json.optJSONArray("actions");
        for (int i = 0; actions != null && i < actions.length(); i++) {
            this.actions.add(new ActionItem(actions.optJSONObject(i)));
        }
    }
}
