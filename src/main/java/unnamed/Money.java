/*
 * Wraps an amount string from the server and renders it with two decimals and a yuan sign. of()
 * returns null when the named key holds no object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An amount of money as the server sends it: the number as text (read as text or value). */
public class Money implements Serializable {
    public String text;
    public String value;

    public Money(JSONObject json) {
        this.text = json == null ? "" : json.optString("value");
        this.value = this.text;
    }

    /** The amount with the currency sign, "¥12.50". */
    public String format() {
        // An empty value, which a null JSON object gives, yields an empty string; non-numeric text
        // makes parseDouble throw.
        return value.length() == 0 ? "" : "¥" + String.format("%.2f", Double.parseDouble(value));
    }

    static Money of(JSONObject json, String name) {
        return json.optJSONObject(name) == null ? null : new Money(json.optJSONObject(name));
    }
}
