/*
 * View holder for a two-cell grid row; each cell has an icon, a title, a price and a row layout.
 * The constructor ignores its argument, and fields are assigned directly within the package.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

public final class PersonalCenterGridHolder
{
	ImageView firstIcon;
	TextView firstTitleView;
	TextView secondTitleView;
	LinearLayout firstRow;
	TextView firstPriceView;
	TextView secondPriceView;
	ImageView secondIcon;
	LinearLayout secondRow;

	PersonalCenterGridHolder(WeShopPersonalCenterView weShopPersonalCenterView)
	{
	}
}
