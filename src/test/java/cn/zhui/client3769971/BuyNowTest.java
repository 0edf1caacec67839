/*
 * Robolectric tests for the buy-now order page, checked against the stub server's prices, coupons,
 * receivers, stock and placed orders. buyNow goes from home through ActionHelper to goods 1, picks
 * the first option of each spec, sets the quantity to 2 and taps buy twice to reach the order
 * page. The tests then change quantity, coupon or receiver, or submit, and assert what the page
 * shows and what the server recorded. The figures fit 119.80 of goods plus 8.00 shipping less a 10
 * coupon, giving 117.80.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3769971.component.MyRange;
import cn.zhui.client3769971.view.WeShopDetailPageView;
import stub.StubServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class BuyNowTest extends ServerTest {
    /** The goods detail's buy button: T-shirt, white S (SKU 101), two of them. */
    private BaseActivity buyNow() throws Exception {
        main home = start();
        // A goods-detail action for item 1, started from home; opened then takes the intent it
        // started.
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_GOODS_DETAIL;
        item.actionParam = "ItemID=1";
        ActionHelper.startAction(home, item, null);
        BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        WeShopDetailPageView page = (WeShopDetailPageView) ((ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        WeShopDetailPageView.getFirstSpecViews(page)[0].performClick();
        WeShopDetailPageView.getSecondSpecViews(page)[0].performClick();
        MyRange.getInput(WeShopDetailPageView.getQuantityView(page)).setText("2");
        page.findViewById(R.id.detail_buy).performClick();
        // The first tap only expands the spec panel; the second tap is made once it is open and
        // opens the order page.
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page));
        page.findViewById(R.id.detail_buy).performClick();
        BaseActivity order = Robolectric.buildActivity(BaseActivity.class, opened(detail)).setup().get();
        // The order page fills in after its load, so submit_total is the sign it is ready.
        waitFor(() -> order.findViewById(R.id.submit_total) != null);
        return order;
    }

    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderShowsGoodsAndQuantityChangeIsWorkedOutByTheServerNeverBelowZero() throws Exception {
        BaseActivity order = buyNow();
        assertEquals("纯棉T恤", text(order, R.id.submit_title));
        assertEquals("白色 S", text(order, R.id.submit_spec));
        assertEquals("2", text(order, R.id.submit_quantity));
        assertEquals("可用优惠券2张，已优惠¥10", text(order, R.id.submit_coupon_info));
        assertEquals("合计：¥117.80", text(order, R.id.submit_total));

        order.findViewById(R.id.submit_quantity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The maximum of 5 matches the SKU's stock, which drops to 3 after the order of 2 in the
        // submit test.
        assertEquals("5", ((TextView) dialog.findViewById(R.id.quantity_max)).getText().toString());
        MyRange.getInput((MyRange) dialog.findViewById(R.id.quantity_range)).setText("4");
        dialog.findViewById(R.id.quantity_ok).performClick();
        waitFor(() -> text(order, R.id.submit_quantity).equals("4"));
        // At 4 items the goods cost 239.60, shipping becomes 0.00 and the 10 coupon still applies:
        // 229.60.
        assertEquals("合计：¥229.60", text(order, R.id.submit_total));
        assertEquals("运费：¥0.00", text(order, R.id.submit_shipping));

        // A 300 coupon is larger than any total here, so the total shown stays at 0.00 instead of
        // going negative.
        server.coupons.put(StubServer.coupon(5, 3, "大额现金券", "300", "0"));
        order.findViewById(R.id.submit_quantity).performClick();
        dialog = ShadowDialog.getLatestDialog();
        MyRange.getInput((MyRange) dialog.findViewById(R.id.quantity_range)).setText("3");
        dialog.findViewById(R.id.quantity_ok).performClick();
        waitFor(() -> text(order, R.id.submit_quantity).equals("3"));
        assertEquals("合计：¥0.00", text(order, R.id.submit_total));
        // A second order page, opened against the same server state, also starts at 0.00 with the
        // new coupon present.
        assertEquals("合计：¥0.00", text(buyNow(), R.id.submit_total));
    }

    @Test
    public void pickingACouponAndAnotherReceiverChangeTheTotal() throws Exception {
        // A second receiver, not the default, whose address the server charges 12.00 shipping for.
        server.receivers.put(new JSONObject().put("id", 2).put("provinceId", 12).put("cityId", 121).put("districtId", 1211).put("address", "西湖路8号")
                .put("fullAddress", "浙江省 杭州市 西湖区 西湖路8号").put("receiverName", "李四").put("mobileNumber", "13900000000").put("isDefault", false));
        BaseActivity order = buyNow();
        order.findViewById(R.id.submit_coupon_row).performClick();
        ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.submit_coupon_list);
        assertEquals("满100减10", coupons.getAdapter().getItem(1));
        // Picking the 5 cash coupon instead of the 10 one raises the total by 5: 119.80 + 8.00 - 5
        // = 122.80.
        coupons.performItemClick(null, 2, 2);
        assertEquals("5元现金券", text(order, R.id.submit_coupon_name));
        assertEquals("合计：¥122.80", text(order, R.id.submit_total));

        order.findViewById(R.id.submit_receiver).performClick();
        Intent pick = opened(order);
        BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.address_list);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.single_select_content).performClick();
        // The picker's result is handed back by hand under request code 10002.
        shadowOf(order).receiveResult(pick, 10002, shadowOf(picker).getResultIntent());
        assertEquals("李四", text(order, R.id.submit_receiver_name));
        waitFor(() -> text(order, R.id.submit_shipping).equals("运费：¥12.00"));
        // Shipping rises from 8.00 to 12.00, so the total becomes 119.80 + 12.00 - 5 = 126.80.
        assertEquals("合计：¥126.80", text(order, R.id.submit_total));
        order.findViewById(R.id.submit_button).performClick();
        opened(order);
        assertEquals(3, server.orders.getJSONObject(0).getInt("couponId"));
        assertEquals(2, server.orders.getJSONObject(0).getInt("receiverId"));
        assertEquals(126.8, server.orders.getJSONObject(0).getDouble("total"), 0.001);
    }

    @Test
    public void submitPlacesTheOrderAndOpensPayment() throws Exception {
        BaseActivity order = buyNow();
        ((EditText) order.findViewById(R.id.submit_comment)).setText("请尽快发货");
        order.findViewById(R.id.submit_button).performClick();
        Intent pay = opened(order);
        // Submitting places the order on the server, then opens payment with the placed order's
        // tid and the seller id 502.
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject placed = server.orders.getJSONObject(0);
        assertEquals(placed.getLong("tid"), pay.getLongExtra("TID", 0));
        assertEquals(502L, pay.getLongExtra("toUID", 0));
        assertEquals("请尽快发货", placed.getString("comment"));
        assertEquals(1, placed.getInt("couponId"));
        assertEquals(117.8, placed.getDouble("total"), 0.001);
        // The stock of SKU 101 falls from 5 to 3 and the chosen coupon is marked used.
        assertEquals(3, ((JSONObject) server.goods.get(1L).getJSONArray("skus").get(0)).getInt("stock"));
        assertEquals("used", server.coupons.getJSONObject(0).getString("state"));
    }

    @Test
    public void withoutAReceiverTheSubmitAsksForOneAndSendsNothing() throws Exception {
        // Removes the only receiver, so the order page opens with no address.
        server.receivers.remove(0);
        BaseActivity order = buyNow();
        order.findViewById(R.id.submit_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请填写收货地址！", shadowOf(dialog).getMessage().toString());
        assertEquals(0, server.orders.length());

        order.findViewById(R.id.submit_receiver).performClick();
        assertEquals(ActionHelper.TYPE_RECEIVER_ADD, ((ActionItem) opened(order).getSerializableExtra("ActionItem")).type);
    }
}
