/*
 * Lists product classes in a RecyclerView with alternating row colors. Each row shows the class
 * name and an edit button that passes the row's ListBean to the listener set with setOnLinsener.
 * setData swaps in the caller's list without copying and redraws.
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
import cn.quatetix.shangdan2.bean.boss.GetListClassBean;

import java.util.ArrayList;
import java.util.List;

public class ClassManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData. setData may replace it with null, which
     * also counts as empty.
     */
    public List<GetListClassBean.ListBean> mData = new ArrayList<>();
    private OnClickEditLinsener mLinsener;

    public ClassManagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GetListClassBean.ListBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    public void setOnLinsener(OnClickEditLinsener linsener) {
        mLinsener = linsener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the layout's parameters apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.class_manager_list_item, parent, false);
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
        // The tag holds the listener from the previous bind; it is cleared before the new one is
        // attached.
        if (mHolder.tvEdit.getTag() instanceof View.OnClickListener) {
            mHolder.tvEdit.setOnClickListener(null);
        }
        mHolder.tvName.setText(mData.get(position).getClass_name());//分类名字
        //设置编辑点击事件
        View.OnClickListener tvEditClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is registered do nothing.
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
        void onClick(GetListClassBean.ListBean item);


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;//主布局
        private TextView tvName;//分类名字
        private TextView tvEdit;//编辑


        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }


}
