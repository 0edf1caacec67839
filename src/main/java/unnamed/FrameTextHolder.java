/*
 * Holds R.layout.module_text inflated into itself and publishes the FrameTextView found there for
 * the caller to fill and style; the page argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.FrameTextView;
import cn.zhui.client3769971.component.ModulePageLayout;

public final class FrameTextHolder extends LinearLayout {
   public FrameTextView textView;

   public FrameTextHolder(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_text, this);
      this.textView = this.findViewById(R.id.module_text);
   }
}
