/*
 * Adapts the city list of a WeShopSelectCityView to a list widget. The items list starts with the
 * parent cities already chosen, followed by the cities of the current level. getView binds each
 * AreaInfo's name, colours the parent rows by the view's level, and attaches a touch listener and
 * a click listener that carry the row position. The click listener in turn reads the adapter's
 * items and cityView to load the next level or return the selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * 适配器
 */
public final class CityListAdapter
        extends BaseAdapter {
    /**
     * WeShopSelectCityView
     */
    final WeShopSelectCityView cityView;

    /**
     * 每个行显示的内容
     */
    public ArrayList items = new ArrayList();

    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;

    /**
     * 构建对象
     */
    public CityListAdapter(WeShopSelectCityView cityView, Context context, ArrayList items) {
    	this.cityView = cityView;
        // The list is kept by reference, so changes the caller makes to it show up on the next
        // getCount or getView.
        this.items = items;
        this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * 返回数据大小
     */
    public final int getCount() {
        return this.items.size();
    }

    /**
     * 返回条目项
     */
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * 条目id值
     */
    public final long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        CityItemViewHolder viewHolder = null;
        final AreaInfo row = (AreaInfo)this.items.get(position);
        View vi = convertView;
        // A null row returns convertView unchanged, with no listeners or colours set.
        if (row != null) {
            // A recycled view is reused only when its tag is a CityItemViewHolder; any other view,
            // or no view, gets a freshly inflated row.
            if ((vi == null) || (vi.getTag() == null) || (!(vi.getTag() instanceof CityItemViewHolder))) {
                viewHolder = new CityItemViewHolder(this, (byte) 0);
                vi = this.inflater.inflate(R.layout.cityitem, null);
                viewHolder.nameText = vi.findViewById(R.id.city_item_name);
                vi.setTag(viewHolder);
            } else {
                viewHolder = (CityItemViewHolder)vi.getTag();
            }
            if (! row.name.equals("")) {
                viewHolder.nameText.setText(row.name);
            }

            // New listeners are set on every bind because a recycled view may have belonged to
            // another position.
            vi.setOnTouchListener(new CityItemTouchListener(this, position));

            // 列表开头是已选的上级城市，按当前级别给这些行设置不同背景
            switch (WeShopSelectCityView.getLevel(cityView)) {
            case 1:
                if (position == 0) {
                    vi.setBackgroundResource(R.color.cityitem_parent);
                }
                else {
                    vi.setBackgroundResource(R.color.cityitem_normal);
                }
                break;
            case 2:
                if (position == 0) {
                    vi.setBackgroundResource(R.color.cityitem_parent);
                } else if (position == 1) {
                    vi.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(cityView).getString(R.color.cityitem_parent).replace("#ff", "#7f")));
                } else {
                    vi.setBackgroundResource(R.color.cityitem_normal);
                }
                break;
            default:
                vi.setBackgroundResource(R.color.cityitem_normal);
            }

            vi.setOnClickListener(new CityItemClickListener(this, position));
        }
        return vi;
    }
}
