/*
 * Reacts to a pick in the coupon dialog of the buy-now screen. The position indexes the order
 * data's coupon list, and the entry's type decides how the total is rebuilt from the selected
 * goods' price text times quantity plus the shipping fee, all read through the submit view's
 * static accessors. Each branch also relabels the coupon line, shows or hides the coupon layout,
 * and records the coupon id that the submit uses. Afterwards the dialog is closed and the total
 * text is redrawn from the stored amount.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Handles a pick from the coupon list dialog. It updates the label, recomputes the total from
 * price, quantity, discount and shipping fee, stores the chosen coupon id, and redraws the total.
 */
public final class OrderCouponPickListener implements AdapterView.OnItemClickListener {

	private WeShopOrderSubmitView orderView;
	private Dialog dialog;

	public OrderCouponPickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView, Dialog paramDialog) {
		this.orderView = paramWeShopOrderSubmitView;
		this.dialog = paramDialog;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long id) {
		// Type 1 applies its amount only when the goods subtotal strictly exceeds the threshold.
		// For example, price 50 x 2 = 100 against threshold 99, amount 10 and fee 5 gives 95. A
		// subtotal equal to the threshold gets no reduction.
		if (((OrderItem) WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).type == 1) {
			WeShopOrderSubmitView.getCouponNameView(this.orderView).setText(((OrderItem)WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).amount.text + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.submit_coupon_threshold_suffix));
			// Hiding the coupon layout goes with leaving the stored discount out of the total;
			// type 0 shows the layout again and subtracts that discount.
			WeShopOrderSubmitView.getCouponLayout(this.orderView).setVisibility(View.GONE);
			// The price comes from Money.text, so an empty or non-numeric price makes parseDouble
			// throw before the dialog is dismissed.
			if (Double.parseDouble(WeShopOrderSubmitView.getSelectedItem(this.orderView).price.text)*WeShopOrderSubmitView.getSelectedItem(orderView).quantity>Double.parseDouble(((OrderItem) WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).threshold.text)) {
				double totalAmount = Double.parseDouble(WeShopOrderSubmitView.getSelectedItem(this.orderView).price.text) * WeShopOrderSubmitView.getSelectedItem(orderView).quantity - Double.parseDouble(((OrderItem) WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).amount.text) + WeShopOrderSubmitView.getShippingFee(orderView); 
				WeShopOrderSubmitView.setTotalAmount(this.orderView, totalAmount);
			} 
			else {
				// At or below the threshold the total is just goods plus shipping: 50 x 2 + 5 =
				// 105 against a threshold of 120.
				WeShopOrderSubmitView.setTotalAmount(this.orderView,
						(Double.parseDouble(WeShopOrderSubmitView.getSelectedItem(this.orderView).price.text) * WeShopOrderSubmitView.getSelectedItem(orderView).quantity)+ WeShopOrderSubmitView.getShippingFee(orderView));
			}
			// The coupon id is stored whether or not the threshold was met, so a coupon with an
			// unmet threshold is still recorded as the choice.
			WeShopOrderSubmitView.setCouponId(this.orderView, ((OrderItem)WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).couponId);
		}
		else if (((OrderItem) WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).type == 3) {
			WeShopOrderSubmitView.getCouponNameView(this.orderView).setText(((OrderItem)WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).amount.text + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.submit_coupon_cash_suffix));
			WeShopOrderSubmitView.getCouponLayout(this.orderView).setVisibility(View.GONE);
			WeShopOrderSubmitView.setCouponId(this.orderView, ((OrderItem)WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).couponId);
			// Type 3 subtracts its amount outright, but the total is clamped to 0 when the amount
			// exceeds subtotal plus shipping.
			if (Double.parseDouble(((OrderItem)WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).amount.text)>Double.parseDouble(WeShopOrderSubmitView.getSelectedItem(this.orderView).price.text)*WeShopOrderSubmitView.getSelectedItem(this.orderView).quantity+ WeShopOrderSubmitView.getShippingFee(orderView)) {
				WeShopOrderSubmitView.setTotalAmount(this.orderView, 0.00D);
			} 
			else {
				// For example, price 30 x 1 with fee 8 and amount 10 gives 28; an amount of 40
				// would exceed 38 and take the 0 branch above.
				WeShopOrderSubmitView.setTotalAmount(this.orderView,(Double.parseDouble(WeShopOrderSubmitView.getSelectedItem(this.orderView).price.text)*WeShopOrderSubmitView.getSelectedItem(orderView).quantity-Double.parseDouble(((OrderItem)WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).amount.text)+ WeShopOrderSubmitView.getShippingFee(orderView)));
			}
		}
		else if (((OrderItem) WeShopOrderSubmitView.getOrderData(this.orderView).items.get(position)).type == 0) {
			// Type 0 restores the coupon panel and falls back to the stored discount. It sets
			// couponId to -1, which the submit task treats as no coupon.
			WeShopOrderSubmitView.getCouponNameView(this.orderView).setText(WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.submit_coupon_default));
			WeShopOrderSubmitView.getCouponLayout(this.orderView).setVisibility(View.VISIBLE);
			// bindCouponView refills the coupon layout from the view's couponHolder before the
			// total is recomputed with the stored discount.
			this.orderView.bindCouponView(this.orderView.couponHolder, WeShopOrderSubmitView.getCouponLayout(this.orderView));
			// For example, price 50 x 2, discount 15 and fee 5 gives 90.
			WeShopOrderSubmitView.setTotalAmount(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSelectedItem(this.orderView).price.text)*WeShopOrderSubmitView.getSelectedItem(orderView).quantity- WeShopOrderSubmitView.getDiscount(orderView)+ WeShopOrderSubmitView.getShippingFee(orderView));
			WeShopOrderSubmitView.setCouponId(this.orderView, -1);
		}
		
		// Runs for every type, including unmatched ones, so the dialog always closes and the total
		// always shows two decimals.
		this.dialog.dismiss();
		// The prefix from getTotalPrefix comes first, so a total of 95 renders as that prefix
		// followed by 95.00.
		WeShopOrderSubmitView.getTotalView(this.orderView).setText(WeShopOrderSubmitView.getTotalPrefix(this.orderView) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalAmount(this.orderView))));
	}

}
