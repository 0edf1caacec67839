/*
 * Editor-action listener for an ActionView's text field.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3769971.view.ActionView;

/**
 * Returns false so the editor action is not consumed and the default handling runs.
 */
public final class TextEditorNoOpListener implements TextView.OnEditorActionListener {
	/**
	 * The view argument is accepted but not stored.
	 */
	public TextEditorNoOpListener(ActionView view) {}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// Returning false leaves the action unhandled, so the platform's default behaviour for it
		// runs.
		return false;
	}
}
