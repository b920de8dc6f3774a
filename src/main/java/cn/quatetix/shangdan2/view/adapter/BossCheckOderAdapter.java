/*
 * Lists stock check orders with alternating row colours, one order per row showing depot name,
 * pname, staff name and add time. The base list adapter owns context and datas; this class
 * supplies the row layout, the holder, the binding and the append rule.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.StockCheckOrder;

import java.util.ArrayList;
import java.util.List;

public class BossCheckOderAdapter extends BaseListAdapter<BossCheckOderAdapter.ViewHolder> {

    public BossCheckOderAdapter(Context context, ArrayList<StockCheckOrder> dataLists) {
        super(context, dataLists);
    }

    @Override
    public int getConvertViewLayoutResourceId() {
        return R.layout.item_boss_stock_check;
    }

    @Override
    public void addAll(List mList) {
        // With no list yet, the given list itself is adopted, so later appends also change the
        // caller's list; a null argument then leaves datas null. Otherwise the new entries are
        // appended.
        if (datas == null) {
            datas = mList;
        } else if (mList != null) {
            datas.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
        // Even positions use list_two_item and odd ones list_thr_item, so rows 0, 2 and 4 share
        // one colour.
        if (position % 2 == 0) {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            convertview.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        // Assumes every entry in datas is a StockCheckOrder; any other type fails this cast.
        StockCheckOrder order = (StockCheckOrder) datas.get(position);
        holder.tvStockName.setText(order.depot_name);
        holder.tvCheckName.setText(order.pname);
        holder.tvStaffName.setText(order.staff_name);
        holder.tvTime.setText(order.add_time);
    }

    @Override
    public ViewHolder onCreatViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 当前显示的盘点单(还没有数据时为 null)。
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<StockCheckOrder> getData() {
        return datas;
    }

    /**
     * Looks up its four text views once per inflated row.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {


        private TextView tvStockName;
        private TextView tvStaffName;
        private TextView tvCheckName;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStockName = (TextView) itemView.findViewById(R.id.tv_stock_name);
            tvStaffName = (TextView) itemView.findViewById(R.id.tv_staff_name);
            tvCheckName = (TextView) itemView.findViewById(R.id.tv_check_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
