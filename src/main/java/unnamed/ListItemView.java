/*
 * Row view that inflates the listitem layout and exposes its divider and title text view as public
 * fields, so callers set the text or hide the divider directly; the activity argument is not used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

public final class ListItemView extends LinearLayout {

	public View divider;
	public TextView titleView;
	
	public ListItemView(BaseActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.listitem, this);
		divider = findViewById(R.id.divider);
		titleView = findViewById(R.id.tv_title);
	}

}
