/*
 * Shows a form for applying for an expense: on start it fetches the expense categories from the
 * server, fills the name spinner with their cost_class labels, and keeps the matching entities in
 * reslist so that a selected position maps back to an id in acid. The submit button checks the
 * amount and reason text, then posts them together with acid, and the button is enabled again when
 * the request finishes. A blocking progress dialog covers the category request. An empty category
 * list closes the screen through a dialog that cannot be cancelled. The nested classes are the
 * Gson shapes of the responses.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.ChenLieActive;
import cn.quatetix.shangdan2.bean.ChenlieDisplay.DisplayAct;
import cn.quatetix.shangdan2.bean.ChenlieDisplay.DisplayType;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MoneyApplyAddActivity extends BaseActivity {

    @InjectView(R.id.nameSpinner)
    Spinner nameSpinner;
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.typeSpinner)
    Spinner typeSpinner;
    @InjectView(R.id.userSpinner)
    Spinner userSpinner;
    @InjectView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Created in initProgress, which runs inside initView. showLoading and hideLoading dereference
     * it without a check, so initProgress must run before initActList.
     */
    ProgressDialog progressDialog;


    //活动实体
    ChenLieActive active;

    Shop shop;
    //活动持续开始、结束时间
    int start_time_act;
    int end_time_act;
    //活动开始,结束时间
    int start_time;
    int end_time;

    Calendar startTimeCalendar;
    Calendar endTimeCalendar;

    /**
     * Holds the server entities in the same order as the actList labels, so one spinner position
     * indexes both lists. initActList replaces the whole list with the parsed one.
     */
    ArrayList<FYDataEntity> reslist;
    ArrayList<String> actList;
    ArrayAdapter<String> actAdapter;
    /**
     * Holds only the logged-in user's name, added once in initView, so userSpinner shows a single
     * fixed entry.
     */
    ArrayList<String> userlist;
    ArrayAdapter<String> userAdapter;

    ArrayList<DisplayType> typeList;
    ArrayAdapter<DisplayType> typeAdapter;

    HashMap<DisplayAct, ArrayList<DisplayType>> allType;
    /**
     * Id of the selected expense category. The nameSpinner listener writes it, and the submit
     * request sends it. It stays null until a selection event arrives.
     */
    String acid;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_apply_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("新增费用申请");
        // The shop parcel is read back only when showIfAddPicDialog forwards it to the photo
        // screen.
        shop = getIntent().getParcelableExtra("shop");
        startTimeCalendar = Calendar.getInstance();
        endTimeCalendar = Calendar.getInstance();

        reslist = new ArrayList<>();
        actList = new ArrayList<>();
        userlist = new ArrayList<>();
        typeList = new ArrayList<>();
        allType = new HashMap<>();
        // Seeds the list before the adapter wraps it, so userSpinner starts with this one name.
        userlist.add(SDApp.getUser_2().getName());
        actAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_shop_new, actList);
        actAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_shop_new, userlist);
        userAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        nameSpinner.setAdapter(actAdapter);
        userSpinner.setAdapter(userAdapter);
        //为各个事件设置监听器
        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes reslist directly with the spinner position. This relies on actList
                // having been rebuilt from the same reslist in the same order.
                acid = reslist.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //初始化ProgressDialog
        initProgress();
        //开始请求费用列表
        initActList();

    }

    protected void initProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在请求数据...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        // Skips showing while the activity is finishing. isDestroyed exists only from API 17, so
        // older devices check isFinishing alone.
        if (this != null && !isFinishing()) {
            if (Build.VERSION.SDK_INT < 17) {
                progressDialog.show();
            } else {
                if (!isDestroyed()) {
                    progressDialog.show();
                }
            }
        }
    }

    public void hideLoading() {
        progressDialog.dismiss();
    }

    private void initActList() {
        showLoading();
        NetApi.getAllFys(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only a parsed body with code 200 fills the spinner. Any other code leaves it
                // empty.
                FyBean bean = JsonUtil.fromJson(responseInfo.result, FyBean.class);
                if (bean != null && bean.getCode() == 200) {
                    // The cast relies on Gson building an ArrayList for a List-typed field, which
                    // is its default.
                    reslist = (ArrayList<FYDataEntity>) bean.getData();
                    if (reslist == null || reslist.size() <= 0) {
                        hideLoading();
                        // Without categories there is nothing to submit. The dialog cannot be
                        // dismissed, and its only button finishes the activity.
                        showBackDialog("没有找到费用列表，请先去后台添加");
                    } else {
                        ArrayList<String> l = new ArrayList<>();
                        for (FYDataEntity entity : reslist) {
                            l.add(entity.getCost_class());
                        }
                        // clear and addAll change actList, the list the adapter wraps, so labels
                        // stay aligned with reslist positions, and the spinner is redrawn.
                        actAdapter.clear();
                        actAdapter.addAll(l);
                        actAdapter.notifyDataSetChanged();
                        // Requests index 0 so the selection listener fills acid with the first
                        // category's id, for example reslist.get(0).getId(), without any user
                        // action.
                        nameSpinner.setSelection(0);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                hideLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        // The amount is parsed only to validate it. Empty text, unparsable text such as "1.2.3",
        // and any value equal to zero such as "0.00" all lead to the same toast. The request sends
        // the text as typed, not the parsed double.
        double money = 0;
        if (!etMoney.getText().toString().equals("")) {
            try {
                money = Double.parseDouble(etMoney.getText().toString());
            } catch (NumberFormatException e) {
                money = 0;
            }
        }
        if (etMoney.getText().toString().equals("") || money == 0) {
            showToast("请检查申请金额");
            return;
        }
        if (etRemark.getText().toString().equals("")) {
            showToast("请检查申请事由");
            return;
        }
        if (acid == null) {
            showToast("请检查费用名称");
            return;
        }
        // Disabling the button stops repeat submits until onFinish enables it again. mProgressBar
        // is inherited from BaseActivity.
        submitBtn.setEnabled(false);
        submitBtn.setText("提交中...");
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.addMoney(context, etMoney.getText().toString(), etRemark.getText().toString(), acid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SubBean resp = JsonUtil.fromJson(responseInfo.result, SubBean.class);
                // On code 200 the screen closes. Any other code, or an unparsable body, keeps the
                // form filled so the user can retry.
                if (resp != null && resp.getCode() == 200) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败了，请重试!");
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
                submitBtn.setEnabled(true);
                submitBtn.setText("提交");
            }

            @Override
            public void onFailure(HttpException error) {
                // Shows the exception's message as it is. Restoring the button and progress bar is
                // left to onFinish.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Offers to continue to ChenliePayPclActivity with the given active and the shop from the
     * intent. Both buttons finish this screen, so it does not stay underneath the next one.
     */
    private void showIfAddPicDialog(final ChenLieActive active) {
        new AlertDialog.Builder(context).setMessage("活动提交成功，是否为活动添加照片?")
                .setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //开始传递数据
                        Intent intent = new Intent(context, ChenliePayPclActivity.class);
                        intent.putExtra("shop", shop);
                        intent.putExtra("active", active);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the submit click handler through ButterKnife after
        // the base setup in super.onCreate.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow closes the screen. The super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gson maps the JSON key "state" into the field id and "info" into info.
     */
    static class AddActiveResp {
        @SerializedName("state")
        int id;
        @SerializedName("info")
        String info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }


    /**
     * Response of the submit call. Only code is read, and it is compared with 200.
     */
    static class SubBean {

        private int code;
        private String msg;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }


    /**
     * Response of the category list call. Code 200 marks success, and data carries the categories.
     */
    static class FyBean {

        private int code;
        private String msg;
        private List<FYDataEntity> data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<FYDataEntity> data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<FYDataEntity> getData() {
            return data;
        }
    }

    /**
     * One expense category. id is what gets submitted as acid, and cost_class is the label shown
     * in nameSpinner.
     */
    public static class FYDataEntity {

        private String id;
        private String cost_class;

        public void setId(String id) {
            this.id = id;
        }

        public void setCost_class(String cost_class) {
            this.cost_class = cost_class;
        }

        public String getId() {
            return id;
        }

        public String getCost_class() {
            return cost_class;
        }
    }

}
