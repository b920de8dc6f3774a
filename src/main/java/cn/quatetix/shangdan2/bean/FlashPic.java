/*
 * Reply of the splash-ad call; null data means no ad.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 启动页广告图接口的应答。data 为空时不显示广告。
 */
public class FlashPic {

    public DataDTO data;

    /**
     * 一张启动广告：图片地址，以及点开后打开的网页（id、标题、地址）。
     */
    public static class DataDTO {

        public String id;
        public String title;
        public String link_url;
        /**
         * Image address of the ad for Android.
         */
        public String android_pic;
    }
}
