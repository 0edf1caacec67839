/*
 * Adapter for the image viewer's menu that shows each ActionItem as an icon and a label from the
 * menu_item layout. Views are recycled through an ItemViewHolder kept in the view tag, and the
 * item's type picks the icon, the text and the click action.
 */
package unnamed;

import cn.zhui.client3769971.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.ImageViewerActivity;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
	Context context;

	private ArrayList items;

	private LayoutInflater inflater;

	final ImageViewerActivity activity;

	public ItemListAdapter(ImageViewerActivity activity, Context context,
			ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View covertView, ViewGroup parent) {
		ItemViewHolder holder;
		// A recycled view is reused only when its tag is an ItemViewHolder. Otherwise a fresh
		// layout is inflated and given a new holder.
		if (covertView == null || covertView.getTag() == null
				|| !(covertView.getTag() instanceof ItemViewHolder)) {
			holder = new ItemViewHolder(this);
			covertView = inflater.inflate(R.layout.menu_item, null);
			holder.icon = covertView.findViewById(R.id.gridIcon);
			holder.label = covertView.findViewById(R.id.gridLabel);
			covertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) covertView.getTag();
		}
		// Type 100 opens the main screen and type 105 starts a new image load task. Any other type
		// keeps the icon, label and listener a recycled view already had, or the layout's defaults
		// on a new view.
		switch (((ActionItem) items.get(position)).type) {
		case 100:
			holder.icon.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.menu_home));
			holder.label.setText(activity.getResources().getString(
					R.string.menu_home));
			covertView.setOnClickListener(new OpenMainListener(this));
			break;

		case 105:
			holder.icon.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.menu_refresh));
			holder.label.setText(activity.getResources().getString(
					R.string.menu_refresh));
			covertView.setOnClickListener(new ExecuteTaskListener(this));
			break;
		}
		return covertView;
	}
}
