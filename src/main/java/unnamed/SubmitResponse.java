/*
 * Parses the reply to a cart order: the status, whether payment is needed, the order ids and the
 * allowed pay types.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** The server's answer to a cart order: its orders' ids, and whether (and how) they are to be paid. */
public class SubmitResponse {
    public PageResult status;
    public boolean needPay;
    /** The orders' ids, comma separated. */
    public String tids;
    public int[] payTypes;

    public SubmitResponse(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.needPay = json.optBoolean("needPay");
        this.tids = json.optString("tids");
        // Never null: a missing "payTypes" array gives an empty array.
        this.payTypes = ints(json);
    }

    /**
     * Copies "payTypes" into an int array. For example, [1,3] gives {1,3}. An entry that is not a
     * number becomes 0.
     */
    static int[] ints(JSONObject json) {
        JSONArray array = json.optJSONArray("payTypes");
        // The length check has to come first, so the loop runs zero times when the array is
        // absent.
        int[] types = new int[array == null ? 0 : array.length()];
        for (int i = 0; i < types.length; i++) {
            types[i] = array.optInt(i);
        }
        return types;
    }
}
