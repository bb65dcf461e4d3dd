/*
 * Lets the user pick a location on a Tencent map and returns it to the caller as the activity
 * result, with behaviour set by the "key_from" extra (1 by default, or 2 or 3). A self-location
 * request fills a candidate list with the device position and nearby POIs, and LocationHelper then
 * pages in more entries through onSearchResult. Dragging the map or picking a search result
 * rebuilds the list by reverse geocoding a point. The candidates live in the list held by
 * LocationListManager, which the adapter draws and whose selected entry the send button returns.
 * The list container and the map resize and shift through ListWeightAnimation, driven by touch,
 * scroll and camera callbacks that share the touchDown, listExpanded, animationRunning and
 * itemClicked flags.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.BottomLoadListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.function.location.LocationHelper;
import com.tencent.wework.msg.views.ListView2;
import com.tencent.wework.msg.views.MapView2;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DistanceUtil;
import unnamed.LocationListAdapter;
import unnamed.LocationListManager;
import unnamed.LocationRequestSession;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class ShareLocationActivity extends BaseLocationMapActivity implements View.OnClickListener, Animation.AnimationListener,
        AdapterView.OnItemClickListener, TencentMap.OnMapCameraChangeListener, BottomLoadListView.OnTriggerLoadListener,
        TopBarView.OnButtonClickedListener, LocationHelper.SearchCallback, ListView2.ScrollDirectionListener,
        MapView2.MapGestureListener, LocationRequestSession.LocationCallback {
    private static final String TAG = "ShareLocationActivity";

    private TopBarView mTopBarView = null;
    private MapView2 mapView = null;
    private ImageView myLocationButton = null;
    private ListView2 listView = null;
    private View loadingView = null;
    private View listContainer = null;
    private ImageView centerMarker = null;
    private View regionTipsView = null;
    private ListWeightAnimation listWeightAnimation = new ListWeightAnimation();
    private TencentMap mTencentMap = null;
    private LocationListAdapter adapter = null;
    private LocationListManager poiManager = null;
    private TencentSearch mTencentSearch = null;
    /**
     * Starts from a default string and is replaced by the city of each location fix or
     * reverse-geocode result; for any source other than 3, the search button passes it to
     * SearchLocationActivity.
     */
    private String currentCity = AppUtils.getString(R.string.location_search_default_city);
    /**
     * Selects the mode. Sources 2 and 3 get an OK button and a 300 radius, and 3 also filters
     * candidates by distance and draws markerOptions2 markers. Any other value keeps the send
     * label and a 1000 radius.
     */
    private int sourceType = 1;//默认

    private int sendButtonTextRes = R.string.common_send;
    /**
     * 1-based page of the nearby search; it goes back to 1 whenever the list is rebuilt and
     * advances only in onTriggerLoad.
     */
    private int pageIndex = 1;
    private int mPageSize = 20;
    /**
     * The start value is always replaced in onCreate, whose switch covers every source; it is both
     * the search radius and the distance cut-off for source 3.
     */
    private int searchRadius = 500;
    private float mapTranslateRange = 0.0f; // 地图最多跟随listview滑动的距离
    /**
     * The first successful fix jumps to the position and sets zoom 15; later fixes animate the
     * camera instead.
     */
    private boolean firstLocate = true;
    /**
     * True while the list holds its larger weight (8); animateListWeight uses it so that it never
     * animates toward the state the list is already in.
     */
    private boolean listExpanded = false;
    /**
     * Set and cleared by the animation listener callbacks; while it is true, animateListWeight
     * starts nothing new.
     */
    private boolean animationRunning = false;
    /**
     * Set on each ACTION_DOWN and consumed by the next animation that starts, so one touch gesture
     * can resize the list at most once.
     */
    private boolean touchDown = false;
    /**
     * Marks a camera move started by a list tap, so that onCameraChange does not shrink the list
     * while the map pans to the tapped item.
     */
    private boolean itemClicked = false;
    /**
     * Guards against overlapping nearby-search requests; it is set before each searchWithHttp call
     * and cleared only in onSearchResult.
     */
    private boolean searching = false;

    /**
     * Last successful fix, or null before the first one; the source-3 distance filters in
     * onLocationResult and onSearchResult skip filtering while it is null.
     */
    private TencentLocation currentLocation = null;

    /**
     * Configured once in onCreate and reused for every marker added; only its position changes
     * between calls.
     */
    private MarkerOptions markerOptions2 = new MarkerOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.v(TAG, "onCreate [UO] 用户进入ShareLocationActivity");

        Intent intent = getIntent();
        // The mode must be settled before setContentView and initViews, because initViews reads
        // sendButtonTextRes for top bar button 32 and sourceType for the centre pin.
        sourceType = intent.getIntExtra("key_from", 1); //默认从聊天窗口过来
        switch (sourceType) {
            case 2:
            case 3:
                sendButtonTextRes = R.string.common_ok;
                searchRadius = 300;
                break;

            default:
                sendButtonTextRes = R.string.common_send;
                searchRadius = 1000;
                break;
        }

        setContentView(R.layout.message_list_share_location_layout);

        mTencentSearch = new TencentSearch(this);

        // The list lives in the object returned by getInstance rather than in this activity, which
        // is why onDestroy clears it.
        poiManager = LocationListManager.getInstance();
        adapter = new LocationListAdapter(this, 1);

        // Must run after the adapter is built, since it attaches it to the list view, and before
        // the next switch, which uses regionTipsView.
        initViews();

        switch (sourceType) {
            case 2:
                LogUtil.v(TAG, "onCreate 从上下班考勤过来");
                regionTipsView.setVisibility(View.GONE);
                mapView.setGestureMode(1);
                break;

            case 3:
                LogUtil.v(TAG, "onCreate 从外出考勤过来");
                regionTipsView.setVisibility(View.VISIBLE);
                break;

            default:
                LogUtil.v(TAG, "onCreate 从聊天窗口过来");
                regionTipsView.setVisibility(View.GONE);
                break;
        }

        // The map view gets the saved state first; the TencentMap and its listeners are only
        // available after it.
        mapView.onCreate(savedInstanceState);
        mTencentMap = mapView.getMap();
        mTencentMap.setOnMapCameraChangeListener(this);
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //点击标记，不出现气泡
                marker.hideInfoWindow();
                return false;
            }
        });

        // 支持地图上的缩放控件
        mapView.getUiSettings().setScaleControlsEnabled(true);

        // The anchor of 0.5, 0.5 puts the middle of the icon on the marker position.
        markerOptions2.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_on_black_24dp));
        markerOptions2.draggable(false);
        markerOptions2.anchor(0.5f, 0.5f);
        markerOptions2.visible(true);

        listWeightAnimation = new ListWeightAnimation();
        listWeightAnimation.setAnimationListener(this);

        // The result arrives in onLocationResult; the loading view shown next stays up until a
        // successful fix hides it.
        requestSelfLocation(this);

        setLoadingState(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.v(TAG, "onDestroy [UO] 用户退出ShareLocationActivity");
        mapView.onDestroy();
        // Empties the candidate list held by the manager instance, so a later visit does not start
        // with entries from this one.
        poiManager.getList().clear();
    }

    /**
     * Each lifecycle event is forwarded to the map view so the map follows the state of the host
     * activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 计算地图跟随列表移动的距离
        float mapViewAndListMaxHeight = listContainer.getHeight() + mapView.getHeight();
        // Worked example with a combined height of 1540: the minimum map height is 880, 8/11 of
        // the total is 1120, so mapTranslateRange is 240, and ListWeightAnimation moves the map by
        // half of that, 120.
        float mapViewMinHeight = mapViewAndListMaxHeight * 4 / 7;
        mapTranslateRange = mapViewAndListMaxHeight * 8 / 11 - mapViewMinHeight;
    }

    private void initViews() {
        mapView = (MapView2) findViewById(R.id.mapview);
        mapView.setOnMapChangedListener(this, 15);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTopBarView.setOnButtonClickedListener(this);
        // Button ids used on the top bar: 1 is back, 2 the title, 16 search and 32 send/OK;
        // onTopBarViewButtonClicked and setLoadingState rely on the same ids.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.message_att_location_item);
        mTopBarView.setButton(16, R.drawable.top_bar_search_normal, 0);
        mTopBarView.setButton(32, 0, sendButtonTextRes);

        myLocationButton = (ImageView) findViewById(R.id.iv_back_my_location);
        myLocationButton.setOnClickListener(this);

        listView = (ListView2) findViewById(R.id.lv_location_list);
        listView.setBottomLoadingView(LayoutInflater.from(this).inflate(R.layout.view_location_bottom_load_more, null));
        listView.setAdapter(adapter);
        listView.setTriggerMode(1);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener2(this);
        listView.setDrawingCacheEnabled(true);
        listView.setListener(this);

        loadingView = findViewById(R.id.pb_loading);
        listContainer = findViewById(R.id.listview_container);
        regionTipsView = findViewById(R.id.attendance_location_select_region_tips);
        centerMarker = (ImageView) findViewById(R.id.iv_center_marker);

        // Source 3 hides the fixed centre pin because that mode draws a markerOptions2 marker at
        // each chosen point instead.
        switch (sourceType) {
            case 3:
                centerMarker.setVisibility(View.INVISIBLE);
                break;

            default:
                centerMarker.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the launch intent; onCreate reads "from" back from "key_from" and treats any value
     * other than 2 or 3 like the default 1.
     */
    public static Intent createIntent(final Context context, int from) {
        Intent intent = new Intent();
        intent.setClass(context, ShareLocationActivity.class);
        intent.putExtra("key_from", from);
        return intent;
    }


    @Override
    public void onSessionStarted(int reqId) {

    }

    /**
     * Rebuilds the candidate list from a fresh fix. The first entry is selected, and POIs from the
     * fix come next, followed by a first page of nearby search results unless a search is already
     * running.
     */
    @Override
    public void onLocationResult(TencentLocation place, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            LogUtil.v(TAG, "onLocationChanged 定位成功: addr: " + place.getAddress() + " name: " + place.getName()
                    + " lat, lng: " + place.getLatitude() + ", " + place.getLongitude());

            currentLocation = place;

            myLocationButton.setSelected(true);
            setLoadingState(false);

            LatLng selfLatLng = new LatLng(place.getLatitude(), place.getLongitude());
            // Only the first fix jumps the camera and sets the zoom, so a later fix from the
            // my-location button keeps whatever zoom the user chose.
            if (firstLocate) {
                mTencentMap.setCenter(selfLatLng);
                firstLocate = false;
                mTencentMap.setZoom(15);
            } else {
                mTencentMap.animateTo(selfLatLng);
            }

            currentCity = place.getCity();
            drawSelfLocation(mapView, selfLatLng, place.getAccuracy(), true);

            // The list is cleared before rebuilding, so entries from a previous fix, drag or
            // search page never mix with the new ones.
            poiManager.getList().clear();

            // For source 3, location data passed in the intent, if valid, becomes the selected
            // first entry, and the device position is added after it only when it differs, which
            // avoids a duplicate row.
            if (sourceType == 3) {
                LocationListManager.LocationData fromIntentData = LocationListManager.LocationData.fromIntent(getIntent());
                LatLng markerLatLng;
                if (fromIntentData.isValid()) {
                    poiManager.getList().add(fromIntentData.withSelected(true));
                    markerLatLng = fromIntentData.toLatLng();
                    LocationListManager.LocationData selfData = LocationListManager.LocationData.fromTencentLocation(place);
                    if (!selfData.equals(fromIntentData)) {
                        poiManager.getList().add(selfData.withSelected(false));
                    }

                } else {
                    LocationListManager.LocationData selfData = LocationListManager.LocationData.fromTencentLocation(place)
                            .withSelected(true);
                    markerLatLng = selfData.toLatLng();
                    poiManager.getList().add(selfData);
                }
                markerOptions2.position(markerLatLng);
                mTencentMap.addMarker(markerOptions2);

            } else {
                poiManager.getList().add(LocationListManager.LocationData.fromTencentLocation(place).withSelected(true));
            }
            // Every branch above adds at least one entry, so index 0 exists here.
            poiManager.select(poiManager.getList().get(0));

            List<TencentPoi> poiList = place.getPoiList();
            for (TencentPoi poi : poiList) {
                LocationListManager.LocationData data = LocationListManager.LocationData.fromTencentPoi(poi)
                        .withSelected(false);
                // In source 3 only POIs within searchRadius of the fix are kept; with a radius of
                // 300, a POI 450 away is skipped and one 120 away is added.
                if (sourceType == 3) {
                    if (currentLocation != null) {
                        double distance = DistanceUtil.distance(data.getLatitude(), data.getLongitude(),
                                currentLocation.getLatitude(), currentLocation.getLongitude());
                        if (distance > searchRadius) {
                            LogUtil.v(TAG, "onLocationChanged " + data.getName() + " 超过300米，跳过");
                            continue;
                        }
                    }
                }

                poiManager.getList().add(data);
            }
            adapter.notifyDataSetInvalidated();

            // The page counter restarts only when a new search can actually be sent; if one is
            // still running, its result is appended to this rebuilt list.
            if (!searching) {
                pageIndex = 1;

                searching = true;
                LocationHelper.INSTANCE.searchWithHttp(selfLatLng.getLatitude(), selfLatLng.getLongitude(),
                        searchRadius, false, pageIndex, mPageSize, this);
            }

        } else {
            // A failed fix leaves the list and the map as they were; it only deselects the button
            // and shows a toast.
            LogUtil.v(TAG, "onLocationChanged 定位失败 errorCode: " + error + " reason: " + reason);
            myLocationButton.setSelected(false);
            Toast.makeText(this, R.string.location_error_request_location_failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Source 3 keeps its list after a drag; every other mode shows loading and reverse geocodes
     * the new map centre without moving the camera.
     */
    @Override
    public void onDragEnd() {
        switch (sourceType) {
            case 3:
                break;

            default:
                setLoadingState(true);
                reverseGeocode(mTencentMap.getMapCenter(), false);
                break;
        }
    }

    /**
     * Redraws the device position first, when a fix is known, and then adds a marker at the given
     * point.
     */
    private void showCenterMarker(LatLng latLng) {
        if (currentLocation != null) {
            drawSelfLocation(mapView, new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                    currentLocation.getAccuracy(), true);
        }
        markerOptions2.position(latLng);
        mTencentMap.addMarker(markerOptions2);
    }

    /**
     * Reverse geocodes a point and, on success, replaces the candidate list with the address of
     * that point followed by its POIs, then starts page 1 of the nearby search. With needAnimation
     * the camera moves to the point first.
     */
    private void reverseGeocode(final LatLng latLng, boolean needAnimation) {
        if (needAnimation) {
            mTencentMap.animateTo(latLng);
        }

        switch (sourceType) {
            case 3:
                showCenterMarker(latLng);
                break;
        }

        Geo2AddressParam param = new Geo2AddressParam();
        param.location(new Location().lat((float) latLng.getLatitude()).lng((float) latLng.getLongitude()));
        param.get_poi(true);
        mTencentSearch.geo2address(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A null result leaves both the list and the loading state untouched.
                if (null != baseObject) {
                    setLoadingState(false);
                    Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
                    Geo2AddressResultObject.ReverseAddressResult result = obj.result;

                    poiManager.getList().clear();
                    currentCity = result.address_component.city;
                    poiManager.getList().add(LocationListManager.LocationData.fromReverseAddress(result)
                            .withSelected(true).withZoom(mTencentMap.getZoomLevel()));
                    poiManager.select(poiManager.getList().get(0));

                    if (result.pois != null) {
                        for (Geo2AddressResultObject.ReverseAddressResult.Poi p : result.pois) {
                            LocationListManager.LocationData data = LocationListManager.LocationData.fromPoi(p)
                                    .withSelected(false).withZoom(mTencentMap.getZoomLevel());

                            // Here the distance is measured from the geocoded point, not from the
                            // device fix as in the other filters.
                            if (sourceType == 3) {
                                double distance = DistanceUtil.distance(data.getLatitude(), data.getLongitude(),
                                        latLng.getLatitude(), latLng.getLongitude());
                                if (distance > searchRadius) {
                                    LogUtil.v(TAG, "onSuccess 超过300米，过滤" + data.getName());
                                    continue;
                                }
                            }

                            poiManager.getList().add(data);
                        }
                    } else {
                        LogUtil.v(TAG, "pois is null");
                    }
                    // Scrolls back to the top so the new selected first entry is visible.
                    listView.setSelection(0);  // 每次获得新数据之后重置ListView的位置到第0个位置
                    adapter.notifyDataSetInvalidated();

                    if (!searching) {
                        pageIndex = 1;

                        // For source 3 the nearby search is centred on the device fix when one
                        // exists, so paged results match the same origin as the distance filter in
                        // onSearchResult; otherwise the map centre is used.
                        LatLng latLng1 = null;
                        if (sourceType == 3) {
                            if (currentLocation != null) {
                                latLng1 = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                            } else {
                                latLng1 = mTencentMap.getMapCenter();

                            }
                        } else {
                            latLng1 = mTencentMap.getMapCenter();
                        }
                        LocationHelper.INSTANCE.searchWithHttp(latLng1.getLatitude(), latLng1.getLongitude(),
                                searchRadius, false, pageIndex, mPageSize, ShareLocationActivity.this);
                        searching = true;
                    }
                }
            }

            // A failed lookup leaves the list as it was and hides the loading view.
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                setLoadingState(false);
            }
        });
    }


    /**
     * Selects the tapped candidate and pans the map to it. Positions at or beyond the end of the
     * candidate list are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.v(TAG, "onItemClick index: " + position);

        LocationListManager.LocationData data;
        switch (sourceType) {
            case 3:
                if (position >= poiManager.getList().size()) {
                    break;
                }
                data = poiManager.getList().get(position);
                poiManager.select(data);
                LatLng latLng = new LatLng(data.getLatitude(), data.getLongitude());
                // Source 3 also draws a marker at the item, because its centre pin is hidden.
                showCenterMarker(latLng);
                mTencentMap.animateTo(latLng);
                itemClicked = true;
                adapter.notifyDataSetInvalidated();
                break;

            default:
                if (position >= poiManager.getList().size()) {
                    break;
                }

                data = poiManager.getList().get(position);
                poiManager.select(data);
                LatLng cur = new LatLng(data.getLatitude(), data.getLongitude());
                LogUtil.v(TAG, "onItemClick: " + data.toString());
                mTencentMap.animateTo(cur);
                // Set before the camera starts moving, so the onCameraChange calls for this pan do
                // not shrink the list; onCameraChangeFinish clears it.
                itemClicked = true;
                adapter.notifyDataSetInvalidated();
                break;
        }
    }

    /**
     * Stores the new zoom level on every entry and again on the selected one, so whichever entry
     * is sent carries the current zoom.
     */
    @Override
    public void onScaleChanged(float mapScale) {
        LogUtil.v(TAG, "onMapScale: " + mTencentMap.getZoomLevel());
        poiManager.setZoomAll(mTencentMap.getZoomLevel());

        if (poiManager.getSelected() != null) {
            poiManager.getSelected().setZoom(mTencentMap.getZoomLevel());
        }
    }

    @Override
    public void onDragMove() {
        // Once the user drags, the map is no longer tied to the device position, so the
        // my-location button is shown as not selected.
        myLocationButton.setSelected(false);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonID) {
        switch (buttonID) {
            case 1:
                LogUtil.v(TAG, "onTopBarViewButtonClicked [UO] 用户点击了topbarview返回按钮");
                finish();
                break;

            case 32: {
                LogUtil.v(TAG, "onTopBarViewButtonClicked [UO] 用户点击了发送按钮");
                // Sending needs a selected entry; without one a toast is shown and the activity
                // stays open.
                LocationListManager.LocationData data = poiManager.getSelected();
                if (data == null) {
                    ToastUtil.show(R.string.location_request_location_failure, Toast.LENGTH_SHORT);
                    return;
                }

                Intent data1 = new Intent();
                data.putToIntent(data1);

                // A bundle the caller put in "extra_key_saved_data" is handed back unchanged with
                // the result, so the caller can restore its own state.
                if (getIntent() != null) {
                    Bundle bundle = getIntent().getBundleExtra("extra_key_saved_data");
                    if (bundle != null) {
                        data1.putExtra("extra_key_saved_data", bundle);
                    }
                }

                setResult(RESULT_OK, data1);
                finish();
            }
            break;

            case 16:
                LogUtil.v(TAG, "onTopBarViewButtonClicked [UO] 用户点了搜索按钮");
                LogUtil.v(TAG, "current region: " + currentCity);

                // Without a network connection the search button does nothing. Request code 1 is
                // the one onActivityResult checks for.
                if (NetworkUtil.isNetworkConnected()) {
                    switch (sourceType) {
                        case 3:
                            // Source 3 searches around the current map centre within 300.0f; other
                            // modes search by city name.
                            startActivityForResult(SearchLocationActivity.createLocationIntent(this,
                                    mTencentMap.getMapCenter().getLatitude(),
                                    mTencentMap.getMapCenter().getLongitude(),
                                    300.0f), 1);
                            break;

                        default:
                            startActivityForResult(SearchLocationActivity.createCityIntent(this, currentCity), 1);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * The list weight goes from 4 to 8, growing the list container inside its LinearLayout parent.
     */
    private void expandListWeight() {
        animateListWeight(4.0f, 8.0f);
    }

    private void shrinkListWeight() {
        animateListWeight(8.0f, 4.0f);
    }

    /**
     * Starts a resize only when no animation is running, a touch has gone down since the last
     * resize, and the list is not already in the target state. For example, a call for 4 to 8
     * while listExpanded is true is ignored.
     */
    private void animateListWeight(float startWeight, float endWeight) {
        if (!animationRunning && touchDown && (!(listExpanded && (startWeight < endWeight))
                && !(!listExpanded && (startWeight > endWeight)))) {
            if (startWeight < endWeight) {
                listExpanded = true;
            } else {
                listExpanded = false;
            }
            listWeightAnimation.setDuration(300);
            listWeightAnimation.setWeightRange(startWeight, endWeight);
            // The state flag is updated before the animation runs, so repeated scroll or camera
            // events during it do not start the same change again.
            listContainer.startAnimation(listWeightAnimation);
            // Clearing touchDown makes further calls wait for the next ACTION_DOWN.
            touchDown = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the search screen started with request code 1 are handled; the chosen
        // point is reverse geocoded and the camera animates to it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            LatLng latLng = LocationListManager.LocationData.fromIntent(data).toLatLng();
            reverseGeocode(latLng, true);
        }
    }

    /**
     * While loading, the list is hidden and send button 32 is disabled, so a selection cannot be
     * sent while the list is being rebuilt.
     */
    private void setLoadingState(boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            mTopBarView.setButtonEnabled(32, false);
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            mTopBarView.setButtonEnabled(32, true);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera move not caused by a list tap collapses the list back to weight 4, subject to
        // the guards in animateListWeight.
        if (!itemClicked) {
            shrinkListWeight();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        itemClicked = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_DOWN arms touchDown, which the list resize needs before it will run.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                break;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
            LogUtil.v(TAG, "dispatchTouchEvent [EX] " + e);
            return true;
        }
    }

    @Override
    public void onScrollDown() {
        expandListWeight();
    }

    @Override
    public void onReachTop() {
        shrinkListWeight();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The list view gets the flag so it can react to scrolling while the resize runs.
        animationRunning = true;
        listView.setIsAnimationRunning(animationRunning);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animationRunning = false;
        listView.setIsAnimationRunning(animationRunning);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_my_location: {
                LogUtil.v(TAG, "onClick [UO] 用户点击了回到自己位置");
                // Source 3 only pans back to the last known fix, which keeps the list. Other modes
                // request a new fix, and onLocationResult then rebuilds the list.
                switch (sourceType) {
                    case 3:
                        //从外出考勤页面过来，将MapView移动到自己的位置
                        LogUtil.v(TAG, "onClick 考勤页面，将MapView移动到自己的位置");
                        if (currentLocation != null) {
                            mTencentMap.animateTo(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                        }

                        break;
                    default:
                        LogUtil.v(TAG, "onClick 发送位置页面，重新定位");
                        requestSelfLocation(this);
                        break;
                }
            }
            break;
        }
    }

    /**
     * Loads the next page when the list hits bottom, centred on the current map centre in every
     * mode, unlike the first page in reverseGeocode.
     */
    @Override
    public void onTriggerLoad() {
        LogUtil.v(TAG, "onTriggerLoad [UO] 用户滚动到ListView底部");
        if (!searching) {
            pageIndex++;
            LatLng center = mTencentMap.getMapCenter();
            searching = true;
            LocationHelper.INSTANCE.searchWithHttp(center.getLatitude(), center.getLongitude(), searchRadius, false,
                    pageIndex, mPageSize, ShareLocationActivity.this);
        }
    }

    @Override
    public void onSearchResult(int errorCode, boolean isLastPage, List<LocationListManager.LocationData> result) {
        // Cleared first, so a failed or empty response still lets the next search run.
        searching = false;

        if (result == null) {
            result = new ArrayList<>();
        }

        LogUtil.v(TAG, "onLocationResult code: " + errorCode + " isLastPage: " + isLastPage + " data.size: " + result.size());

        // Only error code 1 is treated as success; any other code leaves the list and the footer
        // as they were.
        if (errorCode != 1) {
            return;
        }

        // The footer state follows isLastPage, so onTriggerLoad stops asking for more once the
        // last page has arrived.
        if (isLastPage) {
            LogUtil.v(TAG, "handleHttpSearch 当前数据不足一页，不显示Footer View");
            listView.setNoMoreData();

        } else {
            listView.setHasMoreData();
        }

        // Results are appended, not replacing, so pages build up under the entries added from the
        // fix or reverse geocode; source 3 drops any beyond searchRadius from the device fix.
        for (LocationListManager.LocationData data : result) {
            if (sourceType == 3) {
                if (currentLocation != null) {
                    double distance = DistanceUtil.distance(data.getLatitude(), data.getLongitude(),
                            currentLocation.getLatitude(), currentLocation.getLongitude());
                    if (distance > searchRadius) {
                        LogUtil.v(TAG, "onLocationResult 外出考勤 超过"
                                + searchRadius
                                + "米，跳过"
                                + data.getName());
                        continue;
                    }
                }
            }

            poiManager.getList().add(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resizes the list container by animating its layout weight, and moves the map vertically by
     * half of mapTranslateRange in step with it.
     */
    class ListWeightAnimation extends Animation {
        private float startWeight = 1.0f;
        private float endWeight = 1.0f;
        private LinearLayout.LayoutParams listLayoutParams = null;
        private float initialWeight = 0.0f;
        private float translationOffset = 0.0f;

        public void setWeightRange(float startWeight, float endWeight) {
            this.startWeight = startWeight;
            this.endWeight = endWeight;

            // A shrink (start above end) starts the map at minus half the range, and an expand
            // starts it at 0. With a range of 240, an expand moves the map from 0 to -120 and a
            // shrink from -120 back to 0.
            if (this.startWeight > this.endWeight) {
                translationOffset = -mapTranslateRange / 2.0f;
            } else {
                translationOffset = 0.0f;
            }
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The layout params and the starting weight are captured on the first frame, so each
            // run builds on the weight the container had when it began.
            if (interpolatedTime == 0) {
                listLayoutParams = (LinearLayout.LayoutParams) listContainer.getLayoutParams();
                initialWeight = listLayoutParams.weight;
            }

            // A zero offset means an expand, so the map moves up; otherwise it moves down from the
            // offset toward 0.
            if (translationOffset == 0) {
                mapView.setTranslationY(translationOffset - (mapTranslateRange / 2.0f * interpolatedTime));
            } else {
                mapView.setTranslationY(translationOffset + (mapTranslateRange / 2.0f * interpolatedTime));
            }

            // Example: with an initial weight of 4 and a range of 4 to 8, the weight at
            // interpolatedTime 0.5 is 4 + 4 × 0.5 = 6.
            listLayoutParams.weight = initialWeight + (endWeight - startWeight) * interpolatedTime;
            listContainer.setLayoutParams(listLayoutParams);
            listContainer.invalidate();
        }
    }
}
