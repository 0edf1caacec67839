/*
 * Parses the reply to a collect request: the "StatusInfo" part and two optional actions.
 */
package unnamed;

import org.json.JSONObject;

/** The reply to a collect or uncollect: its status and the action that undoes it. */
public class CollectResult {
    public PageResult status;
    public ActionItem collectAction;
    public ActionItem cancelAction;

    public CollectResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        // Each action is built only when its key holds a JSON object; otherwise the field stays
        // null, which readers must check.
        this.collectAction = json.optJSONObject("collectAction") != null ? new ActionItem(json.optJSONObject("collectAction")) : null;
        this.cancelAction = json.optJSONObject("cancelAction") != null ? new ActionItem(json.optJSONObject("cancelAction")) : null;
    }
}
