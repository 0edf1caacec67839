/*
 * loginStr comes from optString, so a missing key gives an empty string rather than null.
 */
package unnamed;

import org.json.JSONObject;

/** Reply of the log in: the status and the login string of the account. */
public class LoginResult {
    public PageResult status;
    public String loginStr;

    public LoginResult(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.loginStr = json.optString("loginStr");
    }
}
