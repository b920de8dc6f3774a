/*
 * Shows goods grouped under brands in an expandable list, showing either the goods marked unsealed
 * (未封存) or the ones marked sealed (已封存). setData parses a JSON array of brands into two caches.
 * One cache is pruned to goods whose is_close is not "1", the other to goods whose is_close is not
 * "0", and brands left empty are dropped from each. mData then takes the brands of whichever cache
 * isShowNoClose selects. setScreen flips that flag and refills mData from the caches without
 * parsing again, and the flag persists across setData calls.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.BrandBean;
import cn.quatetix.shangdan2.bean.boss.GoodsBean;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagerAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<BrandBean> mData = new ArrayList<>();
    /**
     * true shows the noClose cache and false the isClose cache; it starts true and only setScreen
     * flips it.
     */
    private boolean isShowNoClose = true;
    //缓存所有已封存和未封存的数据
    private List<BrandBean> noClose = new ArrayList<>();
    /**
     * Filled and pruned only in setData; setData and setScreen add the chosen cache's brand
     * references into mData.
     */
    private List<BrandBean> isClose = new ArrayList<>();

    public GoodsManagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Precondition: every parsed brand needs a non-null goods list and every goods a non-null
     * is_close, since both are dereferenced while pruning. Example: brand A with g1 ("0") and g2
     * ("1") and brand B with g3 ("1") gives noClose = [A: g1] and isClose = [A: g2, B: g3].
     */
    public void setData(String jsonStr) {
        noClose.clear();
        isClose.clear();
        noClose.addAll(JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<BrandBean>>() {
        }));
        isClose.addAll(JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<BrandBean>>() {
        }));
        // Both loops run backwards so each remove shifts only entries already visited; a flag
        // other than "0" or "1" survives in both caches.
        for (int i = noClose.size() - 1; i >= 0; i--) {
            for (int j = noClose.get(i).getListGoods().size() - 1; j >= 0; j--) {
                if (noClose.get(i).getListGoods().get(j).getIs_close().equals("1")) {
                    noClose.get(i).getListGoods().remove(j);
                }
            }
            // A brand whose goods were all removed is dropped, so no empty group header appears.
            if (noClose.get(i).getListGoods().size() < 1) {
                noClose.remove(i);
            }
        }
        for (int i = isClose.size() - 1; i >= 0; i--) {
            for (int j = isClose.get(i).getListGoods().size() - 1; j >= 0; j--) {
                if (isClose.get(i).getListGoods().get(j).getIs_close().equals("0")) {
                    isClose.get(i).getListGoods().remove(j);
                }
            }
            if (isClose.get(i).getListGoods().size() < 1) {
                isClose.remove(i);
            }
        }
        mData.clear();
        if (isShowNoClose) {
            mData.addAll(noClose);
        } else {
            mData.addAll(isClose);
        }
        notifyDataSetChanged();
    }

    /**
     * Switches between the two caches without reparsing, so it shows data from the last setData,
     * or nothing before the first call.
     */
    public void setScreen() {
        isShowNoClose = !isShowNoClose;
        mData.clear();
        if (isShowNoClose) {
            mData.addAll(noClose);
        } else {
            mData.addAll(isClose);
        }
        notifyDataSetChanged();
    }

    public boolean isShowNoClose() {
        return isShowNoClose;
    }

    @Override
    public int getGroupCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null goods list counts as zero children.
        return mData.get(groupPosition).getListGoods() != null ? mData.get(groupPosition).getListGoods().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getListGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids come from the goods id; since hasStableIds returns false, the list does not
        // rely on these ids staying fixed across changes.
        return Long.valueOf(mData.get(groupPosition).getListGoods().get(childPosition).getGoods_id());
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BrandBean item = mData.get(groupPosition);
        GroupHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_manager_one_item, null);
            viewHolder = new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupHolder) convertView.getTag();
        }
        viewHolder.tvBrandName.setText(item.getBrand_name());
        int imgRes = isExpanded ? R.drawable.list_open : R.drawable.list_close;
        viewHolder.ivMore.setImageResource(imgRes);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsBean item = mData.get(groupPosition).getListGoods().get(childPosition);
        ChildHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_manager_list_item, null);
            mHolder = new ChildHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ChildHolder) convertView.getTag();
        }
        // Stripes restart in each group: odd child positions get list_two_item and even ones
        // list_thr_item, the reverse of the parity DisplayTypeManagerAdapter uses.
        if (childPosition % 2 == 1) {
            mHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        } else {
            mHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.list_thr_item));
        }
        mHolder.tvName.setText(item.getGoods_name());
        mHolder.tvRatio.setText(item.getGoods_convert());
        // An is_close of "1" shows 已封存 in cpb_red_dark; any other value, including ones other than
        // "0" and "1", shows 未封存 in drawer_divider.
        mHolder.tvStatus.setText(item.getIs_close().equals("1") ? "已封存" : "未封存");
        if (item.getIs_close().equals("1")) {
            mHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.cpb_red_dark));
        } else {
            mHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.drawer_divider));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Child row views, filled by ButterKnife in the constructor and kept as the convertView tag
     * for reuse.
     */
    class ChildHolder {
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_ratio)
        TextView tvRatio;
        @InjectView(R.id.tv_status)
        TextView tvStatus;

        ChildHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Group row views, bound and reused the same way as ChildHolder.
     */
    class GroupHolder {
        @InjectView(R.id.tv_brand_name)
        TextView tvBrandName;
        @InjectView(R.id.iv_more)
        ImageView ivMore;

        GroupHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
