/*
 * Drives the home map screen. It shows guide-sign markers and parking-lot markers, reloaded from
 * the server every ten seconds while resumed. A keyword search fills a suggestion list and drops
 * an end-point marker. A panel describes the selected lot or site, and a live timer shows the
 * user's current parking time and fee. Navigation runs from the latest location fix to the chosen
 * end point. The selection lives in mClickMarkerIndex and mEndPoint, which the marker-click,
 * suggestion-pick and map-click handlers all update. Every redraw clears the whole map and
 * rebuilds it from GuidDatas, mDepotDatas and mSiteSearchResult.
 */
package cn.ralnefen.parking;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnefen.parking.baidu.mapapi.location.service.LocationService;
import cn.ralnefen.parking.base.activity.BaseHomeActivity;
import cn.ralnefen.parking.model.User;
import cn.ralnefen.parking.module.home.activity.BNavigatorActivity;
import cn.ralnefen.parking.module.home.bean.SiteSearchResult;
import cn.ralnefen.parking.module.pcenter.activity.AddPlateActivity;
import cn.ralnefen.parking.module.pcenter.activity.ParkInfoActivity;
import cn.ralnefen.parking.module.pcenter.activity.PcenterActivity;
import cn.ralnefen.parking.module.pcenter.bean.Depot;
import cn.ralnefen.parking.module.pcenter.bean.Guid;
import cn.ralnefen.parking.module.pcenter.bean.GuidResponse;
import cn.ralnefen.parking.module.pcenter.bean.HomeDataResponse;
import cn.ralnefen.parking.module.pcenter.bean.ParkInfo;
import cn.ralnefen.parking.module.pcenter.bean.ParkInfoResponse;
import cn.ralnefen.parking.netmanager.HomeManager;
import cn.ralnefen.parking.netmanager.PcenterManager;
import cn.ralnefen.parking.utils.AccountHelper;
import cn.ralnefen.parking.utils.Constant;
import cn.ralnefen.parking.utils.ImageLoaderUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.welrerel.common.adapter.CommonAdapter;
import com.welrerel.common.adapter.ViewHolder;
import com.welrerel.common.version.AppVersionManager;
import com.welrerel.frame.net.callback.BaseCallback;
import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.storage.FileUtils;
import com.welrerel.frame.utils.storage.SPUtils;
import com.welrerel.frame.utils.sys.DensityUtils;
import com.welrerel.frame.utils.sys.SystemUtils;
import com.welrerel.frame.utils.sys.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own listener for map load, map clicks, suggestion results and reverse
 * geocoding. Each listener is registered in onCreate, so these callbacks can only arrive after
 * that point.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends BaseHomeActivity implements BaiduMap.OnMapLoadedCallback, OnGetSuggestionResultListener, BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener {
    /**
     * Read by onJumpToNavigator to avoid opening a second navigator screen. Nothing in this class
     * adds entries to it.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();
    @Bind(R.id.fl_main)
    FrameLayout flMain;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.layout_carport_distance)
    LinearLayout layoutCarportDistance;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.searchkey)
    EditText keyWordsView;
    @Bind(R.id.btn_traffic)
    ImageButton btnTraffic;
    @Bind(R.id.btn_map_type)
    ImageButton btnMapType;
    @Bind(R.id.btn_location_mode)
    ImageButton btnLocationMode;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.layout_parking_info)
    LinearLayout layoutParkingInfo;
    @Bind(R.id.layout_park_info)
    LinearLayout layoutParkInfo;
    @Bind(R.id.tv_park_name)
    TextView tvParkName;
    @Bind(R.id.tv_carno)
    TextView tvCarno;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_parking_name)
    TextView tvParkingName;
    @Bind(R.id.tv_parking_num)
    TextView tvParkingNum;
    @Bind(R.id.tv_parking_surplus_num)
    TextView tvParkingSurplusNum;
    @Bind(R.id.tv_parking_distance)
    TextView tvParkingDistance;
    @Bind(R.id.tv_parking_addr)
    TextView tvParkingAddr;
    @Bind(R.id.tv_parking_charge_explain)
    TextView tvParkingChargeExplain;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.topbar_common)
    View topbar_common;
    /**
     * Assigned in onCreate from mMapView. Every overlay, marker and camera call in this class goes
     * through it.
     */
    BaiduMap mBaiduMap;
    private MyTimer myTimer;
    /**
     * Holds the rows shown by searchAdapter. The list is filled by onGetSuggestionResult and
     * cleared when the query becomes empty or the search page opens or closes. Each change is
     * followed by notifyDataSetChanged.
     */
    private List<SiteSearchResult> suggest = new ArrayList<>();
    private CommonAdapter<SiteSearchResult> searchAdapter;
    public MyLocationListener myListener = new MyLocationListener();
    // 是否首次定位
    boolean isFirstLoc = true;
    BitmapDescriptor mCurrentMarker;
    //定位图层显示方式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LocationService locationService;
    /**
     * The latest location fix, set on every fix. It is the origin for every distance shown and the
     * start node for navigation, and it stays null until the first fix arrives.
     */
    private LatLng mStartPoint;
    private SuggestionSearch mSuggestionSearch = null;
    private static final String APP_FOLDER_NAME = "MainActivity";
    private String mSDCardPath = null;
    /**
     * mMarkerDatas[i] is the marker drawn for mDepotDatas[i], and gMarkerDatas[j] is the marker
     * drawn for GuidDatas[j]. Clicks map a marker back to its data through these shared indices,
     * so initOverlay rebuilds each pair together.
     */
    private List<Depot> mDepotDatas = new ArrayList<>();
    private List<Marker> mMarkerDatas = new ArrayList<>();
    private List<Guid> GuidDatas = new ArrayList<>();
    private List<Marker> gMarkerDatas = new ArrayList<>();
    /**
     * The last suggestion the user picked. It positions the end-point marker and supplies the name
     * shown in the site panel.
     */
    private SiteSearchResult mSiteSearchResult;
    private String mAddr;
    private String mCity;
    GeoCoder mGeoCoder = null;
    /**
     * The shared end-point icon. getMarkerEndPointBitmap and getBigMarkerEndPointBitmap derive
     * their icons from its bitmap, and onDestroy recycles it.
     */
    BitmapDescriptor bdEndPoint = BitmapDescriptorFactory.fromResource(R.mipmap.poi_end_point);
    private Marker mMarkerEndPoint;
    //所选的点击标记的索引
    private int mClickMarkerIndex = -1;
    /**
     * The navigation target. It is set by picking a suggestion, by clicking the end-point marker
     * or by clicking a depot marker. routeplanToNavi refuses to run while it is null.
     */
    private LatLng mEndPoint;
    private BNRoutePlanNode.CoordinateType mCoType;
    /**
     * The extras key under which the start node is passed to BNavigatorActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private Map<Integer, DrivingRouteLine.DrivingStep> mLineOne = new HashMap<>();
    private Map<Integer, DrivingRouteLine.DrivingStep> mLineTwo = new HashMap<>();
    private Map<Integer, DrivingRouteLine.DrivingStep> mLineThree = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * The order of steps matters. Bound views are used straight after super.onCreate. initView
     * creates searchAdapter before the text watcher that uses it is registered. The navigator is
     * initialized only if initDirs produced a directory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.gone(topbar_common);
        initView();
        loadData();
        //地图初始化
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        // -----------location config ------------
        //获取locationservice实例
        locationService = ((App) getApplication()).locationService;
        //注册监听
        locationService.registerListener(myListener);
        // Each fix is delivered to myListener, which fills mStartPoint, mAddr and mCity.
        locationService.start();
        // -----------suggestion config ------------
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        keyWordsView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable arg0) {
            }

            public void beforeTextChanged(CharSequence arg0,
                                          int arg1, int arg2, int arg3) {
            }

            // Every change to the text sends a new suggestion request, and the results arrive in
            // onGetSuggestionResult. An empty box clears the list without sending a request. Once
            // a fix has supplied mCity, requests are limited to that city.
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                if (cs.length() <= 0) {
                    suggest.clear();
                    searchAdapter.notifyDataSetChanged();
                    return;
                }
                if (mCity != null) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(cs.toString()).city(mCity));
                } else {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(cs.toString()));
                }
            }
        });
        mBaiduMap.setOnMapClickListener(this);
        // 导航
        if (initDirs()) {
            initNavi();
        }
        // 反地理编码相关
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        AppVersionManager.getInstance().checkVersion(false);
    }

    /**
     * Refreshes the avatar, redraws every marker from the cached lists and starts the ten-second
     * reload loop, which onPause stops.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        if (AccountHelper.isLogin()) {
            User user = AccountHelper.getUser();
            if (!StringUtils.isEmpty(user.PIC))
                ImageLoader.getInstance().displayImage(user.PIC, ivAvatar, ImageLoaderUtil.roundavatar_options);
            // The stored flag defaults to true when absent, so the dialog appears only after the
            // flag has been stored as false elsewhere. The flag is written back to true at once,
            // so the next resume does not show the dialog again.
            if (!user.ISADDCARNO && !SPUtils.getBoolen(Constant.SP_NAME, Constant.HINT_LICENCE_PLATE, true)) {
                showConfirmDialog(R.string.please_add_license_plate, R.string.go_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, AddPlateActivity.class);
                        jumpAndFinish(intent);
                    }
                });
                SPUtils.putBoolen(Constant.SP_NAME, Constant.HINT_LICENCE_PLATE, true);
            }
        }
        // resetOverlay clears the whole map, so the end-point marker has to be added again after
        // it.
        resetOverlay();
        showSearchMarker();
        mHandler.sendEmptyMessageDelayed(1, 10 * 1000);
    }

    /**
     * Removes the pending reload and any delayed navigation start, and stops the parking timer.
     * The timer field is nulled so that later checks see no running timer.
     */
    @Override
    protected void onPause() {
        closeProgressDlg();
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        mMapView.onPause();
        super.onPause();
        layoutParkInfo.setVisibility(View.GONE);
        if (myTimer != null && myTimer.timer != null) {
            myTimer.timer.cancel();
            myTimer.timer = null;
        }
    }

    /**
     * what 1 reloads the data and schedules itself again ten seconds later, forming a loop that
     * only removeMessages in onPause stops. what 2 starts in-app navigation and is posted by
     * startRoutePlanDriving.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //循环加载室内停车所有位置
            if (msg.what == 1) {
                loadData();
                mHandler.sendEmptyMessageDelayed(1, 10 * 1000);
            } else if (msg.what == 2) {
                startInlayNav();
            }
        }
    };

    /**
     * No callback is passed for the depot request. mDepotDatas is filled only by
     * onEventMainThread. The guide-sign callback only updates GuidDatas, so new signs appear at
     * the next redraw.
     */
    private void loadData() {
        PcenterManager.getGuidData(new BaseCallback<GuidResponse>() {
            @Override
            public void onResponse(GuidResponse response) {
                if (response.success()) {
                    // A successful response with an empty Table leaves no signs. A failed response
                    // keeps the previous signs and shows the server message.
                    GuidDatas.clear();
                    if (response.Table != null && !response.Table.isEmpty())
                        GuidDatas.addAll(response.Table);
                } else {
                    Toastor.toast(response.MSG);
                }
            }
        });
        HomeManager.getParkData("");
    }

    /**
     * Not called from this class. On success it replaces mDepotDatas and redraws every marker. On
     * failure it keeps the old markers and shows the server message. Either way it closes the
     * progress dialog.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(HomeDataResponse response) {
        closeProgressDlg();
        if (response.success()) {
            mDepotDatas.clear();
            if (response.Table != null && !response.Table.isEmpty())
                mDepotDatas.addAll(response.Table);
            showAllMarker();
        } else {
            Toastor.toast(response.MSG);
        }
    }

    /**
     * Clear first, then draw signs and depots, then add the end point last, because clear would
     * remove it.
     */
    private void showAllMarker() {
        clearOverlay();
        initOverlay();
        showSearchMarker();
    }

    /**
     * Shows an info window with a background only, picked by sign id: 1, 2, or any other value.
     * Tapping the window hides it. It also closes the dialog that the marker click opened.
     */
    private void guidDetail(int gid, double lat, double lon) {
        final TextView text2 = new TextView(getApplicationContext());
        if (gid == 1) {
            text2.setBackgroundResource(R.mipmap.guidlist1);
        } else if (gid == 2) {
            text2.setBackgroundResource(R.mipmap.guidlist2);
        } else {
            text2.setBackgroundResource(R.mipmap.guidlist3);
        }
        text2.setPadding(30, 20, 30, 50);
        text2.setTextColor(Color.WHITE);
        text2.setText("");
        LatLng llInfo2 = new LatLng(lat, lon);
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(text2), llInfo2, -47, new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                mBaiduMap.hideInfoWindow();
            }
        });
        mBaiduMap.showInfoWindow(infoWindow);
        closeProgressDlg();
    }

    /**
     * Adds one marker per guide sign and one per depot without clearing the map, so callers must
     * clear it first. It then replaces the single marker-click listener. Depot i is drawn enlarged
     * when mClickMarkerIndex equals i, so a selection survives a reload of the same list.
     */
    public void initOverlay() {
        int gsize = GuidDatas.size();
        gMarkerDatas.clear();
        for (int j = 0; j < gsize; j++) {
            final TextView text1 = new TextView(this);
            text1.setBackgroundResource(R.mipmap.guid);
            text1.setPadding(30, 20, 30, 50);
            //模型控件显示的文字
            text1.setTextColor(Color.WHITE);
            text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            text1.getPaint().setFakeBoldText(true);
            text1.setGravity(Gravity.CENTER);
            // A sign's label is a heading and the sign's NAME on separate lines. The TextView is
            // rendered into the icon bitmap, so the text is fixed until the next redraw.
            text1.setText("区域引导牌\n\n" + GuidDatas.get(j).NAME);
            LatLng llInfo1 = new LatLng(GuidDatas.get(j).LAT, GuidDatas.get(j).LON);
            MarkerOptions ooG = new MarkerOptions().position(llInfo1).icon(BitmapDescriptorFactory.fromView(text1)).zIndex(9).draggable(true);
            Marker gmarker = (Marker) mBaiduMap.addOverlay(ooG);
            gMarkerDatas.add(gmarker);
        }
        int size = mDepotDatas.size();
        // A selection beyond a reloaded, shorter list is dropped.
        if (mClickMarkerIndex >= size) mClickMarkerIndex = -1;
        mMarkerDatas.clear();
        for (int i = 0; i < size; i++) {
            LatLng tempLatLng = new LatLng(mDepotDatas.get(i).LAT, mDepotDatas.get(i).LON);
            MarkerOptions ooA;
            //mark覆盖物的设置
            if (mClickMarkerIndex != -1 && mClickMarkerIndex != -2 && mClickMarkerIndex == i) {
                ooA = new MarkerOptions().position(tempLatLng).icon(getViewBigBitmap(mDepotDatas.get(i).SURPLUS_NUM, mDepotDatas.get(i).COLOR)).zIndex(9).draggable(true);
            } else {
                ooA = new MarkerOptions().position(tempLatLng).icon(getViewBitmap(mDepotDatas.get(i).SURPLUS_NUM, mDepotDatas.get(i).COLOR)).zIndex(9).draggable(true);
            }
            Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
            mMarkerDatas.add(marker);
        }

        //mark覆盖物点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                mBaiduMap.hideInfoWindow();
                // Guide signs are checked first. Clicking a sign shows its detail and leaves the
                // depot and end-point selection unchanged.
                final int gindex = gMarkerDatas.indexOf(marker);
                if (gindex > -1) {
                    showProgressDlg();
                    guidDetail(GuidDatas.get(gindex).ID, GuidDatas.get(gindex).LAT, GuidDatas.get(gindex).LON);
                    return true;
                }
                // The end-point marker is enlarged and its point is reverse-geocoded to fill the
                // site panel. Any selected depot marker is shrunk, and the selection becomes -2.
                if (marker == mMarkerEndPoint) {
                    //目的地坐标
                    LatLng ptCenter = mSiteSearchResult.suggestionInfo.pt;
                    mEndPoint = ptCenter;
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                    //大目的地坐标
                    marker.setIcon(getBigMarkerEndPointBitmap());
                    if (!mMarkerDatas.isEmpty()) {
                        int index = mMarkerDatas.indexOf(marker);
                        if (mClickMarkerIndex != -1 && mClickMarkerIndex != -2 && mClickMarkerIndex != index) {
            /*图标处理*/
                            Marker tmpMarker = mMarkerDatas.get(mClickMarkerIndex);
                            tmpMarker.setIcon(getViewBitmap(mDepotDatas.get(mClickMarkerIndex).SURPLUS_NUM, mDepotDatas.get(mClickMarkerIndex).COLOR));
                        }
                    }
                    mClickMarkerIndex = -2;
                    return true;
                }
                // For a depot marker: the previous depot and the end point shrink, this marker
                // grows, and the panel shows the depot's distance from the last fix.
                int index = mMarkerDatas.indexOf(marker);
                if (index != -1) {
                    if (mClickMarkerIndex != -1 && mClickMarkerIndex != -2 && mClickMarkerIndex != index) {
            /*图标处理*/
                        Marker tmpMarker = mMarkerDatas.get(mClickMarkerIndex);
                        tmpMarker.setIcon(getViewBitmap(mDepotDatas.get(mClickMarkerIndex).SURPLUS_NUM, mDepotDatas.get(mClickMarkerIndex).COLOR));
                    }
                    if (mMarkerEndPoint != null)
                        mMarkerEndPoint.setIcon(getMarkerEndPointBitmap());
                    mClickMarkerIndex = index;
                    marker.setIcon(getViewBigBitmap(mDepotDatas.get(index).SURPLUS_NUM, mDepotDatas.get(index).COLOR));
                    double distance = DistanceUtil.getDistance(mStartPoint, new LatLng(mDepotDatas.get(index).LAT, mDepotDatas.get(index).LON));
                    String distanceStr;
                    // For example, 850.7 m is truncated to "850m". A distance of 2345 m is passed
                    // to StringUtils.divide with 1 and 1000, and the result gets a "km" suffix.
                    if (distance < 1000) {
                        distanceStr = (int) distance + "m";
                    } else {
                        distanceStr = StringUtils.divide(1, ((int) distance), 1000) + "km";
                    }
                    showParkingInfo(mDepotDatas.get(index), distanceStr);
                    // Navigation now targets this depot, and the search box shows its name.
                    mEndPoint = new LatLng(mDepotDatas.get(index).LAT, mDepotDatas.get(index).LON);
                    etSearch.setText(mDepotDatas.get(index).NAME);
                }
                // Every click is consumed, including clicks on markers that are in neither list.
                return true;
            }
        });
    }

    /**
     * The listeners set here read mBaiduMap only when clicked. That is why they can be installed
     * before onCreate assigns mBaiduMap.
     */
    private void initView() {
        if (AccountHelper.isLogin())
            ImageLoader.getInstance().displayImage(AccountHelper.getUser().PIC, ivAvatar, ImageLoaderUtil.roundavatar_options);
        else
            ivAvatar.setImageDrawable(null);
        //定位图标的设置
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        btnLocationMode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only NORMAL and FOLLOWING alternate. In any other mode, such as COMPASS set by
                // setCompass, a click does nothing.
                switch (mCurrentMode) {
                    case NORMAL:
                        setFollowing();
                        break;
                    case FOLLOWING:
                        setNormal();
                        break;
                    default:
                        break;
                }
            }
        });
        //实时路况
        btnTraffic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The state is read from the map itself, so the button icon always follows the
                // map's actual traffic setting.
                if (mBaiduMap.isTrafficEnabled()) {
                    mBaiduMap.setTrafficEnabled(false);
                    Toast.makeText(App.context, R.string.traffic_close, Toast.LENGTH_SHORT).show();
                    btnTraffic.setBackgroundResource(R.drawable.btn_findpark_real_traffic_close);
                } else {
                    mBaiduMap.setTrafficEnabled(true);
                    Toast.makeText(App.context, R.string.traffic_open, Toast.LENGTH_SHORT).show();
                    btnTraffic.setBackgroundResource(R.drawable.btn_findpark_real_traffic_open);
                }
            }
        });
        //地图类型
        btnMapType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Any map type other than normal switches back to normal.
                if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    btnMapType.setBackgroundResource(R.drawable.btn_findpark_3d);
                } else {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    btnMapType.setBackgroundResource(R.drawable.btn_findpark_2d);
                }
            }
        });
        //自动补全
        searchAdapter = new CommonAdapter<SiteSearchResult>(this, suggest, R.layout.item_search) {
            @Override
            public void convert(ViewHolder holder, SiteSearchResult item, int position) {
                TextView name = holder.getView(R.id.tv_name);
                name.setText(item.suggestionInfo.key);
                TextView distance = holder.getView(R.id.tv_distance);
                distance.setText(item.distance);
                TextView address = holder.getView(R.id.tv_address);
                address.setText(item.suggestionInfo.district);
            }
        };
        // Picking a row returns to the map page (isPage 1) and makes the suggestion the end point
        // with selection -2. It also requests reverse geocoding for the panel address and centers
        // the map on the point.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                isPage = 1;
                mSiteSearchResult = suggest.get(position);
                tvParkingChargeExplain.setVisibility(View.GONE);
                keyWordsView.setText("");
                flMain.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.GONE);
                mEndPoint = mSiteSearchResult.suggestionInfo.pt;
                etSearch.setText(mSiteSearchResult.suggestionInfo.key);
                //目的地坐标
                LatLng ptCenter = mSiteSearchResult.suggestionInfo.pt;
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                mClickMarkerIndex = -2;
                showSearchMarker();
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ptCenter);
                mBaiduMap.setMapStatus(msu);
            }
        });
        listview.setAdapter(searchAdapter);
    }

    @OnClick(R.id.iv_avatar)
    void onClickAvatar() {
        jump(PcenterActivity.class);
    }

    @OnClick(R.id.et_search)
    void onClickSearch() {
        // isPage 2 marks the search page. onBackPressed checks it to close search instead of
        // leaving the activity.
        isPage = 2;
        suggest.clear();
        searchAdapter.notifyDataSetChanged();
        flMain.setVisibility(View.GONE);
        layoutSearch.setVisibility(View.VISIBLE);
        keyWordsView.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) keyWordsView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(keyWordsView, 0);
    }

    @OnClick(R.id.cancel_btn)
    void onClickCancelBtn() {
        // Back on the map page. The keyboard is hidden and the list is emptied, so a later search
        // starts clean.
        isPage = 1;
        keyWordsView.setText("");
        flMain.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        suggest.clear();
        searchAdapter.notifyDataSetChanged();
        SystemUtils.hideKeyBoard(keyWordsView);
    }

    @OnClick(R.id.btn_park_info)
    void onClickParkInfo() {
        // Opening the panel always fetches fresh data. Closing it only hides the panel, and the
        // timer keeps running.
        if (layoutParkInfo.getVisibility() == View.GONE)
            loadParkInfoData();
        else
            layoutParkInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_start_nav)
    void onClickStartNav() {
        // Shows a progress dialog that startInlayNav closes. Without an end point, nothing
        // happens.
        if (mEndPoint != null) {
            showProgressDlg();
            startInlayNav();
        }
    }

    /**
     * If the navigation engine has not finished initializing, only the dialog is closed and no
     * route is planned.
     */
    private void startInlayNav() {
        closeProgressDlg();
        if (BaiduNaviManager.isNaviInited()) {
            mCoType = BNRoutePlanNode.CoordinateType.BD09LL;
            routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
        }
    }

    /**
     * NUM is the number of current parking records. More than one opens the list screen. Exactly
     * one fills the inline panel from Table[0] and starts the live timer. Zero or less shows a
     * toast. A failed response hides the panel.
     */
    private void loadParkInfoData() {
        showProgressDlg();
        PcenterManager.getParkInfo(new BaseCallback<ParkInfoResponse>() {
            @Override
            public void onResponse(ParkInfoResponse response) {
                closeProgressDlg();
                if (response.success()) {
                    if (response.NUM > 1)
                        jump(ParkInfoActivity.class);
                    else if (response.NUM == 1) {
                        ParkInfo parkInfo = response.Table.get(0);
                        layoutParkInfo.setVisibility(View.VISIBLE);
                        tvParkName.setText(parkInfo.PARK_NAME);
                        tvCarno.setText(getString(R.string.order_car_no, parkInfo.CAR_NO));
                        tvStartTime.setText(getString(R.string.enter_parking_time, parkInfo.IN_TIME));
                        // The timer ticks once a second from SPAN_TIME and refreshes both the time
                        // and the fee. The previous car's timer is stopped first, as in onPause.
                        if (myTimer != null && myTimer.timer != null)
                            myTimer.timer.cancel();
                        myTimer = new MyTimer(parkInfo);
                        myTimer.setTextView(tvTime, tvPay);
                        myTimer.start();
                    } else
                        Toastor.toast(R.string.no_info);
                } else {
                    layoutParkInfo.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The normal-size end-point icon, built from bdEndPoint's bitmap. It is used to shrink the end
     * point back after another selection.
     */
    private BitmapDescriptor getMarkerEndPointBitmap() {
        return BitmapDescriptorFactory.fromBitmap(bdEndPoint.getBitmap());
    }

    /**
     * A 1.5× scaled copy with filtering. For example, a 40×60 icon becomes 60×90.
     */
    private BitmapDescriptor getBigMarkerEndPointBitmap() {
        Bitmap bitmap = bdEndPoint.getBitmap();

        // 获得图片的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 取得想要缩放的matrix参数
        float sx = 1.5f;
        float sy = 1.5f;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        // 得到新的图片
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return BitmapDescriptorFactory.fromBitmap(resizeBmp);
    }

    /**
     * Adds the end-point marker for the last pick, enlarged when the selection is -2. The marker
     * is kept in mMarkerEndPoint for click matching and icon swaps. Before any pick it does
     * nothing.
     */
    private void showSearchMarker() {
        if (mSiteSearchResult != null) {
            MarkerOptions ooA;
            if (mClickMarkerIndex == -2) {
                ooA = new MarkerOptions().position(mSiteSearchResult.suggestionInfo.pt).icon(getBigMarkerEndPointBitmap()).zIndex(9);
            } else {
                ooA = new MarkerOptions().position(mSiteSearchResult.suggestionInfo.pt).icon(bdEndPoint).zIndex(9);
            }

            mMarkerEndPoint = (Marker) mBaiduMap.addOverlay(ooA);
        }
    }

    /**
     * 在SD卡上创建导航所需的目录
     */
    private boolean initDirs() {
        // Returns false, which skips navigator setup, when no SD card directory is reported or
        // when creating the folder throws. An existing folder is reused.
        mSDCardPath = FileUtils.getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * The depot panel shows the distance row and the fee text, which showSelectSite hides. The
     * counts pass through Html.fromHtml, so the string resources may contain markup.
     */
    private void showParkingInfo(Depot depot, String parkingDistance) {
        layoutParkingInfo.setVisibility(View.VISIBLE);
        layoutCarportDistance.setVisibility(View.VISIBLE);
        tvParkingName.setText(depot.NAME);
        tvParkingSurplusNum.setText(Html.fromHtml(getString(R.string.parking_surplus_num, depot.SURPLUS_NUM)));
        tvParkingNum.setText(Html.fromHtml(getString(R.string.parking_num, depot.NUM)));
        tvParkingDistance.setText(getString(R.string.parking_distance, parkingDistance));
        tvParkingAddr.setText(depot.ADDRESS);
        tvParkingChargeExplain.setVisibility(View.VISIBLE);
        tvParkingChargeExplain.setText(depot.FEE_STANDARD);
    }

    private void setFollowing() {
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        // mCurrentMarker is never assigned in this class. setNormal and setCompass rebuild the
        // configuration in the same way.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
    }

    private void setNormal() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
    }

    private void setCompass() {
        mCurrentMode = MyLocationConfiguration.LocationMode.COMPASS;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
    }

    /**
     * Only logs the start and end of speech playback.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
            logMsg("TTSPlayStateListener : TTS play end");
        }

        @Override
        public void playStart() {
            logMsg("TTSPlayStateListener : TTS play start");
        }
    };

    /**
     * Posts to the UI thread, so engine callbacks on other threads can call it.
     */
    public void logMsg(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.i(APP_FOLDER_NAME, msg);
            }
        });
    }

    /**
     * Set by onAuthResult. It is logged only when the key check fails.
     */
    String authinfo = null;

    /**
     * Starts the navigation engine with the directory from initDirs. Success applies initSetting.
     * Until the engine reports itself initialized, startInlayNav plans no route.
     */
    private void initNavi() {
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME,
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        // A status of 0 counts as a passed key check.
                        if (0 == status) {
                            authinfo = "key校验成功!";
                        } else {
                            authinfo = "key校验失败, " + msg;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(APP_FOLDER_NAME, authinfo);
                                }
                            });
                        }
                    }

                    public void initSuccess() {
                        Log.i(APP_FOLDER_NAME, "百度导航引擎初始化成功");
                        initSetting();
                    }

                    public void initStart() {
                        Log.i(APP_FOLDER_NAME, "百度导航引擎初始化开始");
                    }

                    public void initFailed() {
                        Log.i(APP_FOLDER_NAME, "百度导航引擎初始化失败");
                    }
                },
                null,
                ttsHandler,
                null);

    }

    @Override
    public void onMapLoaded() {
        // Places the zoom controls 50 dp from the right edge at half the screen height. For
        // example, with a width of 1080 px and a density of 3, x = 1080 − 150 = 930.
        mMapView.setZoomControlsPosition(new Point(Constant.SCREENWIDTH - DensityUtils.dip2px(50), Constant.SCREENHEIGHT / 2));
    }

    /**
     * Plans a route from the last fix, with its address, to mEndPoint in mCoType, which
     * startInlayNav sets just before. The listener receives the start node for the navigator
     * screen.
     */
    private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType) {
        if (mEndPoint == null) {
            Toastor.toast(R.string.please_select_line);
            return;
        }
        BNRoutePlanNode sNode = new BNRoutePlanNode(mStartPoint.longitude, mStartPoint.latitude, mAddr, null, mCoType);
        BNRoutePlanNode eNode = new BNRoutePlanNode(mEndPoint.longitude, mEndPoint.latitude, null, null, mCoType);
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(sNode);
            list.add(eNode);
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode));
        }
    }

    //定位
    public class MyLocationListener implements BDLocationListener {
        /**
         * Each fix updates mCity, which scopes suggestions, and mStartPoint and mAddr, which are
         * the start of navigation. Only the first fix moves the camera, to zoom 14 on the user.
         * Later fixes only move the location dot. The direction is always passed as 100.0.
         */
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            mAddr = location.getAddrStr();
            mCity = location.getCity();
            //开始坐标
            mStartPoint = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100.0f)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mStartPoint).zoom(14.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        showSelectSite(reverseGeoCodeResult.getAddress());
        SystemUtils.hideKeyBoard(keyWordsView);
    }

    /**
     * The panel for a searched site shows only the name and address. The distance row and the fee
     * text are hidden because they belong to depots.
     */
    private void showSelectSite(String address) {
        layoutParkingInfo.setVisibility(View.VISIBLE);
        tvParkingName.setText(mSiteSearchResult.suggestionInfo.key);
        layoutCarportDistance.setVisibility(View.GONE);
        tvParkingAddr.setText(address);
        tvParkingChargeExplain.setVisibility(View.GONE);
    }

    /**
     * Holds the start node so it can be handed to the navigator screen once the route is ready.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            for (Activity ac : activityList) {

                if (ac.getClass().getName().endsWith("BNavigatorActivity")) {

                    return;
                }
            }
            // The start node goes into the extras under ROUTE_PLAN_NODE for BNavigatorActivity.
            Intent intent = new Intent(MainActivity.this, BNavigatorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
            intent.putExtras(bundle);
            jump(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            Toastor.toast("算路失败");
        }
    }

    /**
     * Applied once from initSuccess, after the engine has started.
     */
    private void initSetting() {
        BNaviSettingManager.setDayNightMode(2);
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setPowerSaveMode(2);
        BNaviSettingManager.setRealRoadCondition(1);
    }

    /**
     * Passed to the engine in initNavi. Messages 1 and 2 are only logged.
     */
    private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    logMsg("Handler : TTS play start");
                    break;
                }
                case 2: {
                    logMsg("Handler : TTS play end");
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result or a null list leaves the previous rows shown.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        suggest.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Rows without a key or a city are skipped. The remaining rows get their distance from
            // the last fix, formatted in the same way as in the depot panel.
            if (StringUtils.isEmpty(info.key) || StringUtils.isEmpty(info.city)) {
                continue;
            }
            SiteSearchResult siteSearchResult = new SiteSearchResult(info);
            double distance = DistanceUtil.getDistance(mStartPoint, info.pt);
            if (distance < 1000) {
                siteSearchResult.distance = (int) distance + "m";
            } else {
                siteSearchResult.distance = StringUtils.divide(1, ((int) distance), 1000) + "km";
            }
            suggest.add(siteSearchResult);
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // On the search page, Back closes the search instead of the activity.
        if (isPage == 2) {
            onClickCancelBtn();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // mMapView is nulled after its onDestroy, so late fixes return early in
        // MyLocationListener. bdEndPoint is recycled last, after the map view has been destroyed.
        mSuggestionSearch.destroy();
        //停止定位功能
        locationService.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        bdEndPoint.recycle();
    }

    @Override
    public void onMapClick(LatLng point) {
        // Clears every selection. The selected depot icon and the end-point icon go back to normal
        // size, both panels are hidden, and the selection becomes -1.
        mBaiduMap.hideInfoWindow();
        layoutParkingInfo.setVisibility(View.GONE);
        if (mClickMarkerIndex != -1 && mClickMarkerIndex != -2) {
            /*图标处理*/
            Marker marker = mMarkerDatas.get(mClickMarkerIndex);
            marker.setIcon(getViewBitmap(mDepotDatas.get(mClickMarkerIndex).SURPLUS_NUM, mDepotDatas.get(mClickMarkerIndex).COLOR));
        }
        if (mMarkerEndPoint != null)
            mMarkerEndPoint.setIcon(bdEndPoint);
        mClickMarkerIndex = -1;
        layoutParkInfo.setVisibility(View.GONE);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves taps on map POIs unhandled here.
        return false;
    }

    /**
     * 从view 得到图片
     */
    private BitmapDescriptor getViewBitmap(int surplus_num, int color) {
        // Renders custom_overlay off-screen into a marker icon. Colors 0, 1 and 2 pick blue,
        // yellow and red, and any other value is blue. A count over 99 shows "99+" in 13 sp with 6
        // px more top padding. For example, 150 shows "99+" and 42 shows "42".
        View addViewContent = LayoutInflater.from(context).inflate(R.layout.custom_overlay, null);
        FrameLayout frameLayout = addViewContent.findViewById(R.id.layout_bg);
        TextView textView = addViewContent.findViewById(R.id.tv_title);
        switch (color) {
            case 0:
                frameLayout.setBackgroundResource(R.mipmap.blue_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_blue));
                break;
            case 1:
                frameLayout.setBackgroundResource(R.mipmap.yellow_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_yellow));
                break;
            case 2:
                frameLayout.setBackgroundResource(R.mipmap.red_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_red));
                break;
            default:
                frameLayout.setBackgroundResource(R.mipmap.blue_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_blue));
                break;
        }

        if (surplus_num > 99) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop() + 6, textView.getPaddingRight(), textView.getPaddingBottom());
            textView.setText("99+");
        } else
            textView.setText("" + surplus_num);
        addViewContent.setDrawingCacheEnabled(true);
        // The inflated view has no parent, so it is measured unbounded and laid out by hand.
        // Without this its size is zero and the drawing cache would hold nothing.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(cacheBitmap));
    }

    /**
     * 从view 得到大图片
     */
    @SuppressWarnings("deprecation")
    private BitmapDescriptor getViewBigBitmap(int surplus_num, int color) {
        // The same rendering as getViewBitmap, then scaled 1.5×. A count over 99 uses
        // setTextSize(8), which is 8 sp, without the padding change.
        View addViewContent = LayoutInflater.from(context).inflate(R.layout.custom_overlay, null);
        FrameLayout frameLayout = addViewContent.findViewById(R.id.layout_bg);
        TextView textView = addViewContent.findViewById(R.id.tv_title);
        switch (color) {
            case 0:
                frameLayout.setBackgroundResource(R.mipmap.blue_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_blue));
                break;
            case 1:
                frameLayout.setBackgroundResource(R.mipmap.yellow_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_yellow));
                break;
            case 2:
                frameLayout.setBackgroundResource(R.mipmap.red_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_red));
                break;
            default:
                frameLayout.setBackgroundResource(R.mipmap.blue_parkno);
                textView.setTextColor(getResources().getColor(R.color.overlay_blue));
                break;
        }
        if (surplus_num > 99) {
            textView.setTextSize(8);
            textView.setText("99+");
        } else
            textView.setText("" + surplus_num);
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
// 获得图片的宽高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
// 取得想要缩放的matrix参数
        float sx = 1.5f;
        float sy = 1.5f;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
