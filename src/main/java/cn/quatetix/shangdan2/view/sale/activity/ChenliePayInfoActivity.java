/*
 * 付费陈列协议详情：一家客户的一份陈列协议（名称、起止时间、说明、陈列商品、分期兑付）。
 * 列表页（ChenlieDisPayActivity、CLFYActivity、ChenlieDispayFragment 以及老板端的几个列表）
 * 带着 shopid、displayid/aid（协议 id）和 type（1 进行中可操作，2 已停止只读）打开它。
 * 详情从 PayDisplay/DisplayInfo 取得；点一期兑付进入 ChenliePayInfoCashActivity（现金或商品兑付），
 * “协议”进入 ChenliePayProtocolActivity，“拍照”进入 ChenlieDisPayPclActivity。
 * 兑付或上传照片成功后那两个界面把 listisChange 置为 true，回到这里时重新加载。
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.DisPclPhoto;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields. chenlieEntity stays null until the first successful load. The two
 * adapters hold the goods and cashs lists themselves, so showInfo refills those lists in place and
 * then only notifies the adapters.
 */
public class ChenliePayInfoActivity extends BaseActivity {

    /**
     * 兑付或拍照界面成功后置 true；onResume 见到它就重新取详情。
     */
    public static boolean listisChange;

    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.activeName)
    TextView activeName;
    @InjectView(R.id.activeTime)
    TextView activeTime;
    @InjectView(R.id.activeContent)
    TextView activeContent;
    @InjectView(R.id.activeStatus)
    TextView activeStatus;
    @InjectView(R.id.goodslist)
    ListViewForScrollView goodslist;
    @InjectView(R.id.cashlist)
    ListViewForScrollView cashlist;
    @InjectView(R.id.protocolBtn)
    Button protocolBtn;
    @InjectView(R.id.photoBtn)
    Button photoBtn;

    /**
     * Copied from the intent extras in initView; type falls back to 1 when the extra is absent.
     */
    String shopid;
    String displayid;
    int type;
    /**
     * Null until getInfo succeeds; both button handlers return early while it is null.
     */
    ChenlieEntity chenlieEntity;
    GoodsAdapter goodsAdapter;
    CashAdapter cashAdapter;
    /**
     * These same list objects are handed to the adapters; if a new list were assigned here, the
     * adapters would keep showing the old one.
     */
    ArrayList<Goods> goods = new ArrayList<Goods>();
    ArrayList<Cash> cashs = new ArrayList<Cash>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("陈列详情");
        // The flag is static and outlives earlier instances of this screen; if it were left true,
        // onResume would call getInfo again on top of the load started at the end of this method.
        listisChange = false;
        shopid = getIntent().getStringExtra("shopid");
        displayid = getIntent().getStringExtra("displayid");
        // Callers pass the agreement id as either displayid or aid; aid is read only when
        // displayid is missing or empty.
        if (StringUtils.isEmpty(displayid)) {
            displayid = getIntent().getStringExtra("aid");
        }
        type = getIntent().getIntExtra("type", 1);
        // The shop name comes from the local database; if no shop is found, the view keeps
        // whatever text the layout gives it.
        Shop shop = DBHelper.getShopById(shopid);
        if (shop != null) {
            shopName.setText(shop.getName());
        }
        // 已停止的协议只能查看，不能拍照
        photoBtn.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        goodsAdapter = new GoodsAdapter(context, goods);
        goodslist.setAdapter(goodsAdapter);
        cashAdapter = new CashAdapter(context, cashs);
        cashlist.setAdapter(cashAdapter);
        // Each tap opens the instalment screen with the shop id and a bundle holding the row's
        // status, this screen's type and the whole Cash object, including the products that
        // toProducts built.
        cashlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cash cash = cashs.get(position);
                Intent intent = new Intent(context, ChenliePayInfoCashActivity.class);
                intent.putExtra("shopid", shopid);
                Bundle bundle = new Bundle();
                bundle.putString("status", cash.getStatus());
                bundle.putInt("type", type);
                bundle.putSerializable("cash", cash);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        // Both buttons stay disabled until showInfo enables them, so neither handler can act
        // before the server data has arrived.
        protocolBtn.setEnabled(false);
        photoBtn.setEnabled(false);
        getInfo();
    }

    @Override
    protected void onResume() {
        // Reloads only when a later screen has set the flag; clearing it first means one change
        // gives exactly one reload.
        super.onResume();
        if (listisChange) {
            listisChange = false;
            getInfo();
        }
    }

    private void getInfo() {
        showLoading();
        String timestamp = TimeUtils.getTimestamp();
        String nonce = "displayinfo";
        // The hash input is displayid, nonce, company id and timestamp, concatenated in that
        // order; the same nonce and timestamp are sent with the request, so they must be the
        // values hashed here.
        String signature = Md5Encryption.getMD5(displayid + nonce + SDApp.getCompanyId() + timestamp);
        NetApi.getChenlieDisplayInfo(context, nonce, timestamp, signature, displayid, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null from JsonUtil is treated as an unreadable reply. A parsed reply counts as
                // success only with code 200 and non-null data; otherwise its msg is shown.
                InfoBean bean = JsonUtil.fromJson(responseInfo.result, InfoBean.class);
                if (bean == null) {
                    showToast("请求失败，服务器返回错误");
                } else if (bean.getCode() == 200 && bean.getData() != null) {
                    showInfo(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("请求失败，" + error.errorMsg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void showInfo(ChenlieEntity entity) {
        // Kept for clickProtocol and clickPhoto, which pass the agreement or parts of it on to
        // other screens.
        chenlieEntity = entity;
        activeName.setText(entity.getName());
        // Begin and end time are joined by a tilde into one line.
        activeTime.setText(entity.getBegin_time() + "~" + entity.getEnd_time());
        activeContent.setText(entity.getContent() == null ? "" : entity.getContent());
        activeStatus.setText(statusText(entity.getStatus()));
        // Cleared and refilled in place, because the adapters hold these same list objects.
        goods.clear();
        if (entity.getGoods() != null) {
            goods.addAll(entity.getGoods());
        }
        cashs.clear();
        if (entity.getCashs() != null) {
            // Each instalment gets its products built from its goods before it is listed, so a tap
            // on the row hands the local products on with it.
            for (Cash c : entity.getCashs()) {
                c.setProducts(toProducts(c.getGoods()));
                cashs.add(c);
            }
        }
        // Both adapters are notified only after both lists are rebuilt.
        goodsAdapter.notifyDataSetChanged();
        cashAdapter.notifyDataSetChanged();
        protocolBtn.setEnabled(true);
        photoBtn.setEnabled(true);
    }

    /**
     * 一期兑付的商品换成本地商品：按 cv_id 取单位和单价，本地已删的商品 ishave 为 false。
     */
    static ArrayList<Product> toProducts(List<Goods> goodsList) {
        // Never returns null: a null input gives an empty list, and otherwise there is one Product
        // per goods entry, in input order.
        ArrayList<Product> list = new ArrayList<Product>();
        if (goodsList == null) {
            return list;
        }
        for (Goods g : goodsList) {
            // A product found locally is the database copy, updated with the agreement's quantity
            // and unit id.
            Product p = DBHelper.getProductById(g.getGoods_id());
            if (p != null) {
                if (p.getUnitIds() != null) {
                    // Looks for the index whose unit id equals the goods' cv_id, then takes the
                    // unit name and price at that same index, so the three arrays must line up.
                    // Example: unitIds {a, b} with cv_id b gives index 1, so units[1] and
                    // prices[1] are used. With no match, the unit, price and index stay as the
                    // database gave them.
                    for (int i = 0; i < p.getUnitIds().length; i++) {
                        if (g.getCv_id() != null && g.getCv_id().equals(p.getUnitIds()[i])) {
                            p.setUnit(p.getUnits()[i]);
                            p.setPrice(p.getPrices()[i]);
                            p.setIndex(i);
                            break;
                        }
                    }
                }
                // The quantity and unit id come from the agreement even when no unit index
                // matched.
                p.setNum(g.getNum());
                p.setUnitId(g.getCv_id());
                p.ishave = true;
            } else {
                // For goods that are no longer in the local database, a bare Product is built with
                // only the id, name, quantity and unit id, and no price. The name falls back to
                // goods_name when name is empty.
                p = new Product();
                p.setId(g.getGoods_id());
                p.setName(StringUtils.isEmpty(g.getName()) ? g.getGoods_name() : g.getName());
                p.setNum(g.getNum());
                p.setUnitId(g.getCv_id());
                p.ishave = false;
            }
            list.add(p);
        }
        return list;
    }

    /**
     * Maps the codes 1, 2, 9 and 0 to labels; any other value, null included, gives an empty
     * string.
     */
    static String statusText(String status) {
        if ("1".equals(status)) {
            return "进行中";
        } else if ("2".equals(status)) {
            return "已结束";
        } else if ("9".equals(status)) {
            return "已终止";
        } else if ("0".equals(status)) {
            return "未开始";
        }
        return "";
    }

    @OnClick(R.id.protocolBtn)
    public void clickProtocol() {
        // Does nothing before the first successful load.
        if (chenlieEntity == null) {
            return;
        }
        Intent intent = new Intent(context, ChenliePayProtocolActivity.class);
        Bundle bundle = new Bundle();
        // Passes the whole agreement, with its goods, instalments and photo items, as one
        // Serializable.
        bundle.putSerializable("date", chenlieEntity);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @OnClick(R.id.photoBtn)
    public void clickPhoto() {
        if (chenlieEntity == null) {
            return;
        }
        // Turns each photo item into a DisPclPhoto with its id, name and url; a null url becomes
        // an empty path, so the check below counts it as not uploaded.
        ArrayList<DisPclPhoto> photoDatas = new ArrayList<DisPclPhoto>();
        if (chenlieEntity.getPhoto() != null) {
            for (PhotoEntity pe : chenlieEntity.getPhoto()) {
                DisPclPhoto d = new DisPclPhoto();
                d.setId(pe.getId());
                d.setName(pe.getName());
                d.setPath(pe.getUrl() == null ? "" : pe.getUrl());
                photoDatas.add(d);
            }
        }
        Intent intent = new Intent(context, ChenlieDisPayPclActivity.class);
        intent.putExtra("shopid", shopid);
        intent.putExtra("aid", displayid);
        intent.putExtra("photoDatas", photoDatas);
        // 已有照片时是修改照片
        boolean hasPhoto = false;
        // Any item with a non-empty path makes the type 2, otherwise 1. Example: three items, one
        // of them with an uploaded url, give type 2.
        for (DisPclPhoto d : photoDatas) {
            if (!StringUtils.isEmpty(d.getPath())) {
                hasPhoto = true;
            }
        }
        intent.putExtra("type", hasPhoto ? 2 : 1);
        intent.putExtra("starttime", chenlieEntity.getBegin_time());
        intent.putExtra("endtime", chenlieEntity.getEnd_time());
        intent.putExtra("content", chenlieEntity.getContent());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLoading() {
        mDialog.show();
    }

    private void hideLoading() {
        // Dismisses only when the dialog exists and is showing, so a repeated call does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    class GoodsAdapter extends BaseListAdapter<GoodsAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate between color[0] and color[1] by position parity; for example,
         * row 3 uses color[1].
         */
        int[] color = SDApp.color;

        public GoodsAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_protocol_goods;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // datas is the activity's goods list, so each item is a Goods.
            Goods g = (Goods) datas.get(position);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            // When the agreement gives no goods_name, the name is looked up locally by goods_id;
            // goods that are not found show blank.
            if (StringUtils.isEmpty(g.getGoods_name())) {
                Product p = DBHelper.getProductById(g.getGoods_id());
                holder.mName.setText(p != null ? p.getName() : "");
            } else {
                holder.mName.setText(g.getGoods_name());
            }
            holder.mShow.setText(g.getType());
            // num is an int, so it is turned into text first; setText given a bare int would treat
            // it as a resource id.
            holder.mNum.setText("" + g.getNum());
            holder.mUnit.setText(g.getUnit() == null ? "" : g.getUnit());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mSwipe;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.showtype)
            TextView mShow;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.unit)
            TextView mUnit;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    class CashAdapter extends BaseListAdapter<CashAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public CashAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_pay_info;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // datas is the activity's cashs list, so each item is a Cash.
            Cash c = (Cash) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            // Shows the phase number with the expected time in brackets; for example, phase 2
            // reads as the second instalment followed by its expected time.
            holder.mPhase.setText("第" + c.getPhase() + "期(" + c.getExpect_time() + ")");
            holder.mAmount.setText(c.getAmount());
            holder.mTotal.setText(c.getTotal());
            // Status 1 means fully paid and adds real_time when present. Otherwise a real_total
            // above zero shows the amount already paid, and anything else, including an empty or
            // zero real_total, shows unpaid. Example: status 0 with real_total 50 shows 已兑付50.
            if ("1".equals(c.getStatus())) {
                holder.mStatus.setText("已兑付" + (StringUtils.isEmpty(c.getReal_time()) ? "" : "(" + c.getReal_time() + ")"));
            } else if (!StringUtils.isEmpty(c.getReal_total()) && StringUtils.toDouble(c.getReal_total()) > 0) {
                holder.mStatus.setText("已兑付" + c.getReal_total());
            } else {
                holder.mStatus.setText("未兑付");
            }
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.phase)
            TextView mPhase;
            @InjectView(R.id.amount)
            TextView mAmount;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.status)
            TextView mStatus;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * DisplayInfo 的回答。
     */
    static class InfoBean {
        /**
         * getInfo accepts the reply only when code is 200 and data is non-null; msg is what it
         * shows on any other code.
         */
        private int code;
        private String msg;
        private boolean status;
        private ChenlieEntity data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isStatus() {
            return status;
        }

        public ChenlieEntity getData() {
            return data;
        }
    }

    /**
     * 一份陈列协议。Goods 是陈列的商品，Cash 是分期兑付，Photo 是要拍的照片项（url 为已传的照片）。
     */
    public static class ChenlieEntity implements Serializable {
        /**
         * Serializable, so the whole agreement can go in a Bundle; the list fields Goods, Cash and
         * Photo are reached through getGoods, getCashs and getPhoto.
         */
        String id;
        String shop_id;
        String name;
        String begin_time;
        String end_time;
        String content;
        String status;
        ArrayList<Goods> Goods;
        ArrayList<Cash> Cash;
        ArrayList<PhotoEntity> Photo;

        public String getId() {
            return id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getName() {
            return name;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<Goods> getGoods() {
            return Goods;
        }

        public ArrayList<Cash> getCashs() {
            return Cash;
        }

        public ArrayList<PhotoEntity> getPhoto() {
            return Photo;
        }
    }

    /**
     * 协议里要拍的一张照片：照片项 id、名称和已上传照片的地址。
     */
    public static class PhotoEntity implements Serializable {
        String id;
        String name;
        String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 协议中的一种商品：陈列商品（goods_name、type 陈列方式、unit 单位、num），
     * 或一期兑付的商品（goods_id、cv_id 单位 id、name、num，兑付时照此提交）。
     */
    public static class Goods implements Serializable {
        /**
         * Only goods_id, cv_id, name and num have setters; the display fields are read-only here.
         */
        String goods_id;
        String cv_id;
        String name;
        /**
         * An int, unlike the string money values in Cash, so the adapter converts it to text
         * before showing it.
         */
        int num;
        String goods_name;
        String type;
        String unit;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * 一期兑付：amount 现金部分，total 本期合计（现金加商品），real_total 已兑付，
     * status "1" 表示本期已兑付完。products 是本地由 goods 换成的商品，不来自服务器。
     */
    public static class Cash implements Serializable {
        String id;
        String display_id;
        String amount;
        String total;
        String real_total;
        String phase;
        String expect_time;
        String real_time;
        String status;
        ArrayList<Goods> goods;
        /**
         * Filled by showInfo through toProducts and carried along when the instalment is put into
         * the intent bundle.
         */
        ArrayList<Product> products;

        public String getId() {
            return id;
        }

        public String getDisplay_id() {
            return display_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotal() {
            return total;
        }

        public String getReal_total() {
            return real_total;
        }

        public String getPhase() {
            return phase;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public String getReal_time() {
            return real_time;
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<Goods> getGoods() {
            return goods;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }
    }
}
