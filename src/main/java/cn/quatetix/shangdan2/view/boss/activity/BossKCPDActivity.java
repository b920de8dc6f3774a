/*
 * Shows the stock check of one shop as an expandable list whose groups are products and whose
 * children are batches. initView reads the shop from the intent, wires empty shared collections
 * into ProductAdapter and starts one request. The callback fills staff and time, groups each
 * returned batch under the product found in the local database, and tells the adapter to redraw.
 * ProductAdapter reads the same products list and datas map the activity fills, so nothing is
 * copied between them. Batch, BatchData and BatchDataResp only carry the parsed reply.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stock check of a shop: batches grouped by product.
 */
public class BossKCPDActivity extends BaseActivity {
    @InjectView(R.id.staff)
    TextView staff;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.list)
    FloatingGroupExpandableListView list;
    ProductAdapter adapter;
    /**
     * Group order: each product appears once, in the order its first batch arrived.
     */
    ArrayList<Product> products;
    /**
     * Batches of each product in reply order; every key is also in products, since the loop fills
     * both together.
     */
    HashMap<Product, ArrayList<Batch>> datas;
    Shop shop;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_kcpd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The shop extra must be present, because getBatchList reads shop.getId().
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("库存盘点");
        products = new ArrayList<>();
        datas = new HashMap<>();
        // The adapter keeps these very list and map instances, so later changes to them show up
        // after notifyDataSetChanged without building a new adapter.
        adapter = new ProductAdapter(products, datas);
        // FloatingGroupExpandableListView takes its expandable adapter wrapped in
        // WrapperExpandableListAdapter so it can draw the floating group header.
        WrapperExpandableListAdapter wrapperExpandableListAdapter = new WrapperExpandableListAdapter(adapter);
        list.setAdapter(wrapperExpandableListAdapter);
        // Only one request is made, at creation; the list is not reloaded on resume.
        getBatchList();
    }

    private void getBatchList() {
        // The reply is parsed twice: first as BaseResp to read the error code, then, only when
        // that code is -1, as BatchDataResp to reach the data. Any other code shows the server
        // message and leaves the list empty.
        NetApi.getBatchList(context, SDApp.getCompanyId(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    BatchDataResp batchDataResp = JsonUtil.fromJson(responseInfo.result, BatchDataResp.class);
                    staff.setText(batchDataResp.getBatchData().getStaff());
                    time.setText(batchDataResp.getBatchData().getTime());
                    // Grouping trace: batches A (product p1), B (p2), C (p1) give products [p1,
                    // p2] and datas {p1: [A, C], p2: [B]}. The first batch of a product creates
                    // its empty list, so the add below always has a list to go into.
                    for (Batch batch : batchDataResp.getBatchData().getBatches()) {
                        Product product = DBHelper.getProductById(batch.getProductId());
                        if (!products.contains(product)) {
                            products.add(product);
                            datas.put(product, new ArrayList<>());
                        }
                        datas.get(product).add(batch);
                    }
                    // The redraw comes after the whole loop, so the list is rebuilt once per
                    // reply.
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Group positions index products, and child positions index that product's batch list in
     * batchs.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Product> products;
        HashMap<Product, ArrayList<Batch>> batchs;
        /**
         * Child row backgrounds alternate by child position: even rows take the first colour, odd
         * rows the second.
         */
        int[] color = {0xffe6e6e6, 0xfffafafa};

        public ProductAdapter(ArrayList<Product> products, HashMap<Product, ArrayList<Batch>> batchs) {
            this.products = products;
            this.batchs = batchs;
        }

        @Override
        public int getGroupCount() {
            return products != null ? products.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A product with no entry in the map counts as having zero children, so the list asks
            // for no child views for it.
            return batchs.get(products.get(groupPosition)) == null ? 0 : batchs.get(products.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return products == null ? null : products.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return batchs.get(products.get(groupPosition)) == null ? null : batchs.get(products.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids carry no meaning here: every id is 0, which matches hasStableIds returning
            // false.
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
            GroupHolder holder;
            Product product = products.get(groupPosition);
            // Rows are recycled: a fresh row stores its holder as the view tag, and a reused row
            // gets it back from the tag, so view lookups happen once per row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            // The group title is the product name and spec joined by one space.
            holder.mBrandName.setText(product.getName() + " " + product.getSpec());
            // The icon follows the expanded state passed in for this group.
            int expandedImage = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            holder.mExpandedImage.setImageResource(expandedImage);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            Product product = products.get(groupPosition);
            // No null check is needed here: the list asks only for child positions below
            // getChildrenCount, which is 0 for a product without a batch list.
            Batch batch = batchs.get(product).get(childPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_check_stock_child2, null);
                childHolder = new ChildHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // Example: childPosition 3 gives 3 % 2 = 1, the second colour. A recycled row always
            // has its colour reset here.
            childHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            childHolder.mBatch.setText("批次 : " + batch.getName());
            // num is a String, so setText shows it as text instead of treating it as a string
            // resource id.
            childHolder.mNum.setText(batch.getNum());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds a group row's views; ButterKnife.inject fills them through the GroupHolder
         * ViewInjector.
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
         * Holds a child row's views, filled through the ChildHolder ViewInjector.
         */
        class ChildHolder {
            @InjectView(R.id.child)
            RelativeLayout mChild;
            @InjectView(R.id.batch)
            TextView mBatch;
            @InjectView(R.id.num)
            TextView mNum;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * One batch line of the reply: productId is looked up in the local database to pick its group,
     * and num is shown unchanged.
     */
    static class Batch {
        String id;
        String name;
        String productId;
        String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Payload of the reply: staff and time texts for the header views, plus the batch list to
     * group.
     */
    static class BatchData {
        String staff;
        String time;
        ArrayList<Batch> batches;

        public ArrayList<Batch> getBatches() {
            return batches;
        }

        public void setBatches(ArrayList<Batch> batches) {
            this.batches = batches;
        }

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    static class BatchDataResp extends BaseResp {
        @SerializedName("data")
        BatchData batchData;

        public BatchData getBatchData() {
            return batchData;
        }

        public void setBatchData(BatchData batchData) {
            this.batchData = batchData;
        }
    }
}
