/*
 * Binds Comment objects to the rows of the detail page's comment list, reusing each row's views
 * through a CommentViewHolder kept in its tag. A bind sets every part of the row from the current
 * comment, loads the avatar through the activity's image loader, and attaches new delete, reply
 * and profile listeners that receive this adapter and the comment. The list is held by reference,
 * so after it changes notifyDataSetChanged must run for the rows to follow.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Comment rows for the detail page; the delete listeners remove items from this same list.
 */
public final class DetailCommentListAdapter extends BaseAdapter
{
	/**
	 * Supplies the activity used to inflate rows, convert the avatar size, build image URLs and
	 * load images.
	 */
	final WeShopDetailPageView detailView;
	/**
	 * This field is package-private and not copied, so listeners in this package and the page
	 * share this exact list.
	 */
	ArrayList comments;
	private LayoutInflater inflater;
	/**
	 * The avatar's pixel size is computed once, so every bind requests the same size.
	 */
	private int avatarSize;
	
	public DetailCommentListAdapter(WeShopDetailPageView detailView, ArrayList comments)
	{
		this.detailView = detailView;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
		this.comments = comments;
		// Avatar size is 40dp in pixels, used both to request and to decode the image, e.g. 120 px
		// at density 3.
		this.avatarSize = DeviceUtil.dipToPx(WeShopDetailPageView.getActivity(detailView), 40f);
	}
	
	@Override
	public final int getCount()
	{
		// The list must be non-null; an empty one shows no rows.
		return this.comments.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return this.comments.get(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		// Ids are positions, so after a removal every later comment's id drops by one.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{		
		// A null item leaves convertView untouched and returns it as given.
		Comment item = (Comment) comments.get(position);
		if (null != item)
		{
			// Every field below is set in both branches, because a recycled row still shows the
			// previous comment.
			CommentViewHolder commentHolder = null;
			// A null convertView means there is no row to reuse, so a row is inflated and its
			// holder is built once.
			if (null == convertView) 
			{
				// The row is inflated without a parent; the list view attaches the returned row
				// itself.
				convertView = inflater.inflate(R.layout.view_comment_list_item, null);
				commentHolder = new CommentViewHolder(this);
				
				commentHolder.avatar = convertView.findViewById(R.id.avatar);
				commentHolder.nickname = convertView.findViewById(R.id.nickname);
				commentHolder.levelIcon = convertView.findViewById(R.id.level_icon);
				commentHolder.time = convertView.findViewById(R.id.date);
				commentHolder.content = convertView.findViewById(R.id.content);
				commentHolder.replyButton = convertView.findViewById(R.id.reply_button);
				commentHolder.deleteButton = convertView.findViewById(R.id.delete_button);
				commentHolder.pictures = convertView.findViewById(R.id.pictures);
				
				// The holder is kept as the tag so recycled rows skip findViewById.
				convertView.setTag(commentHolder);
			}
			else
			{
				commentHolder = (CommentViewHolder) convertView.getTag();
			}
			
			//显示图片列表
			if (null != item.pictures && item.pictures.size() > 0)
			{
				commentHolder.pictures.setVisibility(View.VISIBLE);
				// Pictures are shown only for a non-null, non-empty list.
				commentHolder.pictures.setImageResource(WeShopDetailPageView.getActivity(detailView), item.pictures);
			}
			else
			{
				commentHolder.pictures.setVisibility(View.GONE);
			}
			
			//显示用户头像
			if (!item.avatarUrl.equals("")) 
			{
				// avatarUrl, nickname, time and content must not be null; an empty string hides
				// the matching view.
				commentHolder.avatar.setVisibility(View.VISIBLE);
				// The same avatarSize serves as the URL's width and height and as the loader's
				// size, for example 80 by 80 at density 2, and the activity's defaultImage is
				// passed along.
				WeShopDetailPageView.getActivity(detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(detailView), item.avatarUrl, avatarSize, avatarSize), commentHolder.avatar, WeShopDetailPageView.getActivity(detailView).defaultImage, avatarSize, avatarSize, null, 0);
			}
			else
			{
				commentHolder.avatar.setVisibility(View.GONE);
			}
			
			//显示用户昵称
			if (!item.nickname.equals("")) 
			{
				commentHolder.nickname.setVisibility(View.VISIBLE);
				commentHolder.nickname.setText(item.nickname);
			}
			else
			{
				commentHolder.nickname.setVisibility(View.GONE);
			}
			
			//显示认证标记
			if (0 != item.certifyType) 
			{
				commentHolder.levelIcon.setVisibility(View.VISIBLE);
				// certifyType 1 gets the normal badge; any other nonzero value gets the blue one.
				if (item.certifyType == 1)	{ commentHolder.levelIcon.setImageResource(R.drawable.certify_normal); }
				else 								{ commentHolder.levelIcon.setImageResource(R.drawable.certify_blue);  }
			}
			else
			{
				commentHolder.levelIcon.setVisibility(View.GONE);
			}
			
			//显示评论时间
			if (!item.time.equals("")) 
			{
				commentHolder.time.setVisibility(View.VISIBLE);
				commentHolder.time.setText(item.time);
			}
			else
			{
				commentHolder.time.setVisibility(View.GONE);
			}
			
			//显示评论内容
			if (!item.content.equals("")) 
			{
				commentHolder.content.setVisibility(View.VISIBLE);
				commentHolder.content.setText(item.content);
			}
			else
			{
				commentHolder.content.setVisibility(View.GONE);
			}
			
			//控制删除按钮显示或隐藏
			if (item.deletable)
			{
				// The button is hidden only for comments not marked deletable; its listener below
				// is still attached either way.
				commentHolder.deleteButton.setVisibility(View.VISIBLE);
			}
			else
			{
				commentHolder.deleteButton.setVisibility(View.GONE);
			}
			
			// Listeners are rebuilt on every bind so a recycled row acts on its current item and
			// position.
			commentHolder.deleteButton.setOnClickListener(new CommentDeleteListener(this, item, position));
			commentHolder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));
			// Avatar taps pass only the comment, not its position, to UserProfileClickListener.
			commentHolder.avatar.setOnClickListener(new UserProfileClickListener(this, item));
		}
		
		return convertView;
	}
}
