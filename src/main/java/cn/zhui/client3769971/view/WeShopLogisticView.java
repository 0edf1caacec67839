/*
 * Shows shipment tracking for an order. setup stores the activity, opens a cancelable progress
 * dialog and loads a LogisticInfo through ApiClient on a new thread, then posts showLogistic to
 * the main-looper handler. The first result builds the tab strip from info.tabs and keeps that
 * list in tabs; later results only replace the carrier line and the tracking lines. Each tab gets
 * a LogisticClickListener holding this view, the tab list and the tab. The static getters give
 * such listeners the activity, dialog, tab row and handler.
 */
package cn.zhui.client3769971.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LogisticClickListener;
import unnamed.LogisticInfo;

/** The parcels of an order (type 244) as tabs, and the tracking lines of the tab chosen. */
public class WeShopLogisticView extends LinearLayout {
    /**
     * Set in setup; getActivity returns null until then.
     */
    private BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in setup; showTabs calls show on it, so setup must have run before any tab is
     * redrawn.
     */
    private ProgressDialog loadingDialog;
    private final LinearLayout tabLayout;
    private final TextView carrierView;
    private final LinearLayout linesLayout;
    /**
     * Empty until the first showLogistic; once non-empty it marks the tab strip as built, which
     * stops showLogistic from redrawing tabs and makes showTabs reopen the dialog.
     */
    private List tabs = new ArrayList();

    /**
     * Stacks three children vertically, top to bottom: the tab row, the carrier line and the
     * column of tracking lines.
     */
    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setId(R.id.logistic_tabs);
        addView(tabLayout);
        carrierView = new TextView(context);
        carrierView.setId(R.id.logistic_carrier);
        carrierView.setPadding(16, 16, 16, 16);
        addView(carrierView);
        linesLayout = new LinearLayout(context);
        linesLayout.setId(R.id.logistic_lines);
        linesLayout.setOrientation(VERTICAL);
        addView(linesLayout);
    }

    /** Loads the order's first parcel, with the others as tabs. */
    public void setup(BaseActivity activity, final ActionItem item) {
        this.activity = activity;
        // The last two arguments make the dialog indeterminate and cancelable by the user.
        loadingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading), true, true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    final LogisticInfo info = ApiClient.loadLogistic(WeShopLogisticView.this.activity, item.actionParam);
                    uiHandler.post(new Runnable() {
                        public void run() {
                            showLogistic(info);
                        }
                    });
                } catch (Exception e) {
                    // A failed load shows nothing; the dialog is still closed below.
                    e.printStackTrace();
                }
                // Reached on both the success and the failure path, so the dialog is closed either
                // way; on success it may close before the posted showLogistic has run.
                loadingDialog.dismiss();
            }
        }).start();
    }

    /** Redraws the tabs, the chosen one marked; each tab loads its parcel, under the loading dialog. */
    public void showTabs(List list, ViewGroup layout) {
        // The first call comes from showLogistic while tabs is still empty, so the dialog already
        // open from setup is not shown twice; later redraws reopen it.
        if (!tabs.isEmpty()) {
            loadingDialog.show();
        }
        layout.removeAllViews();
        for (Object entry : list) {
            ActionItem tab = (ActionItem) entry;
            TextView view = new TextView(getContext());
            view.setText(tab.title);
            view.setPadding(16, 16, 16, 16);
            // The chosen tab gets a blue background with white text; the others get grey with dark
            // text.
            view.setBackgroundColor(tab.selected ? 0xFF1976D2 : 0xFFE0E0E0);
            view.setTextColor(tab.selected ? 0xFFFFFFFF : 0xFF212121);
            view.setOnClickListener(new LogisticClickListener(this, list, tab));
            layout.addView(view);
        }
    }

    /** Shows a parcel's carrier and tracking lines, or the server's message. */
    public void showLogistic(LogisticInfo info) {
        if (tabs.isEmpty()) {
            // showTabs runs before tabs is assigned, so inside it tabs is still empty and the
            // dialog is not reopened on this first build.
            showTabs(info.tabs, tabLayout);
            tabs = info.tabs;
        }
        // On failure the server's message replaces the carrier line, and the lines below are still
        // drawn from info.lines.
        carrierView.setText(info.status.success ? info.company + " " + info.number : info.status.message);
        linesLayout.removeAllViews();
        for (String line : info.lines) {
            TextView view = new TextView(getContext());
            view.setText(line);
            view.setPadding(16, 8, 16, 8);
            linesLayout.addView(view);
        }
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    /** Shown while a parcel loads. */
    public static Dialog getLoadingDialog(WeShopLogisticView view) {
        return view.loadingDialog;
    }

    public static ViewGroup getTabLayout(WeShopLogisticView view) {
        return view.tabLayout;
    }

    public static Handler getUiHandler(WeShopLogisticView view) {
        return view.uiHandler;
    }
}
