// Stand-in for the payment plugin (a billing service; no registry serves it). It is never installed,
// so it starts no payment and answers -1, unless a test's own call to install() says otherwise.
package paysdk;

import android.app.Activity;

public final class PayPlugin {
    private static boolean installed;

    /** For tests only. */
    public static synchronized void install(boolean value) {
        installed = value;
    }

    /** Starts paying an order in the plugin: 0 when it started, -1 when there is no plugin. */
    public static synchronized int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return installed ? 0 : -1;
    }
}
