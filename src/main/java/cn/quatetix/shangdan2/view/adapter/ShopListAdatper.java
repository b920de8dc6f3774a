/*
 * Fills shop list rows from the base adapter's datas list, which holds Shop items: name, address
 * and type name as text, a distance in metres or kilometres, a visit status coloured by how long
 * since the last visit, and a new-log marker. The base adapter supplies the row layout id, creates
 * holders through onCreatViewHolder and calls onBindViewHolder for each position; the type given
 * at construction changes only whether the range view is hidden.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;

import java.util.List;

public class ShopListAdatper extends BaseListAdapter<ShopListAdatper.ViewHolder> {

    /**
     * Display mode from the caller; only the value 1 is acted on, hiding the range view.
     */
    private int type;

    public ShopListAdatper(Context context, List<Shop> datas, int type) {
        super(context, datas);
        this.type = type;
    }


    /**
     * Casts the datas entry at position to Shop.
     */
    public Shop getPostion(int position) {
        return (Shop) datas.get(position);
    }

    @Override
    public int getConvertViewLayoutResourceId() {
        return R.layout.item_shoplist;
    }

    @Override
    public void onBindViewHolder(ShopListAdatper.ViewHolder holder, View convertview, int position) {
        Shop shop = (Shop) datas.get(position);
        holder.mShopNameView.setText(shop.getName());
        holder.mShopAddrView.setText(shop.getAddress());
        holder.mShopTypeView.setText(shop.getTypeName());

        if (type == 1) {
            holder.mShopRangeView.setVisibility(View.GONE);
        }
        // Range under 1000 shows in 米 (metres); otherwise it is divided by 1000f and shown in 公里
        // (kilometres), so 1500 gives 1.5公里.
        if (shop.getRange() < 1000)
            holder.mShopRangeView.setText(shop.getRange() + "米");
        else
            holder.mShopRangeView.setText(shop.getRange() / 1000f + "公里");

        // getNotTo 0 shows 已签到 in grey, -1 shows 暂无拜访记录 in grey, and any other value shows that
        // many days unvisited in red, e.g. 5 gives 5天未拜访.
        if (shop.getNotTo() == 0) {
            holder.mShopNotToView.setText("已签到");
            holder.mShopNotToView.setTextColor(context.getResources().getColor(R.color.gray));
        } else if (shop.getNotTo() == -1) {
            holder.mShopNotToView.setText("暂无拜访记录");
            holder.mShopNotToView.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            holder.mShopNotToView.setText(shop.getNotTo() + "天未拜访");
            holder.mShopNotToView.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The newLog marker shows only when getLog returns 0; both branches set visibility so a
        // reused row stays right.
        if(shop.getLog() == 0){
            holder.newLog.setVisibility(View.VISIBLE);
        }else{
            holder.newLog.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreatViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseListAdapter.ViewHolder {
        @InjectView(R.id.shopNameView)
        TextView mShopNameView;
        @InjectView(R.id.shopAddrView)
        TextView mShopAddrView;
        @InjectView(R.id.shopTypeView)
        TextView mShopTypeView;
        @InjectView(R.id.shopRangeView)
        TextView mShopRangeView;
        @InjectView(R.id.shopNotToView)
        TextView mShopNotToView;
        @InjectView(R.id.newLog)
        TextView newLog;

        ViewHolder(View view) {
            super(view);
        }
    }
}
