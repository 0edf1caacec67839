/*
 * Builds the cells of the menu bar's grid from a list of action items. Four item types get a
 * built-in icon, label and handler; any other type picks a built-in icon by action id and by
 * keywords found in its title, else loads its remote icon, shows its title, and opens the action
 * on tap. Each handler gets this adapter and reaches the menu bar and activity through its
 * package-visible fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can toggle the menu and reach the more handler
     * through it.
     */
    final BaseMenuBar menuBar;
    Activity activity;

    private LayoutInflater inflater;
    /**
     * Raw list of ActionItem entries or nulls; getView casts each element, so any other element
     * type throws ClassCastException.
     */
    private ArrayList items;
    String title;

    public MenuAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String title) {
        this.menuBar = menuBar;

        this.activity = activity;
        this.items = items;
        this.title = title;
        // The inflater is obtained once here and reused for every new cell.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItem item = (ActionItem) items.get(position);
        MenuItemHolder holder;
        // A null item gets no row of its own, only an empty view.
        if (item == null) {
            return new View(activity);
        } else {
            // A new cell is inflated when there is no recycled view or its tag is not a
            // MenuItemHolder, for instance the blank view returned for a null item; otherwise the
            // holder's image and label are reused.
            if (convertView==null ||((convertView != null) && (convertView.getTag() == null)) || ((convertView != null) && !(convertView.getTag() instanceof MenuItemHolder))) {
                holder = new MenuItemHolder(this);
                // Inflated with a null parent, so the root layout parameters of menu_item are not
                // resolved against the grid.
                convertView = inflater.inflate(R.layout.menu_item, null);
                holder.image = convertView.findViewById(R.id.gridIcon);
                holder.label = convertView.findViewById(R.id.gridLabel);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            //标准菜单
            int bg = 0;
            // A recycled row drops the icon it showed before.
            holder.image.setImageDrawable(null);
            // Built-in icons are set as backgrounds, so the background is cleared too; resource id
            // 0 removes it.
            holder.image.setBackgroundResource(0);
            // Types 100, 101, 102 and 105 each get a fixed icon, a localized label and their own
            // click handler; every other type goes to default.
            switch (item.type){
                case 100://首页
                    holder.image.setBackgroundResource(R.drawable.menu_home);
                    holder.label.setText(menuBar.getResources().getString(R.string.menu_home));
                    convertView.setOnClickListener(new MenuHomeClickListener(this));                    
                    break;
                case 101:
                    holder.image.setBackgroundResource(R.drawable.options);
                    holder.label.setText(menuBar.getResources().getString(R.string.options));
                    convertView.setOnClickListener(new MenuOptionsClickListener(this));
                    break;
                case 102:
                    holder.image.setBackgroundResource(R.drawable.menu_more);
                    holder.label.setText(menuBar.getResources().getString(R.string.menu_more));
                    convertView.setOnClickListener(new MenuMoreClickListener(this));
                    break;
                case 105:
                    holder.image.setBackgroundResource(R.drawable.menu_refresh);
                    holder.label.setText(menuBar.getResources().getString(R.string.menu_refresh));
                    convertView.setOnClickListener(new MenuRefreshClickListener(this));
                    break;
                default:
                    // An exception during matching leaves bg at 0, so the item falls through to
                    // its remote icon.
                    try {
                        int ZID = item.zid;
                        int actionID = item.actionId;
                        String title = item.title;
                        // Rules are tried in order and the first match wins; e.g. actionId 500
                        // with a title holding both the cart and album keywords gets the cart
                        // icon. Keywords come from string resources, so matching follows the
                        // current locale.
                        if (actionID == 401) {
                            bg = R.drawable.menu_member;
                        } else if (ZID == 5 && actionID == 1 && title.indexOf(activity.getString(R.string.key_shop)) != -1) {
                            bg = R.drawable.menu_shop;
                        } else if (actionID == 500 && title.indexOf(activity.getString(R.string.key_cart)) != -1) {
                            bg = R.drawable.menu_cart;
                        } else if (actionID == 500 && title.indexOf(activity.getString(R.string.key_album)) != -1) {
                            bg = R.drawable.menu_album;
                        } else if (actionID == 800) {
                            bg = R.drawable.menu_nearby;
                        } else if (actionID == 500 && title.indexOf(activity.getString(R.string.key_favorite)) != -1) {
                            bg = R.drawable.menu_favorite;
                        } else if (actionID == 500 && title.indexOf(activity.getString(R.string.key_address)) != -1) {
                            bg = R.drawable.menu_address;
                        } else if (actionID == 500 && title.indexOf(activity.getString(R.string.key_coupon)) != -1) {
                            bg = R.drawable.menu_coupon;
                        } else if (title.indexOf(activity.getString(R.string.key_news)) != -1
                                || title.indexOf(activity.getString(R.string.key_notice)) != -1) {
                            bg = R.drawable.menu_news;
                        } else if (title.indexOf(activity.getString(R.string.key_contact)) != -1) {
                            bg = R.drawable.menu_contact;
                        } else if (title.indexOf(activity.getString(R.string.key_about)) != -1) {
                            bg = R.drawable.menu_about;
                        } else if (title.indexOf(activity.getString(R.string.key_search)) != -1) {
                            bg = R.drawable.menu_search;
                        } else if (actionID == 500) {
                            bg = R.drawable.menu_action;
                        }
                    } catch (Exception ignored) {
                    }
                    // An explicit bg wins over the remote icon. An empty iconUrl leaves no icon.
                    if (bg != 0)
                        holder.image.setBackgroundResource(bg);
                    else if (!item.iconUrl.equals("")) {
                        // The URL is rewritten on the item itself, so each "32x32" becomes "64x64"
                        // once and later binds find nothing to replace; the image is requested at
                        // 128 by 128.
                        item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                        BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl, holder.image, null, 128, 128, null, 0);
                    }
                    // An empty title leaves the label empty.
                    if (!item.title.equals("")) {
                        holder.label.setText(item.title);
                    } else {
                        holder.label.setText("");
                    }

                //通用菜单
                    convertView.setOnClickListener(new ActionItemClickListener(this, item));
                    break;

            }
            return convertView;
        }
    }
}
