/*
 * Shows one shop's stock check, grouped by brand, in an expandable list, and can submit that check
 * to the server. initView reads the intent extras and fills the shared bds list in one of two
 * ways: from the server for type 0, with submit hidden, or from the intent for any other type,
 * with submit shown. ProductAdapter renders bds with brands as groups and products as children,
 * each child showing three unit quantities. clickSubmitBtn sends bds as JSON, and on success it
 * marks the shop as signed today in the local database and closes the screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StockListShowActivity extends BaseActivity {


    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;

    /**
     * Brand-level stock items shown by the adapter and sent on submit. The field is replaced, not
     * changed in place, when data arrives, so each new list must be passed to the adapter through
     * SetData.
     */
    ArrayList<CheckStockActivity.StockListItem> bds;
    ProductAdapter adapter;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    String shopid;
    Shop mShop;
    String aid;
    /**
     * 0 means fetch the finished check from the server; any other value means the list comes in
     * the intent extra bds.
     */
    int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_stock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Appending an empty string turns a missing title extra into the text "null" instead of
        // passing null.
        initActionBar(getIntent().getStringExtra("title") + "");
        shopid = getIntent().getStringExtra("shopid");
        mShop = DBHelper.getShopById(shopid);
        aid = getIntent().getStringExtra("aid");
        bds = new ArrayList<>();
        // The adapter starts on an empty list so it can be attached to the view before any data
        // exists.
        adapter = new ProductAdapter(bds);
        WrapperExpandableListAdapter expandableListAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(expandableListAdapter);
        if (type == 0) {
            getList();
            mSubmitBtn.setVisibility(View.GONE);
        } else {

            mSubmitBtn.setVisibility(View.VISIBLE);
            // The cast assumes the extra bds holds an ArrayList of StockListItem, and the new list
            // reaches the adapter only through SetData.
            bds = (ArrayList<CheckStockActivity.StockListItem>) getIntent().getExtras().get("bds");
            adapter.SetData(bds);
        }


        // Expands every group present now. For type 0 the list is still empty here because getList
        // is asynchronous, so its callback expands the groups again.
        for (int i = 0;
             i < bds.size();
             i++) {
            mList.expandGroup(i);
        }
        // consume group clicks so groups stay expanded
        mList.setOnGroupClickListener(
                new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        return true;
                    }
                });
    }

    /**
     * Requests the finished stock check for aid and shopid. On success the parsed list replaces
     * bds, goes to the adapter, and has all its groups expanded.
     */
    protected void getList() {
        NetApi.getCheckStockListFinish(context, aid, shopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bds = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<CheckStockActivity.StockListItem>>() {
                });
                // A null parse result leaves the previous list in the adapter and hides the submit
                // button.
                if (bds != null) {
                    adapter.SetData(bds);
                    for (int i = 0;
                         i < bds.size();
                         i++) {
                        mList.expandGroup(i);
                    }
                    // Registers the same click-consuming listener as initView, which keeps the
                    // newly expanded groups open.
                    mList.setOnGroupClickListener(
                            new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });
                } else {
                    mSubmitBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean z;
        switch (id) {
            // The action bar's home button closes the screen and reports the event as handled;
            // every other item goes to the base class.
            case android.R.id.home:
                finish();
                z = true;
                break;
            default:
                z = super.onOptionsItemSelected(item);
                break;
        }
        return z;
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        mSubmitBtn.setText("提交中");
        mSubmitBtn.setEnabled(false);
        NetApi.submitCheckStockList(context, shopid, aid, JsonUtil.toJson(bds), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResBean baseResp = JsonUtil.fromJson(responseInfo.result, ResBean.class);
                // A res of 1 is success; any other value shows the server's info text and keeps
                // the screen open.
                if (baseResp.getRes() == 1) {
                    showToast("提交成功");
                    // Static flag on CheckStockActivity, set only on success.
                    CheckStockActivity.isfinish=true;
                    // A nonzero notTo is reset to 0 and the sign time is set to today's date as
                    // yyyy-MM-dd, so a shop with notTo 3 is saved with notTo 0; a shop already at
                    // 0 is not saved again.
                    if(mShop.getNotTo()!=0){
                        mShop.setNotTo(0);
                        mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                        DBHelper.saveShop(mShop);
                    }
                    finish();
                } else {
                    showToast(baseResp.getInfo());
                }

            }

            @Override
            public void onFinish() {
                mSubmitBtn.setText("提交");
                mSubmitBtn.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Gson target for the submit reply: res holds the status code and info the message shown on
     * failure.
     */
    static class ResBean {

        private int res;
        private String info;

        public void setRes(int res) {
            this.res = res;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getRes() {
            return res;
        }

        public String getInfo() {
            return info;
        }
    }


    /**
     * Brands are the groups and each brand's getPro list holds the children; pros is a scratch
     * field that every getChildrenCount and getChild call overwrites.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        int[] color = SDApp.color;
        ArrayList<CheckStockActivity.StockListItemProduct> pros;
        ArrayList<CheckStockActivity.StockListItem> brands;

        public ProductAdapter(ArrayList<CheckStockActivity.StockListItem> brands) {
            this.brands = brands;
        }

        public void SetData(ArrayList<CheckStockActivity.StockListItem> newbrands) {
            brands = newbrands;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            pros = (ArrayList<CheckStockActivity.StockListItemProduct>) brands.get(groupPosition).getPro();
            return pros == null ? 0 : pros.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            pros = (ArrayList<CheckStockActivity.StockListItemProduct>) brands.get(groupPosition).getPro();
            return pros == null ? 0 : pros.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0 and hasStableIds is false, so the list cannot track rows by id across
            // data changes.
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
            CheckStockActivity.StockListItem bd = brands.get(groupPosition);
            GroupHolder viewHolder;
            // Inflates only when no recycled row is given; a recycled row carries its holder in
            // its tag, so each row's views are looked up once.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            viewHolder.mBrandName.setText(bd.getBrand_name());
            // list_open for an expanded group, list_close otherwise.
            int expanedImageId = (isExpanded ? R.drawable.list_open :
                    R.drawable.list_close);
            viewHolder.mExpandedImage.setImageResource(expanedImageId);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            CheckStockActivity.StockListItem bd = brands.get(groupPosition);
            CheckStockActivity.StockListItemProduct bp = bd.getPro().get(childPosition);
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_check_stock_child, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // Alternates row backgrounds by child position: children 0 and 2 use color[0],
            // children 1 and 3 use color[1], so SDApp.color needs at least two entries.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            // Name and spec run together on the first line, with the remark on the second.
            viewHolder.mBatch.setText(bp.getGoods_name() + bp.getGoods_spec() + "\n" + bp.getRemark());

            // Non-focusable stock fields cannot take keyboard focus, so the quantities are for
            // display only.
            viewHolder.mSmallStock.setFocusable(false);
            viewHolder.mMidStock.setFocusable(false);
            viewHolder.mBigStock.setFocusable(false);
            // Each product must carry at least three unit entries, with index 0 the small unit, 1
            // the middle and 2 the big one; with fewer entries, get fails.
            viewHolder.mSmallUnit.setText(bp.getUnit().get(0).getGoods_unit());
            viewHolder.mMidUnit.setText(bp.getUnit().get(1).getGoods_unit());
            viewHolder.mBigUnit.setText(bp.getUnit().get(2).getGoods_unit());
            // Appending an empty string renders each count as text.
            viewHolder.mSmallStock.setText(bp.getUnit().get(0).getNum() + "");
            viewHolder.mMidStock.setText(bp.getUnit().get(1).getNum() + "");
            viewHolder.mBigStock.setText(bp.getUnit().get(2).getNum() + "");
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

        /**
         * Holds the views of one child row; they are bound once in the constructor and reused
         * whenever the row is recycled.
         */
        class ChildHolder {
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


            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Gson maps the reply's data array to batches, and BaseResp supplies the rest of the reply.
     */
    static class BatchResp extends BaseResp {
        @SerializedName("data")
        ArrayList<CheckStockActivity.StockListItem> batches;

        public ArrayList<CheckStockActivity.StockListItem> getBatches() {
            return batches;
        }

        public void setBatches(ArrayList<CheckStockActivity.StockListItem> batches) {
            this.batches = batches;
        }
    }
}
