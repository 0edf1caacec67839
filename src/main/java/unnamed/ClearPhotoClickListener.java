/*
 * Removes the chosen photo by clearing the ActionView's photo URI, blanking the preview image and
 * hiding the remove button.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3769971.view.ActionView;

public final class ClearPhotoClickListener implements View.OnClickListener {
	private ActionView view;
	
	public ClearPhotoClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setPhotoUri(view, (Uri) null);
		ActionView.getPhotoHolder(view).photoView.setImageBitmap(null);
		ActionView.getPhotoHolder(view).removeButton.setVisibility(View.GONE);
	}
}
