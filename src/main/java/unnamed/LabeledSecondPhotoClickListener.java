/*
 * Built per row with the adapter and the item; a tap hands the item's labeledPhotos and index 1 to
 * FeedActions.photo, and the list is read only when tapped.
 */
package unnamed;

import android.view.View;

/** The second photo of a labeled-photos row: shown in the image viewer. */
final class LabeledSecondPhotoClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    LabeledSecondPhotoClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FeedActions.photo(adapter, item.labeledPhotos, 1);
    }
}
