/*
 * Shows a list's records as markers on a Google map. The first page loads on a background thread,
 * and the drawing is posted back to the main looper. Markers map to their records, so a tap can
 * find its record. The selected field makes a marker tap a two-step gesture: the first tap shows
 * the info window, the second opens the record's action, and a tap on bare map cancels it. The
 * locate button's listener and other outside code reach the location client, the my-location flag
 * and the map only through the static accessors at the end.
 */
package cn.zhui.client3769971.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.MapCardActivity;
import cn.zhui.client3769971.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.InnerItem;
import unnamed.MapItem;
import unnamed.MapLocateClickListener;
import unnamed.PageData;
import unnamed.StreamRecord;

/**
 * A list's records as markers on the Google map: the first tap on a marker shows its title, the
 * second opens its record's action (type 16: the map card). A button toggles "my location".
 */
public class CListGMapView extends RelativeLayout {
    /**
     * Bound to the main looper, so work posted from the loading thread runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final GoogleMap googleMap;
    private final LocationClient locationClient;
    private final Button locateButton;
    /**
     * Filled only by show, and every marker on the map is added there, so a marker click always
     * finds its record.
     */
    private final Map<Marker, StreamRecord> records = new HashMap<Marker, StreamRecord>();
    /**
     * The marker whose info window is open, or null when none is; a second tap on this same marker
     * opens its record.
     */
    private Marker selected;
    private boolean myLocationOn;

    public CListGMapView(final BaseActivity activity, final ActionItem item, final InnerItem innerItem) {
        super(activity);
        this.activity = activity;
        MapView mapView = new MapView(activity);
        addView(mapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        googleMap = mapView.getMap();
        locationClient = new LocationClient(activity);
        // The connection starts at construction, and nothing in this class waits for it to finish.
        locationClient.connect();
        locateButton = new Button(activity);
        locateButton.setId(R.id.map_locate);
        locateButton.setText(R.string.map_locate);
        locateButton.setBackgroundResource(R.drawable.map_locate_off);
        locateButton.setOnClickListener(new MapLocateClickListener(this));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(locateButton, params);
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                // Tapping A and then A again opens A's record; tapping A and then B only moves the
                // open info window to B.
                if (marker == selected) {
                    selected = null;
                    marker.hideInfoWindow();
                    open(records.get(marker));
                } else {
                    selected = marker;
                    marker.showInfoWindow();
                }
                // Returning true consumes the click, so the map's own marker-click handling does
                // not run and only this two-step handling applies.
                return true;
            }
        });
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                // A tap on empty map cancels a pending first tap, so the next tap on that marker
                // starts over.
                if (selected != null) {
                    selected.hideInfoWindow();
                    selected = null;
                }
            }
        });
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Only page 1 is requested, so records beyond the first page get no marker.
                    final PageData data = AppHelper.loadPage(activity, item, "", 1, 0, innerItem);
                    // On a failed result the error is reported and no markers are drawn.
                    if (!data.result.success) {
                        ActionHelper.showError(activity, data.result.message, data.result);
                        return;
                    }
                    // The page is applied to the activity and to the map on the UI thread.
                    handler.post(new Runnable() {
                        public void run() {
                            activity.applyPageData(data);
                            show(data);
                        }
                    });
                } catch (Exception e) {
                    ActionHelper.showError(activity, activity.getString(R.string.load_error), null);
                }
            }
        }).start();
    }

    /** A marker for each record that has a place, the map centred on the first of them. */
    private void show(PageData data) {
        for (Object each : data.records) {
            StreamRecord record = (StreamRecord) each;
            MapItem place = record.detail.location;
            // A record whose latitude or longitude is empty gets no marker and is never
            // selectable.
            if (!place.latitude.equals("") && !place.longitude.equals("")) {
                LatLng point = new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude));
                records.put(googleMap.addMarker(new MarkerOptions().position(point).title(place.title)), record);
                // The map only grows, so its size is 1 just after the first placed record is
                // added; the camera centres there at zoom 14, and later markers leave it alone.
                if (records.size() == 1) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 14));
                }
            }
        }
    }

    /** Opens a record's default action (else its first); type 16 shows the place's card. */
    private void open(StreamRecord record) {
        // A record with no actions does nothing on its second tap.
        if (record.actions.isEmpty()) {
            return;
        }
        // Starts from the first action and is replaced by the first one marked default, so actions
        // [A, B default, C default] open B, and [A, B] open A.
        ActionItem action = (ActionItem) record.actions.get(0);
        for (Object each : record.actions) {
            if (((ActionItem) each).isDefault) {
                action = (ActionItem) each;
                break;
            }
        }
        if (action.type == 16) {
            Intent intent = new Intent(activity, MapCardActivity.class);
            // The card screen receives the record's location item under "mapitem" and the
            // "isExtends" flag set to true.
            intent.putExtra("isExtends", true);
            intent.putExtra("mapitem", record.detail.location);
            startActivity(intent);
        } else {
            ActionHelper.startAction(activity, action, null);
        }
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Static accessors take the view as an argument and expose its private state to code outside
     * the class.
     */
    public static boolean isMyLocationOn(CListGMapView view) {
        return view.myLocationOn;
    }

    public static void setMyLocationOn(CListGMapView view, boolean on) {
        view.myLocationOn = on;
    }

    public static GoogleMap getGoogleMap(CListGMapView view) {
        return view.googleMap;
    }

    public static View getLocateButton(CListGMapView view) {
        return view.locateButton;
    }

    /** Whether the device has a location provider turned on. */
    public static boolean isLocationEnabled(CListGMapView view) {
        // Only the GPS and network providers are checked; either one being enabled returns true.
        LocationManager manager = (LocationManager) view.activity.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static LocationClient getLocationClient(CListGMapView view) {
        return view.locationClient;
    }
}
