/*
 * Removes the chosen attachment by clearing the ActionView's file URI, showing the attach button
 * again and hiding the attachment layout.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3769971.view.ActionView;

public final class ClearAttachmentClickListener implements View.OnClickListener {
	private ActionView view;
	
	public ClearAttachmentClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setFileUri(view, (Uri) null);
		ActionView.getAttachButton(view).setVisibility(View.VISIBLE);
		ActionView.getAttachmentLayout(view).setVisibility(View.GONE);
	}
}
