/*
 * Creates a sales area, or edits one passed in as JSON, with a name, a parent area chosen from a
 * list and a remark. initView parses the area list from the "areas" extra into the parent spinner.
 * In edit mode it also fetches the remark, removes the edited area from the parent choices and
 * selects its current parent. save validates the name and calls editSalesErea or addSalesErea,
 * both of which send the id of the selected parent. It then either finishes with a result or
 * clears the form.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.SalesArea;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.net.response.SaleEreaResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.ChoiceAreaAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class BossAddSalesAreaActivity extends BaseActivity {

    @InjectView(R.id.sp_parent)
    Spinner spParent;
    /**
     * salesAreas backs the parent spinner through choiceAreaAdapter, so removing an entry from it
     * changes the choices shown.
     */
    private ArrayList<SalesArea> salesAreas;
    private ChoiceAreaAdapter choiceAreaAdapter;

    @InjectView(R.id.btn_name)
    Button btnOrg;
    @InjectView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_sales_erea_layout;
    }

    @InjectView(R.id.et_stock_name)
    EditText etEreaName;
    @InjectView(R.id.btn_save_create)
    Button btnSaveCreate;
    @InjectView(R.id.btn_save)
    Button btnSave;


    /**
     * isEdit selects between the edit and create paths. area holds the record being edited, which
     * is sent back with its new name after a successful edit.
     */
    private boolean isEdit;
    private boolean isInner;
    private String peopleId;
    private String depId;
    private String depName;
    private SalesArea area;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("创建区域");
        isEdit = getIntent().getBooleanExtra("isedit", false);

        // The organisation button only shows the logged-in user's company name.
        btnOrg.setText(SDApp.getUser_2().getCompanyName());
        // The TypeToken makes the JSON be read as an ArrayList of SalesArea rather than a raw
        // list.
        salesAreas = JsonUtil.fromJson(getIntent().getStringExtra("areas"), new TypeToken<ArrayList<SalesArea>>() {
        });
        choiceAreaAdapter = new ChoiceAreaAdapter(context, salesAreas);
        spParent.setAdapter(choiceAreaAdapter);
        if (isEdit) {
            initActionBar("修改区域");
            area = JsonUtil.fromJson(getIntent().getStringExtra("area"), SalesArea.class);
            // The remark is loaded asynchronously and filled in only on code 1, while the name
            // comes from the passed area right away.
            NetApi.getSalesErea(area.id, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    SaleEreaResultResp result = JsonUtil.fromJson(responseInfo.result, SaleEreaResultResp.class);
                    if (result.code == 1) {
                        etRemark.setText(result.data.area_info.remark);
                    }
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(HttpException error) {

                }
            });

            // Drop the edited area from the parent choices and preselect its current parent
            boolean isRemove = false;
            boolean isSetParent = false;
            int removePos = -1;
            // One pass finds both the edited area and its parent, removes the edited area and
            // selects the parent at its position after the shift. With [A,B,C], editing C whose
            // parent is A: i=0 selects A, then i=2 removes C. Editing A whose parent is C: i=0
            // records position 0, then i=2 removes A and selects position 1, where C now sits.
            for (int i = 0; i < salesAreas.size(); i++) {
                if (area.id.equals(salesAreas.get(i).id)) {
                    removePos = i;
                    isRemove = true;
                    if (isSetParent) {
                        salesAreas.remove(removePos);
                        break;
                    }
                }
                if (area.parent.equals(salesAreas.get(i).id)) {
                    isSetParent = true;
                    if (isRemove) {
                        salesAreas.remove(removePos);
                        spParent.setSelection((i - 1));
                        break;
                    } else {
                        spParent.setSelection(i);
                    }
                }
                // When the parent is not in the list, the edited area is removed on the last pass.
                // The removal shrinks the list, so the loop then ends.
                if (i == salesAreas.size() - 1) {
                    salesAreas.remove(removePos);
                }
            }

            etEreaName.setText(area.name);

            btnSaveCreate.setVisibility(View.GONE);
            btnSave.setText("确定");
            return;
        }
    }

    /**
     * Returns 0 for null or non-numeric input, because the NumberFormatException from parseInt is
     * caught.
     */
    private int getInt(String num) {
        int i = 0;
        try {
            i = Integer.parseInt(num);
        } catch (Exception e) {

        }
        return i;
    }

    private void setViewEnable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving through home or through the close button reports RESULT_OK with no data.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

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


        if (TextUtils.isEmpty(etEreaName.getText())) {
            showToast("还未填写名称");
            return;
        }
        if (isEdit) {


            // The dialog is set up and shown only when it exists and is not already visible;
            // onFinish cancels it.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.setMessage("正在修改...");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            // Sends the area's own id and dep_id together with the typed name, the remark and the
            // id of the selected parent.
            NetApi.editSalesErea(area.id, etEreaName.getText().toString(), ((SalesArea) spParent.getSelectedItem()).id, etRemark.getText().toString(), area.dep_id, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                    if (result.code == 1) {
                        showToast("修改成功");
                        // Only the name is copied into area before it is returned as JSON, so the
                        // returned parent and remark are the ones the screen was opened with.
                        area.name = etEreaName.getText().toString();
                        Intent intent = new Intent();
                        intent.putExtra("result", JsonUtil.toJson(area));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(result.msg);
                    }
                }

                @Override
                public void onFinish() {
                    if (mDialog != null)
                        mDialog.cancel();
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
            NetApi.addSalesErea(etEreaName.getText().toString(), ((SalesArea) spParent.getSelectedItem()).id, etRemark.getText().toString(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                    if (result.code == 1) {
                        showToast("创建成功");
                        if (isClose) {

                            // A finished create reports result code 1, which is RESULT_FIRST_USER,
                            // rather than the RESULT_OK (-1) used when leaving without saving.
                            setResult(1);
                            finish();
                        } else {
                            resetView();
                        }
                    } else {
                        showToast(result.msg);
                    }
                }

                @Override
                public void onFinish() {
                    if (mDialog != null)
                        mDialog.cancel();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }

            });
        }
    }

    /**
     * Prepares the form for the next entry: the name and remark are cleared and the parent spinner
     * goes back to its first area.
     */
    private void resetView() {
        etRemark.setText("");
        etEreaName.setText("");
        spParent.setSelection(0);
    }
}
