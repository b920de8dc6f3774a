/*
 * Shows a two-level stock-check list: brands as groups, and under each brand the products stored
 * for it in a map keyed by Brand. Each product row shows up to three quantity fields, one per
 * unit, and tapping a field opens one shared digital-keypad popup anchored to it. The tapped
 * field's group, child and unit indexes are kept in selectPosition. When the keypad reports a
 * value, it is written into that product's nums array and the product is handed to setProductData,
 * which a concrete subclass must supply.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.boss.BossCheckProduct;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.common.view.DigitalKeyboardCallBack;
import cn.quatetix.shangdan2.view.common.view.DigitalKeyboardPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BossCheckStockProductAdapter extends BaseExpandableListAdapter implements View.OnClickListener, DigitalKeyboardCallBack  {

    private Context mContext;
    private ArrayList<Brand> brands;
    /**
     * Child rows for each brand; getChildrenCount, getChild and getChildView all look them up by
     * the Brand object taken from brands at the group position.
     */
    HashMap<Brand,ArrayList<BossCheckProduct>> products;
    /**
     * One keypad popup built in the constructor and reused for every quantity field.
     */
    private DigitalKeyboardPopupWindow pop;
    // group, child and unit index of the number field being edited
    private int[] selectPosition=new int[]{-1,-1,-1};

    /**
     * height is passed only to the keypad popup.
     */
    public BossCheckStockProductAdapter(Context mContext, ArrayList<Brand> brands, HashMap<Brand, ArrayList<BossCheckProduct>> products, int height) {
        this.mContext = mContext;
        this.brands = brands;
        this.products = products;
        pop = new DigitalKeyboardPopupWindow(mContext,height);
    }

    public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<BossCheckProduct>> products) {
        this.brands = brands;
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Swaps only the product map; brands stays as it is, so the groups keep their order.
     */
    public void notifyChild(HashMap<Brand, ArrayList<BossCheckProduct>> products){
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return brands != null ? brands.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A brand with no entry in the map has zero children rather than an error.
        return (products.get(brands.get(groupPosition))!= null) ? products.get(brands.get(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brands.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return products.get(brands.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of every brand has id 0), which fits
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Brand item = brands.get(groupPosition);
        GroupHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_manager_one_item, null);
            viewHolder = new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupHolder) convertView.getTag();
        }
        viewHolder.tvBrandName.setText(item.getName());
        // The arrow drawable is set on every bind, since a recycled row may come from a group in
        // the other state.
        int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
        viewHolder.ivMore.setImageResource(i);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final BossCheckProduct item = products.get(brands.get(groupPosition)).get(childPosition);
        ChildHolder mHolder;
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.boss_item_add_check_stock, null);
            mHolder = new ChildHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ChildHolder) convertView.getTag();
        }
        // Odd child positions get list_two_item and even ones list_thr_item, so children 0, 1, 2
        // show thr, two, thr.
        if(childPosition % 2 == 1){
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_two_item));
        }else{
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_thr_item));
        }
        mHolder.tvName.setText(item.name);
        mHolder.tvSpec.setText(item.spec);
        mHolder.tvNum.setText(item.readNum == null ? "":item.readNum);
        // units and nums are read at indexes 0, 1 and 2, which feed the sml, snd and frist fields
        // in that order, so both arrays need at least three entries.
        String[] units=item.units;
        String[] nums=item.nums;
        // A unit equal to the literal marker hides that field and its label; the hidden field
        // keeps the text, listener and tag from any earlier row, but a GONE view takes no clicks.
        if(units[0].equals("无")){
            mHolder.etSmlNum.setVisibility(View.GONE);
            mHolder.tvSmlUnit.setVisibility(View.GONE);
        }else {
            mHolder.etSmlNum.setVisibility(View.VISIBLE);
            mHolder.tvSmlUnit.setVisibility(View.VISIBLE);
            // An empty or null quantity shows as blank text.
            mHolder.etSmlNum.setText(TextUtils.isEmpty(nums[0])?"":nums[0]);
            mHolder.tvSmlUnit.setText(units[0]);
            mHolder.etSmlNum.setOnClickListener(this);
            // The tag records where a value belongs and is read back in onClick; for example, the
            // small-unit field of the fourth product under the second brand carries {1, 3, 0}.
            int[] pos = {groupPosition, childPosition,0};
            mHolder.etSmlNum.setTag(pos);
        }

        if(units[1].equals("无")){
            mHolder.etSndNum.setVisibility(View.GONE);
            mHolder.tvSndUnit.setVisibility(View.GONE);
        }else {
            mHolder.etSndNum.setVisibility(View.VISIBLE);
            mHolder.tvSndUnit.setVisibility(View.VISIBLE);
            mHolder.etSndNum.setText(TextUtils.isEmpty(nums[1])?"":nums[1]);
            mHolder.tvSndUnit.setText(units[1]);
            mHolder.etSndNum.setOnClickListener(this);
            int[] pos = {groupPosition, childPosition,1};
            mHolder.etSndNum.setTag(pos);
        }

        if(units[2].equals("无")){
            mHolder.etFristNum.setVisibility(View.GONE);
            mHolder.tvFristUnit.setVisibility(View.GONE);
        }else {
            mHolder.etFristNum.setVisibility(View.VISIBLE);
            mHolder.tvFristUnit.setVisibility(View.VISIBLE);
            mHolder.etFristNum.setText(TextUtils.isEmpty(nums[2])?"":nums[2]);
            mHolder.tvFristUnit.setText(units[2]);
            mHolder.etFristNum.setOnClickListener(this);
            int[] pos = {groupPosition, childPosition,2};
            mHolder.etFristNum.setTag(pos);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The tag array itself becomes the selection, so getDKGoodsNum later writes to the product
        // and unit of the field tapped last.
        selectPosition = (int[]) v.getTag();
        L.e("位置-"+selectPosition[0]+"-"+selectPosition[1]+"-"+selectPosition[2]);
        // Callback type 2 and this adapter as callback are set again on each tap, before the popup
        // is shown anchored to the tapped field.
        pop.setCallBackType(2);
        pop.setCallBack(this);
        pop.show((TextView) v);
    }

    @Override
    public void getDKGoodsNum(int position, String num) {
        // -1 in the group slot means no field has been tapped yet, so the value is dropped; the
        // position argument is not used.
        if (selectPosition[0] == -1) return;
        BossCheckProduct product = products.get(brands.get(selectPosition[0])).get(selectPosition[1]);
        int pos = selectPosition[2];
        if(pos!=-1)
            product.nums[pos] = num;
        // No redraw happens here; setProductData gets the changed product, and any refresh is left
        // to the subclass.
        setProductData(product);
        }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public HashMap<Brand, ArrayList<BossCheckProduct>> getProducts() {
        return products;
    }

    /**
     * Called once per keypad entry with the product whose nums were just updated.
     */
    public abstract void setProductData(BossCheckProduct product);

    /**
     * Holds the nine views of a product row; its constructor fills them through ButterKnife.
     */
    class ChildHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_spec)
        TextView tvSpec;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.et_frist_num)
        TextView etFristNum;
        @InjectView(R.id.et_snd_num)
        TextView etSndNum;
        @InjectView(R.id.et_sml_num)
        TextView etSmlNum;
        @InjectView(R.id.tv_frist_unit)
        TextView tvFristUnit;
        @InjectView(R.id.tv_snd_unit)
        TextView tvSndUnit;
        @InjectView(R.id.tv_sml_unit)
        TextView tvSmlUnit;

        ChildHolder(View mView) {
            ButterKnife.inject(this, mView);
        }
    }

    class GroupHolder {
        @InjectView(R.id.tv_brand_name)
        TextView tvBrandName;
        @InjectView(R.id.iv_more)
        ImageView ivMore;

        GroupHolder(View mView) {
            ButterKnife.inject(this, mView);
        }
    }

}
