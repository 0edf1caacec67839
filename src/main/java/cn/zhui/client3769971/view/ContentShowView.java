/*
 * Shows content that arrives a page at a time in a WebView, under a button bar and a drag handle.
 * Each load runs the one loadContent task on a new thread with the progress dialog up, and the
 * page number is read from CurrentPage. HTML is appended to webcontent, and historyback records
 * where each page begins, so back() can truncate to the previous state. getHtml wraps everything
 * read so far in styling taken from NightMode and the "ShowImg" pref. Refused pages become a list
 * dialog built off the main thread and shown through mHandler.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.BackButtonListener;
import unnamed.CloseMenuListener;
import unnamed.ContentInfo;
import unnamed.ContentLoadRunnable;
import unnamed.ContentLoadTask;
import unnamed.ContentTouchListener;
import unnamed.DialogShowRunnable;
import unnamed.ForwardButtonListener;
import unnamed.LoadingDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.PageResult;
import unnamed.RefreshButtonListener;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;
import unnamed.WebUrlOpenListener;

/**
 * A reader for content the server sends a page at a time. Each next page is added below the
 * ones read; back takes the last one away. Night mode, images, text size and the server's
 * optimizing are reading settings kept in the prefs "htmlshow".
 */
public class ContentShowView extends FrameLayout {
    public BaseActivity context;
    public WebView webView;
    /** Where each page shown starts in webcontent; the top one is the last page. */
    public Stack<Integer> historyback = new Stack<Integer>();
    /**
     * Set while a page load is running; forward() does nothing while it is set.
     */
    public boolean loading;
    public int screenwidth;
    public int screenHeight;
    /**
     * One-based; forward() only raises it while it is below the server's pageCount.
     */
    public int CurrentPage = 1;
    /**
     * The HTML of every page shown so far, in reading order.
     */
    public StringBuilder webcontent = new StringBuilder();
    public SharedPreferences p;
    public boolean NightMode;
    public ContentInfo contentshowInfo;
    public ActionItem ai;
    public String url = "";
    public String NavID = "";
    /**
     * "1" asks for a fresh load; refresh() sets it.
     */
    public String Refresh = "0";
    public String OrgURL = "";
    public String webUrl;
    public LoadingDialog progressDialog;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The same task runs on every load, each time on a new thread.
     */
    public Runnable loadContent;
    /** The toolbar; it moves with the drag handle. */
    public View menu;
    /**
     * The drag handle; ContentTouchListener reads its touches.
     */
    public View tool;
    public Button shareButton;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public Menu mMenu;
    public AlertDialog dialog;

