package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * View holder for personal-center grid rows. The constructor ignores its argument, and the caller
 * fills every field.
 */
public final class PersonalCenterGridHolder
{
	ImageView firstIcon;
	TextView titleView;
	TextView valueView;
	LinearLayout firstRow;
	TextView subtitleView;
	TextView badgeView;
	ImageView secondIcon;
	LinearLayout secondRow;

	PersonalCenterGridHolder(WeShopPersonalCenterView weShopPersonalCenterView)
	{
	}
}
