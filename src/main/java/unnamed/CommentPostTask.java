/*
 * Created by CommentSendListener with the text read at click time. It submits the text through
 * ApiClient.submitComment and, by the result's success flag, posts CommentPostedTask or
 * CommentPostFailedTask to the page's handler.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Posts a comment on the goods. A reply keeps its target only while the input still starts with
 * the "@nick:" prefix.
 */
final class CommentPostTask implements Runnable {
    final CommentSendListener parent;
    private final String text;

    CommentPostTask(CommentSendListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void run() {
        try {
            // An empty prefix never counts as a reply. With prefix "@nick:", the text "@nick: hi"
            // is a reply, while "hi" is not and sends 0 as target and comment id.
            boolean reply = WeShopDetailPageView.getReplyPrefix(parent.view).length() > 0 && text.startsWith(WeShopDetailPageView.getReplyPrefix(parent.view));
            CommentSubmitResult result = ApiClient.submitComment(WeShopDetailPageView.getActivity(parent.view), WeShopDetailPageView.getGoodsId(parent.view), text,
                    reply ? WeShopDetailPageView.getReplyTarget(parent.view) : 0, reply ? WeShopDetailPageView.getReplyCommentId(parent.view) : 0, 0, "", "");
            if (result.status.success) {
                WeShopDetailPageView.getUiHandler(parent.view).post(new CommentPostedTask(this, result));
            } else {
                WeShopDetailPageView.getUiHandler(parent.view).post(new CommentPostFailedTask(this, result));
            }
        } catch (Exception e) {
            // Nothing is posted on an exception, so the page shows no result.
            e.printStackTrace();
        }
    }
}
