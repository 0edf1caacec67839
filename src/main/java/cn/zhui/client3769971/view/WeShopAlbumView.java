/*
 * Reads every image id from the device media store into a PhotoSelection and marks the ids already
 * among the passed-in picks as checked. The picker grid, the strip adapter, the counter and the
 * done button all share the photos list. Each change to that list goes through add or the uncheck
 * loop and then update, so the counter and the strip follow it. A camera shot comes back through
 * the activity's result listeners. It is decoded, inserted into the media store, and then both
 * appended to the selection and picked.
 */
package cn.zhui.client3769971.view;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.AlbumAdapter;
import unnamed.AlbumHolder;
import unnamed.AlbumPhoto;
import unnamed.PhotoSelection;

/**
 * The photo picker (action type 200007): the device's photos to check, a camera shot to add, and
 * the picks (at most 9, "n/9"), each removed by a tap. Done hands the picks back (result 50000,
 * "SelectedPics", whose last entry is the add cell).
 */
public class WeShopAlbumView extends LinearLayout {
    /** The picks; the last entry is the add cell (type 3), which the strip does not show. */
    private ArrayList photos;
    private final BaseActivity activity;
    /**
     * ids and checked are parallel lists indexed by picker position. getCount, getItem and the tap
     * handler all rely on the two lists having the same length.
     */
    private final PhotoSelection selection = new PhotoSelection();
    private final BaseAdapter pickerAdapter;
    private final AlbumAdapter albumAdapter;
    private final TextView countText;
    private final View addCell;
    /**
     * The file the camera writes to, set through setCameraPath and decoded when result 50001
     * arrives.
     */
    private String cameraPath;
    private int photoCount;

