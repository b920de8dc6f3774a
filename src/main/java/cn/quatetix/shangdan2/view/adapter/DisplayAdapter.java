/*
 * Shows goods entities from three groups (normal goods, gifts and promotional items) as one list,
 * with each non-empty group's title shown on its first row. Each row shows the name, the quantity
 * joined to its unit name, and a formatted single price. Backgrounds alternate between two
 * colours, with each visible title counting as an extra slot, so a title and its row always
 * differ.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import cn.quatetix.shangdan2.bean.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class DisplayAdapter extends BaseAdapter {
    /**
     * Group sizes from the last setData: gifts start at mDataGoods and promotional items start at
     * mDataGoods + mDataGlift.
     */
    private int mDataGoods = 0, mDataGlift = 0, mDataPromotional = 0;
    private List<GoodsEntity> mData = new ArrayList<>();
    /**
     * Only index 0 or 1 is read, through a modulo-2 index, so SDApp.color needs at least two
     * entries.
     */
    int[] color = SDApp.color;
    int colorPosition = 0;
    private Context context;

    public DisplayAdapter(Context context) {
        this.context = context;
    }

    // 设置数据
    public void setData(@NonNull List<GoodsEntity> mDataGoods, @NonNull List<GoodsEntity> mDataGlift, @NonNull List<GoodsEntity>
            mDataPromotional) {
        // Clearing first makes each call a full replacement, and the add order must match the size
        // fields that getView uses as group boundaries.
        mData.clear();
        mData.addAll(mDataGoods);
        mData.addAll(mDataGlift);
        mData.addAll(mDataPromotional);
        this.mDataGoods = mDataGoods.size();
        this.mDataGlift = mDataGlift.size();
        this.mDataPromotional = mDataPromotional.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_product_day_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // colorPosition starts from the number of titles above this row, so every row gets the same
        // stripe whatever order it is drawn in.
        colorPosition = titlesBefore(position);
        // Reset because the view is recycled; a title shows again only on a group's first
        // position.
        holder.tvTitle.setVisibility(View.GONE);
        // Example with 2 goods and 1 gift: position 0 starts at colorPosition 0, so its title
        // takes color[0], colorPosition becomes 1 and the row takes color[1]. Position 1 starts at
        // 1 and takes color[(1+1)%2] = color[0].
        if (mDataGoods > 0 && position == 0) {
            holder.tvTitle.setBackgroundColor(color[(colorPosition + position) % 2]);
            holder.tvTitle.setText("正常商品");
            holder.tvTitle.setVisibility(View.VISIBLE);
            colorPosition++;
        } else if (mDataGlift > 0 && position == mDataGoods) {
            holder.tvTitle.setBackgroundColor(color[(colorPosition + position) % 2]);
            holder.tvTitle.setText("赠品");
            holder.tvTitle.setVisibility(View.VISIBLE);
            colorPosition++;
        } else if (mDataPromotional > 0 && position == mDataGoods + mDataGlift) {
            holder.tvTitle.setBackgroundColor(color[(colorPosition + position) % 2]);
            holder.tvTitle.setText("促销品");
            holder.tvTitle.setVisibility(View.VISIBLE);
            colorPosition++;
        }
        holder.mChild.setBackgroundColor(color[(colorPosition + position) % 2]);
        holder.mName.setTextColor(context.getResources().getColor(R.color.gray));
        holder.mName.setTextSize(12);
        holder.mName.setText(mData.get(position).getGood_name());
        // Quantity and unit name are joined with no separator between them.
        holder.mNum.setText(mData.get(position).getNum() + mData.get(position).getUnit_name());
        // Double.parseDouble throws on a null or non-numeric price string, so each entity needs a
        // numeric getSingleprice.
        holder.mTotal.setText(SDApp.df.format(Double.parseDouble(mData.get(position).getSingleprice())));
        holder.mNum.setVisibility(View.VISIBLE);
        holder.mTotal.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Counts the group titles strictly above a position: the goods title sits on 0, the gift title
     * on mDataGoods and the promotional title on mDataGoods + mDataGlift, each only if its group
     * is non-empty. With 2 goods, 1 gift and 1 promotional item, position 3 gets 2.
     */
    private int titlesBefore(int position) {
        int count = 0;
        if (mDataGoods > 0 && position > 0)
            count++;
        if (mDataGlift > 0 && position > mDataGoods)
            count++;
        if (mDataPromotional > 0 && position > mDataGoods + mDataGlift)
            count++;
        return count;
    }

    /**
     * Views of one row, filled by ButterKnife and reused through the convertView tag.
     */
    class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.ll_child)
        LinearLayout mChild;
        @InjectView(R.id.tv_name)
        TextView mName;
        @InjectView(R.id.tv_num)
        TextView mNum;
        @InjectView(R.id.tv_total)
        TextView mTotal;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
