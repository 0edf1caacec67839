/*
 * Robolectric tests for the cart and its checkout page, run against the stub server. openCart
 * seeds the first account's cart with goods from two shops, opens the 购物车 group from home and
 * waits for the shop list. checkout taps the first shop's status to open the order page, whose
 * list mixes goods rows, each shop's shipping and coupon row and its subtotal row. The tests
 * change the coupon, remarks or receiver and check the total shown and the orders the server
 * records for each shop.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionHelper;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends ServerTest {
    /** The cart from the launcher's group: two T-shirts and a mug of one shop, three books of another. */
    private BaseActivity openCart() throws Exception {
        main home = start();
        // Seeded after start but before the cart page opens, for whichever account the map's key
        // iterator yields first.
        server.carts.put(server.accounts.keySet().iterator().next(), new JSONArray()
                .put(new JSONObject().put("itemId", 1).put("skuId", 101).put("num", 2))
                .put(new JSONObject().put("itemId", 3).put("skuId", -1).put("num", 1))
                .put(new JSONObject().put("itemId", 6).put("skuId", -1).put("num", 3)));
        ListView groups = home.findViewById(R.id.main_groups);
        int position = 0;
        // Finds the group by its label; if it is missing, getItem runs past the end and throws.
        while (!groups.getAdapter().getItem(position).equals("购物车")) {
            position++;
        }
        groups.performItemClick(groups.getAdapter().getView(position, null, groups), position, 0);
        BaseActivity cart = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        ListView shops = cart.findViewById(R.id.cart_shops);
        waitFor(() -> shops.getAdapter() != null);
        return cart;
    }

    private BaseActivity checkout(BaseActivity cart) throws Exception {
        ListView shops = cart.findViewById(R.id.cart_shops);
        shops.getAdapter().getView(0, null, shops).findViewById(R.id.cart_status).performClick();
        BaseActivity order = Robolectric.buildActivity(BaseActivity.class, opened(cart)).setup().get();
        waitFor(() -> order.findViewById(R.id.cart_list) != null);
        return order;
    }

    private static View row(BaseActivity order, int position) {
        ListView list = order.findViewById(R.id.cart_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void cartShowsShopsAndCheckoutGroupsThemWithCouponChoiceAndRemark() throws Exception {
        BaseActivity cart = openCart();
        // 198.80 is the first shop's 144.80 plus 54.00 for the second shop's three books.
        assertEquals("共6件商品，合计¥198.80", text(cart.getWindow().getDecorView(), R.id.cart_summary));
        ListView shops = cart.findViewById(R.id.cart_shops);
        View first = shops.getAdapter().getView(0, null, shops);
        assertEquals("示例小店", text(first, R.id.cart_name));
        assertEquals("共3件", text(first, R.id.cart_count));
        // The shop subtotal includes two T-shirts at 119.80, so the mug accounts for the other
        // 25.00.
        assertEquals("144.80", text(first, R.id.cart_total));

        BaseActivity order = checkout(cart);
        View tshirt = row(order, 0);
        assertEquals("纯棉T恤", text(tshirt, R.id.remarkText));
        assertEquals("2件  ", text(tshirt, R.id.quantityText));
        assertEquals("白色 S", text(tshirt, R.id.specText));
        assertEquals("¥119.80", text(tshirt, R.id.RightText));
        assertEquals("¥8.00", text(row(order, 1), R.id.hintText));
        assertEquals("示例小店", text(row(order, 2), R.id.nameText));
        assertEquals("¥144.80", text(row(order, 2), R.id.priceText));
        // The amount due adds shipping and takes off the coupon discounts, so it differs from the
        // cart's 198.80.
        assertEquals("实付：¥199.80", text(order.getWindow().getDecorView(), R.id.cart_total));

        row(order, 1).findViewById(R.id.layout3).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.cart_options);
        assertEquals("将满100减10换为现金券", text(options.getAdapter().getView(1, null, options), R.id.titleText));
        // Swapping the 满100减10 coupon for the 5 cash coupon adds 5: 199.80 becomes 204.80, and the
        // first order's total becomes 144.80 + 8.00 - 5 = 147.80.
        options.performItemClick(null, 1, 1);
        assertEquals("实付：¥204.80", text(order.getWindow().getDecorView(), R.id.cart_total));

        View books = row(order, 4);
        ((EditText) books.findViewById(R.id.quantityInput)).setText("周末送");
        ListView list = order.findViewById(R.id.cart_list);
        // Reusing the second shop's row for row 2 must show row 2's own empty remark, so remarks
        // stay with their shop and not with the recycled view.
        EditText recycled = (EditText) list.getAdapter().getView(2, books, list).findViewById(R.id.quantityInput);
        assertEquals("", recycled.getText().toString());
        recycled.setText("尽快发货");
        order.findViewById(R.id.cart_submit).performClick();
        Intent pay = opened(order);
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        // One order is placed per shop; both tids are joined with commas and the page sets result
        // code 10009.
        assertEquals("1001,1002", pay.getStringExtra("TIDs"));
        assertEquals(10009, shadowOf(order).getResultCode());
        assertEquals(3, server.orders.getJSONObject(0).getInt("couponId"));
        assertEquals("尽快发货", server.orders.getJSONObject(0).getString("comment"));
        assertEquals("周末送", server.orders.getJSONObject(1).getString("comment"));
        assertEquals(147.8, server.orders.getJSONObject(0).getDouble("total"), 0.001);
        // After checkout the account's cart entry is gone from the server.
        assertEquals(null, server.carts.get(server.accounts.keySet().iterator().next()));
    }

    @Test
    public void anotherReceiverIsPickedAndTheServerWorksOutItsShipping() throws Exception {
        server.receivers.put(new JSONObject().put("id", 2).put("provinceId", 12).put("cityId", 121).put("districtId", 1211).put("address", "西湖路8号")
                .put("fullAddress", "浙江省 杭州市 西湖区 西湖路8号").put("receiverName", "李四").put("mobileNumber", "13900000000").put("isDefault", false));
        BaseActivity order = checkout(openCart());
        order.findViewById(R.id.cart_address).performClick();
        Intent pick = opened(order);
        assertEquals(ActionHelper.TYPE_RECEIVER_LIST, ((ActionItem) pick.getSerializableExtra("ActionItem")).type);
        BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.address_list);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.single_select_content).performClick();
        // The picker's result is handed back by hand under request code 10002.
        shadowOf(order).receiveResult(pick, 10002, shadowOf(picker).getResultIntent());
        assertEquals("收货人： 李四  13900000000", text(order.getWindow().getDecorView(), R.id.cart_receiver_name));
        // Shipping for the new address comes back from the server after the pick, so the test
        // waits for it.
        waitFor(() -> text(row(order, 1), R.id.hintText).equals("¥12.00"));
        assertEquals("实付：¥207.80", text(order.getWindow().getDecorView(), R.id.cart_total));
    }

    @Test
    public void withoutAReceiverTheEditorOpensAndTheSubmitSendsNothing() throws Exception {
        // Removes the only receiver, so checkout opens with no address.
        server.receivers.remove(0);
        BaseActivity order = checkout(openCart());
        order.findViewById(R.id.cart_submit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请填写收货地址！", shadowOf(dialog).getMessage().toString());
        assertEquals(0, server.orders.length());
        // With no receiver, the address row opens the add-receiver screen instead of the list.
        order.findViewById(R.id.cart_address).performClick();
        assertEquals(ActionHelper.TYPE_RECEIVER_ADD, ((ActionItem) opened(order).getSerializableExtra("ActionItem")).type);
    }
}
