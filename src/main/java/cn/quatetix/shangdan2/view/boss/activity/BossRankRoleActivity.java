/*
 * Shows a per-staff sales ranking month by month. The activity builds thirteen pages, one per
 * calendar month, from twelve months back up to the current month. Each page is a RankFragment
 * carrying a title and the month's first and last day. Each fragment fetches its own ranking when
 * its view is set up, choosing one of two endpoints and row models by the shared SDApp.isShow
 * flag. It feeds the parsed list to a RankAdapter that draws striped rows. After creation, the
 * last page (the current month) is selected.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人销售排名
 */
public class BossRankRoleActivity extends BaseActivity{
    @InjectView(R.id.tabs) PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Header for the maoli column; it is shown only while SDApp.isShow is set, matching the mMaoli
     * cell in every row.
     */
    @InjectView(R.id.tv_title_maoli) TextView tv_title_maoli;
    @InjectView(R.id.tv_sale_name)TextView tv_sale_name;
    @InjectView(R.id.tv_sale_rank)TextView tv_sale_rank;

    /**
     * Both are built once in initViewPager; the list index equals the pager position, with the
     * oldest month at 0 and the current month at 12.
     */
    RankPagerAdapter pagerAdapter;
    ArrayList<RankFragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_rank_role;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("个人销售排名");
        initViewPager();
    if(SDApp.isShow){
        tv_title_maoli.setVisibility(View.VISIBLE);
    }else{
        tv_title_maoli.setVisibility(View.GONE);
    }
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // i counts down from 12 to 0, so the list runs oldest first: i = 12 gives the month twelve
        // back, and i = 0 gives the current month at index 12, for 13 pages in all.
        for(int i=12;i>=0;i--){
            // A fresh Calendar for each page keeps each month's arithmetic independent of the
            // previous iteration.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -i);
            // The day is forced to 1 after the month shift, so the start is the first of the
            // target month whatever today's day of month is.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String startTime = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            // getActualMaximum gives that month's real length (28 to 31), so endTime is its last
            // day; the calendar stays in the same month, so the title below reads the right year
            // and month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String endTime = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            // Calendar.MONTH is zero-based, hence the +1: month index 3 shows as 4月.
            RankFragment fragment = RankFragment.newInstance(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月",startTime,endTime);
            fragments.add(fragment);
        }
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Adds a gap of 10 pixels between adjacent pages while swiping.
        mViewPager.setPageMargin(10);
        // The tab strip reads its titles and count from the pager's adapter, so setAdapter has to
        // come first.
        mTabs.setViewPager(mViewPager);
        //tab字体颜色
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));

        mTabs.setDividerColor(Color.TRANSPARENT);
        // tab下划线
        mTabs.setUnderlineColor(0xffdd7d7c);
        mTabs.setUnderlineHeight(1);
        // tab指示下划线
        mTabs.setIndicatorColor(0xffdd7d7c);
        mTabs.setIndicatorHeight(3);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after initView has set the adapter and jumps without animation to index 12, the
        // current month, which initViewPager built last.
        mViewPager.setCurrentItem(12, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow closes this screen, and the event is still passed on to the
        // superclass afterwards.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One month's ranking page. Its title, startTime and endTime arguments come from newInstance,
     * and it loads its data in initView each time its view is created.
     */
    public static class RankFragment extends BaseFragment{
        int month;
        @InjectView(R.id.list)
        ListView mList;
        ArrayList<RListEntity> ranks;
        RankAdapter adapter;
        protected ProgressBar mProgressBar;
        /**
         * The values go into the arguments Bundle rather than fields, so they come back when the
         * framework recreates the fragment.
         */
        public static RankFragment newInstance(String title,String startTime,String endTime){
            RankFragment fragment = new RankFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("startTime", startTime);
            args.putString("endTime", endTime);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_rank_role;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            // The progress bar is created first so it shows while the request runs; onFinish in
            // either callback hides it.
            createProgressBar();
            month = getArguments().getInt("month");
            // The adapter starts on an empty list so the ListView can draw at once; results are
            // swapped in later through changeData.
            ranks = new ArrayList<>();
            adapter = new RankAdapter(getActivity(), ranks);
            mList.setAdapter(adapter);
            // Drops the last three characters of the yyyy-MM-dd start date, leaving year and month
            // only, which is what the isShow branch sends.
            String time = getArguments().getString("startTime").substring(0, getArguments().getString("startTime")
                    .length() - 3);
            if(SDApp.isShow){
                NetApi.getBossRankRolenew(getActivity(),time,new RequestCallBack<String>(){
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Success means code 200; any other code shows the server's msg instead.
                        RanknewBean baseResp = JsonUtil.fromJson(responseInfo.result, RanknewBean.class);
                        if(baseResp.getCode()==200){
                            if(baseResp.getData().getList()!=null&&baseResp.getData().getList().size()>0){
                                ranks.clear();
                            }
                            // ranks is repointed at the response's own list, and that list is
                            // handed to the adapter.
                            ranks = (ArrayList<RListEntity>) baseResp.getData().getList();
                            adapter.changeData(ranks);
                        }else{
                            showToast(baseResp.getMsg());
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Hides the bar that createProgressBar attached for this request.
                        mProgressBar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(HttpException error) {
                        // A failed request only shows the error text; the list keeps what it had,
                        // which is empty on the first load.
                        showToast(error.errorMsg);
                    }
                });
            }else{
                // The other endpoint takes the company id and the full first and last day of the
                // month.
                NetApi.getBossRankRole(getActivity(), SDApp.getCompanyId(), getArguments().getString("startTime"), getArguments()
                        .getString("endTime"), new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }
                    @Override
                    public void onFinish() {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        // The body is parsed twice: first as BaseResp to test the error field,
                        // where -1 counts as success, then as RankResp to read the data array into
                        // Rank rows.
                        if(baseResp.getError()==-1){
                            RankResp rankResp = JsonUtil.fromJson(responseInfo.result, RankResp.class);
                            adapter.changeData(rankResp.getRanks());
                        }
                    }
                });
            }

        }
        /**
         * 第一次加载进度加载条
         */
        private void createProgressBar() {
            // The bar is attached to the activity's content root, not to the fragment's view, so
            // it is centred over the whole screen; each initView call adds one more bar there.
            FrameLayout rootFrameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(getActivity());
            mProgressBar.setLayoutParams(layoutParams);
            mProgressBar.setVisibility(View.VISIBLE);
            rootFrameLayout.addView(mProgressBar);
        }

        /**
         * The item type follows SDApp.isShow: RListEntity rows when it is set, Rank rows
         * otherwise. datas is untyped, so the casts in onBindViewHolder depend on the flag not
         * changing between loading and binding.
         */
        static class RankAdapter extends BaseListAdapter<RankAdapter.ViewHolder> {
            /**
             * Row background colours; only indexes 0 and 1 are read.
             */
            int[] color = SDApp.color;
            public RankAdapter(Context context, List datas) {
                super(context, datas);
            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.boss_item_rank_role;
            }

            @Override
            public ViewHolder onCreatViewHolder(View convertview) {
                return new ViewHolder(convertview);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                // position % 2 alternates the stripes: rows 0, 2, 4 take color[0] and rows 1, 3, 5
                // take color[1].
                holder.mChild.setBackgroundColor(color[position % 2]);
                if(SDApp.isShow){
                    RListEntity rank = (RListEntity) datas.get(position);
                    // Position plus one gives the 1-based place, so position 0 shows 1; in this
                    // branch rows are numbered by list order, not by a server field.
                    holder.mName.setText((position+1)+"");
                    holder.mRank.setText(rank.getStaff_name());
                    holder.mValue.setText(rank.getTotal());
                    // The rate string is scaled to a percent: 0.125 becomes 12.5, SDApp.df formats
                    // it and % is appended. A value parseDouble cannot read throws
                    // NumberFormatException.
                    holder.mMaoli.setText(SDApp.df.format(Double.parseDouble(rank.getMaoli_contribution_rate())*100)+"%");
                    holder.mMaoli.setVisibility(View.VISIBLE);
                }else{
                // Here the place comes from the server's order field instead of the position, and
                // the maoli cell is hidden to match the hidden header.
                Rank rank = (Rank) datas.get(position);
                holder.mRank.setText(rank.getName() + "");
                    holder.mName.setText(rank.getRank());
                holder.mValue.setText(rank.getMoney());
                    holder.mMaoli.setVisibility(View.GONE);
                }
            }

            static class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.child) LinearLayout mChild;
                @InjectView(R.id.rank)
                TextView mRank;
                @InjectView(R.id.name)
                TextView mName;
                @InjectView(R.id.value)
                TextView mValue;
                @InjectView(R.id.maoli)
                TextView mMaoli;
                public ViewHolder(View view) {
                    super(view);
                }
            }
        }
    }

    /**
     * Gson reads the response's data array straight into Rank rows, while the error field comes
     * from BaseResp.
     */
    static class RankResp extends BaseResp {
        @SerializedName("data")
        ArrayList<Rank> ranks;

        public ArrayList<Rank> getRanks() {
            return ranks;
        }

        public void setRanks(ArrayList<Rank> ranks) {
            this.ranks = ranks;
        }
    }

    /**
     * Row model for the companyId endpoint: JSON keys order, staff_name and total map to rank,
     * name and money, all kept as strings and shown as they are.
     */
    static class Rank {
        @SerializedName("order")
        String rank;
        @SerializedName("staff_name")
        String name;
        @SerializedName("total")
        String money;
        public String getRank() {
            return rank;
        }
        public void setRank(String rank) {
            this.rank = rank;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Envelope of the isShow endpoint: code 200 means success, msg is shown otherwise, and data
     * holds the staff list.
     */
    class RanknewBean{
        private boolean status;
        private int code;
        private RDataEntity data;
        private String msg;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(RDataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public RDataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }
    /**
     * Data block of the isShow response; of its fields, only list is read in this file.
     */
    public class RDataEntity {
        private String overall_total;
        private String overall_rate;
        private List<RListEntity> list;

        public void setOverall_total(String overall_total) {
            this.overall_total = overall_total;
        }

        public void setOverall_rate(String overall_rate) {
            this.overall_rate = overall_rate;
        }

        public void setList(List<RListEntity> list) {
            this.list = list;
        }


        public String getOverall_total() {
            return overall_total;
        }

        public String getOverall_rate() {
            return overall_rate;
        }

        public List<RListEntity> getList() {
            return list;
        }

    }
    /**
     * One staff row of the isShow endpoint; onBindViewHolder reads staff_name, total and
     * maoli_contribution_rate, all as strings.
     */
    public class RListEntity {
        private String staff_id;
        private String staff_name;
        private String total;
        private String maoli;
        private String maoli_rate;
        private String sales_rate;
        private String maoli_contribution_rate;

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public void setMaoli_rate(String maoli_rate) {
            this.maoli_rate = maoli_rate;
        }

        public void setSales_rate(String sales_rate) {
            this.sales_rate = sales_rate;
        }

        public void setMaoli_contribution_rate(String maoli_contribution_rate) {
            this.maoli_contribution_rate = maoli_contribution_rate;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getTotal() {
            return total;
        }

        public String getMaoli() {
            return maoli;
        }

        public String getMaoli_rate() {
            return maoli_rate;
        }

        public String getSales_rate() {
            return sales_rate;
        }

        public String getMaoli_contribution_rate() {
            return maoli_contribution_rate;
        }
    }

    /**
     * Hands the month fragments to the base pager adapter in pager order, with index 0 the oldest
     * month.
     */
    class RankPagerAdapter extends BaseFragmentPagerAdapter{
        public RankPagerAdapter(FragmentManager supportFragmentManager, List<RankFragment> fragments) {
            super(supportFragmentManager, fragments);
        }
    }
}
