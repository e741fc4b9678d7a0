/*
 * Shows a map with three points: the destination from the LAT and LNG extras, the device position
 * held in GlobalParam, and the latest tracked point of the entity named by the "tagID" extra.
 * initData checks the coordinates, then initQueryTrack builds one HistoryTrackRequest and a Timer
 * that re-sends it with a moving end time. Each track callback replaces the tracked marker and
 * calls routePlan. routePlan reverse-geocodes the device position for the address text and shows
 * the distance from the tracked point to the destination. The flag field makes the start and
 * destination markers and the camera moves happen only on the first callback. onDestroy stops the
 * timer and releases the map and the tracked-point icon.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.set.Log;
import com.zalrotix.itmaintainpro.common.tool.FU;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 地址地图
 */

public class ActMapActivity extends BaseActivity implements
		BaiduMap.OnMapClickListener{
	private static final String LTAG = ActMapActivity.class.getSimpleName();
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private String phone;
	// 路径规划搜索接口
	private RoutePlanSearch mSearch = null;

	// 覆盖物
	private Marker mMarkerA;
	private Polyline mPolyline;
	// 定时查询轨迹
	private TimerTask timerTask;
	private Timer timer;

	private LBSTraceClient mTraceClient;
	private HistoryTrackRequest historyTrackRequest;
	private OnTrackListener mTrackListener;
	private String entityName,responseTime;
	// 轨迹服务 ID
	private long serviceId = FaultMainActivity.serviceId;
	/**
	 * Holds the tracked-point marker from the previous callback so it can be removed, keeping one
	 * tracked marker on the map.
	 */
	private Marker oldMarker;

	private TextView tv_now_addr, tv_time_distance;

	private ImageView img_callphone;
	/**
	 * LAT and LNG stay strings from the intent and are parsed again wherever a LatLng is needed.
	 */
	private String LNG, LAT,hreadUrl;
	private LatLng endLat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// BaseActivity.onCreate runs initView first, then initData.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_actmap);
	}

	@Override
	public void initView() {
		setPagTitle("所在位置");
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Sets the starting zoom level; later updates only move the centre, so this zoom stays in
		// effect.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);

		tv_now_addr = (TextView) findViewById(R.id.tv_now_addr);
		tv_time_distance = (TextView) findViewById(R.id.tv_time_distance);
		img_callphone = (ImageView) findViewById(R.id.img_callphone);

		img_callphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The call starts only if CALL_PHONE is already granted; otherwise the tap does
				// nothing and no permission is requested.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					mContext.startActivity(intent);
				}
				return;
			}
		});
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Every value is read from the launch intent's extras bundle, so that bundle must be
		// present; a missing key gives null.
		LNG = intent.getExtras().getString("LNG");
		LAT = intent.getExtras().getString("LAT");
		entityName = intent.getExtras().getString("tagID");
        responseTime = intent.getExtras().getString("responseTime");
        hreadUrl = intent.getExtras().getString("hreadUrl");
        phone = intent.getExtras().getString("phone");


		Log.e("Info",entityName+"--------"+responseTime);

		Log.e("起",""+GlobalParam.latitude);

		Log.e("起",""+GlobalParam.longitude);
		Log.e("终",""+LNG);
		Log.e("终",""+LAT);
		// Both destination coordinates must be non-empty. Otherwise the screen shows a toast and
		// closes before any tracking starts.
		if (!TextUtils.isEmpty(LAT) && !TextUtils.isEmpty(LNG)) {
            endLat = new LatLng(FU.paseDb(LAT), FU.paseDb(LNG));
            initQueryTrack();
        } else {
            Toast.makeText(mContext, "终点不能为空！", Toast.LENGTH_SHORT).show();
            finish();
        }
	}


	@Override
	public void initListener() {

	}
	/** 历史轨迹 */
	private void initQueryTrack() {
		// An empty tagID or responseTime stops here with a toast, before the client, request and
		// timer are created, so timer stays null.
		if (entityName==null||"".equals(entityName)){
			Toast.makeText(mContext, "故障ID数据错误！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (responseTime==null||"".equals(responseTime)){
			Toast.makeText(mContext, "故障响应时间数据错误！", Toast.LENGTH_SHORT).show();
			return;
		}
		mTraceClient = new LBSTraceClient(ActMapActivity.this);
		// Built once and reused by every poll; only its end time changes afterwards.
		historyTrackRequest = new HistoryTrackRequest(111, serviceId, entityName);

        //进入轨迹区间
		long startTime = Long.parseLong(responseTime)/1000;
		//离开轨迹区间
		long endTime = System.currentTimeMillis()/1000;
        Log.e("123123",startTime+"--------"+endTime+"-----"+System.currentTimeMillis());
        historyTrackRequest.setStartTime(startTime);
		historyTrackRequest.setEndTime(endTime);
		// Asks the service for processed points: denoised, vacuated and map-matched for driving,
		// with a radius threshold of 150 and driving supplement mode.
		historyTrackRequest.setProcessed(true);
		ProcessOption processOption = new ProcessOption();
		processOption.setNeedDenoise(true);
		processOption.setNeedVacuate(true);
		processOption.setNeedMapMatch(true);
		processOption.setRadiusThreshold(150);
		processOption.setTransportMode(TransportMode.driving);
		// 设置纠偏选项
		historyTrackRequest.setProcessOption(processOption);
		historyTrackRequest.setSupplementMode(SupplementMode.driving);

		mTrackListener = new OnTrackListener() {
			// 历史轨迹回调
			@Override
			public void onHistoryTrackCallback(HistoryTrackResponse response) {
				// Only the last point of the returned list is used as the tracked position.
				List<TrackPoint> point = response.getTrackPoints();
				if (point != null && point.size() != 0) {

					double  lat= point.get(point.size()-1).getLocation().getLatitude();
					double lng = point.get(point.size()-1).getLocation().getLongitude();
					Log.e("Point",lat+"-----"+lng);

					LatLng	item = new LatLng(lat, lng);
					if (oldMarker!=null){
                        oldMarker.remove();
                    }
					// bd is set to null in onDestroy, so a callback that arrives later rebuilds
					// the icon here.
					if (bd==null){
                        bd = BitmapDescriptorFactory.fromResource(R.drawable.engtest);
                    }
                    MarkerOptions ttA = new MarkerOptions().position(item).icon(bd)
                            .zIndex(9).draggable(false);
                    if (mBaiduMap == null) {
                        mBaiduMap = mMapView.getMap();
                    }
                    mMarkerA = (Marker) mBaiduMap.addOverlay(ttA);
                    oldMarker = mMarkerA;

                    // Runs on every callback with a point, creating a new GeoCoder each time.
                    routePlan(lat,lng);
                    // flag makes the start and end markers and the camera move happen once, on the
                    // first response. The camera ends centered on the device's position because it
                    // is set last.
                    if (flag){
                        dismissDialog();
                        // Double.parseDouble throws on text it cannot parse; initData only checked
                        // that LAT and LNG are non-empty.
                        LatLng zhong= new LatLng(Double.parseDouble(LAT), Double.parseDouble(LNG));
                        MarkerOptions zhongooA = new MarkerOptions().position(zhong).icon(zhongbitmap)
                                .zIndex(9).draggable(false);
                        zhongooA.animateType(MarkerOptions.MarkerAnimateType.drop);
                        mMarkerA = (Marker) mBaiduMap.addOverlay(zhongooA);

                        MapStatusUpdate zhongu = MapStatusUpdateFactory.newLatLng(zhong);
                        mBaiduMap.setMapStatus(zhongu);

                        // GlobalParam.latitude and longitude must already hold parsable numbers
                        // when the first callback arrives; Double.parseDouble throws on null.
                        LatLng llA= new LatLng(Double.parseDouble(GlobalParam.latitude),
                                Double.parseDouble(GlobalParam.longitude));
                        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bitmap)
                                .zIndex(9).draggable(false);
                        ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
                        mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
                        mBaiduMap.setMapStatus(u);
                        flag = false;
                    }
				}else {
                    // With no points, the first callback still draws the start and destination
                    // markers and centres on the device. No tracked marker or distance text is
                    // shown.
                    if (flag) {
                        if (mBaiduMap == null) {
                            mBaiduMap = mMapView.getMap();
                        }
                        dismissDialog();
                        LatLng zhong= new LatLng(Double.parseDouble(LAT), Double.parseDouble(LNG));
                        MarkerOptions zhongooA = new MarkerOptions().position(zhong).icon(zhongbitmap)
                                .zIndex(9).draggable(false);
                        zhongooA.animateType(MarkerOptions.MarkerAnimateType.drop);
                        mMarkerA = (Marker) mBaiduMap.addOverlay(zhongooA);

                        MapStatusUpdate zhongu = MapStatusUpdateFactory.newLatLng(zhong);
                        mBaiduMap.setMapStatus(zhongu);

                        LatLng llA= new LatLng(Double.parseDouble(GlobalParam.latitude),
                                Double.parseDouble(GlobalParam.longitude));
                        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bitmap)
                                .zIndex(9).draggable(false);
                        ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
                        mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);

                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
                        mBaiduMap.setMapStatus(u);
                        flag = false;
                    }

                }
			}
		};

		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer's background thread. Each poll asks up to its own time.
				historyTrackRequest.setEndTime(System.currentTimeMillis()/1000);
				mTraceClient.queryHistoryTrack(historyTrackRequest,
						mTrackListener);
			}
		};
		// The first query runs after 1 s, then every 100000 ms (100 s). The request is built once
		// with a fixed start time; each poll moves its end time on.
		timer.schedule(timerTask, 1000, 100000);
	}
	/**
	 * Replaced on each routePlan call, so only the latest GeoCoder is held.
	 */
	private GeoCoder mkSearch;
	/**
	 * latitude and longitude are the tracked point. The address lookup below uses the device
	 * position from GlobalParam instead.
	 */
	private void routePlan(final Double latitude, final Double longitude) {
		// 初始化搜索模块，注冊事件监听
		mkSearch = GeoCoder.newInstance();
		mkSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult result) {

			}

			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Failed or empty lookups leave both text views unchanged.
				if (result != null
						&& result.error == SearchResult.ERRORNO.NO_ERROR) {
					tv_now_addr.setText(result.getAddressDetail().district
							+ result.getAddressDetail().street);

					// The distance is divided by 1000 and labelled Km, so it is taken in metres.
					// For example, 2345.6 becomes 2.3456 and prints as "2.35".
					DecimalFormat df = new DecimalFormat("0.00");
					String distance = df.format(DistanceUtil.getDistance(
							new LatLng(latitude, longitude),
							new LatLng(FU.paseDb(LAT),
									FU.paseDb(LNG))) / 1000);

					tv_time_distance.setText( "距终点:"+ distance + "Km");

				}
			}
		});
		// The lookup starts here; the address and distance appear only when the listener above
		// receives a result.
		mkSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(
				FU.paseDb(GlobalParam.latitude), FU
						.paseDb(GlobalParam.longitude))));
	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The MapView needs these lifecycle calls forwarded to pause and resume its rendering.
		mMapView.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Cleanup runs inside try, so an exception at any step is printed and the steps after it
        // are skipped.
        try {
            // No timer is created when initQueryTrack returns early.
            if (timer != null) {
                timer.cancel();
                timer = null;
                // Cancelling the task as well as the timer stops a run that has been scheduled but
                // not yet started.
                timerTask.cancel();
                timerTask = null;
            }
            mMapView.onDestroy();
            mBaiduMap = null;
            // After recycle, bd is set to null so a late track callback creates a new icon instead
            // of using the recycled one.
            bd.recycle();
            bd = null;
            if (mSearch != null) {
                mSearch.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

	}

	/**
	 * True until the first track callback has drawn the start and destination markers.
	 */
	private boolean flag = true;

	/**
	 * Icons for the tracked point (bd), the device position (bitmap) and the destination
	 * (zhongbitmap). They are created as fields, before onCreate runs.
	 */
	BitmapDescriptor bd = BitmapDescriptorFactory
			.fromResource(R.drawable.engtest);
	BitmapDescriptor bitmap = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_st);
	BitmapDescriptor zhongbitmap = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_en);

    /**
     * Filled by ActMapActivity$$ViewBinder when ButterKnife binds this activity.
     */
    @Bind(R.id.img_eng)
    ImageView img_eng;


}
