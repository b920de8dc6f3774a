/*
 * Login form that collects a username and password, a line choice of B, C or D, and an IP-link
 * checkbox, and hands them to LoginPresenter. A login is attempted only after the privacy checkbox
 * is ticked. The consent, the line and the IP-link flag are stored under the "shangdan.pre"
 * preferences. The presenter reports back through the LoginView methods. On success, loginSucces
 * sets the base URL for the chosen line, may first show a password-change popup, then opens the
 * home screen for the user's role and closes the host activity.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStockHomeActivity;
import cn.quatetix.shangdan2.view.common.IClickCallBack;
import cn.quatetix.shangdan2.view.common.activity.PrivacyAgreementActivity;
import cn.quatetix.shangdan2.view.common.presenter.LoginPresenter;
import cn.quatetix.shangdan2.view.common.view.LoginView;
import cn.quatetix.shangdan2.view.dialog.EditPwdpopow;
import cn.quatetix.shangdan2.view.driver.activity.DriverMainActivity;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

import com.iangclifton.android.floatlabel.FloatLabel;

public class LoginFragment extends BaseFragment implements LoginView {

    @InjectView(R.id.usernameView)
    FloatLabel mUsernameView;
    @InjectView(R.id.passwordView)
    FloatLabel mPasswordView;
    @InjectView(R.id.loginButton)
    Button mLoginButton;
    /**
     * Built in initializePresenter with this fragment as its LoginView, and used by checkParams.
     */
    LoginPresenter loginPresenter;
    @InjectView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @InjectView(R.id.cb_yinsi)
    CheckBox mCbYinsi;
    @InjectView(R.id.cb_ip)
    CheckBox mCbIp;
    @InjectView(R.id.lineB)
    RadioButton lineB;
    @InjectView(R.id.lineC)
    RadioButton lineC;
    @InjectView(R.id.lineD)
    RadioButton lineD;
    /**
     * Starts as "B" and is reassigned on every login attempt. loginSucces reads it to set the base
     * URL, so it matches the line sent with the request.
     */
    String line = "B";

    ProgressDialog progressDialog;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("title", "登录");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enter_login;
    }

    @Override
    protected void initializePresenter() {
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initProgress();
        // Defaults to true when nothing is saved, so the IP checkbox starts ticked on first run.
        boolean ipLink = PreferenceHelper.getBoolean(getContext().getApplicationContext(), "shangdan.pre",
                "net_link_type", true);
        mCbIp.setChecked(ipLink);
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkParams();
            }
        });
        // Any saved value other than "B" or "C" checks lineD.
        String localLine = PreferenceHelper.getString(getActivity(), "shangdan.pre", "line", "B");
        if (localLine.equals("B")) {
            lineB.setChecked(true);
        } else if (localLine.equals("C")) {
            lineC.setChecked(true);
        } else {
            lineD.setChecked(true);
        }
        // Builds the consent text as the plain prefix, then the user-agreement link, "和", and the
        // privacy-policy link. setMovementMethod is what lets the ClickableSpans receive taps.
        mTvYinsi.append("已阅读并同意");
        SpannableString ssb = new SpannableString("《隐私政策》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PrivacyAgreementActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A70FB"));       //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ssb1 = new SpannableString("《用户协议》");
        ssb1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the same activity as the privacy link, but with type 1 in the extras.
                startActivity(new Intent(getActivity(), PrivacyAgreementActivity.class).putExtra("type", 1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1A70FB"));       //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvYinsi.append(ssb1);
        mTvYinsi.append("和");
        mTvYinsi.append(ssb);
        mTvYinsi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void initProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在登录...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    protected void checkParams() {
        // Consent is stored as true, and initBugly runs only on this path. Unticked, consent is
        // stored as false and no login happens.
        if (mCbYinsi.isChecked()) {
            PreferenceHelper.put(getContext().getApplicationContext(), "shangdan.pre", "is_yinsi", true);
            SDApp app = (SDApp) getActivity().getApplication();
            app.initBugly();
            String username = mUsernameView.getEditText().getText().toString();
            String password = mPasswordView.getEditText().getText().toString();

            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                if (lineB.isChecked()) {
                    line = "B";
                } else if (lineC.isChecked()) {
                    line = "C";
                } else {
                    line = "D";
                }
                // The IP-link choice is saved only when a login is actually attempted.
                PreferenceHelper.put(getContext().getApplicationContext(), "shangdan.pre", "net_link_type", mCbIp.isChecked());
                // The presenter gets both the MD5 hash and the raw password, with an empty string
                // as the third argument.
                loginPresenter.login(username, Md5Encryption.getMD5(password), "", line, password);
            } else {
                showToast("用户名或密码不能为空");
            }

        } else {
            PreferenceHelper.put(getContext().getApplicationContext(), "shangdan.pre", "is_yinsi", false);
            showToast("请先阅读同意用户协议和隐私政策");
        }

    }

    @Override
    public void loginSucces(User user) {
        // Sets the base URL before any navigation, so later screens use the chosen line.
        NetApi.SET_BASE_URL(getActivity(), line);
        // When isPop is true, the home screen opens only from the popup's callback; otherwise it
        // opens at once.
        if (user.isPop()) {
            new EditPwdpopow(getActivity(), mUsernameView.getEditText().getText().toString()).setCallBack(new IClickCallBack() {
                @Override
                public void callBack() {
                    goToHome(user);
                }
            });
        } else {
            goToHome(user);
        }

    }

    private void goToHome(User user) {
        // BOSS and INTERNAL share the boss screen. A role matching no case starts nothing, but the
        // host activity is still finished.
        switch (user.getRole()) {
            case IConst.USER_ROLE.BOSS:
            case IConst.USER_ROLE.INTERNAL:
                startActivity(new Intent(getActivity(), BossMainActivity.class));
                break;
            case IConst.USER_ROLE.SALE:
                startActivity(new Intent(getActivity(), SaleMainActivity.class));
                break;
            case IConst.USER_ROLE.STOCKER:
                startActivity(new Intent(getActivity(), BossStockHomeActivity.class));
                break;
            case IConst.USER_ROLE.DRIVER:
                startActivity(new Intent(getActivity(), DriverMainActivity.class));
                break;
        }
        getActivity().finish();
    }

    @Override
    public void loginError(final String msg) {
        // Posting to the UI thread lets the toast appear even when the error is reported from
        // another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }

    @Override
    public void showLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions
            // check only isFinishing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                progressDialog.show();
            } else {
                if (!getActivity().isDestroyed()) {
                    progressDialog.show();
                }
            }
        }

    }

    /**
     * The checkbox is null before binding and after reset, so the check avoids a crash.
     */
    public void setCheck() {
        if (mCbYinsi != null) {
            mCbYinsi.setChecked(true);
        }
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }


    /**
     * Returns the host activity, which initView and checkParams use to reach the application
     * context. It is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

}
