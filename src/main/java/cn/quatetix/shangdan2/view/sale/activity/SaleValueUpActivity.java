/*
 * Shows the products for one shop grouped under their brands, lets the user enter a quantity, unit
 * and price for each product, and uploads the entries that have a quantity. initView builds
 * ProductAdapter over the shared brands list and products map. getProductIds then fetches id
 * strings, resolves them to Product and Brand records through DBHelper, and refills those same two
 * collections in place. Tapping a product opens InputDialog, which writes num, unit, unitId and
 * price directly onto that Product and refreshes the adapter. clickSubmit walks the same
 * collections and sends every product with num above zero as a JSON list of ProductUp.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class SaleValueUpActivity extends BaseActivity {
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;

    /**
     * Group order for the list, with each Brand added once, in the order it first appears among
     * the fetched products. The adapter holds this same instance, so it is cleared and refilled
     * and never reassigned.
     */
    private ArrayList<Brand>brands;
    /**
     * Children per brand, in fetch order. Grouping in getProductIds uses brands.contains and
     * containsKey, so it depends on how Brand defines equality.
     */
    private HashMap<Brand,ArrayList<Product>>products;
    private ProductAdapter adapter;
    /**
     * Parcelable extra "shop"; its getId is read only when submitting.
     */
    private Shop mShop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_salevalueup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mShop = getIntent().getParcelableExtra("shop");

        initActionBar("销量上传");
        brands = new ArrayList<>();
        products = new HashMap<>();
        // The adapter keeps references to these two collections, so refilling them and calling
        // notifyDataSetChanged is enough to redraw.
        adapter = new ProductAdapter(brands,products);
        // The floating-group list view is given the library wrapper; refreshes still go through
        // notifyDataSetChanged on the inner adapter.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions are resolved exactly as the adapter does: first the brand, then that
                // brand's product list.
                Brand brand = brands.get(groupPosition);
                InputDialog dialog = new InputDialog(brand,products.get(brand).get(childPosition),adapter);
                dialog.show();
                return false;
            }
        });
        // Runs once per initView; the list stays empty until the request succeeds.
        getProductIds();
    }

    private void getProductIds(){
        NetApi.getXlsbList(context, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response body is parsed as a JSON array of product id strings.
                String [] ids = JsonUtil.fromJson(responseInfo.result, new TypeToken<String[]>() {});
                ArrayList<Product>temp= DBHelper.getProductByIds(ids);
                // The collections are cleared only inside onSuccess, so a failed request leaves
                // the list unchanged.
                brands.clear();
                products.clear();
                // Example: products A (brand 1), B (brand 2) and C (brand 1) give brands [1, 2]
                // and products {1: [A, C], 2: [B]}.
                for(Product product:temp){
                    Brand brand = DBHelper.getBrandById(product.getBrandId());
                    if(!brands.contains(brand))
                        brands.add(brand);
                    if(!products.containsKey(brand))
                        products.put(brand,new ArrayList<Product>());
                    products.get(brand).add(product);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }


    /**
     * Reads the activity's collections by reference. Group i is brands.get(i), and its children
     * are products.get(that brand) in insertion order.
     */
    class ProductAdapter extends BaseExpandableListAdapter {

        ArrayList<Brand>brands;
        HashMap<Brand,ArrayList<Product>>products;

        /**
         * Two ARGB colours, alternated by child index in getChildView.
         */
        int color[] = new int[]{0xffe6e6e6,0xfffafafa};

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no map entry reports zero children.
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every id is 0, which matches hasStableIds returning false.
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
            Brand brand = brands.get(groupPosition);
            GroupHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            viewHolder.mBrandName.setText(brand.getName());
            // The arrow icon follows the current expanded state on every bind.
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            Product product = products.get(brand).get(childPosition);
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_return_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }

            viewHolder.mChild.setBackgroundColor(color[childPosition%2]);//设置背景
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            // Shows the current quantity, which stays unchanged until the dialog saves a value.
            viewHolder.mNum.setText(""+product.num);
            if(TextUtils.isEmpty(product.unit)){
                product.unit = product.getUnits()[0];
                product.unitId = product.getUnitIds()[0];
                product.price = product.getPrices()[0];
            }
            viewHolder.mPrice.setText(""+product.price);
            viewHolder.mUnit.setText(""+product.unit);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Stored as the row's tag so a recycled row skips the view lookups; the fields are filled
         * by ButterKnife.inject in the constructor.
         */
        class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.price)
            TextView mPrice;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        class GroupHolder {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }


    /**
     * Edits a single Product in place. The constructor order matters: inject the views first, then
     * build the dialog, then run init.
     */
    class InputDialog implements View.OnClickListener{
        /**
         * The field initializer runs before the constructor body, so the layout already exists
         * when ButterKnife.inject reads it.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_input, null);
        Dialog dialog;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;

        Brand brand;
        Product product;
        ProductAdapter adapter;
        String unit;
        String unitId;

        public InputDialog(Brand brand, Product product,ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            // Not cancelable, so only the two buttons close it.
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter=adapter;
            init();
        }

        void init(){
            mName.setText(product.getName()+" "+product.getSpec());
            mNum.setText(product.num+"");

            // A price of 0 counts as unset. The field then shows the first listed price, but
            // product.price itself is only written by save.
            if(product.price==0){
                mPrice.setText(""+product.getPrices()[0]);
            }else {
                mPrice.setText(""+product.price);
            }

            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

            // Index i still refers to the original arrays, so the tag stays aligned with unitIds
            // and prices even after a unit is skipped.
            for(int i=0;i<product.getUnits().length;i++){
                // Units with this literal name get no button.
                if(product.getUnits()[i].equals("无")){
                    continue;
                }
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(0xFFffffff);
                mUnitGroup.addView(tempButton, lpn);
                // With no unit chosen yet, button 0 is checked and recorded. If unit 0 is the
                // skipped one, no button is checked here.
                if(TextUtils.isEmpty(product.unit)){
                    if(i==0){
                        tempButton.setChecked(true);
                        product.unit = product.getUnits()[0];
                        product.unitId = product.getUnitIds()[0];
                    }
                }else {
                    // Otherwise the button is checked by matching the unit name.
                    if(product.getUnits()[i].equals(product.unit)){
                        tempButton.setChecked(true);
                    }else {
                        tempButton.setChecked(false);
                    }
                }
                // tag: unit name, unit id, price
                tempButton.setTag(new String[]{product.getUnits()[i],product.getUnitIds()[i],""+product.getPrices()[i]});
            }
            unit = product.unit;
            unitId = product.unitId;
            // The listener is attached after the loop, so the setChecked calls above do not
            // overwrite the price field or the picked unit.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[]tags = (String[]) tempButton.getTag();
                    // Picking a unit replaces whatever price was typed with that unit's listed
                    // price.
                    mPrice.setText(tags[2]);

                    // Kept in the dialog until save, so cancel leaves the product as it was.
                    unit = tags[0];
                    unitId = tags[1];
                }
            });
        }


        @Override
        public void onClick(View v) {
            // Sure saves and then closes, unless the price is not a number; Cancel only closes,
            // so num, any picked unit and any typed price are discarded.
            if(v.getId() == R.id.sureBtn){
                try {
                    Double.parseDouble(mPrice.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的价格");
                    return;
                }
                save();
                dialog.dismiss();
            }else if(v.getId() == R.id.cancelBtn){
                dialog.dismiss();
            }
        }

        void save(){
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.unit = unit;
            product.unitId = unitId;
            // Double.parseDouble throws NumberFormatException on empty or non-numeric text.
            product.price = Double.parseDouble(mPrice.getText().toString());
            // Redraws the row so its num, unit and price columns show the new values.
            adapter.notifyDataSetChanged();
        }

        void show(){
            dialog.show();
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit(){
        ArrayList<ProductUp>temp=new ArrayList<>();

        for(Brand brand:brands){
            ArrayList<Product>p = products.get(brand);
            for(Product product:p){
                if(product.num>0){
                    ProductUp productUp = new ProductUp();
                    productUp.setId(product.getId());
                    productUp.setUnit(product.unit);
                    productUp.setPrice(product.price+"");
                    productUp.setNum(product.num+"");
                    temp.add(productUp);
                }
            }
        }

        // If nothing has a quantity, no request is sent and the screen stays open.
        if(temp.size()>0){
            NetApi.submitXlsbList(context, SDApp.getUserId_2(), SDApp.getCompanyId(), mShop.getId(), JsonUtil.toJson(temp), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    // Only an error value of -1 shows the toast and closes the screen; any other
                    // value leaves it open with no message.
                    if(baseResp.getError()==-1){
                        showToast("提交成功");
                        finish();
                    }
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        }
    }

    /**
     * Upload record for one product; every value is held as a String, so numbers are sent in their
     * string form.
     */
    class ProductUp{
        String id;
        String num;
        String unit;
        String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The action-bar home button closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
