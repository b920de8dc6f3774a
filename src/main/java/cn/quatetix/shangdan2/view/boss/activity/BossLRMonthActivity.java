/*
 * Shows monthly profit as one horizontal multi-value bar chart. initView shows the progress bar
 * and starts getData. On a code 200 response, getData rewrites the static titles and moneys tables
 * from the response list and calls initdata. initdata scales every value against the overall
 * maximum into a percentage, wraps each month in a Score2 and adds a new chart view to mRootView.
 * The static tables hold eight sample months until a response replaces them, and being static they
 * are shared by every instance of the activity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.bar.HorizontalMultiValueBar;
import cn.quatetix.shangdan2.view.widget.bar.Score2;

import java.util.ArrayList;
import java.util.List;

public class BossLRMonthActivity extends BaseActivity {

    @InjectView(R.id.rootView)
    RelativeLayout mRootView;

    /**
     * titles[i] labels the row moneys[i]. initdata loops over titles but indexes moneys, so the
     * two arrays must have the same length.
     */
    static String[] titles       = {"01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月"};
    static int[][]  moneys       = {{70000, 66606}, {99999, 33333}, {88888, 100000}, {76532, 67544}, {45565, 33333}, {88888, 52000}, {45663, 34455}, {11111, 33577}};
    /**
     * One color per value in a row; each row holds two values.
     */
    static int[]    colors       = {0xFFF96268, 0xFFB3DEEF};
    /**
     * Scratch array rebuilt for each row in initdata, so each Score2 keeps the array built for its
     * own row.
     */
    static float[]  ratios;
    ArrayList<Score2> score2s;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_lr_month;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("月度利润");
        getData();
    }

    //进行数据的拼装
    public void initdata() {
        score2s = new ArrayList<Score2>();
        // Starting at 0 means max stays 0 when no value is positive, and the guard below turns
        // that 0 into 1.
        int max = 0;// 代表数值中的最大值
        for (int i = 0; i < moneys.length; i++) {
            // moneys[i].length 代表moneys中每一组数据中所含数据的个数
            for (int j = 0; j < moneys[i].length; j++) {
                if (max < moneys[i][j]) {
                    max = moneys[i][j];
                }
            }
        }
        //将bean中数据进行格式转化
        for (int i = 0; i < titles.length; i++) {
            Score2 score2 = new Score2();
            score2.setTitle(titles[i]);
            ratios = new float[moneys[i].length];
            for (int j = 0; j < moneys[i].length; j++) {
                // Avoids dividing by zero when every value is zero or negative.
                if (max == 0) {
                    max = 1;
                }
                // Float arithmetic keeps the fraction, e.g. 66606*100/99999 = 66.6, and the
                // multiplication by 100 cannot overflow int.
                ratios[j] = moneys[i][j] * 100f / max;
                score2.setRatio(ratios);
                score2.setValue(moneys[i]);
                score2.setColor(colors);
            }
            score2s.add(score2);
        }
        // Each call adds another chart to mRootView; earlier charts are not removed.
        HorizontalMultiValueBar valueBar = new HorizontalMultiValueBar(context, score2s);
        mRootView.addView(valueBar);
    }

    public void getData() {
        NetApi.getBossyueduly(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YDLYBean bean = JsonUtil.fromJson(responseInfo.result, YDLYBean.class);
                if (bean != null) {
                    // Only code 200 rebuilds the tables, and such a response must carry a list.
                    // Any other code shows the server's msg and leaves the chart unbuilt.
                    if (bean.getCode() == 200) {
                        titles = new String[bean.getList().size()];
                        moneys = new int[bean.getList().size()][2];
                        for (int i = 0; i < bean.getList().size(); i++) {
                            // Labels come from the list position (1月, 2月, ...), not from the
                            // response, and lack the zero padding of the sample titles.
                            titles[i] = (i + 1) + "月";
                            // For each month, column 0 takes maolinew and column 1 takes maoliold.
                            moneys[i][0] = bean.getList().get(i).getMaolinew();
                            moneys[i][1] = bean.getList().get(i).getMaoliold();
                        }
                        initdata();
                    } else {
                        showToast(bean.getMsg());
                    }
                } else {
                    showToast("请保证网络通畅");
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

    /**
     * Response shape: a status code, a message shown for codes other than 200, and one entry per
     * month that holds the two integer amounts.
     */
    static class YDLYBean {

        private int               code;
        private String            msg;
        private List<ListEntity>  list;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private int maolinew;
            private int maoliold;

            public void setMaolinew(int maolinew) {
                this.maolinew = maolinew;
            }

            public void setMaoliold(int maoliold) {
                this.maoliold = maoliold;
            }

            public int getMaolinew() {
                return maolinew;
            }

            public int getMaoliold() {
                return maoliold;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
