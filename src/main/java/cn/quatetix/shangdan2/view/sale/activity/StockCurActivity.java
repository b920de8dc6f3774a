/*
 * Shows products grouped by brand in an expandable list that is loaded page by page from the
 * server. initView creates empty shared collections and the adapter, then asks for page one;
 * onRefresh resets or advances page and asks again. Each successful response maps every product's
 * brand id to a Brand through DBHelper and appends the product to that brand's list. The adapter
 * reads the same brands list and products map, so notifyDataSetChanged after each change is what
 * updates the screen. Error responses and failures show a toast and step page back.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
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
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshExpandableListView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the list's refresh listener, so both pull directions arrive in onRefresh.
 */
public class StockCurActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
    /**
     * Set by StockCurActivity$$ViewInjector.inject and set back to null by its reset.
     */
    @InjectView(R.id.list)
    PullToRefreshExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;
    /**
     * Keys are exactly the entries of brands. The adapter holds this same map, so it is changed in
     * place with clear and put and never reassigned.
     */
    HashMap<Brand,ArrayList<Pro>> products;
    /**
     * Group order: brands in the order they first appear across the loaded pages, shared with the
     * adapter by reference.
     */
    ArrayList<Brand> brands;
    ProductAdapter productAdapter;
    /**
     * One-based page index; it is stepped back when a later page is empty or fails, so the next
     * pull up asks for the same page again.
     */
    int page;
    /**
     * Brand count after the last successful load; a later page compares against it to tell whether
     * it added any new group.
     */
    int brandssize;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_cur;
    }

    /**
     * The collections must exist before the adapter is built, and the adapter must be attached
     * before the first request so its callback has something to notify.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("实时车存");
        page=1;
        mLoading.setVisibility(View.VISIBLE);
        brands=new ArrayList<>();
        products=new HashMap<>();
        productAdapter=new ProductAdapter(context,brands,products);
        // The built-in indicator is removed because getGroupView draws its own open or closed
        // arrow.
        mList.getRefreshableView().setGroupIndicator(null);
        mList.getRefreshableView().setDivider(null);
        mList.getRefreshableView().setSelector(android.R.color.transparent);
        mList.setOnRefreshListener(StockCurActivity.this);
        // 3: pull down and pull up both enabled
        mList.setMode(3);
        mList.getRefreshableView().setAdapter(productAdapter);
        // page is 1 here, so this first response replaces the empty content.
        getCurStockforPage();
    }

    /**
     * Any other mode value does nothing.
     */
    @Override
    public void onRefresh(int mode) {
        // 1: pulled down (reload first page), 2: pulled up (load next page)
        if (mode==1){
            page=1;
            getCurStockforPage();
        }else if (mode==2){
            page++;
            getCurStockforPage();
        }
    }

    /**
     * Loads the stock in a single request keyed by company and user ids and appends each product
     * to its brand's group. Unlike getCurStockforPage, it neither clears existing groups nor
     * touches page, brandssize or the pull state.
     */
    public void getCurStock(){
        NetApi.getCurStock(context, SDApp.getCompanyId(), SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to read the error code, with -1
                // taken as success, then as ProResp to get the product list.
                final BaseResp baseResp= JsonUtil.fromJson(responseInfo.result,BaseResp.class);
                if (baseResp.getError()==-1){
                    ProResp resp=JsonUtil.fromJson(responseInfo.result,ProResp.class);
                    for (Pro pro:resp.getPros()){
                        Brand brand=DBHelper.getBrandById(pro.getBrandId());
                        if (!brands.contains(brand)){
                            brands.add(brand);
                            products.put(brand,new ArrayList<Pro>());
                        }
                        products.get(brand).add(pro);
                    }
                    productAdapter.notifyDataSetChanged();
                }else {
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
     * For page 1 the whole grouping is rebuilt. For a later page the products are merged into the
     * existing groups, so a product of a brand seen on page 1 joins that group rather than adding
     * a new one. For example, page 2 holding three products of known brands adds three rows and no
     * group.
     */
    public void getCurStockforPage(){
        NetApi.getCurStockforPage(context, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp= JsonUtil.fromJson(responseInfo.result,BaseResp.class);
                if (baseResp.getError()==-1){
                    ProResp resp=JsonUtil.fromJson(responseInfo.result,ProResp.class);
                    // A pull down discards everything loaded so far; a missing data array counts
                    // as an empty page.
                    if (page==1){
                        brands.clear();
                        products.clear();
                        for (Pro pro:resp.getPros()!=null?resp.getPros():new ArrayList<Pro>()){
                            Brand brand=DBHelper.getBrandById(pro.getBrandId());
                            // A product whose brand id has no local Brand is skipped and only
                            // logged, so it never appears in the list.
                            if (brand!=null){
                                if (!brands.contains(brand)){
                                    brands.add(brand);
                                    products.put(brand,new ArrayList<Pro>());
                                }
                                products.get(brand).add(pro);
                            }else {
                                L.d("pro----->"+pro.getName()+"--->"+pro.getId());
                            }
                        }
                        // Sets the baseline that the next page's new-group check compares against.
                        brandssize=brands.size();
                        productAdapter.notifyDataSetChanged();
                    }else {
                        // A missing or empty data array means there are no more products.
                        if (resp.getPros()!=null&&resp.getPros().size()!=0){
                            for (Pro pro:resp.getPros()){
                                Brand brand=DBHelper.getBrandById(pro.getBrandId());
                                if (brand!=null){
                                    if (!brands.contains(brand)){
                                        brands.add(brand);
                                        products.put(brand,new ArrayList<Pro>());
                                    }
                                    products.get(brand).add(pro);
                                }else {
                                    L.d("pro----->"+pro.getName()+"--->"+pro.getId());
                                }
                            }
                        } else {
                            showToast("当前为最后一页");
                            // The guard keeps page at 1 or above.
                            if (page>1){
                                page--;
                            }
                        }
                        // If no new brand group appeared, the last-page toast is also shown, even
                        // when products were added to existing groups; the page is not stepped
                        // back here. After an empty page this runs too, so the toast can show
                        // twice.
                        if (brandssize==brands.size()){
                            showToast("当前为最后一页");
                        } else {
                            brandssize=brands.size();
                        }
                        productAdapter.notifyDataSetChanged();
                    }
                }else {
                    showToast(baseResp.getMsg());
                    // The rejected page is stepped back so a later pull up asks for it again.
                    if (page>1){
                        page--;
                    }
                }
            }

            @Override
            public void onFinish() {
                mLoading.setVisibility(View.GONE);
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // Stepping back keeps page on the last page that loaded; for example, failing on
                // page 3 leaves page at 2.
                showToast(error.errorMsg);
                if (page>1){
                    page--;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Group i is brands.get(i) and its children are products.get(that brand). The adapter keeps no
     * copies, so the activity's changes appear on the next notifyDataSetChanged.
     */
    static class ProductAdapter extends BaseExpandableListAdapter{
        HashMap<Brand,ArrayList<Pro>> products;
        ArrayList<Brand> brands;
        Context context;

        /**
         * Alternating backgrounds for child rows: even positions use the first colour and odd
         * positions use the second.
         */
        int[] color={0xffe6e6e6,0xfffafafa};

        public ProductAdapter(Context context,ArrayList<Brand> brands,HashMap<Brand,ArrayList<Pro>> products) {
            this.context=context;
            this.brands=brands;
            this.products=products;
        }

        @Override
        public int getGroupCount() {
            // Returns 0 when brands is null.
            return brands==null?0:brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand that has no list in products counts as having no children.
            return products.get(brands.get(groupPosition))==null?0:products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands==null?null:brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the single child at childPosition in the brand's list, or null when there is
            // none.
            return products.get(brands.get(groupPosition))==null?null:products.get(brands.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0, so hasStableIds returns false.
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
            Brand brand=brands.get(groupPosition);
            GroupHolder viewHolder;
            if (convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.item_product_group,null);
                viewHolder=new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(GroupHolder)convertView.getTag();
            }
            // A null brand shows as an empty name.
            viewHolder.mBrandName.setText(brand==null?"":brand.getName());
            // The arrow image follows isExpanded, since the default group indicator is off.
            int res=isExpanded?R.drawable.list_open:R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(res);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand=brands.get(groupPosition);
            Pro product=products.get(brand).get(childPosition);
            ChildHolder viewHolder;
            if (convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.item_stock_cur,null);
                viewHolder=new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ChildHolder)convertView.getTag();
            }
            // For example, childPosition 3 gives 3 % 2 = 1 and the second colour, so rows
            // alternate within each group.
            viewHolder.mChild.setBackgroundColor(color[childPosition%2]);
            viewHolder.mName.setText(product.getName());
            // num is a String, so this uses the text overload of setText, not a resource-id
            // lookup.
            viewHolder.mNum.setText(product.getNum());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Cached in each group row's tag, so the views are found once per inflated row.
         */
        static class GroupHolder{
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;
            @InjectView(R.id.brandName)
            TextView mBrandName;

            GroupHolder(View view){
                ButterKnife.inject(this,view);
            }
        }

        /**
         * Cached in each child row's tag, like GroupHolder.
         */
        static  class ChildHolder{
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;

            ChildHolder(View view){
                ButterKnife.inject(this,view);
            }
        }
    }

    /**
     * Adds the response's data array to the base response fields; when data is absent, Gson leaves
     * pros null, which the paged loader checks for.
     */
    static class ProResp extends BaseResp{
        @SerializedName("data")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }
    }

    /**
     * One product row. Gson fills these private fields from JSON keys of the same names. Only
     * brandId, id, name and num are read in this file.
     */
    static class Pro{
        private String brandId;
        private String id;
        private String name;
        private String goods_spec;
        private String total;
        private String price_switch;
        private String num;
        private String read_num;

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
    }
}
