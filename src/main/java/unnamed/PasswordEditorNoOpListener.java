/*
 * Editor-action listener that never consumes the action. The ActionView given to the constructor
 * is not kept.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3769971.view.ActionView;

/**
 * Returns false so the editor action is not consumed and the default handling still runs.
 */
public final class PasswordEditorNoOpListener implements TextView.OnEditorActionListener {
	public PasswordEditorNoOpListener(ActionView view) {}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		return false;
	}
}
