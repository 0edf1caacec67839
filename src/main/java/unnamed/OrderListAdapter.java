/*
 * List adapter that binds each order group to one row. A row shows the title, the first item's
 * image and shop, the status, the paid amount, the item count and up to two action buttons. Rows
 * are reused through an OrderViewHolder kept in the row's tag. Button and row clicks go to
 * listeners built on each bind from this adapter and the group. OrderListRefresher swaps in a new
 * items list and calls notifyDataSetChanged when later pages arrive.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseItemAdapter
{
    private LayoutInflater inflater;
    BaseActivity activity;
    /**
     * The list given to the constructor replaces this initial list. OrderListRefresher may assign
     * another list later, and getCount and getItem read only this field.
     */
    ArrayList items = new ArrayList();
    final WeShopMyOrderView view;

    public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, ImageLoader imageLoader, ArrayList items)
    {
        super(activity, imageLoader, items);
        this.view = view;
        this.activity = activity;
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Positions double as ids, so an id does not stay with a group when the list changes.
        return position;
    }

    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent)
    {
        OrderGroup group = (OrderGroup)items.get(position);

        // Groups that are null, have no positive id or have no items are not bound, and the
        // incoming convertView is returned unchanged, possibly null.
        if ((group != null) && (group.id > 0) && (group.items != null) && (group.items.size() > 0))
        {
            OrderViewHolder holder;

            // A new row is inflated when there is nothing to recycle or the recycled row has no
            // holder tag.
            if (convertView == null || convertView.getTag() == null)
            {
                holder = new OrderViewHolder(this.view);

                convertView = inflater.inflate(R.layout.view_my_orders_item, null);

                holder.titleView = ((TextView)convertView.findViewById(R.id.orderTitleView));
                holder.imageView = ((ImageView)convertView.findViewById(R.id.orderImageView));
                holder.statusView = ((TextView)convertView.findViewById(R.id.orderStatusView));
                holder.shopNameView = ((TextView)convertView.findViewById(R.id.orderShopNameView));
                holder.amountView = ((TextView)convertView.findViewById(R.id.orderAmountView));
                holder.countView = ((TextView)convertView.findViewById(R.id.orderCountView));
                holder.firstButton = ((TextView)convertView.findViewById(R.id.orderButton1));
                holder.secondButton = ((TextView)convertView.findViewById(R.id.orderButton2));

                convertView.setTag(holder);
            }
            else
                holder = (OrderViewHolder)convertView.getTag();

            // 订单标题
            holder.titleView.setText(group.title);

            // 商品图片
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, ((OrderItem)group.items.get(0)).imageUrl, 0, 0), holder.imageView, 0, 0, null, 0);

            // 订单状态
            holder.statusView.setText(group.statusText);

            // 商户名称
            holder.shopNameView.setText(((OrderItem)group.items.get(0)).shopName);

            // 支付金额
            holder.amountView.setText(group.price.format());

            // 支付件数
            holder.countView.setText(this.activity.getString(R.string.label_orderorderscount).replace("#", String.valueOf(group.items.size())));

            // 第一个操作
            if ((group.actions != null) && (group.actions.size() > 0))
            {
                // The first button appears for one or more actions and the second for two or more.
                // Each is hidden otherwise, so a reused row shows no buttons left over from an
                // earlier group.
                holder.firstButton.setVisibility(View.VISIBLE);
                holder.firstButton.setText(((ActionItem)group.actions.get(0)).title);
                // New listeners are set on every bind, so a reused row acts on the group it now
                // shows.
                holder.firstButton.setOnClickListener(new FirstActionClickListener(this, group));
            }
            else
            {
                holder.firstButton.setVisibility(View.GONE);
            }

            // 第二个操作
            if ((group.actions != null) && (group.actions.size() >= 2))
            {
                holder.secondButton.setVisibility(View.VISIBLE);
                holder.secondButton.setText(((ActionItem)group.actions.get(1)).title);
                holder.secondButton.setOnClickListener(new SecondActionClickListener(this, group));
            }
            else
            {
                holder.secondButton.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new ItemClickListener(this, group));
        }
        return convertView;
    }
}
