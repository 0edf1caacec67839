/*
 * Reads the status and the new receiver id from the save reply; a missing id gives 0.
 */
package unnamed;

import org.json.JSONObject;

/** The reply to adding a receiver address: the id the server gave it. */
public class AddressSaveResponse {
    public PageResult status;
    public int receiverId;

    public AddressSaveResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.receiverId = json.optInt("receiverId");
    }
}
