/*
 * Builds one screen from the launching intent: certain extras, or else the action's type, decide
 * which view goes into a relative container, between an optional tab row and an optional bottom
 * menu bar. Hosted views talk back through the public fields. They register result listeners and
 * resume, reload, map save, restore, pause and destroy hooks, which the lifecycle methods call
 * when they are set. When the action belongs to a group of more than one item, a tab row and a
 * sliding side panel are added. Choosing a tab or panel row calls select, which drops the current
 * screen and its hooks and opens the chosen action in the same container. The static accessors
 * give other classes access to the private chrome and the sliding flag.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.LayoutRelative;
import cn.zhui.client3769971.view.ActionView;
import cn.zhui.client3769971.view.BaseMenuBar;
import cn.zhui.client3769971.view.CListFullView;
import cn.zhui.client3769971.view.CListGridImgTxtView;
import cn.zhui.client3769971.view.CListGridView;
import cn.zhui.client3769971.view.CListGMapView;
import cn.zhui.client3769971.view.CListMapView;
import cn.zhui.client3769971.view.CListView;
import cn.zhui.client3769971.view.CShakeView;
import cn.zhui.client3769971.view.ContentShowView;
import cn.zhui.client3769971.view.InnerWebView;
import cn.zhui.client3769971.view.MListView;
import cn.zhui.client3769971.view.ModulePageView;
import cn.zhui.client3769971.view.WeShopCartView;
import cn.zhui.client3769971.view.WeShopFinishView;
import cn.zhui.client3769971.view.WeShopAroundDetailView;
import cn.zhui.client3769971.view.WeShopAroundView;
import cn.zhui.client3769971.view.WeShopOrderCartView;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;
import cn.zhui.client3769971.view.WeShopSelectCityView;
import cn.zhui.client3769971.view.WeShopLoginView;
import cn.zhui.client3769971.view.WeShopReceiverAddressAddView;
import cn.zhui.client3769971.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3769971.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3769971.component.SlidingMenu;
import cn.zhui.client3769971.view.PicturesView;
import cn.zhui.client3769971.view.WeShopDetailPageView;
import cn.zhui.client3769971.view.WeShopShopHomeView;
import cn.zhui.client3769971.view.WeShopPersonalCenterView;
import cn.zhui.client3769971.view.WeShopUserInfoView;
import cn.zhui.client3769971.view.WeShopEvaluationView;
import cn.zhui.client3769971.view.WeShopLogisticView;
import cn.zhui.client3769971.view.WeShopMyOrderView;
import cn.zhui.client3769971.view.WeShopOrderDetailPage;
import cn.zhui.client3769971.view.PersonDetailPageView;
import cn.zhui.client3769971.view.WeShopAlbumView;
import cn.zhui.client3769971.view.WeShopCommentListView;
import cn.zhui.client3769971.view.WeShopFriendDynamicView;
import cn.zhui.client3769971.view.WeShopMessageHistroyListView;
import cn.zhui.client3769971.view.WeiboDetailPageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ApiClient;
import unnamed.TabClickListener;
import unnamed.PanelRowClickListener;
import unnamed.ActivityResultListener;
import unnamed.MapCardView;
import unnamed.MapDestroyCallback;
import unnamed.MapSaveCallback;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewStateRestorer;
import unnamed.ActivityTouchListener;
import unnamed.CityListInfo;
import unnamed.ContentInfo;
import unnamed.DetailUpdateCallback;
import unnamed.EmptyDialogClickListener;
import unnamed.AddressList;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ListItemView;
import unnamed.MenuController;
import unnamed.OrderInfo;
import unnamed.ItemDetail;
import unnamed.ShopHomeResponse;
import unnamed.ModulePage;
import unnamed.HomePageData;
import unnamed.UserInfo;
import unnamed.PageData;
import unnamed.PanelSlideTask;
import unnamed.ReceiverInfo;
import unnamed.FriendDynamicResult;
import unnamed.ShopInfo;

/**
 * Hosts the screen of one action, chosen by the data extra or the action's type. Opened for a
 * group of actions, it shows their tab row and a side panel listing them, and switches in place.
 */
