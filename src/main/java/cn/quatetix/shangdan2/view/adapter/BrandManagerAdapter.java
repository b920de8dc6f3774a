/*
 * Shows brand rows in a RecyclerView and switches between two lists: the full list given to
 * setData, and its subset whose is_close is "1". setScreen flips between them and redraws, and
 * setData always returns to the full list. Each row shows the weight, the name and a sealed or
 * unsealed status colored by is_close. Its edit button reports the row's BrandBean to the
 * registered listener.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list currently shown. It points at either noCloseData or CloseData and is never a copy.
     */
    public List<BrandBean> mData = new ArrayList<>();
    private OnClickEditLinsener mLinsener;
    private boolean isShowNoClose = true;//判断当前加载的列表是 没封存的还是封存的
    /**
     * Holds the list passed to setData itself, closed items included.
     */
    private List<BrandBean> noCloseData = new ArrayList<>();
    /**
     * Rebuilt in place by setData, so the list object stays the same across calls.
     */
    private List<BrandBean> CloseData = new ArrayList<>();

    public BrandManagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BrandBean> data) {
        this.noCloseData = data;

        // Each item needs a non-null is_close, since equals is called on it.
        CloseData.clear();
        for (BrandBean item : data) {
            if (item.getIs_close().equals("1")) {
                CloseData.add(item);
            }
        }
        // New data always starts in the full-list view, whatever setScreen chose before.
        isShowNoClose = true;
        this.mData = noCloseData;
        this.notifyDataSetChanged();
    }

    public void setOnLinsener(OnClickEditLinsener linsener) {
        mLinsener = linsener;
    }

    public void setScreen() {
        isShowNoClose = !isShowNoClose;
        if (isShowNoClose) {
            mData = noCloseData;
        } else {
            mData = CloseData;
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.brand_manager_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        // Even positions get list_two_item and odd positions get list_thr_item.
        if (position % 2 == 0) {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        // The tag holds the listener attached in the previous bind; it is cleared before a new one
        // is set.
        if (mHolder.tvEdit.getTag() instanceof View.OnClickListener) {
            mHolder.tvEdit.setOnClickListener(null);
        }
        mHolder.tvWeight.setText(mData.get(position).getSort_order());//权重
        mHolder.tvName.setText(mData.get(position).getBrand_name());//品牌名字
        mHolder.tvStatus.setText(mData.get(position).getIs_close().equals("1") ? "已封存" : "未封存");//状态
        if (mData.get(position).getIs_close().equals("1")) {
            mHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.cpb_red_dark));
        } else {
            mHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.drawer_divider));
        }
        //设置编辑点击事件
        View.OnClickListener tvEditClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinsener != null) {
                    mLinsener.onClick(mData.get(position));
                }
            }
        };
        mHolder.tvEdit.setOnClickListener(tvEditClickListener);
        mHolder.tvEdit.setTag(tvEditClickListener);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnClickEditLinsener {
        void onClick(BrandBean item);

        void onEditWeight(BrandBean item, String weight);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;//主布局
        private TextView tvName;//品牌
        private TextView tvEdit;//编辑
        private TextView tvStatus;//状态
        private TextView tvWeight;//权重


        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvWeight = (TextView) itemView.findViewById(R.id.tv_weight);
        }
    }


}
