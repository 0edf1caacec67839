/*
 * Closes the dialog whose button was pressed, for any button. The view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopAroundView;

public final class AroundDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public AroundDialogDismissListener(WeShopAroundView paramWeShopAroundView) {}
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
