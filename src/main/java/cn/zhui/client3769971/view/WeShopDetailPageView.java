/*
 * Builds the goods detail screen from an inflated layout and one ItemDetail. bind fills the
 * pictures, prices, spec buttons, shop card, tabs and buy bar, and attaches to every control a
 * listener or task object that is given this page. Those helpers reach the page's private state
 * only through the static accessors below. The accessors read and write the chosen SKU, the spec
 * indexes, the unit price, the panel flags, the running tasks and the reply state. bind must run
 * before setTab or any accessor that reads detail or activity, since both are null until then.
 * Every touch goes to the ShopTouchListener before normal dispatch, and the auto-scroll thread
 * started in bind is interrupted when the view leaves the window.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.AutoGallery;
import cn.zhui.client3769971.component.MyBorderTextView;
import cn.zhui.client3769971.component.MyRange;

import java.util.List;

import unnamed.ActionItem;
import unnamed.AlbumOpenListener;
import unnamed.ApiClient;
import unnamed.AutoScrollTask;
import unnamed.CartClickListener;
import unnamed.DetailCommentListAdapter;
import unnamed.CommentSendListener;
import unnamed.CartCountTask;
import unnamed.DetailInfoTask;
import unnamed.DetailPageLoader;
import unnamed.DetailDialogDismissListener;
import unnamed.ExpandClickListener;
import unnamed.ExpandToggleListener;
import unnamed.FilterTypeClickListener;
import unnamed.FirstItemClickListener;
import unnamed.FirstTabClickListener;
import unnamed.HomepageUidClickListener;
import unnamed.ImageGridAdapter;
import unnamed.UncollectTask;
import unnamed.ItemDetail;
import unnamed.CollectTask;
import unnamed.LoadingDialog;
import unnamed.MultiSkuClickListener;
import unnamed.NetworkCheckedClickListener;
import unnamed.NetworkCheckedFallbackClickListener;
import unnamed.PicturesClickListener;
import unnamed.ProfileUidClickListener;
import unnamed.SecondItemClickListener;
import unnamed.SecondTabClickListener;
import unnamed.ShareClickListener;
import unnamed.ShopDetailTabListener;
import unnamed.ShopDetailToggleListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopItem;
import unnamed.ShopTouchListener;
import unnamed.SkuClickListener;
import unnamed.SkuItem;
import unnamed.ThirdItemClickListener;
import unnamed.ThumbnailAdapter;
import unnamed.TouchCallback;

/**
 * The goods detail page: pictures, title and price, the shop card, comments, detail info and
 * buyers in tabs, and a bottom bar whose buy panel holds the specs, quantity and total.
 */
public class WeShopDetailPageView extends RelativeLayout {
    /**
     * Set by bind and null until then; every accessor that reads it, detail or detailItem expects
     * bind to have run.
     */
    private BaseActivity activity;
    private ActionItem detailItem;
    private ItemDetail detail;
    /**
     * Bound to the main looper, so anything posted to it from a background thread runs on the UI
     * thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    private TouchCallback touchCallback;
    /**
     * Stays -1 until a value is stored through setSkuId; getSkuId returns it as is.
     */
    private long skuId = -1;
    private double unitPrice;
    /**
     * Indexes into firstSpecViews and secondSpecViews of the chosen option, or -1 while none is
     * chosen; updateSecondSpecStates needs firstSpecIndex to be 0 or more.
     */
    private int firstSpecIndex = -1;
    private int secondSpecIndex = -1;
    /**
     * These start as empty arrays rather than null, so loops over them run zero times before bind.
     * bind then replaces each with one view per spec, in spec order.
     */
    private MyBorderTextView[] firstSpecViews = new MyBorderTextView[0];
    private MyBorderTextView[] secondSpecViews = new MyBorderTextView[0];
    /**
     * A boxed flag for the buy panel that starts as TRUE; outside code reads and sets it only
     * through isCollapsed and setCollapsed.
     */
    private Boolean collapsed = Boolean.TRUE;
    private boolean animating;
    private boolean scrollingBack;
    private boolean userScrolled;
    /**
     * bind starts this thread only when there is more than one picture; otherwise it stays null,
     * which onDetachedFromWindow checks.
     */
    private Thread autoScroll;
    private DetailInfoTask detailInfoTask;
    private CartCountTask cartCountTask;
    private DetailCommentListAdapter commentAdapter;
    /**
     * Reply state that outside code shares through getReplyPrefix, getReplyTarget and
     * getReplyCommentId and their setters; it starts as an empty prefix and zero ids.
     */
    private String replyPrefix = "";
    private long replyTarget;
    private long replyCommentId;

