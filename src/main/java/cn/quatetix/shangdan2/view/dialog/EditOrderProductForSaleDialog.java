/*
 * Shows a non-cancelable dialog for entering one product's sale price, quantity, unit and remark,
 * writing the result back into the shared Product object. The constructor inflates and binds the
 * layout, builds the AlertDialog, and starts one stock request chosen by type. The request's
 * callbacks copy price limits and base prices into the Product, show the stock, and then call
 * init(), which fills the fields and builds one radio button per unit. onClick keeps the confirm
 * button blocked while isinit is true, checks the price range and quantity limit, and calls
 * save(). save() updates the Product and passes it to the abstract updateView; subclasses also
 * supply scanCode.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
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
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.ProductListActivity;

import java.util.ArrayList;

/**
 * 用于商品价格输入的dialog
 */
public abstract class EditOrderProductForSaleDialog implements View.OnClickListener {
    @InjectView(R.id.price)
    EditText mPrice;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.stock)
    TextView mStock;
    @InjectView(R.id.basePrice)
    TextView mBasePrice;
    @InjectView(R.id.num)
    EditText mNum;
    @InjectView(R.id.unitGroup)
    RadioGroup mUnitGroup;
    @InjectView(R.id.content)
    EditText mContent;
    @InjectView(R.id.contentRoot)
    LinearLayout mContentRoot;
    @InjectView(R.id.addtv_ll)
    LinearLayout mAddtvll;
    @InjectView(R.id.qrcodeBtn)
    ImageButton qrcodeBtn;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    @InjectView(R.id.mprice_ll)
    LinearLayout mprice_ll;
    /**
     * The hosting Activity; it is used for toasts, resources, inflation and the network check.
     */
    Activity       context;
    Dialog         dialog;
    Product        product;
    /**
     * Parsed stock response. It stays null until that request succeeds, and while it is null the
     * confirm button refuses to save when type is 1.
     */
    ProductListActivity.StockData sd;
    /**
     * Per-warehouse stock rows taken from the stock response; both the stock display and Checknum
     * iterate them.
     */
    ArrayList<ProductListActivity.ProStock> prostocklist;
    //根据type判断使用的数据。1为库存，其他为车存
    int type;
    View view;
    /**
     * Parsed vehicle-stock response. While it is null the confirm button refuses to save when type
     * is not 1.
     */
    ProductListActivity.CxNumBean baseResp;
    /**
     * Suffix appended to the price text. Every parse of mPrice strips it with replace first, so
     * "8.0(产品价格不可改)" parses as 8.0.
     */
    String bz = "";
    //1代表没有车存  0有车存
    int cctype = 0;
    /**
     * init sets this to false when the product has no units, and show() then never opens the
     * dialog.
     */
    boolean isCanShow = true;
    boolean isCanchange = true;
    /**
     * When this is "1", init fills the remark field from the product's remark if no content was
     * entered.
     */
    String is_print_goods_remark = "0";
    String modeName;
    /**
     * Starts as the product's own price array. A price-switch value other than "1" can replace it
     * with a three-slot array from the server. init stores prices[i] in each unit button's tag.
     */
    double[] prices;
    /**
     * True while a stock request is in flight. onClick reads it to block confirming and to decide
     * whether cancel restores the product's fields.
     */
    boolean isinit;

    /**
     * ButterKnife.inject must run before any listener is set, because the widget fields are null
     * until then. isinit is raised before the request starts, so a click that arrives before a
     * callback is refused.
     */
    public EditOrderProductForSaleDialog(Activity context, Product product, int type) {
        this.context = context;
        this.type = type;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
        ButterKnife.inject(this, view);
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        this.product = product;
        modeName = "销售";
        // Taken before any request, so prices is non-null for init even when the server supplies
        // no price data.
        prices = product.getPrices();
        mSureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        qrcodeBtn.setOnClickListener(this);
        if (type == 1) {
            mStock.setText("可用数量 : 正在读取...");
        } else {
            mStock.setText("可用车存 : 正在读取...");
        }
        if (type == 1) {
            isinit = true;
            initStockdate(product.getId());
        } else {
            isinit = true;
            initCxdate(product.getId());
        }

        is_print_goods_remark = SDApp.getUserConfig().getIs_print_goods_remark();
    }

    /**
     * Fetches vehicle stock and price data for pid. On success it updates the Product's price
     * arrays and switch, then shows the stock count. If the device is offline, no request is made:
     * init() runs at once with the product's stored arrays, and baseResp stays null, so confirm is
     * refused afterwards.
     */
    void initCxdate(String pid) {
        if (Network.isNetworkConnected(context)) {
            NetApi.getCx(context, SDApp.getCompanyId(), SDApp.getUserId_2(), pid, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    isinit = false;
                    mStock.setVisibility(View.VISIBLE);
                    mStock.setText("可用车存 : 正在读取...");
                    // A null parse result stops here, and onFinish still runs init().
                    baseResp = JsonUtil.fromJson(responseInfo.result, ProductListActivity.CxNumBean.class);
                    if (baseResp == null) {
                        mStock.setText("获取失败");
                        return;
                    }
                    ProductListActivity.PriceDataEntity pd = baseResp.getPriceData();
                    // Only the first data row is consulted for the hide flag and, further down,
                    // for the stock count.
                    if (baseResp != null && baseResp.getData() != null && baseResp.getData().get(0) != null) {
                        product.setIs_carport_hide(baseResp.getData().get(0).getIs_carport_hide());
                    }
                    if (baseResp != null && baseResp.getPriceData() != null
                            && baseResp.getPriceData().getMax_base_price() != null) {

                        // Products with a scheme price keep their own max/min limits; base prices
                        // are still replaced below. Every entry goes through Double.parseDouble,
                        // so a non-numeric string throws.
                        if (!product.isHasSchemePrice()) {
                            if (baseResp.getPriceData().getMax_base_price().size() > 0) {
                                double[] maxp = new double[baseResp.getPriceData().getMax_base_price().size()];
                                int i = 0;
                                for (String s : baseResp.getPriceData().getMax_base_price()) {
                                    maxp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMaxPrices(maxp);
                            }
                            if (baseResp.getPriceData().getMin_base_price().size() > 0) {
                                double[] minp = new double[baseResp.getPriceData().getMin_base_price().size()];
                                int i = 0;
                                for (String s : baseResp.getPriceData().getMin_base_price()) {
                                    minp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMinPrices(minp);
                            }
                        }
                        if (baseResp.getPriceData().getGoods_base_price().size() > 0) {
                            double[] basep = new double[baseResp.getPriceData().getGoods_base_price().size()];
                            int i = 0;
                            for (String s : baseResp.getPriceData().getGoods_base_price()) {
                                basep[i] = Double.parseDouble(s);
                                i++;
                            }
                            product.setBasePrices(basep);
                        }
                    }
                    String sto;
                    // An error value of -1 is the case where the first row's read_num is shown. A
                    // value containing "-" is treated as no stock: the text turns red and cctype
                    // becomes 1. Any other error value shows the no-stock text.
                    if (baseResp.getError() == -1) {
                        sto = "可用车存：" + baseResp.getData().get(0).getRead_num();
                        if (baseResp.getData().get(0).getRead_num() != null && baseResp.getData().get(0).getRead_num().contains("-")) {
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                            cctype = 1;
                        } else {
                            cctype = 0;
                            mStock.setTextColor(context.getResources().getColor(R.color.gray));
                        }
                    } else {
                        cctype = 1;
                        mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                        sto = "暂无车存";
                    }
                    mStock.setText(sto);
                    mStock.setVisibility(View.VISIBLE);


                    if (pd != null) {
                        product.setPrice_switch(pd.getPrice_switch());
                        // A switch value of "1" keeps the product's stored price for the current
                        // index and sets ischange to 0, which turns on the min/max check in
                        // onClick.
                        if (pd.getPrice_switch().equals("1")) {
                            mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                            isCanchange = true;
                            bz = "";
                            product.price = product.getPrices()[product.getIndex()];
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            mPrice.setText(product.price + bz);
                            product.ischange = 0;
                        } else {
                            isCanchange = true;
                            mprice_ll.setBackgroundColor((context.getResources().getColor(R.color.base_gray)));
                            product.ischange = 1;

                            if (!product.isHasSchemePrice()) {
                                // Three slots are filled from goods_base_price in order. Unfilled
                                // slots stay 0.0, so ["10","120"] gives [10.0, 120.0, 0.0]. The
                                // product then takes price, unit and id from the current index of
                                // the new array.
                                prices = new double[3];
                                if (pd.getGoods_base_price() != null) {
                                    if (pd.getGoods_base_price().size() > 0) {
                                        for (int i = 0; i < pd.getGoods_base_price().size(); i++) {
                                            prices[i] = Double.parseDouble(pd.getGoods_base_price().get(i));
                                        }
                                    }
                                }
                                product.setPrices(prices);
                                product.price = product.getPrices()[product.getIndex()];
                                product.unit = product.getUnits()[product.getIndex()];
                                product.unitId = product.getUnitIds()[product.getIndex()];
                            }
                            mPrice.setText(product.price + bz);
                        }
                        // Whichever switch branch ran, the range bounds come from the arrays at
                        // the product's current index.
                        product.maxprice = product.getMaxPrices()[product.getIndex()];
                        product.minprice = product.getMinPrices()[product.getIndex()];
                    } else {
                        product.price = product.getPrices()[product.getIndex()];
                        product.unit = product.getUnits()[product.getIndex()];
                        product.unitId = product.getUnitIds()[product.getIndex()];
                        mPrice.setText(product.price + bz);
                        product.maxprice = product.getMaxPrices()[product.getIndex()];
                        product.minprice = product.getMinPrices()[product.getIndex()];

                    }
                }

                @Override
                public void onFinish() {
                    // Both this and onFailure clear isinit and call init(), so the fields get
                    // filled whether or not the request succeeded.
                    isinit = false;
                    init();
                }

                @Override
                public void onFailure(HttpException error) {
                    isinit = false;
                    // Appending "" turns a null errorMsg into the text "null" instead of passing
                    // null to the toast.
                    Toast.makeText(context, error.errorMsg + "", Toast.LENGTH_SHORT).show();
                    init();
                }
            });
        } else {
            isinit = false;
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            mStock.setText("获取失败");
            init();
        }
    }

    /**
     * Fetches warehouse stock and the price config for pid. It then renders one row per warehouse
     * under mAddtvll and sets the product's price fields from the config. The offline path mirrors
     * initCxdate: init() runs immediately, and sd stays null.
     */
    void initStockdate(String pid) {
        if (Network.isNetworkConnected(context)) {
            NetApi.getProStockInfo(context, pid, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    sd = JsonUtil.fromJson(responseInfo.result, ProductListActivity.StockData.class);
                    if (sd != null && sd.getConfig() != null&&sd.getConfig().getMaxprice()!=null) {
                        if (!product.isHasSchemePrice()) {

                            if (sd.getConfig().getMaxprice().size() > 0) {
                                double[] maxp = new double[sd.getConfig().getMaxprice().size()];
                                int i = 0;
                                for (String s : sd.getConfig().getMaxprice()) {
                                    maxp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMaxPrices(maxp);
                            }
                            if (sd.getConfig().getMinprice().size() > 0) {
                                double[] minp = new double[sd.getConfig().getMinprice().size()];
                                int i = 0;
                                for (String s : sd.getConfig().getMinprice()) {
                                    minp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMinPrices(minp);
                            }
                        }

                        if (sd.getConfig().getPriceData().size() > 0) {
                            double[] basep = new double[sd.getConfig().getPriceData().size()];
                            int i = 0;
                            for (String s : sd.getConfig().getPriceData()) {
                                basep[i] = Double.parseDouble(s);
                                i++;
                            }
                            product.setBasePrices(basep);
                        }
                    }
                    //库存从这里取下递
                    prostocklist = sd != null ? (ArrayList<ProductListActivity.ProStock>) sd.getData() : null;
                    isinit = false;
                    mStock.setVisibility(View.VISIBLE);
                    String sto = "";
                    mStock.setText(sto);
                    if (prostocklist == null) {
                        sto = "暂无库存";
                        cctype = 1;
                        mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                    } else {
                        // Each warehouse becomes the text "name：" followed by "num+unit/" for each
                        // goods entry whose unit id matches one of the product's unit ids;
                        // yucun_total entries build the bracketed second line the same way. For
                        // example, entries u1:5 and u2:2, with unit names A and B, give
                        // "name：5A/2B" after the trailing "/" is cut.
                        for (ProductListActivity.ProStock ps : prostocklist) {
                            sto = "";
                            String sts = "";
                            sto = sto + (ps.getRepertory_name() + "：");
                            for (int i = 0; i < ps.getGoods_info().size(); i++) {
                                ProductListActivity.GoodsInfoEntity ge = ps.getGoods_info().get(i);
                                for (int ii = 0; ii < product.getUnitIds().length; ii++) {
                                    if (product.getUnitIds()[ii].equals(ge.getUnit())) {
                                        sto = sto + (ge.getNum() + product.getUnits()[ii] + "/");
                                    }
                                }
                            }
                            for (int i = 0; i < ps.getYucun_total().size(); i++) {
                                ProductListActivity.GoodsInfoEntity ge = ps.getYucun_total().get(i);
                                for (int ii = 0; ii < product.getUnitIds().length; ii++) {
                                    if (product.getUnitIds()[ii].equals(ge.getUnit())) {
                                        sts = sts + (ge.getNum() + product.getUnits()[ii] + "/");
                                    }
                                }
                            }


                            // This always drops the last character. If no unit matched, that
                            // character is the "：" after the warehouse name.
                            sto = sto.substring(0, sto.length() - 1);
                            // sts starts empty, so it is trimmed only when something was appended;
                            // substring(0, -1) on an empty string would throw.
                            if (sts.length() > 0) {
                                sts = sts.substring(0, sts.length() - 1);
                            }
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View v = inflater.inflate(R.layout.prolist_add_view, null);
                            mAddtvll.addView(v);
                            TextView addtv = ButterKnife.findById(v, R.id.tv);
                            TextView addtv_real = ButterKnife.findById(v, R.id.tv_real);
                            addtv.setText(sto);
                            addtv_real.setText("(" + sts + ")");
                        }
                        // Any non-null list, even an empty one, counts as having stock. mStock
                        // then keeps the empty text set above, and the added rows carry the stock
                        // display.
                        cctype = 0;
                        mStock.setTextColor(context.getResources().getColor(R.color.gray));
                    }

                    if (cctype == 1) {
                        mStock.setText(sto);
                    }
                    mStock.setVisibility(View.VISIBLE);
                    // Products with a scheme price skip this block entirely and keep the price
                    // fields they came with.
                    if (!product.isHasSchemePrice()) {
                        // 所选价格的切换主要就是看这个位置了
                        ProductListActivity.ConfigEntity ce = sd != null ? sd.getConfig() : null;

                        if (ce == null) {
                            product.price = product.getPrices()[product.getIndex()];
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            mPrice.setText(product.price + bz);
                            product.maxprice = product.getMaxPrices()[product.getIndex()];
                            product.minprice = product.getMinPrices()[product.getIndex()];

                        } else {
                            if (ce != null) {
                                product.setPrice_switch(ce.getPrice_switch());
                            }
                            // A switch value of "1" leaves the product's price fields untouched
                            // here and only enables the range check; init later shows
                            // product.price. Any other value makes the price fixed and replaces
                            // prices from the config's priceData, three slots as in initCxdate.
                            if (ce != null && ce.getPrice_switch().equals("1")) {
                                mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                                isCanchange = true;
                                bz = "";
                                product.ischange = 0;
                            } else {
                                isCanchange = true;
                                mprice_ll.setBackgroundColor((context.getResources().getColor(R.color.base_gray)));
                                product.ischange = 1;
                                prices = new double[3];
                                for (int i = 0; i < ce.getPriceData().size(); i++) {
                                    prices[i] = Double.parseDouble(ce.getPriceData().get(i));
                                }
                                product.setPrices(prices);
                                product.price = product.getPrices()[product.getIndex()];
                                product.unit = product.getUnits()[product.getIndex()];
                                product.unitId = product.getUnitIds()[product.getIndex()];

                            }
                            product.maxprice = product.getMaxPrices()[product.getIndex()];
                            product.minprice = product.getMinPrices()[product.getIndex()];

                        }
                    }

                }

                @Override
                public void onFinish() {
                    isinit = false;
                    init();
                }

                @Override
                public void onFailure(HttpException error) {
                    isinit = false;
                    Toast.makeText(context, error.errorMsg + "", Toast.LENGTH_SHORT).show();
                    mStock.setText("获取失败");
                    init();
                }
            });
        } else {
            isinit = false;
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            mStock.setText("获取失败");
            init();
        }

    }


    /**
     * Runs once a request finishes, or immediately when offline. It fills the name, the base-price
     * line, the quantity and the price. It then adds one radio button per unit except "无" and sets
     * the remark. Units without any real unit name make the dialog unshowable instead.
     */
    void init() {
        mPrice.setFocusable(true);
        //这里需要根据获取到的数据，判断该产品的价格是否可以被修改，从而做出响应的处理
        mName.setText(product.getName() + " " + product.getSpec());
        StringBuilder stringBuilder = new StringBuilder();
        if (product.getUnits() == null) {
            Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
            isCanShow = false;
        } else {

            // For each unit other than "无", this prefers base prices and falls back to prices.
            // Base [10, 120] with units A and B gives "10.0元/A  120.0元/B  ".
            for (int i = 0; i < product.getUnits().length; i++) {
                if (!product.getUnits()[i].equals("无")) {
                    if (product.getBasePrices() != null && product.getBasePrices().length > 0) {
                        stringBuilder.append(product.getBasePrices()[i]).append("元/").append(product.getUnits()[i]).append
                                ("  ");
                    } else {
                        stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append
                                ("  ");
                    }
                }
            }
            mBasePrice.setText("基础价格 : " + stringBuilder.toString());
            mNum.setText(product.num + "");
            // 价格开关为0时价格不可修改
            if (product.getPrice_switch().equals("0")) {
                bz = "(产品价格不可改)";
                mPrice.setFocusable(false);
            }
            mPrice.setText(product.price + bz);
            for (int i = 0; i < product.getUnits().length; i++) {

                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(0xFFFFFFFF);
                    mUnitGroup.addView(tempButton, lpn);
                    // In the "预存款" mode only the button for the product's current unitId is
                    // visible and checked. Otherwise, a product that already has a unit checks the
                    // button at its stored index and reloads price and bounds from there. Failing
                    // that, the button whose id equals unitId is checked.
                    if (modeName.equals("预存款")) {
                        if (product.getUnitIds()[i].equals(product.unitId)) {
                            product.unit = product.getUnits()[product.getIndex()];
                            tempButton.setVisibility(View.VISIBLE);
                            tempButton.setChecked(true);
                        } else {
                            tempButton.setVisibility(View.GONE);
                            tempButton.setChecked(false);
                        }
                    } else if (!TextUtils.isEmpty(product.unit)) {
                        //已选择单位
                        if (i == product.getIndex()) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            product.price = product.getPrices()[product.getIndex()];
                            product.maxprice = product.getMaxPrices()[product.getIndex()];
                            product.minprice = product.getMinPrices()[product.getIndex()];
                        }
                    } else if (product.getUnitIds()[i].equals(product.unitId)) {

                        tempButton.setChecked(true);
                    } else {
                        tempButton.setChecked(false);
                    }

                    //用tag存一些数据，切换的时候使用
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], prices[i] + "", product
                            .getCodes()[i], product.getMaxPrices()[i] + "", product.getMinPrices()[i] + ""});
                }

            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Writes the chosen unit's values straight into the Product. That is why
                    // cancel restores them from the stored arrays. The second setText re-adds the
                    // bz suffix.
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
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
            mContentRoot.setVisibility(View.VISIBLE);
            if (is_print_goods_remark.equals("1")) {
                // With the remark flag set to "1", this prefers the entered content, then the
                // product's remark, then an empty string.
                mContent.setText(TextUtils.isEmpty(product.content) ? (TextUtils.isEmpty(product.getRemark()) ? "" :
                        product.getRemark()) : product.content);
            } else {
                mContent.setText(product.content);
            }

            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

        }


    }

    /**
     * sureBtn validates and saves. cancelBtn closes the dialog, undoing unit changes once loading
     * has finished. qrcodeBtn hands the remark field to scanCode.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sureBtn) {
            if (isinit) {
                if (type == 1) {
                    Toast.makeText(context, "正在加载库存..", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "正在加载车存..", Toast.LENGTH_SHORT).show();
                }
            } else {
                //判断是否合法，提示,以及是否加载了车存或库存
                if (type == 1) {
                    if (sd == null) {
                        Toast.makeText(context, "请加载库存后再试..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The range check runs only when ischange is 0 and both bounds are non-zero; a
                    // bound of 0 turns it off. An empty field counts as 0. With min 8 and max 12,
                    // an entry of 12.5 is refused and the dialog stays open.
                    if (product.ischange == 0 && product.minprice != 0 && product.maxprice != 0) {
                        double pp = 0;
                        if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                            pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                        }
                        //判断修改的
                        if (pp > product.maxprice || pp < product.minprice) {
                            Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast
                                    .LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    if (baseResp == null) {
                        Toast.makeText(context, "请加载车存后再试..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (product.ischange == 0 && product.minprice != 0 && product.maxprice != 0) {
                        double pp = 0;
                        if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                            pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                        }

                        if (pp > product.maxprice || pp < product.minprice) {
                            Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast
                                    .LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // An empty quantity or price closes the dialog without calling save(), so the
                // Product keeps whatever the radio buttons already wrote.
                if (TextUtils.isEmpty(mNum.getText().toString()) || TextUtils.isEmpty(mPrice.getText().toString())) {
                    dialog.dismiss();
                } else {
                    // A maxNum of 0 means no quantity limit.
                    if (product.maxNum != 0 && StringUtils.toInt(mNum.getText().toString()) > product.maxNum) {
                        Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (type == 1) {
                        save();
                        dialog.dismiss();
                    } else {
                        save();
                        dialog.dismiss();
                    }
                }
            }
        } else if (v.getId() == R.id.cancelBtn) {
            // The unit listener writes into the Product directly, so cancel resets unit, id, price
            // and bounds from the stored arrays at the saved index. While loading, nothing is
            // reset.
            if (!isinit) {
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                product.maxprice = product.getMaxPrices()[product.getIndex()];
                product.minprice = product.getMinPrices()[product.getIndex()];
            }
            dialog.dismiss();
        } else if (v.getId() == R.id.qrcodeBtn) {
            scanCode(mContent);
        }
    }

    /**
     * 扫码
     */
    public abstract void scanCode(EditText tempEdit);

    /**
     * Returns true when any warehouse has a goods entry with this unit id and a count of at least
     * num. For example, "3" against an entry u1:5 gives true. Long.parseLong throws on a
     * non-numeric num.
     */
    boolean Checknum(String num, String unitid) {
        boolean b = false;
        Long n = Long.parseLong(num);
        for (ProductListActivity.ProStock ps : prostocklist) {
            for (ProductListActivity.GoodsInfoEntity gie : ps.getGoods_info()) {
                if (gie.getUnit().equals(unitid)) {
                    if (n <= gie.getNum()) {
                        b = true;
                        break;
                    }
                }
            }
        }
        return b;
    }

    /**
     * Commits the dialog's values into the Product, then notifies the subclass through updateView.
     */
    void save() {
        L.d(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ",");
        int inx = 0;
        // Finds the index of the chosen unit id and falls back to 0 when the id is not among the
        // product's unit ids.
        for (int i = 0; i < product.getUnitIds().length; i++) {
            if (product.unitId.equals(product.getUnitIds()[i])) {
                inx = i;
                break;
            }
        }


        product.num = StringUtils.toInt(mNum.getText().toString());
        // onClick refuses a quantity over maxNum before calling here.
        if (product.maxNum != 0 && product.num > product.maxNum) {
            Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
        }
        if (type == 1) {
            product.content = mContent.getText().toString();
        }

        product.setIndex(inx);
        // The edited price goes into the product's price array itself, so later reads of
        // getPrices()[index] return the entered value.
        product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
        product.price = product.getPrices()[inx];
        product.unit = product.getUnits()[inx];
        product.unitId = product.getUnitIds()[inx];
        product.minprice = product.getMinPrices()[inx];
        product.maxprice = product.getMaxPrices()[inx];
        product.content = mContent.getText().toString();
        // Total is price times quantity, so 12.5 × 4 gives 50.0.
        product.total = product.price * product.num;
        //1代表没有车存   0有车存
        if (cctype == 1 && product.num > 0) {
            if (product.getIs_carport_hide() != null && product.getIs_carport_hide().equals("0")) {
                Toast.makeText(context, "该商品车存已不足，请及时补充车存！", Toast.LENGTH_SHORT).show();
            }
        }

        // Called last, after every Product field has been updated.
        updateView(product);
    }

    public abstract void updateView(Product product);

    /**
     * Does nothing when init marked the product as having no units.
     */
    public void show() {
        if (isCanShow) {
            dialog.show();
        }
    }
}
