/*
 * Click handler that stores the action it was built with as the selected action of its adapter's
 * grid view, then tells that view to apply the selection, in that order.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListGridView;

final class ActionClickListener
  implements View.OnClickListener
{
  private ActionItem action;
  private CategoryActionAdapter adapter;

  ActionClickListener(CategoryActionAdapter paramCategoryActionAdapter, ActionItem paramActionItem)
  {
    this.adapter = paramCategoryActionAdapter;
    this.action = paramActionItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    CListGridView.setSelectedAction(this.adapter.view, this.action);
    CListGridView.applySelection(this.adapter.view);
  }
}
