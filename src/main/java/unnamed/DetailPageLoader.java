package unnamed;

import android.os.Build;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Starts the detail-info and cart-count loading tasks for a detail page when the callback fires.
 */
public final class DetailPageLoader implements ActionCallback {
    private WeShopDetailPageView pageView;
    private ItemDetail request;

    public DetailPageLoader(WeShopDetailPageView weShopDetailPageView, ItemDetail itemDetail) {
        this.pageView = weShopDetailPageView;
        this.request = itemDetail;
    }

    @Override // unnamed.ActionCallback
    public final void execute() {
        // The info task runs only when the page has a detail-info target and the request settings
        // enable it.
        if (WeShopDetailPageView.getDetailInfo(this.pageView) != null && this.request.settings.showDetailInfo) {
            WeShopDetailPageView.setDetailInfoTask(this.pageView, new DetailInfoTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getDetailInfo(this.pageView), null, this.request.id));
            // From API 11 on, each task gets its own new pool with 3 core threads, so the tasks
            // run in parallel; each pool is shut down once its task is handed over. Older
            // platforms use plain execute.
            if (Build.VERSION.SDK_INT >= 11) {
                ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                WeShopDetailPageView.getDetailInfoTask(this.pageView).executeOnExecutor(pool, new Void[0]);
                pool.shutdown();
            } else {
                WeShopDetailPageView.getDetailInfoTask(this.pageView).execute(new Void[0]);
            }
        }
        // Extra info loads unless the application-wide skip flag is set.
        if (!MyApplication.skipExtraInfo) {
            WeShopDetailPageView.setCartCountTask(this.pageView, new CartCountTask(WeShopDetailPageView.getActivity(this.pageView)));
            if (Build.VERSION.SDK_INT >= 11) {
                ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                WeShopDetailPageView.getCartCountTask(this.pageView).executeOnExecutor(pool, new Void[0]);
                pool.shutdown();
            } else {
                WeShopDetailPageView.getCartCountTask(this.pageView).execute(new Void[0]);
            }
        }
    }
}
