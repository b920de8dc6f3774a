/*
 * Lists sales areas in a RecyclerView, indenting each name by its depth in a parent tree and
 * showing whether the area is sealed. setData replaces the list. onBindViewHolder colors alternate
 * rows, sets status text and color, and wires edit, delete, close and action clicks to four
 * abstract methods with the row's position and item. Depth is stored back into each item's num
 * field and computed from the rows above it. The list must therefore be ordered with each child
 * after its parent.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.SalesArea;

import java.util.ArrayList;
import java.util.List;

public abstract class SalesEreaManagerAdapter extends RecyclerView.Adapter<SalesEreaManagerAdapter.MyViewHolder> {
    private Context context;
    public List<SalesArea> mData = new ArrayList<>();
    /**
     * Four spaces of indent per depth level.
     */
    private String spec = "    ";

    public SalesEreaManagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SalesArea> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sales_erea_manager_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder mHolder, final int position) {
        // Even positions get list_two_item and odd ones get list_thr_item.
        if (position % 2 == 0) {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
        } else {
            mHolder.llContent.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
        }
        final SalesArea section = mData.get(position);
        // Clears the edit listener kept in the tag; a new one is set and stored in the tag again
        // below.
        if (mHolder.tvEdit.getTag() instanceof View.OnClickListener) {
            mHolder.tvEdit.setOnClickListener(null);
        }
        // Status "0" means unsealed, shown in black with the statua close text. Any other value
        // shows as sealed in red with statua1, and a null status throws.
        mHolder.tvStatus.setText(section.status.equals("0") ? "未封存" : "已封存");
        mHolder.tvStatus.setTextColor(section.status.equals("0") ? Color.BLACK : Color.RED);
        String close = context.getString(section.status.equals("0") ? R.string.statua : R.string.statua1);
        mHolder.tvClose.setText(close);
        // setFlags replaces all paint flags, leaving only underline and anti-aliasing.
        mHolder.tvClose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        View.OnClickListener tvEditClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(position, section);
            }
        };
        mHolder.tvEdit.setOnClickListener(tvEditClickListener);
        mHolder.tvEdit.setTag(tvEditClickListener);

        mHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position, section);
            }
        });

        mHolder.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(position, section);
            }
        });

        mHolder.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action(position, section);
            }
        });


        // Position 0 keeps its plain name, and its num is not touched here. For a later row, a
        // parent equal to the row above's copies that row's num. A different non-root parent scans
        // back for the row whose id equals parent and adds one, and parent "0" resets num to 0.
        // Example: A(id 1, parent 0, num 0), B(id 2, parent 1), C(id 3, parent 2) and D(id 4,
        // parent 2) give B 1, C 2 and D 2, so D shows eight spaces.
        if (position != 0) {
            // Reads num from earlier items, so the result depends on those items having been bound
            // already.
            SalesArea sa = mData.get(position - 1);
            if (section.parent.equals(sa.parent)) {
                section.num = sa.num;

            } else if (!section.parent.equals("0")) {
                for (int i = position - 1; i > -1; i--) {
                    if (mData.get(i).id.equals(section.parent)) {
                        section.num = mData.get(i).num + 1;
                        break;
                    }
                }
            } else {
                section.num = 0;
            }

            if (section.num != 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < section.num; i++) {
                    sb.append(spec);
                }
                sb.append(section.name);
                mHolder.tvName.setText(sb.toString());
            } else {
                mHolder.tvName.setText(section.name);
            }

        } else {
            mHolder.tvName.setText(section.name);
        }


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContent;
        private TextView tvName;
        private TextView tvStatus;
        private TextView tvEdit;
        private TextView tvDelete;
        private TextView tvClose;
        private TextView tvAction;

        public MyViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            tvClose = (TextView) itemView.findViewById(R.id.tv_close);
            tvAction = (TextView) itemView.findViewById(R.id.tv_action);
        }
    }

    public abstract void edit(int position, SalesArea s);

    public abstract void delete(int position, SalesArea s);

    public abstract void close(int position, SalesArea s);

    public abstract void action(int position, SalesArea s);
}
