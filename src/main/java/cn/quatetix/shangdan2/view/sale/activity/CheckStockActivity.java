/*
 * Shows a shop's stock-count task as an expandable list of brands, each holding products whose
 * counts can be edited in three unit tiers, then hands the edited list on for confirmation.
 * initView reads shopid and aid from the intent, attaches ProductAdapter and calls getList, which
 * fetches the task for aid and replaces bds with the parsed JSON. The row editors write typed
 * counts straight into the UnitEntity objects inside bds. The same list, sent as a Serializable
 * extra by clickSubmitBtn, therefore carries the user's counts. The nested classes mirror the JSON
 * structure: brand, product, unit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckStockActivity extends BaseActivity
{
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    ProductAdapter adapter;
    /**
     * Holds the current task. A successful fetch replaces the list object, and the adapter is
     * pointed at that same object, so rows, edits and the submitted extra share one list.
     */
    ArrayList<StockListItem> bds;
    /**
     * Static, so it is shared by every instance. onResume closes the screen when it is true, and
     * initView resets it so a newly created screen starts open.
     */
    static boolean isfinish;
    Shop mShop;
    /**
     * shopid and aid come from the launching intent and are passed unchanged to
     * StockListShowActivity. aid also selects the task to fetch.
     */
    String shopid;
    String aid;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_check_stock;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        isfinish = false;
        initActionBar("店铺库存盘点");
        shopid = getIntent().getStringExtra("shopid");
        aid = getIntent().getStringExtra("aid");
        bds = new ArrayList<>();
        adapter = new ProductAdapter(bds);
        // The floating-group list is given its adapter through this wrapper rather than directly.
        WrapperExpandableListAdapter listAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(listAdapter);
        // The list stays empty until the request answers.
        getList();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Checked on every resume, including a return from the confirmation screen.
        if (isfinish)
            finish();
    }

    private void refreshList(ArrayList<StockListItem> batches)
    {
        // Clears bds in place. The adapter references the same list, so the notify redraws with no
        // groups.
        bds.clear();
        adapter.notifyDataSetChanged();
    }

    protected void getList()
    {
        // onSuccess parses arg0.result as a JSON array of StockListItem.
        NetApi.getCheckStockDetaile(context, aid, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> arg0)
            {
                bds = JsonUtil.fromJson(arg0.result, new TypeToken<ArrayList<StockListItem>>()
                {
                });
                // A null parse result counts as no task: the button is hidden and a toast is
                // shown.
                if (bds != null)
                {
                    // SetData points the adapter at the new list, so group views (which read
                    // brands) and child views (which read bds) see one list.
                    adapter.SetData(bds);
                    // Submit appears only after a task has loaded.
                    mSubmitBtn.setVisibility(View.VISIBLE);
                }
                else
                {
                    mSubmitBtn.setVisibility(View.GONE);
                    showToast("暂无库存盘点任务");
                }
            }

            // A request failure hides the submit button and shows a toast. Completion is ignored.
            @Override
            public void onFailure(HttpException arg0)
            {
                mSubmitBtn.setVisibility(View.GONE);
                showToast("获取库存盘点任务失败");
            }

            @Override
            public void onFinish()
            {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            // The action-bar home button closes the screen. Other items fall through to the
            // default handling.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn()
    {
        // Opens the confirmation list with type 1, the shop, the task and the edited bds. bds is
        // sent as a Serializable extra, which needs every nested class to be Serializable.
        Intent intent = new Intent(this, StockListShowActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("shopid", shopid);
        intent.putExtra("aid", aid);
        intent.putExtra("title", "确认列表");
        intent.putExtra("bds", bds);
        startActivity(intent);
    }

    /**
     * Groups are StockListItem brands, and children are the products from each brand's getPro.
     */
    class ProductAdapter extends BaseExpandableListAdapter
    {
        ArrayList<StockListItem> brands;
        /**
         * Scratch list that getChildrenCount and getChild overwrite on each call. It carries
         * nothing between calls.
         */
        ArrayList<StockListItemProduct> pros;
        /**
         * Two alternating row backgrounds, read at childPosition % 2, so SDApp.color needs at
         * least two entries.
         */
        int[] color = SDApp.color;

        public ProductAdapter(ArrayList<StockListItem> brands)
        {
            this.brands = brands;
        }

        /**
         * Swaps in a new list and redraws. The activity passes bds here, so both fields refer to
         * one list.
         */
        public void SetData(ArrayList<StockListItem> brands)
        {
            this.brands = brands;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount()
        {
            // A null list shows no groups.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            // Called only for existing group positions. A brand with no product list reports zero
            // children.
            pros = (ArrayList<StockListItemProduct>) brands.get(groupPosition).getPro();
            return pros == null ? 0 : pros.size();
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            pros = (ArrayList<StockListItemProduct>) brands.get(groupPosition).getPro();
            // With no product list, this returns the boxed integer 0 instead of a product.
            return pros == null ? 0 : pros.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            // Every id is 0. hasStableIds returns false, so the list does not rely on them.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return 0;
        }

        @Override
        public boolean hasStableIds()
        {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            GroupHolder viewHolder;
            StockListItem bd = brands.get(groupPosition);
            // Reuses a recycled group row and its holder from the tag, and inflates only when no
            // row is given.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            viewHolder.mBrandName.setText(bd.getBrand_name());
            // The arrow follows expansion: list_open when expanded, list_close otherwise.
            int layoutId = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(layoutId);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            // Reads from bds, which SetData keeps identical to brands after a fetch. Each
            // product's unit list needs at least three entries: index 0 small, 1 mid, 2 big.
            final StockListItemProduct bp = bds.get(groupPosition).getPro().get(childPosition);
            // A fresh row is inflated on every call and convertView is not reused. Each EditText
            // therefore gets exactly one set of watchers, all tied to this product.
            View childView = LayoutInflater.from(context).inflate(R.layout.item_check_stock_child, null);
            ChildHolder viewHolder = new ChildHolder(childView);
            // Rows alternate colors: child 0 uses color[0], child 1 uses color[1], child 2 uses
            // color[0] again.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            // Name and spec are joined with no separator, and remark goes on a second line. For
            // example, "Cola", "500ml" and "can" show "Cola500ml" above "can".
            viewHolder.mBatch.setText(bp.getGoods_name() + bp.getGoods_spec() + "\n" + bp.getRemark());
            viewHolder.mSmallUnit.setText(bp.getUnit().get(0).getGoods_unit());
            viewHolder.mMidUnit.setText(bp.getUnit().get(1).getGoods_unit());
            viewHolder.mBigUnit.setText(bp.getUnit().get(2).getGoods_unit());
            // Counts are set before the watchers are attached, so filling the fields does not
            // write back into the model.
            viewHolder.mSmallStock.setText(bp.getUnit().get(0).getNum() + "");
            viewHolder.mMidStock.setText(bp.getUnit().get(1).getNum() + "");
            viewHolder.mBigStock.setText(bp.getUnit().get(2).getNum() + "");

            // Each watcher writes its field's text into the matching UnitEntity of bp. bp lives
            // inside bds, so edits reach the submitted list with no separate save step.
            viewHolder.mSmallStock.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // An emptied field stores "0". Any other text is stored as typed, without
                    // parsing, so "12" stays "12".
                    if (TextUtils.isEmpty(s.toString()))
                        bp.getUnit().get(0).setNum("0");
                    else
                        bp.getUnit().get(0).setNum(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
            // Same write-back for the mid tier, index 1.
            viewHolder.mMidStock.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    if (TextUtils.isEmpty(s.toString()))
                        bp.getUnit().get(1).setNum("0");
                    else
                        bp.getUnit().get(1).setNum(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
            // Same write-back for the big tier, index 2.
            viewHolder.mBigStock.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    if (TextUtils.isEmpty(s.toString()))
                        bp.getUnit().get(2).setNum("0");
                    else
                        bp.getUnit().get(2).setNum(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
            return childView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            // Every child row reports itself selectable to the list.
            return true;
        }

        /**
         * Holds the nine views of one product row, bound by ButterKnife.inject when it is
         * constructed.
         */
        class ChildHolder
        {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.batch)
            TextView mBatch;
            @InjectView(R.id.smallStock)
            EditText mSmallStock;
            @InjectView(R.id.smallUnit)
            TextView mSmallUnit;
            @InjectView(R.id.midStock)
            EditText mMidStock;
            @InjectView(R.id.midUnit)
            TextView mMidUnit;
            @InjectView(R.id.ll2)
            LinearLayout mLl2;
            @InjectView(R.id.bigStock)
            EditText mBigStock;
            @InjectView(R.id.bigUnit)
            TextView mBigUnit;

            ChildHolder(View view)
            {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Kept as the group row's tag, so recycled rows skip the id lookups.
         */
        class GroupHolder
        {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view)
            {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * One brand group as parsed from JSON. Its products sit in the field goods, which getPro and
     * setPro expose.
     */
    static class StockListItem implements Serializable
    {
        private String brand_id;

        private String brand_name;

        private List<StockListItemProduct> goods;

        public void setBrand_id(String brand_id)
        {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name)
        {
            this.brand_name = brand_name;
        }

        public void setPro(List<StockListItemProduct> goods)
        {
            this.goods = goods;
        }

        public String getBrand_id()
        {
            return this.brand_id;
        }

        public String getBrand_name()
        {
            return this.brand_name;
        }

        public List<StockListItemProduct> getPro()
        {
            return this.goods;
        }
    }

    /**
     * One product of a brand. It is Serializable so it can travel inside the bds extra.
     */
    public static class StockListItemProduct implements Serializable
    {

        private String goods_id;

        private String goods_name;

        private String goods_spec;

        private String remark;

        /**
         * The adapter indexes this list as 0 small, 1 mid and 2 big.
         */
        private List<UnitEntity> unit;

        public void setGoods_id(String goods_id)
        {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name)
        {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec)
        {
            this.goods_spec = goods_spec;
        }

        public void setRemark(String remark)
        {
            this.remark = remark;
        }

        public void setUnit(List<UnitEntity> unit)
        {
            this.unit = unit;
        }

        public String getGoods_id()
        {
            return this.goods_id;
        }

        public String getGoods_name()
        {
            return this.goods_name;
        }

        public String getGoods_spec()
        {
            return this.goods_spec;
        }

        public String getRemark()
        {
            return this.remark;
        }

        public List<UnitEntity> getUnit()
        {
            return this.unit;
        }

    }

    /**
     * One unit tier of a product, with its unit name and count.
     */
    public static class UnitEntity implements Serializable
    {

        private String cv_id;

        private String goods_unit;

        /**
         * The count is kept as text: the editors store exactly what was typed, or "0" when the
         * field is empty.
         */
        private String num;

        public void setGoods_unit(String goods_unit)
        {
            this.goods_unit = goods_unit;
        }

        public void setCv_id(String cv_id)
        {
            this.cv_id = cv_id;
        }

        public void setNum(String num)
        {
            this.num = num;
        }

        public String getGoods_unit()
        {
            return this.goods_unit;
        }

        public String getCv_id()
        {
            return this.cv_id;
        }

        public String getNum()
        {
            return this.num;
        }

    }
}
