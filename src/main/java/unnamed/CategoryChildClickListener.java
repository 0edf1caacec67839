/*
 * Handles a tap on one child row of the shop category panel. It hides the panel, clears the owner
 * view's search input, passes the child's id and then an empty string to setFilter, and reloads
 * goods for the owner's shop id with two empty string arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopShopHomeView;

final class CategoryChildClickListener
  implements View.OnClickListener
{
  private CategoryListAdapter adapter;
  private CategoryEntry child;

  CategoryChildClickListener(CategoryListAdapter paramCategoryListAdapter, CategoryEntry paramCategoryEntry)
  {
    this.adapter = paramCategoryListAdapter;
    this.child = paramCategoryEntry;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.adapter.panel.hide();
    WeShopShopHomeView.getSearchInput(this.adapter.panel.owner).setText("");
    WeShopShopHomeView.setFilter(this.adapter.panel.owner, this.child.id);
    WeShopShopHomeView.setFilter(this.adapter.panel.owner, "");
    this.adapter.panel.owner.loadGoods(WeShopShopHomeView.getShopId(this.adapter.panel.owner), "", "");
  }
}
