package unnamed;

import android.view.View;

/** The second photo of a photo-grid row: shown in the image viewer. */
final class Type1SecondImageClickListener implements View.OnClickListener {
    private final FriendDynamicAdapter adapter;
    private final FriendDynamicItem item;

    Type1SecondImageClickListener(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        FeedActions.photo(adapter, item.gridPhotos, 1);
    }
}
