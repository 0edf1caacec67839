/*
 * Builds a user from server JSON with opt calls, so absent keys give uid 0 and empty strings.
 * Being Serializable lets it sit inside UserInfo's serialized form.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user as the server describes one. */
public class User implements Serializable {
    public long uid;
    public String username;
    public String nickname;
    public String avatarUrl;
    /** The account's login string, which the phone log in's reply carries. */
    public String loginStr;

    public User(JSONObject json) {
        this.uid = json.optLong("uid");
        this.username = json.optString("username");
        this.nickname = json.optString("nickname");
        this.avatarUrl = json.optString("avatarUrl");
        this.loginStr = json.optString("loginStr");
    }
}
