/*
 * Sets up process-wide state when the app process starts and keeps it in static fields that the
 * rest of the app reads directly. onCreate runs in a fixed order: it reads preference flags, opens
 * the certificate asset, registers broadcast receivers and the activity-lifecycle counter,
 * initializes DBHelper, and schedules the two daily alarms. Login state lives in a cached static
 * User backed by DBHelper and the "shangdan.pre" preferences, so logIn, getUser_2 and logOut must
 * agree on the same preference keys. The class also lazily builds fixed shop-type lists and tracks
 * open activities through weak references.
 */
package cn.quatetix.shangdan2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.bean.UserConfig;
import cn.quatetix.shangdan2.bean.boss.BrandBean;
import cn.quatetix.shangdan2.bean.boss.GetListClassBean;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.reciver.GpsReceiver;
import cn.quatetix.shangdan2.reciver.LogAlarmReceiver;
import cn.quatetix.shangdan2.reciver.ProtectReceiver;
import cn.quatetix.shangdan2.util.CaheUtil;
import cn.quatetix.shangdan2.util.DiskLruCache;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.common.activity.LogoActivity;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class SDApp extends Application {
    public static int size = 5;
    public static int AppTag = 1;
    public static int isTest = 2;
    public static String showGoods = "0";
    public static int[] color;
    public static String ToDay = "";
    public static DecimalFormat df;
    public static Context mContext;
    public static LatLng ll;
    public static boolean UpTag = false;
    public static String showDay = "";
    public static boolean showTag = false;
    public static boolean isShow = true;
    public static boolean isZiping = false;
    public static String CityName = "";
    public static String caheListName = "caheListName";
    public static boolean isdownallshop = false;
    public static boolean isdownallclass = false;
    public static String JUST_TITLE = "999999999";
    /**
     * Holds weak references so a tracked activity can still be garbage-collected; cleared entries
     * are pruned in finishActivity. Created on the first addActivity call and null before that.
     */
    private static Stack<WeakReference<Activity>> mActivityStack;

    private static User user;

    private static DriverInfoBean driverInfoBean;

    /**
     * Starts as an empty list, but the setter replaces it wholesale, so callers share whichever
     * list was last set, including null.
     */
    private static List<BrandBean> brandListData = new ArrayList<>();
    private static List<GetListClassBean.ListBean> classListData = new ArrayList<>();
    public static ArrayList<Shop> ShopListCash;
    public static ArrayList<String> ShopListCashforId;
    public static Staff curStaff;
    /**
     * Number of started but not yet stopped activities, maintained by the lifecycle callbacks
     * registered in initBroadCastReciver; zero or less means the app is in the background.
     */
    private static int count = 0;
    private static SDApp instance;
    private GpsReceiver gpsReceiver;
    private ProtectReceiver protectReceiver;
    private static UserConfig userConfig;
    /**
     * Assigned only inside initBugly, so it stays null when the is_yinsi flag is false or when
     * DiskLruCache.open throws.
     */
    DiskLruCache mDiskLruCache;
    /**
     * Opened once in onCreate and kept open in a static field; it remains null if the asset cannot
     * be opened.
     */
    public static InputStream CRE_IO;


    public static SDApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bugly crash reporting, the first location fix and the disk cache are all started only
        // after this stored flag has been set to true; otherwise none of them run in this process.
        boolean isYinsi = PreferenceHelper.getBoolean(this, "shangdan.pre", "is_yinsi", false);
        if (isYinsi) {
            initBugly();
        }
        try {
            CRE_IO = instance.getAssets().open("shangdan.cer");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(Build.VERSION.SDK_INT>=18){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        mContext = this;
        ShopListCash = new ArrayList<>();
        ShopListCashforId = new ArrayList<>();
        df = new DecimalFormat("###0.00");
        // Picks one of two fixed pairs of alternating ARGB colours for the static color array,
        // depending on AppTag.
        if (AppTag == 1) {
            color = new int[]{0xffe6e6e6 , 0xfffafafa};
        } else {
            color = new int[]{0xfffffbf1, 0xfff3f3f3};
        }
        L.customTagPrefix = "shangdan";
        initBroadCastReciver();
        DBHelper.init(this);
        // With isTest equal to 2, any uncaught exception on any thread goes to restartHandler,
        // which reports it and relaunches the app.
        if (isTest == 2) {
            Thread.setDefaultUncaughtExceptionHandler(restartHandler);
        }
        // -1 is the "key missing" default, so city_statu is written as 0 only on the first start
        // and is never overwritten afterwards.
        int sta = PreferenceHelper.getInt(instance, "shangdan.pre", "city_statu", -1);
        if (sta == -1) {
            PreferenceHelper.put(instance, "shangdan.pre", "city_statu", 0);
        }
        // Both alarm flags are reset to 0 on every process start, whatever they held before.
        PreferenceHelper.put(this, "shangdan.pre", "alarm_z", 0);
        PreferenceHelper.put(this, "shangdan.pre", "alarm_w", 0);
        //每日定时广播
        sendMorningAlarmEveryday(instance);
        sendEveningAlarmEveryday(instance);
    }

    /**
     * 集成腾讯bugly
     */
    public void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports only from the main process, whose name equals the package name, or when the
        // process name could not be read (null).
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        // The listener stores each fix as JSON in last_location and stores its city name in
        // cityname, replacing earlier values; a null location stores nothing.
        AMapLocationUtil aMapLocationUtil = new AMapLocationUtil(this, new AMapLocationUtil.LocationListener() {
            @Override
            public void onReciveLocation(AMapLocation aMapLocation) {
                if (aMapLocation == null)
                    return;
                L.d("首次定位->" + aMapLocation.getLatitude() + ("," + aMapLocation.getLongitude()));
                PreferenceHelper.put(instance, "shangdan.pre", "last_location", JsonUtil.toJson(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                PreferenceHelper.put(instance, "shangdan.pre", "cityname", aMapLocation.getCity());
            }
        });
        aMapLocationUtil.start();
        CaheUtil caheUtil = new CaheUtil(instance);
        File cacheDir = caheUtil.getDiskCacheDir(instance, "bitmap");
        // mkdirs runs only when the directory is missing, so the cache can be opened in a
        // directory that exists.
        if (!(cacheDir.exists())) {
            cacheDir.mkdirs();
        }
        try {
            // Opens a cache with one value per entry and a size limit of 10 * 1024 * 1024 =
            // 10,485,760 bytes, versioned by the app version from CaheUtil.
            mDiskLruCache = DiskLruCache.open(cacheDir, caheUtil.getAppVersion(this), 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the three receivers at runtime, each for its own custom action, and installs the
     * activity counter used by isBackground. None of them is unregistered here, so they live as
     * long as the process.
     */
    private void initBroadCastReciver() {
        //定时任务
        gpsReceiver = new GpsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.quatetix.shangdan.action.SERVICE_GPS");
        registerReceiver(gpsReceiver, intentFilter);
        protectReceiver = new ProtectReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("cn.quatetix.shangdan.action.SERVICE_START");
        registerReceiver(protectReceiver, intentFilter1);
        //发送定时日志
        LogAlarmReceiver logAlarmReceiver = new LogAlarmReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("cn.quatetix.shangdan.action.LOG");
        registerReceiver(logAlarmReceiver, intentFilter2);
        //判断前后台
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Incremented on every start. With several activities visible during a transition,
                // count can briefly exceed 1.
                count++;

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The guard keeps count from going below zero if a stop arrives without a matching
                // start, for example for an activity started before the callbacks were registered.
                if (count > 0) {
                    count--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public static List<BrandBean> getBrandListData() {
        return brandListData;
    }

    /**
     * Returns true when no activity is between onStart and onStop. Example: a single activity
     * starts (count 1) and then stops (count 0), so the result is true.
     */
    public static boolean isBackground() {
        return count <= 0;
    }

    public static void setBrandListData(List<BrandBean> list) {
        brandListData = list;
    }

    public static List<GetListClassBean.ListBean> getClassListData() {
        return classListData;
    }

    public static void setClassListData(List<GetListClassBean.ListBean> list) {
        classListData = list;
    }

    /**
     * Schedules a repeating RTC_WAKEUP broadcast with action "testalarm0" at 09:00:00.000 local
     * time today. If that time has already passed, the first trigger is moved to tomorrow.
     */
    private void sendMorningAlarmEveryday(Context context) {
        AlarmManager am = (AlarmManager) getSystemService(context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 每天9点
        calendar.set(Calendar.HOUR_OF_DAY, IConst.KEYs.Alarm_Z_H);
        calendar.set(Calendar.MINUTE, IConst.KEYs.Alarm_Z_M);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent();
        intent.setAction("testalarm0");
        // Request code 0 is shared with the 17:00 alarm, but the intents differ in action, so they
        // are separate PendingIntents. FLAG_CANCEL_CURRENT replaces any earlier one for this
        // action on each start, so repeated process starts do not stack alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day between repeats.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 24 * 60 * 60 * 1000,
                pendingIntent);
    }

    /**
     * Same scheme as sendMorningAlarmEveryday, but at 17:00:00.000 with action "testalarm1".
     */
    private void sendEveningAlarmEveryday(Context context) {
        AlarmManager am = (AlarmManager) getSystemService(context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 每天17点
        calendar.set(Calendar.HOUR_OF_DAY, IConst.KEYs.Alarm_W_H);
        calendar.set(Calendar.MINUTE, IConst.KEYs.Alarm_W_M);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent();
        intent.setAction("testalarm1");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        am.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),24*60*60*1000,pendingIntent);

    }
    /**
     * 重启
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            //上报bugly
            CrashReport.postCatchedException(ex);
            // Reports the throwable to Bugly first, then relaunches the app and kills this
            // process, so the thread's own exception handling is never reached.
            SDApp.this.restartApp();
        }
    };

    /**
     * 重启整个APP
     */

    public void restartApp() {
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from an application
        // context rather than an activity.
        Intent intent = new Intent(instance, LogoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(intent);
        // Kills the current process right after asking for LogoActivity, so the new activity runs
        // in a fresh process with all static state reset.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Caches the user in memory, records its id and company id as the fallback keys read by
     * getUserId_2 and getCompanyId, saves it through DBHelper, and tags crash reports with the
     * user's name.
     */
    public static void logIn(User u) {
        L.d(u.toString());
        user = u;
        PreferenceHelper.put(SDApp.getInstance(), "shangdan.pre", "last_login", u.getId());
        PreferenceHelper.put(SDApp.getInstance(), "shangdan.pre", "last_login_conid", u.getCompanyId());

        // The expiry is in seconds, not milliseconds: now / 1000 + 604,800 (seven days). Example:
        // now = 1,000,000,000 s gives 1,000,604,800, stored as a string.
        long expired = System.currentTimeMillis() / 1000 + 24 * 60 * 60 * 7;
        PreferenceHelper.put(SDApp.getInstance(), "shangdan.pre", "expired", String.valueOf(expired));
        DBHelper.saveUser(u);     //保存用户
        CrashReport.setUserId(u.getName());
    }

    /**
     * Clears per-user screening preferences, session keys, the broadcast-driven service, DB login
     * state and in-memory caches, then drops the cached user.
     */
    public static void logOut() {
        //清楚归类条件
        if (PreferenceHelper.contains(SDApp.getInstance(), getUserId_2(), "shop_screen_type")) {
            // The per-user preference files are named by getUserId_2, so they are cleared before
            // last_login is removed and before user is set to null; after either of those, the id
            // may no longer resolve.
            PreferenceHelper.remove(SDApp.getInstance(), getUserId_2(), "shop_screen_type");
        }
        //清楚拜访情况
        if (PreferenceHelper.contains(SDApp.getInstance(), getUserId_2(), "shop_screen_dis")) {
            PreferenceHelper.remove(SDApp.getInstance(), getUserId_2(), "shop_screen_dis");
        }
        //清楚业务模式
        if (PreferenceHelper.contains(SDApp.getInstance(), getUserId_2(), "shop_screen_lines")) {
            PreferenceHelper.remove(SDApp.getInstance(), getUserId_2(), "shop_screen_lines");
        }

        //清除当前user id
        if (PreferenceHelper.contains(SDApp.getInstance(), "shangdan.pre", "last_login")) {
            // Once last_login is gone, getUser_2 can no longer reload the user from the database.
            PreferenceHelper.remove(SDApp.getInstance(), "shangdan.pre", "last_login");
        }
        //清楚最后登陆日期
        if (PreferenceHelper.contains(SDApp.getInstance(), "shangdan.pre", "last_user_time")) {
            PreferenceHelper.remove(SDApp.getInstance(), "shangdan.pre", "last_user_time");
        }
        if (PreferenceHelper.contains(SDApp.getInstance(), "shangdan.pre", "expired")) {
            PreferenceHelper.remove(SDApp.getInstance(), "shangdan.pre", "expired");
        }
        //清除用户筛选条件
        clearScreen();
        //停止服务
        Intent intent = new Intent("cn.quatetix.shangdan.action.SERVICE_STOP");
        // Sends the stop action as a plain broadcast; any receiver listening for it stops its
        // service.
        getInstance().sendBroadcast(intent);
        isdownallclass = false;
        // Uses the still-cached user, so this must come before user is set to null below.
        DBHelper.delUser(user);

        DBHelper.logOut();
        ShopListCash.clear();
        ShopListCashforId.clear();
        user = null;
        isdownallshop = false;
    }

    /**
     * Removes the four per-user shop filter keys. Like logOut, it depends on getUserId_2 still
     * resolving to the current user.
     */
    public static void clearScreen() {
        if (PreferenceHelper.contains(SDApp.getInstance(), getUserId_2(), "shop_screen_sc")) {
            PreferenceHelper.remove(SDApp.getInstance(), getUserId_2(), "shop_screen_sc");
        }
        if (PreferenceHelper.contains(SDApp.getInstance(), getUserId_2(), "shop_screen_cy")) {
            PreferenceHelper.remove(SDApp.getInstance(), getUserId_2(), "shop_screen_cy");
        }
        if (PreferenceHelper.contains(SDApp.getInstance(), getUserId_2(), "shop_screen_xf")) {
            PreferenceHelper.remove(SDApp.getInstance(), getUserId_2(), "shop_screen_xf");
        }
        if (PreferenceHelper.contains(SDApp.getInstance(), getUserId_2(), "shop_screen_ep")) {
            PreferenceHelper.remove(SDApp.getInstance(), getUserId_2(), "shop_screen_ep");
        }
    }

    /**
     * Returns null when the key was never written or has been removed by logOut.
     */
    public static String getLastUserId() {
        String result = null;
        if (PreferenceHelper.contains(SDApp.getInstance(), "shangdan.pre", "last_login")) {
            result = PreferenceHelper.getString(SDApp.getInstance(), "shangdan.pre", "last_login");
        }
        return result;
    }

    public static User getUser_2() {
        // Lazily restores the user from DBHelper using the last stored login id. It stays null
        // when there is no stored id or the database has no matching user.
        if (user == null && !TextUtils.isEmpty(getLastUserId())) {
            user = DBHelper.getUserById(getLastUserId());
        }
        return user;
    }

    public static UserConfig getUserConfig() {
        if (getUser_2()==null){
            return null;
        }else {
            // Re-reads the configuration from the database on every call rather than reusing the
            // cached userConfig, and overwrites that static field each time.
            userConfig = DBHelper.getUserConfigByUserId(getUser_2().getId());
        }
        return userConfig;
    }

    /**
     * Same flow as getUserConfig but uses DBHelper.getUserConfigOnlyByUserId; it also overwrites
     * the shared userConfig field.
     */
    public static UserConfig getUserConfigOnly() {
        if (getUser_2()==null){
            return null;
        }else {
            userConfig = DBHelper.getUserConfigOnlyByUserId(getUser_2().getId());
        }
        return userConfig;
    }

    public static String getUserId_2() {
        User user = getUser_2();
        // Falls back to the stored last_login id when no user can be restored, so the result can
        // be null if neither source exists.
        return user != null ? user.getId() : PreferenceHelper.getString(SDApp.getInstance(), "shangdan.pre", "last_login");
    }

    /**
     * Same fallback as getUserId_2, using last_login_conid, which is written in logIn and not
     * removed by logOut.
     */
    public static String getCompanyId() {
        User user = getUser_2();
        return user != null ? user.getCompanyId() : PreferenceHelper.getString(SDApp.getInstance(), "shangdan.pre", "last_login_conid");
    }

    public static DriverInfoBean getDriverInfoBean() {
        return driverInfoBean;
    }

    public static void setDriverInfoBean(DriverInfoBean driverInfoBean) {
        SDApp.driverInfoBean = driverInfoBean;
    }

    //门店类型
    private static ArrayList<KeyValue> SHOP_SHANGCHAO;
    private static ArrayList<KeyValue> SHOP_CANYIN;
    private static ArrayList<KeyValue> SHOP_XIFEN;
    private static ArrayList<KeyValue> SHOP_ERPI;
    private static ArrayList<KeyValue> SHOP_TYPE;
    private static ArrayList<KeyValue> SHOP_ALL;

    /**
     * 商超
     */
    public static ArrayList<KeyValue> getSHOP_SHANGCHAO() {
        // Built once on the first call. The same list instance is returned every time, so a caller
        // that modifies it changes it for every later caller.
        if (SHOP_SHANGCHAO == null) {
            SHOP_SHANGCHAO = new ArrayList<>();
            SHOP_SHANGCHAO.add(new KeyValue(15, "便民商店/小型超市"));
            SHOP_SHANGCHAO.add(new KeyValue(13, "大卖场"));
            SHOP_SHANGCHAO.add(new KeyValue(14, "大中型超市"));
            SHOP_SHANGCHAO.add(new KeyValue(17, "连锁便利店"));
        }
        return SHOP_SHANGCHAO;
    }

    public static ArrayList<KeyValue> getSHOP_CANYIN() {
        if (SHOP_CANYIN == null) {
            SHOP_CANYIN = new ArrayList<>();
            SHOP_CANYIN.add(new KeyValue(19, "普通饭店"));
            SHOP_CANYIN.add(new KeyValue(20, "中高档酒楼"));
            SHOP_CANYIN.add(new KeyValue(21, "小吃/面食"));
            SHOP_CANYIN.add(new KeyValue(22, "川湘菜/火锅"));
            SHOP_CANYIN.add(new KeyValue(23, "快餐/自助"));
            SHOP_CANYIN.add(new KeyValue(24, "烧烤/排档"));
            SHOP_CANYIN.add(new KeyValue(25, "料理/西餐"));
        }
        return SHOP_CANYIN;
    }

    public static ArrayList<KeyValue> getSHOP_XIFEN() {
        if (SHOP_XIFEN == null) {
            SHOP_XIFEN = new ArrayList<>();
            SHOP_XIFEN.add(new KeyValue(27, "农副产品"));
            SHOP_XIFEN.add(new KeyValue(28, "烟酒行"));
            SHOP_XIFEN.add(new KeyValue(29, "蛋糕奶茶"));
            SHOP_XIFEN.add(new KeyValue(30, "咖啡厅"));
            SHOP_XIFEN.add(new KeyValue(31, "酒吧"));
            SHOP_XIFEN.add(new KeyValue(32, "食堂"));
            SHOP_XIFEN.add(new KeyValue(33, "母婴店"));
            SHOP_XIFEN.add(new KeyValue(34, "美容院"));
            SHOP_XIFEN.add(new KeyValue(35, "化妆品专卖店"));
            SHOP_XIFEN.add(new KeyValue(36, "茶礼土特产"));
            SHOP_XIFEN.add(new KeyValue(37, "休闲娱乐"));
        }
        return SHOP_XIFEN;
    }

    public static ArrayList<KeyValue> getSHOP_ERPI() {
        if (SHOP_ERPI == null) {
            SHOP_ERPI = new ArrayList<>();
            SHOP_ERPI.add(new KeyValue(39, "二批商"));
        }
        return SHOP_ERPI;
    }

    /**
     * Builds a new list from DBHelper.getClassList on every call and replaces the static field, so
     * the result reflects the current database contents. It is empty when that call returns null.
     */
    public static ArrayList<KeyValue> getSHOP_TYPE() {
        SHOP_TYPE = new ArrayList<>();

        if (DBHelper.getClassList() != null) {
            SHOP_TYPE.addAll(DBHelper.getClassList());
        }

        return SHOP_TYPE;
    }

    public static ArrayList<KeyValue> getShopClassList() {
        ArrayList<KeyValue> list = new ArrayList<>();
        // Puts a key-0 "all categories" entry before the database classes. Example: two stored
        // classes give a three-item list, with index 0 being the key-0 entry.
        KeyValue keyValue = new KeyValue(0, "全部分类");
        list.add(keyValue);
        ArrayList<KeyValue> datalist = DBHelper.getClassList();
        if (datalist != null) {
            list.addAll(datalist);
        }
        return list;
    }

    /**
     * Returns a copy of getSHOP_TYPE, so modifying the result does not touch SHOP_TYPE.
     */
    public static ArrayList<KeyValue> getSHOP_ALL() {
        ArrayList<KeyValue> all = new ArrayList<>();
        all.addAll(getSHOP_TYPE());
        return all;
    }

    /**
     * 添加activity到Activty栈
     */
    public static void addActivity(Activity activity) {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        // Activities are wrapped in weak references and are not removed on destroy, so cleared
        // entries build up until finishActivity prunes them.
        mActivityStack.add(new WeakReference<>(activity));
    }

    /**
     * 根据class名称销毁Activity
     */

    public static void finishActivity(Class<?> cls) {
        if (mActivityStack != null) {
            // Removing through the iterator is what allows entries to be deleted during the loop
            // without a ConcurrentModificationException.
            for (Iterator<WeakReference<Activity>> it = mActivityStack.iterator(); it.hasNext(); ) {
                WeakReference<Activity> activityReference = it
                        .next();
                Activity activity = activityReference.get();
                if (activity == null) {
                    it.remove();
                    continue;
                }
                // Matches the exact runtime class only, so subclasses of cls are not finished.
                // Every matching instance in the stack is finished, not just the most recent one.
                if (activity.getClass().equals(cls)) {
                    it.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 获取当前进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Reads the kernel's command line for the pid. The process name is the first
            // NUL-terminated field, and there is normally no newline, so readLine returns the
            // whole contents.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes every character up to U+0020, which includes the trailing NUL
                // bytes, so a main process yields exactly its package name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception; an empty file instead returns null from readLine
        // through the try block.
        return null;
    }
}
