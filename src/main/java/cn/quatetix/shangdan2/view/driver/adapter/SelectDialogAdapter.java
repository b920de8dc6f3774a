package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items of a pick dialog by name with a tick that follows each bean's select flag; the screens set the flags on item clicks and read them back on OK.
 */
public abstract class SelectDialogAdapter<T> extends BaseAdapter {

    private List<T> mData = new ArrayList<>();
    private Context mContext;

    public SelectDialogAdapter(Context context) {
        mContext = context;
    }

    /** The name a row shows. */
    protected abstract String nameOf(T item);

    /** Whether a row is ticked. */
    protected abstract boolean isSelect(T item);

    /**
     * Stores the caller's list itself, so the select flags set through getData are the caller's.
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nd_select_dialog, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = mData.get(position);
        holder.tvName.setText(nameOf(item));
        holder.cbItem.setChecked(isSelect(item));
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        CheckBox cbItem;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            cbItem = (CheckBox) view.findViewById(R.id.cb_item);
            // The tick only shows the flag; taps go to the row, whose click the screen handles.
            cbItem.setClickable(false);
            cbItem.setFocusable(false);
        }
    }
}
