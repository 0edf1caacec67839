/*
 * Inflates R.layout.module_list into this LinearLayout and exposes its MyListView for the caller
 * to attach an adapter to; the page argument is unused.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;
import cn.zhui.client3769971.component.MyListView;

public final class ListContainerView extends LinearLayout {
   public MyListView listView;

   public ListContainerView(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_list, this);
      this.listView = this.findViewById(R.id.module_list);
   }
}
