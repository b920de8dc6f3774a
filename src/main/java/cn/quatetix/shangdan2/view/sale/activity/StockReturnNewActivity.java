/*
 * Lets a user return goods from a store's stock, shown as an expandable list of brands whose
 * products load from the server only when a brand is first opened. Each stock row from the server
 * (Pro) is paired with the local Product record of the same id, and the two are kept at the same
 * index in the pros and products maps. In entry mode (pos 0), tapping a row or scanning a barcode
 * opens InputDialog to set quantity, unit and price, and submitting sends every product with a
 * quantity above zero to StockReturnSureActivity. In batch mode (pos 1), checked product ids
 * collect in idlist, and submitting calls clearStock(1). The menu can also clear all stock with
 * clearStock(0), or pick a date whose return list pre-fills quantities and units.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.ReturnGoods;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Views are bound by ButterKnife before initView runs, which fills the shared collections and
 * starts the brand request; the scan receiver is registered in onResume and unregistered in
 * onPause.
 */
public class StockReturnNewActivity extends BaseActivity {
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;
    @InjectView(R.id.cb)
    CheckBox mCb;
    @InjectView(R.id.tv_num)
    TextView mTvNum;
    /**
     * Group list of the expandable view: a brand's index here is its group position, and the same
     * index is used in initlist.
     */
    ArrayList<Brand> brands;
    /**
     * Per-brand list of local Product records; element i always matches element i of the same
     * brand's list in pros, because both are appended together.
     */
    HashMap<Brand, ArrayList<Product>> products;
    /**
     * Per-brand list of server stock rows, index-aligned with products so a child position can
     * look up either one.
     */
    HashMap<Brand, ArrayList<Pro>> pros;
    /**
     * Preferred unit per product, loaded from the local database once in initView; its
     * goods_unit_type is 1-based, and 0 means the first unit.
     */
    ArrayList<ProUnitBean> ProUnitlist;
    /**
     * isreturn latches true once any loaded row has a total above zero; isloding is true from the
     * return confirmation until the clearStock request finishes, and it blocks a second clear-all.
     */
    boolean isreturn, isloding;
    ProductAdapter productAdapter;
    Store store;
    /**
     * Screen mode: 0 means rows open the input dialog, 1 means rows toggle a selection checkbox.
     */
    int pos;
    /**
     * True while a brand or stock request is running; mode switching and the date picker refuse to
     * start until it is false.
     */
    boolean isIsloding;
    /**
     * Ids of the products checked in batch mode, sent to clearStock; an id is added on check and
     * one occurrence is removed on uncheck.
     */
    ArrayList<String> idlist;
    ProResp resp;
    /**
     * Per-group load flag, 0 before and 1 after that brand's products have loaded, so an empty
     * brand is not fetched again on the next expand.
     */
    ArrayList<Integer> initlist;
    private ProgressBar mProgressBar;
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    /**
     * True while an InputDialog is showing; scanner results that arrive meanwhile are dropped
     * instead of opening a second dialog.
     */
    private boolean isEditing;
    /**
     * year, month and day seed the date picker; month is 0-based as in Calendar.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Date string in yyyy-MM-dd form, sent to the return-goods request.
     */
    private String time;

