/*
 * Holds the views of the standard row for type 1 and 3 coupons: icon, title, summary subtitle,
 * privilege badge and validity period.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView badge;
	TextView period;

	CouponViewHolder(MyCouponActivity paramMyCouponActivity) {
	}
}
