/*
 * Reads the input text on the UI thread at click time and hands it to a CommentPostTask on a new
 * thread, so later edits do not change what is sent.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/** The detail page's comment send button: posts the input off the UI thread. */
public final class CommentSendListener implements View.OnClickListener {
    final WeShopDetailPageView view;

    public CommentSendListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View button) {
        new Thread(new CommentPostTask(this, WeShopDetailPageView.getCommentInput(view).getText().toString())).start();
    }
}
