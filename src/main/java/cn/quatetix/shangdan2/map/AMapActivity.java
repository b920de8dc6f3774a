/*
 * Abstract base activity that hosts a map view and forwards its lifecycle calls to it. It also
 * links the map's my-location layer to a one-shot location helper and sets up a geocoding helper
 * for subclasses. initView must run before setLocationEnabled, because only initView assigns aMap
 * and uiSettings. The map calls activate to start locating; each fix is passed to the map's
 * listener, and every pause stops locating again. Subclasses supply the geocode, location info,
 * map-loaded and marker-click callbacks.
 */
package cn.quatetix.shangdan2.map;

import android.os.Bundle;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;

/**
 * 高德MapActivity基类
 */
public abstract class AMapActivity extends BaseActivity
        implements AMapGeocodeUtil.GeocodeListener,
        AMapGeocodeUtil.ReGeocodeListener, LocationSource, AMapLocationUtil.LocationListener, AMapLocationUtil.LocationInfoListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
    /**
     * Injected through AMapActivity$$ViewInjector from R.id.mapView; it is null until injection
     * has run.
     */
    @InjectView(R.id.mapView)
    protected MapView mapView;

    /**
     * Built with this activity as both the raw-location and the location-info listener, so each
     * fix reaches onReciveLocation and, for subclasses, onReciveLocationInfo.
     */
    protected AMapLocationUtil locationUtil;
    protected AMapGeocodeUtil geocodeUtil;
    protected UiSettings uiSettings;

    protected AMap aMap;
    /**
     * Set by activate and cleared by deactivate; it is only non-null while the map wants location
     * updates.
     */
    protected OnLocationChangedListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mapView.onCreate has to run before getMap is used. The null check keeps a second initView
     * call from re-registering the listeners or replacing uiSettings.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        geocodeUtil = new AMapGeocodeUtil(this, this, this);
        locationUtil = new AMapLocationUtil(this,
                this, this);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
            uiSettings = aMap.getUiSettings();
        }
    }

    /**
     * 是否开启定位
     *
     * @param enable
     */
    protected void setLocationEnabled(boolean enable) {
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(enable);
        aMap.setMyLocationEnabled(enable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called by the map when the location layer is turned off, and from onPause; it stops and
     * destroys the location client.
     */
    @Override
    public void deactivate() {
        mListener = null;
        locationUtil.stop();
    }

    /**
     * Keeps the map's listener so that later fixes can be delivered to it, then starts a single
     * location request.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        locationUtil.start();
    }

    @Override
    public void onReciveLocation(AMapLocation aMapLocation) {
        // A failed fix may arrive as null, and a fix that comes in after deactivate finds
        // mListener null; both are dropped here.
        if (mListener != null && aMapLocation != null) {
            mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops locating on every pause, so a new location request needs the map to call activate
        // again.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
