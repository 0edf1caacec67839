/*
 * Removes one album photo when its cell is tapped. For a type 1 photo it first unchecks every
 * picker entry whose id, as text, equals the photo's URL, then refreshes the picker. It then drops
 * the photo, recomputes the visible count and redraws the album.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3769971.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements OnClickListener
{
	private AlbumAdapter adapter;
	private int position;
	
	AlbumItemRemoveListener(final AlbumAdapter adapter, final int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v)
	{
		// The photo is read before the removal below, since removing shifts later positions down.
		if (((AlbumPhoto) WeShopAlbumView.getPhotos(adapter.albumView).get(position)).type == 1)
		{
			for (int i = 0; i < WeShopAlbumView.getSelection(adapter.albumView).ids.size(); i++)
			{
				if ((WeShopAlbumView.getSelection(adapter.albumView).ids.get(i)
				+ "").equals(((AlbumPhoto) WeShopAlbumView.getPhotos(adapter.albumView).get(position)).url))
					WeShopAlbumView.getSelection(adapter.albumView).checked.set(i, false);
			}
			
			WeShopAlbumView.getPickerAdapter(adapter.albumView).notifyDataSetChanged();
		}
		
		WeShopAlbumView.getPhotos(adapter.albumView).remove(position);
		// Example: removing from a 4-entry list leaves 3 entries, so the count becomes 2 and the
		// text reads "2/9".
		WeShopAlbumView.setPhotoCount(adapter.albumView, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
		WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
	}
}
