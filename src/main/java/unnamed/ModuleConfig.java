/*
 * Reads the module's layout numbers and flags straight from the reply, and turns the two colour
 * strings into packed ARGB ints. Numeric fields keep the raw integers; no range is checked here.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.io.Serializable;

/** How a module of a page is drawn: sizes, decoration, colours, columns, alignment. */
public class ModuleConfig implements Serializable {
    public int sizeLevel;
    public int decorStyle;
    public int dividerStyle;
    public int textColor;
    public int highlightColor;
    public int columns;
    public int style;
    public int gravity;
    public boolean hideTitle;

    public ModuleConfig(JSONObject json) {
        // A null config is replaced by an empty object, so every field takes its default: 0 for
        // the numbers, false for hideTitle and the two fallback colours.
        if (json == null) {
            json = new JSONObject();
        }
        this.sizeLevel = json.optInt("sizeLevel");
        this.decorStyle = json.optInt("decorStyle");
        this.dividerStyle = json.optInt("dividerStyle");
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
        // IllegalArgumentException otherwise, so one bad colour string fails the whole
        // constructor; "#212121" gives 0xFF212121.
        this.textColor = Color.parseColor(json.optString("textColor", "#212121"));
        this.highlightColor = Color.parseColor(json.optString("highlightColor", "#D32F2F"));
        this.columns = json.optInt("columns");
        this.style = json.optInt("style");
        this.gravity = json.optInt("gravity");
        this.hideTitle = json.optBoolean("hideTitle");
    }
}
