/*
 * Shows goods grouped by brand in an expandable list: each brand is a group row with an open or
 * closed indicator, and its brand_goods are child rows showing name, number, profit-loss, unit
 * price and total. Data comes from the constructor or from setData, which replaces the list and
 * refreshes; nothing else in the class changes it.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.BossCheckStockBrand;
import cn.quatetix.shangdan2.bean.boss.BossCheckStockGoods;

import java.util.ArrayList;

public class BossCheckStockDetailAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * May be null; the group count is then 0.
     */
    private ArrayList<BossCheckStockBrand> brands;

    public BossCheckStockDetailAdapter(Context context, ArrayList<BossCheckStockBrand> brands) {
        this.mContext = context;
        this.brands = brands;
    }
    public void setData(ArrayList<BossCheckStockBrand> brands){
        this.brands=brands;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return brands !=null? brands.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes brands is set; a null brand_goods list reads as a brand with no goods.
        return brands.get(groupPosition).brand_goods !=null? brands.get(groupPosition).brand_goods.size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brands.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return brands.get(groupPosition).brand_goods.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they are not stable, as hasStableIds reports.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
       final BossCheckStockBrand item= brands.get(groupPosition);
        GroupHolder viewHolder;
        if (convertView==null){
            // The tag holds the holder built with the row, so reuse skips the id lookups.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.goods_manager_one_item, null);
            viewHolder=new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (GroupHolder) convertView.getTag();
        }
        viewHolder.tvBrandName.setText(item.brand_name);
        // The indicator follows isExpanded on every bind, so a reused row never keeps a stale open
        // or closed icon.
        int ivResId=isExpanded? R.drawable.list_open:R.drawable.list_close;
        viewHolder.ivMore.setImageResource(ivResId);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final BossCheckStockGoods item=brands.get(groupPosition).brand_goods.get(childPosition);
        ChildHolder mHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.boss_item_check_stock_detail,null);
            mHolder=new ChildHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder= (ChildHolder) convertView.getTag();
        }
        // Odd children get list_two_item and even ones list_thr_item, the reverse of the order
        // list's parity, and the count restarts at 0 in each brand.
        if (childPosition%2==1){
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        }else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_thr_item));
        }
        mHolder.tvName.setText(item.goods_name);
        mHolder.tvNum.setText(item.goods_number_read);
        mHolder.tvProfitLoss.setText(item.goods_cha_read);
        // Price and total are joined with the 元 unit as text, so their number format is whatever
        // the field values print as.
        mHolder.tvPrice.setText(item.goods_base_money+"元");
        mHolder.tvTotal.setText(item.one_total_money+"元");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Fields are filled by ButterKnife.inject, so these ids must be present in
     * goods_manager_one_item.
     */
    class GroupHolder{
        @InjectView(R.id.tv_brand_name)
        TextView tvBrandName;
        @InjectView(R.id.iv_more)
        ImageView ivMore;
        GroupHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Filled from boss_item_check_stock_detail by the same injection.
     */
    class ChildHolder{
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_profit_loss)
        TextView tvProfitLoss;
        @InjectView(R.id.tv_total)
        TextView tvTotal;
        ChildHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
