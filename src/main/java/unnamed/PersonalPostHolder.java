/*
 * A plain field holder with no logic. Every field stays null until code in the same package
 * assigns it, which the package-private access allows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.component.LayoutImageView;
import cn.zhui.client3769971.component.RoundImageView;
import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * View holder for the personal-center header. The caller assigns every field, and the constructor
 * argument is not stored.
 */
public final class PersonalPostHolder
{
	RoundImageView avatar;
	TextView nameView;
	LayoutImageView picturesView;
	TextView nicknameView;
	TextView subtitleView;
	TextView contentView;
	LinearLayout container;
	View divider;
	ImageView badgeIcon;

	PersonalPostHolder(WeShopPersonalCenterView weShopPersonalCenterView)
	{
	}
}
