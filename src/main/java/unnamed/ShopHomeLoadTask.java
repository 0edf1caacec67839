/*
 * Runs the shop home load of a WeShopShopHomeView on whatever thread executes this task, by
 * calling its static loadShopHome.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopShopHomeView;

/**
 * shop主页面加载任务
 */
public final class ShopHomeLoadTask
        implements Runnable {

    /**
     * 商店首页视图
     */
    private WeShopShopHomeView shopHomeView;
    
    /**
     * 构建新对象
     */
    public ShopHomeLoadTask(WeShopShopHomeView shopHome) {
    	this.shopHomeView = shopHome;
    }
    
    public final void run() {

    	WeShopShopHomeView.loadShopHome(shopHomeView);
    }
}
