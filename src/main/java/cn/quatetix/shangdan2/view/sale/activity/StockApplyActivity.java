/*
 * 业务员申请车存：从选定的仓库（"store"）可申请的商品里（CarportApply/applyGoodsByDepot 给出商品 id，
 * 商品取自本地商品库，按品牌分组）选单位和数量，确定后到 StockApplySureActivity 确认提交。
 * "prolist" 是再次申请时带来的上一张申请单的商品（数量、单位、价格预先填好）；
 * "showtype" 为 1 时是“按上次申请”：只列出 prolist 里的商品。
 * 申请成功后 StockApplySureActivity 把 isfinish 置 true，回到这里时本页也关闭。
 */
package cn.quatetix.shangdan2.view.sale.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.dialog.EditApplyOrderProductDialog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Products are kept twice: allBrands/allProducts hold everything fill loaded, and brands/products
 * hold the subset that search last matched. The adapter reads only the filtered pair.
 */
public class StockApplyActivity extends BaseActivity {
    /**
     * 申请提交成功后由确认页置 true，本页回到前台时关闭。
     */
    public static boolean isfinish;

    @InjectView(R.id.list)
    ExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    @InjectView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Never null-checked; loadGoods and the child-click dialog both call store.getId(), so the
     * caller must pass "store".
     */
    Store store;
    int showtype;
    ArrayList<Product> prolist;
    /**
     * Brands in the order fill first met them, each paired with its products in allProducts.
     * Grouping depends on Brand as a HashMap key.
     */
    ArrayList<Brand> allBrands = new ArrayList<Brand>();
    HashMap<Brand, ArrayList<Product>> allProducts = new HashMap<Brand, ArrayList<Product>>();
    /**
     * Rebuilt by each search call; list positions index into these, not into allBrands.
     */
    ArrayList<Brand> brands = new ArrayList<Brand>();
    HashMap<Brand, ArrayList<Product>> products = new HashMap<Brand, ArrayList<Product>>();
    ProductAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_apply_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reset first so a true value left by an earlier screen does not close this one on its
        // first onResume.
        isfinish = false;
        store = getIntent().getParcelableExtra("store");
        showtype = getIntent().getIntExtra("showtype", 0);
        prolist = getIntent().getParcelableArrayListExtra("prolist");
        // After this, prolist is never null, so fill can loop over it without a check.
        if (prolist == null) {
            prolist = new ArrayList<Product>();
        }
        initActionBar(showtype == 1 ? "按上次申请" : "申请车存");
        adapter = new ProductAdapter();
        mList.setAdapter(adapter);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions refer to the filtered lists. p is the same object held in allProducts,
                // so edits the dialog makes to it are seen by getChosen.
                Product p = products.get(brands.get(groupPosition)).get(childPosition);
                new EditApplyOrderProductDialog(context, p, store.getId(), SDApp.getUserId_2(), false) {
                    @Override
                    public void updateView(Product product) {
                        adapter.notifyDataSetChanged();
                        updateSubmit();
                    }
                }.show();
                // Returning true marks the click as handled.
                return true;
            }
        });
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters from the full set, so deleting text restores hidden
                // products.
                search(s.toString().trim());
            }
        });
        // Runs last because fill calls search and updateSubmit, which need the adapter and views
        // set up above.
        loadGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isfinish) {
            // Cleared before closing so the flag cannot carry over.
            isfinish = false;
            finish();
        }
    }

    private void loadGoods() {
        mLoading.setVisibility(View.VISIBLE);
        // Stays disabled unless fill finds at least one product, so an empty or failed load leaves
        // it off.
        submitBtn.setEnabled(false);
        NetApi.applyGoodsByDepot(context, SDApp.getCompanyId(), SDApp.getUserId_2(), store.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is a JSON array of product id strings.
                String[] ids = JsonUtil.fromJson(responseInfo.result, new TypeToken<String[]>() {
                });
                // An empty or unparsed result leaves the lists untouched.
                if (ids == null || ids.length == 0) {
                    showToast("该仓库暂无可申请的商品");
                    return;
                }
                fill(ids);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("获取商品失败，" + error.errorMsg);
            }

            @Override
            public void onFinish() {
                mLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 按品牌分组；默认单位取商品设置的单位类型（“无”跳过），上次申请里有的商品带上它的数量、单位和价格。
     */
    void fill(String[] ids) {
        // Maps goods id to a 1-based unit index from the local unit table.
        HashMap<String, Integer> unitTypes = new HashMap<String, Integer>();
        ArrayList<ProUnitBean> units = DBHelper.getProductunit();
        if (units != null) {
            for (ProUnitBean b : units) {
                unitTypes.put(b.getGoods_id(), StringUtils.toInt(b.getGoods_unit_type()));
            }
        }
        // Cleared so a second load does not append duplicates.
        allBrands.clear();
        allProducts.clear();
        for (String id : ids) {
            Product p = DBHelper.getProductById(id);
            // Skips ids missing from the local store or with no units, since the steps below index
            // into getUnits().
            if (p == null || p.getUnits() == null || p.getUnits().length == 0) {
                continue;
            }
            Product last = null;
            // No break, so if prolist holds the same id twice, the later entry wins.
            for (Product pro : prolist) {
                if (p.getId().equals(pro.getId())) {
                    last = pro;
                }
            }
            // In "last time" mode only products from prolist are kept. If prolist is empty this
            // filter is off and every product shows.
            if (showtype == 1 && last == null && prolist.size() > 0) {
                continue;
            }
            // Example: type 2 with three units gives index 1; type 0, a missing type, or type 4
            // all leave index 0.
            int index = 0;
            Integer t = unitTypes.get(p.getId());
            if (t != null && t > 0 && t <= p.getUnits().length) {
                index = t - 1;
            }
            // If the chosen unit is "无", the first other unit is used. If every unit is "无", index
            // stays as it was.
            if ("无".equals(p.getUnits()[index])) {
                for (int i = 0; i < p.getUnits().length; i++) {
                    if (!"无".equals(p.getUnits()[i])) {
                        index = i;
                        break;
                    }
                }
            }
            // The last order's unit overrides the default. The price at that index in p's price
            // array is overwritten with the last price, so the old price carries over. Without a
            // break, the last matching unit wins.
            if (last != null && last.unit != null) {
                for (int i = 0; i < p.getUnits().length; i++) {
                    if (p.getUnits()[i].equals(last.unit)) {
                        index = i;
                        if (p.getPrices() != null && p.getPrices().length > i) {
                            p.getPrices()[i] = last.price;
                        }
                    }
                }
                p.num = last.num;
                p.content = last.content;
            }
            ProductListActivity.applyUnit(p, index);
            // Uses p.price as it stands after applyUnit. Example: num 3 at price 12.5 gives total
            // 37.5.
            p.total = p.num * p.price;
            Brand brand = DBHelper.getBrandById(p.getBrandId());
            // Products whose brand is not in the local store go under a new "其他" brand that keeps
            // their brand id.
            if (brand == null) {
                brand = new Brand();
                brand.setId(p.getBrandId());
                brand.setName("其他");
            }
            // The first product of a brand adds it to allBrands, which fixes the group order.
            if (!allProducts.containsKey(brand)) {
                allBrands.add(brand);
                allProducts.put(brand, new ArrayList<Product>());
            }
            allProducts.get(brand).add(p);
        }
        submitBtn.setEnabled(allBrands.size() > 0);
        // Reapplies any text typed while loading, so the filter still holds after the lists are
        // rebuilt.
        search(searchbarText.getText().toString().trim());
        updateSubmit();
    }

    /**
     * An empty key matches everything. Brands left with no matches drop out of the list entirely.
     * The key is passed both as typed and lowercased.
     */
    void search(String key) {
        brands.clear();
        products.clear();
        for (Brand b : allBrands) {
            ArrayList<Product> found = new ArrayList<Product>();
            for (Product p : allProducts.get(b)) {
                if (TextUtils.isEmpty(key) || ProductListActivity.matches(p, key, key.toLowerCase())) {
                    found.add(p);
                }
            }
            if (found.size() > 0) {
                brands.add(b);
                products.put(b, found);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the full set, not the filtered one, so quantities set on products now hidden by the
     * search are still counted and submitted. Products with num 0 or less are left out. total is
     * recomputed for each product kept.
     */
    ArrayList<Product> getChosen() {
        ArrayList<Product> chosen = new ArrayList<Product>();
        for (Brand b : allBrands) {
            for (Product p : allProducts.get(b)) {
                if (p.num > 0) {
                    p.total = p.num * p.price;
                    chosen.add(p);
                }
            }
        }
        return chosen;
    }

    /**
     * Sums the chosen products' totals into the button text. It is called after each dialog edit
     * and after fill.
     */
    void updateSubmit() {
        double total = 0;
        for (Product p : getChosen()) {
            total += p.total;
        }
        submitBtn.setText("申请货值：" + SDApp.df.format(total) + "  下一步");
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        ArrayList<Product> chosen = getChosen();
        // The button can be enabled with nothing chosen, so this guard is still needed.
        if (chosen.size() == 0) {
            showToast("请添加数量后再提交");
            return;
        }
        Intent intent = new Intent(context, StockApplySureActivity.class);
        // Only the chosen products go on; the confirm page gets the list together with the store.
        intent.putParcelableArrayListExtra("list", chosen);
        intent.putExtra("store", store);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home (up) button closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class ProductAdapter extends BaseExpandableListAdapter {
        /**
         * Rows alternate between color[0] and color[1], so the array needs at least two entries.
         */
        int[] color = SDApp.color;

        @Override
        public int getGroupCount() {
            return brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which change whenever search refilters; hence hasStableIds
            // returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, parent, false);
            }
            TextView name = ButterKnife.findById(convertView, R.id.brandName);
            ImageView arrow = ButterKnife.findById(convertView, R.id.expandedImage);
            name.setText(brands.get(groupPosition).getName());
            // Turns the arrow 90 degrees while the group is open.
            arrow.setRotation(isExpanded ? 90 : 0);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_apply_child, parent, false);
            }
            Product p = (Product) getChild(groupPosition, childPosition);
            LinearLayout child = ButterKnife.findById(convertView, R.id.child);
            TextView name = ButterKnife.findById(convertView, R.id.name);
            TextView spec = ButterKnife.findById(convertView, R.id.spec);
            TextView price = ButterKnife.findById(convertView, R.id.price);
            TextView num = ButterKnife.findById(convertView, R.id.num);
            child.setBackgroundColor(color[childPosition % 2]);
            name.setText(p.getName());
            spec.setText(p.getSpec());
            price.setText(SDApp.df.format(p.price) + "/" + p.unit);
            // Shows the quantity followed by the unit text, or nothing when num is 0, so unchosen
            // rows stay blank.
            num.setText(p.num > 0 ? p.num + p.unit : "");
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
