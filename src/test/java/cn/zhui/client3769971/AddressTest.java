/*
 * Tests the receiver address screens (list, detail, add and edit), with the region chosen through
 * the picker helpers of CityPickerTest. Screens pass data through activity results whose codes are
 * checked: 10003 after add or set default, 10001 after edit, and 10002 when a row is picked and
 * returned. Robolectric does not chain started activities, so each result is handed back by hand
 * with receiveResult or callOnActivityResult. The outcome is then checked in the server's
 * receivers array and areas map.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AreaInfo;
import unnamed.ReceiverInfo;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ServerTest {
    /**
     * Waits for an adapter, because the list is filled only once the addresses arrive.
     */
    private static ListView rows(BaseActivity list) throws Exception {
        ListView rows = list.findViewById(R.id.address_list);
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /**
     * Builds a fresh row view on each call, so it reflects the adapter's data at that moment.
     */
    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the screen named by the last Intent that from started.
     */
    private static BaseActivity follow(BaseActivity from) throws Exception {
        return Robolectric.buildActivity(BaseActivity.class, opened(from)).setup().get();
    }

    private static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addingAnAddressPicksItsRegionAndSavesIt() throws Exception {
        BaseActivity list = CityPickerTest.openFromHome("收货地址");
        list.findViewById(R.id.address_add).performClick();
        BaseActivity add = follow(list);
        add.findViewById(R.id.address_region).performClick();
        // Picks the first entry at the top level and the third at the next, then taps row 3 of the
        // district list.
        BaseActivity districts = CityPickerTest.pick(CityPickerTest.pick(follow(add), 0), 2);
        ListView areas = CityPickerTest.areaList(districts);
        areas.getAdapter().getView(3, null, areas).performClick();
        // Hands the picker's result to the add screen by hand, with the request and result codes
        // the add screen handles.
        shadowOf(add).callOnActivityResult(60234, 10000, shadowOf(districts).getResultIntent());
        assertEquals("福田区", text(add, R.id.address_district));

        type(add, R.id.address_street, "深南大道 8 号");
        type(add, R.id.address_name, "李四");
        type(add, R.id.address_mobile, "13900000000");
        type(add, R.id.address_postcode, "518000");
        add.findViewById(R.id.address_save).performClick();
        waitFor(add::isFinishing);
        // Saving a new address ends with 10003 and the saved receiver, which is id 2, the second
        // entry in the server's array.
        assertEquals(10003, shadowOf(add).getResultCode());
        ReceiverInfo saved = (ReceiverInfo) shadowOf(add).getResultIntent().getSerializableExtra("ReceiverInfo");
        assertEquals(2, saved.id);
        JSONObject stored = server.receivers.getJSONObject(1);
        // The server joins province, city, district and street with spaces to form fullAddress.
        assertEquals("广东省 深圳市 福田区 深南大道 8 号", stored.getString("fullAddress"));
        assertEquals("李四", stored.getString("receiverName"));
        assertEquals(1122, stored.getInt("districtId"));

        // Hands the add screen's result to the list, which reloads and then shows two rows.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 10003, shadowOf(add).getResultIntent());
        ListView rows = rows(list);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("深南大道 8 号", text(row(rows, 1), R.id.receiver_address_text));
    }

    @Test
    public void eachMissingFieldShowsItsMessageAndSendsNothing() throws Exception {
        ActionItem item = new ActionItem();
        // Starts the add screen straight from an ActionItem, without going through the list.
        item.type = ActionHelper.TYPE_RECEIVER_ADD;
        main home = start();
        ActionHelper.startAction(home, item, null);
        BaseActivity add = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // Entry 0 of fields is a placeholder, because the region comes from a picker result at
        // step 1 rather than from typing.
        int[] fields = {0, R.id.address_street, R.id.address_name, R.id.address_mobile, R.id.address_postcode};
        int[] messages = {R.string.address_need_region, R.string.address_need_street, R.string.address_need_name,
                R.string.address_need_mobile, R.string.address_need_postcode};
        // Each pass fills one more field and then saves: i=0 has nothing set and shows the region
        // message; i=1 sets the region and shows the street message; i=2 types the street and
        // shows the name message; and so on up to the postcode at i=4.
        for (int i = 0; i < fields.length; i++) {
            if (i == 1) {
                ArrayList<AreaInfo> path = new ArrayList<AreaInfo>();
                for (int id : new int[] {12, 121, 1211}) {
                    path.add(new AreaInfo(server.areas.get(id)));
                }
                shadowOf(add).callOnActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", path));
            } else if (i > 1) {
                type(add, fields[i - 1], "x");
            }
            add.findViewById(R.id.address_save).performClick();
            assertEquals(add.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // Only the one seeded address remains, so no save reached the server.
        assertEquals(1, server.receivers.length());
        assertFalse(add.isFinishing());
    }

    @Test
    public void listReturnsTheTappedAddressAndShowsANewDefault() throws Exception {
        // Copies the seeded address through a JSON round trip into an independent second entry,
        // with id 2 and not default.
        server.receivers.put(new JSONObject(server.receivers.getJSONObject(0).toString()).put("id", 2).put("isDefault", false)
                .put("address", "天河路2号").put("fullAddress", "广东省 广州市 天河区 天河路2号"));
        BaseActivity list = CityPickerTest.openFromHome("收货地址");
        ListView rows = rows(list);
        assertEquals("体育西路1号", text(row(rows, 0), R.id.receiver_address_text));
        assertEquals("510000", text(row(rows, 0), R.id.receiver_address_zip));
        // Only the default row shows its default badge.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.default_receiver_address_text).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.default_receiver_address_text).getVisibility());

        // The edit part of a row opens its detail; the select part, used at the end, returns the
        // row.
        row(rows, 1).findViewById(R.id.single_edit_content).performClick();
        BaseActivity detail = follow(list);
        assertEquals("广东省 广州市 天河区 天河路2号", text(detail, R.id.detail_address));
        detail.findViewById(R.id.detail_set_default).performClick();
        waitFor(detail::isFinishing);
        assertEquals(10003, shadowOf(detail).getResultCode());
        // Setting a default moves the flag on the server from entry 0 to entry 1.
        assertTrue(server.receivers.getJSONObject(1).getBoolean("isDefault"));
        assertFalse(server.receivers.getJSONObject(0).getBoolean("isDefault"));
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 10003, shadowOf(detail).getResultIntent());
        // After the detail's result the list reloads, and the badge moves to row 1.
        waitFor(() -> row(rows, 0).findViewById(R.id.default_receiver_address_text).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.default_receiver_address_text).getVisibility());

        row(rows, 1).findViewById(R.id.single_select_content).performClick();
        // Picking a row returns 10002 with that receiver and closes the list.
        assertEquals(10002, shadowOf(list).getResultCode());
        assertEquals("天河路2号", ((ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).address);
        assertTrue(list.isFinishing());
    }

    @Test
    public void editingFromTheDetailReachesTheServerAndTheList() throws Exception {
        BaseActivity list = CityPickerTest.openFromHome("收货地址");
        ListView rows = rows(list);
        row(rows, 0).findViewById(R.id.single_edit_content).performClick();
        BaseActivity detail = follow(list);
        detail.findViewById(R.id.detail_edit).performClick();
        BaseActivity edit = follow(detail);
        // The edit form starts filled from the address being edited.
        assertEquals("天河区", text(edit, R.id.address_district));
        assertEquals("张三", text(edit, R.id.address_name));
        type(edit, R.id.address_street, "体育东路3号");
        edit.findViewById(R.id.address_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals(10001, shadowOf(edit).getResultCode());
        assertEquals("广东省 广州市 天河区 体育东路3号", server.receivers.getJSONObject(0).getString("fullAddress"));

        // Results go back one step at a time, edit to detail and then detail to list, with 10001
        // carried through.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 10001, shadowOf(edit).getResultIntent());
        assertEquals("体育东路3号", ((ReceiverInfo) shadowOf(edit).getResultIntent().getSerializableExtra("ReceiverInfo")).address);
        assertEquals(10001, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 10001, shadowOf(detail).getResultIntent());
        waitFor(() -> "体育东路3号".equals(text(row(rows, 0), R.id.receiver_address_text)));
    }

    @Test
    public void refusalsShowTheServerMessage() throws Exception {
        BaseActivity list = CityPickerTest.openFromHome("收货地址");
        list.findViewById(R.id.address_add).performClick();
        BaseActivity add = follow(list);
        JSONObject country = server.areas.get(1);
        // With no areas at all, the picker's request is refused, and the refusal appears as a
        // dialog message.
        server.areas.clear();
        add.findViewById(R.id.address_region).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "地区不存在".equals(message()));
        // Restoring only area 1 leads to a different message when the region is opened again.
        server.areas.put(1, country);
        add.findViewById(R.id.address_region).performClick();
        waitFor(() -> add.getString(R.string.address_no_region).equals(message()));

        ArrayList<AreaInfo> path = new ArrayList<AreaInfo>();
        // A path that does not fit together: city 111 and district 1111 under province 12. The
        // server refuses to save it.
        for (String area : new String[] {"{id:12,name:浙江省}", "{id:111,name:广州市}", "{id:1111,name:天河区}"}) {
            path.add(new AreaInfo(new JSONObject(area)));
        }
        shadowOf(add).callOnActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", path));
        for (int id : new int[] {R.id.address_street, R.id.address_name, R.id.address_mobile, R.id.address_postcode}) {
            type(add, id, "1");
        }
        add.findViewById(R.id.address_save).performClick();
        waitFor(() -> "请选择省、市、区".equals(message()));
        assertEquals(1, server.receivers.length());

        ListView rows = rows(list);
        row(rows, 0).findViewById(R.id.single_edit_content).performClick();
        BaseActivity detail = follow(list);
        // The address is removed on the server after the detail has opened, so setting it as
        // default gets the not-found refusal and the screen stays open.
        server.receivers.remove(0);
        detail.findViewById(R.id.detail_set_default).performClick();
        waitFor(() -> "收货地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    /**
     * Returns the newest dialog's message as text, or the string null if it has none.
     */
    private static String message() {
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }
}
