package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A module page: HTML shown in a WebView, or a native layout with a background. */
public class ModulePage implements Serializable {
    public PageResult status;
    public String html;
    public int backgroundColor;
    public String backgroundImage;

    public ModulePage(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.html = json.optString("html");
        this.backgroundColor = json.optInt("backgroundColor");
        this.backgroundImage = json.optString("backgroundImage");
    }
}
