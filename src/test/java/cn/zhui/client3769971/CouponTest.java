/*
 * Drives the coupon screen end to end against the stub server that ServerTest provides. Each test
 * seeds or empties server.coupons, opens MyCouponActivity from the intent the launcher started,
 * and waits for the list to settle. It then reads or clicks rows and checks both the UI and the
 * server's records. Row counts include the list's header and footer, so the four coupons the
 * server starts with give 6 rows. Helpers must run in order: openCoupons (or a startAction call
 * plus building the activity) first, then showing, which waits for the load before any row is
 * read.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3769971.component.XListView;
import stub.StubServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends ServerTest {
    /** Opens "my coupons" from the launcher's group. */
    private MyCouponActivity openCoupons() throws Exception {
        main home = start();
        ListView groups = home.findViewById(R.id.main_groups);
        int position = 0;
        // Finds the group row by its label instead of a fixed position, so a change in the
        // launcher's group order does not move the target.
        while (!groups.getAdapter().getItem(position).equals("我的优惠券")) {
            position++;
        }
        groups.performItemClick(groups.getAdapter().getView(position, null, groups), position, 0);
        // The click only records the intent; building an activity from opened(home) is what
        // actually shows the coupon screen.
        return Robolectric.buildActivity(MyCouponActivity.class, opened(home)).setup().get();
    }

    /** Waits for the list to hold this many rows, header and footer included. */
    private static MyCouponActivity showing(MyCouponActivity activity, int rows) throws Exception {
        XListView list = MyCouponActivity.getListView(activity);
        // The adapter is null until the first load finishes, hence the null check before counting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return activity;
    }

    private static View row(MyCouponActivity activity, int position) {
        ListView list = MyCouponActivity.getListView(activity);
        // Builds a fresh row with no recycled view, so it reflects the adapter's current data
        // rather than what is laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void addCoupons(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each coupon is named with its index, so behind the header and the four existing
            // coupons, coupon i lands at list row 5 + i.
            server.coupons.put(StubServer.coupon(100 + i, 2, "礼品券 " + i, "1", "0"));
        }
    }

    @Test
    public void couponsShowByRowTypeTwentyAPageAndTapRunsAction() throws Exception {
        // That makes 25 coupons in all; the first page shows 20 of them plus header and footer,
        // which is 22 rows.
        addCoupons(21);
        MyCouponActivity activity = showing(openCoupons(), 22);
        // Rows 1 to 4 are the server's own coupons, one of each kind: a threshold discount, a
        // gift, a privilege and an offer awaiting acceptance.
        View threshold = row(activity, 1);
        assertEquals("满100减10", text(threshold, R.id.row_title));
        assertEquals("满100元减10元", text(threshold, R.id.coupon_subtitle));
        assertEquals("有效期：2026.01.01-2026.12.31", text(threshold, R.id.coupon_period));
        assertEquals(View.GONE, threshold.findViewById(R.id.coupon_badge).getVisibility());
        View gift = row(activity, 2);
        assertNull(gift.findViewById(R.id.coupon_subtitle));
        assertEquals("有效期：长期有效", text(gift, R.id.coupon_period));
        assertEquals("特权：包邮", text(row(activity, 3), R.id.coupon_badge));
        View offer = row(activity, 4);
        assertEquals("¥5（满50可用）", text(offer, R.id.coupon_badge));
        assertEquals("待接受", text(offer, R.id.coupon_status));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.coupon_accept).getVisibility());

        XListView list = MyCouponActivity.getListView(activity);
        // Row 3 carries an action; tapping it starts that action's screen with its ActionItem.
        list.performItemClick(row(activity, 3), 3, 3);
        assertEquals("商品专区", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);

        // Row 21 is the footer; clicking it fetches the remaining 5 coupons, which makes 27 rows
        // and ends the paging, and row 25 is then coupon 20, the last one added.
        assertFalse(list.isLastPage);
        row(activity, 21).performClick();
        waitFor(() -> list.getAdapter().getCount() == 27);
        assertTrue(list.isLastPage);
        assertEquals("礼品券 20", text(row(activity, 25), R.id.row_title));
    }

    @Test
    public void filteredCouponsComeInOneGoAndRefreshReloads() throws Exception {
        addCoupons(21);
        main home = start();
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_MY_COUPONS;
        // With the ft=-2 filter the screen loads every coupon at once, so all 25 show without
        // paging: 27 rows.
        item.actionParam = "ft=-2";
        ActionHelper.startAction(home, item, null);
        MyCouponActivity activity = showing(Robolectric.buildActivity(MyCouponActivity.class, opened(home)).setup().get(), 27);
        assertEquals("礼品券 20", text(row(activity, 25), R.id.row_title));

        // A coupon added on the server only appears after the refresh button reloads; it lands at
        // row 26, just before the footer.
        server.coupons.put(StubServer.coupon(200, 3, "新到的券", "8", "0"));
        activity.findViewById(R.id.coupon_refresh).performClick();
        showing(activity, 28);
        assertEquals("新到的券", text(row(activity, 26), R.id.row_title));
    }

    @Test
    public void acceptingAndRejectingOffersAreRecordedAndRefresh() throws Exception {
        // Adds an offered coupon as server record 4, so its row at position 5 shows accept and
        // reject.
        server.coupons.put(StubServer.coupon(5, 3, "店铺赠券", "3", "0").put("recordId", 102).put("state", "offered"));
        MyCouponActivity activity = showing(openCoupons(), 7);
        // Accepting the existing offer in row 4 removes its accept button once the list reloads,
        // and marks server record 3 as owned.
        row(activity, 4).findViewById(R.id.coupon_accept).performClick();
        waitFor(() -> row(activity, 4).findViewById(R.id.coupon_accept) == null);
        assertEquals("owned", server.coupons.getJSONObject(3).getString("state"));

        // Rejecting the new offer drops its row, taking the list from 7 rows to 6, while the
        // remaining coupons keep the empty view hidden.
        row(activity, 5).findViewById(R.id.coupon_reject).performClick();
        showing(activity, 6);
        assertEquals("rejected", server.coupons.getJSONObject(4).getString("state"));
        assertEquals(View.GONE, MyCouponActivity.getEmptyView(activity).getVisibility());
    }

    @Test
    public void redeemingACodeAddsItsCouponOthersShowMessageOrSendNothing() throws Exception {
        MyCouponActivity activity = showing(openCoupons(), 6);
        redeem(activity, "WELCOME");
        // Waits for a dialog that is neither the code entry dialog nor the progress dialog, which
        // leaves the redeem result.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_code) == null
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertEquals("兑换券", server.coupons.getJSONObject(4).getString("name"));
        // Clicks the second child of the result dialog's root layout, after which the list reloads
        // to 7 rows with the redeemed coupon at row 5.
        ViewGroup result = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) result.getChildAt(0)).getChildAt(1).performClick();
        showing(activity, 7);
        assertEquals("兑换券", text(row(activity, 5), R.id.row_title));

        // A code can be redeemed only once, so repeating it gives the server's refusal as a toast.
        redeem(activity, "WELCOME");
        waitFor(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));

        // An empty code closes the dialog without a request: no progress dialog shows and the
        // server still holds 5 coupons.
        Dialog dialog = redeem(activity, "");
        assertFalse(dialog.isShowing());
        assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
        assertEquals(5, server.coupons.length());

        // With the server stopped the request fails, the progress dialog is dismissed and the
        // generic load error is toasted.
        server.stop();
        redeem(activity, "WELCOME");
        waitFor(() -> !MyCouponActivity.getProgressDialog(activity).isShowing());
        assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the redeem dialog, types the code and confirms; it returns the entry dialog so the
     * caller can check whether it was dismissed.
     */
    private static Dialog redeem(MyCouponActivity activity, String code) {
        activity.findViewById(R.id.coupon_redeem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
        dialog.findViewById(R.id.coupon_code_ok).performClick();
        return dialog;
    }

    @Test
    public void noCouponsShowTheEmptyViewWhichReloadsWhenTapped() throws Exception {
        // Removes from the end so each removal leaves the lower indices valid; counting upward
        // would skip every other coupon.
        for (int i = server.coupons.length() - 1; i >= 0; i--) {
            server.coupons.remove(i);
        }
        MyCouponActivity activity = openCoupons();
        View empty = MyCouponActivity.getEmptyView(activity);
        // With nothing to show, the empty view replaces the list.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, MyCouponActivity.getListView(activity).getVisibility());

        addCoupons(1);
        // Tapping the empty view reloads, and the one new coupon gives header, row and footer: 3
        // rows.
        empty.performClick();
        showing(activity, 3);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, MyCouponActivity.getListView(activity).getVisibility());
    }
}
