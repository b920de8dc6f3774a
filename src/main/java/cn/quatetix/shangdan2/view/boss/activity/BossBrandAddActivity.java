/*
 * Screen for creating a brand: the user fills in name, weight and remark and then either submits,
 * or submits and continues with another. Both buttons go through onclickTvSubmit, which requires a
 * non-empty name and then posts the three values through NetApi.setAddBrand with the shared
 * callBack. The isContinue flag is the state shared between the click handlers and that callback.
 * On a successful reply it decides whether a fresh copy of this screen opens before this one
 * closes.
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
 * 添加品牌
 */
public class BossBrandAddActivity extends BaseActivity {

    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.tv_weight)
    EditText etWeight;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    /**
     * Set only by the add-another button, read in onSuccess, and cleared on a failed validation
     * and in onFinish.
     */
    private boolean isContinue = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_brand_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("添加品牌");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_cancel)
    public void onclickTvCancel() {
        finish();
    }


    @OnClick(R.id.tv_add)
    public void onclickTvAdd() {
        // The flag must be set before the shared submit path runs, because onSuccess reads it when
        // the reply arrives.
        isContinue = true;
        onclickTvSubmit();
    }


    @OnClick(R.id.tv_submit)
    public void onclickTvSubmit() {
        String name = etName.getText().toString();
        String weight = etWeight.getText().toString();
        String remark = etRemark.getText().toString();
        // Only the name is checked, so weight and remark may be empty strings and are sent as they
        // are.
        if (name == null || name.isEmpty()) {
            Toast.makeText(context, "品牌名称不能为空！", Toast.LENGTH_LONG).show();
            // Clearing the flag here keeps a rejected add-another click from making a later plain
            // submit reopen the form.
            isContinue = false;
        } else {
            submit(name, weight, remark);
        }
    }

    private void submit(String name, String weight, String remark) {
        if (mDialog != null) {
            mDialog.show();
        }
        NetApi.setAddBrand(name, weight, remark, callBack);
    }

    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String result = responseInfo.result;
            Log.e("BossBrandAddActivity", "onSuccess: " + result);
            BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
            // Error code 0 means the brand was added. For example, after add-another, error 0 with
            // isContinue true opens a blank BossBrandAddActivity and closes this one, while error
            // 0 after a plain submit just closes it. Any other code toasts the server message and
            // leaves the filled form open for another try.
            if (data.getError() == 0) {
                if (isContinue) {
                    startActivity(new Intent(BossBrandAddActivity.this, BossBrandAddActivity.class));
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
            showToast("提交失败！");
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };
}
