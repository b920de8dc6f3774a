/*
 * Backs a two-level expandable list: each group is a Brand from the brands list, and its children
 * are the Products found under that Brand in the products map, so lookups rely on Brand's equals
 * and hashCode. Rows are recycled through holders kept as view tags, and each bind sets text and
 * listeners again. Child rows let the user raise or lower Product.num and edit the price in a
 * dialog; both change the Product objects in place and call notifyDataSetChanged to redraw. The
 * isShowStock flag decides whether stock is shown, whether price editing depends on the product's
 * price switch, and whether the count stops at zero.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class BossProductAdapter extends BaseExpandableListAdapter {
    Context context;
    ArrayList<Brand> brands;
    HashMap<Brand, ArrayList<Product>> products;
    /**
     * Two alternating row backgrounds, read as color[childPosition % 2] in getChildView, so
     * SDApp.color needs at least two entries.
     */
    int[] color = SDApp.color;
    private boolean isShowStock=true;//默认显示库存


    public BossProductAdapter(Context context, ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        this.context = context;
        this.brands = brands;
        this.products = products;
    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public HashMap<Brand, ArrayList<Product>> getProducts() {
        return products;
    }

    /**
     * 判断是否显示库存
     * @param isShowStock
     */
    public void setIsShowStock(boolean isShowStock) {
        // This does not call notifyDataSetChanged, so rows already on screen keep their look until
        // they are rebound. The click handlers read the field when clicked, so they follow the new
        // value at once.
        this.isShowStock = isShowStock;
    }

    /**
     * Both references are replaced without copying before the redraw. The adapter then reads the
     * caller's list and map directly, so later changes to them show after the next notify.
     */
    public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        this.brands = brands;
        this.products = products;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A brand with no entry in the map counts as zero children. The map is looked up twice
        // with the same key.
        return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return brands == null ? null : brands.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the product at childPosition in the group, or null when the brand has no entry.
        return products.get(brands.get(groupPosition)) == null ? null
                : products.get(brands.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0 and hasStableIds returns false, so the list cannot tell
        // rows apart by id.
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
        final Brand brand = brands.get(groupPosition);
        GroupHolder viewHolder;

        // A row is inflated only when the list has none to recycle. The holder travels with the
        // view as its tag, so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
            viewHolder = new GroupHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupHolder) convertView.getTag();
        }

        viewHolder.mBrandName.setText(brand.getName());

        // The arrow is set on every bind because a recycled row may come from a group in the other
        // state.
        int expandedImg = isExpanded ? R.drawable.list_open : R.drawable.list_close;
        viewHolder.mExpandedImage.setImageResource(expandedImg);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView
            , ViewGroup parent) {
        Brand brand = brands.get(groupPosition);
        // Requires the brand to have an entry in products; childPosition stays below the count
        // getChildrenCount reported.
        final Product product = products.get(brand).get(childPosition);
        ChildHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_boss_product_child, null);
            viewHolder = new ChildHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildHolder) convertView.getTag();
        }
        // Even children get color[0] and odd children get color[1].
        viewHolder.child.setBackgroundColor(color[childPosition % 2]);
        viewHolder.name.setText(product.getName());
        viewHolder.spec.setText(product.getSpec());

        // A new listener is attached on every bind so the click acts on the product now shown in
        // the recycled row, not the one the row held before.
        viewHolder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With stock shown, the price is editable only when getPrice_switch() is exactly
                // "1", and that value must be non-null. With stock hidden, the price is always
                // editable.
                if (isShowStock) {
                    if (product.getPrice_switch().equals("1")) {
                        editPrice(product);
                    } else {
                        Toast.makeText(context, "该商品价格不允许修改", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    editPrice(product);
                }
            }
        });
        viewHolder.price.setText(product.price + "");
        viewHolder.num.setText(product.num + "");
        if (isShowStock) {
            // Shows the getImgs() text, or "0" when it is null or empty.
            viewHolder.tvStockNum.setText(TextUtils.isEmpty(product.getImgs()) ? "0" : product.getImgs());
        } else {
            viewHolder.tvStockNum.setVisibility(View.GONE);
        }

        viewHolder.cutsBtn.setVisibility(View.VISIBLE);
        viewHolder.addBtn.setVisibility(View.VISIBLE);
        viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the Product in place; notifyDataSetChanged then rebinds the rows so num
                // shows the new count.
                product.num++;
                notifyDataSetChanged();
            }
        });

        viewHolder.cutsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With stock shown, the count is lowered without a check and can pass below zero.
                // With stock hidden it stops at zero: 1 becomes 0, and a further tap leaves 0.
                if (isShowStock) {
                    product.num--;
                    notifyDataSetChanged();
                } else {
                    if (product.num > 0) {
                        product.num--;
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 修改价格
     *
     * @param product
     */
    private void editPrice(final Product product) {
        // Builds a dialog from its own layout with the current price prefilled. Because it is not
        // cancelable, only the two buttons close it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_editprice_layout, null);
        final EditText etSearch = (EditText) view.findViewById(R.id.et_price);
        etSearch.setText(product.getPrice() + "");
        final Button btnCancel = (Button) view.findViewById(R.id.cancelBtn);
        final Button btnOk = (Button) view.findViewById(R.id.sureBtn);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable
                (false).create();
        dialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open when the text cannot be parsed, such as "1.2.3", so the
                // user can correct it.
                final String price = etSearch.getText().toString();
                // Empty input closes the dialog and leaves the price unchanged.
                if (!TextUtils.isEmpty(price)) {
                    final double value;
                    try {
                        value = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "价格格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stores the parsed value in the slot of getPrices() chosen by getIndex() and
                    // as the current price, then redraws. For example, typing "12.5" sets both to
                    // 12.5.
                    product.getPrices()[product.getIndex()] = value;
                    product.setPrice(value);
                    notifyDataSetChanged();
                }
                dialog.cancel();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        @InjectView(R.id.brandName)
        TextView mBrandName;
        @InjectView(R.id.expandedImage)
        ImageView mExpandedImage;

        GroupHolder(View view) {

            ButterKnife.inject(this, view);

        }
    }

    /**
     * Caches a child row's eight views, filled by ButterKnife.inject the same way as GroupHolder.
     */
    static class ChildHolder {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.spec)
        TextView spec;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.tv_stock_num)
        TextView tvStockNum;
        @InjectView(R.id.cutsBtn)
        ImageButton cutsBtn;
        @InjectView(R.id.num)
        TextView num;
        @InjectView(R.id.addBtn)
        ImageButton addBtn;
        @InjectView(R.id.child)
        LinearLayout child;

        ChildHolder(View view) {
            ButterKnife.inject(this, view);


        }


    }
}
