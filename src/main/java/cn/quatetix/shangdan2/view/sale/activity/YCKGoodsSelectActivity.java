/*
 * Lets the user pick goods for an order from a list of brands that each expand to show their
 * products, and returns the picks to the caller in the "pros" extra. The starting data comes from
 * the "allPros" extra, the network, the pre-sale calls or the local database, chosen by the "type"
 * extra, the pre-sale flag and a 500-product threshold. Above that threshold, brand groups are
 * filled only when expanded and searches query the database. Row taps, scanner broadcasts, the
 * scan-gun helper and barcode lookups all open an input dialog, which writes number, unit and
 * price back into the Product and into mSales, the list of current picks. Each product's saved
 * unit choice lives in the static ProUnitlist, which list building reads and the dialogs update,
 * and isEditing sends scanned codes to the open dialog's remark field instead of starting a
 * search.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.NetResult;
import cn.quatetix.shangdan2.bean.PreBrandResult;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.core.SimpleSafeTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.profei.zxing.CaptureActivity;

/**
 * The activity holds all the list state itself. The inner dialogs and the adapter read and write
 * its fields directly, mainly mSales, isEditing, type, iscx, ProUnitlist and etContent.
 * fillListView, from ProductListView, replaces the shown data in place.
 */
public class YCKGoodsSelectActivity extends BaseActivity implements ProductListView {
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;

    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Built anew by setAdapterView. Searches swap its data with setData instead of building a new
     * adapter, so listeners that read adapter.brands see the filtered set.
     */
    private ProductAdapter adapter;
    /**
     * Full brand list in display order. It is null until the chosen loader fills it, and
     * searchByEdit and clickSubmitBtn return early while it is null.
     */
    private ArrayList<Brand> brands;
    /**
     * Full data, holding the products of each brand. A null value means that brand's goods are not
     * loaded yet (large catalogs and pre-sale), and the expand listener fills it in.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    /**
     * Comma-separated ids of the pre-sale goods, set by getPreGoods(null). Pre-sale searches are
     * limited to these ids and find nothing while the value is empty.
     */
    private String goodsIds;
    /**
     * Saved unit choice per product, read from the database. goods_unit_type holds the unit index
     * plus one, and 0 or less means the first unit. It is static so the dialogs can write a new
     * choice back into it.
     */
    public static ArrayList<ProUnitBean> ProUnitlist;
    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    /**
     * Products picked so far, with their number, unit and price; this list is returned on submit.
     * A pick whose number drops to 0 is removed rather than kept at 0.
     */
    ArrayList<Product> mSales;
    /**
     * Read from the "type" extra. 0 opens the simple InputDialog. 1 loads all goods from the
     * network. 2 reads the pre-sale flag and hides the +/- buttons. Every value other than 0 opens
     * ShowInputDialog, which is given type - 1.
     */
    int type;
    /**
     * True while a search is running, so the search button does not start a second one.
     */
    boolean isSearching;
    /**
     * The brand list last given to the adapter by a search. After an empty search or fillListView
     * it is the full list itself.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;
    /**
     * Read from the "iscx" extra. At 1, ShowInputDialog locks the price at 0 and submit skips the
     * zero-price check.
     */
    int iscx = 0;
    /**
     * Set true by any text change in the search bar. From then on, child clicks are resolved
     * against tempBrands and tempProducts.
     */
    boolean isSearch;
    /**
     * True from the moment a dialog is built until one of its buttons dismisses it. While true,
     * scanner input fills the remark field instead of searching.
     */
    private boolean isEditing = false;

    /**
     * Remark field of the last ShowInputDialog form. The scanner receiver, the scan-gun helper and
     * the QR result write into it. It is static so the dialogs can set it, and onDestroy clears
     * it.
     */
    static EditText etContent;

    @Override
    protected void onDestroy() {
        etContent = null;
        super.onDestroy();
    }
    /**
     * Product count in the local database, read once in initView. Above 500, searches and code
     * lookups query the database instead of the in-memory lists, unless type is 1.
     */
    private long mProductNum;
    /**
     * 1 when the user config enables pre-sale for type 2. It then switches brand loading,
     * searching and group expansion over to the pre-sale calls.
     */
    private int isPreReal = 0;
    /**
     * Request code of the speech-recognition intent. The QR capture uses 11, and onActivityResult
     * treats every code other than 11 as speech.
     */
    private static final int REQUEST_UI = 1;
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    /**
     * Receives barcodes broadcast by hardware scanners; onResume decides which action it listens
     * for. The "ACTION_BAR_SCAN" action carries the code in "EXTRA_SCAN_DATA", and any other
     * action carries it in "data".
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code;
            if (intent.getAction().equals("ACTION_BAR_SCAN")) {
                code = intent.getStringExtra("EXTRA_SCAN_DATA");
            } else {
                code = intent.getStringExtra(DATA);
            }
            // A missing or empty code only shows a toast; nothing is searched.
            if (code == null || code.isEmpty()) {
                showToast("获取扫描结果失败");
                return;
            }
            L.e("扫描结果-" + code);
            // With no dialog open, the code is looked up as a barcode. With a dialog open, it
            // replaces the text of the remark field.
            if (!isEditing) {
                searchByCode(code);
            } else {
                // etContent stays null until a ShowInputDialog has filled its form.
                if (etContent != null) {
                    etContent.setText(code);
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_good_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        // type is read before loading starts, because getProUnitlist and the searches branch on
        // it.
        type = getIntent().getIntExtra("type", 0);
        // type - 1 == 1 means type 2, the only type that reads the pre-sale flag. In pre-sale mode
        // the ids of all pre-sale goods are fetched first, with a null brand, so that searches can
        // be limited to them.
        if (type - 1 == 1) {
            isPreReal = SDApp.getUserConfig().is_yu_real;
            if (isPreReal == 1) {
                getPreGoods(null);
            }
        }
        // getProUnitlist, a few lines below, replaces this empty list with the copy from the
        // database.
        ProUnitlist = new ArrayList<ProUnitBean>();
        mSales = new ArrayList<>();
        int show = getIntent().getIntExtra("show", 0);
        iscx = getIntent().getIntExtra("iscx", 0);
        // The "show" extra decides whether the search bar appears at all.
        if (show == 1) {
            msearchBar.setVisibility(View.VISIBLE);
        } else {
            msearchBar.setVisibility(View.GONE);
        }
        // Counted once here. getProUnitlist and the expand listener ask the database for the count
        // again instead of using this value.
        mProductNum = DBHelper.getAllProductNum();
        initSearchBar();
        getProUnitlist();

        // Barcodes from the scan-gun helper are routed like the broadcast ones: a search when no
        // dialog is open, otherwise the remark text.
        scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                if (!isEditing) {
                    searchByCode(barcode);
                } else {
                    if (etContent != null) {
                        etContent.setText(barcode);
                    }
                }
            }
        });
    }

    /**
     * Only clearing the text triggers a search here, and that search restores the full list. Any
     * other text is searched only when the search button is pressed.
     */
    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the text, leaves isSearch true. The false
                // branch runs only for a null sequence.
                if (s != null) {
                    if (TextUtils.isEmpty(s)) {
                        searchByEdit("");
                    }
                    isSearch = true;
                } else {
                    isSearch = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.searchbar_img2)
    void showdia() {
        start();
    }

    @OnClick(R.id.searchbar_btn)
    void onClickSearch() {
        // Ignored while an earlier search is still running.
        if (!isSearching) {
            searchByEdit(searchbarText.getText().toString());
        }
    }


    /**
     * Launches speech recognition with a grammar file from the app's assets. The result comes back
     * with request code REQUEST_UI.
     */
    private void start() {
        Intent it = new Intent();
        it.setAction("com.baidu.action.RECOGNIZE_SPEECH");
        it.putExtra("grammar", "asset:///baidu_speech_grammar.bsg");
        startActivityForResult(it, REQUEST_UI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("requestCode222----" + requestCode);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            // Code 11 is the QR capture started by ShowInputDialog. Its "result" goes into the
            // open dialog's remark field.
            if (requestCode == 11) {
                if (etContent != null) {
                    String code = data.getStringExtra("result");
                    etContent.setText(code);
                }
            } else {
                // Speech results arrive as a list of strings. The list's toString is used with its
                // brackets removed, so ["ab", "cd"] appears as "ab, cd" in the search bar. Setting
                // the text does not start a search by itself.
                ArrayList<String> results_recognition = data.getExtras().getStringArrayList("results_recognition");
                if (!TextUtils.isEmpty(results_recognition + "")) {
                    searchbarText.setText((results_recognition + "").replace("[", "").replace("]", ""));
                }
            }
        }
    }

