/*
 * Lists inventory allocation orders, one row per order showing its status, total transfer price
 * and time. The base adapter is given the row layout and a holder factory here. onBindViewHolder
 * fills each holder from its datas list, and addAll extends that list and redraws.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.InventoryAllocationOrder;

import java.util.ArrayList;
import java.util.List;

public class BossInventoryAllocationAdapter extends BaseListAdapter<BossInventoryAllocationAdapter.ViewHolder> {

    public BossInventoryAllocationAdapter(Context context, ArrayList<InventoryAllocationOrder> dataLists) {
        super(context, dataLists);
    }

    @Override
    public int getConvertViewLayoutResourceId() {
        return R.layout.item_inventory_allocation;
    }

    @Override
    public void addAll(List mList) {
        // With no list yet, the given list itself becomes datas, so later adds change the caller's
        // list; a null argument then leaves datas null, and once datas exists a null argument is
        // skipped.
        if(datas==null) {
            datas= mList;
        }else {
            if (mList!=null)
                datas.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
        // Even rows get list_two_item and odd rows list_thr_item, so rows 0, 1, 2 read two, thr,
        // two.
        if (position % 2 == 0) {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        InventoryAllocationOrder order= (InventoryAllocationOrder) datas.get(position);
        holder.tvStatus.setText(order.status);
        holder.tvMoney.setText(order.transfer_total_price);
        holder.tvTime.setText(order.time);
    }

    @Override
    public BossInventoryAllocationAdapter.ViewHolder onCreatViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Finds the three labels once per inflated row, so each bind only sets text.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {

        private TextView tvStatus, tvMoney, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

}
