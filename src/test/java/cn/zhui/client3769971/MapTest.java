/*
 * Opens the map screens reached from the home rows "网点地图" and its Google variant. It checks that
 * records become markers, that a first tap shows a record's popup or info window, that a second
 * tap on the same marker opens its action or a map card, and that the locate button toggles
 * following the device location. The helpers go through CityPickerTest.openFromHome and read the
 * view's internals through static accessors of CListMapView and CListGMapView. Location fixes are
 * fed in through the shadow LocationManager before the locate button is pressed.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zhui.client3769971.view.CListGMapView;
import cn.zhui.client3769971.view.CListMapView;
import unnamed.ActionItem;
import unnamed.MarkerOverlay;

@RunWith(RobolectricTestRunner.class)
public class MapTest extends ServerTest {
    /**
     * Returns the list map view only once its marker overlay exists, because the overlay is built
     * after the records load.
     */
    private static CListMapView openMap() throws Exception {
        BaseActivity activity = CityPickerTest.openFromHome("网点地图");
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        CListMapView view = (CListMapView) container.getChildAt(0);
        waitFor(() -> CListMapView.getOverlay(view) != null);
        return view;
    }

    /** Taps the map where the marker at this index stands. */
    private static void tapMarker(CListMapView view, int index) {
        GeoPoint point = ((OverlayItem) CListMapView.getOverlayItems(view).get(index)).getPoint();
        CListMapView.getOverlay(view).onTap(point, CListMapView.getMapView());
    }

    @Test
    public void recordsAreMarkersWhoseSecondTapOpensTheirAction() throws Exception {
        CListMapView view = openMap();
        MapView map = CListMapView.getMapView();
        // Three records give three overlay items. The map centre is in microdegrees, so 23135000
        // is latitude 23.135.
        assertEquals(3, CListMapView.getOverlayItems(view).size());
        assertEquals(23135000, map.getMapCenter().getLatitudeE6());
        assertTrue(map.getOverlays().contains(CListMapView.getOverlay(view)));

        // The first tap on a marker shows the popup with that record's title, placed at the
        // marker's point (23140000, that is 23.14 degrees). A second tap on the same marker opens
        // the record's action.
        tapMarker(view, 1);
        View popup = CListMapView.getPopupView();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("分店", ((TextView) popup.findViewById(R.id.row_title)).getText().toString());
        assertEquals(23140000, ((MapView.LayoutParams) popup.getLayoutParams()).point.getLatitudeE6());
        tapMarker(view, 1);
        BaseActivity activity = CListMapView.getActivity(view);
        assertEquals("优惠活动", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);

        // A tap away from every marker, here at 0,0, hides the popup.
        CListMapView.getOverlay(view).onTap(new GeoPoint(0, 0), map);
        assertEquals(View.GONE, popup.getVisibility());

        // The first record's second tap starts MapCardActivity instead. The card fills its title,
        // company, department and phone fields from the record and uses the title as the screen
        // title.
        tapMarker(view, 0);
        tapMarker(view, 0);
        Intent card = opened(activity);
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
        MapCardActivity cardActivity = Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
        waitFor(() -> "总店".equals(((TextView) cardActivity.findViewById(R.id.mapcard_title)).getText().toString()));
        assertEquals("掌上商城", ((TextView) cardActivity.findViewById(R.id.mapcard_company)).getText().toString());
        assertEquals("客户服务部", ((TextView) cardActivity.findViewById(R.id.mapcard_department)).getText().toString());
        assertEquals("020-88001000", ((TextView) cardActivity.findViewById(R.id.mapcard_position)).getText().toString());
        assertEquals("总店", cardActivity.getTitle().toString());
        // The dial button starts ACTION_DIAL with a tel: URI built from the phone number shown on
        // the card.
        cardActivity.findViewById(R.id.mapcard_dial).performClick();
        Intent dial = shadowOf(cardActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88001000", dial.getDataString());
    }

    @Test
    public void myLocationToggleCentresOnTheDeviceFix() throws Exception {
        CListMapView view = openMap();
        LocationManager manager = (LocationManager) CListMapView.getActivity(view).getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated before locating starts, so the first press can centre on it at
        // once. 23.2 and 113.4 degrees become 23200000 and 113400000 microdegrees, and the
        // accuracy of 30 passes through to the location overlay.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.2);
        fix.setLongitude(113.4);
        fix.setAccuracy(30);
        shadowOf(manager).simulateLocation(fix);

        View button = CListMapView.getActivity(view).findViewById(R.id.map_locate);
        button.performClick();
        waitFor(() -> CListMapView.getMapView().getMapCenter().getLatitudeE6() == 23200000);
        assertEquals(113400000, CListMapView.getMapView().getMapCenter().getLongitudeE6());
        assertEquals(30f, CListMapView.getLocationOverlay(view).getMyLocation().accuracy, 0);
        assertTrue(CListMapView.getLocationClient(view).isStarted());
        assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());

        // The second press turns locating off again, stopping the location client and the compass.
        button.performClick();
        waitFor(() -> !CListMapView.isLocating(view));
        assertFalse(CListMapView.getLocationClient(view).isStarted());
        assertFalse(CListMapView.getLocationOverlay(view).isCompassEnable());
    }

    @Test
    public void googleMapMarkersAndMyLocationDoTheSame() throws Exception {
        BaseActivity activity = CityPickerTest.openFromHome("网点地图 (Google)");
        CListGMapView view = (CListGMapView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        GoogleMap map = CListGMapView.getGoogleMap(view);
        // Markers appear after the records load and keep record order, so index 1 is the branch
        // titled "分店".
        waitFor(() -> map.getMarkers().size() == 3);
        Marker branch = map.getMarkers().get(1);
        assertEquals("分店", branch.getTitle());
        // As on the other map, a click shows the info window and a map click hides it. Two clicks
        // in a row on the same marker open its action, and the first marker's second click opens a
        // map card.
        map.clickMarker(branch);
        assertTrue(branch.isInfoWindowShown());
        map.clickMap(new LatLng(0, 0));
        assertFalse(branch.isInfoWindowShown());
        map.clickMarker(branch);
        map.clickMarker(branch);
        assertEquals("优惠活动", ((ActionItem) opened(activity).getSerializableExtra("ActionItem")).title);
        map.clickMarker(map.getMarkers().get(0));
        map.clickMarker(map.getMarkers().get(0));
        assertEquals(MapCardActivity.class.getName(), opened(activity).getComponent().getClassName());

        // Without a fix yet, locating turns on and the camera stays.
        View button = activity.findViewById(R.id.map_locate);
        button.performClick();
        waitFor(map::isMyLocationEnabled);
        button.performClick();
        waitFor(() -> !map.isMyLocationEnabled());

        // With a network fix stamped with the current time, pressing locate moves the camera to
        // the fix at zoom 14 and turns on the my-location layer. The next press turns that layer
        // and the compass off.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(23.2);
        fix.setLongitude(113.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        button.performClick();
        waitFor(() -> map.getCameraTarget().latitude == 23.2);
        assertTrue(map.isMyLocationEnabled());
        assertEquals(14f, map.getCameraZoom(), 0);
        button.performClick();
        waitFor(() -> !map.isMyLocationEnabled());
        assertFalse(map.getUiSettings().isCompassEnabled());
    }
}
