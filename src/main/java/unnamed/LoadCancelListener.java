/*
 * The button index is ignored: any click that reaches this listener finishes owner.activity.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves the app when the home could not be loaded. */
final class LoadCancelListener implements DialogInterface.OnClickListener {
    private LoadErrorDialog owner;

    LoadCancelListener(LoadErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
