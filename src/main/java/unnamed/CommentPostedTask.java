/*
 * Runs on the detail page after a comment is accepted. It resets the input, then puts the new
 * comment at the head of the detail's comment list and finally switches the page to tab 0. A list
 * of three or more keeps its count unchanged. An empty or missing list is replaced by a new one
 * with a new DetailCommentListAdapter, while an existing list is edited in place and its adapter
 * told to redraw.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Runs on the UI thread
 *
 */
final class CommentPostedTask implements Runnable {
	/**
	 * The submit result supplies the comment inserted into the list.
	 */
	private CommentPostTask postTask;
	private CommentSubmitResult state;
	
	/**
	 * Holds the post task and the submit result whose comment is added to the list.
	 */
	CommentPostedTask(CommentPostTask postTask, CommentSubmitResult state) {
		this.postTask = postTask;
		this.state = state;
	}
	
	@Override
	public final void run() {
		// Resets the comment box before the list is changed: clears the text, hides the keyboard
		// using the box's window token, restores the plain background and drops focus.
		WeShopDetailPageView.getCommentInput(postTask.parent.view).setText("");
		WeShopDetailPageView.getInputMethodManager(postTask.parent.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(postTask.parent.view).getWindowToken(), 0);
		WeShopDetailPageView.getCommentInput(postTask.parent.view).setBackgroundResource(R.drawable.input);
		WeShopDetailPageView.getCommentInput(postTask.parent.view).clearFocus();
		
        // A null or empty list goes to the else branch, which builds the list and its adapter from
        // scratch.
        if (WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments != null && WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments.size() > 0) {
            //Inserts the new comment at the top of the list
            if (WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments.size() > 0 && WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments.size() <= 2) {
                // With one or two comments, prepending leaves two or three.
                WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments.add(0, state.comment);
                // Only the existing adapter is refreshed; this branch makes no new adapter.
                WeShopDetailPageView.getCommentAdapter(postTask.parent.view).notifyDataSetChanged();
            } else {
            	//drops the third comment before inserting the new one
                WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments.remove(2);
                // Example: [a, b, c] becomes [new, a, b], so the count stays the same.
                WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments.add(0, state.comment);
                WeShopDetailPageView.getCommentAdapter(postTask.parent.view).notifyDataSetChanged();
            }
        } 
        else {
        	//no comments yet: creates the list and its adapter
            WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments = new ArrayList();
            // The list view is shown once it holds a comment.
            WeShopDetailPageView.getCommentListView(postTask.parent.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments.add(state.comment);
            // The adapter is built over the newly assigned list, so it must be created after that
            // assignment.
            WeShopDetailPageView.setCommentAdapter(postTask.parent.view, new DetailCommentListAdapter(postTask.parent.view, WeShopDetailPageView.getDetail(postTask.parent.view).commentInfo.comments));
            WeShopDetailPageView.getCommentListView(postTask.parent.view).setAdapter(WeShopDetailPageView.getCommentAdapter(postTask.parent.view));
        }
        
        // Runs on every path, after the list and its adapter are up to date.
        postTask.parent.view.setTab(0);
	}
}
