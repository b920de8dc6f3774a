/*
 * Lets the user rename a product category, change its remark, or delete it; the category arrives
 * in the intent. initView reads it from the CLASS_DATA extra and closes the screen if it has no
 * id. Submit and delete each send that id to the server through NetApi and show mDialog while
 * waiting. Each parses the reply as BossBaseBean and finishes the activity when its error code is
 * 0.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import cn.quatetix.shangdan2.bean.boss.GetListClassBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * 修改、删除品类界面
 */

public class BossClassEditActivity extends BaseActivity {

    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    /**
     * The category being edited, set once in initView; its class_id is the key that both the edit
     * request and the delete request send.
     */
    private GetListClassBean.ListBean classData;
    /**
     * Intent extra key for a Parcelable GetListClassBean.ListBean; BossClassManageActivity puts
     * the tapped row here before starting this screen.
     */
    public static final String CLASS_DATA = "class_data";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_class_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("修改品类");

        // A missing extra gives null, and an entry with a null or empty class_id is rejected as
        // well, because both requests need that id. The return is needed because finish() does not
        // stop this method, and the text fields must not be filled.
        classData = getIntent().getParcelableExtra(CLASS_DATA);
        if (classData == null || classData.getClass_id() == null || classData.getClass_id().isEmpty()) {
            showToast("信息有误！");
            finish();
            return;
        }

        etName.setText(classData.getClass_name());
        etRemark.setText(classData.getRemark());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow closes the screen, and the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Deletion runs only from the positive button; the negative listener does nothing beyond the
     * dismissal AlertDialog buttons already perform.
     */
    @OnClick(R.id.tv_del)
    public void onclickTvDel() {
        new AlertDialog.Builder(this).setTitle("确定删除该品类？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delSubmit();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();

    }


    @OnClick(R.id.tv_submit)
    public void onclickTvSubmit() {
        // getText().toString() does not yield null, so the empty check is what rejects a blank
        // name. The name is not trimmed, so one made only of spaces passes. The remark may be
        // empty.
        String name = etName.getText().toString();
        String remark = etRemark.getText().toString();

        if (name == null || name.isEmpty()) {
            Toast.makeText(context, "类别名称不能为空！", Toast.LENGTH_LONG).show();
            return;
        }

        editSubmit(name, remark);

    }

    /**
     * mDialog is shown before the request and dismissed in both onSuccess and onFailure, because
     * onFinish is left empty.
     */
    private void delSubmit() {
        if (mDialog != null) {
            mDialog.show();
        }

        NetApi.setDelClass(classData.getClass_id(), new RequestCallBack<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                String result = responseInfo.result;
                Log.e("BossBrandAddActivity", "删除: " + result);
                BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                // Error code 0 means success: the screen closes and the server's msg is shown. Any
                // other code shows the msg and leaves the screen open.
                if (data.getError() == 0) {
                    finish();
                    showToast(data.getMsg());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast("删除失败！");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

    }

    /**
     * Follows the same request and reply pattern as delSubmit, but sends the category id together
     * with the new name and remark.
     */
    private void editSubmit(String name, String remark) {
        if (mDialog != null) {
            mDialog.show();
        }

        NetApi.setEditClass(classData.getClass_id(), name, remark, new RequestCallBack<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                String result = responseInfo.result;
                Log.e("BossBrandAddActivity", "提交修改: " + result);
                BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                if (data.getError() == 0) {
                    finish();
                    showToast(data.getMsg());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // On a network failure the screen stays open and the entered text is kept.
                showToast("提交失败！");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }
}
