/*
 * Tear-down hook for the map screen that stops the location client when one exists and then
 * destroys the shared map view.
 */
package unnamed;

import cn.zhui.client3769971.view.CListMapView;

public final class MapDestroyListener
  implements MapDestroyCallback
{
  private CListMapView view;

  public MapDestroyListener(CListMapView paramCListMapView)
  {
    this.view = paramCListMapView;
  }

  @Override
  public final void onDestroy()
  {
    if (CListMapView.getLocationClient(this.view) != null)
      CListMapView.getLocationClient(this.view).stop();
    CListMapView.getMapView().destroy();
  }
}
