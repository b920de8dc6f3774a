/*
 * Shows current stock as an expandable list whose groups are brands and whose children are
 * products with their quantities. initView creates the shared brands list, the brand-to-products
 * map and the per-group load-state list, hands the same collection objects to ProductAdapter, and
 * requests the brand list, whose callback fills all three. Expanding a group that has no products
 * yet fetches that brand's stock. Every callback changes the shared collections and then calls
 * notifyDataSetChanged. getCurStock and getCurStockforPage instead group whole product responses
 * by brands looked up through DBHelper, the latter one page at a time.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterStockInfoActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实时车存，按照品牌分类展现
 */
public class StockCurNewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    /**
     * Supplies the layout holding the list and loading views that the injected fields below bind
     * to.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_cur_new;
    }

    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;

    /**
     * Page number for getCurStockforPage, starting at 1; that method steps it back by one, never
     * below 1, when a later page is empty, adds no new brand, or returns an error.
     */
    int page;
    /**
     * Last product response parsed by getCurStockForBrandid; the other loaders use local variables
     * instead.
     */
    ProResp resp;
    ProductAdapter productAdapter;
    /**
     * Group order of the list: an index here is the group position used by the adapter and by
     * initlist.
     */
    ArrayList<Brand> brands;
    /**
     * Products per brand; a brand gets an empty list when it is added to brands, so a listed brand
     * finds a list before any products arrive.
     */
    HashMap<Brand, ArrayList<Pro>> products;
    /**
     * 初始化标志
     */
    ArrayList<Integer> initlist;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("实时车存");

        // The indicator stays visible until a request's onFinish hides it.
        page = 1;
        mLoading.setVisibility(View.VISIBLE);
        brands = new ArrayList<>();
        products = new HashMap<>();
        initlist = new ArrayList<>();
        // The adapter keeps references to these same collections, so callbacks only change them
        // and then notify the adapter.
        productAdapter = new ProductAdapter(context, brands, products);
        // FloatingGroupExpandableListView takes its adapter wrapped in
        // WrapperExpandableListAdapter, which passes calls on to productAdapter.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);

        mList.setAdapter(wrapperAdapter);
        getCurStockBrandList();
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // A fetch happens only on the first expansion of a brand that has no products and
                // state 0. Setting state 2 before the request stops repeated expansions from
                // sending duplicates while one is pending. Example: collapsing and re-expanding
                // group 1 during its request finds state 2 and does nothing.
                if (products.get(brands.get(groupPosition)).size() == 0 && initlist.get(groupPosition) == 0) {
                    mLoading.setVisibility(View.VISIBLE);
                    initlist.set(groupPosition, 2);
                    getCurStockForBrandid(brands.get(groupPosition).getId(), groupPosition);
                }
            }
        });

        mList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
    }

    @Override
    public void onRefresh(int id) {
    }

    /**
     * Loads one brand's stock and appends it to the shared lists; index is that brand's group
     * position and is used to record the outcome in initlist.
     */
    public void getCurStockForBrandid(final String brandid, final int index) {
        NetApi.getCurStockByBrandId(context, brandid, SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to read the status, then as ProResp
                // for the product data.
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error value of -1 is the success case throughout this class.
                if (baseResp.getError() == -1) {
                    resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                    // Each product is appended to the list of every brand whose id equals the
                    // product's own brand id, not the requested brandid; products that match no
                    // listed brand are dropped. The cost is products times brands comparisons.
                    for (Pro pro : resp.getPros()) {
                        for (Brand brand : brands) {
                            if (brand.getId().equals(pro.getBrandId())) {
                                products.get(brand).add(pro);
                            }
                        }
                    }
                    L.d("products.size()-----" + products.size());
                    productAdapter.notifyDataSetChanged();
                    // State 1 is set only on success, so later expansions of this group send no
                    // request.
                    initlist.set(index, 1);
                } else {
                    showToast(baseResp.getMsg());
                    // Back to 0 on a server error or, below, a network failure, so the next
                    // expansion retries.
                    initlist.set(index, 0);
                }
            }

            @Override
            public void onFinish() {
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                initlist.set(index, 0);
            }
        });
    }

    public void getCurStockBrandList() {
        NetApi.getCurStockBrandList(context, SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The brand list arrives as a Bra envelope of id and name pairs, and each pair
                // becomes a new Brand.
                Bra baseResp = JsonUtil.fromJson(responseInfo.result, Bra.class);
                if (baseResp.getError() == -1) {
                    ArrayList<Brand> list = new ArrayList<>();
                    for (DataEntity dataEntity : baseResp.getData()) {
                        Brand brand = new Brand();
                        brand.setId(dataEntity.getBrand_id());
                        brand.setName(dataEntity.getBrand_name());
                        list.add(brand);
                    }
                    brands.addAll(list);
                    L.d("brands.size()------" + brands.size());
                    // The loop covers all of brands, not just the new ones, giving each brand an
                    // empty product list and a state 0 entry in initlist. On a first load into an
                    // empty list this keeps initlist aligned with group positions. Example: 3
                    // brands give initlist [0, 0, 0].
                    for (Brand brand : brands) {
                        products.put(brand, new ArrayList());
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
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Loads all current stock for the company and user and groups it by brand. Each product's
     * brand is looked up in DBHelper; a brand not yet listed is appended with an empty list, and
     * then the product joins its brand's list. Example: P1 of X, P2 of Y and P3 of X give brands
     * [X, Y], with X holding [P1, P3] and Y holding [P2].
     */
    public void getCurStock() {
        NetApi.getCurStock(context, SDApp.getCompanyId(), SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    ProResp resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                    for (Pro pro : resp.getPros()) {
                        Brand brand = DBHelper.getBrandById(pro.getBrandId());
                        if (!brands.contains(brand)) {
                            brands.add(brand);
                            products.put(brand, new ArrayList());
                        }
                        products.get(brand).add(pro);
                    }
                    productAdapter.notifyDataSetChanged();
                } else {
                    showToast(baseResp.getMsg());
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

    /**
     * Brand count after the last page that added brands; a later page compares against it to tell
     * whether that page brought any new brand.
     */
    int brandssize;

    /**
     * Loads one page of stock and files each product under the brand DBHelper returns for its
     * brand id. Products whose brand cannot be found are logged and left out.
     */
    public void getCurStockforPage() {
        NetApi.getCurStockforPage(context, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    ProResp resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                    // Page 1 replaces everything already shown and starts the brand count afresh.
                    if (page == 1) {
                        brands.clear();
                        products.clear();
                        for (Pro pro : resp.getPros()) {
                            Brand brand = DBHelper.getBrandById(pro.getBrandId());
                            if (brand != null) {
                                if (!brands.contains(brand)) {
                                    brands.add(brand);
                                    products.put(brand, new ArrayList());
                                }
                                products.get(brand).add(pro);
                            } else {
                                L.d("pro----->" + pro.getName() + "--->" + pro.getId());
                            }
                        }
                        // Baseline for the new-brand check on later pages.
                        brandssize = brands.size();
                        productAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page shows the toast and steps back here, and the brand-count
                        // check below is skipped for it.
                        if (resp.getPros() == null || resp.getPros().size() == 0) {
                            showToast("当前为最后一页");
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            for (Pro pro : resp.getPros()) {
                                Brand brand = DBHelper.getBrandById(pro.getBrandId());
                                if (brand != null) {
                                    if (!brands.contains(brand)) {
                                        brands.add(brand);
                                        products.put(brand, new ArrayList());
                                    }
                                    products.get(brand).add(pro);
                                } else {
                                    L.d("pro----->" + pro.getName() + "--->" + pro.getId());
                                }
                            }
                        }

                        // A non-empty page that leaves the brand count unchanged is also reported
                        // as the last page and steps page back, and its products stay in the
                        // lists. Example: page 1 gave 3 brands and page 2's products all belong to
                        // those 3, so the count stays 3, the toast shows and page returns to 1.
                        if (resp.getPros() != null && resp.getPros().size() != 0 && brandssize == brands.size()) {
                            showToast("当前为最后一页");
                            if (page > 1) {
                                page--;
                            }
                        } else {
                            brandssize = brands.size();
                        }

                        productAdapter.notifyDataSetChanged();

                    }
                } else {
                    showToast(baseResp.getMsg());
                    // A server error steps page back by one as well, but never below 1.
                    if (page > 1) {
                        page--;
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.apply_prient, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        int id = item.getItemId();
        switch (id) {
            // The print action opens PrinterStockInfoActivity and returns at once; home closes
            // this screen; any other item goes to the base class.
            case R.id.action_print:
                startActivity(new Intent(context, PrinterStockInfoActivity.class));
                return true;
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    /**
     * Presents the brands and products the activity passes in: each brand is a group and each
     * product of that brand is a child. It reads these collections and never changes them.
     */
    static class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Pro>> products;
        Context context;
        /**
         * Row backgrounds alternate by child position: even rows use the first color and odd rows
         * the second.
         */
        int[] color = {0xFFE6E6E6, 0xFFFAFAFA};

        public ProductAdapter(Context context, ArrayList<Brand> brands, HashMap<Brand, ArrayList<Pro>> products) {
            this.context = context;
            this.brands = brands;
            this.products = products;
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no entry in products shows zero children.
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {

            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the product at childPosition in the brand's list, or null when the brand has
            // no entry.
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

        /**
         * Reuses a recycled row together with the holder stored in its tag, or inflates a new row
         * and stores a holder in it. A null brand shows an empty name, and the arrow image follows
         * isExpanded.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            Brand brand = brands.get(groupPosition);
            ProductAdapter.GroupHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                holder = new ProductAdapter.GroupHolder(view);
                view.setTag(holder);
            } else {
                holder = (ProductAdapter.GroupHolder) view.getTag();
            }
            holder.mBrandName.setText(((brand != null) ? brand.getName() : ""));
            int imageResId;
            if (isExpanded) {
                imageResId = R.drawable.list_open;
            } else {
                imageResId = R.drawable.list_close;
            }
            holder.mExpandedImage.setImageResource(imageResId);
            return view;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            Brand brand = brands.get(groupPosition);
            // Called only for positions below getChildrenCount, so the brand's list exists here.
            Pro product = products.get(brand).get(childPosition);
            ProductAdapter.ChildHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_stock_cur, null);
                holder = new ProductAdapter.ChildHolder(view);
                view.setTag(holder);
            } else {
                holder = (ProductAdapter.ChildHolder) view.getTag();
            }
            // Example: childPosition 3 gives 3 % 2 = 1, so the row uses the second color.
            holder.mChild.setBackgroundColor(color[childPosition % 2]);
            holder.mName.setText(product.getName());
            holder.mNum.setText(product.getNum());
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Product rows cannot be selected.
            return false;
        }

        /**
         * Holds one brand row's views, bound by ButterKnife from the inflated item_product_group
         * row when the holder is constructed.
         */
        static class GroupHolder {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Holds one product row's views, bound by ButterKnife from the inflated item_stock_cur
         * row.
         */
        static class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * One stock line from the product responses. Its brandId decides which brand it is filed
     * under, and getChildView shows its name and num.
     */
    static class Pro {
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

        private String brandId;
        private String id;
        private String name;
        private String goods_spec;
        private String total;
        private String price_switch;
        private String num;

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
    }

    /**
     * One brand entry of the brand-list response, turned into a Brand in getCurStockBrandList.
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
     * Envelope of the brand-list response: a status code, a message and the data list.
     * getCurStockBrandList treats error -1 as success and otherwise shows msg.
     */
    static class Bra {
        private int error;
        private String msg;
        private List<DataEntity> data;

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
     * Product response: the status and message read through BaseResp, plus the product list.
     */
    static class ProResp extends BaseResp {
        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }

        /**
         * Gson maps the JSON data array onto pros.
         */
        @SerializedName("data")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }
    }
}
