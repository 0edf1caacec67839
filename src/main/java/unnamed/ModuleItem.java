/*
 * Parses an entry's texts, image and optional link. link always refers to a Link object, but its
 * action, its target and the target's thumbnail are filled only when the reply carries the
 * matching keys, so callers must check each for null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One entry of a page module: texts, an image, and the link it opens. */
public class ModuleItem implements Serializable {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String summary;
    public boolean highlight;
    public Link link;

    /** What an entry opens: its action; type 2 links point at a target whose image may stand in. */
    public static class Link implements Serializable {
        public int type;
        public Target target;
        public ActionItem action;
    }

    public static class Target implements Serializable {
        public Image thumbnail;
        public String imageUrl;
    }

    public static class Image implements Serializable {
        public String url;
    }

    public ModuleItem(JSONObject json) {
        this.imageUrl = json.optString("imageUrl");
        this.title = json.optString("title");
        this.subtitle = json.optString("subtitle");
        this.summary = json.optString("summary");
        this.highlight = json.optBoolean("highlight");
        // Created even when the reply has no link, so link is never null; without one, type stays
        // 0 and target and action stay null.
        this.link = new Link();
        JSONObject link = json.optJSONObject("link");
        if (link != null) {
            this.link.type = link.optInt("type");
            // action is built only when the key is present; otherwise it stays null.
            this.link.action = link.has("action") ? new ActionItem(link.optJSONObject("action")) : null;
            JSONObject target = link.optJSONObject("target");
            if (target != null) {
                this.link.target = new Target();
                this.link.target.imageUrl = target.optString("imageUrl");
                // thumbnail stays null unless the key exists, and the chained optJSONObject needs
                // that value to be an object.
                if (target.has("thumbnail")) {
                    this.link.target.thumbnail = new Image();
                    this.link.target.thumbnail.url = target.optJSONObject("thumbnail").optString("url");
                }
            }
        }
    }
}
