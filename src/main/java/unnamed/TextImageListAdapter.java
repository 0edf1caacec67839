/*
 * Binds ModuleItem entries to rows from R.layout.module_image_text, each with an icon, a title and
 * a subtitle, showing the text as given rather than parsing it as HTML. The constructor fixes the
 * icon size from config.sizeLevel. getView reuses the ImageTextHolder in a row's tag or inflates a
 * new row, then loads the icon and sets the title in config.textColor and the subtitle in
 * config.highlightColor. Each part that is empty is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.ModulePageLayout;

import java.util.ArrayList;

public final class TextImageListAdapter extends BaseAdapter {
   private ModulePageLayout owner;
   private ArrayList items;
   private Context context;
   private LayoutInflater inflater;
   private ModuleConfig config;
   /**
    * Size requested for the icon image and width passed to the loader; the icon view's own layout
    * size is not changed here.
    */
   private int imageSize;

   public TextImageListAdapter(ModulePageLayout layout, Context context, ArrayList items, ModuleConfig config) {
      this.owner = layout;
      this.context = context;
      this.items = items;
      this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      this.config = config;
      // Level 1 maps to 32 dip and 2 to 64 dip; 3 or any unknown level maps to 96 dip.
      switch(config.sizeLevel) {
      case 1:
         this.imageSize = DeviceUtil.dipToPx(this.context, 32.0F);
         break;
      case 2:
         this.imageSize = DeviceUtil.dipToPx(this.context, 64.0F);
         break;
      case 3:
         this.imageSize = DeviceUtil.dipToPx(this.context, 96.0F);
         break;
      default:
         this.imageSize = DeviceUtil.dipToPx(this.context, 96.0F);
      }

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

   @Override
   public final View getView(int position, View cellView, ViewGroup parent) {
      ModuleItem item = (ModuleItem)this.items.get(position);
      ImageTextHolder holder;
      // Only a view carrying a tag is reused; an untagged view is replaced by a freshly inflated
      // row.
      if(cellView != null && cellView.getTag() != null) {
         holder = (ImageTextHolder)cellView.getTag();
      } else {
         holder = new ImageTextHolder(this);
         cellView = this.inflater.inflate(R.layout.module_image_text, null);
         holder.titleView = cellView.findViewById(R.id.cell_title);
         holder.subtitleView = cellView.findViewById(R.id.row_subtitle2);
         holder.imageView = cellView.findViewById(R.id.row_icon);
         cellView.setTag(holder);
      }

      // A non-empty imageUrl makes the icon visible again, so a reused row whose previous item had
      // no icon does not stay hidden.
      if(!item.imageUrl.equals("")) {
         holder.imageView.setVisibility(View.VISIBLE);
         // The URL asks for a square of imageSize, while the loader is given a height of 0.
         ModulePageLayout.getImageLoader(this.owner).loadImage(this.context, ApiClient.buildImageUrl(this.context, item.imageUrl, this.imageSize, this.imageSize), holder.imageView, ModulePageLayout.getImageCache(this.owner), this.imageSize, 0, null, 0);
      } else {
         holder.imageView.setVisibility(View.GONE);
      }

      // A null or empty title hides the view. Otherwise it is shown as a plain string in
      // config.textColor.
      if(item.title != null && !item.title.equals("")) {
         holder.titleView.setVisibility(View.VISIBLE);
         holder.titleView.setText(item.title);
         holder.titleView.setTextColor(this.config.textColor);
      } else {
         holder.titleView.setVisibility(View.GONE);
      }

      // Follows the same rule as the title but uses config.highlightColor; for example, a subtitle
      // of "" hides the view, leaving only the icon and title.
      if(item.subtitle != null && !item.subtitle.equals("")) {
         holder.subtitleView.setVisibility(View.VISIBLE);
         holder.subtitleView.setText(item.subtitle);
         holder.subtitleView.setTextColor(this.config.highlightColor);
      } else {
         holder.subtitleView.setVisibility(View.GONE);
      }

      return cellView;
   }
}
