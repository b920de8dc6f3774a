/*
 * Backs a Spinner with a string array. The closed view and each drop-down row use the platform's
 * one-line spinner layouts, with text1 set to the array entry at that position. setData swaps the
 * array and refreshes the spinner.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner 用的字符串选项 (角色、部门类型、机构类型、行业): 每项显示数组里的一个字符串,
 * getItem 返回该字符串; 数组可以是 null (显示为空), 之后用 setData 换上。
 */
public class ChoiceRoleAdapter extends BaseAdapter {
    private Context context;
    private String[] datas;

    public ChoiceRoleAdapter(Context context, String[] datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(String[] datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the Spinner can be built before the strings arrive.
        return datas == null ? 0 : datas.length;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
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
     * Shared by both view methods. A recycled convertView is reused as is and only a null one is
     * inflated from the given layout; text1 is rewritten every time so a reused row never keeps an
     * old string.
     */
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(datas[position]);
        return convertView;
    }
}
