/*
 * Caches the seven child views of one list row so recycled rows need no findViewById; the list
 * view argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.view.MListView;

public final class ListItemViewHolder {
	ImageView image;
	TextView title;
	TextView badge;
	TextView subtitle;
	TextView note;
	ImageView arrow;
	TextView tag;

	ListItemViewHolder(MListView listView) {
	}
}
