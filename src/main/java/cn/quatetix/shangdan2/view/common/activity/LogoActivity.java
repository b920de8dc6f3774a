/*
 * Splash screen that shows the logo, fetches an optional promotional picture, and after a
 * three-second countdown hands off to AppUtil.skipNext unless the user skips or taps the picture
 * first. initView builds a LogoPresenter bound to this view and calls initialize; playLogoAnim,
 * from the LogoView interface, starts both the picture request and the timer. The skip button and
 * the picture tap both cancel the shared timer, so the hand-off does not also run from the
 * countdown. A login callback sends a returned user to the main screen for their role, or back to
 * EnterActivity on failure.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.FlashPic;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.LoginResp;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.common.presenter.LogoPresenter;
import cn.quatetix.shangdan2.view.common.view.LogoView;
import cn.quatetix.shangdan2.view.driver.activity.DriverMainActivity;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;

public class LogoActivity extends BaseActivity implements LogoView {


	@InjectView(R.id.logo) ImageView mLogo;
	@InjectView(R.id.iv_flash) ImageView ivFlash;
	@InjectView(R.id.label) ImageView mLabel;
	@InjectView(R.id.loginBtn) ImageButton mLogoLoginBtn;
	@InjectView(R.id.regBtn) ImageButton mRegBtn;
	@InjectView(R.id.welcome_sweep) Button sweepButton;

	LogoPresenter logoPresenter;
	private CountDownTimer countDownTimer;
	ProgressDialog progressDialog;
	/**
	 * Picture data from the last successful request; it stays null until getPic succeeds, so taps
	 * on the picture do nothing before then.
	 */
	private FlashPic.DataDTO mFlash;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_logo;
	}

    @Override
    protected void initView(Bundle savedInstanceState) {
		logoPresenter = new LogoPresenter(this);
        logoPresenter.initialize();
    }

	@OnClick(R.id.loginBtn)
	public void clickLogin(View v) {
		if (countDownTimer != null)
			countDownTimer.cancel();
		Intent intent  = new Intent(context,EnterActivity.class);
		// The "enter" extra is 0 for login and 1 for registration; the failure paths of the login
		// callback also use 0.
		intent.putExtra("enter",IConst.INTENT_ENTER.LOGIN);
		startActivity(intent);
	}

	@OnClick(R.id.regBtn)
	public void clickReg(View v) {
		if (countDownTimer != null)
			countDownTimer.cancel();
		Intent intent  = new Intent(context,EnterActivity.class);
		intent.putExtra("enter",IConst.INTENT_ENTER.REG);
		startActivity(intent);
	}

	@OnClick(R.id.welcome_sweep)
	public void clickNext(View v) {
		// Cancelling stops onFinish from calling skipNext a second time after this tap.
		countDownTimer.cancel();
		AppUtil.skipNext(LogoActivity.this);
	}

	@OnClick(R.id.iv_flash)
	public void clickAD(View v) {
		if (mFlash != null && !TextUtils.isEmpty(mFlash.link_url)) {
			// The timer only exists once playLogoAnim has run, hence the check.
			if (countDownTimer != null)
				countDownTimer.cancel();

			startActivity(new Intent(context, AdWebActivity.class)
					.putExtra("url",mFlash.link_url)
					.putExtra("id",mFlash.id)
					.putExtra("title",mFlash.title)
			);
			// Finishing removes the splash, so coming back from the ad page does not show it
			// again.
			finish();
		}
	}

	/**显示启动图并开始跳过倒计时*/
	@Override
	public void playLogoAnim() {
		mLogo.setVisibility(View.VISIBLE);
		mLabel.setVisibility(View.VISIBLE);

		// The countdown is started right after this and does not wait for the picture request.
		getPic();

		// Three seconds in total with one-second ticks; integer division plus one rounds the
		// remaining time up, e.g. 2400 ms left gives 2400/1000 + 1 = 3.
		countDownTimer = new CountDownTimer(3000,1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				sweepButton.setText("跳过 "+(millisUntilFinished/1000+1)+" 秒");
			}

			@Override
			public void onFinish() {
				sweepButton.setText("跳过");
				AppUtil.skipNext(LogoActivity.this);
			}
		};
		countDownTimer.start();
	}

	private void getPic(){
		NetApi.getFlashPic(context, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
				// A null body leaves the logo in place; onFailure and onFinish are empty, so a
				// failed request also just keeps the logo.
				if (responseInfo.result != null) {
					FlashPic data = JsonUtil.fromJson(responseInfo.result, FlashPic.class);
					mFlash = data.data;
					if (mFlash != null && mFlash.android_pic != null) {
						Glide.with(context)
								.load(mFlash.android_pic)
								.asBitmap()
								.error(R.drawable.logo_bg)
								.into(new ImageViewTarget<Bitmap>(ivFlash) {
									@Override
									protected void setResource(Bitmap resource) {
										mLogo.setVisibility(View.GONE);
										mLabel.setVisibility(View.GONE);
										ivFlash.setImageBitmap(resource);
										CameraUtil.scaleImage(LogoActivity.this, ivFlash, resource);
									}
								});
					}
				}
			}

			@Override
			public void onFailure(HttpException error) {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	private void autoLogin(User user) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在登录...");
		progressDialog.setCanceledOnTouchOutside(false);
		// isDestroyed exists only from API 17, so older versions rely on isFinishing alone before
		// showing the dialog.
		if(this != null && !isFinishing()){
			if (Build.VERSION.SDK_INT < 17) {
				progressDialog.show();
			} else if (!isDestroyed()) {
				progressDialog.show();
			}
		}
		// Reads the saved "line" preference, falling back to "B", and sends it with the stored
		// credentials.
		String line = PreferenceHelper.getString(context,"shangdan.pre","line","B");
		NetApi.login(context,user.getUsername(),user.getPassword(), "",loginCallBack,line,"");
	}

	RequestCallBack<String> loginCallBack = new RequestCallBack<String>() {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
				throws Exception {
			BaseResp baseResp = JsonUtil.fromJson(responseInfo.result,BaseResp.class);
			// An error code of -1 is the success path; any other code shows the server message and
			// falls back to the login screen.
			if (baseResp.getError() == -1) {
				LoginResp loginResp = JsonUtil.fromJson(responseInfo.result,LoginResp.class);
				User user = loginResp.getUser();
				SDApp.logIn(user);
				Intent intent = null;
				// Roles 1, 3 and 5 map to the boss, sales and driver main screens.
				if(user.getRole() == IConst.USER_ROLE.BOSS){//老板角色
					intent = new Intent(context,BossMainActivity.class);
				}else if(user.getRole() == IConst.USER_ROLE.SALE){//业务员
					intent = new Intent(context,SaleMainActivity.class);
				}else if(user.getRole() == IConst.USER_ROLE.DRIVER){//司机、送货员
					intent = new Intent(context,DriverMainActivity.class);
				}
				startActivity(intent);
				finish();
			}else{
				showToast(baseResp.getMsg());
				Intent intent  = new Intent(context,EnterActivity.class);
				intent.putExtra("enter",IConst.INTENT_ENTER.LOGIN);
				startActivity(intent);
				finish();
			}
		}

		@Override
		public void onFinish() {
			// Runs after either outcome, so the progress dialog is dismissed whether login
			// succeeded or failed.
			progressDialog.dismiss();
		}

		@Override
		public void onFailure(HttpException error) {
			showToast(error.errorMsg);
			Intent intent  = new Intent(context,EnterActivity.class);
			intent.putExtra("enter",IConst.INTENT_ENTER.LOGIN);
			startActivity(intent);
			finish();
		}
	};

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null)
			countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes these keys, so back and volume presses do nothing on the splash;
		// all other keys get the default handling.
		switch (keyCode){
			case KeyEvent.KEYCODE_HOME:
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_CALL:
			case KeyEvent.KEYCODE_STAR:
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_SYM:
				return true;
			default:
				return super.onKeyDown(keyCode,event);
		}

	}
}
