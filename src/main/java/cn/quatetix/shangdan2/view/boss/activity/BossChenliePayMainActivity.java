/*
 * Shows staff as rows in two swipeable list pages under a tab strip, with each row giving a name
 * and an order count. initView builds both lists and the pager, then calls getStaffChenlies, whose
 * network callback puts the parsed JSON rows into the first list's adapter only and hides the
 * progress bar. Tapping a row on the first page opens BossChenliePayActiveActivity with that staff
 * member's id and name. StaffAdapter draws StaffChenlie rows, and ListPageAdapter hosts the two
 * ready-made list views as pager pages.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossChenliePayMainActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * actAdapter backs the first page and is the one that gets the loaded rows; stopAdapter backs
     * the second page.
     */
    private StaffAdapter actAdapter, stopAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Made visible before the request starts; onFinish in getStaffChenlies hides it again.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("付费陈列维护");
        // Both adapters start empty so the lists can be attached before the request returns;
        // changeData later swaps in the loaded rows.
        actAdapter = new StaffAdapter(context, new ArrayList());
        stopAdapter = new StaffAdapter(context, new ArrayList());

        ListView actListview = new ListView(context);
        actListview.setDivider(new ColorDrawable(0xffaaaaaa));
        actListview.setDividerHeight(1);
        actListview.setAdapter(actAdapter);
        actListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position can index the adapter directly because this list has no header views.
                StaffChenlie chenlie = (StaffChenlie) actAdapter.getItem(position);
                Intent intent = new Intent(context, BossChenliePayActiveActivity.class);
                intent.putExtra("staffId", chenlie.getStaffId());
                intent.putExtra("staffName", chenlie.getStaffName());
                startActivity(intent);
            }
        });
        ListView stopListview = new ListView(context);
        stopListview.setDivider(new ColorDrawable(0xffaaaaaa));
        stopListview.setDividerHeight(1);
        stopListview.setAdapter(stopAdapter);

        // Order sets the tabs: index 0 is the first page and index 1 the second, matching the
        // titles in getPageTitle.
        List<View> views = new ArrayList();
        views.add(actListview);
        views.add(stopListview);
        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);

        // Must follow viewPager.setAdapter, because the strip reads its tab count and titles from
        // the pager's adapter.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        tabs.setDividerColor(0);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);

        // Called last, once every view and adapter the callback touches exists.
        getStaffChenlies();
    }

    private void getStaffChenlies() {
        NetApi.getBossChenlieStaff(context, "", 0, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parses the body as a JSON array of StaffChenlie; a null or empty result leaves
                // the list as it was and shows a toast instead.
                ArrayList<StaffChenlie> temps = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<StaffChenlie>>() {
                });
                if (temps != null && temps.size() > 0) {
                    actAdapter.changeData(temps);
                } else {
                    showToast("暂无提交付费陈列");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("加载失败，请稍后重试");
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    static class StaffAdapter extends BaseListAdapter<StaffAdapter.ViewHolder> {

        public StaffAdapter(Context context, List datas) {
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
            // Casts the data item to StaffChenlie; a count of 3 is shown as the number, a space
            // and the unit text.
            holder.name.setText(((StaffChenlie) datas.get(position)).getStaffName());
            holder.countView.setText(((StaffChenlie) datas.get(position)).getCount() + " 单");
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

    static class ListPageAdapter extends PagerAdapter {

        List<View> viewLists;

        public ListPageAdapter(List<View> lists) {
            viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        /**
         * Works because instantiateItem returns the page view itself as the key, so a plain
         * identity check matches a page to its key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removes the same view instantiateItem added; viewLists keeps it, so the page can be
            // added back when it returns on screen.
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inserts the stored view rather than building one, so each page keeps its list and
            // adapter for the whole life of the pager.
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the first title and any other position gets the second, so only two
            // pages get distinct titles.
            return position == 0 ? "进行中" : "已结束";
        }
    }

    /**
     * One JSON row per staff member; SerializedName maps the keys staff_id, staff_name and num
     * onto these fields, and num is shown as the row's count.
     */
    static class StaffChenlie {
        @SerializedName("staff_id")
        private String staffId;
        @SerializedName("staff_name")
        private String staffName;
        @SerializedName("num")
        private int count;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
