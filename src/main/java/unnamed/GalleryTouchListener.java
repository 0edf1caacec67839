package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.component.ModulePageLayout;

final class GalleryTouchListener implements View.OnTouchListener {
   private GalleryBannerView owner;

   GalleryTouchListener(GalleryBannerView gallery, ModulePageLayout layout) {
      this.owner = gallery;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // DOWN and MOVE mark this gallery's slot as touching, and UP or CANCEL (a scroll of the page
      // that took the gesture over) clears it. Returning false lets the gallery still handle every
      // event.
      if(event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
         if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ModulePageLayout.getTouchingFlags(this.owner.owner).set(this.owner.slotIndex, false);
         }
      } else {
         ModulePageLayout.getTouchingFlags(this.owner.owner).set(this.owner.slotIndex, true);
      }

      return false;
   }
}
