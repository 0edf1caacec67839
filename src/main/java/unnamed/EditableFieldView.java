/*
 * Inflates R.layout.module_input into this LinearLayout and exposes its edit field and label for
 * the caller to fill; the ModulePageLayout argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;

public final class EditableFieldView extends LinearLayout {
   public EditText input;
   public TextView label;

   public EditableFieldView(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_input, this);
      this.input = this.findViewById(R.id.module_input);
      this.label = this.findViewById(R.id.module_label);
   }
}
