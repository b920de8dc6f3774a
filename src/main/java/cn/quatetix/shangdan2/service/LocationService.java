/*
 * Keeps a salesperson's position reported while the app runs. onStartCommand works out the
 * interval from the current user and config, then arms a tick on the main handler. Each tick
 * starts one AMap fix if the time is inside the upload window and no fix is outstanding. The fix
 * callback saves the last location to preferences and uploads it. A failed upload goes into an
 * in-memory pending list, which is sent one point at a time after the next live upload succeeds.
 * An invalid interval or the logout broadcast ends the service.
 */
package cn.quatetix.shangdan2.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.bean.UserConfig;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 业务员位置上报: 按用户配置 (UserConfig) 的间隔 uploadRate 定位一次 (高德, AMapLocationUtil), 在上报
 * 时段 uploadStartTime–uploadEndTime ("HH:mm") 内把位置报给服务器 (NetApi.upLoadGps, 类型
 * ACTION_TYPE_LOCATION)。uploadRate 为 0 或没有配置、没有上报时段、当前用户不是业务员时服务停止。
 * uploadRate 的单位: 配置里带 "-" 的 (DBHelper 存成 ism = 1) 为分钟, 否则为秒。
 * 没报出去的位置 (没网) 连同定位时间留着, 下次报成功后用 upLoadGpsforTime 补报。
 * 每次定位都记进偏好 last_location / last_location_time。SaleMainActivity 取得配置后启动,
 * GpsReceiver 的保护闹钟会把被杀的服务重新拉起; 作为前台服务运行 (常驻通知)。
 * 登出时 (SDApp.logOut 发出 "cn.quatetix.shangdan.action.SERVICE_STOP") 服务停止。
 */
public class LocationService extends Service {

    /**
     * 上报类型: 定时位置上报 (addAction 的 type)
     */
    public static final int ACTION_TYPE_LOCATION = 0;

    private static final String CHANNEL_ID = "location_service";
    private static final int NOTIFY_ID = 0x10c;
    /**
     * Used only for backfilled points, in the device's default locale and time zone.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 补报队列的上限, 多出的丢弃最早的
     */
    private static final int MAX_PENDING = 500;

