/*
 * Builds a warehouse direct-sale order. The user picks a shop and then a store, or both come from
 * the intent when an existing order is edited. The store's regular products are then loaded from
 * the server, filled in from the local database and grouped by brand. Promotion items are kept in
 * a separate list. The search bar and barcode scans filter or look up the brand groups, and submit
 * gathers every product with a nonzero quantity for the confirm screen. Loading depends on flags:
 * getLastNewPrice and initProductView may finish in either order, and whichever runs second starts
 * initProduct.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.CloneUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.adapter.BossProductAdapter;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.dialog.BossStoreChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.ChoiceShopDialog;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;
import cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.profei.zxing.CaptureActivity;

/**
 * 库房销售订单 信息
 */
public class BossStockSaleActivity extends BaseActivity {

    @InjectView(R.id.list)
    CustomExpandableListView lvProduct;
    @InjectView(R.id.cxList)
    ListView cxList;
    @InjectView(R.id.addCxpBtn)
    Button addCxpBtn;
    @InjectView(R.id.isloading)
    RelativeLayout loading;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;

    private boolean hasStore = false;
    private boolean isShowChoiceStore = false;
    /**
     * Set in the price request's onFinish; initProductView loads products itself only when this is
     * already true.
     */
    private boolean isGetNewPrice = false;
    /**
     * Set as soon as initProduct starts, so the price callback does not start another load.
     */
    private boolean isInitPro = false;
    /**
     * Set by initProductView, which also creates cxpAdapter, so the price callback only refreshes
     * promotion prices once that adapter exists.
     */
    private boolean isInitCx = false;

