/*
 * Backs a Spinner with a list of PeopleInfosResult.Section objects, showing each one's dep_name in
 * the platform's one-line spinner layouts. The adapter keeps the caller's list reference, and
 * setData or updateData replace it wholesale and refresh the spinner. getItem hands back the
 * Section itself, so the caller can read its other fields.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quatetix.shangdan2.bean.boss.PeopleInfosResult;

import java.util.ArrayList;

/**
 * Spinner 用的部门选项: 每项显示部门名 dep_name, getItem 返回该部门 (PeopleInfosResult.Section);
 * 列表按服务器给的顺序, 第一项是最上层的部门。setData / updateData 换一组部门。
 */
public class ChoiceSectionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PeopleInfosResult.Section> sections;

    public ChoiceSectionAdapter(Context context, ArrayList<PeopleInfosResult.Section> sections) {
        this.context = context;
        this.sections = sections;
    }

    public void setData(ArrayList<PeopleInfosResult.Section> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    /**
     * 编辑部门时去掉了自己和上级之后再显示。
     */
    public void updateData(ArrayList<PeopleInfosResult.Section> sections) {
        // Does no filtering itself: the list passed in is shown exactly as given, so any removal
        // must happen before this call.
        setData(sections);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Reuses a recycled convertView and inflates only when it is null. text1 is rewritten on every
     * bind so a recycled row never shows a stale department name.
     */
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(sections.get(position).dep_name);
        return convertView;
    }
}
