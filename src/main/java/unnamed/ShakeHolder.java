/*
 * Runs a shake request on a worker thread and posts the outcome to the CShakeView's handler. On
 * success the first returned record is shown in the holder's title, image and button views;
 * otherwise ShakeErrorDialogTask is posted. The busy flag lets only one request run at a time. The
 * three view fields are public and are filled in from outside, and they must be set before a shake
 * can succeed, because show() writes to them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.CShakeView;

/**
 * Handles the shakes of a CShakeView: asks the server what the shake found and shows it in the
 * result views it holds, or shows the error dialog. One shake is asked at a time.
 */
public final class ShakeHolder {
    public final CShakeView view;
    public TextView titleView;
    public ImageView imageView;
    public Button openButton;
    /**
     * Written by the worker thread and read on the caller's thread, hence volatile.
     */
    private volatile boolean busy;

    public ShakeHolder(CShakeView view) {
        this.view = view;
    }

    public void handleShake() {
        // A shake that arrives while a request is still running is dropped, not queued.
        if (busy) {
            return;
        }
        busy = true;
        new Thread(new Runnable() {
            public void run() {
                try {
                    PageData data = ApiClient.shake(CShakeView.getActivity(view), CShakeView.getActionItem(view));
                    // A successful reply with no records counts as a failure and shows the error
                    // dialog.
                    if (data.result.success && data.records.size() > 0) {
                        final StreamRecord record = (StreamRecord) data.records.get(0);
                        // View updates have to run on the UI thread, so the worker only posts
                        // them.
                        CShakeView.getHandler(view).post(new Runnable() {
                            public void run() {
                                show(record);
                            }
                        });
                    } else {
                        CShakeView.getHandler(view).post(new ShakeErrorDialogTask(view));
                    }
                } catch (Exception e) {
                    ApiClient.log("shake: " + e);
                    CShakeView.getHandler(view).post(new ShakeErrorDialogTask(view));
                }
                // Reached after both branches and after any caught Exception, so a failed request
                // does not leave shaking blocked. It can run before the posted result has been
                // shown.
                busy = false;
            }
        }).start();
    }

    /** The found record: its title and picture, and a button for its first action when it has one. */
    private void show(StreamRecord record) {
        BaseActivity activity = CShakeView.getActivity(view);
        // The record is stored on the view before it is displayed, where ShakeActionClickListener
        // can later find it.
        CShakeView.setShakeRecord(view, record);
        titleView.setText(record.title);
        if (record.imageUrl.length() > 0) {
            // The picture is requested from the server and drawn at a 120 dip square, using the
            // same pixel size for both.
            int size = DeviceUtil.dipToPx(activity, 120);
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, record.imageUrl, size, size), imageView, activity.defaultImage, size, size, null, 0);
        }
        // The button is hidden when the record has no actions, but its listener is still replaced
        // on every result.
        openButton.setVisibility(record.actions.size() > 0 ? View.VISIBLE : View.GONE);
        openButton.setOnClickListener(new ShakeActionClickListener(this));
    }
}
