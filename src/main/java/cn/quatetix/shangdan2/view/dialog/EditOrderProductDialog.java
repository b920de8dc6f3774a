/*
 * Shows a non-cancelable dialog where the user edits one order line of a product: unit, price,
 * quantity and a remark. The constructor inflates the layout, binds views, and optionally starts
 * an asynchronous stock lookup for the given store; init then fills the fields and builds one
 * radio button per usable unit. Confirming validates price and quantity, then save writes them
 * back into the shared Product and the optional unit list and hands the product to the subclass
 * through updateView. Every dismissal also calls updateView(null), so subclasses see
 * updateView(product) followed by updateView(null) after a save.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;

import java.util.ArrayList;

/**
 * 添加商品dialog
 */
public abstract class EditOrderProductDialog implements View.OnClickListener {
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.stock)
    TextView mStock;
    @InjectView(R.id.price)
    EditText mPrice;
    @InjectView(R.id.num)
    EditText mNum;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    @InjectView(R.id.unitGroup)
    RadioGroup mUnitGroup;
    @InjectView(R.id.qrcodeBtn)
    ImageButton qrcodeBtn;
    @InjectView(R.id.basePrice)
    TextView mBasePrice;
    @InjectView(R.id.content)
    EditText mContent;
    @InjectView(R.id.contentRoot)
    LinearLayout mContentRoot;
    @InjectView(R.id.mprice_ll)
    LinearLayout mprice_ll;

    /**
     * The views, the dialog, the product and its unit list are all held here and shared by the
     * callbacks; the Product is mutated in place rather than copied.
     */
    View view;
    Dialog dialog;
    Context context;
    Product product;
    Store store;
    ArrayList<ProUnitBean> proUnitlist;
    /**
     * True only while a stock lookup for a non-null store is still pending; while it holds, the
     * confirm button refuses to save unless price changing is enabled.
     */
    boolean isinit;
    /**
     * Suffix appended to the price text when the price is locked, and stripped with replace before
     * every parse. For example, price 12.5 is shown as 12.5 followed by the suffix and still
     * parses back to 12.5.
     */
    String bz = "";
    private boolean isCx = false;
    private boolean isChangePrice = false;
    private boolean isSale;
    private boolean isHad;

    public EditOrderProductDialog(Context context, Product product, Store store, ArrayList<ProUnitBean> proUnitlist, boolean isCx, boolean isChangePrice, boolean isSale, boolean isHad) {
        this.context = context;
        this.store = store;
        this.proUnitlist = proUnitlist;
        this.isChangePrice = isChangePrice;
        this.isCx = isCx;
        this.isSale=isSale;
        this.isHad=isHad;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
        ButterKnife.inject(this, view);
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        this.product = product;

        // For an existing line, the remark, scan button and unit group are made inert here; the
        // unit radio buttons are also made unclickable later, in init.
        if(isHad){
            mContent.setFocusable(false);
            qrcodeBtn.setEnabled(false);
            mUnitGroup.setFocusable(false);
        }

        mContentRoot.setVisibility(View.VISIBLE);
        // Without a store there is no stock to fetch, so isinit stays false and the stock row is
        // hidden; with one, isinit is set before the request so that an early confirm is blocked.
        if (store == null) {
            isinit = false;
            mStock.setVisibility(View.GONE);
        } else {
            isinit = true;
            initStockdate();
        }
        init();

        // The keyboard is requested again 100 ms after the dialog becomes visible on the main
        // looper, because the call made during init happens before the window is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSoft();
                    }
                }, 100);

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                updateView(null);
            }
        });
    }

    /**
     * Builds the stock text from the small, middle and big counts. A unit is skipped when it is
     * marked 无, and the middle unit is also skipped when its factor is 1. With units 个, 无 and 箱
     * and counts 5, 0 and 2, the text is 5个/2箱. If only the small unit remains, the text is 5个/
     * and the trailing slash is trimmed to 5个. Success, finish and failure all clear isinit, and
     * with no network the flag is cleared immediately.
     */
    void initStockdate() {
        mStock.setText(store.getName() + " : 正在读取...");
        mStock.setVisibility(View.VISIBLE);
        if (Network.isNetworkConnected(context)) {
            NetApi.applyGoodsNums(context, SDApp.getCompanyId(), SDApp.getUserId_2(), store.getId(), product.getId(),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            Num num = JsonUtil.fromJson(responseInfo.result, Num.class);
                            String small = "";
                            if (!product.getUnits()[0].equals("无")) {
                                small = num.small + product.getUnits()[0];

                            }
                            String mid = "";
                            if (product.getMidFactor() != 1 && !product.getUnits()[1].equals("无")) {
                                mid = num.mid + product.getUnits()[1];
                            }
                            String big = "";
                            if (!product.getUnits()[2].equals("无")) {
                                big = num.big + product.getUnits()[2];
                            }
                            String stock = ((TextUtils.isEmpty(small) ? "" : small + "/")
                                    + (TextUtils.isEmpty(mid) ? "" : mid + "/")
                                    + (TextUtils.isEmpty(big) ? "" : big));
                            if (stock.endsWith("/")) {
                                stock = stock.substring(0, stock.length() - 1);
                            }
                            mStock.setText(store.getName() + " : " + stock);
                            isinit = false;
                        }

                        @Override
                        public void onFinish() {
                            isinit = false;
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            isinit = false;
                            Toast.makeText(context, error.errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            isinit = false;
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires the product's units, unit ids, prices, codes, maximum and minimum price arrays to
     * be index-aligned and to cover getIndex(); each array is read at the same index.
     */
    void init() {
        if (isChangePrice) {
            mNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        mContent.setText(TextUtils.isEmpty(product.content) ? product.getRemark() : product.content);
        qrcodeBtn.setOnClickListener(this);
        // Lists one price for every unit not marked 无, taken from the base prices when that array
        // is non-empty and from the sale prices otherwise.
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (; i < product.getUnits().length; i++) {
            if (!product.getUnits()[i].equals("无")) {
                if (null != product.getBasePrices() && product.getBasePrices().length > 0)
                    stringBuilder.append(product.getBasePrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                else
                    stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");

            }
        }
        mBasePrice.setText("基础价格 : " + stringBuilder.toString());
        mName.setText(product.getName() + " " + product.getSpec());
        mNum.setText("" + product.getNum());
        // Price editability: promotion lines lock it; otherwise a true change-price flag unlocks
        // it; failing that, a price switch of 1 unlocks it. Only a locked non-promotion price gets
        // the gray background and the suffix.
        if (isCx) {
            mPrice.setFocusable(false);
        } else {
            if (!isChangePrice) {
                if (product.getPrice_switch().equals("1")) {
                    mPrice.setFocusable(true);
                    mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                    bz = "";
                } else {
                    mprice_ll.setBackgroundColor(context.getResources().getColor(R.color.base_gray));
                    bz = "(产品价格不可改)";
                    mPrice.setFocusable(false);
                }
            } else {
                mPrice.setFocusable(true);
                mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                bz = "";
            }

        }

        // The current unit, unit id and price are reset from the stored index before the radio
        // buttons are built, so the pre-checked button and the displayed price agree.
        product.price = product.getPrices()[product.getIndex()];
        product.unit = product.getUnits()[product.getIndex()];
        product.unitId = product.getUnitIds()[product.getIndex()];
        mPrice.setText(product.price + bz);
        mSureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        // The radio buttons are checked here before the group listener is attached below, so these
        // initial checks do not overwrite the price text or product fields.
        for (i = 0; i < product.getUnits().length; i++) {
            if (!product.getUnits()[i].equals("无")) {
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(Color.WHITE);
                if(isHad)
                    tempButton.setClickable(false);
                mUnitGroup.addView(tempButton, lpn);
                // When a unit name is present, the button at the stored index is checked and its
                // price bounds are copied onto the product. Otherwise a button is checked if its
                // unit id equals the product's unit id.
                if (!TextUtils.isEmpty(product.unit)) {
                    if (i == product.getIndex()) {
                        tempButton.setChecked(true);
                        product.unit = product.getUnits()[product.getIndex()];
                        product.unitId = product.getUnitIds()[product.getIndex()];
                        product.price = product.getPrices()[product.getIndex()];
                        product.maxprice = product.getMaxPrices()[product.getIndex()];
                        product.minprice = product.getMinPrices()[product.getIndex()];
                    }
                } else {
                    tempButton.setChecked(product.getUnitIds()[i].equals(product.unitId));
                }
                // The tag carries unit, unit id, price, code, maximum price and minimum price as
                // strings; the group listener parses them back in that order.
                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", product.getCodes()[i], product.getMaxPrices()[i] + "", product.getMinPrices()[i] + ""});

            }
        }
        // Switching units replaces the displayed price with that unit's list price plus the
        // suffix, discarding any price typed for the previous unit.
        mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton tempButton = (RadioButton) radioGroup.findViewById(i);
                String[] tags = (String[]) tempButton.getTag();
                mPrice.setText(tags[2]);
                product.unit = tags[0];
                product.unitId = tags[1];
                product.price = Double.parseDouble(tags[2]);
                product.setCode(tags[3]);
                product.maxprice = Double.parseDouble(tags[4]);
                product.minprice = Double.parseDouble(tags[5]);
                mPrice.setText(product.price + bz);
            }
        });
        showSoft();
    }

    /**
     * Does nothing if the views are not bound; otherwise focuses the quantity field and selects
     * its text, so typing replaces the old quantity.
     */
    public void showSoft() {
        if (mNum != null) {
            mNum.setFocusable(true);
            mNum.setFocusableInTouchMode(true);
            mNum.requestFocus();
            mNum.selectAll();
            AppUtil.showSoftkeyboard(mNum);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.sureBtn) {
            // While the stock lookup is pending, confirm only shows a loading toast and keeps the
            // dialog open.
            if (!isChangePrice && isinit) {
                Toast.makeText(context, "加载数据...", Toast.LENGTH_SHORT).show();
                return;
            } else {
                //验证价格，是否在最大值最小之间
                if (isSale&&product.ischange==0) {
                    if (product.minprice != 0 && product.maxprice != 0) {
                        double pp;
                        try {
                            pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                        } catch (NumberFormatException e) {
                            Toast.makeText(context, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (pp > product.maxprice || pp < product.minprice) {
                            Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }

                // An empty quantity skips the quantity and price checks and save, yet still
                // dismisses the dialog. A non-empty one is checked against maxNum (0 means no
                // limit) and a parseable price before saving.
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    if (product.maxNum != 0 && StringUtils.toInt(mNum.getText().toString()) > product.maxNum) {
                        Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    save();
                }
                dialog.dismiss();
            }
        } else if (view.getId() == R.id.cancelBtn) {
            // Cancel discards unit changes by restoring unit, price and bounds from the stored
            // index.
            product.unit = product.getUnits()[product.getIndex()];
            product.unitId = product.getUnitIds()[product.getIndex()];
            product.price = product.getPrices()[product.getIndex()];
            product.maxprice = product.getMaxPrices()[product.getIndex()];
            product.minprice = product.getMinPrices()[product.getIndex()];
            updateView(null);
            dialog.dismiss();
        } else if (view.getId() == R.id.qrcodeBtn) {
            scanCode(mContent);
        }

    }

    /**
     * Finds the position of the chosen unit id in the unit id array, falling back to 0 if no id
     * matches, and makes it the stored index. The edited price is written into the product's price
     * array at that position, and total is price times quantity. For example, 12.5 times 4 gives
     * 50.0. Matching entries in the unit list get a 1-based unit type, so index 2 becomes 3.
     */
    public void save() {
        L.e(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ",");

        int inx = 0;
        for (int i = 0; i < product.getUnitIds().length; i++) {
            if (product.unitId.equals(product.getUnitIds()[i])) {
                inx = i;
                break;
            }
        }
        // A quantity above maxNum only shows a toast here; the value is still stored.
        product.num = StringUtils.toInt(mNum.getText().toString());
        if (product.maxNum != 0) {
            if (product.num > product.maxNum) {
                Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
            }
        }
        product.content = mContent.getText().toString();
        product.setIndex(inx);
        product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
        product.price = product.getPrices()[inx];
        product.unit = product.getUnits()[inx];
        product.unitId = product.getUnitIds()[inx];
        product.minprice = product.getMinPrices()[inx];
        product.maxprice = product.getMaxPrices()[inx];
        product.content = mContent.getText().toString();
        product.total = product.price * product.num;
        if(proUnitlist != null) {
            for (int is = 0; is < proUnitlist.size(); is++) {
                if (proUnitlist.get(is).getGoods_id().equals(product.getId())) {
                    proUnitlist.get(is).setGoods_unit_type((inx + 1) + "");
                }
            }
        }
        updateView(product);
    }

    public void show() {
        dialog.show();
    }

    public abstract void updateView(Product product);

    public abstract void scanCode(EditText mContent);

    /**
     * Holds the stock counts parsed from the lookup response by JsonUtil; the field names must
     * match the JSON keys.
     */
    class Num {
        int small;
        int mid;
        int big;
        int total;

        public int getSmall() {
            return small;
        }

        public void setSmall(int small) {
            this.small = small;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getBig() {
            return big;
        }

        public void setBig(int big) {
            this.big = big;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
