/*
 * Gets one location fix from the AMap location client and reports it to up to two listeners: the
 * raw AMapLocation, and a LocationInfo summary with address fields. start either builds and
 * configures the client or restarts the one already there. Every fix calls stop first, which
 * destroys the client and sets it to null, so the next start builds a fresh one. For GPS fixes the
 * address is filled in later by a reverse-geocode request. Other fixes take their address from the
 * location itself and are reported at once. A failed fix sends null to the info listener and the
 * raw (possibly null) location to the other listener.
 */
package cn.quatetix.shangdan2.map;

import android.content.Context;

import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;

/**
 * 高德定位工具
 */
public class AMapLocationUtil implements AMapLocationListener {

    /**
     * 基础定位
     */
    private Context context;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationListener locationListener;
    private LocationInfoListener locationInfoListener;

    /**
     * Only a LocationInfo listener is set, so raw fixes are not passed on.
     */
    public AMapLocationUtil(Context context, LocationInfoListener listener) {
        this(context, null, listener);
    }

    /**
     * Only a raw-location listener is set, so no LocationInfo is built and no reverse geocoding
     * happens.
     */
    public AMapLocationUtil(Context context, LocationListener listener) {
        this(context, listener, null);
    }

    /**
     * 定位监听
     */
    public AMapLocationUtil(Context context, LocationListener listener1, LocationInfoListener listener2) {
        this.context = context;
        this.locationListener = listener1;
        this.locationInfoListener = listener2;

    }

    public void start() {
        startOne();
    }

    private void startOne() {
        // A null client means this is the first start or stop has run, so a new client is created
        // with the options below.
        if (mlocationClient == null) {

            mlocationClient = new AMapLocationClient(context);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);
            //设置是否获取最新的定位结果
            mLocationOption.setOnceLocationLatest(true);
            //设置是否强制刷新WIFI
            mLocationOption.setWifiActiveScan(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } else {
            // The existing client keeps the options it was given when it was created.
            mlocationClient.startLocation();
        }
    }

    public void stop() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // Destroying the client, and not only stopping it, means it cannot be restarted; the
            // null assignment makes startOne build a new one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stops and destroys the client before the result is used, so a listener that calls start
        // again from its callback gets a new client.
        stop();
        // Only errorCode 0 counts as success; every other code, or a null location, goes to the
        // failure branch.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            L.e("定位日期：" + TimeUtils.getTime(aMapLocation.getTime(), TimeUtils.DAY_FORMAT_DATE));
            L.d("误差：" + aMapLocation.getAccuracy() + "米");


            // The raw fix goes to the first listener before LocationInfo is built, so it arrives
            // before the info callback on the GPS path and on the network path alike.
            if (locationListener != null)
                locationListener.onReciveLocation(aMapLocation);

            if (locationInfoListener != null) {
                locationInfo = new LocationInfo();
                locationInfo.setLatitude(aMapLocation.getLatitude());
                locationInfo.setLongitude(aMapLocation.getLongitude());
                locationInfo.setAccuracy(aMapLocation.getAccuracy());

                // Compares the provider string exactly with "gps"; any other provider, including
                // one that differs only in case, takes the network branch.
                if (aMapLocation.getProvider().equals("gps")) {

                    locationInfo.setType("GPS");
                    locationInfo.setSpeed(aMapLocation.getSpeed());
                    locationInfo.setBearing(aMapLocation.getBearing());

                    // GPS定位不带地址信息,需逆地理解析获取
                    AMapGeocodeUtil util = new AMapGeocodeUtil(context, null, new AMapGeocodeUtil.ReGeocodeListener() {
                        @Override
                        public void onReciveAddress(RegeocodeAddress address) {
                            locationInfo.setAdCode(address.getAdCode());
                            locationInfo.setAddress(address.getFormatAddress());
                            locationInfo.setCity(address.getCity());
                            L.d("address.getCity()--》" + address.getCity());
                            locationInfo.setCityCode(address.getCityCode());
                            locationInfo.setDistrict(address.getDistrict());
                            locationInfo.setProvince(address.getProvince());
                            // Reads the street through getStreetNumber, which the reverse-geocode
                            // result supplies, unlike the network branch, which reads getStreet
                            // directly from the fix.
                            locationInfo.setStreet(address.getStreetNumber().getStreet());

                            if (locationInfoListener != null)
                                locationInfoListener.onReciveLocationInfo(locationInfo);
                        }
                    });
                    util.reGeocodeSearch(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

                } else {

                    // Network fixes already contain address fields because setNeedAddress(true)
                    // was set, so no reverse geocoding is needed and the listener is called right
                    // away.
                    locationInfo.setType("网络");
                    locationInfo.setAdCode(aMapLocation.getAdCode());
                    locationInfo.setAddress(aMapLocation.getAddress());
                    locationInfo.setCity(aMapLocation.getCity());

                    locationInfo.setCityCode(aMapLocation.getCityCode());
                    locationInfo.setDistrict(aMapLocation.getDistrict());
                    locationInfo.setProvince(aMapLocation.getProvince());

                    locationInfo.setStreet(aMapLocation.getStreet());

                    if (locationInfoListener != null)
                        locationInfoListener.onReciveLocationInfo(locationInfo);

                }
            }

        } else {
            L.e("定位失败 -> " + (aMapLocation == null ? "null" : aMapLocation.getErrorCode()));
            // The info listener gets null here, so its code has to handle a null LocationInfo on
            // failure.
            if (locationInfoListener != null)
                locationInfoListener.onReciveLocationInfo(null);
            if (locationListener != null)
                locationListener.onReciveLocation(aMapLocation);
        }

    }

    /**
     * 只返回经纬度
     */
    public interface LocationListener {
        void onReciveLocation(AMapLocation aMapLocation);
    }

    private long minTime;
    private String type;
    /**
     * Replaced by a new object for each successful fix; the GPS reverse-geocode callback reads
     * this field when its result arrives and fills in the address parts.
     */
    private LocationInfo locationInfo;

    public interface LocationInfoListener {
        void onReciveLocationInfo(LocationInfo location);
    }

}
