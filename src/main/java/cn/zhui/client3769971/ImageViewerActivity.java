/*
 * Sets up the zooming web view, its clients, the touch listeners and the two-entry menu, then
 * starts ImageLoadTask for the source id. The inner Controls object is shared with those
 * listeners: each touch calls showControls, which restarts a three-second hide timer on a
 * main-looper handler, and reload reloads the page.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ControlsFocusTouchListener;
import unnamed.ControlsTouchListener;
import unnamed.ErrorWebViewClient;
import unnamed.ImageLoadTask;
import unnamed.ItemListAdapter;
import unnamed.ProgressChromeClient;
import unnamed.ReloadClickListener;

/**
 * The full image viewer: the image that "SourceID" names, in a web view that zooms; a touch shows
 * the reload and close buttons and the menu (Home, Refresh) for a few seconds.
 */
public class ImageViewerActivity extends Activity {
    /** Shows the controls for a while on each touch, and reloads the page. */
    public class Controls {
        private final Runnable hide = new Runnable() {
            public void run() {
                // Runs on the main handler, so it may change the view's visibility directly.
                controls.setVisibility(View.GONE);
            }
        };

        public void showControls() {
            controls.setVisibility(View.VISIBLE);
            // Removing the pending hide before posting restarts the delay. With touches at 0 s and
            // 2 s, the controls hide at 5 s, not 3 s.
            handler.removeCallbacks(hide);
            handler.postDelayed(hide, 3000);
        }

        public void reload() {
            webView.reload();
        }
    }

    public final Controls controller = new Controls();
    public WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View controls;
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.image_viewer);
        sourceId = getIntent().getStringExtra("SourceID");
        controls = findViewById(R.id.viewer_controls);
        webView = findViewById(R.id.viewer_web);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new ErrorWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setOnTouchListener(new ControlsFocusTouchListener(this));
        controls.setOnTouchListener(new ControlsTouchListener(this));
        findViewById(R.id.viewer_reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
        ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
        // Each menu entry is an ActionItem with only its type set; ItemListAdapter builds the rows
        // from those types.
        for (int type : new int[] {100, 105}) {
            ActionItem item = new ActionItem();
            item.type = type;
            menuItems.add(item);
        }
        ((GridView) findViewById(R.id.viewer_menu)).setAdapter(new ItemListAdapter(this, this, menuItems));
        // The load starts last, after the web view clients are set, so its progress and errors
        // reach them.
        new ImageLoadTask(this, sourceId).execute();
    }

    public static String getSourceId(ImageViewerActivity activity) {
        return activity.sourceId;
    }
}
