/*
 * Lets the user pick products grouped by brand in an expandable list, set quantities and units,
 * and return the picks to the caller. initView starts getProUnitlist, whose background task counts
 * products, loads per-product preferred units into ProUnitlist, and builds brands and products
 * either from an 'allPros' intent extra or from the database. Its post step creates ProductAdapter
 * and the list listeners. Above 500 products, brand lists load when a group is expanded and
 * searches query the database, and initProduct finishes both; otherwise search filters in memory.
 * Every quantity change made through the row buttons or a dialog is merged into mSales, which
 * clickSubmitBtn returns as 'pros'.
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
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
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
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds two views of the catalogue: brands/products is the full set, and tempBrands/tempProducts
 * is what a search shows. The adapter may point at either pair, so code that indexes by group
 * position has to choose a pair. onChildClick chooses from isSearch and whether tempBrands exists.
 * fillListView is the ProductListView entry that swaps in a whole new data set.
 */
public class YeyhuocxGoodsSelectActivity extends BaseActivity implements ProductListView {

    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button                          mSubmitBtn;

    /**
     * Created only in getProUnitlist's post step. searchByEdit, fillListView and the expand
     * listener therefore need that task to have finished first.
     */
    private ProductAdapter adapter;

    /**
     * Full brand list, in the order the groups appear when no search is active. Built by
     * getProUnitlist; fillListView clears and refills this same list object instead of replacing
     * it.
     */
    private ArrayList<Brand>                 brands;
    /**
     * Products per brand for the full set. With more than 500 products and no 'allPros' extra,
     * each brand starts mapped to null, and initProduct stores the real list when that group is
     * first expanded. Keys are Brand objects, so lookups depend on Brand's equals and hashCode.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    /**
     * Read from the 'type' intent extra, 0 when absent. getChildView hides the add and subtract
     * buttons when it is 2.
     */
    int type;
    /**
     * Preferred unit per product, read from the database in getProUnitlist. goods_unit_type is a
     * number string read as a slot index plus one, and the dialogs write the chosen index plus one
     * back into it. Being static, it is shared by every instance of this activity; initView
     * replaces it with an empty list before loading.
     */
    public static ArrayList<ProUnitBean> ProUnitlist;
    /**
     * Set only by fillListView, to the brand list and product map it receives.
     */
    static ArrayList<Brand> base_brands;
    static HashMap<Brand, ArrayList<Product>> base_products;
    /**
     * Brands currently shown by a search. searchByEdit gives it a fresh list for each search, or
     * points it at brands for an empty query, and initProduct appends database hits to it from its
     * background task. It stays null until the first search or fillListView call.
     */
    ArrayList<Brand> tempBrands;
    /**
     * Products per brand for tempBrands. After a lazy brand load, initProduct points it at
     * products, so the two names refer to the same map until the next search.
     */
    HashMap<Brand, ArrayList<Product>> tempProducts;
    /**
     * Set true on every text change with non-null text, including clearing the field. While true,
     * onChildClick resolves clicked positions against tempBrands/tempProducts whenever tempBrands
     * is non-null.
     */
    boolean isSearch;
    /**
     * True while a search result is being built, and clickSearch ignores the button during that
     * time. Cleared when the results are bound, either directly in searchByEdit or in
     * initProduct's post step.
     */
    boolean isSearching;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    /**
     * Total product count from the database. Above 500, brand lists load lazily on expansion and
     * searches run as a database query instead of an in-memory filter.
     */
    private long productNum;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_good_select;
    }

    /**
     * Resets the static ProUnitlist and the selection list mSales before any loading starts, so
     * this screen begins with no picks and rebuilds the unit list instead of reusing one from an
     * earlier instance. getProUnitlist then loads everything in the background. Until its post
     * step runs, adapter is null and the list shows nothing.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        type = getIntent().getIntExtra("type", 0);
        ProUnitlist = new ArrayList<>();
        mSales = new ArrayList<>();
        getIntent().getBundleExtra("bundle");
        initSearchBar();
        getProUnitlist();
    }

    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;

    /**
     * Only clearing the text starts a search by itself: an empty query restores the full list
     * through searchByEdit, while typed text waits for the search button.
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
                    isSearch=true;
                } else {
                    isSearch=false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Starts a search with the current text unless one is already running. isSearching is set
     * inside searchByEdit and cleared only when results are bound.
     */
    @OnClick(R.id.ib_search)
    public void clickSearch() {
        if(!isSearching){
            searchbarText.clearFocus();
            searchByEdit(searchbarText.getText().toString());
        }
    }

    /**
     * Builds tempBrands/tempProducts for the query and binds them to the adapter. All groups of
     * the full list are collapsed first, so expansion state does not carry over to whatever group
     * lands at the same position. With more than 500 products, a background database search by
     * name feeds initProduct with isQuery true, which regroups hits by brand and binds them. With
     * fewer, each brand's loaded list is filtered here and every result group is expanded.
     */
    public void searchByEdit(final String s) {
        showLoading();
        isSearching = true;
        for (int x = 0; x < brands.size(); x++) {
            mList.collapseGroup(x);
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        // An empty query reuses the full list and map themselves, so tempBrands aliases brands
        // until the next non-empty search.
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
            if (productNum > 500) {
                mProgressBar.setVisibility(View.VISIBLE);
                // The progress bar stays up until initProduct's post step hides it. A null query
                // result is treated as no hits.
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
                // Reached only at 500 products or fewer, where products holds lists loaded up
                // front rather than null placeholders.
                for (Brand brand : brands) {
                    ArrayList<Product> pros = products.get(brand);
                    ArrayList<Product> ls = new ArrayList<>();
                    boolean ishv = false;
                    for (Product pro : pros) {
                        // A product matches when its name contains the query as typed or its
                        // getPinyin() value contains the query lowercased. For example, query 'Ab'
                        // matches the name 'Abc' or a pinyin 'xabz'. Brands with no matching
                        // product are left out of the results.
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
                // Rows come from tempProducts, while edits are synced through the full products
                // map passed as the third argument.
                adapter.setData(tempBrands, tempProducts, products);
                for (int x = 0; x < tempBrands.size(); x++) {
                    mList.expandGroup(x);
                }
                setListViewHeightBasedOnChildren(mList);
            }
        }
    }

    /**
     * Applies the first ProUnitBean whose goods_id matches the product. A goods_unit_type n above
     * 0 selects slot n-1 and anything else selects slot 0. Price, unit, unitId and code are then
     * copied from that slot of the product's parallel arrays; for example '2' selects slot 1. A
     * product without a matching bean is left unchanged.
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
     * Loads data in the background and wires up the list in the post step. productNum is read
     * before brands and products are built because it decides between eager and lazy loading.
     * ProUnitlist is loaded before the final loop, which applies each loaded product's preferred
     * unit.
     */
    private synchronized void getProUnitlist() {
        SimpleSafeTask task = new SimpleSafeTask() {
            @Override
            protected Object doInBackgroundSafely() throws Exception {
                productNum = DBHelper.getAllProductNum();
                ProUnitlist = DBHelper.getProductunit();
                // When the caller passes 'allPros', only those products are listed, grouped under
                // brands looked up by id. Grouping relies on Brand equality: brands.contains and
                // the map key must treat two lookups of the same brand as equal, otherwise each
                // product gets its own group.
                if (getIntent().hasExtra("allPros")) {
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
                    brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                    if(productNum > 500){
                        //产品数量巨大，做异步加载数量显示
                        products = new HashMap<>();
                        // Null placeholders give every brand a group whose children load on first
                        // expansion. getChildrenCount reports 0 for such a group.
                        for(Brand bd : brands){
                            products.put(bd, null);
                        }
                    }else{
                        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
                    }
                }
                // Same unit rule as changeData for every product already loaded: the first
                // matching bean wins, n above 0 selects slot n-1, otherwise slot 0. Null lists
                // from lazy mode are skipped here and adjusted later by initProduct.
                for (Brand bd : brands) {
                    ArrayList<Product> temps = products.get(bd);
                    if (temps != null){
                        for (Product pro : temps) {
                            for (ProUnitBean b : ProUnitlist) {
                                if(b.getGoods_id().equals(pro.getId())){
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
                }
                return null;
            }

            @Override
            protected void onPostExecuteSafely(Object o, Exception e) throws Exception {
                // The displayed map and the edit-sync map both start as products itself, so edits
                // made before any search land directly in the full data.
                adapter = new ProductAdapter(brands,products,products);
                WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
                mList.setAdapter(wrapperAdapter);
                mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    // Brands marked with companyId '-1' come from search regrouping and are
                    // skipped. In lazy mode, a group whose list is null or empty is loaded from
                    // the database here in the listener itself. initProduct then adjusts units in
                    // its background task, stores the list under the brand in products and
                    // refreshes the adapter.
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        Brand brand = adapter.brands.get(groupPosition);
                        if(!brand.getCompanyId().equals("-1")){
                            if(productNum > 500){
                                ArrayList<Product> productArrayList = adapter.products.get(brand);
                                if(productArrayList == null || productArrayList.size() == 0){
                                    ArrayList<Product> list = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(),brand);
                                    initProduct(list, false, brand);
                                }
                            }
                        }
                    }
                });
                mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    // Picks the pair of lists that the clicked positions refer to: the full set
                    // when no text change has happened or no search has run, otherwise the search
                    // results. The product object itself is passed to InputDialog, so the dialog
                    // edits the row's data in place. Returning false leaves the list's own click
                    // handling in effect.
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        InputDialog dialog;
                        if(!isSearch || tempBrands == null){
                            Brand brand = brands.get(groupPosition);
                            dialog = new InputDialog(brand, products.get(brand).get(childPosition),adapter);

                        }else{
                            Brand brand = tempBrands.get(groupPosition);
                            dialog = new InputDialog(brand, tempProducts.get(brand).get(childPosition),adapter);

                        }
                        dialog.show();
                        return false;
                    }
                });
            }
        };
        task.execute();
    }

    /**
     * Prepares a product list from the database in a background task, in one of two modes. With
     * isQuery true the products are search hits: each gets its current cart or loaded state, is
     * grouped into tempBrands/tempProducts under a brand marked companyId '-1', and the groups are
     * bound in the post step. With isQuery false they are one brand's lazily loaded list: units
     * are defaulted and the list is stored under that brand in products.
     */
    private void initProduct(final ArrayList<Product> list,final boolean isQuery,final Brand brand) {

        SimpleSafeTask task = new SimpleSafeTask() {

            @Override
            protected Object doInBackgroundSafely() throws Exception {
                for(Product p:list){
                    boolean isHave = false;
                    // A product already in mSales takes over that entry's unit, unit id, price,
                    // quantity, price array, last quantity and index, so a search or a reloaded
                    // group shows what is already picked. Such products skip the unit defaults
                    // below.
                    if (mSales != null && mSales.size() > 0) {
                        for (Product product : mSales) {
                            if (product.getId().equals(p.getId())) {
                                isHave = true;
                                p.setUnit(product.getUnit());
                                p.setUnitId(product.getUnitId());
                                p.setPrice(product.getPrice());
                                p.setNum(product.getNum());
                                p.setPrices(product.getPrices());
                                p.setLastNum(product.getLastNum());
                                p.setIndex(product.getIndex());
                                break;
                            }
                        }
                    }
                    if (isHave) {
                        // Search groups use a fresh brand from the database marked with companyId
                        // '-1', which keeps onGroupExpand from lazily loading into them.
                        // tempBrands.indexOf depends on Brand equality to put hits of the same
                        // brand into one group.
                        if (isQuery) {
                            Brand brand = DBHelper.getBrandById(p.getBrandId());
                            brand.setCompanyId("-1");
                            if (tempBrands.indexOf(brand) > -1) {
                                tempProducts.get(brand).add(p);
                            } else {
                                ArrayList<Product> pro = new ArrayList<Product>();
                                pro.add(p);
                                tempBrands.add(brand);
                                tempProducts.put(brand, pro);
                            }
                        }
                        continue;
                    }else{
                        // 从已加载的商品中查找
                        if (isQuery) {
                            // For a search hit not in mSales, the copy already loaded in products
                            // supplies its unit, price and quantity state, so search rows match
                            // the full list. The outer loop stops at the first brand that contains
                            // it.
                            boolean isHave2 = false;
                            for (Brand brand : brands) {
                                ArrayList<Product> pros = products.get(brand);
                                if (pros != null && pros.size() > 0) {
                                    for (Product product : pros) {
                                        if (p.getId().equals(product.getId())) {
                                            isHave2 = true;
                                            p.setUnit(product.getUnit());
                                            p.setUnitId(product.getUnitId());
                                            p.setPrice(product.getPrice());
                                            p.setNum(product.getNum());
                                            p.setPrices(product.getPrices());
                                            p.setLastNum(product.getLastNum());
                                            p.setIndex(product.getIndex());
                                            break;
                                        }
                                    }
                                }
                                if(isHave2){
                                    break;
                                }
                            }
                            if (isHave2) {
                                Brand brand = DBHelper.getBrandById(p.getBrandId());
                                brand.setCompanyId("-1");
                                if (tempBrands.indexOf(brand) > -1) {
                                    tempProducts.get(brand).add(p);
                                } else {
                                    ArrayList<Product> pro = new ArrayList<Product>();
                                    pro.add(p);
                                    tempBrands.add(brand);
                                    tempProducts.put(brand, pro);
                                }
                                continue;
                            }
                        }
                    }
                    // Otherwise the preferred unit from ProUnitlist decides the slot, with a
                    // bounds check. For example, goods_unit_type '3' with three unit ids selects
                    // slot 2, while '4' with three ids falls back to slot 0.
                    for (ProUnitBean pb : ProUnitlist) {
                        if (p.getId().equals(pb.getGoods_id())) {
                            // goods_unit_type 为单位下标+1，0 表示基本单位
                            int t = Integer.parseInt(pb.getGoods_unit_type());
                            if (t != 0 && p.getUnitIds().length >= t) {
                                p.setIndex(t - 1);
                            } else {
                                p.setIndex(0);
                            }
                            p.unit = p.getUnits()[p.getIndex()];
                            p.price = p.getPrices()[p.getIndex()];
                            p.unitId = p.getUnitIds()[p.getIndex()];
                            // Codes may be null, so the code is copied only when that array
                            // exists.
                            if (p.getCodes() != null) {
                                p.setCode(p.getCodes()[p.getIndex()]);
                            }
                            break;
                        }
                    }
                    // If the chosen slot's unit is named '无', the index moves to another slot.
                    // From 0 it moves to 1, or to 2 if slot 1 is also '无'; from 1 it moves to 0,
                    // or to 2; from 2 it moves to 0, or to 1. Only slots 0 to 2 are handled.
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
                    // unitId, price and unit are read again so they follow the final index after
                    // the switch; the code is not updated at this point.
                    p.unitId = p.getUnitIds()[p.getIndex()];
                    p.price = p.getPrices()[p.getIndex()];
                    p.unit = p.getUnits()[p.getIndex()];

                    if (isQuery) {
                        Brand brand = DBHelper.getBrandById(p.getBrandId());
                        brand.setCompanyId("-1");
                        if (tempBrands.indexOf(brand) > -1) {
                            tempProducts.get(brand).add(p);
                        } else {
                            ArrayList<Product> pro = new ArrayList<Product>();
                            pro.add(p);
                            tempBrands.add(brand);
                            tempProducts.put(brand, pro);
                        }
                    }
                }
                // For a lazy brand load, the adjusted list replaces the brand's null or empty
                // entry in products.
                if(brand != null){
                    products.put(brand, list);
                }
                // Only a lazy brand load points tempProducts at products. A search keeps its
                // filtered map.
                if(!isQuery){
                    tempProducts = products;
                }
                return null;
            }

            @Override
            protected void onPostExecuteSafely(Object o, Exception e) throws Exception {
                // A lazy brand load only refreshes the adapter. Search results are bound here once
                // the regrouping has finished.
                if(!isQuery){
                    adapter.notifyDataSetChanged();
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    isSearching = false;
                    adapter.setData(tempBrands, tempProducts, products);
                    // Every result group is expanded so hits are visible without opening each
                    // brand.
                    for (int x = 0; x < tempBrands.size(); x++) {
                        mList.expandGroup(x);
                    }
                    setListViewHeightBasedOnChildren(mList);
                }
            }
        };
        task.execute();
    }

    /**
     * Products the user has picked with a non-zero quantity, returned on submit. The entries that
     * editProduct and ShowInputDialog.save add are the Product objects being edited. An entry is
     * removed when its quantity drops to zero.
     */
    ArrayList<Product> mSales;
    /**
     * Returns the selection as a parcelable list under 'pros' with RESULT_OK and closes. A product
     * whose quantity went back to zero is no longer in the list.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("pros", mSales);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The home button closes the screen without calling setResult, so the caller receives the
     * default cancelled result and no picks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean back = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            back = true;
        }
        return back || super.onOptionsItemSelected(item);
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
     * Swaps in a complete data set without replacing the list objects: brands and products are
     * cleared and refilled in place. Each product's slot is set from ProUnitlist with the same
     * bounds rule as initProduct, and unitId, price, unit and code are each copied only when their
     * array is non-null. Search state is reset to the full set. adapter must already exist, and
     * the call does nothing when either argument is null.
     */
    @Override
    public void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        if (brands != null && products != null) {
            this.base_brands = brands;
            this.base_products = products;
            this.brands.clear();
            this.brands.addAll(brands);
            this.products.clear();
            for (Brand b : brands) {
                ArrayList<Product> list = products.get(b);
                if (list != null) {
                    for (Product p : list) {
                        //change data
                        int ind = 0;
                        for (ProUnitBean pb : ProUnitlist) {
                            if (pb.getGoods_id().equals(p.getId())) {
                                // goods_unit_type 为单位下标+1，0 表示基本单位
                                int t = Integer.parseInt(pb.getGoods_unit_type());
                                if (t != 0 && p.getUnitIds().length >= t) {
                                    p.setIndex(t - 1);
                                } else {
                                    p.setIndex(0);
                                }
                                break;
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
            // putAll copies every entry of the incoming map, including brands that are not in the
            // incoming list.
            this.products.putAll(products);

            // Pointing the temp pair at the full set makes later child clicks resolve against the
            // new data even while isSearch is true.
            this.tempBrands = this.brands;
            this.tempProducts = this.products;

            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mList);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Adapter over one brand list and one products map used for display, plus mProducts, the full
     * map used to keep a product's copy under its own brand in step when it is edited. Group and
     * child positions index brands and products exactly as given. setData swaps all three and
     * refreshes.
     */
    class ProductAdapter extends BaseExpandableListAdapter {

        /**
         * Rows alternate between entries 0 and 1 by childPosition % 2: row 0 gets color[0], row 1
         * gets color[1], and row 2 gets color[0] again.
         */
        int[] color = SDApp.color;
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        HashMap<Brand, ArrayList<Product>> mProducts;

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, HashMap<Brand, ArrayList<Product>> mProducts) {
            this.brands = brands;
            this.products = products;
            this.mProducts = mProducts;
        }

        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, HashMap<Brand, ArrayList<Product>> mproducts) {
            this.brands = brands;
            this.products = products;
            this.mProducts = mproducts;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        /**
         * A brand whose list is still a lazy null placeholder counts as having no children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the product at childPosition in the group, or null when the list is null.
            return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

        /**
         * All ids are 0 and hasStableIds is false, so the list identifies groups and children by
         * position only.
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
         * Reuses a recycled header and the holder stored in its tag. The icon is set from
         * isExpanded each time the header is bound.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final Brand brand = brands.get(groupPosition);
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

        /**
         * Binds one product row. A product with no unit yet falls back to slot 0 of its unit ids
         * and units. Click listeners are set on every bind because a recycled row shows a
         * different product each time, and each listener captures the current product and brand.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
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
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            viewHolder.mNum.setText(product.num + "");
            viewHolder.mUnit.setText(product.unit);

            // Type 2 hides the buttons but keeps their space, since INVISIBLE views still take
            // part in layout.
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
                    product.num += 1;
                    editProduct(product, mProducts, brand.getId());
                    notifyDataSetChanged();
                }
            });

            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracting stops at zero, so these buttons never make num negative.
                    if (product.num > 0) {
                        product.num -= 1;
                        editProduct(product, mProducts, brand.getId());
                        notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }


        /**
         * Records a quantity change in two places. If the product's brand id differs from the id
         * of the group it was edited in, its copy under its own brand in ps is updated. That
         * lookup uses a Brand with only the id set, so it finds the list only if Brand equality
         * rests on the id. Then mSales is updated: an entry with the same id takes the new values,
         * or is removed when num is 0. With no such entry, the product itself is added when num is
         * not 0.
         */
        private void editProduct(Product product, HashMap<Brand, ArrayList<Product>> ps,String brandId) {
            if(!product.getBrandId().equals(brandId)){
                //改变非该品牌以外的产品，修改改品牌下的数据
                Brand curBrand = new Brand();
                curBrand.setId(product.getBrandId());
                ArrayList<Product> pl = ps.get(curBrand);
                if(pl != null){
                    for(Product p : pl){
                        if(p.getId().equals(product.getId())){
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
            if (mSales.size() != 0) {
                // Scans from the end and appends the product when index 0 is reached without a
                // match. Example: with mSales [A, B], editing C to 1 checks B, then A, then adds
                // C. Editing B to 0 matches at index 1 and removes B.
                for (int i = mSales.size()-1; i > -1; i--) {
                    Product p = mSales.get(i);
                    if (p.getId().equals(product.getId())) {
                        if (product.num != 0) {
                            p.num = product.num;
                            p.unit = product.unit;
                            p.price = product.price;
                            p.unitId = product.unitId;
                            p.index = product.index;
                            p.setPrices(product.getPrices());
                        }else{
                            mSales.remove(i);
                        }
                        return;
                    }
                    if (i == 0 && product.num != 0) {
                        mSales.add(product);
                    }
                }
            } else if(product.num != 0){
                mSales.add(product);
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupHolder {
            @InjectView(R.id.brandName)
            TextView  mBrandName;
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
            TextView     mName;
            @InjectView(R.id.spec)
            TextView     mSpec;
            @InjectView(R.id.num)
            TextView     mNum;
            @InjectView(R.id.unit)
            TextView     mUnit;
            @InjectView(R.id.addBtn)
            ImageButton  mAddBtn;
            @InjectView(R.id.cutsBtn)
            ImageButton  mCutsBtn;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Quantity and unit dialog opened by a child click. The view is inflated when the field
     * initialises, before the constructor body runs, and ButterKnife fills the fields from it
     * before init reads them. Unit choices apply to the product immediately. save fixes the index
     * and quantity, while cancel restores unit, unitId and price from the index.
     */
    class InputDialog implements View.OnClickListener {

        View                   view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_goods_input, null);
        Dialog                 dialog;
        @InjectView(R.id.name)
        TextView               mName;
        @InjectView(R.id.num)
        EditText               mNum;
        @InjectView(R.id.cancelBtn)
        Button                 mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button                 mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup             mUnitGroup;
        Brand                  brand;
        Product                product;
        ProductAdapter         adapter;

        public InputDialog(Brand brand, Product product, ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            // setCancelable(false) makes the dialog close only through its two buttons.
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;

            init();
        }

        /**
         * Adds one radio button per unit slot, except slots named '无'. Each button's tag holds its
         * slot's unit, unit id, price as a string and code, and the change listener applies these
         * values to the product.
         */
        void init() {

            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText(product.num + "");
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);


            for (int i = 0; i < product.getUnits().length; i++) {
                if (product.getUnits()[i].equals("无")) {
                    continue;
                }
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(Color.WHITE);
                mUnitGroup.addView(tempButton, lpn);

                // A product without a unit yet gets the button at its index checked, takes that
                // slot's unit, unit id and price, and has index plus one written to its
                // ProUnitlist entries. Otherwise the button whose unit text equals product.unit is
                // checked.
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

                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "",product.getCodes()[i]});

            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();

                    product.unit = tags[0];
                    product.unitId = tags[1];
                    // Only the product's unit fields change here; its index stays the same until
                    // save, which is what lets cancel restore the previous unit.
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Confirm saves only when a quantity was typed and closes either way, so an empty
            // field keeps the old quantity.
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                }
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                // Restores the unit fields from the index slot, undoing any radio choice made in
                // the dialog; the code is not restored.
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                dialog.dismiss();
            }
        }


        /**
         * The index becomes the slot among the first three whose unit id equals the chosen one;
         * the last match wins, and unitIds must hold at least three entries. The typed quantity
         * goes through StringUtils.toInt, and total is price times quantity, for example 2.5 × 4 =
         * 10.0. editProduct then syncs the full map and mSales.
         */
        void save() {
            for (int i = 0; i<3; i++) {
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

    /**
     * Quantity, unit, price and remark dialog that first loads availability from the network: type
     * 1 asks for warehouse stock, any other type for vehicle stock. isinit blocks confirm until
     * the request ends, and the success and failure paths both reach init, which builds the unit
     * buttons. The server's price switch decides whether the price field is editable or locked to
     * the server base prices. save checks limits, writes price and quantity into the product, and
     * updates ProUnitlist, the full map ps and mSales.
     */
    class ShowInputDialog implements View.OnClickListener {
        View                   view;
        Dialog                 dialog;
        @InjectView(R.id.name)
        TextView               mName;
        @InjectView(R.id.stock)
        TextView               mStock;
        @InjectView(R.id.price_tv)
        TextView price_tv;
        @InjectView(R.id.basePrice)
        TextView               mBasePrice;
        @InjectView(R.id.num)
        EditText               mNum;
        @InjectView(R.id.unitGroup)
        RadioGroup             mUnitGroup;
        @InjectView(R.id.content)
        EditText               mContent;
        @InjectView(R.id.contentRoot)
        LinearLayout           mContentRoot;
        @InjectView(R.id.cancelBtn)
        Button                 mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button                 mSureBtn;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;
        @InjectView(R.id.price)
        EditText mPrice;
        /**
         * Suffix shown after a locked price. save strips it before parsing, and init keeps the
         * price field focusable only while no suffix is set.
         */
        String bz = "";
        Brand                  brand;
        Product                product;
        ProductAdapter         adapter;
        int type;
        /**
         * When 1, the price field is locked and shows 0. init and the unit listener leave the
         * price text alone in that case.
         */
        int iscx;
        /**
         * Prices attached to the unit buttons' tags. It starts as the product's own array and is
         * replaced by the server base prices when the price is locked.
         */
        double[] prices;
        Context context;
        /**
         * True while the stock request is pending. Confirm refuses to save, and cancel skips the
         * unit reset, until it is false.
         */
        boolean isinit;
        /**
         * 1 when stock is missing or reported negative; save then warns after recording a non-zero
         * quantity.
         */
        int cctype =0;
        /**
         * Parsed responses: sd for warehouse stock, baseResp for vehicle stock. Confirm requires
         * the one that matches type to be non-null.
         */
        StockData sd;
        ArrayList<ProStock> prostocklist;
        CxNumBean baseResp;
        /**
         * Set false by init when the product has no units, which makes show do nothing.
         */
        boolean isCanShow = true;
        boolean isCanchange = true;
        /**
         * Full product map; save updates the product's copy under its own brand here.
         */
        HashMap<Brand, ArrayList<Product>> ps;

        /**
         * Injection has to follow inflation and come before the button and label calls. The stock
         * label shows a loading text until the response arrives, and init runs only from the
         * request callbacks or from the no-network path.
         */
        public ShowInputDialog(Context context, Brand brand, Product product, ProductAdapter adapter, int type, HashMap<Brand, ArrayList<Product>> products, int iscx) {
            this.ps = products;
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

            if (type == 1) {
                mStock.setText("可用数量 : " + "正在读取...");
            } else {
                mStock.setText("可用车存 : " + "正在读取...");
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
         * Fetches vehicle stock and price settings for one product, then runs init. Without a
         * network it shows a failure text and runs init at once with baseResp still null, so
         * confirm will refuse to save.
         */
        void initCxdate(String pid) {
            if(Network.isNetworkConnected(context)){
                NetApi.getCx(context, SDApp.getCompanyId(), SDApp.getUserId_2(), pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用车存 : " + "正在读取...");

                        baseResp = JsonUtil.fromJson(responseInfo.result, CxNumBean.class);
                        String sto = "";
                        PriceDataEntity pd = baseResp.getPriceData();
                        // An error value of -1 with a data entry means the data arrived. A read_num
                        // containing "-" (a negative figure) sets cctype to 1, which warns on save.
                        if (baseResp.getError() == -1 && baseResp.getData() != null && !baseResp.getData().isEmpty()) {
                            sto += ("可用车存：" + baseResp.getData().get(0).getRead_num());
                            if (baseResp.getData().get(0).getRead_num() != null && baseResp.getData().get(0).getRead_num().contains("-")) {
                                mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                                cctype = 1;
                            } else {
                                cctype = 0;
                                mStock.setTextColor(context.getResources().getColor(R.color.gray));
                            }
                        } else {
                            cctype = 1;
                            sto = "暂无车存";
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                        }
                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);//库存完成

                        //价格
                        if (pd != null) {
                            // When price data is present, switch '1' leaves the price editable and
                            // shows the product's price at its index. Any other value locks the
                            // field, sets the suffix and replaces the product's price array with
                            // goods_base_price parsed into slots in order; slots past the list
                            // stay 0. For example, ['3.5', '10'] gives {3.5, 10.0, 0.0}.
                            if (pd.getPrice_switch().equals("1")) {
                                //可编辑改变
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
                        // Both onFinish and onFailure clear isinit and call init, so the dialog
                        // content is built after a failed request as well.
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
            }else{
                isinit = false;
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                mStock.setText("获取失败");
                init();
            }
        }

        /**
         * Fetches warehouse stock and price config for one product, then runs init. A null stock
         * list shows a no-stock text and sets cctype to 1. An empty list leaves the text blank
         * with cctype 0.
         */
        void initStockdate(String pid) {
            if(Network.isNetworkConnected(context)){
                NetApi.getProStockInfo(context, pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        sd = JsonUtil.fromJson(responseInfo.result, StockData.class);
                        prostocklist = (ArrayList<ProStock>) sd.getData();
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用数量 : " + "正在读取...");
                        String sto = "";
                        if (prostocklist != null) {
                            if (prostocklist.size() > 0) {
                                // Builds one line per stock location: its name, then quantity and
                                // unit name for every goods_info entry whose unit id matches one
                                // of the product's, joined by '/'. Example: location A with 5 of
                                // unit U1 and 3 of U2 gives 'A：5U1/3U2'. Cutting the last
                                // character removes the trailing '/' or, when nothing matched, the
                                // '：'.
                                for (ProStock ps : prostocklist) {
                                    sto += ps.getRepertory_name() + "：";
                                    for (int i = 0; i < ps.getGoods_info().size(); i++) {
                                        GoodsInfoEntity ge = ps.getGoods_info().get(i);
                                        for (int j = 0; j < product.getUnitIds().length; j++) {
                                            if (product.getUnitIds()[j].equals(ge.getUnit())) {
                                                sto += (ge.getNum() + product.getUnits()[j] + "/");
                                            }
                                        }
                                    }
                                    sto = sto.substring(0, sto.length() - 1);
                                    sto += "\n";
                                }
                                // Cuts the final newline before the label prefix is added.
                                sto = sto.substring(0, sto.length() - 1);
                                sto = "可用数量 :" + sto;
                            }
                            cctype = 0;
                            mStock.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            sto = "暂无库存";
                            cctype = 1;
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                        }
                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);//库存完成
                        ConfigEntity ce = sd.getConfig();
                        // Price config works as in initCxdate: switch '1' keeps the price
                        // editable; otherwise the field is locked and the product's prices become
                        // priceData parsed in slot order, all 0 when the config or its list is
                        // missing.
                        if (ce != null && ce.getPrice_switch().equals("1")) {
                            //可编辑改变
                            mPrice.setFocusable(true);
                            mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                            isCanchange = true;
                            bz = "";
                        } else {
                            isCanchange = true;
                            mprice_ll.setBackgroundColor(context.getResources().getColor(R.color.base_gray));
                            bz = "(产品价格不可改)";
                            mPrice.setFocusable(false);
                            prices = new double[3];
                            if (ce != null && ce.getPriceData() != null) {
                                for (int i = 0; i < ce.getPriceData().size(); i++) {
                                    prices[i] = Double.parseDouble(ce.getPriceData().get(i));
                                }
                            }
                            product.setPrices(prices);
                            product.price = product.getPrices()[product.getIndex()];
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
            }else{
                isinit = false;
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                mStock.setText("获取失败");
                init();
            }
        }

        /**
         * Fills the dialog once loading has ended. With iscx 1 the price is fixed at 0; otherwise
         * the price field is focusable only when no lock suffix is set. A product without units
         * only gets a toast and isCanShow false, and the rest of the dialog is left unfilled.
         */
        void init() {
            if (iscx == 1) {
                mPrice.setFocusable(false);
                mPrice.setText("0");
            }else{
                mPrice.setFocusable(TextUtils.isEmpty(bz));
            }
            mName.setText(product.getName() + " " + product.getSpec());

            StringBuilder stringBuilder = new StringBuilder();
            if (product.getUnits() == null) {
                Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
                isCanShow = false;
            } else {
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (product.getUnits()[i].equals("无")) {
                        continue;
                    }
                    // The base price line lists every slot not named '无' as price, '元/', unit and
                    // two spaces. Example: prices {12.0, 1.0} with units {U1, U2, '无'} give
                    // '12.0元/U1  1.0元/U2  '.
                    stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                }

                mBasePrice.setText("基础价格 : " + stringBuilder.toString());
                mNum.setText(product.num + "");


                mContent.setText(product.content + "");

                if(iscx == 0){
                    mPrice.setText(product.price + bz);
                }
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (product.getUnits()[i].equals("无")) {
                        continue;
                    }
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);

                    // With a unit already chosen, the button at the product's index is checked,
                    // the unit fields are reset from that slot, and ProUnitlist gets index plus
                    // one.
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
                    // Tags carry prices from this dialog's array, which holds the server base
                    // prices when the price is locked.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], prices[i] + "",product.getCodes()[i]});
                }

                mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                        String[] tags = (String[]) tempButton.getTag();

                        product.unit = tags[0];
                        product.unitId = tags[1];
                        product.price = Double.parseDouble(tags[2]);
                        product.setCode(tags[3]);
                        // ProUnitlist receives the product's index plus one, and this listener
                        // does not change the index; save writes the chosen slot later.
                        for (int is = 0; is < ProUnitlist.size(); is++) {
                            if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                            }
                        }

                        if(iscx == 0){
                            mPrice.setText(product.price + bz);
                        }
                    }
                });

                // The remark field is shown only for warehouse stock, type 1.
                if (type == 1) {
                    mContentRoot.setVisibility(View.VISIBLE);
                    mContent.setText(TextUtils.isEmpty(product.content) ? "" : product.content);
                }
                mSureBtn.setOnClickListener(this);
                mCancelBtn.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                // Confirm waits for loading to end, then for a parsed response of the current
                // type. With quantity and price filled in, type 1 also needs a stock list and a
                // quantity within one location's stock in the chosen unit, while other types save
                // directly. With either field empty, the dialog just closes.
                if (isinit) {
                    if (type == 1) {
                        Toast.makeText(context, "正在加载库存..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "正在加载车存..", Toast.LENGTH_SHORT).show();
                    }
                    return;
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


                    if (!TextUtils.isEmpty(mNum.getText().toString()) && !  TextUtils.isEmpty(mPrice.getText().toString()) ) {
                        if (type == 1) {
                            if (prostocklist == null) {
                                Toast.makeText(context, "暂无库存", Toast.LENGTH_SHORT).show();
                            } else if(Checknum(mNum.getText().toString(),product.unitId)) {
                                save();
                                dialog.dismiss();
                            }else{
                                Toast.makeText(context, "不能大于最大库存", Toast.LENGTH_SHORT).show();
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
                // The unit fields are reset from the index only after loading has ended, and the
                // adapter refreshes either way.
                if(!isinit){
                    product.unit = product.getUnits()[product.getIndex()];
                    product.unitId = product.getUnitIds()[product.getIndex()];
                    product.price = product.getPrices()[product.getIndex()];
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }

        /**
         * True when any single location holds at least num in the given unit id; quantities are
         * not summed across locations. Example: stock of 5 and 8 in that unit passes 7 but fails
         * 9. num must be an integer string, since Integer.parseInt throws otherwise.
         */
        boolean Checknum(String num,String unitid){
            boolean b = false;
            int n = Integer.parseInt(num);
            for (ProStock ps : prostocklist) {
                for (GoodsInfoEntity gie :ps.getGoods_info()){
                    if(gie.getUnit().equals(unitid)){
                        if(n <= gie.getNum()){
                            b = true;
                            break;
                        }
                    }
                }
            }
            return b;
        }

        /**
         * Records the dialog's values in the product and in the selection. The slot is the first
         * whose unit id matches the chosen one, or 0. A quantity above maxNum only shows a toast
         * and the value is kept. The typed price, with the lock suffix removed, overwrites that
         * slot of the product's price array, and total is price times quantity.
         */
        void save() {
            L.d(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ","  );
            int inx = 0;
            for (int i = 0; i<product.getUnitIds().length; i++) {
                if (product.unitId.equals(product.getUnitIds()[i])) {
                    inx = i;
                    break;
                }
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.content = mContent.getText().toString();
            if((product.maxNum != 0 && product.num >product.maxNum)){
                Toast.makeText(context, product.getName()+ "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
            }
            if (type == 1) {
                product.content = mContent.getText().toString();
            }
            //change data
            product.setIndex(inx);
            // Double.parseDouble throws if the price text is not a number once the suffix is
            // removed.
            product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz,""));
            product.price = product.getPrices()[inx];
            product.total = product.price * product.num;
            for (int is = 0; is < ProUnitlist.size(); is++) {
                if (ProUnitlist.get(is).getGoods_id().equals(product.getId())) {
                    ProUnitlist.get(is).setGoods_unit_type((inx + 1) + "");
                }
            }
            // The copy under the product's own brand in ps is found through a Brand with only the
            // id set, so it is updated only if Brand equality rests on the id.
            Brand curBrand = new Brand();
            curBrand.setId(product.getBrandId());
            ArrayList<Product> pl = ps.get(curBrand);
            if(pl != null){
                for(Product p : pl){
                    if(p.getId().equals(product.getId())){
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
            if (mSales.size() != 0) {
                // Forward scan: an entry with the same id is updated, or removed at quantity 0. At
                // the last index with no match, the product is appended, and the loop then reaches
                // the new element, matches it and stops. Example: with mSales [A], saving B with 2
                // appends B during the check at index 0, then matches B at index 1.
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
                        }else{
                            mSales.remove(i);
                        }
                        break;
                    }
                    if (i == mSales.size()-1 && product.num != 0) {
                        mSales.add(product);
                    }
                }
            } else {
                if(product.num != 0){
                    mSales.add(product);
                }
            }
            // The shortage warning comes after the quantity is already recorded; it does not block
            // the save.
            if(cctype == 1 && product.num > 0){
                Toast.makeText(context, "该商品车存已不足，请及时补充车存！", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }

        void show() {
            if(isCanShow)
            dialog.show();
        }
    }

    /**
     * One stock location from the warehouse stock response, parsed by JsonUtil.fromJson in
     * initStockdate. initStockdate and Checknum read repertory_name, which starts a line of the
     * stock label, and goods_info, which gives quantities per unit id.
     */
    static class ProStock {
        private String          depot_id;
        private String          repertory_name;
        private String          goods_id;
        private String          small_stock;
        private String          org_parent_id;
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
     * Stock quantity of one unit. unit is a unit id compared with the product's unit ids, and num
     * is the whole-number count that Checknum compares with the typed quantity.
     */
    public static class GoodsInfoEntity {
        private int  num;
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
     * Warehouse stock response: data lists stock per location and config holds the price settings.
     * initStockdate treats a null data list as no stock.
     */
    static class StockData {

        private ConfigEntity         config;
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
     * Price settings: price_switch '1' keeps the price editable; otherwise priceData holds base
     * prices as number strings in unit-slot order.
     */
    public static class ConfigEntity {

        private String       price_switch;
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
     * Vehicle stock response parsed from JSON in initCxdate. The stock text comes from the first
     * entry of data, and the price settings from priceData.
     */
    public static class CxNumBean {
        private int                error;
        private String             msg;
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
     * Price settings of the vehicle stock response, with the same rule as ConfigEntity: switch '1'
     * means editable, otherwise goods_base_price fills the unit slots in order.
     */
    public static class PriceDataEntity {

        private String       price_switch;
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
     * One product entry of the vehicle stock response. read_num is kept as text and shown as it is
     * in the stock label.
     */
    public static class DataEntity {

        private String             brandId;
        private String             id;
        private String             name;
        private String             goods_spec;
        private String             total;
        private String             price_switch;
        private String             num;
        private String             read_num;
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
         * Quantity per unit for a product entry, in the same num and unit shape as
         * GoodsInfoEntity.
         */
        public static class CountsEntity {
            private int  num;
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
    }
}
