/*
 * On success it shows the coupon result, then updates the coupon amount and the discount amount
 * separately and rewrites the total text after each change. On failure it shows the status message
 * in the view's error dialog.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Applies a coupon result to the order submit view, reached through owner.owner.orderView, so both
 * links must be set before it runs.
 */
final class OrderSubmitRefreshTask implements Runnable {

    private ReceiverChangeTask owner;
    private ApplyCouponResult result;

    OrderSubmitRefreshTask(ReceiverChangeTask owner, ApplyCouponResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result.status.success) {
            WeShopOrderSubmitView.showCouponResult(owner.owner.orderView, result);

            // The coupon amount changes only when the count is positive and the value is present
            // and non-empty; otherwise the earlier amount is left as it was.
            if (result.couponInfo.count > 0 && result.couponInfo.coupon != null && result.couponInfo.coupon.value != null && !result.couponInfo.coupon.value.equals("")) {
                // The old amount goes to clearAmount before the new value is stored and passed to
                // addAmount, so these three calls must stay in this order.
                WeShopOrderSubmitView.clearAmount(owner.owner.orderView, WeShopOrderSubmitView.getCouponAmount(owner.owner.orderView));
                // Double.parseDouble throws NumberFormatException for text that is not a number,
                // and this method does not catch it.
                WeShopOrderSubmitView.setCouponAmount(owner.owner.orderView, Double.parseDouble(result.couponInfo.coupon.value));
                WeShopOrderSubmitView.addAmount(owner.owner.orderView, WeShopOrderSubmitView.getCouponAmount(owner.owner.orderView));
                // The total is shown after the prefix to two decimals. For example, 12.5 gives
                // 12.50 in a locale that uses a point.
                WeShopOrderSubmitView.getTotalView(owner.owner.orderView).setText(WeShopOrderSubmitView.getTotalPrefix(owner.owner.orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotal(owner.owner.orderView)));
            }
            // The discount is checked independently, so one run can update both amounts.
            if (result.discount != null && result.discount.coupon != null && !result.discount.coupon.value.equals("")) {
                WeShopOrderSubmitView.clearAmount(owner.owner.orderView, WeShopOrderSubmitView.getDiscountAmount(owner.owner.orderView));
                WeShopOrderSubmitView.setDiscountAmount(owner.owner.orderView, Double.parseDouble(result.discount.coupon.value));
                WeShopOrderSubmitView.addAmount(owner.owner.orderView, WeShopOrderSubmitView.getDiscountAmount(owner.owner.orderView));
                WeShopOrderSubmitView.getTotalView(owner.owner.orderView).setText(WeShopOrderSubmitView.getTotalPrefix(owner.owner.orderView) + String.format("%.2f", WeShopOrderSubmitView.getTotal(owner.owner.orderView)));
            }
        } else {
            WeShopOrderSubmitView.showError(owner.owner.orderView, WeShopOrderSubmitView.getErrorDialog(owner.owner.orderView), result.status.message);
        }
    }
}
