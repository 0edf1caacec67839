/*
 * Holds R.layout.module_image inflated into itself and publishes the FrameImageView found there,
 * leaving loading and styling to the caller; the page argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.FrameImageView;
import cn.zhui.client3769971.component.ModulePageLayout;

public final class FrameImageTileView extends LinearLayout {
   public FrameImageView imageView;

   public FrameImageTileView(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_image, this);
      this.imageView = this.findViewById(R.id.module_image);
   }
}
