/*
 * Binds a list of ModuleItem entries to rows inflated from R.layout.module_article, each with an
 * optional image, an HTML title, subtitle and summary. The constructor fixes one square image size
 * from config.sizeLevel. getView either reuses the ArticleHolder kept in a row's tag or inflates
 * and styles a new row, then fills it from the item. Each bind attaches a fresh
 * ArticleTouchListener, which reads this adapter's config and owner to undo the pressed highlight,
 * and an ArticleClickListener carrying the item.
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

public final class ArticleListAdapter extends BaseAdapter {
   /**
    * Raw list shared with the caller; getView casts every entry to ModuleItem, so entries of
    * another type fail there.
    */
   private ArrayList items;
   Context context;
   private LayoutInflater inflater;
   /**
    * Package-visible together with owner so ArticleTouchListener can read the decor style and the
    * page's colour scheme when it restores a row.
    */
   ModuleConfig config;
   final ModulePageLayout owner;
   /**
    * Side of the square thumbnail, fixed at construction and used both for the image view's layout
    * size and for the requested image size.
    */
   private int imageSize;

   public ArticleListAdapter(ModulePageLayout layout, Context context, ArrayList items, ModuleConfig config) {
      this.owner = layout;
      this.items = items;
      this.context = context;
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      this.config = config;
      // sizeLevel 1 gives 32 dip and 2 gives 64 dip; 3 or any other value gives 96 dip, each
      // converted through DeviceUtil.dipToPx.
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
      ArticleHolder holder;
      // A view without a tag is not treated as one of these rows, so a new row is inflated instead
      // of casting the tag.
      if(cellView != null && cellView.getTag() != null) {
         holder = (ArticleHolder)cellView.getTag();
      } else {
         // The styling below runs only when a row is inflated, so a reused row keeps the
         // background, text colours and divider it got then.
         cellView = this.inflater.inflate(R.layout.module_article, null);
         holder = new ArticleHolder(this, (byte)0);
         holder.titleView = cellView.findViewById(R.id.row_title);
         holder.imageView = cellView.findViewById(R.id.row_image);
         holder.summaryView = cellView.findViewById(R.id.row_summary);
         holder.subtitleView = cellView.findViewById(R.id.row_subtitle);
         // applyItemStyle decorates the row for the decor style and returns the colour that is
         // then applied to all three text views.
         int textColor = ModulePageLayout.applyItemStyle(this.owner, cellView, this.config.decorStyle);
         // styles 8 and 9 stripe alternating rows
         if(this.config.decorStyle > 7) {
            if(this.config.decorStyle == 8) {
               if(position % 2 == 0) {
                  cellView.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner).evenRowColor);
               } else {
                  cellView.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner).oddRowColor);
               }
            } else if(this.config.decorStyle == 9) {
               if(position % 2 == 0) {
                  cellView.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner).altEvenRowColor);
               } else {
                  cellView.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner).altOddRowColor);
               }
            }
         }

         holder.titleView.setTextColor(textColor);
         holder.subtitleView.setTextColor(textColor);
         holder.summaryView.setTextColor(textColor);
         // dividerStyle 0 leaves the divider view as the layout declares it; 1 uses the primary
         // divider colour and any other value uses the plain one.
         if(this.config.dividerStyle != 0) {
            holder.dividerView = cellView.findViewById(R.id.row_divider);
            holder.dividerView.setVisibility(View.VISIBLE);
            if(this.config.dividerStyle == 1) {
               holder.dividerView.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner).primaryDividerColor);
            } else {
               holder.dividerView.setBackgroundColor(ModulePageLayout.getColorScheme(this.owner).dividerColor);
            }
         }

         cellView.setTag(holder);
      }

      if(!item.imageUrl.equals("")) {
         holder.imageView.setVisibility(View.VISIBLE);
         // The image view is resized on every bind, so a row reused from another position still
         // shows the configured square.
         holder.imageView.getLayoutParams().width = this.imageSize;
         holder.imageView.getLayoutParams().height = this.imageSize;
         // The URL asks for an image of imageSize by imageSize, while the loader is given a height
         // of 0.
         ModulePageLayout.getImageLoader(this.owner).loadImage(this.context, ApiClient.buildImageUrl(this.context, item.imageUrl, this.imageSize, this.imageSize), holder.imageView, ModulePageLayout.getImageCache(this.owner), this.imageSize, 0, null, 0);
      } else {
         holder.imageView.setVisibility(View.GONE);
      }

      holder.titleView.setVisibility(View.VISIBLE);
      holder.titleView.setText(Html.fromHtml(item.title));
      // With a subtitle, the title's minimum is reset to 0 because a reused row may still carry
      // the two-line minimum set for an earlier item without a subtitle.
      if(item.subtitle != null && !item.subtitle.equals("")) {
         holder.titleView.setMinLines(0);
         holder.subtitleView.setText(Html.fromHtml(item.subtitle));
         holder.subtitleView.setVisibility(View.VISIBLE);
      } else {
         holder.titleView.setMinLines(2);
         holder.subtitleView.setVisibility(View.GONE);
      }

      if(item.summary != null && !item.summary.equals("")) {
         holder.summaryView.setText(Html.fromHtml(item.summary));
         holder.summaryView.setVisibility(View.VISIBLE);
      } else {
         holder.summaryView.setVisibility(View.GONE);
      }

      cellView.setClickable(true);
      // New listeners are made on every bind so the touch listener's position and the click
      // listener's item match what a reused row now shows.
      cellView.setOnTouchListener(new ArticleTouchListener(this, position));
      cellView.setOnClickListener(new ArticleClickListener(this, item));
      return cellView;
   }
}
