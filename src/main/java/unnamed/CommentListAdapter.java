/*
 * Binds Comment objects to rows of the comment list and wires each row's click handlers. Rows are
 * inflated once and their child views are cached in a holder kept as the view tag, so recycled
 * rows skip the lookups. The owning view's action type decides whether a row shows the approval
 * layout or the reply picture. Each bind attaches fresh listeners for deleting, replying,
 * approving and opening the avatar, each holding the current comment and, where needed, its
 * position. The adapter keeps the list it was given, so callers that change that list must notify
 * the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.LayoutImageView;
import cn.zhui.client3769971.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Adapter for the comment list
 * 
 */
public final class CommentListAdapter extends BaseItemAdapter {
	/**
	 * The owning list view; listeners and holders reach its dialog, handler and shared state
	 * through it.
	 */
	final WeShopCommentListView view;

	BaseActivity activity;
	/**
	 * The same list the constructor receives; count and items are read straight from it, and the
	 * position doubles as the item id.
	 */
	ArrayList items;
	
	private LayoutInflater inflater;
	/**
	 * Avatar edge in pixels, 40 dip converted for the device density, used both in the image URL
	 * and as the loader's target size.
	 */
	private int avatarSize;

	public CommentListAdapter(WeShopCommentListView view, BaseActivity context,
			ImageLoader loader, ArrayList data) {
		super(context, loader, data);

		this.view = view;

		this.activity = context;
		this.inflater = LayoutInflater.from(context);
		this.items = data;

		this.avatarSize = DeviceUtil.dipToPx(context, 40.0f);
	}

	@Override
	public  final int getCount() {
		return (this.items.size());
	}

	@Override
	public  final Object getItem(int position) {
		return (this.items.get(position));
	}

	@Override
	public  final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public  final View createItemView(int position, View convertView,
			ViewGroup parent) {
		WeShopCommentHolder holder;
		
		Comment comment = (Comment) this.items.get(position);

		// A row is bound only when the comment and its avatar URL are non-null; otherwise the
		// given convertView is returned as is.
		if ((comment != null) && (comment.avatarUrl != null)) {
			
			// attempting to interpret the existing view if it exists (reuse convertView)
			if ((convertView == null) || (convertView.getTag() == null)) {
				
				convertView = this.inflater.inflate(R.layout.wesis_comment_list_item, null);
				
				// Caching the views
				holder = new WeShopCommentHolder(this.view);
				
				holder.avatarView = ((ImageView) convertView.findViewById(R.id.comment_list_item_avatar));
				holder.nameView = ((TextView) convertView.findViewById(R.id.comment_list_item_name));
				holder.badgeView = ((ImageView) convertView.findViewById(R.id.comment_list_item_badge));
				holder.timeView = ((TextView) convertView.findViewById(R.id.comment_list_item_time));
				holder.contentView = ((TextView) convertView.findViewById(R.id.comment_list_item_content));
				holder.picView = ((ImageView) convertView .findViewById(R.id.comment_list_item_pic));
				holder.deleteView = ((TextView) convertView.findViewById(R.id.comment_like_count));
				holder.picLayout = ((LayoutImageView) convertView .findViewById(R.id.comment_list_item_picLayout));
				holder.replyView = ((TextView) convertView.findViewById(R.id.comment_reply_count));
				holder.replyLayout = ((LinearLayout) convertView.findViewById(R.id.comment_reply_count_layout));
				
				// caches the holder
				convertView.setTag(holder);
			} 
			else {
				holder = (WeShopCommentHolder) convertView.getTag();
			}

			// Type 222 shows the reply layout with the approval count and hides the pic view;
			// other types swap them.
			if (WeShopCommentListView.getActionItem(this.view).type == 222) {
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.picView.setVisibility(View.GONE);

				holder.replyView.setText(this.activity.getResources().getString(
						R.string.weshop_comment_reply) + " " + comment.approvalCount);
			} 
			else {
				holder.picView.setVisibility(View.VISIBLE);
				holder.replyLayout.setVisibility(View.GONE);
			}

			// A null or empty picture list hides the picture layout, so a recycled row does not
			// keep the previous comment's pictures.
			if ((comment.pictures != null) && (comment.pictures.size() > 0)) {
				holder.picLayout.setVisibility(View.VISIBLE);
				holder.picLayout.setImageResource(this.activity, comment.pictures);
			} 
			else {
				holder.picLayout.setVisibility(View.GONE);
			}

			// An empty avatar URL hides the avatar; a non-empty one is turned into a sized image
			// URL and loaded with the activity's default image passed along.
			if (comment.avatarUrl.equals("") == false) {
				holder.avatarView.setVisibility(View.VISIBLE);
				
				// Builds the avatar image url
				String imgUrl = ApiClient.buildImageUrl(
						this.activity, comment.avatarUrl, this.avatarSize,
						this.avatarSize);
				
				// Loads the avatar into the image view
				this.activity.imageLoader.loadImage(this.activity, imgUrl,
						holder.avatarView, this.activity.defaultImage,
						this.avatarSize, this.avatarSize, null, 0);
			} 
			else {
				holder.avatarView.setVisibility(View.GONE);
			}

			// Each text field below is hidden when its string is empty, so recycled rows do not
			// show stale text.
			if (comment.nickname.equals("") == false) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(comment.nickname);
			} 
			else {
				holder.nameView.setVisibility(View.GONE);
			}

			// Certify type 0 hides the badge, 1 picks one badge drawable, and any other value
			// picks the other.
			if (comment.certifyType != 0) {
				holder.badgeView.setVisibility(View.VISIBLE);
				
				if (comment.certifyType == 1) {
					holder.badgeView.setImageResource(R.drawable.boutique_badge);
				} 
				else {
					holder.badgeView
							.setImageResource(R.drawable.ttg_overseas_badge);
				}
			} 
			else {
				holder.badgeView.setVisibility(View.GONE);
			}

			if (comment.time.equals("") == false) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(comment.time);
			} 
			else {
				holder.timeView.setVisibility(View.GONE);
			}

			if (comment.content.equals("") == false) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(comment.content);
			} 
			else {
				holder.contentView.setVisibility(View.GONE);
			}

			if (comment.deletable) {
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView
						.setOnClickListener(new CommentDeleteClickListener(this,
								comment, position));
			} 
			else {
				holder.deleteView.setVisibility(View.GONE);
			}

			// Listeners are created on every bind, so a recycled row's handlers point at the
			// comment it now shows, not the one it first held.
			holder.picView.setOnClickListener(new CommentReplyClickListener(this,
					comment, position));

			// The approval listener also gets the holder, so a successful approval can update this
			// row's count text.
			holder.replyLayout.setOnClickListener(new CommentApprovalClickListener(this,
					comment, holder));

			holder.avatarView.setOnClickListener(new CommentAvatarClickListener(
					this, comment));
		}

		return convertView;
	}
}
