/*
 * Parses one order's detail reply into its status, page actions, goods rows, summary texts,
 * receiver and status text. The summary and receiver objects are always created, from an empty
 * object when the key is absent, so their fields read as empty strings instead of the objects
 * being null. The goods list may simply be empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One order: its goods rows, a last entry without goods that stands for the summary, the totals,
 * the receiver and the actions the order's page offers.
 */
public class OrderDetail {
    public PageResult status;
    /**
     * Unlike items it has no initial value here; it holds whatever ActionItem.list returns,
     * including for a missing array.
     */
    public ArrayList<ActionItem> actions;
    public ArrayList items = new ArrayList();
    public Summary summary;
    public Receiver receiver;
    public String statusText;

    public OrderDetail(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.actions = ActionItem.list(json.optJSONArray("actions"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.items.add(new OrderItem(array.optJSONObject(i)));
        }
        JSONObject summary = json.optJSONObject("summary");
        this.summary = new Summary(summary == null ? new JSONObject() : summary);
        JSONObject receiver = json.optJSONObject("receiver");
        this.receiver = new Receiver(receiver == null ? new JSONObject() : receiver);
        this.statusText = json.optString("statusText");
    }

    public static class Summary {
        public String total;
        public String delivery;
        public String payment;

        Summary(JSONObject json) {
            this.total = json.optString("total");
            this.delivery = json.optString("delivery");
            this.payment = json.optString("payment");
        }
    }

    public static class Receiver {
        public String name;
        public String address;

        Receiver(JSONObject json) {
            this.name = json.optString("name");
            this.address = json.optString("address");
        }
    }
}
