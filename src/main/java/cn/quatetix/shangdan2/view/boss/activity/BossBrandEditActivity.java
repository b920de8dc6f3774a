/*
 * Screen for changing one existing brand, which arrives as a BrandBean parcelable under BRAND_DATA
 * and is shown in the name, weight and remark fields. Three actions work on its brand_id. Save
 * sends the edited fields through NetApi.setEditBrand, delete asks for confirmation and calls
 * NetApi.setDelBrand, and the status button flips the is_close value through NetApi.setStopBrand.
 * Each request shows mDialog when it is present and has its own callback, which hides the dialog
 * and parses the reply as BossBaseBean. The callback closes the screen when error is 0 and
 * otherwise stays open with the server message.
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
import cn.quatetix.shangdan2.bean.boss.BrandBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * 品牌信息编辑
 */
public class BossBrandEditActivity extends BaseActivity {


    /**
     * Intent extra key that the caller uses when it puts the BrandBean; initView reads the same
     * key.
     */
    public static String BRAND_DATA = "brand_data";
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.tv_weight)
    EditText etWeight;
    @InjectView(R.id.et_remark)
    EditText etRemark;

    /**
     * Set once in initView, and every request reads brand_id from it. initView closes the screen
     * when this object or its brand_id is missing.
     */
    private BrandBean brandData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_brand_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("修改品牌");
        brandData = getIntent().getParcelableExtra(BRAND_DATA);
        // A missing extra, a null id and an empty id all end the screen before the fields are
        // filled, since every request needs the id.
        if (brandData == null || brandData.getBrand_id() == null || brandData.getBrand_id().isEmpty()) {
            showToast("信息有误！");
            finish();
            return;
        }
        etName.setText(brandData.getBrand_name());
        // The weight field shows the brand's sort_order value, and edits to it are sent back as
        // the weight argument.
        etWeight.setText(brandData.getSort_order());
        etRemark.setText(brandData.getRemark());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletion happens only through the confirmation dialog's positive button. The negative button
     * does nothing beyond closing the dialog.
     */
    @OnClick(R.id.tv_del)
    public void onclickTvDel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定删除该品牌？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                delSubmit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });
        builder.create().show();
    }

    @OnClick(R.id.tv_edit_stutas)
    public void onclickTvEditStutas() {
        editStutas();
    }

    @OnClick(R.id.tv_submit)
    public void onclickTvSubmit() {
        String name = etName.getText().toString();
        String weight = etWeight.getText().toString();
        String remark = etRemark.getText().toString();
        // Only the name is required, and empty weight or remark values are sent unchanged.
        if (name == null || name.isEmpty()) {
            Toast.makeText(context, "品牌名称不能为空！", Toast.LENGTH_LONG).show();
        } else {
            editSubmit(name, weight, remark);
        }
    }

    private void delSubmit() {
        if (mDialog != null) {
            mDialog.show();
        }
        NetApi.setDelBrand(brandData.getBrand_id(), new RequestCallBack<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                String result = responseInfo.result;
                Log.e("BossBrandAddActivity", "删除: " + result);
                BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                // On error 0 the screen closes and the server message is still toasted. On any
                // other code it stays open and shows the message.
                if (data.getError() == 0) {
                    //删除成功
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

    private void editStutas() {
        if (mDialog != null) {
            mDialog.show();
        }
        // Toggles the closed state: a current is_close of "1" sends "2", and any other value, for
        // example "2", sends "1".
        String isClose = brandData.getIs_close().equals("1") ? "2" : "1";
        NetApi.setStopBrand(brandData.getBrand_id(), isClose, new RequestCallBack<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                String result = responseInfo.result;
                Log.e("BossBrandAddActivity", "封存: " + result);
                BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                // On success the screen closes without updating brandData, so a second toggle
                // needs the brand reopened with fresh data.
                if (data.getError() == 0) {
                    //修改成功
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
                showToast("修改失败！");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }

    private void editSubmit(String name, String weight, String remark) {
        if (mDialog != null) {
            mDialog.show();
        }
        // brand_id comes from the intent data and cannot be edited here; only name, weight and
        // remark are sent as new values.
        NetApi.setEditBrand(brandData.getBrand_id(), name, weight, remark, new RequestCallBack<String>() {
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
                    //修改成功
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
                showToast("提交失败！");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
    }
}
