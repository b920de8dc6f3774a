package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestion adapter for the search boxes (AutoCompleteTextView): shows each item's toString()
 * (shop, brand, goods name) and filters on it, ignoring case. By default an item matches when its
 * text starts with the typed text; with matchAnywhere the typed text may be anywhere in it (shops
 * are found by any part of their name). The caller's list is read, never changed, so items added
 * to it later show up at the next filtering; getItem is the item itself, as the callers cast it.
 */
public class MyArrayAdapter<T> extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final int mResource;
    /**
     * The TextView inside the row; 0 means the row itself is the TextView.
     */
    private final int mFieldId;
    private final List<T> mObjects;
    private final boolean matchAnywhere;
    /**
     * Items shown now: the last filtering's result, or every item before any filtering.
     */
    private List<T> mShown;
    private Filter mFilter;

    public MyArrayAdapter(Context context, int resource, List<T> objects) {
        this(context, resource, 0, objects, false);
    }

    public MyArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        this(context, resource, textViewResourceId, objects, false);
    }

    public MyArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects, boolean matchAnywhere) {
        mContext = context;
        mResource = resource;
        mFieldId = textViewResourceId;
        mObjects = objects == null ? new ArrayList<T>() : objects;
        this.matchAnywhere = matchAnywhere;
        mShown = mObjects;
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public T getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mResource, parent, false);
        TextView text;
        if (mFieldId == 0) {
            text = (TextView) view;
        } else {
            text = (TextView) view.findViewById(mFieldId);
        }
        T item = getItem(position);
        text.setText(item == null ? "" : item.toString());
        return view;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ItemFilter();
        }
        return mFilter;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<T> all = new ArrayList<>(mObjects);
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.toString().trim().length() == 0) {
                results.values = all;
                results.count = all.size();
                return results;
            }
            String typed = constraint.toString().trim().toLowerCase(Locale.getDefault());
            List<T> matched = new ArrayList<>();
            for (T item : all) {
                if (item == null) {
                    continue;
                }
                String text = item.toString();
                if (text == null) {
                    continue;
                }
                text = text.toLowerCase(Locale.getDefault());
                if (matchAnywhere ? text.contains(typed) : text.startsWith(typed)) {
                    matched.add(item);
                }
            }
            results.values = matched;
            results.count = matched.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mShown = results.values == null ? new ArrayList<T>() : (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return resultValue == null ? "" : resultValue.toString();
        }
    }
}
