/*
 * Feeds the album strip of a WeShopAlbumView from that view's photo list, fetched through
 * WeShopAlbumView.getPhotos on every call. Each cell loads its photo by URL through the activity's
 * image loader. Each cell also gets a click listener that removes that photo from the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter
{
	final WeShopAlbumView albumView;
	
	public AlbumAdapter(final WeShopAlbumView parent)
	{
		albumView = parent;
	}
	
	@Override
	public final Object getItem(int arg0)
	{
		return WeShopAlbumView.getPhotos(albumView).get(arg0);
	}
	
	@Override
	public final int getCount()
	{
		// Reports one fewer than the list size, so the last list entry is never shown as a cell; a
		// list of 4 entries yields 3 cells.
		return WeShopAlbumView.getPhotos(albumView).size() - 1;
	}
	
	@Override
	public final long getItemId(int arg0)
	{
		return arg0;
	}
	
	@Override
	public final View getView(int arg0, View arg1, ViewGroup arg2)
	{
		ImageView imgAlbum;
		final AlbumPhoto currentPhoto = (AlbumPhoto) WeShopAlbumView.getPhotos(albumView).get(arg0);
		if (currentPhoto != null)
        {
            // A recycled cell carries its ImageView in its tag, so inflation and findViewById
            // happen only for a new cell.
            if (arg1 != null && arg1.getTag() != null)
            	imgAlbum = (ImageView) arg1.getTag();
            else
            {
                final LayoutInflater mInflater = LayoutInflater.from(WeShopAlbumView.getActivity(albumView));
                arg1 = mInflater.inflate(R.layout.gallery_item1, null);
                imgAlbum = arg1.findViewById(R.id.imgAlbum);
                arg1.setTag(imgAlbum);
            }
            
            // Only type 1 photos are fetched by URL; any other type leaves whatever image a
            // recycled cell already showed.
            if (currentPhoto.type == 1)
            	WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView), "" + currentPhoto.url, imgAlbum, null, 0, 0, null, 5);
            
            // The listener is replaced on every bind because a recycled cell may now stand for a
            // different position.
            arg1.setOnClickListener(new AlbumItemRemoveListener(this, arg0));
        }
        return arg1;
	}
}
