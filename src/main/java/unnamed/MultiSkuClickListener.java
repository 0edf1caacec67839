/*
 * Handles taps on the detail page's first-spec option views. Tapping a checked option clears the
 * first-spec choice and the SKU id and re-enables every second-spec option. Tapping an unchecked
 * option checks it alone and records its index. Once a full combination is chosen, the stock text,
 * quantity cap, unit price, total and SKU id come from the matching entry in goods.skus. With no
 * first spec chosen, they fall back to the goods-level price and SKU id -1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.MyBorderTextView;
import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class MultiSkuClickListener implements android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public MultiSkuClickListener(WeShopDetailPageView weshopdetailpageview) {
		super();
		view = weshopdetailpageview;
	}

	public final void onClick(View view1) {
		// The listener must be attached only to MyBorderTextView options; any other view fails
		// this cast.
		MyBorderTextView myborderTextView = (MyBorderTextView) view1;
		if(myborderTextView.isCheckedState()) {
			myborderTextView.setChecked(false);
			WeShopDetailPageView.setFirstSpecIndex(view, -1);
			// Until a combination is chosen again, -1 is what AddToCartRunnable sends as SkuId.
			WeShopDetailPageView.setSkuId(view, -1L);
			WeShopDetailPageView.getStockText(view).setText("");
			myborderTextView.invalidate();
			// Second-spec options disabled for the old first spec become selectable again, because
			// no first spec restricts them now.
			if(WeShopDetailPageView.getDetail(view).goods.hasSecondSpec) {
				MyBorderTextView amyborderTextView[] = WeShopDetailPageView.getSecondSpecViews(view);
				int i = amyborderTextView.length;
				for(int j = 0; j < i; j++) {
					MyBorderTextView myborderTextView2 = amyborderTextView[j];
					myborderTextView2.setEnabled(true);
				}

			}
		} else {
			// Each first-spec view except the tapped one is unchecked, so at most one stays
			// checked.
			for(int i = 0; i < WeShopDetailPageView.getFirstSpecViews(view).length; i++)
				if(view1 != WeShopDetailPageView.getFirstSpecViews(view)[i]) {
					WeShopDetailPageView.getFirstSpecViews(view)[i].setChecked(false);
					WeShopDetailPageView.getFirstSpecViews(view)[i].invalidate();
				} else {
					WeShopDetailPageView.getFirstSpecViews(view)[i].setChecked(true);
					WeShopDetailPageView.setFirstSpecIndex(view, i);
					WeShopDetailPageView.getFirstSpecViews(view)[i].invalidate();
				}

		}
		if(WeShopDetailPageView.getFirstSpecIndex(view) != -1) {
			if(WeShopDetailPageView.getDetail(view).goods.hasSecondSpec)
				WeShopDetailPageView.updateSecondSpecStates(view);
			// Stock and prices are resolved only when the combination is complete: either a second
			// spec is chosen or the goods have none.
			if(WeShopDetailPageView.getSecondSpecIndex(view) != -1 || !WeShopDetailPageView.getDetail(view).goods.hasSecondSpec) {
				// skus are stored row by row: first spec index * second spec count + second spec index
				SkuItem askuitem[] = WeShopDetailPageView.getDetail(view).goods.skus;
				// Example: with 3 second specs, first index 2 and second index 1 give 2*3+1 = 7;
				// without a second spec, the index is the first-spec index itself.
				int i = WeShopDetailPageView.getFirstSpecIndex(view) * (!WeShopDetailPageView.getDetail(view).goods.hasSecondSpec ? 1 : WeShopDetailPageView.getDetail(view).goods.secondSpecs.size());
				int j = i + (!WeShopDetailPageView.getDetail(view).goods.hasSecondSpec ? 0 : WeShopDetailPageView.getSecondSpecIndex(view));
				SkuItem skuitem = askuitem[j];
				int k = skuitem.stock;
				// Every '#' in detail_stock is replaced by the stock count, and the same count
				// caps the quantity picker.
				WeShopDetailPageView.getStockText(view).setText(WeShopDetailPageView.getActivity(view).getString(R.string.detail_stock).replace("#", String.valueOf(k)));
				WeShopDetailPageView.getQuantityView(view).setMax(k);
				SkuItem askuitem1[] = WeShopDetailPageView.getDetail(view).goods.skus;
				int l = WeShopDetailPageView.getFirstSpecIndex(view) * (!WeShopDetailPageView.getDetail(view).goods.hasSecondSpec ? 1 : WeShopDetailPageView.getDetail(view).goods.secondSpecs.size());
				int i1 = l + (!WeShopDetailPageView.getDetail(view).goods.hasSecondSpec ? 0 : WeShopDetailPageView.getSecondSpecIndex(view));
				SkuItem skuitem1 = askuitem1[i1];
				// The SKU price is a string; text that Double.parseDouble cannot read throws
				// NumberFormatException out of onClick.
				WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(skuitem1.price));
				// Total is the unit price times the current quantity, shown after the currency
				// symbol with two decimals, e.g. 12.5 × 3 shows 37.50.
				WeShopDetailPageView.getTotalPriceText(view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(view).goods.price.symbol).append((String.format("%.2f", Double.valueOf(WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue())))).toString());
				SkuItem askuitem2[] = WeShopDetailPageView.getDetail(view).goods.skus;
				int j1 = WeShopDetailPageView.getFirstSpecIndex(view) * (!WeShopDetailPageView.getDetail(view).goods.hasSecondSpec ? 1 : WeShopDetailPageView.getDetail(view).goods.secondSpecs.size());
				int k1 = j1 + (!WeShopDetailPageView.getDetail(view).goods.hasSecondSpec ? 0 : WeShopDetailPageView.getSecondSpecIndex(view));
				SkuItem skuitem2 = askuitem2[k1];
				// The sku index is computed three times here; any change to how skus is laid out
				// must be applied to all three.
				WeShopDetailPageView.setSkuId(view, skuitem2.id);
			}
		} else {
			// With no first spec chosen, the goods-level price applies again and the SKU id is
			// cleared.
			WeShopDetailPageView.getQuantityView(view).setMax(99999);
			WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getDetail(view).goods.price.value));
			WeShopDetailPageView.getTotalPriceText(view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(view).goods.price.symbol).append((String.format("%.2f", Double.valueOf(WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue())))).toString());
			WeShopDetailPageView.setSkuId(view, -1L);
		}
	}

}
