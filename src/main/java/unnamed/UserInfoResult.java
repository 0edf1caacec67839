/*
 * Hands the whole reply to UserInfo, and status is the same PageResult object that UserInfo
 * parsed.
 */
package unnamed;

import org.json.JSONObject;

/** Reply of the user info request: its status and the info. */
public class UserInfoResult {
    public PageResult status;
    public UserInfo userInfo;

    public UserInfoResult(JSONObject json) {
        this.userInfo = new UserInfo(json);
        this.status = this.userInfo.result;
    }
}
