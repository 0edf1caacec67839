/*
 * Adapter for the order submit view's discount list, showing one text row per OrderOption. It uses
 * the same row layout as the cart's discount list and keeps the title view in an
 * OrderSubmitViewHolder stored in the view tag. Type 1 shows a switch text from one label to
 * another, type 3 an add text with the target label, and type 0 a fixed remove text.
 */
package unnamed;

import cn.zhui.client3769971.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitDiscountAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Every element is cast to OrderOption when its row is drawn.
     */
    private ArrayList items;
    private Context context;
    private WeShopOrderSubmitView view;

    public OrderSubmitDiscountAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
        this.view = view;
        this.items = items;
        this.context = context;

        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        OrderSubmitViewHolder holder;

        OrderOption item = (OrderOption) items.get(position);
        if (convertView == null) {
            holder = new OrderSubmitViewHolder(view);

            // Inflated without a parent, and only when no row is reused.
            v = inflater.inflate(R.layout.v3_order_cart_activity2_discount_item, null);
            holder.titleView = (TextView) v.findViewById(R.id.titleText);

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (OrderSubmitViewHolder) v.getTag();
        }

        holder.titleView = (TextView) v.findViewById(R.id.titleText);
        if (item.type == 1) {
            // The labels fill the format in order: fromItem first, toItem second.
            holder.titleView.setText(
                    String.format(
                            view.getResources().getString(R.string.viewcart_switch_discount),
                            item.fromItem.label,
                            item.toItem.label));
        } else if (item.type == 3) {
            holder.titleView.setText(
                    String.format(
                            view.getResources().getString(R.string.viewcart_add_discount),
                            item.toItem.label));
        } else if (item.type == 0) {
            // Unlike types 1 and 3, type 0 reads its text through the context.
            holder.titleView.setText(context.getResources().getString(R.string.viewcart_remove_discount));
        }

        return v;
    }
}
