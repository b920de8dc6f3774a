/*
 * Runs asynchronous AMap geocoding (address to coordinates) and reverse geocoding (coordinates to
 * address) and passes the first usable result to the matching listener. The constructor registers
 * this object as the search listener, so the SDK answers each geoCodeSearch or reGeocodeSearch
 * call through onGeocodeSearched or onRegeocodeSearched. Either listener may be null; results for
 * a null listener are only logged. Empty results and any rCode other than 1000 are logged and
 * never reach a listener.
 */
package cn.quatetix.shangdan2.map;

import android.content.Context;

import cn.quatetix.shangdan2.util.L;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 高德地图地址解析工具
 */
public class AMapGeocodeUtil implements GeocodeSearch.OnGeocodeSearchListener {


    private GeocodeListener geocodeListener;
    private ReGeocodeListener reGeocodeListener;
    private GeocodeSearch geocodeSearch;

    public AMapGeocodeUtil(Context context, GeocodeListener listener1, ReGeocodeListener listener2) {
        this.geocodeSearch = new GeocodeSearch(context);
        this.geocodeListener = listener1;
        this.reGeocodeListener = listener2;
        // Without this registration the asynchronous searches below would give no results back to
        // this class.
        geocodeSearch.setOnGeocodeSearchListener(AMapGeocodeUtil.this);
    }

    public void geoCodeSearch(String name, String city) {
        // The city argument narrows the search for name; the result comes later in
        // onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery(name, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    public void reGeocodeSearch(LatLng point) {
        // Converts the map's LatLng into the services package's LatLonPoint, which the query type
        // needs.
        LatLonPoint latLonPoint = new LatLonPoint(point.latitude, point.longitude);
        // Asks for the address near the point with a search radius of 200 and the "autonavi"
        // coordinate type; the answer arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理解析
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any code other than 1000 goes to the else branch and is logged as a network error.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The text with "附近" appended is only used in the log line; the listener gets the
                // unmodified RegeocodeAddress.
                String addressName = result.getRegeocodeAddress().getFormatAddress()
                        + "附近";

                if (reGeocodeListener != null)
                    reGeocodeListener.onReciveAddress(result.getRegeocodeAddress());

                // The query's point is read from the result, so the log shows the coordinates that
                // were asked about.
                L.d("地址搜索->" + addressName + " ->" + result.getRegeocodeQuery().getPoint().toString());
            } else {
                L.d("地址搜索->NULL");
            }
        } else {
            L.d("地址搜索->网络错误");
        }
    }

    /**
     * 地理解析
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // As with reverse geocoding, any rCode other than 1000 is only logged.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used, so when several places share the name, later
                // entries in the list are dropped.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);

                String addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();

                if (geocodeListener != null)
                    geocodeListener.onReciveLatLon(address);

                L.d(addressName);
            } else {
                L.d("经纬度值->NULL");
            }
        } else {
            L.d("经纬度值->网络错误");
        }
    }

    public interface ReGeocodeListener {
        void onReciveAddress(RegeocodeAddress address);
    }

    public interface GeocodeListener {
        void onReciveLatLon(GeocodeAddress address);
    }

}
