package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListGridView;

final class ActionClickListener
  implements View.OnClickListener
{
  private ActionItem action;
  private ActionListAdapter2 adapter;

  ActionClickListener(ActionListAdapter2 paramActionListAdapter2, ActionItem paramActionItem)
  {
    this.adapter = paramActionListAdapter2;
    this.action = paramActionItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The tapped action is stored first, and only then applied.
    CListGridView.setSelectedAction(this.adapter.view, this.action);
    CListGridView.applySelection(this.adapter.view);
  }
}
