/*
 * Covers the list screens under one of the launcher's groups: a paged grid, a feed list, an
 * image-text grid, a plain list and a shake screen, one per tab of the group's screen. open picks
 * the tab and screen finds which list view the activity shows. scrollToEnd and pullDown call the
 * list's own scroll and touch listeners directly to trigger paging and refresh. Tests then wait on
 * the adapters, which grow by 12 rows a page for the lists and by 3 for the grid's last page.
 * Failure cases remove a page definition from server.listPages, break the server address or empty
 * the shake records, and check the resulting dialogs.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client3769971.view.CListFullView;
import cn.zhui.client3769971.view.CListGridImgTxtView;
import cn.zhui.client3769971.view.CListGridView;
import cn.zhui.client3769971.view.CListView;
import cn.zhui.client3769971.view.CShakeView;
import unnamed.ActionGroup;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.FeedItemAdapter;
import unnamed.GridImageAdapter;
import unnamed.GridItemAdapter;
import unnamed.ShakeHolder;
import unnamed.StreamAdapter;
import unnamed.StreamRecord;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ServerTest {
    /** Opens the home's "发现" group from its row, and its entry n from the group's tab row. */
    private static BaseActivity open(int n) throws Exception {
        main home = start();
        ListView groups = home.findViewById(R.id.main_groups);
        // Row 4 of the groups list opens the group's screen, which is built next from the recorded
        // intent.
        groups.performItemClick(groups.getAdapter().getView(4, null, groups), 4, 4);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        // Tab 0 is already shown, so only later tabs need a click.
        if (n > 0) {
            ((ViewGroup) activity.findViewById(R.id.base_tab_row)).getChildAt(n).performClick();
        }
        return activity;
    }

    /** The list screen that the activity shows. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T screen(BaseActivity activity) {
        // The first type found in this order wins; null is returned when the activity shows none
        // of them.
        for (Class<? extends View> type : new Class[] {CListGridView.class, CListFullView.class, CListGridImgTxtView.class, CListView.class, CShakeView.class}) {
            View view = find(activity.findViewById(android.R.id.content), type);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    private static void scrollToEnd(AbsListView list, int count) {
        // Reports the last 4 of count rows as visible, for example rows 8 to 11 of 12, so the
        // listener sees the end of the list reached.
        shadowOf(list).getOnScrollListener().onScroll(list, count - 4, 4, count);
    }

    private static void pullDown(AbsListView list) {
        View.OnTouchListener touch = shadowOf(list).getOnTouchListener();
        // A down at y 10 and an up at y 600, 50 ms later, make a long downward drag, which the
        // lists take as a pull to refresh.
        touch.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        touch.onTouch(list, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void gridPagesFiltersByFeedAndAppliesCategory() throws Exception {
        BaseActivity activity = open(0);
        CListGridView view = screen(activity);
        GridView grid = CListGridView.getGridView(view);
        // The first page fills the grid with 12 entries and names both the activity and its header
        // after the list.
        waitFor(() -> grid.getAdapter() instanceof GridItemAdapter && grid.getAdapter().getCount() == 12);
        assertEquals("图片墙", activity.getTitle().toString());
        assertEquals("图片墙", find(view, TextView.class).getText().toString());

        // The next page brings only 3 more, 15 in all, and the page index moves to 2.
        scrollToEnd(grid, 12);
        waitFor(() -> grid.getAdapter().getCount() == 15);
        assertEquals(2, CListGridView.getPageIndex(view));

        // Opening entry 15, an album, swaps in a GridImageAdapter with its 2 pictures and empties
        // the feed items.
        grid.getAdapter().getView(14, null, grid).performClick();
        waitFor(() -> grid.getAdapter() instanceof GridImageAdapter && grid.getAdapter().getCount() == 2);
        assertEquals("相册 15 图 1", ((StreamRecord) grid.getAdapter().getItem(0)).title);
        assertEquals(0, CListGridView.getFeedItems(view).size());

        ListView categories = find(view, ListView.class);
        // Choosing category 2 reloads the grid with that category's 12 entries and paints its
        // title in the selected colour.
        categories.getAdapter().getView(2, null, categories).findViewById(R.id.cell_title).performClick();
        waitFor(() -> grid.getAdapter().getCount() == 12 && ((StreamRecord) grid.getAdapter().getItem(0)).title.equals("相册 1 图 2"));
        TextView chosen = (TextView) categories.getAdapter().getView(2, null, categories).findViewById(R.id.cell_title);
        assertEquals(activity.getResources().getColor(R.color.row_text_selected), chosen.getCurrentTextColor());
    }

    /** The latest dialog, when it is an error dialog that offers to close the screen. */
    private static AlertDialog errorDialog(BaseActivity activity) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog whose negative button reads the ok string counts, which sets
        // the error dialog apart from the refusal dialog and its list of items.
        return dialog instanceof AlertDialog && dialog.isShowing() && activity.getString(R.string.ok).equals(
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString()) ? (AlertDialog) dialog : null;
    }

    @Test
    public void gridFailureOffersItsActionsOrRetryAndErrorOffersRetryOrExit() throws Exception {
        // Without page 3 the server refuses the grid; the refusal dialog is titled with the
        // message and lists the list's action and a retry.
        server.listPages.remove(3);
        BaseActivity activity = open(0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "列表不存在".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, shadowOf(choices).getItems().length);
        assertEquals(activity.getString(R.string.retry), shadowOf(choices).getItems()[1].toString());
        // Retry shows a fresh refusal dialog, so the wait checks that it is not the old one.
        shadowOf(choices).clickOnItem(1);
        waitFor(() -> ShadowDialog.getLatestDialog() != choices && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "列表不存在".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        // Item 0 runs the offered action.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("商品专区", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);

        main home = start();
        // Points the app at an address where the load fails, so the screen shows the error dialog
        // rather than a refusal.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server", "http://127.0.0.1:1").commit();
        // Starts the group's first item directly, which is the same grid as tab 0.
        ActionHelper.startAction(home, (ActionItem) ((ActionGroup) main.getData(home).groups.get(4)).items.get(0), null);
        BaseActivity broken = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        waitFor(() -> errorDialog(broken) != null);
        AlertDialog error = errorDialog(broken);
        assertEquals(broken.getString(R.string.retry), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Retry fails again and shows a new error dialog; its ok button finishes the activity once
        // the main looper has run.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> errorDialog(broken) != null && errorDialog(broken) != error);
        errorDialog(broken).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broken.isFinishing());
    }

    @Test
    public void feedListPagesOnScrollAndRefreshesOnPull() throws Exception {
        BaseActivity activity = open(1);
        CListFullView view = screen(activity);
        ListView list = CListFullView.getListView(view);
        waitFor(() -> list.getAdapter() instanceof StreamAdapter && list.getAdapter().getCount() == 12);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("动态 1", ((TextView) row.findViewById(R.id.stream_title)).getText().toString());

        // While the next page loads the footer shows; it hides again once 24 rows are in.
        scrollToEnd(list, 12);
        assertEquals(View.VISIBLE, CListFullView.getFooterView(view).getVisibility());
        waitFor(() -> list.getAdapter().getCount() == 24);
        assertEquals(View.GONE, CListFullView.getFooterView(view).getVisibility());

        // Pull to refresh goes back to the first page of 12 rows, and the header then shows a
        // last-updated time.
        pullDown(list);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertTrue(find(view, TextView.class).getText().toString().startsWith("最后更新"));
        // The row view built before the refresh still opens its entry's action.
        row.performClick();
        assertEquals("动态 1", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);
    }

    @Test
    public void feedListFailureShowsItsMessageAsOneRow() throws Exception {
        // Without page 4 the feed is refused, and its message becomes the only row of a
        // SimpleAdapter.
        server.listPages.remove(4);
        ListView list = CListFullView.getListView(screen(open(1)));
        waitFor(() -> list.getAdapter() instanceof SimpleAdapter);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("列表不存在", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.TextView)).getText().toString());
    }

    @Test
    public void imageTextGridPagesOnScrollAndRefreshesOnPull() throws Exception {
        // Tab 2, the image-text grid, pages on scroll and refreshes on pull just as the feed list
        // does.
        GridView grid = find(screen(open(2)), GridView.class);
        waitFor(() -> grid.getAdapter().getCount() == 12);
        scrollToEnd(grid, 12);
        waitFor(() -> grid.getAdapter().getCount() == 24);
        pullDown(grid);
        waitFor(() -> grid.getAdapter().getCount() == 12);
        assertEquals("动态 1", ((StreamRecord) grid.getAdapter().getItem(0)).title);
    }

    @Test
    public void plainListPagesRefreshesAndGoesHome() throws Exception {
        BaseActivity activity = open(3);
        View view = screen(activity);
        ListView list = find(view, ListView.class);
        waitFor(() -> list.getAdapter().getCount() == 12);
        scrollToEnd(list, 12);
        waitFor(() -> list.getAdapter().getCount() == 24);
        // Plain list items are the titles themselves, so item 23 is the 24th title.
        assertEquals("动态 24", list.getAdapter().getItem(23));
        pullDown(list);
        waitFor(() -> list.getAdapter().getCount() == 12);

        // The screen's button returns home by starting main with CLEAR_TOP and SINGLE_TOP, so an
        // existing launcher instance is brought forward instead of stacking a new one.
        find(view, android.widget.Button.class).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(main.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    private static void shake() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Delivers one accelerometer reading to the listeners registered with the sensor manager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {15, 18, 9.8f}).build());
    }

    @Test
    public void shakeFetchesAResultWhoseActionOpensAndFailureShowsDialog() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens so that the shake screen can find
        // one.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BaseActivity activity = open(4);
        ShakeHolder holder = CShakeView.getShakeHandler((CShakeView) screen(activity));
        // One shake fetches a result; the server counts one shake, and the result's open button
        // starts its action.
        shake();
        waitFor(() -> "五元优惠券".equals(holder.titleView.getText().toString()));
        assertEquals(1, (int) server.shakes.values().iterator().next());
        assertEquals(View.VISIBLE, holder.openButton.getVisibility());
        holder.openButton.performClick();
        assertEquals("优惠活动", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);

        // With no shake records left, the next shake fails and shows the error dialog with the
        // shake-failed message.
        while (server.shakeRecords.length() > 0) {
            server.shakeRecords.remove(0);
        }
        shake();
        waitFor(() -> errorDialog(activity) != null);
        assertEquals(activity.getString(R.string.shake_failed), shadowOf(errorDialog(activity)).getMessage().toString());
    }
}
