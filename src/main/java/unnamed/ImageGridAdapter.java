/*
 * Supplies one image row for each image string on the detail page. Each view is as wide as the
 * screen and 739/1000 of that as tall, with a centre crop. Each picture is loaded through the
 * activity's image loader at that size, with the default image as a placeholder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopDetailPageView;

import java.util.List;

public final class ImageGridAdapter extends BaseAdapter
{
	/**
	 * Each element is cast to String and passed to buildImageUrl as the image source.
	 */
	private List images;
	private LayoutInflater inflater;
	private WeShopDetailPageView detailView;
	
	public ImageGridAdapter(WeShopDetailPageView detailView, List images)
	{
		this.detailView = detailView;
		this.images = images;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(detailView));
	}
	
	@Override
	public final int getCount()
	{
		return this.images.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return this.images.get(position);
	}
	
	@Override
	public final long getItemId(int position)
	{
		// The id is just the position.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		ImageView view = null;
		// New rows are inflated and sized once, and the ImageView is stored as the tag so recycled
		// rows skip findViewById.
		if (null == convertView)
		{
			convertView = inflater.inflate(R.layout.view_image_item, null);
			view = convertView.findViewById(R.id.image_view);
			view.getLayoutParams().width = WeShopDetailPageView.getActivity(detailView).screenWidth;
			// Keeps a 1000:739 aspect ratio. For example, a 1080 px screen gives 1080*739/1000 =
			// 798 px, because integer division drops the .12.
			view.getLayoutParams().height = WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000;
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(view);
		}
		else
		{
			view = (ImageView) convertView.getTag();
		}
		// Runs on every bind, recycled rows included, so each row loads the image for its new
		// position at the view's own size.
		WeShopDetailPageView.getActivity(detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(detailView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(detailView), (String) images.get(position), WeShopDetailPageView.getActivity(detailView).screenWidth, WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000), view, WeShopDetailPageView.getActivity(detailView).defaultImage, WeShopDetailPageView.getActivity(detailView).screenWidth, WeShopDetailPageView.getActivity(detailView).screenWidth * 739 / 1000, null, 0);

		return convertView;
	}
}
