/*
 * Sends queued requests strictly in order on one worker thread, at most one drain at a time. A
 * drain stops at the first request with no answer from the server. The main thread then waits for
 * two things: a connectivity broadcast, via a NetworkReceiver registered here that restarts the
 * service, and a RETRY_DELAY timer. Either one calls sendAll again. When the queue empties, the
 * service stops.
 */
package cn.quatetix.shangdan2.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.reciver.NetworkReceiver;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;

import java.util.LinkedList;

/**
 * 离线发送队列: NetApi 把不等结果的请求 (签到、提交任务、没有回调的店铺保存) 放进来, 再启动本服务。
 * 有网时按先后顺序一个个发出 (ZPFHttpClient, 后台线程); 连不上服务器的请求留在队首, 等网络恢复
 * (本服务等网时注册 NetworkReceiver, 网络回来它再启动本服务) 后接着发。服务器收到并答复了的请求
 * 出队; 服务器答复出错 (HTTP 错误码) 的也出队并记日志, 重发不会有别的结果。有网却连不上服务器时
 * 每 RETRY_DELAY 毫秒再试一次。队列空了服务就停止。
 * 队列在内存里, 随进程存在。
 */
public class OfflineService extends Service {

    /**
     * Static, so NetApi can queue before the service exists. It is locked on itself because the
     * worker reads it while callers append.
     */
    private static final LinkedList<Request> queue = new LinkedList<>();
    /**
     * 有网但连不上服务器时的重试间隔 (毫秒)
     */
    static final long RETRY_DELAY = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a drain is in flight. It is set and cleared only on the main thread.
     */
    private Thread worker;
    private NetworkReceiver networkReceiver;

    /**
     * 请求排进队尾; 调用者随后启动本服务。
     */
    public static void addRequest(Request request) {
        if (request == null) {
            return;
        }
        synchronized (queue) {
            queue.add(request);
        }
        L.d("离线队列加入 " + (request.name == null ? request.url : request.name));
    }

    /**
     * 队列里是否还有没发出的请求
     */
    public static boolean hasPendingRequests() {
        synchronized (queue) {
            return !queue.isEmpty();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start goes through sendAll: from NetApi, from NetworkReceiver, or a repeat. With
        // START_NOT_STICKY the system does not recreate the service after a kill.
        sendAll();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(retry);
        unwatchNetwork();
        super.onDestroy();
    }

    /**
     * 开始发送; 已经在发时什么也不做 (新加的请求会被同一轮发出)。
     */
    private void sendAll() {
        if (worker != null) {
            return;
        }
        if (!hasPendingRequests()) {
            stopSelf();
            return;
        }
        // No network: the service stays started without a worker and waits for NetworkReceiver to
        // start it again.
        if (!Network.isNetworkConnected(this)) {
            L.d("无网络, 离线请求等待网络恢复");
            watchNetwork();
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // drain blocks on network calls, so it runs off the main thread.
                final boolean offline = drain();
                // The result is handled on the main thread, so the worker field and receiver
                // registration change only there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        worker = null;
                        // "Connected" but the server cannot be reached, so no connectivity change
                        // may ever arrive. The timer retries after 60 s while the network watch
                        // covers a real reconnect.
                        if (offline) {
                            watchNetwork();
                            // Removing the callback first keeps at most one retry pending.
                            handler.removeCallbacks(retry);
                            handler.postDelayed(retry, RETRY_DELAY);
                        } else if (hasPendingRequests()) {
                            sendAll();
                        } else {
                            stopSelf();
                        }
                    }
                });
            }
        }, "OfflineService");
        worker.start();
    }

    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            sendAll();
        }
    };

    /**
     * 发出队列里的请求, 直到队列空或连不上服务器; 返回是否因连不上而停下。
     */
    private boolean drain() {
        while (true) {
            Request request;
            synchronized (queue) {
                // peek, not poll: the request stays at the head while it is sent, and is removed
                // only after a definite answer.
                request = queue.peek();
            }
            if (request == null) {
                return false;
            }
            String name = request.name == null ? request.url : request.name;
            ResponseInfo<String> info = ZPFHttpClient.sendSync(request);
            // A result means the server answered. Status 0 means no response at all, so the
            // request waits. Any other status is an HTTP error, and the request is dropped.
            if (info.result != null) {
                L.d("离线请求已发送 " + name + " : " + info.result);
            } else if (info.statusCode == 0) {
                L.d("离线请求发送失败, 等待网络 " + name);
                return true;
            } else {
                L.e("离线请求被服务器拒绝(" + info.statusCode + ") " + name);
            }
            synchronized (queue) {
                // Removes the head only if it is still the request just sent.
                if (queue.peek() == request) {
                    queue.poll();
                }
            }
        }
    }

    /**
     * 等网: 运行时注册 NetworkReceiver (清单里的注册收不到网络变化广播的系统上也能收到)。
     */
    private void watchNetwork() {
        // Registered only once. It stays registered across retries until onDestroy.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void unwatchNetwork() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }
}
