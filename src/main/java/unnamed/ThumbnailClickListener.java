/*
 * Opens a user's homepage for a tapped thumbnail: it builds a TYPE_HOMEPAGE action whose parameter
 * is "&hpUid=" plus the item's uid, e.g. uid 42 gives "&hpUid=42", and starts it from the detail
 * page's activity through ActionHelper.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

final class ThumbnailClickListener implements View.OnClickListener {
    private ThumbnailAdapter adapter;
    private PicItem item;

    ThumbnailClickListener(ThumbnailAdapter thumbnailAdapter, PicItem picItem) {
        this.adapter = thumbnailAdapter;
        this.item = picItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionHelper.TYPE_HOMEPAGE;
        actionItem.actionParam = "&hpUid=" + this.item.uid;
        ActionHelper.startAction(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
    }
}
