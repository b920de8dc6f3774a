/*
 * Starts LocationService on the repeating protection broadcast, but only while a user is logged
 * in, so an alarm left over after logout starts nothing.
 */
package cn.quatetix.shangdan2.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.service.LocationService;
import cn.quatetix.shangdan2.util.L;

/**
 * 定位服务拉起: 收到 "cn.quatetix.shangdan.action.SERVICE_GPS" (ProtectReceiver 定的循环闹钟) 时,
 * 有登录的用户就启动 LocationService; 服务已在运行时只是再走一次 onStartCommand。
 * 由 SDApp 在运行时注册。
 */
public class GpsReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.quatetix.shangdan.action.SERVICE_GPS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        if (SDApp.getUser_2() == null) {
            L.d("未登录,不启动定位服务");
            return;
        }
        Intent service = new Intent(context, LocationService.class);
        // From API 26 a background app may not use startService for a service that is not already
        // running. startForegroundService needs the service to call startForeground soon after,
        // which LocationService does in onCreate.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