    public WeShopAlbumView(BaseActivity activity, ArrayList selected) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.weshop_album, this, true);
        // A non-empty list passed in is used as it is, so it must already end with the add cell. A
        // null or empty list starts a fresh list that holds only the add cell.
        photos = selected != null && !selected.isEmpty() ? selected : new ArrayList();
        if (photos.isEmpty()) {
            photos.add(new AlbumPhoto(3, 0));
        }
        // Only the _ID column is read, and the picker shows each photo by that id as text.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}, null, null, null);
        // A null cursor skips the loop, which leaves the picker empty.
        while (cursor != null && cursor.moveToNext()) {
            selection.ids.add(cursor.getLong(0));
            // An id starts checked when a pick of type 1 carries it as its url. For example, id 42
            // matches the url "42".
            selection.checked.add(isPicked("" + cursor.getLong(0)));
        }
        if (cursor != null) {
            cursor.close();
        }
        pickerAdapter = new PickerAdapter();
        ((GridView) findViewById(R.id.album_picker)).setAdapter(pickerAdapter);
        albumAdapter = new AlbumAdapter(this);
        ((GridView) findViewById(R.id.album_strip)).setAdapter(albumAdapter);
        countText = findViewById(R.id.album_count);
        addCell = findViewById(R.id.album_add);
        // The camera is handed a file:// address (AlbumAddClickListener), which newer systems refuse
        // unless the VM policy lets such addresses leave the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        addCell.setOnClickListener(new AlbumHolder(this).addListener());
        // The counter starts at the strip adapter's count over 9.
        setPhotoCount(this, albumAdapter.getCount());
        countText.setText(albumAdapter.getCount() + "/9");
        findViewById(R.id.album_done).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Hands back the whole list, add cell included, as a parcelable list.
                WeShopAlbumView.this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", photos));
                WeShopAlbumView.this.activity.finish();
            }
        });
        activity.resultListeners.add(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Request 50001 is the camera shot. The check for fewer than 10 entries (9 picks
                // plus the add cell) keeps a shot from going past the limit.
                if (requestCode == 50001 && resultCode == Activity.RESULT_OK && photos.size() < 10) {
                    // The shot joins the device's pictures, so the next shot into the same file keeps
                    // it, and it is picked as they are, by its media id.
                    try {
                        // parseId reads the new media id from the last segment of the address that
                        // insertImage returns. Any failure here, such as an undecodable file, is
                        // only logged and picks nothing.
                        long id = ContentUris.parseId(Uri.parse(MediaStore.Images.Media.insertImage(WeShopAlbumView.this.activity.getContentResolver(), BitmapFactory.decodeFile(cameraPath), null, null)));
                        selection.ids.add(id);
                        selection.checked.add(true);
                        pickerAdapter.notifyDataSetChanged();
                        add(new AlbumPhoto(1, id));
                    } catch (Exception e) {
                        ApiClient.logError("ZhuiDebug", "Could not keep the shot.", e);
                    }
                }
            }
        });
    }

    /**
     * A linear scan over the picks in which only type 1 entries count, so the add cell never
     * matches.
     */
    private boolean isPicked(String url) {
        for (Object photo : photos) {
            if (url.equals(((AlbumPhoto) photo).url) && ((AlbumPhoto) photo).type == 1) {
                return true;
            }
        }
        return false;
    }

    /** A pick joins the strip before the add cell. */
    private void add(AlbumPhoto photo) {
        // Inserting at size()-1 keeps the add cell last. With only the add cell present (size 1),
        // the pick goes to index 0.
        photos.add(photos.size() - 1, photo);
        update();
    }

    /** The counter and the strip follow the picks. */
    private void update() {
        // The strip adapter's count is read before notifyDataSetChanged, so it reflects the list
        // as just changed.
        setPhotoCount(this, albumAdapter.getCount());
        countText.setText(albumAdapter.getCount() + "/9");
        albumAdapter.notifyDataSetChanged();
    }

    /** The device's photos: a tap checks one into the picks (while there is room) or out again. */
    private class PickerAdapter extends BaseAdapter {
        public int getCount() {
            return selection.ids.size();
        }

        public Object getItem(int position) {
            return selection.ids.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled CheckBox is reused. Any other view, or null, gets a new box.
         */
        public View getView(final int position, View view, ViewGroup parent) {
            CheckBox box = view instanceof CheckBox ? (CheckBox) view : new CheckBox(activity);
            // The checked-change listener is cleared before the state is restored from
            // selection.checked, so setting the state on a recycled box fires nothing.
            box.setOnCheckedChangeListener(null);
            box.setChecked(selection.checked.get(position));
            box.setText("" + selection.ids.get(position));
            box.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String url = "" + selection.ids.get(position);
                    if (selection.checked.get(position)) {
                        // Scans backwards from size()-2, which skips the add cell and keeps
                        // removals from shifting entries not yet visited. Every pick with this id
                        // is removed, duplicates included.
                        for (int i = photos.size() - 2; i >= 0; i--) {
                            if (url.equals(((AlbumPhoto) photos.get(i)).url)) {
                                photos.remove(i);
                            }
                        }
                        selection.checked.set(position, false);
                        update();
                    } else if (photos.size() < 10) {
                        selection.checked.set(position, true);
                        add(new AlbumPhoto(1, selection.ids.get(position)));
                    } else {
                        getAnimationTarget(WeShopAlbumView.this).startAnimation(getLimitAnimation(WeShopAlbumView.this));
                    }
                    // Redraws the grid so each box shows its stored flag. This also undoes the
                    // box's own toggle when the limit refused the check.
                    notifyDataSetChanged();
                }
            });
            return box;
        }
    }

    /**
     * The live picks list, not a copy. Callers that change it must keep the add cell last.
     */
    public static ArrayList getPhotos(WeShopAlbumView view) {
        return view.photos;
    }

    public static BaseActivity getActivity(WeShopAlbumView view) {
        return view.activity;
    }

    public static String getCameraPath(WeShopAlbumView view) {
        return view.cameraPath;
    }

    public static void setCameraPath(WeShopAlbumView view, String path) {
        view.cameraPath = path;
    }

    /** The counter, which shakes when the picks are full. */
    public static View getAnimationTarget(WeShopAlbumView view) {
        return view.countText;
    }

    public static Animation getLimitAnimation(WeShopAlbumView view) {
        // Moves the counter 10 pixels sideways over 300 ms, then it returns to its place.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(300);
        return shake;
    }

    public static PhotoSelection getSelection(WeShopAlbumView view) {
        return view.selection;
    }

    public static BaseAdapter getPickerAdapter(WeShopAlbumView view) {
        return view.pickerAdapter;
    }

    public static void setPhotoCount(WeShopAlbumView view, int count) {
        view.photoCount = count;
    }

    public static TextView getCountText(WeShopAlbumView view) {
        return view.countText;
    }

    public static AlbumAdapter getAlbumAdapter(WeShopAlbumView view) {
        return view.albumAdapter;
    }
}
