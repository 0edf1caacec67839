/*
 * Copies an ActionView's current form values into a Bundle, keyed by each field's item name.
 * EditText fields are stored as their text and Spinner fields as their selected position; fields
 * with any other view type are left out.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3769971.view.ActionView;

import java.util.ArrayList;

public final class BundleFormFiller implements BundleFiller {
	private ActionView view;
	
	public BundleFormFiller(ActionView view) {
		this.view = view;
	}

	@Override
	public final void fillBundle(Bundle bundle) {
		for (FormField formField : (ArrayList<FormField>) ActionView.getFormFields(view)) {
			if(formField.view instanceof EditText) {
				bundle.putString(formField.item.name, ((EditText) formField.view).getText().toString());
			} else if (formField.view instanceof Spinner) {
				bundle.putInt(formField.item.name, ((Spinner) formField.view).getSelectedItemPosition());
			}
		}
	}
}
