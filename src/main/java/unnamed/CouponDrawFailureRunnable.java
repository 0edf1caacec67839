package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.MyCouponActivity;

/**
 * Closes the progress dialog and shows the server's status message as a toast.
 */
final class CouponDrawFailureRunnable implements Runnable {

	private CouponDrawTask parent;
	
	private CouponDrawResponse result;
	
	CouponDrawFailureRunnable(CouponDrawTask task, CouponDrawResponse drawResponse) {
		parent = task;
		result = drawResponse;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(parent.activity).dismiss();
		Toast.makeText(MyCouponActivity.getContext(parent.activity), 
				result.status.message, 
				Toast.LENGTH_SHORT).show();
	}
	
}
