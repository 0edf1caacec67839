/*
 * Plain field holder for the child views of one album-style feed row, with no behaviour of its
 * own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopFriendDynamicView;

public final class DynamicAlbumHolder
{
	/**
	 * Row view cache variant with a button and no picture grid.
	 */
	TextView title;
	TextView time;
	TextView name;
	TextView content;
	RoundImageView avatar;
	ImageView icon;
	LinearLayout photoLayout;
	/**
	 * The button takes the place that the post row gives to a picture grid.
	 */
	TextView button;
	LinearLayout commentLayout; 
	
	/**
	 * The view argument is not stored.
	 */
	DynamicAlbumHolder(WeShopFriendDynamicView view) {}
}
