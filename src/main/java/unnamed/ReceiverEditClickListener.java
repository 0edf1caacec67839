/*
 * Opens the receiver detail screen for the tapped address, passing the address and an ActionItem
 * of type TYPE_RECEIVER_DETAIL to BaseActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * 监听ReceiverAddressAdapter
 */
final class ReceiverEditClickListener implements View.OnClickListener {
    
    private ReceiverAddressAdapter adapter;
    private int position;

    /**
     * 构建新对象
     * @param adapter
     */
    ReceiverEditClickListener(ReceiverAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
    	WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        // The item is cast to Serializable, so an item that does not implement it throws
        // ClassCastException here.
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverList(adapter.addressView).items.get(position));
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionHelper.TYPE_RECEIVER_DETAIL;
        intent.putExtra("ActionItem", actionItem);
        // startActivityForResult returns at once, so the progress dialog is dismissed right after
        // the launch, not when the detail screen closes.
        adapter.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
    }
}
