/*
 * Lets the user pick one of two connection modes, kept as the boolean net_link_type in the
 * shangdan.pre preferences. The mode is read into the radio buttons on start and written back
 * whenever the screen stops.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.util.PreferenceHelper;

public class EnterSettingActivity extends BaseActivity {

    @InjectView(R.id.backBtn)
    ImageButton mBackBtn;
    @InjectView(R.id.titleView)
    TextView mTitleView;
    @InjectView(R.id.rbt_ip)
    RadioButton mRbtIp;
    @InjectView(R.id.rbt_name)
    RadioButton mRbtName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_setting_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleView.setText("登录设置");
        // A missing entry counts as true, so mRbtIp is checked on first use; a stored false checks
        // mRbtName instead.
        boolean linkType = PreferenceHelper.getBoolean(this, "shangdan.pre", "net_link_type", true);
        if (linkType) {
            mRbtIp.setChecked(true);
        } else {
            mRbtName.setChecked(true);
        }
        mBackBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.backBtn)
    public void clickBackBtn(View v) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves on every stop, including leaving by the back button. The stored value is true
        // exactly when mRbtIp is checked; taps alone save nothing.
        PreferenceHelper.put(getApplicationContext(), "shangdan.pre", "net_link_type", mRbtIp.isChecked());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
}
