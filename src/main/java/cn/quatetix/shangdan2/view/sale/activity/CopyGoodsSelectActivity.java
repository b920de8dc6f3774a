/*
 * Lets the user choose goods and counts from a brand-grouped expandable list, and returns the
 * chosen goods as the result extras "pros" and "ispro". initView reads the intent. getProUnitlist
 * then builds the brand list and the per-brand product lists from the intent's "allPros", the
 * local database or, in pre-sale mode, the server. initData applies any earlier selection or the
 * stored default unit, and initAdapter binds the list. The selection lives in mSales, seeded from
 * the intent's "list"; the row plus and minus buttons and the two input dialogs write changes into
 * it through editProduct or ShowInputDialog.save. A search fills tempBrands and tempProducts, in
 * memory or through a background database query when more than 500 products exist, and the adapter
 * shows those while still mirroring edits into the full map.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the ProductListView for this screen: fillListView replaces the list contents in place,
 * and showLoading and hideLoading toggle the progress bar from BaseActivity. The class also holds
 * the list adapter, the two input dialogs and the response types that JsonUtil fills for the two
 * stock requests.
 */
public class CopyGoodsSelectActivity extends BaseActivity implements ProductListView {

    /**
     * Floating-group expandable list whose groups are brands and whose children are products; its
     * adapter is always a WrapperExpandableListAdapter around a ProductAdapter, set in
     * initAdapter.
     */
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Search bar container, shown only when the intent extra "show" is 1.
     */
    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;
    /**
     * Full brand-to-products map. A null value means the brand's products are not loaded yet:
     * getChildrenCount then shows the group empty, and onGroupExpand or getPreGoods fills it.
     * Lookups with a freshly built Brand in editProduct and ShowInputDialog.save only find a list
     * if Brand equality depends on the id alone.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    /**
     * Group order of the full list; its positions match the on-screen groups only while no search
     * result is shown.
     */
    private ArrayList<Brand> brands;
    /**
     * Read from the intent extra "ispro", passed to ShowInputDialog as iscx and returned unchanged
     * with the result. When it is 1, that dialog fixes the price field at "0" and makes it
     * unfocusable.
     */
    int ispro = 0;
    /**
     * Current selection, returned by clickSubmitBtn. It starts with every product of the intent's
     * "list"; a product is added when its count becomes non-zero and removed when its count drops
     * to zero.
     */
    ArrayList<Product> mSales;
    /**
     * Goods ids from the intent, read position by position together with list: initData uses
     * pids.indexOf(id) as the index into list, so both must be in the same order and of the same
     * length.
     */
    ArrayList<String> pids;
    ArrayList<Product> list;
    /**
     * isSearch turns true on any text change with non-null text and is reset only by a null text.
     * isSearching is true while searchByEdit runs, and makes clickSearch ignore taps until the
     * results are shown.
     */
    boolean isSearch, isSearching;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    /**
     * Brands and products currently shown after a search. An empty search or fillListView makes
     * both of them the full objects themselves, not copies, and a lazy group load points
     * tempProducts back at products.
     */
    HashMap<Brand, ArrayList<Product>> tempProducts;
    ArrayList<Brand> tempBrands;
    private ProductAdapter adapter;
    /**
     * Product count read once in initView. Above 500, brands start with null product lists, each
     * brand loads its products on expand, and non-empty searches query the database. At 500 or
     * fewer, everything is loaded at once and searched in memory.
     */
    private long mProductNum;

    /**
     * Lists last passed to fillListView; nothing else in this class writes them.
     */
    static ArrayList<Brand> base_brands;
    static HashMap<Brand, ArrayList<Product>> base_products;
    /**
     * Stored unit choice per goods id. Read as 1-based where defaults are applied: 0 means the
     * first unit and n means index n - 1. The dialog unit buttons write back the current index as
     * it stands; ShowInputDialog save writes it 1-based.
     */
    public static ArrayList<ProUnitBean> ProUnitlist;