    /**
     * Inflates the page layout into this view; nothing is filled and no listener exists until bind
     * is called.
     */
    public WeShopDetailPageView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_detail_page, this);
    }

    /**
     * Fills every part of the page from detail and wires each control. It should run once:
     * specViews appends option views to their rows on every call, and each call can start another
     * auto-scroll thread.
     */
    public void bind(BaseActivity activity, ActionItem item, ItemDetail detail) {
        this.activity = activity;
        this.detailItem = item;
        this.detail = detail;
        // Created here so the helpers wired below can show and hide it through getProgressDialog.
        progressDialog = LoadingDialog.create(activity);
        touchCallback = new ShopTouchListener(this);
        ItemDetail.Goods goods = detail.goods;
        AutoGallery gallery = getGallery(this);
        gallery.setAdapter(new ImageGridAdapter(this, detail.picInfo.picUrls));
        gallery.setOnItemClickListener(new AlbumOpenListener(this));
        // A single picture has nothing to scroll to, so the thread starts only for two or more
        // pictures.
        if (detail.picInfo.picUrls.size() > 1) {
            autoScroll = new Thread(new AutoScrollTask(this));
            autoScroll.start();
        }
        text(R.id.detail_title).setText(goods.title);
        // The shown price is the symbol followed by the raw value text, without formatting.
        text(R.id.detail_price).setText(goods.price.symbol + goods.price.value);
        // Throws NumberFormatException if the price text is not a number. The parsed value is the
        // unit price that the total is computed from.
        unitPrice = Double.parseDouble(goods.price.value);
        // The total starts at one unit, formatted to two decimals; a value of "12.5" is shown as
        // the symbol followed by 12.50.
        getTotalPriceText(this).setText(goods.price.symbol + String.format("%.2f", unitPrice));
        // All option views in the first row share one MultiSkuClickListener, and all in the second
        // row share one SkuClickListener. An empty spec list gives an empty array and hides that
        // row's name label.
        firstSpecViews = specViews(R.id.detail_first_spec_name, goods.firstSpecName, R.id.detail_first_specs, goods.firstSpecs, new MultiSkuClickListener(this));
        secondSpecViews = specViews(R.id.detail_second_spec_name, goods.secondSpecName, R.id.detail_second_specs, goods.secondSpecs, new SkuClickListener(this));
        text(R.id.detail_shop_name).setText(detail.shop.name);
        ImageView logo = findViewById(R.id.detail_shop_logo);
        // This is 48 dp in pixels, so on a screen of density 2.0 it is 96. The same size is used
        // for the image URL request and for loading.
        int logoSize = (int) (48 * getResources().getDisplayMetrics().density);
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, detail.shop.logoUrl, logoSize, logoSize), logo, activity.defaultImage, logoSize, logoSize, null, 0);
        text(R.id.detail_shop_name).setOnClickListener(new NetworkCheckedClickListener(this));
        logo.setOnClickListener(new NetworkCheckedFallbackClickListener(this));
        findViewById(R.id.detail_enter_shop).setOnClickListener(new ShopIdClickListener(this));
        findViewById(R.id.detail_homepage).setOnClickListener(new HomepageUidClickListener(this));
        findViewById(R.id.detail_profile).setOnClickListener(new ProfileUidClickListener(this));
        findViewById(R.id.detail_orders).setOnClickListener(new FilterTypeClickListener(this));
        findViewById(R.id.detail_pictures).setOnClickListener(new PicturesClickListener(this));
        // Up to three of the shop's items fill the three cells. With fewer items, the spare cells
        // become INVISIBLE, which keeps their space in the layout, and they get no listener.
        int[] itemIds = {R.id.detail_item1, R.id.detail_item2, R.id.detail_item3};
        View.OnClickListener[] itemListeners = {new FirstItemClickListener(this), new SecondItemClickListener(this), new ThirdItemClickListener(this)};
        for (int i = 0; i < itemIds.length; i++) {
            ImageView cell = findViewById(itemIds[i]);
            if (detail.items.size() > i) {
                // The cast needs every entry of detail.items to be a ShopItem.
                ShopItem shopItem = (ShopItem) detail.items.get(i);
                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, shopItem.picUrl, 0, 0), cell, activity.defaultImage, 0, 0, null, 0);
                cell.setOnClickListener(itemListeners[i]);
            } else {
                cell.setVisibility(View.INVISIBLE);
            }
        }
        findViewById(R.id.detail_tab0).setOnClickListener(new ShopDetailTabListener(this));
        findViewById(R.id.detail_tab1).setOnClickListener(new FirstTabClickListener(this));
        findViewById(R.id.detail_tab2).setOnClickListener(new SecondTabClickListener(this));
        // The adapter is created only when comments exist, so commentAdapter stays null for goods
        // without comments until setCommentAdapter is called.
        if (!detail.commentInfo.comments.isEmpty()) {
            commentAdapter = new DetailCommentListAdapter(this, detail.commentInfo.comments);
            getCommentListView(this).setAdapter(commentAdapter);
        }
        findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSendListener(this));
        ((GridView) findViewById(R.id.detail_users)).setAdapter(new ThumbnailAdapter(this, detail.users));
        findViewById(R.id.detail_add_cart).setOnClickListener(new ExpandClickListener(this));
        findViewById(R.id.detail_buy).setOnClickListener(new ShopDetailToggleListener(this));
        getArrow(this).setOnClickListener(new ExpandToggleListener(this));
        findViewById(R.id.detail_cart).setOnClickListener(new CartClickListener(this));
        findViewById(R.id.detail_share).setOnClickListener(new ShareClickListener(this));
        // The label shows the collected flag as it is at bind time.
        getCollectText(this).setText(detail.collectInfo.collected ? R.string.detail_collected : R.string.detail_collect);
        getCollectText(this).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                WeShopDetailPageView page = WeShopDetailPageView.this;
                // Runs off the UI thread. It picks UncollectTask if the goods is already collected
                // and CollectTask if not, judged by the flag at the moment of the click.
                new Thread(page.detail.collectInfo.collected ? new UncollectTask(page) : new CollectTask(page)).start();
            }
        });
        // The comment tab is shown first. DetailPageLoader starts last, after every view it may
        // touch has been wired.
        setTab(0);
        new DetailPageLoader(this, detail).execute();
    }

    /** The page is closed: its pictures stop scrolling. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when the gallery had fewer than two pictures, or when bind never ran.
        if (autoScroll != null) {
            autoScroll.interrupt();
        }
    }

    private TextView text(int id) {
        return findViewById(id);
    }

    /**
     * Fills one spec row: it sets the row's label, hides the label when there are no options, and
     * appends an enabled bordered text view for each option with a 12 px right margin. Index i of
     * the returned array is the option at specs.get(i).
     */
    private MyBorderTextView[] specViews(int nameId, String name, int rowId, List<String> specs, View.OnClickListener listener) {
        text(nameId).setText(name);
        text(nameId).setVisibility(specs.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout row = findViewById(rowId);
        MyBorderTextView[] views = new MyBorderTextView[specs.size()];
        for (int i = 0; i < views.length; i++) {
            views[i] = new MyBorderTextView(activity);
            views[i].setText(specs.get(i));
            views[i].setEnabled(true);
            views[i].setOnClickListener(listener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = 12;
            row.addView(views[i], params);
        }
        return views;
    }

    /** Shows tab 0 (comments, or the empty note when there are none), 1 (detail info) or 2 (buyers). */
    public void setTab(int tab) {
        // tabs and contents are parallel arrays, so header i and content i are shown or
        // highlighted together. A tab outside 0 to 2 hides all three contents.
        int[] tabs = {R.id.detail_tab0, R.id.detail_tab1, R.id.detail_tab2};
        int[] contents = {R.id.detail_tab_comments, R.id.detail_info, R.id.detail_users};
        for (int i = 0; i < tabs.length; i++) {
            findViewById(contents[i]).setVisibility(i == tab ? View.VISIBLE : View.GONE);
            // The selected header gets the opaque color constant and the others get dark gray.
            text(tabs[i]).setTextColor(i == tab ? 0xFFE65100 : Color.DKGRAY);
        }
        // Whatever tab is chosen, whether comments exist decides between the comment list and the
        // empty note, so exactly one of the two is visible.
        boolean empty = detail.commentInfo.comments == null || detail.commentInfo.comments.isEmpty();
        getCommentListView(this).setVisibility(empty ? View.GONE : View.VISIBLE);
        getEmptyLayout(this).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // touchCallback is null until bind. Every event reaches it before normal dispatch, and it
        // never changes the value returned.
        if (touchCallback != null) {
            touchCallback.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** An OK dialog with a message. */
    public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
        // The positive button dismisses through DetailDialogDismissListener, which is given this
        // page.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.forward, new DetailDialogDismissListener(view)).show();
    }

    /**
     * This and the static accessors below give code outside this class read and write access to
     * the page's private state and views; each takes the page as its first argument.
     */
    public static BaseActivity getActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    public static ItemDetail getDetail(WeShopDetailPageView view) {
        return view.detail;
    }

    public static ActionItem getDetailItem(WeShopDetailPageView view) {
        return view.detailItem;
    }

    public static Handler getUiHandler(WeShopDetailPageView view) {
        return view.uiHandler;
    }

    public static Dialog getProgressDialog(WeShopDetailPageView view) {
        return view.progressDialog;
    }

    public static long getGoodsId(WeShopDetailPageView view) {
        return view.detail.id;
    }

    public static long getSkuId(WeShopDetailPageView view) {
        return view.skuId;
    }

    public static void setSkuId(WeShopDetailPageView view, long skuId) {
        view.skuId = skuId;
    }

    public static MyRange getQuantityView(WeShopDetailPageView view) {
        return view.findViewById(R.id.detail_quantity);
    }

    public static TextView getCartCountText(WeShopDetailPageView view) {
        return view.text(R.id.detail_cart_count);
    }

    public static TextView getCollectText(WeShopDetailPageView view) {
        return view.text(R.id.detail_collect);
    }

    public static Boolean isCollapsed(WeShopDetailPageView view) {
        return view.collapsed;
    }

    public static void setCollapsed(WeShopDetailPageView view, Boolean collapsed) {
        view.collapsed = collapsed;
    }

    public static boolean isAnimating(WeShopDetailPageView view) {
        return view.animating;
    }

    public static void setAnimating(WeShopDetailPageView view, boolean animating) {
        view.animating = animating;
    }

    /** The buy panel; it slides up from below the bottom bar. */
    public static View getPanel(WeShopDetailPageView view) {
        return view.findViewById(R.id.detail_panel);
    }

    public static View getArrow(WeShopDetailPageView view) {
        return view.findViewById(R.id.detail_arrow);
    }

    /** Moves the buy panel up by delta pixels (down when negative). */
    public static void movePanel(WeShopDetailPageView view, int delta) {
        View panel = getPanel(view);
        // Translation grows downward, so subtracting delta lifts the panel: at a translation of
        // 300 and a delta of 100 it ends at 200, which is 100 px higher.
        panel.setTranslationY(panel.getTranslationY() - delta);
    }

    public static MyBorderTextView[] getFirstSpecViews(WeShopDetailPageView view) {
        return view.firstSpecViews;
    }

    public static MyBorderTextView[] getSecondSpecViews(WeShopDetailPageView view) {
        return view.secondSpecViews;
    }

    public static int getFirstSpecIndex(WeShopDetailPageView view) {
        return view.firstSpecIndex;
    }

    public static void setFirstSpecIndex(WeShopDetailPageView view, int index) {
        view.firstSpecIndex = index;
    }

    public static int getSecondSpecIndex(WeShopDetailPageView view) {
        return view.secondSpecIndex;
    }

    public static void setSecondSpecIndex(WeShopDetailPageView view, int index) {
        view.secondSpecIndex = index;
    }

    /** With a first spec chosen, only the second-spec options that have a SKU stay enabled. */
    public static void updateSecondSpecStates(WeShopDetailPageView view) {
        // skus is a flat grid with one slot per pair of options, stored row by first spec. With 3
        // second specs, first index 1 and second index 2 read skus[5]. A null slot disables that
        // option. firstSpecIndex must be 0 or more here, or the index goes negative.
        SkuItem[] skus = view.detail.goods.skus;
        for (int i = 0; i < view.secondSpecViews.length; i++) {
            view.secondSpecViews[i].setEnabled(skus[view.firstSpecIndex * view.secondSpecViews.length + i] != null);
        }
    }

    public static TextView getStockText(WeShopDetailPageView view) {
        return view.text(R.id.detail_stock);
    }

    public static TextView getTotalPriceText(WeShopDetailPageView view) {
        return view.text(R.id.detail_total);
    }

    /**
     * This is the price the total is based on; bind sets it from the goods price, and setUnitPrice
     * changes it.
     */
    public static double getUnitPrice(WeShopDetailPageView view) {
        return view.unitPrice;
    }

    public static void setUnitPrice(WeShopDetailPageView view, double price) {
        view.unitPrice = price;
    }

    public static AutoGallery getGallery(WeShopDetailPageView view) {
        return view.findViewById(R.id.detail_gallery);
    }

    public static boolean isGalleryShown(WeShopDetailPageView view) {
        // True only when the gallery is on screen and its adapter has at least one picture.
        return getGallery(view).isShown() && getGallery(view).getCount() > 0;
    }

    public static boolean isScrollingBack(WeShopDetailPageView view) {
        return view.scrollingBack;
    }

    public static void setScrollingBack(WeShopDetailPageView view, boolean back) {
        view.scrollingBack = back;
    }

    public static void setUserScrolled(WeShopDetailPageView view, boolean scrolled) {
        view.userScrolled = scrolled;
    }

    public static TextView getDetailInfo(WeShopDetailPageView view) {
        return view.text(R.id.detail_info);
    }

    public static DetailInfoTask getDetailInfoTask(WeShopDetailPageView view) {
        return view.detailInfoTask;
    }

    public static void setDetailInfoTask(WeShopDetailPageView view, DetailInfoTask task) {
        view.detailInfoTask = task;
    }

    public static CartCountTask getCartCountTask(WeShopDetailPageView view) {
        return view.cartCountTask;
    }

    public static void setCartCountTask(WeShopDetailPageView view, CartCountTask task) {
        view.cartCountTask = task;
    }

    public static EditText getCommentInput(WeShopDetailPageView view) {
        return view.findViewById(R.id.detail_comment_input);
    }

    public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
        // Fetched from the view's own context, so, unlike most accessors here, it does not depend
        // on bind.
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static String getReplyPrefix(WeShopDetailPageView view) {
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static long getReplyTarget(WeShopDetailPageView view) {
        return view.replyTarget;
    }

    public static void setReplyTarget(WeShopDetailPageView view, long userId) {
        view.replyTarget = userId;
    }

    public static long getReplyCommentId(WeShopDetailPageView view) {
        return view.replyCommentId;
    }

    public static void setReplyCommentId(WeShopDetailPageView view, long commentId) {
        view.replyCommentId = commentId;
    }

    public static ListView getCommentListView(WeShopDetailPageView view) {
        return view.findViewById(R.id.detail_comment_list);
    }

    /** The comment list is its own container. */
    public static View getCommentContainer(WeShopDetailPageView view) {
        return getCommentListView(view);
    }

    public static DetailCommentListAdapter getCommentAdapter(WeShopDetailPageView view) {
        return view.commentAdapter;
    }

    public static void setCommentAdapter(WeShopDetailPageView view, DetailCommentListAdapter adapter) {
        view.commentAdapter = adapter;
    }

    public static View getEmptyLayout(WeShopDetailPageView view) {
        return view.findViewById(R.id.detail_comment_empty);
    }

    public static TextView getEmptyText(WeShopDetailPageView view) {
        return view.text(R.id.detail_comment_empty_text);
    }
}
