/*
 * Resume hook that forwards resume to the static map view; its constructor ignores the view
 * argument.
 */
package unnamed;

import cn.zhui.client3769971.view.CListMapView;

public final class MapResumeListener
  implements ActionCallback
{
  public MapResumeListener(CListMapView paramCListMapView)
  {
  }

  @Override
  public final void execute()
  {
    CListMapView.getMapView().onResume();
  }
}
