/*
 * Restores saved instance state into the shared map view from CListMapView.getMapView, not into
 * the mapView argument, which is ignored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3769971.view.CListMapView;

public class MapViewStateRestorer {

	public MapViewStateRestorer(CListMapView mapView) {
		
	}
	
	public void restoreState(Bundle savedInstanceState) {
		CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
	}
	
}
