/*
 * Handles the payment result posted with what 1 by first closing the progress dialog. If the
 * result verifies against the reply's key, it shows the success message. Otherwise it finishes the
 * screen when the status is {9000}, or shows the matching error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3769971.PaylistActivity;
import cn.zhui.client3769971.R;

public final class PayResultHandler extends Handler {

	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			String result = (String) msg.obj;
		    switch (msg.what) {
		    case 1:
		    	activity.dismissProgressDialog();
		    	try {
			    	// Takes the text after resultStatus= through the next closing brace, so
			    	// resultStatus={9000};... yields {9000}.
			    	String ret = result.substring(result.indexOf("resultStatus=") + "resultStatus=".length(), 
			        		result.indexOf("}", result.indexOf("resultStatus=") + "resultStatus=".length()) + 1);
			    	if ((new PayResultParser(result)).verify(PaylistActivity.getPayResponse(activity).verifyKey) == 1) {
			    		ActionHelper.showError(activity, activity.getResources().getString(R.string.alpay_pay_succ), null);
			    	} else if (ret.equals("{9000}")) {
			        	activity.setResult(activity.actionItem.uiControl);
			        	activity.finish();
			        } else {
			        	// The code between the braces names an alpay_error_ string resource; a
			        	// missing one throws, and the raw result is shown instead.
			        	ActionHelper.showError(activity, activity.getString(activity.getResources().getIdentifier(
			        					"alpay_error_" + ret.substring(1, ret.length() - 1), "string", activity.getPackageName())), null);
			        }
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    		ActionHelper.showError(activity, result, null);
		    	}
		    	
		        break;
		    }
		    super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
