package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3769971.view.CListGridView;

public final class ChoiceClickListener
  implements DialogInterface.OnClickListener
{
  private Context context;
  private PageResult result;
  private CharSequence[] choices;
  private CListGridView view;

  public ChoiceClickListener(CListGridView paramCListGridView, PageResult paramPageResult, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = paramCListGridView;
    this.result = paramPageResult;
    this.context = paramContext;
    this.choices = paramArrayOfCharSequence;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Choices are laid out as the result's actions first, then one retry entry.
    if (paramInt < this.result.actions.size())
    {
      ActionHelper.startAction(this.context, (ActionItem)this.result.actions.get(paramInt), null);
    }
    // the entry right after the actions loads the same page again
    else if ((paramInt == this.result.actions.size()) && (!this.result.noRetry))
    {
      new Thread(CListGridView.getLoadTask(this.view)).start();
    }
  }
}
