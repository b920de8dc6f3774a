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
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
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
 * 拜访行动 (人员情况里的 "拜访行动"): 某一天全公司的拜访记录, 按进店时间排
 * (BossActionManage/visitList, code 200 为成功): 业务员、门店、进店和离店时间。
 * 点日期换一天; 点一条打开那家门店的详情。
 */
public class BossOnlineVisitActionActivity extends BaseActivity {

    @InjectView(R.id.timeView)
    TextView mTimeView;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.emptyView)
    TextView mEmptyView;

    Calendar calendar;
    ArrayList<Visit> visits;
    VisitAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_visit_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("拜访行动");
        calendar = Calendar.getInstance();
        visits = new ArrayList<>();
        adapter = new VisitAdapter(context, visits);
        mList.setAdapter(adapter);
        mList.setEmptyView(mEmptyView);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Shop shop = DBHelper.getShopById(visits.get(position).shop_id);
                if (shop == null) {
                    showToast("本地没有该门店, 请先更新门店列表");
                    return;
                }
                startActivity(new Intent(context, BossShopDetailActivity.class).putExtra("shop", shop));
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
        NetApi.getBossVisitList(context, SDApp.getUserId_2(), day(), new RequestCallBack<String>() {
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

    /** BossActionManage/visitList 的回答 */
    static class VisitResp {
        int code;
        String msg;
        ArrayList<Visit> data;
    }

    static class Visit {
        String staff_id;
        String staff_name;
        String shop_id;
        String shop_name;
        String in_time;
        String out_time;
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
            Visit v = (Visit) datas.get(position);
            holder.mTitle.setText(v.shop_name);
            holder.mTime.setText(TextUtils.isEmpty(v.out_time) ? v.in_time : v.in_time + " - " + v.out_time);
            holder.mContent.setText(v.staff_name);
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
