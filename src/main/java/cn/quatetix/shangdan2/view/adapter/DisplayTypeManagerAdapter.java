/*
 * Lists display types in a RecyclerView; each row shows its 1-based number and name on an
 * alternating background, with a delete control. The class is abstract: a tap on delete calls
 * deleteSection, which a subclass implements, and the adapter itself never removes anything from
 * its list.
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
import cn.quatetix.shangdan2.bean.boss.DisplayType;

import java.util.ArrayList;
import java.util.List;

public abstract class DisplayTypeManagerAdapter extends RecyclerView.Adapter<DisplayTypeManagerAdapter.MyViewHolder> {
    private Context context;
    public List<DisplayType> mData = new ArrayList<>();

    public DisplayTypeManagerAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes to that list appear
     * after the next notify; null is allowed and gives zero items.
     */
    public void setData(List<DisplayType> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_display_type_manager_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder mHolder, final int position) {
        // Even positions use list_two_item and odd ones list_thr_item.
        if (position % 2 == 0) {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        final DisplayType section = mData.get(position);
        mHolder.tvName.setText(section.sdt_name);
        mHolder.tvNum.setText((position + 1) + "");
        // The listener captures position and section as they were at this bind, so deleteSection
        // receives those values even if the list shifts before the tap without a rebind.
        mHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSection(position, section);
            }
        });
    }

    /**
     * Called on a delete tap with the row's bound position and its DisplayType; removing the item
     * from mData and notifying is left to the implementation.
     */
    public abstract void deleteSection(int pos, DisplayType section);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;
        private TextView tvName, tvNum;
        private TextView tvDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
