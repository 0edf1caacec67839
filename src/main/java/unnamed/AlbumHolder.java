/*
 * Ties the add cell to its WeShopAlbumView. Every call to addListener makes a new listener bound
 * to this holder.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopAlbumView;

/** The photo picker's add cell, which opens the camera (AlbumAddClickListener). */
public final class AlbumHolder {
    WeShopAlbumView albumView;

    public AlbumHolder(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    /** The listener for the add cell. */
    public android.view.View.OnClickListener addListener() {
        return new AlbumAddClickListener(this);
    }
}
