/*
 * Shows prepaid records from three groups (normal goods, gifts and promotional items) as one list,
 * with the group title shown on the first row of each non-empty group. setData concatenates the
 * three lists in that order and keeps each group's size, and getView uses those sizes to place
 * titles and pick one of two background colours. Each visible title takes a colour slot of its
 * own, so colours alternate down the whole list and a title never matches the row beneath it.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;

import java.util.ArrayList;
import java.util.List;

public class DepositAdapter extends BaseAdapter {
    /**
     * Sizes of the three groups from the last setData: goods fill positions 0 to mDataGoods - 1,
     * then gifts follow, then promotional items, and each group's title sits on its first
     * position.
     */
    private int mDataGoods = 0, mDataGlift = 0, mDataPromotional = 0;
    private List<SaleTodayActivity.Prepaid> mData = new ArrayList<>();
    /**
     * Only color[0] and color[1] are read, through an index taken modulo 2, so SDApp.color needs
     * at least two entries.
     */
    int[] color = SDApp.color;
    int colorPosition = 0;
    private Context context;

    public DepositAdapter(Context context) {
        this.context = context;
    }

    // 设置数据
    public void setData(@NonNull List<SaleTodayActivity.Prepaid> mDataGoods, @NonNull List<SaleTodayActivity.Prepaid> mDataGlift, @NonNull List<SaleTodayActivity.Prepaid>
            mDataPromotional) {
        // Clearing first makes each call a full replacement; the order of the three addAll calls
        // must match the size fields set below, which getView treats as group boundaries.
        mData.clear();
        mData.addAll(mDataGoods);
        mData.addAll(mDataGlift);
        mData.addAll(mDataPromotional);
        this.mDataGoods = mDataGoods.size();
        this.mDataGlift = mDataGlift.size();
        this.mDataPromotional = mDataPromotional.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_product_day_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // colorPosition is recomputed from the group titles that come before this position, so the
        // stripe colour does not depend on the order of getView calls.
        colorPosition = 0;
        if (mDataGoods > 0 && position > 0)
            colorPosition++;
        if (mDataGlift > 0 && position > mDataGoods)
            colorPosition++;
        if (mDataPromotional > 0 && position > mDataGoods + mDataGlift)
            colorPosition++;
        // Hidden first because a recycled row may still show an earlier title; only a group's
        // first position turns it back on.
        holder.tvTitle.setVisibility(View.GONE);
        // Example with 2 goods, 1 gift and 1 promotional item: position 2 reaches the gift branch
        // with colorPosition 1, so the title takes color[(1+2)%2] = color[1], colorPosition
        // becomes 2 and the row takes color[(2+2)%2] = color[0]. Because the checks run in this
        // order, with no goods the gift title lands on position 0.
        if (mDataGoods > 0 && position == 0) {
            holder.tvTitle.setBackgroundColor(color[(colorPosition + position) % 2]);
            holder.tvTitle.setText("正常商品");
            holder.tvTitle.setVisibility(View.VISIBLE);
            colorPosition++;
        } else if (mDataGlift > 0 && position == mDataGoods) {
            holder.tvTitle.setBackgroundColor(color[(colorPosition + position) % 2]);
            holder.tvTitle.setText("赠品");
            holder.tvTitle.setVisibility(View.VISIBLE);
            colorPosition++;
        } else if (mDataPromotional > 0 && position == mDataGoods + mDataGlift) {
            holder.tvTitle.setBackgroundColor(color[(colorPosition + position) % 2]);
            holder.tvTitle.setText("促销品");
            holder.tvTitle.setVisibility(View.VISIBLE);
            colorPosition++;
        }
        holder.mChild.setBackgroundColor(color[(colorPosition + position) % 2]);
        holder.mName.setTextColor(context.getResources().getColor(R.color.gray));
        holder.mName.setTextSize(12);
        holder.mName.setText(mData.get(position).getGoods_name());
        holder.mNum.setText(mData.get(position).getRead_num());
        // Double.parseDouble throws on a null or non-numeric string, so every record needs a
        // numeric getSingleprice value.
        holder.mTotal.setText(SDApp.df.format(Double.parseDouble(mData.get(position).getSingleprice())));
        holder.mNum.setVisibility(View.VISIBLE);
        holder.mTotal.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Row views, filled by ButterKnife.inject in the constructor and kept as the convertView tag
     * so getView can reuse them.
     */
    class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.ll_child)
        LinearLayout mChild;
        @InjectView(R.id.tv_name)
        TextView mName;
        @InjectView(R.id.tv_num)
        TextView mNum;
        @InjectView(R.id.tv_total)
        TextView mTotal;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
