/*
 * Prepares the map for the view's loaded records. It centres the map at zoom 14 on the first
 * record and turns on clicks and zoom controls. Next it builds a MarkerOverlay from all records
 * and adds it to the map. Last, it adds a popup view that stays hidden until a marker is tapped.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapSetupTask
  implements Runnable
{
  private CListMapView view;

  public MapSetupTask(CListMapView paramCListMapView)
  {
    this.view = paramCListMapView;
  }

  @Override
  public final void run()
  {
    // centre on the first record
    GeoPoint localGeoPoint = new GeoPoint((int)(Double.parseDouble(((StreamRecord)CListMapView.getPageData(this.view).records.get(0)).detail.location.latitude) * 1000000.0D),
      (int)(Double.parseDouble(((StreamRecord)CListMapView.getPageData(this.view).records.get(0)).detail.location.longitude) * 1000000.0D));
    // The records list must be non-empty and the first record's coordinates parseable as doubles;
    // 39.9 degrees becomes 39900000 microdegrees.
    CListMapView.getMapController(this.view).setZoom(14);
    CListMapView.getMapController(this.view).setCenter(localGeoPoint);
    CListMapView.getMapController(this.view).enableClick(true);
    CListMapView.getMapView().setBuiltInZoomControls(true);
    Drawable localDrawable1 = this.view.getResources().getDrawable(R.drawable.map_marker);
    // The overlay draws markers at these bounds, here the drawable's intrinsic size.
    localDrawable1.setBounds(0, 0, localDrawable1.getIntrinsicWidth(), localDrawable1.getIntrinsicHeight());
    // The MarkerOverlay constructor fills the view's overlay item list, so it must run before
    // addItem hands that list to the overlay.
    CListMapView.setOverlay(this.view, new MarkerOverlay(this.view, localDrawable1, CListMapView.getPageData(this.view).records, CListMapView.getMapView()));
    CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.view));
    CListMapView.getOverlay(this.view).addItem(CListMapView.getOverlayItems(this.view));
    CListMapView.getMapView().refresh();
    CListMapView.setPopupView(CListMapView.getActivity(this.view).getLayoutInflater().inflate(R.layout.map_popup, null));
    // Added with a null point and then hidden; MarkerOverlay moves it to a tapped marker and shows
    // it.
    CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
    CListMapView.getPopupView().setVisibility(View.GONE);
  }
}
