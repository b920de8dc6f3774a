/*
 * Shows a last confirmation screen before the account is closed. Cancel only finishes the screen.
 * Submit sends a logoff request for the current user id. A response whose error code is -1 logs
 * the user out locally, clears the activity stack through ActivityManager and opens LogoActivity.
 * Any other code shows the server's message, and a transport failure shows a retry hint; in both
 * cases the user stays on this screen.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.common.ActivityManager;

public class CancelSureActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_sure_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请再次确认");
    }

    @OnClick({R.id.tv_cancel,R.id.tv_submit})
    public  void onClick(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                //提交注销信息
                NetApi.logoff(SDApp.getUserId_2(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                        BaseResp baseResp = JsonUtil.fromJson(responseInfo.result,BaseResp.class);
                        // -1 is treated as success, the same check ChangePswActivity makes on
                        // BaseResp.
                        if(baseResp.getError() == -1){
                            SDApp.logOut();
                            // The stack is cleared before LogoActivity is started. This activity
                            // is then finished explicitly, so it does not remain behind the new
                            // screen.
                            ActivityManager.getInstance().finishAllActivity(CancelSureActivity.class);
                            startActivity(new Intent(CancelSureActivity.this,LogoActivity.class));
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(),baseResp.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error) {
                        Toast.makeText(getApplicationContext(),"注销失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the screen, but the call still falls through to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
