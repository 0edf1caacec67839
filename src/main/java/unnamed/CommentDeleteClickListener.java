/*
 * A click starts a new thread running CommentDeleteTask, which reaches the adapter and the comment
 * through this listener, so the request never runs on the UI thread.
 */
package unnamed;

import android.view.View;

/** The delete text of one's own comment: deletes it on the server (CommentDeleteTask). */
final class CommentDeleteClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Comment comment;
    final int position;

    CommentDeleteClickListener(CommentListAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new CommentDeleteTask(this)).start();
    }
}
