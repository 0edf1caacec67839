/*
 * Lays out a two-column product grid from a list of ShopPair entries, one list row per pair. Each
 * row is inflated once, with its holder kept in the tag. A bind sizes each cell's image as a
 * square from the view's content width, loads the product's first image, fills in title and price,
 * and attaches a click listener for that cell. A pair without a right product hides the right
 * cell, and a pair without a left product yields no row.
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
import cn.zhui.client3769971.view.WeShopPersonalCenterView;

import java.util.ArrayList;

public final class ShopPairAdapter extends BaseAdapter
{
  /**
   * The constructor replaces this with the caller's list, and getView casts each entry to
   * ShopPair.
   */
  ArrayList items = new ArrayList();
  final WeShopPersonalCenterView view;
  BaseActivity activity;
  private LayoutInflater inflater;

  public ShopPairAdapter(WeShopPersonalCenterView paramWeShopPersonalCenterView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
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

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Both sides are read before the row is prepared, and either one can be null.
    DynamicImageInfo localDynamicImageInfo1 = ((ShopPair)this.items.get(paramInt)).left;
    DynamicImageInfo localDynamicImageInfo2 = ((ShopPair)this.items.get(paramInt)).right;
    PersonalCenterGridHolder localPersonalCenterGridHolder;
    View localView;
    // A fresh row gets a holder for both cells' views, and a recycled row reuses the holder from
    // its tag.
    if (paramView == null)
    {
      localPersonalCenterGridHolder = new PersonalCenterGridHolder(this.view);
      localView = this.inflater.inflate(R.layout.personal_goods_row, null);
      localPersonalCenterGridHolder.firstRow = localView.findViewById(R.id.pc_pair_left);
      localPersonalCenterGridHolder.firstIcon = localView.findViewById(R.id.pc_pair_left_image);
      localPersonalCenterGridHolder.firstTitleView = localView.findViewById(R.id.pc_pair_left_title);
      localPersonalCenterGridHolder.firstPriceView = localView.findViewById(R.id.pc_pair_left_price);
      localPersonalCenterGridHolder.secondRow = localView.findViewById(R.id.pc_pair_right);
      localPersonalCenterGridHolder.secondIcon = localView.findViewById(R.id.pc_pair_right_image);
      localPersonalCenterGridHolder.secondTitleView = localView.findViewById(R.id.pc_pair_right_title);
      localPersonalCenterGridHolder.secondPriceView = localView.findViewById(R.id.pc_pair_right_price);
      localView.setTag(localPersonalCenterGridHolder);
    }
    else
    {
      localPersonalCenterGridHolder = (PersonalCenterGridHolder)paramView.getTag();
      localView = paramView;
    }
    // With no left product the method returns null instead of a row, whether or not a convertView
    // was passed in.
    if (localDynamicImageInfo1 == null)
    {
      localView = null;
    }
    else
    {
      LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams)localPersonalCenterGridHolder.firstIcon.getLayoutParams();
      // Cell side = (content width − 15 dp in pixels) / 2, using integer division. For example, a
      // 720 px content width with 15 dp = 30 px gives (720 − 30) / 2 = 345 px. That value is used
      // as the image height and as the requested image width and height.
      localLayoutParams1.height = ((WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2);
      localPersonalCenterGridHolder.firstIcon.setLayoutParams(localLayoutParams1);
      // Only images.get(0) is used, so each product needs at least one image or get throws.
      this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, (String)localDynamicImageInfo1.images.get(0), (WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2), localPersonalCenterGridHolder.firstIcon, (WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
      localPersonalCenterGridHolder.firstTitleView.setText(localDynamicImageInfo1.title);
      localPersonalCenterGridHolder.firstPriceView.setText(localDynamicImageInfo1.price.getText());
      // A new listener on each bind ties the cell to the current product rather than one from an
      // earlier bind of this recycled row.
      localPersonalCenterGridHolder.firstRow.setOnClickListener(new PersonalCenterFirstClickListener(this, localDynamicImageInfo1));
      if (localDynamicImageInfo2 == null)
      {
        // INVISIBLE keeps the empty cell's space, so the left cell keeps its place in a row
        // with one product.
        localPersonalCenterGridHolder.secondRow.setVisibility(View.INVISIBLE);
      }
      else
      {
        // VISIBLE is set again because a recycled row may have had its right cell made INVISIBLE
        // by an earlier one-product pair.
        localPersonalCenterGridHolder.secondRow.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams)localPersonalCenterGridHolder.secondIcon.getLayoutParams();
        // Uses the same square size as the left image.
        localLayoutParams2.height = ((WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2);
        localPersonalCenterGridHolder.secondIcon.setLayoutParams(localLayoutParams2);
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, (String)localDynamicImageInfo2.images.get(0), (WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2), localPersonalCenterGridHolder.secondIcon, (WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getContentWidth(this.view) - DeviceUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
        localPersonalCenterGridHolder.secondTitleView.setText(localDynamicImageInfo2.title);
        localPersonalCenterGridHolder.secondPriceView.setText(localDynamicImageInfo2.price.getText());
        localPersonalCenterGridHolder.secondRow.setOnClickListener(new PersonalCenterSecondClickListener(this, localDynamicImageInfo2));
      }
    }
    return localView;
  }
}
