/*
 * Lists department sections in a RecyclerView with a name and a type label chosen from dep_type,
 * coloring rows alternately. setData replaces the list and refreshes. Each bind rewires the edit
 * and delete texts to editSection and deleteSection, which a subclass supplies.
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
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionManagerAdapter extends RecyclerView.Adapter<SectionManagerAdapter.MyViewHolder> {
    private Context context;
    /**
     * Public and replaceable through setData; a null list shows zero rows.
     */
    public List<PeopleInfosResult.Section> mData = new ArrayList<>();

    public SectionManagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PeopleInfosResult.Section> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's own parameters
        // without adding the view, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_section_manager_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder mHolder, final int position) {
        // Even positions use list_two_item and odd ones use list_thr_item.
        if (position % 2 == 0) {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        final PeopleInfosResult.Section section = mData.get(position);
        // Clears the edit listener kept in the tag; a new one is set and stored there again below.
        if (mHolder.tvEdit.getTag() instanceof View.OnClickListener) {
            mHolder.tvEdit.setOnClickListener(null);
        }
        mHolder.tvName.setText(section.dep_name);
        // Types outside "1" to "5" clear tvType; a null dep_type throws.
        switch (section.dep_type) {
            case "1":
                mHolder.tvType.setText("业务部");
                break;
            case "2":
                mHolder.tvType.setText("事业部");
                break;
            case "3":
                mHolder.tvType.setText("后台部");
                break;
            case "4":
                mHolder.tvType.setText("服务部");
                break;
            case "5":
                mHolder.tvType.setText("其他部门");
                break;
            default:
                mHolder.tvType.setText("");
                break;
        }

        // Captures the position and section of this bind, so a recycled holder reports only what
        // it now shows.
        View.OnClickListener tvEditClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSection(position, section);
            }
        };
        mHolder.tvEdit.setOnClickListener(tvEditClickListener);
        mHolder.tvEdit.setTag(tvEditClickListener);
        // Delete passes only the position, so any section details must come from that position.
        mHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSection(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the five views once per holder so that later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;
        private TextView tvName;
        private TextView tvType;
        private TextView tvEdit;
        private TextView tvDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Called on an edit click with the bound position and section.
     */
    public abstract void editSection(int position, PeopleInfosResult.Section s);

    public abstract void deleteSection(int position);
}
