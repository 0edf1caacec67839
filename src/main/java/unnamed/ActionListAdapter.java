/*
 * Adapts a list of ActionItem objects into rows that show an icon, a title and an optional badge,
 * and wires each row to a click listener. The icon URL is rewritten for the screen density before
 * it goes through ApiClient.buildImageUrl to the activity's image loader. How the rows look and
 * act depends on MyApplication.channel. On channel 26 every row is a catalog entry with a cart
 * badge. On any other channel the last row is replaced by an options entry.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {
    final main activity;
    Context context;
    /**
     * Untyped list, but getView casts each element to ActionItem, so every entry must be one.
     */
    private ArrayList items;
    private LayoutInflater inflater;

    public ActionListAdapter(main activity, Context context, ArrayList arrayList) {
        this.activity = activity;
        this.context = context;
        this.items = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder itemhl;
        ActionItem actionItem = (ActionItem) this.items.get(position);
        // Reuses the recycled row only when its tag is a ViewHolder; otherwise a fresh action_row
        // is inflated and its child views are cached in a new holder.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof ViewHolder)) {
            itemhl = new ViewHolder(this);
            view = this.inflater.inflate(R.layout.action_row, null);
            view.findViewById(R.id.action_arrow);
            itemhl.icon = view.findViewById(R.id.action_icon);
            itemhl.title = view.findViewById(R.id.action_title);
            itemhl.badge = view.findViewById(R.id.action_badge);
            view.setTag(itemhl);
        } else {
            itemhl = (ViewHolder) view.getTag();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pick the icon size matching the screen density
        String iconUrl = actionItem.iconUrl;
        // Exact float matches only: at density 1.5 an icon URL containing "32x32" asks for
        // "96x96". Densities not listed here, such as 3.0, fall back to "64x64". URLs without
        // "32x32" pass through unchanged.
        if (displayMetrics.density == 0.75f) {
            iconUrl = actionItem.iconUrl.replace("32x32", "48x48");
        } else if (displayMetrics.density == 1.0f) {
            iconUrl = actionItem.iconUrl.replace("32x32", "64x64");
        } else if (displayMetrics.density == 1.5f) {
            iconUrl = actionItem.iconUrl.replace("32x32", "96x96");
        } else if (displayMetrics.density == 2.0f) {
            iconUrl = actionItem.iconUrl.replace("32x32", "128x128");
        } else {
            iconUrl = actionItem.iconUrl.replace("32x32", "64x64");
        }
        itemhl.title.setText(actionItem.title);
        // Channel 26 takes the else branch: all rows load their icons and open through
        // CatalogClickListener. Other channels give the last row a local options icon and title
        // instead of the item's own.
        if (MyApplication.channel != 26) {
            // With three items, positions 0 and 1 show their own icon and action and position 2
            // becomes the options entry, so the last item's own action is never reachable here.
            if (position != this.items.size() - 1) {
                this.activity.imageLoader.loadImage(this.context, ApiClient.buildImageUrl(this.context, iconUrl, 0, 0), itemhl.icon, null, 0, 0,
                        null, 0);
                view.setOnClickListener(new ActionItemClickListener(this, actionItem));
            } else {
                itemhl.icon.setImageResource(R.drawable.options);
                itemhl.title.setText(this.activity.getResources().getString(R.string.options));
                view.setOnClickListener(new OptionsClickListener(this));
            }
        } else {
            this.activity.imageLoader.loadImage(this.context, ApiClient.buildImageUrl(this.context, iconUrl, 0, 0), itemhl.icon, null, 0, 0,
                    null, 0);
            // The badge shows the unread count only when the shop is open, the row is the cart
            // type and the count is positive. Otherwise it is hidden, which also clears a badge
            // left on a recycled row.
            if (!main.isShopOpen(this.activity) || actionItem.type != ActionHelper.TYPE_CART || MyApplication.unreadCount <= 0) {
                itemhl.badge.setVisibility(View.GONE);
            } else {
                itemhl.badge.setVisibility(View.VISIBLE);
                itemhl.badge.setText(MyApplication.unreadCount + "");
            }
            view.setOnClickListener(new CatalogClickListener(this, actionItem));
        }
        return view;
    }
}
