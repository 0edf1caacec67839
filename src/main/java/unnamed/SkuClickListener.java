/*
 * Handles taps on the detail page's second-spec option views, the counterpart of
 * MultiSkuClickListener. Tapping a checked option clears the second-spec index and re-enables
 * every first-spec option. Tapping an unchecked option checks it alone. With a second spec chosen,
 * first-spec options that have no SKU for it are disabled. When a first spec is also chosen, the
 * stock, quantity cap, unit price, total and SKU id come from that SKU. With no second spec
 * chosen, the goods-level price returns and the SKU id becomes -1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.MyBorderTextView;
import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class SkuClickListener implements android.view.View.OnClickListener {

	private WeShopDetailPageView view;

	public SkuClickListener(WeShopDetailPageView weshopdetailpageview) {
		super();
		view = weshopdetailpageview;
	}

	public final void onClick(View view1) {
		MyBorderTextView myborderTextView = (MyBorderTextView) view1;
		if(myborderTextView.isCheckedState()) {
			myborderTextView.setChecked(false);
			// The SKU id is not cleared here; the fallback branch below resets it to -1 because
			// the second-spec index is now -1.
			WeShopDetailPageView.setSecondSpecIndex(view, -1);
			WeShopDetailPageView.getStockText(view).setText("");
			myborderTextView.invalidate();
			// Every first-spec option becomes selectable again, because no second spec restricts
			// them now.
			MyBorderTextView amyborderTextView[] = WeShopDetailPageView.getFirstSpecViews(view);
			int i = amyborderTextView.length;
			for(int j = 0; j < i; j++) {
				MyBorderTextView myborderTextView2 = amyborderTextView[j];
				myborderTextView2.setEnabled(true);
			}

		} else {
			// Only the tapped view stays checked; the others are unchecked and redrawn.
			for(int i = 0; i < WeShopDetailPageView.getSecondSpecViews(view).length; i++)
				if(view1 != WeShopDetailPageView.getSecondSpecViews(view)[i]) {
					WeShopDetailPageView.getSecondSpecViews(view)[i].setChecked(false);
					WeShopDetailPageView.getSecondSpecViews(view)[i].invalidate();
				} else {
					WeShopDetailPageView.getSecondSpecViews(view)[i].setChecked(true);
					WeShopDetailPageView.setSecondSpecIndex(view, i);
					WeShopDetailPageView.getSecondSpecViews(view)[i].invalidate();
				}

		}
		if(WeShopDetailPageView.getSecondSpecIndex(view) != -1) {
			// disable first spec choices that have no sku for the chosen second spec
			for(int i = 0; i < WeShopDetailPageView.getDetail(view).goods.firstSpecs.size(); i++) {
				// This needs secondSpecs to be non-empty, and skus must have a slot for every
				// first/second pair, where a slot may be null.
				int j = i * WeShopDetailPageView.getDetail(view).goods.secondSpecs.size();
				int k = j + WeShopDetailPageView.getSecondSpecIndex(view);
				// A null slot marks a pair with no SKU. Example: with 4 second specs and second
				// index 1, first spec 2 checks skus[2*4+1] = skus[9].
				SkuItem skuitem = WeShopDetailPageView.getDetail(view).goods.skus[k];
				if(skuitem == null)
					WeShopDetailPageView.getFirstSpecViews(view)[i].setEnabled(false);
				else
					WeShopDetailPageView.getFirstSpecViews(view)[i].setEnabled(true);
			}

			// Stock, price and SKU id are resolved only when a first spec is chosen as well;
			// otherwise only the enabled states change.
			if(WeShopDetailPageView.getFirstSpecIndex(view) != -1) {
				SkuItem askuitem[] = WeShopDetailPageView.getDetail(view).goods.skus;
				int l = WeShopDetailPageView.getFirstSpecIndex(view) * WeShopDetailPageView.getDetail(view).goods.secondSpecs.size();
				int i1 = l + WeShopDetailPageView.getSecondSpecIndex(view);
				SkuItem skuitem1 = askuitem[i1];
				int j1 = skuitem1.stock;
				// Every '#' in detail_stock is replaced by the stock count, which also becomes the
				// quantity picker's maximum.
				WeShopDetailPageView.getStockText(view).setText(WeShopDetailPageView.getActivity(view).getString(R.string.detail_stock).replace("#", String.valueOf(j1)));
				WeShopDetailPageView.getQuantityView(view).setMax(j1);
				WeShopDetailPageView weshopdetailpageview = view;
				SkuItem askuitem1[] = WeShopDetailPageView.getDetail(view).goods.skus;
				int l1 = WeShopDetailPageView.getFirstSpecIndex(view) * WeShopDetailPageView.getDetail(view).goods.secondSpecs.size();
				int i2 = l1 + WeShopDetailPageView.getSecondSpecIndex(view);
				SkuItem skuitem2 = askuitem1[i2];
				String s = skuitem2.price;
				// A price string that is not a number makes parseDouble throw out of onClick.
				double d = Double.parseDouble(s);
				WeShopDetailPageView.setUnitPrice(weshopdetailpageview, d);
				// The total shown is the symbol plus unit price times quantity with two decimals,
				// e.g. 9.9 × 2 shows 19.80.
				WeShopDetailPageView.getTotalPriceText(view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(view).goods.price.symbol).append((String.format("%.2f", Double.valueOf(WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue())))).toString());
				WeShopDetailPageView weshopdetailpageview1 = view;
				SkuItem askuitem2[] = WeShopDetailPageView.getDetail(view).goods.skus;
				int k1 = WeShopDetailPageView.getFirstSpecIndex(view) * WeShopDetailPageView.getDetail(view).goods.secondSpecs.size();
				int j2 = k1 + WeShopDetailPageView.getSecondSpecIndex(view);
				SkuItem skuitem3 = askuitem2[j2];
				// The SKU id is an int widened to long for setSkuId.
				int k2 = skuitem3.id;
				long l2 = k2;
				WeShopDetailPageView.setSkuId(weshopdetailpageview1, l2);
			}
		} else {
			// With no second spec chosen, the goods-level price applies again and the SKU id is
			// cleared, even if a first spec is still checked.
			WeShopDetailPageView.getQuantityView(view).setMax(99999);
			String s1 = WeShopDetailPageView.getDetail(view).goods.price.value;
			double d1 = Double.parseDouble(s1);
			WeShopDetailPageView.setUnitPrice(view, d1);
			WeShopDetailPageView.getTotalPriceText(view).setText((new StringBuilder()).append(WeShopDetailPageView.getDetail(view).goods.price.symbol).append((String.format("%.2f", Double.valueOf(WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue())))).toString());
			WeShopDetailPageView.setSkuId(view, -1L);
		}
	}

}
