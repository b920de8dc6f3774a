package cn.quatetix.shangdan2.map;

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
 * The device's position fix under Robolectric: AMap's location client does not run here, so this
 * shadow stands in for the device. startLocation hands the listener the client was given (the app's
 * AMapLocationUtil) a fix at {@link #latitude}/{@link #longitude}. Use with
 * {@code @Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")}.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    /** Where the device is (the default: near the seed's first shop, in Qingdao). */
    public static double latitude = 36.0600;
    public static double longitude = 120.3800;

    private AMapLocationListener listener;

    /** Back to a working fix at the default place. */
    public static void reset() {
        latitude = 36.0600;
        longitude = 120.3800;
    }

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
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setErrorCode(0);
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
