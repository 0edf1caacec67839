/*
 * Each call records which URL the view now wants, then either shows a cached bitmap at once or
 * starts a new thread that fetches the bitmap and posts it back to the main looper. The posted
 * runnable reads and writes both maps on the main thread, and loadImage touches them on whatever
 * thread calls it. The scroll callbacks only store the state and pass positions on to the optional
 * ScrollListener.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images off the UI thread into image views, keeping each loaded bitmap for reuse. As a
 * list's scroll listener it knows whether the list is scrolling and tells the list's owner where
 * it is scrolled to.
 */
public class ImageLoader implements AbsListView.OnScrollListener {
    /**
     * Bound to the main looper, so the bitmap is set on the UI thread whatever thread the download
     * ran on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by URL, or by media id in mode 5; this class never removes entries, so each distinct
     * key keeps its bitmap for as long as the loader lives.
     */
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    /**
     * Last URL asked for per view; weak keys let a view that is no longer referenced elsewhere
     * drop out of the map.
     */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
    private int scrollState;
    private ScrollListener scrollListener;

    public void loadImage(Context context, String url, ImageView view, int width, int height, Object listener, int flags) {
        // Passes no placeholder, so the view keeps whatever it showed until the image arrives.
        loadImage(context, url, view, null, width, height, listener, flags);
    }

    public void loadImage(final Context context, final String url, final ImageView view, Object placeholder, int width, int height, Object listener, final int flags) {
        // Recorded first, so a later call for the same view replaces this one, even while this
        // download is still running.
        wanted.put(view, url);
        if (placeholder instanceof Drawable) {
            view.setImageDrawable((Drawable) placeholder);
        }
        Bitmap cached = cache.get(url);
        // A hit sets the bitmap synchronously and starts no thread.
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // One new thread per miss; two requests for the same uncached URL both download, and the
        // later put replaces the earlier bitmap.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final Bitmap bitmap = flags == 5 ? localImage(context, url) : HttpClient.downloadBitmap(context, url);
                    handler.post(new Runnable() {
                        public void run() {
                            // Cached even when the view has moved on, so the next request for this
                            // URL is a hit.
                            cache.put(url, bitmap);
                            // A recycled view that now shows another item keeps that item's image.
                            if (url.equals(wanted.get(view))) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed load is only logged; nothing is cached and the view keeps its
                    // placeholder or previous image.
                    ApiClient.logDebug("ImageLoader", url + ": " + e);
                }
            }
        }).start();
    }

    /** Mode 5: a picture of the device's library by its media id. */
    private static Bitmap localImage(Context context, String id) {
        // Asks the media store for the file path of the row whose _ID equals the id, which is
        // passed as a selection argument rather than joined into the clause.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media.DATA},
                MediaStore.Images.Media._ID + "=?", new String[] {id}, null);
        try {
            // No cursor or no matching row gives null; otherwise the file at the first row's path
            // is decoded at full size, and finally closes the cursor even if decoding throws.
            return cursor != null && cursor.moveToFirst() ? BitmapFactory.decodeFile(cursor.getString(0)) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /** 0 while the list rests, above 0 while it is dragged or flung. */
    public int getScrollState() {
        return scrollState;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only stored; getScrollState hands it to callers.
        this.scrollState = scrollState;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Positions are passed on only when a listener has been set.
        if (scrollListener != null) {
            scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
