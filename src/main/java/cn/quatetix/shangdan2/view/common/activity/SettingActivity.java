package cn.quatetix.shangdan2.view.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.ShareUtil;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.VersionUitl;

import java.util.Calendar;

/**
 * Acts as the click listener for the eight views registered in initView, and onClick dispatches on
 * each view's id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.versionNameView)
    TextView mVersionNameView;
    @InjectView(R.id.progressView)
    ImageView mProgressView;
    @InjectView(R.id.versionView)
    TextView mVersionView;
    @InjectView(R.id.updateBtn)
    RelativeLayout mUpdateBtn;
    @InjectView(R.id.printFontBtn)
    RelativeLayout printFontBtn;
    @InjectView(R.id.aboutBtn)
    RelativeLayout mAboutBtn;
    @InjectView(R.id.logoutBtn)
    RelativeLayout mLogoutBtn;

    @InjectView(R.id.logoff)
    RelativeLayout mLogoff;
    @InjectView(R.id.changePswBtn)
    RelativeLayout mChangePswBtn;
    @InjectView(R.id.shareBtn)
    RelativeLayout mShareBtn;
    @InjectView(R.id.set_tv_about)
    TextView tv_about;
    @InjectView(R.id.copyright)
    TextView copyright;
    /**
     * Set up in initView as two full turns about the view's centre every 1200 ms, at constant
     * speed, restarting without end.
     */
    private RotateAnimation mRotateAnimation;
    /**
     * Stays null until a version check reports an upgrade. onActivityResult checks it before
     * calling installApk.
     */
    UpdateManger mUpdateManger;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    private Calendar calendar;
    /**
     * Read in initView. It adds the "T" prefix to the version label and decides which value the
     * hidden toggle writes.
     */
    boolean isTest;
    /**
     * Counts taps on the version label for the life of this activity instance.
     */
    private int clickNum = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("软件设置");
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String left = "Copyright © Shangdan ";
        String right = " All Rights Reserved";
        // The range always starts at the fixed 2014 and ends at the year read from the device
        // calendar.
        copyright.setText(left + 2014 + "-" + year + right);
        // A key that was never written reads as false, so the label shows the plain version name.
        isTest = PreferenceHelper.getBoolean(context, "shangdan.pre", "is_test", false);
        if (isTest) {
            mVersionNameView.setText("T" + VersionUitl.getVerName(context));
        } else {
            mVersionNameView.setText(VersionUitl.getVerName(context));
        }
        mVersionNameView.setOnClickListener(this);
        mUpdateBtn.setOnClickListener(this);
        printFontBtn.setOnClickListener(this);
        mAboutBtn.setOnClickListener(this);
        mLogoutBtn.setOnClickListener(this);
        mChangePswBtn.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mLogoff.setOnClickListener(this);


        mRotateAnimation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);

        String title = "商单";
        String con = title + "-让经商更简单！你也赶紧试试吧。";
        String url = "https://mp.weixin.qq.com/s/gv4zz740SOEsNsq_Pl7QSw";

        // ShareUtil gets the title, a message built from the title and a fixed slogan, and the
        // link. takePhoto is overridden to do nothing.
        shareUtil = new ShareUtil(this, title, "我正在使用" + title + "，" + con, url, "", false) {
            @Override
            public void takePhoto() {

            }
        };
        tv_about.setText("关于" + title);
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        // The integer versionCode, and 0 if the lookup fails.
        int appVersionCode = UpdateManger.getAppVersionCode(context);
        // Sends the installed versionCode to the server. The JSON reply is read into ChekBean,
        // whose upgrade flag picks the branch.
        NetApi.getApkInfo(context, appVersionCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                UpdateManger.ChekBean bean = JsonUtil.fromJson(responseInfo.result, UpdateManger.ChekBean.class);
                // On an upgrade, the download dialog opens at once and skips the notice dialog
                // that checkUpdateInfo would show.
                if (bean.getUpgrade()) {
                    mUpdateManger = new UpdateManger(context) {
                        @Override
                        public void getUnknow(Intent intent) {
                            // Request code 100 routes the return from the permission screen to
                            // onActivityResult, which retries the install.
                            startActivityForResult(intent, 100);
                        }
                    };
                    mUpdateManger.showDownloadDialog();
                } else {
                    showToast("当前已是最新版本");
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast("检查更新失败，请检查网络");
            }
        });

    }

    /**
     * 登出
     */
    private void logOut() {
        // Ends the session through SDApp, then returns RESULT_OK to the activity that started this
        // one for a result, and closes.
        SDApp.logOut();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.versionNameView:
                // Only taps past the twentieth act. For example, with isTest false, tap 21 writes
                // true, and logOut closes the screen.
                clickNum++;
                if (clickNum > 20) {
                    PreferenceHelper.put(context, "shangdan.pre", "is_test", isTest ? false : true);
                    logOut();
                }
                break;
            case R.id.updateBtn:
                checkVersion();
                break;
            case R.id.changePswBtn:
                Intent changePswIntent = new Intent(context, ChangePswActivity.class);
                // The password screen gets the current user's name and type 1.
                changePswIntent.putExtra("username", SDApp.getUser_2().getUsername());
                changePswIntent.putExtra("type", 1);
                startActivity(changePswIntent);
                break;
            case R.id.logoff:
                Intent logoffIntent = new Intent(context, CancelActivity.class);
                startActivity(logoffIntent);
                break;
            case R.id.printFontBtn:
                startActivity(new Intent(context, PrintFontActivity.class));
                break;
            case R.id.shareBtn:
                shareUtil.share();
                break;
            case R.id.aboutBtn:
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.logoutBtn:
                logOut();
                break;
        }
    }

    private ShareUtil shareUtil;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finish() the item still goes to the base handler, and its return value is passed
        // back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on every return from the page opened with code 100, whatever resultCode says.
        if (requestCode == 100) {
            // Below Android 8.0 there is no per-app install permission, so the install goes ahead.
            // From 8.0 it goes ahead only once the permission is granted; otherwise the settings
            // page reopens with a toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls()) {
                // The null check covers a code-100 result that arrives before any upgrade has
                // created the manager.
                if (mUpdateManger != null)
                    mUpdateManger.installApk();
            } else {
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 100);
                Toast.makeText(context, "安装应用需要打开未知来源权限，请去设置中开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields through SettingActivity$$ViewInjector, after
        // super.onCreate.
        ButterKnife.inject(this);

    }
}
