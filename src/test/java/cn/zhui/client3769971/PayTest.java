package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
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

    /** An unpaid order of the launcher's account, as a submit leaves it. */
    private main withOrder(long tid) throws Exception {
        main home = start();
        server.orders.put(new JSONObject().put("tid", tid).put("user", server.accounts.keySet().iterator().next()).put("shopId", 1)
                .put("items", new JSONArray()).put("total", 59.9).put("paid", false));
        return home;
    }

    private WeShopPayActivity payScreen(main home, long tid) {
        Intent intent = new Intent(home, WeShopPayActivity.class).putExtra("TID", tid).putExtra("toUID", 501L).putExtra("PayTypeList", new int[] {1});
        return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
    }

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
        WeShopPayActivity pay = payScreen(withOrder(7), 7);
        pay.findViewById(R.id.pay_sdk).performClick();
        assertEquals("付款未完成：您已取消付款", alert());
        assertFalse(pay.isFinishing());

        PaySdk.answer("9000", "");
        pay.findViewById(R.id.pay_sdk).performClick();
        Intent opened = opened(pay);
        assertEquals(ActionHelper.TYPE_ORDER_RESULT, result(opened).type);
        assertTrue(opened.getBooleanExtra("buyok", false));
        assertEquals(501L, opened.getLongExtra("toUID", 0));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payCheckAsksTheServerAndAbandoningShowsUnpaidResult() throws Exception {
        WeShopPayActivity pay = payScreen(withOrder(8), 8);
        pay.findViewById(R.id.pay_check).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("尚未收到该订单的付款", alert());

        server.orders.getJSONObject(0).put("paid", true);
        pay.findViewById(R.id.pay_check).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent opened = opened(pay);
        assertTrue(opened.getBooleanExtra("buyok", false));
        assertEquals(60234, opened.getIntExtra("ResultCode", 0));

        WeShopPayActivity other = payScreen(withOrder(9), 9);
        other.findViewById(R.id.pay_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        opened = opened(other);
        assertEquals(ActionHelper.TYPE_ORDER_RESULT, result(opened).type);
        assertFalse(opened.getBooleanExtra("buyok", true));
        assertTrue(other.isFinishing());
    }

    @Test
    public void payListPaysWithSdkOrPluginAndFinishesWithUiControl() throws Exception {
        main home = withOrder(10);
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_PAY_LIST;
        item.sourceId = "10";
        item.uiControl = 77;
        ActionHelper.startAction(home, item, null);
        PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, opened(home)).setup().get();
        pay.findViewById(R.id.pay_plugin).performClick();
        assertEquals("没有可用的支付插件，是否继续？", alert());
        pay.findViewById(R.id.pay_sdk).performClick();
        assertEquals("付款未完成：您已取消付款", alert());

        PaySdk.answer("9000", "");
        pay.findViewById(R.id.pay_sdk).performClick();
        waitFor(pay::isFinishing);
        assertEquals(77, shadowOf((Activity) pay).getResultCode());

        server.orders.getJSONObject(0).put("paid", true);
        PaylistActivity again = Robolectric.buildActivity(PaylistActivity.class, new Intent(home, PaylistActivity.class).putExtra("ActionItem", item)).setup().get();
        again.findViewById(R.id.pay_sdk).performClick();
        assertEquals("订单已付款", alert());
    }

    @Test
    public void aSignedAnswerThatDoesNotVerifyIsNotTakenAsPaid() throws Exception {
        WeShopPayActivity pay = payScreen(withOrder(11), 11);
        PaySdk.answer("9000", "out_trade_no=\"11\"&sign_type=\"RSA\"&sign=\"AAAA\"");
        pay.findViewById(R.id.pay_sdk).performClick();
        assertEquals("付款结果校验失败，请稍后查看订单状态", alert());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void resultPageGoesHome() throws Exception {
        main home = start();
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_ORDER_RESULT;
        ActionHelper.startAction(home, item, null);
        BaseActivity finish = Robolectric.buildActivity(BaseActivity.class, opened(home).putExtra("buyok", true)).setup().get();
        assertEquals("购买成功！", ((android.widget.TextView) finish.findViewById(R.id.finish_message)).getText().toString());
        finish.findViewById(R.id.finish_home).performClick();
        Intent intent = opened(finish);
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }
}
