/*
 * Screen for filing an expense (prepaid money) request: on start it loads selectable items from
 * the server into nameSpinner, and the submit button sends the chosen item's sub_id with the
 * entered amount and remark. The spinner's adapter shares the yckActs list, so the selection
 * listener reads the same data the spinner shows and records it in subid, which submission later
 * reads. A successful submit sets ApplyMoneyListActivity.isref and closes this screen; an empty
 * item list shows a blocking dialog that also closes it. MoneyEntity, YckMoneyBean and SubmitResp
 * are the JSON shapes parsed by JsonUtil.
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
 * 费用申请的Activity
 */
public class ApplyMoneyDetailActivity extends BaseActivity {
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
     * ArrayAdapter keeps the list it is given, so actAdapter.clear and addAll change yckActs
     * itself and positions in both stay in step. MoneyEntity.toString supplies the text each row
     * shows.
     */
    ArrayAdapter<MoneyEntity> actAdapter;

    ArrayList<MoneyEntity> yckActs;

    /**
     * sub_id of the item currently picked in nameSpinner; it stays null until the selection
     * listener first fires.
     */
    String subid;
    /**
     * Dialog shown when no items load; it is kept so onDestroy can dismiss it if it is still open.
     */
    AlertDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_apply_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("添加预存款");


        yckActs = new ArrayList<MoneyEntity>();

        actAdapter = new ArrayAdapter<MoneyEntity>(context,R.layout.spinner_item_shop_new,yckActs);
        actAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(actAdapter);

        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes yckActs directly because that list backs the spinner's adapter.
                MoneyEntity act= yckActs.get(position);
                subid = act.getSub_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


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
        // Dismissing a showing dialog before the activity goes away avoids a leaked window.
        if(dialog!=null&& dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {


        // With no items loaded there is nothing to attach the request to, so the click is ignored
        // without a message.
        if (yckActs==null||yckActs.size() == 0) {
            return;

        }

        String mark = etRemark.getText().toString();
        String moneyStr = etMoney.getText().toString();
        // Only emptiness is checked here; the amount text is sent as typed.
        if (StringUtils.isEmpty(moneyStr)) {
            showToast("请检查申请费用");
            return;

        }
        // Disabling the button and showing 提交中 blocks repeat taps while the request runs; onFinish
        // in addYck restores it.
        submitBtn.setEnabled(false);
        submitBtn.setText("提交中");
        addYck(moneyStr, mark,subid);
    }

    private void addYck(String money, String mark,String subid) {

        NetApi.submitCost(context, money, mark,subid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // SubmitResp reads status and msg from the reply, and the msg text is toasted
                // whatever the status.
                SubmitResp resp = JsonUtil.fromJson(responseInfo.result, SubmitResp.class);
                showToast(resp.getInfo());
                // Status 1 means accepted. The flag makes the list screen refresh on its next
                // onResume, and then this screen closes.
                if (resp.getStatus() == 1) {
                    ApplyMoneyListActivity.isref=true;
                    finish();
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
                // Only shows the error and hides the progress bar; the button's text and enabled
                // state are handled in onFinish.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler through the generated
        // ViewInjector.
        ButterKnife.inject(this);
    }

    //获取活动列表信息
    private void getMoneylist() {
        // Progress is shown for the load and hidden again by onFinish or onFailure.
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getYckmoneylist(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YckMoneyBean bean = JsonUtil.fromJson(responseInfo.result, YckMoneyBean.class);

                ArrayList<MoneyEntity> list  = new ArrayList<MoneyEntity>();
                // Any status other than 1 leaves list empty, which falls into the dialog branch
                // below. A status-1 reply with null or empty data ends up there too.
                if(bean.getStatus()==1){
                    list = (ArrayList<MoneyEntity>) bean.getData();

                }
                if (list != null && list.size() > 0) {
                    actAdapter.clear();
                    actAdapter.addAll(list);
                    // Selects the first item so the spinner starts on a loaded entry.
                    nameSpinner.setSelection(0);
                }else {
                    // Non-cancelable dialog: the only way out is its button, which closes this
                    // screen, so no request can be filed without items.
                    dialog = new AlertDialog.Builder(context)
                            .setMessage("没有找到活动列表，请先去后台添加")
                            .setCancelable(false)
                            .setPositiveButton("点击返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create();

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

    /**
     * One selectable item. sub_id is sent with the request, and sub_name is what the spinner
     * displays through toString.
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

        @Override
        public String toString() {
            return sub_name;
        }
    }


    static class YckMoneyBean{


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
     * Submit reply; getInfo and setInfo read and write the msg field.
     */
    static class SubmitResp{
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean goback = false;

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                goback = true;
                break;
        }

        // The home (up) button closes the screen and is consumed; other items go to the
        // superclass.
        return goback ? true : super.onOptionsItemSelected(item);
    }


}
