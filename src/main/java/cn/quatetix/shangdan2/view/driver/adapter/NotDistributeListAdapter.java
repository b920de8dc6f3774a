package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.driver.bean.NotDistributeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists orders that can be picked, from NotDistributeListBean.YudanListBean items, with a checkbox
 * per row. The checkbox state always comes from each bean's select flag. Taps on the checkbox or
 * on the row body are passed to one OnItemClickListener with the row position. The listener is
 * expected to change the flag and have the list redraw. setData replaces the list, and getView
 * reuses rows through a ButterKnife-bound ViewHolder.
 */
public class NotDistributeListAdapter extends BaseAdapter {

    private List<NotDistributeListBean.YudanListBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Both click handlers call this directly, so it must be set before any row can be tapped.
     */
    private OnItemClickListener mListener;

    public NotDistributeListAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener=listener;
    }

    public void setData(List<NotDistributeListBean.YudanListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<NotDistributeListBean.YudanListBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean. Callers needing the bean read getData()
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_not_distribute_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The suffix comes from order_type: "1" gives "（预）", "2" gives "（退）" and "3" gives "（调）".
        // Other codes leave the shop name without a suffix.
        String type="";
        switch (mData.get(position).getOrder_type()){
            case "1":
                type="（预）";
                break;
            case "2":
                type="（退）";
                break;
            case "3":
                type="（调）";
                break;
        }
        holder.cbItem.setClickable(false);
        // Checked state is drawn from the bean, so a recycled row never carries over another row's
        // tick.
        holder.cbItem.setChecked(mData.get(position).isSelect());
        holder.tvShopName.setText(mData.get(position).getCust_name()+type);
        holder.tvName.setText(mData.get(position).getStaff_name());
        // Trims the stored time to 16 characters in the bean itself. A null create_time shows
        // as empty.
        if (mData.get(position).getCreate_time() != null && mData.get(position).getCreate_time().length() > 16) {
            mData.get(position).setCreate_time(mData.get(position).getCreate_time().substring(0, 16));
        }
        holder.tvTime.setText(mData.get(position).getCreate_time());
        holder.tvLong.setText("距离" + mData.get(position).getJuli() + "米");

        // New listeners are set on every bind so that a recycled row reports its current position,
        // not the one it was first built for.
        holder.cbItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckBox) v).setChecked(mData.get(position).isSelect());
                mListener.OnClick(v,position);
            }
        });
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnClick(v,position);
            }
        });
        return convertView;
    }

    class ViewHolder {

        @InjectView(R.id.cb_item)
        CheckBox cbItem;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.tv_long)
        TextView tvLong;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * One callback serves both the checkbox and the row layout. The view passed in tells which one
     * was tapped.
     */
    public interface OnItemClickListener{
        void OnClick(View v,int position);
    }
}
