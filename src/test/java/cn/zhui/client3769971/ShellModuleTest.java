package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import cn.zhui.client3769971.component.MyRange;
import cn.zhui.client3769971.view.BaseMenuBar;
import cn.zhui.client3769971.view.ModulePageView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ShellModuleTest extends ServerTest {
    /** Opens home row i (or group i) and returns the BaseActivity it starts. */
    private BaseActivity open(boolean group, int position) throws Exception {
        main home = start();
        ListView list = (ListView) home.findViewById(group ? R.id.main_groups : R.id.main_list);
        if (group) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        } else {
            list.getAdapter().getView(position, null, list).performClick();
        }
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ModulePageView page(BaseActivity activity) {
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof ModulePageView) {
                return (ModulePageView) container.getChildAt(i);
            }
        }
        return null;
    }

    private static String html(BaseActivity activity) {
        return shadowOf(ModulePageView.getWebView(page(activity))).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void groupShowsTabRowAndTabSwitchesItem() throws Exception {
        BaseActivity activity = open(true, 0);
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.base_tab_row);
        assertEquals(2, tabs.getChildCount());
        assertEquals("我的地址", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(html(activity).contains("我的订单"));
        tabs.getChildAt(1).performClick();
        waitFor(() -> page(activity) != null && ModulePageView.getWebView(page(activity)) != null
                && shadowOf(ModulePageView.getWebView(page(activity))).getLastLoadDataWithBaseURL() != null
                && html(activity).contains("我的地址"));
        assertEquals("我的地址", activity.getTitle().toString());
    }

    @Test
    public void menuBarOpensClosesAndRunsItsRows() throws Exception {
        BaseActivity activity = open(true, 0);
        BaseMenuBar bar = BaseActivity.getMenuBar(activity);
        GridView menu = bar.getMenu();
        assertEquals(View.GONE, menu.getVisibility());
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(BaseMenuBar.isMenuShown(bar));
        assertEquals(View.VISIBLE, menu.getVisibility());
        View more = menu.getAdapter().getView(2, null, menu);
        assertEquals(activity.getString(R.string.menu_more), ((TextView) more.findViewById(R.id.gridLabel)).getText().toString());
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(BaseMenuBar.isMenuShown(bar));
        waitFor(() -> BaseActivity.getPanel(activity).getTranslationX() == 0);
    }

    @Test
    public void rangeStaysBetweenOneAndMaxAndTellsItsListener() throws Exception {
        BaseActivity activity = open(false, 0);
        MyRange range = new MyRange(activity);
        AtomicInteger told = new AtomicInteger();
        range.setMax(3);
        range.setCount(2);
        range.setOnChange(told::set);
        ViewGroup row = range;
        row.getChildAt(2).performClick();
        assertEquals(3, told.get());
        row.getChildAt(2).performClick();
        assertEquals(3, range.getValue());
        row.getChildAt(0).performClick();
        row.getChildAt(0).performClick();
        row.getChildAt(0).performClick();
        assertEquals(1, range.getValue());
        assertEquals(1, told.get());
        MyRange.getInput(range).setText("1234567");
        assertEquals(3, range.getValue());
        assertEquals(3, told.get());
        MyRange.getInput(range).setText("");
        row.getChildAt(2).performClick();
        assertEquals(1, range.getValue());
    }
}
