/*
 * Shows the detail of one sheqian record: header texts come from the launching Intent, while the
 * amounts and goods lines are fetched from the server by record id. initView fills the header,
 * sets the three amount views to "0" and starts the request. On success the reply is parsed into
 * SqDetailBean and the amounts are written with a 元 suffix. The four goods lists are merged into
 * one list, with a header entry before each non-empty category after the plain goods.
 * insertListView then appends a ListView panel backed by DataAdapter to rootView, and DataAdapter
 * draws header entries differently from goods entries.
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

import java.util.ArrayList;
import java.util.List;

public class BossSheqianDetailActivity extends BaseActivity {

    /**
     * These are text views of the activity layout; rootView is the container that insertListView
     * appends the goods panel to.
     */
    @InjectView(R.id.orderRemark) TextView orderRemark;
    @InjectView(R.id.rootView) LinearLayout rootView;
    @InjectView(R.id.shouldMoney) TextView mShouldMoney;
    @InjectView(R.id.actualMoney) TextView mActualMoney;
    @InjectView(R.id.qiankuanMoney) TextView mQiankuanMoney;
    @InjectView(R.id.shopName) TextView mShopName;
    @InjectView(R.id.time) TextView mTime;
    DataAdapter adapter;
    String mtotal, mreal, mqiankuan;
    /**
     * Record id taken from the "id" extra; it is the only record value sent with the detail
     * request.
     */
    String sheqianId;

    @Override protected int getLayoutResId() {
        return R.layout.boss_activity_sheqian_detail;
    }

    /**
     * Order matters here: the progress bar is shown before the request starts, and only onFinish
     * hides it. getStringExtra returns null for an absent extra, and string concatenation then
     * shows the word null after the label.
     */
    @Override protected void initView( Bundle savedInstanceState ) {
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("赊欠详情");
        sheqianId = getIntent().getStringExtra("id");

        mqiankuan = getIntent().getStringExtra("qiank");
        mtotal = getIntent().getStringExtra("total");
        mreal = getIntent().getStringExtra("real");
        mShopName.setText("店铺名称："+getIntent().getStringExtra("shop"));
        mTime.setText("欠款时间："+getIntent().getStringExtra("time"));
        orderRemark.setText("订单备注：" + getIntent().getStringExtra("remark"));
        // These are placeholders until a reply arrives; if the request fails or the parse yields
        // null, they stay "0".
        mShouldMoney.setText("0");
        mActualMoney.setText("0");
        mQiankuanMoney.setText("0");
        getBossTodaySheqianOrderDetail();
    }

    /**
     * Sends sheqianId through NetApi and handles the reply in an anonymous RequestCallBack that
     * writes straight into the activity's views.
     */
    private void getBossTodaySheqianOrderDetail() {
        NetApi.getBossTodaySheqianOrderDetail(context, sheqianId, new RequestCallBack<String>() {
            @Override public void onSuccess( ResponseInfo<String> responseInfo ) {
                // A null result from JsonUtil.fromJson takes the else branch: a toast and no list,
                // with the amounts left at "0".
                SqDetailBean datas = JsonUtil.fromJson(responseInfo.result, SqDetailBean.class);
                if ( datas != null) {

                    // Each amount is the server string with 元 appended; an absent field shows as
                    // null元.
                    mShouldMoney.setText(datas.getRes().getOrder_total_money() + "元");
                    mActualMoney.setText(datas.getRes().getOrder_real_money() + "元");
                    mQiankuanMoney.setText(datas.getRes().getQiankuan() + "元");

                    // The lists are read from goodsDetails and cast to ArrayList, so the reply
                    // must contain goodsDetails and its lists must be ArrayList instances.
                    SqDetailBean.GoodsDetailsEntity gd = datas.getGoodsDetails();
                    ArrayList<SqDetailBean.GoodsEntity> list = new ArrayList<>();
                    ArrayList<SqDetailBean.GoodsEntity> xs = (ArrayList<SqDetailBean.GoodsEntity>) gd.getGoods();
                    ArrayList<SqDetailBean.GoodsEntity> chenlie = (ArrayList<SqDetailBean.GoodsEntity>) gd.getChenlie();
                    ArrayList<SqDetailBean.GoodsEntity> yufu = (ArrayList<SqDetailBean.GoodsEntity>) gd.getYufu();
                    ArrayList<SqDetailBean.GoodsEntity> cuxiao = (ArrayList<SqDetailBean.GoodsEntity>) gd.getCuxiao();
                    // Plain goods go first with no header. Each later category is added only when
                    // it is non-null and non-empty, and then always after its own header entry.
                    // Example: goods [A, B], chenlie [C], yufu empty, cuxiao [D] give A, B,
                    // header, C, header, D, six rows in all.
                    if ( xs != null&&xs.size()>0 ) {
                        list.addAll(xs);
                    }

                    if ( chenlie!=null&&chenlie.size() > 0 ) {
                        SqDetailBean.GoodsEntity b = new SqDetailBean.GoodsEntity();
                        // The header entry sets only number and goods_name. DataAdapter tests for
                        // the number "9999999", so a real item whose number string is exactly that
                        // is also drawn as a header.
                        b.setNumber("9999999");
                        b.setGoods_name("陈列品信息");
                        list.add(b);
                        list.addAll(chenlie);
                    }

                    if ( yufu!=null&&yufu.size() > 0 ) {
                        SqDetailBean.GoodsEntity b = new SqDetailBean.GoodsEntity();
                        b.setNumber("9999999");
                        b.setGoods_name("预付品信息");
                        list.add(b);
                        list.addAll(yufu);
                    }

                    if ( cuxiao!=null&&cuxiao.size() > 0 ) {
                        SqDetailBean.GoodsEntity b = new SqDetailBean.GoodsEntity();
                        b.setNumber("9999999");
                        b.setGoods_name("促销品信息");
                        list.add(b);
                        list.addAll(cuxiao);
                    }

                    // If every list is absent or empty, the list is empty and insertListView adds
                    // nothing, leaving only the amounts on screen.
                    insertListView(list);
                }else{
                    showToast("暂无数据");
                }
            }

            // Hides the progress bar that initView made visible.
            @Override public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            // Shows the error text in a toast; the amounts stay at "0" and no list is added.
            @Override public void onFailure( HttpException error ) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Each call appends a new panel after rootView's existing children; each request made from
     * initView leads to at most one call.
     */
    private void insertListView( ArrayList<SqDetailBean.GoodsEntity> products ) {

        // No panel at all is added for an empty list.
        if ( products.size() == 0 ) return;
        View view = getLayoutInflater().inflate(R.layout.common_product_list, null);
        TextView label = ButterKnife.findById(view, R.id.label);
        // The label of the shared common_product_list layout is blanked; section titles come only
        // from the header rows inside the list.
        label.setText("");
        ListView listView = ButterKnife.findById(view, R.id.list);
        DataAdapter adapter = new DataAdapter(context, products);
        listView.setAdapter(adapter);
        // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height constants of
        // ViewGroup.LayoutParams.
        rootView.addView(view, -1, -2);
    }

    /**
     * The action bar home button closes the screen; the event is still passed to BaseActivity's
     * handler, and that result is returned.
     */
    @Override public boolean onOptionsItemSelected( MenuItem item ) {
        if ( item.getItemId() == android.R.id.home ) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parsed form of the detail reply: res holds the three amount strings shown above the list,
     * and goodsDetails holds the four item lists merged in onSuccess.
     */
    static class SqDetailBean {

        private ResEntity res;
        private GoodsDetailsEntity goodsDetails;

        public void setRes( ResEntity res ) {
            this.res = res;
        }

        public void setGoodsDetails( GoodsDetailsEntity goodsDetails ) {
            this.goodsDetails = goodsDetails;
        }

        public ResEntity getRes() {
            return res;
        }

        public GoodsDetailsEntity getGoodsDetails() {
            return goodsDetails;
        }

        public static class ResEntity {
            private String order_total_money;
            private String order_real_money;
            private String qiankuan;

            public void setOrder_total_money( String order_total_money ) {
                this.order_total_money = order_total_money;
            }

            public void setOrder_real_money( String order_real_money ) {
                this.order_real_money = order_real_money;
            }

            public void setQiankuan( String qiankuan ) {
                this.qiankuan = qiankuan;
            }

            public String getOrder_total_money() {
                return order_total_money;
            }

            public String getOrder_real_money() {
                return order_real_money;
            }

            public String getQiankuan() {
                return qiankuan;
            }
        }

        public static class GoodsDetailsEntity {
            private List<GoodsEntity> goods;
            private List<GoodsEntity> chenlie;
            private List<GoodsEntity> yufu;
            private List<GoodsEntity> cuxiao;

            public void setGoods( List<GoodsEntity> goods ) {
                this.goods = goods;
            }

            public void setChenlie( List<GoodsEntity> chenlie ) {
                this.chenlie = chenlie;
            }

            public void setYufu( List<GoodsEntity> yufu ) {
                this.yufu = yufu;
            }

            public void setCuxiao( List<GoodsEntity> cuxiao ) {
                this.cuxiao = cuxiao;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public List<GoodsEntity> getChenlie() {
                return chenlie;
            }

            public List<GoodsEntity> getYufu() {
                return yufu;
            }

            public List<GoodsEntity> getCuxiao() {
                return cuxiao;
            }
        }

        /**
         * One item row. Every value, including number and singleprice, is a String, and
         * DataAdapter parses those two as doubles for the line total.
         */
        public static class GoodsEntity {
            private String goods_name;
            private String unit_name;
            private String goods_convert;
            private String singleprice;
            private String number;

            public void setGoods_name( String goods_name ) {
                this.goods_name = goods_name;
            }

            public void setUnit_name( String unit_name ) {
                this.unit_name = unit_name;
            }

            public void setGoods_convert( String goods_convert ) {
                this.goods_convert = goods_convert;
            }

            public void setSingleprice( String singleprice ) {
                this.singleprice = singleprice;
            }

            public void setNumber( String number ) {
                this.number = number;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public String getGoods_convert() {
                return goods_convert;
            }

            public String getSingleprice() {
                return singleprice;
            }

            public String getNumber() {
                return number;
            }
        }
    }

    /**
     * It is a static class, so context and datas reach it only through BaseListAdapter, not from
     * the activity.
     */
    static class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate by position parity between color[0] and color[1], so
         * SDApp.color needs at least two entries.
         */
        int[] color = SDApp.color;

        public DataAdapter( Context context, List datas ) {
            super(context, datas);
        }

        @Override public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_sheqian_detail;
        }

        @Override public ViewHolder onCreatViewHolder( View view ) {
            return new ViewHolder(view);
        }

        /**
         * A holder can be bound again to another position, so both branches set visibility, text
         * colour and text size explicitly. Without the VISIBLE calls in the item branch, a holder
         * that last showed a header would keep its detail columns hidden.
         */
        @Override public void onBindViewHolder( ViewHolder holder, View convertview, int position ) {
            SqDetailBean.GoodsEntity pro = (SqDetailBean.GoodsEntity) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            // number "9999999" marks a section header row
            if ( pro.getNumber().equals("9999999") ) {
                // Header entries get a red title at size 14, in sp, the default unit of
                // setTextSize(float), and the four detail columns are emptied and set to GONE.
                holder.mProduct.setTextColor(context.getResources().getColor(R.color.cpb_red));
                holder.mProduct.setTextSize(14);
                holder.mProduct.setText(pro.getGoods_name());
                holder.mSpec.setText("");
                holder.mPrice.setText("");
                holder.mNum.setText("");
                holder.mTotal.setText("");
                holder.mSpec.setVisibility(View.GONE);
                holder.mPrice.setVisibility(View.GONE);
                holder.mNum.setVisibility(View.GONE);
                holder.mTotal.setVisibility(View.GONE);
            } else {
                holder.mSpec.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mTotal.setVisibility(View.VISIBLE);
                holder.mProduct.setTextColor(context.getResources().getColor(R.color.gray));
                holder.mProduct.setTextSize(12);
                holder.mProduct.setText(pro.getGoods_name());
                holder.mSpec.setText(pro.getGoods_convert());
                holder.mPrice.setText(pro.getSingleprice() + "");
                // Quantity and unit are joined with no space, so number "3" and unit_name "瓶" show
                // as 3瓶.
                holder.mNum.setText(pro.getNumber() + pro.getUnit_name());
                // The line total is number × singleprice, formatted by SDApp.df; for example, "3"
                // and "2.5" give 7.5 before formatting. A null or non-numeric string throws here,
                // NullPointerException or NumberFormatException, because both values are parsed
                // with Double.parseDouble.
                holder.mTotal.setText(SDApp.df.format(Double.parseDouble(pro.getNumber()) * Double.parseDouble(pro.getSingleprice())));
            }
        }

        /**
         * The matching ViewInjector fills these six fields from the row view.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.product) TextView mProduct;
            @InjectView(R.id.spec) TextView mSpec;
            @InjectView(R.id.price) TextView mPrice;
            @InjectView(R.id.num) TextView mNum;
            @InjectView(R.id.total) TextView mTotal;
            @InjectView(R.id.child) LinearLayout mChild;

            public ViewHolder( View view ) {
                super(view);
            }
        }
    }

    static class SKPro {
        @SerializedName("goods_name") String name;
        @SerializedName("goods_convert") String spec;
        @SerializedName("number") int num;
        @SerializedName("goodstype") String modeId;
        @SerializedName("singleprice") double price;
        @SerializedName("unit_name") String unit;

        public String getName() {
            return name;
        }

        public void setName( String name ) {
            this.name = name;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec( String spec ) {
            this.spec = spec;
        }

        public int getNum() {
            return num;
        }

        public void setNum( int num ) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice( double price ) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit( String unit ) {
            this.unit = unit;
        }

        public String getModeId() {
            return modeId;
        }

        public void setModeId( String modeId ) {
            this.modeId = modeId;
        }
    }
}
