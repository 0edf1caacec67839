/*
 * Static helpers that turn a tap on a friends' feed row into an ActionItem and pass it to
 * ActionHelper.startAction with the adapter's activity.
 */
package unnamed;

/** What a tap on a friends' feed row opens: the friend's homepage, a photo, or the entry. */
final class FeedActions {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private FeedActions() {
    }

    /** The friend's homepage (200009, "&hpUid="). */
    static void homepage(FriendDynamicAdapter adapter, FriendDynamicItem item) {
        ActionItem action = new ActionItem();
        action.type = ActionHelper.TYPE_HOMEPAGE;
        // For example, uid 7 gives the parameter "&hpUid=7"; item.user must be non-null.
        action.actionParam = "&hpUid=" + item.user.uid;
        ActionHelper.startAction(adapter.activity, action, null);
    }

    /** Photo number index of the entry's photos in the image viewer (32). */
    static void photo(FriendDynamicAdapter adapter, FriendDynamicItem.PhotoGroup photos, int index) {
        ActionItem action = new ActionItem();
        action.type = ActionHelper.TYPE_IMAGE;
        // Only the first URL of the chosen image is sent, and index must lie within the image
        // list.
        action.sourceId = photos.images.get(index).urls.get(0);
        ActionHelper.startAction(adapter.activity, action, null);
    }

    /** The action that the entry (or its part) names. */
    static void open(FriendDynamicAdapter adapter, ActionItem action) {
        // A null action or type 0 means there is nothing to open, so the tap is ignored.
        if (action != null && action.type != 0) {
            ActionHelper.startAction(adapter.activity, action, null);
        }
    }
}
