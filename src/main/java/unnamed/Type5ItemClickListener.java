package unnamed;

import android.view.View;

/** An album row's button: opens the album. */
final class Type5ItemClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    Type5ItemClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FeedActions.open(adapter, item.action);
    }
}
