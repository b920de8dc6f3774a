/*
 * Feeds a spinner-style list of sales areas whose first entry is normally a top-level area with id
 * "0", inserted by the constructor and by setData. The closed view shows only the name. The
 * drop-down view indents each name by four spaces per level. It works out the level of every entry
 * up to the requested position from the parent ids and stores it in the entries' num fields.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.boss.SalesArea;

import java.util.ArrayList;

public class ChoiceAreaAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SalesArea> sections;

    /**
     * Indent added once per nesting level in getDropDownView.
     */
    private String spec = "    ";


    public ChoiceAreaAdapter(Context mContext, ArrayList<SalesArea> sections) {
        this.mContext = mContext;
        SalesArea section = new SalesArea();
        section.name = "顶级区域";
        section.id = "0";
        // A null argument gets a new list holding only the top-level entry.
        if (sections == null) {
            sections = new ArrayList<>();
        }
        // Inserts into the caller's list itself, so the caller also sees the extra first entry.
        sections.add(0, section);
        this.sections = sections;
    }


    public void setData(ArrayList<SalesArea> sections) {
        SalesArea section = new SalesArea();
        section.name = "顶级区域";
        section.id = "0";
        if (sections == null) {
            sections = new ArrayList<>();
        }
        // Calling this twice with the same list inserts a second top-level entry.
        sections.add(0, section);
        this.sections = sections;
        this.notifyDataSetChanged();
    }

    public void updateData(ArrayList<SalesArea> sections) {
        // Installs the list as given, without adding a top-level entry; getDropDownView shows
        // index 0 unindented whatever it holds.
        this.sections = sections;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return sections == null ?0:sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_layout, null);
            holder = new ViewHolder();
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            // Centering is applied only when the row is inflated; recycled rows keep it.
            holder.llContent.setGravity(Gravity.CENTER);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(sections.get(position).name);
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_layout, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SalesArea section = sections.get(position);

        if (position != 0){
            // Levels are recomputed from index 1 on every call because each entry reads the num of
            // earlier ones. For example, with root(id 0), A(id 1, parent 0), B(id 2, parent 1) and
            // C(id 3, parent 1): A gets 0 because its parent is "0". B's parent differs from A's,
            // so the backward search finds A and gives 0+1=1. C shares B's parent and copies 1, so
            // it shows four spaces before its name.
            for (int p = 1; p <= position; p++) {
            section = sections.get(p);
            SalesArea sectionUp = sections.get(p - 1);
            // Every entry from index 1 on needs a non-null parent. A parent must come before its
            // children, since the search below only goes backwards.
            if (section.parent.equals(sectionUp.parent)) {
                section.num = sectionUp.num;
            } else {
                if (!section.parent.equals("0")) {
                    // If no earlier entry has the parent's id, num keeps whatever value it held
                    // before.
                    for (int i = p - 1; i > -1; i--) {
                        if (sections.get(i).id.equals(section.parent)) {
                            section.num = sections.get(i).num + 1;
                            break;
                        }
                    }
                } else {
                    section.num = 0;
                }
            }
            }
            // Level 0 shows the bare name.
            if (section.num != 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < section.num; i++) {
                    sb.append(spec);
                }
                sb.append(section.name);
                holder.tvName.setText(sb.toString());
            } else {
                holder.tvName.setText(section.name);
            }

        }else {
            holder.tvName.setText(section.name);
        }
        // Drop-down rows alternate backgrounds, while the closed view always uses list_two_item.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_thr_item));
        }
        return convertView;
    }


    class ViewHolder {
        LinearLayout llContent;//主布局
        TextView tvName;//名字
    }

}
