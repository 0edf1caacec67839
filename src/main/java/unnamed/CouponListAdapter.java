package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.MyCouponActivity;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {
	final MyCouponActivity activity;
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

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		CouponDetailViewHolder localCouponDetailViewHolder;
		CouponSimpleViewHolder localCouponSimpleViewHolder;
		CouponViewHolder localCouponViewHolder;
		Coupon localCoupon = (Coupon) this.coupons.get(paramInt);
		switch (localCoupon.type) {
		case 2:
			if (localCoupon.recordId == 0) {
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponSimpleViewHolder))) {
					localCouponSimpleViewHolder = (CouponSimpleViewHolder) paramView.getTag();
				} else {
					localCouponSimpleViewHolder = new CouponSimpleViewHolder(this.activity);
					paramView = this.inflater.inflate(2130903140, null);
					localCouponSimpleViewHolder.icon = ((ImageView) paramView.findViewById(2131362050));
					localCouponSimpleViewHolder.title = ((TextView) paramView.findViewById(2131362008));
					localCouponSimpleViewHolder.detail = ((TextView) paramView.findViewById(2131362132));
					paramView.setTag(localCouponSimpleViewHolder);
				}
				localCouponSimpleViewHolder.title.setText(localCoupon.name);
				localCouponSimpleViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2130837662));
				if (localCoupon.hasPeriod) {
					localCouponSimpleViewHolder.detail.setText( this.context.getResources().getString(2131165669) + localCoupon.startDate.replace("-", ".") + "-" +  localCoupon.endDate.replace("-", "."));
				} else {
					localCouponSimpleViewHolder.detail.setText(this.context.getResources().getString(2131165669) + this.context.getResources().getString(2131165668));
				}
			} else {
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponDetailViewHolder))) {
					localCouponDetailViewHolder = (CouponDetailViewHolder) paramView.getTag();
				} else {
					localCouponDetailViewHolder = new CouponDetailViewHolder(this.activity);
					paramView = this.inflater.inflate(2130903142, null);
					localCouponDetailViewHolder.icon = ((ImageView) paramView.findViewById(2131362050));
					localCouponDetailViewHolder.title = ((TextView) paramView.findViewById(2131362008));
					localCouponDetailViewHolder.subtitle = ((TextView) paramView.findViewById(2131362133));
					localCouponDetailViewHolder.amount = ((TextView) paramView.findViewById(2131361976));
					localCouponDetailViewHolder.status = ((TextView) paramView.findViewById(2131362135));
					localCouponDetailViewHolder.primaryButton = ((TextView) paramView.findViewById(2131362137));
					localCouponDetailViewHolder.secondaryButton = ((TextView) paramView.findViewById(2131362136));
					localCouponDetailViewHolder.note = ((TextView) paramView.findViewById(2131362134));
					paramView.setTag(localCouponDetailViewHolder);
				}
				localCouponDetailViewHolder.note.setVisibility(View.GONE);
				localCouponDetailViewHolder.subtitle.setVisibility(View.GONE);
				localCouponDetailViewHolder.title.setText(localCoupon.name);
				localCouponDetailViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2130837662));
				if (localCoupon.summary != null) {
					localCouponDetailViewHolder.subtitle.setText(localCoupon.summary.getText());
				}
				localCouponDetailViewHolder.amount.setText(String.format(this.activity.getResources().getString(2131165680), new Object[] { localCoupon.value, localCoupon.condition }));
				if ((localCoupon.statusText != null) && (!localCoupon.statusText.equals(""))) {
					localCouponDetailViewHolder.status.setText(localCoupon.statusText);
				} else {
					localCouponDetailViewHolder.status.setText("");
				}
				localCouponDetailViewHolder.primaryButton.setOnClickListener(new CouponPrimaryClickListenerAlt(this, localCoupon));
				localCouponDetailViewHolder.secondaryButton.setOnClickListener(new CouponSecondaryClickListenerAlt(this, localCoupon));
			}
			return paramView;
		case 1:
		case 3:
			if (localCoupon.recordId == 0) {
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponViewHolder))) {
					localCouponViewHolder = (CouponViewHolder) paramView.getTag();
				} else {
					localCouponViewHolder = new CouponViewHolder(this.activity);
					paramView = this.inflater.inflate(2130903141, null);
					localCouponViewHolder.icon = ((ImageView) paramView.findViewById(2131362050));
					localCouponViewHolder.title = ((TextView) paramView.findViewById(2131362008));
					localCouponViewHolder.subtitle = ((TextView) paramView.findViewById(2131362133));
					localCouponViewHolder.badge = ((TextView) paramView.findViewById(2131361976));
					localCouponViewHolder.period = ((TextView) paramView.findViewById(2131362132));
					paramView.setTag(localCouponViewHolder);
				}
				localCouponViewHolder.title.setText(localCoupon.name);
				if (localCoupon.summary != null) {
					localCouponViewHolder.subtitle.setText(localCoupon.summary.getText());
				} else {
					localCouponViewHolder.subtitle.setText("");
				}
				if (localCoupon.privilege != null) {
					localCouponViewHolder.badge.setVisibility(View.VISIBLE);
					localCouponViewHolder.badge.setText(String.format(this.activity.getResources().getString(2131165670), new Object[] { localCoupon.privilege.label }));
				} else {
					localCouponViewHolder.badge.setVisibility(View.GONE);
				}
				if (localCoupon.hasPeriod) {
					localCouponViewHolder.period.setText(this.context.getResources().getString(2131165669) + localCoupon.startDate.replace("-", ".") + "-" + localCoupon.endDate.replace("-", "."));
				} else {
					localCouponViewHolder.period.setText(this.context.getResources().getString(2131165669) + this.context.getResources().getString(2131165668));
				}
				if (localCoupon.type == 1) {
					localCouponViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2130837793));
				} else if (localCoupon.type == 3) {
					localCouponViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2130837635));
				}
			} else {
				if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof CouponDetailViewHolder))) {
					localCouponDetailViewHolder = (CouponDetailViewHolder) paramView.getTag();
				} else {
					localCouponDetailViewHolder = new CouponDetailViewHolder(this.activity);
					paramView = this.inflater.inflate(2130903142, null);
					localCouponDetailViewHolder.icon = ((ImageView) paramView.findViewById(2131362050));
					localCouponDetailViewHolder.title = ((TextView) paramView.findViewById(2131362008));
					localCouponDetailViewHolder.subtitle = ((TextView) paramView.findViewById(2131362133));
					localCouponDetailViewHolder.amount = ((TextView) paramView.findViewById(2131361976));
					localCouponDetailViewHolder.status = ((TextView) paramView.findViewById(2131362135));
					localCouponDetailViewHolder.primaryButton = ((TextView) paramView.findViewById(2131362137));
					localCouponDetailViewHolder.secondaryButton = ((TextView) paramView.findViewById(2131362136));
					localCouponDetailViewHolder.note = ((TextView) paramView.findViewById(2131362134));
					paramView.setTag(localCouponDetailViewHolder);
				}
				localCouponDetailViewHolder.subtitle.setVisibility(View.VISIBLE);
				localCouponDetailViewHolder.title.setText(localCoupon.name);
				if (localCoupon.type == 1) {
					localCouponDetailViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2130837793));
				} else if (localCoupon.type == 3) {
					localCouponDetailViewHolder.icon.setImageDrawable(this.context.getResources().getDrawable(2130837635));
				}
				if (localCoupon.summary != null) {
					localCouponDetailViewHolder.subtitle.setText(localCoupon.summary.getText());
				} else {
					localCouponDetailViewHolder.subtitle.setText("");
				}
				localCouponDetailViewHolder.amount.setText(String.format(this.activity.getResources().getString(2131165680), new Object[] { localCoupon.value, localCoupon.condition }));
				if ((localCoupon.statusText != null) && (!localCoupon.statusText.equals(""))) {
					localCouponDetailViewHolder.status.setText(localCoupon.statusText);
				} else {
					localCouponDetailViewHolder.status.setText("");
				}
				if (localCoupon.privilege != null) {
					localCouponDetailViewHolder.note.setVisibility(View.VISIBLE);
					localCouponDetailViewHolder.note.setText(String.format(this.activity.getResources().getString(2131165670), new Object[] { localCoupon.privilege.label }));
				} else {
					localCouponDetailViewHolder.note.setVisibility(View.GONE);
				}
				localCouponDetailViewHolder.primaryButton.setOnClickListener(new CouponPrimaryClickListener(this, localCoupon));
				localCouponDetailViewHolder.secondaryButton.setOnClickListener(new CouponSecondaryClickListener(this, localCoupon));
			}
			break;
		}
		return paramView;
	}
}
