/*
 * Builds the evaluation screen in code: a title, a tap target for picking pictures, a four-column
 * picture grid that starts hidden in the same spot, and a column holding the text input, a
 * character counter and the submit button. setup stores the activity and item, registers a
 * picture-selection result handler and a resume callback, and reads the device's picture folders.
 * Listeners and handlers outside the class reach the chosen pictures, upload results, adapter and
 * views through the static accessors, which expect setup to have run. isUploadFinished reports
 * whether every chosen picture is of type 3 or has progress 100.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionItem;
import unnamed.AlbumCover;
import unnamed.AlbumPhoto;
import unnamed.CharCounterWatcher;
import unnamed.EvaluationDialogDismissListener;
import unnamed.EvaluationRefreshTask;
import unnamed.PicSelectResultHandler;
import unnamed.PickPicsClickListener;
import unnamed.SubmitEvaluationListener;
import unnamed.WeShopEvaluationAdapter;

/**
 * The evaluation that finishes an order (type 246): pictures from the device's library, uploaded
 * as they are picked, and up to 140 characters; submitted with the order's parameters.
 */
public class WeShopEvaluationView extends RelativeLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final TextView emptyPicView;
    private final GridView picGrid;
    private final LinearLayout contentLayout;
    private final EditText input;
    private final TextView counterView;
    private final Button submitButton;
    /**
     * setup replaces this with the result of loadCovers: a raw list holding one AlbumCover per
     * folder.
     */
    private List coverList = new ArrayList();
    /**
     * setSelectedPics replaces the list object itself rather than its contents.
     */
    private ArrayList<AlbumPhoto> selectedPics = new ArrayList<AlbumPhoto>();
    private WeShopEvaluationAdapter picAdapter;
    /**
     * The field is final, so getUploadResults always returns the same list object.
     */
    private final List uploadResults = new ArrayList();

    /**
     * Builds the whole layout at construction. The grid and the tap target share the spot below
     * the title, and the grid starts GONE.
     */
    public WeShopEvaluationView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setId(R.id.evaluation_title);
        titleView.setPadding(16, 16, 16, 16);
        LayoutParams top = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        top.addRule(ALIGN_PARENT_TOP);
        addView(titleView, top);
        emptyPicView = new TextView(context);
        emptyPicView.setId(R.id.evaluation_add_pics);
        emptyPicView.setText(R.string.evaluation_add_pics);
        emptyPicView.setPadding(16, 48, 16, 48);
        emptyPicView.setBackgroundColor(0xFFE0E0E0);
        emptyPicView.setOnClickListener(new PickPicsClickListener(this));
        addView(emptyPicView, below(R.id.evaluation_title, LayoutParams.WRAP_CONTENT));
        picGrid = new GridView(context);
        picGrid.setId(R.id.evaluation_pic_grid);
        picGrid.setNumColumns(4);
        picGrid.setVisibility(GONE);
        // The grid is a fixed 240 px high with four columns.
        addView(picGrid, below(R.id.evaluation_title, 240));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(context);
        input.setId(R.id.evaluation_input);
        input.setHint(R.string.evaluation_hint);
        input.addTextChangedListener(new CharCounterWatcher(this));
        contentLayout.addView(input);
        counterView = new TextView(context);
        counterView.setId(R.id.evaluation_counter);
        contentLayout.addView(counterView);
        submitButton = new Button(context);
        submitButton.setId(R.id.evaluation_submit);
        submitButton.setText(R.string.evaluation_submit);
        contentLayout.addView(submitButton);
        // The input column is anchored below the tap target, not below the grid.
        addView(contentLayout, below(R.id.evaluation_add_pics, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Gives full-width layout params at the given height, placed below the sibling whose id is
     * anchor.
     */
    private static LayoutParams below(int anchor, int height) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.addRule(BELOW, anchor);
        return params;
    }

    /**
     * Must run before any accessor that uses activity or actionItem. The counter shows the string
     * with its # placeholder replaced by 140. Each call adds another result handler to the
     * activity's list.
     */
    public void setup(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.actionItem = item;
        counterView.setText(activity.getString(R.string.text_last_characters).replace("#", "140"));
        submitButton.setOnClickListener(new SubmitEvaluationListener(this, item));
        activity.resultListeners.add(new PicSelectResultHandler(this));
        activity.resumeCallback = new EvaluationRefreshTask(this);
        // Queries the media store on the calling thread.
        coverList = loadCovers(activity);
    }

    /** The folders of the device's picture library, each with its first picture. */
    private static List loadCovers(Context context) {
        // Keeps the first row seen for each bucket id, in first-seen order: rows (A,1), (B,2),
        // (A,3) give cover A with picture 1 and cover B with picture 2. No sort order is given, so
        // the provider decides which row comes first. A null cursor gives an empty list.
        Map<String, AlbumCover> covers = new LinkedHashMap<String, AlbumCover>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            if (!covers.containsKey(cursor.getString(1))) {
                covers.put(cursor.getString(1), new AlbumCover(cursor.getString(1), cursor.getString(2), cursor.getLong(0)));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return new ArrayList(covers.values());
    }

    /** The file of a picture of the library. */
    public static String getImagePath(WeShopEvaluationView view, long id) {
        // Looks up the DATA column for one _ID. It returns null when the cursor is null or has no
        // row, and the finally block closes the cursor even when reading fails.
        Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?", new String[] {String.valueOf(id)}, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Whether every picture picked is on the server. */
    public static boolean isUploadFinished(WeShopEvaluationView view) {
        // Pictures of type 3 pass without a progress check, and every other picture needs progress
        // of exactly 100; an empty selection counts as finished.
        for (AlbumPhoto photo : view.selectedPics) {
            if (photo.type != 3 && photo.progress != 100) {
                return false;
            }
        }
        return true;
    }

    public static String getOrderParams(WeShopEvaluationView view) {
        // Returns the raw actionParam of the item passed to setup.
        return view.actionItem.actionParam;
    }

    public static ActionItem getPageData(WeShopEvaluationView view) {
        return view.actionItem;
    }

    /** The screen's heading names what is evaluated. */
    public static void showPageData(WeShopEvaluationView view, ActionItem item) {
        view.titleView.setText(item.title);
    }

    public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, new EvaluationDialogDismissListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopEvaluationView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopEvaluationView view) {
        return view.handler;
    }

    public static EditText getInput(WeShopEvaluationView view) {
        return view.input;
    }

    public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
        // Fetched through activity, so setup must have run first.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static TextView getCounterView(WeShopEvaluationView view) {
        return view.counterView;
    }

    public static List getCoverList(WeShopEvaluationView view) {
        return view.coverList;
    }

    public static ArrayList<AlbumPhoto> getSelectedPics(WeShopEvaluationView view) {
        return view.selectedPics;
    }

    public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
        view.selectedPics = pics;
    }

    public static View getEmptyPicView(WeShopEvaluationView view) {
        return view.emptyPicView;
    }

    public static GridView getPicGrid(WeShopEvaluationView view) {
        return view.picGrid;
    }

    public static View getContentLayout(WeShopEvaluationView view) {
        return view.contentLayout;
    }

    public static WeShopEvaluationAdapter getPicAdapter(WeShopEvaluationView view) {
        return view.picAdapter;
    }

    public static void setPicAdapter(WeShopEvaluationView view, WeShopEvaluationAdapter adapter) {
        view.picAdapter = adapter;
    }

    public static List getUploadResults(WeShopEvaluationView view) {
        return view.uploadResults;
    }
}
