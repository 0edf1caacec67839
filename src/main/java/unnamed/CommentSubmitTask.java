package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

public final class CommentSubmitTask
  implements Runnable
{
  final WeShopCommentListView commentListView;
  
  public CommentSubmitTask(WeShopCommentListView paramWeShopCommentListView)
  {
    this.commentListView = paramWeShopCommentListView;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // The URL's second and third "&" parts must be name=number. For example, "p?a=5&b=7&c=9"
      // gives itemId=7 and sourceId=9. Fewer parts or a non-number throws, and the load error is shown.
      String[] arrayOfString = WeShopCommentListView.getListInfo(commentListView).url.split("&");
      long itemId = Long.parseLong(arrayOfString[1].split("=")[1]);
      long sourceId = Long.parseLong(arrayOfString[2].split("=")[1]);
      // Drop the reply target when the reply prefix is no longer in the input
      if ((WeShopCommentListView.getReplyPrefix(commentListView) == null) || (WeShopCommentListView.getCommentInput(commentListView).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(commentListView)) == -1))
      {
        // 0 is sent as the reply user and comment ids, so the comment is posted without a reply
        // target.
        WeShopCommentListView.setReplyUserId(commentListView, 0L);
        WeShopCommentListView.setReplyCommentId(commentListView, 0L);
      }
      CommentSubmitResult localCommentSubmitResult = ApiClient.submitComment(WeShopCommentListView.getActivity(commentListView), itemId, WeShopCommentListView.getCommentInput(commentListView).getText().toString(), WeShopCommentListView.getReplyUserId(commentListView), WeShopCommentListView.getReplyCommentId(commentListView), sourceId, "", "");
      if (localCommentSubmitResult.status.success) {
    	  WeShopCommentListView.getUiHandler(commentListView).post(new CommentSubmitSuccess(this, localCommentSubmitResult));
      }else {
    	  WeShopCommentListView.getUiHandler(commentListView).post(new CommentSubmitFailure(this, localCommentSubmitResult));
      }
    }
    catch (Exception localException) {
    	localException.printStackTrace();
    	WeShopCommentListView.getUiHandler(commentListView).post(new CommentSubmitFailure(this, null));
    }
  }
}
