/*
 * Shows products grouped by brand in an expandable list so the user can pick quantities and units
 * for a sale, alongside a second list of promotional items chosen on another screen. On start, a
 * background task reads the product count, the per-product unit table and the brand-to-products
 * map, either from an "allPros" intent extra or from the database, and applies each product's
 * stored unit choice. With more than 500 products, brand lists start empty and fill when a group
 * is expanded, and searches go to the database instead of filtering in memory. Every quantity or
 * unit change from a row button or InputDialog goes through ProductAdapter.editProduct, which
 * keeps mSales as the list of products with a nonzero quantity. Submit hands mSales and the
 * promotional list to YeyhuoSureActivity. The nested static classes model JSON responses read by
 * ShowInputDialog, which loads stock data over the network before letting the user set a quantity
 * and price.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.core.SimpleSafeTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.common.NumInputFilter;
import cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择商品界面
 */
public class YeyhuoGoodsSelectActivity extends BaseActivity implements ProductListView {


    /**
     * Total product count from DBHelper.getAllProductNum(). Values above 500 switch the screen to
     * lazy per-brand loading and database search; at 500 or fewer, all products are loaded up
     * front and searched in memory.
     */
    private long productNum;

    /**
     * 商品顺序表
     */
    public static ArrayList<ProUnitBean> ProUnitlist;
    /**
     * Read from the "type" intent extra, default 0; when it equals 2, product rows hide their plus
     * and minus buttons.
     */
    int type;

    /**
     * Expandable brand list; after every data change its height is recomputed with
     * setListViewHeightBasedOnChildren.
     */
    @InjectView(R.id.list)
    CustomExpandableListView mList;

    @Override
    protected int getLayoutResId() {
        return R.layout.yeyhgoodsselect;
    }

    @InjectView(R.id.loading)
    ProgressBar loading;
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;
    @InjectView(R.id.addCxpBtn)
    Button addCxpBtn;
    @InjectView(R.id.baseRoot)
    LinearLayout baseRoot;
    @InjectView(R.id.baseRoot_sc)
    ScrollView baseRootSc;
    /**
     * Bound to clickSubmitBtn through the OnClick annotation.
     */
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;


    /**
     * Created only in the post-execute step of getProUnitlist, so searchByEdit and fillListView,
     * which dereference it, depend on that initial load having finished.
     */
    private ProductAdapter adapter;

    /**
     * Products whose quantity is nonzero, maintained by ProductAdapter.editProduct; sent to the
     * confirmation screen as "pros", and read by initProduct to carry the user's choices onto
     * freshly loaded product objects.
     */
    ArrayList<Product> mSales;
    /**
     * Full brand list in display order; in the unfiltered view a group position indexes this list.
     */
    private ArrayList<Brand> brands;
    /**
     * Brand to product-list map. With more than 500 products every value starts as null and is
     * filled by initProduct when its group is first expanded.
     */
    private HashMap<Brand, ArrayList<Product>> products;

    /**
     * Shop from the "shop" extra, forwarded unchanged to YeyhuoSureActivity.
     */
    Shop mShop;
    /**
     * Set true by any non-null text change, including clearing the box; when true and tempBrands
     * is non-null, child clicks resolve positions against the filtered lists.
     */
    boolean isSearch;
    /**
     * Set while a search is running and cleared when its results are bound; clickSearch ignores
     * taps while it is true.
     */
    boolean isSearching;
    /**
     * Brand list currently shown after a search; an empty query makes it the same object as
     * brands, and fillListView does the same.
     */
    ArrayList<Brand> tempBrands;
    /**
     * Brand to product map matching tempBrands; lazy loads and fillListView point it back at the
     * shared products map.
     */
    HashMap<Brand, ArrayList<Product>> tempProducts;

    /**
     * Order matters: list_cxp and cxpAdapter are created before initListener registers the promo
     * click handler that reads list_cxp, and ProUnitlist is reset to an empty list before
     * getProUnitlist replaces it in the background.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("请选择商品");
        list_cxp = new ArrayList<>();
        mSales = new ArrayList<>();
        // The promo adapter receives the list_cxp instance created just above; onActivityResult
        // later swaps in a new list through changeData.
        cxpAdapter = new CxpAdapter(context, list_cxp);
        cxList.setAdapter(cxpAdapter);

        // Intent extras are read here, before the background load, because the adapter's row
        // binding and the submit step use type and mShop.
        type = getIntent().getIntExtra("type", 0);
        mShop = getIntent().getParcelableExtra("shop");
        ProUnitlist = new ArrayList<ProUnitBean>();
        getIntent().getIntExtra("show", 0);
        // Overwrites the default of 0 given in the field declaration below.
        iscx = getIntent().getIntExtra("iscx", 0);
        initListener();
        getProUnitlist();
    }

    /**
     * Passed through to promo handling; 1 and 0 select different price behaviour in
     * ShowInputDialog.
     */
    int iscx = 0;


