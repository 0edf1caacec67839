/*
 * Holds HTML text from the server and turns it into styled text when asked.
 */
package unnamed;

import android.text.Html;

import org.json.JSONObject;

import java.io.Serializable;

/** A short text the server sends with its own markup. */
public class TextInfo implements Serializable {
    private String html;

    public TextInfo(JSONObject json) {
        // A missing "html" key gives an empty string, which renders as empty text.
        this.html = json.optString("html");
    }

    public CharSequence getText() {
        // The HTML is parsed again on every call. The result is not cached.
        return Html.fromHtml(html);
    }
}
