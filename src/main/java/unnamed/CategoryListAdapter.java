/*
 * Feeds a two-level list of shop categories to the panel's ExpandableListView. Each ShopCategory
 * is a group row, and each entry in its children list is a child row. Rows are inflated once and
 * then reused through a holder kept in the view's tag. Every bind rewrites the fields, so a
 * recycled row keeps nothing from its earlier item. Child rows get a listener that holds this
 * adapter, so a tap can reach the panel and its owner view.
 */
package unnamed;

import cn.zhui.client3769971.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.zhui.client3769971.BaseActivity;

import java.util.ArrayList;

final class CategoryListAdapter extends BaseExpandableListAdapter
{
  /**
   * The constructor replaces this with the caller's list, which is kept by reference and not
   * copied.
   */
  private ArrayList groups = new ArrayList();
  private BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * CategoryChildClickListener reads this to hide the panel and to reach its owner view.
   */
  final ShopCategoryPanel panel;

  @Override
  public final Object getChild(int paramInt1, int paramInt2)
  {
    // Indexes are (group, child), and an index past either list makes ArrayList.get throw.
    return ((ShopCategory)this.groups.get(paramInt1)).children.get(paramInt2);
  }

  @Override
  public final Object getGroup(int paramInt)
  {
    return this.groups.get(paramInt);
  }

  public CategoryListAdapter(ShopCategoryPanel paramShopCategoryPanel, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.panel = paramShopCategoryPanel;
    this.activity = paramBaseActivity;
    this.groups = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
  }

  @Override
  public final long getChildId(int paramInt1, int paramInt2)
  {
    // Ids are plain positions, which fits hasStableIds returning false.
    return paramInt2;
  }

  @Override
  public final int getChildrenCount(int paramInt)
  {
    return ((ShopCategory)this.groups.get(paramInt)).children.size();
  }

  @Override
  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ChildHolder localChildHolder;
    // A null convertView means there is no recycled row. Otherwise the tag set when the row was
    // inflated already holds its holder.
    if (paramView == null)
    {
      localChildHolder = new ChildHolder(this.panel);
      paramView = this.inflater.inflate(R.layout.shop_category_child, null);
      localChildHolder.titleView = paramView.findViewById(R.id.category_title);
      paramView.setTag(localChildHolder);
    }
    else
    {
      localChildHolder = (ChildHolder)paramView.getTag();
    }
    CategoryEntry localCategoryEntry = (CategoryEntry)((ShopCategory)this.groups.get(paramInt1)).children.get(paramInt2);
    // The name is set only when non-empty; otherwise the row is cleared of a recycled title.
    if ((localCategoryEntry.name != null) && (!localCategoryEntry.name.equals("")))
      localChildHolder.titleView.setText(localCategoryEntry.name);
    else
      localChildHolder.titleView.setText("");
    // A new listener is attached on each bind, so a recycled row opens the entry it shows now, not
    // the one it showed first.
    paramView.setOnClickListener(new CategoryChildClickListener(this, localCategoryEntry));
    return paramView;
  }

  @Override
  public final int getGroupCount()
  {
    return this.groups.size();
  }

  @Override
  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    GroupHolder localGroupHolder;
    if (paramView == null)
    {
      localGroupHolder = new GroupHolder(this.panel);
      paramView = this.inflater.inflate(R.layout.shop_category_group, null);
      localGroupHolder.titleView = paramView.findViewById(R.id.category_title);
      localGroupHolder.arrowView = paramView.findViewById(R.id.category_arrow);
      paramView.setTag(localGroupHolder);
    }
    else
    {
      localGroupHolder = (GroupHolder)paramView.getTag();
    }
    ShopCategory localShopCategory = (ShopCategory)this.groups.get(paramInt);
    // INVISIBLE hides the arrow of a group without children but keeps its layout space.
    if (localShopCategory.children.size() == 0)
      localGroupHolder.arrowView.setVisibility(View.INVISIBLE);
    else
      localGroupHolder.arrowView.setVisibility(View.VISIBLE);
    if ((localShopCategory.name != null) && (!localShopCategory.name.equals("")))
      localGroupHolder.titleView.setText(localShopCategory.name);
    else
      localGroupHolder.titleView.setText("");
    return paramView;
  }

  @Override
  public final boolean hasStableIds()
  {
    return false;
  }

  @Override
  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    // Children count as selectable, and the tap itself goes to the row's own listener set in
    // getChildView.
    return true;
  }
}
