/*
 * The private constructor forces creation through create, which sets the loading text and turns
 * off cancelling, so neither back nor an outside tap closes the dialog and the caller must dismiss
 * it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client3769971.R;

/** The "loading" dialog shown while a screen's data is fetched. */
public class LoadingDialog extends ProgressDialog {
    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(false);
        return dialog;
    }
}
