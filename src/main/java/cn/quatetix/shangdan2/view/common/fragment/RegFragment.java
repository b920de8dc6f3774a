/*
 * Collects the sign-up form and hands it to RegPresenter, which answers through the RegView
 * methods here. showLoading and hideLoading bracket the request. ShowOkMsg or RegError then
 * reports the result, and RegSucces opens a main screen by the user's role. The progress dialog is
 * created in initView and used by those callbacks, so it exists before any request can start.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.common.presenter.RegPresenter;
import cn.quatetix.shangdan2.view.common.view.RegView;
import cn.quatetix.shangdan2.view.driver.activity.DriverMainActivity;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

import com.iangclifton.android.floatlabel.FloatLabel;

/**
 * 注册页 (EnterActivity 的第二页): 企业名称、联系人、电话、工号、密码、省市区、邀请码,
 * 交给 RegPresenter 提交到 Mobile/reg。密码与登录一样按 MD5 发送。
 * 注册成功: 显示服务器的消息, 翻回登录页并填好刚注册的工号。
 */
public class RegFragment extends BaseFragment implements RegView {

    @InjectView(R.id.companyView)
    FloatLabel mCompanyView;
    @InjectView(R.id.contactView)
    FloatLabel mContactView;
    @InjectView(R.id.telView)
    FloatLabel mTelView;
    @InjectView(R.id.regUsernameView)
    FloatLabel mUsernameView;
    @InjectView(R.id.regPasswordView)
    FloatLabel mPasswordView;
    @InjectView(R.id.provinceView)
    FloatLabel mProvinceView;
    @InjectView(R.id.cityView)
    FloatLabel mCityView;
    @InjectView(R.id.districtView)
    FloatLabel mDistrictView;
    @InjectView(R.id.keyView)
    FloatLabel mKeyView;
    @InjectView(R.id.regButton)
    Button mRegButton;

    /**
     * Created in initializePresenter with this fragment as its view; all results come back through
     * the RegView methods.
     */
    RegPresenter regPresenter;
    /**
     * Created in initView; showLoading and hideLoading both use this one dialog.
     */
    ProgressDialog progressDialog;

    public static RegFragment newInstance() {
        RegFragment fragment = new RegFragment();
        Bundle args = new Bundle();
        // The "title" argument carries this page's label, "注册".
        args.putString("title", "注册");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enter_reg;
    }

    @Override
    protected void initializePresenter() {
        regPresenter = new RegPresenter(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        // Tapping outside does not close the dialog during a request. The back key still can,
        // because the dialog stays cancelable.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.regButton)
    public void clickReg(View v) {
        // Each value is trimmed, so a field holding only spaces counts as empty in the check
        // below.
        String company = text(mCompanyView);
        String contact = text(mContactView);
        String tel = text(mTelView);
        String username = text(mUsernameView);
        String password = text(mPasswordView);
        String province = text(mProvinceView);
        String city = text(mCityView);
        // 区和邀请码可不填 (NetApi.reg 为空时不发)
        if (TextUtils.isEmpty(company) || TextUtils.isEmpty(contact) || TextUtils.isEmpty(tel)
                || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            showToast("请填写完整的注册信息");
            return;
        }
        // The password is sent as its MD5 hash. District and invitation code go as they are,
        // possibly empty, and the last argument is an empty string.
        regPresenter.reg(username, Md5Encryption.getMD5(password), company, contact, tel,
                province, city, text(mDistrictView), text(mKeyView), "");
    }

    private static String text(FloatLabel label) {
        // Reads the text of the EditText inside the FloatLabel and strips leading and trailing
        // whitespace.
        return label.getEditText().getText().toString().trim();
    }

    @Override
    public void RegSucces(User user) {
        // home stays null for any role not listed, and then nothing is started.
        Class<?> home = null;
        switch (user.getRole()) {
            case IConst.USER_ROLE.BOSS:
            // BOSS and INTERNAL both open the boss main screen.
            case IConst.USER_ROLE.INTERNAL:
                home = BossMainActivity.class;
                break;
            case IConst.USER_ROLE.SALE:
                home = SaleMainActivity.class;
                break;
            case IConst.USER_ROLE.DRIVER:
                home = DriverMainActivity.class;
                break;
        }
        if (home != null) {
            startActivity(new Intent(getActivity(), home));
            // The host activity is finished, so back from the main screen does not return to the
            // sign-up form.
            getActivity().finish();
        }
    }

    @Override
    public void ShowOkMsg(String msg) {
        showToast(msg);
        // 回到登录页, 填上刚注册的工号
        String username = text(mUsernameView);
        // Every fragment in the manager is checked; only a LoginFragment whose username view is
        // bound gets the text.
        for (Fragment f : getFragmentManager().getFragments()) {
            if (f instanceof LoginFragment && ((LoginFragment) f).mUsernameView != null) {
                ((LoginFragment) f).mUsernameView.getEditText().setText(username);
            }
        }
        // Page 0 of the enter pager is the login page. The instanceof check skips the page switch
        // when the view is missing or of another type.
        View pager = getActivity().findViewById(R.id.enterViewPager);
        if (pager instanceof ViewPager) {
            ((ViewPager) pager).setCurrentItem(0);
        }
    }

    @Override
    public void RegError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        // No dialog is shown when the fragment is detached or the activity is finishing; showing
        // one for a finishing activity can throw.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override
    public void showLoading() {
        showLoading("正在注册...");
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }
}
