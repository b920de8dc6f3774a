/*
 * Shows a tappable list of names drawn from brands or class entries in a RecyclerView. setData
 * takes a list of any element type. Each bind shows the brand name or class name depending on the
 * element's type. It also sets a row click that hands the element to the listener set through
 * setOnLinsener.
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
import cn.quatetix.shangdan2.bean.boss.GetListClassBean;

import java.util.ArrayList;
import java.util.List;

public class SelectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public List<? extends Object> mData = new ArrayList<>();
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnClickEditLinsener mLinsener;

    public SelectItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<? extends Object> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnLinsener(OnClickEditLinsener linsener) {
        mLinsener = linsener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_item_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;
        // Clears the row listener kept in the tag; a new one is set and tagged below.
        if (mHolder.llContent.getTag() instanceof View.OnClickListener) {
            mHolder.llContent.setOnClickListener(null);
        }
        // Elements of any other type leave tvName unchanged, so a recycled row keeps the previous
        // row's text.
        if (mData.get(position) instanceof BrandBean) {
            mHolder.tvName.setText(((BrandBean) mData.get(position)).getBrand_name());
        } else if (mData.get(position) instanceof GetListClassBean.ListBean) {
            mHolder.tvName.setText(((GetListClassBean.ListBean) mData.get(position)).getClass_name());
        }

        View.OnClickListener tvEditClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinsener != null) {
                    // Reads mData at click time, so it gets whatever element the current list
                    // holds at this position.
                    mLinsener.onClick(mData.get(position));
                }
            }
        };
        mHolder.llContent.setOnClickListener(tvEditClickListener);
        mHolder.llContent.setTag(tvEditClickListener);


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

    /**
     * Receives the clicked element untyped, as a BrandBean, a GetListClassBean.ListBean or
     * whatever else the list holds.
     */
    public interface OnClickEditLinsener {
        void onClick(Object item);
    }
}
