/*
 * On each connectivity broadcast, works out whether the device is connected and whether that is
 * over WiFi. It passes both flags to every registered listener on a snapshot of the static list.
 * If connected with requests still queued, it starts OfflineService.
 */
package cn.quatetix.shangdan2.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.quatetix.shangdan2.service.OfflineService;
import cn.quatetix.shangdan2.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化 (android.net.conn.CONNECTIVITY_CHANGE): 告诉登记的监听 (例如离线地图只在 WiFi 下
 * 下载), 网络恢复且离线队列里还有请求时启动 OfflineService 把它们发出去。
 * 在清单里声明, OfflineService 等网时也在运行时注册它。
 */
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Static, so the manifest-declared receiver and the copies registered at runtime all notify
     * the same listeners. Access is guarded by the class lock.
     */
    private static final List<NetStateChangeListener> listeners = new ArrayList<>();

    /**
     * 登记网络变化监听; 同一监听只登记一次, 一直保留。
     */
    public static synchronized void addChangeListener(NetStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager or no active network counts as disconnected. isWifi can be true
        // only when isConnect is.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean isConnect = info != null && info.isConnected();
        boolean isWifi = isConnect && info.getType() == ConnectivityManager.TYPE_WIFI;
        L.d("网络变化 连接:" + isConnect + " WiFi:" + isWifi);

        List<NetStateChangeListener> copy;
        // Listeners are called on a copy taken under the lock, so a listener that registers
        // another during its callback does not disturb this loop.
        synchronized (NetworkReceiver.class) {
            copy = new ArrayList<>(listeners);
        }
        for (NetStateChangeListener listener : copy) {
            listener.OnNetStateChange(isConnect, isWifi);
        }

        // Several receivers may fire for one change. A start while OfflineService is already
        // sending is ignored by its sendAll.
        if (isConnect && OfflineService.hasPendingRequests()) {
            context.startService(new Intent(context, OfflineService.class));
        }
    }

    public interface NetStateChangeListener {
        /**
         * @param isConnect 是否联网
         * @param isWikfi   是否通过 WiFi 联网
         */
        void OnNetStateChange(boolean isConnect, boolean isWikfi);
    }
}
