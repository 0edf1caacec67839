/*
 * A WebView that hands page events to InnerWebViewClient, browser events to InnerChromeClient
 * (which wraps a plain WebChromeClient), and downloads to DownloadStartListener. It runs
 * JavaScript, DOM storage and geolocation, and starts with network images blocked. It registers
 * itself with the activity's result listeners so the file picker's answer comes back to
 * onActivityResult, which completes the pending file-input callback held in mUploadMessage.
 */
package cn.zhui.client3769971.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3769971.BaseActivity;

import java.util.Stack;

import unnamed.ActivityResultListener;
import unnamed.DownloadStartListener;
import unnamed.HistoryItem;
import unnamed.InnerChromeClient;
import unnamed.InnerWebViewClient;

/**
 * A web page inside a screen: links that name app actions open them, others load in place, a
 * download asks first, and a file input gets the picker's result.
 */
public class InnerWebView extends WebView implements ActivityResultListener {
    /**
     * The callback of a file input waiting for the picker; it is null when none is pending.
     */
    public ValueCallback mUploadMessage;
    public Activity context;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Stack<HistoryItem> historyback = new Stack<HistoryItem>();
    public String OrgTitle = "";

    public InnerWebView(BaseActivity activity, String url) {
        super(activity);
        this.context = activity;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setGeolocationEnabled(true);
        getSettings().setBlockNetworkImage(true);
        setWebViewClient(new InnerWebViewClient(this));
        setWebChromeClient(new InnerChromeClient(this, new WebChromeClient()));
        setDownloadListener(new DownloadStartListener(this));
        // Without this the picker's result would never reach the page.
        activity.resultListeners.add(this);
        loadUrl(url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with a pending callback is handled; other results pass by.
        if (requestCode == 1 && mUploadMessage != null) {
            // A cancelled or empty pick delivers null, which still ends the file input's wait.
            mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            // Cleared so a later result is not delivered to a callback that has already been
            // answered.
            mUploadMessage = null;
        }
    }
}
