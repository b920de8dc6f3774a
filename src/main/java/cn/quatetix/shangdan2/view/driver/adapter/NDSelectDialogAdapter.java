package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the salesmen to pick from (staff_name) with a tick that follows each bean's select flag; the screens set the flags on item clicks and read them back on OK.
 */
public class NDSelectDialogAdapter extends BaseAdapter {

    private List<DriverInfoBean.StaffListBean> mData = new ArrayList<>();
    private Context mContext;

    public NDSelectDialogAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself, so the select flags set through getData are the caller's.
     */
    public void setData(List<DriverInfoBean.StaffListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<DriverInfoBean.StaffListBean> getData() {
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
        DriverInfoBean.StaffListBean item = mData.get(position);
        holder.tvName.setText(item.getStaff_name());
        holder.cbItem.setChecked(item.isSelect());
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
