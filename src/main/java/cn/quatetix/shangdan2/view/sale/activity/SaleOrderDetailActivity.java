/*
 * Shows one sales order loaded from the server by its order code, and lets the user cancel, print
 * or copy it. initView reads intent extras and the user's role, fills placeholder labels and
 * starts getOrderDetail, whose callback fills the header and builds two Product lists, list_sale
 * and list_cux, plus one display list for insertListView. onCreateOptionsMenu sets cancletp from
 * letters in the order code, and the confirm dialog uses it to pick a cancel request, guarded by
 * iscanale. ToCopy merges local database product data into the two lists before opening the copy
 * screen, and gotoPrint hands them to the printer screen once loading has ended. A true static
 * isfinish makes the screen close itself on its next resume.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsFragment;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleOrderDetailActivity extends BaseActivity {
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
    @InjectView(R.id.statu)
    TextView statu;
    @InjectView(R.id.rl_copy)
    RelativeLayout rlCopy;
    @InjectView(R.id.ln_real)
    LinearLayout lnReal;
    @InjectView(R.id.sale_order_detail_realMoney)
    TextView realMoney;
    @InjectView(R.id.sale_order_detail_copy)
    TextView tv_copy;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_remarks)
    TextView tvRemarks;

    /**
     * Intent extra "type", 0 when absent; when it is 1, a successful cancel also raises the
     * refresh flags of SaleTodayActivity and ShopOrderActivity.
     */
    int type;
    /**
     * Order code from the intent extra named "orderId". Its letters CX, CL or YD choose the cancel
     * route, and it is the key sent to getOrderDetail.
     */
    String orderCode;
    /**
     * Order remark passed to the printer; getOrderDetail replaces it with the server remark or "无"
     * when that is empty.
     */
    String rmark = "";


    /**
     * 1 for BOSS and 0 for SALE; any other role leaves the default 0, so it gets the sale-staff
     * copy and display behaviour.
     */
    private int staff_type; // 员工类型
    /**
     * Dispatch status (yu_status) from the detail response. When it is non-empty, a CL order is
     * cancelled through the YD request instead of the ordinary one.
     */
    String status = "";

    /**
     * Products built from the sales rows; only order types 1, 4, 5 and 9 fill it. ToCopy and
     * gotoPrint read it.
     */
    ArrayList<Product> list_sale = null;
    /**
     * Products built from the promotion rows, read by ToCopy and by gotoPrint.
     */
    ArrayList<Product> list_cux = null;
    String yuname; //预订登单人名称
    String yuid; //预订登单人id
    String yushopid; //预订登单人partneId
    /**
     * Server-side order id taken from the detail response and used by the cancel requests and
     * printing. It is null until the response arrives.
     */
    String orderId;

    /**
     * Passed to ProductAdapter; while false, every row's mBtn is hidden.
     */
    boolean isshow;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sale_order_detail;
    }

    /**
     * True from the moment the cancel dialog opens until the user declines or the cancel request
     * finishes, so a second tap only shows a toast.
     */
    boolean iscanale;//是否取消中

    /**
     * order_type parsed as an int. 4 adds the booking person's extras to printing, and 1, 5 and 9
     * add the order total as total_zhe.
     */
    int addtype; //订单类型
    /**
     * True from the start of getOrderDetail until its onFinish; gotoPrint refuses to open while it
     * is set.
     */
    boolean isloding;//是否正在加载中

   /**
    * Static, so it is shared by every instance; onResume checks it, resets it and closes the
    * screen.
    */
   public static boolean isfinish;

    /**
     * order_total_money as text; gotoPrint parses it with Double.parseDouble for order types 1, 5
     * and 9.
     */
    String money;
    /**
     * order_real_money as text, sent to the printer as "money" and shown to bosses as the real
     * amount.
     */
    String remoney;
    /**
     * Customer id and name from the response. They start as "" so ToCopy and gotoPrint have
     * non-null values before loading ends.
     */
    String shopid,shopname;

    @Override
    protected void initView(Bundle state) {

        // Reset on each creation, so the adapter rows start with mBtn hidden.
        isshow=false;

        if (SDApp.AppTag == 1) {
            mRemark.setVisibility(View.VISIBLE);
        } else {
            mRemark.setVisibility(View.GONE);
        }

        shopid = "";
        shopname = "";
        // Both lists start empty, not null, so ToCopy and gotoPrint can iterate or pass them
        // before the response arrives.
        list_sale = new ArrayList<>();
        list_cux = new ArrayList<>();

        type = getIntent().getIntExtra("type", 0);
        orderCode = getIntent().getStringExtra("orderId");
        if (getIntent().hasExtra("yuname")) {
            yuname = getIntent().getStringExtra("yuname");
        }
        // Roles other than BOSS and SALE skip both branches and keep staff_type at 0.
        User user = SDApp.getUser_2();
        if (user.getRole() == IConst.USER_ROLE.BOSS) {
            staff_type = 1;
        } else if (user.getRole() == IConst.USER_ROLE.SALE) {
            staff_type = 0;
        }

        initActionBar("订单详情");
        // Labels start with only their prefixes and get the real values when getOrderDetail
        // succeeds.
        mOrderCode.setText("订单编号 : " + orderCode);
        mTime.setText("订单时间 : ");
        mShopName.setText("店铺名称 : ");
        mAddress.setText("店铺地址 : ");
        mRemark.setText("备注信息 : ");
        // The caller's "total" extra is shown until the response overwrites it with
        // order_total_money plus the currency suffix.
        mTotal.setText(getIntent().getStringExtra("total"));

        // Started last, after every field it writes is set up, because its callback writes to
        // those fields and views.
        getOrderDetail();
    }

    // 关闭界面
    @Override
    public void onResume() {
        super.onResume();
        if (isfinish){
            // The shared flag is cleared before finishing so the next instance does not close
            // itself on resume.
            isfinish=!isfinish;
            // Asks SaleTodayActivity to refresh, since this order may have changed.
            SaleTodayActivity.isRef =true;
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject after super.onCreate binds the annotated fields and routes rl_copy
        // clicks to ToCopy.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.rl_copy)
    void ToCopy() {
        // Only staff_type 0 (sale staff, and roles left at the default) can copy; for bosses the
        // tap does nothing.
        if (staff_type == 0) {
            ArrayList<Product> list_s = new ArrayList<>();
            ArrayList<Product> list_c = new ArrayList<>();

            // Each sold product is enriched from the local database; products not found there are
            // left out of the copy.
            for (Product p : list_sale) {
                Product p1 = DBHelper.getProductById(p.getId());
                if (p1 != null) {
                    p.setSpec(p1.getSpec());
                    p.setName(p1.getName());
                    p.setUnits(p1.getUnits());
                    p.setUnitIds(p1.getUnitIds());
                    // The order's remark becomes the content, so the remark carries over into the
                    // copied order.
                    p.setContent(p.getRemark());
                    p.setCodes(p1.getCodes());
                    p.setMaxPrices(p1.getMaxPrices());
                    p.setMinPrices(p1.getMinPrices());
                    p.setFst_barcode(p1.getFst_barcode());
                    p.setSnd_barcode(p1.getSnd_barcode());
                    p.setSml_barcode(p1.getSml_barcode());
                    L.e("备注-" + p.getRemark() + "-" + p.getContent());
                    // Finds the order's unit among the catalogue's unit ids, writes the order
                    // price into that slot and records its index. Example: unit ids [a, b], order
                    // unit b at 3.5 gives prices[1] = 3.5 and index 1.
                    for (int i = 0; i < p1.getUnitIds().length; i++) {
                        if (p.getUnitId().equals(p1.getUnitIds()[i])) {
                            p1.getPrices()[i] = p.getPrice();
                            p.index=i;
                            break;
                        }
                    }
                    // The sold product takes the catalogue price array that now holds its own
                    // order price in the matched slot.
                    p.setPrices(p1.getPrices());
                    list_s.add(p);
                }
            }

            // Promotion products take the catalogue prices unchanged and only record the index of
            // the order's unit.
            for (Product p : list_cux) {
                Product p1 = DBHelper.getProductById(p.getId());
                if (p1 != null) {
                    p.setSpec(p1.getSpec());
                    p.setName(p1.getName());
                    p.setUnits(p1.getUnits());
                    p.setUnitIds(p1.getUnitIds());
                    p.setPrices(p1.getPrices());
                    p.setContent(p.getRemark());
                    p.setCodes(p1.getCodes());
                    p.setMaxPrices(p1.getMaxPrices());
                    p.setMinPrices(p1.getMinPrices());
                    p.setFst_barcode(p1.getFst_barcode());
                    p.setSnd_barcode(p1.getSnd_barcode());
                    p.setSml_barcode(p1.getSml_barcode());
                    for (int i = 0; i < p1.getUnitIds().length; i++) {
                        if (p.getUnitId().equals(p1.getUnitIds()[i])) {
                            p.index=i;
                            break;
                        }
                    }
                    list_c.add(p);
                }
            }

            // Two choices with types 0 and 1; the first is preselected, and the chosen type is
            // passed on as the "type" extra.
            ArrayList<ReturnGoodsFragment.ReturnType> types = new ArrayList<>();
            types.add(new ReturnGoodsFragment.ReturnType("车销", 0));
            types.add(new ReturnGoodsFragment.ReturnType("预单", 1));
            new SingleChoiceDialog(context, "选择下单方式", types, types.get(0), new SingleChoiceDialog.OnChoiceListener() {
                @Override
                public void OnChoice(SingleData data) {
                    ReturnGoodsFragment.ReturnType type = (ReturnGoodsFragment.ReturnType) data;
                    Intent intent = new Intent(context, ProductListSureCopyActivity.class);
                    // The shop is looked up by the shopid from the response, so this depends on
                    // getOrderDetail having succeeded.
                    intent.putExtra("shop", DBHelper.getShopById(shopid));
                    intent.putExtra("type", ((ReturnGoodsFragment.ReturnType) data).getType());
                    // putParcelableArrayListExtra requires Product to be Parcelable; "modes" holds
                    // the sold goods and "cxps" the promotion goods.
                    intent.putParcelableArrayListExtra("modes", list_s);
                    intent.putParcelableArrayListExtra("cxps", list_c);
                    startActivity(intent);
                }
            }).show();
        }
    }

    /**
     * Adds one list section under mRootView for the given rows and does nothing for an empty list.
     * A tap on any row toggles remarks mode for every row and swaps the activity's column headers
     * to match.
     */
    private void insertListView(List<OrGoodEntity> products) {
        if (products.size() != 0) {
            View view = this.getLayoutInflater().inflate(R.layout.common_product_list_sale, null);
            TextView view1 = ButterKnife.findById(view, R.id.label);
            ListViewForScrollView listView = ButterKnife.findById(view, R.id.list);
            final ProductAdapter adapter = new ProductAdapter(context, products,isshow);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // showRemarks flips the adapter's flag and redraws, so the headers below
                    // follow the new value: the remarks header, or the number and price headers.
                    adapter.showRemarks();
                    if (adapter.isShowRemarks) {
                        tvRemarks.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.GONE);
                        tvPrice.setVisibility(View.GONE);
                    } else {
                        tvRemarks.setVisibility(View.GONE);
                        tvNumber.setVisibility(View.VISIBLE);
                        tvPrice.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The section is appended at the end of mRootView, and each call adds another section.
            mRootView.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only sale staff get the sale menu, and for them the first of CX, CL or YD found in the
        // code sets cancletp to 1, 2 or 3. A code containing both CX and YD counts as CX.
        if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.SALE) {
            if (orderCode.contains("CX")) {
                cancletp = 1;
                getMenuInflater().inflate(R.menu.product_sure_sale, menu);
            } else if (orderCode.contains("CL")) {
                cancletp = 2;
                getMenuInflater().inflate(R.menu.product_sure_sale, menu);
            } else if (orderCode.contains("YD")) {
                cancletp = 3;
                getMenuInflater().inflate(R.menu.product_sure_sale, menu);
            } else {
                // With no known letters, and for every other role, cancletp stays 0, so confirming
                // a cancel calls no request.
                getMenuInflater().inflate(R.menu.product_sure, menu);
            }
        }else {
            getMenuInflater().inflate(R.menu.product_sure, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; any other item defers to the superclass result.
        boolean value = true;
        int id = item.getItemId();
        switch (id) {
            case (R.id.action_cancle):
                // While a cancel is in progress, a second request only shows a toast.
                if (iscanale) {
                    showToast("正在取消订单...");
                } else {
                    iscanale = true;
                    // iscanale is set before the dialog opens and stays true through the request
                    // until the callback's onFinish.
                    ShowDialog(context);
                }
                break;
            case (R.id.action_print):
                gotoPrint();
                break;

            case (android.R.id.home):
                finish();
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }

        return value;
    }

    /**
     * Confirm dismisses the dialog and sends the request chosen by cancletp: 1 for the ordinary
     * cancel, 2 for the CL route, 3 for the YD cancel. Declining clears iscanale.
     */
    public void ShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确认取消该订单吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (cancletp == 1) {
                            CancleOrder();
                        } else if (cancletp == 2) {
                            CancleCLOrder();
                        } else if (cancletp == 3) {
                            CancleYDOrder();
                        }
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        iscanale = false;
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    public void gotoPrint() {

        // && binds tighter than ||, so printing goes ahead when loading has ended or when both
        // lists are null. initView sets both lists, so in practice the loading flag alone decides.
        if (!isloding || list_sale == null && list_cux == null) {
            Intent intent = new Intent(context, PrinterActivity.class);
            intent.putExtra("orderId", orderCode);
            intent.putExtra("order_id", orderId);
            intent.putExtra("shopid", shopid);
            intent.putExtra("shopname", shopname);
            // "money" carries the real amount, while the order total goes as total_zhe below.
            intent.putExtra("money", remoney);
            intent.putExtra("addtype",addtype);
            // Order type 4 also sends the booking person's id, name and shop id, with isyckdh set
            // to 1.
            if (addtype==4){
                intent.putExtra("isyckdh",1);
                intent.putExtra("yuid",yuid);
                intent.putExtra("yuname",yuname);
                intent.putExtra("yushopid",yushopid);
            }

            if (addtype == 1 || addtype == 5 || addtype==9){
                // For types 1, 5 and 9 the total text is parsed to a double, which needs money to
                // hold a numeric string from the response.
                intent.putExtra("total_zhe",Double.parseDouble(money));
            }

            intent.putExtra("remark", rmark);
            intent.putExtra("time", time);
            intent.putParcelableArrayListExtra("modes", list_sale);
            // "cxps" is only added when there are promotion products, so the printer gets no such
            // extra for an order without them.
            if (list_cux!=null &&list_cux.size()>0){
                intent.putParcelableArrayListExtra("cxps", list_cux);
            }
            startActivity(intent);
        }else {
            showToast("正在加载数据...");
        }
    }

    /**
     * Sends the ordinary cancel request. A reply whose error text ends with "-1" counts as success
     * and closes the screen; any other reply shows the server's message.
     */
    private void CancleOrder() {

        NetApi.CancleOrder(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String s = responseInfo.result;

                // Kept in a field rather than a local variable; a reply that does not parse leaves
                // it null and nothing is shown.
                cancleOrderBean = JsonUtil.fromJson(s, CancleOrderBean.class);
                if (cancleOrderBean != null) {

                    // endsWith, so "-1" passes but "1" does not; CancleYDOrder uses the opposite
                    // test, an exact "1".
                    if (cancleOrderBean.getError().endsWith("-1")) {
                        // The refresh flags are only raised when the screen was opened with type
                        // 1.
                        if (type == 1) {
                            SaleTodayActivity.isRef =true;
                            ShopOrderActivity.isRef =true;
                        }
                        finish();
                    } else {
                        showToast(cancleOrderBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears the in-progress flag so the user can try cancelling again.
                iscanale = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Sends the YD cancel request; success means an error field exactly equal to "1", and anything
     * else shows the server's message.
     */
    private void CancleYDOrder() {

        NetApi.CancleYDOrder(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String s = responseInfo.result;

                CancleOrderBean cancleclbean = JsonUtil.fromJson(s, CancleOrderBean.class);

                if (cancleclbean != null) {

                    if (cancleclbean.getError().equals("1")) {
                        if (type == 1) {
                            SaleTodayActivity.isRef =true;
                            ShopOrderActivity.isRef =true;
                        }

                        finish();
                    } else {
                        showToast(cancleclbean.getMsg());
                    }
                }

            }

            @Override
            public void onFinish() {
                // Clears the flag set when the cancel dialog opened.
                iscanale = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * CL orders with an empty dispatch status use the ordinary cancel request; once a status is
     * present they use the YD request.
     */
    private void CancleCLOrder() {

        if (TextUtils.isEmpty(status)) {
            CancleOrder();
        } else {
            CancleYDOrder();
        }
    }


    /**
     * Last parsed reply of the ordinary cancel request.
     */
    CancleOrderBean cancleOrderBean;
    /**
     * Set by onCreateOptionsMenu: 0 means no cancel route, 1 CX, 2 CL, 3 YD.
     */
    int cancletp;

    private void getOrderDetail() {
        // Set before the request and cleared in onFinish, so gotoPrint waits for this response.
        isloding = true;
        NetApi.getOrderDetail(context, SDApp.getCompanyId(), orderCode, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Orderdata data = JsonUtil.fromJson(responseInfo.result, Orderdata.class);
                Log.e("666", "onSuccess: " + responseInfo.result);

                // A non-empty dispatch status shows the status label, and it also steers
                // CancleCLOrder.
                status = data.getInfo().getYu_status();
                if (!TextUtils.isEmpty(status)) {
                    statu.setVisibility(View.VISIBLE);
                    statu.setText("派单状态："+status);
                }

                // An old_order_code other than null or "0" colours the order code red.
                if (data.getInfo().getOld_order_code() != null && !data.getInfo().getOld_order_code().equals("0")) {
                    mOrderCode.setTextColor(getResources().getColor(R.color.cpb_red));
                }
                yuid = data.getInfo().getYuid();
                yuname = data.getInfo().getYuname();
                yushopid = data.getInfo().getYushopid();

                orderId = data.getInfo().getOrder_id();

                money = data.getInfo().getOrder_total_money();

                remoney = data.getInfo().getOrder_real_money();

                shopid = data.getInfo().getCust_id();
                shopname = data.getInfo().getCust_name();

                order_type = data.getInfo().getOrder_type();

                // Order types "1" and "5" reveal the copy row; ToCopy still needs staff_type 0 to
                // act.
                if (order_type.equals("1") || order_type.equals("5")) {
                    rlCopy.setVisibility(View.VISIBLE);
                }

                // parseInt needs order_type to be a plain integer string.
                addtype = Integer.parseInt(data.getInfo().getOrder_type());


                mTime.setText("订单时间 : " + data.getInfo().getCreate_time());
                time=data.getInfo().getCreate_time();
                mShopName.setText("店铺名称 : " + data.getInfo().getCust_name());
                mAddress.setText("店铺地址 : " + data.getInfo().getCust_address());

                // An empty or missing remark is shown, and printed, as "无".
                if (!TextUtils.isEmpty(data.getInfo().getOrder_remark()) && !"".equals(data.getInfo().getOrder_remark()))
                    rmark = data.getInfo().getOrder_remark();
                else
                    rmark = "无";
                mRemark.setText("备注信息 : " + rmark);
                mTotal.setText(data.getInfo().getOrder_total_money() + "元");

                // 区分角色
                if (staff_type == 1) {
                    // Bosses see the real amount and no copy label; everyone else sees the copy
                    // label.
                    realMoney.setText(remoney + "元");
                    lnReal.setVisibility(View.VISIBLE);
                    tv_copy.setVisibility(View.GONE);
                } else {
                    lnReal.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.VISIBLE);
                }

                // Display order: sales rows, then, only if there are promotion rows, one header
                // row, then the promotion rows.
                List<OrGoodEntity> list = new ArrayList<>();
                if (data != null && data.getOrder() != null) {
                    List<OrGoodEntity> list_xs = new ArrayList<>();
                    List<OrGoodEntity> list_cx = new ArrayList<>();
                    // Missing arrays stay as empty lists, so the size checks and loops below are
                    // safe to run.
                    if (data.getOrder().getXiaoshou() != null) {
                        list_xs = data.getOrder().getXiaoshou();
                    }
                    if (data.getOrder().getCuxiao() != null) {
                        list_cx = data.getOrder().getCuxiao();
                    }

                    if (list_xs.size() > 0) {
                        list.addAll(list_xs);
                    }
                    if (list_cx.size() > 0) {
                        OrGoodEntity b = new OrGoodEntity();
                        // The header text depends on order_type: types 1, 5 and 9 share one label,
                        // and 3 and 4 each have their own. Any other type gets an empty header.
                        String type = "";
                        if (order_type.equals("1") || order_type.equals("5") || order_type.equals("9")) {
                            type = "促销商品";
                        } else if (order_type.equals("3")) {
                            type = "陈列支付商品";
                        } else if (order_type.equals("4")) {
                            type = "赠送商品信息";
                        }
                        b.setGood_name(type);
                        // This number marks the row as a section header; ProductAdapter checks for
                        // it to style the row and hide its count, price and button.
                        b.setNumber("999999999");
                        list.add(b);
                        list.addAll(list_cx);
                    }

                    // Types other than 1, 4, 5 and 9 only turn promotion rows into products and
                    // leave list_sale empty. Those four types fill both lists.
                    if (addtype != 1 && addtype != 5 && addtype != 4 && addtype != 9) {
                        for (OrGoodEntity o : list_cx) {
                            Product p = new Product();
                            p.setId(o.getGid());
                            p.setName(o.getGood_name());
                            p.setSpec("");
                            p.setCode(o.getCode());
                            p.unit = o.getUnit_name();
                            p.unitId = o.getCv_id();
                            p.price = Double.parseDouble(o.getSingleprice());
                            p.num = StringUtils.toInt(o.getNumber());
                            // Line total is unit price times count, e.g. 2.5 × 4 = 10.0.
                            p.total = p.price * p.num;
                            p.setRemark(o.getRemark());
                            p.setContent(o.getRemark());
                            list_cux.add(p);
                        }
                    }else {
                        for (OrGoodEntity o : list_xs) {
                            Product p = new Product();
                            p.setId(o.getGid());
                            p.setName(o.getGood_name());
                            p.setSpec("");
                            p.setCode(o.getCode());
                            p.unit = o.getUnit_name();
                            p.unitId = o.getCv_id();
                            p.price = Double.parseDouble(o.getSingleprice());
                            p.num = StringUtils.toInt(o.getNumber());
                            p.total = p.price * p.num;
                            p.setRemark(o.getRemark());
                            p.setContent(o.getRemark());
                            list_sale.add(p);
                        }
                        for (OrGoodEntity o : list_cx) {
                            // Promotion rows use the local catalogue price for the order's unit
                            // when the product exists. Example: unit ids [u1, u2] with prices
                            // [1.0, 12.0] and order unit u2 give price 12.0.
                            Product pp=DBHelper.getProductById(o.getGid());
                            Product p = new Product();
                            p.setId(o.getGid());
                            p.setName(o.getGood_name());
                            p.setSpec("");
                            p.setCode(o.getCode());
                            p.unit = o.getUnit_name();
                            p.unitId = o.getCv_id();
                            if (pp!=null){
                                for (int  i=0;i<pp.getUnitIds().length;i++){
                                    // The loop does not stop at a match, so the last matching unit
                                    // wins. With no match, pp.price keeps the value the catalogue
                                    // object already had.
                                    if (p.unitId.equals(pp.getUnitIds()[i])){
                                        pp.price=pp.getPrices()[i];
                                    }
                                }
                                p.price = Double.parseDouble(pp.price+"");
                            }
                            else
                            p.price = Double.parseDouble(o.getSingleprice());
                            p.num = StringUtils.toInt(o.getNumber());
                            p.total = p.price * p.num;
                            p.setRemark(o.getRemark());
                            p.setContent(o.getRemark());
                            list_cux.add(p);
                        }
                    }

                    // The list section is only added when the response has an order part; the
                    // header fields above are filled either way.
                    insertListView(list);
                }
            }

            @Override
            public void onFinish() {
                // Runs whether the request succeeded or not, so printing is allowed again even
                // after a failure.
                isloding = false;
            }



            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * String form of the order type from the response; addtype holds the same value as an int.
     */
    String order_type;

    /**
     * Response shape for the detail request: an info object with the order header, and an order
     * object holding two row arrays.
     */
    static class Orderdata {

        private InfoEntity info;

        public void setOrder(OrderEntity order) {
            this.order = order;
        }

        private OrderEntity order;

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public OrderEntity getOrder() {
            return order;
        }

        public InfoEntity getInfo() {
            return info;
        }

        /**
         * Header fields of one order, all kept as strings. getYuname and setYuname read and write
         * the field named yufu_name.
         */
        public static class InfoEntity {
            private String order_id;
            private String create_time;
            private String old_order_code;

            public String getOld_order_code() {
                return old_order_code;
            }

            public void setOld_order_code(String old_order_code) {
                this.old_order_code = old_order_code;
            }

            public String getYu_status() {
                return yu_status;
            }

            public void setYu_status(String yu_status) {
                this.yu_status = yu_status;
            }

            private String yu_status;

            public String getYuid() {
                return yuid;
            }

            public void setYuid(String yuid) {
                this.yuid = yuid;
            }

            public String getYuname() {
                return yufu_name;
            }

            public void setYuname(String yuname) {
                this.yufu_name = yuname;
            }

            public String getYushopid() {
                return yushopid;
            }

            public void setYushopid(String yushopid) {
                this.yushopid = yushopid;
            }

            private String yuid;
            private String yufu_name;
            private String yushopid;
            private String cust_name;
            private String cust_address;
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

            private String cust_id;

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
         * The two row arrays: xiaoshou holds the sales rows and cuxiao the promotion rows.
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
     * One goods row with every value kept as a string. A row whose number is "999999999" is a
     * section header, not a product.
     */
    static class OrGoodEntity implements Serializable {
        private String gid;
        private String cv_id;
        private String good_name;
        private String goods_spec;
        private String goods_convert;
        private String number;
        private String unit_name;
        private String singleprice;
        private String goodstype;
        private String goods_code;
        private String remark;

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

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

        public void setSingleprice(String singleprice) {
            this.singleprice = singleprice;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }

        /**
         * setCode and setGoods_code both write goods_code, and getCode and getGoods_code both read
         * it.
         */
        public void setCode(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getGid() {
            return gid;
        }

        public String getCv_id() {
            return cv_id;
        }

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

        public String getCode() {
            return goods_code;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    String time;

    static class Pro {

        public Pro() {
        }

        public Pro(String id, String name, String num, String unit, String price, String modeId) {
            this.id = id;
            this.name = name;
            this.num = num;
            this.unit = unit;
            this.price = price;
            this.modeId = modeId;
        }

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

    /**
     * Another detail shape: an info object with renamed header keys and a flat order list of Pro
     * rows.
     */
    static class ProData {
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

        class Info {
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
     * Binds OrGoodEntity rows with alternating background colours. Header rows are drawn in red,
     * and a shared flag swaps the count and price for the remark.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Indexed by (position + 1) % 2, so it needs at least two entries: row 0 uses color[1] and
         * row 1 uses color[0].
         */
        int[] color = SDApp.color;


         /**
          * One flag for every row, toggled by showRemarks through the activity's item click.
          */
         public boolean isShowRemarks = false;
         boolean isshow;

        /**
         * Every element of datas must be an OrGoodEntity, because onBindViewHolder casts each item
         * to it.
         */
        public ProductAdapter(Context context, List datas, boolean isshow) {
            super(context, datas);
            this.isshow=isshow;
        }

        public void showRemarks() {
            isShowRemarks = !isShowRemarks;
            notifyDataSetChanged();
        }
        public void Changeshow(boolean isshow){
            // Only updates the flag; rows already shown keep their button state until they are
            // bound again.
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
            OrGoodEntity product = (OrGoodEntity) datas.get(position);
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            // Both branches set colour, size, text and visibility, because rows are recycled and a
            // header's styling must be undone on a product row.
            if (product.getNumber().equals("999999999")) {
                holder.mName.setTextColor(SaleOrderDetailActivity.this.getResources().getColor(R.color.cpb_red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getGood_name());
                holder.mNum.setText("");
                holder.mPrice.setText("");
                holder.mNum.setVisibility(View.GONE);
                holder.mPrice.setVisibility(View.GONE);
            } else {
                if (isShowRemarks) {
                    holder.tvRemarks.setVisibility(View.VISIBLE);
                    holder.mNum.setVisibility(View.GONE);
                    holder.mPrice.setVisibility(View.GONE);
                } else {
                    holder.tvRemarks.setVisibility(View.GONE);
                    holder.mNum.setVisibility(View.VISIBLE);
                    holder.mPrice.setVisibility(View.VISIBLE);
                }
                holder.tvRemarks.setText(product.getRemark());
                holder.mName.setTextColor(SaleOrderDetailActivity.this.getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getGood_name());
                // Count and unit are joined with no space, e.g. "3" and "box" give "3box".
                holder.mNum.setText(product.getNumber() + product.getUnit_name());
                holder.mPrice.setText(product.getSingleprice());
            }

            // The button shows only when isshow is true and the row is not a header.
            if (isshow){
                if (product.getNumber().equals("999999999")){
                    holder.mBtn.setVisibility(View.GONE);
                }else
                holder.mBtn.setVisibility(View.VISIBLE);
            }else {
                holder.mBtn.setVisibility(View.GONE);
            }


        }

        /**
         * Holds the row views found by id in item_order_detail.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.tv_remarks)
            TextView tvRemarks;

            @InjectView(R.id.sale_tv_replace)
            TextView mBtn;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * Reply shape with a boolean status, an int code and a message.
     */
    class CancleClBean {
        private boolean status;
        private int code;
        private String msg;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Cancel reply shape: CancleOrder treats an error ending in "-1" as success and CancleYDOrder
     * treats exactly "1" as success. msg is what gets shown otherwise.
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
}
