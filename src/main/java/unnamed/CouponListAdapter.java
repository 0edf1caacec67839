/*
 * Feeds a list of Coupon objects to a list view and picks one of three row layouts per coupon. A
 * type 2 coupon with recordId 0 gets the simple row, and a type 1 or 3 coupon with recordId 0 gets
 * the standard row. Any of those types with a nonzero recordId gets the offer row with accept and
 * reject buttons. Each layout has its own holder class stored as the view's tag, and a recycled
 * view is reused only when its tag is that class. The button listeners carry both this adapter and
 * the coupon.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.MyCouponActivity;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {
	final MyCouponActivity activity;
	/**
	 * The list is held by reference, so changes the activity makes to it show once the list
	 * refreshes. Every element must be a Coupon or the cast in getView fails.
	 */
	private ArrayList coupons;
	private Context context;
	private LayoutInflater inflater;

	public CouponListAdapter(MyCouponActivity myCouponActivity, Context paramContext, ArrayList paramArrayList) {
		this.activity = myCouponActivity;
		this.coupons = paramArrayList;
		this.context = paramContext;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.coupons.size();
	}

	public final Object getItem(int paramInt) {
		return this.coupons.get(paramInt);
	}

	/**
	 * The position doubles as the id, so an id changes whenever items are inserted or removed
	 * before it.
	 */
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * Because getViewTypeCount is not overridden, a recycled view may come from any of the three
	 * layouts. That is why each branch tests the tag's class before reusing it and inflates a
	 * fresh row otherwise.
	 */
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		CouponDetailViewHolder localCouponDetailViewHolder;
		CouponSimpleViewHolder localCouponSimpleViewHolder;
		CouponViewHolder localCouponViewHolder;
		Coupon localCoupon = (Coupon) this.coupons.get(paramInt);
		// A type other than 1, 2 or 3 matches no case and reaches the final return with paramView
		// untouched, which is null when nothing was recycled.
		switch (localCoupon.type) {
		case 2:
			if (localCoupon.recordId == 0) {
				// The instanceof test keeps a CouponViewHolder or CouponDetailViewHolder row from
				// another branch from being cast to the wrong holder.
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponSimpleViewHolder))) {
					localCouponSimpleViewHolder = (CouponSimpleViewHolder) paramView.getTag();
				} else {
					localCouponSimpleViewHolder = new CouponSimpleViewHolder(this.activity);
					// Inflated with a null parent, so the inflater does not apply the layout
					// params of the row's root element.
					paramView = this.inflater.inflate(R.layout.coupon_row_simple, null);
					localCouponSimpleViewHolder.icon = paramView.findViewById(R.id.row_icon);
					localCouponSimpleViewHolder.title = paramView.findViewById(R.id.row_title);
					localCouponSimpleViewHolder.detail = paramView.findViewById(R.id.coupon_period);
					paramView.setTag(localCouponSimpleViewHolder);
				}
				localCouponSimpleViewHolder.title.setText(localCoupon.name);
				localCouponSimpleViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_gift));
				if (localCoupon.hasPeriod) {
					// Dashes in the dates become dots. For example, a start of "x-y" and an end of
					// "p-q" show as the validity label followed by "x.y-p.q", with a dash still
					// separating the two dates.
					localCouponSimpleViewHolder.detail.setText( this.context.getResources().getString(R.string.coupon_validity) + localCoupon.startDate.replace("-", ".") + "-" +  localCoupon.endDate.replace("-", "."));
				} else {
					// Without a period the row shows the validity label followed by the no-expiry
					// text.
					localCouponSimpleViewHolder.detail.setText(this.context.getResources().getString(R.string.coupon_validity) + this.context.getResources().getString(R.string.coupon_no_expiry));
				}
			} else {
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponDetailViewHolder))) {
					localCouponDetailViewHolder = (CouponDetailViewHolder) paramView.getTag();
				} else {
					localCouponDetailViewHolder = new CouponDetailViewHolder(this.activity);
					paramView = this.inflater.inflate(R.layout.coupon_row_offer, null);
					localCouponDetailViewHolder.icon = paramView.findViewById(R.id.row_icon);
					localCouponDetailViewHolder.title = paramView.findViewById(R.id.row_title);
					localCouponDetailViewHolder.subtitle = paramView.findViewById(R.id.coupon_subtitle);
					localCouponDetailViewHolder.amount = paramView.findViewById(R.id.coupon_badge);
					localCouponDetailViewHolder.status = paramView.findViewById(R.id.coupon_status);
					localCouponDetailViewHolder.primaryButton = paramView.findViewById(R.id.coupon_accept);
					localCouponDetailViewHolder.secondaryButton = paramView.findViewById(R.id.coupon_reject);
					localCouponDetailViewHolder.note = paramView.findViewById(R.id.coupon_note);
					paramView.setTag(localCouponDetailViewHolder);
				}
				// Visibility is reset on every bind because the same holder class is shared with
				// type 1 and 3 offer rows, which make the subtitle and sometimes the note visible.
				localCouponDetailViewHolder.note.setVisibility(View.GONE);
				localCouponDetailViewHolder.subtitle.setVisibility(View.GONE);
				localCouponDetailViewHolder.title.setText(localCoupon.name);
				localCouponDetailViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_gift));
				if (localCoupon.summary != null) {
					localCouponDetailViewHolder.subtitle.setText(localCoupon.summary.getText());
				}
				// The coupon_amount format string receives value first and condition second.
				localCouponDetailViewHolder.amount.setText(String.format(this.activity.getResources().getString(R.string.coupon_amount), new Object[] { localCoupon.value, localCoupon.condition }));
				// A null or empty statusText clears the status view, so a recycled row never keeps
				// another coupon's status.
				if ((localCoupon.statusText != null) && (!localCoupon.statusText.equals(""))) {
					localCouponDetailViewHolder.status.setText(localCoupon.statusText);
				} else {
					localCouponDetailViewHolder.status.setText("");
				}
				// New listeners are made on every bind, so a recycled button always acts on the
				// coupon now shown. The gift variants are attached only in this type 2 branch.
				localCouponDetailViewHolder.primaryButton.setOnClickListener(new GiftCouponAcceptClickListener(this, localCoupon));
				localCouponDetailViewHolder.secondaryButton.setOnClickListener(new GiftCouponRejectClickListener(this, localCoupon));
			}
			// Type 2 returns here. Types 1 and 3 break out of the switch and reach the shared
			// return at the end.
			return paramView;
		case 1:
		case 3:
			// Types 1 and 3 share these layouts and differ only in the icon chosen below.
			if (localCoupon.recordId == 0) {
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponViewHolder))) {
					localCouponViewHolder = (CouponViewHolder) paramView.getTag();
				} else {
					localCouponViewHolder = new CouponViewHolder(this.activity);
					paramView = this.inflater.inflate(R.layout.coupon_row, null);
					localCouponViewHolder.icon = paramView.findViewById(R.id.row_icon);
					localCouponViewHolder.title = paramView.findViewById(R.id.row_title);
					localCouponViewHolder.subtitle = paramView.findViewById(R.id.coupon_subtitle);
					localCouponViewHolder.badge = paramView.findViewById(R.id.coupon_badge);
					localCouponViewHolder.period = paramView.findViewById(R.id.coupon_period);
					paramView.setTag(localCouponViewHolder);
				}
				localCouponViewHolder.title.setText(localCoupon.name);
				// The else clears the subtitle so a recycled row never shows an older coupon's
				// summary.
				if (localCoupon.summary != null) {
					localCouponViewHolder.subtitle.setText(localCoupon.summary.getText());
				} else {
					localCouponViewHolder.subtitle.setText("");
				}
				// The badge is shown only when privilege is set, filled through coupon_privilege
				// with its label, and hidden otherwise so recycled rows stay correct.
				if (localCoupon.privilege != null) {
					localCouponViewHolder.badge.setVisibility(View.VISIBLE);
					localCouponViewHolder.badge.setText(String.format(this.activity.getResources().getString(R.string.coupon_privilege), new Object[] { localCoupon.privilege.label }));
				} else {
					localCouponViewHolder.badge.setVisibility(View.GONE);
				}
				if (localCoupon.hasPeriod) {
					localCouponViewHolder.period.setText(this.context.getResources().getString(R.string.coupon_validity) + localCoupon.startDate.replace("-", ".") + "-" + localCoupon.endDate.replace("-", "."));
				} else {
					localCouponViewHolder.period.setText(this.context.getResources().getString(R.string.coupon_validity) + this.context.getResources().getString(R.string.coupon_no_expiry));
				}
				if (localCoupon.type == 1) {
					localCouponViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_threshold));
				} else if (localCoupon.type == 3) {
					localCouponViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_cash));
				}
			} else {
				// This uses the same offer layout and holder as the type 2 branch, so one view can
				// be recycled between these branches.
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponDetailViewHolder))) {
					localCouponDetailViewHolder = (CouponDetailViewHolder) paramView.getTag();
				} else {
					localCouponDetailViewHolder = new CouponDetailViewHolder(this.activity);
					paramView = this.inflater.inflate(R.layout.coupon_row_offer, null);
					localCouponDetailViewHolder.icon = paramView.findViewById(R.id.row_icon);
					localCouponDetailViewHolder.title = paramView.findViewById(R.id.row_title);
					localCouponDetailViewHolder.subtitle = paramView.findViewById(R.id.coupon_subtitle);
					localCouponDetailViewHolder.amount = paramView.findViewById(R.id.coupon_badge);
					localCouponDetailViewHolder.status = paramView.findViewById(R.id.coupon_status);
					localCouponDetailViewHolder.primaryButton = paramView.findViewById(R.id.coupon_accept);
					localCouponDetailViewHolder.secondaryButton = paramView.findViewById(R.id.coupon_reject);
					localCouponDetailViewHolder.note = paramView.findViewById(R.id.coupon_note);
					paramView.setTag(localCouponDetailViewHolder);
				}
				// The subtitle is made visible again because a type 2 offer row may have hidden it
				// on this same recycled view.
				localCouponDetailViewHolder.subtitle.setVisibility(View.VISIBLE);
				localCouponDetailViewHolder.title.setText(localCoupon.name);
				if (localCoupon.type == 1) {
					localCouponDetailViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_threshold));
				} else if (localCoupon.type == 3) {
					localCouponDetailViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.coupon_cash));
				}
				if (localCoupon.summary != null) {
					localCouponDetailViewHolder.subtitle.setText(localCoupon.summary.getText());
				} else {
					localCouponDetailViewHolder.subtitle.setText("");
				}
				localCouponDetailViewHolder.amount.setText(String.format(this.activity.getResources().getString(R.string.coupon_amount), new Object[] { localCoupon.value, localCoupon.condition }));
				if ((localCoupon.statusText != null) && (!localCoupon.statusText.equals(""))) {
					localCouponDetailViewHolder.status.setText(localCoupon.statusText);
				} else {
					localCouponDetailViewHolder.status.setText("");
				}
				// In this layout the privilege text goes to the note view, since the coupon_badge
				// view holds the amount.
				if (localCoupon.privilege != null) {
					localCouponDetailViewHolder.note.setVisibility(View.VISIBLE);
					localCouponDetailViewHolder.note.setText(String.format(this.activity.getResources().getString(R.string.coupon_privilege), new Object[] { localCoupon.privilege.label }));
				} else {
					localCouponDetailViewHolder.note.setVisibility(View.GONE);
				}
				// The plain accept and reject listeners are used here, each given this adapter and
				// the coupon being shown.
				localCouponDetailViewHolder.primaryButton.setOnClickListener(new CouponAcceptClickListener(this, localCoupon));
				localCouponDetailViewHolder.secondaryButton.setOnClickListener(new CouponRejectClickListener(this, localCoupon));
			}
			break;
		}
		return paramView;
	}
}
