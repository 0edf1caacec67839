/*
 * Plain field holder for the child views of one post-style feed row, with no behaviour of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.LayoutImageView;
import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopFriendDynamicView;

public final class DynamicPostHolder
{
	/**
	 * Row view cache for WeShopFriendDynamicView with a picture grid; the constructor argument is
	 * not kept.
	 */
	TextView title;
	TextView time;
	TextView name;
	TextView content;
	RoundImageView avatar;
	ImageView icon;
	LinearLayout photoLayout;
	LinearLayout commentLayout;
	/**
	 * Only this holder has the picture grid; the album holder has a button in its place.
	 */
	LayoutImageView pictures;
	
	DynamicPostHolder(WeShopFriendDynamicView view) {}
}
