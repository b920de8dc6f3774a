package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's position fix, with the address a network fix carries, under Robolectric (AMap's
 * location client does not run here): startLocation hands the listener the app gave the client a
 * fix at {@link #LATITUDE}/{@link #LONGITUDE} with the address {@link #ADDRESS}. Use with
 * {@code @Config(shadows = ShadowAddressedLocationClient.class, instrumentedPackages = "com.amap.api.location")}.
 */
@Implements(AMapLocationClient.class)
public class ShadowAddressedLocationClient {

    public static final double LATITUDE = 36.0668;
    public static final double LONGITUDE = 120.3820;
    public static final String ADDRESS = "山东省青岛市市南区香港中路12号";

    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    @Implementation
    protected void startLocation() {
        final AMapLocationListener l = listener;
        if (l == null) {
            return;
        }
        final AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        fix.setErrorCode(0);
        fix.setProvince("山东省");
        fix.setCity("青岛市");
        fix.setDistrict("市南区");
        fix.setAddress(ADDRESS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onLocationChanged(fix);
            }
        });
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
