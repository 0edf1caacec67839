/*
 * Marker layer for map records. The constructor turns each record with both coordinates into a
 * GeoPoint and an OverlayItem, kept in the view's overlay item list. Tapping a marker moves the
 * shared popup to it and shows the record's title. Tapping the same marker again runs the record's
 * default action, or its first action when none is marked default. A tap anywhere on the map hides
 * the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3769971.MapCardActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MarkerOverlay extends ItemizedOverlay
{
  private ArrayList items;
  private TextView titleView;
  /**
   * Sized for every record; entries for records without coordinates stay null.
   */
  private GeoPoint[] points;
  private CListMapView view;

  public MarkerOverlay(CListMapView paramCListMapView, Drawable paramDrawable, ArrayList paramArrayList, MapView paramMapView)
  {
    super(paramDrawable, paramMapView);
    this.view = paramCListMapView;
    // Only the records that get a marker are kept, so a marker's index is its record's index.
    this.items = new ArrayList();
    this.points = new GeoPoint[paramArrayList.size()];
    for (int k = 0; k < this.points.length; k++)
    {
      // only records with both coordinates get a marker
      if ((!((StreamRecord)paramArrayList.get(k)).detail.location.latitude.equals("")) && (!((StreamRecord)paramArrayList.get(k)).detail.location.longitude.equals("")))
      {
        // Coordinates become integer microdegrees, so 22.5431 becomes 22543100.
        this.points[k] = new GeoPoint((int)(Double.parseDouble(((StreamRecord)paramArrayList.get(k)).detail.location.latitude) * 1000000.0D),
          (int)(Double.parseDouble(((StreamRecord)paramArrayList.get(k)).detail.location.longitude) * 1000000.0D));
        this.items.add(paramArrayList.get(k));
        CListMapView.getOverlayItems(paramCListMapView).add(new OverlayItem(this.points[k], "", ""));
      }
    }
  }

  @Override
  protected final boolean onTap(int paramInt)
  {
    // a second tap on the selected marker runs its action, a first tap shows the popup
    if (CListMapView.getSelectedIndex(this.view) == paramInt)
    {
      StreamRecord localStreamRecord = (StreamRecord)this.items.get(CListMapView.getSelectedIndex(this.view));
      if ((localStreamRecord.actions != null) && (localStreamRecord.actions.size() > 0))
      {
        // Starts with the first action and switches to the first one flagged isDefault, if any.
        ActionItem localActionItem1 = (ActionItem)localStreamRecord.actions.get(0);
        for (int i = 0; i < localStreamRecord.actions.size(); i++)
        {
          if (((ActionItem)localStreamRecord.actions.get(i)).isDefault)
          {
            localActionItem1 = (ActionItem)localStreamRecord.actions.get(i);
            break;
          }
        }
        if (localActionItem1 != null)
        {
          // For example, a first tap on marker 3 sets the index to 3, the second tap lands here
          // and resets it to -1, so a third tap shows the popup again.
          CListMapView.setSelectedIndex(this.view, -1);
          // Type 16 opens MapCardActivity with the record's location under "mapitem" and isExtends
          // true instead of going through ActionHelper.
          if (localActionItem1.type == 16)
          {
            Intent localIntent = new Intent(CListMapView.getActivity(this.view), MapCardActivity.class);
            localIntent.putExtra("isExtends", true);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle localBundle = new Bundle();
            localBundle.putSerializable("mapitem", localStreamRecord.detail.location);
            localIntent.putExtras(localBundle);
            CListMapView.getActivity(this.view).startActivity(localIntent);
            return true;
          }
          ActionHelper.startAction(CListMapView.getActivity(this.view), localActionItem1, null);
        }
        // A record with no actions does nothing on the second tap and stays selected.
        return true;
      }
    }
    else
    {
      // The popup is anchored at the tapped marker's point, and its title comes from the record at
      // the same index in items.
      GeoPoint localGeoPoint1 = ((OverlayItem)CListMapView.getOverlayItems(this.view).get(paramInt)).getPoint();
      CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, localGeoPoint1, 1));
      CListMapView.getPopupView().setVisibility(View.VISIBLE);
      this.titleView = CListMapView.getPopupView().findViewById(R.id.row_title);
      this.titleView.setText(((StreamRecord)this.items.get(paramInt)).detail.location.title);
      CListMapView.setSelectedIndex(this.view, paramInt);
    }
    return true;
  }

  @Override
  public final boolean onTap(GeoPoint paramGeoPoint, MapView paramMapView)
  {
    // The popup is hidden before the base overlay handles the tap; the selected index is left as
    // it was.
    CListMapView.getPopupView().setVisibility(View.GONE);
    return super.onTap(paramGeoPoint, paramMapView);
  }
}