    /**
     * Goods returned on the chosen date; when non-empty, their quantities and units override the
     * defaults while brands load and when submitting.
     */
    private List<ReturnGoods.GoodsListDTO> returnGoodsList;
    /**
     * Only one scan action is registered at a time, chosen in onResume, so the action decides
     * which extra key holds the scanned text.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String content;

            String action = intent.getAction();
            if (action.equals("ACTION_BAR_SCAN")) {
                content = intent.getStringExtra("EXTRA_SCAN_DATA");
            } else {
                content = intent.getStringExtra(DATA);
            }

            // A missing or empty payload only shows a toast; a valid code goes to searchByCode
            // unless a dialog is already open.
            if (content != null && !content.isEmpty()) {
                L.e("扫描结果-" + content);
                if (!isEditing) {
                    searchByCode(content);
                }
            } else {

                showToast("获取扫描结果失败");
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_return;
    }

    /**
     * Runs on every return to the screen, so the scan receiver registered here must be
     * unregistered in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 如果设置为true，则finish
        if (isfinish) {
            isfinish = false;
            finish();
        }
        // 注册接收广播
        String brand = Build.BRAND;
        // The device brand selects the broadcast action the built-in scanner uses; other devices
        // listen for the generic scan action.
        if (brand != null && brand.equals("SUNMI")) {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }
    /**
     * The collections must exist before the adapter, because the adapter keeps these same
     * references, and getCurStockBrandList fills them later.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        store = getIntent().getParcelableExtra("store");
        ProUnitlist = DBHelper.getProductunit();
        initActionBar("退库");
        counts = new ArrayList<>();
        brands = new ArrayList<>();
        products = new HashMap<>();
        pros = new HashMap<>();
        pos = 0;
        initlist = new ArrayList<>();
        idlist = new ArrayList<>();
        // The adapter reads brands and products directly, so changes made to them elsewhere appear
        // after notifyDataSetChanged.
        productAdapter = new ProductAdapter(brands, products, pos);
        WrapperExpandableListAdapter wrapperAdapter =
                new WrapperExpandableListAdapter(productAdapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Brand brand = brands.get(groupPosition);
                Product product = products.get(brand).get(childPosition);
                Pro pro = pros.get(brand).get(childPosition);
                // In entry mode the tap opens the edit dialog; otherwise it toggles the product's
                // selection flag and its id in idlist, exactly like the row checkbox.
                if (pos == 0) {
                    InputDialog dialog = new InputDialog(brand, product, pro, productAdapter);
                    dialog.show();
                } else {
                    if (product.getisclick()) {
                        idlist.remove(product.getId());
                        product.setIsclick(false);
                    } else {
                        idlist.add(product.getId());
                        product.setIsclick(true);
                    }
                    productAdapter.notifyDataSetChanged();
                }
                // Returning false leaves the click unconsumed, so the list still runs its default
                // child-click handling.
                return false;
            }
        });
        getCurStockBrandList();
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Fetches only when the brand has no products and has never been loaded; initlist
                // has an entry per group because groups exist only after the brand list arrives.
                if (products.get(brands.get(groupPosition)).size() == 0 && initlist.get(groupPosition) == 0) {
                    mLoading.setVisibility(View.VISIBLE);
                    getCurStockForBrandid(brands.get(groupPosition).getId(), groupPosition);
                }
                // The list's height is recomputed after every expand and collapse so that it fits
                // the rows now visible.
                setListViewHeightBasedOnChildren(mList);
            }
        });
        mList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                setListViewHeightBasedOnChildren(mList);
            }
        });
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month is 0-based, so it is incremented before padding: month index 2 and day 5 give the
        // suffix -03-05.
        time = year + "-" + new DecimalFormat("00").format((month + 1)) + "-" + new DecimalFormat("00").format(day);

        // Scanners that type codes as key events go through this helper; the same isEditing guard
        // applies as for broadcast scans.
        scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String code) {
                if (!isEditing) {
                    searchByCode(code);
                }

            }
        });
    }

    /**
     * Adds a centered spinner on top of the window's content frame; it shows from the moment it is
     * added.
     */
    private void createProgressBar() {
        FrameLayout rootFrameLayout = findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProgressBar = new ProgressBar(context);
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setVisibility(View.VISIBLE);

        // 显示进度圈
        rootFrameLayout.addView(mProgressBar);
    }

