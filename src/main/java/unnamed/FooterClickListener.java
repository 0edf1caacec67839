/*
 * Keeps the category panel it belongs to and hides that panel on any tap of its view.
 */
package unnamed;

import android.view.View;

/** A tap on the shade below the category list closes the panel. */
final class FooterClickListener implements View.OnClickListener {
    private final ShopCategoryPanel panel;

    FooterClickListener(ShopCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.hide();
    }
}
