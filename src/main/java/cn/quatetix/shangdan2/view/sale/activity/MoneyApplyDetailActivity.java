/*
 * Shows one expense application and lets the user withdraw it. initView fills the text fields from
 * the DataEntity passed as intent extra "d", and the id taken from that entity keys both server
 * calls. getListInfo requests the server's copy and fills the fields from an RBean reply. Cancle
 * posts a withdrawal, parses it as a Bean and, on status 1, flags ApplyMoneyListActivity and
 * closes. The cancel button calls Cancle directly, while the action_cancle menu item asks for
 * confirmation first; LJCXItem and LJCXAdapter hold and draw rows of time, staff, product and
 * quantity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.LjcxActive;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 费用申请详情
 */


public class MoneyApplyDetailActivity extends BaseActivity {
    @InjectView(R.id.num_leiji)
    TextView numLeiji;
    @InjectView(R.id.et_name)
    TextView etName;
    @InjectView(R.id.et_money)
    TextView etMoney;
    @InjectView(R.id.et_remark)
    TextView etRemark;
    @InjectView(R.id.et_user)
    TextView etUser;
    @InjectView(R.id.et_time_apply)
    TextView etTimeApply;
    @InjectView(R.id.ll_time_apply)
    LinearLayout llTimeApply;
    @InjectView(R.id.et_time_shenhe)
    TextView etTimeShenhe;
    @InjectView(R.id.ll_time_shenhe)
    LinearLayout llTimeShenhe;
    @InjectView(R.id.et_time_jvjue)
    TextView etTimeJvjue;
    @InjectView(R.id.ll_time_jvjue)
    LinearLayout llTimeJvjue;
    @InjectView(R.id.et_time_sure)
    TextView etTimeSure;
    @InjectView(R.id.ll_time_sure)
    LinearLayout llTimeSure;
    @InjectView(R.id.et_statu_apply)
    TextView etStatuApply;
    @InjectView(R.id.ll_statu_apply)
    LinearLayout llStatuApply;
    @InjectView(R.id.cancleBtn)
    Button cancleBtn;
    /**
     * Record chosen on the list screen, read from intent extra "d"; its id is copied into the
     * field id.
     */
    ApplyMoneyListActivity.DataEntity dataEntity;
    /**
     * Id of the application; getListInfo and Cancle both send it to the server.
     */
    String id;


