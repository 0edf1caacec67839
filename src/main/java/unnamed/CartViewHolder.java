/*
 * Caches the views of one cart row so each is looked up once. The fields are package-private, and
 * the cart view passed in is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopCartView;

public final class CartViewHolder {
  ImageView cartIcon;
  ImageView logoView;
  LinearLayout cartLayout;
  LinearLayout cartBar;
  TextView countText;
  TextView priceText;
  TextView totalText;
  TextView statusText;
  TextView tipText;
  TextView nameText;
  TextView badgeText;
  
  CartViewHolder(WeShopCartView paramWeShopCartView)
  {
    super();
  }
}
