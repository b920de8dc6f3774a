/*
 * Lists the goods of a stock-out order. setData keeps the caller's list and refreshes. getView
 * reuses rows through a ViewHolder kept in the view's tag, shows the name and the read_num text as
 * given, and alternates the background color by position. It uses the shared item_goods_summary
 * layout and blanks its type and price cells.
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
import cn.quatetix.shangdan2.view.driver.bean.OOInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one stock-out order: name and quantity as the server words it (read_num, e.g. "2箱3瓶").
 */
public class OOInfoAdapter extends BaseAdapter {

    /**
     * Starts empty. setData may replace it with null, and getCount then reports 0 rows.
     */
    private List<OOInfoBean.GoodsBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Row backgrounds alternate between color[0] and color[1].
     */
    int[] color = SDApp.color;

    public OOInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself; a null list shows no rows.
     */
    public void setData(List<OOInfoBean.GoodsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount; the bean is returned straight from the list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_summary, null);
            holder = new ViewHolder(convertView);
            // The holder is kept in the tag, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OOInfoBean.GoodsBean item = mData.get(position);
        // position % 2 picks the color: rows 0 and 2 get color[0], rows 1 and 3 get color[1].
        holder.llContent.setBackgroundColor(color[position % 2]);
        holder.tvName.setText(item.getGoods_name());
        // read_num is read as a field and shown as is; no number or unit is built here.
        holder.tvNumber.setText(item.read_num);
        // The shared layout's type and price cells are not used by this list and are cleared on
        // each bind.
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
