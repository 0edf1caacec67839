/*
 * Keeps the map view; each click posts a new MapLocateToggleTask, built with this listener, to the
 * view's handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListMapView;

public final class MapLocateToggleClickListener
  implements View.OnClickListener
{
  final CListMapView view;

  public MapLocateToggleClickListener(CListMapView paramCListMapView)
  {
    this.view = paramCListMapView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Defers the toggle through the view's handler instead of running it inside the click.
    CListMapView.getHandler(this.view).post(new MapLocateToggleTask(this));
  }
}
