/*
 * Opens the item list reached from the launcher's list and checks its rows, its paging and the
 * server's refusal. openList builds BaseActivity from the intent that the row click started, and
 * listOf takes the MListView out of its content view; tests then wait on the XListView inside.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3769971.component.XListView;
import cn.zhui.client3769971.view.MListView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ItemListTest extends ServerTest {
    private BaseActivity openList() throws Exception {
        main home = start();
        ListView rows = home.findViewById(R.id.main_list);
        // Row 1 of the launcher's list is the entry that opens this item list.
        rows.getAdapter().getView(1, null, rows).performClick();
        return Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
    }

    private static MListView listOf(BaseActivity activity) {
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (MListView) container.getChildAt(0);
    }

    @Test
    public void listShowsPagesAndOpensEntries() throws Exception {
        BaseActivity activity = openList();
        MListView list = listOf(activity);
        XListView rows = MListView.getListView(list);
        // 21 rows are the first page of 20 items plus the footer.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 21);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("新品 1", ((TextView) first.findViewById(R.id.list_item_title)).getText().toString());
        assertEquals("¥10", ((TextView) first.findViewById(R.id.list_item_subtitle)).getText().toString());
        // The image view is hidden on the first row and shown on the second.
        assertEquals(View.GONE, first.findViewById(R.id.list_item_image).getVisibility());
        assertEquals(View.VISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.list_item_image).getVisibility());

        first.performClick();
        Intent page = opened(activity);
        assertEquals("新品 1", ((ActionItem) page.getSerializableExtra("ActionItem")).title);

        assertTrue(!rows.isLastPage);
        // Row 20 is the footer; clicking it loads page 2, whose 5 items make 26 rows and mark the
        // last page.
        rows.getAdapter().getView(20, null, rows).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 26);
        assertTrue(rows.isLastPage);
        assertEquals(2, MListView.getCurrentPage(list));
    }

    @Test
    public void refusedListShowsServerMessage() throws Exception {
        // With no lists on the server the request is refused, and its message is toasted.
        server.lists.clear();
        openList();
        waitFor(() -> "列表不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
