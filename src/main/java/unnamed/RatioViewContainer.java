package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3769971.component.ModulePageLayout;

public final class RatioViewContainer extends LinearLayout {
   public View content;

   public RatioViewContainer(ModulePageLayout layout, Context context, String layoutName) {
      super(context);
      // View.inflate with this as root returns this container, so content is the container itself.
      this.content = View.inflate(context, DeviceUtil.getLayoutResource(context, layoutName), this);
      // Width is the page content width and height is 5/8 of it, e.g. 640 gives 400.
      this.content.setLayoutParams(new LayoutParams(ModulePageLayout.getContentWidth(layout), ModulePageLayout.getContentWidth(layout) * 5 / 8));
   }
}
