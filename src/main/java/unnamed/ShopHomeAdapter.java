/*
 * Binds the shop home product grid. Each ShopHomeRow holds a left DynamicImageInfo and an optional
 * right one, and getView fills the two halves of one row layout from them. Each image and its box
 * get a height derived from the screen width that WeShopShopHomeView reports. The first image of
 * each product is loaded through the activity's image loader, and tapping a half hands that
 * product to ShopHomeGoodsClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * 商店首页商品列表的适配器，每行显示两件商品
 */
public final class ShopHomeAdapter extends BaseAdapter {
    
    /**
     * Activity used for dp conversion, the image loader and the click listeners.
     */
    BaseActivity activity;
    private WeShopShopHomeView shopHomeView;

    public ShopHomeAdapter(WeShopShopHomeView shopHome, BaseActivity activity, ArrayList row) {
        this.shopHomeView = shopHome;
        this.activity = activity;
        // This assignment wins over the field initializer below, because instance initializers run
        // before the constructor body wherever they are declared.
        this.items = row;
        inflater = LayoutInflater.from(activity);
    }
    /**
     * 每行信息
     */
    private ArrayList items = new ArrayList();

    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;

    public final void setItems(ArrayList row) {
        // Only the reference changes; getCount and getView read the new list from their next call
        // on.
        items = row;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopHomeViewHolder holder;
        // 每行数据
        DynamicImageInfo first = ((ShopHomeRow)items.get(position)).first;
        DynamicImageInfo second = ((ShopHomeRow)items.get(position)).second;
        View vi = convertView;
        // Only a null convertView is inflated; otherwise the tag is taken to be the
        // ShopHomeViewHolder set here.
        if (convertView == null) {
            holder = new ShopHomeViewHolder(shopHomeView);
            vi = (View)inflater.inflate(R.layout.shophome_row_item, null);
            holder.leftContainer = (LinearLayout)vi.findViewById(R.id.shophome_left_box);
            holder.leftImage = (ImageView)vi.findViewById(R.id.shophome_left_image);
            holder.leftTitle = (TextView)vi.findViewById(R.id.shophome_left_title);
            holder.leftPrice = (TextView)vi.findViewById(R.id.shophome_left_price);
            holder.leftImageBox = (RelativeLayout)vi.findViewById(R.id.shop_home_item_left);
            holder.rightImageBox = (RelativeLayout)vi.findViewById(R.id.shop_home_item_right);
            holder.rightContainer = (LinearLayout)vi.findViewById(R.id.shophome_right_box);
            holder.rightImage = (ImageView)vi.findViewById(R.id.shophome_right_image);
            holder.rightTitle = (TextView)vi.findViewById(R.id.shophome_right_title);
            holder.rightPrice = (TextView)vi.findViewById(R.id.shophome_right_price);
            vi.setTag(holder);
        } else {
            holder = (ShopHomeViewHolder)vi.getTag();
        }
        // End 每行数据
        if (first == null) {
            vi = null;
        } else {
            // 左边信息
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)holder.leftImageBox.getLayoutParams();
            // The box and image height is half of the screen width minus 30dp. For a 1080 px
            // screen where 30dp is 90 px, that is (1080 - 90) / 2 = 495 px.
            lp1.height = (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 30.0F)) / 2;
            lp2.height = (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 30.0F)) / 2;
            holder.leftImageBox.setLayoutParams(lp2);
            holder.leftImage.setLayoutParams(lp1);
            // The load size uses 15dp instead. With 15dp at 45 px, integer division gives (1080 -
            // 45) / 2 = 517 px, the value passed for the URL width and both target sizes. Only
            // images.get(0) is read, so each product needs at least one image.
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity,
                    (String)((DynamicImageInfo)first).images.get(0),
                    (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 15.0F)) / 2),
                    holder.leftImage,
                    (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 15.0F)) / 2,
                    (WeShopShopHomeView.getScreenWidth(shopHomeView) - DeviceUtil.dipToPx(activity, 15.0F)) / 2, null, 0);
            holder.leftTitle.setText(((DynamicImageInfo)first).title);
            holder.leftPrice.setText(((DynamicImageInfo)first).price.getText());
            holder.leftContainer.setOnClickListener(new ShopHomeGoodsClickListener(this, first));
            // End 左边信息
            if (second == null) {
                // INVISIBLE, unlike GONE, keeps the right half's space in the layout.
                holder.rightContainer.setVisibility(View.INVISIBLE);
            } else {
                // Set back to visible because a recycled row may have had its right half hidden.
                holder.rightContainer.setVisibility(View.VISIBLE);
                // 右边信息
                RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
                LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams)holder.rightImageBox.getLayoutParams();
                // Uses the same sizes as the left half, so both halves of a row match.
                lp3.height = (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 30.0F)) / 2;
                lp4.height = (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 30.0F)) / 2;
                holder.rightImageBox.setLayoutParams(lp4);
                holder.rightImage.setLayoutParams(lp3);
                activity.imageLoader.loadImage(activity,
                        ApiClient.buildImageUrl(activity,
                                (String)second.images.get(0),
                                (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 15.0F)) / 2),
                                holder.rightImage,
                                (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 15.0F)) / 2,
                                (WeShopShopHomeView.getScreenWidth(shopHomeView)-DeviceUtil.dipToPx(activity, 15.0F)) / 2,
                                null, 0);
                holder.rightTitle.setText(second.title);
                holder.rightPrice.setText(second.price.getText());
                holder.rightContainer.setOnClickListener(new ShopHomeGoodsClickListener(this, second));
                // End 右边信息
            }
        }
        
        return vi;
    }
}
