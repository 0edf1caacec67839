/*
 * Keeps a reference to the HtmlModeActivity it was built for.
 */
package cn.zhui.client3769971;

/** The object that the site's scripts see as "zhuievent"; the site calls none of its members yet. */
public class JavascriptInterface {
    private HtmlModeActivity activity;

    public JavascriptInterface(HtmlModeActivity activity) {
        this.activity = activity;
    }
}
