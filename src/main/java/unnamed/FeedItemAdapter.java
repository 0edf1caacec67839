/*
 * Shows a feed list's records as picture, title and text rows, passing the recycled view, title,
 * text and image URL of each to StreamAdapter.bindRow with the activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.CListFullView;

import java.util.ArrayList;

/** The feeds of a feed list as rows of picture, title and text. */
public final class FeedItemAdapter extends BaseAdapter {
    /**
     * The list is package-private and held by reference, so changes to it show after
     * notifyDataSetChanged.
     */
    ArrayList items;
    private final BaseActivity activity;

    /** Every list style shows the same row. */
    public FeedItemAdapter(CListFullView view, BaseActivity activity, int listStyle, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every item must be a FeedRecord; a FeedSection passes as a subclass and gets the same
        // row.
        FeedRecord feed = (FeedRecord) items.get(position);
        return StreamAdapter.bindRow(activity, convertView, feed.title, feed.text, feed.imageUrl);
    }
}
