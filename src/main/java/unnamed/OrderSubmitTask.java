/*
 * Submits an order from a background thread. It gathers the selected item, quantity, comment,
 * receiver, order identity, delivery type and any coupon from the order view and sends them as a
 * GET query. On success it opens either the pay screen or an order result screen, for request code
 * 60234. A rejected reply is shown through OrderSubmitErrorRunnable on the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.WeShopPayActivity;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitTask implements Runnable {
	final OrderSubmitClickListener owner;

	OrderSubmitTask(OrderSubmitClickListener owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			String url;
			if(!WeShopOrderSubmitView.getCommentInput(this.owner.orderView).getText().equals("")){
				WeShopOrderSubmitView.setComment(this.owner.orderView,WeShopOrderSubmitView.getCommentInput(this.owner.orderView).getText().toString());
			}
			// A coupon id of -1 means none; otherwise the coupon goes into the extra params
			// appended after deliver.
			if(WeShopOrderSubmitView.getCouponId(this.owner.orderView)!=-1){
				WeShopOrderSubmitView.setExtraParams(this.owner.orderView,"&couponId="+WeShopOrderSubmitView.getCouponId(this.owner.orderView));
			  }
			BaseActivity context=WeShopOrderSubmitView.getActivity(this.owner.orderView);
			// The quantity is the selected item's, which ApplyCouponResultRunnable updates after
			// re-pricing, not the dialog's pending count.
			int quantity=WeShopOrderSubmitView.getSelectedItem(this.owner.orderView).quantity;
			long itemId=WeShopOrderSubmitView.getSelectedItem(this.owner.orderView).itemId;
			long skuId=WeShopOrderSubmitView.getSelectedItem(this.owner.orderView).skuId;
			String comment=WeShopOrderSubmitView.getComment(this.owner.orderView);
			long receiverId=WeShopOrderSubmitView.getReceiverId(this.owner.orderView);
			String orderIdentity=WeShopOrderSubmitView.getOrderData(this.owner.orderView).orderIdentity;
			String deliver=WeShopOrderSubmitView.getDeliverType(this.owner.orderView);
			
			// Only the comment is URL-encoded; the other values are placed into the query as they
			// are.
			url = UrlConfig.getBaseUrl(context, "")
					+ "/weshop/order/WsOrderSubmit."+UrlConfig.extension+"?BuyCount="
					+ quantity
					+ "&ItemId="
					+ itemId
					+ "&SkuId="
					+ skuId
					+ "&BuyComment="
					+ URLEncoder.encode(comment)
					+ "&ReceiverId="
					+ receiverId
					+ "&OrderIdentity="
					+ orderIdentity
					+ "&deliver="
					+ deliver
					+ WeShopOrderSubmitView.getExtraParams(this.owner.orderView)
					+ UrlConfig.getCommonParams(context);
			
			OrderSubmitResult result = new OrderSubmitResult(HttpClient.request(context, url, 0, true, false));
			
			// The loading dialog is dismissed before the reply is examined, so every later branch
			// runs with it closed.
			WeShopOrderSubmitView.getLoadingDialog(this.owner.orderView).dismiss();
			if (result.status.success) {
				Intent intent;
				// needsPayment selects the pay screen, which gets the first receiver entry's
				// payUid, the trade id and the allowed pay types. The receivers list must be
				// non-empty, or get(0) throws into the catch below.
				if (result.needsPayment) {
					intent = new Intent(WeShopOrderSubmitView
							.getActivity(this.owner.orderView),
							WeShopPayActivity.class);
					intent.putExtra("toUID",
							((OrderReceiverEntry) WeShopOrderSubmitView
									.getOrderData(this.owner.orderView).receivers
									.get(0)).payUid);
					intent.putExtra("TID", result.tid);
					intent.putExtra("PayTypeList", result.payTypes);
					WeShopOrderSubmitView.getActivity(this.owner.orderView)
							.startActivityForResult(intent, 60234);
				} else {
					// Without payment, an ORDER_RESULT action opens BaseActivity flagged buyok and
					// addressed to the first receiver entry's uid.
					intent = new Intent(WeShopOrderSubmitView
							.getActivity(this.owner.orderView),
							BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.type = ActionHelper.TYPE_ORDER_RESULT;
					intent.putExtra("buyok", true);
					intent.putExtra("toUID",
							((OrderReceiverEntry) WeShopOrderSubmitView
									.getOrderData(this.owner.orderView).receivers
									.get(0)).uid);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderSubmitView.getActivity(this.owner.orderView)
							.startActivityForResult(intent, 60234);
				}
			} else {
				// For a failed reply, the server's message is shown on the UI thread.
				WeShopOrderSubmitView.getHandler(this.owner.orderView).post(
						new OrderSubmitErrorRunnable(this, result));
			}
		} catch (Exception e) {
			// Any exception, including a failed request or parse, closes the loading dialog and
			// shows the load error.
			WeShopOrderSubmitView.getLoadingDialog(this.owner.orderView)
					.dismiss();
			e.printStackTrace();
			WeShopOrderSubmitView.getHandler(this.owner.orderView).post(
					new OrderSubmitErrorRunnable(this, null));
		}

	}
}
