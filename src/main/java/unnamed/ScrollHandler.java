/*
 * Animates a MyScrollViewTo back toward offset 0. Each message moves the offset by one step, sets
 * it to 0 if it crosses zero, scrolls the target there and schedules the next message 5 ms later.
 * The animation stops once the offset is 0 or animation is switched off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3769971.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	private MyScrollViewTo scrollView;
	
	public ScrollHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (MyScrollViewTo.getOffset(scrollView) == 0) {
			return;
		}
		if (MyScrollViewTo.isAnimating(scrollView)) {
			MyScrollViewTo.moveOffset(scrollView, MyScrollViewTo.getStep(scrollView));
			// Example: an offset of 7 with a step of -5 becomes 2, then -3, which crosses zero and
			// is set to 0.
			if ((MyScrollViewTo.getStep(scrollView) < 0 && MyScrollViewTo.getOffset(scrollView) > 0)
					|| (MyScrollViewTo.getStep(scrollView) > 0 && MyScrollViewTo.getOffset(scrollView) < 0)) {
				MyScrollViewTo.setOffset(scrollView, 0);
			}
			MyScrollViewTo.getTarget(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
			sendEmptyMessageDelayed(0, 5);
		}
	}
}
