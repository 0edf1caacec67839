/*
 * Every argument goes unchanged to the plugin, and the plugin's status code is returned.
 */
package unnamed;

import android.app.Activity;

import paysdk.PayPlugin;

/** Starts a payment in the payment plugin; non-zero when it could not start. */
public final class PayStatusChecker {
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PayPlugin.startPay(activity, spId, sysProvider, orderInfo, mode);
    }
}
