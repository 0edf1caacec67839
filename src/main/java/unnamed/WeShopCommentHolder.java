/*
 * Groups the views of one comment row: avatar, badge, name, time, content, pictures, reply and
 * delete. The fields are package-private and set from outside, and the constructor takes the list
 * view but keeps nothing from it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.LayoutImageView;
import cn.zhui.client3769971.view.WeShopCommentListView;

public final class WeShopCommentHolder {
    ImageView avatarView;
    ImageView badgeView;
    TextView contentView;
    TextView deleteView;
    TextView nameView;
    LayoutImageView picLayout;
    ImageView picView;
    LinearLayout replyLayout;
    TextView replyView;
    TextView timeView;

    WeShopCommentHolder(WeShopCommentListView weShopCommentListView) {
    }
}
