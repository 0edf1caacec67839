/*
 * Wraps the reply to a password change; only its StatusInfo is read.
 */
package unnamed;

import org.json.JSONObject;

/** Reply of the password change. */
public class PasswordEditResult {
    public PageResult status;

    public PasswordEditResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
    }
}
