/*
 * A text view that watches touches on the list it is attached to and compares where a touch goes
 * up with where it went down. A downward pull longer than the 60-unit threshold, while the first
 * row is visible, calls the refresh callback. An upward pull of the same length, while the last
 * row is visible, calls the optional load-more callback. The caller reports the finished refresh
 * through complete.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.zhui.client3769971.R;

import unnamed.ActionCallback;
import unnamed.DetailUpdateCallback;
import unnamed.DeviceUtil;

/**
 * The head of a list or grid that is pulled to refresh: pulled down at its top the list refreshes,
 * pulled up at its end it asks for more. It then tells when the list was last updated.
 */
public class RefreshHeader extends TextView implements View.OnTouchListener {
    private AbsListView list;
    private DetailUpdateCallback refreshListener;
    private ActionCallback loadMoreListener;
    private float downY;

    public RefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.pull_to_refresh);
    }

    /**
     * Must be called before the header reacts to anything; it replaces any touch listener the list
     * already had.
     */
    public void attach(AbsListView list, DetailUpdateCallback refreshListener, ActionCallback loadMoreListener) {
        this.list = list;
        this.refreshListener = refreshListener;
        this.loadMoreListener = loadMoreListener;
        list.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Positive for a downward drag; only the down and up points count, so a drag that goes
            // back and forth is judged by its net distance.
            float pulled = event.getY() - downY;
            int distance = DeviceUtil.dipToPx(getContext(), 60);
            if (pulled > distance && list.getFirstVisiblePosition() == 0) {
                setText(R.string.refreshing);
                // refreshListener is called without a null check, so attach needs a non-null one.
                refreshListener.execute();
            } else if (-pulled > distance && loadMoreListener != null && list.getLastVisiblePosition() >= list.getCount() - 1) {
                loadMoreListener.execute();
            }
        }
        // Returning false leaves the events to the list, so it still scrolls and handles clicks.
        return false;
    }

    public void complete(String lastUpdated) {
        setText(getContext().getString(R.string.last_updated, lastUpdated));
    }
}
