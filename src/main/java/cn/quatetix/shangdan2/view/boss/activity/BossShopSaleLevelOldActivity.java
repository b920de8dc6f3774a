/*
 * Shows a per-shop sales ranking as thirteen swipeable monthly pages, from the month a year back
 * to the current one. initViewPager computes each month's first and last day and creates a
 * ValueFragment per month. It hands them to a ValuePagerAdapter tied to a tab strip, and
 * onPostCreate then opens the last page. Each ValueFragment requests its month from NetApi when
 * its view is set up, parses the reply into ShopLevelEntity rows and lists them through
 * PersonAdapter. The static isInner flag, set from the user's role, is read by every row.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.astuetz.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossShopSaleLevelOldActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shopleve;
    }

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;

    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.inmoney)
    TextView mInMoney;
    @InjectView(R.id.maoli)
    TextView mMaoli;
    @InjectView(R.id.gongxianlv)
    TextView mGongxianlv;
    boolean isMoney;
    boolean isInMoney;
    boolean isMaoli;
    boolean isGongixanlv;
    /**
     * Being static, it is readable from the static ValueFragment and its rows, which hold no
     * reference to this activity; it keeps whatever the latest initView assigned.
     */
    static boolean isInner = false;
    int tp;
    /**
     * Assigned by ValueFragment.newInstance on every call, so after initViewPager it holds the
     * current month's page; onDestroy sets it back to null.
     */
    static BossShopSaleLevelOldActivity.ValueFragment fragment;
    /**
     * Parallel lists: entry k holds the yyyy-MM-dd first and last day of the month shown on page
     * k.
     */
    ArrayList<String> startTimeList;
    ArrayList<String> endTimeList;
    ArrayList<ValueFragment> fragments;
    ValuePagerAdapter pagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("店铺销售排名");
        // The INTERNAL role hides the investment and gross-profit columns here and in every list
        // row, through the static isInner that the rows read.
        isInner = (SDApp.getUser_2().getRole() == IConst.USER_ROLE.INTERNAL);
        // Created before initViewPager, which appends one start and one end per page to them.
        startTimeList = new ArrayList<>();
        endTimeList = new ArrayList<>();
        tp = 1;
        isMaoli = false;//毛利
        isGongixanlv = false;//贡献率
        isInMoney = false;//投入
        isMoney = true;//销售额
        mGongxianlv.setText("贡献率");
        mInMoney.setText("投入");
        mMaoli.setText("毛利");
        mMoney.setText("销售额");
        if (isInner) {
            mMaoli.setVisibility(View.GONE);
            mInMoney.setVisibility(View.GONE);
        }
        initViewPager();

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Index 12 is the last of the thirteen pages, the current month, so the pager opens there;
        // false jumps without the slide animation.
        mViewPager.setCurrentItem(12, false);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        /*
        * 前12个月
        * */
        for (int i = 12; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -i);
            // Pinning the day to 1 after moving the month makes the start independent of today's
            // day of month.
            calendar.set(Calendar.DATE, 1);
            String start_time = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            // getActualMaximum gives that month's real length, so a 30-day month ends on day 30
            // and February follows the leap year.
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String end_time = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            startTimeList.add(start_time);
            endTimeList.add(end_time);
            // Calendar.MONTH is zero-based, hence the +1: MONTH 0 gives the title 1月. Changing the
            // day kept the calendar in the same month, so the title matches the range.
            ValueFragment fragment = ValueFragment.newInstance(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月",
                    start_time, end_time);
            fragments.add(fragment);
        }

        pagerAdapter = new ValuePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(10);
        // The strip builds its tabs from the pager's adapter, so setAdapter has to come first.
        mTabs.setViewPager(mViewPager);
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(Color.TRANSPARENT);
        mTabs.setUnderlineColor(0xffdd7d7c);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xffdd7d7c);
        mTabs.setIndicatorHeight(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // State 0 is SCROLL_STATE_IDLE; dragging (1) and settling (2) both take the else
            // branch, and the flag goes to whichever page getCurrentItem reports at that moment.
            @Override
            public void onPageScrollStateChanged(int state) {
                // 仅在滑动停止时允许点击
                if (state == 0) {
                    fragments.get(mViewPager.getCurrentItem()).setScoreClick(true);
                } else
                    fragments.get(mViewPager.getCurrentItem()).setScoreClick(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen; the item still passes to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Clears the static page reference so it no longer points at a fragment of this finished
        // activity.
        fragment = null;
        super.onDestroy();
    }

    /**
     * Mirrors the reply JSON: code 200 marks success, msg is shown when no rows come back, and
     * data holds the shops in the order they are listed.
     */
    class BeanEntity {

        private boolean status;
        private int code;
        private String msg;

        private ArrayList<ShopLevelEntity> data;

        public ArrayList<ShopLevelEntity> getData() {
            return data;
        }

        public void setData(ArrayList<ShopLevelEntity> onlineEntities) {
            data = onlineEntities;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

    /**
     * One ranked shop as the server sends it; every figure stays a String and is shown as-is.
     * getGid and setGid read and write cust_id, which the row click uses to find the shop locally.
     */
    class ShopLevelEntity {
        private String cust_id;
        private String cust_name;
        private String total;
        private String touru;
        private String maoli;
        private String maoli_contribution_rate;
        private String maoli_rate;
        private String sales_rate;

        public String getGid() {
            return cust_id;
        }

        public void setGid(String gid) {
            this.cust_id = gid;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getMaoli() {
            return maoli;
        }

        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTouru() {
            return touru;
        }

        public void setTouru(String touru) {
            this.touru = touru;
        }

        public String getMaoli_rate() {
            return maoli_rate;
        }

        public void setMaoli_rate(String maoli_rate) {
            this.maoli_rate = maoli_rate;
        }

        public String getSales_rate() {
            return sales_rate;
        }

        public void setSales_rate(String sales_rate) {
            this.sales_rate = sales_rate;
        }

        public String getMaoli_contribution_rate() {
            return maoli_contribution_rate;
        }

        public void setMaoli_contribution_rate(String maoli_contribution_rate) {
            this.maoli_contribution_rate = maoli_contribution_rate;
        }
    }

    /**
     * One month's ranking page. Its range arrives through the arguments Bundle from newInstance
     * and is kept in stime and etime for ChangeDate.
     */
    public static class ValueFragment extends BaseFragment {
        @InjectView(R.id.child)
        LinearLayout mLine;
        @InjectView(R.id.boss_fragment_online_list)
        ListViewForScrollView mList;
        PersonAdapter mPersonAdapter;
        ValueFragment fg;
        protected ProgressBar mProgressBar;
        /**
         * 0 until this page's first request finishes, then 1 whether it succeeded or failed;
         * getStatu reports it.
         */
        int statu;
        String stime;
        String etime;
        ArrayList<ShopLevelEntity> shopLevelEntitys;

        /**
         * Also stores the new instance in the outer static fragment, replacing the previous one on
         * each call.
         */
        public static ValueFragment newInstance(String title, String startTime, String endTime) {
            fragment = new ValueFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("startTime", startTime);
            args.putString("endTime", endTime);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_shoplevel;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            statu = 0;
            // The bar must exist before getScoreData, which makes it visible right away.
            createProgressBar();
            shopLevelEntitys = new ArrayList<>();
            // The adapter wraps this same list, so clearing and refilling it in onSuccess changes
            // what the rows show.
            mPersonAdapter = new PersonAdapter(getActivity(), shopLevelEntitys);
            mList.setAdapter(mPersonAdapter);
            stime = getArguments().getString("startTime");
            etime = getArguments().getString("endTime");
            getScoreData(1, stime, etime);
        }

        private void createProgressBar() {
            // The bar goes into the activity's content FrameLayout, centered over the whole
            // screen, not into this fragment's layout; each page adds its own.
            final FrameLayout rootFrameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
            // If initView runs again for this fragment, its earlier bar is removed first, so only
            // one bar per fragment stays in the root.
            if (mProgressBar != null) {
                rootFrameLayout.removeView(mProgressBar);
            }
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(getActivity());
            mProgressBar.setLayoutParams(layoutParams);
            mProgressBar.setVisibility(View.GONE);
            rootFrameLayout.addView(mProgressBar);
        }

        /*
        * 按当前时间段重新获取
        * */
        public void ChangeDate(int type) {
            // Reloads with a new type over the page's own stored range.
            getScoreData(type, stime, etime);

        }

        /**
         * 改变时间
         *
         * @param s
         * @param e
         */
        public void ChangeTime(String s, String e, int type) {
            // The given range is used for this request only; stime and etime stay unchanged, so a
            // later ChangeDate returns to the page's month.
            getScoreData(type, s, e);
        }

        public int getStatu() {
            return statu;
        }


        public void setScoreClick(boolean b) {
        }

        private void getScoreData(int type, String s, String e) {
            mProgressBar.setVisibility(View.VISIBLE);
            NetApi.getBossSalesListByShops(getActivity(), type, SDApp.getCompanyId(), s, e, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    //解析数据
                    BeanEntity bean = JsonUtil.fromJson(responseInfo.result, BeanEntity.class);
                    // Any other code is passed over without a message; onFinish still hides the
                    // bar.
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            // A non-empty reply replaces all current rows: the list is cleared in
                            // place and a fresh PersonAdapter is set on it.
                            shopLevelEntitys.clear();
                            shopLevelEntitys.addAll(bean.getData());
                            mPersonAdapter = null;
                            mPersonAdapter = new PersonAdapter(getActivity(), shopLevelEntitys);
                            mList.setAdapter(mPersonAdapter);
                        } else {
                            // With code 200 but null or empty data the previous rows stay, and
                            // only the server's msg, if any, is shown.
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                showToast(bean.getMsg());
                            }
                        }
                    }

                }

                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                    statu = 1;
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        }

        class PersonAdapter extends BaseListAdapter<PersonAdapter.ViewHolder> {
            /**
             * Row background colors from SDApp.color; only indexes 0 and 1 are read.
             */
            int[] color;

            public PersonAdapter(Context context, List datas) {
                super(context, datas);
                color = SDApp.color;

            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.item_boss_fragment_shoplevel;
            }

            @Override
            public PersonAdapter.ViewHolder onCreatViewHolder(View view) {
                return new PersonAdapter.ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(PersonAdapter.ViewHolder holder, View convertview, int position) {
                ShopLevelEntity s = (ShopLevelEntity) datas.get(position);
                // (position + 1) % 2 alternates the two colors: row 0 gets color[1], row 1
                // color[0], row 2 color[1] again.
                holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
                holder.mName.setText(s.getCust_name());
                holder.mSaleMoney.setText(s.getTotal());
                holder.mInMoney.setText(s.getTouru());
                holder.mGrosspRofit.setText(s.getMaoli());
                holder.mContributionRate.setText(s.getMaoli_contribution_rate());
                // For internal users only the name, sales and contribution cells stay, matching
                // the header columns the activity hid.
                if (isInner) {
                    holder.mInMoney.setVisibility(View.GONE);
                    holder.mGrosspRofit.setVisibility(View.GONE);
                }
                // Only the name cell opens the shop detail; binding a recycled row sets a new
                // listener in place of the old one.
                holder.mName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(context, BossShopDetailActivity.class);
                        // The shop is looked up in the local database by cust_id and passed whole
                        // as the "shop" extra.
                        Shop shop = DBHelper.getShopById(s.getGid());
                        detailIntent.putExtra("shop", shop);
                        startActivity(detailIntent);
                    }
                });

            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.item_shop_name)
                TextView mName;
                @InjectView(R.id.item_shop_contributionrate)
                TextView mContributionRate;
                @InjectView(R.id.item_shop_grossprofit)
                TextView mGrosspRofit;
                @InjectView(R.id.item_shop_inmoney)
                TextView mInMoney;
                @InjectView(R.id.item_shop_salemoney)
                TextView mSaleMoney;
                @InjectView(R.id.child)
                LinearLayout mChild;

                public ViewHolder(View itemView) {
                    super(itemView);
                }
            }
        }


        static class ScoreResp {
            private float qiankuan;
            private float shouyi;
            private float tuihuo;
            private float chenlie;
            private float cuxiao;
            private float xiaoshou;

            public float getChenlie() {
                return chenlie;
            }

            public void setChenlie(float chenlie) {
                this.chenlie = chenlie;
            }

            public float getCuxiao() {
                return cuxiao;
            }

            public void setCuxiao(float cuxiao) {
                this.cuxiao = cuxiao;
            }

            public float getQiankuang() {
                return qiankuan;
            }

            public void setQiankuang(float qiankuang) {
                this.qiankuan = qiankuang;
            }

            public float getShouyi() {
                return shouyi;
            }

            public void setShouyi(float shouyi) {
                this.shouyi = shouyi;
            }

            public float getTuihuo() {
                return tuihuo;
            }

            public void setTuihuo(float tuihuo) {
                this.tuihuo = tuihuo;
            }

            public float getXiaoshou() {
                return xiaoshou;
            }

            public void setXiaoshou(float xiaoshou) {
                this.xiaoshou = xiaoshou;
            }
        }
    }

    /**
     * Pager over the fixed list of monthly fragments built by initViewPager.
     */
    class ValuePagerAdapter extends BaseFragmentPagerAdapter {

        public ValuePagerAdapter(FragmentManager mFragmentManager, List<BossShopSaleLevelOldActivity.ValueFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }


        /**
         * How many more getItemPosition queries should report their page as removed after the last
         * notifyDataSetChanged.
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            // Recorded before super, because super makes the pager query getItemPosition for the
            // pages it holds.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        // 刷新后让每个页面重新创建一次
        @Override
        public int getItemPosition(Object object) {
            // While the counter is positive each query returns POSITION_NONE, so the pager
            // destroys that page and creates it again from the adapter. With 13 pages, the next 13
            // queries get POSITION_NONE, then the parent's answer.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }
}
