/*
 * Runs the salesperson's main screen: a drawer of icon menu entries next to a home map fragment,
 * with background syncing against the server. initView builds the drawer and fragment, sends the
 * first shop, user config and price requests, starts offline map handling and takes one network
 * location fix. Every onResume then refreshes products, account status, message count, daily
 * checks and shops. Each request is asynchronous and writes into the database, preferences or
 * static SDApp fields, so callbacks finish in no fixed order. onRestart and the account check can
 * both close this screen and send the user back to an entry or login screen.
 */
package cn.quatetix.shangdan2.view.sale;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PriceSystem;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.map.OfflineMapHelper;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.reciver.AlarmBroadcastReceiver;
import cn.quatetix.shangdan2.service.LocationService;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.boss.activity.BossShopSaleLevelActivity;
import cn.quatetix.shangdan2.view.common.activity.EnterActivity;
import cn.quatetix.shangdan2.view.common.activity.LogoActivity;
import cn.quatetix.shangdan2.view.common.activity.PrivacyAgreementActivity;
import cn.quatetix.shangdan2.view.common.activity.SettingActivity;
import cn.quatetix.shangdan2.view.common.activity.UpdateManger;
import cn.quatetix.shangdan2.view.sale.activity.ApplyMoneyListActivity;
import cn.quatetix.shangdan2.view.sale.activity.CLFYActivity;
import cn.quatetix.shangdan2.view.sale.activity.DownOfflineMapDialog;
import cn.quatetix.shangdan2.view.sale.activity.GoldActivity;
import cn.quatetix.shangdan2.view.sale.activity.MsgActivity;
import cn.quatetix.shangdan2.view.sale.activity.MyStoctActivity;
import cn.quatetix.shangdan2.view.sale.activity.PCLCaheActivity;
import cn.quatetix.shangdan2.view.sale.activity.SalePCLInfoActivity;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;
import cn.quatetix.shangdan2.view.sale.activity.SheqianActivity;
import cn.quatetix.shangdan2.view.sale.activity.SignInActivity;
import cn.quatetix.shangdan2.view.sale.activity.VisitListActivity;
import cn.quatetix.shangdan2.view.sale.fragment.SaleHomeFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 业务员主界面
 */
