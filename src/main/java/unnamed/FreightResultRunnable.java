/*
 * Applies a freight quote to the order cart view once FreightRunnable posts it through the view's
 * handler. On success it rewrites the label and description of each discount group whose type
 * matches a quote and refreshes the list. It then passes positive-mode prices to the view's
 * freight value and redraws the total. On failure it shows the server's message instead.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopOrderCartView;

final class FreightResultRunnable implements Runnable
{
    private FreightRunnable task;
    private FreightResponse result;

    FreightResultRunnable(FreightRunnable task, FreightResponse result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        if (result.status.success)
        {
            int i;
            int j;

            for (i = 0; i < this.task.owner.view.discountGroups.size(); i++)
            {
                // Only the first entry of each discount group is compared with the quotes.
                OrderCartDiscountInfo discountInfo =
                    this.task.owner.view.discountGroups.get(i).get(0);

                for (j = 0; j < result.items.size(); j++)
                {
                    if (discountInfo.type == ((FreightItem)result.items.get(j)).type)
                    {
                        // Modes -1 and 0 show the free-freight label, with the quote title as the
                        // description. Mode 1 shows the title with the formatted price. Any other
                        // mode leaves the entry as it was.
                        switch (((FreightItem)result.items.get(j)).quote.mode)
                        {
                        case -1:
                        case 0:
                            discountInfo.name = WeShopOrderCartView.getActivity(this.task.owner.view).getResources().getString(R.string.label_freightfree);
                            discountInfo.description = ((FreightItem)result.items.get(j)).quote.title;
                            break;
                        case 1:
                            discountInfo.name = ((FreightItem)result.items.get(j)).quote.title;
                            discountInfo.description = ((FreightItem)result.items.get(j)).quote.price.format();
                            break;
                        }
                    }
                }
            }
            WeShopOrderCartView.getAdapter(this.task.owner.view).notifyDataSetChanged();

            for (i = 0; i < result.items.size(); i++)
            {
                FreightQuote freightQuote = ((FreightItem)result.items.get(i)).quote;
                // Only quotes with a positive mode and a non-empty price value reach
                // updateFreight, so free quotes never have a price parsed.
                if ((freightQuote.mode > 0) && (freightQuote.price != null) && (freightQuote.price.value != null) && (!freightQuote.price.value.equals("")))
                    WeShopOrderCartView.updateFreight(this.task.owner.view, Double.parseDouble(freightQuote.price.value));
            }

            // The total is goods minus discount plus freight, shown to two decimals after the
            // total label; goods 100, discount 10 and freight 8 give 98.00.
            WeShopOrderCartView.getTotalView(this.task.owner.view).setText(WeShopOrderCartView.getTotalLabel(this.task.owner.view) + String.format("%.2f",
                Double.valueOf(WeShopOrderCartView.getGoodsTotal(this.task.owner.view) - WeShopOrderCartView.getDiscount(this.task.owner.view)
                + WeShopOrderCartView.getFreight(this.task.owner.view))));
        }
        else
        {
            WeShopOrderCartView.showMessage(this.task.owner.view,
                WeShopOrderCartView.getActivity(this.task.owner.view),
                this.result.status.message);
        }
    }
}