    /**
     * Registers the search box watcher and the promo row click handler; runs once from initView.
     */
    private void initListener() {

        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Emptying the box clears focus and restores the full list through
                // searchByEdit(""); a non-empty value only marks the screen as searching, and the
                // actual filter runs when clickSearch is tapped.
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

        // Tapping a promo row opens CxpInputDialog on that product object, so its edits change the
        // entry inside list_cxp directly.
        cxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //cxp 修改促销品样式
                Product p = list_cxp.get(position);
                if (p != null) {

                    CxpInputDialog dialog = new CxpInputDialog(p, cxpAdapter);
                    dialog.show();

                }

            }
        });

    }

    /**
     * Runs a search on the current box text, skipped while an earlier search is still binding its
     * results.
     */
    @OnClick(R.id.searchbarClear)
    public void clickSearch() {

        if (!isSearching) {
            searchbarText.clearFocus();
            searchByEdit(searchbarText.getText().toString());
        }

    }

    /**
     * Opens the promo picker with the current promo list under "pros"; the picker's answer comes
     * back to onActivityResult under request code 1.
     */
    @OnClick(R.id.addCxpBtn)
    void addcxp() {


        Intent intent = new Intent(context, YeyhuocxGoodsSelectActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("bundle", b);
        intent.putExtra("pros", list_cxp);
        startActivityForResult(intent, 1);
    }

    /**
     * Filters the brand list by a query. It first collapses every group, because group positions
     * refer to a different list once the adapter is rebound. An empty query rebinds the full
     * brands and products and leaves groups collapsed. At 500 or fewer products it scans the
     * loaded lists on the UI thread; above that it queries the database in the background and lets
     * initProduct regroup and bind. Matching groups are expanded so hits are visible. Requires
     * brands and adapter to be set, meaning the initial load has finished.
     */
    public void searchByEdit(final String s) {

        showLoading();
        isSearching = true;
        // 先收起二级
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        tempBrands = new ArrayList<Brand>();
        tempProducts = new HashMap<Brand, ArrayList<Product>>();
        // Empty query: the temp fields become the same objects as the full ones, so later edits
        // made under either name land in one map.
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
            // Above 500 the in-memory lists of unexpanded brands are still null, so filtering them
            // would miss products; the name query goes to the database instead.
            if (productNum > 500) {
                mProgressBar.setVisibility(View.VISIBLE);
                SimpleSafeTask<ArrayList<Product>> task = new SimpleSafeTask<ArrayList<Product>>() {

                    @Override
                    protected ArrayList<Product> doInBackgroundSafely() throws Exception {
                        return DBHelper.getProductByName(s);
                    }

                    @Override
                    protected void onPostExecuteSafely(ArrayList<Product> queryList, Exception e) throws Exception {
                        // initProduct regroups the results and binds them once it has finished.
                        initProduct(queryList != null ? queryList : new ArrayList<Product>(), true, null);
                    }
                };
                task.execute();
            } else {
                // Brands keep their original order; a brand appears in the result only when at
                // least one of its products matches.
                for (Brand brand : brands) {
                    ArrayList<Product> pros = products.get(brand);
                    ArrayList<Product> ls = new ArrayList<Product>();
                    // 品牌下有商品满足条件
                    boolean ishv = false;
                    for (Product pro : pros) {
                        // The name test is case-sensitive on the query as typed, while the pinyin
                        // test lowercases the query. For example, query "KE" fails against name
                        // "kele" but matches pinyin "kele" through "ke".
                        if (pro.getName().contains(s) || pro.getPinyin().contains(s.toLowerCase())) {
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
                // Expands every remaining group; the collapse above ran over the old full count,
                // this runs over the filtered count.
                for (int i = 0; i < tempBrands.size(); i++) {
                    mList.expandGroup(i);
                }
                setListViewHeightBasedOnChildren(mList);
            }
        }
    }

    /**
     * Applies the stored unit choice for one product. goods_unit_type is a 1-based slot number: a
     * positive value n selects slot n-1, anything else selects slot 0, and price, unit, unitId and
     * code are then copied from the parallel arrays at that slot. Only the first table entry with
     * a matching goods id is applied. Example: a type of "2" sets index 1 and price to
     * getPrices()[1]. A non-numeric type throws NumberFormatException.
     */
    private synchronized void changeData(Product pro) {
        /*
        改变数据
         */
        for (ProUnitBean b : ProUnitlist) {

            if (!b.getGoods_id().equals(pro.getId())) {
                continue;
            }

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

    /**
     * 获取顺序表
     */
    private synchronized void getProUnitlist() {
        // Loads everything the list needs on a background thread, writing the brands, products,
        // productNum and ProUnitlist fields, then builds and attaches the adapter and the group
        // and child listeners on the UI thread after the task completes.
        SimpleSafeTask task = new SimpleSafeTask() {
            @Override
            protected Object doInBackgroundSafely() throws Exception {
                // Read first because both the branch below and later searches and expansions
                // compare it against 500.
                productNum = DBHelper.getAllProductNum();
                ProUnitlist = DBHelper.getProductunit();
                // When a product list is passed in, brands are derived from it: each product's
                // brand is looked up and groups appear in first-seen order. Example: products A
                // (brand b1), B (b2), C (b1) give brands [b1, b2] with b1 mapped to [A, C]. The
                // contains and get calls rely on Brand equality.
                if (getIntent().hasExtra("allPros")) {
                    ArrayList<Product> allPros = getIntent().getParcelableArrayListExtra("allPros");
                    brands = new ArrayList<Brand>();
                    products = new HashMap<Brand, ArrayList<Product>>();
                    for (Product product : allPros) {
                        Brand brand = DBHelper.getBrandById(product.getBrandId());
                        if (!brands.contains(brand)) {
                            brands.add(brand);
                            products.put(brand, new ArrayList<Product>());
                        }
                        products.get(brand).add(product);
                    }
                } else {
                    // Without a supplied list, all brands of the current company are shown; above
                    // 500 each maps to null so groups report zero children until expanded.
                    brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                    if (productNum > 500) {
                        products = new HashMap<Brand, ArrayList<Product>>();
                        for (Brand bd : brands) {
                            products.put(bd, null);
                        }
                    } else {
                        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
                    }
                }
                // Applies the same 1-based unit table rule as changeData to every loaded product;
                // null lazy lists are skipped and get their units later in initProduct.
                for (Brand bd : brands) {
                    ArrayList<Product> temps = products.get(bd);
                    if (temps != null) {
                        for (Product pro : temps) {
                            for (ProUnitBean b : ProUnitlist) {

                                if (!b.getGoods_id().equals(pro.getId())) {
                                    continue;
                                }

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
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecuteSafely(Object o, Exception e) throws Exception {
                // Products is passed as both the displayed map and the sync map, so in the
                // unfiltered view editProduct updates the same lists the rows show.
                adapter = new ProductAdapter(brands, products, products);
                WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
                mList.setAdapter(wrapperAdapter);
                // Lazily loads a brand's products on expansion when there are more than 500
                // products and its list is null or empty. Brands whose companyId is "-1" are the
                // search-result groups built by initProduct; they are skipped because their lists
                // already hold the hits. The database read here runs on the UI thread, and
                // initProduct then processes the list in the background.
                mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        // Reads the adapter's current brand list, not the field, so during a
                        // search the position maps into the filtered list on screen.
                        Brand brand = adapter.brands.get(groupPosition);

                        if (!brand.getCompanyId().equals("-1")) {
                            if (productNum > 500) {
                                ArrayList<Product> productArrayList = adapter.products.get(brand);
                                if (productArrayList == null || productArrayList.size() == 0) {
                                    ArrayList<Product> list = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brand);
                                    initProduct(list, false, brand);
                                }
                            }
                        }
                    }
                });

                // Outside a search, or before any search has built tempBrands, positions index
                // brands and products; otherwise they index the filtered tempBrands and
                // tempProducts. Returns false, reporting the click as not consumed.
                mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        if (!isSearch || tempBrands == null) {
                            Brand brand = brands.get(groupPosition);
                            InputDialog dialog = new InputDialog(brand,
                                    products.get(brand).get(childPosition), adapter);
                            dialog.show();
                        } else {
                            Brand brand = tempBrands.get(groupPosition);
                            InputDialog dialog = new InputDialog(brand,
                                    tempProducts.get(brand).get(childPosition), adapter);
                            dialog.show();
                        }
                        return false;
                    }
                });
            }
        };
        task.execute();
    }

    /**
     * Prepares a freshly loaded product list. isQuery true means search results, which are
     * regrouped into tempBrands and tempProducts; a non-null brand means a lazy group load, stored
     * into products. Each product takes its settings from the first source that has it: a matching
     * entry in mSales, then, for searches only, a matching already-loaded product in any brand,
     * then the unit table. The heavy loop runs in the background, and the post-execute step
     * refreshes or binds on the UI thread.
     */
    private void initProduct(final ArrayList<Product> list, final boolean isQuery, final Brand brand) {
        SimpleSafeTask task = new SimpleSafeTask() {
            @Override
            protected Object doInBackgroundSafely() throws Exception {
                for (Product p : list) {
                    // 与已选商品key相同,使用已选产品配置
                    if (mSales != null && mSales.size() > 0) {
                        boolean isHave = false;
                        for (Product product : mSales) {
                            if (product.getId().equals(p.getId())) {
                                p.setUnit(product.getUnit());
                                p.setUnitId(product.getUnitId());
                                p.setPrice(product.getPrice());
                                p.setNum(product.getNum());
                                p.setPrices(product.getPrices());
                                p.setLastNum(product.getLastNum());
                                p.setIndex(product.getIndex());
                                isHave = true;
                                break;
                            }
                        }
                        // A product matched in mSales skips the unit table; during a search it is
                        // still added to its result group.
                        if (isHave) {
                            if (isQuery) {
                                Brand brand1 = DBHelper.getBrandById(p.getBrandId());
                                // Marks the group as a search result so the group-expand listener
                                // does not lazily reload it; groups are keyed by the brand looked
                                // up from each product's brand id.
                                brand1.setCompanyId("-1");
                                if (tempBrands.indexOf(brand1) > -1) {
                                    tempProducts.get(brand1).add(p);
                                } else {
                                    ArrayList<Product> pro = new ArrayList<Product>();
                                    pro.add(p);
                                    tempBrands.add(brand1);
                                    tempProducts.put(brand1, pro);
                                }
                            }
                            continue;
                        }
                    }
                    // 与所有品牌下商品key相同,使用已选产品配置
                    if (isQuery) {
                        boolean isHave = false;
                        for (Brand brand1 : brands) {
                            ArrayList<Product> pros = products.get(brand1);
                            if (pros != null && pros.size() > 0) {
                                for (Product product : pros) {
                                    if (p.getId().equals(product.getId())) {
                                        p.setUnit(product.getUnit());
                                        p.setUnitId(product.getUnitId());
                                        p.setPrice(product.getPrice());
                                        p.setNum(product.getNum());
                                        p.setPrices(product.getPrices());
                                        p.setLastNum(product.getLastNum());
                                        p.setIndex(product.getIndex());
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
                            Brand brand1 = DBHelper.getBrandById(p.getBrandId());
                            brand1.setCompanyId("-1");
                            if (tempBrands.indexOf(brand1) > -1) {
                                tempProducts.get(brand1).add(p);
                            } else {
                                ArrayList<Product> pro = new ArrayList<Product>();
                                pro.add(p);
                                tempBrands.add(brand1);
                                tempProducts.put(brand1, pro);
                            }
                            continue;
                        }
                    }
                    // 前面两个步骤没有满足与已选商品key相同，使用商品单位配置表配置
                    for (ProUnitBean pb : ProUnitlist) {
                        if (!p.getId().equals(pb.getGoods_id())) {
                            continue;
                        }
                        int t = Integer.parseInt(pb.getGoods_unit_type());
                        if (t != 0 && p.getUnitIds().length >= t) {
                            p.setIndex(t - 1);
                        } else {
                            p.setIndex(0);
                        }
                        p.unit = p.getUnits()[p.getIndex()];
                        p.price = p.getPrices()[p.getIndex()];
                        p.unitId = p.getUnitIds()[p.getIndex()];
                        if (p.getCodes() != null) {
                            p.setCode(p.getCodes()[p.getIndex()]);
                        }
                        break;
                    }
                    // 当前单位为“无”时改用其他单位
                    if (p.getUnits()[p.getIndex()].equals("无")) {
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
                    // Re-derives unitId, price and unit from the final index, since the fallback
                    // above may have moved it.
                    p.unitId = p.getUnitIds()[p.getIndex()];
                    p.price = p.getPrices()[p.getIndex()];
                    p.unit = p.getUnits()[p.getIndex()];
                    // Products that reached the unit table path are also grouped into the search
                    // result here.
                    if (isQuery) {
                        Brand brand1 = DBHelper.getBrandById(p.getBrandId());
                        brand1.setCompanyId("-1");
                        if (tempBrands.indexOf(brand1) > -1) {
                            tempProducts.get(brand1).add(p);
                        } else {
                            ArrayList<Product> pro = new ArrayList<Product>();
                            pro.add(p);
                            tempBrands.add(brand1);
                            tempProducts.put(brand1, pro);
                        }
                    }
                }
                // Stores the processed list for the expanded brand so later expansions find a
                // non-empty list and skip reloading.
                if (brand != null) {
                    products.put(brand, list);
                }
                // After a lazy load, tempProducts points at the shared products map so that child
                // clicks outside a search resolve against the same lists the adapter shows. A
                // search keeps its filtered map.
                if (!isQuery) {
                    tempProducts = products;
                }
                return null;
            }

            @Override
            protected void onPostExecuteSafely(Object o, Exception e) throws Exception {
                // A lazy brand load only needs a refresh. Search results are bound here once the
                // regrouping has finished.
                if (!isQuery) {
                    adapter.notifyDataSetChanged();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    isSearching = false;
                    adapter.setData(tempBrands, tempProducts, products);
                    for (int i = 0; i < tempBrands.size(); i++) {
                        mList.expandGroup(i);
                    }
                    setListViewHeightBasedOnChildren(mList);
                }
            }
        };
        task.execute();
    }

    /**
     * Quantity and unit dialog for one product row. Edits go to the shared product object, and the
     * result is synced through the adapter's editProduct. The dialog is not cancelable, so it
     * closes only through its two buttons.
     */
    class InputDialog implements View.OnClickListener {

        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;

        /**
         * Inflated in the field initializer, which runs before the constructor body, so
         * ButterKnife.inject can bind the fields to it first.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_goods_input, null);
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;

        public InputDialog(Brand brand, Product product, ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;

            init();
        }

        /**
         * Fills the dialog from the product. One radio button is added per unit slot except slots
         * named "无". If the product has no unit yet, the button at its stored index is checked and
         * that slot's unit, unitId and price are adopted; otherwise the button whose name equals
         * the current unit is checked.
         */
        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText("" + product.num);
            mNum.setFilters(new InputFilter[]{new NumInputFilter(2)});
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

            RadioButton tempButton = null;
            for (int i = 0; i < product.getUnits().length; i++) {
                if (product.getUnits()[i].equals("无")) {
                    continue;
                }
                tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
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
                        // Writes the adopted 1-based slot to every unit table entry with this
                        // goods id, so the table agrees with the default chosen here.
                        for (int is = 0; is < ProUnitlist.size(); is++) {
                            if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                ProUnitlist.get(is).setGoods_unit_type("" + (product.getIndex() + 1));
                            }
                        }
                    }
                } else {
                    tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                }
                // Tag order is unit name, unit id, price as text, code; the checked-change
                // listener below reads it back in that order. Building it reads getCodes()[i],
                // which requires a non-null codes array.
                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], "" + product.getPrices()[i], product.getCodes()[i]});
            }
            // Applies the picked unit to the product immediately; the index is left unchanged
            // until save, which lets cancel undo the pick.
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

        /**
         * Confirm saves only when the quantity box is non-empty and closes in both cases; cancel
         * restores unit, unitId and price from the unchanged index, dropping any radio pick.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                }
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                dialog.dismiss();
            }
        }

        /**
         * Commits the dialog: sets the index to the slot whose unit id equals the picked unitId,
         * parses the quantity, computes total as price times quantity (for example 2.5 × 4 =
         * 10.0), then passes the product to editProduct with the dialog's brand id and refreshes
         * the list.
         */
        void save() {

            // Checks three slots; with no match the index keeps its previous value.
            for (int i = 0; i < 3; i++) {
                if (product.getUnitIds()[i].equals(product.unitId)) {
                    product.setIndex(i);
                }
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.total = product.price * product.num;
            adapter.editProduct(product, adapter.mProducts, brand.getId());
            adapter.notifyDataSetChanged();

        }

        void show() {
            dialog.show();
        }
    }

    /*
    促销品list
     */
    ArrayList<Product> list_cxp;
    @InjectView(R.id.cxp_tv_title)
    TextView cxpTvTitle;
    @InjectView(R.id.cxList)
    ListViewForScrollView cxList;
    CxpAdapter cxpAdapter;

    /**
     * Class-level copies of the lists last delivered to fillListView.
     */
    static ArrayList<Brand> base_brands;
    static HashMap<Brand, ArrayList<Product>> base_products;

    /**
     * Only request code 1 with RESULT_OK and a non-null "pros" list replaces the promo list; the
     * field is reassigned so the promo row click handler, which reads list_cxp, sees the new
     * entries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {


                ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
                if (temps != null) {
                    list_cxp = temps;
                    cxpAdapter.changeData(list_cxp);
                    setListViewHeightBasedOnChildren(cxList);
                }
            }
        }
    }

    /**
     * Same form as InputDialog for a promotional item. Saving only updates the product object and
     * refreshes the promo adapter; it does not call editProduct, so mSales is not touched, and no
     * input filter is set on the quantity box.
     */
    class CxpInputDialog implements View.OnClickListener {

        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_goods_input, null);
        Dialog dialog;
        Product product;
        CxpAdapter adapter;

        public CxpInputDialog(Product product, CxpAdapter adapter) {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();

            this.product = product;
            this.adapter = adapter;

            init();
        }

        /**
         * Builds the unit radio buttons with the same rule as InputDialog: an empty unit adopts
         * the stored index's slot, otherwise the button named like the current unit is checked.
         */
        void init() {
            mName.setText(product.getName() + " " + product.getSpec());

            mNum.setText("" + product.num);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

            RadioButton tempButton = null;
            for (int i = 0; i < product.getUnits().length; i++) {
                if (product.getUnits()[i].equals("无")) {
                    continue;
                }
                tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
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
                        // Writes the 1-based index into goods_unit_type.
                        for (int is = 0; is < ProUnitlist.size(); is++) {
                            if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                ProUnitlist.get(is).setGoods_unit_type("" + (product.getIndex() + 1));
                            }
                        }
                    }
                } else {
                    tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                }
                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], "" + product.getPrices()[i], product.getCodes()[i]});
            }
            // A pick changes unit, unitId, price and code on the promo product at once; cancel
            // restores them from the index.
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

        /**
         * Confirm saves only with a non-empty quantity; cancel restores unit fields from the
         * stored index.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                }
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                dialog.dismiss();
            }
        }

        /**
         * Sets the index from the picked unit id across three slots, then quantity and total as
         * price times quantity, and redraws the promo list.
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

        }

        void show() {
            dialog.show();
        }
    }


    /**
     * List adapter for promotional items, bound to list_cxp; rows are filled from each product's
     * name, spec, price and quantity.
     */
    static class CxpAdapter extends BaseListAdapter<CxpAdapter.ViewHolder> {

        /**
         * Row backgrounds alternate by position modulo 2, so the shared color array needs at least
         * two entries.
         */
        int[] color = SDApp.color;

        public CxpAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_product_cxp;
        }

        @Override
        public CxpAdapter.ViewHolder onCreatViewHolder(View view) {
            return new CxpAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CxpAdapter.ViewHolder holder, View convertview, final int position) {
            final Product pro = (Product) datas.get(position);
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(pro.getName());
            holder.spec.setText(pro.getSpec());
            holder.price.setText("" + pro.price);
            holder.num.setText("" + pro.num);

            // The plus and minus buttons are hidden; quantities of promo items are edited through
            // CxpInputDialog instead.
            holder.cutsBtn.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.GONE);

            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pro.num++;
                    notifyDataSetChanged();
                }
            });
            holder.cutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity is decremented only while above zero, so these buttons never make
                    // it negative.
                    if (pro.num > 0) {
                        pro.num--;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Holds the promo row views bound by the base ViewHolder constructor.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.spec)
            TextView spec;
            @InjectView(R.id.lastNum)
            TextView lastNum;
            @InjectView(R.id.price)
            TextView price;
            @InjectView(R.id.cutsBtn)
            ImageButton cutsBtn;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.addBtn)
            ImageButton addBtn;


            public ViewHolder(View view) {
                super(view);
            }
        }
    }


    /**
     * Rejects a submit carrying only promotional items, rejects an empty selection, and otherwise
     * opens YeyhuoSureActivity with the shop, mSales as "pros" and list_cxp as "cxps"; this screen
     * stays open underneath.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
/*
只有促销品时不进行下一步
 */
        if (mSales.size() == 0 && list_cxp.size() > 0) {
            showToast("不可单独存促销品");
        } else if (mSales.size() == 0 && list_cxp.size() == 0) {
            showToast("请至少选择一件产品");
        } else {
            Intent intent = new Intent(context, YeyhuoSureActivity.class);
            intent.putExtra("shop", mShop);
            intent.putParcelableArrayListExtra("pros", mSales);
            intent.putParcelableArrayListExtra("cxps", list_cxp);
            startActivity(intent);
        }
    }

    /**
     * The action bar home button closes the screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Two-level adapter: groups are brands and children are products[brand]. mProducts is a second
     * map that editProduct uses for cross-brand syncing; in the unfiltered view it is the same map
     * as products. setData swaps all three references at once, which is how searches switch views.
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
         * Replaces the shown data and redraws; callers recompute the list height afterwards.
         */
        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, HashMap<Brand, ArrayList<Product>> mProducts) {
            this.brands = brands;
            this.products = products;
            this.mProducts = mProducts;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            // A null brand list shows no groups.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand whose list is still null, because it has not been lazily loaded, reports
            // zero children, which is what lets unexpanded groups render before their data exists.
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition));
        }

        /**
         * Group and child ids are all 0, consistent with hasStableIds returning false.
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
         * Group rows reuse the holder stored in the view tag, and the arrow icon follows the
         * expanded state.
         */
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
            // Binding also initialises data: a product with no unit gets unitId and unit from slot
            // 0 the first time its row is drawn.
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null) {
                    product.unitId = product.getUnitIds()[0];
                }
                if (product.getUnits() != null) {
                    product.unit = product.getUnits()[0];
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
            // Children alternate background by position modulo 2 from the shared color array.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            viewHolder.mNum.setText("" + product.num);
            viewHolder.mUnit.setText(product.unit);
            // INVISIBLE rather than GONE keeps the row layout the same when type is 2.
            if (type == 2) {
                viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mAddBtn.setVisibility(View.VISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.VISIBLE);
            }

            // Each tap changes the quantity and immediately syncs it into mSales through
            // editProduct, so a product reaching 0 drops out of the selection.
            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    product.num++;
                    editProduct(product, mProducts, brand.getId());
                    notifyDataSetChanged();
                }
            });
            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.num > 0) {
                        product.num--;
                        editProduct(product, mProducts, brand.getId());
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Keeps copies consistent after an edit. First, if the product's own brand id differs from
         * the group's brandId, the same-id product in that brand's list of ps (looked up with a
         * Brand carrying only the id) receives num, unit, price, unitId, index and prices. Then
         * mSales is updated: an existing entry is overwritten, or removed when the quantity is 0;
         * a missing product is appended only when its quantity is nonzero.
         */
        private void editProduct(Product product, HashMap<Brand, ArrayList<Product>> ps, String brandId) {
            if (!product.getBrandId().equals(brandId)) {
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
            }
            // Scans from the end so removing an element does not shift positions still to be
            // visited; the loop stops at the first match.
            if (mSales.size() != 0) {
                for (int i = mSales.size() - 1; i > -1; i--) {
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
                    }
                    // Reaching the first element without a match means the product is not selected
                    // yet. Example: mSales [A, B], editing C to 3 checks B, then A at i == 0, and
                    // appends C giving [A, B, C]; editing B to 0 instead matches at i == 1 and
                    // removes it, giving [A].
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

        /**
         * Views of a product row, bound from the row layout in the constructor.
         */
        class ChildHolder {

            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.cutsBtn)
            ImageButton mCutsBtn;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.addBtn)
            ImageButton mAddBtn;
            @InjectView(R.id.unit)
            TextView mUnit;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Views of a brand row: the name and the expand arrow.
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
    }

    /**
     * ProductListView callbacks that show and hide the progress bar.
     */
    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * ProductListView callback delivering a new brand/product set. Null input is ignored. The
     * lists are copied into the existing brands and products containers, so anything holding those
     * objects sees the new data. At 500 or fewer products each product gets its unit slot from the
     * table, and then unitId, price, unit and code are derived from that slot where the arrays
     * exist. Finally, the temp fields are pointed at the full data, and the list is redrawn.
     */
    @Override
    public void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        if (brands != null && products != null) {
            base_brands = brands;
            base_products = products;
            this.brands.clear();
            this.brands.addAll(brands);
            this.products.clear();
            // Above 500 the incoming products are stored as they are; their units are resolved
            // later in initProduct.
            if (productNum <= 500) {
                for (Brand b : brands) {
                    ArrayList<Product> list = products.get(b);
                    for (Product p : list) {
                        int ind = 0;
                        // The loop does not stop at a match, so when several table entries share a
                        // goods id, the last one decides. A non-zero type within the unit id count
                        // selects type-1, otherwise slot 0.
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
            }
            this.products.putAll(products);
            tempBrands = this.brands;
            tempProducts = this.products;
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mList);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Binds the activity's annotated view fields after the base class has created the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /*
    cx接口数据
     */
    public static class CxNumBean {

        /**
         * Error code of the vehicle-stock response; initCxdate treats -1 together with a non-empty
         * data list as a successful read.
         */
        private int error;
        private String msg;
        /**
         * Per-product entries; only the first entry's read_num is displayed.
         */
        private List<YeyhuoGoodsSelectActivity.DataEntity> data;
        /**
         * Price configuration: a price_switch of "1" leaves the price editable, any other value
         * replaces the product's prices with goods_base_price.
         */
        private PriceDataEntity priceData;

        public void setError(int error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<YeyhuoGoodsSelectActivity.DataEntity> data) {
            this.data = data;
        }

        public void setPriceData(PriceDataEntity priceData) {
            this.priceData = priceData;
        }

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<YeyhuoGoodsSelectActivity.DataEntity> getData() {
            return data;
        }

        public PriceDataEntity getPriceData() {
            return priceData;
        }
    }

    /**
     * Price settings of the vehicle-stock response; goods_base_price strings are parsed in order
     * into the product's price slots.
     */
    public static class PriceDataEntity {
        private String price_switch;
        private List<String> goods_base_price;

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
     * One product entry of the vehicle-stock response, filled by JsonUtil.fromJson; read_num is
     * the text shown as available vehicle stock, and a "-" in it turns the label red.
     */
    public static class DataEntity {
        private String id;
        private String name;
        private String goods_spec;
        private String total;
        private String num;
        private String read_num;
        private String price_switch;
        private String brandId;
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

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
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

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getTotal() {
            return total;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public String getNum() {
            return num;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }

        /**
         * Quantity of the product in one unit.
         */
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
     * Response of the stock request: price configuration plus one entry per depot.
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
     * Same price switch rule as PriceDataEntity, with priceData holding the fixed prices as
     * strings.
     */
    public static class ConfigEntity {
        private String price_switch;
        private List<String> priceData;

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
     * Stock quantity for one unit; unit holds a unit id that is compared with the product's unit
     * ids.
     */
    public static class GoodsInfoEntity {
        private int num;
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

        public int getNum() {
            return num;
        }
    }

    /**
     * Stock of one product in one depot; repertory_name labels the line and goods_info lists
     * quantities per unit id.
     */
    static class ProStock {
        private String depot_id;
        private String repertory_name;
        private String goods_id;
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
     * Product dialog that loads availability before showing its form: type 1 reads depot stock
     * through getProStockInfo, any other type reads vehicle stock through getCx. init() builds the
     * form once the request ends, fails, or is skipped offline. Confirm is blocked while the
     * request is pending and, for type 1, checks the quantity against depot stock. Saving writes
     * the price typed for the chosen unit into the product and copies the result into the brand's
     * product list.
     */
    static class ShowInputDialog implements View.OnClickListener {

        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.basePrice)
        TextView mBasePrice;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.price_tv)
        TextView price_tv;
        @InjectView(R.id.content)
        EditText mContent;
        @InjectView(R.id.contentRoot)
        LinearLayout mContentRoot;

        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;


        View view;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        /**
         * Per-slot prices used for the unit radio tags; replaced by the fixed prices when the
         * response forbids price changes.
         */
        double[] prices;
        Context context;
        int type;
        StockData sd;
        ArrayList<Product> ps;
        ArrayList<ProStock> prostocklist;
        /**
         * Suffix appended to the shown price when it cannot be changed; save strips it before
         * parsing.
         */
        String bz = "";
        CxNumBean baseResp;
        /**
         * Set to 1 when stock is missing or negative, which makes save warn about low vehicle
         * stock when a quantity is entered.
         */
        int cctype = 0;
        /**
         * 是否可打开窗体
         */
        boolean isCanShow = true;
        /**
         * 是否可改价
         */
        boolean isCanchange = true;
        int iscx;
        /**
         * True while the stock request is pending; confirm and cancel both check it.
         */
        boolean isinit;

        public ShowInputDialog(Context context, Brand brand, Product product, ProductAdapter adapter, int type, HashMap<Brand,
                ArrayList<Product>> ps, int iscx) {
            // Takes only the given brand's list from the map; save copies edits into entries of
            // this list.
            this.ps = ps.get(brand);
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

            mNum.setFilters(new InputFilter[]{new NumInputFilter(2)});
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

            // Placeholder label until the response arrives.
            if (type == 1) {
                mStock.setText("可用数量 : 正在读取...");
            } else {
                mStock.setText("可用车存 : 正在读取...");
            }
            // isinit is raised before the request so an early confirm tap shows a loading message
            // instead of saving.
            if (type == 1) {
                isinit = true;
                initStockdate(product.getId());
            } else {
                isinit = true;
                initCxdate(product.getId());
            }

        }

        /**
         * Loads vehicle stock and price settings for one product. Offline, it shows a toast, marks
         * the read as failed and builds the form straight away; otherwise init() runs from the
         * callback's onFinish or onFailure.
         */
        void initCxdate(final String pid) {
            if (Network.isNetworkConnected(context)) {


                NetApi.getCx(context, SDApp.getCompanyId(), SDApp.getUserId_2(), pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用车存 : 正在读取...");
                        baseResp = JsonUtil.fromJson(responseInfo.result, CxNumBean.class);
                        PriceDataEntity pd = baseResp.getPriceData();
                        String sto;
                        // An error value of -1 with a data entry is treated as success, and only
                        // the first data entry's read_num is shown.
                        if (baseResp.getError() == -1 && baseResp.getData() != null && !baseResp.getData().isEmpty()) {
                            sto = "可用车存：" + baseResp.getData().get(0).getRead_num();
                            // A read_num containing "-" is a negative stock value and is shown red
                            // with cctype 1; any other value is grey.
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
                            // "1" keeps the price editable and resets the shown price to the
                            // stored slot's price. Any other value locks the field, adds the
                            // suffix, and loads goods_base_price into a new three-slot array that
                            // replaces the product's prices, so the shown price becomes the fixed
                            // price of the current slot.
                            if (pd.getPrice_switch().equals("1")) {
                                //1：可改价
                                mPrice.setFocusable(true);
                                mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                                isCanchange = true;
                                bz = "";
                                product.price = product.getPrices()[product.getIndex()];
                                mPrice.setText(product.price + bz);

                            } else {
                                //改不了价格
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
         * Loads depot stock and price settings. Each depot becomes one line: its name, then
         * "quantity+unit name/" for every stock entry whose unit id matches one of the product's
         * units, with the trailing separator removed. Example: depot "A" holding 5 of the box unit
         * and 2 of the bottle unit gives "A：5box/2bottle". Lines are joined by newlines and the
         * result is prefixed with the quantity label.
         */
        void initStockdate(String pid) {
            if (Network.isNetworkConnected(context)) {
                NetApi.getProStockInfo(context, pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        sd = JsonUtil.fromJson(responseInfo.result, StockData.class);
                        prostocklist = (ArrayList) sd.getData();

                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用数量 : 正在读取...");
                        String sto = "";
                        if (prostocklist != null) {
                            if (prostocklist.size() > 0) {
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
                                    // Drops the last appended character; when no stock entry
                                    // matched a unit, that character is the "：" after the depot
                                    // name.
                                    sto = sto.substring(0, sto.length() - 1);
                                    sto += "\n";
                                }
                                sto = sto.substring(0, sto.length() - 1);
                                sto = "可用数量 :" + sto;

                            }
                            // A non-null but empty depot list leaves the text empty and still
                            // counts as available (grey, cctype 0); only a null list shows no
                            // stock in red.
                            cctype = 0;
                            mStock.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            sto = "暂无库存";
                            cctype = 1;
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                        }
                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);
                        ConfigEntity ce = sd.getConfig();
                        if (ce != null) {
                            // Same price switch as initCxdate, except the price text is left for
                            // init() to write.
                            if (ce.getPrice_switch().equals("1")) {
                                //1：可改价
                                mPrice.setFocusable(true);
                                mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                                isCanchange = true;
                                bz = "";
                            } else {
                                //改不了价格
                                isCanchange = true;
                                mprice_ll.setBackgroundColor(context.getResources().getColor(R.color.base_gray));
                                bz = "(产品价格不可改)";
                                mPrice.setFocusable(false);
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
         * Builds the form after the stock request. With iscx 1 the price is fixed at "0" and not
         * focusable. A product without units shows an error toast, sets isCanShow to false so
         * show() does nothing, and returns before building the rest.
         */
        void init() {


            if (iscx == 1) {
                mPrice.setFocusable(false);
                mPrice.setText("0");
            } else {
                mPrice.setFocusable(true);
            }

            mName.setText(product.getName() + " " + product.getSpec());
            StringBuilder stringBuilder = new StringBuilder();
            if (product.getUnits() == null) {
                Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
                isCanShow = false;
                return;
            } else {
                // The base price line lists "price元/unit" for each slot not named "无". Example:
                // prices [3.0, 36.0, 0], units ["bottle", "box", "无"] give "3.0元/bottle  36.0元/box
                // ".
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (product.getUnits()[i].equals("无")) {
                        continue;
                    }
                    stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                }
            }
            mBasePrice.setText("基础价格 : " + stringBuilder.toString());

            mNum.setText("" + product.num);
            mContent.setText("" + product.content);
            if (iscx == 0) {
                mPrice.setText(product.price + bz);
            }

            RadioButton tempButton = null;
            for (int i = 0; i < product.getUnits().length; i++) {
                /*
                去掉多余的单位
                 */
                if (product.getUnits()[i].equals("无")) {
                    continue;
                }

                tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(Color.WHITE);
                mUnitGroup.addView(tempButton, lpn);
                // When the product already has a unit, the button at its stored index is checked
                // and unit, unitId and price are reset from that slot, with the 1-based slot
                // written to the unit table; when it has none, each button's check compares the
                // stored slot's name with the empty unit.
                if (!TextUtils.isEmpty(product.unit)) {
                    if (i == product.getIndex()) {

                        tempButton.setChecked(true);
                        product.unit = product.getUnits()[product.getIndex()];
                        product.unitId = product.getUnitIds()[product.getIndex()];
                        product.price = product.getPrices()[product.getIndex()];
                        for (int is = 0; is < ProUnitlist.size(); is++) {
                            if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                ProUnitlist.get(is).setGoods_unit_type("" + (product.getIndex() + 1));
                            }
                        }
                    }
                } else {
                    tempButton.setChecked(product.getUnits()[product.getIndex()].equals(product.unit));
                }
                // The tagged price comes from the prices field, so a locked price configuration is
                // what a unit pick applies.
                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], "" + prices[i], product.getCodes()[i]});
            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    /*
                    当选择新的时 更新product

                     */

                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                    for (int is = 0; is < ProUnitlist.size(); is++) {
                        if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                            ProUnitlist.get(is).setGoods_unit_type("" + (product.getIndex() + 1));
                        }
                    }
                    // With iscx 0 the price box follows the picked unit; with iscx 1 it stays at
                    // "0".
                    if (iscx == 0) {
                        mPrice.setText(product.price + bz);
                    }

                }

            });
            // Only type 1 shows the remark field, filled from the product's content.
            if (type == 1) {
                mContentRoot.setVisibility(View.VISIBLE);
                mContent.setText(TextUtils.isEmpty(product.content) ? "" : product.content);
            }
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        /**
         * Confirm path: while loading, a toast says stock is loading. With no response object, a
         * toast asks to retry and the dialog stays open. With both quantity and price filled, type
         * 1 needs a depot list and a passing Checknum before saving, other types save directly.
         * With either box empty, the dialog just closes. Cancel restores unit fields from the
         * stored index unless still loading, then redraws and closes.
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
                        }
                    } else {
                        if (baseResp == null) {
                            Toast.makeText(context, "请加载车存后再试..", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(mNum.getText().toString()) && !TextUtils.isEmpty(mPrice.getText().toString())) {
                        if (type == 1) {
                            if (prostocklist == null) {
                                Toast.makeText(context, "暂无库存", Toast.LENGTH_SHORT).show();
                            } else {

                                if (Checknum(mNum.getText().toString(), product.unitId)) {
                                    save();
                                    dialog.dismiss();

                                } else {
                                    Toast.makeText(context, "不能大于最大库存", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                        } else {
                            save();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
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

        /**
         * Returns true when any depot has an entry for the given unit id whose quantity is at
         * least the requested number. Example: depots holding 3 and 10 boxes accept a request of 5
         * because of the second depot. Integer.parseInt throws on non-integer text.
         */
        boolean Checknum(String num, String unitid) {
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
         * Commits the form. The index becomes the first slot whose unit id equals the picked
         * unitId, or 0. Quantity and remark are read from the boxes. The typed price, with the
         * suffix stripped, overwrites that slot's price, and total becomes price times quantity. A
         * quantity above a nonzero maxNum only produces a toast; it is still saved.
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
            if (product.maxNum != 0 && product.num > product.maxNum) {
                Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
            }

            if (type == 1) {
                product.content = mContent.getText().toString();
            }
            product.setIndex(inx);

            // Example: with the lock suffix set, the text "12.5" plus that suffix becomes "12.5"
            // and parses to 12.5; the product's own price array is modified.
            product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
            product.price = product.getPrices()[inx];
            product.total = product.price * product.num;
            // Stores the 1-based unit index for this product in the shared table.
            for (int is = 0; is < ProUnitlist.size(); is++) {
                if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                    ProUnitlist.get(is).setGoods_unit_type("" + (inx + 1));
                }
            }
            // Every entry with the same id in the brand's list receives quantity, unit, price and
            // unit id; the loop does not stop at the first.
            for (Product p : ps) {
                if (p.getId().equals(product.getId())) {


                    L.d("for->" + p.getName());
                    p.num = product.num;
                    p.unit = product.unit;
                    p.price = product.price;
                    p.unitId = product.unitId;
                }
            }
            // Warns only when stock was missing or negative and a positive quantity was saved.
            if (cctype == 1 && product.num > 0) {
                Toast.makeText(context, "该商品车存已不足，请及时补充车存！", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Opens the dialog only if init() did not reject the product for lacking units.
         */
        void show() {
            if (isCanShow) {
                dialog.show();
            }
        }
    }

}