    /**
     * Promotion products shown in cxList; replaced by the edit intent's "cux_goods" or by the
     * CxGoodsSelectActivity result.
     */
    private ArrayList<Product> cxlist = new ArrayList<>();
    private BossProductAdapter productAdapter;
    private CxpAdapter cxpAdapter;
    /**
     * Regular products keyed by brand, with brands giving the group order; both are rebuilt by
     * initProduct, and submit reads these full lists, not the search-filtered ones.
     */
    HashMap<Brand, ArrayList<Product>> products;
    HashMap<Brand, ArrayList<Product>> initialProducts;
    private ArrayList<Brand> brands;
    private ArrayList<Store> stores;
    private Shop currShop;
    private Store currStore;
    private boolean isEdit;
    /**
     * Lines of the order being edited; initProduct uses them to restore quantity, unit and price
     * by product id.
     */
    private ArrayList<Product> productList;
    private String orderId;
    /**
     * Text field of the open edit dialog that receives the next scan result while isEditing is
     * true.
     */
    private EditText etContent;
    private boolean isEditing;//正在编辑商品信息
    private ArrayList<ProUnitBean> ProUnitlist;//商品包装单位列表


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_stock_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SDApp.addActivity(this);
        initActionBar("仓库直销订单信息");
        initSearchBar();
        // The overlay stays visible until initProduct's request finishes and its onFinish hides
        // it.
        loading.setVisibility(View.VISIBLE);
        //获取包装单位列表
        getProUnitlist();
        //编辑已有订单
        if (getIntent().hasExtra("shop")) {
            // Edit mode rebuilds the store from only its id and name taken from the intent, plus
            // the order's goods and, if present, its promotion goods.
            isEdit = true;
            orderId = getIntent().getStringExtra("order_id");
            currShop = getIntent().getParcelableExtra("shop");
            String storeId = getIntent().getStringExtra("storeid");
            String storeName = getIntent().getStringExtra("storename");
            productList = getIntent().getParcelableArrayListExtra("sale_goods");
            if (getIntent().hasExtra("cux_goods"))
                cxlist = getIntent().getParcelableArrayListExtra("cux_goods");
            // The price request goes out before currStore is set. isGetNewPrice is still false
            // when initProductView runs just below, so initProductView does not load products and
            // the price callback starts initProduct instead.
            getLastNewPrice();
            currStore = new Store();
            currStore.setId(storeId);
            currStore.setName(storeName);
            initData();
            //初始化商品
            initProductView();
        } else {
            // New order: the shop dialog comes first, and picking a shop opens the store dialog.
            chooseShop();
        }
        // Scan-gun input goes to product lookup, unless an edit dialog is open; then it fills that
        // dialog's field.
        scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String code) {
                if (isEditing == false) {
                    searchByCode(code);
                } else {
                    if (etContent != null)
                        etContent.setText(code);
                }

            }
        });
    }

    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * Filters brand groups by product name, as a case-sensitive substring, or by pinyin, matched
     * against the lower-cased query, and keeps only brands with at least one hit. For example, the
     * query "Ab" checks names for "Ab" and pinyin for "ab". An empty query restores the full data.
     */
    public void searchByEdit(String s) {
        // Groups are collapsed before the data changes so an expanded index does not carry over to
        // a different brand; brands.size() covers every group because a filtered list never has
        // more brands.
        for (int i = 0; i < brands.size(); i++) {
            lvProduct.collapseGroup(i);
        }
        if (TextUtils.isEmpty(s)) {
            productAdapter.setData(brands, products);
            setListViewHeightBasedOnChildren(lvProduct);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            ArrayList<Brand> tempBrands = new ArrayList<>();
            HashMap<Brand, ArrayList<Product>> tempProducts = new HashMap<>();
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
            mProgressBar.setVisibility(View.GONE);
            productAdapter.setData(tempBrands, tempProducts);
        }
        // Re-measures the list height for the new number of rows, after both branches.
        setListViewHeightBasedOnChildren(lvProduct);
    }

    /**
     * 根据扫描的结果查找对应商品
     *
     * @param code
     */
    public void searchByCode(String code) {
        // Scans that arrive before products are loaded are ignored without a message.
        if (brands == null) {
            return;
        }
        Product product = null;
        for (Brand brand : brands) {
            ArrayList<Product> pros = products.get(brand);
            for (Product pro : pros) {
                // A code matches if it equals any of the three barcodes. The first match in brand
                // order opens the edit dialog and returns, so later products with the same code
                // are never reached.
                if (pro.getFst_barcode().equals(code) || pro.getSnd_barcode().equals(code) || pro.getSml_barcode().equals(code)) {
                    product = pro;
                    isEditing = true;
                    // isEditing is set before the dialog opens so that scans made while editing go
                    // into the dialog's field, not into a new lookup.
                    final EditOrderProductDialog dialog = new EditOrderProductDialog(context, product, currStore, ProUnitlist, false, false, true, false) {
                        @Override
                        public void scanCode(EditText et) {
                            etContent = et;
                            Intent intent = new Intent(context, CaptureActivity.class);
                            BossStockSaleActivity.this.startActivityForResult(intent, 11);
                        }

                        @Override
                        public void updateView(Product p) {
                            isEditing = false;
                            hideSoft();
                            if (p != null) {
                                List<Product> ps = products.get(brand);
                                for (Product np : ps) {
                                    if (np.getId().equals(p.getId())){
                                        break;
                                    }
                                }
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                    };
                    dialog.show();
                    return;

                }
            }
        }
        // Reached only when no product in any brand had a matching barcode.
        showToast("没有相关商品");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //选择网点
    private void chooseShop() {
        // Shops come from the local database. Picking one sets currShop, opens the store dialog
        // and fetches that shop's latest prices; cancelling closes the activity.
        ArrayList<Shop> shopList = DBHelper.getShopList();//获取本地保存的网点信息
        new ChoiceShopDialog(context, shopList) {
            @Override
            public void onClickCallBack(Shop shop) {
                currShop = shop;
                chooseStore();//选择对应的库房
                getLastNewPrice();//获取最新商品价格
            }

            @Override
            public void cancelChoice() {
                finish();
            }
        };

    }

    /**
     * 初始化一些数据
     */
    private void initData() {
        // Existing containers are cleared in place instead of replaced, so references to them stay
        // valid; ProUnitlist is only created when null, so a list already fetched is kept.
        if (products == null) {
            products = new HashMap<>();
        } else {
            products.clear();
        }
        if (initialProducts == null) {
            initialProducts = new HashMap<>();
        } else {
            initialProducts.clear();
        }
        if (brands == null) {
            brands = new ArrayList<>();
        } else {
            brands.clear();
        }
        if (ProUnitlist == null) {
            ProUnitlist = new ArrayList<>();
        }
    }

    /**
     * 选择对应的库房
     */
    private void chooseStore() {
        //使用本地保存的库房
        stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        // Picking a store resets the product containers and builds both lists; cancelling the
        // dialog closes the activity.
        final BossStoreChoiceDialog dialog = new BossStoreChoiceDialog(context, stores, "", new BossStoreChoiceDialog.OnChoiceStoreListener() {
            @Override
            public void OnChoiceStore(Store store) {
                currStore = store;
                initData();
                //初始化商品
                initProductView();
            }
        }) {
            @Override
            public void cancelClick() {
                finish();
            }
        };
        dialog.show();
    }

    /**
     * 加载更新数据
     */
    private void initProductView() {
        // Flags that cxpAdapter exists from here on, which the price callback checks before it
        // refreshes promotion prices.
        isInitCx = true;

        //初始化cx商品
        cxpAdapter = new CxpAdapter(context, cxlist);
        cxList.setAdapter(cxpAdapter);
        setListViewHeightBasedOnChildren(cxList);
        // The product adapter is created over the emptied brands and products and given to the
        // list inside the library's WrapperExpandableListAdapter.
        productAdapter = new BossProductAdapter(context, brands, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
        lvProduct.setAdapter(wrapperAdapter);
        // Loads products here only if the price request already finished; otherwise
        // getLastNewPrice's callback starts initProduct.
        if (isGetNewPrice) {
            initCxProduct();
            initProduct();
        }
        //组展开事件
        lvProduct.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                               @Override
                                               public void onGroupExpand(int i) {
                                                   // The index is resolved through the adapter's
                                                   // current brand list, which is the filtered one
                                                   // while a search is active, so stock is fetched for
                                                   // the brand actually shown.
                                                   getStockData(productAdapter.getBrands().get(i));
                                               }
                                           }
        );

        lvProduct.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Group and child positions are resolved through the adapter's current data for
                // the same reason, so the dialog edits the product that was tapped even in
                // filtered results.
                final Brand brand = productAdapter.getBrands().get(groupPosition);
                final Product product = productAdapter.getProducts().get(brand).get(childPosition);
                isEditing = true;
                final EditOrderProductDialog dialog = new EditOrderProductDialog(context, product, currStore, ProUnitlist, false, false, true, false) {
                    @Override
                    public void scanCode(EditText et) {
                        etContent = et;
                        Intent intent = new Intent(context, CaptureActivity.class);
                        BossStockSaleActivity.this.startActivityForResult(intent, 11);
                    }

                    @Override
                    public void updateView(Product p) {
                        isEditing = false;
                        hideSoft();
                        if (p != null) {
                            List<Product> ps = products.get(brand);
                            for (Product np : ps) {
                                if (np.getId().equals(p.getId())){
                                    break;
                                }
                            }
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                };
                dialog.show();
                // Returning false leaves the click marked as not handled by this listener.
                return false;
            }
        });
        //促销商品item点击
        cxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The clicked position is kept, so a product the dialog returns replaces the
                // element at that same index in cxlist.
                final Product p = cxlist.get(i);
                isEditing = true;
                //编辑商品信息
                final EditOrderProductDialog dialog = new EditOrderProductDialog(context, p, currStore, ProUnitlist, true, false, true, false) {
                    @Override
                    public void scanCode(EditText et) {
                        etContent = et;
                        Intent intent = new Intent(context, CaptureActivity.class);
                        BossStockSaleActivity.this.startActivityForResult(intent, 11);
                    }

                    @Override
                    public void updateView(Product product) {
                        isEditing = false;
                        hideSoft();
                        if (product == null) {
                            isEditing = false;
                        } else {
                            isEditing = false;
                            cxlist.set(i, product);
                            cxpAdapter.notifyDataSetChanged();
                        }

                    }
                };
                dialog.show();

            }
        });

    }

    //获取常规商品
    private void initProduct() {
        // Set before the request so the price callback cannot start a second load while this one
        // is in flight.
        isInitPro = true;
        // The server returns the ids of the products offered by this store.
        NetApi.applyGoodsByDepot(context, SDApp.getCompanyId(), SDApp.getUserId_2(), currStore.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response is a JSON array of product ids; a null or empty array returns
                // early, leaving the lists as they were and the submit button hidden if it was
                // hidden.
                String[] ids = JsonUtil.fromJson(responseInfo.result, new TypeToken<String[]>() {
                });
                if (ids == null || ids.length == 0) {
                    return;
                }
                submitBtn.setVisibility(View.VISIBLE);
                // Groups are cleared only after a non-empty id list arrives, and then rebuilt from
                // scratch.
                brands.clear();
                products.clear();
                //根据id查询对应属性
                Product p;
                for (final String s : ids) {
                    //本地查询不到的商品跳过
                    if ((p = DBHelper.getProductById(s)) == null) continue;
                    // imgs is cleared here and later filled by getStockData with the store's stock
                    // count for this product.
                    p.setImgs("");
                    final Product product = p;
                    //查询是否有方案价
                    boolean hasSchenmePrice = DBHelper.getProductSchemePrice(product, currShop.getId());
                    // The latest prices are applied only when the shop has no scheme price for the
                    // product, matched by product id, and only if the price request delivered any.
                    if (!hasSchenmePrice && newPrices != null && newPrices.size() > 0) {

                        for (NewPrice newPrice : newPrices) {
                            if (newPrice.getId().equals(product.getId())) {
                                product.setPrices(newPrice.getPrice());
                                break;
                            }
                        }
                    }
                    // When editing, the quantity comes from the order line with the same id. If
                    // that line's unit is one of the product's units, that unit's index is
                    // selected and its price slot is overwritten with the order's price. For
                    // example, units [box, bag, piece] with a line in bag at 12 give index 1 and
                    // prices[1] = 12.
                    if (isEdit) {
                        for (Product pr : productList) {
                            if (pr.getId().equals(s)) {
                                product.setNum(pr.getNum());
                                for (int i = 0; i < product.getUnits().length; i++) {
                                    if (product.getUnits()[i].equals(pr.getUnit())) {
                                        product.getPrices()[i] = pr.getPrice();//设置为上次下单的价格
                                        product.setIndex(i);
                                        product.setUnitId(product.getUnitIds()[i]);
                                        product.setPrice(product.getPrices()[i]);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    //查询默认单位
                    if (product.num == 0) {
                        // Only products with no quantity get a default unit from ProUnitlist.
                        // goods_unit_type t counts from 1, so t = 3 with three unit ids gives
                        // index 2. t = 0, or a t larger than the number of unit ids, falls back to
                        // index 0.
                        for (ProUnitBean pb : ProUnitlist) {
                            if (product != null && product.getId().equals(pb.getGoods_id())) {
                                int t = Integer.parseInt(pb.getGoods_unit_type());
                                if (t != 0) {
                                    //避免商品单位个数缺少
                                    if (product.getUnitIds().length >= t) {
                                        product.setIndex(t - 1);
                                    } else {
                                        product.setIndex(0);
                                    }
                                } else {
                                    product.setIndex(0);
                                }
                                break;
                            }
                        }
                        //避免默认单位为空
                        if (product.getUnits()[product.getIndex()].equals("无")) {
                            // If the chosen slot holds the placeholder "无", the code moves to
                            // another slot. From 0 it tries 1, else 2; from 1 it tries 0, else 2;
                            // from 2 it tries 0, else 1.
                            switch (product.getIndex()) {
                                case 0:
                                    if (product.getUnits()[1].equals("无"))
                                        product.setIndex(2);
                                    else
                                        product.setIndex(1);
                                    break;
                                case 1:
                                    if (product.getUnits()[0].equals("无"))
                                        product.setIndex(2);
                                    else
                                        product.setIndex(0);
                                    break;
                                case 2:
                                    if (product.getUnits()[0].equals("无"))
                                        product.setIndex(1);
                                    else
                                        product.setIndex(0);
                                    break;
                            }
                        }


                    }

                    // Duplicate brands and map keys are detected through Brand's equals and
                    // hashCode, so products of the same brand share one group.
                    Brand brand = DBHelper.getBrandById(product.getBrandId());
                    //将品牌添加到品牌组
                    if (!brands.contains(brand)) {
                        brands.add(brand);
                    }
                    if (!products.containsKey(brand)) {
                        products.put(brand, new ArrayList<Product>());
                    }
                    // Resolves the selected index into price, unit and unit id, which the list
                    // rows and the submit screen read.
                    product.price = product.getPrices()[product.getIndex()];
                    product.unit = product.getUnits()[product.getIndex()];
                    product.unitId = product.getUnitIds()[product.getIndex()];

                    //将商品添加到该品牌商品列表
                    products.get(brand).add(product);
                }

                try {
                    // initialProducts is rebuilt from the loaded map through CloneUtil; if cloning
                    // fails, the error is only printed and initialProducts keeps its earlier
                    // value.
                    initialProducts = CloneUtil.clone(products);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The rebuilt data goes to the adapter, and the groups are then collapsed so no
                // old expansion state remains.
                productAdapter.setData(brands, products);
                for (int i = 0; i < brands.size(); i++) {
                    lvProduct.collapseGroup(i);
                }

            }


            @Override
            public void onFinish() {
                // The loading overlay is hidden in onFinish rather than in onSuccess.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                Toast.makeText(context, "获取商品信息失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @OnClick({R.id.qrcodeBtn, R.id.submitBtn, R.id.addCxpBtn, R.id.isloading})
    public void onViewClicked(View view) {
        // Request code 2 marks a scan from the toolbar button; onActivityResult passes its result
        // to searchByCode.
        switch (view.getId()) {
            case R.id.qrcodeBtn:
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.submitBtn://提交
                // Collects every regular product whose num is not 0 from the full brand data, not
                // from the search filter. These go to the confirm screen together with the
                // promotion items, store and shop; edit mode also passes the order id.
                ArrayList<Product> list = new ArrayList<>();
                if (brands != null) {
                    for (Brand brand : brands) {
                        ArrayList<Product> temp = products.get(brand);
                        for (Product product : temp) {
                            if (product.num != 0) {
                                list.add(product);
                            }
                        }
                    }
                }
                Intent subIntent = new Intent(this, BossStockSaleSureActivity.class);
                subIntent.putExtra("store", currStore);
                subIntent.putExtra("shop", currShop);
                subIntent.putParcelableArrayListExtra("pros", list);
                subIntent.putParcelableArrayListExtra("cxps", cxlist);
                if (isEdit) {
                    subIntent.putExtra("isedit", isEdit);
                    subIntent.putExtra("order_id", orderId);
                }
                startActivity(subIntent);
                break;

            case R.id.addCxpBtn:
                // Opens promotion selection with request code 12, the current brands, store and
                // shop id; onActivityResult replaces cxlist with the returned list.
                Intent in = new Intent(this, CxGoodsSelectActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("brands", brands);
                b.putParcelable("store", currStore);
                b.putString("shopid", currShop.getId());
                in.putExtra("bundle", b);
                startActivityForResult(in, 12);
                break;
            // The overlay covers the screen while loading, so taps on it only show a wait message.
            case R.id.isloading:
                showToast("正在加载请稍后...");
                break;
        }
    }

    //获取仓库包装单位列表
    private void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Replaces ProUnitlist with the server's list; initProduct reads it for default
                // units, so a response that arrives after initProduct has run does not change
                // units already chosen.
                ProUnitlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ProUnitBean>>() {
                });
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 获取仓库list
     */
    private void getStoreInfos() {
        // When the code is 200, builds stores from the server's repertory list. If none came back,
        // onFinish falls back to the locally stored stores, then sets hasStore and opens the store
        // dialog if isShowChoiceStore is set.
        NetApi.getBossStockListname(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BossStockInfoNewActivity.StockList baseResp = JsonUtil.fromJson(responseInfo.result, BossStockInfoNewActivity.StockList.class);
                if (baseResp.getCode() == 200) {
                    if (stores == null) {
                        stores = new ArrayList<>();
                    } else {
                        stores.clear();
                    }
                    Store s;
                    for (BossStockInfoNewActivity.ListEntity l : baseResp.getList()) {
                        s = new Store();
                        s.setName(l.getRepertory_name());
                        s.setId(l.getRepertory_id());
                        s.setCompanyId(SDApp.getCompanyId());
                        stores.add(s);
                    }
                }


            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onFinish() {
                if (stores == null || stores.size() == 0) {
                    //使用本地保存的库房
                    stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
                }
                hasStore = true;
                if (isShowChoiceStore)
                    chooseStore();
            }
        });
    }
    /**
     * 获取对应库房的对应品牌库存
     */
    private void getStockData(final Brand brand) {
        // Fetches one brand's stock in currStore and writes each returned read_num into the imgs
        // field of the product with the matching goods id, then redraws the list.
        NetApi.getBossStockProList(context, currStore.getId(), brand.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BossStockInfoNewActivity.StosePro baseResp = JsonUtil.fromJson(responseInfo.result, BossStockInfoNewActivity.StosePro.class);
                if (baseResp.getCode() == 200) {
                    List<BossStockInfoNewActivity.ProListEntity> list = baseResp.getList();
                    Product product;
                    // Updates go to the Product objects in products; search results hold these
                    // same objects, so a filtered list shows the stock as well.
                    int size = products.get(brand).size();

                    //将库存数设置到对应商品
                    for (BossStockInfoNewActivity.ProListEntity pro : list) {
                        for (int i = 0; i < size; i++) {
                            product = products.get(brand).get(i);
                            if (product.getId().equals(pro.getGoods_id())) {
                                product.setImgs(pro.getRead_num());
                                break;
                            }
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void getLastNewPrice() {
        // Fetches the shop's latest prices into newPrices. On success it refreshes promotion
        // prices if their adapter exists and starts initProduct if no load has started and a store
        // is set. On failure it still starts initProduct, with newPrices unchanged.
        NetApi.getBossSalePrice(currShop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
                newPrices = result.getData();
                if (isInitCx) {
                    initCxProduct();

                }
                if (!isInitPro && currStore != null) {
                    initProduct();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (!isInitPro && currStore != null) {
                    initProduct();
                }
            }

            @Override
            public void onFinish() {
                L.e("获取价格");
                // isGetNewPrice is set in onFinish; initProductView reads it to decide whether it
                // must start the product load itself.
                isGetNewPrice = true;
            }
        });
    }

    /**
     * Latest prices by product id; starts empty and takes whatever data the response holds, which
     * is why readers check it for null.
     */
    private List<NewPrice> newPrices = new ArrayList<>();

    /**
     * Parsing target for the price response: a status and the list of per-product prices.
     */
    class Result {
        String status;
        List<NewPrice> data;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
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
     * Prices of one product, one per unit slot, in the same order as the product's units, since
     * they replace its prices array whole.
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

    /**
     * Runs only in edit mode. Each promotion item gets its local product's price arrays, with the
     * latest price replacing it under the same scheme-price rule as initProduct. The item then
     * selects the slot whose unit matches its own, and if two slots match, the last one wins. The
     * item's price comes from the refreshed array, so the earlier order price is replaced. Items
     * with no local product are left unchanged.
     */
    private void initCxProduct() {
        if (isEdit) {
            if (cxlist.size() > 0) {
                for (Product p : cxlist) {
                    final Product product = DBHelper.getProductById(p.getId());
                    if (product == null) continue;
                    //查询方案价
                    boolean hasSchenmePrice = DBHelper.getProductSchemePrice(product, currShop.getId());
                    if (!hasSchenmePrice && newPrices != null && newPrices.size() > 0) {

                        for (NewPrice newPrice : newPrices) {
                            if (newPrice.getId().equals(product.getId())) {
                                product.setPrices(newPrice.getPrice());
                                break;
                            }
                        }
                    }
                    p.setPrices(product.getPrices());
                    p.setMaxPrices(product.getMaxPrices());
                    p.setMinPrices(product.getMinPrices());
                    for (int i = 0; i < product.getUnits().length; i++) {
                        if (product.getUnits()[i].equals(p.getUnit())) {
                            p.setIndex(i);
                            p.setUnitId(product.getUnitIds()[i]);
                            p.setPrice(p.getPrices()[i]);
                        }
                    }
                }
                cxpAdapter.setData(cxlist);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is a camera scan for the open edit dialog's field. Request 12 is promotion
        // selection, whose list replaces cxlist and the adapter data. Request 2 is a scan from the
        // toolbar button, looked up as a product.
        if (resultCode == RESULT_OK && requestCode == 11) {
            if (etContent != null)
                etContent.setText(data.getStringExtra("result"));
        } else if (resultCode == RESULT_OK && requestCode == 12) {
            cxlist = data.getParcelableArrayListExtra("pros");
            L.e("促销返回结果-" + cxlist.toString());
            cxpAdapter.changeData(cxlist);
            setListViewHeightBasedOnChildren(cxList);

        } else if (resultCode == RESULT_OK && requestCode == 2) {
            searchByCode(data.getStringExtra("result"));
        }

    }

    /**
     * 接收扫码枪的广播
     */
    private static final String DATA = "data";
    /**
     * The action registered in onResume decides the extra read on receipt: "EXTRA_SCAN_DATA" for
     * ACTION_BAR_SCAN, "data" for any other action.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    /**
     * A received code follows the same routing as the scan-gun helper; a null or empty code shows
     * a failure toast.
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
            if (code != null && !code.isEmpty()) {
                L.e("扫描结果-" + code);
                if (!isEditing) {
                    searchByCode(code);
                } else {
                    if (etContent != null)
                        etContent.setText(code);
                }
            } else {
                showToast("获取扫描结果失败");
            }
        }
    };

    private void registerReceiver(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so each resume registers the
        // receiver only once.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 根据厂商区分不同的接收条码抬头
        String brand = Build.BRAND;
        // Devices whose Build.BRAND equals this value listen for the vendor action; all other
        // devices listen for ACTION_BAR_SCAN.
        if (brand != null && brand.equals("SUNMI")) {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }

    Handler handler = new Handler();

    /**
     * 隐藏虚拟键盘
     */
    private void hideSoft() {
        // Posts the keyboard hide 100 ms later on the main thread, acting on whichever view has
        // focus at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.hideSoftInput(getCurrentFocus());
            }
        }, 100);
    }

    /**
     * Adapter for promotion items. Each row shows name, spec, price and quantity, and its plus and
     * minus buttons change the Product's num in place and redraw.
     */
    class CxpAdapter extends BaseListAdapter<CxpAdapter.ViewHolder> {

        int[] color = SDApp.color;

        public CxpAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_boss_product_child;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
            final Product pro = (Product) datas.get(position);
            // Rows alternate between color[0] and color[1] by position parity; for example, row 3
            // uses color[1].
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(pro.getName());
            holder.spec.setText(pro.getSpec());
            holder.price.setText(pro.price + "");
            holder.num.setText(pro.num + "");
            //增加数量
            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pro.num += 1;
                    notifyDataSetChanged();
                }
            });
            holder.cutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity never goes below 0; a minus tap at 0 does nothing and does not
                    // redraw.
                    if (pro.num > 0) {
                        pro.num -= 1;
                        notifyDataSetChanged();
                    }
                }
            });

        }

        /**
         * Fields are filled by the generated view injector from item_boss_product_child, using the
         * ids in the annotations.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.spec)
            TextView spec;
            @InjectView(R.id.price)
            TextView price;
            @InjectView(R.id.tv_stock_num)
            TextView tvStockNum;
            @InjectView(R.id.cutsBtn)
            ImageButton cutsBtn;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.addBtn)
            ImageButton addBtn;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
