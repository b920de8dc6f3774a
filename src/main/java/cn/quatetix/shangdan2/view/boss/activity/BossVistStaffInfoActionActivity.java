package cn.quatetix.shangdan2.view.boss.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 行动管理 (老板首页 "行动管理"): 某一天每个业务员的拜访情况 (BossOa/getvisit, 不限业务员,
 * code 200 为成功): 拜访门店数、成交单数、第一家和最后一家的时间。点日期换一天;
 * 点某人打开 BossStaffInfoActionActivity, 带 "staffid"、"staffname", 看他这天逐店的行动。
 */
public class BossVistStaffInfoActionActivity extends BaseActivity {

    @InjectView(R.id.timeView)
    TextView mTimeView;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.emptyView)
    TextView mEmptyView;

    Calendar calendar;
    ArrayList<StaffVisit> visits;
    VisitAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_visit_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("行动管理");
        calendar = Calendar.getInstance();
        visits = new ArrayList<>();
        adapter = new VisitAdapter(context, visits);
        mList.setAdapter(adapter);
        mList.setEmptyView(mEmptyView);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StaffVisit v = visits.get(position);
                Intent intent = new Intent(context, BossStaffInfoActionActivity.class);
                intent.putExtra("staffid", v.staff_id);
                intent.putExtra("staffname", v.staff_name);
                startActivity(intent);
            }
        });
        showTime();
        getData();
    }

    String day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private void showTime() {
        mTimeView.setText(day());
    }

    private void getData() {
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getBossVisit(context, SDApp.getCompanyId(), "", day() + " 00:00:00", day() + " 23:59:59", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                VisitResp resp = JsonUtil.fromJson(responseInfo.result, VisitResp.class);
                if (resp != null && resp.code == 200) {
                    adapter.changeData(resp.data);
                } else if (resp != null && !TextUtils.isEmpty(resp.msg)) {
                    showToast(resp.msg);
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

    @OnClick(R.id.timeView)
    public void selectTime() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                showTime();
                getData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** BossOa/getvisit 的回答 */
    static class VisitResp {
        int code;
        String msg;
        ArrayList<StaffVisit> data;
    }

    static class StaffVisit {
        String staff_id;
        String staff_name;
        int visit_num;
        int order_num;
        String first_time;
        String last_time;
    }

    static class VisitAdapter extends BaseListAdapter<VisitAdapter.ViewHolder> {

        public VisitAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_text3;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            StaffVisit v = (StaffVisit) datas.get(position);
            holder.mTitle.setText(v.staff_name);
            holder.mTime.setText(v.visit_num > 0 ? v.first_time + " - " + v.last_time : "");
            holder.mContent.setText("拜访 " + v.visit_num + " 家, 成交 " + v.order_num + " 单");
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.itemTitle)
            TextView mTitle;
            @InjectView(R.id.itemTime)
            TextView mTime;
            @InjectView(R.id.itemContent)
            TextView mContent;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
