/*
 * Feeds a list view with goods rows taken from NDInfoBean.GoodsBean items. setData swaps in a new
 * list and the return flag, then asks the list to redraw. getView reuses the ViewHolder tagged on
 * a recycled row, picks a one-word type label, stripes rows by position parity with SDApp.color,
 * and fills in name, quantity with unit, and price.
 */
package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.driver.bean.NDInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NDInfoAdapter extends BaseAdapter {

    /**
     * setData stores the caller's list itself, so later changes the caller makes to that list show
     * up at the next redraw.
     */
    private List<NDInfoBean.GoodsBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * When true, every row is labelled "退" and the promotion and transfer fields are not read.
     */
    private boolean isTui=false;
    /**
     * Indexed by position%2, so it needs at least two entries. For example, row 3 gets color[1].
     */
    int[] color= SDApp.color;

    public NDInfoAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<NDInfoBean.GoodsBean> data,boolean isTui) {
        mData = data;
        this.isTui=isTui;
        notifyDataSetChanged();
    }

    public List<NDInfoBean.GoodsBean> getData() {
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
        // The id is only the position, so ids do not follow an item when setData changes the
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_summary, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label is chosen in order. isTui wins first. Otherwise cuxiaotype "0" gives "促" and
        // "1" gives "售", and any other non-null value leaves the label empty. A null cuxiaotype
        // falls through to is_change_in, where 1 gives "调入" and every other value gives "调出".
        String strType="";
        if (isTui) {
            strType="退";
        } else {
            if (mData.get(position).getCuxiaotype()!=null){
                switch (mData.get(position).getCuxiaotype()){
                    case "0":
                        strType="促";
                        break;
                    case "1":
                        strType="售";
                        break;
                }
            } else {
                switch (mData.get(position).getIs_change_in()){
                    case 1:
                        strType="调入";
                        break;
                    default:
                        strType="调出";
                        break;
                }
            }
        }
        holder.llContent.setBackgroundColor(color[position%2]);
        holder.tvName.setText(mData.get(position).getGoods_name());
        // Quantity and unit are joined with no space. For example, number "5" and unit "kg" show
        // as "5kg".
        holder.tvNumber.setText(mData.get(position).getNumber()+""+mData.get(position).getUnit_name());
        holder.tvPrice.setText(mData.get(position).getGoods_price());
        holder.tvType.setText(strType);

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.inject, which runs the generated injector for this
     * holder.
     */
    class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_number)
        TextView tvNumber;
        @InjectView(R.id.tv_type)
        TextView tvType;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
