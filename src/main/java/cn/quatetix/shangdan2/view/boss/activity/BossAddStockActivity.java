/*
 * Lets a user create a warehouse record or edit an existing one, and the "isedit" intent extra
 * picks the mode. initView fills the form from the JSON "stock" extra when editing. The button
 * handler routes to save, which checks the name, shows the progress dialog and calls
 * NetApi.addStock or NetApi.editStock. Server replies are parsed into NetResultResp, where code 1
 * means success. A successful edit returns the updated Stock as JSON under "result", while a
 * successful create either closes the screen or clears the form for another entry.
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
import cn.quatetix.shangdan2.bean.boss.Stock;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;

public class BossAddStockActivity extends BaseActivity {

    @InjectView(R.id.btn_save_create)
    Button btnSaveCreate;
    @InjectView(R.id.btn_save)
    Button btnSave;
    @InjectView(R.id.et_stock_name)
    EditText etStockName;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_stock_phone)
    EditText etStockPhone;

    /**
     * Set once in initView from the "isedit" extra; it decides which request save sends and which
     * buttons are shown.
     */
    private boolean isEdit;
    /**
     * Only set in edit mode, so it is null when creating. Its id and repertory_parent_id identify
     * the record in the edit request, and its fields are overwritten with the form values after a
     * successful edit.
     */
    private Stock stock;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_stock_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Title for create mode; the edit branch below replaces it.
        initActionBar("创建仓库");
        isEdit = getIntent().getBooleanExtra("isedit", false);
        if (isEdit) {
            initActionBar("仓库修改");
            // Expects the "stock" extra to hold a JSON Stock whenever isedit is true, since the
            // form is filled from it right away.
            stock = JsonUtil.fromJson(getIntent().getStringExtra("stock"), Stock.class);
            etStockPhone.setText(stock.phone);
            etStockName.setText(stock.name);
            etAddress.setText(stock.address);
            // Editing has no save-and-continue path, so only btnSave stays visible, relabelled as
            // confirm.
            btnSaveCreate.setVisibility(View.GONE);
            btnSave.setText("确定");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button reports RESULT_OK without data, the same as btn_close.
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({ R.id.btn_save_create, R.id.btn_save,R.id.btn_close })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_save_create:
                // save(false) keeps the screen open after a successful create so another warehouse
                // can be entered.
                save(false);
                break;
            case R.id.btn_save:
                save(true);
                break;
            default:
                break;
        }
    }

    /**
     * isClose only matters for creation, because an edit finishes on success either way. Only the
     * name is required; phone and address may be sent empty.
     */
    private void save(final boolean isClose) {
        if (TextUtils.isEmpty(etStockName.getText())) {
            showToast("还未填写仓库名称");
        } else {
            if (isEdit) {
                // The isShowing check avoids showing the dialog twice, for example on a second
                // tap. Outside touches can't dismiss it while the request runs.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.setMessage("正在修改...");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }

                NetApi.editStock(stock.id, etStockName.getText().toString(), etStockPhone.getText().toString(),
                        etAddress.getText().toString(), stock.repertory_parent_id,new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                // The local stock copy is changed only after the server accepts
                                // the edit, and then it is handed back to the caller as JSON.
                                if (result.code == 1) {
                                    showToast("修改成功");
                                    stock.name=etStockName.getText().toString();
                                    stock.phone=etStockPhone.getText().toString();
                                    stock.address=etAddress.getText().toString();
                                    Intent intent=new Intent();
                                    intent.putExtra("result",JsonUtil.toJson(stock));
                                    setResult(RESULT_OK,intent);
                                    finish();

                                } else {
                                    showToast(result.msg);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Closes the progress dialog opened before the edit request.
                                if(mDialog!=null)mDialog.cancel();
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                showToast(error.errorMsg);
                            }
                        });
            } else {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.setMessage("正在创建...");
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                }

                NetApi.addStock(etStockName.getText().toString(), etStockPhone.getText().toString(),
                        etAddress.getText().toString(), new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                                NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                                if (result.code == 1) {
                                    showToast("创建成功");
                                    if (isClose) {
                                        // A create that closes the screen returns result code 1
                                        // with no data, not RESULT_OK, so callers must check for
                                        // 1.
                                        setResult(1);
                                        finish();
                                    } else {
                                        // Save-and-continue keeps the activity open and empties
                                        // the three fields.
                                        resetView();
                                    }
                                } else {
                                    // Shows the server's own message when the code is not 1.
                                    showToast(result.msg);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if(mDialog!=null)mDialog.cancel();
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                showToast(error.errorMsg);
                            }
                        });
            }
        }
    }

    /**
     * Clears only the form; isEdit and stock keep their values.
     */
    private void resetView() {
        etStockName.setText("");
        etStockPhone.setText("");
        etAddress.setText("");
    }
}
