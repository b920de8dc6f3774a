/*
 * Keeps one shared offline-map manager that pauses downloads whenever the network is not connected
 * Wi-Fi. getInstance creates the single instance and registers it once with NetworkReceiver; after
 * that, each state change calls start or pause on the shared instance. The manager is only created
 * when SDApp.getInstance() is non-null, so every method that uses amapManager depends on the app
 * existing when the helper is first built. Download progress for states 0 and 1 is logged as a
 * percentage.
 */
package cn.quatetix.shangdan2.map;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.reciver.NetworkReceiver;
import cn.quatetix.shangdan2.util.L;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图管理,随网络状态变化开始或暂停下载
 */
public class OfflineMapHelper implements OfflineMapManager.OfflineMapDownloadListener, NetworkReceiver.NetStateChangeListener {

    OfflineMapManager amapManager = null;
    private static OfflineMapHelper instance;
    AMapLocationUtil locationUtil;

    /**
     * When SDApp has no instance yet, amapManager stays null for the life of this object, and
     * pause or the download helpers would then dereference null.
     */
    public OfflineMapHelper() {
        if (SDApp.getInstance() != null) {
            amapManager = new OfflineMapManager(SDApp.getInstance(), this);
        }
    }

    /**
     * Synchronized so that two threads cannot each create an instance and register two listeners
     * with NetworkReceiver.
     */
    public static synchronized OfflineMapHelper getInstance() {
        if (instance == null) {
            instance = new OfflineMapHelper();
            NetworkReceiver.addChangeListener(instance);
        }
        return instance;
    }

    @Override
    public void OnNetStateChange(boolean isConnect, boolean isWikfi) {
        // Both flags must be true to start, so a connection over mobile data counts as a reason to
        // pause, the same as no connection.
        if (isConnect && isWikfi)
            getInstance().start();
        else
            getInstance().pause();
    }

    public void start() {
    }


    public void pause() {
        ArrayList<OfflineMapCity> downloading = amapManager.getDownloadingCityList();
        // The global pause is only issued when at least one city is currently downloading.
        if (downloading != null && downloading.size() > 0) {
            amapManager.pause();//全局暂停
        }
    }

    /**
     * Treats a city as already present when the name of any downloaded city is contained in the
     * given name, so "Beijing City" matches a stored "Beijing"; otherwise it starts a download.
     * Any exception is printed and dropped.
     */
    private void checkAndrDownload(String city) {
        //查看离线信息列表
        List<OfflineMapCity> list = amapManager.getDownloadOfflineMapCityList();
        try {
            boolean b = false;
            L.d("city size->" + list.size());

            for (OfflineMapCity downloadMap : list) {
                if (downloadMap.getCity() != null
                        && city.contains(downloadMap.getCity())
                        && amapManager.getDownloadOfflineMapCityList().indexOf(downloadMap) != -1) {
                    L.d(city + "已经是最新的");
                    b = true;
                    break;
                }
            }

            if (!b) {
                L.d("开始下载-" + city + "-任务");
                downloadMap(city);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void downloadMap(String city) {
        boolean b;
        try {
            // A failure to start the download is caught below, logged and dropped, so the caller
            // is never told about it.
            amapManager.downloadByCityName(city);
            b = amapManager.getDownloadingCityList().indexOf(city) != -1;

            if (!b)
                L.d("下载离线地图数据失败");
            else
                L.d("开始下载离线地图数据");
        } catch (Exception e) {
            e.printStackTrace();
            L.d("" + e.toString());
            L.d("开启下载失败,请检查网络是否开启!");
        }
    }

    @Override
    public void onDownload(int status, int completed, String downName) {
        switch (status) {
            // Only states 0 and 1 are logged, with completed read as a percentage, so a completed
            // value of 45 logs as "45%"; all other states are ignored.
            case 0: // 下载中
                L.d("下载离线地图" + downName + " " + completed + "%");
                break;
            case 1: // 解压中
                L.d("解压离线地图" + downName + " " + completed + "%");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemove(boolean success, String state, String s2) {

    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {

    }
}
