/*
 * Holds the adapter and the item given at creation. On click it passes item.post.action to
 * FeedActions.open with that adapter.
 */
package unnamed;

import android.view.View;

/** A post row's body: opens the post. */
final class PostClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    PostClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FeedActions.open(adapter, item.post.action);
    }
}
