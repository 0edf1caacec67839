package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3769971.MapCardActivity;

final class DialClickListener implements View.OnClickListener {

	private MapCardRunnable parent;
	
	DialClickListener(MapCardRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCard(parent.activity).phone);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		parent.activity.startActivity(intent);
	}

}
