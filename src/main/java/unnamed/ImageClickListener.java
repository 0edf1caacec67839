/*
 * Each cell gets its own listener holding the adapter and the record. A tap reads the record's
 * actions at that moment and starts only the first one, through ActionHelper with the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/** A tapped picture of the grid opens its record's first action, when it has one. */
final class ImageClickListener implements View.OnClickListener {
    private final GridImageAdapter adapter;
    private final StreamRecord record;

    ImageClickListener(GridImageAdapter adapter, StreamRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        // An empty action list makes the tap do nothing.
        if (record.actions.size() > 0) {
            ActionHelper.startAction(adapter.activity, (ActionItem) record.actions.get(0), null);
        }
    }
}
