/*
 * Opens driving directions to one shop in whichever of three map apps is installed, or shows a
 * toast when none is. The constructor stores the context, shop name and coordinates.
 * gotoMapNavigation asks getMapApkType, which scans the package names from getApkList, and then
 * builds that app's URI. The static helpers convert {latitude, longitude} pairs between GCJ-02 and
 * BD-09, and only the TYPE_B branch uses one.
 */
package cn.quatetix.shangdan2.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航
 */

public class MapNavigation {
    public Context context;
    public String ShopName = "终端店铺";
    public double ShopLatitude = 0;
    public double ShopLongitude = 0;
    /**
     * These are constant variables, final with constant initializers, which is what lets
     * gotoMapNavigation's switch use them as case labels although they are instance fields.
     */
    public final int TYPE_A = 1;//高德地图
    public final int TYPE_T = 2;//腾讯地图
    public final int TYPE_B = 3;//百度地图

    /**
     * Every field is set here, so the zero defaults never survive construction; context must be
     * non-null because getApkList and gotoMapNavigation call into it.
     */
    public MapNavigation(Context context, String shopName, double shopLatitude, double shopLongitude) {
        this.context = context;
        ShopName = shopName;
        ShopLatitude = shopLatitude;
        ShopLongitude = shopLongitude;
    }

    //获取所有应用程序包名
    public List<String> getApkList() {
        //获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        // A null package list leaves the result empty instead of failing, and getMapApkType then
        // reports 0, meaning no map app.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames;
    }


    public int getMapApkType() {
        List<String> apkList = getApkList();
        // The checks run in a fixed order, so with several apps installed TYPE_A wins, then
        // TYPE_B, then TYPE_T.
        if (apkList.contains("com.autonavi.minimap")) {//高德地图应用
            return TYPE_A;
        } else if (apkList.contains("com.baidu.BaiduMap")) {//百度地图应用
            return TYPE_B;
        } else if (apkList.contains("com.tencent.map")) {//腾讯地图应用
            return TYPE_T;
        } else {
            return 0;
        }
    }

    /*
    开启高德地图、百度地图或腾讯地图导航
    百度地图导航前将高德地图经纬度转换为百度地图经纬度
     */
    public void gotoMapNavigation() {
        // Coordinates are taken as GCJ-02; only the Baidu branch converts them before building its
        // URI.
        // The shop name has '%', '&' and '#' percent-encoded, so such characters cannot split the
        // query; other characters are passed as they are.
        String name = String.valueOf(ShopName).replace("%", "%25").replace("&", "%26").replace("#", "%23");
        // '%' is escaped before '&' and '#' so the escapes added later are not escaped again:
        // "A&B%" becomes "A%26B%25", where the reverse order would give "A%2526B%25". A null
        // ShopName becomes the text "null".
        switch (getMapApkType()) {
            case TYPE_A:
                String AmapUri = "amapuri://route/plan/?" + "dlat=" + ShopLatitude + "&dlon=" + ShopLongitude + "&dname=" + name + "&dev=0" + "&t=0";
                Intent intentAmap = new Intent("android.intent.action.VIEW", Uri.parse(AmapUri));
                intentAmap.setPackage("com.autonavi.minimap");
                // This branch has no try block, so an exception from startActivity reaches the
                // caller.
                context.startActivity(intentAmap);
                break;
            case TYPE_B:
                try {
                    // doubles[0] is the converted latitude and doubles[1] the longitude, matching
                    // the latlng:lat,lng order in the URI.
                    double[] doubles = gaoDeToBaidu(ShopLatitude, ShopLongitude);
                    String urlBaiduMap = "baidumap://map/direction?" + "destination=name:" + name + "|latlng:" + doubles[0] + "," + doubles[1] + "&mode=driving";
                    // The intent sets only data, with no action or package, so it resolves by the
                    // baidumap scheme alone.
                    Intent intentBmap = new Intent();
                    intentBmap.setData(Uri.parse(urlBaiduMap));
                    context.startActivity(intentBmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_T:
                try {
                    Intent intentTmap = new Intent();
                    intentTmap.setAction("android.intent.action.VIEW");
                    intentTmap.addCategory("android.intent.category.DEFAULT");
                    // Coordinates go into tocoord as lat,lng without conversion.
                    Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + ShopLatitude + "," + ShopLongitude);
                    intentTmap.setData(uri);
                    context.startActivity(intentTmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                Toast.makeText(context, "请安装高德地图或者百度地图", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 百度坐标系 (BD-09) to 火星坐标系 (GCJ-02) 的转换算法
     *
     * @param bd_lat
     * @param bd_lon
     * @return {纬度, 经度}
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        // Undoes gaoDeToBaidu's steps in reverse order: it removes the fixed offsets first, then
        // applies the opposite radius and angle corrections. For example, (0.006, 0.0065) maps
        // back to zero for both values.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);

        double[] gps = new double[]{tempLat, tempLon};
        return gps;
    }

    /**
     * 火星坐标系 (GCJ-02) to 百度坐标系 (BD-09) 的转换算法
     *
     * @param gd_lat
     * @param gd_lon
     * @return {纬度, 经度}
     */
    public static double[] gaoDeToBaidu(double gd_lat, double gd_lon) {
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        // The point is handled in polar form: radius z and angle theta each get a small
        // correction, and the result goes back to x/y and is shifted by fixed offsets. For
        // example, (0, 0) gives z = 0 and theta = 0.000003, so the result is {0.006, 0.0065}.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        double[] gps = new double[]{tempLat, tempLon};
        return gps;
    }


}
