/*
 * Ties each built input view to the form item it came from. The options list is stored as passed
 * and is not copied here.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A form item as built: its input view and, for a select, the choices in the order shown. */
public class FormField {
    public View view;
    public ActionFormItem item;
    public ArrayList options;

    public FormField(View view, ActionFormItem item, ArrayList options) {
        this.view = view;
        this.item = item;
        this.options = options;
    }
}
