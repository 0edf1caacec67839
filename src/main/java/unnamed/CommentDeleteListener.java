/*
 * Used by DetailCommentListAdapter rows. A click starts CommentDeleteRunnable on a new thread and
 * hands it this listener, so it can reach the adapter, the comment and its row position.
 */
package unnamed;

import android.view.View;

/** Deletes a comment on the server off the UI thread; the row fades out when it is gone. */
final class CommentDeleteListener implements View.OnClickListener {
    final DetailCommentListAdapter adapter;
    final Comment comment;
    final int position;

    CommentDeleteListener(DetailCommentListAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new Thread(new CommentDeleteRunnable(this)).start();
    }
}
