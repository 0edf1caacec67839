/*
 * Shows a list's records as markers on a map, with a my-location overlay and a locate button. The
 * first page of records loads on a new thread. When it arrives on the main looper it is stored and
 * applied to the activity, and then MapSetupTask is posted. The constructor gives the activity
 * resume, save-state, destroy, pause and restore callbacks bound to this view, so the map follows
 * the activity's lifecycle. The marker overlay, its items, the selected index, the popup view and
 * the locating flag live here, and outside code reads and changes them through static accessors.
 */
package cn.zhui.client3769971.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.ArrayList;

import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppHelper;
import unnamed.InnerItem;
import unnamed.LocationReceiver;
import unnamed.MapDestroyListener;
import unnamed.MapLocateToggleClickListener;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapSetupTask;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewStateRestorer;
import unnamed.MarkerOverlay;
import unnamed.PageData;

/**
 * A list's records as markers on a map: the first tap on a marker shows its title, the second
 * opens its record's action. A button toggles "my location", which centres on the device's fix.
 */
public class CListMapView extends RelativeLayout {
    /**
     * Static, so it holds the map of the most recently built view, and getMapView and
     * getMapController return that map for any instance.
     */
    private static MapView mapView;
    /**
     * Also static and shared by all instances, set and read only through setPopupView and
     * getPopupView.
     */
    private static View popupView;
    private final BaseActivity activity;
    private final ActionItem item;
    private final InnerItem innerItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationData locationData = new LocationData();
    private final MyLocationOverlay locationOverlay;
    private final LocationClient locationClient;
    private final Button locateButton;
    private final ArrayList overlayItems = new ArrayList();
    private PageData pageData;
    private MarkerOverlay overlay;
    private boolean locating;
    /**
     * -1 while no marker is selected.
     */
    private int selectedIndex = -1;

    public CListMapView(BaseActivity activity, ActionItem item, InnerItem innerItem) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.innerItem = innerItem;
        mapView = new MapView(activity);
        addView(mapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        locationOverlay = new MyLocationOverlay(mapView);
        // The location overlay is added right after the map is created, before anything else is
        // put on the map.
        mapView.getOverlays().add(locationOverlay);
        locationClient = new LocationClient(activity);
        // Only a listener is registered here; nothing in this class starts the client.
        locationClient.registerLocationListener(new LocationReceiver(this));
        locateButton = new Button(activity);
        locateButton.setId(R.id.map_locate);
        locateButton.setText(R.string.map_locate);
        locateButton.setBackgroundResource(R.drawable.map_locate_off);
        locateButton.setOnClickListener(new MapLocateToggleClickListener(this));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(locateButton, params);
        // Each assignment replaces whatever the activity held before, so the lifecycle calls go
        // only to the latest map view.
        activity.resumeCallback = new MapResumeListener(this);
        activity.saveStateCallback = new MapSaveStateListener(this);
        activity.destroyCallback = new MapDestroyListener(this);
        activity.pauseHelper = new MapViewPauseHelper(this);
        activity.stateRestorer = new MapViewStateRestorer(this);
        new Thread(new Runnable() {
            public void run() {
                load();
            }
        }).start();
    }

    /** Fetches the list's records, then places them on the map. */
    private void load() {
        try {
            // Only page 1 is requested.
            final PageData data = AppHelper.loadPage(activity, item, "", 1, 0, innerItem);
            // On a failed result the error is shown and no map setup is posted.
            if (!data.result.success) {
                ActionHelper.showError(activity, data.result.message, data.result);
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    // pageData is set before MapSetupTask is posted, so getPageData returns this
                    // page when that task runs.
                    pageData = data;
                    activity.applyPageData(data);
                    // Posted from inside a posted runnable, so it runs on a later turn of the main
                    // loop, after the activity has applied the page.
                    handler.post(new MapSetupTask(CListMapView.this));
                }
            });
        } catch (Exception e) {
            ActionHelper.showError(activity, activity.getString(R.string.load_error), null);
        }
    }

    public static BaseActivity getActivity(CListMapView view) {
        return view.activity;
    }

    public static Handler getHandler(CListMapView view) {
        return view.handler;
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static MapController getMapController(CListMapView view) {
        // The argument is ignored; the controller always comes from the static map view.
        return mapView.getController();
    }

    public static LocationData getLocationData(CListMapView view) {
        return view.locationData;
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView view) {
        return view.locationOverlay;
    }

    public static LocationClient getLocationClient(CListMapView view) {
        return view.locationClient;
    }

    public static boolean isLocating(CListMapView view) {
        return view.locating;
    }

    public static void setLocating(CListMapView view, boolean locating) {
        view.locating = locating;
    }

    /** Lets the location client use GPS as well as the network. */
    public static void configureLocation(CListMapView view) {
        LocationClientOption option = new LocationClientOption();
        // GPS is enabled; every other option keeps its default.
        option.setOpenGps(true);
        view.locationClient.setLocOption(option);
    }

    public static View getLocateButton(CListMapView view) {
        return view.locateButton;
    }

    public static PageData getPageData(CListMapView view) {
        return view.pageData;
    }

    public static MarkerOverlay getOverlay(CListMapView view) {
        return view.overlay;
    }

    public static void setOverlay(CListMapView view, MarkerOverlay overlay) {
        view.overlay = overlay;
    }

    public static ArrayList getOverlayItems(CListMapView view) {
        return view.overlayItems;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static int getSelectedIndex(CListMapView view) {
        return view.selectedIndex;
    }

    public static void setSelectedIndex(CListMapView view, int index) {
        view.selectedIndex = index;
    }
}
