/*
 * Parses one JSON reply into a tree of serializable objects, each constructor reading its own keys
 * with the opt methods, so a missing key gives 0, false, an empty string or an empty list instead
 * of an exception. Nested objects come through object(), which substitutes an empty JSONObject, so
 * every nested field is always constructed. Lists are filled in array order, and strings() turns
 * each string array into a list the same way.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods detail page: pictures, goods with specs and SKUs, shop card, collect state, comments. */
public class ItemDetail implements Serializable {
    public PageResult status;
    public long id;
    public Settings settings;
    public PicInfo picInfo;
    public CollectInfo collectInfo;
    public Shop shop;
    /** ShopItem: other goods of the shop. */
    public ArrayList items = new ArrayList();
    public Goods goods;
    /** The picture/text detail: picture URLs. */
    public ArrayList<String> pictures;
    /** PicItem: users who bought the goods. */
    public ArrayList<PicItem> users = new ArrayList<PicItem>();
    public ActionItem shareAction;
    public CommentInfo commentInfo;

    public ItemDetail(JSONObject json) {
        this.status = new PageResult(json.optJSONObject("StatusInfo"));
        // optLong gives 0 when the id is missing or cannot be read as a number.
        this.id = json.optLong("id");
        this.settings = new Settings(object(json, "settings"));
        this.picInfo = new PicInfo(object(json, "picInfo"));
        this.collectInfo = new CollectInfo(object(json, "collectInfo"));
        this.shop = new Shop(object(json, "shop"));
        // The loop condition checks for a missing array on every pass, so a reply without items
        // just leaves the list empty.
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            // A non-object entry reaches ShopItem as null, since optJSONObject returns null for
            // it.
            this.items.add(new ShopItem(array.optJSONObject(i)));
        }
        this.goods = new Goods(object(json, "goods"));
        this.pictures = strings(json.optJSONArray("pictures"));
        array = json.optJSONArray("users");
        for (int i = 0; array != null && i < array.length(); i++) {
            this.users.add(new PicItem(array.optJSONObject(i)));
        }
        this.shareAction = new ActionItem(object(json, "shareAction"));
        this.commentInfo = new CommentInfo(object(json, "commentInfo"));
    }

    static JSONObject object(JSONObject json, String name) {
        // A missing key and a value that is not an object both give a fresh empty object, which
        // the nested constructors read as all defaults.
        return json.optJSONObject(name) != null ? json.optJSONObject(name) : new JSONObject();
    }

    static ArrayList<String> strings(JSONArray array) {
        // Always returns a new list, empty for a null array; each element goes through optString,
        // so a number 5 becomes "5".
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static class Settings implements Serializable {
        public boolean showDetailInfo;

        Settings(JSONObject json) {
            this.showDetailInfo = json.optBoolean("showDetailInfo");
        }
    }

    public static class PicInfo implements Serializable {
        public ArrayList<String> picUrls;

        PicInfo(JSONObject json) {
            this.picUrls = strings(json.optJSONArray("picUrls"));
        }
    }

    public static class CollectInfo implements Serializable {
        public boolean collected;
        public long itemId;
        public ActionItem collectAction;
        public ActionItem cancelAction;

        CollectInfo(JSONObject json) {
            this.collected = json.optBoolean("collected");
            this.itemId = json.optLong("itemId");
            this.collectAction = new ActionItem(object(json, "collectAction"));
            this.cancelAction = new ActionItem(object(json, "cancelAction"));
        }
    }

    public static class Shop implements Serializable {
        public long shopId;
        public String name;
        public String logoUrl;
        public long homepageUid;
        public long profileUid;
        public ActionItem action;

        Shop(JSONObject json) {
            this.shopId = json.optLong("shopId");
            this.name = json.optString("name");
            this.logoUrl = json.optString("logoUrl");
            this.homepageUid = json.optLong("homepageUid");
            this.profileUid = json.optLong("profileUid");
            this.action = new ActionItem(object(json, "action"));
        }
    }

    public static class Goods implements Serializable {
        public String title;
        public boolean hasSecondSpec;
        public String firstSpecName;
        public String secondSpecName;
        public ArrayList<String> firstSpecs;
        public ArrayList<String> secondSpecs;
        /** One per first × second spec, row by row; null where that combination is not sold. */
        public SkuItem[] skus;
        public Price price;

        Goods(JSONObject json) {
            this.title = json.optString("title");
            this.firstSpecName = json.optString("firstSpecName");
            this.secondSpecName = json.optString("secondSpecName");
            this.firstSpecs = strings(json.optJSONArray("firstSpecs"));
            this.secondSpecs = strings(json.optJSONArray("secondSpecs"));
            // Derived from the list, not read from a key: secondSpecs ["S","M"] gives true, while
            // an empty or missing list gives false.
            this.hasSecondSpec = !this.secondSpecs.isEmpty();
            JSONArray array = json.optJSONArray("skus");
            // Sized from the array, 0 when it is missing; the length is not checked against the
            // spec counts.
            this.skus = new SkuItem[array == null ? 0 : array.length()];
            for (int i = 0; i < this.skus.length; i++) {
                // A JSON null entry leaves its slot null; any other entry goes through
                // optJSONObject, which gives null for a non-object.
                this.skus[i] = array.isNull(i) ? null : new SkuItem(array.optJSONObject(i));
            }
            this.price = new Price(object(json, "price"));
        }
    }

    public static class Price implements Serializable {
        public String symbol;
        public String value;

        Price(JSONObject json) {
            // The defaults apply when a key is missing: {"value":"12.50"} yields symbol ¥ and
            // value 12.50, and an empty object yields ¥ and 0.
            this.symbol = json.optString("symbol", "¥");
            this.value = json.optString("value", "0");
        }
    }

    public static class CommentInfo implements Serializable {
        public int count;
        /**
         * Raw list of Comment objects; count is read from its own key rather than taken from the
         * list size, so the two can differ.
         */
        public ArrayList comments = new ArrayList();

        CommentInfo(JSONObject json) {
            this.count = json.optInt("count");
            JSONArray array = json.optJSONArray("comments");
            for (int i = 0; array != null && i < array.length(); i++) {
                this.comments.add(new Comment(array.optJSONObject(i)));
            }
        }
    }
}
