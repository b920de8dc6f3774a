/*
 * Confirms a shop's order. initView reads the shop, type, addtype and the list_pro and list_cxp
 * product lists from the launching intent, merges them into list_all through initlist, shows
 * list_all in one ProductAdapter list and writes the total on the submit button via initTotal.
 * Swiping a row and tapping delete removes that product from its source list, then rebuilds
 * list_all and the total. Tapping submit opens InputDialog. Its save method checks the amount
 * against total and ye, then opens the balance payment screen, or a store picker followed by
 * submitOrder when type is 1, or calls submitOrder directly. The print menu item passes the same
 * order data to PrinterActivity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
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
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.net.request.ProductBody;
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;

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

//业务员 预售单
//现销单
public class YeyhuoSureActivity extends BaseActivity {

    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    HashMap<SaleMode, ArrayList<Product>> pros;
    HashMap<SaleMode, ArrayList<Product>> cxps;
    ProductAdapter adapter;
    ArrayList<Product> list_pro;//普通商品
    ArrayList<Product> list_cxp;//促销商品
    /**
     * Rows of the single list: list_pro, then, only when list_cxp is non-empty, a header product
     * followed by list_cxp. initlist appends without clearing, so callers clear it first.
     */
    ArrayList<Product> list_all;//两类合并
    /**
     * Read from the intent extras, 0 when absent. A value of 1 makes initTotal and submitOrder use
     * list_pro; 4 changes the displayed total and the payment choices in InputDialog.
     */
    private int addtype;
    /**
     * Must be non-null, because initView and gotoPrint call getName on it.
     */
    private Shop mShop;
    private String orderId;
    private int type;//0 为预售单  1 为现销单
    int index;//促销商品的分割出， 正常为-1 有活动为list.size
    /**
     * Fixed at 1 and sent to PrinterActivity as its type extra; it has nothing to do with type.
     */
    private int printtype;

    /**
     * The list view created by insertListView; it stays null when list_all is empty.
     */
    ListView mlistView;
    /**
     * Current payment dialog; clickSubmit replaces it with a new one whenever it is not showing.
     */
    InputDialog dialog;
    double ye = 1;//余额
    /**
     * Order amount from initTotal. InputDialog reads it for the default amount, for the upper
     * bound in save and for the balance check.
     */
    private double total;
    /**
     * Formatted amount shown on the submit button, with two decimals and a leading digit, e.g. 0.5
     * is shown as 0.50.
     */
    String tt = "";
    /**
     * Store picked in the store picker when type is 1; showYeDialog sets it to -1 for other types
     * before passing it on.
     */
    String storeid;
    /**
     * Answer recorded by the confirm prompts' buttons in showDialog and showYeDialog.
     */
    boolean isok;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_sure;
    }

    /**
     * Order matters here: the intent extras must be read before initlist, and initlist must fill
     * list_all before initListView and initTotal read it. The bound views such as mOrderCode are
     * used directly, so binding must already be done.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        index = -1;
        list_pro = new ArrayList<>();
        list_cxp = new ArrayList<>();
        list_all = new ArrayList<>();
        printtype = 1;

        type = getIntent().getIntExtra("type", 0);
        mShop = getIntent().getParcelableExtra("shop");
        // getExtras() must be non-null here; a missing addtype key yields 0.
        addtype = getIntent().getExtras().getInt("addtype");
        // These replace the empty lists created above. list_pro must be non-null because initlist
        // reads its size; list_cxp may be null.
        list_pro = getIntent().getParcelableArrayListExtra("pros");
        list_cxp = getIntent().getParcelableArrayListExtra("cxps");
        pros = new HashMap<>();

        initlist();
        // The order id is a yyMMddHHmmss timestamp followed by a random 0..99.
        int i = (int) (Math.random() * 100);
        // The random suffix is not zero-padded, so ids differ in length: a suffix of 7 gives a
        // 13-character id, a suffix of 42 a 14-character one.
        orderId = TimeUtils.getCurrentTimeInString("yyMMddHHmmss") + i;
        mOrderCode.setText("存货编号 : " + orderId);
        mShopName.setText("店铺名称 : " + mShop.getName());

        initActionBar("存货单信息");
        initListView();
        initTotal();
    }

    /**
     * Marks each list_pro product ispro true and each list_cxp product false, so the delete
     * handler knows which source list to remove from. With 3 list_pro items and 2 list_cxp items,
     * rows 0 to 2 are list_pro, row 3 is the header and rows 4 to 5 are list_cxp, and index
     * becomes 3. The adapter draws that row as a non-swipeable header.
     */
    private void initlist() {
        //list_all添加 pro 和 cxp
        if (list_cxp != null && list_cxp.size() > 0) {
            index = list_pro.size();
            list_all.addAll(list_pro);
            for (Product pp : list_pro) {
                pp.ispro = true;
            }
            Product p = new Product();
            p.setName("促销品");
            p.setId("999999999");
            list_all.add(p);
            list_all.addAll(list_cxp);
            for (Product product : list_cxp) {
                product.ispro = false;
            }
        } else {
            list_all.addAll(list_pro);
            for (Product pp : list_pro) {
                pp.ispro = true;
            }
        }
    }

    /**
     * With addtype 1, total is the sum of num × price over list_pro, e.g. 2 × 12.5 plus 1 × 3
     * gives 28. For other addtype values the sum goes into text and total stays 0. The result is
     * formatted to two decimals. For addtype other than 4, total is replaced by the rounded value;
     * addtype 4 displays text instead. Only list_pro is summed, so list_cxp rows add nothing.
     */
    private void initTotal() {
        total = 0;
        double text = 0;

        for (Product mode : list_all) {
            L.d("mode.unitId-->" + mode.unitId);
        }

        if (addtype == 1) {
            for (Product mode : list_pro) {
                total += mode.num * mode.price;
            }
        } else {
            for (Product mode : list_pro) {
                total = 0;
                text += mode.num * mode.price;
            }
        }
        // Locale.US fixes the decimal separator as '.', which Double.valueOf below needs to parse
        // tt back; a comma separator would make it throw.
        DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));

        if (addtype != 4) {
            tt = df.format(total);
            total = Double.valueOf(tt);
        } else {
            tt = df.format(text);
        }
        // The pattern ###.00 prints values below one without a leading digit, e.g. 0.5 as .50, so
        // a 0 is prefixed to give 0.50.
        if (tt.indexOf(".") == 0) {
            tt = "0" + tt;
        }

        mSubmitBtn.setText("存货总金额 : " + tt + "    确定下单");
    }

    private void initListView() {
        insertListView(list_all);
    }

    /**
     * Inflates one list section, backs it with a ProductAdapter over products and appends it to
     * mRootView at full width. An empty list adds nothing and leaves adapter and mlistView null.
     */
    private void insertListView(ArrayList<Product> products) {

        if (products.size() == 0) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.common_product_list, null);
        TextView label = ButterKnife.findById(view, R.id.label);
        mlistView = ButterKnife.findById(view, R.id.list);
        adapter = new ProductAdapter(context, products);
        mlistView.setAdapter(adapter);

        mRootView.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setListViewHeightBasedOnChildren(mlistView);
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        if (list_all.size() == 0) {
            showToast("请最起码选择一种商品");
            return;
        }
        // Both branches build a fresh InputDialog unless one is already open. The getisshow()
        // check keeps a second show() from stacking on an open dialog.
        if (type == 0) {
            if (dialog == null || !dialog.getisshow()) {
                dialog = new InputDialog();
            }
            if (!dialog.getisshow()) {
                dialog.show();
            }
            // Focus stays off while the dialog is up; InputDialog's cancel button turns it back
            // on.
            mSubmitBtn.setFocusable(false);
        } else {
            mSubmitBtn.setFocusable(false);
            if (dialog == null || !dialog.getisshow()) {
                dialog = new InputDialog();
            }
            if (!dialog.getisshow()) {
                dialog.show();
            }
        }
    }

    /**
     * Builds request bodies from the current lists: list_pro items only when addtype is 1, each
     * tagged "1", and every list_cxp item tagged with addtype as text. orderWay is the chosen
     * OrderWay id, which is 1, 2 or 4 as set up in InputDialog.
     */
    public void submitOrder(int orderWay, String money, String storeid, String content) {


        ArrayList<ProductBody> prosBody = new ArrayList<>();

        if (addtype == 1) {
            for (Product product : list_pro) {
                ProductBody modeBody = new ProductBody("1", product.getId(), product.getName(), product.num + "", product.price, product.unitId,
                        product.unit, product.content);
                prosBody.add(modeBody);
            }
        }

        ArrayList<ProductBody> cxpsBody = new ArrayList<>();
        if (list_cxp != null) {
            for (Product product : list_cxp) {
                ProductBody modeBody = new ProductBody(addtype + "", product.getId(), product.getName(), product.num + "", product.price, product.unitId,
                        product.unit, product.content);
                cxpsBody.add(modeBody);
            }
        }

        // save disables the submit button before calling this, so when there is no network the
        // button is re-enabled and the method returns with a prompt.
        if (!Network.isNetworkConnected(context)) {
            mSubmitBtn.setEnabled(true);
            showToast("请保证网络畅通");
            return;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.product_sure, menu);
        return true;
    }

    /**
     * Home closes the screen. Print is refused while list_all is empty; otherwise gotoPrint runs.
     * Other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_print:
                if (list_all.size() == 0) {
                    showToast("请最起码选择一种商品");
                    return true;
                }
                gotoPrint();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the order id, the shop and its name, addtype, printtype as type, an empty remark, the
     * current time and list_pro to PrinterActivity. list_cxp goes along only when non-empty, so
     * the printer screen may receive no cxps extra.
     */
    public void gotoPrint() {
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

    /**
     * Draws list_all rows. The row at index is drawn as the header; every other row is a swipeable
     * product with a delete action.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        /**
         * Background colours alternate by position % 2, so SDApp.color needs at least two entries.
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
        public void onBindViewHolder(final ViewHolder holder, View convertview, int position) {
            final Product product = (Product) datas.get(position);

            // The price view is hidden on every row; product rows show only quantity with unit and
            // the line total.
            holder.mPrice.setVisibility(View.GONE);
            // index is -1 when there is no list_cxp, so then every row takes this branch. Views
            // are recycled, so each branch resets the visibility, text size, colour and swipe
            // state that the other branch may have changed.
            if (index != position) { //普通商品
                holder.mSwipe.setEnabled(true);
                holder.mSwipe.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getName());
                holder.mSpec.setText(product.getSpec());
                holder.mNum.setText(product.num + product.unit);
                // Uses the default locale. For example, num 3 at price 0.25 gives 0.75, printed as
                // .75 and shown as 0.75.
                DecimalFormat df = new DecimalFormat("###.00");
                String tt = df.format(product.num * product.price);
                if (tt.indexOf(".") == 0) {
                    tt = "0" + tt;
                }
                holder.mTotal.setText(tt);

                holder.mSpec.setVisibility(View.VISIBLE);
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mTotal.setVisibility(View.VISIBLE);

                // The listener captures this row's product, so tapping delete after a swipe
                // removes that product.
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.mSwipe.close();
                        // ispro, set by initlist, decides which source list loses the product.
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
                                if (list_cxp.get(0).getId().equals("999999999")) {
                                    list_cxp.clear();
                                }
                            }
                        }
                        // list_all is rebuilt from the edited lists, then total and the button
                        // text are recomputed before the list is redrawn and resized.
                        list_all.clear();
                        initlist();
                        initTotal();
                        notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(mlistView);
                    }
                });
            } else { //促销品标题
                // Header row: a larger red name, with no spec, quantity or total.
                holder.mSwipe.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getName());

                holder.mSpec.setVisibility(View.GONE);
                holder.mNum.setVisibility(View.GONE);
                holder.mTotal.setVisibility(View.GONE);
                holder.mSwipe.setEnabled(false);//促销商品标题不能滑动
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

            /**
             * Each time a row's swipe opens, the delete view plays a 500 ms Tada animation after a
             * 100 ms delay.
             */
            public ViewHolder(View view) {
                super(view);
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
     * Payment dialog for the current order. It lists payment ways as radio rows, pre-fills the
     * amount from total and runs save on confirm. The wrapped AlertDialog is built with
     * setCancelable(false), so only the cancel and confirm paths close it.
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


        /**
         * Field initializers run before the constructor body, so this layout already exists when
         * ButterKnife.inject binds the fields from it.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_product_shoukuan, null);
        Dialog dialog;

        ArrayList<OrderWay> orderWays;
        public OrderWay orderWay;
        SparseBooleanArray states;
        ChoiceAdapter adapter;
        public String money;
        public String content;


        public InputDialog() {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();


            // Default amount is total with two decimals; a zero total formats as .00 and becomes
            // 0.00.
            DecimalFormat df = new DecimalFormat("###.00");
            String tt = df.format(total);
            if (tt.equals(".00"))
                tt = "0.00";
            mMoney.setText(tt + "");
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);


            orderWays = new ArrayList<>();
            OrderWay way0 = new OrderWay(0, "预售存货");
            OrderWay way1 = new OrderWay(1, "预付结算");
            OrderWay way2;
            if (type == 0) {
                way2 = new OrderWay(2, "货到付款");
            } else {
                way2 = new OrderWay(2, "业务员收款");
            }
            // Its id is 4 even though it sits in row 1, so submitOrder receives 4 for this choice.
            OrderWay way3 = new OrderWay(4, "账期结算");

            // With addtype other than 4, the rows are way2 (id 2) and way3 (id 4), way2 is
            // preselected and the amount is editable. With addtype 4, the only row is way1 (id 1)
            // and the amount cannot be edited.
            if (addtype != 4) {
                orderWay = way2;
                orderWays.add(way2);
                orderWays.add(way3);
                states = new SparseBooleanArray(3);
                states.append(0, true);
                states.append(1, false);
                mMoney.setFocusable(true);
            } else {
                orderWays.add(way1);
                mMoney.setFocusable(false);
                orderWay = way1;
                states = new SparseBooleanArray(1);
                states.append(0, true);
            }
            adapter = new ChoiceAdapter(context, orderWays, states);
            mList.setAdapter(adapter);
            // Selecting a row checks only that row in states, which ChoiceAdapter reads, and
            // records the matching OrderWay. Row 0 refills the amount with the unformatted total,
            // e.g. 28.0; any other row sets it to 0.0.
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < orderWays.size(); i++) {
                        if (i == position)
                            states.put(i, true);
                        else
                            states.put(i, false);
                    }
                    if (position == 2 || position == 3 || position == 1) {
                        mMoney.setText("0.0");
                    } else {
                        mMoney.setText(total + "");
                    }
                    adapter.notifyDataSetChanged();
                    orderWay = orderWays.get(position);
                }
            });

        }

        /**
         * Cancel closes the dialog and restores the submit button's focus and enabled state, which
         * clickSubmit and save turn off.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                save();
            } else if (v.getId() == R.id.cancelBtn) {
                dialog.dismiss();
                mSubmitBtn.setFocusable(true);
                mSubmitBtn.setEnabled(true);
            }
        }

        /**
         * Validation order: an empty amount is rejected; the amount must not exceed total; a total
         * above the balance opens the balance prompt instead of submitting. A non-numeric amount
         * is rejected with a prompt.
         */
        void save() {
            money = mMoney.getText().toString();
            content = mContent.getText().toString();
            if (!TextUtils.isEmpty(money)) {
                double m;
                try {
                    m = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    showToast("实收金额格式不正确");
                    return;
                }
                if (m > total) {
                    showToast("实收金额不能大于存货金额");
                    return;
                }
                // Example: a total of 28 and an amount of 20 pass the two checks above. With ye at
                // its initial 1, 28 > 1 opens the balance prompt and nothing is submitted.
                if (total > ye) {
                    //提示使用余额
                    showYeDialog(total + "", ye + "");
                    return;
                }
                // Type 1 closes this dialog first and submits only after a store is picked; the
                // picker is given the current company's stores from DBHelper.
                if (type == 1) {
                    dialog.dismiss();
                    StoreChoiceDialog sg = new StoreChoiceDialog(context, DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "", new StoreChoiceDialog.OnChoiceStoreListener() {
                        @Override
                        public void OnChoiceStore(Store store) {
                            mSubmitBtn.setEnabled(false);
                            mSubmitBtn.setText("提交中...");
                            storeid = store.getId();
                            submitOrder(orderWay.getId(), money, store.getId(), content);
                        }
                    });
                    sg.show();
                } else {
                    // The submit button is disabled and relabelled before submitting so it cannot
                    // be tapped twice; submitOrder re-enables it if the network is down.
                    mSubmitBtn.setEnabled(false);
                    mSubmitBtn.setText("提交中...");
                    submitOrder(orderWay.getId(), money, "", content);
                    dialog.dismiss();
                }
            } else {
                showToast("实收金额不能为空");
            }
        }

        //提示是否将余额转入赊账单
        boolean showDialog(Double m) {
            // Asks a yes/no question about amount m, formatted like the totals, e.g. 0.3 as 0.30;
            // each button sets isok and closes the prompt.
            isok = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            DecimalFormat df = new DecimalFormat("###.00");
            String money = df.format(m);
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
            builder.create().show();
            return isok;
        }

        /**
         * Confirming opens ProductListYePayActivity with the order id, shop, total, addtype, type,
         * remark, both product lists and a store id. The String parameter ye shadows the double
         * field and is what goes out as yue.
         */
        void showYeDialog(String orderm, final String ye) {
            isok = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("余额不足，是否有先使用余额?");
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

                    // A null list_cxp is replaced by an empty list so the cxps extra is never
                    // null.
                    if (list_cxp == null) {
                        list_cxp = new ArrayList<>();
                    }
                    intent.putParcelableArrayListExtra("cxps", list_cxp);

                    // For any type other than 1, storeid becomes -1 before it is sent.
                    if (type != 1) {
                        storeid = "-1";
                    }

                    intent.putExtra("storeid", storeid);
                    startActivity(intent);
                    // Inside these listeners, dialog is the prompt's DialogInterface, not
                    // InputDialog's own dialog, so only the prompt is dismissed.
                    dialog.dismiss();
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

        void show() {
            dialog.show();
        }

        /**
         * True while the wrapped AlertDialog is on screen; clickSubmit uses it to avoid opening a
         * second one.
         */
        public boolean getisshow() {
            return dialog.isShowing();
        }


        /**
         * Radio list of OrderWay rows. checked is the same SparseBooleanArray that the item-click
         * handler updates, so notifyDataSetChanged redraws the new selection.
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
                // Positions with no entry in checked read as false.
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
         * A payment way as an id and a name. The id is what save passes to submitOrder, and it
         * need not equal the row position.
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
     * Plain status and message pair with getters and setters.
     */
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
}
