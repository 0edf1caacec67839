// Stand-in for the payment SDK (a billing service; no registry serves it). It takes no money: every
// order it is handed answers "not paid" (status 6001, the payer left the payment), unless a test's
// own call to answer() sets the next answer.
package paysdk;

import android.app.Activity;

public final class PaySdk {
    private static String next;

    /** For tests only: the status code (and result text) the next payment answers with. */
    public static synchronized void answer(String status, String result) {
        next = "resultStatus={" + status + "};memo={};result={" + result + "}";
    }

    /** Pays an order; blocks like the SDK and returns "resultStatus={..};memo={..};result={..}". */
    public static synchronized String pay(Activity activity, String orderInfo) {
        String answer = next != null ? next : "resultStatus={6001};memo={未支付};result={}";
        next = null;
        return answer;
    }
}
