/*
 * Deletes one chosen picture from the evaluation grid and refreshes it, switching back to the
 * empty-picture view when the grid holds one item or fewer.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopEvaluationView;

/** Removes a picture from the evaluation; with none left the placeholder shows again. */
final class DeletePhotoClickListener implements View.OnClickListener {
    private final WeShopEvaluationAdapter adapter;
    private final int index;

    DeletePhotoClickListener(WeShopEvaluationAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        adapter.getItems().remove(index);
        adapter.notifyDataSetChanged();
        // The count is read after the removal and refresh; for example, two items before a delete
        // leave one, which brings the placeholder back and hides the grid.
        if (adapter.getCount() <= 1) {
            WeShopEvaluationView.getEmptyPicView(adapter.view).setVisibility(View.VISIBLE);
            WeShopEvaluationView.getPicGrid(adapter.view).setVisibility(View.GONE);
        }
    }
}
