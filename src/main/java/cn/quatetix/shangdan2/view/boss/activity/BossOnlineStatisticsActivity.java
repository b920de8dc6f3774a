/*
 * Shows per-staff online statistics as a tabbed pager of thirteen monthly pages, from twelve
 * months back to the current month. initViewPager builds one ValueFragment per month carrying that
 * month's first and last day as yyyy-MM-dd strings, gives the list to the pager adapter and ties
 * the tab strip to the pager; onPostCreate then opens the last page. Each fragment, while setting
 * up its view, adds a progress bar over the activity, requests that month's work-time data, parses
 * it into BeanEntity and feeds the OnlineEntity rows to its PersonAdapter. The pager adapter and
 * the scroll-state listener share the fragments list and index it by pager position.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.astuetz.PagerSlidingTabStrip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossOnlineStatisticsActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Pages in pager order, index 0 the oldest month and index 12 the current one; the scroll
     * listener reads it by current item, so it must stay in step with the adapter's list.
     */
    ArrayList<ValueFragment> fragments;
    ValuePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_onlinestatistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("在线统计");
        initViewPager();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after initView has set the adapter, so page 12 exists; passing false jumps straight
        // to the current month without a scroll animation.
        mViewPager.setCurrentItem(12, false);


    }

    // One page per month, from twelve months ago up to the current month
    private void initViewPager() {
        fragments = new ArrayList<>();
        // i counts months back: i = 12 makes the oldest page at index 0 and i = 0 the current
        // month at index 12, thirteen pages in all.
        for (int i = 12; i >= 0; i--) {
            // A fresh Calendar on each pass starts from now, so the month offsets do not add up
            // across passes.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -i);
            // Moving the month first and then pinning day 1 gives the month's first day whatever
            // today's day of month is.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String startTime = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            // getActualMaximum gives that month's own length, 28 to 31, so endTime is its last day
            // while the year and month stay those of startTime.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String endTime = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            // Calendar.MONTH is zero-based, hence the + 1 in the title; year and month are read
            // after the day change, which leaves them unchanged.
            ValueFragment fragment = ValueFragment.newInstance(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月", startTime, endTime);
            fragments.add(fragment);
        }
        // The adapter receives the same list object that the scroll listener indexes.
        pagerAdapter = new ValuePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Gap between pages, in pixels.
        mViewPager.setPageMargin(10);
        // Follows setAdapter, because the tab strip takes its tabs from the pager's adapter.
        mTabs.setViewPager(mViewPager);
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(Color.TRANSPARENT);
        // Underline and selected-tab indicator share one colour; the indicator is drawn 3 high
        // against a 1-high underline.
        mTabs.setUnderlineColor(0xffDD7D7C);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xffDD7D7C);
        mTabs.setIndicatorHeight(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only scroll-state changes are handled: the current page's fragment gets true
                // while the pager rests at SCROLL_STATE_IDLE and false while it is dragged or
                // settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    fragments.get(mViewPager.getCurrentItem()).setScoreClick(true);
                } else fragments.get(mViewPager.getCurrentItem()).setScoreClick(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes this screen; the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only passes the fragment manager and the month fragments to BaseFragmentPagerAdapter.
     */
    class ValuePagerAdapter extends BaseFragmentPagerAdapter {
        public ValuePagerAdapter(FragmentManager mFragmentManager, List<ValueFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    /**
     * Reply envelope for the work-time request; getScoreData uses it only when code is 200 and the
     * list is non-empty. The list's accessors are named onlineEntities, but the field, and so the
     * key read by field-based parsing, is data.
     */
    class BeanEntity {

        private ArrayList<OnlineEntity> data;
        private boolean status;
        private int code;
        private String msg;

        public ArrayList<OnlineEntity> getOnlineEntities() {
            return data;
        }

        public void setOnlineEntities(ArrayList<OnlineEntity> onlineEntities) {
            this.data = onlineEntities;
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
     * One staff row: name, online and offline counts and a visit count, shown as text by
     * PersonAdapter; getId and setId read and write saleman_id.
     */
    class OnlineEntity {

        private String saleman_id;
        private String staff_name;
        private int on;
        private int off;
        private int visitnum;

        public String getId() {
            return saleman_id;
        }

        public void setId(String id) {
            this.saleman_id = id;
        }

        public String getStaffname() {
            return staff_name;
        }

        public void setStaffname(String staffname) {
            this.staff_name = staffname;
        }

        public int getOn() {
            return on;
        }

        public void setOn(int on) {
            this.on = on;
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;
        }

        public int getVisitnum() {
            return visitnum;
        }

        public void setVisitnum(int visitnum) {
            this.visitnum = visitnum;
        }
    }

    /**
     * One month's page. Its period comes only from the arguments set in newInstance, and
     * getScoreData reads startTime and endTime from them, so pages must be made through
     * newInstance.
     */
    public static class ValueFragment extends BaseFragment {

        ArrayList<OnlineEntity> onlineEntities;

        /**
         * Puts title, startTime and endTime in the argument bundle, which Android keeps when it
         * recreates the fragment.
         */
        public static ValueFragment newInstance(String title, String startTime, String endTime) {
            ValueFragment fragment = new ValueFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("startTime", startTime);
            args.putString("endTime", endTime);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_online;
        }

        @InjectView(R.id.child)
        LinearLayout mLine;

        /**
         * Not injected: createProgressBar builds it inside the activity's content frame, outside
         * this fragment's layout.
         */
        protected ProgressBar mProgressBar;
        @InjectView(R.id.boss_fragment_online_list)
        ListViewForScrollView mList;
        PersonAdapter mPersonAdapter;

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            // The bar must exist before getScoreData, which captures it.
            createProgressBar();
            onlineEntities = new ArrayList<>();
            // The adapter starts on an empty list, so the page shows no rows until a reply with
            // rows arrives.
            mPersonAdapter = new PersonAdapter(getActivity(), onlineEntities);
            mList.setAdapter(mPersonAdapter);
            getScoreData();
        }

        private void createProgressBar() {
            // android.R.id.content is the activity's root content FrameLayout, so the centred bar
            // covers the whole screen rather than this page, and each call adds one more bar
            // there.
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

        private void getScoreData() {
            // Copied to a final local so the callback hides the bar made for this request even if
            // mProgressBar is later reassigned.
            final ProgressBar progressBar = mProgressBar;

            // The company id and SDApp.getUserId_2 go with the request; the month bounds come from
            // the fragment arguments.
            NetApi.getBossWorkTime(getActivity(), SDApp.getCompanyId(), SDApp.getUserId_2(), getArguments().getString("startTime"), getArguments().getString("endTime"), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BeanEntity bean = JsonUtil.fromJson(responseInfo.result, BeanEntity.class);
                    // Rows replace the adapter data only for code 200 with at least one entity;
                    // any other reply keeps the current rows and shows no message.
                    if (bean.getCode() == 200 && bean.getOnlineEntities() != null && bean.getOnlineEntities().size() > 0) {
                        onlineEntities = bean.getOnlineEntities();
                        mPersonAdapter.changeData(onlineEntities);
                        mPersonAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onFinish() {
                    // Hides the bar captured when the request started.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);

                }
            });
        }


        public void setScoreClick(boolean b) {
        }

        /**
         * Binds OnlineEntity rows into the row layout; as an inner class each instance belongs to
         * one fragment.
         */
        class PersonAdapter extends BaseListAdapter<PersonAdapter.ViewHolder> {

            int[] color = SDApp.color;

            public PersonAdapter(Context context, List datas) {
                super(context, datas);
            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.item_boss_fragment_online;
            }

            @Override
            public PersonAdapter.ViewHolder onCreatViewHolder(View view) {
                return new PersonAdapter.ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(PersonAdapter.ViewHolder holder, View convertview, int position) {
                OnlineEntity e = (OnlineEntity) datas.get(position);
                // (position + 1) % 2 starts on the second colour: row 0 uses color[1], row 1
                // color[0], row 2 color[1].
                holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
                holder.mName.setText(e.getStaffname());
                // The int counts are turned into strings by concatenation, since setText with a
                // bare int would be taken as a string resource id.
                holder.mOffLine.setText(e.getOff()+"");
                holder.mOnline.setText(e.getOn()+"");
                holder.mNum.setText(e.getVisitnum()+"");
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.item_online_name)
                TextView mName;
                @InjectView(R.id.item_online_offline)
                TextView mOffLine;
                @InjectView(R.id.item_online_online)
                TextView mOnline;
                @InjectView(R.id.item_online_num)
                TextView mNum;
                @InjectView(R.id.child)
                LinearLayout mChild;

                public ViewHolder(View view) {
                    super(view);
                }
            }

        }

        /**
         * Six float totals with accessors; the qiankuan field is read and written through
         * getQiankuang and setQiankuang, whose spelling differs from the field's.
         */
        static class ScoreResp {
            private float xiaoshou;
            private float tuihuo;
            private float cuxiao;
            private float chenlie;
            private float qiankuan;
            private float shouyi;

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
}
