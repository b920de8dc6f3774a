/*
 * Shows the boss an income breakdown for one day or a date range. It fetches totals from the
 * server, turns the response into titled sections and draws each one as a header, a row list and a
 * coloured subtotal. initView fills the date fields from today or, in month mode, from intent
 * extras, then calls getDatas. The history menu item chains two date pickers, start then end, and
 * fetches again only once a valid end date is chosen. getDatas parses the response into CYBean,
 * builds ProfitModel sections and hands them to initListData, which rebuilds rootView from scratch
 * each time.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date state is held twice: the int fields use Calendar's zero-based months to seed the pickers,
 * while start_time and end_time are the strings sent to the server.
 */
public class BossTodayProfitActivity extends BaseActivity {
    @InjectView(R.id.rootView)
    LinearLayout rootView;
    @InjectView(R.id.totalMoney)
    TextView totalMoney;//总收益额
    /**
     * Read from the "ismonth" intent extra. When true, the range comes from the start_time and
     * end_time extras instead of today.
     */
    private boolean isMonth;//是否是月收益
    private Calendar calendar;
    /**
     * Dates packed as eight-digit integers, so plain integer comparison follows calendar order.
     */
    int startlong, endlong;//用来判断结束时间开始时间的大小
    String start_time, end_time;
    private String time;
    List<CYBean.ShopEntity> xiaoshou;//销售
    List<CYBean.GoodsEntity> chenlie;//陈列支付
    List<CYBean.GoodsEntity> cuxiao;//促销
    List<CYBean.GoodsEntity> yucun;//预存款
    List<CYBean.GoodsEntity> backGoods;//退货
    /**
     * Today's date as a zero-padded year-month-day string. It is built once in initView and
     * compared against the chosen range to pick the action bar title.
     */
    private String curTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_cx_cost;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The bar stays visible until the request callback's onFinish hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("今日收益");
        // These four lists are made non-null before the first response arrives.
        xiaoshou=new ArrayList<>();
        chenlie=new ArrayList<>();
        cuxiao=new ArrayList<>();
        yucun=new ArrayList<>();
        // The total label starts hidden with a zero amount and is shown only once a response
        // carries rows or a total.
        totalMoney.setText("总收益额\n0元");
        totalMoney.setVisibility(View.GONE);
        isMonth = getIntent().getBooleanExtra("ismonth", false);
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);

        // DecimalFormat("00") pads to two digits, and the month is moved up by one from Calendar's
        // zero-based value; for example, month 2 and day 5 give the suffix "-03-05".
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);
        // In month mode the dates come from the intent and must be "y-m-d" strings with three
        // numeric parts, otherwise split/parseInt throws. The month parsed here is shifted down
        // by one to match Calendar's zero-based month.
        if (isMonth) {
            start_time = getIntent().getStringExtra("start_time");
            String[] start = start_time.split("-");
            start_year = Integer.parseInt(start[0]);
            start_month = Integer.parseInt(start[1]) - 1;
            start_day = Integer.parseInt(start[2]);
            end_time = getIntent().getStringExtra("end_time");
            String[] end = end_time.split("-");
            end_year = Integer.parseInt(end[0]);
            end_month = Integer.parseInt(end[1]) - 1;
            end_day = Integer.parseInt(end[2]);
        } else {
            // Day mode queries a single day, so start and end are both today.
            time = curTime;
            start_time = curTime;
            end_time = curTime;
        }
        // The fetch runs at once with whichever range was set above.
        getDatas();
    }

    /**
     * Picker seed fields. Months here are zero-based like Calendar's, which is why month mode
     * subtracts one after parsing.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    private int end_year;
    private int end_month;
    private int end_day;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * First step of a two-dialog chain. The start picker opens on the current start fields, and
     * choosing a date stores it and then opens the end picker through showfinish. Nothing is
     * fetched at this step.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year,
                                  int monthOfYear, int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                start_time = timeFormat;
                // With a zero-padded year-month-day timeFormat, removing the dashes gives an
                // eight-digit yyyyMMdd number whose integer order matches date order.
                startlong = Integer.parseInt(start_time.replace("-", ""));
                showfinish();
            }
        }, start_year, start_month, start_day, true);
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    /**
     * Second step of the chain. The end picker opens on the current end fields; on a date set it
     * compares the packed integers and, if the range is in order, sets a new action bar title and
     * fetches again.
     */
    private void showfinish() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year,
                                  int monthOfYear, int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                end_time = timeFormat;
                endlong = Integer.parseInt(end_time.replace("-", ""));
                // An end before the start only shows a toast. No request is sent, and the previous
                // results stay on screen.
                if (endlong < startlong) {
                    showToast("结束时间不能大于开始时间");
                } else {
                    // A single-day range that ends with today's string gets the fixed title. Any
                    // other range is titled with its single date or with start~end.
                    if (start_time.equals(end_time) && end_time.endsWith(curTime)) {
                        getSupportActionBar().setTitle("今日销售情况");
                        getDatas();
                    } else {
                        if (start_time.equals(end_time)) {
                            getSupportActionBar().setTitle(start_time);
                        } else {
                            getSupportActionBar().setTitle(start_time + "~" + end_time);
                        }
                        getDatas();
                    }
                }
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择结束时间");
        datePickerDialog.show();
    }

    /**
     * Requests data for the range from start_time to end_time. The callback's onFinish hides the
     * progress bar, and onFailure only shows the error text, so sections from an earlier query
     * stay visible.
     */
    private void getDatas() {
        NetApi.getBossjinrishouyi(context, start_time, end_time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result is treated as a network problem. All five section objects
                // must be present in the response, because their getters are dereferenced without
                // a check; only the goods lists inside them may be null.
                CYBean cxCostBean = JsonUtil.fromJson(responseInfo.result, CYBean.class);
                if (cxCostBean != null) {
                    xiaoshou=cxCostBean.getXiaoshou().getGoods();
                    chenlie=cxCostBean.getChenlie().getGoods();
                    cuxiao=cxCostBean.getCuxiao().getGoods();
                    yucun=cxCostBean.getYucun().getGoods();
                    backGoods=cxCostBean.getReturn_goods().getGoods();
                    // Sections are built only if at least one list has rows. A null list counts
                    // as having no rows.
                    if ((xiaoshou != null && xiaoshou.size() > 0) || (chenlie != null && chenlie.size() > 0) || (cuxiao != null && cuxiao.size() > 0) || (yucun != null && yucun.size() > 0)||(backGoods != null && backGoods.size() > 0)) {
                        totalMoney.setVisibility(View.VISIBLE);
                        totalMoney.setText("总收益额\n" + cxCostBean.getTotal() + "元");
                        // Shop rows are reshaped into GoodsEntity so that one adapter serves every
                        // section. The customer name fills the name column, the create time fills
                        // the spec column, the staff name fills the count column and lirun fills
                        // the amount column, matching the headers initListData sets for this
                        // section.
                        List<CYBean.GoodsEntity> xshou = new ArrayList<>();
                        // A null sales list is iterated as empty, which leaves xshou empty and
                        // skips the sales section.
                        for (CYBean.ShopEntity s : xiaoshou != null ? xiaoshou : new ArrayList<CYBean.ShopEntity>()) {
                            CYBean.GoodsEntity g=new CYBean.GoodsEntity();
                            g.setGood_name(s.getCust_name());
                            g.setGoods_spec(s.getCreate_time());
                            g.setShuliang(s.getStaff_name());
                            g.setMoney(s.getLirun());
                            xshou.add(g);
                        }
                        // Sections are added in a fixed order: sales, promotion, returns, display
                        // payment, prepaid. A section is skipped when its list is null or empty.
                        ArrayList<ProfitModel> profitModels =new ArrayList<>();
                        if(xshou.size()>0){
                            ProfitModel xs=new ProfitModel();
                            xs.setTitle("正常销售");
                            xs.setPros(xshou);
                            xs.setTp(1);//正
                            // Subtotals use the server's xj string as it stands, with the yuan
                            // suffix added.
                            xs.setTotal(cxCostBean.getXiaoshou().getXj() + "元");
                            profitModels.add(xs);
                        }
                        if (cuxiao != null && cuxiao.size()>0){
                            ProfitModel cx=new ProfitModel();
                            cx.setTitle("促销品");
                            cx.setPros(cuxiao);
                            cx.setTp(0);//负
                            cx.setTotal(cxCostBean.getCuxiao().getXj() + "元");
                            profitModels.add(cx);
                        }
                        if (backGoods != null && backGoods.size()>0){
                            ProfitModel back=new ProfitModel();
                            back.setTitle("退货");
                            back.setPros(backGoods);
                            back.setTp(0);//负
                            back.setTotal(cxCostBean.getReturn_goods().getXj() + "元");
                            profitModels.add(back);
                        }
                        if(chenlie != null && chenlie.size()>0){
                            ProfitModel cl=new ProfitModel();
                            cl.setTitle("陈列支付");
                            cl.setPros(chenlie);
                            // The display subtotal is xj plus xj2, both parsed as doubles, so both
                            // must be numeric strings. For example, xj "100" and xj2 "20" give 120
                            // formatted with SDApp.df, followed by the cash part, 20, in brackets.
                            double t1=Double.parseDouble(cxCostBean.getChenlie().getXj2());
                            Double tt=Double.parseDouble(cxCostBean.getChenlie().getXj())+t1;
                            cl.setTp(0);//负
                            cl.setTotal(SDApp.df.format(tt) + "元(现金兑付："+SDApp.df.format(t1)+"元)");
                            profitModels.add(cl);
                        }

                        if(yucun != null && yucun.size()>0){
                            ProfitModel yc=new ProfitModel();
                            yc.setTitle("预存款订单");
                            yc.setPros(yucun);
                            yc.setTp(1);//正
                            yc.setTotal(cxCostBean.getYucun().getXj() + "元");
                            profitModels.add(yc);
                        }
                        // Replaces any sections left from a previous query.
                        initListData(profitModels);
                    } else {
                        // Passing an empty list clears the sections left by an earlier query.
                        initListData(new ArrayList<ProfitModel>());
                        // This branch is taken when total is missing or an empty string.
                        if (TextUtils.isEmpty(cxCostBean.getTotal())) {
                            totalMoney.setText("总收益额\n" + "0元");
                            totalMoney.setVisibility(View.GONE);
                            showToast("暂无数据");
                        } else {
                            totalMoney.setText("总收益额\n" + cxCostBean.getTotal() + "元");
                            totalMoney.setVisibility(View.VISIBLE);
                            showToast("暂无产品");
                        }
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
     * Rebuilds rootView. Existing children are removed, then each model becomes one inflated
     * section with column headers relabelled, its title, a coloured subtotal and its own
     * ProAdapter. A null argument leaves the screen untouched.
     */
    private void initListData(ArrayList<ProfitModel> profitModels) {
        if(profitModels!=null) {
            rootView.removeAllViews();
            int i=0;
            for (ProfitModel model : profitModels) {
                // Inflated without a parent, so it is attached only by the addView call below.
                View view=getLayoutInflater().inflate(R.layout.layout_boss_today_profit,null);
                TextView t=view.findViewById(R.id.layout_boss_today_tv_title_pro);
                TextView time=view.findViewById(R.id.layout_boss_today_tv_title_time);
                TextView staff=view.findViewById(R.id.layout_boss_today_tv_title_staff);
                TextView ly=view.findViewById(R.id.layout_boss_today_tv_title_ly);
                // Headers depend on the section title. Sales gets all four custom headers to match
                // the reshaped shop rows, promotion renames only the amount column, and every
                // other section labels that column "毛利".
                if(model.title.equals("正常销售")){
                    t.setText("店铺");
                    time.setText("时间");
                    staff.setText("业务员");
                    ly.setText("毛利");
                }else if (model.title.equals("促销品")){
                    ly.setText("成本");
                }else {
                    ly.setText("毛利");
                }
                ModelHolder modelHolder = new ModelHolder(view);
                modelHolder.title.setText(model.getTitle());
                // A tp of 1 colours the subtotal red and any other value colours it green; the
                // sales and prepaid sections use 1.
                if(model.getTp()==1){
                    modelHolder.total.setTextColor(getResources().getColor(R.color.red));
                }else {
                    modelHolder.total.setTextColor(getResources().getColor(R.color.green));
                }
                modelHolder.total.setText("小计："+model.getTotal());
                ProAdapter adapter=new ProAdapter(context,model.getPros());
                modelHolder.list.setAdapter(adapter);
                rootView.addView(view);
                // Called only after the adapter is set and the section is attached to rootView.
                setListViewHeightBasedOnChildren(modelHolder.list);
                i++;
            }
        }
    }

    /**
     * Binds GoodsEntity rows to the item layout. The raw datas list is cast per row, so every list
     * passed in must hold GoodsEntity objects.
     */
    static class ProAdapter extends BaseListAdapter<ProAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public ProAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_today_profit;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            CYBean.GoodsEntity pro = (CYBean.GoodsEntity) datas.get(position);
            // Backgrounds alternate by parity; position 3, for example, uses color[1], so
            // SDApp.color needs at least two entries.
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(pro.getGood_name());
            holder.spec.setText(pro.getGoods_spec());
            holder.num.setText(pro.getShuliang());
            holder.total.setText(pro.getMoney());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.spec)
            TextView spec;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.total)
            TextView total;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Holds the three views of a section. The constructor binds them through ButterKnife.inject.
     */
    static class ModelHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.list)
        ListView list;
        @InjectView(R.id.total)
        TextView total;

        public ModelHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Shape of the parsed response: five sections, each with a subtotal xj and a goods list, plus
     * the overall total string. The returns section reuses the CuxiaoEntity shape.
     */
    static class CYBean {
        private XiaoshouEntity xiaoshou;
        private ChenlieEntity chenlie;
        private CuxiaoEntity cuxiao;
        private CuxiaoEntity return_goods;
        private YucunEntity yucun;
        /**
         * Shown as it stands in the total label. When no section has rows, a missing or empty
         * value selects the "暂无数据" message instead of showing the total.
         */
        private String total;

        public void setXiaoshou(XiaoshouEntity xiaoshou) {
            this.xiaoshou = xiaoshou;
        }

        public void setChenlie(ChenlieEntity chenlie) {
            this.chenlie = chenlie;
        }

        public void setCuxiao(CuxiaoEntity cuxiao) {
            this.cuxiao = cuxiao;
        }

        public void setYucun(YucunEntity yucun) {
            this.yucun = yucun;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public XiaoshouEntity getXiaoshou() {
            return xiaoshou;
        }

        public ChenlieEntity getChenlie() {
            return chenlie;
        }

        public CuxiaoEntity getCuxiao() {
            return cuxiao;
        }

        public YucunEntity getYucun() {
            return yucun;
        }

        public String getTotal() {
            return total;
        }

        public CuxiaoEntity getReturn_goods() {
            return return_goods;
        }

        public void setReturn_goods(CuxiaoEntity return_goods) {
            this.return_goods = return_goods;
        }

        /**
         * Row type used by every displayed section. The money accessors read and write the lirun
         * field.
         */
        public static class GoodsEntity {
            private String good_name;
            private String shuliang;
            private String goods_spec;
            private String lirun;

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }

            public void setShuliang(String shuliang) {
                this.shuliang = shuliang;
            }

            public void setMoney(String lirun) {
                this.lirun = lirun;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getShuliang() {
                return shuliang;
            }

            public String getMoney() {
                return lirun;
            }
        }

        public static class XiaoshouEntity {
            private String xj;
            private List<ShopEntity> goods;

            public void setXj(String xj) {
                this.xj = xj;
            }

            public void setGoods(List<ShopEntity> goods) {
                this.goods = goods;
            }

            public String getXj() {
                return xj;
            }

            public List<ShopEntity> getGoods() {
                return goods;
            }
        }
        /**
         * Sales row; getDatas converts each one to GoodsEntity before display.
         */
        public static class ShopEntity {
            private String cust_name;
            private String create_time;
            private String staff_name;
            private String lirun;

            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public void setLirun(String lirun) {
                this.lirun = lirun;
            }

            public String getCust_name() {
                return cust_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public String getLirun() {
                return lirun;
            }
        }
        public static class ChenlieEntity {
            private String xj;
            /**
             * Cash part of the display payment. It is added to xj for the subtotal and is also
             * shown on its own in brackets.
             */
            private String xj2;
            private List<GoodsEntity> goods;

            public String getXj2() {
                return xj2;
            }

            public void setXj2(String xj2) {
                this.xj2 = xj2;
            }

            public void setXj(String xj) {
                this.xj = xj;
            }

            public void setGoods(List<GoodsEntity> goods) {
                this.goods = goods;
            }

            public String getXj() {
                return xj;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }
        }
        public static class CuxiaoEntity {
            private String xj;
            private List<GoodsEntity> goods;

            public void setXj(String xj) {
                this.xj = xj;
            }

            public void setGoods(List<GoodsEntity> goods) {
                this.goods = goods;
            }

            public String getXj() {
                return xj;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }

        }
        public static class YucunEntity {
            private String xj;
            private List<GoodsEntity> goods;

            public void setXj(String xj) {
                this.xj = xj;
            }

            public void setGoods(List<GoodsEntity> goods) {
                this.goods = goods;
            }

            public String getXj() {
                return xj;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }
        }
    }

    /**
     * Plain holder for the four strings of one row.
     */
    static class Pro {
        String name;
        String spec;
        String num;
        String total;

        public Pro() {
        }

        /**
         * Arguments come in the order num, name, spec, total.
         */
        public Pro(String num,String name,  String spec, String total) {
            this.num = num;
            this.name = name;
            this.spec = spec;
            this.total = total;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * One displayed section. The title selects the column headers, tp the subtotal colour, pros
     * the rows, and total the subtotal text without the "小计：" prefix.
     */
    static class ProfitModel {
        String title;
        int tp;
        List<CYBean.GoodsEntity> pros;
        String total;

        public ProfitModel() {
        }

        /**
         * Arguments come in the order title, tp, rows, total.
         */
        public ProfitModel(String title,int tp,List<CYBean.GoodsEntity> pros, String total) {
            this.title = title;
            this.pros = pros;
            this.total = total;
            this.tp=tp;
        }

        public int getTp() {
            return tp;
        }

        public void setTp(int tp) {
            this.tp = tp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CYBean.GoodsEntity> getPros() {
            return pros;
        }

        public void setPros(List<CYBean.GoodsEntity> pros) {
            this.pros = pros;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
