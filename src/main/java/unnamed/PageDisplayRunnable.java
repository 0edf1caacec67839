/*
 * Shows a failed page load to the user: it reports the failing result to the list view, then
 * replaces the list's adapter with a single text row holding the message. PageLoadRunnable posts
 * it to the view's handler.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListFullView;

import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class PageDisplayRunnable implements Runnable {
    private String text;
    private PageLoadRunnable outer;
    private PageResult data;

    PageDisplayRunnable(PageLoadRunnable outer, PageResult result, String msg) {
        this.outer = outer;
        this.data = result;
        this.text = msg;
    }

    @Override
    public final void run() {
        outer.listView.onLoadFailed(data);

        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> textMap = new HashMap<String, String>();
        textMap.put("text", text);
        list.add(textMap);
        // SimpleAdapter maps each map's "text" key onto the TextView in text_row, so the one-entry
        // list gives exactly one row.
        SimpleAdapter adapter = new SimpleAdapter(
                CListFullView.getHostActivity(outer.listView), list,
                R.layout.text_row,
                new String[]{"text"}, new int[]{R.id.TextView});
        CListFullView.getListView(outer.listView).setAdapter(adapter);
    }
}
