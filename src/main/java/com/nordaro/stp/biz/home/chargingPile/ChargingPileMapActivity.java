/*
 * Shows charging sites on a map, highlights the site nearest to the cached device position, and
 * lets the user pick a site to see its details and a riding route to it. onCreate binds views and
 * prepares the map, location and routing. It then asks SearchChargingSiteInteractor for the sites
 * in the current city; the results become ChargePointBean entries in mListChargePoint, and
 * initMark turns them into markers that each carry their bean. Tapping a marker moves the selected
 * state, requests a ride route from currentLocation and replaces the bottom popup;
 * onRideRouteSearched draws the first returned path. Each resume reloads ongoing charging orders
 * into mListChargingOrder, which also feeds the top popup's list.
 */
package com.nordaro.stp.biz.home.chargingPile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.chargingPile.amap.bean.ChargePointBean;
import com.nordaro.stp.biz.home.chargingPile.amap.overlay.RideRouteOverlay;
import com.nordaro.stp.biz.home.chargingPile.amap.utils.ConvertUtils;
import com.nordaro.stp.biz.home.chargingPile.bean.ChargingBean;
import com.nordaro.stp.biz.home.chargingPile.bean.SiteBean;
import com.nordaro.stp.biz.home.chargingPile.chargeOrder.ChargeOrderActivity;
import com.nordaro.stp.biz.home.chargingPile.charging.ChargingActivity;
import com.nordaro.stp.biz.home.chargingPile.qrcode.ZBarQRCodeActivity;
import com.nordaro.stp.biz.home.chargingPile.searchAddress.SearchAddressActivity;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.common.PermissionUtils;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图搜索
 */
