/*
 * Shows seven money totals per month on a pager of thirteen monthly pages, from twelve months back
 * to the current month. Each page fetches its totals for its own date range and draws them as
 * horizontal bars. When SDApp.isShow is set, the screen also shows a histogram of a day, week or
 * month series fetched from the server. initView builds the pages and then initData decides
 * whether the histogram section is shown and loaded, and onPostCreate jumps to the last page. The
 * type field is shared by the three period labels, getTBData's request and the label highlighting
 * in its response.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.widget.bar.HistogramView;
import cn.quatetix.shangdan2.view.widget.bar.HorizontalValueBar;
import cn.quatetix.shangdan2.view.widget.bar.Score;

import com.astuetz.PagerSlidingTabStrip;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossCWInfoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.tv_day)
    TextView tvDay;
    @InjectView(R.id.tv_week)
    TextView tvWeek;
    @InjectView(R.id.tv_month)
    TextView tvMon;
    @InjectView(R.id.tv_isshow)
    TextView tv_isshow;
    @InjectView(R.id.tv_sale_tb_title)
    TextView tv_sale_tb_title;
    @InjectView(R.id.ll_day_week_month)
    LinearLayout ll_day_week_month;
    @InjectView(R.id.saleNum)
    RelativeLayout saleNum;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    @InjectView(R.id.image_view)
    HistogramView image_view;

    /**
     * Created once in initViewPager over the fragments list.
     */
    ValuePagerAdapter pagerAdapter;
    /**
     * Pages in date order: index 0 is twelve months ago and index 12, the last, is the current
     * month. The page listener indexes this list with the pager's current item.
     */
    ArrayList<ValueFragment> fragments;

    /**
     * Two-decimal pattern for the histogram's axis labels, e.g. 1234.5 becomes 1234.50.
     */
    DecimalFormat df;
    /**
     * Series period sent to getBossTBData and used to pick the highlighted label: 1 day, 2 week, 3
     * month. It is set by onClick and starts on day.
     */
    int type = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_cwinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hidden again in getTBData's onFinish.
        mProgressBar.setVisibility(View.VISIBLE);
        df = new DecimalFormat("###0.00");
        initActionBar("财务情况");
        // df is assigned first because getTBData, reached through initData, formats the axis
        // labels with it.
        initViewPager();
        initData();
    }

    private void initData() {
        // With isShow off, the histogram, its period labels, saleNum and the title are hidden and
        // no series request is made. tv_isshow is INVISIBLE in that branch, so it keeps its space,
        // but GONE here.
        if (SDApp.isShow) {
            image_view.setVisibility(View.VISIBLE);
            ll_day_week_month.setVisibility(View.VISIBLE);
            saleNum.setVisibility(View.VISIBLE);
            tv_isshow.setVisibility(View.GONE);
            tv_sale_tb_title.setVisibility(View.VISIBLE);
            // The labels go to this activity's onClick, which changes type before refetching.
            findViewById(R.id.tv_day).setOnClickListener(this);
            findViewById(R.id.tv_week).setOnClickListener(this);
            findViewById(R.id.tv_month).setOnClickListener(this);
            // The first load uses the initial type of 1 (day).
            getTBData();

        } else {
            tv_sale_tb_title.setVisibility(View.GONE);
            tv_isshow.setVisibility(View.INVISIBLE);
            image_view.setVisibility(View.GONE);
            ll_day_week_month.setVisibility(View.GONE);
            saleNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Index 12 is the current month, the last of the 13 pages; false skips the scroll
        // animation.
        mViewPager.setCurrentItem(12, false);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // Counts i down from 12 so pages are added oldest first; each pass takes a fresh Calendar
        // at now minus i months.
        for (int i = 12; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -i);
            // Setting day 1 after the month shift gives the month's first day. For example, from
            // March 31 with i = 1, add lands on the last day of February and this moves it to
            // February 1.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String startTime = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            // getActualMaximum gives that month's real last day (28 to 31), so endTime covers the
            // whole month, e.g. February 29 in a leap year.
            int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String endTime = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            // Calendar.MONTH is zero-based, hence the +1 in the tab title; the day change did not
            // move the calendar out of its month.
            ValueFragment fragment = ValueFragment.newInstance(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月", startTime, endTime);
            fragments.add(fragment);
        }
        pagerAdapter = new ValuePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The margin is in pixels.
        mViewPager.setPageMargin(10);

        // The tab strip reads its tabs from the pager's adapter, so this must follow setAdapter.
        mTabs.setViewPager(mViewPager);
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(Color.TRANSPARENT);
        mTabs.setUnderlineColor(0xFFDD7D7C);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xFFDD7D7C);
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
                // State 0 is ViewPager.SCROLL_STATE_IDLE. The current page's bars take clicks only
                // once the pager has settled and are disabled while dragging or settling, so a
                // swipe does not open a detail screen. Only the current page is changed; the
                // others keep their last setting.
                if (state == 0) {
                    fragments.get(mViewPager.getCurrentItem()).setScoreClick(true);
                } else {
                    fragments.get(mViewPager.getCurrentItem()).setScoreClick(false);
                }
            }
        });
    }

    /**
     * Each of these handlers is bound by id to its view and opens a detail screen with no extras.
     */
    @OnClick(R.id.monthMoney)
    public void clickMonth() {
        startActivity(new Intent(context, BossLRMonthActivity.class));
    }

    @OnClick(R.id.proRank)
    public void clickPro() {
        startActivity(new Intent(context, BossRankProActivity.class));
    }

    @OnClick(R.id.roleRank)
    public void clickRole() {
        startActivity(new Intent(context, BossRankRoleActivity.class));
    }

    /**
     * saleNum is hidden when SDApp.isShow is off, so this only fires with it on.
     */
    @OnClick(R.id.saleNum)
    public void clickNum() {
        startActivity(new Intent(context, BossCWNumsActivity.class));
    }

    @OnClick(R.id.Costlist)
    public void clickCostlist() {
        startActivity(new Intent(context, BossMoneyApplyListActivity.class));
    }

    /**
     * Adds nothing to the base behaviour; data is loaded in initView, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the three period labels reach here. Each sets type before refetching, and the label
        // colours change only after a successful response.
        switch (v.getId()) {
            case R.id.tv_day:
                type = 1;
                getTBData();
                break;
            case R.id.tv_week:
                type = 2;
                getTBData();
                break;
            case R.id.tv_month:
                type = 3;
                getTBData();
                break;
        }
    }

    /**
     * Fetches the series for the current type and redraws the histogram. A non-200 code shows the
     * server message instead, and a null parse result does nothing.
     */
    private void getTBData() {
        NetApi.getBossTBData(
                context,
                type,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        TBBean resp = JsonUtil.fromJson(responseInfo.result, TBBean.class);
                        if (resp != null) {
                            if (resp.getCode() == 200) {
                                int xMaxScale;
                                double yMaxScale;
                                // max starts at 0, so it stays 0 when all values are zero or
                                // negative.
                                double max = 0.0;
                                // Labels are sized from x and values from y, but the loop runs
                                // over x. So y must have at least as many entries as x, and every
                                // y entry must parse as a double.
                                String[] xw = new String[resp.getData().getX().size()];
                                double[] yp = new double[resp.getData().getY().size()];
                                for (int i = 0; i < resp.getData().getX().size(); i++) {
                                    xw[i] = resp.getData().getX().get(i);
                                    yp[i] = Double.parseDouble(resp.getData().getY().get(i));
                                    if (Double.parseDouble(resp.getData().getY().get(i)) > max) {
                                        max = Double.parseDouble("" + resp.getData().getY().get(i));
                                    }
                                }
                                // Counts the digits before the decimal point in max's string form,
                                // e.g. 3456.0 gives "3456" and len 4.
                                int len = ("" + max).substring(0, ("" + max).indexOf(".")).length();
                                String ll = "";
                                // Builds len - 1 zeros, so the divisor below is the power of ten
                                // with one digit fewer than max: len 4 gives 1000.
                                for (int i = 1; i < len; i++) {
                                    ll += "0";
                                }
                                // The cast applies to max before dividing, so this is integer
                                // division: 3456 / 1000 = 3. Below 10, len is 1, the divisor is 1
                                // and the result is max's integer part, e.g. 0 for a max of 0.
                                xMaxScale = (int) max / Integer.parseInt("1" + ll);
                                // The top of the axis is the largest value itself, not a rounded
                                // step.
                                yMaxScale = max;
                                image_view.setyMaxSteps(yMaxScale, xMaxScale);

                                // One label per value, descending in equal steps from max: with
                                // max 3456 and 4 values, the labels are 3456.00, 2592.00, 1728.00
                                // and 864.00. The last label is one step above zero.
                                String[] yw = new String[resp.getData().getY().size()];
                                for (int i = 0; i < resp.getData().getY().size(); i++) {
                                    yw[i] = df.format(yMaxScale - i * yMaxScale / (resp.getData().getY().size()));
                                }
                                image_view.setySteps(yw);
                                //图表的背景色
                                image_view.setBackgroundColor(getResources().getColor(
                                        R.color.white));

                                //设置X轴显示详细信息
                                image_view.setxWeeks(xw);
                                //数据
                                image_view.setProgress(yp);

                                image_view.setIsshow(false);

                                image_view.setColor_line(R.color.green
                                );

                                // Called last, once every setter above has been given the new
                                // data.
                                image_view.Ref();
                                // Highlights the label for the type that was requested and resets
                                // the other two to black.
                                if (type == 1) {
                                    tvDay.setTextColor(getResources().getColor(R.color.cpb_red));
                                    tvWeek.setTextColor(getResources().getColor(R.color.black));
                                    tvMon.setTextColor(getResources().getColor(R.color.black));
                                } else if (type == 2) {
                                    tvWeek.setTextColor(getResources().getColor(R.color.cpb_red));
                                    tvDay.setTextColor(getResources().getColor(R.color.black));
                                    tvMon.setTextColor(getResources().getColor(R.color.black));

                                } else if (type == 3) {
                                    tvMon.setTextColor(getResources().getColor(R.color.cpb_red));
                                    tvDay.setTextColor(getResources().getColor(R.color.black));
                                    tvWeek.setTextColor(getResources().getColor(R.color.black));

                                }

                            } else {
                                // Non-200 codes show the server's msg; a null resp skips both
                                // branches.
                                showToast(resp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {

                    }

                    @Override
                    public void onFinish() {
                        // Hides the progress bar shown in initView; onFailure adds nothing else.
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Adds no behaviour of its own; page handling comes from BaseFragmentPagerAdapter with the
     * fragments list.
     */
    class ValuePagerAdapter extends BaseFragmentPagerAdapter {

        public ValuePagerAdapter(FragmentManager mFragmentManager, List<ValueFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    /**
     * One month's page: its title and date range arrive as arguments from newInstance, it draws
     * seven rows as a HorizontalValueBar, and it is that bar's item-click listener.
     */
    public static class ValueFragment extends BaseFragment implements HorizontalValueBar.OnValueItemClickListener {
        /**
         * Row titles, in the same order as moneys, the scores and OnItemClick's positions.
         */
        static String[] titles = new String[]{"销  售  额", "促销费用", "陈列费用", "退货情况", "未收欠款", "预  存  款", "利        润"};
        /**
         * Static, so every page shares it. getScoreData overwrites entries on each response, but
         * each Score copies its int when built, so existing bars keep their colour.
         */
        static int[] colors = new int[]{0xFFF96268, 0xFFF96268, 0xFFF96268, 0xFFF96268, 0xFFF96268, 0xFFF96268, 0xFFF96268};

        /**
         * Arguments go in a Bundle so they survive re-creation of the fragment. getScoreData and
         * OnItemClick read them back with the same keys.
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

        @InjectView(R.id.valueRoot)
        RelativeLayout mValueRoot;

        /**
         * Created in initView. setScoreClick relies on it, so that must not be called before this
         * fragment's view exists.
         */
        HorizontalValueBar valueBar;

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_cwinfo;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            ArrayList<Score> scores = new ArrayList<>();
            // Zero-valued, unclickable placeholders so the seven rows show before the response
            // arrives; 7 matches the lengths of titles and colors.
            for (int i = 0; i < 7; ++i) {
                Score score = new Score();
                score.setColor(colors[i]);
                score.setTitle(titles[i]);
                score.setValue(0);
                score.setRatio(0);
                score.setClick(false);
                scores.add(score);
            }
            valueBar = new HorizontalValueBar(getActivity(), scores);
            valueBar.setPadding(10, 0, 10, 0);
            valueBar.setOnValueItemClickListener(this);
            // The bar is added to mValueRoot in code rather than coming from the layout.
            mValueRoot.addView(valueBar);
            // Runs once per view creation, with this page's own start and end dates.
            getScoreData();
        }

        private void getScoreData() {
            NetApi.getBossScoreData(
                    getActivity(),
                    getArguments().getString("startTime"),
                    getArguments().getString("endTime"),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ScoreResp resp = JsonUtil.fromJson(responseInfo.result, ScoreResp.class);
                            // Slots follow the order of titles; each getter fills the row of the
                            // same index.
                            float moneys[] = new float[titles.length];
                            moneys[0] = resp.getXiaoshou();//销售额
                            moneys[1] = resp.getCuxiao();//促销费用
                            moneys[2] = resp.getChenlie();//陈列费用
                            moneys[3] = resp.getTuihuo();//退货情况
                            moneys[4] = resp.getQiankuang();//未收欠款
                            moneys[5] = resp.getYucunkuan();//预存款
                            moneys[6] = resp.getShouyi();//利润

                            // Finds the index of the largest magnitude, starting at 0. On a tie
                            // the earlier index stays, since only a strictly greater value
                            // replaces it.
                            int max = 0;
                            for (int i = 0; i < titles.length; ++i) {
                                if (Math.abs(moneys[i]) > Math.abs(moneys[max])) max = i;
                            }

                            float ratios[] = new float[moneys.length];
                            ArrayList<Score> scores = new ArrayList<>();
                            for (int i = 0; i < 7; ++i) {
                                // Negative totals are drawn green using their magnitude, and
                                // positive and zero ones red, each as a percentage of the largest
                                // magnitude. With 500 and -250, the rows get 100 and 50. If all
                                // seven are zero, the float division gives NaN rather than an
                                // exception.
                                if (moneys[i] < 0) {
                                    colors[i] = 0xFF00DB7C;
                                    ratios[i] = Math.abs(moneys[i]) * 100 / Math.abs(moneys[max]);
                                } else {
                                    colors[i] = 0xFFF96268;
                                    ratios[i] = moneys[i] * 100 / Math.abs(moneys[max]);
                                }
                                Score score = new Score();
                                // Every row gets the same max, the largest magnitude, while value
                                // keeps its sign.
                                score.setMax(Math.abs(moneys[max]));
                                score.setColor(colors[i]);
                                score.setTitle(titles[i]);
                                score.setValue(moneys[i]);
                                score.setRatio(ratios[i]);
                                // Rows with a zero total are not clickable.
                                if (moneys[i] == 0) {
                                    score.setClick(false);
                                } else {
                                    score.setClick(true);
                                }
                                scores.add(score);
                            }
                            // Replaces the placeholder rows from initView.
                            valueBar.changeData(scores);
                        }

                        @Override
                        public void onFailure(HttpException error) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }
            );
        }

        /**
         * The activity's page listener calls this only for the current page.
         */
        public void setScoreClick(boolean enable) {
            valueBar.setEnabled(enable);
        }

        /**
         * Each position opens the detail screen for the row of the same index in titles, passing
         * this page's startTime and endTime. Positions outside 0 to 6 do nothing.
         */
        @Override
        public void OnItemClick(int position) {
            Intent intent = new Intent();
            intent.putExtra("startTime", getArguments().getString("startTime"));
            intent.putExtra("endTime", getArguments().getString("endTime"));
            switch (position) {
                case 0:
                    intent.setClass(getActivity(), BossMonthSaleActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(getActivity(), BossMonthCxActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent.setClass(getActivity(), BossMonthCLFYActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent.setClass(getActivity(), BossReturnListActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent.setClass(getActivity(), BossSheqianActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent.setClass(getActivity(), BossMonthYckActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    intent.setClass(getActivity(), BossTodayProfitActivity.class);
                    // The profit screen also gets ismonth and the same dates under the start_time
                    // and end_time keys.
                    intent.putExtra("ismonth", true);
                    intent.putExtra("start_time", getArguments().getString("startTime"));
                    intent.putExtra("end_time", getArguments().getString("endTime"));
                    startActivity(intent);
                    break;
            }
        }

        /**
         * Holds the seven totals of one score response; getQiankuang and setQiankuang read and
         * write the field qiankuan.
         */
        static class ScoreResp {

            private float xiaoshou;
            private float chenlie;
            private float tuihuo;
            private float shouyi;
            private float qiankuan;
            private float cuxiao;
            //预存款
            private float yucunkuan;

            public float getYucunkuan() {
                return yucunkuan;
            }

            public void setYucunkuan(float yucunkuan) {
                this.yucunkuan = yucunkuan;
            }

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
     * The home button finishes the activity, and the call still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Series response: with code 200 data is drawn, and with any other code msg is shown. data.x
     * holds the axis labels and data.y numeric strings parsed with Double.parseDouble.
     */
    static class TBBean {

        private boolean status;
        private int code;
        private DataEntity data;
        private String msg;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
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

        public DataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * x and y are parallel lists; getTBData expects y to be at least as long as x.
         */
        public static class DataEntity {

            private List<String> x;
            private List<String> y;

            public void setX(List<String> x) {
                this.x = x;
            }

            public void setY(List<String> y) {
                this.y = y;
            }

            public List<String> getX() {
                return x;
            }

            public List<String> getY() {
                return y;
            }
        }
    }
}
