/*
 * Field-only holder for a type-3 row. Each field is null until code in the same package assigns
 * it, and the constructor ignores its view argument.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * Child views of a type-3 row. It is stored in the row's tag so recycled rows skip the view
 * lookups.
 */
public final class PersonalShareHolder
{
  RoundImageView avatar;
  TextView titleView;
  TextView nameView;
  TextView subtitleView;
  TextView descView;
  LinearLayout imageContainer;
  View divider;
  LinearLayout photoContainer;
  ImageView photoView;

  PersonalShareHolder(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
  }
}
