/*
 * Fetches promotion-cost figures for the current date, parses them into CXCostBean, and shows one
 * section for each non-empty group (chenlie, cuxiao, yucun) in rootView, with the grand total
 * above them. initView creates the empty lists, hides totalMoney and starts getDatas. The network
 * callback replaces the three list fields with the parsed goods lists, builds a CxModel for each
 * group that has goods, and passes them to initListData. For each model, initListData inflates a
 * section, binds it through a ModelHolder and fills its ListView with a ProAdapter.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossCxCostActivity extends BaseActivity {

    /**
     * Container that initListData empties and then refills with one inflated section per CxModel.
     */
    @InjectView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Stays hidden unless at least one of the three groups in the response has goods.
     */
    @InjectView(R.id.totalMoney)
    TextView totalMoney;
    /**
     * These three start as empty lists and are replaced by the lists taken from the response; the
     * emptiness check reads them.
     */
    List<CXCostBean.GoodsEntity> chenlie;
    List<CXCostBean.GoodsEntity> cuxiao;
    List<CXCostBean.GoodsEntity> yucun;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_cx_cost;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays visible until onFinish hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("促销费用");
        chenlie = new ArrayList<>();
        cuxiao = new ArrayList<>();
        yucun = new ArrayList<>();

        // Hidden up front, so a null, empty or failed response never shows a stale or blank total.
        totalMoney.setVisibility(View.GONE);


        getDatas();
    }

    /**
     * Builds the date as year-MM-dd from the device clock and requests the cost data for it. For
     * example, a month value of 2 with day 5 becomes "03" and "05".
     */
    private void getDatas() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, which is why one is added before formatting.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // DecimalFormat("00") pads to two digits, so month 9 (zero-based 8) becomes "09" and day
        // 12 stays "12".
        String curTime = year + "-" + new DecimalFormat("00").format(month + 1) + "-" + new DecimalFormat("00").format(day);


        NetApi.getBossCxCostData(context, curTime, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result falls through to the else branch below, which reports it as
                // a network problem.
                CXCostBean cxCostBean = JsonUtil.fromJson(responseInfo.result, CXCostBean.class);
                if (cxCostBean != null) {
                    // The getters are dereferenced without checks, so the response must contain
                    // all three group objects, each with a goods list.
                    chenlie = cxCostBean.getChenlie().getGoods();
                    cuxiao = cxCostBean.getCuxiao().getGoods();
                    yucun = cxCostBean.getYucun().getGoods();

                    // When all three groups are empty, only a toast is shown; the early return
                    // leaves totalMoney hidden and rootView unchanged.
                    if (chenlie.size() <= 0 && cuxiao.size() <= 0 && yucun.size() <= 0) {
                        showToast("暂无数据");
                        return;
                    } else {
                        totalMoney.setVisibility(View.VISIBLE);
                        // total is a double, so string concatenation prints it as is; for example,
                        // 1250.5 is shown as 1250.5 followed by the currency suffix.
                        totalMoney.setText("促销总金额：\n" + cxCostBean.getTotal() + "元");
                    }
                    // All three models are built, but only those whose group has goods are added.
                    // The order chenlie, cuxiao, yucun fixes the section order, so if only cuxiao
                    // and yucun have goods, two sections appear in that order.
                    ArrayList<CxModel> ProfitModels = new ArrayList<>();
                    CxModel cl = new CxModel();
                    cl.setTitle("付费陈列");
                    cl.setPros(chenlie);
                    cl.setTotal(cxCostBean.getChenlie().getXj());

                    CxModel cx = new CxModel();
                    cx.setTitle("促销品");
                    cx.setPros(cuxiao);
                    cx.setTotal(cxCostBean.getCuxiao().getXj());


                    CxModel yc = new CxModel();
                    yc.setTitle("预存款销售");
                    yc.setPros(yucun);
                    yc.setTotal(cxCostBean.getYucun().getXj());

                    if (chenlie.size() > 0) {
                        ProfitModels.add(cl);
                    }
                    if (cuxiao.size() > 0) {
                        ProfitModels.add(cx);
                    }
                    if (yucun.size() > 0) {
                        ProfitModels.add(yc);
                    }
                    initListData(ProfitModels);

                } else {
                    // Also reached when the body could not be parsed, not only when the network is
                    // down.
                    showToast("请保证网络通畅");
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // Shows the message carried by the HttpException.
                showToast(error.errorMsg);
            }
        });

    }

    /**
     * Calling removeAllViews first means a repeated call replaces the sections instead of adding
     * duplicates. Each model gets its own inflated section with its title, its subtotal prefixed
     * by "小计：" and its own ProAdapter over its goods.
     */
    private void initListData(ArrayList<CxModel> cxModels) {
        rootView.removeAllViews();
        for (CxModel cxModel : cxModels) {
            // With a null parent, the inflater ignores the layout params of the section's root.
            View view = getLayoutInflater().inflate(R.layout.layout_boss_cx_cost, null);
            ModelHolder modelHolder = new ModelHolder(view);
            modelHolder.title.setText(cxModel.getTitle());
            modelHolder.total.setText("小计：" + cxModel.getTotal() + "元");
            List<CXCostBean.GoodsEntity> list = cxModel.getPros();

            ProAdapter adapter = new ProAdapter(context, list);
            modelHolder.list.setAdapter(adapter);
            rootView.addView(view);
            // Runs after addView, so the ListView is already attached to rootView when it is
            // measured.
            setListViewHeightBasedOnChildren(modelHolder.list);
        }

    }

    /**
     * The home button finishes the activity and consumes the event; any other item is handled by
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        if (item.getItemId() == android.R.id.home) {
            finish();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }


    /**
     * Holds the title, list and total views of one section; the constructor binds them through
     * ButterKnife, so the section layout must contain all three ids.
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
     * One rendered section: its title, the goods rows of its group, and the group's xj string
     * shown as the subtotal.
     */
    static class CxModel {

        String title;
        List<CXCostBean.GoodsEntity> pros; //对应的产品列表
        String total;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CXCostBean.GoodsEntity> getPros() {
            return pros;
        }

        public void setPros(List<CXCostBean.GoodsEntity> pros) {
            this.pros = pros;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }


        /**
         * Equality and hashCode both depend only on title, which keeps them consistent with each
         * other. Calling either with a null title throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            CxModel cxModel = (CxModel) o;

            if (!title.equals(cxModel.title))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }
    }

    /**
     * Renders GoodsEntity rows from boss_item_cx_cost, giving neighbouring rows alternating
     * background colours.
     */
    static class ProAdapter extends BaseListAdapter<ProAdapter.ViewHolder> {

        /**
         * Only indices 0 and 1 are read, so SDApp.color must hold at least two entries.
         */
        int[] color = SDApp.color;

        /**
         * The list is a raw type, so onBindViewHolder casts each element to GoodsEntity; any other
         * element type throws ClassCastException.
         */
        public ProAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_cx_cost;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            CXCostBean.GoodsEntity pro = (CXCostBean.GoodsEntity) datas.get(position);

            // position % 2 alternates the colour: rows 0, 2 and 4 use color[0], and rows 1 and 3
            // use color[1].
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(pro.getGood_name());
            holder.spec.setText(pro.getGoods_spec());
            // shuliang and money are kept as strings, so they are shown exactly as the server sent
            // them.
            holder.num.setText(pro.getShuliang());
            holder.total.setText(pro.getMoney());

        }

        /**
         * These fields are filled by BossCxCostActivity$ProAdapter$ViewHolder$$ViewInjector from
         * the row layout's ids.
         */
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
     * The SerializedName annotations map JSON keys to fields that have different names; for
     * example, goods_convert fills spec and allPrice fills total.
     */
    static class Pro {
        @SerializedName("goods_name")
        String name;
        @SerializedName("goods_convert")
        String spec;
        @SerializedName("number")
        String num;
        @SerializedName("allPrice")
        String total;
        @SerializedName("goodstype")
        String modeId;
        @SerializedName("goods_unit")
        String unit;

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

        public String getModeId() {
            return modeId;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Shape of the cost response. Without SerializedName, each field name is its JSON key, so
     * renaming a field changes which key is read. If the total key is absent, total stays at 0.0.
     */
    static class CXCostBean {

        private ChenlieEntity chenlie;
        private CuxiaoEntity cuxiao;
        private YucunEntity yucun;
        private double total;

        public void setChenlie(ChenlieEntity chenlie) {
            this.chenlie = chenlie;
        }

        public void setCuxiao(CuxiaoEntity cuxiao) {
            this.cuxiao = cuxiao;
        }

        public void setYucun(YucunEntity yucun) {
            this.yucun = yucun;
        }

        public void setTotal(double total) {
            this.total = total;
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

        public double getTotal() {
            return total;
        }

        /**
         * ChenlieEntity, CuxiaoEntity and YucunEntity have the same shape: an xj string used as
         * the section subtotal and a goods list of rows.
         */
        public static class ChenlieEntity {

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

        /**
         * One product row: good_name, goods_spec, shuliang and money fill the name, spec, num and
         * total cells in ProAdapter.
         */
        public static class GoodsEntity {

            private String goods_spec;
            private String good_name;
            private String shuliang;
            private String money;

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }

            public void setShuliang(String shuliang) {
                this.shuliang = shuliang;
            }

            public void setMoney(String money) {
                this.money = money;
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
                return money;
            }
        }

        /**
         * Same shape as ChenlieEntity; it is read from the cuxiao key.
         */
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

        /**
         * Same shape as ChenlieEntity; it is read from the yucun key.
         */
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
}
