/*
 * Runnable that sets the application's flag to false each time it runs.
 */
package unnamed;

import cn.zhui.client3769971.MyApplication;

public final class ResetFlagTask implements Runnable {
	private MyApplication application;

	public ResetFlagTask(MyApplication myApplication) {
		application = myApplication;
	}

	@Override
	public final void run() {
		MyApplication.setFlag(application, false);
	}
}
