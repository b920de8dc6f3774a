/*
 * Shows one sale order on the boss side and lets the user open BossStockSaleActivity for it, print
 * it or cancel it. initView reads the order id from the intent and calls getOrderDetail, whose
 * callback fills the header texts and passes the rows to insertListView. insertListView splits
 * them into list_sale and list_cux, inserts a title row and hands the rows to ProductAdapter. The
 * header and the list sit in two horizontal scroll views that mirror each other's position. Edit,
 * print and cancel read state set by the detail request, and the isloding, iscanale and isClick
 * flags block repeats while a request or dialog is open.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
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
import cn.quatetix.shangdan2.print.PrinterBossDirectOrderActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：老板端订单详情页面
 */
public class BossStockSaleOrderDetailActivity extends BaseActivity {
    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.time)
    TextView mTime;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.tabView)
    LinearLayout mTabView;
    @InjectView(R.id.hsv_tab)
    ObservableScrollView hsvTab;
    @InjectView(R.id.hsv_list)
    ObservableScrollView hsvList;
    @InjectView(R.id.tv_remarks)
    TextView mRemark;
    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.money_total)
    TextView moneyTotal;
    @InjectView(R.id.money_real)
    TextView moneyReal;
    @InjectView(R.id.money_qing)
    TextView moneyQing;

    /**
     * Shop looked up from the order's cust_id once details load. It is passed on to the edit and
     * print screens and stays null until then.
     */
    private Shop mShop;
    /**
     * Order id from the launching intent's "id" extra. It is used by the detail and cancel
     * requests and passed on to edit and print.
     */
    String orderId;
    int type;
    int addtype;
    int cancletp;
    boolean isshow;
    String yuid;
    String yushopid;
    /**
     * storeId and storeName come from the detail response's yu_store. storeName falls back to ""
     * when the id is null or the lookup throws.
     */
    String storeId;
    String storeName;
    /**
     * Strings from the detail response, kept for the print screen. money and remoney are shown
     * with a 元 suffix.
     */
    String orderCode, time, money, remoney, shopname, shopid;
    /**
     * Cleared when the entry dialog opens, and set back only on cancel, on a correct entry or on a
     * failed request.
     */
    private boolean isClick = true;//防止连续点击
    /**
     * The current order's products split by cuxiaotype: list_cux holds rows with "0" and list_sale
     * holds the rest. Both are rebuilt by insertListView and passed as parcelable lists to edit
     * and print.
     */
    ArrayList<Product> list_cux;
    ArrayList<Product> list_sale;
    /**
     * isloding is true while the detail request runs and iscanale while the cancel request runs;
     * each is reset in its request's onFinish.
     */
    boolean isloding, iscanale;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_sale_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id must be read before getOrderDetail runs below, because that request is built from
        // it.
        orderId = getIntent().getStringExtra("id");

        initActionBar("订单详情");
        // The labels show without values until the detail response fills them in.
        mOrderCode.setText("订单编号 : ");
        mTime.setText("订单时间 : ");
        mShopName.setText("店铺名称 : ");
        moneyTotal.setText("订单金额 : ");
        moneyReal.setText("实收金额 : ");
        moneyQing.setText("清款金额：");

        mRemark.setVisibility(View.VISIBLE);

        // 动态设置每个Tab宽度和ListView一样宽
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
        // The header is made as wide as the screen so its columns line up with each row's llLeft,
        // which ProductAdapter sizes to the same width.
        layoutParams.width = SizeUtil.getSceenWidth(getApplicationContext());
        mTabView.setLayoutParams(layoutParams);
        getOrderDetail();

    }

    /**
     * Fills list_sale and list_cux from the response rows and shows the rows in listView. products
     * itself is changed: a title row with gid "-1" goes in before the first row whose cuxiaotype
     * is "0". Example: rows [A "1", B "0", C "0"]. At i=1 the title is inserted at index 1 and i
     * becomes 2, which is B again; B and C go to list_cux, A goes to list_sale, and the adapter
     * shows [A, title, B, C]. An empty list changes nothing, so on a first load both lists stay
     * null.
     */
    private void insertListView(List<ProListEntity> products) {
        if (products.size() != 0) {
            int min = products.size();
            // An existing list is cleared rather than appended to, so a second call replaces its
            // items.
            if (list_sale == null) {
                list_sale = new ArrayList<>();
            } else {
                list_sale.clear();
            }
            if (list_cux == null) {
                list_cux = new ArrayList<>();
            } else {
                list_cux.clear();
            }

            // The loop re-reads products.size() on every pass, so the inserted title row is
            // counted.
            for (int i = 0; i < products.size(); i++) {
                ProListEntity pro = products.get(i);
                // Each row starts from the locally stored product with that gid, and its name,
                // count, unit and price are then overwritten with the order's values. A product
                // with that gid must exist locally.
                Product p = DBHelper.getProductById(pro.getGid());
                p.setName(pro.getGood_name());
                p.setNum(pro.getNumber());
                p.setUnit(pro.getUnit_name());
                // singleprice is parsed with Double.valueOf, so it must be a numeric string.
                p.setPrice(Double.valueOf(pro.getSingleprice()));
                // Sets index to the position of the order's unit among the product's units. If no
                // unit matches, the index keeps the stored product's value.
                for (int j = 0; j < p.getUnits().length; j++) {
                    if (p.getUnits()[j].equals(p.getUnit())) {
                        p.setIndex(j);
                        break;
                    }
                }
                // cuxiaotype must not be null, since equals is called on it.
                if (pro.getCuxiaotype().equals("0")) {
                    if (list_cux.size() == 0) {
                        // 在第一个促销商品前插入一行标题
                        ProListEntity entity = new ProListEntity();
                        entity.setGood_name("促销商品");
                        entity.setGid("-1");
                        products.add(i, entity);
                        // Moves i from the inserted title back to the current product, so the
                        // title is never treated as a product on the next pass.
                        i++;
                    }
                    list_cux.add(p);

                } else {
                    list_sale.add(p);
                }

            }

            // 同时滑动两个ScrollView
            hsvTab.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    if (scrollView == hsvTab) {
                        hsvList.scrollTo(x, y);
                    } else {
                        hsvTab.scrollTo(x, y);
                    }
                }
            });

            hsvList.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // maxScrollX is the child's width minus the viewport's width. For example, a
                    // 1500 px child in a 1080 px view gives 420, the X reached at the right edge.
                    // The edge checks only log.
                    int maxScrollX = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getMeasuredWidth();
                    if (scrollView.getScrollX() == 0) {
                        L.e("滑动到最左边");
                    } else if (scrollView.getScrollX() == maxScrollX) {
                        L.e("滑动到最右边");
                    }
                    if (scrollView == hsvTab) {
                        hsvList.scrollTo(x, y);
                    } else {
                        hsvTab.scrollTo(x, y);
                    }
                }
            });

            // The adapter gets products with the title row inserted, not the two split lists, so
            // the rows keep the response's order.
            ProductAdapter adapter = new ProductAdapter(context, products, SizeUtil.getSceenWidth(getApplicationContext()));
            listView.setAdapter(adapter);
        }
    }

    /**
     * Opens BossStockSaleActivity with the order's shop, store, id and product lists. A user whose
     * role is BOSS goes straight there. Anyone else first gets a dialog whose entry must hash, by
     * Md5Encryption.getMD5, to the value fetched through NetApi.getPwd. The dialog shows before
     * that request returns, so sbf starts empty and submit only toasts until onSuccess fills it.
     */
    @OnClick(R.id.btn_edit)
    public void onViewClicked() {
        if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.BOSS) {
            Intent intent = new Intent(this, BossStockSaleActivity.class);
            intent.putExtra("shop", mShop);
            intent.putExtra("storeid", storeId);
            intent.putExtra("storename", storeName);
            intent.putExtra("order_id", orderId);
            // cux_goods is added only when list_cux has at least one item, so the receiver may
            // find it absent. sale_goods is always added.
            if (list_cux != null && list_cux.size() > 0) {
                intent.putParcelableArrayListExtra("cux_goods", list_cux);
            }
            intent.putParcelableArrayListExtra("sale_goods", list_sale);
            startActivity(intent);
        } else {
            if (isClick) {
                isClick = false;
                // sbf is final so both callbacks can share it: onSuccess appends the fetched value
                // and the submit listener compares against it.
                final StringBuffer sbf = new StringBuffer();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_only_input, null);
                final EditText etPwd = (EditText) view.findViewById(R.id.et_text);
                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
                // setCancelable(false) means the dialog closes only through cancel, a correct
                // entry or a failed request, and each of those paths resets isClick.
                final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                        isClick = true;
                    }
                });
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sbf.length() == 0) {
                            showToast("正在获取口令...");
                        } else if (Md5Encryption.getMD5(etPwd.getText().toString()).equals(sbf.toString())) {
                            isClick = true;
                            alertDialog.cancel();
                            Intent intent = new Intent(BossStockSaleOrderDetailActivity.this, BossStockSaleActivity.class);
                            intent.putExtra("shop", mShop);
                            intent.putExtra("storeid", storeId);
                            intent.putExtra("storename", storeName);
                            intent.putExtra("order_id", orderId);
                            if (list_cux != null && list_cux.size() > 0) {
                                intent.putParcelableArrayListExtra("cux_goods", list_cux);
                            }
                            intent.putParcelableArrayListExtra("sale_goods", list_sale);
                            startActivity(intent);
                        } else {
                            showToast("输入的口令不正确");
                        }
                    }
                });
                alertDialog.show();
                NetApi.getPwd(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                        // The response is parsed as BossGoodsManageActivity.PwdData, and only its
                        // pwd field is kept.
                        BossGoodsManageActivity.PwdData pwdData = JsonUtil.fromJson(responseInfo.result, BossGoodsManageActivity.PwdData.class);
                        sbf.append(pwdData.pwd);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // On failure the dialog closes and isClick resets, so the button can be
                        // tapped again.
                        showToast(error.errorMsg);
                        alertDialog.cancel();
                        isClick = true;
                    }
                });
            }
        }
    }

    /**
     * Handles the boss_delete menu: home closes the screen, print calls gotoPrint, and cancel asks
     * for confirmation unless a cancel request is already running. Handled items return true; all
     * others go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_print:
                gotoPrint();
                break;
            case R.id.action_cancle:
                if (iscanale) {
                    showToast("正在取消订单...");
                } else {
                    ShowDialog(context);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds a framework AlertDialog rather than the support one used for the entry dialog. Only
     * the confirm button calls cancleBossSaleOrder.
     */
    public void ShowDialog(Context context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage("确认取消该订单吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancleBossSaleOrder();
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
        getMenuInflater().inflate(R.menu.boss_delete, menu);
        return true;
    }

    /**
     * Opens PrinterBossDirectOrderActivity with the loaded order values. It is blocked while the
     * detail request runs or while both product lists are still null. remark is always sent as an
     * empty string, and cxps is added only when list_cux has items.
     */
    public void gotoPrint() {
        if (isloding || (list_sale == null && list_cux == null)) {
            showToast("正在加载数据...");
        } else {
            Intent intent = new Intent(context, PrinterBossDirectOrderActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("shop", mShop);
            intent.putExtra("money", money);
            intent.putExtra("realmoney", remoney);
            intent.putExtra("remark", "");
            intent.putExtra("time", time);
            intent.putParcelableArrayListExtra("sales", list_sale);
            if (list_cux != null && list_cux.size() > 0) {
                intent.putParcelableArrayListExtra("cxps", list_cux);
            }
            startActivity(intent);
        }
    }

    /**
     * Sends the cancel request for orderId. iscanale is set first, so the menu refuses a second
     * cancel until onFinish clears it. The server message is shown whatever the status, and the
     * screen closes only when status is 1. If parsing yields null, nothing is shown.
     */
    private void cancleBossSaleOrder() {
        iscanale = true;
        NetApi.cancelBossDirectOrder(orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
                if (result != null) {
                    showToast(result.getMsg());
                    if (result.getStatus() == 1) {
                        finish();
                    }
                }
            }

            @Override
            public void onFinish() {
                iscanale = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Shape of the cancel response read by JsonUtil.fromJson: a message and a status code, where
     * status 1 makes the screen close.
     */
    class Result {
        String msg;
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Loads the order through NetApi.getStockSaleOrderDetail. On success the header fields and
     * labels are filled from info, and the rows go to insertListView. The two parts are checked
     * separately, so a response with a list but no info still fills the list. isloding stays true
     * until onFinish, which gotoPrint relies on.
     */
    private void getOrderDetail() {
        isloding = true;
        NetApi.getStockSaleOrderDetail(context, orderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Orderdata data = JsonUtil.fromJson(responseInfo.result, Orderdata.class);
                if (data != null && data.getInfo() != null) {
                    storeId = data.getInfo().yu_store;
                    // Any exception from the store lookup or its getName call leaves storeName as
                    // an empty string.
                    try {
                        storeName = storeId == null ? "" : DBHelper.getStoreById(storeId).getName();
                    } catch (Exception e) {
                        storeName = "";
                    }
                    orderCode = data.getInfo().getOrder_code();
                    time = data.getInfo().getCreate_time();
                    money = data.getInfo().getOrder_total_money();
                    remoney = data.getInfo().getOrder_real_money();
                    mShop = DBHelper.getShopById(data.getInfo().getCust_id());
                    mOrderCode.setText("订单编号 : " + orderCode);
                    mTime.setText("订单时间 : " + time);
                    mShopName.setText("店铺名称 : " + data.getInfo().getCust_name());
                    moneyTotal.setText("订单金额 : " + money + "元");
                    moneyReal.setText("实收金额 : " + remoney + "元");
                    // qing_money is shown but not kept in a field, so the print screen does not
                    // receive it.
                    moneyQing.setText("清款金额：" + data.getInfo().getQing_money() + "元");

                }
                if (data != null && data.getList() != null) {
                    insertListView(data.getList());
                }
            }

            @Override
            public void onFinish() {
                isloding = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Top level of the detail response: info fills the header and list holds the product rows.
     * code and msg are parsed but not read here.
     */
    static class Orderdata {

        private int code;
        private String msg;
        private InfoEntity info;
        private List<ProListEntity> list;

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ProListEntity> getList() {
            return list;
        }

        public void setList(List<ProListEntity> list) {
            this.list = list;
        }
    }

    /**
     * Order header fields, all kept as the strings returned. getOrderDetail reads yu_store
     * directly as a field rather than through its getter.
     */
    public static class InfoEntity {

        private String order_id;
        private String order_code;
        private String cust_id;
        private String cust_name;
        private String order_total_money;
        private String order_real_money;
        private String create_time;
        private String yu_store;
        private String qing_money;

        public String getQing_money() {
            return qing_money;
        }

        public void setQing_money(String qing_money) {
            this.qing_money = qing_money;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getCust_id() {
            return cust_id;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public String getOrder_real_money() {
            return order_real_money;
        }

        public void setOrder_real_money(String order_real_money) {
            this.order_real_money = order_real_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getYu_store() {
            return yu_store;
        }

        public void setYu_store(String yu_store) {
            this.yu_store = yu_store;
        }


    }

    /**
     * One product row of the response. It is also used for the title row that insertListView adds
     * with gid "-1" and only a name. number is an int, while the prices stay strings and the
     * adapter shows allPrice as it is.
     */
    public static class ProListEntity {

        private String gid;
        private String good_name;
        private int number;
        private String unit_name;
        private String singleprice;
        private String allPrice;
        private String cuxiaotype;
        private String remark;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getSingleprice() {
            return singleprice;
        }

        public void setSingleprice(String singleprice) {
            this.singleprice = singleprice;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public String getCuxiaotype() {
            return cuxiaotype;
        }

        public void setCuxiaotype(String cuxiaotype) {
            this.cuxiaotype = cuxiaotype;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Draws the list's mix of product rows and title rows. Views are reused, so each bind sets
     * every view's visibility and text style instead of relying on what the previous row left.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {

        int mWidth;
        /**
         * Row background colours; only indexes 0 and 1 are used.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas, int mWidth) {
            super(context, datas);
            this.mWidth = mWidth;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_stock_sale_order_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ProListEntity product = (ProListEntity) datas.get(position);
            // Position 0 uses color[1], position 1 uses color[0] and position 2 uses color[1], so
            // neighbouring rows alternate. Title rows count toward the positions.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);//设置奇偶行颜色不同
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.llLeft.getLayoutParams();
            params.width = mWidth;
            holder.llLeft.setLayoutParams(params);
            // The name view's colour and size from the layout are captured on the holder's first
            // bind, before anything here changes them, so title rows can be restored to them
            // later.
            if (holder.nameColors == null) {
                holder.nameColors = holder.mName.getTextColors();
                holder.nameSize = holder.mName.getTextSize();
            }
            // Title rows show only the name, in the layout's style. Every row must have a non-null
            // gid, since equals is called on it.
            if (product.getGid().equals("-1")) {
                holder.mName.setTextColor(holder.nameColors);
                holder.mName.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.nameSize);
                holder.mNum.setVisibility(View.GONE);
                holder.mPrice.setVisibility(View.GONE);
                holder.tvRemark.setVisibility(View.GONE);
                holder.mName.setText(product.getGood_name());
            } else {

                holder.mNum.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.tvRemark.setVisibility(View.VISIBLE);
                holder.tvRemark.setText(product.getRemark());
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                // setTextSize with one argument uses scaled pixels, while the title branch
                // restores a raw-pixel size, matching what getTextSize returned.
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getGood_name());
                // Count and unit are joined without a space, so 3 and "box" give "3box".
                holder.mNum.setText(product.getNumber() + product.getUnit_name());
                holder.mPrice.setText(product.getAllPrice());

            }

        }

        /**
         * Holds one row's views, filled by the matching view injector, plus the name style
         * captured on the first bind.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.sale_tv_replace)
            TextView mBtn;
            @InjectView(R.id.ll_left)
            LinearLayout llLeft;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.tv_remarks)
            TextView tvRemark;
            /**
             * A null nameColors marks a holder whose style has not been captured yet. nameSize is
             * in pixels.
             */
            ColorStateList nameColors;
            float nameSize;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
