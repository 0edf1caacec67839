/*
 * Fills the map card screen from the activity's current card. It loads the avatar image at the
 * activity's image width and height, sets the title, company, department and phone texts, makes
 * the dial area open the dialer, and uses the card title as the header. It sets view contents, so
 * it must run on the UI thread after MapCardView has registered those views.
 */
package unnamed;

import cn.zhui.client3769971.MapCardActivity;

public final class MapCardRunnable implements Runnable {

	final MapCardActivity activity;
	
	public MapCardRunnable(MapCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// The same width and height are passed both to buildImageUrl and to loadImage, so the
		// requested image size matches the size it is shown at.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, MapCardActivity.getCard(activity).imageUrl, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity)), MapCardActivity.getAvatarView(activity), activity.defaultImage, MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);
		MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCard(activity).title);
		MapCardActivity.getCompanyView(activity).setText(MapCardActivity.getCard(activity).company);
		MapCardActivity.getDepartmentView(activity).setText(MapCardActivity.getCard(activity).department);
		MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCard(activity).phone);
		MapCardActivity.getDialLayout(activity).setOnClickListener(new DialClickListener(this));
		activity.setHeaderTitle(MapCardActivity.getCard(activity).title, null);
	}
	
}