    /**
     * Loads one brand's stock rows and turns each into a ready-to-show Product: it sets prices
     * from the row, picks a unit index from the date's return list or from the preferred unit, and
     * then appends the product to that brand's lists.
     */
    public void getCurStockForBrandid(String id, int index) {
        isIsloding = true;
        NetApi.getCurStockByBrandId(context, id
                , SDApp.getUserId_2(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        // An error value of -1 is the success code; any other value shows the
                        // server message, and the brand stays unloaded so it is fetched again on
                        // the next expand.
                        if (baseResp.getError() == -1) {
                            resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                            for (Pro pro : resp.getPros()) {
                                // Once set, isreturn stays true for every later row and request.
                                if (!isreturn) {
                                    if (Integer.parseInt(pro.getTotal()) > 0) {
                                        isreturn = true;
                                    }
                                }
                                // The brand comes from the local database; when it is missing, the
                                // row is only logged and later skipped at the brand check.
                                Brand brand = DBHelper.getBrandById(pro.getBrandId());
                                if (brand == null) {
                                    L.d("brand---->" + pro.getName() + "---->" + pro.getId());
                                }
                                Product po = DBHelper.getProductById(pro.getId());
                                if (po != null) {
                                    // The row's counts run in reverse unit order: counts[2] fills
                                    // prices[0] and counts[0] fills prices[2], so the row needs
                                    // three entries.
                                    po.getPrices()[0] = StringUtils.toDouble(pro.counts.get(2).price);
                                    po.getPrices()[1] = StringUtils.toDouble(pro.counts.get(1).price);
                                    po.getPrices()[2] = StringUtils.toDouble(pro.counts.get(0).price);
                                    // A loaded return list wins: the first item with this product
                                    // id sets the quantity, and the unit id matching goods_cv sets
                                    // index, price and total. For unit ids 11, 12, 13 and goods_cv
                                    // 12, the index is 1 and total = prices[1] * num.
                                    boolean found = false;
                                    if (returnGoodsList != null && returnGoodsList.size() > 0) {
                                        for (ReturnGoods.GoodsListDTO item : returnGoodsList) {
                                            if (item.goods_id.equals(po.getId())) {
                                                found = true;
                                                po.num = item.goods_num;
                                                //根据unit_id获取跳转计量单位index
                                                String[] unitId = po.getUnitIds();
                                                for (int i = 0; i < unitId.length; i++) {
                                                    if (unitId[i] != null) {
                                                        if (unitId[i].equals(item.goods_cv + "")) {
                                                            po.price = po.getPrices()[i];
                                                            po.index = i;
                                                            po.total = po.price * po.num;

                                                        }
                                                    }
                                                }

                                                // Only the first return item for a product is
                                                // applied.
                                                break;
                                            }
                                        }
                                    }
                                    if (!found) {
                                        // Without a return list entry, the preferred unit type picks the
                                        // index: t = 2 with three units gives index 1, while t = 0
                                        // or t = 4 with three units gives index 0.
                                        if (ProUnitlist != null) {
                                            for (ProUnitBean pb : ProUnitlist) {
                                                if (po.getId().equals(pb.getGoods_id())) {
                                                    int t = Integer.parseInt(pb.getGoods_unit_type());
                                                    if (t == 0 || po.getUnitIds().length < t) {
                                                        po.setIndex(0);
                                                    } else {
                                                        po.setIndex(t - 1);
                                                    }
                                                    break;
                                                }
                                            }
                                        } else {
                                            L.d("ProUnitlist===null");
                                        }

                                        // A unit named 无 is treated as absent, so the index moves
                                        // to another unit: from 0 to 1, or to 2 if 1 is also
                                        // absent; from 1 to 0, else 2; from 2 to 0, else 1.
                                        if (po.getUnits()[po.getIndex()].equals("无")) {
                                            switch (po.getIndex()) {
                                                case 0:
                                                    if (po.getUnits()[1].equals("无")) {
                                                        po.setIndex(2);
                                                    } else {
                                                        po.setIndex(1);
                                                    }
                                                    break;
                                                case 1:
                                                    if (po.getUnits()[0].equals("无")) {
                                                        po.setIndex(2);
                                                    } else {
                                                        po.setIndex(0);
                                                    }
                                                    break;
                                                case 2:
                                                    if (po.getUnits()[0].equals("无")) {
                                                        po.setIndex(1);
                                                    } else {
                                                        po.setIndex(0);
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                    // Copies the chosen unit's price, name, id and price limits
                                    // into the product's working fields, which the list rows and
                                    // the input dialog read.
                                    po.price = po.getPrices()[po.getIndex()];
                                    po.unit = po.getUnits()[po.getIndex()];
                                    po.unitId = po.getUnitIds()[po.getIndex()];
                                    po.minprice = po.getMinPrices()[po.index];
                                    po.maxprice = po.getMaxPrices()[po.index];

                                    // The product is appended only when its own brand id matches
                                    // the row's brand, and it is always appended to both maps
                                    // together to keep them index-aligned.
                                    if (brand != null && po.getBrandId().equals(brand.getId()))
                                    {
                                        products.get(brand).add(po);
                                        pros.get(brand).add(pro);
                                    }
                                } else {
                                    L.d("pro---->" + pro.getName() + "---->" + pro.getId());
                                }
                            }
                            productAdapter.notifyDataSetChanged();
                            // The group is marked as loaded only on success; index is the group
                            // position captured when the brand was expanded.
                            initlist.set(index, 1);
                        } else {
                            showToast(baseResp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        isIsloding = false;
                        mLoading.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);


                    }
                });
    }

    /**
     * Loads the brand list; each Brand is built from just the response's id and name, then gets
     * empty product and row lists and a 0 load flag.
     */
    public void getCurStockBrandList() {
        isIsloding = true;
        NetApi.getCurStockBrandList(context
                , SDApp.getUserId_2(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Parsed into Bra, which carries its own error and msg fields next to the
                        // brand data.
                        Bra baseResp = JsonUtil.fromJson(responseInfo.result, Bra.class);
                        if (baseResp.getError() == -1) {
                            ArrayList<Brand> list = new ArrayList<>();
                            for (DataEntity d : baseResp.getData()) {
                                Brand b = new Brand();
                                b.setId(d.getBrand_id());
                                b.setName(d.getBrand_name());
                                list.add(b);
                            }
                            brands.addAll(list);
                            L.d("brands.size()------" + brands.size());
                            // Iterates over all brands, not only the new ones, so every brand gets
                            // fresh empty lists and one more 0 in initlist.
                            for (Brand brand : brands) {
                                products.put(brand, new ArrayList<Product>());
                                pros.put(brand, new ArrayList<Pro>());
                                initlist.add(0);
                            }
                            L.d("products.size()------" + products.size());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            showToast(baseResp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        isIsloding = false;
                        mLoading.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);

                    }
                });
    }

    /**
     * Loads all stock in one request and groups it by the brands from the database, adding each
     * brand the first time one of its rows appears; unlike the per-brand load, it sets no prices
     * from the row and skips the absent-unit fallback.
     */
    public void getCurStock() {
        isIsloding = true;
        NetApi.getCurStock(context, SDApp.getCompanyId()
                , SDApp.getUserId_2(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        if (baseResp.getError() == -1) {
                            resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                            for (Pro pro : resp.getPros()) {
                                if (!isreturn) {
                                    if (Integer.parseInt(pro.getTotal()) > 0) {
                                        isreturn = true;
                                    }
                                }
                                Brand brand = DBHelper.getBrandById(pro.getBrandId());
                                if (brand != null) {
                                    if (!brands.contains(brand)) {
                                        brands.add(brand);
                                        products.put(brand, new ArrayList<Product>());
                                        pros.put(brand, new ArrayList<Pro>());
                                    }
                                    // Here the row is added to pros as soon as its brand is found,
                                    // while the product is added only after its local record is
                                    // found.
                                    pros.get(brand).add(pro);
                                } else {
                                    L.d("brand---->" + pro.getName() + "---->" + pro.getId());
                                }
                                Product po = DBHelper.getProductById(pro.getId());
                                if (po != null) {
                                    if (ProUnitlist != null) {
                                        for (ProUnitBean pb : ProUnitlist) {
                                            if (po.getId().equals(pb.getGoods_id())) {
                                                int t = Integer.parseInt(pb.getGoods_unit_type());
                                                if (t == 0 || po.getUnitIds().length < t) {
                                                    po.setIndex(0);
                                                } else {
                                                    po.setIndex(t - 1);
                                                }
                                                break;
                                            }
                                        }
                                    } else {
                                        L.d("ProUnitlist===null");
                                    }
                                    po.price = po.getPrices()[po.getIndex()];
                                    po.unit = po.getUnits()[po.getIndex()];
                                    po.unitId = po.getUnitIds()[po.getIndex()];
                                    products.get(brand).add(po);
                                } else {
                                    L.d("pro---->" + pro.getName() + "---->" + pro.getId());
                                }
                            }
                            productAdapter.notifyDataSetChanged();
                        } else {
                            showToast(baseResp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        isIsloding = false;
                        mLoading.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);

                    }
                });
    }

    /**
     * Entry mode gathers the products to return and opens the confirmation screen; batch mode asks
     * first and then returns the checked ids directly.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        if (pos == 0) {
            ArrayList<Product> submitProducts = new ArrayList<>();
            for (Brand brand : brands) {
                ArrayList<Product> temp = products.get(brand);
                // A brand that was never expanded has no loaded products, so its items in the
                // return list are built straight from the local database; for example, two return
                // items of an unopened brand both reach the submit list.
                if (returnGoodsList != null && returnGoodsList.size() > 0 && temp.size() == 0) {
                    for (ReturnGoods.GoodsListDTO item : returnGoodsList) {
                        if (item.brand_id != null && item.brand_id.equals(brand.getId())) {
                            Product po = DBHelper.getProductById(item.goods_id);
                            if (po != null) {
                                po.num = item.goods_num;
                                //根据unit_id获取跳转计量单位index
                                String[] unitId = po.getUnitIds();
                                for (int i = 0; i < unitId.length; i++) {
                                    if (unitId[i] != null) {
                                        if (unitId[i].equals(item.goods_cv + "")) {
                                            po.price = po.getPrices()[i];
                                            po.index = i;
                                            po.total = po.price * po.num;

                                            po.unit = po.getUnits()[i];
                                            po.unitId = po.getUnitIds()[i];

                                            // The first unit id matching goods_cv sets the unit;
                                            // if none matches, the product is still added with the
                                            // returned quantity.
                                            break;
                                        }
                                    }
                                }
                                submitProducts.add(po);
                            }
                        }
                    }
                }

                // Loaded products count only with a quantity above zero; a brand that has been
                // loaded skips the return-list branch above because its list is not empty.
                for (Product product : temp) {
                    if (product.num > 0) {
                        submitProducts.add(product);
                    }
                }
            }
            // With nothing to return, a toast is shown and no screen opens.
            if (submitProducts.size() > 0) {
                Intent intent = new Intent(context, StockReturnSureActivity.class);
                intent.putExtra("list", submitProducts);
                intent.putExtra("store", store);
                startActivity(intent);
            } else {
                showToast("请至少选择一件商品");
            }
        } else {
            new AlertDialog.Builder(context)

                    .setMessage("是否退库选中的产品?")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("退库", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // isloding is set before the request so the clear-all menu item refuses to run
                    // while this return is in progress.
                    isloding = true;
                    clearStock(1);
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        int hide = SDApp.getUserConfig().is_carport_hide;

        getMenuInflater().inflate(R.menu.stock_clear, menu);

        if (hide == 1) {
            //权限：是否在车上隐藏商品
            menu.removeItem(R.id.action_clear);
            menu.removeItem(R.id.action_some);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen, clear-all confirms and calls clearStock(0), the batch item toggles
     * the mode, and the return item opens the date picker; the last two wait while data is
     * loading.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

        } else if (item.getItemId() == R.id.action_clear) {
            if (isloding) {

                showToast("正在退库中...");
            } else {

                new AlertDialog.Builder(context)

                        .setMessage("是否使用一键退库，清空车存?")
                        .setCancelable(false)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("退库", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isloding = true;
                        clearStock(0);
                        dialog.dismiss();
                    }
                }).create().show();
            }
        } else if (item.getItemId() == R.id.action_some) {
            if (isIsloding) {
                showToast("正在加载数据 请稍后...");
            } else {
                // Switching mode swaps the header checkbox and count, and passes the new mode to
                // the adapter, which keeps its own copy of pos.
                if (pos == 0) {
                    pos = 1;
                    mCb.setVisibility(View.INVISIBLE);
                    mTvNum.setVisibility(View.GONE);
                    productAdapter.setData(pos);
                    productAdapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.icon_quxiao);
                } else {
                    pos = 0;
                    mCb.setVisibility(View.GONE);
                    mTvNum.setVisibility(View.VISIBLE);
                    productAdapter.setData(pos);
                    productAdapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.icon_piliang);
                }
            }
        } else if (item.getItemId() == R.id.action_return) {
            if (isIsloding) {
                showToast("正在加载数据 请稍后...");
            } else {
                // 显示日期选择器对话框
                showTimeSelcet();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker starts at the last chosen date; picking one stores the dialog's formatted string
     * and parts, then reloads the return list.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                time = timeFormat;
                StockReturnNewActivity.this.year = year;
                StockReturnNewActivity.this.month = monthOfYear;
                StockReturnNewActivity.this.day = dayOfMonth;
                //刷新list列表

                getReturnGoods();
            }
        }, year, month, day, true);
        datePickerDialog.show();
    }

    /**
     * 获取退货列表
     */
    public void getReturnGoods() {
        mLoading.setVisibility(View.VISIBLE);

        NetApi.getReturnGoodsList(context, SDApp.getCompanyId(), SDApp.getUserId_2(), time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                ReturnGoods returnGoods = JsonUtil.fromJson(responseInfo.result, ReturnGoods.class);
                returnGoodsList = returnGoods.goods_list;
                // An empty or missing list leaves the loaded quantities as they were, but it still
                // replaces returnGoodsList.
                if (returnGoodsList != null && returnGoodsList.size() > 0) {
                    for (Brand brand : brands) {
                        ArrayList<Product> temp = products.get(brand);
                        for (Product product : temp) {
                            // Each quantity is reset first, so products absent from the new list
                            // end at 0 rather than keeping an older value.
                            product.num = 0;
                            for (ReturnGoods.GoodsListDTO item : returnGoodsList) {
                                if (product.getId().equals(item.goods_id)) {
                                    product.num = item.goods_num;
                                    //根据unit_id获取跳转计量单位index
                                    String[] unitId = product.getUnitIds();
                                    for (int i = 0; i < unitId.length; i++) {
                                        if (unitId[i] != null) {
                                            if (unitId[i].equals(item.goods_cv + "")) {
                                                product.unit = product.getUnits()[i];
                                                product.unitId = product.getUnitIds()[i];
                                                product.minprice = product.getMinPrices()[i];
                                                product.maxprice = product.getMaxPrices()[i];
                                                product.index = i;
                                                product.price = product.getPrices()[i];
                                                product.total = product.price * product.num;
                                            }
                                        }
                                    }
                                    // Only the first return item for a product is applied; within
                                    // it, a later matching unit id overwrites an earlier one.
                                    break;
                                }
                            }
                        }
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    //tp:1 手动退库
    private void clearStock(final int tp) {
        // A batch return needs at least one checked product; clear-all goes ahead with an empty id
        // list.
        if (idlist == null || idlist.size() == 0) {
            if (tp != 0) {
                showToast("请最少选择一种产品");
                isloding = false;
                return;
            } else {
                idlist = new ArrayList<>();
            }

        }
        // The store id comes from the store passed in the starting intent, and tp tells the server
        // which kind of return this is.
        NetApi.clearStock(context, SDApp.getCompanyId(), SDApp.getUserId_2(), store.getId(), tp, idlist, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resultBean baseResp = JsonUtil.fromJson(responseInfo.result, resultBean.class);
                // On failure, clear-all shows the server message, while a batch return lists the
                // product strings returned in data.
                if (baseResp.getError() == -1) {
                    showSuccessDialog(tp);
                } else {
                    if (tp == 0) {
                        showToast(baseResp.getMsg());
                    } else {
                        showDialog(baseResp.getData());
                    }

                }
            }

            @Override
            public void onFinish() {
                // Cleared after success or failure so the user can try again.
                isloding = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * The message depends on the type; confirming goes to MyStoctActivity with CLEAR_TOP, which
     * closes any activities above an existing instance of it in the task.
     */
    public void showSuccessDialog(int t) {
        String s;
        if (t == 0) {
            s = "一键退库成功";
        } else {
            s = "批量退库成功";
        }
        new AlertDialog.Builder(context).setMessage(s)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, MyStoctActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).setCancelable(false).create().show();
    }

    public void showDialog(List<String> list) {
        String s = "退库失败，请检查以下产品库存";
        String con = "";
        // Each entry is followed by a newline and the last one is cut off: A and B give A,
        // newline, B.
        if (list != null) {
            for (String co : list) {
                con += co + "\n";
            }
        }
        new AlertDialog.Builder(context).setTitle(s).setMessage(con.isEmpty() ? con : con.substring(0, con.length() - 1))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
    }

    /**
     * Response for clearStock whose data holds the product strings shown when a batch return
     * fails.
     */
    static class resultBean extends BaseResp {
        private List<String> data;

        public void setData(List<String> data) {
            this.data = data;
        }

        public List<String> getData() {
            return data;
        }
    }

    /**
     * Brands are the groups and each brand's products are the children; the adapter shares its
     * lists with the activity and only its own pos copy needs updating through setData.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        int mode;
        int[] color = SDApp.color;
        int pos;

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, int pos) {
            this.brands = brands;
            this.products = products;
            this.pos = pos;
        }

        public void setData(int pos) {
            this.pos = pos;
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no list yet counts as having no children.
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

        /**
         * All ids are 0 and hasStableIds is false, so the list cannot rely on ids to track rows.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Views are reused through the tag holder; only the brand name and the open or closed
         * arrow change.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupHolder viewHolder;
            final Brand brand = brands.get(groupPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            viewHolder.mBrandName.setText(brand.getName());
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildHolder viewHolder;
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stock, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // The mode decides whether the row shows a selection checkbox or the return quantity.
            if (pos == 1) {
                viewHolder.mCb.setVisibility(View.VISIBLE);
                viewHolder.mNum.setVisibility(View.GONE);
            } else {
                viewHolder.mCb.setVisibility(View.GONE);
                viewHolder.mNum.setVisibility(View.VISIBLE);
            }
            viewHolder.mCb.setChecked(product.getisclick());
            // A non-focusable checkbox keeps row taps going to the list's child-click listener
            // instead of the checkbox.
            viewHolder.mCb.setFocusable(false);
            // The checkbox toggles selection exactly like a row tap in batch mode.
            viewHolder.mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getisclick()) {
                        idlist.remove(product.getId());
                        product.setIsclick(false);
                    } else {
                        idlist.add(product.getId());
                        product.setIsclick(true);
                    }
                    productAdapter.notifyDataSetChanged();
                }
            });
            // Rows alternate between the first two entries of SDApp.color, so it needs at least
            // two.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName() + product.getSpec());
            viewHolder.mTvSpec.setText(product.getSpec());
            viewHolder.mTvPrice.setText(product.price + "");
            // A product shown before any unit was chosen gets its first unit and id written into
            // the product itself, not only into the row.
            if (TextUtils.isEmpty(product.unit)) {
                product.unit = product.getUnits()[0];
                product.unitId = product.getUnitIds()[0];
            }
            viewHolder.mTvUnit.setText(product.unit);
            viewHolder.mNum.setText(product.num + "");

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mTvSpec;
            @InjectView(R.id.price)
            TextView mTvPrice;
            @InjectView(R.id.unit)
            TextView mTvUnit;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.cb)
            CheckBox mCb;


            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }

        }

        class GroupHolder {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;
            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * The layout is inflated when the fields initialize, before the constructor injects its views,
     * and the dialog can only close through its buttons. Showing it sets isEditing so scans pause;
     * closing it clears isEditing. The keyboard is shown or hidden 100 ms later on the main
     * thread.
     */
    class InputDialog implements View.OnClickListener {
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.basePrice)
        TextView mBasePrice;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price)
        EditText mEtPrice;
        @InjectView(R.id.ll_price)
        LinearLayout mLlPrice;
        @InjectView(R.id.lastNum)
        TextView mLastNum;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        /**
         * Appended to the displayed price and removed again in save before parsing.
         */
        String bz = "";
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stock_apply_input, null);
        Dialog dialog;
        Brand brand;
        Product product;
        Pro pro;
        ProductAdapter adapter;

        public InputDialog(Brand brand, Product product, Pro pro, ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.pro = pro;
            this.adapter = adapter;
            init();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isEditing = false;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.hideSoftInput(getCurrentFocus());
                        }
                    }, 100);
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    isEditing = true;
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoft();
                        }
                    }, 100);
                }
            });
        }

        public void showSoft() {
            if (mNum != null) {
                mNum.setFocusable(true);
                mNum.setFocusableInTouchMode(true);
                mNum.requestFocus();
                mNum.selectAll();
                AppUtil.showSoftkeyboard(mNum);
            }
        }

        /**
         * Only units not named 无 get a radio button; the current unit is checked, or the first
         * unit becomes the default when none is set yet.
         */
        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mStock.setText("可退数量 : " + pro.getNum());
            mBasePrice.setVisibility(View.GONE);
            mLastNum.setVisibility(View.GONE);
            mLlPrice.setVisibility(View.VISIBLE);
            mNum.setText(product.num + "");
            for (int i = 0; i < product.getUnits().length; i++) {
                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    //添加各种属性
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //设置RadioButton之间的组的水平距离
                    lpn.setMargins(6, 6, 6, 6);

                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    if (TextUtils.isEmpty(product.unit)) {
                        if (i == 0) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[0];
                            product.unitId = product.getUnitIds()[0];
                            product.price = product.getPrices()[0];
                            product.maxprice = product.getMaxPrices()[0];
                            product.minprice = product.getMinPrices()[0];
                        }
                    } else {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    }
                    // The tag holds the unit name, unit id, price, max price and min price as
                    // strings, in that order, read back by the change listener.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", product.getMaxPrices()[i] + "", product.getMinPrices()[i] + ""});

                }
            }
            // This listener is attached after all buttons exist, so the initial setChecked calls
            // do not trigger it.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    // Choosing a unit writes its data into the product immediately and refreshes
                    // the price field; cancelling afterwards does not undo this.
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.maxprice = Double.parseDouble(tags[3]);
                    product.minprice = Double.parseDouble(tags[4]);
                    mEtPrice.setText(product.price + bz);
                }
            });
            mEtPrice.setText(product.price + bz);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                // An empty quantity closes the dialog without saving.
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                } else {
                    dialog.dismiss();
                }
            } else if (v.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            }
        }

        /**
         * Finds the index of the current unit id (0 if none matches), then stores the entered
         * price into that unit's slot of the product's price array, so it persists for the unit.
         * The total is price times quantity: 12.5 with 4 gives 50.0.
         */
        void save() {
            int index = 0;
            for (int i = 0; i < product.getUnitIds().length; i++) {
                if (product.unitId.equals(product.getUnitIds()[i])) {
                    index = i;
                    break;
                }
            }
            int num = StringUtils.toInt(mNum.getText().toString());
            product.index = index;
            product.getPrices()[index] = StringUtils.toDouble(mEtPrice.getText().toString().replace(bz, ""));
            product.price = product.getPrices()[index];
            product.num = num;
            product.total = product.price * product.num;
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        }

        void show() {
            dialog.show();
        }
    }

    /**
     * One brand in the brand-list response, holding only the fields read by getCurStockBrandList.
     */
    public static class DataEntity {
        private String brand_id;
        private String brand_name;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }

    /**
     * Brand-list response envelope; it declares its own error and msg because it does not extend
     * BaseResp.
     */
    static class Bra {
        private List<DataEntity> data;
        private int error;
        private String msg;

        public void setError(int error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * Stock response whose data array is mapped to pros.
     */
    static class ProResp extends BaseResp {
        @SerializedName("data")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }
    }

    /**
     * One server stock row. total is parsed as an integer to set isreturn, num is shown as the
     * returnable quantity, and counts is read directly by the outer class.
     */
    static class Pro {
        private String brandId;
        private String id;
        private String name;
        private String total;
        private String num;
        private List<CountsEntity> counts;


        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setCounts(List<CountsEntity> counts) {
            this.counts = counts;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public String getNum() {
            return num;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }


    }

    List<CountsEntity> counts;

    public static class CountsEntity {
        private int unit;
        private int num;
        public String price;

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getUnit() {
            return unit;
        }

        public int getNum() {
            return num;
        }
    }

    public static boolean isfinish = false;

    /**
     * Searches only the products already loaded, in brand order, matching any of the three
     * barcodes; the first match opens the dialog with the stock row at the same index.
     */
    public void searchByCode(String code) {

        boolean ishv = false;
        for (Brand brand : brands) {
            ArrayList<Product> list = products.get(brand);
            for (int i = 0; i < list.size(); i++) {
                Product pro = list.get(i);
                if (pro.getFst_barcode().equals(code) || pro.getSnd_barcode().equals(code) || pro.getSml_barcode().equals(code)) {
                    InputDialog dialog = new InputDialog(brand, pro, pros.get(brand).get(i), productAdapter);
                    dialog.show();
                    return;
                }

            }
        }
        // ishv is never set to true, so reaching here, which means no match returned early, always
        // shows the not-found toast.
        if (!ishv) {
            showToast("没有相关商品");
        }
    }

    //注册扫码结果的广播接收
    private void registerReceiver(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(receiver, filter);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //不要忘记注销广播
        unregisterReceiver(receiver);
    }


}
