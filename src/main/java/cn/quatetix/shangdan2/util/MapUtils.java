/*
 * Draws direction arrows on an AMap map: for each pair of consecutive points, drawArrow adds one
 * flat marker at their midpoint, rotated by a bearing that computeAzimuth derives from the two
 * endpoints alone. No state is kept between calls.
 */
package cn.quatetix.shangdan2.util;

import cn.quatetix.shangdan2.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.List;

public class MapUtils {
    /**
     * A null or one-point list only logs; n points give n-1 markers, each centred on its position
     * by the 0.5 anchor.
     */
    public static void drawArrow(List<LatLng> mapList,AMap mMap){
        L.d("开始画箭头");
        if (mapList!=null&&mapList.size()>1){
            L.d("开始画箭头------失满足条件");
            for (int i=1;i<mapList.size();i++){
                //找出两点中点
                double x1=mapList.get(i-1).latitude;
                double y1=mapList.get(i-1).longitude;
                double x2=mapList.get(i).latitude;
                double y2=mapList.get(i).longitude;
                double x=(x1+x2)/2;
                double y=(y1+y2)/2;
                LatLng jian_Points=new LatLng(x,y);
                // 获取方位角
                double jian_jiaodu = computeAzimuth(new LatLng(x1,y1), new LatLng(x2,y2));
                MarkerOptions options = new MarkerOptions().position(jian_Points);
                options.anchor(0.5f,0.5f);
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.boss_arrow));
                // A bearing of 0 gives a rotation of 270, and a bearing of 180 gives 90.
                float jian_=270f - (float) jian_jiaodu;
                options.rotateAngle(jian_);
                options.setFlat(true);
                mMap.addMarker(options);
                L.d("开始画箭头------箭头-- "+i+"角度为  "+jian_jiaodu);
            }

        }else {
            L.d("开始画箭头------失败");
        }
    }
    private static double computeAzimuth(LatLng la1,LatLng la2){
        double lat1=la1.latitude;
        double lng1=la1.longitude;
        double lat2=la2.latitude;
        double lng2=la2.longitude;
        // These scaled, truncated copies only choose the case below: equal ints mean the same
        // point (bearing 0) or the same longitude (0 going north, 180 going south).
        double di_lat1 = 0.5 + 360000.0 * lat1;
        double di_lat2 = 0.5 + 360000.0 * lat2;
        double di_lng1 = 0.5 + 360000.0 * lng1;
        double di_lng2 = 0.5 + 360000.0 * lng2;

        int ilat1 = (int) di_lat1;
        int ilon1 = (int) di_lng1;
        int ilat2 = (int) di_lat2;
        int ilon2 = (int) di_lng2;

        double de_lat1 = Math.toRadians(lat1);
        double de_lng1 = Math.toRadians(lng1);
        double de_lat2 = Math.toRadians(lat2);
        double de_lng2 = Math.toRadians(lng2);

        double tc1=0;
        if (ilat1==ilat2&&ilon1==ilon2){
        }else if (ilon1==ilon2)
        {
            if (ilat1 > ilat2)
                tc1 = 180;
        } else {
            double dL = de_lng2-de_lng1;
            // Central angle by the spherical law of cosines; the next line turns it into a course
            // between -90 and 90 degrees.
            tc1=Math.acos(Math.sin(de_lat2)*Math.sin(de_lat1)+Math.cos(de_lat2)*Math.cos(de_lat1)*Math.cos(dL));
            tc1 = Math.asin(Math.cos(de_lat2) * Math.sin(dL) / Math.sin(tc1));
            double angle=360;
            tc1 =Math.toDegrees(tc1);
            // North-east keeps the value, both southward cases take 180 minus it, and north-west
            // adds 360 (-30 becomes 330); equal latitudes with different longitudes match no
            // branch and keep the raw value.
            if (ilat2>ilat1&&ilon2>ilon1)
            {
            }else if (ilat2<ilat1&&ilon2<ilon1)
            {
                tc1=180-tc1;
            }else if (ilat2<ilat1&&ilon2>ilon1)
            {
                tc1=180-tc1;
            }else if (ilat2>ilat1&&ilon2<ilon1){
                tc1=angle+tc1;
            }
        }
        return tc1;

    }
}
