/*
 * Pauses the shared map view returned by CListMapView.getMapView; the constructor argument is
 * ignored.
 */
package unnamed;

import cn.zhui.client3769971.view.CListMapView;

public class MapViewPauseHelper {

	public MapViewPauseHelper(CListMapView mapView) {
		
	}
	
	public void pauseMap() {
		CListMapView.getMapView().onPause();
	}
	
}
