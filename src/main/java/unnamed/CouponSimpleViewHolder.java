/*
 * Holds the icon, title and validity views of the simple coupon row, so CouponListAdapter can
 * rebind it without repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponSimpleViewHolder {
	TextView detail;
	ImageView icon;
	TextView title;

	CouponSimpleViewHolder(MyCouponActivity paramMyCouponActivity) {
	}
}
