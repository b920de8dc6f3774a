/*
 * Collects a cost request: the spinner is filled with cost items from the server, and the user
 * enters an amount and an optional remark and submits them with the chosen item's sub_id. initView
 * sets up actAdapter over yckActs and starts getMoneylist; the selection listener keeps subid
 * current. clickSubmitBtn checks that items exist and an amount was entered, then addYck posts the
 * request. On status 1 it raises ApplyMoneyListActivity.isref and closes the screen. If no items
 * come back, a non-cancelable dialog sends the user back.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加款项申请
 */
public class ApplyMoneyAddActivity extends BaseActivity {

    @InjectView(R.id.nameSpinner)
    Spinner nameSpinner;
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.typeSpinner)
    Spinner typeSpinner;
    @InjectView(R.id.submitBtn)
    Button submitBtn;

    /**
     * actAdapter keeps yckActs as its backing list, so clear and addAll on the adapter change
     * yckActs as well.
     */
    ArrayAdapter<MoneyEntity> actAdapter;
    ArrayList<MoneyEntity> yckActs;
    /**
     * sub_id of the current spinner selection; it is sent with the submission.
     */
    String subid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_apply_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("添加费用");
        yckActs = new ArrayList<>();
        actAdapter = new ArrayAdapter<MoneyEntity>(context, R.layout.spinner_item_shop_new, yckActs);
        actAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(actAdapter);
        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is valid for yckActs because the spinner shows exactly that list.
                MoneyEntity act = yckActs.get(i);
                subid = act.getSub_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        getMoneylist();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        // A tap before the cost list has loaded does nothing and shows no message.
        if (yckActs == null || yckActs.size() == 0) {
            return;
        }
        String mark = etRemark.getText().toString();
        String moneyStr = etMoney.getText().toString();
        // Only the amount is required; the remark may be empty, and the amount's format is not
        // checked here.
        if (StringUtils.isEmpty(moneyStr)) {
            showToast("请检查申请费用");
        } else {
            // Disabling the button stops further taps until onFinish re-enables it and resets its
            // label.
            submitBtn.setEnabled(false);
            submitBtn.setText("提交中");
            addYck(moneyStr, mark, subid);
        }
    }

    private void addYck(String money, String mark, String subid) {
        NetApi.submitCost(context, money, mark, subid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SubmitResp resp = JsonUtil.fromJson(responseInfo.result, SubmitResp.class);
                // resp can be null if parsing fails, and then this throws. Any status other than 1
                // stays on the screen and shows the server message.
                if (resp.getStatus() == 1) {
                    // Sets the static flag on ApplyMoneyListActivity before finishing.
                    ApplyMoneyListActivity.isref = true;
                    showToast("提交成功");
                    finish();
                } else {
                    showToast(resp.getInfo());
                }
            }

            @Override
            public void onFinish() {
                submitBtn.setEnabled(true);
                submitBtn.setText("提交");
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                // Hides the base progress bar on failure.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity through ButterKnife once the base
        // onCreate has returned.
        ButterKnife.inject(this);
    }


    /**
     * Kept as a field so onDestroy can dismiss it if it is still showing.
     */
    AlertDialog dialog;

    private void getMoneylist() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getYckmoneylist(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YckMoneyBean bean = JsonUtil.fromJson(responseInfo.result, YckMoneyBean.class);
                // Starts empty, so a status other than 1 falls through to the "no items" dialog
                // below.
                ArrayList<MoneyEntity> list = new ArrayList<>();
                if (bean.getStatus() == 1) {
                    list = (ArrayList<MoneyEntity>) bean.getData();
                }
                if (list != null && list.size() > 0) {
                    // Replaces the spinner contents, then selects the first item so the listener
                    // sets subid from it.
                    actAdapter.clear();
                    actAdapter.addAll(list);
                    nameSpinner.setSelection(0);
                } else {
                    // Built with setCancelable(false), so the only way out is its button, which
                    // dismisses the dialog and finishes the activity.
                    dialog = new AlertDialog.Builder(context)
                            .setMessage("没有找到费用列表，请先去后台添加")
                            .setCancelable(false)
                            .setPositiveButton("点击返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                }
                            })
                            .create();
                    dialog.show();
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shape of the cost-list response: a status, where 1 means success, and the item list.
     */
    static class YckMoneyBean {
        private int status;
        private List<MoneyEntity> data;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setData(List<MoneyEntity> data) {
            this.data = data;
        }

        public int getStatus() {
            return status;
        }

        public List<MoneyEntity> getData() {
            return data;
        }
    }

    /**
     * One selectable cost item: sub_id is what gets submitted, and sub_name is what is shown.
     */
    public static class MoneyEntity {
        private String sub_id;
        private String sub_name;

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSub_id() {
            return sub_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        /**
         * ArrayAdapter shows each item's toString, so the spinner rows display sub_name.
         */
        @Override
        public String toString() {
            return sub_name;
        }
    }

    /**
     * Submit response. Status and msg are read; msg is exposed as getInfo.
     */
    static class SubmitResp {

        /**
         * Compared with 1 in addYck to decide between closing the screen and showing msg.
         */
        int status;
        String msg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInfo() {
            return msg;
        }

        public void setInfo(String msg) {
            this.msg = msg;
        }
    }
}
