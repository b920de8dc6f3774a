/*
 * Shows a goods summary list. setData swaps in the caller's list and refreshes. getView reuses
 * rows through a ViewHolder kept in the view's tag, and fills name and quantity with unit. It
 * blanks the unused type and price cells and alternates the background by position. Rows use
 * item_goods_summary, a layout shared with the other summary adapters.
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
import cn.quatetix.shangdan2.view.driver.bean.CommSummBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods summary of the orders picked for dispatch: each goods with the quantity the orders need,
 * e.g. "12箱".
 */
public class CommoditySummaryAdapter extends BaseAdapter {

    /**
     * Starts empty. setData may replace it with null, and getCount then reports 0 rows.
     */
    private List<CommSummBean.GoodsListBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Row backgrounds alternate between color[0] and color[1].
     */
    int[] color = SDApp.color;

    public CommoditySummaryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * the next refresh.
     */
    public void setData(List<CommSummBean.GoodsListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount; the item is read straight from the list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, since the beans give no id here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_summary, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommSummBean.GoodsListBean item = mData.get(position);
        // position % 2 alternates the two colors: rows 0, 2, 4 get color[0] and rows 1, 3 get
        // color[1].
        holder.llContent.setBackgroundColor(color[position % 2]);
        holder.tvName.setText(item.getGoods_name());
        // A null unit adds nothing, so a number of 12 with no unit shows "12".
        holder.tvNumber.setText(item.getNumber() + (item.getUnit_name() == null ? "" : item.getUnit_name()));
        // The shared layout has type and price cells this list does not use; they are set empty on
        // every bind.
        holder.tvType.setText("");
        holder.tvPrice.setText("");
        return convertView;
    }

    /**
     * Holds the cells of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvType;
        TextView tvPrice;
        LinearLayout llContent;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }
}
