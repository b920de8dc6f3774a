/*
 * Check-in (签到) screen. initView restores the photo paths, starts location, shows the current date
 * and time and asks the server for the check-in count. clickPicBtn opens the camera and records
 * tempPath. onActivityResult then compresses that photo off the UI thread, adds a watermark,
 * writes the result to picPath and displays it. clickSubmitBtn needs an existing picPath file and
 * a non-empty address from the location callback; only then does submit send the user id, address,
 * coordinates and photo through NetApi.signIn and close the screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.core.AsyncTask;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SignInActivity extends BaseActivity {

    /**
     * Passed to the camera launch and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_OPEN_CAMERA = 1;

    @InjectView(R.id.signPic)
    ImageView mSignPic;
    @InjectView(R.id.signAddr)
    TextView mSignAddr;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    @InjectView(R.id.timeView1)
    TextView mTimeView1;
    @InjectView(R.id.timeView2)
    TextView mTimeView2;
    @InjectView(R.id.countView)
    TextView mCountView;

    /**
     * Set by clickPicBtn and read as the source image during compression.
     */
    private String tempPath;// 拍摄的临时图片原图

    /**
     * Path of the compressed, watermarked photo. It is what gets submitted, and it is deleted
     * before each new compression.
     */
    private String picPath;

    private AMapLocationUtil locationUtil;

    /**
     * These three are set only by the location callback. While address is empty, submission is
     * blocked.
     */
    private String address;
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        // Both paths are restored so that a camera result arriving after the activity was
        // recreated still finds tempPath and the old picPath.
        if (savedInstanceState != null) {
            picPath = savedInstanceState.getString("picPath");
            tempPath = savedInstanceState.getString("tempPath");
        }

        locationUtil = new AMapLocationUtil(context, new AMapLocationUtil.LocationInfoListener() {

            @Override
            public void onReciveLocationInfo(LocationInfo locationInfo) {
                // A null result means location failed. The previous address and coordinates are
                // kept, and the label invites a retry.
                if (locationInfo != null) {
                    address = locationInfo.getAddress();
                    mSignAddr.setText(address);
                    longitude = locationInfo.getLongitude();
                    latitude = locationInfo.getLatitude();
                } else {
                    mSignAddr.setText("定位失败!点击重试");
                }
            }
        });

        initTimeView();
        getSignCount();
        // Location starts only after the callback is registered. Each later start, from the GPS
        // button or from submit, runs the same callback again.
        locationUtil.start();

        CameraUtil.saveWebsiteDatetime(getApplicationContext());
    }

    /*
     * 显示签到次数
     */
    private void getSignCount() {
        NetApi.getSignCount(context, SDApp.getUserId_2(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        // The server's msg text is shown as the count. On failure the view keeps
                        // its layout text.
                        mCountView.setText(baseResp.getMsg());
                    }

                    @Override
                    public void onFailure(HttpException error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /*
     * 初始化
     */
    private void initTimeView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH counts from 0, so January (0) is shown as 1. The day of the week is
        // turned into Chinese by getWeek.
        mTimeView1.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1)
                + "月" + calendar.get(Calendar.DAY_OF_MONTH) + " "
                + getWeek(calendar.get(Calendar.DAY_OF_WEEK)));
        mTimeView2.setText(
                TimeUtils.getTime(System.currentTimeMillis(), new SimpleDateFormat("HH:mm")));
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Any other value falls through and
     * returns null.
     */
    private String getWeek(int dayOfWeek) {
        String weekString = null;
        switch (dayOfWeek) {
            case 1:
                weekString = "星期日";
                break;
            case 2:
                weekString = "星期一";
                break;
            case 3:
                weekString = "星期二";
                break;
            case 4:
                weekString = "星期三";
                break;
            case 5:
                weekString = "星期四";
                break;
            case 6:
                weekString = "星期五";
                break;
            case 7:
                weekString = "星期六";
                break;
        }
        return weekString;
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("签到");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("picPath", picPath);
        outState.putString("tempPath", tempPath);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.signPic)
    public void clickPicBtn(View view) {
        // The returned path is where the camera will write the photo. picPath changes only once
        // the result comes back.
        tempPath = CameraUtil.openSystemCamera(this, IConst.Cache.CAMERA,
                REQUEST_CODE_OPEN_CAMERA);
    }

    @OnClick(R.id.gpsBtn)
    public void clickGpsBtn(View view) {
        locationUtil.start();// 重新定位
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn(View view) {
        // Submission needs the compressed photo to exist on disk. A restored path whose file is
        // gone is rejected like an empty one.
        if (TextUtils.isEmpty(picPath) || !new File(picPath).exists()) {
            Toast.makeText(context, "签到必须照相", Toast.LENGTH_SHORT).show();
        } else {
            // An empty address means no location fix yet. Location is restarted, and the user has
            // to tap submit again once the callback fills the address.
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(context, "正在定位，请稍等", Toast.LENGTH_SHORT).show();
                mSignAddr.setText("正在获取地址信息...");
                locationUtil.start();
            } else {
                submit();
            }
        }
    }

    private void submit() {
        // 提交签到
        NetApi.signIn(context, SDApp.getUserId_2(), address, longitude, latitude, picPath);

        Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        // The superclass is still called even when Home was handled here, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves picPath unchanged; tempPath still holds the path returned by
        // the last launch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OPEN_CAMERA:
                    AsyncTask task = new AsyncTask() {

                        @Override
                        protected Object doInBackground(Object[] params) {
                            // 删除原缓存文件
                            if (!TextUtils.isEmpty(picPath)) {
                                new File(picPath).delete();
                            }
                            String time = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
                            String time2 = TimeUtils.getCurrentTimeInString("yyyyMMddHH");
                            // Reads the "sys_date" value from the "shangdan.pre" preferences. When
                            // it is empty, no reference time is added.
                            String sysTime = PreferenceHelper.getString(context,
                                    "shangdan.pre", "sys_date");

                            if (!TextUtils.isEmpty(sysTime)) {
                                // Both times are read as yyyyMMddHH hours; for example
                                // 2024010110 against 2024010113 are 3 hours apart, so the reference
                                // date is appended. Across a day boundary the real gap counts.
                                if (CameraUtil.hoursApart(time2, sysTime)) {
                                    time = time + "(" + sysTime + ")";
                                }
                            }
                            // When is_close_watermark is 0, the address becomes a third watermark
                            // line. Otherwise only the user name and the time are stamped.
                            if (SDApp.getUserConfigOnly().is_close_watermark == 0) {
                                // 压缩图片
                                String[] water = {SDApp.getUser_2().getName(), time, address};
                                // getSmallImage scales tempPath down to the screen's width and
                                // height, draws the water lines and returns the new file's path.
                                picPath = CameraUtil.getSmallImage(tempPath,
                                        SizeUtil.getSceenWidth(context),
                                        SizeUtil.getSceenHeight(context), context, water);
                            } else {
                                // 压缩图片
                                String[] water = {SDApp.getUser_2().getName(), time};
                                picPath = CameraUtil.getSmallImage(tempPath,
                                        SizeUtil.getSceenWidth(context),
                                        SizeUtil.getSceenHeight(context), context, water);
                            }

                            // 显示图片
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The photo is loaded without the memory cache, and sign_img
                                    // is shown if the file cannot be decoded.
                                    Picasso.with(context).load(new File(picPath))
                                            .error(R.drawable.sign_img).skipMemoryCache()
                                            .into(mSignPic);
                                }
                            });
                            return null;
                        }
                    };
                    task.execute();
                    break;
                default:
                    break;
            }
        }
    }
}
