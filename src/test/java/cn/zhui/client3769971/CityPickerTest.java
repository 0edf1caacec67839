/*
 * Drives the region picker from the launcher against the test server, opening the province list
 * and tapping rows level by level until a district is picked. Helpers find the picker's list
 * inside the page's content view, read row names, and wait for the progress dialog each tap shows
 * before building the next level. The first test checks that the province, city and district
 * travel back up as a result. The second checks that an area with no deeper levels, or one the
 * server no longer knows, shows a prompt and opens nothing.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.AreaInfo;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest extends ServerTest {
    /** Starts the launcher, taps the home group with this title and builds the screen it opens. */
    static BaseActivity openFromHome(String title) throws Exception {
        main home = start();
        ListView groups = home.findViewById(R.id.main_groups);
        int position = 0;
        // The search has no bound, so a title that no group has runs getItem past the end and
        // throws, failing the test.
        while (!groups.getAdapter().getItem(position).equals(title)) {
            position++;
        }
        // The row view comes from the adapter, so the list's item listener sees a normal tap on
        // that position.
        groups.performItemClick(groups.getAdapter().getView(position, null, groups), position, 0);
        // The launcher only starts the picker, so the intent it started is built here into a fresh
        // activity and taken through setup.
        return Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
    }

    static ListView areaList(BaseActivity activity) {
        // This relies on the layout: the list is the first child of the first child of the content
        // root's only child, and any change to that nesting breaks every picker test.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.city_item_name)).getText().toString();
    }

    /** Taps a row of a picker level and builds the level it opens; the progress stays up until it is loaded. */
    static BaseActivity pick(BaseActivity level, int position) throws Exception {
        ListView list = areaList(level);
        list.getAdapter().getView(position, null, list).performClick();
        // The dialog must already be showing right after the tap, before the worker has loaded the
        // next level.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The started intent is read first, and the wait for the dialog to close makes sure the
        // loading has finished before the next level is built.
        Intent next = opened(level);
        waitFor(() -> !progress.isShowing());
        return Robolectric.buildActivity(BaseActivity.class, next).setup().get();
    }

    @Test
    public void districtActionPicksProvinceCityAndDistrict() throws Exception {
        BaseActivity provinces = openFromHome("选择地区");
        ListView list = areaList(provinces);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("广东省", name(list, 0));

        BaseActivity cities = pick(provinces, 0);
        list = areaList(cities);
        // The city level repeats the province in row 0, and the cities follow it.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("广东省", name(list, 0));
        assertEquals("深圳市", name(list, 2));

        BaseActivity districts = pick(cities, 2);
        list = areaList(districts);
        assertEquals("南山区", name(list, 2));
        // Row 2 is Nanshan and row 3 is Futian, so this tap picks the district that the result
        // below ends with.
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(10000, shadowOf(districts).getResultCode());
        Intent result = shadowOf(districts).getResultIntent();
        // "preCity" holds the whole path in order: province id 11, city id 112, then the district.
        ArrayList<AreaInfo> path = result.getParcelableArrayListExtra("preCity");
        assertEquals(3, path.size());
        assertEquals(11, path.get(0).id);
        assertEquals(112, path.get(1).id);
        assertEquals("福田区", path.get(2).name);
        assertTrue(districts.isFinishing());

        // Each level hands the pick back up and closes.
        shadowOf(cities).receiveResult(shadowOf(cities).getNextStartedActivityForResult().intent, 10000, result);
        // The city level passes on the same result code it received from the district level.
        assertEquals(10000, shadowOf(cities).getResultCode());
        assertTrue(cities.isFinishing());
    }

    @Test
    public void areaWithoutLevelsOrUnknownToServerShowsThePrompt() throws Exception {
        BaseActivity provinces = openFromHome("选择地区");
        ListView list = areaList(provinces);
        assertEquals("澳门", name(list, 2));
        // Macau, in row 2, has no lower levels, so this tap shows the no-more-levels message and
        // does not open another page.
        list.getAdapter().getView(2, null, list).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && provinces.getString(R.string.no_more_level_err_content)
                .equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        assertNull(shadowOf(provinces).getNextStartedActivity());

        // Id 11 is the province in row 0, so after this removal the server answers that the area
        // does not exist, and that answer is shown as the dialog message.
        server.areas.remove(11);
        list.getAdapter().getView(0, null, list).performClick();
        waitFor(() -> "地区不存在".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
    }
}
