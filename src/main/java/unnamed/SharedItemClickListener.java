/*
 * Handles a tap on the photo of a single-photo feed row by opening the item's shared content.
 */
package unnamed;

import android.view.View;

/** A single-photo row's photo: opens what was shared. */
final class SharedItemClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    SharedItemClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The item's shareInfo must be non-null. FeedActions does the opening through the adapter.
        FeedActions.open(adapter, item.shareInfo.action);
    }
}
