/*
 * Shows the confirmation screen for a direct-sale order. Products passed in the launching Intent
 * are listed and totalled, then submitted as a new order or as an edit of an existing one once the
 * user picks a payment way and amount. initView reads the shop, the store and the two product
 * lists; initlist merges the lists into list_all with a header row between them; initTotal sets
 * total, total_zhe and the button label. Tapping a row opens EditOrderProductDialog, and swiping a
 * row open lets the user delete it; each change refreshes the list and the totals. The submit
 * button opens InputDialog, whose confirm calls submitOrder, and scan results come back through
 * onActivityResult into the static etContent field.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.BossSaleProduct;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.profei.zxing.CaptureActivity;

/**
 * 直销订单-确认下单列表
 */
public class BossStockSaleSureActivity extends BaseActivity {


    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    /**
     * Not injected: insertListView sets it from its own inflated layout, so it stays null when
     * list_all is empty at start.
     */
    ListView mlistView;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    ProductAdapter adapter;
    private int printtype;
    /**
     * Position of the header row in list_all. It is -1 while no header has been added, and both
     * the row click handler and ProductAdapter branch on it.
     */
    int index;
    /**
     * list_pro lines are flagged ispro and are the only lines summed into the total; list_cxp
     * lines follow the header; list_all is what the list shows.
     */
    ArrayList<Product> list_pro;
    ArrayList<Product> list_cxp;
    ArrayList<Product> list_all;
    HashMap<SaleMode, ArrayList<Product>> pros;
    HashMap<SaleMode, ArrayList<Product>> cxps;
    /**
     * total is the list_pro sum rounded to two decimals. total_zhe starts equal to it, can be
     * replaced in showZKDialog, fills the payment dialog's amount and becomes the money extra for
     * the finish screen.
     */
    private double total;
    private double total_zhe;
    private Store mStore;
    private Shop mShop;
    /**
     * Set only when isEdit is true, and read only on the edit path of submitOrder.
     */
    String orderId;
    String storeid;
    boolean isEdit = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        index = -1;
        list_pro = new ArrayList<Product>();
        list_cxp = new ArrayList<Product>();
        list_all = new ArrayList<Product>();

        printtype = 1;
        mShop = getIntent().getParcelableExtra("shop");
        mStore = getIntent().getParcelableExtra("store");
        // The store id is sent with new orders on the subBossDirectOrder path.
        storeid = mStore.getId();

