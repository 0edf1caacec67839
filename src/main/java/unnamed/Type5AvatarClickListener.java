package unnamed;

import android.view.View;

/** A feed row's avatar: opens the friend's homepage. */
final class Type5AvatarClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    Type5AvatarClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FeedActions.homepage(adapter, item);
    }
}
