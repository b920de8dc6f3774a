/*
 * Lists orders that still have money owed and lets the user settle part or all of one. At start,
 * the intent extras pick the mode: type 1 fetches a wrapped result with a server total and the
 * shop id, and any other value fetches a plain array for a time and staff id. Each result replaces
 * the adapter's rows. Tapping a row opens a detail screen with computed amounts, and each row's
 * detail view opens a settle dialog that posts a payment and reloads the list in the same mode. A
 * shared isSending flag guards the dialog while a submit is in flight, and touching outside a
 * focused EditText hides the keyboard.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 赊欠明细
 */
public class BossTodaySheqianListActivity extends BaseActivity {

    /**
     * 总的赊欠金额
     */
    @InjectView(R.id.totaltv)
    TextView totaltv;
    /**
     * 列表
     */
    @InjectView(R.id.list)
    ListView mList;

    /**
     * 赊欠类型：0今日  1全部
     */
    int type;

    /**
     * initView overwrites this with getStringExtra, which gives null when the "shopid" extra is
     * absent. Only the type 1 request sends it.
     */
    String shop_id = "";

    /**
     * 员工id
     */
    String staffId;

    /**
     * 时间
     */
    String time;


    /**
     * 适配器
     */
    DataAdapter adapter;
    /**
     * This list is handed to the adapter when it is created, and the item click handler reads the
     * tapped row from it by position.
     */
    ArrayList<Sheqian> datas; //数据

