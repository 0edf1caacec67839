/*
 * Supplies the rows of the area list, one per entry of the list given to the constructor, each
 * showing the area's name. The adapter holds that same list object, so changes the caller makes to
 * it show on the next redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaListAdapter
  extends BaseAdapter
{
  private WeShopAroundView aroundView;
  private ArrayList areas = new ArrayList();
  private LayoutInflater inflater;
  
  @Override
  public final Object getItem(int paramInt)
  {
    return areas.get(paramInt);
  }
  
  public AreaListAdapter(WeShopAroundView view, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    aroundView = view;
    areas = paramArrayList;
    inflater = (LayoutInflater)paramBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  @Override
  public final int getCount()
  {
    return areas.size();
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    // The row position doubles as the item id.
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AreaViewHolder localAreaViewHolder;
    if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof ShopViewHolder)))
    {
      // Inflated with no parent, so layout params set on the row's root in XML are not applied.
      paramView = inflater.inflate(R.layout.around_area_row, null);
      localAreaViewHolder = new AreaViewHolder(aroundView);
      localAreaViewHolder.nameText = paramView.findViewById(R.id.area_text);
      paramView.setTag(localAreaViewHolder);
    }
    else
    {
      localAreaViewHolder = (AreaViewHolder)paramView.getTag();
    }
    // A null entry leaves the name text as it was, which on a reused row is the name the row
    // showed before.
    AreaInfo localAreaInfo = (AreaInfo)areas.get(paramInt);
    if (localAreaInfo != null) {
      localAreaViewHolder.nameText.setText(localAreaInfo.name);
    }
    return paramView;
  }
}
