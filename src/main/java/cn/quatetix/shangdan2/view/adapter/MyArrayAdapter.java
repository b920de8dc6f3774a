package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索框 (AutoCompleteTextView) 的候选列表: 显示各项的 toString(), 按输入的文字过滤。
 * 默认只留下以输入开头的项; anywhere 为 true 时 (门店搜索) 名字里任何位置含有输入即可。
 * 不区分大小写; 输入为空时显示全部。
 */
public class MyArrayAdapter<T> extends ArrayAdapter<T> {

    private final List<T> all;
    private final boolean anywhere;
    private Filter filter;

    public MyArrayAdapter(Context context, int resource, List<T> objects) {
        this(context, resource, 0, objects, false);
    }

    public MyArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        this(context, resource, textViewResourceId, objects, false);
    }

    public MyArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects, boolean anywhere) {
        super(context, resource, textViewResourceId, new ArrayList<T>(objects == null ? new ArrayList<T>() : objects));
        this.all = objects == null ? new ArrayList<T>() : new ArrayList<T>(objects);
        this.anywhere = anywhere;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> out = new ArrayList<>();
                    String key = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                    for (T item : all) {
                        String text = String.valueOf(item).toLowerCase(Locale.ROOT);
                        if (key.isEmpty() || (anywhere ? text.contains(key) : text.startsWith(key))) {
                            out.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = out;
                    results.count = out.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<T>) results.values);
                    notifyDataSetChanged();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return String.valueOf(resultValue);
                }
            };
        }
        return filter;
    }
}
