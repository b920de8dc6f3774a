package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.ShopSaleScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the shop sales ranking filters (staff, area, brand, goods, custom goods, custom shop,
 * shop class). Each cell shows the entry's name, which the screen replaces with the chosen value,
 * and reports the tapped entry to one listener.
 */
public class ShopSaleScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public List<ShopSaleScreen> mData = new ArrayList<>();
    private OnClickChoseLinsener mLinsener;

    public ShopSaleScreenAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShopSaleScreen> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnLinsener(OnClickChoseLinsener linsener) {
        mLinsener = linsener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_sale_screen, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        final ShopSaleScreen item = mData.get(position);
        mHolder.tvName.setText(item.name);
        mHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set.
                if (mLinsener != null) {
                    mLinsener.onClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickChoseLinsener {
        void onClick(ShopSaleScreen data);
    }
}
