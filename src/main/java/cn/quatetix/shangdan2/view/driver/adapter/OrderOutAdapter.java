/*
 * Lists stock-out orders in rows built from item_order_out. setData stores the caller's list, and
 * getData hands that same list back, so a tapped position maps directly to its bean. getView
 * reuses rows through a ViewHolder kept in the view's tag. It prefixes code, warehouse and sender
 * with fixed labels and alternates the background color by position.
 */
package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.driver.bean.OrderOutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's stock-out orders: code, warehouse, the staff who sent it and the creation time (to
 * the minute). The screen opens an order's goods from getData by the tapped position.
 */
public class OrderOutAdapter extends BaseAdapter {

    /**
     * Starts empty. setData may set null, and getCount then reports 0 rows.
     */
    private List<OrderOutBean.DepotListBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Row backgrounds alternate between color[0] and color[1].
     */
    int[] color = SDApp.color;

    public OrderOutAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself; a null list shows no rows.
     */
    public void setData(List<OrderOutBean.DepotListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, so a position from the list view indexes the same bean that
     * row shows.
     */
    public List<OrderOutBean.DepotListBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount; the bean is taken straight from the list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_out, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag, so a recycled row reuses its looked-up cells.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderOutBean.DepotListBean item = mData.get(position);
        // Even rows get color[0] and odd rows color[1].
        holder.llContent.setBackgroundColor(color[position % 2]);
        holder.tvCode.setText("单号：" + item.getDepot_out_code());
        holder.tvDepot.setText("出库仓库：" + item.getRepertory_name());
        // A null sender shows just the label "发货人：" with nothing after it.
        holder.tvStaff.setText("发货人：" + (item.getSend_staff_name() == null ? "" : item.getSend_staff_name()));
        // "2020-01-01 12:34:56" shows as "2020-01-01 12:34".
        String time = item.getCreate_time() == null ? "" : item.getCreate_time();
        // Only text longer than 16 characters is cut, so "2020-01-01" (10 characters) stays as it
        // is and a null time shows empty.
        if (time.length() > 16) {
            time = time.substring(0, 16);
        }
        holder.tvTime.setText(time);
        return convertView;
    }

    /**
     * Caches the five views of one order row, looked up once when the row is inflated.
     */
    class ViewHolder {
        LinearLayout llContent;
        TextView tvCode;
        TextView tvDepot;
        TextView tvStaff;
        TextView tvTime;

        public ViewHolder(View view) {
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvDepot = (TextView) view.findViewById(R.id.tv_depot);
            tvStaff = (TextView) view.findViewById(R.id.tv_staff);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