public class ChargingPileMapActivity extends BaseActivity implements LocationSource, AMapLocationListener
        , RouteSearch.OnRouteSearchListener {
    /**
     * Filled in by the view binder, together with the other view fields that have no access
     * modifier. They stay null until ButterKnife.bind runs in onCreate.
     */
    TextView tvChargingOrderTip;
    private Activity mActivity = this;
    private String TAG = "ChargingPileMapActivity";
    /**
     * Filled once from the site search, in the order of the returned list. nearestIndex and the
     * markers built in initMark both rely on that order.
     */
    List<ChargePointBean> mListChargePoint = new ArrayList<>();
    /**
     * This list is also the data behind the top popup's adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    List<ChargingBean.DataBean> mListChargingOrder = new ArrayList<>();
    AMapNavi mAMapNavi;
    private AMapNaviListener mNaviListener;
    ImageView ivOrder;
    LinearLayout llContainerCharging;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private RouteSearch mRouteSearch;
    /**
     * Supplied by the map through activate and cleared in deactivate. Location fixes are forwarded
     * to the map only while it is set.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * map is set by the binder and mapView by findViewById in onCreate. Both come from R.id.map in
     * the same layout, so they are the same view.
     */
    MapView map;
    ImageView ivBack;
    TextView tvInputAddress;
    LinearLayout llContainerInput;
    RelativeLayout rlContainerTop;
    ImageView ivRelocation;
    TextView tvLocationTitle;
    TextView tvLocationSubtitle;
    TextView tvLocationSubtitle2;
    TextView tvLocationSubtitle3;
    RelativeLayout rlContainerBottom;
    LinearLayout llScan;
    /**
     * Null until the map reports its first fix. Until then, marker taps request no route and the
     * relocate button does nothing.
     */
    private Location currentLocation;
    private AMap aMap;
    private MapView mapView;
    private PopupWindow topWindow, bottomWindow;
    /**
     * The camera follows new fixes only while this is true. Any touch on the map sets it to false.
     */
    private boolean followMove;
    private static final int REQUEST_CODE = 509;
    private static final int response_code = 510;
    /**
     * Kept so the previous route can be removed before a new one is drawn, which leaves at most
     * one route on the map.
     */
    RideRouteOverlay lastRideRouteOverlay;
    private RideRouteResult mRideRouteResult;

    /**
     * mapView.onCreate must receive the saved state before init calls getMap. The site search runs
     * last because its callback reaches aMap through initMark.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_map);
        ButterKnife.bind(this);

        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        init();
        String cityName = STPAppMng.getInstance().getLocationCity();
        SearchChargingSiteInteractor searchChargingSiteInteractor = new SearchChargingSiteInteractor();
        searchChargingSiteInteractor.loadSiteByAreaName(0, 50
                , cityName
                , new SearchChargingSiteInteractor.OnSearchSiteByAreaNameListener() {
                    @Override
                    public void onSearchSuccess(List<SiteBean.AnChBean.PageBean.ListBean> siteList) {
                        // An empty result leaves the map with no markers and no bottom popup.
                        if (siteList.isEmpty()) return;
                        // -1 means no distance has been measured yet, so the first site with a
                        // measured distance becomes the candidate.
                        float nearestDistance = -1;
                        int nearestIndex = 0;
                        for (int i = 0; i < siteList.size(); i++) {
                            SiteBean.AnChBean.PageBean.ListBean bean = siteList.get(i);
                            LatLng position = new LatLng(bean.getLatitude(), bean.getLongitude());
                            // Each site's coordinates pass through ConvertUtils.toAmapLatlng, and
                            // the converted point is used for both the marker and the distance.
                            LatLng amapPosition = ConvertUtils.toAmapLatlng(mActivity, position);
                            bean.getChargePriceList();
                            StringBuilder stringBuilder = new StringBuilder("收费规则：" + bean.getPriceRule());
                            ChargePointBean chargePointBean = new ChargePointBean(amapPosition
                                    , bean.getProvince() + bean.getCity() + bean.getCounty()
                                    , bean.getName(), stringBuilder.toString(), false);
                            // Distances are measured from the cached Cache.latitude and
                            // Cache.longitude rather than from currentLocation, which may still be
                            // null at this point.
                            float distance = AMapUtils.calculateLineDistance(new LatLng(Cache.latitude, Cache.longitude), amapPosition);
                            chargePointBean.setDistance(distance);
                            if (distance != -1) {
                                // The strict greater-than keeps the first of several equal
                                // distances. For example, with distances of 300, 120 and 120
                                // metres, nearestIndex ends at 1, not 2.
                                if (nearestDistance == -1 || nearestDistance > distance) {
                                    nearestDistance = distance;
                                    nearestIndex = i;
                                }
                            }
                            chargePointBean.setSiteID(bean.getId());
                            mListChargePoint.add(chargePointBean);
                        }
                        // The nearest bean is marked both checked and nearest, so initMark gives
                        // it the selected icon and opens the bottom popup for it.
                        mListChargePoint.get(nearestIndex).setChecked(true);
                        mListChargePoint.get(nearestIndex).setNearest(true);
                        initMark();
                    }

                    @Override
                    public void onSearchError(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Fetches the user's ongoing charging orders, sending the stored user token as a header.
     * Depending on the reply, it shows or hides the charging strip above the map.
     */
    private void loadChargingList() {
        OkGo.<ChargingBean>post("https://api.charging.example/chargingPile/queryChargingList")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<ChargingBean>(ChargingBean.class) {
                    @Override
                    public void onSuccess(Response<ChargingBean> response) {
                        ChargingBean bean = response.body();
                        // Any code other than "1" is treated as a failure: the server message is
                        // toasted and the strip is hidden, and the previous list is left as it
                        // was.
                        if (!"1".equals(bean.getCode())) {
                            toast(bean.getMessage());
                            llContainerCharging.setVisibility(View.GONE);
                            return;
                        }
                        // On a successful reply the list is cleared even when the new data is
                        // empty, so the top popup cannot show stale orders. For two orders, the
                        // tip text reads 正在充电(2条数据).
                        mListChargingOrder.clear();
                        int size = bean.getData().size();
                        if (size > 0) {
                            mListChargingOrder.addAll(bean.getData());
                            tvChargingOrderTip.setText("正在充电(" + mListChargingOrder.size() + "条数据)");
                            llContainerCharging.setVisibility(View.VISIBLE);
                        } else {
                            llContainerCharging.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the charging strip current whenever the screen comes
        // back to the foreground.
        loadChargingList();
        mapView.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // deactivate stops the location client directly. Only the top popup is dismissed here; the
        // bottom one stays attached.
        mapView.onPause();
        deactivate();
        dissmissTopWindow();
    }

    private void init() {
        // aMap is fetched only once, and every later setup step relies on it being non-null.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapLanguage("zh_cn");
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        initSetting();
        initLocationBluePoint();
        initRouter();
    }

    private void initLocationBluePoint() {
        // Configures the location dot: one fix every 1000 ms, a custom icon and the accuracy
        // circle's colours. The chosen type rotates the dot with the device without centring the
        // camera on it, which leaves camera following to followMove.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 连续定位，定位点依照设备方向旋转，并且会跟随设备移动。（1秒1次定位）
        myLocationStyle.interval(1000);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.charge_icon_position_d);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(b));//自定义显示的图标
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    private void initMark() {
        // Builds one marker per site. The checked site gets the selected icon and opens the bottom
        // popup; every other site gets the unselected icon. The click listener captures both
        // descriptors and the marker list so it can swap icons between markers.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.charge_icon_pile_d38));
        BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.charge_icon_pile_d28));

        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < mListChargePoint.size(); i++) {
            ChargePointBean chargePointBean = mListChargePoint.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(chargePointBean.getPosition());
            if (chargePointBean.isChecked()) {
                markerOptions.icon(bitmap);
                showBottomWindow(chargePointBean.getTitle(), chargePointBean.getSubtitle()
                        , chargePointBean.getChargeRules(), true, chargePointBean.getSiteID());
            } else {
                markerOptions.icon(bitmap2);
            }
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(chargePointBean);
            markers.add(marker);
        }
        // A map holds only one marker-click listener, so this call replaces any listener set
        // earlier.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // All station markers are scanned for the previous selection.
                // Clearing runs before the clicked marker is set, so clicking the already-selected
                // marker still leaves it selected.
                List<Marker> mapScreenMarkers = markers;
                for (int i = 0; i < mapScreenMarkers.size(); i++) {
                    Marker marker1 = mapScreenMarkers.get(i);
                    if (marker1.getObject() instanceof ChargePointBean) {
                        ChargePointBean chargePointBean = (ChargePointBean) marker1.getObject();
                        if (chargePointBean.isChecked()) {
                            Marker marker2 = mapScreenMarkers.get(i);
                            marker2.setIcon(bitmap2);
                            chargePointBean.setChecked(false);
                            marker2.setObject(chargePointBean);
                        }
                    }
                }
                marker.setIcon(bitmap);
                // The tapped marker is expected to carry a ChargePointBean, which is true for
                // every marker that initMark adds.
                ChargePointBean chargePointBean = (ChargePointBean) marker.getObject();
                chargePointBean.setChecked(true);
                marker.setObject(chargePointBean);
                //构造导航参数
                LatLng latLng = marker.getPosition();
                // 尚未定位成功时无法规划路径
                if (currentLocation != null) {
                    LatLonPoint from = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
                    LatLonPoint to = new LatLonPoint(latLng.latitude, latLng.longitude);
                    final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
                    final RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
                    // Two route requests go out here. The RouteSearch result arrives in
                    // onRideRouteSearched and is drawn. The navigation engine's result goes to
                    // mNaviListener, whose route callbacks have empty bodies.
                    mRouteSearch.calculateRideRouteAsyn(query);//开始搜索路径规划方案
                    mAMapNavi.calculateRideRoute(
                            new NaviLatLng(from.getLatitude(), from.getLongitude())
                            , new NaviLatLng(to.getLatitude(), to.getLongitude()));
                }
                // The old popup is dismissed first because showBottomWindow creates a fresh
                // PopupWindow and overwrites the field, which would otherwise lose the only handle
                // to the popup on screen.
                dissmissBottomWindow();
                showBottomWindow(chargePointBean.getTitle(), chargePointBean.getSubtitle()
                        , chargePointBean.getChargeRules(), chargePointBean.isNearest(), chargePointBean.getSiteID());
                // Returning false lets the map also apply its default handling of the marker tap.
                return false;
            }
        });
    }

    private void initRouter() {
        // Creates the route searcher with this activity as its listener. It also registers
        // mNaviListener on the navigation instance, and onDestroy unregisters it.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());

        // Only onInitNaviSuccess has a body; every other navigation callback does nothing.
        mNaviListener = new AMapNaviListener() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onInitNaviSuccess() {
                // Once the engine reports that it is ready, it is asked for a ride route between
                // two fixed points. The result goes to the empty route callbacks below.
                NaviLatLng sFrom = new NaviLatLng(39.92,116.43);
                NaviLatLng sTo = new NaviLatLng(39.92,116.53);
                mAMapNavi.calculateRideRoute(sFrom, sTo);
            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onTrafficStatusUpdate() {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onGetNavigationText(int i, String s) {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onEndEmulatorNavi() {

            }

            @Override
            public void onArriveDestination() {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onReCalculateRouteForYaw() {

            }

            @Override
            public void onReCalculateRouteForTrafficJam() {

            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onGpsOpenStatus(boolean b) {

            }

            @Override
            public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

            }

            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

            }

            @Override
            public void showCross(AMapNaviCross aMapNaviCross) {

            }

            @Override
            public void hideCross() {

            }

            @Override
            public void showModeCross(AMapModelCross aMapModelCross) {

            }

            @Override
            public void hideModeCross() {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

            }

            @Override
            public void hideLaneInfo() {

            }

            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

            }

            @Override
            public void notifyParallelRoad(int i) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

            }

            @Override
            public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

            }

            @Override
            public void onPlayRing(int i) {

            }

            @Override
            public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

            }

            @Override
            public void onGpsSignalWeak(boolean b) {

            }

            @Override
            public void onNaviInfoUpdate(NaviInfo naviInfo) {

            }
        };
        mAMapNavi.addAMapNaviListener(mNaviListener);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state and needs this bundle to write it into.
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
        // The navigation instance comes from getInstance with the application context, so it can
        // outlive this activity. Removing the listener drops that instance's reference to the
        // activity.
        if (mAMapNavi != null && mNaviListener != null) mAMapNavi.removeAMapNaviListener(mNaviListener);
        // Both popups are dismissed so neither is left attached to a window that is going away.
        dissmissBottomWindow();
        dissmissTopWindow();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initSetting() {
        // setLocationSource(this) makes the map call activate and deactivate on this activity. The
        // built-in zoom, compass and location buttons are hidden; recentring goes through the
        // layout's own relocate button.
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        //设置定位监听
        aMap.setLocationSource(this);
        //是否显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Every fix replaces currentLocation, which marker taps and the relocate button
                // both read.
                currentLocation = location;
                if (followMove)
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        });
        // Before any fix arrives, the camera starts at the cached coordinates at zoom level 18.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Cache.latitude, Cache.longitude), 18));
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                followMove = false;
            }
        });
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Called by the location client. A fix is forwarded to the map only when its error code is
        // 0 and a listener is set; otherwise the error is logged, and nothing happens when there
        // is no listener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The null check keeps a single client, so a repeat activation only swaps the listener.
        // Once deactivate has cleared the client, the next activation builds a new one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is stopped and destroyed before the field is cleared. Besides the map,
        // onPause calls this method directly.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    public void onViewClicked(View view) {
        // Handles, by view id, every click that the view binder forwards. ll_container_input and
        // rl_container_top have listeners but no case here, so their clicks reach default and do
        // nothing.
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_order:
                startActivity(new Intent(this, ChargeOrderActivity.class));
                break;
            case R.id.ll_container_charging:
                showTopWindow();
                break;
            case R.id.tv_input_address:
                Intent intent = new Intent(this, SearchAddressActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.iv_relocation:
                if (aMap != null && currentLocation != null) {
                    // changeLatLng recentres the camera without changing the zoom level.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLocation.getLatitude()
                            , currentLocation.getLongitude())));
                }
                break;
            case R.id.ll_scan:
                // Scanning needs both camera and storage permission. If either is missing,
                // permissions are requested and the scanner does not open on this tap.
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean isAllGranted = PermissionUtils.getInstance().checkPermissionAllGranted(this, permissions);
                if (!isAllGranted) {
                    PermissionUtils.getInstance().getPermission(this, permissions);
                } else {
                    Intent scanQRCodeIntent = new Intent(this, ZBarQRCodeActivity.class);
                    startActivityForResult(scanQRCodeIntent, 986);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code 986 paired with result code 987 is handled; the text in
        // the result extra is toasted.
        if (requestCode == 986 && resultCode == 987) {
            toast(data.getStringExtra("result"));
        }
    }

    /**
     * 骑行路径规划结果回调
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Only 1000 is treated as success. Any other code is shown in a toast.
        if (errorCode == 1000) {
            // Only the first path is drawn. A null first path returns without touching the overlay
            // already on the map.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    if (ridePath == null) {
                        return;
                    }
                    // Removing the previous overlay first keeps a single route on the map when the
                    // user taps several sites in turn.
                    if (lastRideRouteOverlay != null) {
                        lastRideRouteOverlay.removeFromMap();
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            result.getStartPos(),
                            result.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);
                    rideRouteOverlay.addToMap();
                    lastRideRouteOverlay = rideRouteOverlay;
                } else {
                    toast(R.string.no_result);
                }
            } else {
                toast(R.string.no_result);
            }
        } else {
            toast("" + errorCode);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Builds and shows a new bottom popup for one site and stores it in bottomWindow, dropping any
     * earlier reference, so callers dismiss an open popup first. The background is black with an
     * alpha of 0xb0 out of 0xff.
     */
    private void showBottomWindow(String title, String subTitle, String chargeRules, boolean isNearest, int siteID) {
        Log.d(TAG, "showBottomWindow: ------------");
        View view = View.inflate(mActivity, R.layout.window_layout_chargeing_pile, null);
        bottomWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomWindow.setTouchable(true);
        bottomWindow.setOutsideTouchable(false);
        bottomWindow.setAnimationStyle(R.style.window_style_bottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        bottomWindow.setBackgroundDrawable(dw);

        //获取视图在屏幕上的位置信息
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 在地图底部显示
        bottomWindow.showAtLocation(map, Gravity.BOTTOM, 0, 0);

        TextView tvTitle = view.findViewById(R.id.tv_location_title);
        tvTitle.setText(title);
        TextView tvSubTitle = view.findViewById(R.id.tv_location_subtitle);
        tvSubTitle.setText(subTitle);
        TextView tvSubTitle2 = view.findViewById(R.id.tv_location_subtitle2);
        tvSubTitle2.setText(chargeRules);
        View tvSubTitle3 = view.findViewById(R.id.tv_location_subtitle3);
        // The nearest-site line appears only for the site chosen during onCreate's search.
        tvSubTitle3.setVisibility(isNearest ? View.VISIBLE : View.GONE);

        View tvGoCharge = view.findViewById(R.id.tv_go_charge);
        tvGoCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargingPileMapActivity.this, ChargingPileDetailActivity.class);
                // The site id is passed as a String extra.
                intent.putExtra("siteID", "" + siteID);
                startActivity(intent);
            }
        });
    }

    private void dissmissBottomWindow() {
        if (bottomWindow != null) {
            Log.d(TAG, "dissmissBottomWindow: --");
            bottomWindow.dismiss();
        }
    }

    /**
     * Builds a new top popup listing the ongoing charging orders. Like the bottom popup, it
     * replaces the stored field on each call.
     */
    private void showTopWindow() {
        Log.d(TAG, "showTopWindow: -------");
        View view = View.inflate(mActivity, R.layout.window_layout_chargeing_piles, null);
        topWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topWindow.setTouchable(true);
        topWindow.setOutsideTouchable(true);
        topWindow.setAnimationStyle(R.style.window_style_top);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps mListChargingOrder itself, so list positions match adapter positions.
        BaseQuickAdapter<ChargingBean.DataBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ChargingBean.DataBean, BaseViewHolder>(R.layout.layout_item_charging, mListChargingOrder) {
            @Override
            protected void convert(BaseViewHolder helper, ChargingBean.DataBean item) {
                helper.setText(R.id.tv_title, "正在充电(" + item.getSiteName() + ")");
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topWindow != null) {
                    topWindow.dismiss();
                }
            }
        });
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mListChargingOrder directly, since the adapter shares that
                // list. The order number is passed on to the charging screen.
                String orderNo = mListChargingOrder.get(position).getOrderNo();
                Intent intentCharging = new Intent(mActivity, ChargingActivity.class);
                intentCharging.putExtra("charging_order_no", orderNo);
                startActivity(intentCharging);
            }
        });
        // The negative y offset equal to the strip's height lifts the popup so it starts at the
        // strip's top edge and covers the strip instead of opening below it.
        topWindow.showAsDropDown(llContainerCharging, 0, -llContainerCharging.getHeight(), Gravity.TOP);
    }

    private void dissmissTopWindow() {
        if (topWindow != null) {
            Log.d(TAG, "dissmissTopWindow: --");
            topWindow.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the bottom popup, then the top one. The screen is left only when
        // neither popup is showing.
        if (bottomWindow != null && bottomWindow.isShowing()) {
            bottomWindow.dismiss();
            return;
        }
        if (topWindow != null && topWindow.isShowing()) {
            topWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }
}
