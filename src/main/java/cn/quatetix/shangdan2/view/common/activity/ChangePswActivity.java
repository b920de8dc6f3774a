/*
 * Lets the user set a password (type 0) or change one (type 1), chosen by the "type" intent extra.
 * clickSubmit runs its checks in a fixed order and compares MD5 digests of the typed text with the
 * current user's stored password. It sends only the digest of the new password, together with the
 * "username" extra. When the server returns a success code, it also writes the new digest into the
 * in-memory user and saves that user to the local database.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;

import com.iangclifton.android.floatlabel.FloatLabel;

public class ChangePswActivity extends BaseActivity {
    int type = 0;//0为设置，1为更改

    @InjectView(R.id.oldPassword)
    FloatLabel mOldPassword;
    @InjectView(R.id.password)
    FloatLabel mPassword;
    @InjectView(R.id.passwordSure)
    FloatLabel mPasswordSure;
    @InjectView(R.id.oldPswLL)
    LinearLayout oldPswLL;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("设置密码");
        // A missing extra gives 0, set mode, which hides the old-password row.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            oldPswLL.setVisibility(View.GONE);
        } else {
            oldPswLL.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        String oldPsw = mOldPassword.getEditText().getText().toString();
        String psw1 = mPassword.getEditText().getText().toString();
        String psw2 = mPasswordSure.getEditText().getText().toString();
        String oldPswMd5 = Md5Encryption.getMD5(oldPsw);
        String newPswMd5 = Md5Encryption.getMD5(psw1);
        // The old password is required only in change mode, since the field is hidden in set mode.
        // The first failing check in this chain decides the one toast shown.
        if ((type == 1 && TextUtils.isEmpty(oldPsw)) || TextUtils.isEmpty(psw1) || TextUtils.isEmpty(psw2)) {
            showToast("请补全信息!");
        } else if (type == 1 && !oldPswMd5.equals(SDApp.getUser_2().getPassword())) {
            showToast("当前密码不正确!");
        } else if (psw1.trim().length() < 6) {
            showToast("密码不能少于6位!");
        } else if (type == 1 && newPswMd5.equals(SDApp.getUser_2().getPassword())) {
            showToast("新密码请不要与旧密码一致!");
        } else if (psw1.equals(psw2)) {
            NetApi.changePsw(context, getIntent().getStringExtra("username"), newPswMd5, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    if (baseResp.getError() == -1) {
                        showToast("设置密码成功!");
                        // The local copy changes only when a user object exists. After the update,
                        // the next change-mode check compares against the new digest.
                        if (SDApp.getUser_2() != null) {
                            SDApp.getUser_2().setPassword(newPswMd5);
                            DBHelper.saveUser(SDApp.getUser_2());
                        }
                        finish();
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            showToast("两次密码不一致");
        }
    }

    /**
     * The home button consumes the event itself, and other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
