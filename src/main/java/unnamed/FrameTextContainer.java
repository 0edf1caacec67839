/*
 * Inflates R.layout.module_text into this LinearLayout and exposes its FrameTextView so the caller
 * can set text and style; the ModulePageLayout argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.FrameTextView;
import cn.zhui.client3769971.component.ModulePageLayout;

public final class FrameTextContainer extends LinearLayout {
   public FrameTextView textView;

   public FrameTextContainer(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_text, this);
      this.textView = this.findViewById(R.id.module_text);
   }
}
