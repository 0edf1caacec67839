/*
 * Holds the name view of one area row, kept in the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopAroundView;

public final class AreaViewHolder
{
  TextView nameText;
  
  public AreaViewHolder(WeShopAroundView paramWeShopAroundView) {}
}
