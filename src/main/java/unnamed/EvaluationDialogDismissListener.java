/*
 * Dialog button handler for the evaluation screen that only closes its dialog, whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopEvaluationView;

/**
 * Only dismisses the dialog. The view passed to the constructor is not kept.
 */
public final class EvaluationDialogDismissListener implements DialogInterface.OnClickListener {
    public EvaluationDialogDismissListener(WeShopEvaluationView weShopEvaluationView) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // which is ignored, so every button just dismisses.
        dialogInterface.dismiss();
    }
}
