/*
 * Confirms an order built from selected goods. The shop and the product and promotion lists arrive
 * through the intent; both lists are shown, the product lines are totalled, and the order is
 * submitted to the server. Submitting is a chain: clickSubmit checks for items, may open a
 * discount dialog that sets total_zhe, then opens the reused InputDialog for method, amount, pay
 * style and remark, whose save calls submitOrder (after a store choice for pre-sale). list_pro,
 * list_cxp, total, total_zhe and tt are shared by these steps, and initTotal must rerun whenever
 * list_pro changes. Scan results return through onActivityResult into the EditText held in the
 * static etContent.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.request.ProductBody;
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductForSaleDialog;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.profei.zxing.CaptureActivity;

public class ProductListSureCopyActivity extends BaseActivity {
    /**
     * Target of the next barcode scan result. It is set just before CaptureActivity starts and is
     * read in onActivityResult for request codes 11 and 12. Because it is static, it outlives the
     * dialog that owns the EditText until onDestroy clears it.
     */
    static EditText etContent;

    @Override
    protected void onDestroy() {
        // Clearing the static reference keeps a destroyed activity's view, and through it the
        // activity, from staying reachable.
        etContent = null;
        super.onDestroy();
    }

    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    HashMap<SaleMode, ArrayList<Product>> pros;
    boolean isok;
    int index;
    @InjectView(R.id.list)
    ListViewForScrollView list;
    /**
     * Product lines of the order and the only list summed into total. The picker result replaces
     * it wholesale, while the edit dialog changes its items in place.
     */
    ArrayList<Product> list_pro;
    /**
     * Promotion lines: shown, printed and submitted, but never added to total.
     */
    ArrayList<Product> list_cxp;
    @InjectView(R.id.addBtn)
    Button addBtn;
    private Shop mShop;
    ProductAdapter adapter;
    private String orderId;
    /**
     * Set to 1 in initView. submitOrder sends product lines only when it is 1 and sends it as the
     * line kind of each promotion body; InputDialog offers a single fixed method when it is 4.
     */
    private int addtype;
    private int type;
    /**
     * Passed to PrinterActivity as its "type" extra in place of the order type.
     */
    private int printtype;
    ProductAdapter adapter_cx;
    @InjectView(R.id.cxlist)
    ListViewForScrollView cxlist;
    @InjectView(R.id.addcxBtn)
    Button addcxBtn;
    HashMap<SaleMode, ArrayList<Product>> cxps;
    /**
     * total is the raw sum of num × price over list_pro. initTotal resets total_zhe to that sum
     * formatted through SDApp.df, and confirming the discount dialog overwrites it.
     */
    private double total;
    private double total_zhe;
    /**
     * Built lazily on the first showInfoDia and reused afterwards.
     */
    InputDialog dialog;
    /**
     * Which discount field last gained focus: 1 for the amount, 2 for the percentage. Only that
     * field's watcher rewrites the other field.
     */
    int cltype = 0;
    double ye = 1;
    /**
     * The total label text set by initTotal, reused to restore the submit button after a request.
     */
    String tt = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_sure_copy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        index = -1;
        list_pro = new ArrayList<>();
        list_cxp = new ArrayList<>();
        printtype = 1;
        // Selects pre-sale (YUDAN) or sale (CHEXIAO) behaviour throughout; it is 0 when the extra
        // is missing.
        type = getIntent().getIntExtra("type", 0);
        mShop = getIntent().getParcelableExtra("shop");
        // These replace the empty lists created above. initTotal and the adapters iterate them, so
        // the intent is expected to carry both "modes" and "cxps".
        list_pro = getIntent().getParcelableArrayListExtra("modes");
        list_cxp = getIntent().getParcelableArrayListExtra("cxps");
        addtype = 1;
        pros = new HashMap<>();
        // r is 0 to 99 and is appended without padding, so the id ends with one or two digits
        // after the 12-digit timestamp; for example, r = 7 adds "7" and r = 42 adds "42".
        int r = (int) (Math.random()*100);
        orderId = (type == IConst.SALE_TYPE.YUDAN ? "YD" : "CX") + TimeUtils.getCurrentTimeInString("yyMMddHHmmss")+r;
        mOrderCode.setVisibility(View.GONE);
        mShopName.setText("店铺名称 : " + mShop.getName());
        initActionBar(type == IConst.SALE_TYPE.CHEXIAO ? "车销订单信息" : "预售订单信息");
        // Sets total and the button label before any dialog reads them; it needs list_pro and
        // mSubmitBtn to be ready.
        initTotal();
        ref = new Ref() {
            @Override
            public void Ref() {
                initTotal();
            }
        };
        // The adapters are built after the lists are set, so they start on the same list objects
        // held in list_pro and list_cxp.
        initListView();
    }

    @OnClick(R.id.addBtn)
    void AddPro() {
        // Opens the goods picker for the product list. pids carries the ids already chosen, "list"
        // carries the current lines, and ispro 0 marks which list the result should replace. The
        // type extra is the order type plus one, and the result returns with request code 1.
        Intent intent = new Intent(context, CopyGoodsSelectActivity.class);
        ArrayList<String> pids = new ArrayList<>();
        for (Product p : list_pro) {
            pids.add(p.getId());
        }
        intent.putExtra("type", type + 1);
        intent.putExtra("show", 1);
        intent.putExtra("iscx", 1);
        intent.putExtra("ispro", 0);
        intent.putExtra("pids", pids);
        intent.putExtra("list", list_pro);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.addcxBtn)
    void AddCxp() {
        // Works like AddPro but for promotions, with ispro 1. Both pickers share request code 1,
        // so only the returned "ispro" extra decides which list onActivityResult replaces.
        Intent intent = new Intent(context, CopyGoodsSelectActivity.class);
        ArrayList<String> pids = new ArrayList<>();
        for (Product p : list_cxp) {
            pids.add(p.getId());
        }
        intent.putExtra("type", type + 1);
        intent.putExtra("show", 1);
        intent.putExtra("iscx", 1);
        intent.putExtra("ispro", 1);
        intent.putExtra("pids", pids);
        intent.putExtra("list", list_cxp);
        startActivityForResult(intent, 1);
    }

    /**
     * 添加产品或者促销品
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the picker result. A missing "pros" list leaves both lists as they were,
        // and a missing "ispro" counts as 0, meaning the product list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
            int ispro = data.getIntExtra("ispro", 0);
            if (temps != null) {
                if (ispro == 0) {
                    list_pro = temps;
                    adapter.changeData(list_pro);
                    // Only product changes recompute the total, since promotion lines are not
                    // summed.
                    initTotal();
                } else {
                    list_cxp = temps;
                    adapter_cx.changeData(list_cxp);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 11) {
            // Request 11 comes from the remark scan button and appends the result after a space;
            // request 12 comes from the item edit dialog and replaces that field's text. After
            // onDestroy etContent is null, and the result is dropped.
            if (etContent != null) {
                etContent.setText(etContent.getText().toString()+" "+data.getStringExtra("result"));
            }
        } else if (resultCode == RESULT_OK && requestCode == 12) {
            if (etContent != null) {
                etContent.setText(data.getStringExtra("result"));
            }
        }
    }

    /**
     * Recomputes total from list_pro and resets total_zhe, which drops any discount confirmed
     * earlier. For example, lines of 3 × 2.5 and 2 × 1.2 give a total of 9.9. Every product line
     * is also flagged ispro so that ProductAdapter shows its line amount; promotion lines are not
     * touched here.
     */
    public void initTotal() {
        total = 0;
        total_zhe = 0;
        for (Product mode : list_pro) {
            mode.ispro = true;
            total += mode.num * mode.price;
        }
        // Rounding goes through SDApp.df's format and back to a double, so total_zhe matches the
        // total as the app displays it.
        total_zhe = Double.parseDouble(SDApp.df.format(total));
        tt = "" + total_zhe;
        mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
    }

    private void initListView() {
        insertListView();
    }

    private void insertListView() {
        // Product list, with adapter kind 0. Clicking a row opens the edit dialog on the same
        // Product object held in the list, so edits change the line in place.
        adapter = new ProductAdapter(context, list_pro, 0);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditOrderProductForSaleDialog dialog = new EditOrderProductForSaleDialog(ProductListSureCopyActivity.this, (Product) adapter.getData().get(position), type) {
                    @Override
                    public void scanCode(EditText et) {
                        // Remember the dialog's field so that the scan result (request 12)
                        // replaces its text.
                        etContent = et;
                        Intent intent = new Intent(ProductListSureCopyActivity.this.context, CaptureActivity.class);
                        startActivityForResult(intent, 12);
                    }

                    @Override
                    public void updateView(Product product) {
                        // An edit can change num or price, so the total is recomputed after the
                        // rows refresh.
                        adapter.notifyDataSetChanged();
                        initTotal();
                    }
                };
                dialog.show();
            }
        });
        // Promotion list, with adapter kind 1. Edits here only refresh the rows, because
        // promotions do not count toward total.
        adapter_cx = new ProductAdapter(context, list_cxp, 1);
        cxlist.setAdapter(adapter_cx);
        cxlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditOrderProductForSaleDialog dialog = new EditOrderProductForSaleDialog(ProductListSureCopyActivity.this, (Product) adapter_cx.getData().get(position), type) {
                    @Override
                    public void scanCode(EditText et) {
                        etContent = et;
                        Intent intent = new Intent(ProductListSureCopyActivity.this.context, CaptureActivity.class);
                        startActivityForResult(intent, 12);
                    }

                    @Override
                    public void updateView(Product product) {
                        adapter_cx.notifyDataSetChanged();
                    }
                };
                dialog.show();
            }
        });
    }

    /**
     * Row adapter shared by both lists. Its own type field (0 for products, 1 for promotions)
     * shadows the activity's order type inside this class and decides which list a delete removes
     * from.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Row backgrounds alternate by position parity, so SDApp.color needs at least two entries.
         */
        int[] color = SDApp.color;
        int type;

        public ProductAdapter(Context context, List datas, int type) {
            super(context, datas);
            this.type = type;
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
            // The unit price column is hidden; a row shows name, spec, quantity with unit, and the
            // line amount.
            holder.mPrice.setVisibility(View.GONE);
            holder.mSwipe.setEnabled(true);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setTextColor(getResources().getColor(R.color.gray));
            holder.mName.setTextSize(12);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            // Quantity and unit are joined with no separator between them.
            holder.mNum.setText(product.num + product.unit);
            // The line amount is num × price formatted by SDApp.df. It is shown only for lines
            // flagged ispro, which initTotal sets on every product line; other lines show 0.00.
            String tt = SDApp.df.format(product.num * product.price);
            if (product.ispro) {
                holder.mTotal.setText(tt);
            } else {
                holder.mTotal.setText("0.00");
            }
            holder.mSpec.setVisibility(View.VISIBLE);
            holder.mNum.setVisibility(View.VISIBLE);
            holder.mTotal.setVisibility(View.VISIBLE);
            // Delete is reached by swiping the row open. It removes the bound Product from the
            // list field as it stands at click time, hands that list back to the adapter, and
            // recomputes the total; deleting a promotion leaves the total unchanged.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipe.close();
                    if (type == 0) {
                        list_pro.remove(product);
                        adapter.setData(list_pro);
                    } else {
                        list_cxp.remove(product);
                        adapter_cx.setData(list_cxp);
                    }
                    initTotal();
                }
            });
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
                // Each time a row is swiped open, the delete label plays a Tada animation for 500
                // ms after a 100 ms delay.
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada)
                                .duration(500)
                                .delay(100)
                                .playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }

    /**
     * Callback with one method; initView sets ref to an implementation that reruns initTotal.
     */
    public interface Ref {
        void Ref();
    }

    Ref ref;

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        // At least one product or promotion line is required. When the user config's is_discount
        // is "1", the discount dialog runs first and chains into showInfoDia; a null or any other
        // value goes straight to the payment dialog.
        if (list_pro.size() == 0 && list_cxp.size() == 0) {
            showToast("请最起码选择一种商品");
        } else {
            if (SDApp.getUserConfig().getIs_discount()!=null&&SDApp.getUserConfig().getIs_discount().equals("1")) {
                showZKDialog(context);
            }else {
                showInfoDia();
            }
        }
    }

    /**
     * Discount dialog with two linked fields: an amount, and a percentage of total. Typing in one
     * rewrites the other, and cltype, set by focus, lets only the focused field's watcher react so
     * the rewritten field does not write back. With a total of 200, typing 150 in the amount gives
     * 75 in the percentage, and typing 80 in the percentage gives 160.
     */
    public void showZKDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zhekou, null);
        final AlertDialog dg = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        final EditText et_zhe = (EditText) ButterKnife.findById(view, R.id.zhe);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);
        // Both fields are filled before the watchers are attached, so these initial texts trigger
        // no update. The view is new on every call, but cltype keeps its last value until a field
        // gains focus.
        money.setText(""+total);
        et_zhe.setText("100");
        money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cltype=1;
                }
            }
        });
        et_zhe.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cltype=2;
                }
            }
        });

        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(cltype==1) {
                    // Percentage = amount / total × 100. An empty amount, or a total of 0, which
                    // would divide by zero, shows 100 instead.
                    if (!TextUtils.isEmpty(money.getText().toString()) && total != 0) {
                        // A non-numeric entry such as a lone "." leaves the percentage as it is.
                        try {
                            et_zhe.setText("" + SDApp.df.format((Double.parseDouble(money.getText().toString()) / total * 100)));
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        et_zhe.setText("100");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_zhe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(cltype==2) {
                    // Amount = percentage × total / 100; an empty percentage restores the full
                    // total.
                    if (!TextUtils.isEmpty(et_zhe.getText().toString())) {
                        money.setText("" + SDApp.df.format((Double.parseDouble(et_zhe.getText().toString())*total/100)));
                    } else {
                        money.setText(""+total);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount in the money field becomes the discounted total sent with the order;
                // an empty field keeps the dialog open.
                if (TextUtils.isEmpty(money.getText().toString())) {
                    showToast("金额不能为空");
                    return;
                }
                total_zhe = Double.parseDouble(money.getText().toString());
                showInfoDia();
                dg.dismiss();
            }
        });
        // Cancel only closes the dialog, and total_zhe keeps whatever initTotal or an earlier
        // confirmation last set.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dg.dismiss();
            }
        });
        dg.show();
    }

    /**
     * One InputDialog instance is reused. On later opens, a sale order (type 0) resets the amount
     * to the order total after any discount for cash on delivery and to 0 for any other chosen
     * method, and a pre-sale order resets it to 0. Focus is taken off the submit button
     * until the dialog is cancelled or the request ends.
     */
    void showInfoDia() {
        if (type == IConst.SALE_TYPE.CHEXIAO) {
            // The first call builds the dialog, which reads total and total_zhe only at that
            // point. Later calls reuse it, so the chosen method, remark and pay style carry over
            // and only the amount is reset.
            if (dialog == null) {
                dialog = new InputDialog();
            } else {
                dialog.setmMoney(dialog.orderWay.getId() != 2 ? 0.0 : total_zhe);
            }
            if (!dialog.getisshow()) {
                dialog.show();
            }
            mSubmitBtn.setFocusable(false);
        } else {
            mSubmitBtn.setFocusable(false);
            if (dialog == null) {
                dialog = new InputDialog();
            } else {
                dialog.setmMoney(0.0);
            }
            if (!dialog.getisshow()) {
                dialog.show();
            }
        }
    }

    /**
     * Store chosen for a pre-sale order in save; showYeDialog forwards it and forces "-1" for
     * other order types.
     */
    String storeid;

    /**
     * Payment dialog. The user picks a settlement method from a radio list, enters the collected
     * amount and a remark, and chooses a pay style; save validates these and leads into
     * submitOrder. It reads the activity's type, addtype, total and total_zhe, and is kept in the
     * activity's dialog field for reuse.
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
        /**
         * Inflated at construction with the activity's context, so an instance can only be made
         * once the activity exists; the same view backs every showing.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_product_shoukuan, null);
        Dialog dialog;
        /**
         * orderWays and states are aligned by index, with states holding one checked flag per
         * position. The same SparseBooleanArray is handed to ChoiceAdapter, so a click updates
         * what the rows render.
         */
        ArrayList<OrderWay> orderWays;
        public OrderWay orderWay;
        SparseBooleanArray states;
        ChoiceAdapter adapter;
        /**
         * The texts last read by save; content is also what showYeDialog forwards as the remark.
         */
        public String money;
        public String content;
        @InjectView(R.id.pay_style_spinner)
        Spinner payStyleSpinner;

        public InputDialog() {
            // Binds the fields above from view, since the widgets are used right after.
            ButterKnife.inject(this, view);
            qrcodeBtn.setVisibility(View.VISIBLE);
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            DecimalFormat df = new DecimalFormat("###.00");
            String tt = df.format(total);
            if (tt.equals(".00")) {
                tt = "0.00";
            }
            mMoney.setText("" + tt);
            // The spinner shows each PayStyle through its toString. save parses the selected
            // item's id as an int, so the list must be non-empty and every id numeric.
            List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
            ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<PayStyle>(context, android.R.layout.simple_spinner_item, payStyleList);
            payStyleSpinner.setAdapter(payStyleAdapter);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            qrcodeBtn.setOnClickListener(this);
            orderWays = new ArrayList<>();
            // way3 carries id 4; checks and submitOrder use the ids, not the variable names.
            OrderWay way0 = new OrderWay(0, "预售订单");
            OrderWay way1 = new OrderWay(1, "预付结算");
            OrderWay way2 = new OrderWay(2, "货到付款");
            OrderWay way4 = new OrderWay(5, "司机收款");
            OrderWay way3 = new OrderWay(4, "账期结算");
            int pos = 0;
            // The usual case offers two methods: pre-sale lists id 4 first, and sale lists id 2
            // first. pos is the preselected row, 0 unless a pre-sale shop has a stored method of
            // 2; for example, a stored 2 selects row 1, which is id 2. submitOrder stores the
            // chosen id per shop when type is 1.
            if (addtype != 4) {
                if (type == IConst.SALE_TYPE.YUDAN) {
                    orderWays.add(way3);
                    orderWays.add(way2);
                } else {
                    orderWays.add(way2);
                    orderWays.add(way3);
                }
                if (type == IConst.SALE_TYPE.YUDAN) {
                    int wayId = DBHelper.getShopSaleType(mShop.getId());
                    if (wayId == 2) {
                        pos = 1;
                    }
                }
                orderWay = orderWays.get(pos);
                // Exactly the preselected row is marked checked.
                states = new SparseBooleanArray(3);
                states.append(0, pos == 0);
                states.append(1, pos == 1);
                mMoney.setFocusable(true);
            } else {
                orderWays.add(way1);
                mMoney.setFocusable(false);
                orderWay = way1;
                states = new SparseBooleanArray(1);
                states.append(0, true);
            }
            if (type == IConst.SALE_TYPE.CHEXIAO) {
                // For sale orders, only cash on delivery pre-fills the order total as the collected
                // amount; every other method starts at 0. Pre-sale always starts at 0.
                if (orderWay.getId() != 2) {
                    mMoney.setText("0.0");
                } else {
                    mMoney.setText("" + total_zhe);
                }
            } else {
                mMoney.setText("0.0");
            }
            adapter = new ChoiceAdapter(context, orderWays, states);
            mList.setAdapter(adapter);
            // Selecting a row makes it the only checked one, resets the amount by the same rule as
            // above, redraws the radios and records the choice in orderWay.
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
                    if (type == IConst.SALE_TYPE.CHEXIAO) {
                        if (w.getId() != 2) {
                            mMoney.setText("0.0");
                        } else {
                            mMoney.setText("" + total_zhe);
                        }
                    } else {
                        mMoney.setText("0.0");
                    }
                    adapter.notifyDataSetChanged();
                    orderWay = orderWays.get(position);
                }
            });
        }

        /**
         * Writes the number through string concatenation; for example, 0.0 gives "0.0" and 160
         * gives "160.0".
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
                // Cancel gives back the focus that showInfoDia took and re-enables the button.
                mSubmitBtn.setFocusable(true);
                mSubmitBtn.setEnabled(true);
            } else if (v.getId() == R.id.qrcodeBtn) {
                // The remark field becomes the scan target, and request code 11 appends the scan
                // result after a space.
                etContent = mContent;
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, 11);
            }
        }

        /**
         * Reads the amount and remark, then branches on order type. For pre-sale, the amount must
         * parse and be at most total, the undiscounted sum: with a total of 100, 80 is accepted
         * and 120 rejected. A store is then chosen from the company's stores, and the order is
         * submitted from that choice. Other types submit the entered text as it is, with an empty
         * store id. An empty amount is rejected for both.
         */
        void save() {
            money = mMoney.getText().toString();
            content = mContent.getText().toString();
            if (!TextUtils.isEmpty(money)) {
                if (type == IConst.SALE_TYPE.YUDAN) {
                    double m;
                    try {
                        m = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                        showToast("实收金额格式不正确");
                        return;
                    }
                    if (m > total) {
                        showToast("实收金额不能大于订单金额");
                    } else {
                        dialog.dismiss();
                        StoreChoiceDialog sg = new StoreChoiceDialog(context, DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "", new StoreChoiceDialog.OnChoiceStoreListener() {
                            @Override
                            public void OnChoiceStore(Store store) {
                                // The button is disabled and relabelled before the request;
                                // submitOrder's callbacks or its offline branch restore it.
                                mSubmitBtn.setEnabled(false);
                                mSubmitBtn.setText("提交中...");
                                storeid = store.getId();
                                PayStyle salesTypeItem = (PayStyle) payStyleSpinner.getSelectedItem();
                                // PayStyle ids are strings, so the selected one is parsed to an
                                // int for the request.
                                int payStyle = Integer.parseInt(salesTypeItem.getId());
                                submitOrder(orderWay.getId(), money, store.getId(), payStyle, content);
                            }
                        });
                        sg.show();
                    }
                } else {
                    mSubmitBtn.setEnabled(false);
                    mSubmitBtn.setText("提交中...");
                    PayStyle salesTypeItem = (PayStyle) payStyleSpinner.getSelectedItem();
                    int payStyle = Integer.parseInt(salesTypeItem.getId());
                    submitOrder(orderWay.getId(), money, "", payStyle, content);
                    dialog.dismiss();
                }
            } else {
                showToast("实收金额不能为空");
            }
        }

        boolean showDialog(Double m) {
            isok = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            DecimalFormat df = new DecimalFormat("###.00");
            String money = df.format(m);
            // "###.00" drops the leading zero for amounts below 1; for example, 0.5 formats as
            // ".50", so a "0" is prefixed to give "0.50".
            if (money.indexOf(".") == 0) {
                money = "0" + money;
            }
            builder.setMessage("是否将剩余的" + money + "转入赊账单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isok = true;
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isok = false;
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return isok;
        }

        void showYeDialog(final String orderm, final String ye) {
            isok = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("余额不足，是否有先使用余额?");
            // On confirm, the whole order goes to ProductListYePayActivity: the given balance ye,
            // the current totals and lists, the remark last read by save, and the store id. Either
            // button closes the prompt.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(context, ProductListYePayActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("shop", mShop);
                    intent.putExtra("yue", ye);
                    intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                    intent.putExtra("total", total);
                    intent.putExtra("addtype", addtype);
                    intent.putExtra("type", type);
                    intent.putExtra("remark", content);
                    intent.putParcelableArrayListExtra("modes", list_pro);
                    // A null promotion list is replaced by an empty one so the extra is always
                    // present.
                    if (list_cxp == null) {
                        list_cxp = new ArrayList<>();
                    }
                    intent.putParcelableArrayListExtra("cxps", list_cxp);
                    // Only pre-sale orders keep the chosen store id; every other type sends "-1".
                    if (type != IConst.SALE_TYPE.YUDAN) {
                        storeid = "-1";
                    }
                    intent.putExtra("storeid", storeid);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        void show() {
            dialog.show();
        }

        public boolean getisshow() {
            return dialog.isShowing();
        }

        /**
         * Radio-list adapter for orderWays. It keeps a reference to the dialog's states, so flag
         * changes show after notifyDataSetChanged.
         */
        class ChoiceAdapter extends BaseListAdapter<ChoiceAdapter.ViewHolder> {
            SparseBooleanArray checked;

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
                // SparseBooleanArray.get returns false for a position with no entry, so such a row
                // shows unchecked.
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
         * Settlement method: an id that is sent to the server and stored per shop, and a label for
         * the list.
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


    public void submitOrder(int orderWay, String money, String storeid, int payStyle, String content) {
        // Builds request bodies from both lists and posts the order with the chosen method, amount
        // text, store id, pay style and remark, sending both total and total_zhe. Product lines
        // are sent only when addtype is 1, each with kind "1", while promotion lines carry addtype
        // as their kind. Quantities are sent as strings.
        ArrayList<ProductBody> prosBody = new ArrayList<>();
        if (addtype == 1) {
            for (Product product : list_pro) {
                ProductBody body = new ProductBody("1", product.getId(), product.getName(), product.num + "", product.price, product.unitId, product.unit, product.content);
                prosBody.add(body);
                L.e("商品备注-"+body.getContent());
            }
        }
        ArrayList<ProductBody> cxpsBody = new ArrayList<>();
        for (Product product : list_cxp) {
            ProductBody body = new ProductBody(addtype + "", product.getId(), product.getName(), product.num + "", product.price, product.unitId, product.unit, product.content);
            cxpsBody.add(body);
        }
        // When offline, nothing is sent and no method is stored.
        if (Network.isNetworkConnected(context)) {
            // For type 1 the chosen method is stored per shop through DBHelper before sending;
            // InputDialog consults DBHelper.getShopSaleType for pre-sale orders to preselect a
            // row.
            if(type==1) {
                DBHelper.saveShopSaleType(mShop.getId(), orderWay);
            }
            NetApi.submitOrder(context, type, storeid, SDApp.getCompanyId(), addtype, SDApp.getUserId_2(), mShop.getId(), orderId, prosBody, cxpsBody, orderWay, payStyle, money, total, total_zhe, content, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Status 1 means accepted: the static flag on SaleOrderDetailActivity is
                    // raised and this screen finishes. Any other status shows the returned info
                    // and keeps the order on screen for another try.
                    final Info resp = JsonUtil.fromJson(responseInfo.result, Info.class);
                    if (resp.getStatus() == 1) {
                        SaleOrderDetailActivity.isfinish = true;
                        finish();
                    } else {
                        showToast(resp.getInfo());
                    }
                }

                @Override
                public void onFinish() {
                    // After a request the button shows the label initTotal set again.
                    mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
                    mSubmitBtn.setEnabled(true);
                    mSubmitBtn.setFocusable(true);
                }

                @Override
                public void onFailure(HttpException error) {
                    // Failure restores the button as onFinish does and shows the error message.
                    mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
                    mSubmitBtn.setFocusable(true);
                    mSubmitBtn.setEnabled(true);
                    showToast(error.errorMsg);
                }
            });
        } else {
            // Offline exit: the button is re-enabled with its label and focus restored.
            mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
            mSubmitBtn.setFocusable(true);
            mSubmitBtn.setEnabled(true);
            showToast("请保证网络畅通");
        }
    }

    /**
     * JSON response shape for submitOrder: status, which is 1 on success, and a message.
     */
    static class Info {
        private String info;
        private int status;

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen. Print needs at least one line, as submit does. Any other item
        // falls through to the base class, and handled items return true.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_print:
                if (list_pro.size() == 0 && list_cxp.size() == 0) {
                    showToast("请最起码选择一种商品");
                } else {
                    gotoPrint();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void gotoPrint() {
        // Opens PrinterActivity with the current order id, shop, lines and a timestamp; printing
        // does not require submitting first. The type extra is printtype (1), not the order type,
        // and the remark is empty. "cxps" is added only when there are promotion lines, so
        // otherwise the printer receives no such extra.
        Intent intent = new Intent(context, PrinterActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shop", mShop);
        intent.putExtra("addtype", addtype);
        intent.putExtra("type", printtype);
        intent.putExtra("shopname", mShop.getName());
        intent.putExtra("remark", "");
        intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
        intent.putParcelableArrayListExtra("modes", list_pro);
        if (list_cxp != null && list_cxp.size() > 0) {
            intent.putParcelableArrayListExtra("cxps", list_cxp);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @InjectView fields and @OnClick methods from its content view.
        ButterKnife.inject(this);
    }
}
