/*
 * Shows a confirmation screen for a submission and sends it on demand. initView reads ids, money
 * strings, a mark and two parcelable lists, goodslist and givelist, from the Intent. initlist then
 * builds list_all from entries with a positive number, placing a separator row before any give
 * entries. initListView and initTotal render that list and its price sum. clickSubmit posts the
 * original lists and extras through NetApi.submitYck, and the screen closes when the reply's
 * status is 1.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class YckAddSureActivity extends BaseActivity {
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_money_hd)
    TextView tvMoneyHd;
    @InjectView(R.id.tv_money_zs)
    TextView tvMoneyZs;
    @InjectView(R.id.tv_money_real)
    TextView tvMoneyReal;
    @InjectView(R.id.tv_money_pro)
    TextView tvMoneyPro;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.tv_mark)
    TextView tvMark;
    /**
     * goodslist and givelist hold the Intent's lists as received and are what addYck submits; the
     * _show lists keep only entries with a positive number, and list_all is what the adapter
     * displays.
     */
    ArrayList<YCKAddActivity.smbGoods> goodslist;
    ArrayList<YCKAddActivity.smbGoods> goodslist_show;
    ArrayList<YCKAddActivity.smbGoods> givelist_show;
    ArrayList<YCKAddActivity.smbGoods> list_all;
    private double total;
    /**
     * These strings come from Intent extras and are displayed or submitted unchanged; hdmoney,
     * zsmoney and realmoney are not recomputed here.
     */
    String shopid;
    String acid;
    String priceid;
    String acname;
    String hdmoney;
    String realmoney;
    String zsmoney;
    String mark;
    private Shop mShop;
    String storeid;
    ArrayList<YCKAddActivity.smbGoods> givelist;
    ListView mlistView;
    ProductAdapter adapter;
    String payType;
    @Override
    protected int getLayoutResId() {
        return R.layout.yck_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("确认信息");
        goodslist=new ArrayList<>();
        givelist=new ArrayList<>();
        goodslist_show=new ArrayList<>();
        givelist_show=new ArrayList<>();
        list_all=new ArrayList<>();
        shopid=getIntent().getStringExtra("shopid");
        acid=getIntent().getStringExtra("acid");
        acname=getIntent().getStringExtra("acname");
        hdmoney=getIntent().getStringExtra("hdmoney");
        realmoney=getIntent().getStringExtra("realmoney");
        zsmoney=getIntent().getStringExtra("zsmoney");
        mark=getIntent().getStringExtra("mark");
        priceid=getIntent().getStringExtra("priceid");
        goodslist=getIntent().getParcelableArrayListExtra("goodslist");
        givelist=getIntent().getParcelableArrayListExtra("givelist");
        payType=getIntent().getStringExtra("pay_type");
        // initlist must run first, because initListView and initTotal both read list_all.
        initlist();
        initListView();
        initTotal();
    }

    /**
     * Builds list_all from goods entries with number above zero, then the separator and the give
     * entries above zero, if there are any. Example: goods numbers 2 and 0 with give numbers 0 and
     * 1 yield three rows: the first goods entry, the separator and the second give entry. Each
     * number must parse as an int, or parseInt throws.
     */
    private void initlist() {
        for(YCKAddActivity.smbGoods s:goodslist){
            if (Integer.parseInt(s.getNumber())>0){
                goodslist_show.add(s);
            }
        }
        list_all.addAll(goodslist_show);
        for(YCKAddActivity.smbGoods s:givelist){
            if (Integer.parseInt(s.getNumber())>0){
                // Setting price to "0" changes the same object that stays in givelist, so give
                // rows add nothing to the total and givelist is submitted with those prices at
                // zero.
                s.setPrice("0");
                givelist_show.add(s);
            }
        }
        // The separator is added only when at least one give entry survives, so no header appears
        // over an empty section.
        if ((givelist_show!=null)&&(givelist_show.size()>0)){
            //赠品分隔行，数量999999999作为标记，价格字段存放标题
            YCKAddActivity.smbGoods p= new YCKAddActivity.smbGoods();
            p.setPrice("赠品");
            p.setNumber("999999999");
            list_all.add(p);
            list_all.addAll(givelist_show);
        }
    }
    /**
     * Sums price times number over list_all into tvMoneyPro, while the other money fields only
     * echo the Intent values. Example: price 3.5 and number 4 add 14.0 and a give row adds 0, so
     * the total is 14.0, formatted by SDApp.df.
     */
    private void initTotal() {
        total = 0;
        for (YCKAddActivity.smbGoods p : list_all) {
            //跳过赠品分隔行
            if (!(p.getNumber().equals("999999999"))){
                total += Double.parseDouble(p.getPrice()) * Integer.parseInt(p.getNumber());
            }
        }
        tvName.setText(acname);
        tvMoneyPro.setText(SDApp.df.format(total));
        tvMoneyHd.setText(hdmoney);
        tvMoneyZs.setText(zsmoney);
        tvMoneyReal.setText(realmoney);
        // An empty mark shows a fixed placeholder text instead of a blank field.
        tvMark.setText(mark.isEmpty()?"无":mark);
    }

    private void initListView() {
        insertListView(list_all);
    }
    /**
     * With an empty list no adapter is set, so the ListView stays blank.
     */
    private void insertListView(ArrayList<YCKAddActivity.smbGoods> products) {
        if (products.size() != 0) {
            adapter = new ProductAdapter(context, products);
            listview.setAdapter(adapter);
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
            addYck();
    }
    /**
     * Disables the button and shows a busy label while the request runs; onFinish restores both.
     * The unfiltered goodslist and givelist are sent, entries with number zero included. Status 1
     * sets the static flags and finishes; any other status only shows the reply's info text.
     */
    private void addYck() {
        mSubmitBtn.setText("提交中");
        mSubmitBtn.setEnabled(false);
        NetApi.submitYck(context,shopid, acid,hdmoney,realmoney,
                zsmoney,mark,priceid,goodslist,givelist,payType,new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        YCKAddActivity.SubmitResp resp = JsonUtil.fromJson(responseInfo.result, YCKAddActivity.SubmitResp.class);
                        showToast(resp.getInfo());
                        if (resp.getStatus()==1){
                            YCKAddActivity.isfinish=true;
                            YCKAcitivity.isinit=true;
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        mSubmitBtn.setEnabled(true);
                        mSubmitBtn.setText("提交");
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
    static class Info {
        private int status;
        private String info;
        public void setStatus(int status) {
            this.status = status;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }
    }
    /**
     * Renders list_all one row per entry: goods and give rows show name, spec, number with unit
     * and line total, while the separator row shows only its title in red at a larger size.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate between color[0] and color[1] through position % 2, so
         * SDApp.color needs at least two entries.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_return_goods;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductAdapter.ViewHolder holder, View convertview, int position) {
            YCKAddActivity.smbGoods product = (YCKAddActivity.smbGoods) datas.get(position);
            // Name, spec and units come from the local database by goods_id; the separator branch
            // does not use p.
            Product p = DBHelper.getProductById(product.getGoods_id());
            holder.mPrice.setVisibility(View.GONE);
            if (!product.getNumber().equals("999999999")){
                holder.mSwipe.setEnabled(false);
                holder.mSwipe.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(p.getName());
                holder.mSpec.setText(p.getSpec());
                String unit = "";
                // Takes the unit name at the index whose unit id equals cv_id. Example: unit ids
                // ["7","9"], units ["box","bottle"], cv_id "9" and number "3" show "3bottle"; with
                // no match, only "3" is shown.
                for (int i = 0; i < p.getUnitIds().length; i++) {
                    if (product.getCv_id().equals(p.getUnitIds()[i])) {
                        unit = p.getUnits()[i];
                        break;
                    }
                }
                holder.mNum.setText(product.getNumber() + unit);
                holder.mTotal.setText(SDApp.df.format(Double.parseDouble(product.getPrice())*Integer.parseInt(product.getNumber())));
                // These are made visible again because the separator branch hides them and row
                // views can be reused for other positions.
                holder.mSpec.setVisibility(View.VISIBLE);
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mTotal.setVisibility(View.VISIBLE);
            }else{
                holder.mSwipe.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getPrice());
                holder.mSpec.setVisibility(View.GONE);
                holder.mNum.setVisibility(View.GONE);
                holder.mTotal.setVisibility(View.GONE);
                holder.mSwipe.setEnabled(false);
            }
        }
        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.delete)
            TextView mDelete;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;
            public ViewHolder(View view) {
                super(view);
                // When a row is swiped open, the delete view plays a 500 ms Tada animation after a
                // 100 ms delay.
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }

}
