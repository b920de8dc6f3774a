/*
 * Shows a boss overview screen built around a pie chart of seven categories, with number, money
 * and button views per category plus four image buttons, all bound by the generated view injector.
 * getLayoutResId names the layout, and initView builds the chart. It configures mChart, fills it
 * through setData and attaches a selection listener that writes the picked value into the chart's
 * centre. The chart values are random on each build and are not taken from the category text
 * views.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.view.common.activity.ActiveActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;

import java.util.ArrayList;

public class BossMainFragment extends BaseFragment {


    @InjectView(R.id.piechart)
    PieChart mChart;
    @InjectView(R.id.saleNum)
    TextView mSaleNum;
    @InjectView(R.id.saleMoney)
    TextView mSaleMoney;
    @InjectView(R.id.saleBtn)
    LinearLayout mSaleBtn;
    @InjectView(R.id.returnNum)
    TextView mReturnNum;
    @InjectView(R.id.returnMoney)
    TextView mReturnMoney;
    @InjectView(R.id.returnBtn)
    LinearLayout mReturnBtn;
    @InjectView(R.id.pclNum)
    TextView mPclNum;
    @InjectView(R.id.pclMoney)
    TextView mPclMoney;
    @InjectView(R.id.pclBtn)
    LinearLayout mPclBtn;
    @InjectView(R.id.qiankuanNum)
    TextView mQiankuanNum;
    @InjectView(R.id.qiankuanMoney)
    TextView mQiankuanMoney;
    @InjectView(R.id.qiankuanBtn)
    LinearLayout mQiankuanBtn;
    @InjectView(R.id.cxpNum)
    TextView mCxpNum;
    @InjectView(R.id.cxpMoney)
    TextView mCxpMoney;
    @InjectView(R.id.cxpBtn)
    LinearLayout mCxpBtn;
    @InjectView(R.id.otherNum)
    TextView mOtherNum;
    @InjectView(R.id.otherMoney)
    TextView mOtherMoney;
    @InjectView(R.id.otherBtn)
    LinearLayout mOtherBtn;
    @InjectView(R.id.maoliNum)
    TextView mMaoliNum;
    @InjectView(R.id.maoliMoney)
    TextView mMaoliMoney;
    @InjectView(R.id.maoliBtn)
    LinearLayout mMaoliBtn;
    @InjectView(R.id.staffBtn)
    ImageButton mStaffBtn;
    @InjectView(R.id.cwBtn)
    ImageButton mCwBtn;
    @InjectView(R.id.stockBtn)
    ImageButton mStockBtn;
    @InjectView(R.id.shopBtn)
    ImageButton mShopBtn;

    /**
     * The arguments are an empty Bundle, so the fragment reads no configuration from them.
     */
    public static BossMainFragment newInstance() {
        BossMainFragment fragment = new BossMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_fragment_main;
    }

    /**
     * initPieChart reads mChart, so this relies on the injected fields already being set when
     * initView is called.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initPieChart();
    }

    @OnClick(R.id.adBtn)
    public void clickAdBtn() {

    }

    @OnClick(R.id.activeBtn)
    public void clickActiveBtn() {
        // Uses the hosting activity as the Context for the Intent that opens ActiveActivity.
        startActivity(new Intent(getActivity(), ActiveActivity.class));
    }

    /**
     * Display options are set before setData and the animation after it, so animateXY plays the
     * freshly set slices over 1500 ms on both axes.
     */
    private void initPieChart() {
        mChart.setHoleColorTransparent(true);
        mChart.setHoleRadius(50f);
        mChart.setDescription("");
        mChart.setDrawYValues(true);
        mChart.setDrawCenterText(true);
        mChart.setDrawHoleEnabled(true);
        mChart.setRotationAngle(0);
        mChart.setDrawXValues(true);
        mChart.setRotationEnabled(true);
        // With percent values off, slice labels show the raw entry values, such as 7.0, not shares
        // of the total.
        mChart.setUsePercentValues(false);
        mChart.setDrawLegend(false);

        setData();

        mChart.animateXY(1500, 1500);

        // Selecting a slice replaces the centre text with its value turned into a string by
        // concatenation; an entry of 7.5 shows "7.5". The text stays when the selection is
        // cleared.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex) {
                mChart.setCenterText(e.getVal() + "");
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    //饼状图区域
    static String[] titles = new String[]{"销售", "退货", "陈列", "欠款", "促销", "其他", "毛利"};

    /**
     * Builds seven entries with x indexes 0 to 6. Each index pairs with the label at the same
     * position in xVals and the colour at the same position in colors, so the three lists must
     * keep the same length and order.
     */
    private void setData() {

        float mult = 10.f;

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // mult / 5 is 2, so each value is random * 10 + 2 and lies in [2, 12). A draw of 0.5 gives
        // 0.5 * 10 + 2 = 7.0. The offset keeps every slice at least 2 wide.
        yVals1.add(new Entry((float) (Math.random() * mult) + mult / 5, 0));
        yVals1.add(new Entry((float) (Math.random() * mult) + mult / 5, 1));
        yVals1.add(new Entry((float) (Math.random() * mult) + mult / 5, 2));
        yVals1.add(new Entry((float) (Math.random() * mult) + mult / 5, 3));
        yVals1.add(new Entry((float) (Math.random() * mult) + mult / 5, 4));
        yVals1.add(new Entry((float) (Math.random() * mult) + mult / 5, 5));
        yVals1.add(new Entry((float) (Math.random() * mult) + mult / 5, 6));

        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add("销售");
        xVals.add("退货");
        xVals.add("陈列");
        xVals.add("欠款");
        xVals.add("促销");
        xVals.add("其他");
        xVals.add("毛利");


        PieDataSet set1 = new PieDataSet(yVals1, "Election Results");
        // Leaves a 3-unit gap between adjacent slices.
        set1.setSliceSpace(3f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Seven opaque ARGB colours, one for each entry, applied to the slices in order.
        colors.add(0xffcc6767);
        colors.add(0xff66cc66);
        colors.add(0xff99cc66);
        colors.add(0xff66cccc);
        colors.add(0xffcc9966);
        colors.add(0xff66cc99);
        colors.add(0xff52748e);

        set1.setColors(colors);

        // PieData joins the x labels with the single data set, and each entry's x index points
        // into xVals.
        PieData data = new PieData(xVals, set1);


        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // highlightValues(null) above clears any earlier selection, and invalidate then redraws
        // the chart with the new data.
        mChart.invalidate();
    }
}
