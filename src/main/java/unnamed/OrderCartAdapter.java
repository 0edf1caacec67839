/*
 * Backs the cart list with two kinds of row. Items with a name get a row with name, price and an
 * editable text field. All other items get a product row with title, quantity, spec, subtotal,
 * tag, hint and a discount area. getView picks the layout for each item, and it inflates a fresh
 * row when the recycled one was built for the other kind; the holder kept in the view tag tells
 * the two apart. Product rows read the cart view's discountMap and optionMap by the item's
 * groupIndex, and drawing them can change the cart view's selection.
 */
package unnamed;

import cn.zhui.client3769971.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {

    /**
     * -1 means no row. getView gives focus back to the text field only in the row whose position
     * equals this value. This field is package-visible and is never changed in this class.
     */
    int selectedPosition = -1;

    /**
     * Package-visible so the click listeners created here can reach the cart view's discount and
     * option maps.
     */
    final WeShopOrderCartView cartView;
    private BaseActivity activity;
    /**
     * The constructor replaces this empty list with the caller's list itself, and getView casts
     * every element to OrderCartItem.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public OrderCartAdapter(WeShopOrderCartView cart, ArrayList items, BaseActivity activity) {
        this.cartView = cart;
        this.activity = activity;
        this.items = items;

        // The inflater comes from the activity, so rows are inflated with its context.
        this.inflater = LayoutInflater.from(this.activity);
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
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderCartViewHolder holder = null;

        // There is no row to reuse, so the layout follows the kind of item.
        if (null == convertView) {
            View v;
            // The equals call compares this adapter with the name string and never matches, so in
            // effect a non-null name alone picks the named layout.
            if (((OrderCartItem) items.get(position)).name != null && !(equals(((OrderCartItem) items.get(position)).name))) {

                holder = new OrderCartViewHolder(cartView);

                // Inflated with no parent, so the root's layout parameters are not resolved
                // against the list.
                v = inflater.inflate(R.layout.v3_order_cart_activity2_item, null);

                holder.nameText = (TextView) v.findViewById(R.id.nameText);
                holder.priceText = (TextView) v.findViewById(R.id.priceText);
                holder.remarkInput = v.findViewById(R.id.quantityInput);

            } else {

                holder = new OrderCartViewHolder(cartView);

                v = inflater.inflate(R.layout.v3_order_cart_activity2_item2, null);

                holder.titleText = v.findViewById(R.id.remarkText);
                holder.quantityText = (TextView) v.findViewById(R.id.quantityText);
                holder.specText = (TextView) v.findViewById(R.id.specText);
                holder.subtotalText = v.findViewById(R.id.RightText);
                v.findViewById(R.id.minusText);
                v.findViewById(R.id.plusText);
                holder.hintValueText = v.findViewById(R.id.subtotalText);
                holder.tagText = v.findViewById(R.id.tagText);
                holder.detailLayout = v.findViewById(R.id.detailLayout);
                holder.extraLayout = v.findViewById(R.id.layout3);
                holder.actionLayout = v.findViewById(R.id.discountLayout);
                holder.actionText = (TextView) v.findViewById(R.id.mTextView1);
                holder.hintText = v.findViewById(R.id.hintText);

            }

            // The holder is kept in the view's tag so a reused row hands back its looked-up views
            // without searching again.
            v.setTag(holder);
            convertView = v;
        } else {
            // BaseAdapter reports a single view type by default, so a reused row may have been
            // built for the other kind of item and its holder must be checked.
            holder = (OrderCartViewHolder) convertView.getTag();
            // A named item needs nameText; if it is null, the reused row is a product row, so a
            // named row is inflated and the reused view is dropped.
            if (((OrderCartItem) items.get(position)).name != null && holder.nameText == null) {
                holder = new OrderCartViewHolder(cartView);

                View v = inflater.inflate(R.layout.v3_order_cart_activity2_item, null);

                holder.nameText = (TextView) v.findViewById(R.id.nameText);
                holder.priceText = (TextView) v.findViewById(R.id.priceText);
                holder.remarkInput = v.findViewById(R.id.quantityInput);

                v.setTag(holder);
                convertView = v;

            } else if (((OrderCartItem) items.get(position)).name == null && holder.titleText == null) {
                // A holder without titleText was built from the named layout, so item2 is
                // inflated instead.
                holder = new OrderCartViewHolder(cartView);

                View v = inflater.inflate(R.layout.v3_order_cart_activity2_item2, null);

                holder.titleText = v.findViewById(R.id.remarkText);
                holder.quantityText = (TextView) v.findViewById(R.id.quantityText);
                holder.specText = (TextView) v.findViewById(R.id.specText);
                holder.subtotalText = v.findViewById(R.id.RightText);
                v.findViewById(R.id.minusText);
                v.findViewById(R.id.plusText);
                holder.hintValueText = v.findViewById(R.id.subtotalText);
                holder.tagText = v.findViewById(R.id.tagText);
                holder.detailLayout = v.findViewById(R.id.detailLayout);
                holder.extraLayout = v.findViewById(R.id.layout3);
                holder.actionLayout = v.findViewById(R.id.discountLayout);
                holder.actionText = (TextView) v.findViewById(R.id.mTextView1);
                holder.hintText = v.findViewById(R.id.hintText);

                v.setTag(holder);
                convertView = v;

            }
        }
        // From here on, the holder matches the item's kind, whichever branch above produced it.
        OrderCartItem item = (OrderCartItem) items.get(position);
        // This is the same test used to choose the layout, so the fields used below are the ones
        // this holder has set.
        if (((OrderCartItem) items.get(position)).name != null && !(equals(((OrderCartItem) items.get(position)).name))) {
            holder.nameText.setText(item.name);
            // The currency text is followed by the price to two decimals. For example, 3.5 gives
            // 3.50 in a locale that uses a point.
            holder.priceText.setText(
                    WeShopOrderCartView.getCurrency(cartView) + String.format("%.2f", item.price));
            // A new touch listener is made on every bind so it carries the current position rather
            // than that of a row shown before.
            holder.remarkInput.setOnTouchListener(
                    new OrderCartTouchListener(this, position));
            // A recycled field drops the watcher of the row it showed before, and shows this shop's remark.
            holder.remarkInput.removeTextChangedListener(holder.remarkWatcher);
            // The text is set before the new watcher is attached, so filling the field does not
            // fire this row's watcher.
            holder.remarkInput.setText(OrderCartTextWatcher.remarkOf(this, item));
            holder.remarkWatcher = new OrderCartTextWatcher(this, item);
            holder.remarkInput.addTextChangedListener(holder.remarkWatcher);
            // Focus is cleared on every bind and given back only at selectedPosition, so a reused
            // field cannot keep the focus of another row.
            holder.remarkInput.clearFocus();
            if (selectedPosition != -1 && (selectedPosition == position)) {
                holder.remarkInput.requestFocus();
            }

        } else {
            holder.titleText.setText(item.title);
            // The quantity text is the count, then the count suffix string, then two spaces.
            holder.quantityText.setText(item.count + activity.getResources().getString(R.string.viewcart_count_suffix) + "  ");
            holder.specText.setText(item.spec);
            holder.subtotalText.setText(item.subtotalFormatter.format());

            // Grouped items show the discount area, filled from the group's lists in discountMap
            // and optionMap, keyed by groupIndex.
            if (item.grouped) {
                holder.actionLayout.setVisibility(View.VISIBLE);
                // get(0) needs the group's discount list to hold at least one entry.
                holder.hintText.setText(cartView.discountMap.get(item.groupIndex).get(0).description);
                holder.detailLayout.setVisibility(View.VISIBLE);

                // Records whether an enabled option was found. If none was, the action text falls
                // back to a choice based on the number of discounts below.
                boolean optionShown = false;
                if (cartView.optionMap.get(item.groupIndex).size() > 0) {
                    holder.extraLayout.setVisibility(View.VISIBLE);
                    // Every enabled option of type 0, 1 or 3 overwrites the action text and the
                    // cart view's selection, so the last such option in the list decides both.
                    for (int i = 0; i < cartView.optionMap.get(item.groupIndex).size(); i++) {
                        OrderOption option = cartView.optionMap.get(item.groupIndex).get(i);
                        if (option.enabled) {
                            switch (option.type) {
                                // Type 0 keeps the details open and clears the cart view's
                                // selection with -1.
                                case 0:
                                    holder.actionText.setText(
                                            activity.getResources().getString(R.string.detail_expand));
                                    holder.detailLayout.setVisibility(View.VISIBLE);
                                    cartView.expandDiscounts(cartView.discountMap.get(item.groupIndex), holder.detailLayout);
                                    WeShopOrderCartView.setSelected(cartView, -1);
                                    optionShown = true;
                                    break;
                                // Types 1 and 3 hide the details, name the target item with the
                                // buy or add text, and select the option's id.
                                case 1:
                                    holder.detailLayout.setVisibility(View.GONE);
                                    holder.actionText.setText(
                                            option.toItem.label + activity.getResources().getString(R.string.detail_action_buy));
                                    WeShopOrderCartView.setSelected(cartView, option.id);
                                    optionShown = true;
                                    break;
                                case 3:
                                    holder.detailLayout.setVisibility(View.GONE);
                                    holder.actionText.setText(
                                            option.toItem.label + activity.getResources().getString(R.string.detail_action_add));
                                    WeShopOrderCartView.setSelected(cartView, option.id);
                                    optionShown = true;
                                    break;
                            }
                            // Any enabled option counts as shown, whatever its type
                            optionShown = true;
                        }
                    }
                } else {
                    holder.extraLayout.setVisibility(View.GONE);
                }

                // With no enabled option, two or more discounts are expanded into detailLayout
                // under the expand text, while a single discount gets the yes text.
                if (!optionShown) {
                    if (cartView.discountMap.get(item.groupIndex).size() > 1) {
                        holder.actionText.setText(
                                activity.getResources().getString(R.string.detail_expand));
                        cartView.expandDiscounts(cartView.discountMap.get(item.groupIndex), holder.detailLayout);
                    } else {
                        holder.actionText.setText(
                                activity.getResources().getString(R.string.detail_action_yes));
                    }
                }
            } else {
                // Ungrouped items hide all three areas, since a reused row may have shown them.
                holder.detailLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.extraLayout.setVisibility(View.GONE);
            }

            // The listener is set on every bind so a click opens the options of this item's group,
            // even while the area is hidden.
            holder.extraLayout.setOnClickListener(new OrderCartClickListener(this, item));

            // The tag and hint are shown only for a non-zero flag, and each else branch hides them
            // again for reused rows.
            if (item.tagFlag != 0) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(item.tagValue);
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
            if (item.hintFlag != 0) {
                holder.hintValueText.setVisibility(View.VISIBLE);
                holder.hintValueText.setText(item.hintValue);
            } else {
                holder.hintValueText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
