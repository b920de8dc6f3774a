/*
 * Feeds an expandable list with brands as group rows and each brand's products as child rows,
 * finding a group's products in the map by its Brand object. The list and map are held by
 * reference; setData swaps both and calls notifyDataSetChanged so the widget asks again for counts
 * and views. getGroupView and getChildView reuse a passed-in row through the holder kept in its
 * tag, inflating and binding a new holder only when none is given. Child rows show name and spec,
 * a radio state taken from the product's ispro flag, and alternating background colours.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SelectProductAdapter extends  BaseExpandableListAdapter{
    Context context;
    ArrayList<Brand> brands;
    /**
     * Keyed by Brand instances, so a lookup matches only under Brand's equals and hashCode; a
     * brand with no key gets zero children from getChildrenCount.
     */
    HashMap<Brand, ArrayList<Product>> products;
    /**
     * Palette from SDApp; only indexes 0 and 1 are read, chosen by child position parity, so it
     * needs at least two entries.
     */
    int[] color = SDApp.color;

    public  SelectProductAdapter(Context context ,ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products){
        this.context=context;
        this.brands=brands;
        this.products = products;
    }


    public ArrayList<Brand> getBrands(){
        return brands;
    }

    public HashMap<Brand,ArrayList<Product>> getProducts(){
        return products;
    }

    /**
     * Both references are replaced together; the notify call makes the list widget ask again for
     * counts and rebind visible rows.
     */
    public void setData(ArrayList<Brand> brands ,HashMap<Brand, ArrayList<Product>> products){
        this.brands=brands;
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks the brand up in the map; a brand without an entry reports 0 children.
        return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brands == null ? null : brands.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the product at childPosition in the group, or null when the brand has no entry.
        return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Brand brand =brands.get(groupPosition);
        GroupHolder viewHolder = null;

        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied by
            // the inflater.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
            viewHolder = new GroupHolder(convertView);
            // The holder rides in the tag so a recycled row passed back as convertView is rebound
            // without new id lookups.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (GroupHolder) convertView.getTag();
        }

        viewHolder.mBrandName.setText(brand.getName());
        // The arrow is set on every bind because a reused row may come from a group in the
        // opposite state.
        int stateId = (isExpanded) ? R.drawable.list_open : R.drawable.list_close;
        viewHolder.mExpandedImage.setImageResource(stateId);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder viewHolder = null;
        Brand brand =brands.get(groupPosition);
        // Reads the product list directly, relying on getChildrenCount having reported children
        // for this brand, so the map entry exists.
        Product product = products.get(brand).get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_goods, null);
            viewHolder = new ChildHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ChildHolder) convertView.getTag();
        }

        // Alternates within the group: child 0 takes color[0], child 1 color[1], child 2 color[0]
        // again.
        convertView.setBackgroundColor(color[childPosition%2]);
        viewHolder.name.setText(product.getName() + "  " + product.getSpec());
        // Rewritten on each bind from the product, so a recycled row does not keep the previous
        // item's check.
        viewHolder.cb.setChecked(product.ispro);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * ButterKnife.inject fills name and cb from the given row when the holder is built.
     */
    static class ChildHolder {
        @InjectView(R.id.tv_name) TextView name;
        @InjectView(R.id.cb) RadioButton cb;

        ChildHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }


    /**
     * Built once per inflated group row and then reused through the row's tag.
     */
    static class GroupHolder {
        @InjectView(R.id.brandName) TextView mBrandName;
        @InjectView(R.id.expandedImage) ImageView mExpandedImage;

        GroupHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
