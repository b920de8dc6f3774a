/*
 * Fetches and shows one staff member's performance figures, such as visits, success rate, orders
 * and sales, for a chosen time range. initView hides five rows, loads the company's staff from the
 * local database, selects the first staff member and the first range and calls getPerformanceData.
 * That method retitles the bar, sends the company id, staff id and range type to the server,
 * parses the reply into a Performance and writes it into the bound text views. The time menu and
 * the staff menu each replace timeData or curStaff and call getPerformanceData again, so every
 * request carries both current choices.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BossStaffPerformanceActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.inject in onCreate, which binds each id to the
     * matching field.
     */
    @InjectView(R.id.visitValue)
    TextView visitValue;
    @InjectView(R.id.successValue)
    TextView successValue;
    @InjectView(R.id.pclNumValue)
    TextView pclNumValue;
    @InjectView(R.id.orderNumValue)
    TextView orderNumValue;
    @InjectView(R.id.salemoney)
    TextView salemoneyNum;
    @InjectView(R.id.maoli)
    TextView maoliNum;
    @InjectView(R.id.malivalue)
    TextView maolilvNum;
    @InjectView(R.id.jpsjNumValue)
    TextView jpsjNumValue;
    @InjectView(R.id.stockCheckNumValue)
    TextView stockCheckNumValue;
    @InjectView(R.id.staffBtn)
    Button staffBtn;
    @InjectView(R.id.jpsjNumBtn)
    RelativeLayout jpsjNumBtn;
    @InjectView(R.id.stockCheckNumBtn)
    RelativeLayout stockCheckNumBtn;
    @InjectView(R.id.salemoenyBtn)
    RelativeLayout salemoenyBtn;
    @InjectView(R.id.maliBtn)
    RelativeLayout maliBtn;

    @InjectView(R.id.malivalueBtn)
    RelativeLayout malivalueBtn;
    /**
     * Staff of the current company from the local database; element 0 is the starting selection,
     * so the list must not be empty.
     */
    private ArrayList<Staff> staffs;
    private Staff curStaff;
    ArrayList<TimeData> timeDatas;
        TimeData timeData;
        int type;
        /**
         * Assigned to this activity in initView and passed to the network call and both dialogs,
         * so none of them may run before initView.
         */
        protected Context context;
        @Override
        protected int getLayoutResId() {
            return R.layout.boss_activity_staff_performance;
        }
    /**
     * The order fixes the type numbers as index plus one, so 今日 is 1 and 上月 is 6.
     */
    static String[] times = {"今日", "昨日", "本周", "上周", "本月", "上月"};
        @Override
        protected void initView(Bundle savedInstanceState) {
            // The progress bar is shown only here; refetches from the dialogs do not show it
            // again, and the request's onFinish hides it.
            mProgressBar.setVisibility(View.VISIBLE);

            initActionBar("绩效考评");
            // These five rows stay hidden, but initPerformanceUi still writes values into the text
            // views inside some of them.
            jpsjNumBtn.setVisibility(View.GONE);
            stockCheckNumBtn.setVisibility(View.GONE);
            salemoenyBtn.setVisibility(View.GONE);
            maliBtn.setVisibility(View.GONE);
            malivalueBtn.setVisibility(View.GONE);
            context=this;
            staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
            curStaff=staffs.get(0);
            // The button text and curStaff are kept in step here and in the staff dialog callback.
            staffBtn.setText("当前选择人员-"+curStaff.getName());

            timeDatas= new ArrayList<>();
            for (int i = 0; i < times.length; i++) {
                TimeData timeData=new TimeData();
                timeData.setType(i+1);
                timeData.setName(times[i]);
                timeDatas.add(timeData);
            }
            timeData=timeDatas.get(0);

            getPerformanceData();
        }

    /**
     * Appends a unit to each count, e.g. a visitNum of 12 shows as "12 家"; successNum and the
     * contribution rate are shown exactly as the server sent them.
     */
    private void initPerformanceUi(Performance performance) {
            visitValue.setText(performance.getVisitNum()+" 家");
            successValue.setText(performance.getSuccessNum());
            pclNumValue.setText(performance.getPclNum()+" 次");
            orderNumValue.setText(performance.getOrderNum()+" 单");
            jpsjNumValue.setText(performance.getJpsjNum()+" 家");
            stockCheckNumValue.setText(performance.getStockCheckNum()+" 家");
            salemoneyNum.setText(performance.getSaleTotal()+" 元");
            maoliNum.setText(performance.getMaoliTotal()+" 元");
            maolilvNum.setText(performance.getMaoli_contribution_rate());
    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            // ButterKnife.inject(this) binds the @InjectView fields and @OnClick methods once
            // super.onCreate has returned.
            super.onCreate(savedInstanceState);
            ButterKnife.inject(this);
        }
        @OnClick(R.id.staffBtn)
        public void clickStaffBtn(){
            //选择人员
        }
        @OnClick(R.id.visitBtn)
        public void clickVisitBtn(){
            //拜访客户数
        }
        @OnClick(R.id.successValue)
        public void clickSuccessBtn(){
            //成功率
        }

        @OnClick(R.id.pclNumValue)
        public void clickPclNumBtn(){
            //排产量

        }
        @OnClick(R.id.orderNumBtn)
        public void clickOrderNumBtn(){
                //订单数
        }
        @OnClick(R.id.jpsjNumBtn)
        public void clickJpsjNumBtnBtn(){
            //竞品数据
        }
        @OnClick(R.id.stockCheckNumBtn)
        public void clickStockCheckNumBtn(){
            //库存盘
        }

    private void getPerformanceData(){
        // The title shows the selected range, e.g. 绩效考评-本周.
        getSupportActionBar().setTitle("绩效考评-"+timeData.getName());
        // The range is sent as a string of its type, so 本周, with type 3, goes as "3".
        NetApi.getBossStaffPerformance(context, SDApp.getCompanyId(), curStaff.getId(), timeData.getType()+"",new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to read the error code, then, only
                // when that code is -1, as PerformanceResp to get the data object.
                BaseResp baseResp  = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if(baseResp.getError()==-1){
                    PerformanceResp performanceResp=JsonUtil.fromJson(responseInfo.result,PerformanceResp.class);
                    initPerformanceUi(performanceResp.getPerformance());
                }else{
                    // Any other error code shows the server's message and leaves the previous
                    // figures on screen.
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {
                // Hides the progress bar shown in initView.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

        /**
         * Pairs a range name with the type number sent to the server; the list of these is built
         * once in initView.
         */
        static class TimeData extends SingleData {
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.boss_screen_pp, menu);
            return super.onCreateOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            // Only one branch runs per item, and super.onOptionsItemSelected is always called
            // afterwards.
            if(item.getItemId()==android.R.id.home){
                finish();
            }else if(item.getItemId()==R.id.screen){
                showScreenDialog();
            }else if(item.getItemId()==R.id.pp){
                // Choosing a staff member updates curStaff and the button label, then refetches
                // with the current time range; cancelling changes nothing.
                new StaffChoiceDialog(context, staffs, curStaff, new StaffChoiceDialog.OnChoiceStaffListener() {
                    @Override
                    public void OnChoiceStaff(Staff s) {
                        curStaff=s;
                        staffBtn.setText("当前选择人员-"+curStaff.getName());
                        getPerformanceData();
                    }
                }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
                    @Override
                    public void OnChoiceStaffCancle() {
                    }
                }).show();
            }
            return super.onOptionsItemSelected(item);
        }
    private void showScreenDialog() {
        // The dialog gets timeDatas and the current timeData, and a choice replaces timeData and
        // refetches for the current staff member.
        SingleChoiceDialog dialog=new SingleChoiceDialog(context, "请选择时间段",
                timeDatas, this.timeData, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData singleData) {
                // The cast holds because timeDatas contains only TimeData items.
                timeData =(TimeData) singleData;
                getPerformanceData();

            }
        });
        dialog.show();
    }
        /**
         * The reply shape whose JSON key "data" holds the Performance, while the error code and
         * message come from BaseResp.
         */
        static class  PerformanceResp extends BaseResp {
            @SerializedName("data")
            private Performance performance;

            public Performance getPerformance() {
                return performance;
            }

            public void setPerformance(Performance performance) {
                this.performance = performance;
            }
        }

        static class Performance{
            @SerializedName("displayTotal")
            int pclNum;
            @SerializedName("orderTotal")
            int orderNum;
            @SerializedName("infoTotal")
            int jpsjNum;

            public String getMaoli_contribution_rate() {
                return maoli_contribution_rate;
            }

            public void setMaoli_contribution_rate(String maoli_contribution_rate) {
                this.maoli_contribution_rate = maoli_contribution_rate;
            }

            String  maoli_contribution_rate;
            public String getSaleTotal() {
                return SaleTotal;
            }

            public void setSaleTotal(String saleTotal) {
                SaleTotal = saleTotal;
            }

            public String getMaoliTotal() {
                return MaoliTotal;
            }

            public void setMaoliTotal(String maoliTotal) {
                MaoliTotal = maoliTotal;
            }

            String SaleTotal;
            String MaoliTotal;
            @SerializedName("depotTotal")
            int stockCheckNum;
            @SerializedName("actionTotal")
            int visitNum;
            @SerializedName("actionBfb")
            String successNum;

            public int getVisitNum() {
                return visitNum;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
            }

            public String getSuccessNum() {

                return successNum;
            }

            public void setSuccessNum(String successNum) {
                this.successNum = successNum;
            }

            public int getPclNum() {
                return pclNum;
            }

            public void setPclNum(int pclNum) {
                this.pclNum = pclNum;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public int getJpsjNum() {
                return jpsjNum;
            }

            public void setJpsjNum(int jpsjNum) {
                this.jpsjNum = jpsjNum;
            }

            public int getStockCheckNum() {
                return stockCheckNum;
            }

            public void setStockCheckNum(int stockCheckNum) {
                this.stockCheckNum = stockCheckNum;
            }

        }

}
