/*
 * Inflates the detail layout when constructed, but nothing is wired until setup supplies the
 * activity and the shop. setup hands the web view's page loading, downloads and JavaScript
 * dialogs, and the phone row's tap, to helper classes. It then posts a ShopDetailUpdater to fill
 * in the fields. The helpers reach this view's state through the static getters, and the view
 * getters look their view up by id on each call.
 */
package cn.zhui.client3769971.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.JsAlertChromeClient;
import unnamed.ShopDetailUpdater;
import unnamed.ShopDialClickListener;
import unnamed.ShopInfo;

/** A shop's location detail: name, logo, hours, summary, address, phone (tap to dial), notice and web page. */
public class WeShopAroundDetailView extends LinearLayout {
    private BaseActivity activity;
    private ShopInfo shop;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public WeShopAroundDetailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_around_detail, this);
    }

    /**
     * Must be called before the view is used, because activity and shop stay null until then and
     * the helpers read them through the getters.
     */
    public void setup(BaseActivity activity, ShopInfo shop) {
        this.activity = activity;
        this.shop = shop;
        WebView webView = getWebView(this);
        webView.setWebViewClient(new AroundDetailWebViewClient(this));
        webView.setDownloadListener(new AroundDetailDownloadListener(this));
        // JsAlertChromeClient is built around a plain WebChromeClient together with this view.
        webView.setWebChromeClient(new JsAlertChromeClient(this, new WebChromeClient()));
        findViewById(R.id.around_phone_row).setOnClickListener(new ShopDialClickListener(this, shop));
        // Posting defers filling in the fields to a later turn of the main loop, after setup has
        // returned.
        uiHandler.post(new ShopDetailUpdater(this));
    }

    public static BaseActivity getActivity(WeShopAroundDetailView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopAroundDetailView view) {
        return view.uiHandler;
    }

    public static ShopInfo getShop(WeShopAroundDetailView view) {
        return view.shop;
    }

    public static WebView getWebView(WeShopAroundDetailView view) {
        // Looked up by id on each call rather than kept in a field. It returns null if the layout
        // has no view with that id.
        return view.findViewById(R.id.around_web);
    }

    public static ImageView getLogoImage(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_logo);
    }

    public static TextView getNameText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_name);
    }

    public static TextView getHoursText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_hours);
    }

    public static TextView getSummaryText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_summary);
    }

    public static TextView getAddressText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_address);
    }

    public static TextView getPhoneText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_phone);
    }

    public static TextView getNoticeText(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_notice);
    }

    public static TextView getDiscountBadge(WeShopAroundDetailView view) {
        return view.findViewById(R.id.around_discount);
    }
}
