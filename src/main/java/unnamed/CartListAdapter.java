/*
 * Adapter over a JSON array of shops, one row each, with the array supplying the count and items
 * and the position used as the id. getView inflates cart_row only for a view that is not being
 * reused and keeps its views in a CartViewHolder tag, then refills every field from the shop
 * object on each call. The checkout button starts a cart-order action through ActionHelper.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopCartView;

/** The cart's shops: logo and name, their goods, the count, the total, and the checkout. */
public final class CartListAdapter extends BaseAdapter {
    private final WeShopCartView view;
    private final BaseActivity activity;
    private final JSONArray shops;

    public CartListAdapter(WeShopCartView view, BaseActivity activity, JSONArray shops) {
        this.view = view;
        this.activity = activity;
        this.shops = shops;
    }

    public int getCount() {
        return shops.length();
    }

    public Object getItem(int position) {
        return shops.opt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        // A new row is inflated and its views are looked up once, while a recycled row reuses the
        // holder stored in its tag, so the tag must always be set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.cart_row, parent, false);
            holder = new CartViewHolder(view);
            holder.logoView = convertView.findViewById(R.id.cart_logo);
            holder.nameText = convertView.findViewById(R.id.cart_name);
            holder.badgeText = convertView.findViewById(R.id.cart_badge);
            holder.cartLayout = convertView.findViewById(R.id.cart_lines);
            holder.tipText = convertView.findViewById(R.id.cart_tip);
            holder.cartBar = convertView.findViewById(R.id.cart_bar);
            holder.cartIcon = convertView.findViewById(R.id.cart_icon);
            holder.countText = convertView.findViewById(R.id.cart_count);
            holder.priceText = convertView.findViewById(R.id.cart_price);
            holder.totalText = convertView.findViewById(R.id.cart_total);
            holder.statusText = convertView.findViewById(R.id.cart_status);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        JSONObject shop = shops.optJSONObject(position);
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, shop.optString("logoUrl"), 0, 0), holder.logoView, activity.defaultImage, 0, 0, null, 0);
        holder.nameText.setText(shop.optString("name"));
        holder.badgeText.setText(String.valueOf(shop.optJSONArray("items").length()));
        // Rows are recycled, so the previous shop's line views are cleared before this shop's
        // lines are added.
        holder.cartLayout.removeAllViews();
        JSONArray lines = shop.optJSONArray("items");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.optJSONObject(i);
            TextView text = new TextView(activity);
            // Each line becomes a plain TextView filled from the cart_line format with title,
            // spec, quantity and price.
            text.setText(activity.getString(R.string.cart_line, line.optString("title"), line.optString("spec"), line.optInt("num"), line.optDouble("price")));
            holder.cartLayout.addView(text);
        }
        double total = shop.optDouble("goodsTotal");
        // The free-shipping tip uses a fixed threshold of 199: a total of 150 shows the "from"
        // message with 49 left to go, while a total of 199 or more shows the free-shipping text.
        holder.tipText.setText(total >= 199 ? activity.getString(R.string.cart_free_shipping) : activity.getString(R.string.cart_free_shipping_from, 199 - total));
        holder.countText.setText(activity.getString(R.string.cart_count, shop.optInt("count")));
        holder.priceText.setText(activity.getString(R.string.cart_total_label));
        // The total is formatted with two decimals, so 150.5 shows as 150.50, and String.format
        // uses the default locale's decimal mark.
        holder.totalText.setText(String.format("%.2f", total));
        holder.statusText.setText(R.string.cart_checkout);
        // A new listener is set on every bind. It carries no shop data, so every row's checkout
        // starts the same cart-order action, titled with the checkout text.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActionItem item = new ActionItem();
                item.type = ActionHelper.TYPE_CART_ORDER;
                item.title = activity.getString(R.string.cart_checkout);
                ActionHelper.startAction(activity, item, null);
            }
        });
        return convertView;
    }
}
