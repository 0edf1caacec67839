/*
 * Lists the user's receiver addresses and keeps the list fresh. setup inflates the layout, wires
 * the add button, registers a result listener, and then either shows a list that was passed in or
 * fetches one. load runs the fetch on a new thread and posts the AddressList to the UI thread,
 * where show stores it and either creates the adapter or tells it the data changed. The adapter is
 * given this view, and getReceiverList and getProgressDialog expose the list and dialog to code
 * outside the class. Any return under request 60234 with 10001 or 10003 triggers a fresh load.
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
import android.widget.ListView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AddressList;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;

/**
 * The user's receiver addresses (action type 210): a tap on one returns it with 10002; its
 * detail and a new address come back here and the list loads again.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {
    private BaseActivity activity;
    private Dialog progressDialog;
    /**
     * Bound to the main looper so load can hand its result back to the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private AddressList receiverList;
    private ReceiverAddressAdapter adapter;

    public WeShopReceiverAddressMgtView(Context context) {
        super(context);
    }

    /** Shows the list that came with the action, or loads it when none did. */
    public void setup(final BaseActivity activity, AddressList list) {
        this.activity = activity;
        this.progressDialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_mgt, this);
        findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, BaseActivity.class);
                intent.putExtra("IsModify", false);
                // Tells the add screen whether this will be the first address: true before any
                // list has arrived and when the list is empty.
                intent.putExtra("IsFirst", receiverList == null || receiverList.items.isEmpty());
                ActionItem item = new ActionItem();
                item.type = ActionHelper.TYPE_RECEIVER_ADD;
                intent.putExtra("ActionItem", item);
                // 60234 is the request code the result listener below matches, so the add screen's
                // return reloads the list.
                activity.startActivityForResult(intent, 60234);
            }
        });
        activity.resultListeners.add(new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // 10001 means an address changed and 10003 that a default was set; both need a
                // fresh list, and any other result is ignored.
                if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003)) {
                    load();
                }
            }
        });
        if (list != null) {
            show(list);
        } else {
            load();
        }
    }

    private void load() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Runs on the worker thread so the network call stays off the UI thread.
                    final AddressList list = ApiClient.getReceivers(activity);
                    uiHandler.post(new Runnable() {
                        public void run() {
                            show(list);
                        }
                    });
                } catch (Exception e) {
                    // A failed fetch is only logged: the list on screen stays as it was and no
                    // message is shown.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void show(AddressList list) {
        receiverList = list;
        // The adapter is built once, when the first list arrives, and it gets this view rather
        // than the list, so later lists only replace receiverList and notify it to redraw.
        if (adapter == null) {
            adapter = new ReceiverAddressAdapter(this, activity);
            ((ListView) findViewById(R.id.address_list)).setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public static AddressList getReceiverList(WeShopReceiverAddressMgtView view) {
        return view.receiverList;
    }

    public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
        return view.progressDialog;
    }
}
