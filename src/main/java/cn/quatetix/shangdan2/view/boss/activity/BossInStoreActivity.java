/*
 * Lets a user build an inbound stock order. It loads the company's brands and products from the
 * local database, fetches a per-store price history (only when the intake type is 1) and the
 * product unit list over the network, and once both are in, applies them to each product and shows
 * the products grouped by brand. A product is found by typed text or by a barcode from the scan
 * gun, the camera scanner or a scanner broadcast, and is then edited in a dialog. Submitting
 * passes every product whose count is non-zero, with the store and provider details, to
 * BossInStoreSureActivity, and the built data is handed over across configuration changes so a
 * recreated instance skips loading.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.BossProductAdapter;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.profei.zxing.CaptureActivity;

public class BossInStoreActivity extends BaseActivity {

    @InjectView(R.id.list)
    FloatingGroupExpandableListView list;
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;

    private BossProductAdapter adapter;

    /**
     * The loops over brands iterate products.get(brand) directly, so each brand in brands needs an
     * entry here.
     */
    HashMap<Brand, ArrayList<Product>> products;
    private int providerId = -1;
    private int storeId = -1;
    /**
     * Only 1 triggers the history-price request; it is -1 when the intent has no "intype" extra.
     */
    private int inStoreType = -1;
    private String storeName;
    /**
     * Stays empty unless the history request succeeds with status 1; initProduct matches these to
     * products by id.
     */
    private List<NewPrice> newPrices = new ArrayList<>();
    /**
     * Holds the dialog field that is waiting for a camera scan (request code 11) until
     * onActivityResult fills it.
     */
    private EditText etContent;
    private ArrayList<Brand> brands = new ArrayList<>();
    /**
     * Set when the history request finishes, or at once when no history is needed; with
     * isGetProUnit it decides which callback builds the products.
     */
    private boolean isGetLastPrice = false;
    /**
     * Becomes true only when the unit request finishes with a parsed list, so after a failed
     * request the history callbacks never build the products.
     */
    private boolean isGetProUnit = false;
    private ArrayList<ProUnitBean> proUnitlist;
    /**
     * Set by initProduct; it stops a second build and lets onRetainCustomNonConfigurationInstance
     * hand the data over.
     */
    private boolean isSetData = false;
    private String providerName;
    /**
     * True while an edit dialog is open; scan-gun and broadcast codes are ignored during that
     * time.
     */
    private boolean isEditing;

    Handler handler = new Handler();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_in_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SDApp.addActivity(this);
        initActionBar("入库订单信息");
        getIntentData();
        mProgressBar.setVisibility(View.VISIBLE);
        // Non-null only when a previous instance returned its Bundle from
        // onRetainCustomNonConfigurationInstance; brands, products and units are then reused
        // without any database or network call.
        Bundle data = (Bundle) getLastCustomNonConfigurationInstance();
        if (data == null) {
            brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
            products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
            // For other intake types the history side is marked done, so the unit-list callback
            // alone can trigger initProduct.
            if (inStoreType == 1) {
                getLastPrice();
            } else {
                isGetLastPrice = true;
            }
            getProUnitlist();
            // Both requests finish in callbacks; this check covers both flags already being set
            // here, and otherwise whichever callback sees the other flag set calls initProduct.
            if (isGetLastPrice && isGetProUnit) {
                initProduct();
            }
        } else {
            brands = (ArrayList<Brand>) data.getSerializable("brands");
            products = (HashMap<Brand, ArrayList<Product>>) data.getSerializable("products");
            proUnitlist = (ArrayList<ProUnitBean>) data.getSerializable("unitlist");
            initProductView();
        }

        // Scanned codes are looked up only when no edit dialog is open, so a scan cannot open a
        // second dialog over the first.
        scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                if (!isEditing) {
                    searchByCode(barcode);
                }
            }
        });
    }

    private void getIntentData() {
        // Missing extras give -1 for the ids and the type and null for the names.
        storeId = getIntent().getIntExtra("storeid", -1);
        storeName = getIntent().getStringExtra("storename");
        providerName = getIntent().getStringExtra("providername");
        providerId = getIntent().getIntExtra("provider", -1);
        inStoreType = getIntent().getIntExtra("intype", -1);
    }

    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-runs the filter on the whole text, so deleting characters widens
                // the results again.
                if (s != null) {
                    searchByEdit(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps products whose name contains the query or whose pinyin contains the lower-cased query;
     * for example, "AB" keeps a product whose pinyin includes "ab". Brands with no match are
     * dropped, and an empty query restores the full lists.
     */
    public void searchByEdit(String s) {
        // Collapses every group index of the full brand list before the data is swapped, because
        // the filtered results can have fewer groups at shifted positions.
        for (int i = 0; i < brands.size(); i++) {
            list.collapseGroup(i);
        }
        if (TextUtils.isEmpty(s)) {
            adapter.setData(brands, products);
            setListViewHeightBasedOnChildren(list);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            ArrayList<Brand> tempBrands = new ArrayList<Brand>();
            HashMap<Brand, ArrayList<Product>> tempProducts = new HashMap<Brand, ArrayList<Product>>();
            for (Brand brand : brands) {
                ArrayList<Product> pros = products.get(brand);
                ArrayList<Product> matches = new ArrayList<Product>();
                boolean found = false;
                for (Product pro : pros) {
                    // The name test uses the query as typed and is case-sensitive; only the pinyin
                    // test lower-cases it.
                    if (pro.getName().contains(s) || pro.getPinyin().contains(s.toLowerCase())) {
                        matches.add(pro);
                        found = true;
                    }
                }
                if (found) {
                    tempBrands.add(brand);
                    tempProducts.put(brand, matches);
                }
            }
            mProgressBar.setVisibility(View.GONE);
            adapter.setData(tempBrands, tempProducts);
        }
        setListViewHeightBasedOnChildren(list);
    }


    /**
     * Opens the edit dialog for the first product, in brand order, whose getFst_barcode,
     * getSnd_barcode or getSml_barcode equals the code exactly, then leaves both loops. With no
     * match, a toast is shown instead.
     */
    public void searchByCode(String searchStr) {
        boolean found = false;
        for (Brand brand : brands) {
            ArrayList<Product> pros = products.get(brand);
            for (final Product pro : pros) {
                if (pro.getFst_barcode().equals(searchStr) || pro.getSnd_barcode().equals(searchStr) || pro.getSml_barcode().equals(searchStr)) {
                    isEditing = true;
                    Store store = new Store();
                    store.setId("" + storeId);
                    store.setName(storeName);
                    // The store carries storeId as text, and the boolean arguments match the
                    // list-click path, so both routes open the same kind of dialog.
                    EditOrderProductDialog editProductDialog = new EditOrderProductDialog(context,
                            pro, store, proUnitlist, false, true, false, false) {
                        @Override
                        public void scanCode(EditText et) {
                            // Remembers the dialog's field and starts the camera scanner with
                            // request code 11, and onActivityResult writes the scanned text back
                            // into that field.
                            etContent = et;
                            Intent intent = new Intent(BossInStoreActivity.this.context, CaptureActivity.class);
                            startActivityForResult(intent, 11);
                        }

                        @Override
                        public void updateView(Product ppro) {
                            // Clears isEditing first so scans are accepted again; the list is
                            // refreshed only when the dialog returns a product.
                            isEditing = false;
                            hideSoft();
                            if (ppro != null) {
                                ArrayList<Product> pros = products.get(brand);
                                for (Product p : pros) {
                                    if (p.getId().equals(ppro.getId())) {
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    };
                    editProductDialog.show();
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        if (!found) {
            showToast("没有相关商品");
        }
    }

    private void hideSoft() {
        // Hides the keyboard of whichever view holds focus 100 ms later, after updateView has
        // returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.hideSoftInput(getCurrentFocus());
            }
        }, 100);
    }

    /**
     * Runs once both loads are in. It copies history prices onto matching products and picks each
     * product's default unit index from the unit list, then sets unitId, price and unit from that
     * index before building the view.
     */
    private void initProduct() {
        isSetData = true;
        for (Brand b : brands) {
            ArrayList<Product> productList = products.get(b);
            for (Product product : productList) {
                if (newPrices != null && newPrices.size() > 0) {
                    for (NewPrice newPrice : newPrices) {
                        if (newPrice.getId().equals(product.getId())) {
                            // The history entry replaces the product's whole price array, and when
                            // several entries share an id the last one wins.
                            product.setPrices(newPrice.getPrice());
                        }
                    }
                }
                for (ProUnitBean proUnitBean : proUnitlist) {
                    if (product != null && product.getId().equals(proUnitBean.getGoods_id())) {
                        // goods_unit_type counts from 1, and 0 or a value beyond the unitIds
                        // length falls back to index 0. For example, with three unit ids, type 3
                        // gives index 2 while type 4 gives index 0.
                        int type = Integer.parseInt(proUnitBean.getGoods_unit_type());
                        if (type == 0 || product.getUnitIds().length < type) {
                            product.setIndex(0);
                        } else {
                            product.setIndex(type - 1);
                        }
                    }
                }
                // A unit named "无" is skipped: index 0 moves to 1, or to 2 if unit 1 is also "无";
                // index 1 moves to 0 or else 2; index 2 moves to 0 or else 1. For example, units
                // ["无", "无", X] at index 0 end at index 2.
                if (product.getUnits()[product.getIndex()].equals("无")) {
                    switch (product.getIndex()) {
                        case 0:
                            if (product.getUnits()[1].equals("无")) {
                                product.setIndex(2);
                            } else {
                                product.setIndex(1);
                            }
                            break;
                        case 1:
                            if (product.getUnits()[0].equals("无")) {
                                product.setIndex(2);
                            } else {
                                product.setIndex(0);
                            }
                            break;
                        case 2:
                            if (product.getUnits()[0].equals("无")) {
                                product.setIndex(1);
                            } else {
                                product.setIndex(0);
                            }
                            break;
                    }
                }
                // All three current fields are read at the same index, so the unitIds, prices and
                // units arrays must line up by position.
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                product.unit = product.getUnits()[product.getIndex()];
            }
        }
        initProductView();
    }

    public void initProductView() {
        mProgressBar.setVisibility(View.GONE);
        adapter = new BossProductAdapter(context, brands, products);
        adapter.setIsShowStock(false);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        list.setAdapter(wrapperAdapter);
        // Brand and product come from the adapter's current lists rather than the fields, so a
        // click resolves correctly while a search filter is showing.
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, final int childPosition, long id) {
                final Brand brand = adapter.getBrands().get(groupPosition);
                final Product product = adapter.getProducts().get(brand).get(childPosition);
                Store store = new Store();
                store.setId("" + storeId);
                store.setName(storeName);
                isEditing = true;
                EditOrderProductDialog editProductDialog = new EditOrderProductDialog(context, product,
                        store, proUnitlist, false, true, false, false) {
                    @Override
                    public void scanCode(EditText et) {
                        etContent = et;
                        Intent intent = new Intent(BossInStoreActivity.this.context, CaptureActivity.class);
                        startActivityForResult(intent, 11);
                    }

                    @Override
                    public void updateView(Product ppro) {
                        isEditing = false;
                        hideSoft();
                        if (ppro != null) {
                            ArrayList<Product> pros = products.get(brand);
                            for (Product p : pros) {
                                if (p.getId().equals(ppro.getId())) {
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                editProductDialog.show();
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        initSearchBar();
    }

    @OnClick(R.id.qrcodeBtn)
    public void onQrcodeScan() {
        Intent intent = new Intent(context, CaptureActivity.class);
        // Request code 2 sends the camera result to searchByCode in onActivityResult, and that
        // path does not check isEditing.
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        ArrayList<Product> list = new ArrayList<Product>();
        if (brands != null) {
            for (Brand b : brands) {
                ArrayList<Product> temp = products.get(b);
                for (Product p : temp) {
                    // Any non-zero count is kept, whether positive or negative.
                    if (p.num != 0) {
                        list.add(p);
                    }
                }
            }
        }
        if (list.size() == 0) {
            showToast("还未添加商品");
        } else {

            Intent subIntent = new Intent(this, BossInStoreSureActivity.class);
            // The store id goes out under "store", not under the "storeid" key it arrived with.
            subIntent.putExtra("store", storeId);
            subIntent.putExtra("storename", storeName);
            subIntent.putExtra("intype", inStoreType);
            subIntent.putExtra("provider", providerId);
            subIntent.putExtra("providername", providerName);
            subIntent.putParcelableArrayListExtra("pros", list);
            startActivity(subIntent);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Returns null until initProduct has run, so an instance recreated mid-load starts loading
        // again.
        if (!isSetData) {
            return null;
        }
        Bundle data = new Bundle();
        // These keys must match the ones read back in initView.
        data.putSerializable("brands", brands);
        data.putSerializable("products", products);
        data.putSerializable("unitlist", proUnitlist);
        return data;
    }

    @Override
    protected void onDestroy() {
        isSetData = true;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取历史价格
     */
    private void getLastPrice() {
        // Either outcome builds the products if the unit list is already in; after a failure the
        // products keep their own prices.
        NetApi.getInStoreHistoryPrice(storeId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error) {
                if (isGetProUnit && !isSetData) {
                    initProduct();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
                // A status other than 1 leaves newPrices as the empty list.
                if (result.getStatus() == 1) {
                    newPrices = result.getData();
                }
                if (isGetProUnit && !isSetData) {
                    initProduct();
                }
            }

            @Override
            public void onFinish() {
                isGetLastPrice = true;
            }
        });
    }

    /**
     * 获取商品复合单位
     */
    private void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error) {
                // The spinner is hidden here, and because isGetProUnit stays false the products
                // are not built in this instance.
                mProgressBar.setVisibility(View.GONE);
                showToast("获取商品单位失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parses the response as a JSON array of ProUnitBean.
                proUnitlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ProUnitBean>>() {
                });
                if (isGetLastPrice && !isSetData) {
                    initProduct();
                }
            }

            @Override
            public void onFinish() {
                // Marks the unit side done only when a list was actually parsed.
                isGetProUnit = proUnitlist != null;
            }
        });
    }

    /**
     * Holds the price-history response as parsed by JsonUtil.fromJson: a status code and one
     * NewPrice per product.
     */
    class Result {
        int status;
        List<NewPrice> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<NewPrice> getData() {
            return data;
        }

        public void setData(List<NewPrice> data) {
            this.data = data;
        }
    }

    /**
     * One product's history prices: the product id and a price array that replaces the product's
     * prices as a whole, indexed like its units.
     */
    class NewPrice {
        String id;
        double[] price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double[] getPrice() {
            return price;
        }

        public void setPrice(double[] price) {
            this.price = price;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored for both request codes.
        if (data != null) {
            if (resultCode == RESULT_OK && requestCode == 11) {//单品二维码扫描
                if (etContent != null) {
                    etContent.setText(data.getStringExtra("result"));
                }
            } else if (resultCode == RESULT_OK && requestCode == 2) {//扫码
                searchByCode(data.getStringExtra("result"));
            }
        }
    }

    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";

    @Override
    protected void onResume() {
        super.onResume();
        // The device brand selects the broadcast action: the vendor scanner action on that brand
        // and "ACTION_BAR_SCAN" elsewhere.
        if (android.os.Build.BRAND != null && android.os.Build.BRAND.equals("SUNMI")) {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }

    private void registerReceiver(String action_str) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action_str);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each visible period has exactly one
        // registration and one unregistration.
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An "ACTION_BAR_SCAN" broadcast carries the code under "EXTRA_SCAN_DATA", and the
            // other action carries it under "data". A missing or empty value shows a toast, and a
            // code is searched only when no edit dialog is open.
            String action = intent.getAction();
            String result;
            if (action.equals("ACTION_BAR_SCAN")) {
                result = intent.getStringExtra("EXTRA_SCAN_DATA");
            } else {
                result = intent.getStringExtra(DATA);
            }
            if (result == null || result.isEmpty()) {
                showToast("获取扫描结果失败");
            } else {
                if (!isEditing) {
                    searchByCode(result);
                }
            }

        }
    };

}
