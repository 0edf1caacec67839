/*
 * Holds the left and right products shown in one row of ShopPairAdapter's grid.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

public final class ShopPair
{
  public DynamicImageInfo left;
  public DynamicImageInfo right;

  public ShopPair(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
  }
}
