/*
 * Reloads the comment list on whatever thread runs it, by calling
 * WeShopCommentListView.reloadComments with the stored view.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

public final class CommentListReloadTask
  implements Runnable
{
  private WeShopCommentListView commentListView;
  
  public CommentListReloadTask(WeShopCommentListView paramWeShopCommentListView)
  {
    this.commentListView = paramWeShopCommentListView;
  }
  
  @Override
  public final void run()
  {
    WeShopCommentListView.reloadComments(commentListView);
  }
}
