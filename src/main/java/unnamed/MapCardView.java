/*
 * Inflates the mapcard layout, registers its avatar, text and dial views with the activity through
 * static setters, and then calls loadCard. Registration comes first so that code filling the card,
 * such as MapCardRunnable, finds the views already set.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.MapCardActivity;
import cn.zhui.client3769971.R;

public final class MapCardView extends LinearLayout {

	public MapCardView(MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.mapcard, this);
		MapCardActivity.setAvatarView(activity, (ImageView) findViewById(R.id.mapcard_avator));
		MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.mapcard_title));
		MapCardActivity.setCompanyView(activity, (TextView) findViewById(R.id.mapcard_company));
		MapCardActivity.setDepartmentView(activity, (TextView) findViewById(R.id.mapcard_department));
		// The phone number is shown in the view whose id is mapcard_position.
		MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.mapcard_position));
		MapCardActivity.setDialLayout(activity, (RelativeLayout) findViewById(R.id.mapcard_dial));
		MapCardActivity.loadCard(activity);
	}
	
}
