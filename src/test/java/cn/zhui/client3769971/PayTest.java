/*
 * Drives the buy-now checkout end to end against the test server, from the order screen through
 * the pay screen to the order result page. Each pay test calls payScreen to reach
 * WeShopPayActivity, clicks one of its pay buttons, and then reads either the alert shown or the
 * next intent started, using the polling helpers inherited from ServerTest. PaySdk.answer changes
 * what the next SDK pay click produces. The server's orders array is edited in place to mark the
 * order paid before a check. payScreen also keeps the home activity in a field, which the pay-list
 * test reuses to start its own action.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import paysdk.PayPlugin;
import paysdk.PaySdk;
import unnamed.ActionHelper;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends ServerTest {
    @After
    public void uninstall() {
        PayPlugin.install(false);
    }

    /**
     * Set by payScreen and read afterwards by the pay-list test, which starts the pay-list action
     * from this same home screen.
     */
    private main home;

    /** Buys a mug from its buy-now screen; its submit opens the pay screen. */
    private WeShopPayActivity payScreen() throws Exception {
        home = start();
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_BUY_NOW;
        item.actionParam = "ItemID=3&SkuID=-1&BuyCount=1";
        ActionHelper.startAction(home, item, null);
        // Robolectric does not launch started activities on its own, so the intent recorded on
        // home is read back and the order screen is built from it by hand.
        BaseActivity order = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // The order screen fills in only after the server answers, so the submit total view
        // appearing is the signal that submit can be clicked.
        waitFor(() -> order.findViewById(R.id.submit_total) != null);
        order.findViewById(R.id.submit_button).performClick();
        return Robolectric.buildActivity(WeShopPayActivity.class, opened(order)).setup().get();
    }

    /**
     * Waits for a showing dialog that is not a ProgressDialog, which skips a progress spinner that
     * may be the latest dialog while a request runs. It then returns the message and dismisses the
     * dialog, so that the next call waits for a new one.
     */
    private static String alert() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    private static ActionItem result(Intent intent) {
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    @Test
    public void sdkAnswersUnpaidUnlessTheTestSaysPaidThenResultPageOpens() throws Exception {
        WeShopPayActivity pay = payScreen();
        pay.findViewById(R.id.pay_sdk).performClick();
        // With no answer primed, an SDK pay click yields the cancelled-payment alert and the pay
        // screen stays open.
        assertEquals("付款未完成：您已取消付款", alert());
        assertFalse(pay.isFinishing());

        // After this answer, the same click starts the result page instead, carrying buyok and the
        // seller's toUID, and it finishes the pay screen.
        PaySdk.answer("9000", "");
        pay.findViewById(R.id.pay_sdk).performClick();
        Intent opened = opened(pay);
        assertEquals(ActionHelper.TYPE_ORDER_RESULT, result(opened).type);
        assertTrue(opened.getBooleanExtra("buyok", false));
        assertEquals(502L, opened.getLongExtra("toUID", 0));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payCheckAsksTheServerAndAbandoningShowsUnpaidResult() throws Exception {
        WeShopPayActivity pay = payScreen();
        pay.findViewById(R.id.pay_check).performClick();
        // pay_check first asks for confirmation; only its positive button sends the check to the
        // server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("尚未收到该订单的付款", alert());

        // Marking the server's first order paid in place makes the second check succeed, which
        // opens the result with buyok and a ResultCode.
        server.orders.getJSONObject(0).put("paid", true);
        pay.findViewById(R.id.pay_check).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent opened = opened(pay);
        assertTrue(opened.getBooleanExtra("buyok", false));
        assertEquals(60234, opened.getIntExtra("ResultCode", 0));

        // A second purchase gives a fresh pay screen; confirming cancel there opens the result
        // page with buyok false and finishes that screen.
        WeShopPayActivity other = payScreen();
        other.findViewById(R.id.pay_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        opened = opened(other);
        assertEquals(ActionHelper.TYPE_ORDER_RESULT, result(opened).type);
        assertFalse(opened.getBooleanExtra("buyok", true));
        assertTrue(other.isFinishing());
    }

    @Test
    public void payListPaysWithSdkOrPluginAndFinishesWithUiControl() throws Exception {
        payScreen();
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_PAY_LIST;
        // The pay list is keyed by the order's tid from the server. The uiControl value 77 is
        // expected back as the activity result code once payment succeeds.
        item.sourceId = String.valueOf(server.orders.getJSONObject(0).getLong("tid"));
        item.uiControl = 77;
        ActionHelper.startAction(home, item, null);
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, opened(home)).setup().get();
        pay.findViewById(R.id.pay_plugin).performClick();
        assertEquals("没有可用的支付插件，是否继续？", alert());
        pay.findViewById(R.id.pay_sdk).performClick();
        assertEquals("付款未完成：您已取消付款", alert());

        PaySdk.answer("9000", "");
        pay.findViewById(R.id.pay_sdk).performClick();
        // Success on the pay list ends in the activity finishing, so the test polls until it
        // finishes before reading the result code.
        waitFor(pay::isFinishing);
        assertEquals(77, shadowOf((Activity) pay).getResultCode());

        server.orders.getJSONObject(0).put("paid", true);
        // A new pay list for the same item, now marked paid on the server, refuses to pay again
        // and reports that the order is already paid.
        PaylistActivity again = Robolectric.buildActivity(PaylistActivity.class, new Intent(home, PaylistActivity.class).putExtra("ActionItem", item)).setup().get();
        again.findViewById(R.id.pay_sdk).performClick();
        assertEquals("订单已付款", alert());
    }

    @Test
    public void aSignedAnswerThatDoesNotVerifyIsNotTakenAsPaid() throws Exception {
        WeShopPayActivity pay = payScreen();
        // The answer carries a signature that does not verify, so the pay screen shows the
        // verification-failure alert and stays open.
        PaySdk.answer("9000", "out_trade_no=\"11\"&sign_type=\"RSA\"&sign=\"AAAA\"");
        pay.findViewById(R.id.pay_sdk).performClick();
        assertEquals("付款结果校验失败，请稍后查看订单状态", alert());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void resultPageGoesHomeToTheOrdersAndToTheSeller() throws Exception {
        main home = start();
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_ORDER_RESULT;
        ActionHelper.startAction(home, item, null);
        // Extras are added to the started intent by hand to select the success message and give
        // the seller UID 502.
        BaseActivity finish = Robolectric.buildActivity(BaseActivity.class, opened(home).putExtra("buyok", true).putExtra("toUID", 502L)).setup().get();
        assertEquals("购买成功！", ((android.widget.TextView) finish.findViewById(R.id.finish_message)).getText().toString());
        finish.findViewById(R.id.finish_home).performClick();
        Intent intent = opened(finish);
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        // Going home reuses the existing main activity through clear-top plus single-top rather
        // than stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        finish.findViewById(R.id.finish_orders).performClick();
        ActionItem orders = result(opened(finish));
        assertEquals(ActionHelper.TYPE_MY_ORDERS, orders.type);
        assertEquals("FilterType=0", orders.actionParam);
        finish.findViewById(R.id.finish_seller).performClick();
        Intent chat = opened(finish);
        ActionItem seller = result(chat);
        assertEquals(ActionHelper.TYPE_MESSAGES, seller.type);
        // The seller link passes toUID in a parameter string that begins with an ampersand. An
        // activity built from that intent must show the message history list.
        assertEquals("&toUID=502", seller.actionParam);
        BaseActivity conversation = Robolectric.buildActivity(BaseActivity.class, chat).setup().get();
        assertNotNull(conversation.findViewById(R.id.message_history_list));
    }
}
