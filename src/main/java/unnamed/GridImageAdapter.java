/*
 * Grid adapter for image records. Each cell is a square MyGridImageView as wide as the view's cell
 * size. The activity's image loader fills it from a URL built for that size, and a tap goes to an
 * ImageClickListener holding the cell's record. GridRefreshTask creates this adapter for the first
 * page; on later pages it swaps in the grown list and notifies the adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.MyGridImageView;
import cn.zhui.client3769971.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{
  BaseActivity activity;
  /**
   * Starts as the list from getImageItems; GridRefreshTask reassigns it before calling
   * notifyDataSetChanged.
   */
  ArrayList items;
  private CListGridView view;

  GridImageAdapter(CListGridView paramCListGridView, BaseActivity paramBaseActivity)
  {
    this.view = paramCListGridView;
    this.items = CListGridView.getImageItems(this.view);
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
    // The position doubles as the id.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MyGridImageView localMyGridImageView = null;
    StreamRecord localStreamRecord = (StreamRecord)this.items.get(paramInt);
    if (paramView == null)
    {
      // With no recycled view and no record at this position, null is returned and no cell is
      // built.
      if (localStreamRecord == null)
        return localMyGridImageView;
      localMyGridImageView = new MyGridImageView(this.activity, true);
      localMyGridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view)));
      localMyGridImageView.setAdjustViewBounds(false);
    }
    else
    {
      // A recycled cell keeps its size and settings; only its image and click listener are set
      // again below.
      localMyGridImageView = (MyGridImageView)paramView;
    }
    this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localStreamRecord.imageUrl, CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view)), localMyGridImageView, this.activity.defaultImage, CListGridView.getCellSize(this.view), CListGridView.getCellSize(this.view), null, 0);
    localMyGridImageView.setClickable(true);
    // Each bind replaces the listener, so a recycled cell opens the record it now shows.
    localMyGridImageView.setOnClickListener(new ImageClickListener(this, localStreamRecord));
    return localMyGridImageView;
  }
}
