/*
 * Shows one return order in detail. initView reads the order code, return id, type, time, remark
 * and money from the launching Intent into the header views, then getProList fetches the goods by
 * return id and fills the totals, shop name and list. The same response is copied into Product
 * objects in list_th, which gotoPrint hands to PrinterActivity together with shopname and money,
 * so goods reach the printer only after the fetch has succeeded. The options menu offers printing
 * and cancelling; cancelling goes through a confirm dialog and the iscanale flag, which blocks a
 * second cancel while a request is running.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.BigDecimalUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Class:退货单详情
 */
public class BossReturnDetailActivity extends BaseActivity {
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.orderCode)
    TextView orderCode;
    @InjectView(R.id.orderRemark)
    TextView orderRemark;
    @InjectView(R.id.orderType)
    TextView orderType;
    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.orderTime)
    TextView orderTime;
    @InjectView(R.id.totalMoney)
    TextView totalMoney;

    /**
     * 订单代码
     */
    private String ordercode;

    @InjectView(R.id.tv_m_total)
    TextView tvMTotal;
    @InjectView(R.id.tv_m_real)
    TextView tvMReal;

    /**
     * Row adapter over Good items; created with the empty proList and given the fetched goods
     * through changeData.
     */
    private ProductAdapter adapter;
    /**
     * Empty list that only seeds the adapter before the fetch; nothing in this class adds to it.
     */
    private ArrayList<Pro> proList;
    @InjectView(R.id.info)
    LinearLayout info;
    /**
     * Goods from the detail response; getProList replaces the whole list, so the empty list from
     * initView stands until then.
     */
    ArrayList<Good> list;
    /**
     * Goods converted to Product for printing; only appended to, and getProList, its only filler,
     * is called once from initView.
     */
    ArrayList<Product> list_th;
    /**
     * Order total as passed in the orderMoney extra, shown in the header and forwarded to the
     * print screen.
     */
    String money;
    /**
     * Customer name of the first returned good; stays empty when the response has no goods, and
     * gotoPrint sends it either way.
     */
    String shopname;
    int showtype;//1或者0中1是正常的，0为车销退货

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_return_detail;
    }

    String re_type;//退款类型
    /**
     * Key of the return record, used by both the detail fetch and the cancel request.
     */
    String return_id;
    /**
     * True while a cancel request is running; onOptionsItemSelected checks it to refuse a second
     * cancel.
     */
    boolean iscanale;

    /**
     * 界面初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The progress bar stays visible until the detail request's onFinish hides it, on success
        // and failure alike.
        mProgressBar.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        list_th = new ArrayList<>();
        shopname = "";
        // ordercode is only displayed and printed; both server calls use return_id.
        ordercode = getIntent().getStringExtra("orderCode");
        return_id = getIntent().getStringExtra("return_id");
        re_type = getIntent().getStringExtra("type");
        // A non-empty type extra marks a normal return (showtype 1); a missing or empty one
        // becomes "" so the type label falls back to the car-sale return text, e.g. a null type
        // shows 退货类型：车销退货.
        if (!TextUtils.isEmpty(re_type)) {
            showtype = 1;
        } else {
            re_type = "";
            showtype = 0;
        }
        iscanale = false;
        orderCode.setText("退单号：" + ordercode);
        orderTime.setText("退单时间：" + getIntent().getStringExtra("orderTime"));
        // An empty remark and the literal text "null" are both shown as 无; any other remark is
        // shown as given.
        String s = getIntent().getStringExtra("remark").equals("") ? "无" : getIntent().getStringExtra("remark");
        if ("null".equals(s)) {
            s = "无";
        }
        orderRemark.setText("备注：" + s);
        money = getIntent().getStringExtra("orderMoney");
        totalMoney.setText("订单总金额: " + money);
        String s1 = re_type.equals("") ? "车销退货" : re_type;
        orderType.setText("退货类型：" + s1);
        initActionBar("退货详情");
        proList = new ArrayList<>();
        adapter = new ProductAdapter(context, proList);
        listView.setAdapter(adapter);
        // Totals read 0.00 until the detail response overwrites them.
        tvMTotal.setText("0.00");
        tvMReal.setText("0.00");
        // Called last, after the adapter is attached, so the asynchronous callback finds the list
        // and adapter in place.
        getProList();
    }

    /**
     * Requests the return's goods by return_id. On a parsed response it formats both money fields,
     * and if at least one good came back it names the shop from the first, shows the goods and
     * builds list_th; a null parse result changes nothing, and an empty goods list only shows a
     * toast.
     */
    private void getProList() {
        adapter.notifyDataSetChanged();
        NetApi.getReturnDetail(context, return_id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ReturnDetailBean bean = JsonUtil.fromJson(responseInfo.result, ReturnDetailBean.class);
                if (bean != null) {
                    // Money fields arrive as strings and are parsed to double before formatting
                    // with the shared SDApp.df.
                    tvMTotal.setText(SDApp.df.format(Double.parseDouble("" + bean.getReturn_total_money())));
                    tvMReal.setText(SDApp.df.format(Double.parseDouble("" + bean.getReturn_real_money())));
                    // Replaces the field with the response's list instead of adding to it.
                    list = (ArrayList<Good>) bean.getGoodsInfo();
                    if (list.size() > 0) {
                        // All goods are taken as belonging to one shop, so the first item's
                        // cust_name names it.
                        shopname = list.get(0).getCust_name();
                        shopName.setText("店铺名称：" + shopname);
                        adapter.changeData(list);
                        for (Good g : list) {
                            Product p = new Product();
                            p.setName(g.getGoods_name());
                            p.setSpec("");
                            p.setCode(g.getCode());
                            p.unit = g.getGoods_unit();
                            p.price = Double.parseDouble(g.getGoods_money());
                            p.dnum = g.num;
                            p.total = BigDecimalUtil.toDouble(BigDecimalUtil.mul("" + p.price, p.dnum));
                            list_th.add(p);
                        }
                    } else {
                        showToast("暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Only the message is shown; the list and totals stay as initView left them.
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the running flag, then asks the server to cancel the return by return_id. An error code
     * ending in -1 counts as success: it sets SaleTodayActivity.isRef and closes this screen; any
     * other code shows the server's msg.
     */
    private void CancleOrder() {
        iscanale = true;
        NetApi.CancleOrderForReturn(context, return_id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CancleOrderBean cancleOrderBean = JsonUtil.fromJson(responseInfo.result, CancleOrderBean.class);
                if (cancleOrderBean != null) {
                    if (cancleOrderBean.getError().endsWith("-1")) {
                        SaleTodayActivity.isRef = true;
                        finish();
                    } else {
                        // A parsed failure keeps the screen open; the running flag is still
                        // cleared in onFinish.
                        showToast(cancleOrderBean.getMsg());
                    }
                }
            }

            // A network failure shows the error message; onFinish then re-enables cancelling.
            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {
                iscanale = false;
            }
        });
    }

    /**
     * Only the positive button starts CancleOrder; both buttons dismiss the dialog first. The menu
     * handler passes the activity's context field as the builder's context.
     */
    public void ShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认取消该退货单吗？");

        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CancleOrder();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Home closes the screen, print opens the print screen, and cancel either warns that a cancel
     * is running or opens the confirm dialog; other ids go to the superclass, and handled ones
     * return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_print:
                gotoPrint();
                break;
            case R.id.action_cancle://取消订单
                if (iscanale) {
                    showToast("正在取消退货单...");
                } else {
                    ShowDialog(context);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * 使用menu菜单
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu with print and cancel actions is inflated only for the SALE role; other
        // roles get no options menu.
        if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.SALE) {
            getMenuInflater().inflate(R.menu.product_sure_sale, menu);
        }
        return true;
    }

    //退货打印
    public void gotoPrint() {
        // Sends both codes, shop name, money, print type and time; the goods go under cxps only
        // when list_th is non-empty, so before the fetch completes, or with no goods, the printer
        // gets no goods extra.
        Intent intent = new Intent(context, PrinterActivity.class);
        intent.putExtra("orderId", ordercode);
        intent.putExtra("order_id", return_id);
        intent.putExtra("shopid", "");
        intent.putExtra("shopname", shopname);
        intent.putExtra("money", money);
        //打印类型
        intent.putExtra("addtype", 6);
        //时间
        intent.putExtra("time", getIntent().getStringExtra("orderTime"));
        if (list_th != null) {
            if (list_th.size() > 0)
                intent.putParcelableArrayListExtra("cxps", list_th);
        }
        startActivity(intent);
    }

    /**
     * 商品列表适配器
     */
    static class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Two row colours from SDApp.color, picked by position parity in onBindViewHolder.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_order_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Items are cast to Good, so once the adapter has rows it must hold only Good objects.
            Good product = (Good) datas.get(position);
            // Alternates the row background: positions 0, 2 and 4 use color[0], positions 1, 3 and
            // 5 use color[1].
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getGoods_name());
            // The row shows goods_num, while the printed Product takes the num field; the two come
            // from separate JSON keys.
            holder.mNum.setText(product.getGoods_num());
            holder.mPrice.setText(product.getGoods_money());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.price)
            TextView mPrice;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Gson target for the detail response; field names match the JSON keys, and money values stay
     * strings until getProList parses them.
     */
    static class ReturnDetailBean {//商品列表
        private String return_total_money;
        private String return_real_money;
        private List<Good> goodsInfo;

        public void setReturn_total_money(String return_total_money) {
            this.return_total_money = return_total_money;
        }

        public void setReturn_real_money(String return_real_money) {
            this.return_real_money = return_real_money;
        }

        public void setGoodsInfo(List<Good> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getReturn_total_money() {
            return return_total_money;
        }

        public String getReturn_real_money() {
            return return_real_money;
        }

        public List<Good> getGoodsInfo() {
            return goodsInfo;
        }
    }

    /**
     * One returned good; Gson maps each field from the JSON key of the same name, so Code is read
     * from a capitalised key.
     */
    static class Good {//商品
        private String goods_name;
        private String goods_money;
        private String goods_num;
        private String goods_unit;
        private String goods_convert;
        private String cust_name;
        private String num;
        private String Code;

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setGoods_convert(String goods_convert) {
            this.goods_convert = goods_convert;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getGoods_convert() {
            return goods_convert;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getNum() {
            return num;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }
    }

    /**
     * Cancel response: error is checked for a -1 ending and msg is shown when it fails that check.
     */
    class CancleOrderBean {
        private String error;
        private String msg;

        public void setError(String error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Adds a ProData read from the JSON key data to whatever BaseResp declares.
     */
    static class ProResp extends BaseResp {
        @SerializedName("data")
        ProData data;

        public ProData getData() {
            return data;
        }

        public void setData(ProData data) {
            this.data = data;
        }
    }

    static class ProData {
        @SerializedName("total_money")
        String totalMoney;
        @SerializedName("real_money")
        String realMoney;
        @SerializedName("pro")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }

    /**
     * Row with name, price and num read from goods_name, goods_money and num; in this class it
     * serves as the element type of proList and ProData.
     */
    static class Pro {
        public Pro() {
        }

        public Pro(String name, String price, String num) {
            this.name = name;
            this.price = price;
            this.num = num;
        }

        @SerializedName("goods_name")
        String name;
        @SerializedName("goods_money")
        String price;
        @SerializedName("num")
        String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
