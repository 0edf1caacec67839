/*
 * Shows one receiver address in an inflated layout and keeps it current after the editor returns.
 * setup must run once before anything else: it stores the activity and address, builds the loading
 * dialog, fills the views through show, wires the edit and set-default buttons, and registers a
 * result listener on the activity. The static getters hand the activity, dialog, handler and
 * current address to the click listener classes, which live outside this class. When request 60234
 * comes back with 10001, the returned address replaces the old one, is redrawn, and the same
 * intent becomes this activity's result.
 */
package cn.zhui.client3769971.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActivityResultListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.AddressSetDefaultClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * One receiver address (action type 200004): edit it, or make it the default (result 10003). A
 * change made in the editor is shown here and handed back to the list with 10001.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {
    private BaseActivity activity;
    private Dialog loadingDialog;
    /**
     * Bound to the main looper, so work posted from a background thread runs on the UI thread,
     * where views may be touched.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ReceiverInfo receiverInfo;

    public WeShopReceiverAddressDetailView(Context context) {
        super(context);
    }

    public void setup(final BaseActivity activity, ReceiverInfo receiver) {
        this.activity = activity;
        this.receiverInfo = receiver;
        this.loadingDialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_detail, this);
        // show needs the inflated layout, so it must follow inflate; receiver must not be null,
        // since show reads its fields at once.
        show();
        findViewById(R.id.detail_edit).setOnClickListener(new AddressDetailEditClickListener(this));
        findViewById(R.id.detail_set_default).setOnClickListener(new AddressSetDefaultClickListener(this));
        // Each call to setup adds another listener to the activity, so setup is meant to run once
        // per view.
        activity.resultListeners.add(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // The null check guards getSerializableExtra; other request codes and results
                // belong to other listeners on the same activity and are ignored here.
                if (requestCode == 60234 && resultCode == 10001 && data != null) {
                    receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
                    show();
                    // Passing the editor's intent on unchanged means the caller gets the updated
                    // address under the same "ReceiverInfo" extra.
                    activity.setResult(10001, data);
                }
            }
        });
    }

    private void show() {
        ((TextView) findViewById(R.id.detail_name)).setText(receiverInfo.receiverName);
        ((TextView) findViewById(R.id.detail_mobile)).setText(receiverInfo.mobileNumber);
        ((TextView) findViewById(R.id.detail_address)).setText(receiverInfo.fullAddress);
        ((TextView) findViewById(R.id.detail_postcode)).setText(receiverInfo.postCode);
        // GONE rather than INVISIBLE, so the default badge takes no room when this address is not
        // the default.
        findViewById(R.id.detail_default).setVisibility(receiverInfo.isDefault ? View.VISIBLE : View.GONE);
    }

    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
        return view.activity;
    }

    public static Dialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
        return view.loadingDialog;
    }

    public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
        return view.uiHandler;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
        return view.receiverInfo;
    }
}
