/*
 * Shows ShopSaleScreen filter cells in a RecyclerView, each inflated from item_shop_sale_screen
 * with tv_name set to the item's name. A tap on a cell passes that ShopSaleScreen to the listener
 * registered through setOnLinsener; with no listener, taps do nothing.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.ShopSaleScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户销售排行的筛选格子: 每格显示一个条件的当前名称 (选了什么就显示什么),
 * 点一格把这一项 (ShopSaleScreen) 交给 OnClickChoseLinsener, 由界面弹出对应的选择框。
 */
public class ShopSaleScreenAdapter extends RecyclerView.Adapter<ShopSaleScreenAdapter.ViewHolder> {

    public interface OnClickChoseLinsener {
        void onClick(ShopSaleScreen data);
    }

    private Context context;
    private List<ShopSaleScreen> datas = new ArrayList<>();
    private OnClickChoseLinsener linsener;

    public ShopSaleScreenAdapter(Context context) {
        this.context = context;
    }

    public void setOnLinsener(OnClickChoseLinsener linsener) {
        this.linsener = linsener;
    }

    public void setData(List<ShopSaleScreen> datas) {
        // A null list becomes an empty one so getItemCount and onBindViewHolder never see null.
        this.datas = datas == null ? new ArrayList<ShopSaleScreen>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_sale_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShopSaleScreen data = datas.get(position);
        holder.tvName.setText(data.name);
        // The listener is set anew on every bind and captures this position's item, so a recycled
        // view always reports the item it currently shows. The null check runs at tap time, so a
        // listener set after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linsener != null) {
                    linsener.onClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
