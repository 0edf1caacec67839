/*
 * Builds a vertical page from a ModulePage. bind clears the old page and banner state, then adds,
 * for each module, an optional styled title bar and the widget that build makes for its type.
 * Banners are collected in banners, and the autoPlay runnable moves them on every 4 seconds
 * through the main-looper handler while any exist. autoPlay reads both flag lists at each banner's
 * index, so the code that registers a banner's flags has to keep the three lists in step. Helper
 * views receive this layout and use the static getters to reach its image loader, colours and flag
 * lists.
 */
package cn.zhui.client3769971.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3769971.BaseActivity;

import java.util.ArrayList;

import unnamed.ActionHelper;
import unnamed.ApiClient;
import unnamed.ArticleListAdapter;
import unnamed.EditableFieldView;
import unnamed.FrameImageCardView;
import unnamed.FrameImageTileView;
import unnamed.FrameTextContainer;
import unnamed.FrameTextHolder;
import unnamed.GalleryBannerView;
import unnamed.ImageLoader;
import unnamed.ItemGridAdapter;
import unnamed.ListContainerView;
import unnamed.ListPanelView;
import unnamed.ModuleItem;
import unnamed.ModulePage;
import unnamed.RatioViewContainer;
import unnamed.RollerContainerView;
import unnamed.TextCellView;
import unnamed.TextImageListAdapter;

/** The native layout of a module page: one widget per module, top to bottom. */
public class ModulePageLayout extends LinearLayout {
    /**
     * Type codes matched in build; any other value gets an empty View.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ARTICLES = 2;
    public static final int TYPE_GRID = 3;
    public static final int TYPE_IMAGE_TEXT = 4;
    public static final int TYPE_TEXT_CELLS = 5;
    public static final int TYPE_IMAGES = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_ROLLER = 8;
    public static final int TYPE_INPUT = 9;
    public static final int TYPE_LAYOUT = 10;

    /** The colours of rows, stripes, cells and dividers. */
    public static class ColorScheme {
        /**
         * One instance per layout, shared by reference through getColorScheme, so a changed field
         * only affects views styled after the change.
         */
        public int evenRowColor = 0xFF455A64;
        public int oddRowColor = 0xFF37474F;
        public int altEvenRowColor = 0xFFFFFFFF;
        public int altOddRowColor = 0xFFFFF3E0;
        public int primaryDividerColor = 0xFF1976D2;
        public int dividerColor = 0xFFBDBDBD;
    }

    /**
     * Passed to FrameTextView.applyFrameStyle and used by applyItemStyle, so title bars, cells and
     * rows on a page share one palette.
     */
    private final ColorScheme colorScheme = new ColorScheme();
    /**
     * One entry per banner; autoPlay skips a banner whose entry is true.
     */
    private final ArrayList<Boolean> touchingFlags = new ArrayList<Boolean>();
    /**
     * One entry per banner; autoPlay only moves banners whose entry is true.
     */
    private final ArrayList<Boolean> autoPlayFlags = new ArrayList<Boolean>();
    private final ArrayList<GalleryBannerView> banners = new ArrayList<GalleryBannerView>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by the activity's loader on every bind; this initial instance is used only before
     * the first bind.
     */
    private ImageLoader imageLoader = new ImageLoader();
    /**
     * The activity's defaultImage, set on bind and passed to every image load on the page.
     */
    private Drawable imageCache;

    /** Moves each banner that is not being touched on by one image. */
    private final Runnable autoPlay = new Runnable() {
        public void run() {
            for (int i = 0; i < banners.size(); i++) {
                MyGallery gallery = banners.get(i).gallery;
                // Needs an entry at index i in both flag lists, or get throws. Banners with one
                // image or none are left alone.
                if (autoPlayFlags.get(i) && !touchingFlags.get(i) && gallery.getCount() > 1) {
                    // Wraps around: with 3 images, position 2 moves to (2 + 1) % 3 = 0.
                    gallery.setSelection((gallery.getSelectedItemPosition() + 1) % gallery.getCount(), true);
                }
            }
            // Reschedules itself, so it keeps running every 4000 ms until bind removes it.
            handler.postDelayed(this, 4000);
        }
    };