    LJCXAdapter adapter;
    LjcxActive active;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_apply_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("费用申请详情");
        // The extra must be a serialized ApplyMoneyListActivity.DataEntity; the cast fails for any
        // other type.
        dataEntity = (ApplyMoneyListActivity.DataEntity) getIntent().getSerializableExtra("d");
        id = dataEntity.getId();
        if (dataEntity != null) {
            // Only name, money, remark, apply time and status are set here; etUser and the other
            // time rows are left as the layout defines them.
            etName.setText("" + dataEntity.getSub_name());
            etMoney.setText("" + dataEntity.getAppli_money());
            etRemark.setText("" + dataEntity.getAppli_remark());
            etTimeApply.setText("" + dataEntity.getAppli_date());
            etStatuApply.setText("" + dataEntity.getAppli_status());
        }
        // The cancel button becomes visible only when the status text equals this exact literal;
        // for any other status it keeps the visibility the layout gives it.
        if (dataEntity.getAppli_status().equals("已申请")) {
            cancleBtn.setVisibility(View.VISIBLE);
        }

    }


    /**
     * super.onCreate runs first, then ButterKnife.inject(this) uses the generated injector to fill
     * the view fields and wire cancleBtn to can(); code that reads those fields depends on this
     * call having run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    /**
     * Fetches the server's copy of the application for id and overwrites the screen fields with
     * it. The reply is parsed as RBean: code 200 with non-null data fills the fields, any other
     * reply shows msg as a toast, and a null bean changes nothing. The progress bar shown here is
     * hidden in onFinish, and a network error shows its errorMsg.
     */
    private void getListInfo() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getMoneyApplyDetail(context, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                RBean resBean = JsonUtil.fromJson(responseInfo.result, RBean.class);
                if (resBean != null) {
                    if (resBean.getCode() == 200 && resBean.getData() != null) {
                        etName.setText("" + resBean.getData().getCost_class());//费用名称
                        etMoney.setText("" + resBean.getData().getAppli_money());//申请金额
                        etRemark.setText("" + resBean.getData().getAppli_event());
                        // The applicant shown is the logged-in user from SDApp, not a value from
                        // the reply.
                        etUser.setText("" + SDApp.getUser_2().getName());//申请人
                        etTimeApply.setText("" + resBean.getData().getApp_time());//申请时间
                        // The approval date fills the approval row and the write-off date fills
                        // the write-off row; each row is shown only when its date is set.
                        if (!TextUtils.isEmpty(resBean.getData().getShenpi_date())) {
                            llTimeShenhe.setVisibility(View.VISIBLE);
                            etTimeShenhe.setText("" + resBean.getData().getShenpi_date());
                        }
                        if (!TextUtils.isEmpty(resBean.getData().getHexiao_date())) {
                            llTimeSure.setVisibility(View.VISIBLE);
                            etTimeSure.setText("" + resBean.getData().getHexiao_date());
                        }
                    } else {
                        showToast(resBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * The generated injector binds this to cancleBtn's click; it calls Cancle without the
     * confirmation dialog.
     */
    @OnClick(R.id.cancleBtn)
    void can() {
        Cancle();
    }

    /**
     * Returning true lets the options menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the field id inside this method and holds the selected menu item's
        // id.
        int id = item.getItemId();
        switch (id) {
            // Both handled items fall through to return true; any other item is passed to the
            // superclass.
            case R.id.action_cancle:
                showCancelDialog();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Confirmation for the action_cancle menu item: the positive button starts Cancle and then
     * dismisses, while the negative button only dismisses.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认车销?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Cancle();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the withdrawal for id. A reply parsed as Bean with status 1 shows a success toast,
     * sets the static ApplyMoneyListActivity.isref to true and finishes this screen. Any other
     * status shows the failure toast, and a null bean does nothing. The progress bar shown here is
     * hidden in onFinish, and a network error shows its errorMsg.
     */
    public void Cancle() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getMoneyCancle(context, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Bean resBean = JsonUtil.fromJson(responseInfo.result, Bean.class);
                if (resBean != null) {
                    if (resBean.getStatus() == 1) {
                        showToast("撤销成功");
                        // Set before finish() so the flag is already in place by the time this
                        // screen closes.
                        ApplyMoneyListActivity.isref = true;
                        finish();
                    } else {
                        showToast("撤销失败");
                    }
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Reply of the detail request: getListInfo treats code 200 with non-null data as success and
     * otherwise shows msg; data carries the application.
     */
    static class RBean {

        private int code;
        private String msg;
        private DataEntity data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }

        /**
         * Filled from the reply by JsonUtil.fromJson; getListInfo reads only cost_class,
         * appli_money, appli_event, app_time, shenpi_date and hexiao_date.
         */
        public static class DataEntity {

            private String id;
            private String appli_money;
            private String appli_event;
            private String app_time;
            private String is_shenpi;
            private String sp_text;
            private String is_hexiao;
            private String hx_text;
            private String cost_class;
            private String hexiao_date;
            private String shenpi_date;

            public String getHexiao_date() {
                return hexiao_date;
            }

            public void setHexiao_date(String hexiao_date) {
                this.hexiao_date = hexiao_date;
            }

            public String getShenpi_date() {
                return shenpi_date;
            }

            public void setShenpi_date(String shenpi_date) {
                this.shenpi_date = shenpi_date;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAppli_money(String appli_money) {
                this.appli_money = appli_money;
            }

            public void setAppli_event(String appli_event) {
                this.appli_event = appli_event;
            }

            public void setApp_time(String app_time) {
                this.app_time = app_time;
            }

            public void setIs_shenpi(String is_shenpi) {
                this.is_shenpi = is_shenpi;
            }

            public void setSp_text(String sp_text) {
                this.sp_text = sp_text;
            }

            public void setIs_hexiao(String is_hexiao) {
                this.is_hexiao = is_hexiao;
            }

            public void setHx_text(String hx_text) {
                this.hx_text = hx_text;
            }

            public void setCost_class(String cost_class) {
                this.cost_class = cost_class;
            }

            public String getId() {
                return id;
            }

            public String getAppli_money() {
                return appli_money;
            }

            public String getAppli_event() {
                return appli_event;
            }

            public String getApp_time() {
                return app_time;
            }

            public String getIs_shenpi() {
                return is_shenpi;
            }

            public String getSp_text() {
                return sp_text;
            }

            public String getIs_hexiao() {
                return is_hexiao;
            }

            public String getHx_text() {
                return hx_text;
            }

            public String getCost_class() {
                return cost_class;
            }
        }
    }

    /**
     * Reply of the withdrawal request; Cancle treats status 1 as success and any other value as
     * failure, including the int default 0 when the field is never set.
     */
    static class Bean {

        private int status;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    static class LJCXItem {
        @SerializedName(value = "staff_name")
        String staff;
        @SerializedName(value = "good_name")
        String product;
        @SerializedName(value = "addtime")
        String time;
        @SerializedName(value = "number")
        int num;
        @SerializedName(value = "unit_name")
        String unit;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Draws rows into item_ljcx_detail views; datas must hold LJCXItem objects, since
     * onBindViewHolder casts each entry to that type.
     */
    static class LJCXAdapter extends BaseListAdapter<LJCXAdapter.ViewHolder> {
        public LJCXAdapter(Context context, List datas) {
            super(context, datas);
        }

        /**
         * Row background colors taken from SDApp; only indexes 0 and 1 are read, so the array
         * needs at least two entries.
         */
        int[] color = SDApp.color;

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_ljcx_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // position % 2 alternates the rows: positions 0, 2 and 4 get color[0], and positions
            // 1, 3 and 5 get color[1].
            holder.child.setBackgroundColor(color[position % 2]);
            LJCXItem item = (LJCXItem) datas.get(position);
            holder.time.setText(item.getTime());
            holder.staff.setText(item.getStaff());
            holder.product.setText(item.getProduct());
            // The int and the unit string are joined with no space between them, so 5 and "kg"
            // show as "5kg".
            holder.num.setText(item.getNum() + item.getUnit());
        }
        /**
         * Row holder whose five fields are filled by the generated ViewHolder injector from the
         * row view.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {


            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.product)
            TextView product;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
