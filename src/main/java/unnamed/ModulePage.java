/*
 * Builds a module page from one server JSON reply: the status block, the HTML, the background
 * fields, then the native modules and the menu rows, each entry parsed by its own class. Every
 * field is read with an opt call, so a missing string comes back empty and a missing color as 0
 * instead of throwing. The nested Module works the same way for a single module and its entries,
 * so one JSON tree becomes the whole page object.
 */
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
    /** The native page's modules, top to bottom. */
    public ArrayList modules = new ArrayList();
    /** The rows of the screen's menu bar. */
    public ArrayList menu = new ArrayList();

    public ModulePage(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        this.html = json.optString("html");
        this.backgroundColor = json.optInt("backgroundColor");
        this.backgroundImage = json.optString("backgroundImage");
        JSONArray array = json.optJSONArray("modules");
        // An absent or non-array "modules" key makes optJSONArray return null, which leaves the
        // list empty instead of failing; the menu loop below uses the same guard.
        for (int i = 0; array != null && i < array.length(); i++) {
            this.modules.add(new Module(array.optJSONObject(i)));
        }
        array = json.optJSONArray("menu");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.menu.add(new ActionItem(array.optJSONObject(i)));
        }
    }

    /** One module of a native page: its kind (ModulePageLayout's TYPE_), title, look and entries. */
    public static class Module implements Serializable {
        public int type;
        public String title;
        /** The app layout that a TYPE_LAYOUT module shows. */
        public String layout;
        public ModuleConfig config;
        public ArrayList items = new ArrayList();

        public Module(JSONObject json) {
            this.type = json.optInt("type");
            this.title = json.optString("title");
            this.layout = json.optString("layout");
            // A module without a config still gets a ModuleConfig, because the result of
            // optJSONObject is passed on even when it is null.
            this.config = new ModuleConfig(json.optJSONObject("config"));
            JSONArray array = json.optJSONArray("items");
            for (int i = 0; array != null && i < array.length(); i++) {
                this.items.add(new ModuleItem(array.optJSONObject(i)));
            }
        }
    }
}
