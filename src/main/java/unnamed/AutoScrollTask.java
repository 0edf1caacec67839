package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Loops until its thread is interrupted, moving the gallery every 3 seconds and bouncing between
 * the first and last picture. It must run on its own thread.
 */
public final class AutoScrollTask implements Runnable {
    private WeShopDetailPageView pageView;

    public AutoScrollTask(WeShopDetailPageView weShopDetailPageView) {
        this.pageView = weShopDetailPageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // The page is gone: stop scrolling.
                return;
            }
            int selectedItemPosition = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
            WeShopDetailPageView.setUserScrolled(this.pageView, false);
            if (WeShopDetailPageView.isScrollingBack(this.pageView)) {
                WeShopDetailPageView.getGallery(this.pageView).showPrevious();
                // The position is read before the move. Direction flips at 0 going back, or at
                // size - 1 going forward.
                if (selectedItemPosition <= 0) {
                    WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
                }
            } else {
                WeShopDetailPageView.getGallery(this.pageView).showNext();
                if (selectedItemPosition >= WeShopDetailPageView.getDetail(this.pageView).picInfo.picUrls.size() - 1) {
                    WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
                }
            }
        }
    }
}