    public ContentShowView(BaseActivity context, ActionItem ai) {
        super(context);
        this.context = context;
        this.ai = ai;
        this.p = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        screenwidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String address) {
                // The image pref is applied again after every page finishes, so changing it takes
                // effect on the next load. A value of 0 blocks network images.
                view.getSettings().setBlockNetworkImage(p.getInt("ShowImg", 1) == 0);
            }
        });
        // Sets the font size before the first page is shown.
        applyTextSize();
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(R.string.content_back, new BackButtonListener(this)));
        bar.addView(button(R.string.content_forward, new ForwardButtonListener(this)));
        bar.addView(button(R.string.content_refresh, new RefreshButtonListener(this)));
        shareButton = button(R.string.share, null);
        bar.addView(shareButton);
        menu = bar;
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        tool = button(R.string.content_handle, null);
        tool.setOnTouchListener(new ContentTouchListener(this));
        addView(tool, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

        progressDialog = LoadingDialog.create(context);
        loadContent = new ContentLoadTask(this);
        // The first page loads as soon as the view is built, so the dialog is already up by the
        // time the view appears.
        progressDialog.show();
        new Thread(loadContent).start();
    }

    private Button button(int text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** The pages read so far, styled by the reading settings. */
    public String getHtml() {
        // getHtml builds the document each time from the whole of webcontent. With NightMode on
        // and ShowImg 0, it gives a dark body and hidden images. Note that the colours follow the
        // NightMode field, not the pref.
        String colours = NightMode ? "background:#1E1E1E;color:#B8B8B8;" : "background:#FFFFFF;color:#222222;";
        String images = p.getInt("ShowImg", 1) == 0 ? "img{display:none;}" : "img{max-width:100%;}";
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{" + colours + "}" + images
                + "</style></head><body>" + webcontent + "</body></html>";
    }

    /** The text size setting, a text appearance style, becomes the page's font size. */
    public void applyTextSize() {
        // TextAppearance_Small, also the default, gives 14, Medium gives 18, and any other style
        // gives 22.
        int style = p.getInt("txtSize", android.R.style.TextAppearance_Small);
        webView.getSettings().setDefaultFontSize(style == android.R.style.TextAppearance_Small ? 14
                : style == android.R.style.TextAppearance_Medium ? 18 : 22);
    }

    /** Takes the last page away. */
    public void back() {
        // The popped index is where the last page began, so truncating there drops it. For
        // example, with pages starting at 0 and 100 and a length of 180, the length becomes 100.
        // The stack must not be empty, or pop throws EmptyStackException.
        webcontent.setLength(historyback.pop());
        CurrentPage--;
        // ContentLoadRunnable runs on the main thread after the truncation.
        mHandler.post(new ContentLoadRunnable(this));
    }

    /** Adds the next page, if there is one. */
    public void forward() {
        // Example: with pageCount 3 and CurrentPage 3, nothing happens. It also does nothing
        // before the first result arrives, or after a failed one.
        if (!loading && contentshowInfo != null && contentshowInfo.status.success && CurrentPage < contentshowInfo.pageCount) {
            // Raised before the thread starts, so the load fetches the next page.
            CurrentPage++;
            progressDialog.show();
            new Thread(loadContent).start();
        }
    }

    /** Loads the content afresh from its first page. */
    public void refresh() {
        // Starts from page 1 with the fresh flag set; unlike forward(), it does not check loading
        // first.
        Refresh = "1";
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** A page the server refused: its actions and a retry; called on the loading thread. */
    public void GetActionDialog(Context context, PageResult page) {
        loading = false;
        // Holds the actions, an optional Retry, and Close, which is always last. For example, 2
        // actions with retry allowed give [a0, a1, Retry, Close], while noRetry gives [a0, a1,
        // Close].
        int count = page.actions.size() + (page.noRetry ? 0 : 1) + 1;
        CharSequence[] items = new CharSequence[count];
        for (int i = 0; i < page.actions.size(); i++) {
            items[i] = ((ActionItem) page.actions.get(i)).title;
        }
        if (!page.noRetry) {
            items[page.actions.size()] = context.getString(R.string.retry);
        }
        items[count - 1] = context.getString(R.string.close);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(page.message)
                .setItems(items, new ActionItemClickListener(this, page, context, items));
        // Built here on the loading thread, but shown through mHandler on the main thread.
        mHandler.post(new DialogShowRunnable(this, builder));
    }

    /** The options menu: the reading settings, each titled by its current state. */
    public void reloadMenu(boolean hasOrgUrl) {
        // mMenu must already be set. The menu is rebuilt from the prefs, so call this again after
        // a setting changes to update the titles.
        mMenu.clear();
        mMenu.add(p.getBoolean("NightMode", false) ? R.string.menu_nightmode : R.string.menu_daymode)
                .setOnMenuItemClickListener(new NightModeMenuListener(this));
        mMenu.add(p.getInt("NoOptimize", 0) == 0 ? R.string.menu_optimize : R.string.menu_nooptimize)
                .setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
        mMenu.add(p.getInt("ShowImg", 1) == 0 ? R.string.menu_hideimages : R.string.menu_showimages)
                .setOnMenuItemClickListener(new ShowImageMenuListener(this));
        mMenu.add(R.string.textsize_select).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        // The original-address entry appears only when the caller says there is one; Close is
        // always last.
        if (hasOrgUrl) {
            mMenu.add(R.string.menu_weburl).setOnMenuItemClickListener(new WebUrlOpenListener(this));
        }
        mMenu.add(R.string.menu_close).setOnMenuItemClickListener(new CloseMenuListener(this));
    }
}
