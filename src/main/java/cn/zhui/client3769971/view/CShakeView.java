/*
 * Turns a strong shake of the phone into a call to ShakeViewTrigger, and lays out a hint, an
 * image, a title and a hidden open button for ShakeHolder to fill. The constructor builds the
 * views and registers the accelerometer listener. Leaving the window unregisters it. Helper
 * classes are handed this view and reach its private state through the static accessors.
 */
package cn.zhui.client3769971.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionItem;
import unnamed.ShakeHolder;
import unnamed.ShakeViewTrigger;
import unnamed.StreamRecord;

/** Shake the phone: the server answers with a record, shown with a button for its action. */
public class CShakeView extends LinearLayout implements SensorEventListener {
    /** An acceleration above this, in m/s², is a shake (gravity alone is 9.8). */
    private static final float SHAKE_ACCELERATION = 19f;
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * ShakeHolder owns the image, title and button created below; the constructor fills its fields
     * before any sensor event can arrive.
     */
    private final ShakeHolder shakeHandler = new ShakeHolder(this);
    private final ShakeViewTrigger trigger = new ShakeViewTrigger(this);
    private final SensorManager sensorManager;
    /**
     * Volatile, so a record written on one thread is seen by reads on another.
     */
    private volatile StreamRecord shakeRecord;

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TextView hint = new TextView(activity);
        hint.setText(R.string.shake_hint);
        addView(hint);
        shakeHandler.imageView = new ImageView(activity);
        addView(shakeHandler.imageView);
        shakeHandler.titleView = new TextView(activity);
        addView(shakeHandler.titleView);
        shakeHandler.openButton = new Button(activity);
        shakeHandler.openButton.setText(R.string.shake_open);
        shakeHandler.openButton.setVisibility(View.GONE);
        addView(shakeHandler.openButton);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer nothing is registered: the hint shows, but a shake is never
        // detected.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in the constructor, so a view attached again after this gets
        // no more sensor events.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Compares the length of the acceleration vector with the threshold. For example (12, 9,
        // 12) gives sqrt(369) ≈ 19.2, a shake, while a phone lying still reads about (0, 0, 9.8),
        // magnitude 9.8, which is not.
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
            // Every reading above the threshold calls this, so one shake can call it several times
            // in a row.
            trigger.triggerShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * These static accessors expose the view's private fields to the helper classes that are given
     * this view.
     */
    public static BaseActivity getActivity(CShakeView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(CShakeView view) {
        return view.actionItem;
    }

    public static Handler getHandler(CShakeView view) {
        return view.handler;
    }

    public static ShakeHolder getShakeHandler(CShakeView view) {
        return view.shakeHandler;
    }

    public static StreamRecord getShakeRecord(CShakeView view) {
        return view.shakeRecord;
    }

    public static void setShakeRecord(CShakeView view, StreamRecord record) {
        view.shakeRecord = record;
    }
}
