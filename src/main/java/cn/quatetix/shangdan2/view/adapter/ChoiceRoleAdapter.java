package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;

/**
 * Spinner adapter over a fixed list of names (roles, section types, institution types, trades).
 * The position is what the screens read back, so the array order is the code order; a null array
 * shows an empty spinner until setData.
 */
public class ChoiceRoleAdapter extends BaseAdapter {
    private Context mContext;
    private String[] items;

    public ChoiceRoleAdapter(Context mContext, String[] items) {
        this.mContext = mContext;
        this.items = items;
    }

    public void setData(String[] items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getHolder(convertView);
        if (holder == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_layout, null);
            holder = new ViewHolder(convertView);
            holder.llContent.setGravity(Gravity.CENTER);
            convertView.setTag(holder);
        }
        holder.tvName.setText(items[position]);
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        return convertView;
    }

    /**
     * The drop-down rows alternate list_two_item and list_thr_item.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getHolder(convertView);
        if (holder == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_only_textview_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tvName.setText(items[position]);
        if (position % 2 == 0) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_thr_item));
        }
        return convertView;
    }

    private ViewHolder getHolder(View convertView) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return null;
    }

    class ViewHolder {
        LinearLayout llContent;//主布局
        TextView tvName;//名字

        ViewHolder(View view) {
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
