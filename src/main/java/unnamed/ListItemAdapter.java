/*
 * Adapter that binds a list of DynamicImageInfo rows to the listitem layout for MListView. Rows
 * are recycled through a ListItemViewHolder kept in the view's tag; the first image is loaded as a
 * 95dp square through the activity's image loader, title and subtitle show only when present, and
 * badge, note, arrow and tag stay hidden. Each row's click goes to a ListItemClickListener for
 * that item.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.MListView;

import java.util.List;

public final class ListItemAdapter extends BaseItemAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible so ListViewUpdateTask can swap in a new list before notifyDataSetChanged;
	 * getCount and getItem read it directly.
	 */
	List items;

	final MListView listView;

	public ListItemAdapter(MListView listView, BaseActivity activity,
			ImageLoader ImageLoader, List items) {
		super(activity, ImageLoader, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id names a slot, not a particular item, once the list changes.
		return position;
	}

	private BaseActivity activity;

	@Override
	protected View createItemView(int position, View convertView, ViewGroup paramViewGroup) {
		DynamicImageInfo di = (DynamicImageInfo) this.items.get(position);
		ListItemViewHolder holder;
		View view;
		// A view is inflated only when none is recycled; a recycled view must carry the
		// ListItemViewHolder tag set in this branch.
		if (convertView == null) {
			view = inflater.inflate(R.layout.listitem, null);
			holder = new ListItemViewHolder(listView);
			holder.image = view.findViewById(R.id.list_item_image);
			holder.title = view.findViewById(R.id.list_item_title);
			holder.badge = view.findViewById(R.id.list_item_badge);
			holder.subtitle = view.findViewById(R.id.list_item_subtitle);
			holder.note = view.findViewById(R.id.list_item_note);
			holder.arrow = view.findViewById(R.id.list_item_arrow);
			holder.tag = view.findViewById(R.id.list_item_tag);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ListItemViewHolder) view.getTag();
		}
		// Only the first image is shown and an empty string hides it; images must hold at least
		// one entry or get(0) throws.
		if (!((String) di.images.get(0)).equals("")) {
			holder.image.setVisibility(View.VISIBLE);
			// The 95dp size is converted to pixels once and used for the URL's width and height
			// and for the loader's target size.
			int w = DeviceUtil.dipToPx(activity, 95.0F);
			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,
					(String) di.images.get(0), w, w), holder.image, this.activity.defaultImage,
					w, w, null, 0);

		} else {
			holder.image.setVisibility(View.GONE);
		}
		// The title is parsed as HTML, so its markup is rendered; it must be non-null, and an
		// empty title hides the view.
		if (!di.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(di.title));
		} else {
			holder.title.setVisibility(View.GONE);

		}
		if (di.subtitle != null) {
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.subtitle.setText(di.subtitle.getText());
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}
		// Hidden on every bind, so a recycled row shows none of these views whatever item it held
		// before.
		holder.badge.setVisibility(View.GONE);
		holder.note.setVisibility(View.GONE);
		holder.arrow.setVisibility(View.GONE);
		holder.tag.setVisibility(View.GONE);
		// A new listener per bind makes the click refer to the item now shown, not to one a
		// recycled view held earlier.
		view.setOnClickListener(new ListItemClickListener(this, di));
		return view;
	}
}
