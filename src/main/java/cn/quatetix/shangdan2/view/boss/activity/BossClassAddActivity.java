/*
 * Screen for adding a category with a name and an optional remark, sent to the server through
 * NetApi.setAddClass. Submit and add-another share one path. The isContinue flag tells the success
 * callback whether to open a new copy of this screen before closing it. An empty name stops the
 * request and clears the flag.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.BossBaseBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * 新增分类界面
 */

public class BossClassAddActivity extends BaseActivity {

    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_class_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("添加类别");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_cancel)
    public void onclickTvCancel() {
        finish();
    }

    /**
     * Set to true only by onclickTvAdd. It is reset on an empty name and again in the callback's
     * onFinish.
     */
    private boolean isContinue = false;
    @OnClick(R.id.tv_add)
    public void onclickTvAdd() {
        isContinue = true;
        onclickTvSubmit();
    }

    @OnClick(R.id.tv_submit)
    public void onclickTvSubmit() {
        String name = etName.getText().toString();
        String remark = etRemark.getText().toString();
        // Only emptiness is checked, so a name made of spaces is sent as it is.
        if (name.isEmpty()) {
            Toast.makeText(context, "品牌名称不能为空！", Toast.LENGTH_LONG).show();
            isContinue = false;
        } else {
            submit(name,remark);
        }
    }

    private void submit(String name,String remark) {
        if (mDialog != null) {
            mDialog.show();
        }
        NetApi.setAddClass(name,remark, callBack);
    }

    /**
     * One callback serves every submit. On error code 0 the screen closes, first starting a new
     * instance when isContinue is set. Any other code shows the server's message and keeps the
     * form open so the user can edit and retry.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        @SuppressLint("LongLogTag")
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String result = responseInfo.result;
            Log.e("BossBrandAddActivity", "onSuccess: " + result);
            BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
            if (data.getError() == 0) {
                if (isContinue) { //直接跳转到添加界面
                    startActivity(new Intent(BossClassAddActivity.this,BossClassAddActivity.class));
                }
                finish();
            } else {
                showToast(data.getMsg());
            }
        }

        @Override
        public void onFinish() {
            isContinue = false;
        }

        @Override
        public void onFailure(HttpException error) {
            // A failure only reports it and hides the dialog. The form stays open with its input.
            showToast("提交失败！");
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };

}
