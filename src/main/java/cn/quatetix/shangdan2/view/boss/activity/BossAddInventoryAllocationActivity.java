/*
 * Lets a boss user choose a source and a destination warehouse, list the products the source
 * warehouse holds grouped by brand, set quantities, and pass the chosen goods on for confirmation.
 * In create mode, initView chains two store-choice dialogs, source and then destination, before
 * initData runs. In edit mode, the source store and the earlier selection come from the intent,
 * and initData runs at once. initData asks the server for the source store's product ids, rebuilds
 * each product from the local database, picks a display unit, and fills brands and products, which
 * ProductAdapter renders. The activity and the adapter share the mSales list: the edit dialog and
 * the +/- buttons add, update or remove entries in it, and submit serializes it to JSON.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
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
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.dialog.BossStoreChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import net.profei.zxing.CaptureActivity;

/**
 * Describe:添加库存调拨
 */
public class BossAddInventoryAllocationActivity extends BaseActivity {
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;
    @InjectView(R.id.tv_out_stock)
    TextView tvOutStock;
    @InjectView(R.id.tv_in_stock)
    TextView tvInStock;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.ll_choice_store)
    LinearLayout llChoiceStore;
    @InjectView(R.id.flv_goods)
    FloatingGroupExpandableListView flvGoods;

    /**
     * Source warehouse, set by the first dialog in create mode or from the "out_store" extra in
     * edit mode; initData's request needs its id, so it must be set before any load.
     */
    private Store outStore;
    /**
     * Destination warehouse, set only by the second dialog; it stays null in edit mode, where
     * submit never checks it.
     */
    private Store inStore;

    /**
     * Full brand list of the current load; searchByEdit always filters from this list and never
     * replaces it, so clearing the search can restore everything.
     */
    private ArrayList<Brand> brands;
    /**
     * Each brand's products from the last load; these are the same Product objects the rows
     * change, so quantities typed or stepped show up here directly.
     */
    HashMap<Brand, ArrayList<Product>> products;
    private boolean isEdit;//是否是修改
    /**
     * Products with a non-zero quantity; initData creates it when it is null and empties it on a
     * create-mode reload, so edit-mode goods survive reloads, and the same instance is handed to
     * ProductAdapter.
     */
    ArrayList<Product> mSales;
    private ProductAdapter productAdapter;
    /**
     * Default unit rows per product, read from the database on each load; initData uses them for
     * the starting unit and the edit dialog receives them.
     */
    private ArrayList<ProUnitBean> proUnitlist;//产品规格，默认配置

    /**
     * Result of the last search; for an empty query these alias brands and products rather than
     * copying them.
     */
    private ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;
    /**
     * Field of the open edit dialog that asked for a scan; onActivityResult writes the scanned
     * text into it.
     */
    private EditText etContent;//CaptureActivity返回值

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_add_inventory_allocation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("添加库存调拨");
        // The "isedit" extra picks the mode; it defaults to create mode when absent.
        isEdit = getIntent().getBooleanExtra("isedit", false);
        if (isEdit) {
            btnSubmit.setText("确认");
            outStore = getIntent().getParcelableExtra("out_store");
            llChoiceStore.setVisibility(View.GONE);
            // Earlier chosen goods arrive as JSON and seed mSales, so initData can restore each
            // product's quantity, unit and price.
            mSales = JsonUtil.fromJson(getIntent().getStringExtra("goods"), new TypeToken<ArrayList<Product>>() {
            });
            initData();
        } else {
            // Create mode starts with the source-store picker; the destination picker follows from
            // its callback.
            choiceStock(0, false);
        }
    }

    /**
     * Shows a store picker for the source store (inOrOut 0) or the destination store (1). With
     * isReCheck false it is part of the opening chain: picking the source opens the destination
     * picker, picking the destination loads products, and cancel closes the activity. With
     * isReCheck true, triggered from a store label, the current store is preselected and cancel
     * changes nothing.
     */
    private void choiceStock(final int inOrOut, final boolean isReCheck) {
        ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        // The preselected id is the current store's id only on a re-check, which relies on that
        // store already being set; the opening chain passes an empty id.
        BossStoreChoiceDialog dialog = new BossStoreChoiceDialog(context, stores, isReCheck ? (inOrOut == 0 ? outStore.getId() : inStore.getId()) : "", new BossStoreChoiceDialog.OnChoiceStoreListener() {
            @Override
            public void OnChoiceStore(Store store) {
                if (inOrOut == 0) {
                    outStore = store;
                    tvOutStock.setText(store.getName());
                    if (!isReCheck) {
                        choiceStock(1, false);
                    } else {
                        // A new source store changes which products exist, so the list is rebuilt;
                        // a new destination store needs no reload.
                        initData();
                    }
                } else {
                    inStore = store;
                    tvInStock.setText(store.getName());
                    if (!isReCheck) {
                        initData();
                    }
                }
            }

        }) {
            @Override
            public void cancelClick() {
                if (!isReCheck) {
                    finish();
                }
            }
        };
        dialog.setTitle(inOrOut == 0 ? "请选择转出仓库" : "请选择转入仓库");
        dialog.show();
    }

    private void initData() {
        if (mDialog != null) mDialog.show();
        // Fresh collections on every load; the adapter built just below is bound to these new
        // instances.
        brands = new ArrayList<>();
        products = new HashMap<>();
        if (mSales == null) {
            mSales = new ArrayList<>();
        } else if (!isEdit) {
            mSales.clear();
        }
        proUnitlist = DBHelper.getProductunit();

        productAdapter = new ProductAdapter(context, brands, products, mSales);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
        flvGoods.setAdapter(wrapperAdapter);
        initView();
        // Requests the products available in the source store for this company and user.
        NetApi.applyGoodsByDepot(context, SDApp.getCompanyId(), SDApp.getUserId_2(), outStore.getId(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is a JSON array of product id strings; a null or empty array
                        // leaves the new, empty lists in place.
                        String[] allProductIds = JsonUtil.fromJson(responseInfo.result, new TypeToken<String[]>() {
                        });
                        if (allProductIds != null && allProductIds.length != 0) {
                            brands.clear();
                            products.clear();
                            for (String id : allProductIds) {
                                // Ids with no local product record are skipped.
                                Product product = DBHelper.getProductById(id);
                                if (product != null) {
                                    // In edit mode, the quantity comes from the matching mSales
                                    // entry, and the unit slot whose name equals the saved unit
                                    // becomes current, with the saved price written into that
                                    // slot.
                                    if (isEdit) {
                                        for (Product pro : mSales) {
                                            if (pro.getId().equals(id)) {
                                                product.setNum(pro.getNum());
                                                for (int i = 0; i < product.getUnits().length; i++) {
                                                    if (product.getUnits()[i].equals(pro.getUnit())) {
                                                        product.getPrices()[i] = pro.getPrice();
                                                        product.setIndex(i);
                                                        product.setUnitId(product.getUnitIds()[i]);
                                                        product.setPrice(product.getPrices()[i]);
                                                    }
                                                }
                                                break;
                                            }

                                        }
                                    }
                                    // A product with no quantity takes its default unit from
                                    // proUnitlist; goods_unit_type is 1-based, and 0 or a value
                                    // beyond the number of unit ids falls back to slot 0. For
                                    // example, type 2 with three unit ids gives index 1, and type
                                    // 4 gives index 0.
                                    if (product.num == 0) {//没有添加这个商品，默认
                                        for (ProUnitBean bean : proUnitlist) {
                                            if (product != null && product.getId().equals(bean.getGoods_id())) {
                                                int goods_unit_type = Integer.parseInt(bean.getGoods_unit_type());
                                                if (goods_unit_type == 0 || product.getUnitIds().length < goods_unit_type) {
                                                    product.setIndex(0);
                                                } else {
                                                    product.setIndex(goods_unit_type - 1);
                                                }
                                                break;
                                            }
                                        }
                                    }

                                    // A slot whose unit label is "无" is skipped. From slot 0 the
                                    // code tries 1 and then 2, from slot 1 it tries 0 and then 2,
                                    // and from slot 2 it tries 0 and then 1. For example, units
                                    // ["无", box, "无"] at index 0 move to index 1. This expects at
                                    // least three unit slots.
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

                                    // Brands are deduplicated with contains and containsKey, so
                                    // the grouping depends on how Brand compares equal.
                                    Brand brand = DBHelper.getBrandById(product.getBrandId());
                                    if (!brands.contains(brand)) {
                                        brands.add(brand);
                                    }
                                    if (!products.containsKey(brand)) {
                                        products.put(brand, new ArrayList<Product>());
                                    }
                                    // Copies price, unit and unitId from the chosen slot so rows
                                    // and the edit dialog show that unit.
                                    product.price = product.getPrices()[product.getIndex()];
                                    product.unit = product.getUnits()[product.getIndex()];
                                    product.unitId = product.getUnitIds()[product.getIndex()];
                                    products.get(brand).add(product);
                                }
                            }

                            // After the data is swapped in, every group is collapsed so the list
                            // starts folded.
                            productAdapter.setData(brands, products);
                            for (int i = 0; i < brands.size(); i++) {
                                flvGoods.collapseGroup(i);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure and hides the loading dialog either way.
                        if (mDialog != null && mDialog.isShowing()) mDialog.cancel();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        Toast.makeText(context, "获取商品信息失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Wires live search on the search bar and opens the edit dialog when a product row is tapped.
     */
    private void initView() {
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
        flvGoods.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {//展开事件
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        flvGoods.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reads brand and product through the adapter rather than the fields, because
                // after a search the adapter holds the filtered lists that the positions refer to.
                final Brand brand = productAdapter.getBrands().get(groupPosition);
                final Product product = productAdapter.getProducts().get(brand).get(childPosition);
                EditOrderProductDialog dialog = new EditOrderProductDialog(context, product, outStore, proUnitlist, false, false, true, false) {
                    @Override
                    public void scanCode(EditText et) {
                        // Remembers which field wants the scan; request code 11 is the one
                        // onActivityResult matches.
                        etContent = et;
                        Intent intent = new Intent(context, CaptureActivity.class);
                        startActivityForResult(intent, 11);
                    }

                    @Override
                    public void updateView(Product product) {
                        if (product == null) return;
                        ArrayList<Product> products = BossAddInventoryAllocationActivity.this.products.get(brand);
                        for (Product pro : products) {
                            if (pro.getId().equals(product.getId())) {
                                break;
                            }
                        }
                        if (mSales.size() != 0) {
                            for (int i = mSales.size() - 1; i > -1; i--) {
                                Product sale = mSales.get(i);
                                if (sale.getId().equals(product.getId())) {//更改已添加的数据
                                    if (product.num != 0) {
                                        sale.num = product.num;
                                        sale.unit = product.unit;
                                        sale.price = product.price;
                                        sale.unitId = product.unitId;
                                        sale.index = product.index;
                                        sale.setPrices(product.getPrices());
                                    } else {
                                        mSales.remove(i);
                                    }
                                    break;
                                } else if (i == 0) {
                                    if (product.num != 0) {
                                        mSales.add(product);//添加数据
                                    }
                                }
                            }
                        } else {
                            if (product.num != 0) {
                                mSales.add(product);//添加数据
                            }
                        }
                        productAdapter.notifyDataSetChanged();
                    }
                };
                dialog.show();
                // Returning false leaves the list view's own click handling in effect.
                return false;
            }
        });
    }

    /**
     * Filters the loaded products by the query. All groups are collapsed first because group
     * positions change when new data is swapped in; the loop uses the full brand count so every
     * position is covered. An empty query restores the full data. Otherwise a product matches when
     * its name contains the query or its pinyin contains the lower-cased query, brands with no
     * match are dropped, and the remaining groups are expanded.
     */
    private void searchByEdit(String content) {
        mProgressBar.setVisibility(View.VISIBLE);
        //先将全部折叠在进行查询
        for (int i = 0; i < brands.size(); i++) {
            flvGoods.collapseGroup(i);
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        if (TextUtils.isEmpty(content)) {
            tempBrands = brands;
            tempProducts = products;
            mProgressBar.setVisibility(View.GONE);
            productAdapter.setData(tempBrands, tempProducts);
        } else {
            for (Brand brand : brands) {
                ArrayList<Product> pros = products.get(brand);
                ArrayList<Product> ls = new ArrayList<>();
                boolean ishv = false;
                for (Product pro : pros) {
                    // The name test is case-sensitive; only the pinyin test lower-cases the query.
                    if (pro.getName().contains(content) || pro.getPinyin().contains(content.toLowerCase())) {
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
            //将符合的展开
            for (int i = 0; i < tempBrands.size(); i++) {
                flvGoods.expandGroup(i);
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up button closes the screen without returning a result.
            case android.R.id.home://返回
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the scan returns nothing, and etContent is null when no dialog asked
        // for a scan, so both guard the write.
        if (requestCode == 11 && data != null && etContent != null) {//扫描条形码
            etContent.setText(data.getStringExtra("result"));
        }
    }

    @OnClick({R.id.tv_out_stock, R.id.tv_in_stock, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_out_stock://转出库
                choiceStock(0, true);
                break;
            case R.id.tv_in_stock://转入库
                choiceStock(1, true);
                break;
            case R.id.btn_submit://确认并提交
                // Edit mode hands mSales back to the caller as JSON under "goods" with result -1
                // (RESULT_OK) and skips the store checks, since only the source store is known.
                if (isEdit) {
                    Intent intent=new Intent();
                    intent.putExtra("goods", JsonUtil.toJson(mSales));
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    // Create mode requires both stores, different store ids and at least one
                    // product, then opens BossInventoryAllocationSureActivity with the stores and
                    // goods while this screen stays open.
                    if (outStore == null || inStore == null) {
                        showToast("还未选择转出库或转入库");
                    } else if (outStore.getId().equals(inStore.getId())) {
                        showToast("转出库和转入库相同");
                    } else if (mSales == null || mSales.size() == 0) {
                        showToast("还未添加商品");
                    } else {
                        Intent intent = new Intent(context, BossInventoryAllocationSureActivity.class);
                        intent.putExtra("in_store", inStore);
                        intent.putExtra("out_store", outStore);
                        intent.putExtra("goods", JsonUtil.toJson(mSales));
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Renders brands as groups and their products as rows with +/- quantity buttons. setData swaps
     * between the full and the filtered collections, while mSales remains the activity's own list,
     * which editProduct updates.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        /**
         * Row backgrounds alternate between color[0] and color[1] by child position.
         */
        int[] color = SDApp.color;
        Context context;
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        ArrayList<Product> mSales;

        public ProductAdapter(Context context, ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, ArrayList<Product> mSales) {
            this.context = context;
            this.brands = brands;
            this.products = products;
            this.mSales = mSales;
        }

        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
            notifyDataSetChanged();
        }

        public ArrayList<Brand> getBrands() {
            return brands;
        }

        public HashMap<Brand, ArrayList<Product>> getProducts() {
            return products;
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 when there is no map, the map is empty, or the brand has no entry.
            return products == null || products.size() == 0 || products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the product at childPosition in the group, or null when there is none; the
            // views read products directly instead.
            return products == null || products.size() == 0 ? null : products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are all 0, and hasStableIds reports false, so the list view does not rely on
            // them.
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
            int imgResId = 0;
            // The arrow icon follows the group's expanded state each time the group is bound.
            if (isExpanded) {
                imgResId = R.drawable.list_open;
            } else {
                imgResId = R.drawable.list_close;
            }
            viewHolder.mExpandedImage.setImageResource(imgResId);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            ChildHolder childHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_inventory_allocation, null);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // childPosition % 2 picks between the two alternating colors.
            childHolder.child.setBackgroundColor(color[childPosition % 2]);
            childHolder.name.setText(product.getName());
            childHolder.spec.setText(product.getSpec());
            childHolder.price.setText(product.price + "");
            childHolder.num.setText(product.num + "");

            // Listeners are reattached on every bind, so a recycled row always acts on the product
            // it currently shows.
            childHolder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The + button has no upper bound; each press also updates mSales.
                    product.num++;
                    editProduct(product, products, brand.getId());
                    notifyDataSetChanged();
                }
            });
            childHolder.cutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The - button stops at 0; reaching 0 makes editProduct remove the product
                    // from mSales.
                    if (product.num > 0) {
                        product.num--;
                        editProduct(product, products, brand.getId());
                        notifyDataSetChanged();
                    }
                }
            });

            return convertView;
        }

        /**
         * When the product's brand id differs from the group's brand id, the same-id product under
         * a Brand carrying only that id gets the new values; that lookup finds a list only when
         * Brand's equals and hashCode depend on the id alone. The product is then merged into
         * mSales with the same rules as the dialog's updateView: update or remove a match, or
         * append a non-zero product.
         */
        private void editProduct(Product product, HashMap<Brand, ArrayList<Product>> products, String brandId) {
            if (!product.getBrandId().equals(brandId)) {//不是本品牌
                Brand curBrand = new Brand();
                curBrand.setId(product.getBrandId());
                ArrayList<Product> products2 = products.get(curBrand);
                if (products2 != null) {
                    for (Product pro : products2) {
                        if (pro.getId().equals(product.getId())) {
                            pro.num = product.num;
                            pro.unit = product.unit;
                            pro.price = product.price;
                            pro.unitId = product.unitId;
                            pro.index = product.index;
                            pro.setPrices(product.getPrices());
                            break;
                        }
                    }
                }
            }
            if (mSales.size() != 0) {
                for (int i = mSales.size() - 1; i > -1; i--) {
                    Product sale = mSales.get(i);
                    if (sale.getId().equals(product.getId())) {//更改已添加的数据
                        if (product.num != 0) {
                            sale.num = product.num;
                            sale.unit = product.unit;
                            sale.price = product.price;
                            sale.unitId = product.unitId;
                            sale.index = product.index;
                            sale.setPrices(product.getPrices());
                        } else {
                            mSales.remove(i);
                        }
                        break;
                    } else if (i == 0) {
                        if (product.num != 0) {
                            mSales.add(product);//添加数据
                        }

                    }
                }
            } else {
                if (product.num != 0) {
                    mSales.add(product);//添加数据
                }
            }

        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows must be selectable for the activity's child-click listener to open the edit
            // dialog.
            return true;
        }

        /**
         * Holds the brand name and arrow views of a group row, stored as the row's tag for reuse.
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
         * Holds a product row's views, stored as the row's tag so recycled rows skip the lookups.
         */
        class ChildHolder {

            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.spec)
            TextView spec;
            @InjectView(R.id.price)
            TextView price;
            @InjectView(R.id.cutsBtn)
            ImageButton cutsBtn;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.addBtn)
            ImageButton addBtn;
            @InjectView(R.id.child)
            LinearLayout child;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
