/*
 * Bundles the views of a type 2 feed row: FriendDynamicAdapter fills the fields by id, then shows
 * or hides photos 2 and 3, each together with its overlay and caption.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopFriendDynamicView;

public final class DynamicLabeledImagesHolder {

	RoundImageView avatar;
	TextView label, nameText, contentText, timeText;
	LinearLayout imageContainer;
	ImageView image1, image2, image3;
	ImageView overlay2, overlay3;
	TextView caption1, caption2, caption3;

	DynamicLabeledImagesHolder(WeShopFriendDynamicView base) {
	}
}
