/*
 * Tracks first install and first start after an upgrade in the preferences store named by the
 * version constant. The is* checks read stored values and the set* calls write them, so each check
 * stays true until its matching set call has run.
 */
package cn.quatetix.shangdan2.util;

import android.content.Context;
import android.os.Build;

/**
 * 类名：VersionUitl
 */
public class VersionUitl {
    private static final String version = "VersionInfo";

    /**
     * @param context
     * @return 版本号是否增加
     */
    public static boolean isFirstStart(Context context) {
        int curVersion = getVerCode(context);
        // The stored code is what setStarted last wrote; a higher installed versionCode means this
        // start is the first for that version.
        int lastVersion = PreferenceHelper.getInt(context, version, "version");
        if (curVersion > lastVersion) {
//            如果当前版本大于上次版本，该版本属于第一次启动
            return true;
        } else {
            return false;
        }
    }
    /**
     * @param context
     * @return 是否首次安装
     */
    public static boolean isFirstInstall(Context context) {
        int install = PreferenceHelper.getInt(context, version, "first_install");
        // Only the exact value 0 counts as first install; setInstalled writes 1.
        if (install == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static void setStarted(Context context){
        int curVersion = getVerCode(context);
        PreferenceHelper.put(context, version, "version", curVersion);
    }
    public static void setInstalled(Context context){
        PreferenceHelper.put(context, version, "first_install", 1);
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVerCode(Context context) {
        // Any failure leaves -1, which is never greater than a stored code of -1 or more in
        // isFirstStart.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return verCode;
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVerName(Context context) {
        String verName = "no version name";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return verName;
    }

    /**
     * 手机的SDK版本号
     */
    public int getSDKVersionCode(){
        return Build.VERSION.SDK_INT;
    }

    /**
     * SDK版本名称
     */
    public String getSDKVersionName(){
        return Build.VERSION.RELEASE;
    }
}
