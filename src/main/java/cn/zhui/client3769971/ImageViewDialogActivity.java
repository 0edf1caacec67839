/*
 * Shows one image, chosen by the "SourceID" extra, in an ImageView that is the whole content. The
 * image is loaded from a URL that ApiClient builds, and OpenViewerListener handles a tap.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.OpenViewerListener;

/** Shows the image that "SourceID" names, over the screen that opened it; a tap opens the full viewer. */
public class ImageViewDialogActivity extends Activity {
    private String sourceId;
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; it is kept so that the tap listener can read it through
        // getSourceId.
        sourceId = getIntent().getStringExtra("SourceID");
        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new OpenViewerListener(this));
        setContentView(image);
        new ImageLoader().loadImage(this, ApiClient.buildImageUrl(this, sourceId, 0, 0), image, null, 0, 0, null, 0);
    }

    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }
}