        // These replace the empty lists created above. getParcelableArrayListExtra returns null
        // for a missing extra, which is why initlist and submitOrder test list_cxp for null.
        list_pro = getIntent().getParcelableArrayListExtra("pros");
        list_cxp = getIntent().getParcelableArrayListExtra("cxps");
        isEdit = getIntent().getBooleanExtra("isedit", false);
        if (isEdit) {
            orderId = getIntent().getStringExtra("order_id");
        }
        pros = new HashMap<SaleMode, ArrayList<Product>>();
        // initlist must run before initListView, whose adapter is built over list_all, and
        // initTotal needs mSubmitBtn, which is injected before initView runs.
        initlist();
        mOrderCode.setVisibility(View.GONE);
        mShopName.setText("店铺名称 : " + mShop.getName());
        initActionBar("仓库直销订单信息");
        initListView();
        initTotal();

    }

    /**
     * Appends to list_all without clearing it, so any rebuild must clear list_all first, as the
     * delete handler does. Example: with 3 list_pro and 2 list_cxp items, list_all gets 6 rows:
     * positions 0 to 2 from list_pro, the header at 3 (so index = 3), then 4 and 5 from list_cxp.
     */
    private void initlist() {
        if (list_cxp != null && list_cxp.size() > 0) {
            index = list_pro.size();
            list_all.addAll(list_pro);
            for (Product pp : list_pro) {
                // The ispro flag records which source list a row came from; the delete handler
                // uses it to remove the product from the right list.
                pp.ispro = true;
            }

            // The header is a plain Product carrying only a name and the fixed id 999999999. It is
            // in neither list_pro nor list_cxp, so submitOrder never sends it.
            Product p = new Product();
            p.setName("促销品");
            p.setId("999999999");
            list_all.add(p);
            list_all.addAll(list_cxp);
            for (Product pp : list_cxp) {
                pp.ispro = false;
            }
        } else {
            list_all.addAll(list_pro);
            for (Product pp : list_pro) {
                pp.ispro = true;
            }
        }

    }

    /**
     * Two-decimal text of the total, for example 8.00. It is used to restore the submit button
     * label after each submission attempt.
     */
    String tt = "";

    /**
     * Only list_pro lines are summed. For example, 2 × 3.5 plus 1 × 1.25 gives 8.25.
     */
    private void initTotal() {
        total = 0.0;
        total_zhe = 0.0;
        for (Product mode : list_pro) {
            total += mode.num * mode.price;
        }

        // US symbols keep a dot as the decimal separator, so Double.parseDouble below can read the
        // text in any locale. The "###.00" pattern always writes two decimals but no leading zero,
        // so 0.5 becomes .50.
        DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
        tt = df.format(total);
        total = Double.parseDouble(tt);
        // The leading-zero fix happens after total is parsed, because parseDouble accepts ".50";
        // tt itself becomes "0.50" for display.
        if (tt.indexOf(".") == 0) {
            tt = "0" + tt;
        }
        total_zhe = Double.parseDouble(tt);
        // Concatenating the double drops trailing zeros, so a total of 8 appears as 8.0 here,
        // while tt holds 8.00.
        mSubmitBtn.setText("订单总金额 : " + total_zhe + "    确定下单");
    }

    private void initListView() {
        insertListView(list_all);
    }

    /**
     * Does nothing for an empty list, leaving mlistView and adapter null. The list view lives in
     * its own inflated layout, which is appended to mRootView.
     */
    private void insertListView(ArrayList<Product> products) {
        if (products.size() != 0) {
            View view = getLayoutInflater().inflate(R.layout.common_product_list, null);
            mlistView = ButterKnife.findById(view, R.id.list);
            adapter = new ProductAdapter(context, products);
            mlistView.setAdapter(adapter);
            mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no header, every row is a list_pro line. With a header, rows before
                    // index edit list_pro lines, rows after it edit list_cxp lines (isCx true),
                    // and a click on the header row does nothing.
                    if (index == -1) {
                        editOrder(position, false);
                    } else {
                        if (position < index) {
                            editOrder(position, false);
                        } else if (position > index) {
                            editOrder(position, true);
                        }
                    }
                }
            });
            mRootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setListViewHeightBasedOnChildren(mlistView);
        }
    }

    /**
     * Opens the edit dialog on the product at that adapter position. scanCode stores the target
     * field in etContent and starts the scanner with request 12, whose result replaces the field's
     * text in onActivityResult. updateView redraws the rows and recomputes the totals after a
     * change.
     */
    private void editOrder(final int position, final boolean isCx) {
        EditOrderProductDialog dialog = new EditOrderProductDialog(context, (Product) adapter.getData().get(position), mStore, null, isCx, false, true, false) {
            @Override
            public void scanCode(EditText et) {
                etContent = et;
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, 12);
            }

            @Override
            public void updateView(Product product) {
                adapter.notifyDataSetChanged();
                initTotal();

            }
        };
        dialog.show();
    }

    boolean isok;


    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        // list_all can only be empty when list_pro is empty, because the header row is added only
        // alongside list_cxp items.
        if (list_all.size() == 0) {
            showToast("请最起码选择一种商品");
        } else {
            showInfoDia();
        }
    }

    /**
     * Tracks which showZKDialog field last gained focus: 0 for none yet, 1 for the amount, 2 for
     * the percentage. Each text watcher acts only when its own field has focus, so the setText it
     * makes on the other field does not trigger a recalculation back.
     */
    int cltype = 0;
    double ye = 1;

    /**
     * Discount dialog that keeps an amount and a percentage of total in step, starting at total
     * and 100. Confirming stores the amount in total_zhe and then opens the payment dialog.
     */
    public void showZKDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zhekou, null);
        final AlertDialog dg = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        final EditText et_zhe = (EditText) ButterKnife.findById(view, R.id.zhe);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);

        money.setText(total + "");
        et_zhe.setText("100");
        money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cltype = 1;

                }
            }
        });
        et_zhe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cltype = 2;

                }
            }
        });

        money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with total 200, typing 150 gives 75. Math.abs keeps the percentage
                // positive when the amount or the total is negative.
                if (cltype == 1) {
                    if (!TextUtils.isEmpty(money.getText().toString())) {
                        String zkMoneyTxt = money.getText().toString();
                        // A lone "-" or "." and a zero total leave the percentage as it is.
                        if (!zkMoneyTxt.equals("-") && total != 0) {
                            try {
                                double zkMoney = Double.parseDouble(zkMoneyTxt);
                                et_zhe.setText(SDApp.df.format(Math.abs(zkMoney) / Math.abs(total) * 100) + "");
                            } catch (NumberFormatException e) {
                            }
                        }
                    } else {
                        // Clearing the amount resets the percentage to 100.
                        et_zhe.setText("100");
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_zhe.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (cltype == 2) {
                    if (!TextUtils.isEmpty(et_zhe.getText().toString())) {
                        // Example: typing 80 with total 200 sets the amount to 160.
                        money.setText(SDApp.df.format(Double.parseDouble(et_zhe.getText().toString()) * total / 100) + "");

                    } else {
                        // Clearing the percentage restores the full total as the amount.
                        money.setText(total + "");
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount keeps the dialog open.
                if (TextUtils.isEmpty(money.getText().toString())) {
                    showToast("金额不能为空");
                    return;
                }
                // total_zhe is updated before showInfoDia, so both a newly built payment dialog
                // and a reused one show the discounted amount.
                total_zhe = Double.parseDouble(money.getText().toString());

                showInfoDia();
                dg.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dg.dismiss();
            }
        });
        dg.show();
    }

    /**
     * Built on first use and then kept, so the chosen payment way and the remark text persist
     * between openings.
     */
    InputDialog dialog;

    /**
     * On reuse, the amount field is reset to total_zhe for way 2 or to 0.0 for any other way,
     * matching what a list click sets. The dialog is shown only if it is not already visible.
     */
    void showInfoDia() {
        if (dialog == null) {
            dialog = new InputDialog();
        } else {
            dialog.setmMoney(dialog.orderWay.getId() != 2 ? 0.0 : total_zhe);
        }
        if (!dialog.getisshow()) {
            dialog.show();
        }

        // The submit button stays unfocusable until cancel or the end of a submission makes it
        // focusable again.
        mSubmitBtn.setFocusable(false);

    }

    /**
     * Payment dialog holding the amount, a remark and a single-choice list of payment ways;
     * confirm passes them to submitOrder.
     */
    class InputDialog implements View.OnClickListener {
        @InjectView(R.id.money)
        EditText mMoney;
        @InjectView(R.id.content)
        EditText mContent;
        @InjectView(R.id.list)
        ListView mList;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;

        @InjectView(R.id.qrcodeBtn)
        ImageButton qrcodeBtn;
        @InjectView(R.id.pay_style_spinner)
        Spinner payStyleSpinner;
        @InjectView(R.id.pay_style)
        LinearLayout llPayStyleSpinner;

        /**
         * Inflated in the field initializer, which runs before the constructor body, so
         * ButterKnife.inject in the constructor can find its views.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_product_shoukuan, null);
        Dialog dialog;
        public String money;
        public String content;
        ArrayList<OrderWay> orderWays;
        public OrderWay orderWay;
        /**
         * Holds a checked flag for each position of orderWays. The same object is handed to
         * ChoiceAdapter, so updates made here appear after notifyDataSetChanged.
         */
        SparseBooleanArray states;
        ChoiceAdapter adapter;


        public InputDialog() {
            ButterKnife.inject(this, view);
            qrcodeBtn.setVisibility(View.VISIBLE);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            // This two-decimal text is overwritten below: the default way has id 2, so the field
            // ends up showing total_zhe as plain double text.
            DecimalFormat df = new DecimalFormat("###.00");
            String tt = df.format(total_zhe);
            if (tt.equals(".00")) {
                tt = "0.00";
            }
            mMoney.setText("" + tt);
            // The pay-style row is hidden, and save always sends a payStyle of 0.
            llPayStyleSpinner.setVisibility(View.GONE);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            qrcodeBtn.setOnClickListener(this);
            // Two ways exist, with ids 2 and 4. The id is what submitOrder receives as orderWay,
            // and only id 2 pre-fills the amount.
            orderWays = new ArrayList<OrderWay>();
            OrderWay way = new OrderWay(2, "货到付款");
            OrderWay way0 = new OrderWay(4, "账期结算");
            orderWays.add(way);
            orderWays.add(way0);
            orderWay = orderWays.get(0);

            states = new SparseBooleanArray(2);
            states.append(0, true);
            states.append(1, false);
            mMoney.setFocusable(true);
            if (orderWay.getId() != 2) {
                mMoney.setText("0.0");
            } else {
                mMoney.setText("" + total_zhe);
            }
            adapter = new ChoiceAdapter(context, orderWays, states);
            mList.setAdapter(adapter);
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OrderWay w = orderWays.get(position);
                    for (int i = 0; i < orderWays.size(); i++) {
                        if (i == position) {
                            states.put(i, true);
                        } else {
                            states.put(i, false);
                        }
                    }
                    if (w.getId() != 2) {
                        mMoney.setText("0.0");
                    } else {
                        mMoney.setText("" + total_zhe);
                    }
                    adapter.notifyDataSetChanged();
                    orderWay = orderWays.get(position);
                }
            });

        }

        /**
         * Writes the value as plain double text, for example 8.0 for 8.
         */
        public void setmMoney(Double tot) {
            mMoney.setText("" + tot);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                save();
            } else if (v.getId() == R.id.cancelBtn) {
                dialog.dismiss();
                mSubmitBtn.setFocusable(true);
                mSubmitBtn.setEnabled(true);
            } else if (v.getId() == R.id.qrcodeBtn) {
                etContent = mContent;
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, 11);
            }
        }

        /**
         * An empty amount keeps the dialog open and shows a toast. Otherwise the submit button is
         * disabled and relabelled, and stays so until submitOrder or one of its callbacks restores
         * it. The amount is sent exactly as typed.
         */
        void save() {
            money = mMoney.getText().toString();
            content = mContent.getText().toString();
            if (!TextUtils.isEmpty(money)) {
                mSubmitBtn.setEnabled(false);
                mSubmitBtn.setText("提交中...");
                int payStyle = 0;

                submitOrder(orderWay.getId(), money, storeid, payStyle, content);
                dialog.dismiss();

            } else {
                showToast("实收金额不能为空");
            }
        }

        void show() {
            dialog.show();
        }

        public boolean getisshow() {
            return dialog.isShowing();
        }

        class ChoiceAdapter extends BaseListAdapter<ChoiceAdapter.ViewHolder> {
            SparseBooleanArray checked;

            /**
             * checked is the same SparseBooleanArray that InputDialog updates; a position with no
             * entry reads as false.
             */
            public ChoiceAdapter(Context context, List datas, SparseBooleanArray checked) {
                super(context, datas);
                this.checked = checked;
            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.item_choice;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                OrderWay data = (OrderWay) datas.get(position);
                holder.mName.setText(data.getName());
                holder.mCheck.setChecked(checked.get(position));
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.name)
                TextView mName;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;

                public ViewHolder(View view) {
                    super(view);
                }
            }
        }

        /**
         * Id and label of one payment way; the id is the value sent to the server.
         */
        class OrderWay {
            int id;
            String name;

            public OrderWay(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Lines with num 0 are skipped in both lists, and the header row is in neither list. If
     * nothing is left, the button is restored and no request is made. With a connection, isEdit
     * chooses editDirectOrder, which takes both lists as JSON text and orderWay as a string, or
     * subBossDirectOrder, which takes the lists with the store and shop ids. Both success paths
     * start BossStockSaleFinishActivity and finish this activity.
     */
    public void submitOrder(int orderWay, String money, String storeid, int payStyle, String content) {
        ArrayList<BossSaleProduct> prosBody = new ArrayList<>();
        for (Product product : list_pro) {
            if (product.num != 0) {
                // A null product content is sent as an empty string.
                BossSaleProduct body = new BossSaleProduct(product.getId(), product.getUnitId(), product.num + "", product.price, product.content == null ? "" : product.content);
                prosBody.add(body);
            }
        }
        ArrayList<BossSaleProduct> cxpsBody = new ArrayList<>();
        if (list_cxp != null) {
            for (Product product : list_cxp) {
                if (product.num != 0) {
                    BossSaleProduct body = new BossSaleProduct(product.getId(), product.getUnitId(), product.num + "", product.price, product.content == null ? "" : product.content);
                    cxpsBody.add(body);
                }
            }
        }
        if (prosBody.size() == 0 && cxpsBody.size() == 0) {
            showToast("请添加数量后再提交");
            mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setFocusable(true);
        } else {
            if (Network.isNetworkConnected(context)) {
                if (isEdit) {
                    NetApi.editDirectOrder(orderId, orderWay + "", money, content, JsonUtil.toJson(prosBody), JsonUtil.toJson(cxpsBody), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                            EditResult result = JsonUtil.fromJson(responseInfo.result, EditResult.class);
                            // Edit replies report success as res "1"; any other value shows info
                            // in an alert.
                            if (result.getRes().equals("1")) {
                                Intent intent = new Intent(context, BossStockSaleFinishActivity.class);
                                intent.putExtra("orderId", result.getData().getOrder_id());
                                intent.putExtra("orderCode", result.getData().getOrder_code());
                                intent.putExtra("shop", mShop);
                                // money carries total_zhe passed through DoubleUtil, while
                                // realmoney is the text typed into the payment dialog.
                                intent.putExtra("money", DoubleUtil.cutDoubleNumber(total_zhe + ""));
                                intent.putExtra("realmoney", money);
                                intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                                intent.putExtra("addtype", 1);
                                intent.putExtra("remark", content);
                                intent.putParcelableArrayListExtra("modes", list_pro);
                                // The cxps extra is added only when there are list_cxp lines.
                                if (list_cxp != null && list_cxp.size() > 0) {
                                    intent.putParcelableArrayListExtra("cxps", list_cxp);
                                }
                                startActivity(intent);
                                SDApp.finishActivity(BossStockSaleActivity.class);
                                finish();
                            } else {
                                new AlertDialog.Builder(context).setTitle("温馨提示!").setMessage(result.getInfo())
                                        .setPositiveButton("确定", null).create().show();
                            }
                        }

                        @Override
                        public void onFinish() {
                            mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
                            mSubmitBtn.setEnabled(true);
                            mSubmitBtn.setFocusable(true);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
                            mSubmitBtn.setFocusable(true);
                            mSubmitBtn.setEnabled(true);
                            showToast(error.errorMsg);

                        }
                    });
                } else {
                    NetApi.subBossDirectOrder(storeid, mShop.getId(), orderWay, money, content, prosBody, cxpsBody, payStyle, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Info resp = JsonUtil.fromJson(responseInfo.result, Info.class);
                            L.e("单据提交结果-" + responseInfo.result);
                            // New-order replies use status: 1 means success, -2 shows msg in an
                            // alert, and anything else shows msg as a toast.
                            if (resp.getStatus() == 1) {
                                Intent intent = new Intent(context, BossStockSaleFinishActivity.class);
                                intent.putExtra("orderId", resp.getOrder_id());
                                intent.putExtra("orderCode", resp.getOrder_code());
                                intent.putExtra("shop", mShop);
                                intent.putExtra("money", DoubleUtil.cutDoubleNumber(total_zhe + ""));
                                intent.putExtra("realmoney", money);
                                intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                                intent.putExtra("addtype", 1);
                                intent.putExtra("remark", content);
                                intent.putParcelableArrayListExtra("modes", list_pro);
                                if (list_cxp != null && list_cxp.size() > 0) {
                                    intent.putParcelableArrayListExtra("cxps", list_cxp);
                                }
                                startActivity(intent);
                                SDApp.finishActivity(BossStockSaleActivity.class);
                                finish();
                            } else if (resp.getStatus() == -2) {
                                new AlertDialog.Builder(context).setTitle("温馨提示!").setMessage(resp.getMsg())
                                        .setPositiveButton("确定", null).create().show();
                            } else {
                                showToast(resp.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
                            mSubmitBtn.setEnabled(true);
                            mSubmitBtn.setFocusable(true);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
                            mSubmitBtn.setFocusable(true);
                            mSubmitBtn.setEnabled(true);
                            showToast(error.errorMsg);

                        }
                    });
                }
            } else {
                // Offline, the "提交中..." label is reset to the order total.
                mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
                mSubmitBtn.setEnabled(true);
                showToast("请保证网络畅通");
            }
        }
    }


    /**
     * Row backgrounds alternate through SDApp.color by position parity, so that array needs at
     * least two entries.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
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
        public void onBindViewHolder(final ViewHolder holder, View convertview, int position) {
            final Product product = (Product) datas.get(position);
            // The price label is always hidden; the total column shows num × price instead.
            holder.mPrice.setVisibility(View.GONE);
            // When index is -1, every row takes this branch. Only the row at index is drawn as the
            // header.
            if (index != position) {
                holder.mSwipe.setEnabled(true);
                holder.mSwipe.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getName());
                holder.mSpec.setText(product.getSpec());
                holder.mNum.setText(product.num + product.unit);
                // Unlike initTotal, this format uses the default locale's symbols. Example: 1 ×
                // 0.5 gives ".50", which the check below turns into 0.50.
                DecimalFormat df = new DecimalFormat("###.00");
                String tt = df.format(product.num * product.price);
                if (tt.indexOf(".") == 0) {
                    tt = "0" + tt;
                }
                holder.mTotal.setText(tt);


                holder.mSpec.setVisibility(View.VISIBLE);
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mTotal.setVisibility(View.VISIBLE);
                // Removes the product from the list its ispro flag points to. It then clears
                // list_all before initlist, because initlist only appends, and finishes by
                // recomputing the totals, redrawing and resizing the list.
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.mSwipe.close();
                        if (list_pro != null) {
                            if (product.ispro) {
                                list_pro.remove(product);
                            }

                        }
                        if (list_cxp != null) {
                            if (!product.ispro) {
                                list_cxp.remove(product);
                            }

                            if (list_cxp.size() == 1) {
                                Product p = list_cxp.get(0);
                                if (p.getId().equals("999999999")) {
                                    list_cxp.clear();
                                }
                            }

                        }
                        list_all.clear();

                        initlist();
                        initTotal();
                        notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(mlistView);
                    }
                });
            } else {
                // Header row: red, larger name, other labels hidden, and swiping disabled so it
                // cannot be deleted.
                holder.mSwipe.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getName());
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
                // Plays the Tada animation on the delete label each time the row is swiped open,
                // lasting 500 ms after a 100 ms delay.
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }

    /**
     * Reply of subBossDirectOrder as read by JsonUtil.fromJson; on status 1, order_id and
     * order_code go to the finish screen.
     */
    static class Info {
        private int status;
        private String msg;
        private String order_code;
        private String order_id;

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * Reply of editDirectOrder. When res is "1", data carries the order id and code used for the
     * finish screen; otherwise info is shown.
     */
    class EditResult {
        private String res;
        private String info;
        private OrderInfo data;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public OrderInfo getData() {
            return data;
        }

        public void setData(OrderInfo data) {
            this.data = data;
        }
    }

    class OrderInfo {
        private String order_id;
        private String order_code;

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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar home button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Static, so the scan result can reach it; cleared when the screen is destroyed.
     */
    static EditText etContent;

    @Override
    protected void onDestroy() {
        etContent = null;
        super.onDestroy();
    }

    /**
     * Request 11 comes from the payment dialog's scan button and appends the result to the remark
     * after a space. Request 12 comes from scanCode in editOrder and replaces the field's text.
     * Both need RESULT_OK and a non-null etContent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 11) {
            if (etContent != null) {
                etContent.setText(etContent.getText().toString() + " " + data.getStringExtra("result"));
            }
        } else if (resultCode == RESULT_OK && requestCode == 12) {
            if (etContent != null) {
                etContent.setText(data.getStringExtra("result"));
            }
        }
    }
}
