/*
 * Shows a list of orders from NotDeliveryListBean.GoodsBean items. Each row gives the customer
 * name, the order code with a type suffix, the creation time cut to minutes, and a distance.
 * setData replaces the list and triggers a redraw. getView recycles rows through a tagged
 * ViewHolder that ButterKnife binds.
 */
package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.driver.bean.NotDeliveryListBean;

import java.util.ArrayList;
import java.util.List;

public class NDListAdapter extends BaseAdapter {

    /**
     * The list is held by reference, and getView writes trimmed times back into its beans.
     */
    private List<NotDeliveryListBean.GoodsBean> mData = new ArrayList<>();
    private Context mContext;

    public NDListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<NotDeliveryListBean.GoodsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<NotDeliveryListBean.GoodsBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no rows.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nd_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The suffix comes from order_type: "1" gives "（售）", "2" gives "（退）" and "3" gives "（调）".
        // Any other code leaves it empty. For example, code "A1" with type "2" shows as
        // "单号：A1（退）".
        String status = "";
        switch (mData.get(position).getOrder_type()) {
            case "1":
                status = "（售）";
                break;
            case "2":
                status = "（退）";
                break;
            case "3":
                status = "（调）";
                break;
        }
        holder.tvName.setText(mData.get(position).getCust_name());
        holder.tvShopName.setText("单号："+mData.get(position).getOrder_code()+status);
        // Cuts the stored time to its first 16 characters, e.g. "2020-01-01 12:34:56" becomes
        // "2020-01-01 12:34". This changes the bean itself, so the trim holds for later reads too.
        // A null create_time shows as empty.
        if (mData.get(position).getCreate_time() != null && mData.get(position).getCreate_time().length() > 16) {
            mData.get(position).setCreate_time(mData.get(position).getCreate_time().substring(0, 16));
        }
        holder.tvTime.setText(mData.get(position).getCreate_time());
        // The distance value is placed between "距离" and "米" as given, with no conversion.
        holder.tvLong.setText("距离" + mData.get(position).getJuli() + "米");

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_long)
        TextView tvLong;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
