/*
 * Opens the picture album when an item in an adapter view is clicked: it starts AlbumActivity from
 * the detail page's activity with isExtends set to true and the detail's picture URLs passed as a
 * String array.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3769971.AlbumActivity;
import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class AlbumOpenListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView pageView;

    public AlbumOpenListener(WeShopDetailPageView weShopDetailPageView) {
        this.pageView = weShopDetailPageView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // The clicked position and id are not used, so the album always receives the whole list.
        intent.putExtra("piclist", WeShopDetailPageView.getDetail(this.pageView).picInfo.picUrls.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
    }
}
