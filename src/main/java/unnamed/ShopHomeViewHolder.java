/*
 * Caches the views of one shop home row, left and right halves alike, so ShopHomeAdapter can
 * rebind a recycled row without repeating its findViewById lookups. The constructor ignores its
 * argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopShopHomeView;

/**
 * ViewHolder 对象
 */
public final class ShopHomeViewHolder {
    LinearLayout leftContainer;
    ImageView leftImage;
    TextView leftTitle;
    TextView leftPrice;
    RelativeLayout leftImageBox;
    RelativeLayout rightImageBox;
    LinearLayout rightContainer;
    ImageView rightImage;
    TextView rightTitle;
    TextView rightPrice;

    ShopHomeViewHolder(WeShopShopHomeView view) {}
}
