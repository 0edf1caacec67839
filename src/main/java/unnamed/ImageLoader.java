package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Loads images off the UI thread into image views, keeping each loaded bitmap for reuse. */
public class ImageLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    public void loadImage(final Context context, final String url, final ImageView view, Object placeholder, int width, int height, Object listener, int flags) {
        wanted.put(view, url);
        if (placeholder instanceof Drawable) {
            view.setImageDrawable((Drawable) placeholder);
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    final Bitmap bitmap = HttpClient.downloadBitmap(context, url);
                    handler.post(new Runnable() {
                        public void run() {
                            cache.put(url, bitmap);
                            // A recycled view that now shows another item keeps that item's image.
                            if (url.equals(wanted.get(view))) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    ApiClient.logDebug("ImageLoader", url + ": " + e);
                }
            }
        }).start();
    }
}
