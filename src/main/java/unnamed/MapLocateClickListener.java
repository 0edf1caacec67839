/*
 * Locate-button handler that posts the toggle work to the map view's handler instead of running it
 * inside the click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener {
	final CListGMapView mapView;
	
	public MapLocateClickListener(CListGMapView mapView) {
        this.mapView = mapView;
	}

    @Override
	public final void onClick(View v) {
		mapView.handler.post(new MapLocateRunnable(this));
	}
}
