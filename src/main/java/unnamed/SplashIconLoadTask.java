/*
 * Produces the splash icon bitmap in the background, from the app's file cache or by downloading
 * and scaling the picture and caching it as PNG. On the UI thread it then sets the image and, for
 * style 0, wires the tap. SplashIconClickListener reads items and activity from this task when
 * that tap comes. The latch is counted down on every outcome.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3769971.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads an icon from the file cache, or downloads, scales and caches it. It then always counts
 * down the shared latch.
 */
public final class SplashIconLoadTask extends AsyncTask {
    /**
     * Used for the cache files, the display width, and the main state. context is used only for
     * the download.
     */
    final main activity;
    private Context context;
    private ImageView icon;
    /**
     * ActionItem objects. Only the first one is opened when the icon is tapped.
     */
    ArrayList items;

    @Override
    protected final Object doInBackground(Object[] params) {
        // The task is expected to be executed with string arguments. Only the first one, the icon
        // URL, is used.
        String[] urls = (String[]) params;
        Bitmap bitmap = null;
        try {
            String url = urls[0];
            // The cache file name depends only on the URL hash, so the same URL is downloaded
            // once.
            String cacheName = "ZHUI_ICONCACHE_" + DeviceUtil.hash(url) + ".png";
            if (this.activity.getFileStreamPath(cacheName).exists()) {
                // A cached file is decoded as it is, with no rescaling.
                bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(cacheName).getAbsolutePath());
            } else {
                Bitmap source = HttpClient.downloadBitmap(this.context, url);
                int height = source.getHeight();
                int width = source.getWidth();
                // Scale to 60% of the screen width, keeping the aspect ratio
                int targetWidth = (this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60) / 100;
                // Height keeps the source ratio. For example, a 480 px screen gives a 288 px
                // width, and a 200x100 source becomes 288x144.
                bitmap = Bitmap.createScaledBitmap(source, targetWidth, (height * targetWidth) / width, true);
                // The downloaded full-size bitmap is freed as soon as the scaled copy exists.
                source.recycle();
                // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file with that name.
                FileOutputStream stream = this.activity.openFileOutput(cacheName, 0);
                // PNG is lossless, so the quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.close();
            }
        } catch (Exception e) {
            // If writing the cache fails after scaling, the scaled bitmap is still returned. If
            // the download or decode fails, the result is null.
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            this.icon.setImageBitmap(bitmap);
            // Only style 0 gets the tap handler.
            if (main.getData(this.activity).options.style == 0) {
                this.icon.setOnClickListener(new SplashIconClickListener(this));
            }
            // Set only when a bitmap was produced.
            main.setIconsLoaded(this.activity, true);
        }
        // Counted down even when no bitmap was produced, so waiters are not held by a failed icon.
        main.getLatch().countDown();
    }

    public SplashIconLoadTask(main activity, Context context, ImageView imageView, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.icon = imageView;
        this.items = items;
    }
}
