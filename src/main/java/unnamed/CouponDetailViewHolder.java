/*
 * Caches the views of one offer-style coupon row, the row with accept and reject buttons, so
 * CouponListAdapter can rebind a recycled row without calling findViewById again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponDetailViewHolder {
	TextView amount;
	ImageView icon;
	TextView note;
	TextView primaryButton;
	TextView secondaryButton;
	TextView status;
	TextView subtitle;
	TextView title;

	CouponDetailViewHolder(MyCouponActivity paramMyCouponActivity) {
	}
}