public class SaleMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the settings screen; onActivityResult finishes this activity when that
     * screen returns RESULT_OK.
     */
    static final int REQUEST_CODE_LOGOUT = 1;

    /**
     * These fields are package-visible so the matching view injector can assign them. They are
     * null before binding and after reset.
     */
    @InjectView(R.id.drawer_menu_list)
    ListView mDrawerMenuList;
    @InjectView(R.id.main_drawer)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_sign_btn)
    ImageButton mSignBtn;
    @InjectView(R.id.userNameView)
    TextView mUserNameView;
    @InjectView(R.id.goldView)
    TextView mGoldView;
    @InjectView(R.id.msgCountView)
    TextView mMsgCountView;
    @InjectView(R.id.msgBtn)
    LinearLayout mMsgBtn;

    /**
     * Assigned in initDrawer from the support action bar.
     */
    public ActionBar actionBar;
    /**
     * Connects the drawer to the action bar home button. It is created in initDrawer and gets the
     * first look at menu items in onOptionsItemSelected.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Created in initView. onResume calls changeData on it without a null check, so it must be set
     * before the first resume.
     */
    SaleHomeFragment saleHomeFragment;

    /**
     * Drawer icons in display order. Each array index becomes the DrawerMenu id that clickMenu
     * switches on, so ids run 0 to 10. Reordering or inserting an entry changes which screen a row
     * opens.
     */
    private static final int[] MenuResId = {R.drawable.drawer_menu_0, R.drawable.icon_shop_sale_rank, R.drawable.boss_drawer_menu_0,
            R.drawable.drawer_menu_2, R.drawable.drawer_menu_4, R.drawable.drawer_menu_9, R.drawable.drawer_menu_feiyongguanli, R.drawable.drawer_menu_6, R.drawable
            .drawer_menu_map, R.drawable.drawer_menu_cahe, R.drawable.drawer_menu_8,};

    /**
     * Built once in initDrawerList; clickMenu reads entries from it by list position.
     */
    private ArrayList<DrawerMenu> mDrawerDatas;

    /**
     * Created in initView with getUnknow sending its intent under request code 100, which
     * onActivityResult handles.
     */
    UpdateManger mUpdateManger;

    /**
     * Replaced by a new dialog each time the offline map entry is tapped.
     */
    DownOfflineMapDialog downOfflineMapDialog;

    /**
     * Each resume fires the product, account, message count and shop requests without waiting on
     * one another. It also runs the once-a-day checks in upVersion and asks the home fragment to
     * refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        CameraUtil.saveWebsiteDatetime(context);
        updateProductList();
        getIdInfo();
        getMsgCount();
        upVersion();
        updateShopList();
        saleHomeFragment.changeData();
    }


    /**
     * Runs the update check and AlarmBroadcastReceiver.GetData at most once per calendar day while
     * SDApp keeps its flags. Each check has its own flag and stored date string. The first call
     * stores that day's yyyy-MM-dd string; later calls with the same string skip, and the first
     * call after midnight sees a different string and checks again.
     */
    public void upVersion() {
        long timeStamp = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeStamp);
        int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);//时
        // The day key uses the device's default time zone. Only string equality with the stored
        // value decides whether a new day has started.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String time = df.format(new Date());

        // No day stored yet, so check unconditionally and record today.
        if (!SDApp.UpTag) {

            mUpdateManger.checkUpdateInfo();
            SDApp.UpTag = true;
            SDApp.ToDay = time;

        } else {
            // Later calls check again only when today's string differs from the stored one.
            if (!time.equals(SDApp.ToDay)) {
                mUpdateManger.checkUpdateInfo();
                SDApp.ToDay = time;
            }
        }

        // Same once-a-day pattern with a separate flag and date, so the alarm data fetch and the
        // update check are tracked on their own.
        if (!SDApp.showTag) {
            AlarmBroadcastReceiver.GetData(context);
            SDApp.showTag = true;
            SDApp.showDay = time;
        } else {
            if (!time.equals(SDApp.showDay)) {
                AlarmBroadcastReceiver.GetData(context);
                SDApp.showDay = time;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Routing getUnknow through startActivityForResult with code 100 makes the return from
        // that screen trigger the install-permission check in onActivityResult.
        mUpdateManger = new UpdateManger(context) {
            @Override
            public void getUnknow(Intent intent) {
                startActivityForResult(intent, 100);
            }
        };

        // Shop list, user config and price scheme are requested here; only the shop list is
        // requested again on every resume.
        updateShopList();
        updateUserConfig();
        updatePriceSystem();
        sendBroadcast(new Intent("cn.quatetix.shangdan.action.SERVICE_START"));
        OfflineMapHelper.getInstance().start();

        // initDrawer dereferences the injected view fields, so they must already be bound when
        // initView runs.
        initDrawer();

        saleHomeFragment = SaleHomeFragment.newInstance();

        // commit is asynchronous, so the fragment may not be attached yet when initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_map, saleHomeFragment).commit();

        //地图显示前先进行一次定位
        netLocationUtil = new AMapLocationUtil(SaleMainActivity.this, netLocationListener);
        // A fix is only requested when a network is available. The listener stops location after
        // the first fix, and offline nothing is requested here.
        if (Network.isNetworkConnected(SaleMainActivity.this))
            netLocationUtil.start();


    }

    /**
     * On success the parsed price scheme goes to the database. Failure and finish do nothing, so
     * nothing is written when the request fails.
     */
    private void updatePriceSystem() {
        NetApi.getPriceScheme(SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                PriceSystem ps = JsonUtil.fromJson(responseInfo.result, PriceSystem.class);
                DBHelper.savePriceSystem(ps);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // expired holds an epoch time in seconds, so the current time is divided by 1000 before
        // comparing. For example, expired 1000 with now at 1001 seconds forces the exit. The
        // stored value must be empty or decimal for parseLong.
        long localTime = System.currentTimeMillis() / 1000;
        String expired = PreferenceHelper.getString(context, "shangdan.pre", "expired", "");
        if (expired.equals("") || localTime > Long.parseLong(expired)) {
            // Writing 0 makes every later restart treat the session as expired too, until a new
            // time is stored.
            PreferenceHelper.put(context, "shangdan.pre", "expired", String.valueOf(0));
            Intent intent = new Intent(context, EnterActivity.class);
            intent.putExtra("enter", 0);
            startActivity(intent);
            finish();
        }
    }


    /*保存当前位置*/
    private void refreshFinish(AMapLocation aMapLocation) {
        // Saves the fix as LatLng JSON under last_location. A null location leaves the previous
        // saved value as it was.
        if (aMapLocation != null) {
            PreferenceHelper.put(this, "shangdan.pre", "last_location",
                    JsonUtil.toJson(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
        }
    }

    /**
     * Shows the raw response body as the count. A failure leaves the text unchanged, initially the
     * config count set in initDrawer.
     */
    private void getMsgCount() {
        NetApi.getMsgCount(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                mMsgCountView.setText(responseInfo.result);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Forces logout when the server error is not 0, or when its pwd differs from the stored
     * password ignoring case. For example, stored abc with server ABC passes, while server ABD
     * forces logout with the password-changed message. A null parse or a failed request does
     * nothing.
     */
    private void getIdInfo() {
        //登录后获取密码和状态
        NetApi.getIdInfo(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseRespCheckUser resp = JsonUtil.fromJson(responseInfo.result, BaseRespCheckUser.class);

                if (resp != null) {

                    //返回非 0 则强制退出
                    boolean forceLogOut = false;
                    String msg = resp.getMsg();

                    if (resp.getError() == 0) {

                        String pwd = resp.getPwd();
                        // An error-0 response must carry pwd, since it is upper-cased without a
                        // null check.
                        pwd = pwd.toUpperCase();

                        User user = SDApp.getUser_2();
                        String password = user.getPassword();
                        if (!password.toUpperCase().equals(pwd)) {
                            forceLogOut = true;//登录密码不同需要退出去重新登录
                            msg = "密码已修改，请重新登录";
                        }

                    } else {
                        // On a non-zero error, the server's own msg becomes the dialog text.
                        forceLogOut = true;
                    }

                    if (forceLogOut) {
                        //帐号异常或者密码修改后重新登录
                        AlertDialog exitDialog = new AlertDialog.Builder(context).create();
                        // The dialog is not cancelable and the key listener consumes every key.
                        // The only ways out both log out: the OK button, or releasing any key.
                        exitDialog.setTitle("提示");
                        exitDialog.setMessage(msg);
                        exitDialog.setCancelable(false);
                        exitDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SDApp.logOut();
                                startActivity(new Intent(SaleMainActivity.this, LogoActivity.class));
                                finish();
                            }
                        });
                        exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Key-down events are swallowed, so logout runs once per press, on
                                // release.
                                if (event.getAction() != KeyEvent.ACTION_UP) {
                                    return true;
                                }
                                SDApp.logOut();
                                startActivity(new Intent(SaleMainActivity.this, LogoActivity.class));
                                finish();
                                return true;
                            }
                        });
                        exitDialog.show();
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    /**
     * Here -1 is the success code, unlike the 0 used by the account check. The body is parsed
     * twice, first as BaseResp for the error code, then as ShopListResp for the list.
     */
    private void updateShopList() {
        NetApi.getShopList(context, SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);

                if (resp != null && resp.getError() == -1) {
                    ShopListResp shopListResp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
                    // The list reaches DBHelper.changeAllShop only when it is non-empty. The sync
                    // date and SDApp.isdownallshop are still set on any success, including an
                    // empty list.
                    if (shopListResp.getShopList() != null && shopListResp.getShopList().size() > 0) {
                        DBHelper.changeAllShop(shopListResp.getShopList());
                    }
                    PreferenceHelper.put(context, "shangdan.pre", "last_user_time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                    SDApp.isdownallshop = true;
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    protected void updateUserConfig() {
        NetApi.getUserConfig(context, SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                L.d("userConfig->" + responseInfo.result);
                // Success is -1 again. The config is saved before LocationService starts, so the
                // service starts only after a successful config response.
                if (resp != null && resp.getError() == -1) {
                    UserConfigResp configResp = JsonUtil.fromJson(responseInfo.result, UserConfigResp.class);
                    L.d("间隔======" + configResp.getUserConfig().getUploadRate());
                    DBHelper.saveUserConfig(configResp.getUserConfig());

                    L.d("main检查开启服务-->");
                    // From API 26 on, background service starts are restricted, so the service is
                    // started as a foreground service there.
                    if (Build.VERSION.SDK_INT >= 26){//8.0
                        startForegroundService(new Intent(context, LocationService.class));
                    }else {
                        startService(new Intent(context, LocationService.class));
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    protected void updateProductList() {
        NetApi.getProductList(context, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // Success is -1. The goods catalog goes to SDApp.showGoods, and brands and
                // products go to the database. Both lists are logged, so they must be non-null
                // here.
                if (resp != null && resp.getError() == -1) {
                    ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                    SDApp.showGoods = productResp.getGoods_catalog();
                    DBHelper.saveBrandList(productResp.getBrands());
                    DBHelper.saveProductList(productResp.getProducts());
                    L.d(productResp.getBrands().toString());
                    L.d(productResp.getProducts().toString());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    /**
     * Creates one DrawerMenu per icon with id equal to its index, so list position, id and
     * MenuResId index all coincide. A tap passes the position to clickMenu.
     */
    private void initDrawerList() {
        mDrawerDatas = new ArrayList<DrawerMenu>();
        for (int i = 0; i < MenuResId.length; i++) {
            DrawerMenu menu = new DrawerMenu();
            menu.setId(i);
            menu.setResId(MenuResId[i]);
            mDrawerDatas.add(menu);
        }
        DrawerAdapter mDrawerAdapter = new DrawerAdapter(context, mDrawerDatas);
        mDrawerMenuList.setAdapter(mDrawerAdapter);
        mDrawerMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickMenu(position);
            }
        });
    }


    /**
     * Looks up the entry by position, then switches on its id, so the mapping holds only while ids
     * follow MenuResId order. Index 1 opens the shop sales ranking and index 8 shows a new offline
     * map dialog instead of an activity. Index 10 opens settings under REQUEST_CODE_LOGOUT so a
     * logout there closes this screen. An id with no case does nothing.
     */
    private void clickMenu(int position) {
        Intent intent = new Intent();
        DrawerMenu menu = mDrawerDatas.get(position);
        switch (menu.getId()) {
            case 0://今日销售
                intent.setClass(context,SaleTodayActivity.class);
                intent.putExtra("shopID","");
                startActivity(intent);
                break;
            case 1://客户销售排行
                intent.setClass(context, BossShopSaleLevelActivity.class);
                startActivity(intent);
                break;
            case 2://拜访图谱
                intent.setClass(context, SalePCLInfoActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("shopId", "-1");
                intent.putExtra("staffId", SDApp.getUserId_2());
                startActivity(intent);
                break;
            case 3://保证金管理
                intent.setClass(context, SheqianActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("istd", 1);
                startActivity(intent);
                break;
            case 4://存货管理
                intent.setClass(context, MyStoctActivity.class);
                startActivity(intent);
                break;
            case 5://陈列费用申请
                intent.setClass(context, CLFYActivity.class);
                startActivity(intent);
                break;
            case 6:// 费用申请
                intent.setClass(context, ApplyMoneyListActivity.class);
                startActivity(intent);
                break;
            case 7://巡店记录
                intent.setClass(context, VisitListActivity.class);
                startActivity(intent);
                break;
            case 8://离线地图下载
                downOfflineMapDialog = new DownOfflineMapDialog(context);
                downOfflineMapDialog.showdialog();
                break;
            case 9://缓存
                intent.setClass(context, PCLCaheActivity.class);
                startActivity(intent);
                break;
            case 10://设置
                intent.setClass(context, SettingActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOGOUT);
                break;
            case 11://排行榜
                intent.setClass(context, BossShopSaleLevelActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills the drawer header from SDApp. The user is assumed non-null for the name. Gold and
     * message counts are set only when a user config is cached; otherwise those views keep their
     * layout text.
     */
    private void initDrawer() {
        mGoldView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        //用户姓名
        mUserNameView.setText(SDApp.getUser_2().getName());

        //显示金币数量
        if (SDApp.getUserConfig() != null) {
            mGoldView.setText("" + SDApp.getUserConfig().getGold());
        }

        //签到记录
        mSignBtn.setOnClickListener(this);
        // The privacy and agreement entries share onClick with the sign and message buttons, which
        // dispatches on view id.
        findViewById(R.id.sideslip_yinsi).setOnClickListener(this);
        findViewById(R.id.sideslip_xieyi).setOnClickListener(this);

        // syncState runs after the action bar is configured, so the home icon reflects the
        // drawer's current open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.main_drawer_show, R.string.main_drawer_hide);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setElevation(0F);

        // The title is hidden and a small logo image becomes the custom action bar view.
        ImageView logo = new ImageView(SaleMainActivity.this);
        logo.setImageResource(R.drawable.logo_small);
        actionBar.setCustomView(logo);
        mDrawerToggle.syncState();

        mMsgBtn.setOnClickListener(this);
        if (SDApp.getUserConfig() != null) {
            mMsgCountView.setText("" + SDApp.getUserConfig().getMsgCount());
        }

        initDrawerList();
    }

    @Override
    public void onClick(View v) {
        // The agreement and privacy entries open the same activity, told apart only by the type
        // extra 1 on the agreement one.
        switch (v.getId()) {
            case R.id.msgBtn:
                startActivity(new Intent(context, MsgActivity.class));
                break;
            case R.id.sideslip_xieyi:
                context.startActivity(new Intent(context, PrivacyAgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.sideslip_yinsi:
                context.startActivity(new Intent(context, PrivacyAgreementActivity.class));
                break;
            case R.id.goldBtn:
                startActivity(new Intent(context, GoldActivity.class));
                break;
            case R.id.drawer_sign_btn:
                startActivity(new Intent(context, SignInActivity.class));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first claim on the home button; other items fall through to the
        // default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Account check response, filled by Gson through the annotated names. error 0 means the
     * account is valid, msg is shown when logout is forced, and pwd is compared with the stored
     * password.
     */
    public class BaseRespCheckUser {

        @SerializedName(value = "error")
        @Expose
        int error;

        @SerializedName(value = "msg")
        @Expose
        String msg;

        @SerializedName(value = "pwd")
        @Expose
        String pwd;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 with RESULT_OK means settings logged out, so this screen closes.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGOUT) {
            finish();
        } else if (requestCode == 100){
            // Below API 26, or once install permission is granted, the APK install runs. Otherwise
            // the settings page reopens under code 100 with a hint toast, so the user loops back
            // here until the permission is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls()) {
                if (mUpdateManger != null) {
                    mUpdateManger.installApk();
                }
            } else {
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 100);
                Toast.makeText(context, "安装应用需要打开未知来源权限，请去设置中开启权限", Toast.LENGTH_SHORT).show();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 定位回调监听者
     */
    private AMapLocationUtil netLocationUtil;
    /**
     * One-shot listener that saves the first fix and stops the location util. netLocationUtil is
     * assigned in initView before start, so it is set when this runs.
     */
    AMapLocationUtil.LocationListener netLocationListener = new AMapLocationUtil.LocationListener() {
        @Override
        public void onReciveLocation(AMapLocation aMapLocation) {
            refreshFinish(aMapLocation);
            netLocationUtil.stop();
        }
    };


    //——————————————————————————————————————————————————————————————————————————————————————————————
    static class DrawerMenu {
        /**
         * id is the entry's index in MenuResId and selects the action in clickMenu; ResId is the
         * icon drawable.
         */
        int id;
        int ResId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getResId() {
            return ResId;
        }

        public void setResId(int resId) {
            this.ResId = resId;
        }
    }

    /**
     * Each row shows only the menu's icon, drawn from the item_drawer_menu layout.
     */
    class DrawerAdapter extends BaseListAdapter<DrawerAdapter.ViewHolder> {

        public DrawerAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_drawer_menu;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Items are the DrawerMenu objects passed in. The raw List type makes this cast
            // unchecked.
            DrawerMenu menu = (DrawerMenu) getItem(position);
            holder.mImgView.setImageResource(menu.getResId());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            /**
             * Filled from the row view by its view injector.
             */
            @InjectView(R.id.imgView)
            ImageView mImgView;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Never calls super, so Back does not finish this activity; it hands off to AppUtil.goHome.
     */
    @Override
    public void onBackPressed() {
        AppUtil.goHome(this);
    }

    @Override
    protected void onDestroy() {
        // Stops location in case no fix ever arrived to stop it in the listener.
        if (netLocationUtil != null) {
            netLocationUtil.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}
