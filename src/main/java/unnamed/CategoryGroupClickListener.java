/*
 * Handles taps on group rows of the category panel's expandable list. A group with no children
 * works like a leaf: it clears the search input, hides the panel, passes the group id and then an
 * empty string to setFilter, and reloads the shop's goods. Every group, leaf or not, then has its
 * arrow icon swapped to match the expansion state it had before the tap.
 */
package unnamed;

import cn.zhui.client3769971.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.zhui.client3769971.view.WeShopShopHomeView;

import java.util.ArrayList;

final class CategoryGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  private ArrayList groups;
  private ShopCategoryPanel panel;

  CategoryGroupClickListener(ShopCategoryPanel paramShopCategoryPanel, ArrayList paramArrayList)
  {
    this.panel = paramShopCategoryPanel;
    this.groups = paramArrayList;
  }

  @Override
  public final boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
  {
    ShopCategory localShopCategory = (ShopCategory)this.groups.get(paramInt);
    if (localShopCategory.children.size() == 0)
    {
      WeShopShopHomeView.getSearchInput(this.panel.owner).setText("");
      this.panel.hide();
      WeShopShopHomeView.setFilter(this.panel.owner, localShopCategory.id);
      WeShopShopHomeView.setFilter(this.panel.owner, "");
      this.panel.owner.loadGoods(WeShopShopHomeView.getShopId(this.panel.owner), "", "");
    }
    // The list calls this listener before it expands or collapses the group, so this reads the old
    // state. A group that was expanded gets the down arrow as it collapses. Returning false below
    // lets the list do that toggle.
    if (this.panel.list.isGroupExpanded(paramInt))
      ((ImageView)paramView.findViewById(R.id.category_arrow)).setImageResource(R.drawable.category_arrow_down);
    else
      ((ImageView)paramView.findViewById(R.id.category_arrow)).setImageResource(R.drawable.category_arrow_up);
    return false;
  }
}