    /**
     * Set to true when a settle request starts and back to false when it finishes or fails. While
     * it is true, both dialog buttons ignore clicks. It lives on the activity, so it is shared by
     * every dialog it opens.
     */
    private boolean isSending = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_today_sheqian_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The progress bar is shown here and hidden only in a list request's onFinish. Later
        // reloads after a settle do not show it again.
        this.mProgressBar.setVisibility(View.VISIBLE);
        // A missing extra gives 0, which selects the non-type-1 branch in initList.
        this.type = getIntent().getIntExtra("type", 0);
        this.shop_id = getIntent().getStringExtra("shopid");
        // When no staff id is passed, "0" is sent to the server instead.
        this.staffId = getIntent().hasExtra("staffId") ? getIntent().getStringExtra("staffId") : "0";
        this.time = getIntent().getStringExtra("time");
        initActionBar("赊欠明细");
        // This placeholder total is only replaced by a type 1 response, so in the other mode it
        // stays at 0元.
        totaltv.setText("赊欠总额：\n" + "0元");
        //初始化列表
        initList();
    }

    /**
     * Creates the row list and adapter, wires the row tap, then starts one of the two loads based
     * on type. It must run after type, time, staffId and shop_id are read, because the requests
     * use them.
     */
    protected void initList() {
        datas = new ArrayList<>();
        adapter = new DataAdapter(context, datas);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Sheqian sheqian = datas.get(position);
                Intent intent = new Intent(context, BossSheqianDetailActivity.class);
                intent.putExtra("id", sheqian.getId());
                intent.putExtra("shop", sheqian.getShopName());
                intent.putExtra("time", sheqian.getTime());
                intent.putExtra("remark", sheqian.getRemark());
                // Both amounts come from string fields. For example, real "80" and money "20" give
                // realMoney 80.0, lostMoney 20.0 and totalMoney 100.0, passed as double extras.
                double realMoney = Double.parseDouble(sheqian.getReal());
                double lostMoney = Double.parseDouble(sheqian.getMoney());
                double totalMoney = realMoney + lostMoney;
                intent.putExtra("realMoney", realMoney);
                intent.putExtra("lostMoney", lostMoney);
                intent.putExtra("totalMoney", totalMoney);
                startActivity(intent);
            }
        });
        // Only type 1 reveals the total text view and uses the request that returns a total. Any
        // other value leaves the view's visibility as the layout sets it.
        if (this.type == 1) {
            totaltv.setVisibility(View.VISIBLE);
            this.getSheqianListAll();
        } else {
            this.getSheqianList();
        }
    }

    /**
     * 获取欠款明细
     */
    private void getSheqianList() {
        NetApi.getBossTodaySheqianDetaillist(context, time, staffId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // This response is a bare JSON array of rows, with no success flag or total.
                ArrayList<Sheqian> items = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Sheqian>>() {});
                // A null parse result leaves the current rows untouched and shows nothing. An
                // empty array clears the rows and shows the "暂无赊欠" toast.
                if (items != null) {
                    if (items.size() > 0) {
                        adapter.changeData(items);
                    } else {
                        adapter.changeData(items);
                        showToast("暂无赊欠");
                    }
                }
            }

            @Override
            public void onFinish() {
                // This runs once the request ends, so the progress bar is hidden on both success
                // and failure.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    private void getSheqianListAll() {
        // Unlike the other load, this one also passes shop_id and expects a wrapper object.
        NetApi.getBossTodaySheqianDetailList(context, time, staffId, this.shop_id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // SheqianList has no @SerializedName annotations, so Gson matches the JSON keys
                // success, sheqian_total and order_list to its field names.
                SheqianList listbean = JsonUtil.fromJson(responseInfo.result, SheqianList.class);
                if (listbean != null) {
                    // Only a success value of 1 updates the rows and total. If success is 1 but
                    // order_list is null, nothing changes and no toast is shown.
                    if (listbean.getSuccess() == 1) {
                        ArrayList<Sheqian> items = (ArrayList<Sheqian>) listbean.getOrder_list();
                        if (items != null) {
                            if (items.size() > 0) {
                                adapter.changeData(items);
                                // When the result is empty the rows and total are replaced as
                                // well, and a toast is shown.
                                totaltv.setText("赊欠总额：\n" + listbean.getSheqian_total() + "元");
                            } else {
                                adapter.changeData(items);
                                totaltv.setText("赊欠总额：\n" + listbean.getSheqian_total() + "元");
                                showToast("暂无赊欠");
                            }
                        }
                    } else {
                        // A null wrapper or a success value other than 1 keeps the current rows
                        // and total and only shows the toast.
                        showToast("暂无赊欠");
                    }

                } else {
                    showToast("暂无赊欠");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN, so a tap outside the focused field closes
        // the keyboard once, at the start of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // isShouldHideInput returns true only for a non-null EditText, so v is known to be
                // non-null here.
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Other actions skip the base dispatch. They go to the window first and fall back to
            // onTouchEvent when the window does not consume them.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    /**
     * Returns true only when v is an EditText and the touch point lies outside its on-screen
     * rectangle. Any other view, or null, gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch on the edge counts as outside. For a field at left
            // 10 with width 100, right is 110, and a touch at x = 110 returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示清欠对话框
     */
    public void showQingQianDialog(Context context, Sheqian sheqian) {
        // Builds a dialog for settling one row: it shows the owed amount, takes the amount to
        // clear, a pay style and a note, checks the amount against the debt, then submits. On a
        // nonzero status it reloads the list.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qingqian, null);

        // The dialog cannot be cancelled by back or an outside touch. It closes only through the
        // cancel button or a successful server reply.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();

        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        final TextView lostMoney = (TextView) ButterKnife.findById(view, R.id.lostMoney);
        final EditText content = (EditText) ButterKnife.findById(view, R.id.content);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        final Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);

        //付款方式下拉选择
        Spinner payStyleSpinner = (Spinner) ButterKnife.findById(view, R.id.pay_style_spinner);
        // The spinner choices come from the user config, and the selected PayStyle's id is sent as
        // the pay style.
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        final ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, payStyleList);
        payStyleSpinner.setAdapter(payStyleAdapter);

        // The dialog shows the row's owed amount as text, and the same string is parsed later for
        // the range check.
        lostMoney.setText(sheqian.getMoney());
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSending) {
                    // An empty field is rejected before parsing. Any other text goes to
                    // Double.parseDouble.
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        showToast("清欠金额不能为空!!");
                    } else {
                        double sheMoney = Double.parseDouble(sheqian.getMoney());
                        double qingMoney = Double.parseDouble(money.getText().toString());
                        // With a positive debt, the amount must satisfy 0 < q <= debt. For debt
                        // 100: 0 is rejected by the first check, 150 by the second, and 60 passes.
                        // With a negative debt of -50, only -50 <= q < 0 passes, so -20 is
                        // accepted and -60 or 10 are rejected. With a debt of 0, any q <= 0
                        // passes.
                        if (sheMoney > 0 && qingMoney <= 0) {
                            showToast("请输入正确的清欠金额");
                        } else if ((sheMoney >= 0 && qingMoney > sheMoney) || (sheMoney < 0 && (qingMoney < sheMoney || qingMoney >= 0))) {
                            showToast("清欠金额不能大于欠款金额");
                        } else {
                            // Disabling the button prevents a second submit; isSending keeps the
                            // dialog buttons guarded until the request ends.
                            isSending = true;
                            sureBtn.setEnabled(false);
                            sureBtn.setText("清欠中...");
                            PayStyle salesTypeItem = (PayStyle) payStyleSpinner.getSelectedItem();
                            // The selected pay style's string id is parsed to an int before it is
                            // sent.
                            int payStyle = Integer.parseInt(salesTypeItem.getId());
                            NetApi.submitQingQian(context, payStyle, sheqian.getCode(), money.getText().toString(), content.getText().toString(), new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                                    // The dialog closes before the status is read. A status of 0
                                    // shows the server's info message, and any other status
                                    // reloads the list in the current mode to show the updated
                                    // debts.
                                    dialog.dismiss();
                                    if (resp.getStatus() == 0) {
                                        showToast(resp.getInfo());
                                    } else {
                                        if (type == 1) {
                                            getSheqianListAll();
                                        } else {
                                            getSheqianList();
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Re-enables submitting and clears the shared isSending flag
                                    // once the request ends.
                                    sureBtn.setEnabled(true);
                                    sureBtn.setText("确定");
                                    isSending = false;
                                }

                                @Override
                                public void onFailure(HttpException error) {
                                    showToast(error.errorMsg);
                                    sureBtn.setEnabled(true);
                                    sureBtn.setText("确定");
                                    isSending = false;
                                }
                            });
                        }
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does nothing while a submit is in flight, so the dialog stays open until
                // the request ends.
                if (!isSending) {
                    dialog.dismiss();
                }
            }
        });


        money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the amount field gains focus, the dialog's window is asked to keep the
                // keyboard visible.
                if (hasFocus)
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        dialog.show();
    }

    class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        public DataAdapter(Context context, List datas) {
            super(context, datas);
        }

        /**
         * Only the first two entries of SDApp.color are used, picked by row parity in
         * onBindViewHolder.
         */
        int[] color = SDApp.color;

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_today_sheqian_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final Sheqian sheqian = (Sheqian) datas.get(position);

            // Rows alternate colors: positions 0, 2 and 4 get color[0], and positions 1 and 3 get
            // color[1].
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mShop.setText(sheqian.getShopName());
            holder.mMoney.setText(sheqian.getMoney());
            holder.mTime.setText(sheqian.getTime());
            // A new listener is set on each bind and captures this position's row, so a recycled
            // view always opens the dialog for the row it currently shows.
            holder.tvClearDept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQingQianDialog(context, sheqian);
                }
            });
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.shop)
            TextView mShop;
            @InjectView(R.id.money)
            TextView mMoney;
            @InjectView(R.id.time)
            TextView mTime;
            @InjectView(R.id.detail)
            TextView tvClearDept;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    public static class Sheqian implements Parcelable {

        @SerializedName("order_id")
        String id;

        @SerializedName("cust_name")
        String shopName;

        @SerializedName("create_time")
        String time;

        @SerializedName("moneys")
        String money;     //欠款

        @SerializedName("order_real_money")
        String real;      //实收

        @SerializedName("order_code")
        String code;      //单号

        @SerializedName("order_remark")
        String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getReal() {
            return real;
        }

        public void setReal(String real) {
            this.real = real;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields are written in the same order the Parcel constructor reads them, so the
            // two must change together.
            dest.writeString(this.id);
            dest.writeString(this.shopName);
            dest.writeString(this.time);
            dest.writeString(this.money);
            dest.writeString(this.real);
            dest.writeString(this.code);
        }

        public Sheqian() {
        }

        protected Sheqian(Parcel in) {
            this.id = in.readString();
            this.shopName = in.readString();
            this.time = in.readString();
            this.money = in.readString();
            this.real = in.readString();
            this.code = in.readString();
        }

        public static final Parcelable.Creator<Sheqian> CREATOR = new Parcelable.Creator<Sheqian>() {
            @Override
            public Sheqian createFromParcel(Parcel source) {
                return new Sheqian(source);
            }

            @Override
            public Sheqian[] newArray(int size) {
                return new Sheqian[size];
            }
        };


        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * The wrapper returned by the type 1 request: a success flag, where 1 means the data is
     * usable, a display-ready total string, and the rows.
     */
    public static class SheqianList implements Parcelable {

        private int success;
        private String sheqian_total;
        private List<Sheqian> order_list;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setSheqian_total(String sheqian_total) {
            this.sheqian_total = sheqian_total;
        }

        public void setOrder_list(List<Sheqian> order_list) {
            this.order_list = order_list;
        }

        public int getSuccess() {
            return success;
        }

        public String getSheqian_total() {
            return sheqian_total;
        }

        public List<Sheqian> getOrder_list() {
            return order_list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (int, string, list) must match the Parcel constructor's read order.
            dest.writeInt(this.success);
            dest.writeString(this.sheqian_total);
            dest.writeList(this.order_list);
        }

        public SheqianList() {
        }

        protected SheqianList(Parcel in) {
            this.success = in.readInt();
            this.sheqian_total = in.readString();
            this.order_list = new ArrayList<Sheqian>();
            // Reads with the Sheqian class loader so the entries can be recreated.
            in.readList(this.order_list, Sheqian.class.getClassLoader());
        }

        public static final Parcelable.Creator<SheqianList> CREATOR = new Parcelable.Creator<SheqianList>() {
            @Override
            public SheqianList createFromParcel(Parcel source) {
                return new SheqianList(source);
            }

            @Override
            public SheqianList[] newArray(int size) {
                return new SheqianList[size];
            }
        };
    }

    /**
     * The reply to a settle submit. A status of 0 means the server refused and info holds the
     * message to show.
     */
    class ShouResp {
        int status;
        String info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
