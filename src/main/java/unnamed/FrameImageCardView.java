/*
 * Inflates R.layout.module_image into this LinearLayout and exposes its FrameImageView for the
 * caller to load and style; the page argument goes unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.FrameImageView;
import cn.zhui.client3769971.component.ModulePageLayout;

public final class FrameImageCardView extends LinearLayout {
   public FrameImageView imageView;

   public FrameImageCardView(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_image, this);
      this.imageView = this.findViewById(R.id.module_image);
   }
}