    public ModulePageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows a newly loaded page in place of the one before. */
    public void bind(ModulePage page, Activity activity) {
        // Binding touches views, so it has to run on the UI thread; it fully replaces the previous
        // page.
        removeAllViews();
        // The pending autoPlay is removed before the lists are cleared, so it cannot run against
        // half-built banner state.
        handler.removeCallbacks(autoPlay);
        touchingFlags.clear();
        autoPlayFlags.clear();
        banners.clear();
        // The activity must be a BaseActivity; any other Activity throws ClassCastException here.
        imageLoader = ((BaseActivity) activity).imageLoader;
        imageCache = ((BaseActivity) activity).defaultImage;
        for (Object entry : page.modules) {
            ModulePage.Module module = (ModulePage.Module) entry;
            // A title bar is added only for a non-empty title that the config does not hide, and
            // never for input modules, which use the title as the field's label. A null title
            // throws here.
            if (!module.title.equals("") && !module.config.hideTitle && module.type != TYPE_INPUT) {
                FrameTextContainer header = new FrameTextContainer(this, activity);
                header.textView.setText(module.title);
                header.textView.applyFrameStyle(module.config, 0, colorScheme);
                addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Every module adds exactly one widget, even a module of unknown type.
            addView(build(module, activity), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Autoplay starts only if the page has banners, 4 seconds after binding.
        if (!banners.isEmpty()) {
            handler.postDelayed(autoPlay, 4000);
        }
    }

    /**
     * Returns the widget for one module's type, built from its items and config; a banner is also
     * added to banners as a side effect. Items are cast to ModuleItem wherever they are read.
     */
    private View build(ModulePage.Module module, final Activity activity) {
        final ArrayList items = module.items;
        switch (module.type) {
            case TYPE_BANNER:
                final GalleryBannerView banner = new GalleryBannerView(this, activity);
                banners.add(banner);
                banner.pointView.setPageCount(items.size());
                // Banner images take the full content width and half of it as height: a 1080-pixel
                // content width gives 1080 by 540. Before layout, getContentWidth falls back to
                // the screen width.
                banner.gallery.setAdapter(new ImageAdapter(activity, items, getContentWidth(this), getContentWidth(this) / 2));
                banner.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps the banner's page indicator in step with the gallery, including
                        // the moves autoPlay makes.
                        banner.setCurrentPage(position);
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                banner.gallery.setOnItemClickListener(new LinkClick(activity, items));
                return banner;
            case TYPE_ARTICLES:
                ListContainerView articles = new ListContainerView(this, activity);
                articles.listView.setAdapter(new ArticleListAdapter(this, activity, items, module.config));
                return articles;
            case TYPE_GRID:
                ItemGridAdapter cells = new ItemGridAdapter(this, activity, items, 0, module.config);
                GridView grid = new FullGridView(activity);
                // A column count of 0 or less is treated as 1.
                grid.setNumColumns(Math.max(1, module.config.columns));
                grid.setColumnWidth(cells.getColumnWidth());
                grid.setAdapter(cells);
                grid.setOnItemClickListener(new LinkClick(activity, items));
                return grid;
            case TYPE_IMAGE_TEXT:
                ListPanelView rows = new ListPanelView(this, activity);
                rows.listView.setAdapter(new TextImageListAdapter(this, activity, items, module.config));
                rows.listView.setOnItemClickListener(new LinkClick(activity, items));
                return rows;
            case TYPE_TEXT_CELLS:
                LinearLayout table = new LinearLayout(activity);
                table.setOrientation(VERTICAL);
                LinearLayout line = null;
                // Clamping to 1 avoids i % 0. With 3 columns, items 0, 3 and 6 each start a new
                // row.
                int columns = Math.max(1, module.config.columns);
                for (int i = 0; i < items.size(); i++) {
                    if (i % columns == 0) {
                        line = new LinearLayout(activity);
                        table.addView(line);
                    }
                    ModuleItem item = (ModuleItem) items.get(i);
                    TextCellView cell = new TextCellView(this, activity, module.config, item.highlight);
                    cell.textView.setText(item.title);
                    cell.setOnClickListener(new LinkClick(activity, item));
                    // line is never null here, because i = 0 always starts a row.
                    line.addView(cell);
                }
                return table;
            case TYPE_IMAGES:
                // A single image gets a full-width card. Several images share the width as tiles,
                // each requested at width divided by count: 3 images across 1080 pixels load at
                // 360 by 180.
                if (items.size() == 1) {
                    FrameImageCardView card = new FrameImageCardView(this, activity);
                    showImage(activity, card.imageView, (ModuleItem) items.get(0), getContentWidth(this));
                    card.setOnClickListener(new LinkClick(activity, (ModuleItem) items.get(0)));
                    return card;
                }
                LinearLayout tiles = new LinearLayout(activity);
                for (Object item : items) {
                    FrameImageTileView tile = new FrameImageTileView(this, activity);
                    showImage(activity, tile.imageView, (ModuleItem) item, getContentWidth(this) / items.size());
                    tile.setOnClickListener(new LinkClick(activity, (ModuleItem) item));
                    // Zero width with weight 1 splits the row evenly, whatever each tile contains.
                    tiles.addView(tile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
                return tiles;
            case TYPE_TEXT:
                LinearLayout texts = new LinearLayout(activity);
                texts.setOrientation(VERTICAL);
                for (Object item : items) {
                    FrameTextHolder text = new FrameTextHolder(this, activity);
                    text.textView.setText(((ModuleItem) item).summary);
                    text.textView.applyFrameStyle(module.config, 2, colorScheme);
                    // Set after applyFrameStyle, because variant 2 leaves the text colour
                    // unchanged.
                    text.textView.setTextColor(module.config.textColor);
                    texts.addView(text);
                }
                return texts;
            case TYPE_ROLLER:
                RollerContainerView roller = new RollerContainerView(this, activity);
                roller.roller.setItems(items);
                return roller;
            case TYPE_INPUT:
                EditableFieldView field = new EditableFieldView(this, activity);
                field.label.setText(module.title);
                // The first item's summary becomes the hint; with no items the hint is empty.
                field.input.setHint(items.isEmpty() ? "" : ((ModuleItem) items.get(0)).summary);
                return field;
            case TYPE_LAYOUT:
                // The container is driven by module.layout; the module's items are not used here.
                return new RatioViewContainer(this, activity, module.layout);
            default:
                // Unknown types still take a row, as an empty View.
                return new View(activity);
        }
    }

    private void showImage(Context context, ImageView view, ModuleItem item, int width) {
        // Changes the view's existing layout params in place so the image is half as tall as it is
        // wide: for width 1080 the height is 540, and the image is requested at that size.
        view.getLayoutParams().height = width / 2;
        imageLoader.loadImage(context, ApiClient.buildImageUrl(context, item.imageUrl, width, width / 2), view, imageCache, width, width / 2, null, 0);
    }

    /** Opens the action of an entry's link; an entry without one opens nothing. */
    public static void openLink(Context context, ModuleItem item) {
        // item.link must be non-null; only its action is checked, and a null action opens nothing.
        if (item.link.action != null) {
            ActionHelper.startAction(context, item.link.action, null);
        }
    }

    public static int getContentWidth(ModulePageLayout layout) {
        // getWidth is 0 before the first layout pass, so the screen width is used instead. Padding
        // is subtracted either way: a 1080-pixel screen with 16 pixels of padding on each side
        // gives 1048.
        int width = layout.getWidth() > 0 ? layout.getWidth() : layout.getResources().getDisplayMetrics().widthPixels;
        return width - layout.getPaddingLeft() - layout.getPaddingRight();
    }

    public static ColorScheme getColorScheme(ModulePageLayout layout) {
        return layout.colorScheme;
    }

    /**
     * Gives a row the background of its decoration style and returns its text colour: none for 0,
     * light rows for odd styles, dark rows for even ones.
     */
    public static int applyItemStyle(ModulePageLayout layout, View view, int decorStyle) {
        // Style 0 clears the background to transparent. Positive odd styles (1, 3, 5) use
        // altEvenRowColor; every other style uses oddRowColor with white text. A negative odd
        // style such as -3 gives -3 % 2 = -1, so it falls to that last branch.
        if (decorStyle == 0) {
            view.setBackgroundColor(0);
            return 0xFF212121;
        }
        if (decorStyle % 2 == 1) {
            view.setBackgroundColor(layout.colorScheme.altEvenRowColor);
            return 0xFF212121;
        }
        view.setBackgroundColor(layout.colorScheme.oddRowColor);
        return 0xFFFFFFFF;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.imageLoader;
    }

    public static Drawable getImageCache(ModulePageLayout layout) {
        return layout.imageCache;
    }

    /**
     * Returns the live list, so callers that add to or clear it change what autoPlay sees.
     */
    public static ArrayList<Boolean> getTouchingFlags(ModulePageLayout layout) {
        return layout.touchingFlags;
    }

    /**
     * Returns the live list; the flags are read at each banner's index.
     */
    public static ArrayList<Boolean> getAutoPlayFlags(ModulePageLayout layout) {
        return layout.autoPlayFlags;
    }

    /** A grid as tall as all its cells, so that the page around it scrolls instead. */
    private static class FullGridView extends GridView {
        /**
         * Used by TYPE_GRID modules so the grid is measured as tall as all its rows.
         */
        FullGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry; with AT_MOST,
            // GridView measures every row and reports its full height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }

    /** The banner's images, each the width of the page. */
    private class ImageAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList items;
        private final int width;
        private final int height;

        ImageAdapter(Context context, ArrayList items, int width, int height) {
            this.context = context;
            this.items = items;
            this.width = width;
            this.height = height;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when one is offered; it is always an ImageView, because
            // this adapter only creates those.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
            // Gallery.LayoutParams matches the Gallery parent and sets every image to the
            // page-wide size given to the adapter.
            image.setLayoutParams(new Gallery.LayoutParams(width, height));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.loadImage(context, ApiClient.buildImageUrl(context, ((ModuleItem) items.get(position)).imageUrl, width, height), image, imageCache, width, height, null, 0);
            return image;
        }
    }

    /** A tap on an entry, or on a list's row, opens the entry's link. */
    private static class LinkClick implements View.OnClickListener, AdapterView.OnItemClickListener {
        private final Context context;
        private final ArrayList items;

        LinkClick(Context context, ArrayList items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Wraps a single item in a one-element list, so onClick can read index 0.
         */
        LinkClick(Context context, ModuleItem item) {
            this(context, new ArrayList());
            items.add(item);
        }

        public void onClick(View v) {
            // Always opens the first item, so a list-based LinkClick used as a plain click
            // listener opens item 0.
            openLink(context, (ModuleItem) items.get(0));
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the same list the adapter was given, so a tapped row opens its own
            // item.
            openLink(context, (ModuleItem) items.get(position));
        }
    }
}
