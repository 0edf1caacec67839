/*
 * Runs the SDK call on a new thread so the caller returns at once. The SDK's answer goes to the
 * handler as the message object under the given what, and pay always returns true.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import paysdk.PaySdk;

/** Hands an order to the payment SDK on a worker thread; its answer comes back to the handler. */
public final class PayProcessor {
    public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
        new Thread(new Runnable() {
            public void run() {
                handler.sendMessage(Message.obtain(handler, what, PaySdk.pay(activity, orderInfo)));
            }
        }).start();
        return true;
    }
}
