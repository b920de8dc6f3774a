/*
 * Lets the user pick filters in three expandable groups (shop types, sales districts and visit
 * lines) and keeps the picks per user in preferences. initView restores each list from its saved
 * JSON, or builds it from app data when nothing is saved, then hands those same list objects to
 * ShopScreenAdapter, so changes made through the activity's fields show after
 * notifyDataSetChanged. Tapping a row flips the model's checked flag. Pulling to refresh records
 * the checked type ids, downloads the class list and rebuilds the type group with those ids still
 * checked. Leaving by back or the menu writes all three lists back and returns RESULT_OK.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.CheckValue;
import cn.quatetix.shangdan2.bean.CheckableShopDis;
import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Line;
import cn.quatetix.shangdan2.bean.ShopDis;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshFloatExpandableListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ShopScreenActivity extends BaseActivity {

    /**
     * The inner floating-group list taken from pullListView in initView; it is null until then.
     */
    private FloatingGroupExpandableListView listView;
    @InjectView(R.id.lv_data)
    PullToRefreshFloatExpandableListView pullListView;


    /**
     * Shared with the adapter by reference, so getAppclass clears and refills this list in place
     * rather than assigning a new one, which the adapter would never see.
     */
    private ArrayList<CheckValue> mTYPEDatas;
    private ArrayList<CheckableShopDis> mDisDatas;
    private ArrayList<Line> mLines;

    private ShopScreenAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_screen;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();

        // Saved selections win over defaults. A stored JSON list keeps the user's checks, while a
        // fresh list built from SDApp.getSHOP_TYPE() starts with every entry unchecked.
        if (PreferenceHelper.contains(context, SDApp.getUserId_2(), "shop_screen_type")) {
            mTYPEDatas = JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_type"), new TypeToken<ArrayList<CheckValue>>() {
            });
        } else {
            ArrayList<KeyValue> shops = SDApp.getSHOP_TYPE();
            mTYPEDatas = new ArrayList<CheckValue>();
            for (KeyValue keyValue : shops) {
                CheckValue value = new CheckValue();
                value.setId(keyValue.getId());
                value.setName(keyValue.getName());
                value.setCheck(false);
                mTYPEDatas.add(value);
            }
        }
        // Both refresh types run the same steps. initidlist must run before getAppclass, because
        // getAppclass clears mTYPEDatas and needs the ids that were checked beforehand.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int refreshType) {
                switch (refreshType) {
                    case 1:
                        initidlist();
                        getAppclass();
                        break;
                    case 2:
                        initidlist();
                        getAppclass();
                        break;
                }
            }
        });
        if (PreferenceHelper.contains(context, SDApp.getUserId_2(), "shop_screen_dis")) {
            mDisDatas = JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_dis"), new TypeToken<ArrayList<CheckableShopDis>>() {
            });
        } else {
            // With nothing saved, each ShopDis from the user config is turned into a checkable
            // entry through changeData.
            ArrayList<ShopDis> dis = SDApp.getUserConfig().getShopDis();
            mDisDatas = new ArrayList<CheckableShopDis>();
            for (ShopDis shopDis : dis) {
                CheckableShopDis checkableShopDis = new CheckableShopDis();
                mDisDatas.add(checkableShopDis.changeData(shopDis));
            }
        }
        if (PreferenceHelper.contains(context, SDApp.getUserId_2(), "shop_screen_lines")) {
            mLines = JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_lines"), new TypeToken<ArrayList<Line>>() {
            });
            // Only the lines group falls back to DBHelper.getLines() when the saved JSON yields
            // null or an empty list; the other two groups use whatever was saved.
            if (mLines == null || mLines.size() == 0) {
                mLines = DBHelper.getLines();
            }
        } else {
            mLines = DBHelper.getLines();
        }
        adapter = new ShopScreenAdapter(context, mTYPEDatas, mDisDatas, mLines);

        // wrap your existing ListAdapter
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        // The adapter goes on the pull wrapper's inner list, not on pullListView itself.
        listView = pullListView.getRefreshableView();
        listView.setAdapter(wrapperAdapter);
        // Group positions 0, 1 and 2 mean types, districts and lines in the adapter and in the
        // click handler alike, so all three groups start open, and adding a group needs a change
        // in every one of those switches.
        listView.expandGroup(0);
        listView.expandGroup(1);
        listView.expandGroup(2);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tag is the ChildViewHolder stored in getChildView. The visible checkbox and
                // the model flag are flipped separately, and getChildView sets the checkbox from
                // the model, so flipping both keeps them equal. Returning false leaves the click
                // unconsumed.
                ShopScreenAdapter.ChildViewHolder holder = (ShopScreenAdapter.ChildViewHolder) v.getTag();
                holder.cbState.toggle();
                switch (groupPosition) {
                    case 0:
                        CheckValue value = mTYPEDatas.get(childPosition);
                        value.setCheck(!value.isCheck());
                        break;
                    case 1:
                        CheckableShopDis checkableShopDis = mDisDatas.get(childPosition);
                        checkableShopDis.setChecked(checkableShopDis.isChecked() ? false : true);
                        break;
                    case 2:
                        Line line = mLines.get(childPosition);
                        // Line keeps its selection as an int, so this toggle maps 1 to 0 and any
                        // other value to 1.
                        line.setSelect(line.isSelect() == 1 ? 0 : 1);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Scratch list of checked type ids. initidlist fills it just before each download, and
     * getAppclass reads it when rebuilding the types.
     */
    private ArrayList<Integer> idlist = new ArrayList<Integer>();

    private void initidlist() {
        // Cleared first, so ids from an earlier refresh can't mark types checked that the user has
        // since unchecked.
        idlist.clear();
        for (CheckValue m : mTYPEDatas) {
            if (m.isCheck()) {
                idlist.add(m.getId());
            }
        }
    }

    private void getAppclass() {
        NetApi.getAppclass(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only error codes "-1" and "1" change the data. Any other code, or a body that
                // doesn't parse, leaves the lists as they were, yet the adapter is still notified,
                // and onFinish ends the pull-to-refresh state.
                CBean orderResponse = JsonUtil.fromJson(responseInfo.result, CBean.class);
                if (orderResponse != null && orderResponse.getError().equals("-1")) {
                    mTYPEDatas.clear();
                    SDApp.isdownallclass = true;
                    // The downloaded categories are saved through DBHelper.saveClassList before
                    // the type list is rebuilt from SDApp.getSHOP_TYPE().
                    ArrayList<KeyValue> clss = new ArrayList<KeyValue>();
                    for (DataEntity d : orderResponse.getData()) {
                        clss.add(new KeyValue(Integer.parseInt(d.getCat_id()), d.getCat_name()));
                    }
                    DBHelper.saveClassList(clss);
                    ArrayList<KeyValue> shops = SDApp.getSHOP_TYPE();
                    for (KeyValue keyValue : shops) {
                        CheckValue value = new CheckValue();
                        value.setId(keyValue.getId());
                        value.setName(keyValue.getName());
                        // Example: if ids 3 and 7 were checked before the refresh, only the
                        // rebuilt entries with id 3 or 7 come back checked, and checked ids
                        // missing from the new list are dropped.
                        if (idlist.indexOf(keyValue.getId()) == -1) {
                            value.setCheck(false);
                        } else {
                            value.setCheck(true);
                        }
                        mTYPEDatas.add(value);
                    }
                } else if (orderResponse != null && orderResponse.getError().equals("1")) {
                    SDApp.isdownallclass = true;
                    mTYPEDatas.clear();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onFinish() {
                pullListView.onRefreshComplete();
            }
        });
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("选择店铺类型");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        // An empty ColorDrawable leaves no icon beside the title, and elevation 0 removes the
        // bar's shadow.
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // action_all finishes through onBackPressed and then still reaches the super call,
            // while home returns true directly. Both paths save the selections first.
            case R.id.action_all:
                onBackPressed();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // All three lists are stored under per-user keys that initView reads on the next open.
        // RESULT_OK is returned every time, whether or not anything changed.
        PreferenceHelper.put(context, SDApp.getUserId_2(), "shop_screen_type", JsonUtil.toJson(mTYPEDatas));
        PreferenceHelper.put(context, SDApp.getUserId_2(), "shop_screen_dis", JsonUtil.toJson(mDisDatas));
        PreferenceHelper.put(context, SDApp.getUserId_2(), "shop_screen_lines", JsonUtil.toJson(mLines));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows three fixed headers from datas, each over the rows of its matching list. The lists are
     * the activity's own objects passed to the constructor, not copies.
     */
    class ShopScreenAdapter extends BaseExpandableListAdapter {
        Context context;
        private String datas[];
        private ArrayList<CheckValue> mTYPEDatas;
        private ArrayList<CheckableShopDis> mDisDatas;
        private ArrayList<Line> mLines;

        public ShopScreenAdapter(Context context, ArrayList<CheckValue> mTYPEDatas, ArrayList<CheckableShopDis> mDisDatas, ArrayList<Line> mLines) {
            this.context = context;
            this.mTYPEDatas = mTYPEDatas;
            this.mDisDatas = mDisDatas;
            this.mLines = mLines;
            datas = new String[]{"筛选分类", "销售区域", "拜访线路"};
        }

        @Override
        public int getGroupCount() {
            return datas.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group outside 0 to 2 reports zero children.
            int size = 0;
            switch (groupPosition) {
                case 0:
                    size = mTYPEDatas.size();
                    break;
                case 1:
                    size = mDisDatas.size();
                    break;
                case 2:
                    size = mLines.size();
                    break;
            }
            return size;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return datas[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // A group outside 0 to 2 gives null.
            Object o = null;
            switch (groupPosition) {
                case 0:
                    o = mTYPEDatas.get(childPosition);
                    break;
                case 1:
                    o = mDisDatas.get(childPosition);
                    break;
                case 2:
                    o = mLines.get(childPosition);
                    break;
            }
            return o;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, so they repeat across groups and shift when a list is
            // rebuilt; hasStableIds reports false to match.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // Rows are recycled. A new row is inflated and its holder stored in the tag only when
            // convertView is null; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                holder = new GroupViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.brandName);
                holder.ivState = (ImageView) convertView.findViewById(R.id.expandedImage);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.tvName.setText(datas[groupPosition]);
            // The arrow image is reset from the expanded state on every bind.
            int imgResId = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            holder.ivState.setImageResource(imgResId);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_screen, null);
                holder = new ChildViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.typeView);
                holder.cbState = (CheckBox) convertView.findViewById(R.id.checkBtn);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            // The checkbox is set from the model on every bind, because a recycled row may still
            // show the previous row's check.
            switch (groupPosition) {
                case 0:
                    holder.tvName.setText(mTYPEDatas.get(childPosition).getName());
                    holder.cbState.setChecked(mTYPEDatas.get(childPosition).isCheck());
                    break;
                case 1:
                    holder.tvName.setText(mDisDatas.get(childPosition).getName());
                    holder.cbState.setChecked(mDisDatas.get(childPosition).isChecked());
                    break;
                case 2:
                    holder.tvName.setText(mLines.get(childPosition).getLine_name());
                    holder.cbState.setChecked(mLines.get(childPosition).isSelect() == 1);
                    break;
            }
            // A new listener is set on each bind, so it toggles the model at this row's current
            // group and child position rather than the position the recycled view first showed.
            holder.cbState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (groupPosition) {
                        case 0:
                            mTYPEDatas.get(childPosition).setCheck(!mTYPEDatas.get(childPosition).isCheck());
                            break;
                        case 1:
                            mDisDatas.get(childPosition).setChecked(mDisDatas.get(childPosition).isChecked() ? false : true);
                            break;
                        case 2:
                            mLines.get(childPosition).setSelect(mLines.get(childPosition).isSelect() == 1 ? 0 : 1);
                            break;
                    }
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true keeps child rows enabled, so the child click listener set in initView
            // receives taps.
            return true;
        }

        class GroupViewHolder {
            public TextView tvName;
            public ImageView ivState;
        }

        /**
         * The activity's child click listener also reads this holder through the row's tag, so its
         * field names are used outside the adapter.
         */
        class ChildViewHolder {
            public TextView tvName;
            public CheckBox cbState;

        }
    }

}
