/*
 * Opens FileListActivity with the isExtends extra set to true, and waits for the chosen file on
 * the ActionView's activity under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.FileListActivity;
import cn.zhui.client3769971.view.ActionView;

public final class FilePickClickListener implements View.OnClickListener {
	private ActionView view;
	
	public FilePickClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(view).startActivityForResult(intent, 3);
	}
}
