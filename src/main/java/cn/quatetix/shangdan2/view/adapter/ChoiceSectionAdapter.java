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
import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Spinner adapter for departments, with a synthetic top-level entry with id "0" always placed
 * first (the parent of top-level departments; on the people form it stands for "none chosen").
 */
public class ChoiceSectionAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PeopleInfosResult.Section> sections;

    private String spec = "    ";

    /**
     * This adds to the caller's list in place, so the caller's positions match the spinner's.
     */
    public ChoiceSectionAdapter(Context mContext, ArrayList<PeopleInfosResult.Section> sections) {
        this.mContext = mContext;
        this.sections = addTop(sections);
    }

    /**
     * Like the constructor, the top entry goes into the caller's list.
     */
    public void setData(ArrayList<PeopleInfosResult.Section> sections) {
        this.sections = addTop(sections);
        this.notifyDataSetChanged();
    }

    /**
     * Unlike setData, this adds no top entry; the caller supplies the full list.
     */
    public void updateData(ArrayList<PeopleInfosResult.Section> sections) {
        this.sections = sections;
        this.notifyDataSetChanged();
    }

    private ArrayList<PeopleInfosResult.Section> addTop(ArrayList<PeopleInfosResult.Section> sections) {
        PeopleInfosResult.Section section = new PeopleInfosResult.Section();
        section.dep_name = "顶级部门";
        section.dep_id = "0";
        if (sections == null) {
            sections = new ArrayList<>();
        }
        sections.add(0, section);
        return sections;
    }

    @Override
    public int getCount() {
        return sections == null ? 0 : sections.size();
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
        ViewHolder holder = getHolder(convertView);
        if (holder == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_layout, null);
            holder = new ViewHolder(convertView);
            holder.llContent.setGravity(Gravity.CENTER);
            convertView.setTag(holder);
        }
        holder.tvName.setText(sections.get(position).dep_name);
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        return convertView;
    }

    /**
     * The drop-down indents each department by its depth under the top entry, four spaces per
     * level, found by following dep_parent through the list.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getHolder(convertView);
        if (holder == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        PeopleInfosResult.Section section = sections.get(position);
        StringBuilder sb = new StringBuilder();
        int depth = position == 0 ? 0 : depth(section);
        for (int i = 0; i < depth; i++) {
            sb.append(spec);
        }
        sb.append(section.dep_name);
        holder.tvName.setText(sb.toString());
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_thr_item));
        }
        return convertView;
    }

    /**
     * Number of ancestors found in the list (the top entry is not counted); a parent that is not
     * in the list, or a loop, ends the walk.
     */
    private int depth(PeopleInfosResult.Section section) {
        Map<String, PeopleInfosResult.Section> byId = new HashMap<>();
        for (int i = 1; i < sections.size(); i++) {
            PeopleInfosResult.Section s = sections.get(i);
            if (s.dep_id != null) {
                byId.put(s.dep_id, s);
            }
        }
        int depth = 0;
        PeopleInfosResult.Section current = section;
        while (current.dep_parent != null && byId.containsKey(current.dep_parent) && depth < byId.size()) {
            current = byId.get(current.dep_parent);
            depth++;
        }
        return depth;
    }

    private ViewHolder getHolder(View convertView) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return null;
    }

    class ViewHolder {
        LinearLayout llContent;//主布局
        TextView tvName;//名字

        ViewHolder(View view) {
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
