/*
 * Submits the order cart to the server and sends the user on to the next screen. It writes the
 * seller remark and coupon parameters into the cart view, then builds the submit URL from the cart
 * id, those parameters, the receiver id and the order identity. A failed status or an exception is
 * reported through SubmitResultRunnable on the view's handler. A success sets result code 10009
 * and opens either the payment screen or the order-result screen with request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.WeShopPayActivity;
import cn.zhui.client3769971.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class SubmitOrderRunnable implements Runnable
{
    final SubmitOrderTask submitter;

    SubmitOrderRunnable(SubmitOrderTask submitter)
    {
        this.submitter = submitter;
    }

    @Override
    public final void run()
    {
        try
        {
            int i;

            // Only non-empty remarks add a parameter, one per shop and URL-encoded. For
            // example, shop 2 with remark "hi" appends "&sellerComment_2=hi".
            for (i = 0; i < this.submitter.listener.view.remarks.size(); i++)
            {
                if (!((OrderCartRemarkInfo)this.submitter.listener.view.remarks.get(i)).remark.equals(""))
                {
                    // 商户留言
                    WeShopOrderCartView.appendRemarkParams(this.submitter.listener.view,
                        "&sellerComment_" + ((OrderCartRemarkInfo)this.submitter.listener.view.remarks.get(Integer.valueOf(i))).shopId + "=" +
                        URLEncoder.encode(((OrderCartRemarkInfo)this.submitter.listener.view.remarks.get(Integer.valueOf(i))).remark));
                }
            }

            for (i = 0; i < this.submitter.listener.view.coupons.size(); i++)
            {
                // Only selected coupons with an id other than -1 are sent, one per shop; shop 5
                // with coupon 12 appends "&counponId_5=12".
                if ((((CouponItem)this.submitter.listener.view.coupons.get(i)).selected) && (((CouponItem)this.submitter.listener.view.coupons.get(Integer.valueOf(i))).couponId != -1))
                {
                    // 红包
                    WeShopOrderCartView.appendCouponParams(this.submitter.listener.view,
                        "&counponId_" + ((CouponItem)this.submitter.listener.view.coupons.get(Integer.valueOf(i))).shopId + "=" +
                        ((CouponItem)this.submitter.listener.view.coupons.get(Integer.valueOf(i))).couponId);
                }
            }

            // 请求地址
            BaseActivity context = WeShopOrderCartView.getActivity(this.submitter.listener.view);
            String cartId = WeShopOrderCartView.getCartId(this.submitter.listener.view);
            // The remark and coupon strings are read back from the view after the loops above have
            // appended to them, so the loops must run first.
            String remark = WeShopOrderCartView.getRemarkParams(this.submitter.listener.view);
            String coupons = WeShopOrderCartView.getCouponParams(this.submitter.listener.view);
            String receiverId = String.valueOf(WeShopOrderCartView.getReceiverId(this.submitter.listener.view));
            String weshopIdentity = WeShopOrderCartView.getCartInfo(this.submitter.listener.view).orderIdentity;

            // Each remark and coupon parameter begins with "&", so they join directly after the
            // CartID value.
            String url = UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCartSubmit." + UrlConfig.extension + "?" +
                "CartID=" + cartId + remark + coupons +
                "&ReceiverId=" + receiverId +
                "&OrderIdentity=" + weshopIdentity +
                UrlConfig.getCommonParams(context);

            // 获取数据
            SubmitResponse submitResult = new SubmitResponse(HttpClient.request(context, url, 0, true, false));

            // The dialog shown by SubmitOrderClickListener is dismissed before either branch runs,
            // and also in the catch block.
            WeShopOrderCartView.getLoadingDialog(this.submitter.listener.view).dismiss();

            if (!submitResult.status.success)
            {
                WeShopOrderCartView.getHandler(this.submitter.listener.view).post(new SubmitResultRunnable(this, submitResult));
            }
            else
            {
                Intent intent = new Intent();
                // The result code is set before the next screen opens, so the cart's caller gets
                // 10009 once this activity finishes, whichever screen follows.
                WeShopOrderCartView.getActivity(this.submitter.listener.view).setResult(10009, intent);

                // needPay selects the payment screen, which receives the returned trade ids and
                // pay types. Otherwise the order-result screen opens with buyok set.
                if (submitResult.needPay)
                {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.submitter.listener.view), WeShopPayActivity.class);
                    intent.putExtra("TIDs", submitResult.tids);
                    intent.putExtra("PayTypeList", submitResult.payTypes);
                    WeShopOrderCartView.getActivity(this.submitter.listener.view).startActivityForResult(intent, 60234);
                }
                else
                {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.submitter.listener.view), BaseActivity.class);

                    ActionItem action = new ActionItem();
                    action.type = ActionHelper.TYPE_ORDER_RESULT;

                    intent.putExtra("buyok", true);
                    intent.putExtra("ActionItem", action);
                    WeShopOrderCartView.getActivity(this.submitter.listener.view).startActivityForResult(intent, 60234);
                }
            }
        }
        catch (Exception e)
        {
            WeShopOrderCartView.getLoadingDialog(this.submitter.listener.view).dismiss();
            e.printStackTrace();
            // A null result makes SubmitResultRunnable show the general load error instead of a
            // server message.
            WeShopOrderCartView.getHandler(this.submitter.listener.view).post(new SubmitResultRunnable(this, null));
        }
    }
}
