// Stand-in for the app's server: a small HTTP server on a loopback port that keeps its data in
// memory and does the work of each endpoint the app calls. Replies are JSON.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {
    private final HttpServer http;
    /** Accounts by login string. */
    public final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>();
    /** The home the app shows: items, groups, options, icon and notice. */
    public final JSONObject home;
    /** Module pages by module id. */
    public final Map<Integer, JSONObject> modulePages = new HashMap<Integer, JSONObject>();
    /** Lists of entries by list id. */
    public final Map<Integer, JSONArray> lists = new HashMap<Integer, JSONArray>();
    /** Provinces, cities and districts by id, each with its "parentId"; area 1 is the country. */
    public final Map<Integer, JSONObject> areas = new LinkedHashMap<Integer, JSONObject>();
    /** The rows of the menu bar on module pages: home, options, more, refresh and an action. */
    public final JSONArray menu;
    /**
     * List pages by list id: a title, categories (actions), feeds, and records that name their feed
     * ("feedId") and category.
     */
    public final Map<Integer, JSONObject> listPages = new HashMap<Integer, JSONObject>();
    /** What a shake can find, taken in turn. */
    public final JSONArray shakeRecords = new JSONArray();
    /** Shakes by login string. */
    public final Map<String, Integer> shakes = new HashMap<String, Integer>();
    /** Shop locations by id, each in a district ("areaId") at "lat"/"lng". */
    public final Map<Integer, JSONObject> shops = new LinkedHashMap<Integer, JSONObject>();
    /** Web pages by path. */
    public final Map<String, String> pages = new HashMap<String, String>();
    /**
     * The user's coupons. An offered one has a recordId until it is accepted (then it is owned,
     * recordId 0) or rejected (then it stays here with state "rejected", out of the list).
     */
    public final JSONArray coupons = new JSONArray();
    /** The user's receiver addresses; at most one is the default. */
    public final JSONArray receivers = new JSONArray();
    /** Coupons that a redeem code gives, by code; a code is used up when redeemed. */
    public final Map<String, JSONObject> couponCodes = new HashMap<String, JSONObject>();
    /**
     * Orders, oldest first: tid, user (login string), shopId, sellerUid, items (itemId, skuId,
     * title, spec, price, num), receiverId, comment, couponId, goodsTotal, discount, freight, total,
     * paid. Once paid an order moves on through "status" (pendingShipment, pendingReceipt with its
     * "parcels" (company, number, lines of time and text), pendingReview, finished with its
     * "evaluation", or refund with its "argue").
     */
    public final JSONArray orders = new JSONArray();
    /** The site that the HTML mode shows: its url, toolbar flags, splash icon and splash actions. */
    public final JSONObject htmlSite = new JSONObject();
    /** Buy-now orders offered and not yet placed, by login string: identity, itemId, skuId. */
    public final Map<String, JSONObject> pendingBuys = new HashMap<String, JSONObject>();
    /** Cart orders offered and not yet placed, by login string: cartId, identity. */
    public final Map<String, JSONObject> pendingCarts = new HashMap<String, JSONObject>();
    private long nextTid = 1001;
    /** The newest app version: version, size, downloadUrl. */
    public final JSONObject latestVersion = new JSONObject();
    /** News for the background notifications, oldest first: id, message. */
    public final JSONArray news = new JSONArray();
    /** Server-defined forms by action id: title, items, command buttons, actions. */
    public final Map<Integer, JSONObject> forms = new HashMap<Integer, JSONObject>();
    /** Catalogs by catalog id, then by the parent's value: the choices under that value. */
    public final Map<String, Map<String, JSONArray>> catalogs = new HashMap<String, Map<String, JSONArray>>();
    /** Values submitted to the forms, in order; each holds "ActionID" and the values by item name. */
    public final List<JSONObject> submissions = new ArrayList<JSONObject>();
    /** Files uploaded for the forms, by the id the reply gives: "name", "size", "ActionID". */
    public final Map<String, JSONObject> uploads = new LinkedHashMap<String, JSONObject>();
    /** Content to read by id: title, original page's path, pages of HTML. */
    public final Map<Integer, JSONObject> contents = new HashMap<Integer, JSONObject>();
    /** The log in code last sent to each phone number. */
    public final Map<String, String> phoneCodes = new HashMap<String, String>();
    private int nextUid = 1;
    /** Shops by id: name, logoUrl, homepageUid, profileUid, categories (id, name, children). */
    public final Map<Long, JSONObject> weshops = new LinkedHashMap<Long, JSONObject>();
    /**
     * Goods by id: shopId, categoryId, title, picUrls, price {symbol, value}, firstSpecs,
     * secondSpecs, skus (first × second, row by row; null where not sold; each id, stock, price),
     * pictures, info.
     */
    public final Map<Long, JSONObject> goods = new LinkedHashMap<Long, JSONObject>();
    /** Carts by login string: entries itemId, skuId, num. */
    public final Map<String, JSONArray> carts = new HashMap<String, JSONArray>();
    /** Comments by goods id, newest first: commentId, userId, nickname, avatarUrl, time, content, certifyType. */
    public final Map<Long, JSONArray> comments = new HashMap<Long, JSONArray>();
    /** Collected goods ids by login string. */
    public final Map<String, Set<Long>> collections = new HashMap<String, Set<Long>>();
    private long nextCommentId = 1;
    /** Uploaded pictures by id: user (login string), fileName, size. */
    public final Map<Long, JSONObject> pictures = new LinkedHashMap<Long, JSONObject>();
    private long nextPicId = 1;
    /**
     * Users of the community who are not accounts of this server, by uid: uid, nickname, avatarUrl,
     * intro, fans (uids following them) and feed (their entries, newest first, each of a type 1 to 5).
     */
    public final Map<Long, JSONObject> people = new LinkedHashMap<Long, JSONObject>();
    /** Posts by id: uid (author), title, content. */
    public final Map<Long, JSONObject> posts = new LinkedHashMap<Long, JSONObject>();
    /** Messages between users, oldest first: fromUid, toUid, content, time. */
    public final JSONArray messages = new JSONArray();

    public StubServer(int port) throws Exception {
        home = new JSONObject()
                .put("items", new JSONArray()
                        .put(action(1, "商品专区", "/images/32x32/shop.png").put("moduleId", 1))
                        .put(action(2, "新品列表", "/images/32x32/list.png").put("sourceId", "/list/Items.aspx?ListID=1"))
                        .put(action(3, "在线留言", "").put("actionId", 1))
                        .put(action(4, "新品导读", "").put("actionId", 1))
                        .put(action(200010, "微店", "/images/32x32/weshop.png").put("actionParam", "shopId=1"))
                        .put(action(0, "设置", "")))
                .put("groups", new JSONArray()
                        .put(new JSONObject().put("id", 7).put("title", "会员中心").put("items", new JSONArray()
                                .put(action(1, "我的订单", "").put("moduleId", 3)).put(action(1, "我的地址", "").put("moduleId", 4))))
                        .put(new JSONObject().put("id", 8).put("title", "关于我们").put("items", new JSONArray()
                                .put(action(1, "关于我们", "").put("moduleId", 5))))
                        .put(new JSONObject().put("id", 9).put("title", "我的优惠券").put("items", new JSONArray()
                                .put(action(212, "我的优惠券", ""))))
                        .put(new JSONObject().put("id", 11).put("title", "选择地区").put("items", new JSONArray()
                                .put(action(282, "选择地区", "").put("actionParam", "ParentID=1"))))
                        .put(new JSONObject().put("id", 20).put("title", "发现").put("items", new JSONArray()
                                .put(action(20, "图片墙", "").put("actionParam", "ListID=3"))
                                .put(action(21, "动态", "").put("actionParam", "ListID=4"))
                                .put(action(22, "图文", "").put("actionParam", "ListID=4"))
                                .put(action(23, "列表", "").put("actionParam", "ListID=4"))
                                .put(action(24, "摇一摇", ""))))
                        .put(new JSONObject().put("id", 30).put("title", "网页与媒体").put("items", new JSONArray()
                                .put(action(30, "手机网站", ""))
                                .put(action(31, "网页", "").put("sourceId", "/pages/inner.html"))
                                .put(action(32, "看图", "").put("sourceId", "/images/photo1_1.png"))
                                .put(action(33, "视频", "").put("sourceId", "/media/clip.mp4"))))
                        .put(new JSONObject().put("id", 40).put("title", "评论与好友").put("items", new JSONArray()
                                .put(action(220, "商品评论", "").put("actionParam", "&ItemID=1&SourceID=0"))
                                .put(action(222, "评论回复", "").put("actionParam", "&ItemID=1&SourceID=0"))
                                .put(action(254, "好友动态", ""))
                                .put(action(251, "小白", "").put("sourceId", "601"))
                                .put(action(252, "夏天穿什么", "").put("sourceId", "1"))
                                .put(action(240, "私信小白", "").put("actionParam", "toUID=601"))
                                .put(action(200007, "选择照片", ""))))
                        .put(new JSONObject().put("id", 12).put("title", "我的").put("items", new JSONArray().put(action(200008, "我的", ""))))
                        .put(new JSONObject().put("id", 10).put("title", "收货地址").put("items", new JSONArray().put(action(210, "收货地址", ""))))
                        .put(new JSONObject().put("id", 14).put("title", "附近商家").put("items", new JSONArray()
                                .put(action(280, "附近商家", "").put("actionParam", "ParentID=111"))))
                        .put(new JSONObject().put("id", 15).put("title", "网点地图").put("items", new JSONArray()
                                .put(action(25, "网点地图", "").put("actionParam", "ListID=5"))))
                        .put(new JSONObject().put("id", 40).put("title", "精选推荐").put("items", new JSONArray()
                                .put(action(1, "优惠活动", "").put("moduleId", 2))))
                        .put(new JSONObject().put("id", 21).put("title", "购物车").put("items", new JSONArray().put(action(250, "购物车", ""))))
                        .put(new JSONObject().put("id", 16).put("title", "网点地图 (Google)").put("items", new JSONArray()
                                .put(action(26, "网点地图", "").put("actionParam", "ListID=5"))))
                        .put(new JSONObject().put("id", 13).put("title", "手机登录").put("items", new JSONArray().put(action(200011, "手机登录", "")))))
                .put("options", new JSONObject().put("style", 0).put("enabled", true).put("webUrl", ""))
                .put("iconUrl", "")
                .put("hideAccount", false)
                .put("firstUrl", "/pages/agreement.html").put("secondUrl", "/pages/help.html");
        menu = new JSONArray().put(new JSONObject().put("type", 100)).put(new JSONObject().put("type", 101))
                .put(new JSONObject().put("type", 102)).put(new JSONObject().put("type", 105))
                .put(action(1, "优惠活动", "").put("moduleId", 2));
        String[] titles = {"商品专区", "优惠活动", "我的订单", "我的地址", "关于我们"};
        for (int id = 1; id <= titles.length; id++) {
            modulePages.put(id, new JSONObject().put("html", "<html><body><h1>" + titles[id - 1] + "</h1></body></html>"));
        }
        modulePages.get(1).put("html", "<html><body><h1>商品专区</h1><a href=\"tel:4008001234\">客服电话</a> <a href=\"mailto:help@example.com\">邮件</a>"
                + " <a href=\"geo:23.13,113.26\">门店</a> <a href=\"actiongroup:7\">会员中心</a> <a href=\"/files/price.xls\">价格表</a></body></html>");
        JSONObject about = action(1, "关于我们", "").put("moduleId", 5);
        JSONObject newList = action(2, "新品列表", "").put("sourceId", "/list/Items.aspx?ListID=1");
        modulePages.put(2, new JSONObject().put("needLogin", true).put("backgroundColor", 0xFFF5F5F5).put("modules", new JSONArray()
                .put(module(1, "", new JSONObject(), entry("春季上新", "/images/banner1.png", about), entry("满减活动", "/images/banner2.png", about)))
                .put(module(8, "", new JSONObject(), entry("新店开业全场八折", "", about), entry("会员日积分翻倍", "", about)))
                .put(module(2, "最新资讯", new JSONObject().put("decorStyle", 8).put("dividerStyle", 1).put("sizeLevel", 2),
                        entry("品牌故事", "/images/story.png", about).put("subtitle", "<i>三月刊</i>").put("summary", "十年只做一件事"),
                        entry("门店搬迁通知", "", about)))
                .put(module(3, "热门商品", new JSONObject().put("columns", 3).put("style", 1), entry("新品 2", "/images/item2.png", newList),
                        entry("新品 4", "", newList).put("link", new JSONObject().put("type", 2).put("action", newList)
                                .put("target", new JSONObject().put("thumbnail", new JSONObject().put("url", "/images/item4.png"))))))
                .put(module(4, "会员服务", new JSONObject().put("sizeLevel", 1).put("highlightColor", "#FF6F00"),
                        entry("我的订单", "/images/order.png", action(1, "我的订单", "").put("moduleId", 3)).put("subtitle", "查看全部订单")))
                .put(module(5, "", new JSONObject().put("columns", 2).put("style", 2).put("gravity", 1),
                        entry("包邮", "", about).put("highlight", true), entry("七天退换", "", about), entry("正品保证", "", about)))
                .put(module(6, "", new JSONObject(), entry("", "/images/ad1.png", about)))
                .put(module(6, "", new JSONObject(), entry("", "/images/ad2.png", about), entry("", "/images/ad3.png", newList)))
                .put(module(7, "店铺公告", new JSONObject(), entry("", "", null).put("summary", "营业时间 9:00-21:00")))
                .put(module(9, "留言", new JSONObject(), entry("", "", null).put("summary", "请输入您的建议")))
                .put(module(10, "", new JSONObject(), new JSONObject[0]).put("layout", "module_image"))));
        JSONArray entries = new JSONArray();
        for (int i = 1; i <= 25; i++) {
            entries.put(new JSONObject().put("title", "新品 " + i).put("images", new JSONArray().put(i % 2 == 0 ? "/images/item" + i + ".png" : ""))
                    .put("subtitle", new JSONObject().put("html", "<b>¥" + (10 * i) + "</b>"))
                    .put("action", action(1, "新品 " + i, "").put("moduleId", 1)));
        }
        lists.put(1, entries);
        Object[][] tree = {{1, 0, "中国"}, {11, 1, "广东省"}, {12, 1, "浙江省"}, {13, 1, "澳门"}, {111, 11, "广州市"}, {112, 11, "深圳市"}, {121, 12, "杭州市"},
                {1111, 111, "天河区"}, {1112, 111, "越秀区"}, {1121, 112, "南山区"}, {1122, 112, "福田区"}, {1211, 121, "西湖区"}};
        for (Object[] area : tree) {
            areas.put((Integer) area[0], new JSONObject().put("id", area[0]).put("parentId", area[1]).put("name", area[2]));
        }
        JSONArray feeds = new JSONArray();
        JSONArray photos = new JSONArray();
        for (int i = 1; i <= 15; i++) {
            feeds.put(new JSONObject().put("id", i).put("title", "相册 " + i).put("imageUrl", "/images/album" + i + ".png"));
            for (int j = 1; j <= 2; j++) {
                photos.put(new JSONObject().put("title", "相册 " + i + " 图 " + j).put("imageUrl", "/images/photo" + i + "_" + j + ".png")
                        .put("feedId", i).put("category", j));
            }
        }
        listPages.put(3, new JSONObject().put("title", "图片墙").put("feeds", feeds).put("records", photos)
                .put("categories", new JSONArray().put(action(20, "全部相册", "").put("actionParam", "ListID=3").put("iconType", 10))
                        .put(action(20, "风景", "").put("actionParam", "ListID=3&Category=1").put("iconType", 11))
                        .put(action(20, "人物", "").put("actionParam", "ListID=3&Category=2").put("iconType", 11))));
        JSONArray posts = new JSONArray();
        for (int i = 1; i <= 25; i++) {
            posts.put(new JSONObject().put("title", "动态 " + i).put("text", "第 " + i + " 条动态").put("imageUrl", i % 2 == 0 ? "/images/post" + i + ".png" : "")
                    .put("actions", new JSONArray().put(action(1, "动态 " + i, "").put("moduleId", 1))));
        }
        listPages.put(4, new JSONObject().put("title", "动态").put("feeds", new JSONArray()).put("records", posts).put("categories", new JSONArray()));
        shakeRecords.put(new JSONObject().put("title", "五元优惠券").put("imageUrl", "/images/coupon5.png")
                .put("actions", new JSONArray().put(action(1, "优惠活动", "").put("moduleId", 2))));
        shakeRecords.put(new JSONObject().put("title", "新品试用").put("imageUrl", "/images/trial.png")
                .put("actions", new JSONArray().put(action(1, "商品专区", "").put("moduleId", 1))));
        JSONArray places = new JSONArray()
                .put(place("总店", "23.135", "113.325", action(16, "名片", "").put("isDefault", true))
                        .put("detail", new JSONObject().put("location", new JSONObject().put("latitude", "23.135").put("longitude", "113.325")
                                .put("title", "总店").put("imageUrl", "/images/manager.png").put("company", "掌上商城")
                                .put("department", "客户服务部").put("phone", "020-88001000"))))
                .put(place("网上商城", "", "", action(1, "商品专区", "").put("moduleId", 1)))
                .put(place("分店", "23.14", "113.33", action(1, "优惠活动", "").put("moduleId", 2)))
                .put(place("仓库", "23.15", "113.34", action(1, "关于我们", "").put("moduleId", 5)));
        listPages.put(5, new JSONObject().put("title", "网点地图").put("feeds", new JSONArray()).put("records", places).put("categories", new JSONArray()));
        String[] kinds = {"咖啡馆", "书店", "花店", "面包房", "超市"};
        for (int id = 1; id <= 23; id++) {
            shops.put(id, new JSONObject().put("shopId", id).put("name", kinds[id % kinds.length] + " " + id)
                    .put("openHours", id % 4 == 0 ? "" : "09:00-21:00")
                    .put("address", "天河路 " + id + " 号").put("discountType", id % 3 == 0 ? 1 : 0)
                    .put("summary", "第 " + id + " 家店").put("phone", id % 5 == 0 ? "" : "020-8800" + (1000 + id))
                    .put("notice", id % 2 == 0 ? "本周全场九折" : "")
                    .put("areaId", id % 2 == 0 ? 1111 : 1112).put("lat", 23.13 + id * 0.001).put("lng", 113.32 + id * 0.001));
        }
        pages.put("/pages/home.html", "<html><body><a href=\"action:0\">商品专区</a> <a href=\"actiongroup:7\">会员中心</a>"
                + " <a href=\"/files/catalog.pdf\">下载目录</a></body></html>");
        coupons.put(coupon(1, 1, "满100减10", "10", "100").put("hasPeriod", true).put("startDate", "2026-01-01").put("endDate", "2026-12-31"))
                .put(coupon(2, 2, "新人礼包", "0", "0"))
                .put(coupon(3, 3, "现金券", "5", "0").put("privilege", "包邮").put("action", action(1, "商品专区", "").put("moduleId", 1)))
                .put(coupon(4, 1, "好友赠送：满50减5", "5", "50").put("recordId", 101).put("state", "offered").put("statusText", "待接受"));
        receivers.put(new JSONObject().put("id", 1).put("provinceId", 11).put("cityId", 111).put("districtId", 1111)
                .put("address", "体育西路1号").put("fullAddress", "广东省 广州市 天河区 体育西路1号").put("receiverName", "张三")
                .put("mobileNumber", "13800000000").put("postCode", "510000").put("areaCode", "").put("phoneNumber", "").put("phoneExt", "")
                .put("isDefault", true));
        couponCodes.put("WELCOME", coupon(0, 3, "兑换券", "20", "0"));
        htmlSite.put("url", "/html/index.html").put("interactive", true).put("hideToolbarOnTouch", true).put("iconUrl", "/images/splash.png")
                .put("splash", new JSONObject().put("linkType", 0).put("actions", new JSONArray().put(action(1, "商品专区", "").put("moduleId", 1))));
        pages.put("/html/index.html", "<html><head><title>手机网站</title></head><body><a href=\"/html/about.html\">关于</a>"
                + " <button onclick=\"alert('欢迎光临')\">问候</button></body></html>");
        pages.put("/pages/inner.html", "<html><head><title>网页</title></head><body><a href=\"actiongroup:7\">会员中心</a>"
                + " <a href=\"/html/about.html\">关于</a> <a href=\"/files/catalog.pdf\">下载目录</a></body></html>");
        pages.put("/html/about.html", "<html><head><title>关于</title></head><body>关于我们</body></html>");
        latestVersion.put("version", "1.0").put("size", "2.5M").put("downloadUrl", "/files/client.apk");
        forms.put(1, new JSONObject().put("title", "在线留言")
                .put("formItems", new JSONArray()
                        .put(item("Name", "姓名", 0).put("required", true))
                        .put(item("Phone", "电话", 1))
                        .put(item("Province", "省份", 3).put("catalogId", "province").put("value", "gd")
                                .put("options", new JSONArray().put(choice("gd", "广东")).put(choice("zj", "浙江"))))
                        .put(item("City", "城市", 3).put("catalogId", "city").put("parent", "Province"))
                        .put(item("Topics", "关注", 4).put("options", new JSONArray().put(choice("1", "新品")).put(choice("11", "优惠")).put(choice("3", "活动"))))
                        .put(item("Poster", "活动海报", 5).put("sourceId", "/images/poster.png"))
                        .put(item("Photo", "照片", 7))
                        .put(item("File", "附件", 8))
                        .put(item("Content", "留言", 6)))
                .put("commands", new JSONArray().put(action(3, "提交", "").put("actionId", 1)))
                .put("actions", new JSONArray().put(action(3, "留言板", "").put("actionId", 2))));
        forms.put(2, new JSONObject().put("title", "留言板")
                .put("formItems", new JSONArray().put(item("Content", "留言", 6).put("required", true))));
        Map<String, JSONArray> cities = new HashMap<String, JSONArray>();
        cities.put("gd", new JSONArray().put(choice("gz", "广州")).put(choice("sz", "深圳")));
        cities.put("zj", new JSONArray().put(choice("hz", "杭州")).put(choice("nb", "宁波")));
        catalogs.put("city", cities);
        contents.put(1, new JSONObject().put("title", "新品导读").put("orgUrl", "/pages/guide.html")
                .put("pages", new JSONArray()
                        .put("<h2 style=\"color:red\">春季新品</h2><p>第一页：新品上市。</p><img src=\"/images/guide1.png\"/><script>track()</script>")
                        .put("<p>第二页：优惠活动。</p>")));
        pages.put("/pages/guide.html", "<html><body><h1>新品导读</h1></body></html>");
        pages.put("/pages/agreement.html", "<html><body><h1>用户协议</h1></body></html>");
        pages.put("/pages/help.html", "<html><body><h1>帮助</h1></body></html>");
        catalogue();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        pages.put("/pages/shop.html", "<html><body><h1>店铺介绍</h1></body></html>");
        for (JSONObject shop : shops.values()) {
            shop.put("pageUrl", shop.getInt("shopId") % 2 == 0 ? url() + "/pages/shop.html" : "")
                    .put("imageUrl", url() + "/images/shop" + shop.getInt("shopId") + ".png");
        }
    }

    /** An owned coupon; its summary says what it takes off. */
    public static JSONObject coupon(int id, int type, String name, String value, String condition) throws Exception {
        return new JSONObject().put("id", id).put("type", type).put("name", name).put("value", value).put("condition", condition)
                .put("summary", new JSONObject().put("html", type == 1 ? "满" + condition + "元减" + value + "元" : "价值" + value + "元")).put("recordId", 0).put("state", "owned");
    }

    private static JSONObject item(String name, String title, int type) throws Exception {
        return new JSONObject().put("name", name).put("title", title).put("type", type);
    }

    private static JSONObject choice(String value, String text) throws Exception {
        return new JSONObject().put("value", value).put("text", text);
    }

    /** A module of a native page: its kind, title, look and entries. */
    private static JSONObject module(int type, String title, JSONObject config, JSONObject... items) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject item : items) {
            array.put(item);
        }
        return new JSONObject().put("type", type).put("title", title).put("config", config).put("items", array);
    }

    private static JSONObject entry(String title, String imageUrl, JSONObject action) throws Exception {
        JSONObject entry = new JSONObject().put("title", title).put("imageUrl", imageUrl);
        return action == null ? entry : entry.put("link", new JSONObject().put("type", 1).put("action", action));
    }

    private static JSONObject action(int type, String title, String iconUrl) throws Exception {
        return new JSONObject().put("type", type).put("title", title).put("iconUrl", iconUrl).put("keepHistory", true);
    }

    /** A list record at a place on the map ("" for none), opening one action. */
    private static JSONObject place(String title, String latitude, String longitude, JSONObject action) throws Exception {
        return new JSONObject().put("title", title).put("actions", new JSONArray().put(action))
                .put("detail", new JSONObject().put("location", new JSONObject().put("latitude", latitude).put("longitude", longitude).put("title", title)));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = fields(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            synchronized (this) {
                if (path.startsWith("/images/")) {
                    body = image(path);
                    type = "image/png";
                } else if (path.startsWith("/passport/UserRegAuto.")) {
                    body = register(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/passport/UserReg.")) {
                    body = registerUser(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/passport/UserLogin.")) {
                    body = login(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/passport/UserPswEdit.")) {
                    body = changePassword(query, fields(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"))).toString().getBytes("UTF-8");
                } else if (path.startsWith("/passport/UserNameEdit.")) {
                    body = changeUsername(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/login/WsUserLoginSendPhoneCode.")) {
                    body = sendPhoneCode(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/login/WsUserLoginByPhone.")) {
                    body = phoneLogin(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/passport/UserInfo.")) {
                    body = userInfo(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/order/wsordernumber.")) {
                    body = orderCounts(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/user/WsHomePage.")) {
                    body = homePage(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/user/WsFollow.")) {
                    body = follow(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/home/Index.")) {
                    body = home(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/list/Items.")) {
                    body = itemsPage(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/shoploc/wslocations.")) {
                    body = shopPage(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/shoploc/wslocdetails.")) {
                    body = shopDetail(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/shoploc/wscitylist.")) {
                    body = childAreas(query, "cities").toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/shoploc/wsdistricts.")) {
                    body = childAreas(query, "districts").toString().getBytes("UTF-8");
                } else if (path.startsWith("/list/Page.")) {
                    body = listPage(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/shake/Result.")) {
                    body = shake(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/module/Page.")) {
                    body = modulePage(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/user/WsReceiver")) {
                    body = receivers(path.substring("/weshop/user/WsReceiver".length()), query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/coupon/")) {
                    body = coupons(path.substring("/weshop/coupon/".length()), query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/pay/PayGet.")) {
                    body = payGet(query).toString().getBytes("UTF-8");
                } else if (path.matches("/weshop/order/WsOrder(List|Detail|Logistic|Argue|Finish|Step)\\..*")) {
                    body = myOrders(path.substring("/weshop/order/WsOrder".length(), path.lastIndexOf('.')), query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/api/PicUpload.")) {
                    body = upload(exchange, query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/order/WsOrderPayCheck.")) {
                    body = payCheck(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/order/WsShopCart.")) {
                    body = cartList(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/order/WsOrder")) {
                    body = buyNow(path.substring("/weshop/order/WsOrder".length(), path.lastIndexOf('.')), query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/login/WsUserLogout.")) {
                    body = logout(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/home/ActionItems.")) {
                    body = actionItems(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/utility/ImageSource.")) {
                    body = imageSource(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/html/Config.")) {
                    body = new JSONObject(htmlSite.toString()).put("StatusInfo", status(true, "")).toString().getBytes("UTF-8");
                } else if (path.startsWith("/utility/Update.")) {
                    body = update(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/utility/CheckNew.")) {
                    body = checkNew(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/action/Form.")) {
                    body = form(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/action/Catalog.")) {
                    body = catalog(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/action/Upload.")) {
                    body = upload(query, exchange.getRequestBody().readAllBytes()).toString().getBytes("UTF-8");
                } else if (path.startsWith("/action/Submit.")) {
                    body = submit(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/content/Show.")) {
                    body = content(query).toString().getBytes("UTF-8");
                } else if (path.startsWith("/weshop/")) {
                    body = weshop(path.substring(0, path.lastIndexOf('.')), query).toString().getBytes("UTF-8");
                } else if (pages.containsKey(path)) {
                    body = pages.get(path).getBytes("UTF-8");
                    type = "text/html; charset=utf-8";
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JSONObject status(boolean success, String message) throws Exception {
        return new JSONObject().put("success", success).put("message", message);
    }

    /** Creates an account for a device; a request without a device name is refused. */
    private JSONObject register(Map<String, String> query) throws Exception {
        String device = query.get("DevName");
        if (device == null || device.isEmpty()) {
            return new JSONObject().put("StatusInfo", status(false, "缺少设备名"));
        }
        String username = "m" + (10000 + accounts.size());
        String password = UUID.randomUUID().toString().substring(0, 8);
        String loginStr = newAccount(username, password);
        accounts.get(loginStr).put("device", device);
        return new JSONObject().put("StatusInfo", status(true, "注册成功"))
                .put("loginStr", loginStr).put("username", username).put("password", password);
    }

    /** Adds an account and gives its login string. */
    private String newAccount(String username, String password) throws Exception {
        String loginStr = UUID.randomUUID().toString().replace("-", "");
        int uid = nextUid++;
        accounts.put(loginStr, new JSONObject().put("uid", uid).put("username", username).put("password", password)
                .put("nickname", username).put("avatarUrl", "/images/avatar" + uid + ".png")
                .put("orders", new JSONArray()).put("feed", new JSONArray()).put("goods", new JSONArray()).put("fans", new JSONArray()));
        return loginStr;
    }

    /** The login string of the account whose field holds this value, or null. */
    private String findUser(String key, String value) {
        for (Map.Entry<String, JSONObject> account : accounts.entrySet()) {
            if (value != null && value.equals(account.getValue().optString(key))) {
                return account.getKey();
            }
        }
        return null;
    }

    private static JSONObject user(JSONObject account) throws Exception {
        return new JSONObject().put("uid", account.optInt("uid")).put("username", account.optString("username"))
                .put("nickname", account.optString("nickname")).put("avatarUrl", account.optString("avatarUrl"));
    }

    /** Registers an account with a chosen user name and password and logs it in. */
    private JSONObject registerUser(Map<String, String> query) throws Exception {
        String username = query.get("u");
        if (username == null || username.isEmpty() || query.get("p") == null || query.get("p").isEmpty()) {
            return new JSONObject().put("StatusInfo", status(false, "请填写用户名和密码"));
        }
        if (findUser("username", username) != null) {
            return new JSONObject().put("StatusInfo", status(false, "用户名已存在"));
        }
        String loginStr = newAccount(username, query.get("p"));
        return new JSONObject().put("StatusInfo", status(true, "注册成功")).put("loginStr", loginStr).put("username", username);
    }

    /** Logs in with a user name and password. */
    private JSONObject login(Map<String, String> query) throws Exception {
        String loginStr = findUser("username", query.get("u"));
        if (loginStr == null || !accounts.get(loginStr).optString("password").equals(query.get("p"))) {
            return new JSONObject().put("StatusInfo", status(false, "用户名或密码错误"));
        }
        accounts.get(loginStr).put("loggedIn", true);
        return new JSONObject().put("StatusInfo", status(true, "登录成功")).put("loginStr", loginStr);
    }

    /** The fields of a query, or of a form posted in the request body. */
    private static Map<String, String> fields(String raw) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** Changes the password of the logged in account; the old one must match. Both come in the body. */
    private JSONObject changePassword(Map<String, String> query, Map<String, String> form) throws Exception {
        JSONObject account = accounts.get(query.get("LoginStr"));
        if (account == null) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        if (!account.optString("password").equals(form.get("OldPassWord"))) {
            return new JSONObject().put("StatusInfo", status(false, "原密码错误"));
        }
        if (form.get("NewPassWord") == null || form.get("NewPassWord").isEmpty()) {
            return new JSONObject().put("StatusInfo", status(false, "新密码不能为空"));
        }
        account.put("password", form.get("NewPassWord"));
        return new JSONObject().put("StatusInfo", status(true, "密码已修改"));
    }

    /** Changes the user name of the logged in account; the old one must match, the new one be free. */
    private JSONObject changeUsername(Map<String, String> query) throws Exception {
        JSONObject account = accounts.get(query.get("LoginStr"));
        String name = query.get("NewUserName");
        if (account == null) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        if (!account.optString("username").equals(query.get("OldUserName"))) {
            return new JSONObject().put("StatusInfo", status(false, "原用户名错误"));
        }
        if (name == null || name.isEmpty() || findUser("username", name) != null) {
            return new JSONObject().put("StatusInfo", status(false, "新用户名不可用"));
        }
        account.put("username", name);
        return new JSONObject().put("StatusInfo", status(true, "用户名已修改"));
    }

    /** The "my" page of the logged in account: the user, and the items it shared as a section. */
    private JSONObject userInfo(Map<String, String> query) throws Exception {
        JSONObject account = accounts.get(query.get("LoginStr"));
        if (account == null) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        JSONArray shared = new JSONArray();
        JSONArray feed = account.optJSONArray("feed");
        for (int i = 0; feed != null && i < feed.length(); i++) {
            if (feed.getJSONObject(i).optInt("type") == 3) {
                shared.put(feed.getJSONObject(i));
            }
        }
        JSONObject reply = new JSONObject().put("StatusInfo", status(true, "")).put("user", user(account))
                .put("hideAccount", home.optBoolean("hideAccount") ? "1" : "0");
        return shared.length() == 0 ? reply : reply.put("section", new JSONObject().put("title", "我的分享").put("data", shared));
    }

    /** A user's homepage, by "hpUid" or else the logged in user's own: fans, feed and goods. */
    private JSONObject homePage(Map<String, String> query) throws Exception {
        JSONObject viewer = accounts.get(query.get("LoginStr"));
        JSONObject account = query.containsKey("hpUid") ? person(number(query.get("hpUid"))) : viewer;
        if (account == null) {
            return new JSONObject().put("StatusInfo", status(false, "用户不存在"));
        }
        JSONArray fans = account.getJSONArray("fans");
        boolean followed = viewer != null && indexOf(fans, viewer.optInt("uid")) >= 0;
        return new JSONObject().put("StatusInfo", status(true, "")).put("user", user(account)).put("notice", account.optString("notice"))
                .put("fansCount", fans.length()).put("followed", followed)
                .put("followAction", new JSONObject().put("actionParam", "uid=" + account.optInt("uid") + "&op=" + (followed ? "unfollow" : "follow")))
                .put("feed", account.getJSONArray("feed")).put("goods", account.getJSONArray("goods"));
    }

    /** The logged in account follows ("op=follow") or unfollows a user; the reply holds both next actions. */
    private JSONObject follow(Map<String, String> query) throws Exception {
        JSONObject viewer = accounts.get(query.get("LoginStr"));
        JSONObject account = person(number(query.get("uid")));
        if (viewer == null || account == null || viewer == account) {
            return new JSONObject().put("StatusInfo", status(false, viewer == null ? "请先登录" : account == null ? "用户不存在" : "不能关注自己"));
        }
        JSONArray fans = account.getJSONArray("fans");
        int index = indexOf(fans, viewer.optInt("uid"));
        boolean follow = "follow".equals(query.get("op"));
        if (follow && index < 0) {
            fans.put(viewer.optInt("uid"));
        } else if (!follow && index >= 0) {
            fans.remove(index);
        }
        String uid = "uid=" + account.optInt("uid");
        return new JSONObject().put("StatusInfo", status(true, follow ? "已关注" : "已取消关注"))
                .put("collectAction", new JSONObject().put("actionParam", uid + "&op=follow"))
                .put("cancelAction", new JSONObject().put("actionParam", uid + "&op=unfollow"));
    }

    private static int indexOf(JSONArray array, int value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optInt(i) == value) {
                return i;
            }
        }
        return -1;
    }

    /** How many orders of the logged in account wait in each state. */
    private JSONObject orderCounts(Map<String, String> query) throws Exception {
        JSONObject account = accounts.get(query.get("LoginStr"));
        if (account == null) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        JSONObject reply = new JSONObject().put("StatusInfo", status(true, ""));
        for (String state : new String[] {"pendingPayment", "pendingShipment", "pendingReceipt", "pendingReview", "refund"}) {
            reply.put(state, 0);
        }
        JSONArray orders = account.optJSONArray("orders");
        for (int i = 0; orders != null && i < orders.length(); i++) {
            String state = orders.getJSONObject(i).optString("status");
            reply.put(state, reply.optInt(state) + 1);
        }
        for (int i = 0; i < this.orders.length(); i++) {
            if (this.orders.getJSONObject(i).getString("user").equals(query.get("LoginStr"))) {
                String state = orderStatus(this.orders.getJSONObject(i));
                reply.put(state, reply.optInt(state) + 1);
            }
        }
        return reply;
    }

    /** Keeps a new six-digit code for an eleven-digit phone number; a real server would text it. */
    private JSONObject sendPhoneCode(Map<String, String> query) throws Exception {
        String phone = query.get("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return new JSONObject().put("StatusInfo", status(false, "手机号码格式错误"));
        }
        phoneCodes.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return new JSONObject().put("StatusInfo", status(true, "验证码已发送"));
    }

    /** Logs in with a phone number and its code; a phone seen the first time gets an account. */
    private JSONObject phoneLogin(Map<String, String> query) throws Exception {
        String phone = query.get("phone");
        if (phone == null || query.get("code") == null || !query.get("code").equals(phoneCodes.get(phone))) {
            return new JSONObject().put("StatusInfo", status(false, "验证码错误"));
        }
        phoneCodes.remove(phone);
        String loginStr = findUser("phone", phone);
        if (loginStr == null) {
            loginStr = newAccount("p" + phone, UUID.randomUUID().toString().substring(0, 8));
            accounts.get(loginStr).put("phone", phone);
        }
        return new JSONObject().put("StatusInfo", status(true, "登录成功")).put("user", user(accounts.get(loginStr)).put("loginStr", loginStr));
    }

    /** The home, for a known account only. */
    private JSONObject home(Map<String, String> query) throws Exception {
        if (!accounts.containsKey(query.get("LoginStr"))) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        return new JSONObject(home.toString()).put("StatusInfo", status(true, ""));
    }

    /** One page of a list. */
    private JSONObject itemsPage(Map<String, String> query) throws Exception {
        JSONArray list = lists.get(Integer.valueOf(query.get("ListID")));
        if (list == null) {
            return new JSONObject().put("StatusInfo", status(false, "列表不存在"));
        }
        int page = Integer.parseInt(query.get("Page"));
        int size = Integer.parseInt(query.get("PageSize"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(list.length(), page * size); i++) {
            items.put(list.get(i));
        }
        int pageCount = Math.max(1, (list.length() + size - 1) / size);
        return new JSONObject().put("StatusInfo", status(true, "")).put("items", items)
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", pageCount));
    }

    /**
     * A page of the shops in the area "AreaID" (0: all) whose name or address holds "Keyword",
     * nearest to "Location" ("lat,lng") first when the device sent one.
     */
    private JSONObject shopPage(Map<String, String> query) throws Exception {
        int area = Integer.parseInt(query.get("AreaID"));
        String keyword = query.get("Keyword") == null ? "" : query.get("Keyword");
        java.util.List<JSONObject> found = new java.util.ArrayList<JSONObject>();
        for (JSONObject shop : shops.values()) {
            if ((area == 0 || shop.getInt("areaId") == area)
                    && (shop.getString("name").contains(keyword) || shop.getString("address").contains(keyword))) {
                found.add(shop);
            }
        }
        String location = query.get("Location");
        if (location != null && location.contains(",")) {
            final double lat = Double.parseDouble(location.split(",")[0]);
            final double lng = Double.parseDouble(location.split(",")[1]);
            found.sort(java.util.Comparator.comparingDouble(shop -> Math.hypot(shop.optDouble("lat") - lat, shop.optDouble("lng") - lng)));
        }
        int page = Integer.parseInt(query.get("Page"));
        int size = Integer.parseInt(query.get("PageSize"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            items.put(found.get(i));
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("shops", items).put("title", "附近商家 (" + found.size() + ")")
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (found.size() + size - 1) / size)));
    }

    /** One shop location by "locId". */
    private JSONObject shopDetail(Map<String, String> query) throws Exception {
        JSONObject shop = shops.get(Integer.valueOf(query.get("locId")));
        if (shop == null) {
            return new JSONObject().put("StatusInfo", status(false, "商家不存在"));
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("detail", shop);
    }

    /** The areas under the area "ParentID", under the given key; an unknown area is refused. */
    private JSONObject childAreas(Map<String, String> query, String key) throws Exception {
        int parent = Integer.parseInt(query.get("ParentID"));
        if (!areas.containsKey(parent)) {
            return new JSONObject().put("StatusInfo", status(false, "地区不存在"));
        }
        JSONArray children = new JSONArray();
        for (JSONObject area : areas.values()) {
            if (area.getInt("parentId") == parent) {
                children.put(new JSONObject().put("id", area.get("id")).put("name", area.get("name")));
            }
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put(key, children);
    }

    /**
     * One page of a list page: the records of the feed in FilterID, or of the category in
     * Category; without either, the feeds when the list has any, else all records. A page size of
     * 0 means 12.
     */
    private JSONObject listPage(Map<String, String> query) throws Exception {
        JSONObject list = query.get("ListID") == null ? null : listPages.get(Integer.valueOf(query.get("ListID")));
        if (list == null) {
            return new JSONObject().put("StatusInfo", status(false, "列表不存在")
                    .put("actions", new JSONArray().put(action(1, "商品专区", "").put("moduleId", 1))));
        }
        String filter = query.get("FilterID");
        String category = query.get("Category");
        boolean showFeeds = filter == null && category == null && list.getJSONArray("feeds").length() > 0;
        JSONArray all = list.getJSONArray(showFeeds ? "feeds" : "records");
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if ((filter == null || filter.equals(entry.optString("feedId"))) && (category == null || category.equals(entry.optString("category")))) {
                chosen.put(entry);
            }
        }
        int page = Integer.parseInt(query.get("Page"));
        int size = Integer.parseInt(query.get("PageSize"));
        size = size > 0 ? size : 12;
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(chosen.length(), page * size); i++) {
            items.put(chosen.get(i));
        }
        return new JSONObject().put("StatusInfo", status(true, ""))
                .put("header", new JSONObject().put("title", list.getString("title")).put("actions", list.getJSONArray("categories")))
                .put(showFeeds ? "feeds" : "records", items)
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (chosen.length() + size - 1) / size)));
    }

    /** A shake of a known account finds the next of the shake records. */
    private JSONObject shake(Map<String, String> query) throws Exception {
        String login = query.get("LoginStr");
        if (!accounts.containsKey(login) || shakeRecords.length() == 0) {
            return new JSONObject().put("StatusInfo", status(false, "什么也没摇到"));
        }
        int count = shakes.containsKey(login) ? shakes.get(login) : 0;
        shakes.put(login, count + 1);
        return new JSONObject().put("StatusInfo", status(true, ""))
                .put("records", new JSONArray().put(shakeRecords.get(count % shakeRecords.length())));
    }

    /** A module page by its id. */
    private JSONObject modulePage(Map<String, String> query) throws Exception {
        JSONObject page = modulePages.get(Integer.valueOf(query.get("ModuleID")));
        if (page == null) {
            return new JSONObject().put("StatusInfo", status(false, "页面不存在").put("noRetry", true));
        }
        if (page.optBoolean("needLogin") && !accounts.containsKey(query.get("LoginStr"))) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录").put("actions", new JSONArray()
                    .put(action(1, "关于我们", "").put("moduleId", 5))));
        }
        return new JSONObject(page.toString()).put("StatusInfo", status(true, "")).put("menu", menu);
    }

    /** Receiver addresses: list, add and update, for a known account. */
    private JSONObject receivers(String name, Map<String, String> query) throws Exception {
        if (!accounts.containsKey(query.get("LoginStr"))) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        if (name.startsWith("List.")) {
            return new JSONObject().put("StatusInfo", status(true, "")).put("items", receivers);
        }
        JSONObject receiver = null;
        int id = 1;
        for (int i = 0; i < receivers.length(); i++) {
            id = Math.max(id, receivers.getJSONObject(i).getInt("id") + 1);
            if (String.valueOf(receivers.getJSONObject(i).getInt("id")).equals(query.get("ReceiverID"))) {
                receiver = receivers.getJSONObject(i);
            }
        }
        boolean add = name.startsWith("Add.");
        if (!add && (!name.startsWith("Update.") || receiver == null)) {
            return new JSONObject().put("StatusInfo", status(false, "收货地址不存在"));
        }
        String[] levels = {query.get("Province"), query.get("City"), query.get("District")};
        StringBuilder full = new StringBuilder();
        int parent = 1;
        for (String level : levels) {
            JSONObject area = level == null ? null : areas.get(Integer.valueOf(level));
            if (area == null || area.getInt("parentId") != parent) {
                return new JSONObject().put("StatusInfo", status(false, "请选择省、市、区"));
            }
            parent = area.getInt("id");
            full.append(area.getString("name")).append(' ');
        }
        for (String field : new String[] {"address", "receiverName", "mobileNumber", "postCode"}) {
            if (query.get(field) == null || query.get(field).trim().isEmpty()) {
                return new JSONObject().put("StatusInfo", status(false, "请填写完整的收货信息"));
            }
        }
        if (add) {
            receiver = new JSONObject().put("id", id);
            receivers.put(receiver);
        }
        receiver.put("provinceId", Integer.valueOf(levels[0])).put("cityId", Integer.valueOf(levels[1])).put("districtId", Integer.valueOf(levels[2]))
                .put("fullAddress", full + query.get("address"));
        for (String field : new String[] {"address", "receiverName", "mobileNumber", "postCode", "areaCode", "phoneNumber", "phoneExt"}) {
            receiver.put(field, query.get(field) == null ? "" : query.get(field));
        }
        boolean isDefault = "true".equals(query.get("IsDefault")) || receivers.length() == 1;
        for (int i = 0; isDefault && i < receivers.length(); i++) {
            receivers.getJSONObject(i).put("isDefault", false);
        }
        receiver.put("isDefault", isDefault);
        return new JSONObject().put("StatusInfo", status(true, add ? "添加成功" : "修改成功")).put("receiverId", receiver.getInt("id"));
    }

    /** The coupon endpoints, all for a known account. */
    private JSONObject coupons(String name, Map<String, String> query) throws Exception {
        if (!accounts.containsKey(query.get("LoginStr"))) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        if (name.startsWith("wsusercouponlist.")) {
            JSONArray listed = new JSONArray();
            for (int i = 0; i < coupons.length(); i++) {
                if (!"rejected".equals(coupons.getJSONObject(i).optString("state"))) {
                    listed.put(coupons.get(i));
                }
            }
            JSONObject reply = new JSONObject().put("StatusInfo", status(true, ""));
            if (query.get("CurrentPage") == null) {
                return reply.put("coupons", listed);
            }
            int page = Integer.parseInt(query.get("CurrentPage"));
            int size = Integer.parseInt(query.get("PageSize"));
            JSONArray items = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(listed.length(), page * size); i++) {
                items.put(listed.get(i));
            }
            return reply.put("coupons", items).put("pageInfo", new JSONObject().put("currentPage", page)
                    .put("pageCount", Math.max(1, (listed.length() + size - 1) / size)));
        }
        if (name.startsWith("WsAcceptCoupon.") || name.startsWith("WsRejectCoupon.")) {
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject offer = coupons.getJSONObject(i);
                if ("offered".equals(offer.optString("state")) && String.valueOf(offer.optInt("recordId")).equals(query.get("logId"))) {
                    boolean accept = name.startsWith("WsAcceptCoupon.");
                    offer.put("state", accept ? "owned" : "rejected").put("recordId", 0).put("statusText", accept ? "" : "已拒绝");
                    return new JSONObject().put("StatusInfo", status(true, accept ? "已接受" : "已拒绝"));
                }
            }
            return new JSONObject().put("StatusInfo", status(false, "没有这张待接受的优惠券"));
        }
        if (name.startsWith("WsDrawCoupon.")) {
            JSONObject given = couponCodes.remove(query.get("key"));
            if (given == null) {
                return new JSONObject().put("StatusInfo", status(false, "兑换码无效或已使用"));
            }
            int id = 1;
            for (int i = 0; i < coupons.length(); i++) {
                id = Math.max(id, coupons.getJSONObject(i).optInt("id") + 1);
            }
            JSONObject coupon = new JSONObject(given.toString()).put("id", id);
            coupons.put(coupon);
            return new JSONObject().put("StatusInfo", status(true, "兑换成功")).put("coupon", coupon);
        }
        return new JSONObject().put("StatusInfo", status(false, "未知的请求"));
    }

    /** The account's orders named by "TID", "TIDs" (comma separated) or "SourceID". */
    private JSONArray namedOrders(Map<String, String> query) throws Exception {
        String names = "," + query.getOrDefault("TID", "") + "," + query.getOrDefault("TIDs", "") + "," + query.getOrDefault("SourceID", "") + ",";
        JSONArray named = new JSONArray();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getString("user").equals(query.get("LoginStr")) && names.contains("," + order.getLong("tid") + ",")) {
                named.put(order);
            }
        }
        return named;
    }

    /** The text that the payment SDK is handed for the unpaid orders named, and the key its answer is checked with. */
    private JSONObject payGet(Map<String, String> query) throws Exception {
        JSONArray named = namedOrders(query);
        StringBuilder tids = new StringBuilder();
        double total = 0;
        for (int i = 0; i < named.length(); i++) {
            if (!named.getJSONObject(i).optBoolean("paid")) {
                tids.append(tids.length() > 0 ? "," : "").append(named.getJSONObject(i).getLong("tid"));
                total += named.getJSONObject(i).getDouble("total");
            }
        }
        if (tids.length() == 0) {
            return new JSONObject().put("StatusInfo", status(false, named.length() == 0 ? "订单不存在" : "订单已付款"));
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("verifyKey", "")
                .put("orderInfo", "out_trade_no=\"" + tids + "\"&payment_type=\"" + query.get("PayType") + "\"&total_fee=\"" + String.format("%.2f", total) + "\"");
    }

    /** Whether all the orders named are paid. */
    private JSONObject payCheck(Map<String, String> query) throws Exception {
        JSONArray named = namedOrders(query);
        boolean paid = named.length() > 0;
        for (int i = 0; i < named.length(); i++) {
            paid &= named.getJSONObject(i).optBoolean("paid");
        }
        return new JSONObject().put("StatusInfo", status(named.length() > 0, named.length() > 0 ? "" : "订单不存在")).put("paid", paid);
    }

    /** A group of the home's actions by its id. */
    private JSONObject actionItems(Map<String, String> query) throws Exception {
        JSONArray groups = home.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (String.valueOf(groups.getJSONObject(i).getInt("id")).equals(query.get("GroupID"))) {
                return new JSONObject().put("StatusInfo", status(true, "")).put("group", groups.getJSONObject(i));
            }
        }
        return new JSONObject().put("StatusInfo", status(false, "分组不存在"));
    }

    /** The SKU of the goods with the id; null when there is none (goods without specs, or -1). */
    private static JSONObject sku(JSONObject item, long skuId) throws Exception {
        JSONArray skus = item.getJSONArray("skus");
        for (int i = 0; i < skus.length(); i++) {
            if (!skus.isNull(i) && skus.getJSONObject(i).getLong("id") == skuId) {
                return skus.getJSONObject(i);
            }
        }
        return null;
    }

    /** The specs of a SKU, "白色 M": its place among first × second specs, row by row. */
    private static String spec(JSONObject item, long skuId) throws Exception {
        JSONArray skus = item.getJSONArray("skus"), first = item.getJSONArray("firstSpecs"), second = item.getJSONArray("secondSpecs");
        for (int i = 0; i < skus.length(); i++) {
            if (!skus.isNull(i) && skus.getJSONObject(i).getLong("id") == skuId) {
                return second.length() == 0 ? first.getString(i) : first.getString(i / second.length()) + " " + second.getString(i % second.length());
            }
        }
        return "";
    }

    private static double price(JSONObject item, JSONObject sku) throws Exception {
        return Double.parseDouble(sku != null ? sku.getString("price") : item.getJSONObject("price").getString("value"));
    }

    private static int stock(JSONObject sku) throws Exception {
        return sku != null ? sku.getInt("stock") : 99;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private JSONObject receiver(long id) throws Exception {
        for (int i = 0; i < receivers.length(); i++) {
            if (receivers.getJSONObject(i).getLong("id") == id || id == 0 && receivers.getJSONObject(i).optBoolean("isDefault")) {
                return receivers.getJSONObject(i);
            }
        }
        return null;
    }

    /** Shipping of one shop's order: free from 199, else 8 within Guangdong (province 11) and 12 beyond. */
    private static double shipping(JSONObject receiver, double goodsTotal) throws Exception {
        return receiver == null || goodsTotal >= 199 ? 0 : receiver.getInt("provinceId") == 11 ? 8 : 12;
    }

    /** Whether an owned coupon may be used on goods of this total: cash, or spend above its threshold. */
    private static boolean usable(JSONObject coupon, double goodsTotal) throws Exception {
        return "owned".equals(coupon.optString("state")) && (coupon.getInt("type") == 3
                || coupon.getInt("type") == 1 && goodsTotal > Double.parseDouble(coupon.getString("condition")));
    }

    /** The usable coupon that takes most off; null when none does. */
    private JSONObject bestCoupon(double goodsTotal) throws Exception {
        JSONObject best = null;
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (usable(coupon, goodsTotal) && (best == null || coupon.getDouble("value") > best.getDouble("value"))) {
                best = coupon;
            }
        }
        return best;
    }

    /** Coupons and shipping of an order: how many coupons fit and the best one's amount, and the fee. */
    private JSONObject quote(JSONObject reply, double goodsTotal, JSONObject receiver) throws Exception {
        int count = 0;
        for (int i = 0; i < coupons.length(); i++) {
            count += usable(coupons.getJSONObject(i), goodsTotal) ? 1 : 0;
        }
        JSONObject best = bestCoupon(goodsTotal);
        JSONObject amount = new JSONObject().put("value", best == null ? "0" : best.getString("value"));
        return reply.put("couponInfo", new JSONObject().put("count", count).put("discount", amount).put("coupon", amount))
                .put("shippingInfo", new JSONObject().put("fee", new JSONObject().put("value", money(shipping(receiver, goodsTotal)))))
                .put("discount", new JSONObject().put("coupon", new JSONObject().put("value", "0")));
    }

    /** Buy now: the order offered (Confirm), its coupons and shipping again (CouponApply), the order placed (Submit). */
    private JSONObject buyNow(String name, Map<String, String> query) throws Exception {
        String user = query.get("LoginStr");
        if (!accounts.containsKey(user)) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        if (name.startsWith("Cart")) {
            return cartOrder(name, user, query);
        }
        JSONObject pending = name.equals("Confirm") ? new JSONObject().put("itemId", number(query.get("ItemID"))).put("skuId", number(query.get("SkuID")))
                : pendingBuys.get(user);
        JSONObject item = pending == null ? null : goods.get(pending.getLong("itemId"));
        if (item == null) {
            return new JSONObject().put("StatusInfo", status(false, pending == null ? "订单已失效，请重新购买" : "商品不存在"));
        }
        JSONObject sku = sku(item, pending.getLong("skuId"));
        if (item.getJSONArray("skus").length() > 0 && sku == null) {
            return new JSONObject().put("StatusInfo", status(false, "请选择规格"));
        }
        int count = (int) number(query.get("BuyCount"));
        if (count < 1 || count > stock(sku)) {
            return new JSONObject().put("StatusInfo", status(false, count < 1 ? "数量有误" : "库存不足，仅剩" + stock(sku) + "件"));
        }
        double goodsTotal = price(item, sku) * count;
        JSONObject shop = weshops.get(item.getLong("shopId"));
        if (name.equals("Confirm")) {
            pendingBuys.put(user, pending.put("identity", UUID.randomUUID().toString().replace("-", "")));
            JSONArray offered = new JSONArray().put(new JSONObject().put("type", 0));
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject coupon = coupons.getJSONObject(i);
                if ("owned".equals(coupon.optString("state")) && (coupon.getInt("type") == 1 || coupon.getInt("type") == 3)) {
                    offered.put(new JSONObject().put("type", coupon.getInt("type")).put("couponId", coupon.getInt("id"))
                            .put("amount", new JSONObject().put("value", coupon.getString("value"))).put("threshold", new JSONObject().put("value", coupon.getString("condition"))));
                }
            }
            JSONObject receiver = receiver(0);
            return quote(new JSONObject().put("StatusInfo", status(true, "")).put("orderIdentity", pending.getString("identity"))
                    .put("hasAddress", receivers.length() > 0).put("receiver", receiver == null ? JSONObject.NULL : receiver)
                    .put("receivers", new JSONArray().put(new JSONObject().put("uid", shop.getLong("homepageUid")).put("payUid", shop.getLong("profileUid"))))
                    .put("coupons", offered).put("deliverType", "express")
                    .put("selected", new JSONObject().put("itemId", pending.getLong("itemId")).put("skuId", pending.getLong("skuId")).put("sellerId", item.getLong("shopId"))
                            .put("title", item.getString("title")).put("spec", spec(item, pending.getLong("skuId")))
                            .put("price", new JSONObject().put("value", money(price(item, sku)))).put("quantity", count).put("maxQuantity", stock(sku))), goodsTotal, receiver);
        }
        JSONObject receiver = receiver(number(query.getOrDefault("ReceiverID", query.get("ReceiverId"))));
        if (receiver == null) {
            return new JSONObject().put("StatusInfo", status(false, "请填写收货地址！"));
        }
        if (name.equals("CouponApply")) {
            return quote(new JSONObject().put("StatusInfo", status(true, "")), goodsTotal, receiver);
        }
        if (!name.equals("Submit") || !pending.getString("identity").equals(query.get("OrderIdentity"))) {
            return new JSONObject().put("StatusInfo", status(false, "订单已失效，请重新购买"));
        }
        JSONObject coupon = bestCoupon(goodsTotal);
        for (int i = 0; query.containsKey("couponId") && i < coupons.length(); i++) {
            if (String.valueOf(coupons.getJSONObject(i).getInt("id")).equals(query.get("couponId"))) {
                coupon = usable(coupons.getJSONObject(i), goodsTotal) ? coupons.getJSONObject(i) : null;
            }
        }
        JSONObject line = new JSONObject().put("itemId", pending.getLong("itemId")).put("skuId", pending.getLong("skuId")).put("title", item.getString("title"))
                .put("spec", spec(item, pending.getLong("skuId"))).put("price", price(item, sku)).put("num", count);
        JSONObject order = placeOrder(user, item.getLong("shopId"), new JSONArray().put(line), receiver, query.getOrDefault("BuyComment", ""), coupon);
        if (sku != null) {
            sku.put("stock", sku.getInt("stock") - count);
        }
        pendingBuys.remove(user);
        return new JSONObject().put("StatusInfo", status(true, "")).put("tid", order.getLong("tid"))
                .put("needPay", order.getDouble("total") > 0).put("payTypes", new JSONArray().put(1));
    }

    /** The user's cart by shop, in the order of the shops: shopId, name, logoUrl, items (itemId, skuId, title, spec, price, num, stock), count, goodsTotal. */
    private JSONArray cartShops(String user) throws Exception {
        JSONArray cart = carts.getOrDefault(user, new JSONArray());
        JSONArray result = new JSONArray();
        for (Map.Entry<Long, JSONObject> shop : weshops.entrySet()) {
            JSONArray lines = new JSONArray();
            int count = 0;
            double total = 0;
            for (int i = 0; i < cart.length(); i++) {
                JSONObject entry = cart.getJSONObject(i);
                JSONObject item = goods.get(entry.getLong("itemId"));
                if (item != null && item.getLong("shopId") == shop.getKey()) {
                    JSONObject sku = sku(item, entry.getLong("skuId"));
                    lines.put(new JSONObject().put("itemId", entry.getLong("itemId")).put("skuId", entry.getLong("skuId")).put("title", item.getString("title"))
                            .put("spec", spec(item, entry.getLong("skuId"))).put("price", price(item, sku)).put("num", entry.getInt("num")).put("stock", stock(sku)));
                    count += entry.getInt("num");
                    total += price(item, sku) * entry.getInt("num");
                }
            }
            if (lines.length() > 0) {
                result.put(new JSONObject().put("shopId", shop.getKey()).put("name", shop.getValue().getString("name")).put("logoUrl", shop.getValue().getString("logoUrl"))
                        .put("items", lines).put("count", count).put("goodsTotal", total));
            }
        }
        return result;
    }

    /** A shop's shipping quote: free (mode 0) from 199, charged (mode 1) below, none (-1) without a receiver. */
    private static JSONObject freightQuote(long shopId, JSONObject receiver, double goodsTotal) throws Exception {
        double fee = shipping(receiver, goodsTotal);
        JSONObject quote = receiver == null ? new JSONObject().put("mode", -1).put("title", "请选择收货地址")
                : fee == 0 ? new JSONObject().put("mode", 0).put("title", "满199包邮")
                : new JSONObject().put("mode", 1).put("title", "运费").put("price", new JSONObject().put("value", money(fee)));
        return new JSONObject().put("type", shopId).put("quote", quote);
    }

    /** The cart: its shops with counts and totals. */
    private JSONObject cartList(Map<String, String> query) throws Exception {
        if (!accounts.containsKey(query.get("LoginStr"))) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        JSONArray list = cartShops(query.get("LoginStr"));
        int count = 0;
        double total = 0;
        for (int i = 0; i < list.length(); i++) {
            count += list.getJSONObject(i).getInt("count");
            total += list.getJSONObject(i).getDouble("goodsTotal");
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("shops", list).put("count", count).put("goodsTotal", total);
    }

    /** The cart order: offered (Cart), its shipping to a receiver (CartYunfeiCalculator), placed one order a shop (CartSubmit). */
    private JSONObject cartOrder(String name, String user, Map<String, String> query) throws Exception {
        JSONArray list = cartShops(user);
        if (list.length() == 0) {
            return new JSONObject().put("StatusInfo", status(false, "购物车是空的"));
        }
        JSONObject pending = pendingCarts.get(user);
        if (name.equals("Cart")) {
            pending = new JSONObject().put("cartId", UUID.randomUUID().toString().replace("-", "")).put("identity", UUID.randomUUID().toString().replace("-", ""));
            pendingCarts.put(user, pending);
            JSONObject receiver = receiver(0);
            for (int i = 0; i < list.length(); i++) {
                JSONObject shop = list.getJSONObject(i);
                double total = shop.getDouble("goodsTotal");
                JSONArray usable = new JSONArray();
                for (int j = 0; j < coupons.length(); j++) {
                    JSONObject coupon = coupons.getJSONObject(j);
                    if (usable(coupon, total)) {
                        usable.put(new JSONObject().put("couponId", coupon.getInt("id")).put("label", coupon.getString("name")).put("value", coupon.getDouble("value")));
                    }
                }
                JSONObject best = bestCoupon(total);
                shop.put("coupons", usable).put("couponId", best == null ? -1 : best.getInt("id")).put("freight", freightQuote(shop.getLong("shopId"), receiver, total));
            }
            return new JSONObject().put("StatusInfo", status(true, "")).put("cartId", pending.getString("cartId")).put("orderIdentity", pending.getString("identity"))
                    .put("hasReceiver", receivers.length() > 0).put("receiver", receiver == null ? JSONObject.NULL : receiver)
                    .put("addressAction", new JSONObject().put("type", 211).put("title", "新增收货地址")).put("currency", "¥").put("shops", list);
        }
        if (pending == null || !pending.getString("cartId").equals(query.getOrDefault("cartId", query.get("CartID")))) {
            return new JSONObject().put("StatusInfo", status(false, "订单已失效，请重新结算"));
        }
        JSONObject receiver = receiver(number(query.getOrDefault("receiverId", query.get("ReceiverId"))));
        if (receiver == null) {
            return new JSONObject().put("StatusInfo", status(false, "请填写收货地址！"));
        }
        if (name.equals("CartYunfeiCalculator")) {
            JSONArray quotes = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                quotes.put(freightQuote(list.getJSONObject(i).getLong("shopId"), receiver, list.getJSONObject(i).getDouble("goodsTotal")));
            }
            return new JSONObject().put("StatusInfo", status(true, "")).put("items", quotes);
        }
        if (!name.equals("CartSubmit") || !pending.getString("identity").equals(query.get("OrderIdentity"))) {
            return new JSONObject().put("StatusInfo", status(false, "订单已失效，请重新结算"));
        }
        StringBuilder tids = new StringBuilder();
        boolean needPay = false;
        for (int i = 0; i < list.length(); i++) {
            JSONObject shop = list.getJSONObject(i);
            JSONObject coupon = null;
            for (int j = 0; j < coupons.length(); j++) {
                if (String.valueOf(coupons.getJSONObject(j).getInt("id")).equals(query.get("counponId_" + shop.getLong("shopId")))
                        && usable(coupons.getJSONObject(j), shop.getDouble("goodsTotal"))) {
                    coupon = coupons.getJSONObject(j);
                }
            }
            JSONArray lines = shop.getJSONArray("items");
            for (int j = 0; j < lines.length(); j++) {
                lines.getJSONObject(j).remove("stock");
                JSONObject sku = sku(goods.get(lines.getJSONObject(j).getLong("itemId")), lines.getJSONObject(j).getLong("skuId"));
                if (sku != null) {
                    sku.put("stock", sku.getInt("stock") - lines.getJSONObject(j).getInt("num"));
                }
            }
            JSONObject order = placeOrder(user, shop.getLong("shopId"), lines, receiver, query.getOrDefault("sellerComment_" + shop.getLong("shopId"), ""), coupon);
            tids.append(tids.length() > 0 ? "," : "").append(order.getLong("tid"));
            needPay |= order.getDouble("total") > 0;
        }
        carts.remove(user);
        pendingCarts.remove(user);
        return new JSONObject().put("StatusInfo", status(true, "")).put("tids", tids.toString()).put("needPay", needPay).put("payTypes", new JSONArray().put(1));
    }

    /** Keeps a new unpaid order of one shop; its coupon is used up. */
    private JSONObject placeOrder(String user, long shopId, JSONArray lines, JSONObject receiver, String comment, JSONObject coupon) throws Exception {
        double goodsTotal = 0;
        for (int i = 0; i < lines.length(); i++) {
            goodsTotal += lines.getJSONObject(i).getDouble("price") * lines.getJSONObject(i).getInt("num");
        }
        double discount = coupon == null ? 0 : coupon.getDouble("value");
        double freight = shipping(receiver, goodsTotal);
        if (coupon != null) {
            coupon.put("state", "used");
        }
        JSONObject order = new JSONObject().put("tid", nextTid++).put("user", user).put("shopId", shopId).put("sellerUid", weshops.get(shopId).getLong("homepageUid"))
                .put("items", lines).put("receiverId", receiver.getLong("id")).put("comment", comment).put("couponId", coupon == null ? -1 : coupon.getInt("id"))
                .put("goodsTotal", goodsTotal).put("discount", discount).put("freight", freight).put("total", Math.max(0, goodsTotal - discount + freight)).put("paid", false);
        orders.put(order);
        return order;
    }

    /** The full image that a source id names: the server's own images only. */
    private JSONObject imageSource(Map<String, String> query) throws Exception {
        String id = query.getOrDefault("SourceID", "");
        if (!id.startsWith("/images/")) {
            return new JSONObject().put("StatusInfo", status(false, "图片不存在"));
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("url", id).put("title", id.substring(id.lastIndexOf('/') + 1));
    }

    /** Where an order is: unpaid, else the status it was moved to (paid orders wait for shipment). */
    public static String orderStatus(JSONObject order) {
        return !order.optBoolean("paid") ? "pendingPayment" : order.optString("status", "pendingShipment");
    }

    private static final Map<String, String> STATUS_TEXT = Map.of("pendingPayment", "待付款", "pendingShipment", "待发货", "pendingReceipt", "待收货",
            "pendingReview", "待评价", "refund", "维权中", "finished", "已完成");
    /** The orders each FilterType shows; any other shows all. */
    private static final Map<String, String> ORDER_FILTERS = Map.of("3", "pendingPayment", "4", "pendingShipment", "5", "pendingReceipt",
            "8", "pendingReview", "6", "refund");

    private static JSONObject orderAction(int type, String title, JSONObject order) throws Exception {
        return new JSONObject().put("type", type).put("title", title).put("actionParam", "OID=" + order.getLong("tid"));
    }

    /** The two actions an order offers where it is: detail, pay, logistics, receipt, dispute, evaluation. */
    private static JSONArray orderActions(JSONObject order) throws Exception {
        JSONArray actions = new JSONArray();
        switch (orderStatus(order)) {
            case "pendingPayment":
                return actions.put(orderAction(234, "订单详情", order)).put(orderAction(260, "付款", order)
                        .put("sourceId", String.valueOf(order.getLong("tid"))).put("uiControl", 60235));
            case "pendingShipment":
                return actions.put(orderAction(234, "订单详情", order)).put(orderAction(245, "申请维权", order));
            case "pendingReceipt":
                return actions.put(orderAction(244, "查看物流", order)).put(orderAction(242, "确认收货", order).put("actionParam", "op=receive&OID=" + order.getLong("tid")));
            case "pendingReview":
                return actions.put(orderAction(245, "申请维权", order)).put(orderAction(246, "评价", order));
            default:
                return actions.put(orderAction(234, "订单详情", order));
        }
    }

    /** An order's goods as the list and detail show them; in the detail, those waiting for review can be evaluated one by one. */
    private JSONArray orderLines(JSONObject order, boolean detail) throws Exception {
        JSONArray lines = new JSONArray();
        JSONArray items = order.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject line = items.getJSONObject(i);
            JSONObject item = goods.get(line.getLong("itemId"));
            JSONArray actions = new JSONArray();
            if (detail && orderStatus(order).equals("pendingReview")) {
                actions.put(orderAction(245, "申请维权", order)).put(orderAction(246, "评价", order).put("actionParam", "OID=" + order.getLong("tid") + "&itemid=" + line.getLong("itemId")));
            }
            lines.put(new JSONObject().put("itemId", line.getLong("itemId")).put("orderId", order.getLong("tid")).put("product", String.valueOf(line.getLong("itemId")))
                    .put("imageUrl", item == null ? "" : item.getJSONArray("picUrls").optString(0)).put("shopName", weshops.get(order.getLong("shopId")).getString("name"))
                    .put("title", line.getString("title")).put("sku", line.optString("spec")).put("price", new JSONObject().put("value", money(line.getDouble("price"))))
                    .put("number", line.getInt("num")).put("actions", actions));
        }
        return lines;
    }

    /** The user's orders (newest first) under a FilterType, a page at a time; one order, its parcels, a dispute, the evaluation that finishes it, a step. */
    private JSONObject myOrders(String name, Map<String, String> query) throws Exception {
        String user = query.get("LoginStr");
        if (!accounts.containsKey(user)) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        if (name.equals("List")) {
            String state = ORDER_FILTERS.get(query.get("FilterType"));
            JSONArray mine = new JSONArray();
            for (int i = orders.length() - 1; i >= 0; i--) {
                JSONObject order = orders.getJSONObject(i);
                if (order.getString("user").equals(user) && (state == null || state.equals(orderStatus(order)))) {
                    mine.put(order);
                }
            }
            int size = Math.max(1, (int) number(query.get("PageSize"))), page = Math.max(1, (int) number(query.get("PageIndex")));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(mine.length(), page * size); i++) {
                JSONObject order = mine.getJSONObject(i);
                list.put(new JSONObject().put("id", order.getLong("tid")).put("title", "订单号：" + order.getLong("tid")).put("statusText", STATUS_TEXT.get(orderStatus(order)))
                        .put("price", new JSONObject().put("value", money(order.getDouble("total")))).put("sellerUid", order.optLong("sellerUid"))
                        .put("items", orderLines(order, false)).put("actions", orderActions(order)));
            }
            return new JSONObject().put("StatusInfo", status(true, "")).put("orders", list).put("count", mine.length());
        }
        JSONObject order = null;
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("user").equals(user) && orders.getJSONObject(i).getLong("tid") == number(query.get("OID"))) {
                order = orders.getJSONObject(i);
            }
        }
        if (order == null) {
            return new JSONObject().put("StatusInfo", status(false, "订单不存在"));
        }
        String state = orderStatus(order);
        switch (name) {
            case "Detail": {
                JSONObject receiver = receiver(order.optLong("receiverId"));
                return new JSONObject().put("StatusInfo", status(true, "")).put("statusText", STATUS_TEXT.get(state)).put("actions", orderActions(order))
                        .put("items", orderLines(order, true).put(new JSONObject()))
                        .put("summary", new JSONObject().put("total", "合计：¥" + money(order.getDouble("total"))).put("delivery", "运费：¥" + money(order.optDouble("freight", 0)))
                                .put("payment", order.optBoolean("paid") ? "已付款" : "未付款"))
                        .put("receiver", receiver == null ? new JSONObject() : new JSONObject().put("name", receiver.optString("receiverName"))
                                .put("address", receiver.optString("fullAddress")));
            }
            case "Logistic": {
                JSONArray parcels = order.optJSONArray("parcels");
                if (parcels == null || parcels.length() == 0) {
                    return new JSONObject().put("StatusInfo", status(false, "暂无物流信息"));
                }
                int index = (int) Math.max(0, Math.min(parcels.length() - 1, number(query.get("ParcelID"))));
                JSONArray tabs = new JSONArray();
                for (int i = 0; i < parcels.length(); i++) {
                    tabs.put(new JSONObject().put("type", 244).put("title", "包裹" + (i + 1)).put("selected", i == index)
                            .put("actionParam", "OID=" + order.getLong("tid") + "&ParcelID=" + i));
                }
                JSONObject parcel = parcels.getJSONObject(index);
                return new JSONObject().put("StatusInfo", status(true, "")).put("tabs", tabs).put("company", parcel.getString("company"))
                        .put("number", parcel.getString("number")).put("lines", parcel.getJSONArray("lines"));
            }
            case "Argue": {
                String msg = query.getOrDefault("msg", "").trim();
                if (state.equals("pendingPayment") || state.equals("refund") || state.equals("finished")) {
                    return new JSONObject().put("StatusInfo", status(false, "该订单不能维权"));
                }
                if (msg.isEmpty()) {
                    return new JSONObject().put("StatusInfo", status(false, "请填写维权理由"));
                }
                order.put("argue", new JSONObject().put("msg", msg).put("from", state)).put("status", "refund");
                return new JSONObject().put("StatusInfo", status(true, "已提交维权"));
            }
            case "Finish": {
                String msg = query.getOrDefault("msg", "").trim();
                if (!state.equals("pendingReview")) {
                    return new JSONObject().put("StatusInfo", status(false, "该订单不能评价"));
                }
                if (msg.isEmpty()) {
                    return new JSONObject().put("StatusInfo", status(false, "请填写评价内容"));
                }
                JSONArray picIds = new JSONArray();
                for (String id : query.getOrDefault("PicIds", "").split(",")) {
                    if (!id.isEmpty()) {
                        JSONObject pic = pictures.get(number(id));
                        if (pic == null || !pic.getString("user").equals(user)) {
                            return new JSONObject().put("StatusInfo", status(false, "图片不存在"));
                        }
                        picIds.put(number(id));
                    }
                }
                long named = number(query.get("itemid"));
                JSONArray items = order.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    if (named <= 0 || items.getJSONObject(i).getLong("itemId") == named) {
                        addComment(accounts.get(user), items.getJSONObject(i).getLong("itemId"), Map.of("Content", msg));
                    }
                }
                order.put("evaluation", new JSONObject().put("msg", msg).put("picIds", picIds).put("itemId", named)).put("status", "finished");
                return new JSONObject().put("StatusInfo", status(true, "评价成功"));
            }
            default:
                if (!"receive".equals(query.get("op")) || !state.equals("pendingReceipt")) {
                    return new JSONObject().put("StatusInfo", status(false, "订单状态已变化"));
                }
                order.put("status", "pendingReview");
                return new JSONObject().put("StatusInfo", status(true, "已确认收货"));
        }
    }

    /** Keeps the files of a multipart upload of a logged in user; an empty file is refused. */
    private JSONObject upload(HttpExchange exchange, Map<String, String> query) throws Exception {
        String user = query.get("LoginStr");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!accounts.containsKey(user)) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        String text = new String(body, "ISO-8859-1");
        String boundary = text.substring(0, Math.max(0, text.indexOf("\r\n")));
        JSONArray pics = new JSONArray();
        for (String part : boundary.isEmpty() ? new String[0] : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (head < 0 || name < 0) {
                continue;
            }
            int size = part.length() - head - 4 - 2;
            if (size <= 0) {
                return new JSONObject().put("StatusInfo", status(false, "图片为空"));
            }
            long id = nextPicId++;
            pictures.put(id, new JSONObject().put("user", user).put("fileName", part.substring(name + 10, part.indexOf('"', name + 10))).put("size", size));
            pics.put(new JSONObject().put("picId", id).put("url", "/images/pic" + id + ".png"));
        }
        if (pics.length() == 0) {
            return new JSONObject().put("StatusInfo", status(false, "没有图片"));
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("pics", pics);
    }

    /** Ends the session of a known account. */
    private JSONObject logout(Map<String, String> query) throws Exception {
        JSONObject account = accounts.get(query.get("LoginStr"));
        if (account == null) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        account.put("loggedIn", false);
        return new JSONObject().put("StatusInfo", status(true, "已注销"));
    }

    /** Success when the latest version is newer than the client's "Version". */
    private JSONObject update(Map<String, String> query) throws Exception {
        String latest = latestVersion.getString("version");
        if (compareVersions(latest, query.getOrDefault("Version", "")) <= 0) {
            return new JSONObject().put("StatusInfo", status(false, "已是最新版本"));
        }
        return new JSONObject(latestVersion.toString()).put("StatusInfo", status(true, ""));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p - q;
            }
        }
        return 0;
    }

    /** The news after "LastID" for a known account: how many, the newest message and its id. */
    private JSONObject checkNew(Map<String, String> query) throws Exception {
        if (!accounts.containsKey(query.get("LoginStr"))) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        long lastId = Long.parseLong(query.getOrDefault("LastID", "0"));
        int count = 0;
        JSONObject newest = null;
        for (int i = 0; i < news.length(); i++) {
            if (news.getJSONObject(i).getLong("id") > lastId) {
                count++;
                newest = news.getJSONObject(i);
            }
        }
        JSONObject reply = new JSONObject().put("StatusInfo", status(true, "")).put("count", count);
        return newest == null ? reply : reply.put("message", newest.getString("message")).put("lastId", String.valueOf(newest.getLong("id")));
    }

    /** A form by its action id. */
    private JSONObject form(Map<String, String> query) throws Exception {
        JSONObject form = forms.get(Integer.valueOf(query.get("ActionID")));
        if (form == null) {
            return new JSONObject().put("StatusInfo", status(false, "表单不存在").put("noRetry", true));
        }
        return new JSONObject(form.toString()).put("StatusInfo", status(true, ""));
    }

    /** The choices of a catalog under the parent's value. */
    private JSONObject catalog(Map<String, String> query) throws Exception {
        Map<String, JSONArray> catalog = catalogs.get(query.get("CataLogID"));
        JSONArray items = catalog == null ? null : catalog.get(query.get("CataValue"));
        if (items == null) {
            return new JSONObject().put("StatusInfo", status(false, "没有可选的项"));
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("items", items);
    }

    /** Keeps a file sent for a form; an empty one is refused. */
    private JSONObject upload(Map<String, String> query, byte[] data) throws Exception {
        if (data.length == 0) {
            return new JSONObject().put("StatusInfo", status(false, "文件为空"));
        }
        String id = "F" + (uploads.size() + 1);
        uploads.put(id, new JSONObject().put("name", query.get("Name")).put("size", data.length).put("ActionID", Integer.parseInt(query.get("ActionID"))));
        return new JSONObject().put("StatusInfo", status(true, "")).put("fileId", id);
    }

    /**
     * Values sent to a form: a required item left empty or a message over 140 characters is
     * refused; otherwise the values are stored and the reply lists them.
     */
    private JSONObject submit(Map<String, String> query) throws Exception {
        int actionId = Integer.parseInt(query.get("ActionID"));
        JSONObject form = forms.get(actionId);
        if (form == null) {
            return new JSONObject().put("StatusInfo", status(false, "表单不存在").put("noRetry", true));
        }
        JSONObject values = new JSONObject().put("ActionID", actionId);
        StringBuilder summary = new StringBuilder();
        JSONArray items = form.getJSONArray("formItems");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String value = query.get(item.getString("name"));
            if ((value == null || value.isEmpty()) && item.optBoolean("required")) {
                return new JSONObject().put("StatusInfo", status(false, "请填写" + item.getString("title"))
                        .put("actions", new JSONArray().put(action(1, "关于我们", "").put("moduleId", 5))));
            }
            if (value != null && item.getInt("type") == 6 && value.length() > 140) {
                return new JSONObject().put("StatusInfo", status(false, item.getString("title") + "不能超过140字"));
            }
            if (value != null && !value.isEmpty()) {
                values.put(item.getString("name"), value);
                summary.append('\n').append(item.getString("title")).append('：').append(value);
            }
        }
        submissions.add(values);
        int count = 0;
        for (JSONObject each : submissions) {
            count += each.getInt("ActionID") == actionId ? 1 : 0;
        }
        return new JSONObject().put("StatusInfo", status(true, "提交成功" + summary))
                .put("title", form.getString("title") + "（" + count + "）").put("displayType", 1)
                .put("actions", new JSONArray().put(action(3, "返回" + form.getString("title"), "").put("actionId", actionId)));
    }

    /**
     * One page of content. Unless NoOptimize is 1, the page is optimized for the phone: scripts
     * and inline styles are taken out.
     */
    private JSONObject content(Map<String, String> query) throws Exception {
        JSONObject content = contents.get(Integer.valueOf(query.get("ID")));
        int page = Integer.parseInt(query.get("Page"));
        if (content == null || page < 1 || page > content.getJSONArray("pages").length()) {
            return new JSONObject().put("StatusInfo", status(false, "内容不存在"));
        }
        String html = content.getJSONArray("pages").getString(page - 1);
        if (!"1".equals(query.get("NoOptimize"))) {
            html = html.replaceAll("(?s)<script.*?</script>", "").replaceAll(" style=\"[^\"]*\"", "");
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("title", content.getString("title")).put("html", html)
                .put("orgUrl", url() + content.getString("orgUrl")).put("pageCount", content.getJSONArray("pages").length());
    }

    /** Two shops; goods with one or two specs, SKUs with stock and price, one goods without specs. */
    private void catalogue() throws Exception {
        weshops.put(1L, new JSONObject().put("name", "示例小店").put("logoUrl", "/images/shop1.png").put("homepageUid", 501).put("profileUid", 502)
                .put("categories", new JSONArray()
                        .put(new JSONObject().put("id", 10).put("name", "服装").put("children", new JSONArray()
                                .put(new JSONObject().put("id", 11).put("name", "T恤")).put(new JSONObject().put("id", 12).put("name", "外套"))))
                        .put(new JSONObject().put("id", 20).put("name", "杯子"))));
        weshops.put(2L, new JSONObject().put("name", "邻家书店").put("logoUrl", "/images/shop2.png").put("homepageUid", 503).put("profileUid", 504)
                .put("categories", new JSONArray()));
        JSONArray tshirtSkus = new JSONArray();
        int skuId = 100;
        String[][] tshirtStock = {{"5", "0", "3"}, {"2", null, "8"}};
        for (String[] row : tshirtStock) {
            for (String stock : row) {
                tshirtSkus.put(stock == null ? JSONObject.NULL : new JSONObject().put("id", ++skuId).put("stock", Integer.parseInt(stock)).put("price", "59.90"));
            }
        }
        putGoods(1, 1, 11, "纯棉T恤", "59.90", new JSONArray().put("白色").put("黑色"), new JSONArray().put("S").put("M").put("L"), tshirtSkus);
        putGoods(2, 1, 12, "防风外套", "199.00", new JSONArray().put("M").put("L"), new JSONArray(),
                new JSONArray().put(new JSONObject().put("id", 201).put("stock", 4).put("price", "199.00")).put(new JSONObject().put("id", 202).put("stock", 1).put("price", "209.00")));
        putGoods(3, 1, 20, "陶瓷马克杯", "25.00", new JSONArray(), new JSONArray(), new JSONArray());
        putGoods(4, 1, 12, "羽绒外套", "399.00", new JSONArray(), new JSONArray(), new JSONArray());
        putGoods(5, 1, 11, "条纹T恤", "49.00", new JSONArray(), new JSONArray(), new JSONArray());
        putGoods(6, 2, 0, "小王子", "18.00", new JSONArray(), new JSONArray(), new JSONArray());
        comments.put(1L, new JSONArray()
                .put(new JSONObject().put("commentId", nextCommentId++).put("userId", 601).put("nickname", "小白").put("avatarUrl", "/images/u601.png")
                        .put("time", "2026-12-01 10:00").put("content", "质量不错").put("certifyType", 1)));
        people.put(601L, new JSONObject().put("uid", 601).put("nickname", "小白").put("avatarUrl", "/images/u601.png").put("intro", "爱逛街")
                .put("fans", new JSONArray()).put("feed", new JSONArray()).put("goods", new JSONArray()));
        posts.put(1L, new JSONObject().put("uid", 601).put("title", "夏天穿什么").put("content", "纯棉T恤最舒服。"));
        JSONObject postAction = new JSONObject().put("type", 252).put("title", "夏天穿什么").put("sourceId", "1");
        people.get(601L).getJSONArray("feed")
                .put(new JSONObject().put("type", 1).put("subtitle", "新照片").put("gridPhotos", photos(3, "caption"))
                        .put("action", new JSONObject().put("type", 251).put("title", "小白").put("sourceId", "601")))
                .put(new JSONObject().put("type", 2).put("subtitle", "晒单").put("labeledPhotos", photos(2, "T恤")))
                .put(new JSONObject().put("type", 3).put("subtitle", "好物").put("shareInfo", new JSONObject()
                        .put("images", new JSONArray().put("/images/share1.png")).put("text", "纯棉T恤").put("action", goodsAction(1, goods.get(1L)))))
                .put(new JSONObject().put("type", 4).put("subtitle", "话题").put("post", new JSONObject().put("content", "夏天穿什么").put("showBadge", true)
                        .put("images", new JSONArray().put("/images/post1.png")).put("action", postAction)))
                .put(new JSONObject().put("type", 5).put("subtitle", "相册").put("album", new JSONObject()
                        .put("urls", new JSONArray().put("/images/album1.png").put("/images/album2.png")).put("title", "夏日相册"))
                        .put("action", new JSONObject().put("type", 32).put("title", "夏日相册").put("sourceId", "/images/album1.png")));
    }

    private static JSONObject photos(int count, String caption) throws Exception {
        JSONArray images = new JSONArray();
        for (int i = 1; i <= count; i++) {
            images.put(new JSONObject().put("urls", new JSONArray().put("/images/photo" + i + ".png")).put("caption", caption + i));
        }
        return new JSONObject().put("count", count).put("images", images);
    }

    private void putGoods(long id, long shopId, long categoryId, String title, String price, JSONArray firstSpecs, JSONArray secondSpecs, JSONArray skus) throws Exception {
        goods.put(id, new JSONObject().put("shopId", shopId).put("categoryId", categoryId).put("title", title)
                .put("picUrls", new JSONArray().put("/images/goods" + id + "a.png").put("/images/goods" + id + "b.png"))
                .put("price", new JSONObject().put("symbol", "¥").put("value", price))
                .put("firstSpecs", firstSpecs).put("secondSpecs", secondSpecs).put("skus", skus)
                .put("pictures", new JSONArray().put("/images/goods" + id + "p1.png").put("/images/goods" + id + "p2.png"))
                .put("info", "<p>" + title + "：商品详情</p>"));
    }

    /** The shop (weshop) endpoints, by path without its extension. */
    private JSONObject weshop(String path, Map<String, String> query) throws Exception {
        JSONObject account = accounts.get(query.get("LoginStr"));
        if (account == null) {
            return new JSONObject().put("StatusInfo", status(false, "请先登录"));
        }
        String user = query.get("LoginStr");
        if (path.equals("/weshop/shop/wsindex")) {
            return shopHome(query);
        }
        if (path.equals("/weshop/order/WsShopCartCount")) {
            return new JSONObject().put("StatusInfo", status(true, "")).put("count", cartCount(user));
        }
        if (path.equals("/weshop/comment/WsCommentDel")) {
            return deleteComment(account, query);
        }
        if (path.equals("/weshop/item/WsCommentApproval")) {
            return approveComment(account, number(query.get("commentId")));
        }
        if (path.startsWith("/weshop/user/") || path.startsWith("/weshop/message/")) {
            return social(path, account, query);
        }
        long itemId = number(query.get("ItemID"));
        JSONObject item = goods.get(itemId);
        if (item == null) {
            return new JSONObject().put("StatusInfo", status(false, "商品不存在"));
        }
        Set<Long> collected = collections.computeIfAbsent(user, k -> new TreeSet<Long>());
        switch (path) {
            case "/weshop/item/WsItemDetails":
                return itemDetail(account, itemId, item, collected.contains(itemId));
            case "/weshop/item/WsItemInfo":
                return new JSONObject().put("StatusInfo", status(true, "")).put("html", item.getString("info"));
            case "/weshop/item/WsItemCollect":
                collected.add(itemId);
                return new JSONObject().put("StatusInfo", status(true, "收藏成功")).put("cancelAction", new JSONObject().put("actionParam", "ItemID=" + itemId));
            case "/weshop/item/WsItemCollectCancel":
                collected.remove(itemId);
                return new JSONObject().put("StatusInfo", status(true, "已取消收藏")).put("collectAction", new JSONObject().put("actionParam", "ItemID=" + itemId));
            case "/weshop/order/WsShopCartAdd":
                return cartAdd(user, itemId, item, number(query.get("SkuId")), (int) number(query.get("Num")));
            case "/weshop/comment/WsCommentAdd":
                return addComment(account, itemId, query);
            case "/weshop/comment/WsCommentList":
            case "/weshop/comment/WsCommentReplyList":
                return commentPage(account, itemId, path.endsWith("ReplyList"), "1".equals(query.get("self")), query);
            default:
                return new JSONObject().put("StatusInfo", status(false, "未知请求"));
        }
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JSONObject itemDetail(JSONObject account, long itemId, JSONObject item, boolean collected) throws Exception {
        long shopId = item.getLong("shopId");
        JSONObject shop = weshops.get(shopId);
        JSONArray others = new JSONArray();
        for (Map.Entry<Long, JSONObject> entry : goods.entrySet()) {
            if (entry.getKey() != itemId && entry.getValue().getLong("shopId") == shopId && others.length() < 3) {
                others.put(new JSONObject().put("title", entry.getValue().getString("title")).put("picUrl", entry.getValue().getJSONArray("picUrls").get(0))
                        .put("action", goodsAction(entry.getKey(), entry.getValue())));
            }
        }
        JSONArray users = new JSONArray();
        for (Map.Entry<String, Set<Long>> entry : collections.entrySet()) {
            if (entry.getValue().contains(itemId)) {
                long uid = accounts.get(entry.getKey()).getLong("uid");
                users.put(new JSONObject().put("uid", uid).put("picUrl", "/images/u" + uid + ".png"));
            }
        }
        JSONArray all = comments.getOrDefault(itemId, new JSONArray());
        JSONArray latest = new JSONArray();
        for (int i = 0; i < Math.min(3, all.length()); i++) {
            latest.put(new JSONObject(all.getJSONObject(i).toString()).put("deletable", all.getJSONObject(i).getLong("userId") == account.getLong("uid")));
        }
        JSONObject param = new JSONObject().put("actionParam", "ItemID=" + itemId);
        return new JSONObject().put("StatusInfo", status(true, "")).put("id", itemId)
                .put("settings", new JSONObject().put("showDetailInfo", true))
                .put("picInfo", new JSONObject().put("picUrls", item.getJSONArray("picUrls")))
                .put("collectInfo", new JSONObject().put("collected", collected).put("itemId", itemId).put("collectAction", param).put("cancelAction", param))
                .put("shop", new JSONObject().put("shopId", shopId).put("name", shop.getString("name")).put("logoUrl", shop.getString("logoUrl"))
                        .put("homepageUid", shop.getLong("homepageUid")).put("profileUid", shop.getLong("profileUid"))
                        .put("action", new JSONObject().put("type", 200010).put("title", shop.getString("name")).put("actionParam", "shopId=" + shopId)))
                .put("items", others)
                .put("goods", new JSONObject(item.toString()))
                .put("pictures", item.getJSONArray("pictures"))
                .put("users", users)
                .put("shareAction", new JSONObject().put("type", 200012).put("title", item.getString("title")).put("actionParam", url() + "/weshop/item/" + itemId))
                .put("commentInfo", new JSONObject().put("count", all.length()).put("comments", latest));
    }

    private static JSONObject goodsAction(long id, JSONObject item) throws Exception {
        return new JSONObject().put("type", 200001).put("title", item.getString("title")).put("actionParam", "ItemID=" + id).put("keepHistory", true);
    }

    /** Adds to the cart; the SKU must belong to the goods (when it has specs) and the total stay within its stock. */
    private JSONObject cartAdd(String user, long itemId, JSONObject item, long skuId, int num) throws Exception {
        JSONArray skus = item.getJSONArray("skus");
        JSONObject sku = null;
        for (int i = 0; i < skus.length(); i++) {
            if (!skus.isNull(i) && skus.getJSONObject(i).getLong("id") == skuId) {
                sku = skus.getJSONObject(i);
            }
        }
        if (skus.length() > 0 && sku == null) {
            return new JSONObject().put("StatusInfo", status(false, "请选择规格"));
        }
        if (num < 1) {
            return new JSONObject().put("StatusInfo", status(false, "数量有误"));
        }
        JSONArray cart = carts.computeIfAbsent(user, k -> new JSONArray());
        JSONObject entry = null;
        for (int i = 0; i < cart.length(); i++) {
            if (cart.getJSONObject(i).getLong("itemId") == itemId && cart.getJSONObject(i).getLong("skuId") == skuId) {
                entry = cart.getJSONObject(i);
            }
        }
        int total = num + (entry == null ? 0 : entry.getInt("num"));
        if (sku != null && total > sku.getInt("stock")) {
            return new JSONObject().put("StatusInfo", status(false, "库存不足，仅剩" + sku.getInt("stock") + "件"));
        }
        if (entry == null) {
            cart.put(new JSONObject().put("itemId", itemId).put("skuId", skuId).put("num", total));
        } else {
            entry.put("num", total);
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("count", cartCount(user));
    }

    private int cartCount(String user) throws Exception {
        int count = 0;
        JSONArray cart = carts.getOrDefault(user, new JSONArray());
        for (int i = 0; i < cart.length(); i++) {
            count += cart.getJSONObject(i).getInt("num");
        }
        return count;
    }

    private JSONObject addComment(JSONObject account, long itemId, Map<String, String> query) throws Exception {
        String content = query.get("Content");
        if (content == null || content.trim().isEmpty()) {
            return new JSONObject().put("StatusInfo", status(false, "请输入评论内容"));
        }
        JSONObject comment = new JSONObject().put("commentId", nextCommentId++).put("userId", account.getLong("uid")).put("nickname", account.getString("username"))
                .put("avatarUrl", "/images/u" + account.getLong("uid") + ".png").put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                .put("content", content).put("certifyType", 0).put("replyCommentId", number(query.get("ReplyCommentID")));
        JSONArray list = comments.computeIfAbsent(itemId, k -> new JSONArray());
        JSONArray updated = new JSONArray().put(comment);
        for (int i = 0; i < list.length(); i++) {
            updated.put(list.get(i));
        }
        comments.put(itemId, updated);
        return new JSONObject().put("StatusInfo", status(true, "评论成功")).put("comment", new JSONObject(comment.toString()).put("deletable", true));
    }

    /**
     * A page of the comments on goods, newest first ("Page", "PageSize"): all, only the user's own
     * ("self=1"), or only the replies among them.
     */
    private JSONObject commentPage(JSONObject account, long itemId, boolean replies, boolean self, Map<String, String> query) throws Exception {
        JSONArray all = comments.getOrDefault(itemId, new JSONArray());
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject comment = all.getJSONObject(i);
            if ((!self || comment.getLong("userId") == account.getLong("uid")) && (!replies || comment.optLong("replyCommentId") > 0)) {
                chosen.add(comment);
            }
        }
        int size = Math.max(1, (int) number(query.get("PageSize")));
        int pages = Math.max(1, (chosen.size() + size - 1) / size);
        int page = (int) Math.min(Math.max(1, number(query.get("Page"))), pages);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
            JSONObject comment = chosen.get(i);
            list.put(new JSONObject(comment.toString()).put("deletable", comment.getLong("userId") == account.getLong("uid"))
                    .put("approvalCount", comment.optJSONArray("approvedBy") == null ? 0 : comment.getJSONArray("approvedBy").length()));
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("comments", list)
                .put("pageInfo", new JSONObject().put("currentPage", page).put("pageCount", pages));
    }

    /** The user approves a comment, once. */
    private JSONObject approveComment(JSONObject account, long commentId) throws Exception {
        for (JSONArray list : comments.values()) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject comment = list.getJSONObject(i);
                if (comment.getLong("commentId") == commentId) {
                    JSONArray approvedBy = comment.optJSONArray("approvedBy");
                    if (approvedBy == null) {
                        comment.put("approvedBy", approvedBy = new JSONArray());
                    }
                    if (indexOf(approvedBy, account.getInt("uid")) >= 0) {
                        return new JSONObject().put("StatusInfo", status(false, "您已经赞过了"));
                    }
                    approvedBy.put(account.getInt("uid"));
                    return new JSONObject().put("StatusInfo", status(true, "已赞"));
                }
            }
        }
        return new JSONObject().put("StatusInfo", status(false, "评论不存在"));
    }

    /** A user by uid: one of the community's people, or an account. */
    private JSONObject person(long uid) {
        if (people.containsKey(uid)) {
            return people.get(uid);
        }
        String login = findUser("uid", "" + uid);
        return login == null ? null : accounts.get(login);
    }

    /** The friends' feed, person and post detail pages, and messages. */
    private JSONObject social(String path, JSONObject account, Map<String, String> query) throws Exception {
        switch (path) {
            case "/weshop/user/WsFriendDynamic": {
                JSONArray items = new JSONArray();
                List<JSONObject> everyone = new ArrayList<JSONObject>(people.values());
                everyone.addAll(accounts.values());
                for (JSONObject friend : everyone) {
                    if (indexOf(friend.getJSONArray("fans"), account.getInt("uid")) >= 0) {
                        JSONArray feed = friend.getJSONArray("feed");
                        for (int i = 0; i < feed.length(); i++) {
                            items.put(new JSONObject(feed.getJSONObject(i).toString()).put("user", user(friend)));
                        }
                    }
                }
                return new JSONObject().put("StatusInfo", status(true, "")).put("items", items);
            }
            case "/weshop/user/WsPersonDetail": {
                JSONObject person = person(number(query.get("ID")));
                if (person == null) {
                    return new JSONObject().put("StatusInfo", status(false, "用户不存在"));
                }
                return new JSONObject().put("StatusInfo", status(true, "")).put("header", new JSONObject().put("title", person.getString("nickname")))
                        .put("page", new JSONObject().put("content", "<h1>" + person.getString("nickname") + "</h1><p>" + person.optString("intro")
                                + "</p><p>粉丝 " + person.getJSONArray("fans").length() + "</p><p>动态 " + person.getJSONArray("feed").length() + "</p>"));
            }
            case "/weshop/user/WsPostDetail": {
                JSONObject post = posts.get(number(query.get("ID")));
                if (post == null) {
                    return new JSONObject().put("StatusInfo", status(false, "话题不存在"));
                }
                JSONObject author = person(post.getLong("uid"));
                return new JSONObject().put("StatusInfo", status(true, "")).put("header", new JSONObject().put("title", post.getString("title")))
                        .put("page", new JSONObject().put("content", "<h1>" + post.getString("title") + "</h1><p>" + (author == null ? "" : author.getString("nickname"))
                                + "</p><p>" + post.getString("content") + "</p>"));
            }
            case "/weshop/message/WsMessageHistory":
            case "/weshop/message/WsMessageSend": {
                long me = account.getLong("uid");
                long other = number(query.get("toUID"));
                if (person(other) == null) {
                    return new JSONObject().put("StatusInfo", status(false, "用户不存在"));
                }
                if (path.endsWith("Send")) {
                    String content = query.getOrDefault("Content", "").trim();
                    if (content.isEmpty()) {
                        return new JSONObject().put("StatusInfo", status(false, "请输入内容"));
                    }
                    messages.put(new JSONObject().put("fromUid", me).put("toUid", other).put("content", content)
                            .put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
                }
                JSONArray list = new JSONArray();
                for (int i = path.endsWith("Send") ? messages.length() - 1 : 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    long from = message.getLong("fromUid");
                    long to = message.getLong("toUid");
                    if (from == me && to == other || from == other && to == me) {
                        list.put(new JSONObject(message.toString()).put("mine", from == me).put("nickname", person(from).getString("nickname")));
                    }
                }
                return new JSONObject().put("StatusInfo", status(true, "")).put("messages", list);
            }
            default:
                return new JSONObject().put("StatusInfo", status(false, "未知请求"));
        }
    }

    /** Deletes a comment; only its author may. */
    private JSONObject deleteComment(JSONObject account, Map<String, String> query) throws Exception {
        long commentId = number(query.get("CommentID"));
        for (JSONArray list : comments.values()) {
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getLong("commentId") == commentId) {
                    if (list.getJSONObject(i).getLong("userId") != account.getLong("uid")) {
                        return new JSONObject().put("StatusInfo", status(false, "只能删除自己的评论"));
                    }
                    list.remove(i);
                    return new JSONObject().put("StatusInfo", status(true, "已删除"));
                }
            }
        }
        return new JSONObject().put("StatusInfo", status(false, "评论不存在"));
    }

    /** A shop's home: its categories and its goods, filtered by category (with its children) and keyword. */
    private JSONObject shopHome(Map<String, String> query) throws Exception {
        long shopId = number(query.get("shopId"));
        JSONObject shop = weshops.get(shopId);
        if (shop == null) {
            return new JSONObject().put("StatusInfo", status(false, "店铺不存在"));
        }
        long category = number(query.get("CategoryID"));
        String keyword = query.getOrDefault("Keyword", "");
        Set<Long> wanted = new TreeSet<Long>();
        JSONArray categories = shop.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject group = categories.getJSONObject(i);
            JSONArray children = group.optJSONArray("children");
            boolean all = group.getLong("id") == category;
            for (int j = 0; children != null && j < children.length(); j++) {
                if (all || children.getJSONObject(j).getLong("id") == category) {
                    wanted.add(children.getJSONObject(j).getLong("id"));
                }
            }
            if (all) {
                wanted.add(category);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, JSONObject> entry : goods.entrySet()) {
            JSONObject item = entry.getValue();
            if (item.getLong("shopId") == shopId && (category <= 0 || wanted.contains(item.getLong("categoryId"))) && item.getString("title").contains(keyword)) {
                list.put(new JSONObject().put("title", item.getString("title")).put("images", new JSONArray().put(item.getJSONArray("picUrls").get(0)))
                        .put("price", new JSONObject().put("html", item.getJSONObject("price").getString("symbol") + item.getJSONObject("price").getString("value")))
                        .put("action", goodsAction(entry.getKey(), item)));
            }
        }
        return new JSONObject().put("StatusInfo", status(true, "")).put("shopId", shopId).put("name", shop.getString("name"))
                .put("logoUrl", shop.getString("logoUrl")).put("categories", categories).put("goods", list);
    }

    /** A plain image: a disc whose colour follows the file name. */
    private static byte[] image(String path) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillOval(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
