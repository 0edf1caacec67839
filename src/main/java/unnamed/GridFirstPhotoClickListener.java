/*
 * Bound to one row's adapter and feed item. A tap hands FeedActions.photo the item's gridPhotos
 * with index 0, the first slot of that group.
 */
package unnamed;

import android.view.View;

/** The first photo of a photo-grid row: shown in the image viewer. */
final class GridFirstPhotoClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    GridFirstPhotoClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FeedActions.photo(adapter, item.gridPhotos, 0);
    }
}
