/*
 * Lists Stock rows with name, sort value and a sealed status, striping backgrounds by position.
 * Taps on the sort text, the edit text and the action text go to the abstract setSortStock,
 * editStock and alltStock, which a subclass supplies, each with the position and Stock captured at
 * bind time. setData replaces the list reference and refreshes everything; getItemCount treats a
 * null list as empty.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.Stock;

import java.util.ArrayList;
import java.util.List;

public abstract class StockManagerAdapter extends RecyclerView.Adapter<StockManagerAdapter.MyViewHolder> {

    /**
     * Public and swapped whole by setData; starts empty so the list has no rows before data
     * arrives.
     */
    public List<Stock> mData = new ArrayList<>();
    private Context context;

    public void setData(List<Stock> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public StockManagerAdapter(Context context) {
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;
        private TextView tvName, tvSort, tvStatus, tvEdit, tvAction;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSort = (TextView) itemView.findViewById(R.id.tv_sort);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            // tvAction is the tv_delete view from the layout; its taps go to alltStock.
            tvAction = (TextView) itemView.findViewById(R.id.tv_delete);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent supplies layout params while RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_manager_layout,
                parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder mHolder, final int position) {
        // Even positions get list_two_item and odd list_thr_item; e.g. position 4 gets
        // list_two_item.
        if (position % 2 == 0) {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        final Stock section = mData.get(position);

        if (mHolder.tvEdit.getTag() instanceof android.view.View.OnClickListener) {
            mHolder.tvEdit.setOnClickListener(null);
        }
        mHolder.tvName.setText(section.name);
        mHolder.tvSort.setText(section.sort);
        // The sort text doubles as a button, handing the row's position and Stock to setSortStock.
        mHolder.tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSortStock(position, section);
            }
        });

        // is_close must be non-null: "0" shows 未封存 in black and any other value shows 已封存 in red.
        mHolder.tvStatus.setText(section.is_close.equals("0") ? "未封存" : "已封存");
        mHolder.tvStatus.setTextColor(section.is_close.equals("0") ? Color.BLACK : Color.RED);

        View.OnClickListener tvEditClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editStock(position, section);

            }
        };
        mHolder.tvEdit.setOnClickListener(tvEditClickListener);
        // The edit listener is kept in the tag so the next bind of this recycled holder finds and
        // clears it before setting a new one.
        mHolder.tvEdit.setTag(tvEditClickListener);
        // Replaced on each bind, so a tap reports the position and Stock bound last.
        mHolder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alltStock(position, section);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public abstract void editStock(int position, Stock stock);

    public abstract void setSortStock(int position, Stock stock);

    public abstract void alltStock(int position, Stock stock);

}
