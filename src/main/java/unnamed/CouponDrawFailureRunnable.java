package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.MyCouponActivity;
import cn.zhui.client3769971.R;

/**
 * Closes the progress dialog and shows the server's status message as a toast, or the load error
 * when no reply came.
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
				result == null ? MyCouponActivity.getContext(parent.activity).getString(R.string.load_error) : result.status.message, 
				Toast.LENGTH_SHORT).show();
	}
	
}
