/*
 * Each messages entry is copied field by field into a Message, in array order; nothing is sorted
 * here. A reply without messages leaves an empty list, and the status is parsed either way.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A conversation's messages, oldest first, each a Message; or, after a send, the one sent. */
public class MessageHistory {
    public PageResult status;
    public ArrayList<Message> messages = new ArrayList<Message>();

    /** One message: who wrote it, whether it is the user's own, what and when. */
    public static class Message {
        public String nickname;
        public boolean mine;
        public String content;
        public String time;
    }

    public MessageHistory(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("messages");
        for (int i = 0; array != null && i < array.length(); i++) {
            Message message = new Message();
            // Each field calls optJSONObject again; entries must be objects, since a null there
            // would make the optString call throw.
            message.nickname = array.optJSONObject(i).optString("nickname");
            // A missing flag reads as false, so such a message counts as not the user's own.
            message.mine = array.optJSONObject(i).optBoolean("mine");
            message.content = array.optJSONObject(i).optString("content");
            message.time = array.optJSONObject(i).optString("time");
            this.messages.add(message);
        }
    }
}
