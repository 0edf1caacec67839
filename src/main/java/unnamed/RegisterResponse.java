/*
 * Parses the server's reply to a device auto-registration into its status and the login values it
 * hands back.
 */
package unnamed;

import org.json.JSONObject;

/** Reply of the device auto-registration. */
public class RegisterResponse {
    public PageResult status;
    public String loginStr;
    public String username;
    public String password;

    public RegisterResponse(JSONObject json) {
        // The status is always built, from the "StatusInfo" object, whether or not that object is
        // present.
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        // Missing keys give empty strings, so these three fields are never null.
        this.loginStr = json.optString("loginStr");
        this.username = json.optString("username");
        this.password = json.optString("password");
    }
}
