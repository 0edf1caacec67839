/*
 * Reads a list of picture names from the launching intent and shows them in a black Gallery, one
 * image view per position. The adapter reads the shared pictures array. Each view asks the shared
 * image loader to fetch its picture, by an address built from the name and the screen width, and
 * fits the picture inside the view.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/** Full-screen pictures, one at a time, from the "piclist" extra. */
public class AlbumActivity extends Activity {
    private final ImageLoader imageLoader = new ImageLoader();
    String[] pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty array, so the adapter reports zero items instead of
        // failing on a null length.
        pictures = getIntent().getStringArrayExtra("piclist");
        if (pictures == null) {
            pictures = new String[0];
        }
        Gallery gallery = new Gallery(this);
        gallery.setBackgroundColor(Color.BLACK);
        gallery.setAdapter(new BaseAdapter() {
            public int getCount() {
                return pictures.length;
            }

            public Object getItem(int position) {
                return pictures[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(AlbumActivity.this);
                image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The screen width in pixels is passed as both size arguments, to the address
                // builder and to the loader.
                int width = getResources().getDisplayMetrics().widthPixels;
                imageLoader.loadImage(AlbumActivity.this, ApiClient.buildImageUrl(AlbumActivity.this, pictures[position], width, width), image, null, width, width, null, 0);
                return image;
            }
        });
        setContentView(gallery);
    }
}
