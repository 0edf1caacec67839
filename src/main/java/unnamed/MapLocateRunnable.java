/*
 * Toggles the map's my-location mode: turning it off disables the location layer and compass and
 * shows the off icon; turning it on enables both, shows the on icon, then either opens the system
 * location settings or, if a connected client has a last fix, animates the camera there. The
 * on/off flag kept in the map view decides which branch each tap takes.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {
	private MapLocateClickListener listener;
	
	MapLocateRunnable(MapLocateClickListener listener) {
	    this.listener = listener;
    }

    @Override
	public final void run() {
	    if (CListGMapView.isMyLocationOn(listener.mapView)) { // 如果需要关闭获取位置
	        CListGMapView.getGoogleMap(listener.mapView).setMyLocationEnabled(false);
	        CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_off);
	        CListGMapView.getGoogleMap(listener.mapView).getUiSettings().setCompassEnabled(false);
	        // The flag flips last, so the next tap takes the opposite branch.
	        CListGMapView.setMyLocationOn(listener.mapView, false);
	    } else { // 如果需要打开获取位置
	        CListGMapView.getGoogleMap(listener.mapView).setMyLocationEnabled(true);
	        CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_on);
	        CListGMapView.getGoogleMap(listener.mapView).getUiSettings().setCompassEnabled(true);
	        CListGMapView.setMyLocationOn(listener.mapView, true);

	        // 检测用户的网络定位是否已经打开
	        if (!CListGMapView.isLocationEnabled(listener.mapView)) {
	            // With location sources off, the settings screen opens and the camera stays put;
	            // the flag remains on, so the next tap turns the layer off.
	            listener.mapView.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	        } else if(CListGMapView.getLocationClient(listener.mapView) != null && CListGMapView.getLocationClient(listener.mapView).isConnected()
	                && CListGMapView.getLocationClient(listener.mapView).getLastLocation() != null) {
	            // Only with a connected location client that has a fix does the camera move to the
	            // last known fix, at zoom 14.
	            CListGMapView.getGoogleMap(listener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLatitude(),CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLongitude()), 14));
	        }

	    }
	}
}
