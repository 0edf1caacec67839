package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A module page: HTML shown in a WebView, or a native layout with a background. */
public class ModulePage implements Serializable {
    public PageResult status;
    public String html;
    public int backgroundColor;
    public String backgroundImage;
    /** The rows of the screen's menu bar. */
    public ArrayList menu = new ArrayList();

    public ModulePage(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.html = json.optString("html");
        this.backgroundColor = json.optInt("backgroundColor");
        this.backgroundImage = json.optString("backgroundImage");
        JSONArray array = json.optJSONArray("menu");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.menu.add(new ActionItem(array.optJSONObject(i)));
        }
    }
}
