/*
 * Lets the user pick products and set return quantities, units and prices, grouped by brand in an
 * expandable list, and hands the picks back to the caller as the "pros" extra when submit is
 * pressed. initData loads brands and products from the database on a background task. With more
 * than 500 products, a brand's list is loaded only when its group is expanded, and name search
 * queries the database. Text search, camera scans and hardware scanner input replace the shown
 * lists held in tempBrands and tempProducts, which the adapter displays. Tapping a row opens
 * InputDialog, whose save step writes the entered values into the product, its catalog entry and
 * mSales.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.BigDecimalUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.common.NumInputFilter;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsFragment;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.profei.zxing.CaptureActivity;

public class ReturnGoodsSelectActivity extends BaseActivity {
    /**
     * Products with a non-zero quantity, returned as the result. initData seeds it from the "pros"
     * extra, and save adds, updates or removes entries matched by product id.
     */
    private ArrayList<Product> mSales;
    /**
     * The company's full brand list and per-brand products. In large-catalog mode each brand
     * starts mapped to null until its group is expanded.
     */
    private ArrayList<Brand> brands;
    private HashMap<Brand, ArrayList<Product>> products;
    private ProductAdapter adapter;
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    private EditText etContent;
    /**
     * Set while a search runs. clickSearch ignores taps until it is cleared.
     */
    private boolean isSearching;
    /**
     * Read from the starting intent, default 0, and echoed back in the result. Type 0 makes
     * InputDialog fetch prices for shopid from the server, and type 2 enables the price-switch and
     * min/max checks.
     */
    int type;
    String shopid;
    /**
     * The brands and products currently shown. They are either the same objects as brands and
     * products, or new collections built by a search.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;
    /**
     * Posts the delayed keyboard show and hide calls on the main thread.
     */
    Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Default unit rows per product. A goods_unit_type of t selects unit slot t-1, while 0 or a
     * value larger than the product's unit-id count selects slot 0.
     */
    ArrayList<ProUnitBean> ProUnitlist;
    /**
     * Total product count. Above 500, it switches loading to per brand and name search to the
     * database.
     */
    private long productNum;
    /**
     * Both scan paths check this to choose between opening a product and writing into etContent.
     * Closing a dialog clears it.
     */
    private boolean isEditing;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_goods_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        getIntent().getBundleExtra("bundle");
        type = getIntent().getIntExtra("type", 0);
        shopid = getIntent().getStringExtra("shopid");
        // initData returns once its background task has started, so the adapter is built from
        // tempBrands and tempProducts as they are at that moment. getGroupCount treats a null
        // brand list as zero groups, and the loaded lists arrive later through setData.
        initData();
        adapter = new ProductAdapter(tempBrands, tempProducts);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions are resolved against the adapter's current lists, so during a search
                // they refer to the search groups. Returning false leaves the list's own click
                // handling in place.
                Brand brand = adapter.brands.get(groupPosition);
                InputDialog dialog = new InputDialog(brand, adapter.products.get(brand).get(childPosition), adapter);
                dialog.show();
                return false;
            }
        });
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                Brand brand=adapter.brands.get(groupPosition);
                // Lazy load, done only in large-catalog mode and only for normal brand groups,
                // since search groups carry company id "-1". It reloads whenever the brand's list
                // is null or empty.
                if(!brand.getCompanyId().equals("-1")&&productNum>500){
                    ArrayList<Product> productArrayList=adapter.products.get(brand);
                    if(productArrayList==null||productArrayList.size()==0){

                        ArrayList<Product> list=DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(),brand);
                       // With isQuery false and a brand given, initProduct applies default units,
                       // stores the list under the brand, points tempProducts at products and
                       // refreshes the adapter.
                       initProduct(list,false,brand,true);
                    }
                }
            }
        });
        initSearchBar();
        // A code from the key-event scanner opens the matching product's dialog when no dialog is
        // editing. Otherwise it goes into etContent when that field is set.
        scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String code) {
                if (!isEditing) {
                    searchByCodeSumi(code);
                } else {
                    if (etContent != null) {
                        etContent.setText(code);
                    }
                }

            }
        });
    }

    // Search result groups get company id "-1" so that expanding them does not reload products from the database
    private void initProduct(ArrayList<Product> list,boolean isQuery,Brand brand,boolean isAdd){
        // For each product, state comes from the first source that matches: a pick in mSales, then
        // (only for queries) an already loaded catalog entry, and otherwise the default unit rules
        // below.
        for (Product p:list){
          // A product already in mSales takes that pick's unit, price, quantity, prices, last
          // number and index, so the row shows what the user entered before.
          if(mSales!=null&&mSales.size()>0){
              boolean isHave=false;
              for (Product product:mSales){
                  if(product.getId().equals(p.getId())){
                      p.setUnit(product.getUnit());
                      p.setUnitId(product.getUnitId());
                      p.setPrice(product.getPrice());
                      p.setNum(product.getNum());
                      p.dnum=product.dnum;
                      p.setPrices(product.getPrices());
                      p.setLastNum(product.getLastNum());
                      p.setIndex(product.getIndex());
                      isHave=true;
                      break;
                  }
              }
              // For a query that adds to the display, the product goes under a copy of its brand
              // fetched from the database and tagged "-1". The indexOf check relies on
              // Brand.equals, so two results of the same brand share one group: the first creates
              // it and the second appends.
              if(isHave) {
                  if (isQuery&&isAdd){
                      Brand brand1 = DBHelper.getBrandById(p.getBrandId());
                      brand1.setCompanyId("-1");
                      if (tempBrands.indexOf(brand1) > -1) {
                          tempProducts.get(brand1).add(p);
                      } else {
                          ArrayList<Product> pro = new ArrayList<>();
                          pro.add(p);
                          tempBrands.add(brand1);
                          tempProducts.put(brand1, pro);
                      }
                  }
                  continue;
              }

          }
          // Query results are fresh database objects. This loop carries over edits already made to
          // the same product id in any loaded brand list, stopping at the first match.
          if(isQuery){
              boolean isHave=false;
              for (Brand brand1:brands){
                  ArrayList<Product> pros=products.get(brand1);
                  if(pros!=null&&pros.size()>0){
                      for (Product product:pros){
                          if(p.getId().equals(product.getId())){
                              p.dnum=product.dnum;
                              p.setUnit(product.getUnit());
                              p.setUnitId(product.getUnitId());
                              p.setPrice(product.getPrice());
                              p.setNum(product.getNum());
                              p.setPrices(product.getPrices());
                              p.setLastNum(product.getLastNum());
                              p.setIndex(product.getIndex());
                              isHave=true;
                              break;
                          }
                      }
                  }
                  if(isHave){
                      break;
                  }
              }
             if(isHave){
                 if (isAdd){
                     Brand brand1 = DBHelper.getBrandById(p.getBrandId());
                     brand1.setCompanyId("-1");
                     if (tempBrands.indexOf(brand1) > -1) {
                         tempProducts.get(brand1).add(p);
                     } else {
                         ArrayList<Product> pro = new ArrayList<>();
                         pro.add(p);
                         tempBrands.add(brand1);
                         tempProducts.put(brand1, pro);
                     }
                 }

                 continue;
             }

          }
            // Default unit from ProUnitlist. For example, goods_unit_type "2" on a product with
            // three unit ids picks slot 1, while "0" or "4" picks slot 0. The first matching row
            // wins.
            for (ProUnitBean pb : ProUnitlist) {
                if (p.getId().equals(pb.getGoods_id())) {
                    int t = Integer.parseInt(pb.getGoods_unit_type());
                    if (t == 0 || p.getUnitIds().length < t) {
                        p.setIndex(0);
                    } else {
                        p.setIndex(t - 1);
                    }
                    p.unit = p.getUnits()[p.getIndex()];
                    p.price = p.getPrices()[p.getIndex()];
                    p.maxprice=p.getMaxPrices()[p.index];
                    p.minprice=p.getMinPrices()[p.index];
                    p.unitId = p.getUnitIds()[p.getIndex()];
                    if(p.getCodes()!=null){
                        p.setCode(p.getCodes()[p.getIndex()]);
                    }
                    break;
                }
            }
            // A chosen slot named "无" moves to another slot: from 0 it tries 1 and then 2, from 1
            // it tries 0 and then 2, and from 2 it tries 0 and then 1. The fallback slot is taken
            // without a further check.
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

            // All per-unit values are read again from the final index, because the fallback above
            // may have changed it after the ProUnitlist step.
            p.unitId = p.getUnitIds()[p.getIndex()];
            p.price = p.getPrices()[p.getIndex()];
            p.maxprice=p.getMaxPrices()[p.index];
            p.minprice=p.getMinPrices()[p.index];
            p.unit = p.getUnits()[p.getIndex()];
            // Products that took the default-unit path are grouped under "-1" brands the same way
            // as the earlier matches.
            if(isQuery&&isAdd){
                Brand brand1 = DBHelper.getBrandById(p.getBrandId());
                brand1.setCompanyId("-1");
                if (tempBrands.indexOf(brand1) > -1) {
                    tempProducts.get(brand1).add(p);
                } else {
                    ArrayList<Product> pro = new ArrayList<>();
                    pro.add(p);
                    tempBrands.add(brand1);
                    tempProducts.put(brand1, pro);
                }

            }

        }
        // Only the lazy-load call passes a brand. Its list is stored under that brand, and
        // tempProducts is pointed back at the full map, which replaces any search map.
        if(brand!=null){
            products.put(brand,list);
            tempProducts = products;
        }
        // Query callers refresh through setData themselves, so only the lazy-load path notifies
        // here.
        if(!isQuery){
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The background part fills productNum, ProUnitlist, brands, products, mSales and the temp
     * fields. The post-execute part hides the progress bar and passes the lists to the adapter.
     */
    private void initData() {
        // mSales is created on the calling thread before the task starts, so the background code
        // and later dialogs always have a list to add to.
        mSales =new ArrayList<>();
        mProgressBar.setVisibility(View.VISIBLE);
        SimpleSafeTask task = new SimpleSafeTask() {
            @Override
            protected Object doInBackgroundSafely() throws Exception {
                productNum = DBHelper.getAllProductNum();
                ProUnitlist = DBHelper.getProductunit();
                brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                // Large catalog: each brand maps to null, so getChildrenCount reports zero until
                // the brand is expanded. Earlier picks go only into mSales and are merged by
                // initProduct when their brand is loaded or searched.
                if(productNum>500){
                    products = new HashMap<>();
                    for (Brand bd:brands){
                        products.put(bd,null);
                    }
                    ArrayList<Product> picked=getIntent().getParcelableArrayListExtra("pros");
                    if(picked!=null){
                        mSales.addAll(picked);
                    }
                }else {
                    products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
                    // Products the caller had already picked replace the matching database entries
                    // and seed mSales. The replacing happens only in the small-catalog branch.
                    ArrayList<Product> temps=getIntent().getParcelableArrayListExtra("pros");
                    for (Brand bd : brands) {
                        ArrayList<Product> list = products.get(bd);
                        for (Product p : list) {
                            // The same default-unit rule as initProduct. In this copy, maxprice
                            // and minprice are set only after the "无" fallback.
                            for (ProUnitBean pb : ProUnitlist) {
                                if (p.getId().equals(pb.getGoods_id())) {
                                    int t = Integer.parseInt(pb.getGoods_unit_type());
                                    if (t == 0 || p.getUnitIds().length < t) {
                                        p.setIndex(0);
                                    } else {
                                        p.setIndex(t - 1);
                                    }
                                    p.unit = p.getUnits()[p.getIndex()];
                                    p.price = p.getPrices()[p.getIndex()];
                                    p.unitId = p.getUnitIds()[p.getIndex()];
                                    if(p.getCodes()!=null){
                                        p.setCode(p.getCodes()[p.getIndex()]);
                                    }
                                    break;
                                }
                            }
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

                            p.unitId = p.getUnitIds()[p.getIndex()];
                            p.price = p.getPrices()[p.getIndex()];
                            p.maxprice=p.getMaxPrices()[p.index];
                            p.minprice=p.getMinPrices()[p.index];
                            p.unit = p.getUnits()[p.getIndex()];
                        }
                    }
                    if(temps!=null){

                        for (Product pro:temps){
                            Brand brand=DBHelper.getBrandById(pro.getBrandId());
                            // This relies on Product.equals to find the entry. If it is not found,
                            // nothing is replaced and the pick is still kept in mSales.
                            ArrayList<Product> brandList=products.get(brand);
                            int index=brandList==null?-1:brandList.indexOf(pro);
                            if(index>-1){
                                brandList.set(index,pro);
                            }
                            mSales.add(pro);
                        }
                    }
                }
                // Here the shown lists are the same objects as the full lists, so lazy loads and
                // edits appear in both.
                tempBrands = brands;
                tempProducts = products;
                return null;
            }

            @Override
            protected void onPostExecuteSafely(Object o, Exception e) throws Exception {

                mProgressBar.setVisibility(View.GONE);
                L.e("更新界面");
                if (adapter != null) {
                    // setData swaps in the loaded lists and notifies the list to redraw.
                    adapter.setData(tempBrands, tempProducts);

                }
            }
        };

        task.execute();



    }

    private void initSearchBar() {
        // Clearing the search text restores the full catalog at once. Non-empty text waits for the
        // search button.
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    searchbarText.clearFocus();
                    searchByEdit("");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.ib_search)
    public void clickSearch() {
        // Ignored while a search is still running, so a second tap cannot start a parallel query.
        if (!isSearching) {
            searchbarText.clearFocus();
            searchByEdit(searchbarText.getText().toString());
        }
    }

    @OnClick(R.id.qrcodeBtn)
    public void clickScan() {
        // Request code 2 is the one onActivityResult accepts.
        startActivityForResult(new Intent(context, CaptureActivity.class), 2);
    }

    public void searchByEdit(String s) {
        // A null brand list in the adapter means nothing has been shown yet, so there is nothing
        // to search or restore.
        if (adapter.brands == null) {
            return;
        }
        isSearching = true;
        mProgressBar.setVisibility(View.VISIBLE);
        // Groups are collapsed before the data is swapped, so the expanded state does not carry
        // over to different brands at the same positions.
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        // New collections are created on each call. A pending database search compares tempBrands
        // with the list it captured to detect that it has been superseded.
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        // Empty text restores the full lists without any query.
        if (TextUtils.isEmpty(s)) {
            tempBrands = brands;
            tempProducts = products;
            mProgressBar.setVisibility(View.GONE);
            isSearching = false;
            adapter.setData(tempBrands, tempProducts);
            setListViewHeightBasedOnChildren(mList);
        } else {
            tempBrands.clear();
            tempProducts.clear();
            // Large catalog: the name query runs off the main thread. initProduct groups the
            // results under "-1" brands, so expanding them does not start a lazy load.
            if (productNum > 500) {

                mProgressBar.setVisibility(View.VISIBLE);
                final ArrayList<Brand> searchBrands = tempBrands;
                SimpleSafeTask<ArrayList<Product>> task=new SimpleSafeTask<ArrayList<Product>>() {

                    @Override
                    protected ArrayList<Product> doInBackgroundSafely() throws Exception {
                        return DBHelper.getProductByName(s);
                    }

                    @Override
                    protected void onPostExecuteSafely(ArrayList<Product> queryList, Exception e) throws Exception {
                        // A later search or a cleared search text has replaced the shown lists.
                        if (tempBrands != searchBrands) {
                            return;
                        }
                        if (queryList != null) {
                            initProduct(queryList, true, null, true);
                        }
                        mProgressBar.setVisibility(View.GONE);
                        isSearching = false;
                        adapter.setData(tempBrands, tempProducts);
                        for (int i = 0; i < tempBrands.size(); i++) {
                            mList.expandGroup(i);
                        }
                        setListViewHeightBasedOnChildren(mList);
                    }
                };
                task.execute();
            } else {
                // Small catalog: filtering happens in memory. A product matches when its name
                // contains the text as typed or its pinyin contains the text in lower case, so
                // "AB" is tested as "AB" on names and "ab" on pinyin. Brands with no match are
                // left out.
                for (Brand brand : brands) {
                    ArrayList<Product> pros = products.get(brand);
                    ArrayList<Product> ls = new ArrayList<>();
                    boolean ishv = false;
                    for (Product pro : pros) {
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
                isSearching = false;
                mProgressBar.setVisibility(View.GONE);
                adapter.setData(tempBrands, tempProducts);
                // Every result group is expanded so the matches are visible at once.
                for (int i = 0; i < tempBrands.size(); i++) {
                    mList.expandGroup(i);
                }
                setListViewHeightBasedOnChildren(mList);
            }
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        // Returns mSales and echoes type to the caller.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("pros", mSales);
        intent.putExtra("type", type);
        L.d("type-->" + type);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from clickScan (request code 2) with a result extra starts a code search.
        if (data != null && resultCode == RESULT_OK && requestCode == 2) {
            searchByCode(data.getStringExtra("result"));
        }
    }

    /**
     * Runs the code lookup on the main thread and shows the matching products grouped under "-1"
     * brands. Unlike searchByCodeSumi, it does not open a dialog.
     */
    public void searchByCode(String code) {
        if (adapter.brands == null) {
            return;
        }
        isSearching = true;
        mProgressBar.setVisibility(View.VISIBLE);
        // Only groups that are currently expanded are collapsed.
        for (int i = 0; i < brands.size(); i++) {
            if(mList.isGroupExpanded(i)) {
                mList.collapseGroup(i);
            }
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        if (TextUtils.isEmpty(code)) {
            tempBrands = brands;
            tempProducts = products;
            isSearching = false;
            mProgressBar.setVisibility(View.GONE);
            adapter.setData(tempBrands, tempProducts);
        } else {
            tempBrands.clear();
            tempProducts.clear();
            // initProduct builds tempBrands and tempProducts from the results, carrying over
            // earlier edits. No matches leave tempBrands empty, so the list shows no groups.
            ArrayList<Product> queryList = DBHelper.getProductByCode(code, 1, null);
            initProduct(queryList, true, null, true);

            isSearching = false;
            mProgressBar.setVisibility(View.GONE);
            adapter.setData(tempBrands, tempProducts);
            for (int i = 0; i < tempBrands.size(); i++) {
                mList.expandGroup(i);
            }
        }
        setListViewHeightBasedOnChildren(mList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen without setting a result, so the caller sees it as
        // cancelled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shows brands as groups and each brand's products as children. It holds the lists it is given
     * rather than copies, so changes to Product objects appear on the next notify.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        /**
         * Even child positions use the first background color and odd positions use the second.
         */
        int color[] = {0xffe6e6e6, 0xfffafafa};

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
        }

        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            // A null brand list counts as zero groups, which covers the time before initData
            // finishes.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand mapped to null, meaning not yet lazily loaded, has zero children.
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the product at childPosition, or null when the brand has no list. Views
            // read products directly instead.
            return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // All ids are 0 and hasStableIds returns false, so the list cannot track rows by id
            // across data changes.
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
            // The indicator follows the group's current expansion state.
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            Product product = products.get(brand).get(childPosition);
            ChildHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_return_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            viewHolder.mChild.setBackgroundColor(color[(childPosition % 2)]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            // dnum is the entered quantity as text. The price uses default double formatting, so
            // 12.5 shows "12.5" and 3 shows "3.0".
            viewHolder.mNum.setText(product.dnum);
            viewHolder.mPrice.setText(product.price + "");
            viewHolder.mUnit.setText(product.unit);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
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

        class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.price)
            TextView mPrice;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * A modal entry form for one product with quantity, price and one radio button per usable
     * unit. For type 0 it fetches prices first and builds its contents when that request finishes.
     * For other types it builds at once and raises the keyboard 100 ms after the dialog shows.
     */
    class InputDialog implements View.OnClickListener {
        /**
         * Inflated during field initialization, before the constructor body injects the views from
         * it.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_input, null);
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        String bz=  "";
        public InputDialog(Brand brand, Product product, ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            // Not cancelable, so it closes only through the sure and cancel buttons.
            dialog = new AlertDialog.Builder(context).setView(view)
                    .setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
          // On the type 0 path, show() is called right after construction, so the dialog is
          // visible before init fills it.
          if(type==0){
              getGoodsPrice(product);
          }else {
              init();
              dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                  @Override
                  public void onShow(DialogInterface dialog) {
                      handler.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              showSoft();
                          }
                      },100);
                  }
              });
          }

        }

        void getGoodsPrice(final Product product) {
            // Only a response whose error is "-1" is applied. Each entry's price goes into the
            // slot whose unit id equals cv_id, and the product's current price is updated when
            // cv_id equals its current unit id.
            NetApi.getReturnPrice(context, product.getId(), shopid, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ReturnGoodsFragment.GoodPrice bean = JsonUtil.fromJson(responseInfo.result, ReturnGoodsFragment.GoodPrice.class);
                    if (bean.getError().equals("-1")) {
                        ArrayList<ReturnGoodsFragment.PriceEntity> list = (ArrayList<ReturnGoodsFragment.PriceEntity>) bean.getData();
                        ArrayList<String> idlist = new ArrayList<>();
                        for (String id : product.getUnitIds()) {
                            idlist.add(id);
                        }
                        // Slots without a matching entry stay 0.0. For example, unit ids [a, b, c]
                        // with prices only for a and c give [price of a, 0.0, price of c].
                        double[] prices = new double[idlist.size()];
                        for (ReturnGoodsFragment.PriceEntity p : list) {
                            prices[idlist.indexOf(p.getCv_id())] = Double.parseDouble(p.getCv_price());
                            if (p.getCv_id().equals(product.unitId)) {
                                product.price = Double.parseDouble(p.getCv_price());
                            }
                        }
                        product.setPrices(prices);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFinish() {
                    // The form is filled and the keyboard raised here rather than in the
                    // constructor, so the fetched prices are in place first.
                    init();
                    showSoft();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        }

        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            // The quantity field is prefilled with the previous entry for this product.
            mNum.setText(product.dnum);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            mNum.setFilters(new InputFilter[]{
                    new NumInputFilter(2)
            });
            for (int i = 0; i < product.getUnits().length; i++) {
                // Slots named "无" get no button. The tag keeps the slot's unit, id, price, code,
                // max and min, so changing the checked unit can restore them. A null codes array
                // leaves the code null.
                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(0xffffffff);
                    mUnitGroup.addView(tempButton, lpn);
                    // A product with no unit yet gets slot 0 checked and adopted. Otherwise the
                    // button whose name equals the current unit is checked. If slot 0 is named "无"
                    // and no unit is set, this loop checks no button.
                    if (TextUtils.isEmpty(product.unit)) {
                        if (i == 0) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[0];
                            product.unitId = product.getUnitIds()[0];
                        }
                    } else {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    }
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", product.getCodes() == null ? null : product.getCodes()[i],product.getMaxPrices()[i]+"",product.getMinPrices()[i]+""});
                }

            }
            // With price_switch "0" and type 2, the price field cannot take focus, and save skips
            // the min/max check.
            if(product.getPrice_switch().equals("0")&&type==2){
                bz="";
                mPrice.setFocusable(false);
            }
            // The listener is attached after the initial buttons are checked, so it runs only when
            // the user changes the unit.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    mPrice.setText(tags[2] + bz);
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.maxprice= StringUtils.toDouble(tags[4]);
                    product.minprice= StringUtils.toDouble(tags[5]);
                    product.setCode(tags[3]);
                }
            });
            // A price of 0 counts as not set. Slot 0's price is shown and its max and min are
            // adopted, but product.price stays 0 until save parses the field.
            if (product.price == 0) {
                mPrice.setText(product.getPrices()[0] + bz);
                product.maxprice=product.getMaxPrices()[0];
                product.minprice=product.getMinPrices()[0];
            } else {
                mPrice.setText(product.price + bz);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isEditing = false;
                    // The keyboard is hidden 100 ms after the dialog is dismissed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.hideSoftInput(getCurrentFocus());
                        }
                    },100);

                }
            });

        }

        public void showSoft() {
            if (mNum != null) {
                mNum.setFocusable(true);
                mNum.setFocusableInTouchMode(true);
                mNum.requestFocus();
                // Selecting all the text makes typing replace the prefilled quantity.
                mNum.selectAll();
                AppUtil.showSoftkeyboard(mNum);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                save();
            } else if (v.getId() == R.id.cancelBtn) {

                isEditing = false;
                dialog.dismiss();
            }
        }

        /**
         * Does nothing if the quantity is empty. Otherwise it stores the quantity, parses the
         * price, applies the type 2 range check, computes the total, and copies the values into
         * the catalog entry and mSales before closing.
         */
        void save() {
            if (!TextUtils.isEmpty(mNum.getText().toString())) {
                product.dnum = mNum.getText().toString();
                if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                    try {
                        product.price = Double.parseDouble(mPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        // Unparseable text keeps the current price.
                    }
                    // For example, with min 5 and max 10, a price of 12 shows a toast and keeps
                    // the dialog open. A price of 10 passes because both bounds are inclusive.
                    if(type==2&&product.minprice!=0&&product.maxprice!=0&&!product.getPrice_switch().equals("0")) {
                        double pp = product.price;
                        if(pp>product.maxprice||pp<product.minprice){
                            Toast.makeText(context,"请保证"+product.getName()+"价格在"+product.minprice+"~"+product.maxprice+"之间",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The total is computed by BigDecimalUtil from the price and quantity as text.
                    product.total = BigDecimalUtil.toDouble(BigDecimalUtil.mul(product.price + "", product.dnum));
                    // A Brand carrying only the id is used as the map key. It finds the brand's
                    // list only when Brand equality and hashing go by id.
                    Brand brand = new Brand();
                    brand.setId(product.getBrandId());
                    // When the dialog edits a search-result object, this writes the values into
                    // the catalog's own object with the same id.
                    ArrayList<Product> currProducts = products.get(brand);
                    if (currProducts != null) {
                        for (Product p : currProducts) {
                            if (p.getId().equals(product.getId())) {
                                p.dnum = product.dnum;
                                p.unit = product.unit;
                                p.price = product.price;
                                p.unitId = product.unitId;
                                p.index = product.index;
                                p.setPrices(product.getPrices());
                                p.setTotal(product.total);
                                break;
                            }
                        }
                    }
                    // An entry with the same id is updated for a non-zero quantity and removed for
                    // zero. If no entry has matched by the last index, the product is appended
                    // when its quantity is non-zero. For example, editing C with quantity 3 over
                    // [A, B] gives [A, B, C], and editing B with quantity 0 gives [A].
                    if (mSales.size() != 0) {
                        for (int i = 0; i < mSales.size(); i++) {
                            Product p = mSales.get(i);
                            if (p.getId().equals(product.getId())) {
                                if (StringUtils.toDouble(product.dnum) != 0) {
                                    p.dnum = product.dnum;
                                    p.unit = product.unit;
                                    p.price = product.price;
                                    p.unitId = product.unitId;
                                    p.index = product.index;
                                    p.setPrices(product.getPrices());
                                    p.setTotal(product.total);
                                    break;
                                } else {
                                    mSales.remove(i);
                                    break;
                                }
                            }
                            if (i == mSales.size() - 1) {
                                if (StringUtils.toDouble(product.dnum) != 0) {
                                    mSales.add(product);
                                }
                            }
                        }
                    } else {
                        if (StringUtils.toDouble(product.dnum) != 0) {
                            mSales.add(product);
                        }

                    }
                    // Closing clears the editing flag, and the notify redraws the edited row.
                    isEditing = false;
                    dialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
            }
        }

        void show() {
            dialog.show();
        }
    }


    /**
     * Opens the entry dialog directly for the first product matching a scanned code. initProduct
     * is called with isAdd false, so it only applies earlier edits and default units and leaves
     * the shown list unchanged. No match shows a toast instead.
     */
    private void searchByCodeSumi(String code) {
        if (adapter.brands == null) {
            return;
        }
        isSearching = true;
        ArrayList<Product> queryList = DBHelper.getProductByCode(code, 1, null);
        if (queryList != null && queryList.size() > 0) {
            initProduct(queryList, true, null, false);
            isSearching = false;
            Product product = queryList.get(0);
            // Like save, this uses an id-only Brand, which the dialog stores but the shown code
            // does not read.
            Brand brand = new Brand();
            brand.setId(product.getBrandId());
            InputDialog dialog = new InputDialog(brand, product, adapter);
            dialog.show();
        } else {
            showToast("没有相关商品信息");
            isSearching = false;
        }
    }

    /**
     * The broadcast action and the extra key that onResume uses when Build.BRAND matches the brand
     * checked there.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";

    /**
     * Registers the shared receiver for a single action.
     */
    private void registerReceiver(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(receiver, filter);
    }

    /**
     * The receiver is registered in onResume and removed here, so scan broadcasts reach this
     * screen only while it is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String brand = android.os.Build.BRAND;
        // Devices reporting that brand use the constant action with the "data" extra. All other
        // devices use "ACTION_BAR_SCAN" with "EXTRA_SCAN_DATA".
        if (brand != null && brand.equals("SUNMI")) {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code;
            // The extra key depends on which of the two registered actions arrived.
            if (intent.getAction().equals("ACTION_BAR_SCAN")) {
                code = intent.getStringExtra("EXTRA_SCAN_DATA");
            } else {
                code = intent.getStringExtra(DATA);
            }
            if (code == null || code.isEmpty()) {
                showToast("获取扫描结果失败");
                return;
            }
            // Handled the same way as codes from the key-event scanner.
            if (!isEditing) {
                searchByCodeSumi(code);
            } else {
                if (etContent != null) {
                    etContent.setText(code);
                }
            }
        }
    };
}