    /**
     * Filters the brands by text and gives the result to the adapter as the temp set. Empty text
     * restores the full set. Pre-sale searches and large catalogs run the database query in a
     * SimpleSafeTask and update the list in onPostExecuteSafely. Small catalogs are filtered in
     * memory on the calling thread.
     */
    public void searchByEdit(String s) {
        searchbarText.clearFocus();
        if (brands == null) {
            return;
        }
        isSearching = true;
        showLoading();
        int i;
        // Groups are collapsed by position before the data changes. Each search branch below
        // expands every group of its result afterwards.
        for (i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        // An empty query points the temp set at the full data itself rather than at a copy, and
        // leaves every group collapsed.
        if (TextUtils.isEmpty(s)) {
            tempBrands = brands;
            tempProducts = products;
            hideLoading();
            isSearching = false;
            adapter.setData(tempBrands, tempProducts, products);
            setListViewHeightBasedOnChildren(mList);
        } else {
            // Pre-sale search: the database query is limited to goodsIds, so it finds nothing
            // until getPreGoods(null) has returned.
            if (isPreReal == 1) {
                SimpleSafeTask<Void> task = new SimpleSafeTask<Void>() {
                    @Override
                    protected Void doInBackgroundSafely() throws Exception {
                        // The lists created above are cleared again here, because initProduct
                        // appends each hit to them.
                        tempBrands.clear();
                        tempProducts.clear();
                        if (!TextUtils.isEmpty(goodsIds)) {
                            ArrayList<Product> queryList = DBHelper.getProductSearch(s,
                                    goodsIds);
                            // isSearch and isAdd are both true. Each hit is therefore merged with
                            // an existing pick or loaded copy and filed under its brand in
                            // tempBrands and tempProducts.
                            initProduct(queryList, true, true);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecuteSafely(Void aVoid, Exception e) throws Exception {
                        hideLoading();
                        isSearching = false;
                        // Every result group is expanded, so the hits are visible without a tap.
                        adapter.setData(tempBrands, tempProducts, products);
                        for (int i = 0; i < tempBrands.size(); i++) {
                            mList.expandGroup(i);
                        }
                        setListViewHeightBasedOnChildren(mList);
                    }
                };
                task.execute();
            } else {
                // Large catalogs outside type 1 keep their unloaded brands as null, so they cannot
                // be filtered in memory and are queried in the database instead.
                if (mProductNum > 500 && type - 1 != 0) {
                    SimpleSafeTask<Void> task = new SimpleSafeTask<Void>() {
                        @Override
                        protected Void doInBackgroundSafely() throws Exception {
                            tempBrands.clear();
                            tempProducts.clear();
                            ArrayList<Product> queryList = DBHelper.getProductSearch(s);
                            initProduct(queryList, true, true);
                            return null;
                        }

                        @Override
                        protected void onPostExecuteSafely(Void aVoid, Exception e) throws Exception {
                            hideLoading();
                            isSearching = false;
                            adapter.setData(tempBrands, tempProducts, products);
                            for (int i = 0; i < tempBrands.size(); i++) {
                                mList.expandGroup(i);
                            }
                            setListViewHeightBasedOnChildren(mList);
                        }
                    };
                    task.execute();
                } else {
                    // In-memory filter over every loaded product. A product matches if the text
                    // occurs in its name (case-sensitive), in its pinyin (after the text is
                    // lowercased), in its code or in any of its three barcodes. For example, "AB"
                    // matches the pinyin "abc" but not the name "abc". Brands without any match
                    // are left out of the result.
                    tempBrands.clear();
                    tempProducts.clear();
                    for (Brand brand : brands) {
                        // The list is iterated without a null check, so every brand must have a
                        // loaded list on this path.
                        ArrayList<Product> pros = products.get(brand);
                        ArrayList<Product> ls = new ArrayList<>();
                        boolean ishv = false;
                        for (Product pro : pros) {
                            if (pro.getName().contains(s) ||
                                    pro.getPinyin().contains(s.toLowerCase()) ||
                                    pro.getFst_barcode() != null && pro.getFst_barcode().contains(s) ||
                                    pro.getCode() != null && pro.getCode().contains(s) ||
                                    pro.getSnd_barcode() != null && pro.getSnd_barcode().contains(s) ||
                                    pro.getSml_barcode() != null && pro.getSml_barcode().contains(s)) {
                                ls.add(pro);
                                ishv = true;
                            }
                        }
                        if (ishv) {
                            tempBrands.add(brand);
                            tempProducts.put(brand, ls);
                        }
                    }
                    hideLoading();
                    isSearching = false;
                    adapter.setData(tempBrands, tempProducts, products);
                    for (i = 0; i < tempBrands.size(); i++) {
                        mList.expandGroup(i);
                    }
                    setListViewHeightBasedOnChildren(mList);
                }
            }
        }
    }

    /**
     * Looks up an exact barcode and opens the input dialog for the first hit. In pre-sale mode,
     * and for large catalogs outside type 1, the database is queried by code and type - 1.
     * Otherwise the loaded lists are scanned in brand order.
     */
    public void searchByCode(String code) {
        if (isPreReal == 1 || mProductNum > 500 && type - 1 != 0) {
            ArrayList<Product> queryList = DBHelper.getProductByCode(code, type - 1, null);
            if (queryList != null && queryList.size() > 0) {
                // isAdd is false, so the hits are only merged with existing picks or loaded copies
                // and given their unit. They are not added to the search lists.
                initProduct(queryList, true, false);
                Product pro = queryList.get(0);
                // The dialog gets a new Brand that carries only the product's brand id.
                Brand brand = new Brand();
                brand.setId(pro.getBrandId());
                if (type == 0) {
                    InputDialog dialog = new InputDialog(brand, pro, adapter);
                    dialog.show();
                } else {
                    ShowInputDialog dialog = new ShowInputDialog(this, brand, pro, adapter, type - 1, products, iscx, mSales);
                    dialog.show();
                }
            } else {
                showToast("没有相关商品信息");
            }
            hideLoading();
            isSearching = false;
        } else {
            boolean ishv = false;
            for (Brand brand : brands) {
                ArrayList<Product> pros = products.get(brand);
                if (pros != null) {
                    for (Product pro : pros) {
                        // The code is compared against all three barcodes, so a missing barcode
                        // simply does not match. The first match opens its dialog and returns, so
                        // later duplicates of the same barcode are never reached.
                        if (code.equals(pro.getFst_barcode()) || code.equals(pro.getSnd_barcode()) || code.equals(pro.getSml_barcode())) {
                            if (type == 0) {
                                InputDialog dialog = new InputDialog(brand, pro, adapter);
                                dialog.show();
                            } else {
                                ShowInputDialog dialog = new ShowInputDialog(this, brand, pro, adapter, type - 1, products, iscx, mSales);
                                dialog.show();
                            }
                            return;
                        }
                    }
                }
            }
            if (!ishv) {
                showToast("未获取相关商品");
            }
            hideLoading();
            isSearching = false;
        }
    }


    /**
     * Applies the saved unit choice to one product. A goods_unit_type of "2" gives index 1, and
     * "0" or a negative value gives index 0. Price, unit, unit id and code are then taken from the
     * product's parallel arrays at that index. Only the first matching record is used, a product
     * without a record is left unchanged, and a non-numeric type throws NumberFormatException.
     */
    private synchronized void changeData(Product pro) {
        for (ProUnitBean b : ProUnitlist) {
            if (b.getGoods_id().equals(pro.getId())) {
                int ind = Integer.parseInt(b.getGoods_unit_type());
                if (ind > 0) {
                    pro.setIndex(ind - 1);
                    pro.price = pro.getPrices()[pro.getIndex()];
                    pro.unit = pro.getUnits()[pro.getIndex()];
                    pro.unitId = pro.getUnitIds()[pro.getIndex()];
                    pro.setCode(pro.getCodes()[pro.getIndex()]);
                } else {
                    pro.setIndex(0);
                    pro.price = pro.getPrices()[pro.getIndex()];
                    pro.unit = pro.getUnits()[pro.getIndex()];
                    pro.unitId = pro.getUnitIds()[pro.getIndex()];
                    pro.setCode(pro.getCodes()[pro.getIndex()]);
                }
                return;
            }
        }
    }

    /**
     * Loads the saved unit choices, then the brands from one of four sources: the "allPros" extra,
     * the network for type 1, the pre-sale brand call, or the local database.
     */
    private synchronized void getProUnitlist() {
        ProUnitlist = DBHelper.getProductunit();
        if (getIntent().hasExtra("allPros")) {
            // The passed-in products are grouped by their brand as looked up in the database.
            // Brands keep the order in which they are first met.
            ArrayList<Product> allPros = getIntent().getParcelableArrayListExtra("allPros");
            brands = new ArrayList<>();
            products = new HashMap<>();
            for (Product product : allPros) {
                Brand brand = DBHelper.getBrandById(product.getBrandId());
                if (!brands.contains(brand)) {
                    brands.add(brand);
                    products.put(brand, new ArrayList<Product>());
                }
                products.get(brand).add(product);
            }
        } else {
            if (type - 1 == 0) {//所有商品
                // Returns at once because the network callback builds the adapter itself;
                // initBrandData would otherwise run on lists that are still empty.
                getProducts();
                return;
            } else {
                if (isPreReal == 1) {//预售
                    getPreBrands();
                } else {
                    brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                    // Above 500 products only the brands are loaded, each mapped to null. The
                    // expand listener loads a brand's goods when its group is opened.
                    if (DBHelper.getAllProductNum() > 500) {
                        products = new HashMap<>();
                        for (Brand brand : brands)
                            products.put(brand, null);
                    } else
                        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
                }
            }
        }
        // In pre-sale mode without the extra, brands are filled later by the getPreBrands
        // callback, which calls setAdapterView itself. Running initBrandData now would iterate a
        // null list.
        if (isPreReal == 0 || getIntent().hasExtra("allPros")) {
            initBrandData();
        }
    }

    /**
     * Gives every loaded product its starting unit, then builds the adapter. The saved choice from
     * ProUnitlist is applied first. If the chosen unit's text is 无, the index moves to another
     * unit. Brands mapped to null are skipped.
     */
    private void initBrandData() {
        for (Brand bd : brands) {
            ArrayList<Product> temps = products.get(bd);
            if (temps != null) {
                for (Product pro : temps) {
                    for (ProUnitBean b : ProUnitlist) {
                        if (b.getGoods_id().equals(pro.getId())) {
                            int ind = Integer.parseInt(b.getGoods_unit_type());
                            if (ind > 0) {
                                pro.setIndex(ind - 1);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                            } else {
                                pro.setIndex(0);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                            }
                            break;
                        }
                    }
                    // Fallback when the chosen unit's text is 无: from index 0 try 1, then 2; from
                    // 1 try 0, then 2; from 2 try 0, then 1. For units {A, 无, C} with saved index
                    // 1, the index becomes 0, and price, unit, unit id and code are reloaded for
                    // A.
                    if (pro.getUnits()[pro.getIndex()].equals("无")) {
                        switch (pro.getIndex()) {
                            case 0:
                                if (pro.getUnits()[1].equals("无")) {//中包没有
                                    pro.setIndex(2);//就指向小包
                                } else {//中包有
                                    pro.setIndex(1);//先选中包
                                }
                                break;
                            case 1:
                                if (pro.getUnits()[0].equals("无")) {//大包没
                                    pro.setIndex(2);//小包
                                } else {//大包有
                                    pro.setIndex(0);//大包
                                }
                                break;
                            case 2:
                                if (pro.getUnits()[0].equals("无")) {
                                    pro.setIndex(1);
                                } else {
                                    pro.setIndex(0);
                                }
                                break;
                        }
                        pro.price = pro.getPrices()[pro.getIndex()];
                        pro.unit = pro.getUnits()[pro.getIndex()];
                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                    }
                }
            }
        }
        setAdapterView();
    }

    /**
     * Fetches the pre-sale brands and maps each one to null, so getPreGoods fetches its goods on
     * first expansion. Only a response whose error field is -1 is used. onFinish builds the
     * adapter, and getGroupCount reports zero groups while brands is null.
     */
    private void getPreBrands() {
        NetApi.getPreBrands(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    PreBrandResult result = JsonUtil.fromJson(responseInfo.result, PreBrandResult.class);
                    brands = result.data;
                    products = new HashMap<>();
                    if (brands != null) {
                        for (Brand brand : brands)
                            products.put(brand, null);
                    }
                }
            }

            @Override
            public void onFinish() {
                setAdapterView();
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Fetches the ids of pre-sale goods, either for all brands (brand null, sent as id "0") or for
     * one brand. The ids are joined with commas and the trailing comma is dropped, so ["12", "34"]
     * gives "12,34". With no brand, the ids are kept in goodsIds for searches. With a brand, that
     * brand's products with those ids are read from the database and shown.
     */
    private void getPreGoods(final Brand brand) {
        String brandId = "0";
        if (brand != null) {
            brandId = brand.getId();
        }
        NetApi.getPreGoods(brandId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    NetResult<String> result = JsonUtil.fromJson(responseInfo.result, new TypeToken<NetResult<String>>() {
                    });
                    ArrayList<String> data = result.data;
                    if (data != null) {
                        StringBuilder ids = new StringBuilder();
                        for (String id : data) {
                            ids.append(id).append(",");
                        }
                        // An empty id list leaves the builder empty, so nothing is stored or
                        // loaded.
                        if (ids.length() > 1) {
                            if (brand == null) {
                                goodsIds = ids.deleteCharAt(ids.length() - 1).toString();
                            } else {
                                ArrayList<Product> pList = DBHelper.getProductByBrand(SDApp.getCompanyId(), brand.getId(), ids.deleteCharAt(ids.length() - 1).toString());
                                // isSearch is false, so the products are only merged with existing
                                // picks and given their unit. They are not added to the search
                                // lists.
                                initProduct(pList, false, true);
                                products.put(brand, pList);
                                tempProducts = products;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Builds a new adapter over the full data, passing the same map as both the shown set and the
     * full set, and wraps it for the floating-group list. It also installs the listeners that load
     * a brand's goods on expansion and open a dialog when a product is clicked.
     */
    public void setAdapterView() {
        adapter = new ProductAdapter(brands, products, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The brand is read from the adapter's current set, which after a search may be a
                // brand built for the search result.
                Brand brand = adapter.brands.get(groupPosition);
                // A pre-sale brand with no goods yet fetches them from the network; getPreGoods
                // adds them when the response arrives.
                if (isPreReal == 1) {
                    ArrayList<Product> productArrayList = adapter.products.get(brand);
                    if (productArrayList == null || productArrayList.size() == 0) {
                        getPreGoods(brand);
                    }
                } else {
                    // Brands built for search results carry company id "-1" and already hold their
                    // hits, so they are never reloaded. Any other brand without goods is loaded
                    // from the database when the catalog exceeds 500 products and type is not 1.
                    if (!brand.getCompanyId().equals("-1") && DBHelper.getAllProductNum() > 500 && type - 1 != 0) {
                        ArrayList<Product> productArrayList = adapter.products.get(brand);
                        if (productArrayList == null || productArrayList.size() == 0) {
                            ArrayList<Product> list = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brand);
                            initProduct(list, false, true);
                            // The list is stored in the full map. Outside a search the adapter
                            // uses that same map, so the new rows appear after the notify.
                            products.put(brand, list);
                            tempProducts = products;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Opens InputDialog for type 0 and ShowInputDialog for any other type, for the product at
        // the clicked position.
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child positions refer to whichever data set the adapter was last given. Once
                // text has been typed, clicks are resolved against the search set, and before that
                // against the full set, as they are while no search has run yet.
                if (!isSearch || tempBrands == null) {
                    Brand brand = brands.get(groupPosition);
                    if (type == 0) {
                        InputDialog dialog = new InputDialog(brand, products.get(brand).get(childPosition), adapter);
                        dialog.show();
                    } else {
                        ShowInputDialog dialog = new ShowInputDialog(YCKGoodsSelectActivity.this, brand,
                                products.get(brand).get(childPosition), adapter, type - 1, products, iscx, mSales);
                        dialog.show();
                    }
                } else {
                    Brand brand = tempBrands.get(groupPosition);
                    if (type == 0) {
                        InputDialog dialog = new InputDialog(brand, tempProducts.get(brand).get(childPosition), adapter);
                        dialog.show();
                    } else {
                        ShowInputDialog dialog = new ShowInputDialog(YCKGoodsSelectActivity.this, brand,
                                tempProducts.get(brand).get(childPosition), adapter, type - 1, tempProducts, iscx, mSales);
                        dialog.show();
                    }
                }
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });// 点击事件
    }

    /**
     * Loader for type 1. It fetches every product of the company and groups the products by brand
     * with the helper below. On failure, brands and products are read from the local database
     * instead. onFinish hides the progress bar and builds the adapter.
     */
    private void getProducts() {
        showLoading();
        NetApi.getProductListForShop(context, SDApp.getCompanyId(), "0", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                    brands = productResp.getBrands();
                    ArrayList<Product> product = productResp.getProducts();
                    products = getProducts(product, brands);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
                setAdapterView();
            }

            @Override
            public void onFailure(HttpException error) {
                brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
            }
        });
    }

    /**
     * Groups products under brands in the order of the brand list, setting each product's barcodes
     * and starting unit along the way. Every product it places is removed from the list passed in.
     * A product whose brand is not in the brand list stays there and is not returned.
     */
    private HashMap<Brand, ArrayList<Product>> getProducts(ArrayList<Product> product, ArrayList<Brand> brands) {
        HashMap<Brand, ArrayList<Product>> products = new HashMap<>();
        for (Brand brand : brands) {
            ArrayList<Product> pros = new ArrayList<>();
            for (Product pro : product) {
                if (pro.getBrandId().equals(brand.getId())) {
                    // Barcodes are assigned from the code array in reverse order: the first
                    // barcode takes codes[2], the second codes[1] and the smallest codes[0].
                    pro.setFst_barcode(pro.getCodes()[2]);
                    pro.setSnd_barcode(pro.getCodes()[1]);
                    pro.setSml_barcode(pro.getCodes()[0]);
                    // Same saved-unit step and 无 fallback as in initBrandData; the copies are kept
                    // identical.
                    for (ProUnitBean b : ProUnitlist) {
                        if (b.getGoods_id().equals(pro.getId())) {
                            int ind = Integer.parseInt(b.getGoods_unit_type());
                            if (ind > 0) {
                                pro.setIndex(ind - 1);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                            } else {
                                pro.setIndex(0);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                            }
                            break;
                        }
                    }
                    if (pro.getUnits()[pro.getIndex()].equals("无")) {
                        switch (pro.getIndex()) {
                            case 0:
                                if (pro.getUnits()[1].equals("无")) {
                                    pro.setIndex(2);
                                } else {
                                    pro.setIndex(1);
                                }
                                break;
                            case 1:
                                if (pro.getUnits()[0].equals("无")) {
                                    pro.setIndex(2);
                                } else {
                                    pro.setIndex(0);
                                }
                                break;
                            case 2:
                                if (pro.getUnits()[0].equals("无")) {
                                    pro.setIndex(1);
                                } else {
                                    pro.setIndex(0);
                                }
                                break;
                        }
                        pro.price = pro.getPrices()[pro.getIndex()];
                        pro.unit = pro.getUnits()[pro.getIndex()];
                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                    }
                    pros.add(pro);
                }
            }
            //已归入该品牌的商品不再参与后续品牌的匹配
            product.removeAll(pros);
            products.put(brand, pros);
        }
        return products;
    }

    /**
     * Prepares products from a query before they are shown or edited. A product already picked in
     * mSales takes over that pick's number, unit, unit id, price, prices, last number, index and
     * remark. Failing that, in search mode, a copy already loaded in products lends the same
     * fields except the remark. The rest get the saved unit and the 无 fallback. With isSearch and
     * isAdd set, every product is appended to tempBrands and tempProducts under its brand.
     */
    public void initProduct(ArrayList<Product> temps, boolean isSearch, boolean isAdd) {
        for (Product pro : temps) {
            if (mSales != null && mSales.size() > 0) {
                boolean isHave = false;
                for (Product product : mSales) {
                    if (product.getId().equals(pro.getId())) {//沿用已选中商品的数据
                        pro.setUnit(product.getUnit());
                        pro.setUnitId(product.getUnitId());
                        pro.setPrice(product.getPrice());
                        pro.setNum(product.getNum());
                        pro.setPrices(product.getPrices());
                        pro.setLastNum(product.getLastNum());
                        pro.setIndex(product.getIndex());
                        pro.setContent(product.getContent());
                        isHave = true;
                        break;
                    }
                }
                // Only with isAdd does a product found among the picks skip the steps below.
                // Without isAdd it still runs through the loaded-copy lookup and the unit
                // defaults.
                if (isHave && isAdd) {
                    if (isSearch) {
                        Brand brand = DBHelper.getBrandById(pro.getBrandId());
                        // Brands built here carry company id "-1", which makes the expand listener
                        // leave them alone. indexOf looks for an equal brand already in the
                        // result, so the hits of one brand share a group.
                        brand.setCompanyId("-1");
                        if (tempBrands.indexOf(brand) > -1) {
                            tempProducts.get(brand).add(pro);
                        } else {
                            ArrayList<Product> p = new ArrayList<>();
                            p.add(pro);
                            tempBrands.add(brand);
                            tempProducts.put(brand, p);
                        }
                    }
                    continue;
                }
            }
            if (isSearch) {
                boolean isHave = false;
                for (Brand brand : brands) {
                    ArrayList<Product> pros = products.get(brand);
                    if (pros != null && pros.size() > 0) {
                        for (Product product : pros) {
                            if (pro.getId().equals(product.getId())) {//沿用列表中已加载商品的数据
                                pro.setUnit(product.getUnit());
                                pro.setUnitId(product.getUnitId());
                                pro.setPrice(product.getPrice());
                                pro.setNum(product.getNum());
                                pro.setPrices(product.getPrices());
                                pro.setLastNum(product.getLastNum());
                                pro.setIndex(product.getIndex());
                                isHave = true;
                                break;
                            }
                        }
                    }
                    if (isHave) {
                        break;
                    }
                }
                if (isHave && isAdd) {
                    Brand brand = DBHelper.getBrandById(pro.getBrandId());
                    brand.setCompanyId("-1");
                    if (tempBrands.indexOf(brand) > -1) {
                        tempProducts.get(brand).add(pro);
                        continue;
                    }
                    ArrayList<Product> p = new ArrayList<>();
                    p.add(pro);
                    tempBrands.add(brand);
                    tempProducts.put(brand, p);
                    continue;
                }
            }
            // Same saved-unit step and 无 fallback as in initBrandData.
            for (ProUnitBean b : ProUnitlist) {
                if (b.getGoods_id().equals(pro.getId())) {
                    int ind = Integer.parseInt(b.getGoods_unit_type());
                    if (ind > 0) {
                        pro.setIndex(ind - 1);
                        pro.price = pro.getPrices()[pro.getIndex()];
                        pro.unit = pro.getUnits()[pro.getIndex()];
                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                    } else {
                        pro.setIndex(0);
                        pro.price = pro.getPrices()[pro.getIndex()];
                        pro.unit = pro.getUnits()[pro.getIndex()];
                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                    }
                    break;
                }
            }
            if (pro.getUnits()[pro.getIndex()].equals("无")) {
                switch (pro.getIndex()) {
                    case 0:
                        if (pro.getUnits()[1].equals("无")) {
                            pro.setIndex(2);
                        } else {
                            pro.setIndex(1);
                        }
                        break;
                    case 1:
                        if (pro.getUnits()[0].equals("无")) {
                            pro.setIndex(2);
                        } else {
                            pro.setIndex(0);
                        }
                        break;
                    case 2:
                        if (pro.getUnits()[0].equals("无")) {
                            pro.setIndex(1);
                        } else {
                            pro.setIndex(0);
                        }
                        break;
                }
                pro.price = pro.getPrices()[pro.getIndex()];
                pro.unit = pro.getUnits()[pro.getIndex()];
                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                pro.setCode(pro.getCodes()[pro.getIndex()]);
            }
            if (isSearch && isAdd) {
                Brand brand = DBHelper.getBrandById(pro.getBrandId());
                brand.setCompanyId("-1");
                if (tempBrands.indexOf(brand) > -1) {
                    tempProducts.get(brand).add(pro);
                    continue;
                }
                ArrayList<Product> p = new ArrayList<>();
                p.add(pro);
                tempBrands.add(brand);
                tempProducts.put(brand, p);
            }
        }
    }

    /**
     * Car-stock response read by ShowInputDialog.initCxdate: an error code, for which initCxdate
     * treats -1 as success, a message, the stock rows and the price rules.
     */
    public static class CxNumBean {
        private int error;
        private String msg;
        private List<YCKGoodsSelectActivity.DataEntity> data;
        private YCKGoodsSelectActivity.PriceDataEntity priceData;

        public void setError(int error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<YCKGoodsSelectActivity.DataEntity> data) {
            this.data = data;
        }

        public void setPriceData(YCKGoodsSelectActivity.PriceDataEntity priceData) {
            this.priceData = priceData;
        }

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<YCKGoodsSelectActivity.DataEntity> getData() {
            return data;
        }

        public YCKGoodsSelectActivity.PriceDataEntity getPriceData() {
            return priceData;
        }
    }

    /**
     * One stock row of the car-stock response. initCxdate reads only the first row: read_num is
     * the stock it shows, and is_carport_hide picks the message when stock is missing.
     */
    public static class DataEntity {
        private String id;
        private String name;
        private String total;
        private String num;
        private String brandId;
        private String goods_spec;
        private String price_switch;
        private String is_carport_hide;
        private String read_num;
        private List<CountsEntity> counts;


        public String getIs_carport_hide() {
            return is_carport_hide;
        }

        public void setIs_carport_hide(String is_carport_hide) {
            this.is_carport_hide = is_carport_hide;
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

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setCounts(List<CountsEntity> counts) {
            this.counts = counts;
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

        public String getBrandId() {
            return brandId;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public static class CountsEntity {
            private String unit;
            private int num;

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public int getNum() {
                return num;
            }
        }
    }

    /**
     * Price rules from the car-stock response. A price_switch of "1" lets the user edit the price;
     * any other value fixes it to goods_base_price. Each list holds one numeric string per unit,
     * parsed into the product's max, min and base prices.
     */
    public static class PriceDataEntity {
        private String price_switch;
        private List<String> min_base_price;
        private List<String> goods_base_price;
        private List<String> max_base_price;

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setMin_base_price(List<String> min_base_price) {
            this.min_base_price = min_base_price;
        }

        public void setGoods_base_price(List<String> goods_base_price) {
            this.goods_base_price = goods_base_price;
        }

        public void setMax_base_price(List<String> max_base_price) {
            this.max_base_price = max_base_price;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public List<String> getMin_base_price() {
            return min_base_price;
        }

        public List<String> getGoods_base_price() {
            return goods_base_price;
        }

        public List<String> getMax_base_price() {
            return max_base_price;
        }
    }

    /**
     * Full input dialog, used for every type except 0. It first fetches stock or car stock for the
     * product, then init fills the form; until that fetch has ended, the sure button only shows a
     * waiting toast. Saving writes number, unit, price and remark into the product, then brings
     * the map copy and mSales into step.
     */
    class ShowInputDialog implements View.OnClickListener {
        @InjectView(R.id.contentRoot)
        LinearLayout mContentRoot;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.price_tv)
        TextView price_tv;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;
        @InjectView(R.id.basePrice)
        TextView mBasePrice;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.content)
        EditText mContent;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.qrcodeBtn)
        ImageButton qrcodeBtn;

        View view;
        /**
         * Car-stock response. Until it has been parsed, the car-stock variant refuses to save.
         */
        CxNumBean baseResp;
        ArrayList<ProStock> prostocklist;
        /**
         * Warehouse stock response. Until it has been parsed, the stock variant refuses to save.
         */
        StockData sd;
        /**
         * Suffix shown after the price when the price cannot be changed. It is stripped again
         * before the price is parsed, and while it is non-empty init keeps the price field
         * unfocusable.
         */
        String bz = "";
        /**
         * 1 when stock is negative, missing or failed to load. save then warns about low car stock
         * for a positive number.
         */
        int cctype = 0;
        /**
         * Cleared by init when the product has no units, after which show does nothing.
         */
        boolean isCanShow = true;
        boolean isCanchange = true;
        /**
         * Map whose copy of the product save updates: the full map, or the temp map after a
         * search.
         */
        HashMap<Brand, ArrayList<Product>> ps;
        ArrayList<Product> mSales;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        /**
         * Per-unit prices used in the radio-button tags. It starts as the product's prices and is
         * replaced when the price is fixed.
         */
        double[] prices;
        Activity context;
        /**
         * The activity's type minus one. 1 fetches warehouse stock; any other value fetches car
         * stock.
         */
        int type;
        /**
         * True while the stock request is pending; the sure button only shows a waiting toast
         * then.
         */
        boolean isinit;
        int iscx;

        /**
         * Sets isEditing at once, so scanner input goes to the remark from now on.
         * setCancelable(false) means neither the back key nor an outside tap closes the dialog;
         * only its buttons close it and reset isEditing.
         */
        public ShowInputDialog(Activity context, Brand brand, Product product, ProductAdapter adapter, int type, HashMap<Brand, ArrayList<Product>> ps, int iscx, ArrayList<Product> mSales) {
            isEditing = true;
            this.ps = ps;
            this.mSales = mSales;
            this.context = context;
            this.type = type;
            this.iscx = iscx;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            prices = new double[3];
            prices = product.getPrices();
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            qrcodeBtn.setOnClickListener(this);
            if (type == 1) {
                mStock.setText("可用数量 : 正在读取...");
            } else {
                mStock.setText("可用车存 : 正在读取...");
            }
            // Both branches set isinit before the request. Without network, init runs right away
            // inside this constructor, before show is called.
            if (type == 1) {
                isinit = true;
                initStockdate(product.getId());
            } else {
                isinit = true;
                initCxdate(product.getId());
            }

        }

        /**
         * Loads car stock and price rules for one product, then calls init. On success it sets
         * max, min and base prices from the response, shows the stock text and applies the price
         * switch. Without network it shows a failure text and goes straight to init.
         */
        void initCxdate(String pid) {
            if (Network.isNetworkConnected(context)) {
                NetApi.getCx(context, SDApp.getCompanyId(), SDApp.getUserId_2(), pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用车存 : 正在读取...");
                        baseResp = JsonUtil.fromJson(responseInfo.result, CxNumBean.class);
                        PriceDataEntity pd = baseResp.getPriceData();
                        // The hide flag comes from the first row only.
                        if (baseResp != null && baseResp.getData() != null && !baseResp.getData().isEmpty() && baseResp.getData().get(0) != null) {
                            product.setIs_carport_hide(baseResp.getData().get(0).getIs_carport_hide());
                        }
                        if (baseResp != null && baseResp.getPriceData() != null) {
                            // Each string is parsed with Double.parseDouble, so a non-numeric
                            // entry throws. The min and base lists are read only when the max list
                            // is present.
                            if (baseResp.getPriceData().getMax_base_price() != null) {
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
                                    int j = 0;
                                    for (String s : baseResp.getPriceData().getMin_base_price()) {
                                        minp[j] = Double.parseDouble(s);
                                        j++;
                                    }
                                    product.setMinPrices(minp);
                                }
                                if (baseResp.getPriceData().getGoods_base_price().size() > 0) {
                                    double[] basep = new double[baseResp.getPriceData().getGoods_base_price().size()];
                                    int k = 0;
                                    for (String s : baseResp.getPriceData().getGoods_base_price()) {
                                        basep[k] = Double.parseDouble(s);
                                        k++;
                                    }
                                    product.setBasePrices(basep);
                                }
                            }
                        }
                        String sto = "";
                        // A read_num containing "-" (negative stock) turns the text red and sets
                        // cctype 1. With no rows or a non-success error, cctype is 1 as well, and
                        // the text depends on whether the product's is_carport_hide is "1".
                        if (baseResp.getError() == -1 && baseResp.getData() != null && !baseResp.getData().isEmpty()) {
                            sto = "可用车存：" + baseResp.getData().get(0).getRead_num();
                            if (baseResp.getData().get(0).getRead_num() != null
                                    && baseResp.getData().get(0).getRead_num().contains("-")) {
                                mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                                cctype = 1;
                            } else {
                                cctype = 0;
                                mStock.setTextColor(context.getResources().getColor(R.color.gray));
                            }
                        } else {
                            cctype = 1;
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                            if (!"1".equals(product.getIs_carport_hide())) {
                                sto = "暂无车存";
                            } else {
                                sto = "可用车存：";
                            }
                        }
                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);
                        //判断价格规则设置
                        if (pd != null) {
                            // price_switch "1" keeps the price editable at the current unit's
                            // price. Any other value replaces the product's prices with up to
                            // three base prices, and bz marks the price as fixed. For base prices
                            // ["10", "5", "1"] and index 1, the field shows 5.0 followed by bz.
                            // Units without a listed price keep 0.
                            if (pd.getPrice_switch().equals("1")) {
                                mPrice.setFocusable(true);
                                mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                                isCanchange = true;
                                bz = "";
                                product.price = product.getPrices()[product.getIndex()];
                                mPrice.setText(product.price + bz);
                            } else {
                                isCanchange = true;
                                mprice_ll.setBackgroundColor(context.getResources().getColor(R.color.base_gray));
                                bz = "(产品价格不可改)";
                                mPrice.setFocusable(false);
                                prices = new double[3];
                                if (pd.getGoods_base_price() != null && pd.getGoods_base_price().size() > 0) {
                                    for (int i = 0; i < pd.getGoods_base_price().size(); i++) {
                                        prices[i] = Double.parseDouble(pd.getGoods_base_price().get(i));
                                    }
                                }
                                product.setPrices(prices);
                                product.price = product.getPrices()[product.getIndex()];
                                mPrice.setText(product.price + bz);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // init is also called from onFailure. Because it clears the unit group
                        // before adding buttons, a second call does not double the buttons.
                        isinit = false;
                        init();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        isinit = false;
                        Toast.makeText(context, "" + error.errorMsg, Toast.LENGTH_SHORT).show();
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
         * Loads warehouse stock and the price config for one product, then calls init. The
         * config's max, min and priceData lists become the product's max, min and base prices, and
         * the stock rows become the stock text.
         */
        void initStockdate(String pid) {
            if (Network.isNetworkConnected(context)) {
                NetApi.getProStockInfo(context, pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        sd = JsonUtil.fromJson(responseInfo.result, StockData.class);
                        if (sd != null) {
                            if (sd.getConfig() != null) {
                                if (sd.getConfig().getMaxprice() != null) {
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
                                        int j = 0;
                                        for (String s : sd.getConfig().getMinprice()) {
                                            minp[j] = Double.parseDouble(s);
                                            j++;
                                        }
                                        product.setMinPrices(minp);
                                    }
                                    if (sd.getConfig().getPriceData().size() > 0) {
                                        double[] basep = new double[sd.getConfig().getPriceData().size()];
                                        int k = 0;
                                        for (String s : sd.getConfig().getPriceData()) {
                                            basep[k] = Double.parseDouble(s);
                                            k++;
                                        }
                                        product.setBasePrices(basep);
                                    }
                                }
                            }
                        }
                        prostocklist = (ArrayList<ProStock>) sd.getData();
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用数量 : 正在读取...");
                        String sto = "";
                        // Builds one line per warehouse: its name and "：", then, for each stock
                        // entry whose unit id matches one of the product's, the number, the unit
                        // name and "/". The last character of the line is then replaced by a
                        // newline. For warehouse W holding 3 of u1 (box) and 10 of u2 (bottle),
                        // the line is "W：3box/10bottle". A warehouse without any matching entry
                        // loses its "：" instead.
                        if (prostocklist != null) {
                            if (prostocklist.size() > 0) {
                                for (ProStock ps : prostocklist) {
                                    sto += ps.getRepertory_name() + "：";
                                    for (int i = 0; i < ps.getGoods_info().size(); i++) {
                                        GoodsInfoEntity ge = ps.getGoods_info().get(i);
                                        for (int j = 0; j < product.getUnitIds().length; j++) {
                                            if (product.getUnitIds()[j].equals(ge.getUnit()))
                                                sto += ge.getNum() + product.getUnits()[j] + "/";
                                        }
                                    }
                                    sto = sto.substring(0, sto.length() - 1) + "\n";
                                }
                                // The final newline is cut before the prefix is added.
                                sto = sto.substring(0, sto.length() - 1);
                                sto = "可用数量 :" + sto;
                            }
                            // A list that is present but empty leaves the text empty and still
                            // counts as in stock (cctype 0).
                            cctype = 0;
                            mStock.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            sto = "暂无库存";
                            cctype = 1;
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                        }
                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);
                        //判断价格规则设置
                        ConfigEntity ce = sd.getConfig();
                        // A null config or a switch other than "1" makes the price fixed. With a
                        // config, its price data, which holds at most three values, replaces the
                        // prices.
                        if (ce != null && ce.getPrice_switch().equals("1")) {
                            mPrice.setFocusable(true);
                            mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                            isCanchange = true;
                            bz = "";
                        } else {
                            isCanchange = true;
                            mprice_ll.setBackgroundColor(context.getResources().getColor(R.color.base_gray));
                            bz = "(产品价格不可改)";
                            mPrice.setFocusable(false);
                            // Without a config the price is still locked, but the product keeps
                            // its own prices.
                            if (ce != null) {
                                prices = new double[3];
                                for (int i = 0; i < ce.getPriceData().size(); i++) {
                                    prices[i] = Double.parseDouble(ce.getPriceData().get(i));
                                }
                                product.setPrices(prices);
                                product.price = product.getPrices()[product.getIndex()];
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
                        Toast.makeText(context, "" + error.errorMsg, Toast.LENGTH_SHORT).show();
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
         * Fills the form once stock loading has ended: name and spec, a base-price line, number,
         * price, remark, and one radio button per unit whose text is not 无. It also points
         * etContent at this remark field and opens the keyboard on the number field.
         */
        void init() {
            // With iscx 1, the price is fixed at 0 and is not rewritten below or when the unit
            // changes.
            if (iscx == 1) {
                mPrice.setFocusable(false);
                mPrice.setText("0");
            } else {
                mPrice.setFocusable(TextUtils.isEmpty(bz));
            }
            mName.setText(product.getName() + " " + product.getSpec());
            StringBuilder stringBuilder = new StringBuilder();
            // A product without units cannot be edited. isCanShow keeps show from opening the
            // dialog.
            if (product.getUnits() == null) {
                Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
                isCanShow = false;
            } else {
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        // Base prices from the stock response are preferred over the product's
                        // prices. Either way, each unit adds its price, "元/" and the unit name,
                        // followed by two spaces.
                        if (product.getBasePrices() != null && product.getBasePrices().length > 0) {
                            stringBuilder.append(product.getBasePrices()[i]).append("元/").append(product.getUnits()[i]).
                                    append("  ");
                        } else {
                            stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).
                                    append("  ");
                        }

                    }
                }
                mBasePrice.setText("基础价格 : " + stringBuilder.toString());
                mNum.setText(product.num + "");
                mContent.setText(product.content + "");
                if (iscx == 0) {
                    mPrice.setText(product.price + bz);
                }
                // The group is cleared first, so a repeated call to init does not add a second set
                // of buttons.
                mUnitGroup.removeAllViews();
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        RadioButton tempButton = new RadioButton(context);
                        RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT);
                        lpn.setMargins(6, 6, 6, 6);
                        tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                        tempButton.setButtonDrawable(new ColorDrawable());
                        tempButton.setText(product.getUnits()[i]);
                        tempButton.setTextSize(12f);
                        tempButton.setTextColor(Color.WHITE);
                        mUnitGroup.addView(tempButton, lpn);
                        // When a unit is already set, the button at the current index is checked,
                        // and the product's unit, unit id and price are reset from that index. The
                        // saved choice in ProUnitlist becomes index + 1.
                        if (!TextUtils.isEmpty(product.unit)) {
                            if (i == product.getIndex()) {
                                tempButton.setChecked(true);
                                product.unit = product.getUnits()[product.getIndex()];
                                product.unitId = product.getUnitIds()[product.getIndex()];
                                product.price = product.getPrices()[product.getIndex()];
                                for (int is=0; is<YCKGoodsSelectActivity.ProUnitlist.size(); is++) {
                                    if (YCKGoodsSelectActivity.ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                        YCKGoodsSelectActivity.ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                                    }
                                }
                            }
                        } else {
                            tempButton.setChecked(product.getUnits()[product.getIndex()].equals(product.unit));
                        }
                        // Each tag carries the unit, the unit id, the price from this dialog's
                        // prices array and the code. The change listener copies them into the
                        // product.
                        tempButton.setTag(new String[]{product.getUnits()[i],
                                product.getUnitIds()[i], prices[i] + "", product.getCodes()[i]});
                    }
                }
                mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only unit, unit id, price and code change here; save later derives the
                        // index from the unit id.
                        RadioButton tempButton = ((RadioButton) group.findViewById(checkedId));
                        String[] tags = (String[]) tempButton.getTag();
                        if (tags != null) {
                            product.unit = tags[0];
                            product.unitId = tags[1];
                            product.price = Double.parseDouble(tags[2]);
                            product.setCode(tags[3]);
                        }
                        for (int is=0; is<YCKGoodsSelectActivity.ProUnitlist.size(); is++) {
                            if (YCKGoodsSelectActivity.ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                YCKGoodsSelectActivity.ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                            }
                        }
                        if (iscx == 0) {
                            mPrice.setText(product.price + bz);
                        }
                    }
                });
                mContentRoot.setVisibility(View.VISIBLE);
                // The remark shown is the product's current content if set, otherwise its default
                // remark, otherwise empty.
                mContent.setText(TextUtils.isEmpty(product.content) ? TextUtils.isEmpty(product.getRemark()) ? "" : product.getRemark() : product.content);
                mSureBtn.setOnClickListener(this);
                mCancelBtn.setOnClickListener(this);
                // From here on, scanned codes and QR results fill this remark field.
                etContent = mContent;
                showSoft();
            }
        }


        /**
         * Focuses the number field and selects its text, so that typing replaces it, then opens
         * the soft keyboard.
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
        public void onClick(View v) {
            // Sure is refused while stock is loading, and afterwards when no stock response was
            // parsed. When the product allows no change and both limits are non-zero, a typed
            // price outside min..max is refused: with limits 8 and 12, 13 shows a toast and keeps
            // the dialog open. An empty number or price closes the dialog without saving.
            if (v.getId() == R.id.sureBtn) {
                if (isinit == true) {
                    if (type == 1) {
                        Toast.makeText(context, "正在加载库存..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "正在加载车存..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (type == 1) {
                        if (sd == null) {
                            Toast.makeText(context, "请加载库存后再试..", Toast.LENGTH_SHORT).show();
                            return;
                        } else {//判断价格范围
                            if (product.ischange == 0 && product.minprice != 0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString().replace(bz, ""))) {
                                double pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                                if (pp > product.maxprice || pp < product.minprice) {
                                    Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    } else {
                        if (baseResp == null) {
                            Toast.makeText(context, "请加载车存后再试..", Toast.LENGTH_SHORT).show();
                            return;
                        } else {//判断价格范围
                            if (product.ischange == 0 && product.minprice != 0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString().replace(bz, ""))) {
                                double pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                                if (pp > product.maxprice || pp < product.minprice) {
                                    Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(mNum.getText().toString()) && !TextUtils.isEmpty(mPrice.getText().toString())) {
                        if (type == 1) {
                            save();
                            isEditing = false;
                            dialog.dismiss();
                        } else {
                            save();
                            isEditing = false;
                            dialog.dismiss();
                        }
                    } else {
                        isEditing = false;
                        dialog.dismiss();
                    }
                }
            } else if (v.getId() == R.id.cancelBtn) {
                // Cancel undoes radio-button changes by reloading unit, unit id and price from the
                // unchanged index. While stock is still loading it only closes.
                if (isinit == true) {
                } else {
                    product.unit = product.getUnits()[product.getIndex()];
                    product.unitId = product.getUnitIds()[product.getIndex()];
                    product.price = product.getPrices()[product.getIndex()];
                }
                adapter.notifyDataSetChanged();
                isEditing = false;
                dialog.dismiss();
            } else if (v.getId() == R.id.qrcodeBtn) {
                // The QR capture returns to the activity with request code 11, and its result is
                // written into this remark field.
                etContent = mContent;
                Intent intent = new Intent(context, CaptureActivity.class);
                context.startActivityForResult(intent, 11);
            }
        }

        /**
         * True when any warehouse entry for the given unit id holds at least num. num must be an
         * integer string, and prostocklist must have been loaded.
         */
        boolean Checknum(String num, String unitid) {
            boolean b = false;
            int n = Integer.parseInt(num);
            for (YCKGoodsSelectActivity.ProStock ps : prostocklist) {
                for (YCKGoodsSelectActivity.GoodsInfoEntity gie : ps.getGoods_info()) {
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
         * Commits the form. The index becomes the position of the selected unit id, or 0 if none
         * matches. The typed price, without bz, is written into that slot of the product's prices,
         * and total is price times number, so 2.5 × 4 gives 10.0. The saved unit choice, the map
         * copy and mSales are then updated.
         */
        void save() {
            L.d(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ",");
            int inx = 0;
            for (int i = 0; i < product.getUnitIds().length; i++) {
                if (product.unitId.equals(product.getUnitIds()[i])) {
                    inx = i;
                    break;
                }
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.content = mContent.getText().toString();
            // Exceeding maxNum only shows a warning; the number is still saved.
            if (product.maxNum != 0 && product.num > product.maxNum) {
                Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
            }
            if (type == 1) {
                product.content = mContent.getText().toString();
            }
            product.setIndex(inx);
            product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
            product.price = product.getPrices()[inx];
            product.total = product.price * product.num;
            for (int is=0; is<YCKGoodsSelectActivity.ProUnitlist.size(); is++) {
                if (YCKGoodsSelectActivity.ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                    YCKGoodsSelectActivity.ProUnitlist.get(is).setGoods_unit_type((inx + 1) + "");
                }
            }
            // The map is looked up with a new Brand that carries only the product's brand id.
            Brand curBrand = new Brand();
            curBrand.setId(product.getBrandId());
            ArrayList<Product> pl = ps.get(curBrand);
            if (pl != null) {
                for (Product p : pl) {
                    if (p.getId().equals(product.getId())) {
                        L.d("for->" + p.getName());
                        p.num = product.num;
                        p.unit = product.unit;
                        p.price = product.price;
                        p.unitId = product.unitId;
                        p.index = product.index;
                        p.setPrices(product.getPrices());
                        break;
                    }
                }
            }
            // A matching pick is updated, or removed when the number is 0. When no pick matches,
            // the product itself is appended on reaching the last entry, if its number is not 0.
            // For picks [A, B] and product C, the loop reaches B without a match and appends C.
            if (mSales.size() != 0) {
                for (int i = 0; i < mSales.size(); i++) {
                    Product p = mSales.get(i);
                    if (p.getId().equals(product.getId())) {
                        if (product.num != 0) {
                            p.num = product.num;
                            p.unit = product.unit;
                            p.price = product.price;
                            p.unitId = product.unitId;
                            p.index = product.index;
                            p.setPrices(product.getPrices());
                            break;
                        }else {
                            mSales.remove(i);
                            break;
                        }
                    } else {
                        if (i == mSales.size() - 1) {
                            if (product.num != 0)
                                mSales.add(product);
                        }
                    }
                }
            } else {
                if (product.num != 0)
                    mSales.add(product);
            }
            // The low car-stock warning appears only for a positive number and an is_carport_hide
            // of "0".
            if (cctype == 1) {
                if (product.num > 0) {
                    if (product.getIs_carport_hide() != null && product.getIs_carport_hide().equals("0")) {
                        Toast.makeText(context, "该商品车存已不足，请及时补充车存！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }

        void show() {
            if (isCanShow == true) {
                dialog.show();
            }
        }
    }

    /**
     * Simple dialog for type 0: number and unit only, with no stock request and no price editing.
     * Saving updates the product and mSales but no other map.
     */
    class InputDialog implements View.OnClickListener {
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        /**
         * Inflated with the activity's context when the dialog object is created.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_goods_input, null);
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;

        public InputDialog(Brand brand, Product product, ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            isEditing = true;
            init();
        }

        /**
         * Adds one radio button per unit whose text is not 无. If no unit is chosen yet, the button
         * at the current index is checked, the product takes that unit, unit id and price, and the
         * saved choice becomes index + 1. Otherwise the button whose text equals the current unit
         * is checked.
         */
        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText(product.num + "");
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            for (int i = 0; i < product.getUnits().length; i++) {
                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12f);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    if (TextUtils.isEmpty(product.unit)) {
                        if (i == product.getIndex()) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            product.price = product.getPrices()[product.getIndex()];
                            for (int is=0; is<YCKGoodsSelectActivity.ProUnitlist.size(); is++) {
                                if (YCKGoodsSelectActivity.ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                    YCKGoodsSelectActivity.ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                                }
                            }
                        }
                    } else {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    }
                    tempButton.setTag(new String[]{product.getUnits()[i],
                            product.getUnitIds()[i], product.getPrices()[i] + "", product.getCodes()[i]});
                }
            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = ((RadioButton) group.findViewById(checkedId));
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });
            showSoft();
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

        @Override
        public void onClick(View v) {
            // Sure always closes the dialog; an empty number skips saving.
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                }
                isEditing = false;
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                // Cancel reloads unit, unit id and price from the unchanged index, undoing unit
                // changes made in the dialog.
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                isEditing = false;
                dialog.dismiss();
            }
        }

        /**
         * Sets the index from the unit id by scanning exactly three slots without a break, so the
         * last match wins. Then number and total (price × number) are set and mSales is updated. A
         * matching pick is updated, or removed at number 0. If nothing matches, the product is
         * appended at the end when its number is not 0.
         */
        void save() {
            for (int i = 0; i < 3; i++) {
                if (product.getUnitIds()[i].equals(product.unitId)) {
                    product.setIndex(i);
                }
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.total = product.price * product.num;
            adapter.notifyDataSetChanged();
            if (mSales.size() != 0) {
                for (int i = 0; i < mSales.size(); i++) {
                    Product p = mSales.get(i);
                    if (p.getId().equals(product.getId())) {
                        if (product.num != 0) {
                            p.num = product.num;
                            p.unit = product.unit;
                            p.price = product.price;
                            p.unitId = product.unitId;
                            p.index = product.index;
                            p.setPrices(product.getPrices());
                        } else {
                            mSales.remove(i);
                        }
                        break;
                    } else {
                        if (i == mSales.size() - 1) {
                            if (product.num != 0)
                                mSales.add(product);
                        }
                    }
                }
            } else {
                if (product.num != 0)
                    mSales.add(product);
            }
        }

        void show() {
            dialog.show();
        }
    }

    /**
     * Adapter for the expandable list over a shown brand list and map. mProducts is the full map,
     * used to keep a product's copy under its own brand in step when it is edited from another
     * group. All ids are 0 and not stable.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        int[] color = SDApp.color;
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        HashMap<Brand, ArrayList<Product>> mProducts;

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, HashMap<Brand, ArrayList<Product>> mProducts) {
            this.brands = brands;
            this.products = products;
            this.mProducts = mProducts;
        }

        /**
         * Swaps in a new set and redraws. The searches call it, always passing the full map as
         * mProducts.
         */
        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, HashMap<Brand, ArrayList<Product>> mProducts) {
            this.brands = brands;
            this.products = products;
            this.mProducts = mProducts;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Brands mapped to null, not loaded yet, show as empty groups.
            return products.get(brands.get(groupPosition)) == null ? 0 :
                    products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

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

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            GroupHolder viewHolder = null;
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
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // getChildrenCount returns 0 for a null list, so this runs only for groups whose list
            // is loaded.
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            // A product shown without a unit gets its first unit, unit id and price; its code is
            // left as it is.
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null)
                    product.unitId = product.getUnitIds()[0];
                if (product.getUnits() != null) {
                    product.unit = product.getUnits()[0];
                    product.price = product.getPrices()[0];
                }
            }
            ChildHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_yck_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // Rows alternate between the first two entries of SDApp.color.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            viewHolder.mNum.setText(product.num + "");
            viewHolder.mUnit.setText(product.unit);
            // Type 2 hides the +/- buttons, but the row can still be clicked to open the dialog.
            if (type == 2) {
                viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mAddBtn.setVisibility(View.VISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.VISIBLE);
            }
            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // + raises the number by one and recomputes the total: at price 2.5, going
                    // from 3 to 4 gives 10.0. editProduct then updates the copies and mSales.
                    product.num += 1;
                    product.total = product.price * product.num;
                    editProduct(product, brand.getId(), true);//通知改变
                    notifyDataSetChanged();
                }
            });
            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // - stops at 0. Reaching 0 removes the pick from mSales in editProduct.
                    if (product.num > 0) {
                        product.num -= 1;
                        product.total = product.price * product.num;
                        editProduct(product, brand.getId(), false);//通知改变
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        /**
         * Keeps every copy of an edited product in step. On the first add, when the number becomes
         * 1, the remark is set from the product's remark field. When the group's brand id differs
         * from the product's own, the copy under the product's brand in mProducts is updated.
         * mSales is searched from its end: a match is updated, or removed at number 0. If nothing
         * matches, reaching index 0 appends the product when its number is not 0, so [A, B] plus C
         * gives [A, B, C].
         */
        private void editProduct(Product product, String brandId, boolean isAdd) {
            if (isAdd) {
                if (product.num == 1) {//添加一个商品，第一次添加会去获取备注
                    product.content = product.remark;
                }
            }
            if (!product.getBrandId().equals(brandId)) {//不是同一个品牌
                Brand curBrand = new Brand();
                curBrand.setId(product.getBrandId());
                ArrayList<Product> pl = mProducts.get(curBrand);
                if (pl != null) {
                    for (Product p : pl) {
                        if (p.getId().equals(product.getId())) {//同步选中缓存，但总额不会变
                            L.d("for->" + p.getName());
                            p.num = product.num;
                            p.unit = product.unit;
                            p.price = product.price;
                            p.unitId = product.unitId;
                            p.index = product.index;
                            p.setPrices(product.getPrices());
                            p.content = product.content;
                            break;
                        }
                    }
                }
            }
            if (mSales.size() != 0) {
                for (int i = mSales.size() - 1; i > -1; i--) {
                    Product p = mSales.get(i);
                    if (p.getId().equals(product.getId())) {//更新选中商品详情
                        if (product.num != 0) {
                            p.num = product.num;
                            p.unit = product.unit;
                            p.price = product.price;
                            p.unitId = product.unitId;
                            p.index = product.index;
                            p.setTotal(product.total);
                            p.setPrices(product.getPrices());
                            p.content = product.content;
                        } else mSales.remove(i);
                        break;
                    } else {//没有选中该商品，添加
                        if (i == 0) {
                            if (product.num != 0)//添加不为0的去选中
                                mSales.add(product);
                        }
                    }
                }
            } else {
                if (product.num != 0)
                    mSales.add(product);
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * View holder for a brand row, stored as the row's tag so recycled rows skip the view
         * lookups.
         */
        class GroupHolder {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * View holder for a product row, stored as the row's tag so recycled rows skip the view
         * lookups.
         */
        class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.addBtn)
            ImageButton mAddBtn;
            @InjectView(R.id.cutsBtn)
            ImageButton mCutsBtn;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.unit)
            TextView mUnit;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Returns mSales to the caller as "pros" with RESULT_OK and finishes. Unless iscx is 1, any
     * pick priced 0 blocks the return: the names of those picks are joined by 、 inside quotes and
     * shown in an alert. Nothing happens while brands is null.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        ArrayList<Product> pros = new ArrayList<>();
        if (brands != null) {
            if (iscx == 0) {
                StringBuffer sbf = new StringBuffer("'");
                for (Product p : mSales) {
                    if (p.price == 0) {
                        // sbf starts with a single quote, so a length above 1 means at least one
                        // name was added.
                        if (sbf.length() > 1) {
                            sbf.append("、").append(p.getName());
                        } else
                            sbf.append(p.getName());
                    }
                }
                if (sbf.length() > 1) {
                    sbf.append("'");
                    new AlertDialog.Builder(context)
                            .setTitle("温馨提示!")
                            .setMessage(sbf.append("价格是0，不能添加"))
                            .setPositiveButton("确认", null)
                            .create()
                            .show();
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("pros", mSales);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z;
        // The home (up) button finishes without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            z = true;
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Last data passed to fillListView, kept in static fields.
     */
    static ArrayList<Brand> base_brands;
    static HashMap<Brand, ArrayList<Product>> base_products;

    /**
     * Replaces the shown data in place with the given brands and products, gives each product its
     * starting unit, then redraws. The brand list and the map are cleared and refilled rather than
     * replaced, so brands and products must already exist. Null arguments are ignored.
     */
    @Override
    public void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        if (brands == null || products == null) return;

        base_brands = brands;
        base_products = products;

        this.brands.clear();
        this.brands.addAll(brands);
        this.products.clear();

        for (Brand b : brands) {
            ArrayList<Product> list = products.get(b);
            for (Product p : list) {
                int ind = 0;
                // A saved unit type above the product's number of unit ids falls back to index 0,
                // for example type 3 for a product with two unit ids. The loop does not break, so
                // the last matching record wins.
                for (ProUnitBean pb : ProUnitlist) {
                    if (pb.getGoods_id().equals(p.getId())) {
                        int t = Integer.parseInt(pb.getGoods_unit_type());
                        if (t != 0 && p.getUnitIds().length >= t) {
                            p.setIndex(t - 1);
                        } else {
                            p.setIndex(0);
                        }
                    }
                    ind++;
                }
                // Same 无 fallback as in initBrandData, skipped for a product without units. Each
                // field below is set only when its array exists.
                if (p.getUnits() != null && p.getUnits()[p.getIndex()].equals("无")) {
                    switch (p.getIndex()) {
                        case 0:
                            if (p.getUnits()[1].equals("无")) {//中包没有
                                p.setIndex(2);//就指向小包
                            } else {//中包有
                                p.setIndex(1);//先选中包
                            }
                            break;
                        case 1:
                            if (p.getUnits()[0].equals("无")) {//大包没
                                p.setIndex(2);//小包
                            } else {//大包有
                                p.setIndex(0);//大包
                            }
                            break;
                        case 2:
                            if (p.getUnits()[0].equals("无")) {
                                p.setIndex(1);
                            } else {
                                p.setIndex(0);
                            }
                            break;
                    }
                }
                if (p.getUnitIds() != null)
                    p.unitId = p.getUnitIds()[p.getIndex()];
                if (p.getPrices() != null)
                    p.price = p.getPrices()[p.getIndex()];
                if (p.getUnits() != null)
                    p.unit = p.getUnits()[p.getIndex()];
                if (p.getCodes() != null)
                    p.setCode(p.getCodes()[p.getIndex()]);
            }
        }
        this.products.putAll(products);
        // The temp set points at the full data, so clicks resolve the same way whether or not a
        // search has run.
        tempBrands = this.brands;
        tempProducts = this.products;
        adapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(mList);
    }

    @Override
    public Context getContext() {
        return context;
    }


    /**
     * Registers the scan receiver for one action; onPause unregisters it.
     */
    private void registerReceiver(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device brand decides the broadcast action: the checked brand uses
        // ACTION_DATA_CODE_RECEIVED, and every other device uses "ACTION_BAR_SCAN". onPause
        // unregisters the receiver each time, so it is registered only while this screen is in
        // front.
        String brand = Build.BRAND;
        if (brand != null && brand.equals("SUNMI")) {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }

    /**
     * 库存封装
     */
    static class StockData {

        /**
         * Warehouse stock response read by initStockdate: the price config plus one entry per
         * warehouse.
         */
        private ConfigEntity config;
        private List<ProStock> data;

        public void setConfig(ConfigEntity config) {
            this.config = config;
        }

        public void setData(List<ProStock> data) {
            this.data = data;
        }

        public ConfigEntity getConfig() {
            return config;
        }

        public List<ProStock> getData() {
            return data;
        }


    }

    /**
     * Price config of the stock response. getMinprice and getMaxprice return the min_base_price
     * and max_base_price fields. priceData holds up to three base prices, which replace the
     * product's prices when price_switch is not "1".
     */
    public static class ConfigEntity {
        private String price_switch;
        private List<String> priceData;
        private List<String> max_base_price;
        private List<String> min_base_price;

        public List<String> getMinprice() {
            return min_base_price;
        }

        public void setMinprice(List<String> minprice) {
            this.min_base_price = minprice;
        }

        public List<String> getMaxprice() {
            return max_base_price;
        }

        public void setMaxprice(List<String> maxprice) {
            this.max_base_price = maxprice;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setPriceData(List<String> priceData) {
            this.priceData = priceData;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public List<String> getPriceData() {
            return priceData;
        }
    }

    /**
     * One warehouse's stock of a product. initStockdate uses its repertory_name and its goods_info
     * entries.
     */
    static class ProStock {
        private String depot_id;
        private String goods_id;
        private String small_stock;
        private String org_parent_id;
        private String repertory_name;
        private List<GoodsInfoEntity> goods_info;

        public void setDepot_id(String depot_id) {
            this.depot_id = depot_id;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setSmall_stock(String small_stock) {
            this.small_stock = small_stock;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setGoods_info(List<GoodsInfoEntity> goods_info) {
            this.goods_info = goods_info;
        }

        public String getDepot_id() {
            return depot_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getSmall_stock() {
            return small_stock;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public List<GoodsInfoEntity> getGoods_info() {
            return goods_info;
        }
    }

    /**
     * Stock count for one unit id. num is a long, though its setter takes an int.
     */
    public static class GoodsInfoEntity {
        private long num;
        private String unit;

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public long getNum() {
            return num;
        }
    }
}
