/*
 * Lists the current user's pending reminders. Each time the screen resumes, it queries the local
 * database for ShopLog rows whose alarm is later than the start of today, sorted by alarm time,
 * and hands them to AlarmAdatper. Tapping a row opens ShopLogAddActivity with that log and its
 * shop. While binding each row, the adapter looks up the shop's name and marks rows whose alarm
 * falls today.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.core.AsyncTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.sale.activity.ShopLogAddActivity;

import com.zpframe.orm.db.assit.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 待办事项
 */

public class AlarmLogListActivity extends BaseActivity {

    @InjectView(R.id.listView)
    ListView mListView;
    /**
     * The backing list given to the adapter at construction; the click handler reads positions
     * from this list.
     */
    private ArrayList<ShopLog> mListDatas;
    /**
     * Start of today, set once in initView and used as the lower bound of the alarm query.
     */
    private Calendar todayCalendar;
    private AlarmAdatper mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alarm_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar();

        // Hour, minute and second are zeroed so the bound sits at midnight of the day the screen
        // was created; it keeps that value for as long as this instance lives.
        todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);

        mListDatas = new ArrayList<>();
        mAdapter = new AlarmAdatper(context, mListDatas);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the log in ShopLogAddActivity with type 2. The ShopLog is cast to
                // Parcelable for the extra, and the shop is fetched from DBHelper by the log's
                // shopId.
                Intent intent = new Intent(context, ShopLogAddActivity.class);
                intent.putExtra("type", ShopLogAddActivity.LOG_EDIT);
                intent.putExtra("log", (Parcelable) mListDatas.get(position));
                intent.putExtra("shop", DBHelper.getShopById(mListDatas.get(position).getShopId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in initView reloads the list every time the user comes back,
        // for example after editing a log.
        refreshListData();
    }

    /**
     * 获取列表数据
     */
    private void refreshListData() {
        AsyncTask<Void, Void, ArrayList<ShopLog>> listTask = new AsyncTask<Void, Void, ArrayList<ShopLog>>() {

            @Override
            protected ArrayList<ShopLog> doInBackground(Void... params) {
                // Both arguments are bound as strings: the user id from SDApp.getUserId_2() and
                // today's midnight in milliseconds. Only alarms strictly later than that bound are
                // returned, earliest first.
                return DBHelper.getShopLogByQuery(new QueryBuilder(ShopLog.class).where("userId = ? and alarm > ?", new String[]{SDApp.getUserId_2(), String.valueOf(todayCalendar.getTimeInMillis())}).appendOrderAscBy("alarm"));
            }

            @Override
            protected void onPostExecute(ArrayList<ShopLog> o) {
                // A null or empty result shows a toast and clears the adapter, so rows from an
                // earlier load do not stay on screen.
                if (o == null || o.size() == 0) {
                    Toast.makeText(context, "暂无待办事项", Toast.LENGTH_SHORT).show();
                    mAdapter.clear();
                } else {
                    mAdapter.changeData(o);
                }
            }
        };
        listTask.execute();
    }


    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("待办事项");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter for the reminder rows: each row uses item_alarm_list, and its views are held in
     * ViewHolder.
     */
    class AlarmAdatper extends BaseListAdapter<AlarmAdatper.ViewHolder> {


        public AlarmAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_alarm_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {

            ShopLog shopLog = (ShopLog) datas.get(position);
            // The shop is looked up in the database on every bind; when none is found, the name
            // view is cleared.
            Shop shop = DBHelper.getShopById(shopLog.getShopId());
            if (shop != null)
                holder.mShopNameView.setText(shop.getName());
            else
                holder.mShopNameView.setText("");
            holder.mTimeView.setText("提醒时间 : " + TimeUtils.getTime(shopLog.getAlarm(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            holder.mContentView.setText(shopLog.getContent());
            // Today is decided by comparing formatted date strings: an alarm at 23:59 today shows
            // the icon, and one at 00:01 tomorrow hides it.
            if (TimeUtils.getTime(shopLog.getAlarm(), new SimpleDateFormat("yyyy-MM-dd")).equals(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"))) {
                holder.mTodayImg.setVisibility(View.VISIBLE);
            } else {
                holder.mTodayImg.setVisibility(View.GONE);
            }
        }

        /**
         * Holds the four row views, injected by their ids.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {


            @InjectView(R.id.shopNameView)
            TextView mShopNameView;
            @InjectView(R.id.timeView)
            TextView mTimeView;
            @InjectView(R.id.contentView)
            TextView mContentView;
            @InjectView(R.id.todayImg)
            ImageView mTodayImg;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
