/*
 * Holds the views of one comment row, from avatar and nickname to the reply and delete controls
 * and pictures. The constructor ignores its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.component.LayoutImageView;

/**
 * 视图临时加载缓存 
 */
final class CommentViewHolder 
{	
	ImageView avatar;
	TextView nickname;
	ImageView levelIcon;
	TextView time;
	TextView content;
	ImageView replyButton;
	TextView deleteButton;
	LayoutImageView pictures;
	
	CommentViewHolder(DetailCommentListAdapter adapter) {}
}
