/*
 * Binds ModuleItem entries to grid cells from R.layout.module_grid_cell, each an image with an
 * optional HTML title. The constructor splits the page's content width into config.columns equal
 * columns and derives the image height from config.style. getView sizes each newly inflated cell's
 * image to that box, picks the image URL from the item or its linked target, and sets the title in
 * modes 0 and 1. getColumnWidth exposes the computed width to the caller.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;

import java.util.ArrayList;

public final class ItemGridAdapter extends BaseAdapter {
   private ArrayList items;
   private Context context;
   private LayoutInflater inflater;
   private ModuleConfig config;
   /**
    * Content width divided by config.columns with integer division, or the whole width when
    * columns is 0 or negative; for example, 480 over 3 gives 160.
    */
   private int columnWidth;
   private int itemHeight;
   /**
    * Controls titles: 2 hides them, while 0, 1 and 3 follow config.hideTitle when a cell is
    * inflated, and only 0 and 1 refresh the title text on each bind.
    */
   private int mode;
   private ModulePageLayout layout;

   public ItemGridAdapter(ModulePageLayout layout, Context context, ArrayList items, int mode, ModuleConfig config) {
      this.mode = 0;
      this.layout = layout;
      this.items = items;
      this.context = context;
      this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      this.config = config;
      if(config.columns > 0) {
         this.columnWidth = ModulePageLayout.getContentWidth(layout) / config.columns;
      } else {
         this.columnWidth = ModulePageLayout.getContentWidth(layout);
      }

      // item height derived from the column width by aspect style
      switch(config.style) {
      // Styles 0 and 5 use width × 1000 / 1618, about 0.618 of the width, so 324 gives 200. Styles
      // 1, 2, 3, 4, 6 and 7 give heights of 1, 3/4, 1/2, 9/16, 1/6 and 1/3 of the width, and any
      // other style gives 3/4.
      case 0:
      case 5:
         this.itemHeight = this.columnWidth * 1000 / 1618;
         break;
      case 1:
         this.itemHeight = this.columnWidth;
         break;
      case 2:
         this.itemHeight = this.columnWidth * 3 / 4;
         break;
      case 3:
         this.itemHeight = this.columnWidth / 2;
         break;
      case 4:
         this.itemHeight = this.columnWidth * 9 / 16;
         break;
      case 6:
         this.itemHeight = this.columnWidth / 6;
         break;
      case 7:
         this.itemHeight = this.columnWidth / 3;
         break;
      default:
         this.itemHeight = this.columnWidth * 3 / 4;
      }

      this.mode = mode;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   public final int getColumnWidth() {
      return this.columnWidth;
   }

   @Override
   public final View getView(int position, View cellView, ViewGroup parent) {
      ModuleItem item = (ModuleItem)this.items.get(position);
      ItemViewHolder holder;
      // A cell is sized and styled only when no view is passed in; a passed view's tag is cast to
      // ItemViewHolder without a check.
      if(cellView == null) {
         holder = new ItemViewHolder(this, (byte)0);
         cellView = this.inflater.inflate(R.layout.module_grid_cell, null);
         holder.imageView = cellView.findViewById(R.id.grid_image);
         // The size is set once per inflated cell; columnWidth and itemHeight do not change after
         // construction, so reused cells need no resizing.
         holder.imageView.getLayoutParams().width = this.columnWidth;
         holder.imageView.getLayoutParams().height = this.itemHeight;
         holder.textView = cellView.findViewById(R.id.cell_title);
         switch(this.mode) {
         case 0:
         case 1:
         case 3:
            if(!this.config.hideTitle) {
               holder.textView.setVisibility(View.VISIBLE);
               holder.textView.getLayoutParams().width = this.columnWidth;
            } else {
               holder.textView.setVisibility(View.GONE);
            }
            break;
         case 2:
            holder.textView.setVisibility(View.GONE);
         }

         cellView.setTag(holder);
      } else {
         holder = (ItemViewHolder)cellView.getTag();
      }

      // without an own image, a linked target supplies its thumbnail or image
      String u = item.imageUrl;
      // Only link type 2 with a target is consulted, and the thumbnail is checked first: an item
      // with an empty imageUrl whose target has a thumbnail with an empty url gets no image, even
      // if target.imageUrl is set.
      if(item.link.type == 2 && item.link.target != null && item.imageUrl.equals("")) {
         if(item.link.target.thumbnail != null) {
            if(!item.link.target.thumbnail.url.equals("")) {
               u = item.link.target.thumbnail.url;
            } else {
               u = "";
            }
         } else if(!item.link.target.imageUrl.equals("")) {
            u = item.link.target.imageUrl;
         } else {
            u = "";
         }
      }

      // An empty url starts no load and clears the picture a recycled cell showed.
      if(!u.equals("")) {
         // The URL asks for an image matching the cell's box, and the loader gets the same width
         // and height.
         ModulePageLayout.getImageLoader(this.layout).loadImage(this.context, ApiClient.buildImageUrl(this.context, u, this.columnWidth, this.itemHeight), holder.imageView, ModulePageLayout.getImageCache(this.layout), this.columnWidth, this.itemHeight, null, 0);
      } else {
         holder.imageView.setImageDrawable(null);
      }

      // An empty title hides the view for this bind, and a non-empty one shows it again, so a
      // reused cell does not stay hidden.
      if(this.mode <= 1 && !this.config.hideTitle) {
         if(!item.title.equals("")) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(Html.fromHtml(item.title));
         } else {
            holder.textView.setVisibility(View.GONE);
         }
      }

      return cellView;
   }
}
