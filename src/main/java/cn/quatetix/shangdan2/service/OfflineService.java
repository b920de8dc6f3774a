package cn.quatetix.shangdan2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 离线队列: NetApi 把签到、提交任务等请求放进来, 有网络时按顺序发出; 发送失败的留在队首,
 * 等下次启动 (如网络恢复) 再发。队列空了服务就停下。
 */
public class OfflineService extends Service {

    private static final ConcurrentLinkedQueue<Request> queue = new ConcurrentLinkedQueue<>();
    private static volatile boolean sending = false;

    public static void addRequest(Request request) {
        queue.add(request);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!sending && Network.isNetworkConnected(this)) {
            sending = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Request request;
                        while ((request = queue.peek()) != null) {
                            ResponseInfo<String> info = ZPFHttpClient.sendSync(request);
                            if (info == null || info.statusCode != 200) {
                                L.e("离线请求发送失败, 留待下次: " + request.name);
                                break;
                            }
                            L.d("离线请求已发送: " + request.name);
                            queue.poll();
                        }
                    } finally {
                        sending = false;
                        if (queue.isEmpty()) {
                            stopSelf();
                        }
                    }
                }
            }).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
