/*
 * Holds R.layout.module_list inflated into itself and publishes the MyListView found there for the
 * caller to fill; the page argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;
import cn.zhui.client3769971.component.MyListView;

public final class ListPanelView extends LinearLayout {
   public MyListView listView;

   public ListPanelView(ModulePageLayout ws, Context context) {
      super(context);
      inflate(context, R.layout.module_list, this);
      this.listView = this.findViewById(R.id.module_list);
   }
}
