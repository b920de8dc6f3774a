/*
 * Hosts the login and registration pages in a pager with two tabs above it. initView reads the
 * starting page from the "enter" extra, builds the two fragments and wires the pager. Each page
 * change then updates the tab selection, the tab colours, the title and the visibility of the
 * settings button. When no yinsi_pop flag and no last_login entry are stored, it posts a
 * Yinsipopow dialog. That dialog's callback calls the application's initBugly and then setCheck on
 * the login fragment.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.util.PermissionUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.common.IClickCallBack;
import cn.quatetix.shangdan2.view.common.fragment.LoginFragment;
import cn.quatetix.shangdan2.view.common.fragment.RegFragment;
import cn.quatetix.shangdan2.view.dialog.Yinsipopow;

import java.util.ArrayList;
import java.util.List;

public class EnterActivity extends BaseActivity {

    @InjectView(R.id.titleView)
    TextView mTitleView;
    @InjectView(R.id.tabLogin)
    LinearLayout mTabLogin;
    @InjectView(R.id.tabReg)
    LinearLayout mTabReg;
    @InjectView(R.id.actionBtn1)
    ImageButton mBtnSetting;
    @InjectView(R.id.enterViewPager)
    ViewPager mEnterViewPager;

    /**
     * Index 0 is LoginFragment and index 1 is RegFragment. The page listener, the tab clicks and
     * the dialog callback all rely on this order.
     */
    List<BaseFragment> fragments;
    EnterPagerAdapter enterPagerAdapter;
    int type;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
         // Used directly as the starting page index, so it must be 0 or 1 to match the fragment
         // list.
         type = getIntent().getIntExtra("enter", IConst.INTENT_ENTER.REG);
        mBtnSetting.setImageResource(R.drawable.boss_main_new_icon_setting);
        // Hidden at first. Only onPageSelected(0) shows it, so it stays hidden until a page change
        // lands on the login page.
        mBtnSetting.setVisibility(View.GONE);
        initFragment();
        initViewPager();
        //弹出隐私协议
        boolean toastPop = PreferenceHelper.getBoolean(this, "shangdan.pre", "yinsi_pop", false);
        boolean isLogin = PreferenceHelper.contains(context, "shangdan.pre", "last_login");
        // The dialog appears only when both preferences are absent or false. Nothing in this class
        // writes yinsi_pop.
        if (!toastPop && !isLogin) {
            // Posting defers creating the dialog until the current initialization on the main
            // thread has finished.
            mTabLogin.post(new Runnable() {
                @Override
                public void run() {

                    Yinsipopow pow = new Yinsipopow(EnterActivity.this);
                    pow.setCallBack(new IClickCallBack() {
                        @Override
                        public void callBack() {
                            //初始化bugly
                            SDApp sdApp = (SDApp) getApplication();
                            sdApp.initBugly();
                            // The instanceof check keeps a different page order from causing a
                            // cast failure.
                            if (fragments != null) {
                                BaseFragment frg = fragments.get(0);
                                if (frg instanceof LoginFragment) {
                                    ((LoginFragment) frg).setCheck();
                                }
                            }

                        }
                    });
                }
            });
        }
    }

    void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(LoginFragment.newInstance());
        fragments.add(RegFragment.newInstance());
    }

    void initViewPager() {
        enterPagerAdapter = new EnterPagerAdapter(getSupportFragmentManager(), fragments);
            mEnterViewPager.setAdapter(enterPagerAdapter);
        // Both the margin and the padding are raw pixel values, not density-independent units.
        mEnterViewPager.setPageMargin(15);
        mEnterViewPager.setPadding(15, 15, 15, 15);
        // With AppTag 2, colour also marks the active tab: ivory for the selected one and
        // base_gray for the other. The starting colours assume the login page.
        if(SDApp.AppTag == 2){
            mTabLogin.setBackgroundResource(R.color.ivory);
            mTabReg.setBackgroundResource(R.color.base_gray);
        }
        // The listener is registered before the initial setCurrentItem below. Opening on page 1
        // therefore goes through it and updates the tabs, title and button.
        mEnterViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    mTabLogin.setSelected(true);
                    mTabReg.setSelected(false);
                    if(SDApp.AppTag == 2){
                        mTabLogin.setBackgroundResource(R.color.ivory);
                        mTabReg.setBackgroundResource(R.color.base_gray);
                    }
                    mTitleView.setText("登录");
                    // Settings are reachable only from the login page.
                    mBtnSetting.setVisibility(View.VISIBLE);
                } else {
                    mTabLogin.setSelected(false);
                    mTabReg.setSelected(true);
                    if(SDApp.AppTag == 2){
                        mTabLogin.setBackgroundResource(R.color.base_gray);
                        mTabReg.setBackgroundResource(R.color.ivory);
                    }
                    mTitleView.setText("注册");
                    mBtnSetting.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // These defaults assume page 0. If type selects page 1, the listener triggered by
        // setCurrentItem overrides them.
        mTabLogin.setSelected(true);
        mTabReg.setSelected(false);
        mTitleView.setText("登录");
        // Passing false jumps to the starting page without the scroll animation.
        mEnterViewPager.setCurrentItem(type,false);
        mTabLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEnterViewPager.setCurrentItem(0);
            }
        });
        mTabReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEnterViewPager.setCurrentItem(1);
            }
        });
    }

    @OnClick(R.id.backBtn)
    public void clickBackBtn(View v) {
        finish();
    }

    @OnClick(R.id.actionBtn1)
    public void clickSettingBtn(View v) {
        startActivity(new Intent(this, EnterSettingActivity.class));
    }

    /**
     * Adds nothing to BaseFragmentPagerAdapter; it only passes the fragment manager and fragment
     * list through.
     */
    class EnterPagerAdapter extends BaseFragmentPagerAdapter {
        public EnterPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);

        }
    }

    private PermissionUtil.PermissionGrant mPermissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }


}
