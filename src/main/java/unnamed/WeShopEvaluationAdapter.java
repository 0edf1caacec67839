/*
 * Supplies the cells of the evaluation page's picture grid from a list of AlbumPhoto items. Type 3
 * items render as the add-picture button, which opens the picker. Other items render as a
 * thumbnail with a progress cover and an optional remove button. UploadImageTask and the reset
 * runnable change an item's progress and showRemove fields and then call notifyDataSetChanged,
 * which redraws the cells through getView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class WeShopEvaluationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with its argument, so the adapter works on the
	 * caller's list rather than a copy.
	 */
	private ArrayList items = new ArrayList();
	final WeShopEvaluationView view;

	public final Object getItem(int i) {
		return getItemAt(i);
	}

	public WeShopEvaluationAdapter(WeShopEvaluationView weshopevaluationview,
			ArrayList arraylist) {
		super();
		view = weshopevaluationview;
		items = arraylist;
		inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(weshopevaluationview));
	}

	public final int getCount() {
		return items.size();
	}

	public final ArrayList getItems() {
		return items;
	}

	public final AlbumPhoto getItemAt(int index) {
		return (AlbumPhoto) items.get(index);
	}

	/**
	 * The position doubles as the item id, so an item's id changes when earlier items are removed.
	 */
	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int index, View convertView, ViewGroup parent) {
		AlbumPhoto albumphoto = (AlbumPhoto) items.get(index);
		// For a null item, convertView is returned unchanged.
		if(albumphoto != null)
			if(albumphoto.type == 3) {
				// type 3 is the "add picture" button cell
				convertView = inflater.inflate(R.layout.asynimageview_upload_btn, null);
				ImageView imageview = (ImageView) convertView.findViewById(R.id.upload_btn);
				imageview.setImageResource(R.drawable.imgbg_addpic);
				imageview.setOnClickListener(new PickPhotoClickListener(this));
			} else {
				ImageViewHolder imageviewholder;
				// A recycled view is reused only if it carries an ImageViewHolder; an untagged
				// button cell is replaced.
				if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ImageViewHolder)) {
					imageviewholder = new ImageViewHolder(this);
					convertView = inflater.inflate(R.layout.asynimageview, null);
					imageviewholder.image = (ImageView) convertView.findViewById(R.id.AsynImageViewImageView);
					imageviewholder.percentText = (TextView) convertView.findViewById(R.id.tv_percent);
					imageviewholder.cover = convertView.findViewById(R.id.iv_takephoto_cover);
					imageviewholder.removeButton = (ImageView) convertView.findViewById(R.id.iv_takephoto_remove);
					convertView.setTag(imageviewholder);
				} else {
					imageviewholder = (ImageViewHolder) convertView.getTag();
				}
				// Only type 1 items load an image, keyed by the item id as a string.
				if(albumphoto.type == 1)
					WeShopEvaluationView.getActivity(view).imageLoader.loadImage(WeShopEvaluationView.getActivity(view), (new StringBuilder()).append(albumphoto.id).toString(), imageviewholder.image, null, 0, 0, null, 5);
				// Any progress other than 100 shows the percentage and the cover.
				if(albumphoto.progress != 100) {
					imageviewholder.percentText.setVisibility(View.VISIBLE);
					imageviewholder.cover.setVisibility(View.VISIBLE);
					imageviewholder.percentText.setText((new StringBuilder()).append(albumphoto.progress).append("%").toString());
					// Example: an image 200 px high at 30% progress gets a cover of 200*70/100 =
					// 140 px.
					try {
						// the cover shrinks as the upload progresses
						imageviewholder.cover.getLayoutParams().height = (imageviewholder.image.getLayoutParams().height * (100 - albumphoto.progress)) / 100;
					} catch(Exception exception1) {
						exception1.printStackTrace();
					}
				} else {
					imageviewholder.percentText.setVisibility(View.GONE);
					imageviewholder.cover.setVisibility(View.GONE);
				}
				// showRemove is 0 while an upload runs and 1 after the reset runnable; any
				// non-zero value shows the button, whose listener is rebuilt with the current
				// index on each call.
				if(albumphoto.showRemove != 0) {
					imageviewholder.removeButton.setVisibility(View.VISIBLE);
					imageviewholder.removeButton.setOnClickListener(new DeletePhotoClickListener(this, index));
				} else {
					imageviewholder.removeButton.setVisibility(View.GONE);
				}
			}
		return convertView;
	}
}
