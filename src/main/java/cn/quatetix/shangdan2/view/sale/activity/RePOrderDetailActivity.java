/*
 * Shows one exchange order by fetching it with the orderId intent extra, filling the header text
 * views and building one list of returned and outgoing goods, with a header row before each group.
 * initView sets placeholder text and then starts getOrderInfo, whose success writes list_in,
 * list_out and list_all and adds the list section to mRootView. The cancel menu item asks for
 * confirmation before sending a cancel request, and the print item opens the print screen with
 * both goods lists; the menu is inflated only for the sale role. The isloding and iscanale flags
 * are set before their requests and cleared in onFinish, and they block printing and repeat
 * cancels while a request runs.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterRrPOrderActivity;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RePOrderDetailActivity extends BaseActivity {
    /**
     * list_in and list_out hold the server's returned and outgoing goods, and list_all holds the
     * combined list shown on screen. initView creates all three, so before a successful load they
     * are empty rather than null.
     */
    ArrayList<GoodsEntity> list_in, list_out, list_all;

    String orderId,orderCode,order_type;
    int addtype,type;
    /**
     * iscanale is true while a cancel request runs and isloding is true while the order request
     * runs; each is cleared in its own request's onFinish.
     */
    boolean iscanale,isloding;
    @InjectView(R.id.orderCode)  TextView mOrderCode;
    @InjectView(R.id.time)  TextView mTime;
    @InjectView(R.id.shopName)  TextView mShopName;
    @InjectView(R.id.address)TextView mAddress;
    @InjectView(R.id.remark)  TextView mRemark;
    @InjectView(R.id.rootView)LinearLayout mRootView;
    @InjectView(R.id.total)TextView mTotal;

    String time,shopname,shopid,remoney,money;
    boolean isshow;

    RePOrderDetailActivity.CancleOrderBean cancleOrderBean;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sale_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // isshow is handed to the adapter, and while it is false every row's button stays hidden.
        isshow=false;
        // The remark line shows only when SDApp.AppTag is 1; any other value hides it.
        if(SDApp.AppTag==1){
            mRemark.setVisibility(View.VISIBLE);
        }else{
            mRemark.setVisibility(View.GONE);
        }
        list_in = new ArrayList<>();
        list_out = new ArrayList<>();
        list_all = new ArrayList<>();
        // orderId from the intent keys the load, the cancel and the print requests. orderCode
        // starts empty, so the code line shows no number until data arrives.
        orderId = getIntent().getStringExtra("orderId");
        orderCode = "";
        initActionBar("订单详情");
        mOrderCode.setText("订单编号 : " + orderCode);
        mTime.setText("订单时间 : ");
        mShopName.setText("店铺名称 : ");
        mAddress.setText("店铺地址 : ");
        mRemark.setText("备注信息 : ");
        // The total comes straight from the intent extra and is not changed by the loaded data.
        mTotal.setText(getIntent().getStringExtra("total"));
        // Loading starts last, after every view has placeholder text, so a failed request leaves
        // those labels in place.
        getOrderInfo();
    }

    /**
     * Adds one labelled list section under mRootView for the given goods, and an empty list adds
     * nothing. From getOrderInfo the list always holds the two header rows, so a section is added
     * even when both goods lists are empty.
     */
    private void insertListView(List<GoodsEntity> products) {
        if (products.size() != 0) {
            View productView = getLayoutInflater().inflate(
                    R.layout.common_product_list, null);
            TextView labelView = ButterKnife.findById(productView, R.id.label);
            ListView listView = ButterKnife.findById(productView, R.id.list);
            // The adapter copies isshow as it is now, so later changes to the activity's field do
            // not reach it.
            RePOrderDetailActivity.ProductAdapter adapter = new RePOrderDetailActivity.ProductAdapter(context, products,isshow);
            listView.setAdapter(adapter);
            mRootView.addView(productView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            setListViewHeightBasedOnChildren(listView);
        }
    }

    /**
     * Sends the cancel request for orderId. iscanale is set first, so a second tap on the cancel
     * item only shows a toast until onFinish clears the flag.
     */
    private void CancleOrder(){//取消订单
        iscanale = true;
        NetApi.CancleOrderForReP(context,orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                RePOrderDetailActivity.CancleOrderBean cancleOrderBean= JsonUtil.fromJson(responseInfo.result, RePOrderDetailActivity.CancleOrderBean.class);
                if(cancleOrderBean!=null){
                    // An error value ending in -1 counts as success: SaleTodayActivity.isRef is
                    // set and this screen closes. For example, "-1" finishes the screen, while "1"
                    // shows msg. A null bean is ignored.
                    if(cancleOrderBean.getError().endsWith("-1")){
                        SaleTodayActivity.isRef=true;
                        finish();
                    }else{
                        showToast(cancleOrderBean.getMsg());
                    }
                }
            }

            // A failed cancel shows the error message; iscanale is cleared in onFinish.
            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {
                iscanale=false;
            }
        });
    }

    /**
     * Asks for confirmation before cancelling. Only the positive button calls CancleOrder, after
     * dismissing the dialog; the negative button just dismisses it.
     */
    public void ShowDialog(Context context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage("确认取消该调换单吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CancleOrder();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true, and unknown ids go to the superclass. The cancel item opens
        // the dialog only when no cancel is already running.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_cancle:
                if(!iscanale){
                    ShowDialog(context);
                }else{
                    showToast("正在取消调换单...");
                }
                break;
            case R.id.action_print:
                gotoPrint();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only for the sale role. Other roles get no items, although true is
        // still returned.
        if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.SALE){
            getMenuInflater().inflate(R.menu.product_sure_sale, menu);
        }
        return true;
    }

    /**
     * Opens the print screen with orderId, time, type 1 and both goods lists, but only once the
     * order request has finished. If that request failed, the empty lists from initView are sent.
     */
    public void gotoPrint() {
        if(isloding){
            showToast("正在加载数据...");
        }else{
            Intent intent = new Intent(context, PrinterRrPOrderActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("time", time);
            Bundle bundle = new Bundle();
            // The null checks matter because the loaded goods lists replace the initial ones and
            // can be null.
            if (list_in != null)
                bundle.putSerializable("list_in", list_in);
            if (list_out != null)
                bundle.putSerializable("list_out", list_out);
            intent.putExtra("type", 1);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }



    /**
     * Loads the order by orderId and, when res is 1 and data is present, fills the text views and
     * builds the combined goods list. isloding stays true until onFinish, which blocks printing in
     * the meantime.
     */
    private void getOrderInfo() {
        isloding=true;
        NetApi.getPrientRepOrderInfo(context,orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A response that does not parse gives a null bean, and getRes then throws, which
                // RequestTask reports through onFailure as a parse error; only res 1 with non-null
                // data updates the screen.
                allOrderInfoBean=JsonUtil.fromJson(responseInfo.result,RePGoodsBean.class);
                if (allOrderInfoBean.getRes()==1) {
                    data=allOrderInfoBean.getData();
                    if(data!=null){
                        mOrderCode.setText("订单编号 : " + data.getChange_code());
                        mTime.setText("订单时间 : " + data.getCreate_time());
                        mShopName.setText("店铺名称 : " + data.getCust_name());
                        mAddress.setText("店铺地址 : " + data.getAddress());
                        // An empty or null remark shows as 无.
                        mRemark.setText("备注信息 : " + (TextUtils.isEmpty(data.getOrder_remark())?"无" : data.getOrder_remark()));
                        // The loaded lists replace the ones created in initView, and these casts
                        // need the parsed lists to be ArrayLists.
                        list_in = (ArrayList<GoodsEntity>) data.getGoods_in();
                        list_out = (ArrayList<GoodsEntity>) data.getGoods_out();
                        // "999999999" marks a section header row in the combined list
                        GoodsEntity ss = new GoodsEntity();
                        ss.setNumber("999999999");
                        ss.setGoods_name("换回产品");
                        // list_all is only ever appended to and never cleared, so it holds a
                        // header, the in goods, a header and then the out goods. With two goods in
                        // and one out it has five rows: header, in1, in2, header, out1.
                        list_all.add(ss);
                        list_all.addAll(list_in);
                        GoodsEntity ss1 = new GoodsEntity();
                        ss1.setNumber("999999999");
                        ss1.setGoods_name("调出产品");
                        list_all.add(ss1);
                        list_all.addAll(list_out);
                        insertListView(list_all);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {
                isloding=false;
            }
        });
    }


    /**
     * Binds the combined goods list to item_order_detail rows. Header rows show only a red name,
     * goods rows show the name, the quantity with its unit and the unit price, and the button
     * appears only on goods rows when isshow is true.
     */
    class ProductAdapter extends BaseListAdapter<RePOrderDetailActivity.ProductAdapter.ViewHolder> {
        /**
         * SDApp.color needs at least two entries, because rows index it with (position + 1) % 2.
         */
        int color[] = SDApp.color;
        boolean isshow;
        public ProductAdapter(Context context, List datas, boolean isshow) {
            super(context, datas);
            this.isshow = isshow;
        }
        /**
         * Only updates the flag; rows pick up the new value when they are next bound, since no
         * refresh is requested here.
         */
        public void Changeshow(boolean isshow) {
            this.isshow = isshow;
        }

        /**
         * The field names match those the row injector assigns, and each id must exist in
         * item_order_detail.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)LinearLayout mChild;
            @InjectView(R.id.name)TextView mName;
            @InjectView(R.id.num) TextView mNum;
            @InjectView(R.id.price) TextView mPrice;
            @InjectView(R.id.sale_tv_replace) TextView mBtn;

            public ViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_order_detail;
        }

        @Override
        public RePOrderDetailActivity.ProductAdapter.ViewHolder onCreatViewHolder(View convertView) {
            return new RePOrderDetailActivity.ProductAdapter.ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RePOrderDetailActivity.ProductAdapter.ViewHolder holder, View convertView, int position) {
            RePOrderDetailActivity.GoodsEntity product = (RePOrderDetailActivity.GoodsEntity) datas.get(position);
            // Row colours alternate: position 0 uses color[1], position 1 uses color[0] and
            // position 2 uses color[1] again.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            // Any entity whose number is exactly "999999999" is drawn as a header, and getNumber
            // must not be null here.
            if (product.getNumber().equals("999999999")) {
                holder.mName.setTextColor(getResources().getColor(
                        R.color.cpb_red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getGoods_name());
                holder.mNum.setText("");
                holder.mPrice.setText("");
                holder.mNum.setVisibility(View.GONE);
                holder.mPrice.setVisibility(View.GONE);
            } else {
                // Visibility, colour and size are set on every bind in both branches because rows
                // are reused. Without this, a row that last showed a header would keep its
                // quantity and price hidden.
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.mName.setTextColor(getResources().getColor(
                        R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getGoods_name());
                // Quantity and unit are joined with no space, so number "3" and unit "box" show as
                // 3box.
                holder.mNum.setText(product.getNumber() + product.getGoods_unit());
                holder.mPrice.setText(product.getSingleprice());
            }
            // With isshow false, as the activity passes it, every row hides the button.
            if(isshow){
                if (product.getNumber().equals("999999999")) {
                    holder.mBtn.setVisibility(View.GONE);
                } else {
                    holder.mBtn.setVisibility(View.VISIBLE);
                }
            }else{
                holder.mBtn.setVisibility(View.GONE);
            }
        }
    }
    /**
     * allOrderInfoBean holds the last parsed order response whatever its res, while data is set
     * only when res is 1.
     */
    DataEntity data;
    RePGoodsBean allOrderInfoBean;
    /**
     * Order-info response. getOrderInfo treats res 1 as success and reads data only then; msg is
     * not read on this screen.
     */
    class RePGoodsBean {

        private int res;
        private String msg;
        private DataEntity data;

        public void setRes(int res) {
            this.res = res;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public int getRes() {
            return res;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }
    }
    /**
     * Exchange-order header and its two goods lists. This screen reads change_code, create_time,
     * cust_name, address, order_remark, goods_in and goods_out, and only holds the other fields.
     */
    public static class DataEntity implements Serializable {

        private String change_id;
        private String change_code;
        private String staff_id;
        private String org_parent_id;
        private String create_time;
        private String order_remark;
        private String order_total_money;
        private String cust_id;
        private String cust_name;
        private String contact;
        private String telephone;
        private String province;
        private String city;
        private String district;
        private String address;
        private String staff_name;
        private List<GoodsEntity> goods_in;
        private List<GoodsEntity> goods_out;

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setChange_id(String change_id) {
            this.change_id = change_id;
        }

        public void setChange_code(String change_code) {
            this.change_code = change_code;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public void setGoods_in(List<GoodsEntity> goods_in) {
            this.goods_in = goods_in;
        }

        public void setGoods_out(List<GoodsEntity> goods_out) {
            this.goods_out = goods_out;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getContact() {
            return contact;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getChange_id() {
            return change_id;
        }

        public String getChange_code() {
            return change_code;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getCust_id() {
            return cust_id;
        }

        public List<GoodsEntity> getGoods_in() {
            return goods_in;
        }

        public List<GoodsEntity> getGoods_out() {
            return goods_out;
        }

    }

    /**
     * One goods line. It is Serializable so that list_in and list_out can travel in a Bundle to
     * the print screen. number carries the quantity as text and also marks header rows; goods_spec
     * and is_change_in are not read on this screen.
     */
    public static class GoodsEntity implements Serializable {

        private String goods_name;
        private String goods_spec;
        private String goods_unit;
        private String singleprice;
        private String number;
        private String is_change_in;

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setSingleprice(String singleprice) {
            this.singleprice = singleprice;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setIs_change_in(String is_change_in) {
            this.is_change_in = is_change_in;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getSingleprice() {
            return singleprice;
        }

        public String getNumber() {
            return number;
        }

        public String getIs_change_in() {
            return is_change_in;
        }

    }
    /**
     * Cancel response. CancleOrder treats an error value ending in -1 as success and otherwise
     * shows msg.
     */
    class CancleOrderBean{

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
}