    /**
     * Screen mode from the intent. With 0, a row click opens InputDialog; any other value opens
     * ShowInputDialog with type - 1, so 2 gives the initStockdate path and 1 the initCxdate path.
     * Type 2 also hides the row plus and minus buttons and, when the user config is_yu_real is 1,
     * switches loading to the pre-sale server lists.
     */
    int type;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_good_select;
    }

    /**
     * Set to 1 only when type is 2 and the user config value is_yu_real is 1. Brands then come
     * from getPreBrands, a brand's products from getPreGoods when it is expanded, and searches are
     * limited to preGoodsIds.
     */
    private int isPreReal = 0;

    /**
     * Reads the intent, then builds everything through getProUnitlist. mProductNum must be read
     * before that call, because getProUnitlist uses it to choose between full and lazy loading.
     * The "list" extra must be present, since addAll throws on a null list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        type = getIntent().getIntExtra("type", 0);
        ispro = getIntent().getIntExtra("ispro", 0);
        // type - 1 == 1 holds only for type 2, the value that becomes ShowInputDialog type 1.
        if (type - 1 == 1) {//预售开关
            isPreReal = SDApp.getUserConfig().is_yu_real;
            if (isPreReal == 1) {
                // With a null brand, getPreGoods asks for brand id "0" and only stores the
                // returned ids in preGoodsIds for later searches. The reply arrives
                // asynchronously, so a search made before it finds nothing.
                getPreGoods(null);
            }
        }
        // Empty placeholder; getProUnitlist replaces it with the database list before any product
        // reads it.
        ProUnitlist = new ArrayList<ProUnitBean>();
        mSales = new ArrayList<>();
        int show = getIntent().getIntExtra("show", 0);
        pids = getIntent().getStringArrayListExtra("pids");
        list = getIntent().getParcelableArrayListExtra("list");
        mSales.addAll(list);
        if (show == 1) {
            msearchBar.setVisibility(View.VISIBLE);
        } else {
            msearchBar.setVisibility(View.GONE);
        }
        mProductNum = DBHelper.getAllProductNum();
        initSearchBar();
        // Builds brands and products, and ends in initData and initAdapter. In pre-sale mode
        // without "allPros" the brands arrive later, so this first pass binds an adapter with no
        // groups, and getPreBrands binds again when its request finishes.
        getProUnitlist();
    }


    /**
     * Prepares every product already loaded, before the first bind. A product whose id is in pids
     * takes its count, price, unit and unit id from the matching entry of list. Any other product
     * takes its default unit from ProUnitlist and is then moved off a "无" unit. Brands with a null
     * list are skipped here and handled when they load.
     */
    void initData() {
        if (brands != null && brands.size() > 0) {
            for (Brand bd : brands) {
                ArrayList<Product> temps = products.get(bd);
                if (temps != null) {
                    for (Product pro : temps) {

                        // pids must be non-null whenever any brand already has a product list at
                        // this point.
                        int index = pids.indexOf(pro.getId());
                        if (index != -1) {
                            pro.num = list.get(index).num;
                            pro.price = list.get(index).price;
                            pro.unit = list.get(index).unit;
                            pro.unitId = list.get(index).unitId;
                            // The loop has no break, so the last unit id equal to pro.unitId sets
                            // the index; when none matches, the index stays as it was.
                            for (int i = 0; i < pro.getUnitIds().length; i++) {
                                if (pro.unitId.equals(pro.getUnitIds()[i])) {
                                    pro.setIndex(i);
                                }
                            }
                        } else {
                            // ProUnitlist stores the unit 1-based: goods_unit_type "2" selects
                            // index 1, while "0" falls to index 0. The first entry for the product
                            // decides, because both branches break, and parseInt throws if the
                            // stored value is not a number.
                            for (ProUnitBean b : ProUnitlist) {
                                if (b.getGoods_id().equals(pro.getId())) {
                                    int ind = Integer.parseInt(b.getGoods_unit_type());
                                    if (ind > 0) {
                                        pro.setIndex(ind - 1);
                                        pro.price = pro.getPrices()[pro.getIndex()];
                                        pro.unit = pro.getUnits()[pro.getIndex()];
                                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                                        break;
                                    } else {
                                        pro.setIndex(0);
                                        pro.price = pro.getPrices()[pro.getIndex()];
                                        pro.unit = pro.getUnits()[pro.getIndex()];
                                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                                        break;
                                    }
                                }
                            }
                            // A unit named "无" gets no radio button in either dialog, so the index
                            // moves to another unit: from 0 to 1, or to 2 if unit 1 is also "无";
                            // from 1 to 0, or to 2 if unit 0 is "无"; from 2 to 0, or to 1 if unit
                            // 0 is "无". Example: units {"无", "B", "C"} with index 0 end at index
                            // 1.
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
                            }
                            // Re-reads all four fields from the final index, so unit, unit id,
                            // price and code describe the same unit even after the fallback
                            // changed the index.
                            pro.unitId = pro.getUnitIds()[pro.getIndex()];
                            pro.price = pro.getPrices()[pro.getIndex()];
                            pro.unit = pro.getUnits()[pro.getIndex()];
                            pro.setCode(pro.getCodes()[pro.getIndex()]);
                        }
                    }
                }
            }
        }
        // Runs even when brands is null or empty; the adapter then reports no groups.
        initAdapter();
    }

    /**
     * Creates a new ProductAdapter on the full lists, passing products both as the shown map and
     * as the map that edits are mirrored into, and wraps it for the floating-group list. Both
     * listeners read the adapter field when they fire, so a later call, such as the one from
     * getPreBrands, rebinds everything to the fresh adapter.
     */
    private void initAdapter() {
        adapter = new ProductAdapter(brands, products, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Reads adapter.brands so that the position follows the list on screen, which
                // after a search is tempBrands.
                Brand brand = adapter.brands.get(groupPosition);
                // In pre-sale mode an unloaded group is filled asynchronously by getPreGoods; the
                // group stays empty until the reply calls notifyDataSetChanged.
                if (isPreReal == 1) {
                    ArrayList<Product> productArrayList = adapter.products.get(brand);
                    if (productArrayList == null || productArrayList.size() == 0) {
                        getPreGoods(brand);
                    }
                } else {
                    // Lazy loading happens only for large catalogues, and only for groups that did
                    // not come from a search: initProduct marks search-result brands with company
                    // id "-1". The count is read from the database again here, not from
                    // mProductNum.
                    if (!brand.getCompanyId().equals("-1") && DBHelper.getAllProductNum() > 500l) {
                        ArrayList<Product> productArrayList = adapter.products.get(brand);
                        if (productArrayList == null || productArrayList.size() == 0) {
                            ArrayList<Product> list = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brand);
                            // Applies selection state and default units without touching the
                            // search collections, because isQuery is false.
                            initProduct(list, false);
                            products.put(brand, list);
                            // Points tempProducts back at the full map, which now holds the loaded
                            // list.
                            tempProducts = products;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions refer to whichever list is on screen. Search mode must
                // read tempBrands and tempProducts, or the click lands on the wrong product; text
                // typed before any search leaves tempBrands null while the full list is shown.
                if (!isSearch || tempBrands == null) {
                    Brand brand = brands.get(groupPosition);
                    // Type 0 opens the simple count dialog. Any other type opens ShowInputDialog
                    // with type - 1 and the map the row came from, which its save uses to mirror
                    // the edit.
                    if (type == 0) {
                        InputDialog dialog = new InputDialog(brand, products.get(brand).get(childPosition), adapter);
                        dialog.show();
                    } else {
                        ShowInputDialog dialog = new ShowInputDialog(context, brand, products.get(brand).get(childPosition), adapter, type - 1, products, ispro);
                        dialog.show();
                    }
                } else {
                    Brand brand = tempBrands.get(groupPosition);
                    if (type == 0) {
                        InputDialog dialog = new InputDialog(brand, tempProducts.get(brand).get(childPosition), adapter);
                        dialog.show();
                    } else {
                        ShowInputDialog dialog = new ShowInputDialog(context, brand, tempProducts.get(brand).get(childPosition), adapter, type - 1, tempProducts, ispro);
                        dialog.show();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Only clearing the field acts at once, restoring the full list through searchByEdit("");
     * typed text waits for the search button. Any change with non-null text marks search mode for
     * onChildClick.
     */
    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (TextUtils.isEmpty(s)) {
                        searchbarText.clearFocus();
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

    /**
     * Ignored while a search is running. Otherwise it searches the current text, so an empty field
     * shows the full list.
     */
    @OnClick(R.id.search_bt)
    public void clickSearch() {
        if (!isSearching) {
            searchbarText.clearFocus();
            String s = searchbarText.getText().toString();
            searchByEdit(s);
        }
    }

    /**
     * Collapses every group first, because the next list may have different groups at the same
     * positions. An empty query shows the full lists. Otherwise the results come from a background
     * database query limited to preGoodsIds in pre-sale mode, from a background query over all
     * products above 500 products, or from an in-memory filter. Every setData call passes products
     * as the mirror map, so row edits reach the full list.
     */
    public void searchByEdit(final String s) {
        showLoading();
        isSearching = true;
        // brands must be non-null here; in pre-sale mode it is null until getPreBrands succeeds.
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        // The full objects are used directly, so onChildClick in search mode reads the same lists
        // as outside search mode.
        if (TextUtils.isEmpty(s)) {
            tempBrands = brands;
            tempProducts = products;
            hideLoading();
            isSearching = false;
            adapter.setData(tempBrands, tempProducts, products);
            setListViewHeightBasedOnChildren(mList);
        } else {
            tempBrands.clear();
            tempProducts.clear();
            if (isPreReal == 1) {
                // initProduct with isQuery true runs in doInBackgroundSafely and fills tempBrands
                // and tempProducts; the adapter only receives them in onPostExecuteSafely. While
                // preGoodsIds is still empty, the query is skipped and the result is empty.
                SimpleSafeTask<Void> task = new SimpleSafeTask<Void>() {
                    @Override
                    protected Void doInBackgroundSafely() throws Exception {
                        if (!TextUtils.isEmpty(preGoodsIds)) {
                            ArrayList<Product> queryList = DBHelper.getProductSearch(s, preGoodsIds);
                            initProduct(queryList, true);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecuteSafely(Void aVoid, Exception e) throws Exception {
                        hideLoading();
                        isSearching = false;
                        // Whether or not the task threw, the groups collected so far are shown,
                        // each of them expanded.
                        adapter.setData(tempBrands, tempProducts, products);
                        for (int i = 0; i < tempBrands.size(); i++) {
                            mList.expandGroup(i);
                        }
                        setListViewHeightBasedOnChildren(mList);
                    }
                };
                task.execute();
            } else {
                // Same 500-product threshold as the initial load, so large catalogues, whose
                // product lists may still be null, are searched in the database.
                if (mProductNum > 500l) {
                    SimpleSafeTask<Void> task = new SimpleSafeTask<Void>() {
                        @Override
                        protected Void doInBackgroundSafely() throws Exception {
                            ArrayList<Product> queryList = DBHelper.getProductSearch(s);
                            initProduct(queryList, true);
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
                    // In-memory filter over the fully loaded lists, keeping brand order. A product
                    // matches when its name, code or any of its three barcodes contains the text
                    // as typed, or when its pinyin contains the lower-cased text. For example,
                    // "Ab" matches the pinyin "abc" through "ab", but matches a name only if the
                    // name contains "Ab" exactly.
                    for (Brand brand : brands) {
                        ArrayList<Product> pros = products.get(brand);
                        ArrayList<Product> ls = new ArrayList<Product>();
                        boolean ishv = false;
                        for (Product pro : pros) {
                            if (pro.getName().contains(s) || pro.getPinyin().contains(s.toLowerCase()) ||
                                    (pro.getFst_barcode() != null && pro.getFst_barcode().contains(s)) ||
                                    (pro.getCode() != null && pro.getCode().contains(s)) ||
                                    (pro.getSnd_barcode() != null && pro.getSnd_barcode().contains(s)) ||
                                    (pro.getSml_barcode() != null && pro.getSml_barcode().contains(s))) {
                                ls.add(pro);
                                ishv = true;
                            }
                        }
                        // Brands without a match are left out, so the positions of result groups
                        // differ from those in the full list.
                        if (ishv) {
                            tempBrands.add(brand);
                            tempProducts.put(brand, ls);
                        }
                    }
                    hideLoading();
                    isSearching = false;
                    adapter.setData(tempBrands, tempProducts, products);
                    for (int i = 0; i < tempBrands.size(); i++) {
                        mList.expandGroup(i);
                    }
                    setListViewHeightBasedOnChildren(mList);
                }
            }
        }
    }

    /**
     * Gives each product its selection state and, for a search, files it into tempBrands and
     * tempProducts. An entry in mSales with the same id comes first. Failing that, a search copies
     * from the loaded product with the same id in products. Only when neither applies are the
     * ProUnitlist default and the "无" fallback used. With isQuery false, only the products
     * themselves change.
     */
    public void initProduct(ArrayList<Product> list, boolean isQuery) {
        for (Product pro : list) {
            if (mSales != null && mSales.size() > 0) {
                boolean isHave = false;
                for (Product product : mSales) {
                    if (product.getId().equals(pro.getId())) {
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
                if (isHave) {
                    if (isQuery) {
                        // Each result brand is loaded again from the database and marked with
                        // company id "-1", which onGroupExpand uses to skip lazy loading for
                        // result groups. Products of one brand share a group only if Brand.equals
                        // matches these separate instances.
                        Brand brand = DBHelper.getBrandById(pro.getBrandId());
                        brand.setCompanyId("-1");
                        if (tempBrands.indexOf(brand) > -1) {
                            tempProducts.get(brand).add(pro);
                        } else {
                            ArrayList<Product> p = new ArrayList<Product>();
                            p.add(pro);
                            tempBrands.add(brand);
                            tempProducts.put(brand, p);
                        }
                    }
                    // Skips the default-unit step, so the unit chosen earlier is kept.
                    continue;
                }
            }
            if (isQuery) {
                boolean isHave = false;
                // Products of unloaded brands are null and skipped; the first match ends both
                // loops.
                for (Brand brand : brands) {
                    ArrayList<Product> pros = products.get(brand);
                    if (pros != null && pros.size() > 0) {
                        for (Product product : pros) {
                            if (pro.getId().equals(product.getId())) {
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
                if (isHave) {
                    Brand brand = DBHelper.getBrandById(pro.getBrandId());
                    brand.setCompanyId("-1");
                    if (tempBrands.indexOf(brand) > -1) {
                        tempProducts.get(brand).add(pro);
                    } else {
                        ArrayList<Product> p = new ArrayList<Product>();
                        p.add(pro);
                        tempBrands.add(brand);
                        tempProducts.put(brand, p);
                    }
                    continue;
                }
            }
            // Same stored-unit rule and "无" fallback as in initData, for products that have no
            // earlier selection.
            for (ProUnitBean b : ProUnitlist) {
                if (b.getGoods_id().equals(pro.getId())) {
                    int ind = Integer.parseInt(b.getGoods_unit_type());
                    if (ind > 0) {
                        pro.setIndex(ind - 1);
                        pro.price = pro.getPrices()[pro.getIndex()];
                        pro.unit = pro.getUnits()[pro.getIndex()];
                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                        break;
                    } else {
                        pro.setIndex(0);
                        pro.price = pro.getPrices()[pro.getIndex()];
                        pro.unit = pro.getUnits()[pro.getIndex()];
                        pro.unitId = pro.getUnitIds()[pro.getIndex()];
                        pro.setCode(pro.getCodes()[pro.getIndex()]);
                        break;
                    }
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
            }
            pro.unitId = pro.getUnitIds()[pro.getIndex()];
            pro.price = pro.getPrices()[pro.getIndex()];
            pro.unit = pro.getUnits()[pro.getIndex()];
            pro.setCode(pro.getCodes()[pro.getIndex()]);
            if (isQuery) {
                Brand brand = DBHelper.getBrandById(pro.getBrandId());
                brand.setCompanyId("-1");
                if (tempBrands.indexOf(brand) > -1) {
                    tempProducts.get(brand).add(pro);
                } else {
                    ArrayList<Product> p = new ArrayList<Product>();
                    p.add(pro);
                    tempBrands.add(brand);
                    tempProducts.put(brand, p);
                }
            }
        }
    }

    /**
     * Applies only the stored ProUnitlist unit to one product, using the same 1-based rule as
     * initData but without the "无" fallback; the method is synchronized on the activity instance.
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
                    break;
                } else {
                    pro.setIndex(0);
                    pro.price = pro.getPrices()[pro.getIndex()];
                    pro.unit = pro.getUnits()[pro.getIndex()];
                    pro.unitId = pro.getUnitIds()[pro.getIndex()];
                    pro.setCode(pro.getCodes()[pro.getIndex()]);
                    break;
                }
            }
        }
    }

    /**
     * Loads ProUnitlist from the database first, because initData and initProduct read it. Brands
     * then come from the "allPros" extra when present, else from getPreBrands in pre-sale mode,
     * else from the company's brands in the database. Their products are either fully loaded or,
     * above 500 products, left as null placeholders.
     */
    private synchronized void getProUnitlist() {
        ProUnitlist = DBHelper.getProductunit();
        if (getIntent().hasExtra("allPros")) {
            ArrayList<Product> allPros = getIntent().getParcelableArrayListExtra("allPros");
            brands = new ArrayList<>();
            products = new HashMap<>();
            // Groups the given products by brand in order of first appearance: products A1, B1, A2
            // give group A with A1 and A2, then group B. Each product's brand is a separate
            // database lookup, so grouping depends on Brand.equals.
            for (Product product : allPros) {
                Brand brand = DBHelper.getBrandById(product.getBrandId());
                if (!brands.contains(brand)) {
                    brands.add(brand);
                    products.put(brand, new ArrayList<Product>());
                }
                products.get(brand).add(product);
            }
        } else {
            if (isPreReal == 1) {
                getPreBrands();
            } else {
                brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                products = new HashMap<>();
                if (mProductNum > 500l) {
                    for (Brand brand : brands) {
                        // Null marks an unloaded brand; getChildrenCount shows it with no children
                        // until it is expanded.
                        products.put(brand, null);
                    }
                } else {
                    products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
                }
            }
        }
        initData();
    }

    /**
     * Parses the reply twice: first as BaseResp to check that error is -1, then as PreBrandResult
     * for the brand list. Every brand's products are left null, to be loaded on expand. onFinish
     * rebinds the adapter, replacing the empty one bound during initView.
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
                        for (Brand brand : brands) {
                            products.put(brand, null);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                initAdapter();
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Asks the server for the pre-sale goods ids of one brand, or for brand id "0" when brand is
     * null, and joins them with commas. Ids "12" and "15" build "12,15,", which becomes "12,15"
     * once the trailing comma is cut. Without a brand the string is kept in preGoodsIds; with a
     * brand it restricts a database query for that brand, whose result initProduct prepares before
     * it is shown. A failed reply changes nothing.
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
                        // An empty id list builds an empty string and is skipped, so a brand with
                        // no pre-sale goods stays empty and is requested again the next time it is
                        // expanded.
                        if (ids.length() > 1) {
                            if (brand == null) {
                                preGoodsIds = ids.deleteCharAt(ids.length() - 1).toString();
                            } else {
                                ArrayList<Product> pList = DBHelper.getProductByBrand(SDApp.getCompanyId(), brand.getId(), ids.deleteCharAt(ids.length() - 1).toString());
                                initProduct(pList, false);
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
     * Comma-separated pre-sale goods ids from getPreGoods(null); null until that reply arrives,
     * and a search made before then returns nothing.
     */
    private String preGoodsIds;

    /**
     * Returns the selection as "pros" together with ispro and closes the screen. mSales may hold
     * the same product objects that the list shows, since editProduct adds the edited product
     * itself.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("pros", mSales);
        intent.putExtra("ispro", ispro);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Up navigation finishes without calling setResult, so the caller gets the default cancelled
     * result and no selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                z = true;
                break;
            default:
                z = super.onOptionsItemSelected(item);
        }
        return z;
    }

    /**
     * Returns the context field inherited from BaseActivity.
     */
    @Override
    public Context getContext() {
        return CopyGoodsSelectActivity.this.context;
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
     * Replaces the contents of brands and products in place rather than the objects, so an adapter
     * bound to the full lists sees the change after notifyDataSetChanged. Each product gets its
     * stored unit from ProUnitlist, limited by its unit count, then the "无" fallback and the
     * matching fields. this.brands, this.products and adapter must already exist, and every brand
     * needs a non-null list in the given map.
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
                // Every matching entry is applied in turn, so the last one wins. A stored value
                // larger than the number of unit ids falls back to index 0: with two unit ids, 2
                // gives index 1 and 3 gives index 0.
                for (ProUnitBean pb : ProUnitlist) {
                    if (pb.getGoods_id().equals(p.getId())) {
                        int t = Integer.parseInt(pb.getGoods_unit_type());
                        if (t == 0) {
                            p.setIndex(0);
                        } else if (p.getUnitIds().length < t) {
                            p.setIndex(0);
                        } else {
                            p.setIndex(t - 1);
                        }
                    }
                    ind++;
                }
                if (p.getUnits() != null && p.getUnits()[p.getIndex()].equals("无")) {
                    switch (p.getIndex()) {
                        case 0:
                            if (p.getUnits()[1].equals("无")) {
                                p.setIndex(2);
                            } else {
                                p.setIndex(1);
                            }
                            break;
                        case 1:
                            if (p.getUnits()[0].equals("无")) {
                                p.setIndex(2);
                            } else {
                                p.setIndex(0);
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
                // Each array is read only when present, as in the "无" check above.
                if (p.getUnitIds() != null) {
                    p.unitId = p.getUnitIds()[p.getIndex()];
                }
                if (p.getPrices() != null) {
                    p.price = p.getPrices()[p.getIndex()];
                }
                if (p.getUnits() != null) {
                    p.unit = p.getUnits()[p.getIndex()];
                }
                if (p.getCodes() != null) {
                    p.setCode(p.getCodes()[p.getIndex()]);
                }
            }
        }
        // The lists put in are the argument's own lists, holding the products adjusted above.
        this.products.putAll(products);
        // From here on, the shown lists and the full lists are the same objects, as after an empty
        // search.
        tempBrands = this.brands;
        tempProducts = this.products;
        adapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(mList);
    }


    /**
     * Shows brands as groups and products as children from whichever lists setData last gave it.
     * Every caller passes the full map as mProducts, which editProduct uses to copy a change onto
     * the same product filed under its own brand when the row sits in another group. color
     * supplies alternating row backgrounds.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        HashMap<Brand, ArrayList<Product>> mProducts;
        int[] color = SDApp.color;

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, HashMap<Brand, ArrayList<Product>> mProducts) {
            this.brands = brands;
            this.products = products;
            this.mProducts = mProducts;
        }

        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products,
                            HashMap<Brand, ArrayList<Product>> mProducts) {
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
            // A brand whose list is still null reports no children, so expanding it draws nothing
            // until its products arrive.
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

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0 and hasStableIds returns false, so no view state can be keyed on these
            // ids.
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
            GroupHolder viewHolder;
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
            // A product without a unit is shown with its first unit and unit id; the first price
            // is set only together with the unit names.
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null) {
                    product.unitId = product.getUnitIds()[0];
                }
                if (product.getUnits() != null) {
                    product.unit = product.getUnits()[0];
                    product.price = product.getPrices()[0];
                }
            }
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_yck_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // Rows alternate between color[0] and color[1], so SDApp.color needs at least two
            // entries.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            viewHolder.mNum.setText("" + product.num);
            viewHolder.mUnit.setText(product.unit);
            // In type 2 the count cannot be changed from the row, but a row click still opens the
            // dialog.
            if (type == 2) {
                viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mAddBtn.setVisibility(View.VISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.VISIBLE);
            }
            // The listeners are set on every bind, because a recycled row must act on the product
            // it now shows, not the one it showed before.
            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // total is recomputed from the unit price: a price of 2.5 and a count of 3
                    // become a count of 4 and a total of 10.0.
                    product.num = product.num + 1;
                    product.total = product.price * product.num;
                    editProduct(product, mProducts, brand.getId());
                    ProductAdapter.this.notifyDataSetChanged();

                }
            });
            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button does nothing at zero, so row counts never go below zero.
                    if (product.num > 0) {
                        product.num = product.num - 1;
                        product.total = product.price * product.num;
                        editProduct(product, mProducts, brand.getId());
                        ProductAdapter.this.notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }

        /**
         * Keeps two places in step with an edited product. When the row's group id differs from
         * the product's own brand id, the product with the same id in ps under its own brand takes
         * the new fields. mSales is then scanned from the end: a match is updated, or removed when
         * the count is zero, and if nothing matches the product itself is added when its count is
         * not zero.
         */
        private void editProduct(Product product, HashMap<Brand, ArrayList<Product>> ps, String brandId) {
            if (!product.getBrandId().equals(brandId)) {
                Brand curBrand = new Brand();
                // Only the id is set on the lookup key, so the list is found only if Brand
                // equality depends on the id.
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
            }
            // Example: with mSales [A, B], editing C to count 1 checks B, then A, and at index 0
            // adds C. Editing B to 0 matches at index 1, removes B and returns before the add
            // check.
            if (mSales.size() != 0) {
                for (int i = mSales.size() - 1; i > -1; --i) {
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
                        return;
                    }
                    if (i == 0) {
                        if (product.num != 0) {
                            mSales.add(product);
                        }
                    }
                }
            } else {
                if (product.num != 0) {
                    mSales.add(product);
                }
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * ButterKnife binds the header views by id once per inflated header; ChildHolder does the
         * same for product rows.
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

        class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.addBtn)
            ImageButton mAddBtn;
            @InjectView(R.id.cutsBtn)
            ImageButton mCutsBtn;
            @InjectView(R.id.num)
            TextView mNum;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }

    /**
     * 修正数量或创建订单
     */
    class InputDialog implements View.OnClickListener {
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        /**
         * Each dialog edits one product of one brand group and reports back through the shared
         * adapter.
         */
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        /**
         * Inflated in a field initializer, which runs before the constructor body, so
         * ButterKnife.inject in the constructor finds the views.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_goods_input, null);

        public InputDialog(Brand brand, Product product, ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            // Not cancelable, so only the two buttons close it, and each of them settles the
            // product's unit fields.
            this.dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            init();
        }

        /**
         * Creates one radio button per unit not named "无", each tagged with its unit name, unit
         * id, price as text and code. With no unit chosen yet, the button at the product's index
         * is checked, and that unit is copied into the product and, as index + 1, into
         * ProUnitlist. Otherwise the button whose name equals product.unit is checked. The change
         * listener is set after the loop, so these initial checks do not fire it.
         */
        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText("" + product.num);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            for (int i = 0; i < product.getUnits().length; i++) {
                if (!product.getUnits()[i].equals("无")) {
                    final RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    if (TextUtils.isEmpty(product.unit)) {
                        if (i == product.getIndex()) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            product.price = product.getPrices()[product.getIndex()];
                            for (int is = 0; is < ProUnitlist.size(); is++) {
                                if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                    ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                                }
                            }
                        }
                    } else {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    }
                    // The price travels as text and back: 2.5 is tagged "2.5" and parsed to 2.5 by
                    // the listener. getUnitIds, getPrices and getCodes need an entry for every
                    // unit index.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", product.getCodes()[i]});
                }
            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Selecting a unit changes the product at once; only cancel restores it from
                    // the index.
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });
        }

        void show() {
            dialog.show();
        }

        @Override
        public void onClick(View v) {
            // Sure saves only when a count was typed, and closes in both cases; with an empty
            // field the product keeps whatever unit the radio buttons set.
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                }
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                // Cancel undoes unit changes by reading the unit, unit id and price back from the
                // index, which only save updates.
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                dialog.dismiss();
            }
        }

        /**
         * Finds the chosen unit among the first three unit ids, so each product needs at least
         * three; the last match wins, and with no match the old index stays.
         */
        void save() {
            for (int i = 0; i < 3; i++) {
                if (product.getUnitIds()[i].equals(product.unitId)) {
                    product.setIndex(i);
                }
            }
            // The count comes from StringUtils.toInt, and the selection is then updated the same
            // way the row buttons update it.
            product.num = StringUtils.toInt(mNum.getText().toString());
            // total is price times count: 3 at 4.0 gives 12.0, and editProduct then mirrors it and
            // updates mSales.
            product.total = product.price * product.num;
            adapter.editProduct(product, adapter.mProducts, brand.getId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Count, unit and price dialog for every type other than 0. The constructor starts a stock
     * request, initStockdate for type 1 and initCxdate otherwise, and either path ends in init,
     * which builds the unit buttons. Until a reply or failure arrives isinit stays true, and the
     * sure button only shows a toast.
     */
    class ShowInputDialog implements View.OnClickListener {
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.content)
        EditText mContent;
        @InjectView(R.id.contentRoot)
        LinearLayout mContentRoot;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price_tv)
        TextView price_tv;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.basePrice)
        TextView mBasePrice;
        Context context;
        View view;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        /**
         * Map the row came from; save copies the edit onto the product with the same id filed
         * under its own brand in this map.
         */
        HashMap<Brand, ArrayList<Product>> ps;


        /**
         * Parsed replies of the two requests. Each stays null until its onSuccess runs, and the
         * sure button refuses to save while the reply for this type is null.
         */
        StockData sd;
        CxNumBean baseResp;
        /**
         * Stock entries from initStockdate. For type 1, a null list keeps the dialog open with a
         * toast instead of saving.
         */
        ArrayList<ProStock> prostocklist;
        /**
         * Suffix shown after a locked price. save and onClick remove it with replace before
         * parsing, so "3.5" followed by the suffix parses as 3.5. While it is non-empty, init
         * keeps the price field unfocusable.
         */
        String bz = "";
        /**
         * Set to 1 when the stock is negative or missing and to 0 otherwise, together with the
         * cpb_red or gray text color.
         */
        int cctype = 0;
        /**
         * Cleared by init when the product has no units; show then does nothing.
         */
        boolean isCanShow = true;
        boolean isCanchange = true;

        /**
         * Refers to the product's own price array after construction. The locked-price branches
         * put a fresh array of server base prices both here and into the product, and init tags
         * each unit button with prices[i].
         */
        double prices[];

        /**
         * The activity type minus one: 1 selects initStockdate and the remark field, any other
         * value selects initCxdate.
         */
        int type;
        /**
         * The activity's ispro value: 1 fixes the shown price at "0", while 0 lets unit changes
         * rewrite the price field.
         */
        int iscx;

        /**
         * True from construction until the request reports back.
         */
        boolean isinit;

        public ShowInputDialog(Context context, Brand brand, Product product, ProductAdapter adapter, int type,
                               HashMap<Brand, ArrayList<Product>> ps, int iscx) {
            this.ps = ps;
            this.context = context;
            this.type = type;
            this.iscx = iscx;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            prices = new double[3];
            prices = product.getPrices();
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            if (type == 1) {//预售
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
        }

        /**
         * With a network, requests the stock figures and price settings for one product. onSuccess
         * copies the maximum, minimum and base price lists into the product, shows the first stock
         * record and applies the price switch, and onFinish and onFailure then run init. Without a
         * network, init runs at once with a failure text, so baseResp stays null and the sure
         * button keeps refusing.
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
                        if (baseResp != null && baseResp.getPriceData() != null && baseResp.getPriceData().getMax_base_price() != null) {
                            if (baseResp.getPriceData().getMax_base_price().size() > 0) {
                                // Each list of strings becomes a double array of the same length
                                // and order; Double.parseDouble throws on a non-numeric entry.
                                double maxp[] = new double[baseResp.getPriceData().getMax_base_price().size()];
                                int i = 0;
                                for (String s : baseResp.getPriceData().getMax_base_price()) {
                                    maxp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMaxPrices(maxp);
                            }

                            if (baseResp.getPriceData().getMin_base_price().size() > 0) {
                                double minp[] = new double[baseResp.getPriceData().getMin_base_price().size()];
                                int i = 0;
                                for (String s : baseResp.getPriceData().getMin_base_price()) {
                                    minp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMinPrices(minp);
                            }
                            if (baseResp.getPriceData().getGoods_base_price().size() > 0) {
                                double basep[] = new double[baseResp.getPriceData().getGoods_base_price().size()];
                                int i = 0;
                                for (String s : baseResp.getPriceData().getGoods_base_price()) {
                                    basep[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setBasePrices(basep);
                            }
                        }
                        String sto = "";
                        // With error -1 and at least one record, that record's read_num is shown;
                        // a "-" anywhere in it, as in "-3", switches to cpb_red and sets cctype to
                        // 1. Without a record, the no-stock text is shown in cpb_red.
                        if (baseResp.getError() == -1 && baseResp.getData() != null && !baseResp.getData().isEmpty()) {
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
                            // Switch "1" leaves the price editable and shows the price of the
                            // current unit. Any other value locks the price: the product's prices
                            // become the server base prices in a fresh array of three, and slots
                            // without a value stay 0.0. For example, base prices ["2", "5"] give
                            // {2.0, 5.0, 0.0}, so the server list may hold at most three entries.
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
         * Same flow as initCxdate, for the stock request: the config's prices go into the product,
         * a stock line is built per entry, and then the price switch is applied. Without a
         * network, or when the request fails, sd stays null and the sure button keeps refusing.
         */
        void initStockdate(String pid) {
            if (Network.isNetworkConnected(context)) {
                NetApi.getProStockInfo(context, pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        sd = JsonUtil.fromJson(responseInfo.result, StockData.class);
                        if (sd != null && sd.getConfig() != null &&
                                sd.getConfig().getMaxprice() != null) {
                            if (sd.getConfig().getMaxprice().size() > 0) {
                                double maxp[] = new double[sd.getConfig().getMaxprice().size()];
                                int i = 0;
                                for (String s : sd.getConfig().getMaxprice()) {
                                    maxp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMaxPrices(maxp);
                            }

                            if (sd.getConfig().getMinprice().size() > 0) {
                                double minp[] = new double[sd.getConfig().getMinprice().size()];
                                int i = 0;
                                for (String s : sd.getConfig().getMinprice()) {
                                    minp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMinPrices(minp);
                            }
                            if (sd.getConfig().getPriceData().size() > 0) {
                                double basep[] = new double[sd.getConfig().getPriceData().size()];
                                int i = 0;
                                for (String s : sd.getConfig().getPriceData()) {
                                    basep[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setBasePrices(basep);
                            }
                        }
                        prostocklist = (ArrayList<ProStock>) sd.getData();
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用数量 : 正在读取...");
                        String sto = "";
                        if (prostocklist != null) {
                            if (prostocklist.size() > 0) {
                                // Each entry adds its name, then the count and unit name of every
                                // stock line whose unit id matches, joined by "/", one entry per
                                // line. Example: entry W with 5 of unit id u1 and 2 of u2, named A
                                // and B, builds "W：5A/2B/". The last "/" is cut and a line break
                                // added, the final line break is cut after the last entry, and
                                // then the prefix goes in front.
                                for (ProStock ps : prostocklist) {
                                    sto += ps.getRepertory_name() + "：";
                                    for (int i = 0; i < ps.getGoods_info().size(); i++) {
                                        GoodsInfoEntity ge = ps.getGoods_info().get(i);
                                        for (int j = 0; j < product.getUnitIds().length; j++) {
                                            if (product.getUnitIds()[j].equals(ge.getUnit())) {
                                                sto += ge.getNum() + product.getUnits()[j] + "/";
                                            }
                                        }
                                    }
                                    sto = sto.substring(0, sto.length() - 1);
                                    sto += "\n";
                                }
                                sto = sto.substring(0, sto.length() - 1);
                                sto = "可用数量 :" + sto;
                            }
                            // Any non-null list counts as in stock and is shown in gray, even an
                            // empty one, which leaves the text empty.
                            cctype = 0;
                            mStock.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            sto = "暂无库存";
                            cctype = 1;
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                        }
                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);
                        // A missing config goes to the locked branch and keeps the product's prices.
                        ConfigEntity ce = sd.getConfig();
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
                            if (ce != null) {
                                // The config's prices fill a fresh array of three, so priceData
                                // may hold at most three entries; the shown price then follows the
                                // current unit.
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
         * Sets up the price field, the base price line and the unit buttons from the product as
         * the request left it. With iscx 1 the price is fixed at "0"; otherwise it is editable
         * only when bz is empty. A product without units shows a toast and blocks show.
         */
        void init() {
            if (iscx == 1) {
                mPrice.setFocusable(false);
                mPrice.setText("0");
            } else {
                mPrice.setFocusable(TextUtils.isEmpty(bz));
            }
            mName.setText(product.getName() + " " + product.getSpec());
            StringBuilder stringBuilder = new StringBuilder();
            if (product.getUnits() == null) {
                Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
                isCanShow = false;
                return;
            } else {
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        // Base prices from the reply are preferred for this line, with the
                        // product's own prices as the fallback: units A and B at 2.0 and 10.0 show
                        // "2.0元/A  10.0元/B  ".
                        if (product.getBasePrices() != null && product.getBasePrices().length > 0) {
                            stringBuilder.append(product.getBasePrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                        } else {
                            stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                        }
                    }
                }
                mBasePrice.setText("基础价格 : " + stringBuilder.toString());
                // onFailure and onFinish both run init, so the buttons of a first run are cleared.
                mUnitGroup.setOnCheckedChangeListener(null);
                mUnitGroup.removeAllViews();
                mNum.setText("" + product.num);
                mContent.setText(TextUtils.isEmpty(product.content) ? "" : product.content);
                if (iscx == 0) {
                    mPrice.setText(product.price + bz);
                }
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        final RadioButton tempButton = new RadioButton(context);
                        RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT);
                        lpn.setMargins(6, 6, 6, 6);
                        tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                        tempButton.setButtonDrawable(new ColorDrawable());
                        tempButton.setText(product.getUnits()[i]);
                        tempButton.setTextSize(12);
                        tempButton.setTextColor(Color.WHITE);
                        mUnitGroup.addView(tempButton, lpn);
                        // A product that already has a unit gets the button at its index checked,
                        // and its unit, unit id, price and ProUnitlist entry are reset from that
                        // index.
                        if (!TextUtils.isEmpty(product.unit)) {
                            if (i == product.getIndex()) {
                                tempButton.setChecked(true);
                                product.unit = product.getUnits()[product.getIndex()];
                                product.unitId = product.getUnitIds()[product.getIndex()];
                                product.price = product.getPrices()[product.getIndex()];
                                for (int is = 0; is < ProUnitlist.size(); is++) {
                                    if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                        ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                                    }
                                }
                            }
                        } else {
                            tempButton.setChecked(product.getUnits()[product.getIndex()].equals(product.unit));
                        }
                        tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], prices[i] + "", product.getCodes()[i]});
                    }
                }
                // Selecting a unit copies its tag into the product at once and writes getIndex() +
                // 1 into the matching ProUnitlist entries; when iscx is 0 it also shows the new
                // price with the bz suffix. Only cancel reverts the product.
                mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                        String[] tags = (String[]) tempButton.getTag();
                        product.unit = tags[0];
                        product.unitId = tags[1];
                        product.price = Double.parseDouble(tags[2]);
                        product.setCode(tags[3]);
                        for (int is = 0; is < ProUnitlist.size(); is++) {
                            if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                            }
                        }
                        if (iscx == 0) {
                            mPrice.setText(product.price + bz);
                        }
                    }
                });
                // Only type 1 shows the remark field, although save stores the text of mContent
                // for every type.
                if (type == 1) {
                    mContentRoot.setVisibility(View.VISIBLE);
                    mContent.setText(TextUtils.isEmpty(product.content) ? "" : product.content);
                }
                mSureBtn.setOnClickListener(this);
                mCancelBtn.setOnClickListener(this);
            }
        }

        void show() {
            if (isCanShow) {
                dialog.show();
            }
        }

        /**
         * Sure is refused while loading and, after that, while the reply for this type is missing.
         * An empty count or price closes the dialog without saving, and for type 1 a null stock
         * list keeps it open. Cancel restores the unit, unit id and price from the index only once
         * loading is over, then refreshes the list and closes.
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
                    if (type == 1) {
                        if (sd == null) {
                            Toast.makeText(context, "请加载库存后再试..", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (product.ischange == 0) {
                                if (product.minprice != 0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString().replace(bz, ""))) {
                                    // throws if the entered price is not a number
                                    Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                                }
                            }
                        }
                    } else {
                        if (baseResp == null) {
                            Toast.makeText(context, "请加载车存后再试..", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (product.ischange == 0) {
                                if (product.minprice != 0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString().replace(bz, ""))) {
                                    // throws if the entered price is not a number
                                    Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                                }
                            }
                        }
                    }
                    // The emptiness check uses the raw text, so a locked price that still carries
                    // bz counts as filled in.
                    if (TextUtils.isEmpty(mNum.getText().toString()) || TextUtils.isEmpty(mPrice.getText().toString())) {
                        dialog.dismiss();
                        return;
                    } else {
                        if (type == 1) {
                            if (prostocklist == null) {
                                Toast.makeText(context, "暂无库存", Toast.LENGTH_SHORT).show();
                            } else {
                                save();
                                dialog.dismiss();
                            }
                        } else {
                            save();
                            dialog.dismiss();
                        }
                    }
                }
            } else if (v.getId() == R.id.cancelBtn) {
                if (!isinit) {
                    product.unit = product.getUnits()[product.getIndex()];
                    product.unitId = product.getUnitIds()[product.getIndex()];
                    product.price = product.getPrices()[product.getIndex()];
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }

        //检查预售填写数量
        boolean Checknum(String num, String unitid) {
            // Returns true when any stock entry holds at least num of the given unit id: num "5"
            // with entries of 3 and 8 for that unit finds the 8 and returns true. The break leaves
            // only the inner loop, and parseInt throws on a non-numeric count.
            boolean b = false;
            int n = Integer.parseInt(num);
            for (ProStock ps : prostocklist) {
                for (GoodsInfoEntity gie : ps.getGoods_info()) {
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
         * Finds the first unit id equal to product.unitId, defaulting to index 0, and stores the
         * count, the remark and that index. The typed price, with bz removed, replaces the
         * product's price for that unit, so reopening the dialog shows it, and total becomes price
         * times count. The choice is then written to ProUnitlist as index + 1, copied onto the
         * same product in ps under its own brand, and merged into mSales.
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
            if (type == 1) {
                product.content = mContent.getText().toString();
            }
            product.setIndex(inx);
            product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
            product.price = product.getPrices()[inx];
            product.total = product.price * product.num;
            for (int is = 0; is < ProUnitlist.size(); is++) {
                if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                    ProUnitlist.get(is).setGoods_unit_type((inx + 1) + "");
                }
            }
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
            // mSales is scanned forward: a match is updated or, at count 0, removed. When the last
            // element does not match, the product is added, and the next pass meets it and copies
            // its own fields: with [A, B] and C at count 2, C is added after B and matched at
            // index 2.
            if (mSales.size() != 0) {
                for (int j = 0; j < mSales.size(); ++j) {
                    Product p = mSales.get(j);
                    if (p.getId().equals(product.getId())) {
                        if (product.num != 0) {
                            p.num = product.num;
                            p.unit = product.unit;
                            p.price = product.price;
                            p.unitId = product.unitId;
                            p.index = product.index;
                            p.setPrices(product.getPrices());
                        } else {
                            mSales.remove(j);
                        }
                        break;
                    }
                    if (j == mSales.size() - 1) {
                        if (product.num != 0) {
                            mSales.add(product);
                        }
                    }
                }
            } else {
                if (product.num != 0) {
                    mSales.add(product);
                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    //车存总类
    public static class CxNumBean {

        /**
         * Reply of initCxdate as read by JsonUtil. Error -1 with a non-empty data list means stock
         * figures are present, and priceData carries the price switch and the price lists.
         */
        private int error;
        private String msg;

        private PriceDataEntity priceData;

        private List<DataEntity> data;

        public void setError(int error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPriceData(PriceDataEntity priceData) {
            this.priceData = priceData;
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

        public PriceDataEntity getPriceData() {
            return priceData;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * Price settings by unit position. Each list holds numbers as strings that initCxdate parses
     * in order, and a price_switch of "1" keeps the price editable.
     */
    public static class PriceDataEntity {
        private String price_switch;
        private List<String> min_base_price;
        private List<String> max_base_price;
        private List<String> goods_base_price;

        public List<String> getMax_base_price() {
            return max_base_price;
        }

        public void setMax_base_price(List<String> max_base_price) {
            this.max_base_price = max_base_price;
        }

        public List<String> getMin_base_price() {
            return min_base_price;
        }

        public void setMin_base_price(List<String> min_base_price) {
            this.min_base_price = min_base_price;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setGoods_base_price(List<String> goods_base_price) {
            this.goods_base_price = goods_base_price;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public List<String> getGoods_base_price() {
            return goods_base_price;
        }
    }

    /**
     * One stock record; the dialog reads only read_num, and only from the first record.
     */
    public static class DataEntity {
        private String id;
        private String brandId;
        private String name;
        private String num;
        private String read_num;
        private String total;
        private String goods_spec;
        private String price_switch;

        private List<CountsEntity> counts;

        public void setId(String id) {
            this.id = id;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public void setTotal(String total) {
            this.total = total;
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

        public String getBrandId() {
            return brandId;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getTotal() {
            return total;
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

        /**
         * A count for one unit.
         */
        public static class CountsEntity {
            private int num;
            private String unit;

            public void setNum(int num) {
                this.num = num;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getNum() {
                return num;
            }

            public String getUnit() {
                return unit;
            }
        }
    }

    /**
     * getMinprice and getMaxprice return the fields min_base_price and max_base_price. priceData
     * holds the base prices that fill the price array when the price is locked.
     */
    public static class ConfigEntity {
        private List<String> min_base_price;
        private List<String> max_base_price;
        private String price_switch;
        private List<String> priceData;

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
     * Reply of initStockdate: config supplies the prices and the switch, and data supplies the
     * stock entries.
     */
    static class StockData {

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
     * One stock entry: repertory_name heads its line in the stock text, and goods_info gives the
     * counts per unit id.
     */
    static class ProStock {

        private String repertory_name;
        private String goods_id;
        private String depot_id;
        private String small_stock;
        private String org_parent_id;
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
     * A count for one unit id, matched against the product's unit ids for display and compared
     * with the typed count in Checknum.
     */
    public static class GoodsInfoEntity {

        private int num;
        private String unit;

        public void setNum(int num) {
            this.num = num;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }
    }
}
