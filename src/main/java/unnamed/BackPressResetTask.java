package unnamed;

import cn.zhui.client3769971.MyApplication;

public final class BackPressResetTask implements Runnable {
	private MyApplication application;

	public BackPressResetTask(MyApplication myApplication) {
		application = myApplication;
	}

	@Override
	public final void run() {
		// Clears the first Back's mark whenever this Runnable runs.
		MyApplication.setBackPressedOnce(application, false);
	}
}
