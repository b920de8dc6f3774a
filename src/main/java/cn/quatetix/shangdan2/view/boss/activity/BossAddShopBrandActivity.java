/*
 * Creates a shop brand record, titled on screen as a customer category, or edits one passed in as
 * JSON when "isedit" is set. In edit mode initView prefills the name, sort and remark fields and
 * hides the save-and-create button. onViewClicked sends the two save buttons into save, with or
 * without closing afterward. save checks the required fields, shows a progress dialog that outside
 * taps cannot dismiss, and calls NetApi.editShopBrands or addShopBrands. Their callbacks then
 * finish the screen, clear the form or show the server message.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.ShopBrand;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;

public class BossAddShopBrandActivity extends BaseActivity {
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.et_brand_name)
    EditText etName;
    @InjectView(R.id.et_sort)
    EditText etSort;
    @InjectView(R.id.btn_save_create)
    Button btnSaveCreate;
    @InjectView(R.id.btn_save)
    Button btnSave;
    private String brandId;
    private boolean isEdit;
    private boolean isInner;
    /**
     * Brand under edit, parsed from the "brand" extra. Its fields are overwritten only after the
     * server accepts the edit, and it is then returned to the caller.
     */
    private ShopBrand brand;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_shop_brand_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("创建客户分类");
        isEdit = getIntent().getBooleanExtra("isedit", false);

        if (isEdit) {
            // Edit mode reads the "brand" extra, and brand.id is kept in brandId for the edit
            // request.
            brand = JsonUtil.fromJson(getIntent().getStringExtra("brand"), ShopBrand.class);
            brandId = brand.id;
            etName.setText(brand.name);
            etSort.setText(brand.sort);
            etRemark.setText(brand.remark);
            // Only the save button remains, and in edit mode save does not look at isClose.
            btnSaveCreate.setVisibility(View.GONE);
            btnSave.setText("确定");

            initActionBar("修改客户分类");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * btn_save passes isClose true and btn_save_create passes false. Close returns RESULT_OK
     * without data.
     */
    @OnClick({R.id.btn_close, R.id.btn_save_create, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_save_create:
                save(false);
                break;
            case R.id.btn_save:
                save(true);
                break;
        }
    }

    private void save(final boolean isClose) {
        // Name and sort must be non-empty, checked in that order, while remark may be blank. Sort
        // is sent as the entered text, with no numeric check here.
        if (TextUtils.isEmpty(etName.getText())) showToast("还未填写名称");
        else if (TextUtils.isEmpty(etSort.getText())) showToast("还未填写排序");
        else {
            if (isEdit) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.setMessage("正在修改...");
                    // Outside taps cannot dismiss the dialog while the request runs; onFinish
                    // cancels it on both success and failure.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }
                NetApi.editShopBrands(brandId, etName.getText().toString(),
                        etRemark.getText().toString(),
                        etSort.getText().toString(), new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                // A non-1 code on edit leaves the form open and shows the server message.
                                if (result.code == 1) {
                                    BossAddShopBrandActivity.this.showToast("修改成功");

                                    // The form is read again when the reply arrives, so brand
                                    // receives the values on screen at that moment.
                                    brand.name = etName.getText().toString();
                                    brand.remark = etRemark.getText().toString();
                                    brand.sort = etSort.getText().toString();

                                    Intent intent = new Intent();
                                    intent.putExtra("result", JsonUtil.toJson(brand));
                                    // The caller gets the updated brand as JSON in the "result"
                                    // extra.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else
                                    BossAddShopBrandActivity.this.showToast(result.msg);
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                BossAddShopBrandActivity.this.showToast(error.errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                if (mDialog != null) mDialog.cancel();
                            }
                        });
            } else {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.setMessage("正在创建...");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }
                NetApi.addShopBrands(
                        etName.getText().toString(),
                        etRemark.getText().toString(),
                        etSort.getText().toString(), new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                if (result.code == 1) {
                                    BossAddShopBrandActivity.this.showToast("创建成功");
                                    // isClose is final so this callback can read it. True returns
                                    // result code 1 and closes, while false clears the form for
                                    // the next entry.
                                    if (isClose) {
                                        BossAddShopBrandActivity.this.setResult(1);
                                        BossAddShopBrandActivity.this.finish();
                                    } else
                                        resetView();
                                } else
                                    BossAddShopBrandActivity.this.showToast(result.msg);
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                BossAddShopBrandActivity.this.showToast(error.errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                if (mDialog != null) mDialog.cancel();
                            }
                        });
            }
        }
    }


    /**
     * Empties the three text fields; brandId, brand and isEdit are left as they are.
     */
    private void resetView() {
        etRemark.setText("");
        etName.setText("");
        etSort.setText("");
    }
}
