/*
 * Builds one text cell from R.layout.module_text and styles it from a ModuleConfig. When
 * highlighted is true it uses frame variant 1 and highlightColor; otherwise it uses variant 2 and
 * textColor.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.FrameTextView;
import cn.zhui.client3769971.component.ModulePageLayout;

public final class TextCellView extends LinearLayout {
   public FrameTextView textView;

   public TextCellView(ModulePageLayout ws, Context context, ModuleConfig config, boolean highlighted) {
      super(context);
      inflate(context, R.layout.module_text, this);
      this.textView = this.findViewById(R.id.module_text);
      if(config.columns > 0 && config.style > 1) {
         // Splits the content width, less 20, across the columns and trims 3; for example, 480
         // wide with 2 columns gives 460 / 2 - 3 = 227.
         this.textView.getLayoutParams().width = (ModulePageLayout.getContentWidth(ws) - 20) / config.columns - 3;
         if(config.style == 3) {
            this.textView.setSingleLine(true);
         }
      }

      this.textView.applyFrameStyle(config, highlighted?1:2, ModulePageLayout.getColorScheme(ws));
      if(highlighted) {
         this.textView.setTextColor(config.highlightColor);
      } else {
         this.textView.setTextColor(config.textColor);
      }

      this.textView.setTextSize(15.0F);
      this.textView.setPadding(10, 10, 10, 10);
      // 17 is Gravity.CENTER, 19 is vertically centred at the left and 21 is vertically centred at
      // the right; any other value keeps the layout's gravity.
      switch(config.gravity) {
      case 1:
         this.textView.setGravity(17);
         break;
      case 2:
         this.textView.setGravity(19);
         break;
      case 3:
         this.textView.setGravity(21);
      }

   }
}
