package unnamed;

import cn.zhui.client3769971.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity paramWeShopPayActivity) {
		this.activity = paramWeShopPayActivity;
	}

	public final void handleMessage(Message paramMessage) {
		try {
			String str1 = (String) paramMessage.obj;
			switch (paramMessage.what) {
			default:
				break;
			case 1:
				this.activity.hideProgress();
				try {
					int i = str1.indexOf("resultStatus=");
					int j = i + "resultStatus=".length();

					String str2 = str1.substring(j, 1 + str1.indexOf("}", j));
					PayResultParser localPayResultParser = new PayResultParser(
							str1);
					if (localPayResultParser.verify(WeShopPayActivity.getPayInfo(this.activity).value) != 1) {
						if (str2.equals("{9000}")) {
							if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
								this.activity.setResult(1);
							} else {
								this.activity.setResult(60235);
							}
							this.activity.finish();
							Intent localIntent = new Intent(this.activity
									.getBaseContext(), BaseActivity.class);
							ActionItem localActionItem2 = new ActionItem();
							localActionItem2.type = 200003;
							localIntent.putExtra("buyok", true);
							localIntent	.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
							localIntent.putExtra("ActionItem", localActionItem2);
							this.activity.startActivityForResult(localIntent, 60234);
							break;
						}

						int k = this.activity
								.getResources()
								.getIdentifier(
										"alpay_error_"
												+ str2.substring(1, -1 + str2
														.length()), "string",
										this.activity.getPackageName());
						String str3 = this.activity.getString(k);
						AppHelper.showAlert(this.activity, this.activity.getString(2131165224), str3, 2130837752);
						break;
					}

					AppHelper.showAlert(this.activity,
							this.activity.getString(2131165224),
							this.activity.getResources().getString(2131165416),
							android.R.drawable.ic_dialog_alert);
					break;
				} catch (Exception localException) {
					localException.printStackTrace();
					AppHelper.showAlert(this.activity, this.activity.getString(2131165224), str1, 2130837752);
				}
				break;
			}
			super.handleMessage(paramMessage);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
