/*
 * Screen where a user verifies a phone number with a code and then goes on to set a password.
 * clickValidate requests a code and starts a 60-second TimeCount that disables the request button
 * and shows the seconds left; a reply whose error is not -1 stops the countdown early.
 * applyValidateCode sends the phone, the code and the launch type, and an error of -1 opens
 * ChangePswActivity and closes this screen. The type extra is read once in initView. It picks the
 * label, hides the request button when it is 2, and decides the type passed on.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;

import com.iangclifton.android.floatlabel.FloatLabel;

public class ValidateActivity extends BaseActivity {
    @InjectView(R.id.telView)
    FloatLabel mTelView;
    @InjectView(R.id.keyView)
    FloatLabel mKeyView;
    @InjectView(R.id.keyText)
    TextView keyText;
    @InjectView(R.id.validateBtn)
    Button mValidateBtn;
    Button mSubmitButton;
    int type;
    TimeCount timeCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_validate_tel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("验证手机");
        // The field's current value, 0 on first read, is the default, so a missing extra leaves
        // type at 0.
        type = getIntent().getIntExtra("type", type);
        // With type 2 the code request button is hidden, and the key field gets a different label.
        if (type == 2) {
            mValidateBtn.setVisibility(View.GONE);
            keyText.setText("邀 请 码：");
        } else {
            keyText.setText("验 证 码：");
        }
        // The submit button is looked up here rather than injected, so reset never clears it.
        mSubmitButton = (Button) findViewById(R.id.applyBtn);

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyValidateCode();
            }
        });
    }

    @OnClick(R.id.validateBtn)
    public void clickValidate() {
        String tel = mTelView.getEditText().getText().toString();
        if (!TextUtils.isEmpty(tel)) {
            if (StringUtils.isPhone(tel)) {
                NetApi.applyValidate(context, "", "", tel, "", 1, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        L.d("获取验证码->" + responseInfo.result);
                        if (!TextUtils.isEmpty(responseInfo.result)) {
                            BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                            // Any error other than -1 shows the unknown-account toast. cancel
                            // alone does not run onFinish, so onFinish is called directly to
                            // re-enable the button at once.
                            if (baseResp.getError() != -1) {
                                showToast("帐号不存在");
                                timeCount.cancel();
                                timeCount.onFinish();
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
                // 60000 ms in total with a tick every 1000 ms; the button stays disabled until the
                // timer finishes or is stopped.
                timeCount = new TimeCount(60 * 1000, 1 * 1000);
                timeCount.start();
            } else {
                showToast("手机号码格式不正确");
            }
        } else {
            showToast("请先输入手机号");
        }
    }

    public void applyValidateCode() {
        String tel = mTelView.getEditText().getText().toString();
        String code = mKeyView.getEditText().getText().toString();
        // An empty or malformed phone, or an empty code, returns without any request or toast.
        if (!TextUtils.isEmpty(tel) && StringUtils.isPhone(tel)) {
            if (!TextUtils.isEmpty(code)) {
                NetApi.validate(context, tel, code, type, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        // Error -1 means success, the same value clickValidate checks.
                        if (resp.getError() == -1) {
                            gotoPswSetting();
                            finish();
                        } else {
                            showToast(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }
                });
            }
        }
    }

    public void gotoPswSetting() {
        Intent intent = new Intent(context, ChangePswActivity.class);
        intent.putExtra("username", mTelView.getEditText().getText().toString());
        // Type 2 becomes 0 for ChangePswActivity, and every other type becomes 1.
        if (type == 2) {
            intent.putExtra("type", 0);
        } else
            intent.putExtra("type", 1);
        startActivity(intent);
    }


    class TimeCount extends CountDownTimer {
        int count;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Starts one below the number of ticks: 60000 / 1000 - 1 = 59, so the first tick shows
            // "59S". It is decremented after each display.
            count = (int) (millisInFuture / countDownInterval) - 1;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mValidateBtn.setEnabled(false);
            mValidateBtn.setText(count + "S");
            count--;
        }

        @Override
        public void onFinish() {
            mValidateBtn.setEnabled(true);
            mValidateBtn.setText("重新获取");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet = false;
        switch (item.getItemId()) {
            // The home (up) arrow closes the screen and consumes the event.
            case android.R.id.home:
                finish();
                bRet = true;
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }
        return bRet;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button after the activity is destroyed.
        if (timeCount != null)
            timeCount.cancel();//取消倒计时
    }
}
