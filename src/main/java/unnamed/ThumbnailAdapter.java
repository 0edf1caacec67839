/*
 * Feeds a list of PicItem entries to an adapter view as square thumbnails that open the picture
 * owner's homepage on click. getView builds a new ImageView on every call, sizes it, loads its
 * image through the activity's imageLoader and attaches a ThumbnailClickListener holding that
 * item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3769971.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
    private ArrayList<PicItem> items;
    /**
     * Package-visible so ThumbnailClickListener can reach the page's activity.
     */
    final WeShopDetailPageView pageView;

    public ThumbnailAdapter(WeShopDetailPageView weShopDetailPageView, ArrayList<PicItem> arrayList) {
        this.pageView = weShopDetailPageView;
        this.items = arrayList;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        PicItem picItem = this.items.get(i);
        // For a null entry the passed-in view is returned unchanged, which may itself be null.
        if (picItem != null) {
            ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
            // Thumbnails are one eighth of the screen width on each side, e.g. 135 px on a 1080 px
            // screen, and the image is loaded at the same size.
            imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), picItem.picUrl, imageView, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
            imageView.setOnClickListener(new ThumbnailClickListener(this, picItem));
            view = imageView;
        }
        return view;
    }
}
