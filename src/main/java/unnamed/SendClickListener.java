/*
 * On click, calls MySendMessage's send listener and then hides the soft keyboard for its input
 * view. With no listener set, nothing happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.component.MySendMessage;

public final class SendClickListener implements View.OnClickListener {
	private MySendMessage sendView;
	
	public SendClickListener(MySendMessage sendView) {
		this.sendView = sendView;
	}

	@Override
	public final void onClick(View view) {
		if (MySendMessage.getSendListener(sendView) != null) {
			MySendMessage.getSendListener(sendView).onSend();
			MySendMessage.getInputManager(sendView).hideSoftInputFromWindow(MySendMessage.getInputView(sendView).getWindowToken(), 0);
		}
	}
}
