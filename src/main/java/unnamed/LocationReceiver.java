/*
 * Location callback for the map. Each non-null fix is copied into the view's location data, with
 * the radius stored as accuracy, then pushed to the location overlay. The map is then refreshed
 * and animated to the fix; a null fix is ignored.
 */
package unnamed;

import cn.zhui.client3769971.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class LocationReceiver
  implements BDLocationListener
{
  private CListMapView view;

  public LocationReceiver(CListMapView paramCListMapView)
  {
    this.view = paramCListMapView;
  }

  @Override
  public final void onReceiveLocation(BDLocation paramBDLocation)
  {
    if (paramBDLocation != null)
    {
      CListMapView.getLocationData(this.view).latitude = paramBDLocation.getLatitude();
      CListMapView.getLocationData(this.view).longitude = paramBDLocation.getLongitude();
      CListMapView.getLocationData(this.view).accuracy = paramBDLocation.getRadius();
      CListMapView.getLocationData(this.view).direction = paramBDLocation.getDerect();
      CListMapView.getLocationOverlay(this.view).setData(CListMapView.getLocationData(this.view));
      CListMapView.getMapView().refresh();
      // GeoPoint takes integer microdegrees, so 31.2304 becomes 31230400; animateTo also receives
      // a message with what 1 from the view's handler.
      CListMapView.getMapController(this.view)
        .animateTo(new GeoPoint((int)(CListMapView.getLocationData(this.view).latitude * 1000000.0D),
        (int)(CListMapView.getLocationData(this.view).longitude * 1000000.0D)), CListMapView.getHandler(this.view).obtainMessage(1));
    }
  }

  /**
   * POI results are ignored.
   */
  @Override
  public final void onReceivePoi(BDLocation paramBDLocation)
  {
  }
}
