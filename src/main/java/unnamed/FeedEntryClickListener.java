/*
 * Opens the action attached to a feed entry when its photo row or album button is tapped.
 */
package unnamed;

import android.view.View;

/** A photo-grid row's photo row, or an album row's button: opens the entry (the album). */
final class FeedEntryClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    FeedEntryClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A null or type-0 action does nothing, through the check in FeedActions.open.
        FeedActions.open(adapter, item.action);
    }
}
