/*
 * Returns the tapped address to the screen that opened the address list, with result code 10002
 * and the address under ReceiverInfo, then closes the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * 监听ReceiverAddressAdapter
 */
final class ReceiverSelectClickListener implements View.OnClickListener {
	
	/**
	 * ReceiverAddressAdapter
	 */
	private ReceiverAddressAdapter adapter;
    private int position;

    /**
     * 构建新对象
     * @param adapter
     */
    ReceiverSelectClickListener(ReceiverAddressAdapter adapter, int position) {
    	this.adapter = adapter;
        this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
    	WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverList(adapter.addressView).items.get(position));
        // finish only asks the activity to close, so the dismiss on the line after it still runs
        // in this call.
        adapter.activity.setResult(10002, intent);
        adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
    }
}
