/*
 * Builds a banner from R.layout.module_banner: a gallery with its page-indicator points shown and
 * its hint area hidden. On construction it appends one entry to each of the page's touching and
 * auto-play flag lists and remembers the index. GalleryTouchListener then uses that index to
 * report whether this gallery is being touched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;
import cn.zhui.client3769971.component.MyGallery;
import cn.zhui.client3769971.component.PointPageView;

public final class GalleryBannerView extends LinearLayout {
   public MyGallery gallery;
   public PointPageView pointView;
   int slotIndex;
   boolean enabled = true;
   private RelativeLayout hintLayout;
   final ModulePageLayout owner;

   public GalleryBannerView(ModulePageLayout ws, Context context) {
      super(context);
      this.owner = ws;
      inflate(context, R.layout.module_banner, this);
      this.gallery = this.findViewById(R.id.banner_gallery);
      this.hintLayout = this.findViewById(R.id.banner_hint);
      this.pointView = this.findViewById(R.id.banner_points);
      this.pointView.setVisibility(View.VISIBLE);
      this.hintLayout.setVisibility(View.GONE);
      this.gallery.setSpacing(-1);
      // register a slot for this gallery in the page's per-gallery flag lists
      ModulePageLayout.getTouchingFlags(ws).add(Boolean.valueOf(false));
      ModulePageLayout.getAutoPlayFlags(ws).add(Boolean.valueOf(true));
      // The index is taken after both adds, so while the two lists stay the same length it names
      // this banner's entry in each; for example, a third banner gets slot 2.
      this.slotIndex = ModulePageLayout.getTouchingFlags(ws).size() - 1;
      this.gallery.setOnTouchListener(new GalleryTouchListener(this, ws));
   }

   public final void setCurrentPage(int index) {
      this.pointView.setPageIndex(index);
   }
}
