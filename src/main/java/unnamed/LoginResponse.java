/*
 * user stays null when the reply has no user object; the status is parsed either way, even from a
 * missing StatusInfo.
 */
package unnamed;

import org.json.JSONObject;

/** Reply of the phone log in: the status and the user who logged in. */
public class LoginResponse {
    public PageResult status;
    public User user;

    public LoginResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        if (json.optJSONObject("user") != null) {
            this.user = new User(json.optJSONObject("user"));
        }
    }
}
