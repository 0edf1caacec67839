/*
 * Shows the receiver addresses held by a WeShopReceiverAddressMgtView. The adapter keeps no list
 * of its own: getCount, getItem and getView all read the view's receiver list on every call. Each
 * row shows the zip code, the address and a default badge. It also gets two click listeners that
 * carry its position: one returns the address as the selection, and one opens it for editing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopReceiverAddressMgtView;

/**
 *ReceiverAddressAdapter 类
 */
public final class ReceiverAddressAdapter extends BaseAdapter {
	
    /**
     * Activity used to inflate rows and handed to the click listeners, which start screens and set
     * results through it.
     */
    BaseActivity activity;

    /**
     * WeShopReceiverAddressMgtView
     */
    final WeShopReceiverAddressMgtView addressView;

    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;

    /**
     * 构造对象
     */
    public ReceiverAddressAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity) {
    	this.addressView  = view;
    	this.activity  = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public final int getCount() {
        // Reads the live list, so once the view replaces or changes its receiver list, a refresh
        // picks up the new size.
        return WeShopReceiverAddressMgtView.getReceiverList(addressView).items.size();
    }

    public final Object getItem(int position) {
        return WeShopReceiverAddressMgtView.getReceiverList(addressView).items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	ReceiverAddressViewHolder holder;
        View vi = convertView;
        // Only a null convertView is inflated. A recycled view is expected to carry a
        // ReceiverAddressViewHolder in its tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.receiveraddress_row_item, null);
            holder = new ReceiverAddressViewHolder(addressView);
            holder.nameText = vi.findViewById(R.id.single_select_content);
            holder.phoneText = vi.findViewById(R.id.single_edit_content);
            holder.zipText = vi.findViewById(R.id.receiver_address_zip);
            holder.addressText = vi.findViewById(R.id.receiver_address_text);
            holder.defaultText = vi.findViewById(R.id.default_receiver_address_text);
            vi.setTag(holder);
        } else {
            holder = (ReceiverAddressViewHolder)vi.getTag();
        }
        ReceiverInfo receiverInfo = (ReceiverInfo)WeShopReceiverAddressMgtView.getReceiverList(addressView).items.get(position);
        // The badge is set both ways so that a recycled row showing a default address does not
        // keep the badge.
        if (receiverInfo.isDefault) {
        	holder.defaultText.setVisibility(View.VISIBLE);
        } else {
        	holder.defaultText.setVisibility(View.GONE);
        }

        holder.zipText.setText(receiverInfo.postCode);
        holder.addressText.setText(receiverInfo.address);
        // Setting new listeners on each bind keeps the position in step with the row now shown.
        holder.nameText.setOnClickListener(new ReceiverSelectClickListener(this, position));
        holder.phoneText.setOnClickListener(new ReceiverEditClickListener(this, position));
        return vi;
    }
}
