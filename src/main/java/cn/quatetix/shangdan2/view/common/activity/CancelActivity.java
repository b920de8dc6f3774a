/*
 * Account cancellation screen: the user must tick the agreement checkbox before submitting, which
 * moves on to CancelSureActivity and closes this screen. The agreement link opens
 * PrivacyAgreementActivity with type 2, while cancel and the toolbar back arrow simply finish.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

/**
 * 功能介绍：注销账户
 */

public class CancelActivity extends BaseActivity {
    @InjectView(R.id.cb_check)
    CheckBox cbCheck;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("注销账号");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Unlike the other screens, the home case still falls through to super after finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler serves three views and dispatches on the view id.
     */
    @OnClick({R.id.tv_xy, R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Without the tick, submit only shows a toast and stays on this screen.
                if (cbCheck.isChecked()) {
                    startActivity(new Intent(this, CancelSureActivity.class));
                    // Finishing here means that backing out of the confirm screen does not return
                    // to this one.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "请阅读并同意注销协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_xy:
                startActivity(new Intent(this, PrivacyAgreementActivity.class)
                        .putExtra("type", 2));
                break;
            default:
                break;
        }
    }
}
