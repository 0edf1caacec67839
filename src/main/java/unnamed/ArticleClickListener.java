/*
 * A click handler that keeps the adapter and row item it was made for, and on each tap passes the
 * adapter's context and that item to ModulePageLayout.openLink.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.component.ModulePageLayout;

/** A tap on an article row opens the article's link. */
final class ArticleClickListener implements View.OnClickListener {
    private ArticleListAdapter adapter;
    private ModuleItem item;

    ArticleClickListener(ArticleListAdapter adapter, ModuleItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ModulePageLayout.openLink(adapter.context, item);
    }
}
