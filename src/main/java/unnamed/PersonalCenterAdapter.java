/*
 * Binds a personal center feed of FriendDynamicItem entries to a list using two row layouts chosen
 * by item type. Type 3 is a shared item with avatar, nickname, subtitle, one photo and text. Type
 * 4 is a post with avatar, nickname, subtitle, content, an optional badge and a picture strip.
 * Each layout keeps its views in a holder stored in the row's tag, and each bind resets the fields
 * it shows. Taps go to ItemImageClickListener and ItemActionClickListener, which read this
 * adapter's activity and view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.LayoutImageView;
import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopPersonalCenterView;

import java.util.ArrayList;
import java.util.List;

public final class PersonalCenterAdapter extends BaseAdapter
{
  /**
   * The constructor replaces this with the caller's list, and its entries are read by position and
   * cast to FriendDynamicItem.
   */
  ArrayList items = new ArrayList();
  final WeShopPersonalCenterView view;
  /**
   * These are package-visible so the click listeners can start actions on the activity and set the
   * view's refresh flag.
   */
  BaseActivity activity;
  private LayoutInflater inflater;

  public PersonalCenterAdapter(WeShopPersonalCenterView paramWeShopPersonalCenterView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.view = paramWeShopPersonalCenterView;
    this.activity = paramBaseActivity;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  /** Shared-item rows and post rows are recycled apart. */
  @Override
  public final int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public final int getItemViewType(int paramInt)
  {
    // Type 3 maps to 0, and every other type, 4 included, maps to 1. This keeps the cast of a
    // recycled row's tag in getView matching the branch that binds it. For example, a type 4 item
    // is only ever handed rows first built for view type 1.
    return ((FriendDynamicItem)this.items.get(paramInt)).type == 3 ? 0 : 1;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Stays null for a null item, and then getView returns null.
    View localView = null;
    FriendDynamicItem localFriendDynamicItem = (FriendDynamicItem)this.items.get(paramInt);
    if (localFriendDynamicItem != null)
    {
      // An item whose type is neither 3 nor 4 gets the convertView back unchanged, which may be
      // null.
      switch (localFriendDynamicItem.type)
      {
      case 3:
        PersonalShareHolder localPersonalItemHolder;
        // A holder is built only when convertView is null. A recycled row arriving here came from
        // view type 0, so its tag is a PersonalShareHolder.
        if (paramView == null)
        {
          localPersonalItemHolder = new PersonalShareHolder(this.view);
          paramView = this.inflater.inflate(R.layout.personal_share_item, null);
          localPersonalItemHolder.avatar = paramView.findViewById(R.id.pc_row_avatar);
          localPersonalItemHolder.titleView = paramView.findViewById(R.id.pc_row_title);
          localPersonalItemHolder.nameView = paramView.findViewById(R.id.category_title);
          localPersonalItemHolder.subtitleView = paramView.findViewById(R.id.pc_row_subtitle);
          localPersonalItemHolder.descView = paramView.findViewById(R.id.pc_row_text);
          localPersonalItemHolder.divider = paramView.findViewById(R.id.pc_row_divider);
          localPersonalItemHolder.imageContainer = paramView.findViewById(R.id.pc_row_images);
          localPersonalItemHolder.photoContainer = paramView.findViewById(R.id.pc_row_photos);
          localPersonalItemHolder.photoView = paramView.findViewById(R.id.grid_image);
          paramView.setTag(localPersonalItemHolder);
        }
        else
        {
          localPersonalItemHolder = (PersonalShareHolder)paramView.getTag();
        }
        // Share rows never show the divider, title or image strip, and they are hidden again on
        // every bind.
        localPersonalItemHolder.divider.setVisibility(View.GONE);
        localPersonalItemHolder.titleView.setVisibility(View.GONE);
        localPersonalItemHolder.imageContainer.setVisibility(View.GONE);
        // Fields are set from the value when it is non-null and non-empty, and cleared otherwise,
        // so a recycled row keeps nothing of the earlier item.
        if ((localFriendDynamicItem.user.avatarUrl != null) && (!localFriendDynamicItem.user.avatarUrl.equals("")))
          this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localFriendDynamicItem.user.avatarUrl, DeviceUtil.dipToPx(this.activity, 50.0F)), localPersonalItemHolder.avatar, DeviceUtil.dipToPx(this.activity, 50.0F), DeviceUtil.dipToPx(this.activity, 50.0F), null, 0);
        else
          localPersonalItemHolder.avatar.setImageDrawable(null);
        if ((localFriendDynamicItem.user.nickname != null) && (!localFriendDynamicItem.user.nickname.equals("")))
          localPersonalItemHolder.nameView.setText(localFriendDynamicItem.user.nickname);
        else
          localPersonalItemHolder.nameView.setText("");
        if ((localFriendDynamicItem.subtitle != null) && (!localFriendDynamicItem.subtitle.equals("")))
          localPersonalItemHolder.subtitleView.setText(localFriendDynamicItem.subtitle);
        else
          localPersonalItemHolder.subtitleView.setText("");
        // Only the first image is shown. It is requested at the photo container's width and height
        // as measured at bind time, and both read 0 if the container has not been laid out yet.
        if ((localFriendDynamicItem.shareInfo.images != null) && (!localFriendDynamicItem.shareInfo.images.isEmpty()))
          this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, (String)localFriendDynamicItem.shareInfo.images.get(0), localPersonalItemHolder.photoContainer.getWidth()), localPersonalItemHolder.photoView, localPersonalItemHolder.photoContainer.getWidth(), localPersonalItemHolder.photoContainer.getHeight(), null, 0);
        else
          localPersonalItemHolder.photoView.setImageDrawable(null);
        if ((localFriendDynamicItem.shareInfo.text != null) && (!localFriendDynamicItem.shareInfo.text.equals("")))
          localPersonalItemHolder.descView.setText(localFriendDynamicItem.shareInfo.text);
        else
          localPersonalItemHolder.descView.setText("");
        // A new listener on each bind makes the photo open the current item's shareInfo action.
        localPersonalItemHolder.photoView.setOnClickListener(new ItemImageClickListener(this, localFriendDynamicItem));
        break;
      case 4:
        PersonalPostHolder localPersonalCenterHeaderHolder;
        if (paramView == null)
        {
          // This works like the share branch. A recycled row here came from view type 1, so its
          // tag is a PersonalPostHolder.
          localPersonalCenterHeaderHolder = new PersonalPostHolder(this.view);
          paramView = this.inflater.inflate(R.layout.personal_post_item, null);
          localPersonalCenterHeaderHolder.avatar = paramView.findViewById(R.id.pc_row_avatar);
          localPersonalCenterHeaderHolder.nameView = paramView.findViewById(R.id.pc_row_title);
          localPersonalCenterHeaderHolder.nicknameView = paramView.findViewById(R.id.category_title);
          localPersonalCenterHeaderHolder.subtitleView = paramView.findViewById(R.id.pc_row_subtitle);
          localPersonalCenterHeaderHolder.contentView = paramView.findViewById(R.id.pc_row_text);
          localPersonalCenterHeaderHolder.divider = paramView.findViewById(R.id.pc_row_divider);
          localPersonalCenterHeaderHolder.container = paramView.findViewById(R.id.pc_row_container);
          paramView.findViewById(R.id.pc_row_photos);
          localPersonalCenterHeaderHolder.badgeIcon = paramView.findViewById(R.id.pc_row_badge);
          localPersonalCenterHeaderHolder.picturesView = paramView.findViewById(R.id.pc_row_pictures);
          paramView.setTag(localPersonalCenterHeaderHolder);
        }
        else
        {
          localPersonalCenterHeaderHolder = (PersonalPostHolder)paramView.getTag();
        }
        // Post rows always hide the divider and the name slot. The nickname goes into nicknameView
        // and the subtitle into subtitleView.
        localPersonalCenterHeaderHolder.divider.setVisibility(View.GONE);
        localPersonalCenterHeaderHolder.nameView.setVisibility(View.GONE);
        if ((localFriendDynamicItem.user.avatarUrl != null) && (!localFriendDynamicItem.user.avatarUrl.equals("")))
          this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localFriendDynamicItem.user.avatarUrl, DeviceUtil.dipToPx(this.activity, 50.0F)), localPersonalCenterHeaderHolder.avatar, DeviceUtil.dipToPx(this.activity, 50.0F), DeviceUtil.dipToPx(this.activity, 50.0F), null, 0);
        else
          localPersonalCenterHeaderHolder.avatar.setImageDrawable(null);
        if ((localFriendDynamicItem.user.nickname != null) && (!localFriendDynamicItem.user.nickname.equals("")))
          localPersonalCenterHeaderHolder.nicknameView.setText(localFriendDynamicItem.user.nickname);
        else
          localPersonalCenterHeaderHolder.nicknameView.setText("");
        if ((localFriendDynamicItem.subtitle != null) && (!localFriendDynamicItem.subtitle.equals("")))
          localPersonalCenterHeaderHolder.subtitleView.setText(localFriendDynamicItem.subtitle);
        else
          localPersonalCenterHeaderHolder.subtitleView.setText("");
        localPersonalCenterHeaderHolder.contentView.setText(localFriendDynamicItem.post.content);
        // The badge flag decides whether the badge shows.
        if (localFriendDynamicItem.post.showBadge)
          localPersonalCenterHeaderHolder.badgeIcon.setVisibility(View.VISIBLE);
        else
          localPersonalCenterHeaderHolder.badgeIcon.setVisibility(View.GONE);
        // Tapping anywhere in the container opens the post's action and sets the view's refresh
        // flag.
        localPersonalCenterHeaderHolder.container.setOnClickListener(new ItemActionClickListener(this, localFriendDynamicItem));
        // A null images list hides the picture strip. A non-null list, even an empty one, shows
        // the strip with one ImageItem per URL in the same order, so two URLs give two ImageItems.
        if (localFriendDynamicItem.post.images != null)
        {
          localPersonalCenterHeaderHolder.picturesView.setVisibility(View.VISIBLE);
          List localArrayList = new ArrayList();
          for (int i = 0; i < localFriendDynamicItem.post.images.size(); i++)
          {
            ImageItem localImageItem = new ImageItem();
            localImageItem.url = ((String)localFriendDynamicItem.post.images.get(i));
            localArrayList.add(localImageItem);
          }
          localPersonalCenterHeaderHolder.picturesView.setImageResource(this.activity, localArrayList);
          // This break skips the GONE below, so that line runs only for a null images list.
          break;
        }
        localPersonalCenterHeaderHolder.picturesView.setVisibility(View.GONE);
        break;
      default:
        break;
      }
      localView = paramView;
    }
    return localView;
  }
}
