/*
 * Inflates the layout resource named by the string into this container, then sizes it to the
 * page's content width with five-eighths of that as height; for example, 480 wide gives 300 high.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3769971.component.ModulePageLayout;

public final class RatioViewContainer extends LinearLayout {
   public View content;

   public RatioViewContainer(ModulePageLayout ws, Context context, String string) {
      super(context);
      // Given a root, View.inflate returns that root, so content is this container itself.
      this.content = View.inflate(context, DeviceUtil.getLayoutResource(context, string), this);
      LayoutParams p = new LayoutParams(ModulePageLayout.getContentWidth(ws), ModulePageLayout.getContentWidth(ws) * 5 / 8);
      this.content.setLayoutParams(p);
   }
}
