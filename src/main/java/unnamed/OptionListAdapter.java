/*
 * Backs the options menu list. Each OptionItem becomes a row showing its label and an icon looked
 * up by name, and the item's type decides which click listener the row gets. Icon names are
 * icon_menu plus an index. When the activity's useShiftedIcons flag is set, positions 1 to 5 use
 * an index one higher. Every row also gets a touch listener that knows its position, and each bind
 * sets the list's background again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.OptionListActivity;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity,
			Context paramContext, ArrayList paramArrayList) {
		this.activity = activity;
		this.items = paramArrayList;
		this.inflater = ((LayoutInflater) paramContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	/**
	 * Returns the item's type rather than its position, so click handling can tell options apart
	 * by id.
	 */
	public final long getItemId(int paramInt) {
		return ((OptionItem) this.items.get(paramInt)).type;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		OptionItem localOptionItem = (OptionItem) this.items.get(paramInt);
		// A null item is not bound, and paramView is returned as given, which may be null.
		if (localOptionItem != null) {
			OptionRowViewHolder localViewHolder;
			// Any tagged recycled view is cast straight to OptionRowViewHolder, since this adapter
			// inflates only the option_row layout.
			if ((paramView != null) && (paramView.getTag() != null)) {
				localViewHolder = (OptionRowViewHolder) paramView.getTag();
			} else {
				localViewHolder = new OptionRowViewHolder(this);
				paramView = this.inflater.inflate(R.layout.option_row, null);
				localViewHolder.label = paramView.findViewById(R.id.cell_title);
				localViewHolder.icon = paramView.findViewById(R.id.grid_image);
				paramView.setTag(localViewHolder);
			}
			localViewHolder.label.setText(localOptionItem.label);
			// rows after the first skip one icon index in this mode
			if (this.activity.useShiftedIcons) {
				// With the flag set, position 0 loads icon_menu0 and position 3 loads icon_menu4,
				// so icon_menu1 is never chosen. Positions above 5 hit default and keep whatever
				// icon the recycled row had.
				switch (paramInt) {
				default:
					break;
				case 0:
					localViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.activity, "icon_menu" + paramInt));
					break;
				case 1:
					localViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.activity, "icon_menu" + (1 + paramInt)));
					break;
				case 2:
					localViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.activity, "icon_menu" + (1 + paramInt)));
					break;
				case 3:
					localViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.activity, "icon_menu" + (1 + paramInt)));
					break;
				case 4:
					localViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.activity, "icon_menu" + (1 + paramInt)));
					break;
				case 5:
					localViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.activity, "icon_menu" + (1 + paramInt)));
				}
			} else {
				// Without the flag the index equals the position, so position 3 loads icon_menu3.
				localViewHolder.icon.setImageResource(ResourceUtil.getDrawableId(this.activity, "icon_menu" + paramInt));
			}
			// A type not matched below gets no new click listener, so a recycled row keeps the one
			// from the item it last showed.
			switch (localOptionItem.type) {
			default:
				break;
			case OptionListActivity.SETTINGS:
				paramView.setOnClickListener(new SettingsClickListener(this));
				break;
			case OptionListActivity.ACCOUNT:
				paramView.setOnClickListener(new AccountInfoClickListener(this));
				break;
			case OptionListActivity.UPDATE:
				paramView.setOnClickListener(new UpdateCheckClickListener(this));
				break;
			case OptionListActivity.LOGOUT:
				paramView.setOnClickListener(new LogoutClickListener(this));
				break;
			case OptionListActivity.CLEAR_CACHE:
				paramView.setOnClickListener(new ClearCacheClickListener(this));
				break;
			case OptionListActivity.ABOUT:
				paramView.setOnClickListener(new AboutClickListener(this));
				break;
			case OptionListActivity.EXIT:
				paramView.setOnClickListener(new ExitClickListener(this));
			}
			// The touch listener is replaced on every bind so its stored position matches the row
			// now shown.
			paramView.setOnTouchListener(new OptionRowTouchListener(this, paramInt));
			// Because this runs inside getView, the list background is reassigned once for every
			// row bound.
			this.activity.menuList.setBackgroundResource(R.drawable.option_list_bg);
		}
		return paramView;
	}
}
