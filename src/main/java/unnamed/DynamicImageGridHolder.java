/*
 * Bundles the views of a type 1 feed row: FriendDynamicAdapter fills these package-private fields
 * by findViewById, tags the row with the holder, then binds the avatar, the texts and up to three
 * square photos.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopFriendDynamicView;

public final class DynamicImageGridHolder {

	RoundImageView avatar;
	TextView label, nameText, contentText, timeText;
	LinearLayout imageContainer;
	ImageView image1, image2, image3;
	LinearLayout imageRow;

	DynamicImageGridHolder(WeShopFriendDynamicView base) {
	}
}
