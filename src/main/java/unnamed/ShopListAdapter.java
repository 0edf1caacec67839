/*
 * Builds the rows of the nearby-shop list from the shared shop list, through BaseItemAdapter's
 * createItemView hook. Each row shows an image loaded at 70 by 70, the name, the opening hours
 * with a fallback text, the address and a discount badge. Rows are reused through a ShopViewHolder
 * kept in the view's tag, so findViewById runs only when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListAdapter extends BaseItemAdapter {
    private WeShopAroundView aroundView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList shops;

    @Override
    public final Object getItem(int paramInt) {
        return this.shops.get(paramInt);
    }

    ShopListAdapter(WeShopAroundView paramWeShopAroundView, BaseActivity paramBaseActivity, ImageLoader paramImageLoader, ArrayList paramArrayList, ListView paramListView) {
        super(paramBaseActivity, paramImageLoader, paramArrayList);
        this.aroundView = paramWeShopAroundView;
        this.shops = new ArrayList();
        this.activity = paramBaseActivity;
        // The adapter shares the view's shop list, so shops the loader appends appear once the
        // updater calls notifyDataSetChanged.
        this.shops = paramArrayList;

        this.inflater = (LayoutInflater) paramBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // Counts the shared list, so the count follows the loader's appends and the clears done
        // before a new search.
        return this.shops.size();
    }

    @Override
    public final long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    protected final View createItemView(int paramInt, View paramView,
            ViewGroup paramViewGroup) {
        ShopViewHolder localViewHolder;
        if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof ShopViewHolder))) {
            paramView = this.inflater.inflate(
                R.layout.around_shop_row, null);

            localViewHolder = new ShopViewHolder(aroundView);
            localViewHolder.shopImage = paramView.findViewById(R.id.shop_image);
            localViewHolder.discountText = paramView.findViewById(R.id.discount_text);
            localViewHolder.nameText = paramView.findViewById(R.id.shop_name);
            localViewHolder.hoursText = paramView.findViewById(R.id.shop_hours);
            localViewHolder.addressText = paramView.findViewById(R.id.shop_address);
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ShopViewHolder) paramView.getTag();
        }
        // A null entry leaves the whole reused row showing its previous shop.
        ShopInfo localShopInfo = (ShopInfo) this.shops.get(paramInt);
        if (localShopInfo != null) {
            // An empty image URL skips the load, so a reused row keeps the image it showed before.
            if (!localShopInfo.imageUrl.equals("")) {
                this.activity.imageLoader.loadImage(activity,
                	localShopInfo.imageUrl, localViewHolder.shopImage, 70, 70, "", 0);
            }
            // An empty name or address likewise leaves the row's earlier text in place.
            if (!localShopInfo.name.equals("")) {
                localViewHolder.nameText.setText(localShopInfo.name);
            }
            // Hours are set in both branches, with the fallback text when empty, so a reused row
            // never keeps another shop's hours.
            if (!localShopInfo.openHours.equals("")) {
                localViewHolder.hoursText.setText("营业时间: "
                    + localShopInfo.openHours);
            } else {
                localViewHolder.hoursText.setText("营业时间: 暂无");
            }
            if (!localShopInfo.address.equals("")) {
                localViewHolder.addressText.setText(localShopInfo.address);
            }

            // Type 1 shows the 折 badge in its colour. Every other type hides the badge with
            // INVISIBLE, so it still takes its space.
            switch (localShopInfo.discountType) {
            case 1:
                localViewHolder.discountText.setText("折");
                localViewHolder.discountText.setVisibility(View.VISIBLE);
                localViewHolder.discountText.setBackgroundColor(this.aroundView
                    .getResources().getColor(R.color.bannerflash));
                break;
            default:
                localViewHolder.discountText.setVisibility(View.INVISIBLE);
                break;
            }
        }
        return paramView;
    }
}
