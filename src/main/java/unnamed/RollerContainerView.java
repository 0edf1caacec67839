/*
 * Inflates R.layout.module_roller into this LinearLayout and exposes its MyRoller for the caller
 * to set up; the ModulePageLayout argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;
import cn.zhui.client3769971.component.MyRoller;

public final class RollerContainerView extends LinearLayout {
   public MyRoller roller;

   public RollerContainerView(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_roller, this);
      this.roller = this.findViewById(R.id.module_roller);
   }
}
