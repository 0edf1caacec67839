/*
 * Save-state hook that hands the bundle straight to the static map view; its constructor ignores
 * the view argument.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3769971.view.CListMapView;

public final class MapSaveStateListener
  implements MapSaveCallback
{
  public MapSaveStateListener(CListMapView paramCListMapView)
  {
  }

  @Override
  public final void onSaveInstanceState(Bundle paramBundle)
  {
    CListMapView.getMapView().onSaveInstanceState(paramBundle);
  }
}
