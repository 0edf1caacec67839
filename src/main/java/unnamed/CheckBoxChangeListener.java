/*
 * Keeps a comma-terminated string of checked values for each checkbox group in ActionView's list
 * of NamePair entries, keyed by the form item's name. Each checkbox carries its CatalogItem as its
 * tag.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3769971.view.ActionView;

public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
	private ActionView view;
	private ActionFormItem item;
	
	public CheckBoxChangeListener(ActionView view, ActionFormItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		CatalogItem item2 = (CatalogItem) button.getTag();
		if (isChecked) {
			// When the list is empty, a new pair is created holding the first value, e.g. "3,".
			if (ActionView.getCheckedValues(view) == null
					|| ActionView.getCheckedValues(view).size() <= 0) {
				ActionView.getCheckedValues(view).add(
						new NamePair(view, item.name, item2.value
								+ ","));
			} else {
				for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++) {
					if (((NamePair) ActionView.getCheckedValues(view).get(i)).label
							.equals(item.name)) {
						// The leading comma makes the search match whole values: with "3,13," and
						// value "3", the search for ",3," in ",3,13," succeeds, so "3" is not
						// added twice.
						if (("," + ((NamePair) ActionView.getCheckedValues(view).get(i)).value)
								.indexOf("," + item2.value + ",") < 0) {
							// If the value doesn't exist in the list
							// we should add value.
							((NamePair) ActionView.getCheckedValues(view).get(i)).value += item2.value
									+ ",";
						}
					}
				}
			}
		} else {
			for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++) {
				if (((NamePair) ActionView.getCheckedValues(view).get(i)).label.equals(item.name)) {
					if (((NamePair) ActionView.getCheckedValues(view).get(i)).value.indexOf(item2.value + ",") >= 0) {
						// If the value exists in the list
						// we should delete the value.
						NamePair pair = (NamePair) ActionView.getCheckedValues(view).get(i);
						// Example: removing "3" from "13,3," turns ",13,3," into ",13," and
						// substring(1) then gives "13,".
						pair.value = ("," + pair.value).replace("," + item2.value
								+ ",", ",").substring(1);
					}
				}
			}
		}
	}
}
