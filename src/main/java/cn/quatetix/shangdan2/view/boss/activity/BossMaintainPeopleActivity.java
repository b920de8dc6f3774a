/*
 * Shows how many maintenance records of each kind one staff member has for a given date, and lets
 * the supervisor open the records of one kind. initView reads staffId and time from the intent,
 * starts getStaffShop and attaches the row click handlers. On success, the request callback fills
 * seven count TextViews from a ShowBean. Each row's handler reads its count text when tapped and,
 * unless it is "0", opens BossShopLogActivity with the same staffId and time plus a type code from
 * 1 to 7. The Maintain type and StaffShopAdapter mirror those in BossMaintainShopActivity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 主管查看业务的维护数量
 */
public class BossMaintainPeopleActivity extends BaseActivity {
    /**
     * Staff whose counts are shown; read in initView and forwarded unchanged to the count request
     * and to every drill-down intent.
     */
    String staffId;
    @InjectView(R.id.ll_log)
    LinearLayout ll_log;
    @InjectView(R.id.ll_pal)
    LinearLayout ll_pal;
    @InjectView(R.id.ll_order)
    LinearLayout ll_order;
    @InjectView(R.id.ll_rep)
    LinearLayout ll_rep;
    @InjectView(R.id.ll_return)
    LinearLayout ll_return;
    @InjectView(R.id.ll_display)
    LinearLayout ll_display;
    @InjectView(R.id.ll_yucun)
    LinearLayout ll_yucun;

    @InjectView(R.id.tv_num_log)
    TextView tv_num_log;
    @InjectView(R.id.tv_num_pal)
    TextView tv_num_pal;
    @InjectView(R.id.tv_num_order)
    TextView tv_num_order;
    @InjectView(R.id.tv_num_rep)
    TextView tv_num_rep;
    @InjectView(R.id.tv_num_return)
    TextView tv_num_return;
    @InjectView(R.id.tv_num_display)
    TextView tv_num_display;
    @InjectView(R.id.tv_num_yucun)
    TextView tv_num_yucun;

    ArrayList<Maintain> shops;
    StaffShopAdapter adapter;
    /**
     * Date string from the caller, passed as-is to the count request and to BossShopLogActivity,
     * so both screens query the same day.
     */
    private String time;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_maintain_people;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The spinner stays visible until the request's onFinish hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("维护数量");
        shops = new ArrayList<Maintain>();
        adapter = new StaffShopAdapter(context, shops);
        // Requires the launching intent to carry extras with a String under "staffId";
        // BossMaintainShopActivity supplies it from the tapped row, and a non-String value fails
        // at this cast.
        staffId =(String) getIntent().getExtras().get("staffId");
        // The display row is hidden, so its count is still filled in but cannot be tapped.
        ll_display.setVisibility(View.GONE);
        time = getIntent().getStringExtra("time");
        // The order relative to addlinstener does not matter, because the handlers read the count
        // text only at tap time, not when they are attached.
        getStaffShop();
        addlinstener();

    }

    /**
     * Type codes follow ShowBean's field order: 1 log, 2 photo, 3 order, 4 change, 5 retrun, 6
     * display, 7 advancepay. This matches which TextView onSuccess fills from each field, so
     * changing a code here changes which records BossShopLogActivity is asked for.
     */
    private void addlinstener() {
            setLin(ll_log, tv_num_log, 1);
            setLin(ll_pal, tv_num_pal, 2);
            setLin(ll_order, tv_num_order, 3);
            setLin(ll_rep, tv_num_rep, 4);
            setLin(ll_return, tv_num_return, 5);
            setLin(ll_display, tv_num_display, 6);
            setLin(ll_yucun, tv_num_yucun, 7);

    }

    /**
     * v is the tappable container, tv the count it guards and type the code sent on; tv and type
     * are final so the anonymous listener can capture them.
     */
    private void setLin(View v, final TextView tv, final int type) {
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Compares the text currently shown, so a row whose count came back as "0" gives a
                // toast instead of opening an empty log.
                if (!tv.getText().equals("0")) {
                    Intent intent = new Intent(context, BossShopLogActivity.class);
                    intent.putExtra("staffId", staffId);
                    intent.putExtra("type", type);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }else {
                      showToast("暂无数据");
                }

            }
        });
    }

    static class ShowBean {
        private String log;
        private String photo;
        private String order;
        private String change;
        private String retrun;
        private String display;
        private String advancepay;

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getRetrun() {
            return retrun;
        }

        public void setRetrun(String retrun) {
            this.retrun = retrun;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getAdvancepay() {
            return advancepay;
        }

        public void setAdvancepay(String advancepay) {
            this.advancepay = advancepay;
        }
    }


    private void getStaffShop() {
        NetApi.getBossMaintainPeople(context, staffId, time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // When parsing yields null, the counts keep their layout text and a toast is
                // shown; a key missing from the body leaves its field null, which setText shows as
                // an empty count.
                ShowBean showBean = JsonUtil.fromJson(responseInfo.result, ShowBean.class);
                if (showBean != null) {
                    // Counts are shown as the server's strings with no formatting, so the "0"
                    // check in setLin depends on the server sending exactly "0" for none.
                    tv_num_log.setText(showBean.getLog());
                    tv_num_pal.setText(showBean.getPhoto());
                    tv_num_order.setText(showBean.getOrder());
                    tv_num_rep.setText(showBean.getChange());
                    tv_num_return.setText(showBean.getRetrun());
                    tv_num_display.setText(showBean.getDisplay());
                    tv_num_yucun.setText(showBean.getAdvancepay());
                }else {
                    showToast("暂无数据");
                }

            }

            @Override
            public void onFinish() {
                // Hides the spinner from initView; a failure reaches the user only through the
                // toast in onFailure.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                     showToast(error.errorMsg);
            }
        });
    }


    /**
     * Renders each Maintain as the staff name plus its count followed by " 家", so a count of "12"
     * reads "12 家".
     */
    static class StaffShopAdapter extends BaseListAdapter<StaffShopAdapter.ViewHolder> {

        public StaffShopAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_pay_staff;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The constructor takes a raw List, so each element is cast to Maintain; any other
            // element type throws ClassCastException here.
            holder.name.setText(((Maintain) datas.get(position)).getStaffName());
            holder.countView.setText(((Maintain) datas.get(position)).getCount() + " 家");
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.countView)
            TextView countView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }


    /**
     * One staff row as the server names it: staff_id, staff_name, and the count under "zhi", all
     * kept as strings.
     */
    static class Maintain {
        @SerializedName(value = "staff_id")
        String staffId;
        @SerializedName(value = "staff_name")
        String staffName;
        @SerializedName(value = "zhi")
        String count;

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes this screen; the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
