/*
 * Opens ShareActivity for a content item, passing the ActionItem under the extra key "ActionItem"
 * and the content title under "Title"; the receiving activity must read those exact keys.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.ShareActivity;
import cn.zhui.client3769971.view.ContentShowView;

public final class ShareActionListener implements View.OnClickListener {
	private ContentShowView contentShowView;
	private ActionItem actionItem;
	private ContentInfo info;

	public ShareActionListener(ContentShowView contentShowView,
			ActionItem actionItem, ContentInfo info) {
		this.contentShowView = contentShowView;
		this.actionItem = actionItem;
		this.info = info;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.contentShowView.context,
				ShareActivity.class);
		// This putExtra call compiles only while ActionItem is Serializable or Parcelable.
		intent.putExtra("ActionItem", this.actionItem);
		intent.putExtra("Title", this.info.title);
		this.contentShowView.context.startActivity(intent);
	}
}
