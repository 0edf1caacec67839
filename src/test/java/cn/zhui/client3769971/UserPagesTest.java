package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActionItem;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends ServerTest {
    /** Opens the launcher's group of this title and the screen its action starts. */
    private BaseActivity openGroup(main home, String title) throws Exception {
        ListView groups = (ListView) home.findViewById(R.id.main_groups);
        for (int row = 0; row < groups.getAdapter().getCount(); row++) {
            if (title.equals(groups.getAdapter().getItem(row))) {
                groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
                return Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
            }
        }
        throw new AssertionError(title);
    }

    private static JSONObject order(String status) throws Exception {
        return new JSONObject().put("status", status);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsUserAvatarAndOrderCountsAndClosesAfterLogOut() throws Exception {
        main home = start();
        JSONObject account = server.accounts.get(UrlConfig.loginString);
        account.put("nickname", "小明");
        account.getJSONArray("orders").put(order("pendingPayment")).put(order("pendingPayment")).put(order("refund")).put(order("pendingReview"));
        BaseActivity page = openGroup(home, "我的");
        ImageView avatar = (ImageView) page.findViewById(R.id.my_avatar);
        waitFor(() -> page.findViewById(R.id.my_orders_loading).getVisibility() == View.GONE && avatar.getDrawable() != null);
        assertEquals("小明", text(page.getWindow().getDecorView(), R.id.my_nickname));
        assertEquals("2", text(page.getWindow().getDecorView(), R.id.my_count_payment));
        assertEquals(View.GONE, page.findViewById(R.id.my_count_shipment).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.my_count_receipt).getVisibility());
        assertEquals("1", text(page.getWindow().getDecorView(), R.id.my_count_review));
        assertEquals(View.VISIBLE, page.findViewById(R.id.my_count_refund).getVisibility());
        waitFor(() -> page.findViewById(R.id.my_header).getScrollX() == 0);

        page.findViewById(R.id.my_settings).performClick();
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFromUserInfo", false));
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
        options.menuList.getAdapter().getView(3, null, options.menuList).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(options::isFinishing);
        assertEquals(10099, shadowOf(options).getResultCode());
        shadowOf(page).receiveResult(intent, 10099, shadowOf(options).getResultIntent());
        assertTrue(page.isFinishing());
    }

    @Test
    public void myPageRefusedShowsServerMessage() throws Exception {
        main home = start();
        server.accounts.remove(UrlConfig.loginString);
        ListView groups = (ListView) home.findViewById(R.id.main_groups);
        for (int row = 0; row < groups.getAdapter().getCount(); row++) {
            if ("我的".equals(groups.getAdapter().getItem(row))) {
                groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
            }
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "请先登录".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }
}
