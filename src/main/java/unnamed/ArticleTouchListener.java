/*
 * Gives an article row a pressed background while a finger is down and restores its normal look
 * when the touch ends. The restore repeats the background choice ArticleListAdapter makes from the
 * decor style and the row's list position.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;

final class ArticleTouchListener implements View.OnTouchListener {
   private int position;
   private ArticleListAdapter adapter;

   ArticleTouchListener(ArticleListAdapter adapter, int index) {
      this.adapter = adapter;
      this.position = index;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // MOVE changes nothing, so the pressed colour stays while the finger slides; UP, CANCEL and
      // any other action trigger the restore.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         view.setBackgroundColor(view.getResources().getColor(R.color.row_pressed));
      } else if(event.getAction() != MotionEvent.ACTION_MOVE) {
         // touch released: restore the row's normal background
         if(this.adapter.config.decorStyle != 0) {
            view.setBackgroundColor(view.getResources().getColor(R.color.row_released));
         }

         // This runs after the released colour so the decor style can override it, and the stripes
         // for styles 8 and 9 are set last; for example, position 3 with style 8 ends on
         // oddRowColor.
         ModulePageLayout.applyItemStyle(this.adapter.owner, view, this.adapter.config.decorStyle);
         if(this.adapter.config.decorStyle > 7) {
            if(this.adapter.config.decorStyle == 8) {
               if(this.position % 2 == 0) {
                  view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.owner).evenRowColor);
               } else {
                  view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.owner).oddRowColor);
               }
            } else if(this.adapter.config.decorStyle == 9) {
               if(this.position % 2 == 0) {
                  view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.owner).altEvenRowColor);
               } else {
                  view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.owner).altOddRowColor);
               }
            }
         }
      }

      // Returning false leaves the event to the view, so its click listener still fires after
      // release.
      return false;
   }
}
