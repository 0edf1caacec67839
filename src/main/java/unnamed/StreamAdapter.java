/*
 * Adapter for a feed list of StreamRecord rows. Each row shows a title, text and picture, and a
 * tap opens the record's first action. bindRow holds the shared row binding and can be used
 * without an adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListFullView;

import java.util.ArrayList;

/** The records of a feed list as rows of picture, title and text; a tap opens the record's first action. */
public final class StreamAdapter extends BaseAdapter {
    ArrayList items;
    private final BaseActivity activity;

    /** Every list style shows the same row. */
    public StreamAdapter(CListFullView view, BaseActivity activity, int listStyle, ArrayList items) {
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
        // Items have no ids of their own, so the position is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StreamRecord record = (StreamRecord) items.get(position);
        // convertView is passed through, so a recycled row is refilled instead of inflated again.
        View row = bindRow(activity, convertView, record.title, record.text, record.imageUrl);
        // A new listener is attached on every call. It captures the record at this position, so a
        // recycled row never opens the record it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A record with no actions ignores the tap.
                if (record.actions.size() > 0) {
                    ActionHelper.startAction(activity, (ActionItem) record.actions.get(0), null);
                }
            }
        });
        return row;
    }

    /** Fills a row of R.layout.stream_row; an empty text or picture is hidden. */
    public static View bindRow(BaseActivity activity, View row, String title, String text, String imageUrl) {
        // A new row is inflated with no parent only when there is none to reuse.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.stream_row, null);
        }
        ((TextView) row.findViewById(R.id.stream_title)).setText(title);
        TextView textView = row.findViewById(R.id.stream_text);
        // text and imageUrl must be non-null. StreamRecord's fields are never null, because
        // missing keys give empty strings.
        textView.setText(text);
        textView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        ImageView image = row.findViewById(R.id.stream_image);
        // When hidden, the image view keeps its previous picture but is not shown. The title is
        // always set, even when it is empty.
        image.setVisibility(imageUrl.length() > 0 ? View.VISIBLE : View.GONE);
        if (imageUrl.length() > 0) {
            // The server is asked for a 64 dip square, and that same pixel size is given to the
            // loader.
            int size = DeviceUtil.dipToPx(activity, 64);
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, imageUrl, size, size), image, activity.defaultImage, size, size, null, 0);
        }
        return row;
    }
}
