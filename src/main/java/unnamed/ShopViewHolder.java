/*
 * Caches the image and four text views of one shop row, kept in the row's tag. The view passed in
 * is not kept.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopAroundView;

public final class ShopViewHolder
{
  RoundImageView shopImage;
  TextView discountText;
  TextView nameText;
  TextView hoursText;
  TextView addressText;
  
  public ShopViewHolder(WeShopAroundView paramWeShopAroundView)
  {
    super();
  }
}
