/*
 * Toggles location tracking for the map view reached through its click listener. The flag is
 * flipped first and its new value picks the branch. Turning on starts the client if needed,
 * configures it, requests a fix and enables the compass; turning off stops a running client and
 * disables the compass. Both branches swap the locate button's background.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListMapView;

final class MapLocateToggleTask
  implements Runnable
{
  private MapLocateToggleClickListener listener;

  MapLocateToggleTask(MapLocateToggleClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    // switches location tracking on or off
    CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));
    if (CListMapView.isLocating(this.listener.view))
    {
      if (!CListMapView.getLocationClient(this.listener.view).isStarted())
        CListMapView.getLocationClient(this.listener.view).start();
      CListMapView.configureLocation(this.listener.view);
      CListMapView.getLocationClient(this.listener.view).requestLocation();
      CListMapView.getLocationOverlay(this.listener.view).enableCompass();
      CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_locate_on);
    }
    else
    {
      if (CListMapView.getLocationClient(this.listener.view).isStarted())
        CListMapView.getLocationClient(this.listener.view).stop();
      CListMapView.getLocationOverlay(this.listener.view).disableCompass();
      CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.map_locate_off);
    }
  }
}
