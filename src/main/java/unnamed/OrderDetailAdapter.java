/*
 * Adapter for an order's item list. Rows whose item has a product are drawn as product rows with
 * up to two action buttons; rows without one are drawn as the order summary. Each product row
 * wires click listeners that receive this adapter and the item. Recycled views carry their holder
 * in the view tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
	/**
	 * Package-visible so that holders and click listeners built with this adapter can reach the
	 * activity.
	 */
	BaseActivity activity;
	private OrderDetail orderDetail;
	private LayoutInflater inflater;

	/**
	 * The WeShopOrderDetailPage argument is not kept.
	 */
	public OrderDetailAdapter(WeShopOrderDetailPage weShopOrderDetailPage, BaseActivity baseActivity, OrderDetail detail)
	{
		activity = baseActivity;
		inflater = ((LayoutInflater)baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		orderDetail = detail;
	}

	public final int getCount()
	{
		// Counts every entry in items, including the one drawn as the summary.
		return orderDetail.items.size();
	}

	public final Object getItem(int position)
	{
		return orderDetail.items.get(position);
	}

	public final long getItemId(int position)
	{
		// Row id is the position itself, so ids are not stable across data changes.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		OrderItem item = (OrderItem)this.orderDetail.items.get(position);
		// A null item returns convertView unchanged, which may be null when there is no recycled
		// view.
		if (item == null)
			return convertView;

		// The presence of item.product, not the position, decides whether a row is a product row
		// or the summary.
		if (item.product != null)
		{
			OrderItemHolder itemHolder;
			// A holder is reused only when a recycled view carries one in its tag; otherwise a
			// fresh layout is inflated and its child views looked up.
			if ((convertView != null) && (convertView.getTag() != null))
			{
				itemHolder = (OrderItemHolder)convertView.getTag();
			}

			else
			{
				itemHolder = new OrderItemHolder(this);

				// Inflated with a null parent, so layout params from the parent are not applied.
				convertView = this.inflater.inflate(R.layout.order_detail_item, null);

				itemHolder.image = ((ImageView)convertView.findViewById(R.id.order_item_image));
				itemHolder.channel = ((TextView)convertView.findViewById(R.id.order_item_channel));
				itemHolder.title = ((TextView)convertView.findViewById(R.id.order_item_title));
				itemHolder.sku = ((TextView)convertView.findViewById(R.id.order_item_sku));
				itemHolder.price = ((TextView)convertView.findViewById(R.id.order_item_price));
				itemHolder.number = ((TextView)convertView.findViewById(R.id.order_item_number));
				itemHolder.firstAction = ((TextView)convertView.findViewById(R.id.order_item_first_action));
				itemHolder.secondAction = ((TextView)convertView.findViewById(R.id.order_item_second_action));
			}

			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, 0), itemHolder.image, 0, 0, null, 0);

			// Visibility is set in both branches because a recycled row may still show the
			// previous item's channel.
			if ((item.channel != null) && (!item.channel.equals("")))
			{
				itemHolder.channel.setVisibility(View.VISIBLE);
				itemHolder.channel.setText(item.channel);
			}

			else
			{
				itemHolder.channel.setVisibility(View.GONE);
			}

			itemHolder.title.setText(item.title);
			itemHolder.sku.setText(item.sku);
			itemHolder.price.setText(item.price.format());
			// The quantity label string is followed directly by the number, so for a number of 3
			// the text ends in "3".
			itemHolder.number.setText(this.activity.getString(R.string.order_quantity) + item.number);

			// A null actions list hides both buttons, clearing state left over from recycled rows.
			if (item.actions != null)
			{
				// The first button shows only when the list has at least one entry and that entry
				// is non-null.
				if ((item.actions.size() > 0) && (item.actions.get(0) != null))
				{
					itemHolder.firstAction.setVisibility(View.VISIBLE);
					itemHolder.firstAction.setText(((ActionItem)item.actions.get(0)).title);

					// Logistics and dispute actions get the light background and a colour resource;
					// every other type gets white text.
					if ((((ActionItem)item.actions.get(0)).type == ActionHelper.TYPE_LOGISTICS) || (((ActionItem)item.actions.get(0)).type == ActionHelper.TYPE_ARGUE))
					{
						itemHolder.firstAction.setBackgroundResource(R.drawable.order_button_light);
						itemHolder.firstAction.setTextColor(this.activity.getResources().getColor(R.color.counter_normal));
					}

					else
					{
						itemHolder.firstAction.setBackgroundResource(R.drawable.order_button_filled);
						itemHolder.firstAction.setTextColor(Color.WHITE);
					}

					// The listener gets the whole item, not the action, so it decides which action
					// to run.
					itemHolder.firstAction.setOnClickListener(new OrderFirstActionClickListener(this, item));
				}

				else
				{
					itemHolder.firstAction.setVisibility(View.GONE);
				}

				// Same rule for index 1. For example, a one-element list shows the first button
				// and hides the second.
				if ((item.actions.size() > 1) && (item.actions.get(1) != null))
				{
					itemHolder.secondAction.setVisibility(View.VISIBLE);
					itemHolder.secondAction.setText(((ActionItem)item.actions.get(1)).title);

					if ((((ActionItem)item.actions.get(1)).type == ActionHelper.TYPE_LOGISTICS) || (((ActionItem)item.actions.get(1)).type == ActionHelper.TYPE_ARGUE))
					{
						itemHolder.secondAction.setBackgroundResource(R.drawable.order_button_light);
						itemHolder.secondAction.setTextColor(this.activity.getResources().getColor(R.color.counter_normal));
					}

					else
					{
						itemHolder.secondAction.setBackgroundResource(R.drawable.order_button_filled);
						itemHolder.secondAction.setTextColor(Color.WHITE);
					}

					itemHolder.secondAction.setOnClickListener(new OrderSecondActionClickListener(this, item));
				}

				else
				{
					itemHolder.secondAction.setVisibility(View.GONE);
				}
			}

			else
			{
				itemHolder.firstAction.setVisibility(View.GONE);
				itemHolder.secondAction.setVisibility(View.GONE);
			}

			// Tapping anywhere on a product row goes to OrderItemClickListener with the same item.
			convertView.setOnClickListener(new OrderItemClickListener(this, item));
		}

		else
		{
			OrderSummaryHolder summaryHolder;
			if ((convertView != null) && (convertView.getTag() != null))
			{
				summaryHolder = (OrderSummaryHolder)convertView.getTag();
			}

			else
			{
				summaryHolder = new OrderSummaryHolder(this);
				convertView = this.inflater.inflate(R.layout.order_detail_summary, null);
				summaryHolder.total = (TextView)convertView.findViewById(R.id.order_summary_total);
				summaryHolder.delivery = (TextView)convertView.findViewById(R.id.order_summary_delivery);
				summaryHolder.payment = (TextView)convertView.findViewById(R.id.order_summary_payment);
				summaryHolder.receiver = (TextView)convertView.findViewById(R.id.order_summary_receiver);
				summaryHolder.address = (TextView)convertView.findViewById(R.id.order_summary_address);
			}

			// Summary text comes from the order as a whole, so every summary row shows the same
			// totals, payment and receiver.
			summaryHolder.total.setText(this.orderDetail.summary.total);
			summaryHolder.delivery.setText(this.orderDetail.summary.delivery);
			summaryHolder.payment.setText(this.orderDetail.summary.payment);
			summaryHolder.receiver.setText(this.orderDetail.receiver.name);
			summaryHolder.address.setText(this.orderDetail.receiver.address);
		}
		return convertView;
	}
}
