/*
 * Settles one Cash record passed in the intent bundle, partly in cash and partly in products. It
 * lists the chosen products in a swipe list where rows can be edited in a dialog, deleted, or
 * added from a picker. changeMoney keeps the goods subtotal and grand total in step with the cash
 * amount field. At start getCashInfo fetches past payment records for the details popup. The
 * confirm menu action, after a warehouse choice when yuStatus is 1, runs upListDate, which signs
 * the request with an MD5 digest and posts it. isStitu blocks a second submission while one is
 * pending.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.base.BaseSwipeListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChenliePayInfoCashActivity extends BaseActivity {
    @InjectView(R.id.child)
    LinearLayout roomView;
    @InjectView(R.id.cash_list)
    ListViewForScrollView cashView;
    @InjectView(R.id.cash_ed)
    EditText cashEd;
    @InjectView(R.id.cash_td)
    TextView cashTd;
    @InjectView(R.id.cash_total)
    TextView cashTotalMoney;
    @InjectView(R.id.cash_line)
    LinearLayout cashLin;
    @InjectView(R.id.cash_goods_more)
    LinearLayout cashGoodsMore;
    @InjectView(R.id.cash_info)
    Button cashInfo;
    @InjectView(R.id.cash_line2)
    LinearLayout cashLin2;
    @InjectView(R.id.cash_real_total)
    TextView realTotal;
    @InjectView(R.id.radiogroup)
    RadioGroup mRadio;
    @InjectView(R.id.radio_left)
    RadioButton mRadioLeft;
    @InjectView(R.id.radio_right)
    RadioButton mRadioRight;
    @InjectView(R.id.sp_pay_way)
    Spinner sp_pay_way;
    /**
     * Payload of the cash-info response, reached through CashBean.data. Amounts and times are
     * strings. getCashInfo reads only its CashLog list and then fills each entry's products from
     * its goods.
     */
    public static class Cash implements Serializable {
        String id;
        String display_id;
        String amount;
        String allow;
        ArrayList<ChenliePayInfoActivity.Goods> goods;
        ArrayList<CashLogEntity> CashLog;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisplay_id() {
            return display_id;
        }

        public void setDisplay_id(String display_id) {
            this.display_id = display_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        String total;
        String phase;
        String expect_time;
        String real_time;

        public String getReal_total() {
            return real_total;
        }

        public void setReal_total(String real_total) {
            this.real_total = real_total;
        }

        String real_total;

        public ArrayList<ChenliePayInfoActivity.Goods> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<ChenliePayInfoActivity.Goods> goods) {
            this.goods = goods;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public void setExpect_time(String expect_time) {
            this.expect_time = expect_time;
        }

        public String getReal_time() {
            return real_time;
        }

        public void setReal_time(String real_time) {
            this.real_time = real_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        String status;
        ArrayList<Product> products;

        public ArrayList<Product> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        public String getAllow() {
            return allow;
        }

        public void setAllow(String allow) {
            this.allow = allow;
        }

        public ArrayList<CashLogEntity> getCashLog() {
            return CashLog;
        }

        public void setCashLog(ArrayList<CashLogEntity> cashLog) {
            CashLog = cashLog;
        }
    }

    /**
     * One past payment record. CashLogListAdapter shows its time, amount, total and remark as
     * received. products is filled by getCashInfo from goods, with each goods line turned into a
     * Product, and is left as received when goods is null or empty.
     */
    class CashLogEntity implements Serializable {
        String id;
        String display_id;
        String amount;
        String cash_id;
        String total;
        String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisplay_id() {
            return display_id;
        }

        public void setDisplay_id(String display_id) {
            this.display_id = display_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCash_id() {
            return cash_id;
        }

        public void setCash_id(String cash_id) {
            this.cash_id = cash_id;
        }

        public ArrayList<ChenliePayInfoActivity.Goods> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<ChenliePayInfoActivity.Goods> goods) {
            this.goods = goods;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        ArrayList<ChenliePayInfoActivity.Goods> goods;
        String remark;

        public ArrayList<Product> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        ArrayList<Product> products;
    }

    /**
     * popupWindow and choosePop hold the details popup and the payment choice popup, so their
     * button handlers can dismiss them.
     */
    PopupWindow popupWindow;
    PopupWindow choosePop;
    View rView;
    /**
     * Goods lines of cashEntity. upListDate clears and refills this same list before sending it,
     * so the change also shows in cashEntity.
     */
    ArrayList<ChenliePayInfoActivity.Goods> cashGoodsList;
    CashListAdapter cashListAdapter;
    ChenliePayInfoActivity.Cash cashEntity;
    Cash cashBean;
    CashLogListAdapter cashLogListAdapter;
    int dalogweith;
    boolean isDate;
    boolean isChange;
    /**
     * Products offered as payment. Both adapters, changeMoney, upListDate and the picker merge all
     * read and mutate this one list.
     */
    ArrayList<Product> cashPros;
    ArrayList<CashLogEntity> cashLogEntities;
    int total;
    int amont;
    int sum;
    int linecont;
    int linecont1;
    /**
     * Read from the cash field, goods subtotal and total views at submit time, set to "0.00" when
     * empty. They are used both in the signed string and in the request.
     */
    String amontStr, sumStr, totalStr;
    Shop mShop;
    ArrayList<Store> stores;
    /**
     * A type of 2, or a status of "1", makes the screen read-only. initView disables the inputs in
     * that case and onPrepareOptionsMenu hides the confirm item.
     */
    int iType;
    String statu;
    /**
     * True while a submission is pending. It is set before upListDate runs and cleared by a failed
     * validation or by the request's onFinish. A confirm tap in between only shows a toast.
     */
    boolean isStitu;
    /**
     * Warehouse id sent with the request. It stays empty unless the store dialog set it.
     */
    String storeid = "";

    /**
     * 0 when the main left radio is checked, 1 when the right one is. A value of 1 sends the
     * confirm action through the warehouse dialog. The value is also part of the signed string.
     */
    int yuStatus;//0,1
    /**
     * Set to "1" or "0" by the choice popup's left and right radios. It is reset to "1" when the
     * main left radio is checked or the popup opens. It is sent but not signed.
     */
    String amountStatus;//0,1

    String timestamp;
    String nonce;
    String signature;
    ProgressDialog progressDialog;
    String shopId;
    /**
     * Stops the choice popup from opening twice on one tap of the right radio. The checked-change
     * listener runs first, opens the popup and sets num to 1. The click listener then sees 1,
     * skips opening, and resets num to -1. Tapping the right radio when it is already checked
     * fires only the click listener, which sees -1 and opens the popup.
     */
    int num;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay_info_cash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // rView is the anchor both popups use to show at the screen centre.
        rView = roomView;
        yuStatus = 0;
        amountStatus = "1";
        isStitu = false;
        num = -1;
        // The shop comes from the local database. Its notTo flag and sign time are updated after a
        // successful submit. stores feeds the warehouse dialog.
        shopId = getIntent().getStringExtra("shopid");
        mShop = DBHelper.getShopById(shopId);
        stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        isChange = false;
        initActionBar("陈列兑付");
        // The bundle must carry status, type and a serializable cash. If the bundle extra is null,
        // the getString call throws.
        Bundle b = getIntent().getBundleExtra("bundle");
        statu = b.getString("status");
        iType = b.getInt("type");
        cashEntity = (ChenliePayInfoActivity.Cash) b.getSerializable("cash");
        cashGoodsList = cashEntity.getGoods();
        cashPros = new ArrayList<Product>();
        // When the entity has products, cashPros becomes that same list, so edits here also change
        // the list inside cashEntity. Otherwise cashPros is a fresh empty list.
        if (cashEntity.getProducts() != null && cashEntity.getProducts().size() > 0) {
            cashPros = cashEntity.getProducts();
        } else {
            cashPros = new ArrayList<Product>();
        }
        // tt sums price times quantity over the products. For example, two products at 3.5 plus
        // one at 10 give 17.0.
        Double tt = 0.00;
        for (Product p : cashPros) {
            tt += (p.getPrice() * (double) (p.getNum()));
        }
        // real_money is the unpaid part, total minus real_total. The cash field starts at that
        // remainder less the goods value: total 100, real_total 30 and goods 17 give 53. total,
        // real_total and amount must all be numeric strings.
        double real_money = Double.parseDouble(cashEntity.getTotal()) - Double.parseDouble(cashEntity.getReal_total());
        cashTotalMoney.setText(SDApp.df.format(Double.parseDouble(cashEntity.getTotal())));
        cashEd.setText(SDApp.df.format(real_money - tt));
        // cashTd first shows total minus amount, worked in hundredths. Total 100.50 and amount
        // 80.25 give 10050 - 8025 = 2025, shown as 20.25. The changeMoney call at the end of
        // initView later overwrites both cashTd and cashTotalMoney.
        int iTotal = (int) (Double.parseDouble(cashEntity.getTotal()) * 100);
        int iAmount = (int) (Double.parseDouble(cashEntity.getAmount()) * 100);
        int productmoeny = iTotal - iAmount;
        cashTd.setText(productmoeny / (double) 100 + "");
        cashLin2.setVisibility(View.VISIBLE);
        realTotal.setText(SDApp.df.format(real_money));
        cashListAdapter = new CashListAdapter(context, cashPros);
        cashView.setAdapter(cashListAdapter);
        cashView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row opens the quantity dialog only when editing is allowed and the product's
                // ishave flag is set. Products missing from the local database cannot be edited
                // this way.
                if (!"1".equals(statu) && iType != 2 && cashPros.get(position).ishave) {
                    InputDialog dialog = new InputDialog(cashPros.get(position), cashListAdapter);
                    dialog.show();
                }
            }
        });
        // Read-only when type is 2, or when type is something else but status is "1".
        // onPrepareOptionsMenu applies the same rule to hide the confirm item.
        if (iType != 2) {
            if ("1".equals(statu)) {
                cashEd.setEnabled(false);
                cashGoodsMore.setEnabled(false);
                mRadioRight.setEnabled(false);
                mRadioLeft.setEnabled(false);
            }
        } else {
            cashEd.setEnabled(false);
            cashGoodsMore.setEnabled(false);
            mRadioRight.setEnabled(false);
            mRadioLeft.setEnabled(false);
        }
        // Each product's total must be set before the first changeMoney, because changeMoney sums
        // the stored totals instead of recomputing price times num.
        for (Product p : cashPros) {
            p.setTotal(p.getNum() * p.getPrice());
        }
        // The watcher is added after the initial setText, so filling the field above did not
        // trigger it. From now on, every edit recomputes the grand total, including clearing the
        // field or typing a lone "-", both of which changeMoney treats as 0.
        cashEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isChange = true;
                changeMoney(cashPros);
            }
        });
        // The details button stays disabled with a loading label until getCashInfo's callback
        // re-enables it, on either success or failure.
        cashInfo.setEnabled(false);
        cashInfo.setText("正在获取兑付详情....");
        cashInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashLogEntities != null && cashLogEntities.size() > 0) {
                    showPopupWindow(v);
                } else {
                    showToast("暂无兑付信息");
                }
            }
        });
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Left sets yuStatus to 0 and amountStatus back to "1". Right sets yuStatus to 1,
                // opens the choice popup and sets num so the click listener does not open it
                // again.
                if (checkedId == mRadioLeft.getId()) {
                    yuStatus = 0;
                    amountStatus = "1";
                } else if (checkedId == mRadioRight.getId()) {
                    yuStatus = 1;
                    showChoosePopupWindow();
                    num = 1;
                }
            }
        });
        mRadioRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num != 1) {
                    showChoosePopupWindow();
                }
                num = -1;
            }
        });
        // getCashInfo is asynchronous. changeMoney runs right away on the local products without
        // waiting for it.
        getCashInfo();
        changeMoney(cashPros);
        // The spinner lists the user's configured pay styles. upListDate sends the id of the
        // selected one, so getSelectedItem must not be null when submitting.
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<PayStyle>(context, android.R.layout.simple_spinner_item, payStyleList);
        sp_pay_way.setAdapter(payStyleAdapter);
    }

    /**
     * Shows all payment records in a focusable popup while the window is dimmed to half alpha. The
     * details button is disabled meanwhile. onDismiss restores the button's label and the window
     * alpha of 1. Callers must make sure cashLogEntities is non-empty, as the button's click
     * handler does.
     */
    private void showPopupWindow(View view) {
        cashInfo.setEnabled(false);
        cashInfo.setText("正在加载兑付详情....");
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_chenlie_cashlog_info, null);
        Button button = (Button) contentView.findViewById(R.id.sureBtn);
        ListView mCashLogList = (ListView) contentView.findViewById(R.id.cashinfo_list);
        // This replaces the activity-wide cashLogListAdapter with one over the current records.
        cashLogListAdapter = new CashLogListAdapter(context, cashLogEntities);
        mCashLogList.setAdapter(cashLogListAdapter);
        setListViewHeightBasedOnChildren(mCashLogList);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black)));
        WindowManager.LayoutParams ls = getWindow().getAttributes();
        ls.alpha = 0.5f;
        getWindow().setAttributes(ls);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cashInfo.setEnabled(true);
                cashInfo.setText("兑付详情");
                WindowManager.LayoutParams ls = getWindow().getAttributes();
                ls.alpha = 1;
                getWindow().setAttributes(ls);
            }
        });
        popupWindow.showAtLocation(rView, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens a popup where the user picks amountStatus. The main left radio is disabled until the
     * popup's confirm button closes it, so yuStatus cannot switch back to 0 while the popup is
     * open. amountStatus is reset to "1" first, so confirming without touching the popup's radios
     * sends "1".
     */
    private void showChoosePopupWindow() {
        mRadioLeft.setEnabled(false);
        amountStatus = "1";
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_chenliecash_pop, null);
        Button button = (Button) contentView.findViewById(R.id.sureBtn);
        RadioGroup Radio = (RadioGroup) contentView.findViewById(R.id.radiogroup);
        final RadioButton RadioLeft = (RadioButton) contentView.findViewById(R.id.radio_left);
        final RadioButton RadioRight = (RadioButton) contentView.findViewById(R.id.radio_right);
        Radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == RadioLeft.getId()) {
                    amountStatus = "1";
                } else if (checkedId == RadioRight.getId()) {
                    amountStatus = "0";
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePop.dismiss();
                mRadioLeft.setEnabled(true);
            }
        });
        choosePop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With outside touches and focus both off, an outside tap does not close this popup. Its
        // confirm button dismisses it.
        choosePop.setOutsideTouchable(false);
        choosePop.setFocusable(false);
        choosePop.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black)));
        WindowManager.LayoutParams ls = getWindow().getAttributes();
        ls.alpha = 0.5f;
        getWindow().setAttributes(ls);
        choosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams ls = getWindow().getAttributes();
                ls.alpha = 1;
                getWindow().setAttributes(ls);
            }
        });
        choosePop.showAtLocation(rView, Gravity.CENTER, 0, 0);
    }

    /**
     * Fetches the record for cashEntity's id and keeps its CashLog list in cashLogEntities. Each
     * entry's goods lines become Product objects. A product found in the local database takes the
     * unit and price at the position whose unit id equals the line's cv_id, and is flagged ishave.
     * An unknown id becomes a bare Product with ishave false, which the item adapter labels as
     * deleted. Both success and failure re-enable the details button.
     */
    private void getCashInfo() {
        NetApi.getCashInfo(context, cashEntity.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                CashBean bean = JsonUtil.fromJson(responseInfo.result, CashBean.class);
                if (bean.getCode() == 200) {
                    cashLogEntities = bean.getData().getCashLog();
                    if (cashLogEntities != null && cashLogEntities.size() > 0) {
                        for (CashLogEntity b : cashLogEntities) {
                            ArrayList<Product> proList = new ArrayList<Product>();
                            if (b.getGoods() != null && b.getGoods().size() > 0) {
                                for (ChenliePayInfoActivity.Goods g : b.getGoods()) {
                                    // The Product from getProductById is changed in place: after
                                    // the unit match, its name, num and unitId are overwritten
                                    // from the goods line.
                                    Product p = DBHelper.getProductById(g.getGoods_id());
                                    if (p != null) {
                                        // If no unit id matches cv_id, unit and price stay as the
                                        // database record had them.
                                        for (int i = 0; i < p.getUnitIds().length; i++) {
                                            if (g.getCv_id().equals(p.getUnitIds()[i])) {
                                                p.setUnit(p.getUnits()[i]);
                                                p.setPrice(p.getPrices()[i]);
                                                break;
                                            }
                                        }
                                        p.setName(g.getName());
                                        p.setNum(g.getNum());
                                        p.setUnitId(g.getCv_id());
                                        p.ishave = true;
                                    } else {
                                        p = new Product();
                                        p.setId(g.getGoods_id());
                                        p.setName(g.getName());
                                        p.setNum(g.getNum());
                                        p.setUnitId(g.getCv_id());
                                        p.ishave = false;
                                    }
                                    proList.add(p);
                                }
                                b.setProducts(proList);
                            }
                        }
                    }
                } else {
                    // For a non-200 code, only the message is shown. cashLogEntities keeps its
                    // earlier value, which is null on the first call, so the details button then
                    // reports that there is no information.
                    showToast(bean.getMsg());
                }
                cashInfo.setEnabled(true);
                cashInfo.setText("兑付详情");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                cashInfo.setEnabled(true);
                cashInfo.setText("兑付详情");
            }
        });
    }

    /**
     * Lists payment records with alternating row colours. Each row nests a ChenliePayItemAdapter
     * for its products, or shows the empty-goods text when there are none.
     */
    class CashLogListAdapter extends BaseListAdapter<CashLogListAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public CashLogListAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_cashlog_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.change_time)
            TextView mTime;
            @InjectView(R.id.change_money)
            TextView mMoney;
            @InjectView(R.id.change_list_list)
            ListViewForScrollView mList;
            @InjectView(R.id.change_list_text)
            TextView mListText;
            @InjectView(R.id.total_money)
            TextView mTotalmoney;
            @InjectView(R.id.change_remark)
            LinearLayout mRemark;
            @InjectView(R.id.chenlie_pay_add_et_context)
            EditText mContext;
            @InjectView(R.id.chenlielog_child)
            LinearLayout mChild;
            @InjectView(R.id.cashlog_line)
            LinearLayout mListLine;

            public ViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, int position) {
            final CashLogEntity cashLog = (CashLogEntity) datas.get(position);
            // color[(position + 1) % 2] alternates two colours: position 0 takes color[1],
            // position 1 takes color[0], and so on. SDApp.color needs at least two entries.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            holder.mTime.setText(cashLog.getTime());
            holder.mMoney.setText(cashLog.getAmount());
            ViewTreeObserver vto = holder.mTime.getViewTreeObserver();
            // Each pre-draw of the time text stores its line count in linecont1. Returning true
            // lets the draw proceed.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int lineCount = holder.mTime.getLineCount();
                    linecont1 = lineCount;
                    return true;
                }
            });
            // The time view is fixed at two line heights plus 8 pixels, so times that wrap to two
            // lines keep rows the same height.
            holder.mTime.setHeight(holder.mTime.getLineHeight() * 2 + 8);
            // The remark is set on every bind, including empty, so a row bound for another entry
            // earlier does not keep that entry's text.
            if (StringUtils.isEmpty(cashLog.getRemark())) {
                holder.mContext.setText("");
            } else {
                holder.mContext.setText(cashLog.getRemark());
            }
            holder.mTotalmoney.setText(cashLog.getTotal());
            // The divider row is hidden in both branches. Only the nested list and the empty text
            // swap visibility.
            if (cashLog.getProducts() != null && cashLog.getProducts().size() > 0) {
                holder.mList.setVisibility(View.VISIBLE);
                holder.mListText.setVisibility(View.GONE);
                holder.mListLine.setVisibility(View.GONE);
                ChenliePayItemAdapter itemAdapter = new ChenliePayItemAdapter(context, cashLog.getProducts());
                holder.mList.setAdapter(itemAdapter);
                setListViewHeightBasedOnChildren(holder.mList);
            } else {
                holder.mList.setVisibility(View.GONE);
                holder.mListText.setVisibility(View.VISIBLE);
                holder.mListLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the products of one payment record. A product still in the database shows name plus
     * spec and quantity plus unit. Otherwise it shows the name with a deleted notice and the bare
     * quantity.
     */
    class ChenliePayItemAdapter extends BaseListAdapter<ChenliePayItemAdapter.ViewHolder> {

        public ChenliePayItemAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlei_pay_info_list_item;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            // The most recently created holder is also kept in a field. Binding uses the holder
            // passed in, not this field.
            viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.change_goods)
            TextView mGoods;
            @InjectView(R.id.change_num)
            TextView mNum;
            @InjectView(R.id.chenlie_item_child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }

        int[] color = SDApp.color;
        ViewHolder viewHolder;

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
            Product b = (Product) datas.get(position);
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            if (b.ishave) {
                holder.mGoods.setText(b.getName() + b.getSpec());
                holder.mNum.setText(b.getNum() + b.getUnit());
            } else {
                holder.mGoods.setText(b.getName() + "(该产品已经删除)");
                holder.mNum.setText(b.getNum() + "");
            }
        }
    }

    /**
     * Dialog version of the payment record list, using the same layout as showPopupWindow. It is
     * not cancelable, so back and outside taps do not close it and the confirm button does. With
     * no records it still builds the dialog but shows a toast instead of filling the list.
     */
    class CashLogDialog implements View.OnClickListener {
        View view;
        Dialog dialog;
        ArrayList<CashLogEntity> cashLogs;
        @InjectView(R.id.cashinfo_list)
        ListView mCashLogList;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;

        public CashLogDialog(ArrayList<CashLogEntity> cashLogs) {
            Log.i("CashLogDislog===>", "111111");
            view = LayoutInflater.from(context).inflate(R.layout.dialog_chenlie_cashlog_info, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.cashLogs = cashLogs;
            init();
        }

        void init() {
            mSureBtn.setOnClickListener(this);
            if (cashLogs != null && cashLogs.size() > 0) {
                // This assigns the activity-wide cashLogListAdapter, replacing whatever
                // showPopupWindow stored there.
                cashLogListAdapter = new CashLogListAdapter(context, cashLogs);
                mCashLogList.setAdapter(cashLogListAdapter);
                setListViewHeightBasedOnChildren(mCashLogList);
                ViewGroup.LayoutParams lp3 = mCashLogList.getLayoutParams();
                Log.i("lp3+mCashLogList的高度", "" + lp3.height);
            } else {
                showToast("暂无兑换信息");
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                dialog.dismiss();
            }
        }

        void show() {
            dialog.show();
        }
    }

    /**
     * Envelope of the cash-info response. A code of 200 means data is read; any other code means
     * msg is shown.
     */
    class CashBean {
        private int code;
        private Cash data;
        private String msg;
        private boolean status;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Cash getData() {
            return data;
        }

        public void setData(Cash data) {
            this.data = data;
        }
    }

    /**
     * Swipe list of the products chosen as payment. Swiping a row open reveals a delete label that
     * removes the product from cashPros.
     */
    class CashListAdapter extends BaseSwipeListAdapter<CashListAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public CashListAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Tells the swipe base adapter which child of each row is the SwipeLayout.
            return R.id.cash_child;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_pay_info_cash;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }


        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {
            @InjectView(R.id.cash_child)
            SwipeLayout mChild;
            @InjectView(R.id.cash_goods_name)
            TextView mName;
            @InjectView(R.id.cash_goods_num)
            TextView mNum;
            @InjectView(R.id.delete)
            TextView mDelete;

            public ViewHolder(View view) {
                super(view);
                // The listener is added once per holder. Each opening of the row plays a 500 ms
                // Tada animation on the delete label after a 100 ms delay.
                mChild.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {

            Log.i("product===>", "product" + position);
            final Product p = (Product) datas.get(position);
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            if (p.ishave) {
                holder.mName.setText(p.getName() + p.getSpec());
                holder.mNum.setText(p.getNum() + p.getUnit());
                // Delete closes the swipe, removes the product at the position captured at bind
                // time, refreshes the list, marks the screen changed, and recomputes both totals.
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.mChild.close();
                        cashPros.remove(position);
                        notifyDataSetChanged();
                        isChange = true;
                        changeMoney(cashPros);
                    }
                });
            } else {
                holder.mName.setText(p.getName() + "(该产品已删除)");
                holder.mNum.setText(p.getNum() + "");
                holder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.mChild.close();
                        cashPros.remove(position);
                        notifyDataSetChanged();
                        isChange = true;
                    }
                });
            }
        }
    }


    /**
     * Edits one product's quantity and unit. init builds a radio button for each unit not named
     * "无", tags it with its unit, unit id, price and code, and checks the product's current unit,
     * or the one at its index if no unit is set. Confirm with a non-zero number calls save. Cancel
     * restores unit, unit id and price from the stored index, undoing radio changes made in the
     * dialog.
     */
    class InputDialog implements View.OnClickListener {
        /**
         * The view is inflated during field initialisation, which runs before the constructor body
         * calls ButterKnife.inject on it.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_goods_input, null);
        Dialog dialog;
        @InjectView(R.id.name)
        TextView mName;
        Product product;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;

        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;

        CashListAdapter adapter;

        public InputDialog(Product product, CashListAdapter adapter) {
            ButterKnife.inject(this, view);

            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.product = product;
            this.adapter = adapter;
            init();
        }

        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText(product.num + "");
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            // The units, unit ids, prices and codes arrays are read at the same position, so they
            // must be at least as long as the units array.
            for (int i = 0; i < product.getUnits().length; i++) {
                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    // With no unit set yet, the button at getIndex() is checked and the product
                    // takes that position's unit, unit id and price. If that position's unit is
                    // "无", no button is checked.
                    if (TextUtils.isEmpty(product.unit)) {
                        if (i == product.getIndex()) {
                            product.index = i;
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            product.price = product.getPrices()[product.getIndex()];
                        }
                    } else {
                        // With a unit already set, matching is by unit name, and index moves to
                        // the matching position.
                        boolean equals = product.getUnits()[i].equals(product.unit);
                        tempButton.setChecked(equals);
                        if (equals) {
                            product.index = i;
                        }
                    }
                    // The tag carries everything the check listener copies into the product, so
                    // the listener needs no position lookup. The price is stored as text and
                    // parsed back.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], "" + product.getPrices()[i], product.getCodes()[i]});
                }
            }
            // The listener is registered after the loop, so the initial setChecked calls above do
            // not fire it. RadioGroup gives the added buttons ids, so findViewById can return the
            // checked button.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                // An empty quantity closes the dialog without saving. Exactly "0" shows a toast
                // and also closes without saving. Any other text goes to save.
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    if ("0".equals(mNum.getText().toString())) {
                        showToast("数量不能为0");
                    } else {
                        save();
                    }
                }
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                dialog.dismiss();
            }
        }

        void save() {
            // Finds the index of the chosen unit id among the first three unit ids, so the unit id
            // array needs at least three entries. It then sets num from the input and total as
            // price times num (price 2.5 and 4 give 10.0). Finally it recomputes the screen totals
            // and redraws the list.
            for (int i = 0; i < 3; i++) {
                if (product.getUnitIds()[i].equals(product.unitId)) {
                    product.setIndex(i);
                }
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.total = product.price * product.num;
            changeMoney(cashPros);
            adapter.notifyDataSetChanged();
        }

        void show() {
            dialog.show();
        }

    }

    /**
     * Validates and submits. An empty cash field or a lone "-" counts as 0.00, and empty subtotal
     * or total texts count as 0.00. If all three amounts are zero and no product has a positive
     * quantity, it shows a toast and clears isStitu. Otherwise it rebuilds cashGoodsList from the
     * products with num greater than 0, signs, and posts.
     */
    private void upListDate() {
        boolean isnum = false;
        amontStr = cashEd.getText().toString();
        sumStr = cashTd.getText().toString();
        totalStr = cashTotalMoney.getText().toString();
        if (StringUtils.isEmpty(amontStr) || amontStr.equals("-")) {
            amontStr = "0.00";
        }
        if (StringUtils.isEmpty(sumStr)) {
            sumStr = "0.00";
        }
        if (StringUtils.isEmpty(totalStr)) {
            totalStr = "0.00";
        }
        if (cashPros != null && cashPros.size() > 0) {
            for (Product p : cashPros) {
                // isnum stops at the first product with a positive quantity. An empty or null
                // product list leaves it false.
                if (p.getNum() > 0) {
                    isnum = true;
                    break;
                }
            }
        } else {
            isnum = false;
        }
        if (Double.parseDouble(amontStr) == 0.00 && Double.parseDouble(sumStr) == 0.0 && Double.parseDouble(totalStr) == 0.0 && !isnum) {
            showToast("请选择兑付物品或金额！！！");
            isStitu = false;
        } else {
            // Products with a quantity of 0 or less are left out of the goods sent.
            cashGoodsList.clear();
            for (Product p : cashPros) {
                ChenliePayInfoActivity.Goods g = new ChenliePayInfoActivity.Goods();
                if (p.getNum() > 0) {
                    g.setGoods_id(p.getId());
                    g.setCv_id(p.getUnitId());
                    g.setName(p.getName());
                    g.setNum(p.getNum());
                    cashGoodsList.add(g);
                }

            }
            // The digest is the MD5 of, in this order: the amount, cash id, display id, goods
            // JSON, nonce, company id, timestamp, total, yuStatus and a constant string. nonce is
            // always "docash", so the timestamp is what varies between submissions of the same
            // data. amountStatus, storeid and the pay style id are sent but not signed.
            timestamp = TimeUtils.getTimestamp();
            nonce = "docash";
            signature = amontStr + cashEntity.getId() + cashEntity.getDisplay_id() + JsonUtil.toJson(cashGoodsList) + nonce + SDApp.getCompanyId() + timestamp + totalStr + yuStatus + "SIGN_SECRET_PLACEHOLDER";
            signature = Md5Encryption.getMD5(signature);
            NetApi.sendChenliePayInfoCash(context, amountStatus, nonce, timestamp, signature, cashEntity.getId(), amontStr, cashGoodsList, totalStr, cashEntity.getDisplay_id(), yuStatus + "", storeid,
                    ((PayStyle) sp_pay_way.getSelectedItem()).getId(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    Bean b = JsonUtil.fromJson(responseInfo.result, Bean.class);
                    // On code 200, a shop with a non-zero notTo is reset to 0, given today's date
                    // as sign time, and saved. The static listisChange flag on
                    // ChenliePayInfoActivity is set, and this screen closes.
                    if (b.getCode() == 200) {
                        showToast("兑付成功");
                        if (mShop.getNotTo() != 0) {
                            mShop.setNotTo(0);
                            mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                            DBHelper.saveShop(mShop);
                        }
                        ChenliePayInfoActivity.listisChange = true;
                        finish();
                    } else {
                        showToast(b.getMsg());
                    }
                }
                @Override
                public void onFinish() {
                    // Only onFinish clears isStitu. onSuccess and onFailure leave it alone.
                    isStitu = false;
                }
                @Override
                public void onFailure(HttpException error) {
                    showToast(error.getMessage());
                }
            });
        }
    }

    /**
     * Envelope of the submit response. Only code and msg are read.
     */
    class Bean {
        private int code;
        String msg;
        boolean status;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chenlie_pay_info_ok, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the confirm item under the same read-only rule initView uses to disable the
        // inputs.
        if (iType != 2) {
            if ("1".equals(statu)) {
                MenuItem item = menu.findItem(R.id.action_ok);
                item.setVisible(false);

            }
        } else {
            MenuItem item = menu.findItem(R.id.action_ok);
            item.setVisible(false);


        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_ok) {
            // With yuStatus 1, the warehouse dialog comes first and its choice callback checks
            // isStitu. Otherwise the check happens here. The home item closes the screen.
            if (yuStatus == 1) {
                showStoreDialog();
            } else if (!isStitu) {
                isStitu = true;
                upListDate();
            } else {
                showToast("请稍后再试");
            }
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    void showStoreDialog() {
        // A null store list does nothing and an empty one shows a toast. Picking a store sets
        // storeid before the submit, so the request carries it.
        if (stores != null) {
            if (stores.size() == 0) {
                showToast("暂无仓库！");
            } else {
            /*
             * 仓库选择
             */
                StoreChoiceDialog dialog = new StoreChoiceDialog(context, stores, "", new StoreChoiceDialog.OnChoiceStoreListener() {
                    @Override
                    public void OnChoiceStore(Store store) {
                        storeid = store.getId();
                        if (!isStitu) {
                            isStitu = true;
                            upListDate();
                        } else {
                            showToast("请稍后再试");
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    @OnClick(R.id.cash_goods_more)
    public void clickSubmit(View v) {
        // Passes the current product list to the picker as the "cash" extra. The result comes back
        // to onActivityResult under request code 1.
        Intent intent = new Intent(context, YCKGoodsSelectActivity.class);
        intent.putExtra("cash",cashPros);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Merges the picked products into cashPros. Each one is flagged ishave and given the unit
        // id at the position whose unit name equals its unit. If it has the same id and unit id as
        // an existing product, its quantity is added to that product (3 picked onto 2 gives 5).
        // Otherwise it is queued to be appended.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
            ArrayList<Product> temps2 = new ArrayList<>();
            if (temps != null) {
                if(temps.size() > 0)
                {
                    isChange = true;
                    for (Product p : temps) {
                        p.ishave = true;
                        for (int i = 0; i < p.getUnits().length; i++) {
                            if (p.getUnit().equals(p.getUnits()[i])) {
                                p.setUnitId(p.getUnitIds()[i]);
                                break;
                            }
                        }
                        boolean ishanve = false;
                        for (Product pr : cashPros) {
                            if (p.getId().equals(pr.getId()) && p.getUnitId().equals(pr.getUnitId())) {
                                pr.setNum(p.getNum() + pr.getNum());
                                ishanve = true;
                                break;
                            }
                        }
                        if (!ishanve) {
                            temps2.add(p);
                        }
                    }
                    // New products are appended only after the loop, so they are never compared
                    // with each other. Two picked entries with the same id and unit id are both
                    // appended.
                    if (temps2 != null && temps2.size() > 0) {
                        cashPros.addAll(temps2);
                    }
                    cashListAdapter.notifyDataSetChanged();
                    changeMoney(cashPros);
                }
            }
        }
    }

    /**
     * The goods subtotal is the sum of each product's stored total, not price times num, so
     * callers must set total first. The grand total is that subtotal plus the cash field, where
     * empty or "-" counts as 0. For example, totals 10 and 7 with cash 53 give 17 and 70.
     */
    public void changeMoney(ArrayList<Product> temps) {
        Double tt = 0.00;
        for (Product p : temps) {
            tt += p.total;
        }
        cashTd.setText(SDApp.df.format(tt));
        double etm = 0.00;
        if (!StringUtils.isEmpty(cashEd.getText().toString()) && !cashEd.getText().toString().equals("-")) {
            etm = Double.parseDouble(cashEd.getText().toString());
        }
        double to = tt + etm;
        cashTotalMoney.setText(SDApp.df.format(to));
    }
}
