/*
 * Handles a tap on the update row by starting an update check.
 */
package unnamed;

import android.view.View;

/** The update row: asks the server for a newer version off the UI thread. */
final class UpdateCheckClickListener implements View.OnClickListener {
    final OptionListAdapter owner;

    UpdateCheckClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Every tap starts a new thread running UpdateCheckTask, so the network call stays off the
        // UI thread.
        new Thread(new UpdateCheckTask(this)).start();
    }
}
