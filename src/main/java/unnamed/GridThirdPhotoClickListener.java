/*
 * Bound to one row's adapter and feed item. A tap hands FeedActions.photo the item's gridPhotos
 * with index 2, the third slot of that group.
 */
package unnamed;

import android.view.View;

/** The third photo of a photo-grid row: shown in the image viewer. */
final class GridThirdPhotoClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    GridThirdPhotoClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FeedActions.photo(adapter, item.gridPhotos, 2);
    }
}
