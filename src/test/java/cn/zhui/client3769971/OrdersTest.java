/*
 * Tests the order screens reached through ActionHelper: the filtered and paged order list, order
 * detail, logistics, disputes, and evaluation with picture upload. order() puts orders straight
 * into the stub server's list and returns the same JSONObject the server holds. A test therefore
 * changes an order's paid flag or status on that object to act for the seller, or reads it to
 * check what the app sent. Screens are started for a result from home, caught with forResult and
 * built with Robolectric, and feeding a result code of 60235 back to a screen makes it reload. The
 * Library provider, registered under the media authority, serves the pictures the photo picker
 * shows.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ServerTest {
    /** An order of the launcher's account as checkout places it (two mugs), moved on to a status. */
    private JSONObject order(long tid, String status) throws Exception {
        // The amounts agree with each other: two items at 25.0 make goodsTotal 50.0, and freight
        // of 8.0 gives total 58.0, later shown as "¥58.00". paid is false only for pendingPayment.
        JSONObject order = new JSONObject().put("tid", tid).put("user", UrlConfig.loginString).put("shopId", 1).put("sellerUid", 501)
                .put("items", new JSONArray().put(new JSONObject().put("itemId", 3).put("skuId", -1).put("title", "陶瓷马克杯").put("spec", "").put("price", 25.0).put("num", 2)))
                .put("receiverId", 1).put("comment", "").put("couponId", -1).put("goodsTotal", 50.0).put("discount", 0).put("freight", 8.0).put("total", 58.0)
                .put("paid", !status.equals("pendingPayment"));
        // A pending payment order gets no status field, only paid false. put returns the same
        // object, so the server's list entry and the returned reference are one object.
        server.orders.put(status.equals("pendingPayment") ? order : order.put("status", status));
        return order;
    }

    private static StartedForResult forResult(android.app.Activity activity) throws Exception {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals. waitFor keeps polling until a started-for-result intent
        // appears.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] next = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return new StartedForResult(next[0].intent);
    }

    /**
     * Pairs a started intent with the ActionItem extra it carries, so tests can read the action
     * type and parameters directly.
     */
    private static final class StartedForResult {
        final Intent intent;
        final ActionItem item;

        StartedForResult(Intent intent) {
            this.intent = intent;
            this.item = (ActionItem) intent.getSerializableExtra("ActionItem");
        }
    }

    /** Opens an order action as a screen would, and the screen it starts. */
    private BaseActivity open(main home, int type, String param) throws Exception {
        ActionItem item = new ActionItem();
        item.type = type;
        item.actionParam = param;
        ActionHelper.startAction(home, item, null);
        // ActionHelper starts the screen for a result, so the intent is taken from home's
        // started-for-result queue.
        return Robolectric.buildActivity(BaseActivity.class, forResult(home).intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static unnamed.OrderListAdapter orders(ListView list) {
        // Returns null until the screen has set its adapter. The list wraps the order adapter with
        // headers or footers, so the inner OrderListAdapter is unwrapped.
        return list.getAdapter() == null ? null : (unnamed.OrderListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void confirm() throws Exception {
        // The dialog comes only after a request finishes, so the test waits until an alert is
        // showing before pressing its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void myOrdersByFilterPagedWithActionsDetailReloadAndHome() throws Exception {
        main home = start();
        // 25 pending payment orders, tids 2000 to 2024, make more than one page of 20. One pending
        // receipt order is added outside the payment filter.
        for (int i = 0; i < 25; i++) {
            order(2000 + i, "pendingPayment");
        }
        order(3000, "pendingReceipt");
        ListView groups = home.findViewById(R.id.main_groups);
        int row = 0;
        // Finds the row labelled "我的" by scanning the group items, so the test does not depend on
        // its position.
        while (!"我的".equals(groups.getAdapter().getItem(row))) {
            row++;
        }
        groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
        BaseActivity my = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // Drains the intents the my page started during setup, so forResult below sees only the
        // buttons' intents.
        while (shadowOf(my).getNextStartedActivityForResult() != null) {
            // what the "my" page itself opened
        }
        int[] buttons = {R.id.my_order_shipment, R.id.my_order_receipt, R.id.my_order_review, R.id.my_order_refund, R.id.my_order_payment};
        String[] filters = {"FilterType=4", "FilterType=5", "FilterType=8", "FilterType=6", "FilterType=3"};
        StartedForResult filter = null;
        // Each order button opens the my orders action with its own filter. The loop leaves filter
        // on the last one, the pending payment filter FilterType=3, which the list screen is then
        // built from.
        for (int i = 0; i < buttons.length; i++) {
            my.findViewById(buttons[i]).performClick();
            filter = forResult(my);
            assertEquals(ActionHelper.TYPE_MY_ORDERS, filter.item.type);
            assertEquals(filters[i], filter.item.actionParam);
        }
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, filter.intent).setup().get();
        ListView list = screen.findViewById(R.id.my_orders_list);
        // The first load shows 20 orders. The more button loads the remaining 5 to make 25, then
        // hides because no page is left.
        waitFor(() -> orders(list) != null && orders(list).getCount() == 20);
        screen.findViewById(R.id.my_orders_more).performClick();
        waitFor(() -> orders(list).getCount() == 25);
        assertEquals(View.GONE, screen.findViewById(R.id.my_orders_more).getVisibility());

        // Newest first: the top row is tid 2024, in pending payment state, with its total of 58
        // formatted as "¥58.00".
        View first = orders(list).getView(0, null, list);
        assertEquals("订单号：2024", text(first, R.id.orderTitleView));
        assertEquals("待付款", text(first, R.id.orderStatusView));
        assertEquals("¥58.00", text(first, R.id.orderAmountView));
        assertEquals("示例小店", text(first, R.id.orderShopNameView));
        first.findViewById(R.id.orderButton1).performClick();
        assertEquals("OID=2024", forResult(screen).item.actionParam);
        // The second button asks for confirmation before starting anything. After confirming it
        // opens the pay list with the order id as sourceId.
        first.findViewById(R.id.orderButton2).performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        confirm();
        StartedForResult pay = forResult(screen);
        assertEquals(PaylistActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("2024", pay.item.sourceId);
        first.performClick();
        StartedForResult detail = forResult(screen);
        assertEquals(ActionHelper.TYPE_ORDER_DETAIL, detail.item.type);

        // Index 24 in the server list is tid 2024. Marking it paid and returning 60235 from the
        // detail screen reloads the list, which drops that order, so the first page holds 20 again
        // and starts with 2023.
        server.orders.getJSONObject(24).put("paid", true);
        shadowOf(screen).receiveResult(detail.intent, 60235, null);
        waitFor(() -> orders(list).getCount() == 20 && text(orders(list).getView(0, null, list), R.id.orderTitleView).equals("订单号：2023"));
        // The home button returns to main with CLEAR_TOP set, which finishes the screens stacked
        // above it.
        screen.findViewById(R.id.my_orders_home).performClick();
        Intent main = opened(screen);
        assertEquals(main.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void confirmedReceiptMovesTheOrderOnAndTheListReloads() throws Exception {
        main home = start();
        JSONObject shipped = order(3000, "pendingReceipt");
        // Filter 5 lists the one pending receipt order.
        BaseActivity screen = open(home, ActionHelper.TYPE_MY_ORDERS, "FilterType=5");
        ListView list = screen.findViewById(R.id.my_orders_list);
        waitFor(() -> orders(list) != null && orders(list).getCount() == 1);
        // Confirming receipt moves the server's order to pendingReview, so the reloaded filtered
        // list is empty. shipped is the server's own object, so its new status can be read
        // directly.
        orders(list).getView(0, null, list).findViewById(R.id.orderButton2).performClick();
        confirm();
        waitFor(() -> screen.findViewById(R.id.my_orders_empty).getVisibility() == View.VISIBLE);
        assertEquals("pendingReview", shipped.getString("status"));
    }

    @Test
    public void orderDetailShowsGoodsAndSummaryAndReloadsAfterPayingOrConfirmingReceipt() throws Exception {
        main home = start();
        JSONObject order = order(2100, "pendingPayment");
        // The detail shows one goods row per item followed by a summary row: quantity 2, total 58,
        // freight 8 and unpaid.
        BaseActivity detail = open(home, ActionHelper.TYPE_ORDER_DETAIL, "OID=2100");
        ListView list = detail.findViewById(R.id.order_detail_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("待付款", text(detail.getWindow().getDecorView(), R.id.order_detail_status));
        View goods = list.getAdapter().getView(0, null, list);
        assertEquals("陶瓷马克杯", text(goods, R.id.order_item_title));
        assertEquals("数量：2", text(goods, R.id.order_item_number));
        View summary = list.getAdapter().getView(1, null, list);
        assertEquals("合计：¥58.00", text(summary, R.id.order_summary_total));
        assertEquals("运费：¥8.00", text(summary, R.id.order_summary_delivery));
        assertEquals("未付款", text(summary, R.id.order_summary_payment));
        assertEquals("张三", text(summary, R.id.order_summary_receiver));
        assertEquals("广东省 广州市 天河区 体育西路1号", text(summary, R.id.order_summary_address));

        // On an unpaid order the second button opens the pay list. After the order is marked paid,
        // result 60235 reloads the detail and the status moves on.
        detail.findViewById(R.id.order_detail_second).performClick();
        StartedForResult pay = forResult(detail);
        assertEquals(PaylistActivity.class.getName(), pay.intent.getComponent().getClassName());
        order.put("paid", true);
        shadowOf(detail).receiveResult(pay.intent, 60235, null);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.order_detail_status).equals("待发货"));

        JSONObject shipped = order(2101, "pendingReceipt");
        BaseActivity receipt = open(home, ActionHelper.TYPE_ORDER_DETAIL, "OID=2101");
        waitFor(() -> text(receipt.getWindow().getDecorView(), R.id.order_detail_status).equals("待收货"));
        // The status is changed on the server before receipt is confirmed, so the server refuses
        // with its message. Restoring pendingReceipt lets the next confirm move the order to
        // pendingReview.
        shipped.put("status", "refund");
        receipt.findViewById(R.id.order_detail_second).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "订单状态已变化".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        shipped.put("status", "pendingReceipt");
        receipt.findViewById(R.id.order_detail_second).performClick();
        waitFor(() -> text(receipt.getWindow().getDecorView(), R.id.order_detail_status).equals("待评价"));
        assertEquals("pendingReview", shipped.getString("status"));
    }

    @Test
    public void logisticsShowParcelsAsTabsWithTheirTracking() throws Exception {
        main home = start();
        // Two parcels, each with its own tracking lines, become two tabs. The first tab is
        // selected at start, showing company and number together and each line as time, two spaces
        // and text.
        order(2200, "pendingReceipt").put("parcels", new JSONArray()
                .put(new JSONObject().put("company", "顺丰").put("number", "SF1").put("lines", new JSONArray()
                        .put(new JSONObject().put("time", "12-02 09:00").put("text", "已签收")).put(new JSONObject().put("time", "12-01 18:00").put("text", "已发货"))))
                .put(new JSONObject().put("company", "中通").put("number", "ZT2").put("lines", new JSONArray()
                        .put(new JSONObject().put("time", "12-02 10:00").put("text", "运输中")))));
        BaseActivity screen = open(home, ActionHelper.TYPE_LOGISTICS, "OID=2200");
        ViewGroup tabs = screen.findViewById(R.id.logistic_tabs);
        ViewGroup lines = screen.findViewById(R.id.logistic_lines);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("顺丰 SF1", text(screen.getWindow().getDecorView(), R.id.logistic_carrier));
        assertEquals(2, lines.getChildCount());
        assertEquals("12-02 09:00  已签收", ((TextView) lines.getChildAt(0)).getText().toString());
        // Clicking the second tab replaces the lines with that parcel's single line.
        tabs.getChildAt(1).performClick();
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.logistic_carrier).equals("中通 ZT2"));
        assertEquals("12-02 10:00  运输中", ((TextView) lines.getChildAt(0)).getText().toString());
        assertEquals(1, lines.getChildCount());
    }

    /**
     * Starts the dispute action for this order and builds WeShopArgueActivity from the intent home
     * started for a result.
     */
    private WeShopArgueActivity argue(main home, long tid) throws Exception {
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_ARGUE;
        item.actionParam = "OID=" + tid;
        ActionHelper.startAction(home, item, null);
        return Robolectric.buildActivity(WeShopArgueActivity.class, forResult(home).intent).setup().get();
    }

    @Test
    public void disputeSendsTheMessageAndTheOrderGoesToRefund() throws Exception {
        main home = start();
        JSONObject order = order(2300, "pendingShipment");
        WeShopArgueActivity screen = argue(home, 2300);
        ((EditText) screen.findViewById(R.id.argue_message)).setText("少发了一件");
        // Submitting with a reason finishes the screen with 60235. The server records the message
        // and moves the order to refund.
        screen.findViewById(R.id.argue_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(60235, shadowOf(screen).getResultCode());
        assertEquals("refund", order.getString("status"));
        assertEquals("少发了一件", order.getJSONObject("argue").getString("msg"));
    }

    @Test
    public void disputeRefusalShowsTheServersMessageAndNetworkErrorClosesTheProgress() throws Exception {
        main home = start();
        order(2301, "pendingShipment");
        WeShopArgueActivity screen = argue(home, 2301);
        // An empty reason is refused on the device with a toast. With the server stopped, the
        // progress shows at once and closes with the load error toast.
        screen.findViewById(R.id.argue_submit).performClick();
        waitFor(() -> "请填写维权理由".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        server.stop();
        ((EditText) screen.findViewById(R.id.argue_message)).setText("少发了一件");
        screen.findViewById(R.id.argue_submit).performClick();
        assertTrue(WeShopArgueActivity.getProgressDialog(screen).isShowing());
        waitFor(() -> !WeShopArgueActivity.getProgressDialog(screen).isShowing() && screen.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /** The device's picture library: its files by media id less one; a picture inserted gets a file of its own. */
    public static class Library extends ContentProvider {
        /**
         * Paths of the pictures, where media id n is the path at index n-1. The list is static so
         * the test can fill it before the provider is set up.
         */
        static final ArrayList<String> files = new ArrayList<String>();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are produced for ids 1 to files.size(). With selection args, only the row whose
            // id equals the first argument is returned. _id gives the id, _data the path, and any
            // other column the text "camera".
            MatrixCursor cursor = new MatrixCursor(projection);
            for (long id = 1; id <= files.size(); id++) {
                if (args == null || args[0].equals(String.valueOf(id))) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        row[i] = projection[i].equals("_id") ? id : projection[i].equals("_data") ? files.get((int) id - 1) : "camera";
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            try {
                // Each insert gets its own empty temporary file. The returned URI ends with the
                // new list size, which is the new id.
                files.add(File.createTempFile("media", ".jpg").getPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return ContentUris.withAppendedId(uri, files.size());
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file behind the id in the URI in the requested mode; an id outside 1 to
            // files.size() makes get throw.
            return ParcelFileDescriptor.open(new File(files.get((int) ContentUris.parseId(uri) - 1)), ParcelFileDescriptor.parseMode(mode));
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Checks the library's picture at this position in the photo picker, and hands the picks back. */
    private static void pick(BaseActivity screen, int position) throws Exception {
        // The screen starts the picker for a result, and the picker's type is checked before it is
        // built.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ActionHelper.TYPE_PHOTO_PICKER, ((ActionItem) intent.getSerializableExtra("ActionItem")).type);
        BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        GridView photos = picker.findViewById(R.id.album_picker);
        // Clicking the cell checks the picture, and the done button sets the picker's result,
        // which is then delivered to the screen as if the picker had returned.
        photos.getAdapter().getView(position, null, photos).performClick();
        picker.findViewById(R.id.album_done).performClick();
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static AlbumPhoto cell(GridView grid, int position) {
        return (AlbumPhoto) grid.getAdapter().getItem(position);
    }

    @Test
    public void evaluationUploadsPicturesRemovesOneAndFinishesTheOrder() throws Exception {
        // A real 8 by 8 PNG lets the picture decode for the thumbnail, and both library entries
        // point to it.
        File picture = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Library.files.clear();
        Library.files.add(picture.getPath());
        Library.files.add(picture.getPath());
        // Registering under the media authority makes the library's rows visible to the picker.
        Robolectric.setupContentProvider(Library.class, "media");
        main home = start();
        JSONObject order = order(2400, "pendingReview");
        BaseActivity screen = open(home, ActionHelper.TYPE_EVALUATION, "OID=2400&itemid=3");
        EditText input = screen.findViewById(R.id.evaluation_input);
        input.setText("很好用");
        // Three characters typed leave 137, so the counter counts down from 140.
        assertEquals("还可以输入137个字", text(screen.getWindow().getDecorView(), R.id.evaluation_counter));

        screen.findViewById(R.id.evaluation_add_pics).performClick();
        // The number of threads whose names start with "pool-" is taken before the upload, so the
        // wait below can require the upload's threads to be gone again.
        long pools = DetailTest.threads("pool-");
        pick(screen, 0);
        GridView grid = screen.findViewById(R.id.evaluation_pic_grid);
        waitFor(() -> grid.getAdapter() != null && cell(grid, 0).progress == 100 && DetailTest.threads("pool-") <= pools);
        // After one picture the add button hides, and the grid shows the picture with progress 100
        // and a loaded thumbnail.
        assertEquals(View.GONE, screen.findViewById(R.id.evaluation_add_pics).getVisibility());
        waitFor(() -> ((android.widget.ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.AsynImageViewImageView)).getDrawable() != null);

        // The upload button in the cell after the picture opens the picker again. The server
        // setting is first pointed at an unreachable address, so this second upload fails and its
        // cell offers removal (showRemove 1). pointAt then restores the stub server, which still
        // holds only one picture.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.upload_btn).performClick();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server", "http://127.0.0.1:1").commit();
        pick(screen, 1);
        waitFor(() -> cell(grid, 1).showRemove == 1);
        pointAt(server);
        assertEquals(1, server.pictures.size());
        // Submitting while a picture is not uploaded is refused with a toast.
        screen.findViewById(R.id.evaluation_submit).performClick();
        assertEquals("图片尚未上传完成", ShadowToast.getTextOfLatestToast());

        // Removing the failed picture leaves two cells: the uploaded picture and the one after it.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_takephoto_remove).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        // With the text cleared, the review is sent as "好评！". The order becomes finished, the
        // evaluation keeps picture id 1, and the comment is stored for item 3.
        input.setText("");
        screen.findViewById(R.id.evaluation_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(60235, shadowOf(screen).getResultCode());
        assertEquals("finished", order.getString("status"));
        assertEquals("好评！", order.getJSONObject("evaluation").getString("msg"));
        assertEquals(1, order.getJSONObject("evaluation").getJSONArray("picIds").getLong(0));
        assertEquals("好评！", server.comments.get(3L).getJSONObject(0).getString("content"));
    }
}
