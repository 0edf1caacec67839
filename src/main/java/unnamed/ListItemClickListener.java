/*
 * Handles taps in two places, each with its own constructor and fields. The activity constructor
 * serves onItemClick, which reads main's action groups. The adapter constructor serves onClick,
 * which starts the action in a DynamicImageInfo. Each handler uses only the fields its constructor
 * sets, so an instance must be used for the matching event.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3769971.main;
import cn.zhui.client3769971.view.MListView;

/**
 * Opens what was tapped: on the home a group of actions, in an item list the row's action.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
    private main activity;
    private DynamicImageInfo info;
    private ListItemAdapter adapter;

    public ListItemClickListener(main activity) {
        this.activity = activity;
    }

    /**
     * Used by ListItemAdapter; activity stays null, so onItemClick must not be routed to this
     * instance.
     */
    ListItemClickListener(ListItemAdapter adapter, DynamicImageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Taps from main's own list view are ignored, as are positions beyond the group count.
        if (adapterView != main.getListView(this.activity) && main.getData(this.activity).groups.size() > position) {
            // A group of three items starts its first item with an InnerItem wrapping the whole
            // group. A single-item group starts that item directly. An empty group does nothing.
            if (((ActionGroup) main.getData(this.activity).groups.get(position)).items.size() > 1) {
                InnerItem innerItem = new InnerItem(true, (ActionGroup) main.getData(this.activity).groups.get(position), null);
                ActionHelper.startAction(this.activity, (ActionItem) ((ActionGroup) main.getData(this.activity).groups.get(position)).items.get(0), innerItem);
            } else if (((ActionGroup) main.getData(this.activity).groups.get(position)).items.size() == 1) {
                ActionHelper.startAction(this.activity, (ActionItem) ((ActionGroup) main.getData(this.activity).groups.get(position)).items.get(0), null);
            }
        }
    }

	@Override
	public void onClick(View v) {
		// The activity comes from the adapter's list view, not from a stored field.
		ActionHelper.startAction(MListView.getActivity(adapter.listView), this.info.action, null);
	}
}
