/*
 * Handles payment result messages for the pay activity on the handler's thread. When what is 1 it
 * hides the progress indicator and reads the resultStatus value from the result string in obj. It
 * checks the result with PayResultParser against the pay info's verifyKey. A {9000} status sets a
 * result, finishes the activity and opens the order result screen. Any other status shows the
 * string resource named alpay_error_ plus the code.
 */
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

					// Takes the text from just after resultStatus= through the next closing brace,
					// so a string containing resultStatus={9000};memo={} yields {9000}.
					String str2 = str1.substring(j, 1 + str1.indexOf("}", j));
					PayResultParser localPayResultParser = new PayResultParser(
							str1);
					// A verify return other than 1 goes on to check the status code, while a
					// return of 1 shows a fixed error string.
					if (localPayResultParser.verify(WeShopPayActivity.getPayInfo(this.activity).verifyKey) != 1) {
						if (str2.equals("{9000}")) {
							// The result code is 60235 when the activity was started with that
							// request code, and 1 otherwise.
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

						// Strips the braces and looks up a string resource by name, so {4000}
						// becomes alpay_error_4000. For an unknown name getIdentifier returns 0
						// and getString then throws, which lands in the catch below.
						int k = this.activity
								.getResources()
								.getIdentifier(
										"alpay_error_"
												+ str2.substring(1, -1 + str2
														.length()), "string",
										this.activity.getPackageName());
						String str3 = this.activity.getString(k);
						ActionHelper.showError(this.activity, str3, null);
						break;
					}

					ActionHelper.showError(this.activity, this.activity.getResources().getString(2131165416), null);
					break;
				} catch (Exception localException) {
					localException.printStackTrace();
					ActionHelper.showError(this.activity, str1, null);
				}
				break;
			}
			// Reached for every what value, since the breaks above only leave the switch.
			super.handleMessage(paramMessage);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
