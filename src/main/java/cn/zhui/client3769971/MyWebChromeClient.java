/*
 * Wraps another chrome client. Progress and title events go straight to the wrapped client. File
 * choosing runs through the openFileChooser overloads: the three- and two-argument forms each drop
 * their last argument and call the next form down, ending at the one-argument form, which is empty
 * here and meant for subclasses to override. onShowFileChooser turns its multi-file callback into
 * a single-Uri one before entering that chain.
 */
package cn.zhui.client3769971;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that passes progress and titles on to the one it wraps, and offers the file
 * chooser callbacks that its subclasses fill. Since Android 5 a page's file input arrives as
 * onShowFileChooser, which is handed on to the one-argument chooser.
 */
public class MyWebChromeClient extends WebChromeClient {
    /**
     * The wrapped client is never null-checked, so a null client makes the progress and title
     * callbacks throw.
     */
    private final WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        client.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        client.onReceivedTitle(view, title);
    }

    public void openFileChooser(ValueCallback uploadMsg) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri value) {
                // A chosen Uri becomes a one-element array, and a null value passes on as null
                // rather than as an empty array.
                filePathCallback.onReceiveValue(value == null ? null : new Uri[] {value});
            }
        });
        // Returning true tells WebView the chooser is handled, so the page waits until
        // filePathCallback is called; an override of the one-argument chooser that never calls
        // uploadMsg leaves it waiting.
        return true;
    }
}