public class BaseActivity extends Activity {
    /**
     * The action currently shown; select replaces it with the chosen group item.
     */
    public ActionItem actionItem;
    /** The order that a hosted order screen is about. */
    public OrderInfo order;
    /**
     * Carries the action's group; the group's items give the tabs and the panel rows.
     */
    InnerItem innerItem;
    /**
     * Root view: every screen, the tab row, shade, panel and menu bar are its children.
     */
    LayoutRelative container;
    public ImageLoader imageLoader = new ImageLoader();
    /** Shown in an image view until its own image has arrived. */
    public Drawable defaultImage;
    /** The hosted view's listeners, told of each result that reaches this activity. */
    public final List<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
    /** The hosted view's hooks: one runs on each resume, the other loads its data again. */
    public ActionCallback resumeCallback;
    /** A hosted map's hooks: state saved and restored, pause, and the end of the activity. */
    public MapSaveCallback saveStateCallback;
    public MapDestroyCallback destroyCallback;
    public MapViewPauseHelper pauseHelper;
    public MapViewStateRestorer stateRestorer;
    public DetailUpdateCallback reloadCallback;
    /**
     * The tab row, panel and shade exist only once addGroupChrome has run; otherwise they stay
     * null.
     */
    private LinearLayout tabRow;
    private LinearLayout panel;
    /**
     * A full-screen view behind the panel that shows while the panel is open and hands its touches
     * to this activity's listener.
     */
    private View shade;
    /**
     * Built only for a module page that has a menu; null otherwise.
     */
    private BaseMenuBar menuBar;
    /**
     * The panel's target state, flipped at the start of each slide; while sliding is true,
     * slidePanel ignores calls.
     */
    private boolean panelShown;
    private boolean sliding;
    /** Fills the options menu of a hosted content reader. */
    MenuController menuController;
    /**
     * Screen width in pixels, read once at creation.
     */
    public int screenWidth;
    /** The side menu's swipe; pages with their own horizontal swipes turn it off. */
    public final SlidingMenu slidingMenu = new SlidingMenu();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent, so each branch below that reads the type first checks
        // actionItem for null.
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
        defaultImage = getResources().getDrawable(R.drawable.icon);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        container = new LayoutRelative(this);
        setContentView(container);
        if (actionItem != null) {
            setTitle(actionItem.title);
        }
        // The branches are tried in order, and the first that matches builds the only screen; some
        // extras win over the action's type. For example, an intent carrying both WeShopItemInfo
        // and a form action shows the item detail page.
        if (getIntent().hasExtra("ModulePage")) {
            ModulePage page = (ModulePage) getIntent().getSerializableExtra("ModulePage");
            ModulePageView view = new ModulePageView(this);
            container.addView(view, contentParams());
            view.setupPage(this, actionItem, page);
            // menuBar is kept here but added to the container only after every branch, so it ends
            // up above the other children.
            if (!page.menu.isEmpty()) {
                menuBar = new BaseMenuBar(this, page.menu, actionItem.title);
                menuBar.setId(R.id.base_menu_bar);
            }
        } else if (getIntent().hasExtra("WeShopItemInfo")) {
            WeShopDetailPageView view = new WeShopDetailPageView(this);
            container.addView(view, contentParams());
            view.bind(this, actionItem, (ItemDetail) getIntent().getSerializableExtra("WeShopItemInfo"));
        } else if (getIntent().hasExtra("ShopHomeIndex")) {
            WeShopShopHomeView view = new WeShopShopHomeView(this);
            container.addView(view, contentParams());
            view.bind(this, actionItem, (ShopHomeResponse) getIntent().getSerializableExtra("ShopHomeIndex"));
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_PICTURES) {
            container.addView(new PicturesView(this, (List<String>) getIntent().getSerializableExtra("Pictures")), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_ITEM_LIST) {
            container.addView(new MListView(this, actionItem), contentParams());
        } else if (getIntent().hasExtra("ApiFormShowList") || actionItem != null && actionItem.type == ActionHelper.TYPE_FORM) {
            ActionView view = new ActionView(this);
            container.addView(view, contentParams());
            view.setup(this, actionItem, (ActionResult) getIntent().getSerializableExtra("ApiFormShowList"), getIntent().getIntExtra("ShareType", 0));
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_CONTENT) {
            ContentShowView view = new ContentShowView(this, actionItem);
            container.addView(view, contentParams());
            menuController = new MenuController(view);
        } else if (actionItem != null && (actionItem.type == ActionHelper.TYPE_WEB_PAGE || actionItem.type == ActionHelper.TYPE_LINK)) {
            // The action's sourceId is turned into a full address, with zero sizes, before the web
            // view opens it.
            container.addView(new InnerWebView(this, ApiClient.buildImageUrl(this, actionItem.sourceId, 0, 0)), contentParams());
        } else if (getIntent().hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            container.addView(view, contentParams());
            view.setup(this, (ShopInfo) getIntent().getSerializableExtra("AroundShopDetail"));
        } else if (getIntent().hasExtra("mapitem") && this instanceof MapCardActivity) {
            container.addView(new MapCardView((MapCardActivity) this, this), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_MAP_LIST) {
            container.addView(new CListMapView(this, actionItem, innerItem), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_GMAP_LIST) {
            container.addView(new CListGMapView(this, actionItem, innerItem), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_AROUND_SHOPS) {
            WeShopAroundView view = new WeShopAroundView(this);
            container.addView(view, contentParams());
            view.setup(this, actionItem);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_SELECT_CITY) {
            WeShopSelectCityView view = new WeShopSelectCityView(this);
            // Unlike the other screens, this one fills the container with no placement rules, so
            // it does not keep clear of a tab row or a menu bar.
            container.addView(view, LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT);
            view.setup(this, (CityListInfo) getIntent().getSerializableExtra("cityListInfo"), getIntent().getIntExtra("level", 0),
                    getIntent().getParcelableArrayListExtra("preCity"));
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_BUY_NOW) {
            WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
            container.addView(view, contentParams());
            view.setup(this, actionItem);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_CART) {
            container.addView(new WeShopCartView(this), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_CART_ORDER) {
            WeShopOrderCartView view = new WeShopOrderCartView(this);
            container.addView(view, contentParams());
            view.setup(this, actionItem);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_ORDER_RESULT) {
            WeShopFinishView view = new WeShopFinishView(this);
            container.addView(view, contentParams());
            view.setup(this, getIntent().getBooleanExtra("buyok", false), getIntent().getLongExtra("toUID", 0));
        } else if (actionItem != null && actionItem.type >= ActionHelper.TYPE_GRID && actionItem.type <= ActionHelper.TYPE_SHAKE) {
            container.addView(listScreen(this, actionItem, innerItem), contentParams());
        } else if (getIntent().hasExtra("UserInfo")) {
            WeShopUserInfoView view = new WeShopUserInfoView(this);
            container.addView(view, contentParams());
            view.bind(this, (UserInfo) getIntent().getSerializableExtra("UserInfo"), getIntent().getStringExtra("PlusParams"));
        } else if (getIntent().hasExtra("HomePage")) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            container.addView(view, contentParams());
            view.bindData(this, actionItem, (HomePageData) getIntent().getSerializableExtra("HomePage"));
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_MY_ORDERS) {
            WeShopMyOrderView view = new WeShopMyOrderView(this);
            container.addView(view, contentParams());
            view.setup(this);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_ORDER_DETAIL) {
            WeShopOrderDetailPage view = new WeShopOrderDetailPage(this);
            container.addView(view, contentParams());
            view.setup(this, actionItem);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_LOGISTICS) {
            WeShopLogisticView view = new WeShopLogisticView(this);
            container.addView(view, contentParams());
            view.setup(this, actionItem);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_EVALUATION) {
            WeShopEvaluationView view = new WeShopEvaluationView(this);
            container.addView(view, contentParams());
            view.setup(this, actionItem);
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_PHONE_LOGIN) {
            container.addView(new WeShopLoginView(this), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_RECEIVER_LIST) {
            WeShopReceiverAddressMgtView view = new WeShopReceiverAddressMgtView(this);
            container.addView(view, contentParams());
            view.setup(this, (AddressList) getIntent().getSerializableExtra("ReceiverInfo"));
        } else if (actionItem != null && (actionItem.type == ActionHelper.TYPE_RECEIVER_ADD || actionItem.type == ActionHelper.TYPE_RECEIVER_EDIT)) {
            WeShopReceiverAddressAddView view = new WeShopReceiverAddressAddView(this);
            container.addView(view, contentParams());
            view.setup(this, getIntent().getBooleanExtra("IsModify", false), getIntent().getBooleanExtra("IsFirst", false),
                    (ReceiverInfo) getIntent().getSerializableExtra("ReceiverInfo"));
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_RECEIVER_DETAIL) {
            WeShopReceiverAddressDetailView view = new WeShopReceiverAddressDetailView(this);
            container.addView(view, contentParams());
            view.setup(this, (ReceiverInfo) getIntent().getSerializableExtra("ReceiverInfo"));
        } else if (getIntent().hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            container.addView(view, contentParams());
            view.bindData(this, (FriendDynamicResult) getIntent().getSerializableExtra("FriendDynamicList"));
        } else if (actionItem != null && (actionItem.type == ActionHelper.TYPE_COMMENT_LIST || actionItem.type == ActionHelper.TYPE_REPLY_LIST)) {
            container.addView(new WeShopCommentListView(this, actionItem), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_PHOTO_PICKER) {
            container.addView(new WeShopAlbumView(this, getIntent().getParcelableArrayListExtra("SelectedPics")), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_PERSON_DETAIL) {
            container.addView(new PersonDetailPageView(this, actionItem), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_POST_DETAIL) {
            container.addView(new WeiboDetailPageView(this, actionItem), contentParams());
        } else if (actionItem != null && actionItem.type == ActionHelper.TYPE_MESSAGES) {
            container.addView(new WeShopMessageHistroyListView(this, actionItem), contentParams());
        } else {
            // No branch matched: only a dialog is shown, and the container stays empty.
            new AlertDialog.Builder(this).setMessage(R.string.unsupported)
                    .setPositiveButton(R.string.forward, new EmptyDialogClickListener(this)).show();
        }
        // A group of one item gets no tabs or panel, so tabRow and panel stay null for it.
        if (innerItem != null && innerItem.group != null && innerItem.group.items.size() > 1) {
            addGroupChrome();
        }
        // The menu bar is added last and pinned to the bottom. Its translation Z of 20 puts it
        // above the shade at 9 and the panel at 10, so it stays visible and touchable over the
        // open panel.
        if (menuBar != null) {
            LayoutRelative.LayoutParams params = new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.WRAP_CONTENT);
            params.addRule(LayoutRelative.ALIGN_PARENT_BOTTOM);
            container.addView(menuBar, params);
            menuBar.setTranslationZ(20);
        }
    }

    /** The list screen (ActionHelper's types 20 to 24) that shows an action. */
    public static View listScreen(BaseActivity activity, ActionItem item, InnerItem innerItem) {
        // Any type other than the four named, including TYPE_SHAKE and any value outside the
        // range, gets the shake view.
        switch (item.type) {
            case ActionHelper.TYPE_GRID:
                return new CListGridView(activity, item, innerItem);
            case ActionHelper.TYPE_FEED_LIST:
                return new CListFullView(activity, item, innerItem);
            case ActionHelper.TYPE_IMAGE_TEXT_GRID:
                return new CListGridImgTxtView(activity, item, innerItem);
            case ActionHelper.TYPE_PLAIN_LIST:
                return new CListView(activity, item, innerItem);
            default:
                return new CShakeView(activity, item);
        }
    }

    /** A list page that arrived names the screen's title. */
    public void applyPageData(PageData data) {
        // An empty header title leaves the current title in place; data, its header and the title
        // must be non-null.
        if (data.header.title.length() > 0) {
            setTitle(data.header.title);
        }
    }

    /** The tab row at the top, and the panel that "More" slides in from the left. */
    private void addGroupChrome() {
        // Builds one tab and one panel row per group item, both carrying the item's index, so tab
        // i and row i always name the same action.
        tabRow = new LinearLayout(this);
        tabRow.setId(R.id.base_tab_row);
        shade = new View(this);
        // The shade and panel start hidden; slidePanel shows them.
        shade.setVisibility(View.GONE);
        shade.setOnTouchListener(new ActivityTouchListener(this));
        panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFAFAFA);
        panel.setVisibility(View.GONE);
        ArrayList items = innerItem.group.items;
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(((ActionItem) items.get(i)).title);
            tab.setPadding(16, 16, 16, 16);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Zero width with weight 1 gives every tab an equal share of the row; with four tabs
            // on a 1080-pixel screen, each is 270 pixels wide.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ListItemView row = new ListItemView(this, this);
            row.titleView.setText(((ActionItem) items.get(i)).title);
            row.titleView.setVisibility(View.VISIBLE);
            // Every row but the last shows its divider.
            row.divider.setVisibility(i < items.size() - 1 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new PanelRowClickListener(this, i));
            panel.addView(row);
        }
        LayoutRelative.LayoutParams top = new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.WRAP_CONTENT);
        top.addRule(LayoutRelative.ALIGN_PARENT_TOP);
        container.addView(tabRow, top);
        container.addView(shade, new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT));
        container.addView(panel, new LayoutRelative.LayoutParams(panelWidth(), LayoutRelative.LayoutParams.MATCH_PARENT));
        // The shade sits just below the panel, so a touch beside the open panel lands on the
        // shade; both sit above the content.
        shade.setTranslationZ(9);
        panel.setTranslationZ(10);
        // Marks the tab of the action already on screen, or tab 0 when that action is not in the
        // group. Passing load as false keeps the screen built in onCreate.
        select(innerItem.group.items.indexOf(actionItem) < 0 ? 0 : innerItem.group.items.indexOf(actionItem), false);
        if (menuBar != null) {
            // The menu bar's More button closes the bar's own menu and slides the group panel.
            menuBar.setMoreHandler(new BaseMenuBar.MoreHandler() {
                public void onMore() {
                    menuBar.toggleMenu();
                    slidePanel();
                }
            });
        }
    }

    private int panelWidth() {
        // Two thirds of the screen width, so 720 pixels on a 1080-pixel screen; the slide uses the
        // same value.
        return getResources().getDisplayMetrics().widthPixels * 2 / 3;
    }

    /** Below the tab row and above the menu bar, where they are. */
    private LayoutRelative.LayoutParams contentParams() {
        // The rules name ids, so they refer to the tab row and the menu bar even though those are
        // added after the content.
        LayoutRelative.LayoutParams params = new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT);
        params.addRule(LayoutRelative.BELOW, R.id.base_tab_row);
        params.addRule(LayoutRelative.ABOVE, R.id.base_menu_bar);
        return params;
    }

    /** Marks tab i; with load, shows the group's item i in place of the current screen. */
    public void select(int index, boolean load) {
        // Relies on tabRow having been built by addGroupChrome. The chosen tab turns blue with
        // white text, and the rest turn grey with dark text.
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).setBackgroundColor(i == index ? 0xFF1976D2 : 0xFFE0E0E0);
            ((TextView) tabRow.getChildAt(i)).setTextColor(i == index ? 0xFFFFFFFF : 0xFF212121);
        }
        // An open panel is closed whenever a tab is chosen, including a choice made from the
        // panel.
        if (panelShown) {
            slidePanel();
        }
        if (!load) {
            return;
        }
        // The action and title change before the old screen is removed, so the new screen is built
        // for the chosen item.
        actionItem = (ActionItem) innerItem.group.items.get(index);
        setTitle(actionItem.title);
        // Removes every child except the chrome, walking from the end so that a removal never
        // shifts the indices still to visit.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child != tabRow && child != shade && child != panel && child != menuBar) {
                container.removeViewAt(i);
            }
        }
        // The old screen's listeners and hooks are dropped so they are not called for the new one.
        resultListeners.clear();
        resumeCallback = null;
        reloadCallback = null;
        // ActionHelper builds the chosen action's screen into the same container, with the usual
        // placement.
        ActionHelper.openActionWithParam(this, actionItem, "", container, contentParams());
    }

    /** Slides the group panel in, or out again. */
    void slidePanel() {
        // A slide already in progress makes this call do nothing, so a double tap cannot flip
        // panelShown twice.
        if (sliding) {
            return;
        }
        int width = panelWidth();
        // The flag flips before the motion, so it already names the state the slide is heading to.
        panelShown = !panelShown;
        if (panelShown) {
            // An opening panel starts a full panel width off the left edge, then becomes visible.
            panel.setTranslationX(-width);
            panel.setVisibility(View.VISIBLE);
        }
        shade.setVisibility(panelShown ? View.VISIBLE : View.GONE);
        // The task gets the width and a step of a tenth of it, positive to open and negative to
        // close; on a 1080-pixel screen that is 720 and plus or minus 72.
        new PanelSlideTask(this).execute(width, panelShown ? width / 10 : -width / 10);
    }

    /** A touch beside the open panel closes it. */
    public void handleTouch() {
        // A touch while the panel is closed does nothing.
        if (panelShown) {
            slidePanel();
        }
    }

    public static void setSliding(BaseActivity activity, boolean sliding) {
        activity.sliding = sliding;
    }

    /** Moves the group panel by delta pixels. */
    public static void movePanel(BaseActivity activity, int delta) {
        // Adds delta to the panel's current horizontal offset; ten steps of 72 take it from -720
        // back to 0.
        activity.panel.setTranslationX(activity.panel.getTranslationX() + delta);
    }

    public static BaseMenuBar getMenuBar(BaseActivity activity) {
        return activity.menuBar;
    }

    public static View getPanel(BaseActivity activity) {
        return activity.panel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each hook stays null until a hosted view sets it, and then nothing runs.
        if (resumeCallback != null) {
            resumeCallback.execute();
        }
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity's own pause.
        if (pauseHelper != null) {
            pauseHelper.pauseMap();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The hosted map writes its state after the framework has written the activity's.
        if (saveStateCallback != null) {
            saveStateCallback.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (stateRestorer != null) {
            stateRestorer.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // The hosted map is told before the activity finishes its own destruction.
        if (destroyCallback != null) {
            destroyCallback.onDestroy();
        }
        super.onDestroy();
    }

    /** Shows a page's title, and a subtitle after it when there is one. */
    public void updateTitle(String title, String subtitle) {
        // A null subtitle shows the title alone; "Shoes" and "Sale" give "Shoes Sale".
        setTitle(subtitle == null ? title : title + " " + subtitle);
    }

    /** A hosted content reader shows a page of content. */
    public void showContent(ContentInfo info) {
        // The content's title replaces the screen title, with no subtitle.
        updateTitle(info.title, null);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only a content reader sets menuController, so other screens keep the default menu.
        if (menuController != null) {
            menuController.updateMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /** Shows a title in the screen's header. */
    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    /**
     * The second argument is ignored.
     */
    public void setHeaderTitle(String title, Object unused) {
        setHeaderTitle(title);
    }

    /** Applies what a list reply gives its screen: the title, when it names one. */
    public void applyPayload(String title) {
        // A null or empty title keeps the current one.
        if (title != null && !title.equals("")) {
            setHeaderTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listeners are called from a copy, so one can add or remove listeners while the result is
        // being handed out.
        for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
