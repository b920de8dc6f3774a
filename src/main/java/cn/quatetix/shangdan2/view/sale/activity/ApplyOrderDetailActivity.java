/*
 * Shows one order's details fetched from the server, lists its goods, and lets the user cancel the
 * order or open PrinterActivity with its data. initView reads the code, type and total from the
 * Intent and starts getOrderDetail. Its callback stores header fields, builds one display list for
 * ProductAdapter and, by order type, copies items into list_sale and list_cux as Product objects
 * for printing. Cancelling needs orderId, which only the detail response sets. The flags iscanale
 * and isloding turn away repeat cancel taps and early printing while requests run.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * getLayoutResId and initView override BaseActivity hooks. context, showToast, initActionBar and
 * setListViewHeightBasedOnChildren are inherited members used throughout.
 */
public class ApplyOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.orderCode)
    TextView mOrderCode;

    @InjectView(R.id.time)
    TextView mTime;

    @InjectView(R.id.shopName)
    TextView mShopName;

    @InjectView(R.id.address)
    TextView mAddress;
    @InjectView(R.id.remark)
    TextView mRemark;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.total)
    TextView mTotal;

    /**
     * Read from the Intent extra named "orderId", then shown, sent with the detail request and
     * passed to printing. It is not the id the cancel calls send.
     */
    String orderCode;
    /**
     * Server-side order id, null until getOrderDetail's response sets it. All three cancel
     * requests send this value.
     */
    String orderId;
    /**
     * Intent extra "type", 0 when absent. Only type 1 makes a successful cancel set the isRef
     * flags of SaleTodayActivity and ShopOrderActivity.
     */
    int type;

    /**
     * True from the start of a cancel request until its onFinish. While set, the cancel menu item
     * only shows a toast, so at most one cancel request runs at a time.
     */
    boolean iscanale;

    // 1: CancleOrder, 2: CancleCLOrder, 3: CancleYDOrder
    int cancletp;
    /**
     * Only CancleOrder stores its parsed reply here. The YD and CL variants use local variables of
     * the same name.
     */
    CancleOrderBean cancleOrderBean;


    /**
     * Filled from the detail response and handed to PrinterActivity. rmark starts as "" and
     * becomes the fallback text when the order has no remark.
     */
    String shopid,shopname,time,remoney,rmark="",money,order_type;

    /**
     * Integer form of order_type. It decides which of list_sale and list_cux the order's items are
     * copied into.
     */
    int addtype;
    /**
     * Print lists, created in initView before the detail request so its callback can append to
     * them.
     */
    ArrayList<Product> list_sale, list_cux;
    /**
     * isloding is true while the detail request runs. isshow is set false in initView and passed
     * to the adapter, so no row shows its button.
     */
    boolean isloding,isshow;
    @InjectView(R.id.tv_serial_num)
    TextView tvSerialNum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_order_detail;
    }

    /**
     * Labels first get empty values, and getOrderDetail's callback overwrites them once the server
     * replies.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        isshow=false;
        // Only when SDApp.AppTag is 1 is the remark row visible. The remark is still fetched and
        // sent to printing either way.
        if(SDApp.AppTag==1){
            mRemark.setVisibility(View.VISIBLE);
        }else {
            mRemark.setVisibility(View.GONE);
        }
        tvSerialNum.setVisibility(View.VISIBLE);
        shopid="";
        shopname="";
        list_sale=new ArrayList<>();
        list_cux=new ArrayList<>();
        type = getIntent().getIntExtra("type", 0);
        orderCode = getIntent().getStringExtra("orderId");
        initActionBar("申请单详情");
        mOrderCode.setText("申请单编号 : " + orderCode);
        mTime.setText("申请时间 : ");
        mShopName.setText("审核时间 : ");
        mAddress.setText("审核人 : ");
        mRemark.setText("备注信息 : ");
        // Placeholder total from the caller. It is replaced with order_total_money plus the
        // currency suffix when the detail arrives.
        mTotal.setText(getIntent().getStringExtra("total"));
        // Runs last because its callback writes into the lists and views set up above.
        getOrderDetail();
    }

    /**
     * Inflates one list block, fills it through ProductAdapter and appends it below the existing
     * content of mRootView. Each call adds another block.
     */
    private void insertListView(List<OrGoodEntity> products) {
        // An order with no rows adds no block at all, not even an empty header.
        if (products.size() == 0)
            return;
        View view = getLayoutInflater().inflate(R.layout.common_product_list, null);
        TextView label = ButterKnife.findById(view, R.id.label);
        ListView listView = ButterKnife.findById(view, R.id.list);
        // isshow is false at this point, so every row's button is hidden.
        ProductAdapter adapter = new ProductAdapter(context, products,isshow);
        listView.setAdapter(adapter);
        mRootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setListViewHeightBasedOnChildren(listView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_cancle:
                // A tap during a running cancel only shows a toast and sends no second request.
                if(iscanale){
                    showToast("正在取消订单...");
                }else {
                    ShowDialog(context);
                }
                break;
            case R.id.action_print:
                gotoPrint();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Confirms before cancelling. cancletp chooses the endpoint from the order code's prefix (CX,
     * CL, YD), and if none matches the confirm button only closes the dialog.
     */
    public void ShowDialog(Context context) {
        // Checks run in the order CX, CL, YD. A code such as "XSCL07" matches "CL" and gives 2, so
        // CancleCLOrder runs. A code with none of the three gives 0.
        cancletp = orderCode.contains("CX") ? 1 : orderCode.contains("CL") ? 2 : orderCode.contains("YD") ? 3 : 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认取消该订单吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the request starts. Its result is reported by toast or
                // by finishing the activity.
                dialog.dismiss();
                if(cancletp==1){
                    CancleOrder();
                }
                else if(cancletp==2){
                    CancleCLOrder();
                }
                else if(cancletp==3){
                    CancleYDOrder();
                }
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    public void gotoPrint() {
        // Both lists are created in initView, so after it this test depends on isloding alone:
        // printing is refused until the detail request finishes.
        if(isloding&&(list_sale!=null||list_cux!=null)){
            showToast("正在加载数据...");
            return;
        }
        Intent intent = new Intent(context, PrinterActivity.class);
        intent.putExtra("orderId", orderCode);
        intent.putExtra("shopid", shopid);
        intent.putExtra("shopname", shopname);
        // "money" carries remoney, the order_real_money value, not the total stored in money.
        intent.putExtra("money",remoney);
        intent.putExtra("addtype", addtype);
        intent.putExtra("remark", rmark);
        intent.putExtra("time", time);

        // Product has to be Parcelable for this extra. "modes" is always sent, even when empty,
        // while "cxps" is added only when list_cux has rows.
        intent.putParcelableArrayListExtra("modes", list_sale);
        if(list_cux!=null&&list_cux.size()>0){
            intent.putParcelableArrayListExtra("cxps",list_cux);
        }
        startActivity(intent);
    }

    /**
     * Cancel for codes containing "CX". It sends orderId, so it depends on the detail response
     * having arrived first.
     */
    private void CancleOrder() {
        iscanale=true;
        NetApi.CancleOrder(context,orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                cancleOrderBean= JsonUtil.fromJson(responseInfo.result,CancleOrderBean.class);

                if(cancleOrderBean!=null){
                    // Success is an error string ending in "-1": "-1" finishes the screen, while
                    // "0" shows the server's msg. A reply that parses to null does neither.
                    if(cancleOrderBean.getError().endsWith("-1")){
                        // Only screens opened with type 1 flag the two list activities for refresh
                        // before closing.
                        if(type==1){
                            SaleTodayActivity.isRef=true;
                            ShopOrderActivity.isRef=true;
                        }
                        finish();
                    }else {
                        showToast(cancleOrderBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears the flag in onFinish, outside onSuccess, so the cancel action becomes
                // available again after a failure as well.
                iscanale=false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Cancel for codes containing "YD", with its own success test.
     */
    private void CancleYDOrder(){
        iscanale=true;
        NetApi.CancleYDOrder(context,orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CancleOrderBean cancleOrderBean= JsonUtil.fromJson(responseInfo.result,CancleOrderBean.class);

                if(cancleOrderBean!=null){
                    // Unlike CancleOrder, success here needs the error string to be exactly "1".
                    if(cancleOrderBean.getError().equals("1")){
                        if(type==1){
                            SaleTodayActivity.isRef=true;
                            ShopOrderActivity.isRef=true;
                        }
                        finish();
                    }else {
                        showToast(cancleOrderBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                iscanale=false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }


    /**
     * Cancel for codes containing "CL". Its reply has a numeric code field, so it is parsed into
     * CancleClBean.
     */
    private void CancleCLOrder() {
        iscanale=true;
        NetApi.CancleClOrder(context,orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CancleClBean cancleOrderBean= JsonUtil.fromJson(responseInfo.result,CancleClBean.class);

                if(cancleOrderBean!=null){
                    // Success is code 200. The status flag in the reply is not consulted.
                    if(cancleOrderBean.getCode()==200){
                        if(type==1){
                            SaleTodayActivity.isRef=true;
                            ShopOrderActivity.isRef=true;
                        }
                        finish();
                    }else {
                        showToast(cancleOrderBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                iscanale=false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Parsed form of the CX and YD cancel replies: an error string that decides success, and a msg
     * shown otherwise.
     */
    class CancleOrderBean{
        private String error;

        private String msg;

        public void setError(String error){
            this.error=error;
        }
        public void setMsg(String msg){
            this.msg=msg;
        }

        public String getError(){
            return error;
        }
        public String getMsg(){
            return msg;
        }

    }

    /**
     * Parsed form of the CL cancel reply. Only code and msg are read.
     */
    class CancleClBean{
        private boolean status;
        private int code;
        private String msg;

        public void setStatus(boolean status){
            this.status=status;
        }
        public void setCode(int code){
            this.code=code;
        }
        public void setMsg(String msg){
            this.msg=msg;
        }

        public boolean getStatus(){
            return status;
        }
        public int getCode(){
            return code;
        }
        public String getMsg(){
            return msg;
        }

    }

    /**
     * Fetches the order by company id and orderCode. The callback fills the header, the display
     * list and the print lists, and onFinish clears isloding.
     */
    private void getOrderDetail() {
        isloding=true;
        NetApi.getOrderDetail(context, SDApp.getCompanyId(), orderCode, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Orderdata data = JsonUtil.fromJson(responseInfo.result, Orderdata.class);
                // A reply that does not parse leaves the placeholder labels and empty lists in
                // place.
                if (data == null) {
                    return;
                }
                // The cancel requests depend on this assignment.
                orderId=data.getInfo().getOrder_id();
                money=data.getInfo().getOrder_total_money();
                remoney=data.getInfo().getOrder_real_money();
                shopid=data.getInfo().getCust_id();
                shopname=data.getInfo().getCust_name();
                order_type=data.getInfo().getOrder_type();

                // order_type must be a numeric string, or Integer.parseInt throws and the rest of
                // this callback does not run.
                addtype=Integer.parseInt(data.getInfo().getOrder_type());
                mTime.setText("申请时间 : " + data.getInfo().getCreate_time());
                time=data.getInfo().getCreate_time();
                mShopName.setText("审核时间  : " + data.getInfo().getCust_name());
                mAddress.setText("审核人 : " + data.getInfo().getCust_address());
                // TextUtils.isEmpty is true for null and "", so either case stores the fallback
                // remark.
                if(!TextUtils.isEmpty(data.getInfo().getOrder_remark())&&!"".equals(data.getInfo().getOrder_remark())) {
                    rmark=data.getInfo().getOrder_remark();
                }else {
                    rmark="无";
                }
                mRemark.setText("备注信息 : " +rmark);
                // The server total replaces the value passed in the Intent.
                mTotal.setText( data.getInfo().getOrder_total_money()+"元");
                List<OrGoodEntity> list=new ArrayList<>();

                // Without an order object, no list is shown and both print lists stay empty.
                if (data!=null&&data.getOrder()!=null) {
                    List<OrGoodEntity> list_xs=new ArrayList<>();
                    List<OrGoodEntity> list_cx=new ArrayList<>();
                    // A missing xiaoshou or cuxiao array counts as an empty list.
                    if(data.getOrder().getXiaoshou()!=null) {
                        list_xs = data.getOrder().getXiaoshou();
                    }
                    if(data.getOrder().getCuxiao()!=null) {
                        list_cx = data.getOrder().getCuxiao();
                    }
                    if(list_xs.size()>0){
                        list.addAll(list_xs);
                    }
                    if(list_cx.size()>0){
                        // section header row, marked by the special number
                        OrGoodEntity promo = new OrGoodEntity();
                        // This local shadows the type field. The header label depends on
                        // order_type: "1" or "5", "3" and "4" each have one, and any other value
                        // leaves the label empty.
                        String type="";
                        if(order_type.equals("1")||order_type.equals("5")){
                            type="促销商品";
                        }else if(order_type.equals("3")){
                            type="陈列支付商品";
                        }else if(order_type.equals("4")){
                            type="预付商品";
                        }
                        promo.setGood_name(type);
                        // onBindViewHolder compares the number with this string to draw the row as
                        // a header. For 2 sale and 1 second-group item the list is sale, sale,
                        // header, item.
                        promo.setNumber("999999999");
                        list.add(promo);
                        list.addAll(list_cx);
                    }
                    // For types 1 and 5, sale rows go to list_sale at their listed price.
                    // Second-group rows go to list_cux, priced from the locally stored product.
                    if(addtype==1||addtype==5){
                        for (OrGoodEntity o:list_xs) {
                            Product p = new Product();
                            p.setName(o.getGood_name());
                            p.setSpec("");
                            p.setCode(o.getCode());
                            p.unit= o.getUnit_name();
                            p.price=Double.parseDouble(o.getSingleprice());
                            p.num= StringUtils.toInt(o.getNumber());
                            // Line total is price times quantity: a price of 2.5 and a quantity of
                            // 4 give 10.0.
                            p.total=p.price*p.num;
                            list_sale.add(p);
                        }
                        for (OrGoodEntity o:list_cx) {
                            // Loads the stored product for this gid, whose unit ids and prices run
                            // in parallel arrays.
                            Product pp=DBHelper.getProductById(o.getGid());
                            Product p = new Product();
                            p.setName(o.getGood_name());
                            p.setSpec("");
                            p.setCode(o.getCode());
                            p.unit= o.getUnit_name();
                            p.unitId= o.getCv_id();
                            // Picks the price whose unit id equals the row's cv_id. With unit ids
                            // {"a","b"}, prices {2.0, 12.0} and cv_id "b", the price is 12.0. With
                            // no match, the stored product's own price stays.
                            for (int i=0;i<pp.getUnitIds().length;i++){
                                if(p.unitId.equals(pp.getUnitIds()[i])){
                                    pp.price=pp.getPrices()[i];
                                }
                            }
                            // Converts the chosen price through its string form into the double
                            // used for the total.
                            p.price=Double.parseDouble(""+pp.price);
                            p.num= StringUtils.toInt(o.getNumber());
                            p.total=p.price*p.num;
                            list_cux.add(p);
                        }
                    }else if(addtype==4){
                        for (OrGoodEntity o:list_cx) {
                            Product p = new Product();
                            p.setName(o.getGood_name());
                            p.setSpec("");
                            p.setCode(o.getCode());
                            p.unit= o.getUnit_name();
                            p.price=Double.parseDouble(o.getSingleprice());
                            p.num= StringUtils.toInt(o.getNumber());
                            p.total=p.price*p.num;
                            list_sale.add(p);
                        }
                    }else {
                        for (OrGoodEntity o:list_cx) {
                            Product p = new Product();
                            p.setName(o.getGood_name());
                            p.setSpec("");
                            p.setCode(o.getCode());
                            p.unit= o.getUnit_name();
                            p.price=Double.parseDouble(o.getSingleprice());
                            p.num= StringUtils.toInt(o.getNumber());
                            p.total=p.price*p.num;
                            list_cux.add(p);
                        }
                    }

                    // One block per successful response, holding sale rows, then the header, then
                    // the second group.
                    insertListView(list);
                }
            }

            @Override
            public void onFinish() {
                // Printing becomes possible here, also after a failed request.
                isloding=false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Parsed detail reply: info holds the header values, and order holds the two item arrays.
     */
    static class Orderdata {

        private InfoEntity info;

        private OrderEntity order;

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public void setOrder(OrderEntity order) {
            this.order = order;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public OrderEntity getOrder() {
            return order;
        }

        /**
         * Every value is a string, money and type included. Callers parse them where numbers are
         * needed.
         */
        public static class InfoEntity {
            private String cust_id;
            private String cust_name;
            private String cust_address;
            private String order_id;
            private String create_time;
            private String order_total_money;
            private String order_real_money;
            private String order_type;
            private String order_remark;


            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }

            public void setCust_address(String cust_address) {
                this.cust_address = cust_address;
            }

            public void setOrder_total_money(String order_total_money) {
                this.order_total_money = order_total_money;
            }

            public void setOrder_real_money(String order_real_money) {
                this.order_real_money = order_real_money;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public void setOrder_remark(String order_remark) {
                this.order_remark = order_remark;
            }

            public void setCust_id(String cust_id) {
                this.cust_id = cust_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getCust_name() {
                return cust_name;
            }

            public String getCust_address() {
                return cust_address;
            }

            public String getOrder_total_money() {
                return order_total_money;
            }

            public String getOrder_real_money() {
                return order_real_money;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getOrder_remark() {
                return order_remark;
            }

            public String getCust_id() {
                return cust_id;
            }
        }

        /**
         * xiaoshou holds the first item group and cuxiao the second. Either can be null when the
         * reply leaves it out.
         */
        public static class OrderEntity {
            private List<OrGoodEntity> xiaoshou;
            private List<OrGoodEntity> cuxiao;

            public void setXiaoshou(List<OrGoodEntity> xiaoshou) {
                this.xiaoshou = xiaoshou;
            }

            public void setCuxiao(List<OrGoodEntity> cuxiao) {
                this.cuxiao = cuxiao;
            }

            public List<OrGoodEntity> getXiaoshou() {
                return xiaoshou;
            }

            public List<OrGoodEntity> getCuxiao() {
                return cuxiao;
            }
        }

    }

    /**
     * One item row as sent by the server, and also the header row built in getOrderDetail, where
     * only the name and the marker number are set.
     */
    static class OrGoodEntity implements Serializable{
        //单价
        private String singleprice;
        //商品名称
        private String good_name;
        //数量
        private String number;
        //商品ID
        private String gid;
        //单位名称
        private String unit_name;
        //类型
        private String goodstype;
        // 商品规格
        private String goods_spec;
        // 换算公式
        private String goods_convert;

        private  String goods_code;//统一货号

        // 单位id
        private String cv_id;

        public void setSingleprice(String singleprice) {
            this.singleprice = singleprice;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }


        public void setCv_id(String cv_id) {this.cv_id = cv_id;}

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_convert(String goods_convert) {
            this.goods_convert = goods_convert;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }

        /**
         * setCode and getCode read and write goods_code.
         */
        public void setCode(String goods_code) {this.goods_code = goods_code;}

        public String getGid() {
            return gid;
        }

        public String getCv_id() {return cv_id;}

        public String getGood_name() {
            return good_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_convert() {
            return goods_convert;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getSingleprice() {
            return singleprice;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public String getCode() {return goods_code;}
    }
    /**
     * An inner class so it can use the activity's getResources. isshow decides whether rows other
     * than the header show mBtn.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        int[] color = SDApp.color;
        boolean isshow;

        /**
         * datas holds OrGoodEntity rows, cast back one by one in onBindViewHolder.
         */
        public ProductAdapter(Context context, List datas,boolean isshow) {
            super(context, datas);
            this.isshow=isshow;
        }
        /**
         * Only stores the flag. Rows already bound keep their button state until they are bound
         * again.
         */
        public void Changeshow(boolean isshow) {
            this.isshow=isshow;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_order_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final OrGoodEntity product = (OrGoodEntity) datas.get(position);
            // Alternates the row background: position 0 uses color[1], position 1 uses color[0],
            // and so on.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            // Rows are recycled, so each branch resets the visibility, colour and size that the
            // other branch may have changed on the same views.
            if(product.getNumber().equals("999999999")) {
                holder.mName.setTextColor(getResources().getColor(R.color.cpb_red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getGood_name());
                holder.mNum.setText("");
                holder.mPrice.setText("");
                holder.mNum.setVisibility(View.GONE);
                holder.mPrice.setVisibility(View.GONE);
                holder.tvSerialNum.setVisibility(View.GONE);
            }else{
                holder.tvSerialNum.setVisibility(View.VISIBLE);
                // Counts every row, headers included: in sale, sale, header, item, the item shows
                // 4.
                holder.tvSerialNum.setText("" + (position + 1));
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getGood_name());
                // Quantity and unit name are joined with no space, so "3" and "box" show as
                // "3box".
                holder.mNum.setText(product.getNumber() + product.getUnit_name());
                holder.mPrice.setText(product.getSingleprice());
            }
            // The button shows only when isshow is set and the row is not a header.
            if(isshow) {
                if(product.getNumber().equals("999999999")) {
                    holder.mBtn.setVisibility(View.GONE);
                }else {
                    holder.mBtn.setVisibility(View.VISIBLE);
                }
            }else {
                holder.mBtn.setVisibility(View.GONE);
            }
        }

        /**
         * Its fields are filled by the matching view injector when the holder is built from a row
         * view.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.tv_serial_num)
            TextView tvSerialNum;
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.sale_tv_replace)
            TextView mBtn;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Another shape of the detail reply. Its names are mapped to the server's keys through Gson's
     * SerializedName, and it keeps a plain list of Pro items.
     */
    static class ProData{

        Info info;
        ArrayList<Pro> order;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public ArrayList<Pro> getOrder() {
            return order;
        }

        public void setOrder(ArrayList<Pro> order) {
            this.order = order;
        }

        /**
         * Maps cust_name, cust_address, create_time and order_total_money onto shop and order
         * names.
         */
        class Info{
            @SerializedName("cust_name")
            String shopName;
            @SerializedName("cust_address")
            String shopAddr;
            @SerializedName("create_time")
            String orderTime;
            @SerializedName("order_total_money")
            String total;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopAddr() {
                return shopAddr;
            }

            public void setShopAddr(String shopAddr) {
                this.shopAddr = shopAddr;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
    /**
     * Item row with server keys renamed: gid to id, singleprice to price, goodstype to modeId.
     */
    static  class Pro{

        @SerializedName("gid")
        String id;

        @SerializedName("good_name")
        String name;

        @SerializedName("number")
        String num;

        @SerializedName("unit_name")
        String unit;


        @SerializedName("singleprice")
        String price;
        @SerializedName("goodstype")
        String modeId;

        /**
         * The empty constructor lets a deserializer build the object. This one sets every field at
         * once.
         */
        public Pro(String id, String name, String num, String unit, String price, String modeId) {
            this.id = id;
            this.name = name;
            this.num = num;
            this.unit = unit;
            this.price = price;
            this.modeId = modeId;
        }

        public Pro() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getModeId() {
            return modeId;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }
    }


}
