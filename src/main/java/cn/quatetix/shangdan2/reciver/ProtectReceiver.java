package cn.quatetix.shangdan2.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.quatetix.shangdan2.util.AlarmUtil;
import cn.quatetix.shangdan2.util.L;

/**
 * 定位服务保护: 收到 "cn.quatetix.shangdan.action.SERVICE_START" (业务员主页启动时发出) 时, 定一个
 * 每 PROTECT_INTERVAL 秒一次的循环闹钟广播 SERVICE_GPS, 由 GpsReceiver 把被系统杀掉的 LocationService
 * 重新拉起 (第一次在 PROTECT_INTERVAL 秒后; 服务本身由业务员主页在取得用户配置后启动)。重复收到时
 * 闹钟被替换, 不会叠加。由 SDApp 在运行时注册。
 */
public class ProtectReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.quatetix.shangdan.action.SERVICE_START";

    /**
     * 保护闹钟间隔 (秒)
     */
    static final int PROTECT_INTERVAL = 5 * 60;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        Intent gps = new Intent(GpsReceiver.ACTION);
        gps.setPackage(context.getPackageName());
        AlarmUtil.setRepeatAlarm(AlarmUtil.BROADCAST, context, gps, PROTECT_INTERVAL, PROTECT_INTERVAL);
        L.d("定位保护闹钟已设置");
    }
}