    /**
     * Main looper, so tick runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationUtil locationUtil;
    /**
     * In milliseconds. It stays 0 until the first valid onStartCommand, so that start always arms
     * the tick.
     */
    private long interval;
    /**
     * Set when a fix is requested and cleared in the location callback, so a fix slower than the
     * interval is not requested twice.
     */
    private boolean locating;
    /**
     * 没报出去的位置, 按定位先后
     */
    private final List<Point> pending = new ArrayList<>();
    /**
     * True while one backfill request is in flight, so only one runs at a time.
     */
    private boolean uploading;
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopForeground(true);
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done in onCreate so it follows startForegroundService promptly, as API 26+ requires. It
        // runs even when onStartCommand then decides to stop.
        startForeground(NOTIFY_ID, buildNotification());
        // Registered for each instance and unregistered in onDestroy.
        registerReceiver(stopReceiver, new IntentFilter("cn.quatetix.shangdan.action.SERVICE_STOP"));
        locationUtil = new AMapLocationUtil(this, new AMapLocationUtil.LocationListener() {
            @Override
            public void onReciveLocation(AMapLocation aMapLocation) {
                // Cleared before handling, so a failed fix does not block the next tick.
                locating = false;
                onLocation(aMapLocation);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read again on every start, so a changed config takes effect the next time
        // SaleMainActivity or the protection alarm starts the service.
        long newInterval = readInterval();
        if (newInterval <= 0) {
            L.d("不需要上报位置, 定位服务停止");
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // 间隔没变且已在运行时不重排, 免得每次拉起都多定位一次
        if (newInterval != interval) {
            interval = newInterval;
            L.d("位置上报间隔 " + interval / 1000 + " 秒");
            // The pending tick is dropped so the chain on the old interval does not keep running
            // beside the new one. Posting now locates at once.
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
        // START_STICKY lets the system recreate the service after a kill. The intent is never
        // read, so a null one behaves the same.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        handler.removeCallbacks(tick);
        if (locationUtil != null) {
            locationUtil.stop();
        }
        stopForeground(true);
        super.onDestroy();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            UserConfig config = SDApp.getUserConfig();
            // The window is checked on every tick, not at start. Outside it the tick keeps
            // rescheduling without locating, and the service stays up.
            if (config != null && inUploadTime(config) && !locating) {
                locating = true;
                locationUtil.start();
            }
            // Rescheduled whatever happened, using the interval in effect when the tick runs.
            handler.postDelayed(this, interval);
        }
    };

    /**
     * 上报间隔 (毫秒); 不需要上报时为 0。
     */
    private long readInterval() {
        User user = SDApp.getUser_2();
        // Only the salesperson role reports a position. Any other role, or no user, stops the
        // service.
        if (user == null || user.getRole() != IConst.USER_ROLE.SALE) {
            return 0;
        }
        UserConfig config = SDApp.getUserConfig();
        if (config == null || TextUtils.isEmpty(config.getUploadRate())) {
            return 0;
        }
        int rate;
        try {
            rate = Integer.parseInt(config.getUploadRate().trim());
        } catch (NumberFormatException e) {
            // A non-numeric rate stops the service just like a missing one.
            return 0;
        }
        if (rate <= 0) {
            return 0;
        }
        // Example: rate 5 with ism 1 gives 5 × 60 × 1000 = 300000 ms; with any other ism it gives
        // 5000 ms. The 1000L makes the final product long.
        return config.getIsm() == 1 ? rate * 60 * 1000L : rate * 1000L;
    }

    /**
     * 现在是否在上报时段内; 没有设时段 (开始时间不是 "HH:mm") 时不上报。
     */
    static boolean inUploadTime(UserConfig config) {
        int[] start = hourMinute(config.getUploadStartTime());
        int[] end = hourMinute(config.getUploadEndTime());
        if (start == null || end == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Both ends are inclusive at minute granularity. The window 08:00–18:00 becomes 480–1080,
        // so 18:00 uploads and 18:01 does not.
        return minutes >= start[0] * 60 + start[1] && minutes <= end[0] * 60 + end[1];
    }

    private static int[] hourMinute(String time) {
        if (time == null) {
            return null;
        }
        // Only the first two fields are read, so "08:00:30" is taken as 08:00.
        String[] parts = time.trim().split(":");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void onLocation(AMapLocation location) {
        // AMap reports success with error code 0. A failed fix is dropped, not queued.
        if (location == null || location.getErrorCode() != 0) {
            L.e("定位失败, 本次不上报");
            return;
        }
        // Falls back to the current time when the fix carries none, so backfilled points still
        // have a timestamp.
        long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        // Saved before uploading, so the stored last location reflects the fix even if the upload
        // fails.
        PreferenceHelper.put(this, IConst.PRE.FILE, IConst.KEYs.LOCATION_LAST,
                JsonUtil.toJson(new LatLng(location.getLatitude(), location.getLongitude())));
        PreferenceHelper.put(this, IConst.PRE.FILE, IConst.KEYs.LOCATION_TIME_LAST, time);
        // The Point constructor takes longitude first.
        upload(new Point(location.getLongitude(), location.getLatitude(), time));
    }

    private void upload(final Point point) {
        // Captured once and passed on, so the backfill goes out under the same ids as this live
        // upload.
        final String companyId = SDApp.getCompanyId();
        final String userId = SDApp.getUserId_2();
        NetApi.upLoadGps(this, companyId, userId, "", ACTION_TYPE_LOCATION, point.longitude, point.latitude,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        L.d("位置已上报 " + point.latitude + "," + point.longitude);
                        // Backfill starts only after a live upload works, since that shows the
                        // server is reachable.
                        uploadPending(companyId, userId);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        L.e("位置上报失败 " + error.errorMsg);
                        keep(point);
                    }
                });
    }

    private void keep(Point point) {
        pending.add(point);
        // Example: adding a 501st point removes the oldest, leaving 500.
        while (pending.size() > MAX_PENDING) {
            pending.remove(0);
        }
    }

    /**
     * 补报没报出去的位置, 一个接一个; 失败时停下, 留给下一次。
     */
    private void uploadPending(final String companyId, final String userId) {
        if (uploading || pending.isEmpty()) {
            return;
        }
        uploading = true;
        // The oldest point goes first, so the server gets them in the order they were located.
        final Point point = pending.get(0);
        String time = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date(point.time));
        NetApi.upLoadGpsforTime(this, companyId, userId, "", ACTION_TYPE_LOCATION, point.longitude, point.latitude, time,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        uploading = false;
                        // Point does not override equals, so this removes exactly the object that
                        // was sent, even if new points were appended meanwhile.
                        pending.remove(point);
                        uploadPending(companyId, userId);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // The point stays at the head and is retried after the next successful
                        // live upload.
                        uploading = false;
                    }
                });
    }

    private android.app.Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Low importance keeps the ongoing notification silent. Channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "位置上报",
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在上报位置")
                .setOngoing(true)
                .build();
    }

    /**
     * 一次定位: 经纬度和定位时间 (毫秒)
     */
    private static class Point {
        final double longitude;
        final double latitude;
        final long time;

        Point(double longitude, double latitude, long time) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.time = time;
        }
    }
}
