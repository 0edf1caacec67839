/*
 * Grid adapter for feed records. It builds square cells like the image adapter but draws images
 * centred, and each cell gets a GridItemClickListener that reloads the grid filtered by the tapped
 * feed. Its list starts as the view's feed list; GridRefreshTask fills that list and, for pages
 * after the first, reassigns it here and notifies the adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.MyGridImageView;
import cn.zhui.client3769971.view.CListGridView;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter
{
  private BaseActivity activity;
  ArrayList items;
  /**
   * Package-visible so GridItemClickListener can reach the owning grid view.
   */
  final CListGridView view;

  GridItemAdapter(CListGridView paramCListGridView, BaseActivity paramBaseActivity)
  {
    this.view = paramCListGridView;
    this.items = CListGridView.getFeedItems(this.view);
    this.activity = paramBaseActivity;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MyGridImageView localMyGridImageView = null;
    if (paramView == null)
    {
      // With no recycled view and a null entry, null is returned without building a cell.
      if (this.items.get(paramInt) == null)
        return localMyGridImageView;
      localMyGridImageView = new MyGridImageView(this.activity, true);
      localMyGridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view)));
      localMyGridImageView.setAdjustViewBounds(false);
      // CENTER draws the image unscaled in the middle of the square cell.
      localMyGridImageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
    {
      localMyGridImageView = (MyGridImageView)paramView;
    }
    FeedRecord localFeedRecord1 = (FeedRecord)this.items.get(paramInt);
    // The URL is resolved for a square of the cell size; the loader gets the cell size as width
    // but 0 in the slot where the image adapter passes the size again.
    this.activity.imageLoader.loadImage(this.activity, AppHelper.resolveSquareImageUrl(this.activity, localFeedRecord1.imageUrl, CListGridView.getCellSize(this.view)), localMyGridImageView, this.activity.defaultImage, CListGridView.getCellSize(this.view), 0, null, 0);
    localMyGridImageView.setClickable(true);
    // Rebinding replaces the listener, so a recycled cell filters by the feed it now shows.
    localMyGridImageView.setOnClickListener(new GridItemClickListener(this, localFeedRecord1));
    return localMyGridImageView;
  }
}
