/*
 * Shows a shop's sales report: it requests the report for the current company and for the shop
 * passed in the launching intent, then groups the returned product rows by brand under the
 * reported staff name and time. initView builds an empty brand list and an empty brand-to-products
 * map and hands both to ProductAdapter, which is wrapped for the floating-group list. Only then
 * does it fire the request, whose success callback fills those same collections in place and
 * notifies the adapter. ProResp and Pro are the JSON shapes parsed from the response body.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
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

public class BossXLBGActivity extends BaseActivity {
    /**
     * Brands in the order they first appear in the response; a brand's index here is its group
     * position in the list.
     */
    private ArrayList<Brand> brands;
    /**
     * Product rows per brand. onSuccess adds a brand to brands and puts its empty list here in the
     * same step, so every listed brand has an entry.
     */
    private HashMap<Brand, ArrayList<Pro>> pros;
    /**
     * Holds the same list and map instances as the fields above, so filling them and calling
     * notifyDataSetChanged refreshes the list.
     */
    private ProductAdapter adapter;

    @InjectView(R.id.staff)
    TextView staff;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.list)
    FloatingGroupExpandableListView list;

    /**
     * Read from the launching intent; its id selects which shop's report is requested.
     */
    private Shop shop;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_xlbg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The only place this bar is hidden is the request's onFinish callback.
        mProgressBar.setVisibility(View.VISIBLE);

        // The intent must carry a Shop under "shop", because getXLBGList calls shop.getId()
        // without a null check.
        shop = getIntent().getParcelableExtra("shop");

        initActionBar("销量报告");

        brands = new ArrayList<>();
        pros = new HashMap<>();
        // The constructor stores these references rather than copies, so brands and pros must not
        // be reassigned later or the adapter would keep showing the old collections.
        adapter = new ProductAdapter(context, brands, pros);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        // The list receives the wrapper, while data changes are announced on adapter itself.
        list.setAdapter(wrapperAdapter);

        // Runs after the adapter is attached, so the callback can fill brands and pros and then
        // notify.
        getXLBGList();
    }


    /**
     * The request is keyed by company id and shop id. The response string is parsed twice: first
     * as BaseResp to read the status, then as ProResp to read the payload.
     */
    private void getXLBGList() {
        NetApi.getXLBGList(context, SDApp.getCompanyId(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // Only an error value of -1 leads to reading the report; any other value shows the
                // server's message instead.
                if (baseResp.getError() == -1) {
                    ProResp proResp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                    // With no rows, only a toast is shown, and the labels and list keep their
                    // current contents.
                    if (proResp.getPros().size() == 0) {
                        showToast("暂无业务员提交销量上传!");
                    } else {
                        staff.setText(proResp.getStaff());
                        time.setText(proResp.getTime());
                        // Grouping example: rows whose brand ids resolve to brands a, b, a in that
                        // order give brands [a, b] and pros {a: [row1, row3], b: [row2]}, provided
                        // the two lookups of a compare equal.
                        for (Pro pro : proResp.getPros()) {
                            Brand brand = DBHelper.getBrandById(pro.getBrandId());
                            if (!brands.contains(brand)) {
                                brands.add(brand);
                                pros.put(brand, new ArrayList<Pro>());
                            }
                            // Runs for every row, after the first sighting of its brand has
                            // created that brand's list.
                            pros.get(brand).add(pro);
                        }
                        // A single refresh after all rows are grouped.
                        adapter.notifyDataSetChanged();
                    }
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

    /**
     * Staff and time are top-level JSON fields matched by name, next to the BaseResp status, and
     * the array named data maps to pros.
     */
    static class ProResp extends BaseResp {
        String staff;
        String time;
        @SerializedName("data")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }
    }

    /**
     * One product row of the report. Every value, price and num included, is held as a String and
     * shown as text without conversion; brandId is resolved to a Brand through DBHelper.
     */
    static class Pro {
        String name;
        String brandId;
        String spec;
        String price;
        String unit;
        String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public Pro() {
        }

        public Pro(String name, String brandId, String spec, String price, String unit, String num) {

            this.name = name;
            this.brandId = brandId;
            this.spec = spec;
            this.price = price;
            this.unit = unit;
            this.num = num;
        }
    }

    /**
     * Two-level adapter: groups are the brands by index, and children are the rows stored for that
     * brand in products.
     */
    static class ProductAdapter extends BaseExpandableListAdapter {
        Context context;
        HashMap<Brand, ArrayList<Pro>> products;
        ArrayList<Brand> brands;
        /**
         * Alternating row backgrounds chosen by child position parity.
         */
        int[] color = {0xffe6e6e6, 0xfffafafa};

        public ProductAdapter(Context context, ArrayList<Brand> brands, HashMap<Brand, ArrayList<Pro>> products) {
            this.context = context;
            this.brands = brands;
            this.products = products;
        }

        @Override
        public int getGroupCount() {
            // A null brands list counts as zero groups; initView always passes a non-null list.
            return brands == null ? 0 : brands.size();
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no map entry reports zero children.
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
            // Every id is 0 and hasStableIds returns false, so rows are identified by position,
            // not id.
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
            // A reused header already carries its GroupHolder as its tag, so inflation and view
            // lookup happen only for new views.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }

            viewHolder.mBrandName.setText(brand.getName());

            // The icon is reset from the current expansion state each time the header is drawn, so
            // reused views show the right state.
            int resId = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(resId);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            // Expects a list for the brand, which onSuccess creates for every brand it adds.
            Pro product = products.get(brand).get(childPosition);
            ChildHolder viewHolder;
            if (convertView == null) {
                // Child rows use the item_return_goods_select layout and are reused through their
                // tag in the same way as the headers.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_return_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // Example: children 0, 1 and 2 get color[0], color[1] and color[0].
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            // num is read through the field and concatenated with an empty string; a null num
            // therefore shows as the text "null".
            viewHolder.mNum.setText(product.num + "");
            viewHolder.mPrice.setText(product.getPrice());
            viewHolder.mUnit.setText(product.getUnit());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds a header's subviews and is stored as that view's tag.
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
         * Holds a child row's subviews and is stored as that row's tag.
         */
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar home button is handled here, and it closes the screen; any other
        // item goes to BaseActivity.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