// 得到新的图片
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return BitmapDescriptorFactory.fromBitmap(resizeBmp);
    }


    /**
     * 清除所有Overlay
     */
    public void clearOverlay() {
        // Removes every overlay, including the guide signs and the end-point marker, so callers
        // must rebuild whatever they still need.
        mBaiduMap.clear();
    }

    /**
     * 重新添加Overlay
     */
    public void resetOverlay() {
        // Does not add the end-point marker again. onResume calls showSearchMarker after this.
        clearOverlay();
        initOverlay();
    }

    /**
     * A Timer thread fires every 1000 ms, starting at once, and each tick posts to handler. The
     * handler runs on the thread that created this MyTimer. A cancelled Timer cannot be scheduled
     * again, so each parking record gets a new MyTimer.
     */
    class MyTimer {
        ParkInfo parkInfo;
        TextView tvTime;
        TextView tvPay;
        Timer timer = new Timer();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (tvTime != null) {
                    // SPAN_TIME is advanced on the shared ParkInfo, so the count continues from
                    // the server's value. The first tick already shows SPAN_TIME + 1.
                    parkInfo.SPAN_TIME = parkInfo.SPAN_TIME + 1;
                    tvTime.setText(getSpanTime(parkInfo.SPAN_TIME));
                }
                if (tvPay != null) {
                    tvPay.setText(Html.fromHtml(getString(R.string.park_charge, getParkCost(parkInfo, parkInfo.SPAN_TIME))));
                }
            }
        };
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        public MyTimer(ParkInfo parkInfo) {
            this.parkInfo = parkInfo;
        }

        public void setTextView(TextView tvTime, TextView tvPay) {
            this.tvTime = tvTime;
            this.tvPay = tvPay;
        }

        public void start() {
            timer.schedule(task, 0, 1 * 1000);
        }
    }

    /**
     * Days appear only from 86400 s and hours only from 3600 s, with no zero padding. For example,
     * 59 s gives "0:59", 3700 s gives "1:1:40", and 90061 s gives "1天1:1:1".
     */
    private String getSpanTime(long second) {
        StringBuilder sb = new StringBuilder();
        if (second >= 86400) {
            long days = second / 86400;
            sb.append(days).append("天");
        }
        if (second >= 3600) {
            long h = (second % 86400) / 3600;
            sb.append(h).append(":");
        }
        long m = (second % 3600) / 60;
        sb.append(m).append(":");
        long s = second % 60;
        sb.append(s);
        return sb.toString();
    }

    /**
     * Up to FREE_TIME the parking is free, and up to one hour the fee is FIRST_FEE. Below two
     * hours (h = 0) it is FIRST_FEE + ADD_FEE. From there it is FIRST_FEE + (h+1)·ADD_FEE, capped
     * at MAX_FEE. For example, with 5, 2 and 20 and 9000 s: h = 1, so 5 + 4 = 9元.
     */
    private String getParkCost(ParkInfo parkInfo, long second) {
        StringBuilder sb = new StringBuilder();
        if (second <= parkInfo.FREE_TIME) {
            sb.append("免费");
        } else if (second <= 3600) {
            sb.append(parkInfo.FIRST_FEE).append("元");
        } else {
            int h = (int) ((second - 3600) / 3600);
            if (h == 0) {
                sb.append(parkInfo.FIRST_FEE + parkInfo.ADD_FEE);
            } else {
                if (parkInfo.FIRST_FEE + (h + 1) * parkInfo.ADD_FEE >= parkInfo.MAX_FEE) {
                    sb.append(parkInfo.MAX_FEE);
                } else {
                    sb.append(parkInfo.FIRST_FEE + parkInfo.ADD_FEE * (h + 1));
                }
            }
            sb.append("元");
        }
        return sb.toString();
    }

    /**
     * Opens a driving route outside this activity. Five seconds later it starts in-app navigation
     * through mHandler message 2, unless onPause removes the message first. If opening the route
     * throws, in-app navigation starts at once.
     */
    public void startRoutePlanDriving(final LatLng startPoint, final LatLng endPoint) {

        RouteParaOption para = new RouteParaOption()
                .startPoint(startPoint)
                .endPoint(endPoint);

        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, this);
            mHandler.sendEmptyMessageDelayed(2, 5 * 1000);
        } catch (Exception e) {
            startInlayNav();
        }
    }


}
