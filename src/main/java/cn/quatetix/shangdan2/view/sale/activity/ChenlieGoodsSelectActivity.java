/*
 * Lets the user pick goods for a display record, enter a quantity and a display type or unit for
 * each, and return the picked products to the caller. initView loads the current company's brands
 * and their products into a floating-group expandable list. Tapping a product opens InputDialog
 * when the "at" extra is 0, or FenqiInputDialog otherwise. Both dialogs write the entered values
 * onto the tapped Product and record it in pros, which clickSubmitBtn puts into the result intent.
 * The dialogs share the activity's tplist, at, adapter and pros fields, and TypeUnitInputDialog,
 * opened from InputDialog, edits the same Product.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 陈列中的商品选择
 */
public class ChenlieGoodsSelectActivity extends BaseActivity{
    /**
     * Brands are the groups and their products the children; initView gives this list the wrapped
     * ProductAdapter.
     */
    @InjectView(R.id.list_goods)
    FloatingGroupExpandableListView mList;

    @InjectView(R.id.list_type)
    FloatingGroupExpandableListView mList_type;

    /**
     * Brands for the current company in group order; a group position is a direct index into this
     * list.
     */
    private ArrayList<Brand> brands;
    /**
     * Products keyed by Brand; both the adapter and the child click handler look up a group's
     * products here with the Brand taken from brands.
     */
    private HashMap<Brand, ArrayList<Product>> products;

    /**
     * Shared with the dialogs, which call notifyDataSetChanged after writing num, price or unit
     * onto a Product so the rows redraw.
     */
    private ProductAdapter adapter;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Products the user has confirmed, in order of first save. Dialogs replace an entry that
     * indexOf finds, or else append it. FenqiInputDialog removes the entry when the quantity is 0
     * or less.
     */
    ArrayList<Product> pros;
    /**
     * Display types from the caller's bundle when at is 0, otherwise an empty list. InputDialog
     * indexes into it and into each entry's unit list.
     */
    ArrayList<ChenlieDisPayActivity.DataEntity> tplist;
    ArrayList<ProUnitBean> ProUnitlist;
    /**
     * Mode read from the "at" extra, 0 when absent. 0 selects InputDialog and the display-type
     * flow; any other value selects FenqiInputDialog.
     */
    int at;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_goods_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        pros=new ArrayList<>();
        // When at is 0 the intent must carry a "bundle" extra holding "typelist"; with any other
        // at value the bundle is never read.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        at=getIntent().getIntExtra("at",0);
        if (at==0){
            tplist=(ArrayList) bundle.getSerializable("typelist");
        }else {
            tplist=new ArrayList<ChenlieDisPayActivity.DataEntity>();
        }
        // Read from the "type" extra with default 0; the result intent always carries type 1
        // whatever this holds.
        type=getIntent().getIntExtra("type",0);
        // Products are queried with the same brand list, so group order and map keys come from one
        // source.
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
        adapter=new ProductAdapter(brands,products);
        // ProductAdapter reaches the floating-group list only through the library's
        // WrapperExpandableListAdapter.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);

        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition are used directly as indices into brands and
                // that brand's products. The dialog edits that same Product instance, so its
                // changes show both in the list and in pros.
                Brand brand = brands.get(groupPosition);
                if (at==0){
                    // InputDialog gets the adapter as an argument; FenqiInputDialog and
                    // TypeUnitInputDialog use the activity's adapter field, which is the same
                    // object.
                    InputDialog dialog = new InputDialog(brand, products.get(brand).get(childPosition),adapter);
                    dialog.show();
                }else {
                    FenqiInputDialog dialog=new FenqiInputDialog(products.get(brand).get(childPosition));
                    dialog.show();
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });


    }
    int type;
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn(){
        // Only products already in pros are returned. putParcelableArrayListExtra requires Product
        // to be Parcelable.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("pros", pros);
        // The type extra is fixed at 1, independent of the type field.
        intent.putExtra("type", 1);
        L.d("type-->"+type);
            setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up (android.R.id.home) finishes without setResult, so the caller gets RESULT_CANCELED
        // and no products; other items fall through to the base class.
        boolean flag = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                flag = true;
                break;
        }
        return flag ? true : super.onOptionsItemSelected(item);
    }

    /**
     * Two-level adapter: groups are brands and children are that brand's products from the map. It
     * holds the activity's own list and map, so Product fields changed by the dialogs appear after
     * notifyDataSetChanged.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Brand> brands;
        HashMap<Brand,ArrayList<Product>> products;
        /**
         * Row colours taken from SDApp.color; children alternate between the first two entries, so
         * the array needs at least two.
         */
        int[] color = SDApp.color;
        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
        }

        @Override
        public int getGroupCount() {
            // A null brand list shows no groups.
            return brands==null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no map entry has zero children; the map itself must be non-null
            // whenever brands is.
            return products.get(brands.get(groupPosition))==null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands==null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition))==null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

        /**
         * Every id is 0 and hasStableIds is false, so the list cannot track items by id across
         * changes.
         */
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
            Brand brand = brands.get(groupPosition);
            GroupHolder viewHolder;
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            viewHolder.mBrandName.setText(brand.getName());
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;

        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            // Only called for children that getChildrenCount reported, so a brand without a
            // product list never reaches this lookup.
            Product product = products.get(brand).get(childPosition);
            ChildHolder viewHolder;
            if (convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_return_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // childPosition % 2 alternates colours: rows 0, 2, 4 use color[0] and rows 1, 3 use
            // color[1], restarting at each brand.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);

            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            // Numbers are turned into text by concatenation, so a num of 0 shows "0" and a price
            // of 12 shows "12.0".
            viewHolder.mNum.setText(product.num+"");
            viewHolder.mPrice.setText(product.price+"");
            viewHolder.mUnit.setText(product.unit);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the child click listener set in initView would not
            // fire.
            return true;
        }

        /**
         * Holds a product row's views, found once by ButterKnife.inject and then reached through
         * the row's tag.
         */
        class ChildHolder{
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
            ChildHolder(View view){
                ButterKnife.inject(this,view);
            }
        }

        /**
         * Holds a brand header's views, found once and then reused through the header's tag.
         */
        class GroupHolder{
            @InjectView(R.id.brandName)
            TextView mBrandName;

            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view){
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Dialog shown for a product when at is 0. It shows the product, its quantity and its display
     * type and unit, with a list of the types in tplist. Confirming stores num and the type name
     * on the Product and records it in pros. Tapping the price area opens TypeUnitInputDialog to
     * pick a unit of the chosen type. Because it is not cancelable, only its buttons close it.
     */
    class InputDialog implements View.OnClickListener{
        /**
         * A field initializer runs before the constructor body, so the view exists when
         * ButterKnife.inject is called.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chenlie_goods_input, null);
        Dialog dialog;
        Brand brand;
        Product product;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.unit)
        TextView mUnit;
        @InjectView(R.id.yuan)
        TextView yuan;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.price_ll)
        LinearLayout mPricell;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        ProductAdapter adapter;
        String typeid;
        @InjectView(R.id.typelist)
        ListViewForScrollView mTypeList;
        /**
         * Position in tplist of the selected display type, read by save, getIndex and the unit
         * chooser.
         */
        int index;
        public InputDialog(Brand brand, Product product, ProductAdapter adapter){
            // inject must come before init, which reads every bound view.
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            init();
        }

        void init(){
            // The price field cannot take focus, so it is not typed into; its text comes from the
            // unit chooser that its click opens.
            mPrice.setFocusable(false);
            mUnit.setText("单位");
            yuan.setVisibility(View.GONE);
            mName.setText(product.getName()+" "+ product.getSpec());
            mNum.setText(product.num+"");
           mSureBtn.setOnClickListener(this::onClick);
            mCancelBtn.setOnClickListener(this::onClick);
            // Concatenation turns a null unit into the text "null"; when at is 0 the block below
            // sets a unit and rewrites the field.
            mPrice.setText(product.getShowtypeunit()+"");
            index = 0;
            // Picks the tplist entry whose name equals the product's saved show type. With no
            // break the last match wins: names [A, B, A] with saved A give index 2. With no match
            // or no saved type, index stays 0.
            if (tplist!=null&&product.getShowtype()!=null){
                for (int i=0;i<tplist.size();i++){
                    if (product.getShowtype().equals(tplist.get(i).getName())){
                       index=i;
                    }
                }
            }
            // When at is 0 the product is set to tplist[index]'s name, and a missing unit defaults
            // to that type's first unit. tplist must be non-empty, and each entry's unit list must
            // have at least one item.
            if (at==0){
                L.d(product.getName());
                if (tplist!=null){
                    L.d(tplist.size()+"");
                    product.setShowtype(tplist.get(index).getName());
                    if (product.getShowtypeunit()==null){
                        product.setShowtypeunit(tplist.get(index).getUnit().get(0));
                    }
                    mPrice.setText(product.getShowtypeunit()+"");
                }

            }
            // The type list shows tplist names and checks the row at index.
            TypeAdapter typeAdapter=new TypeAdapter(context,tplist,index);
            mTypeList.setAdapter(typeAdapter);
            mTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    typeid=tplist.get(position).getId()+"";
                    L.d(tplist.get(position).getName());
                    index=position;
                    product.setShowtypeunit(tplist.get(position).getUnit().get(getIndex()));
                    mPrice.setText( product.getShowtypeunit()+"");
                    // setIndex plus notifyDataSetChanged redraws the radio buttons so only the
                    // chosen row is checked.
                    typeAdapter.setIndex(position);
                    typeAdapter.notifyDataSetChanged();
                }
            });

            // Both the price row and the price field open TypeUnitInputDialog with the current
            // type's units. That dialog writes the chosen unit back onto the product and into
            // mPrice.
            mPricell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypeUnitInputDialog tydialog = new TypeUnitInputDialog(product,tplist.get(index).getUnit(),mPrice);
                    tydialog.show();
                }
            });
            mPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypeUnitInputDialog tydialog = new TypeUnitInputDialog(product,tplist.get(index).getUnit(),mPrice);
                    tydialog.show();
                }
            });
        }
        /**
         * Returns the first position of the product's current unit in tplist[index]'s unit list,
         * or 0 when it is absent.
         */
        int getIndex(){
            int in=0;
            if (tplist!=null&&tplist.get(index)!=null){
                for (int i=0;i<tplist.get(index).getUnit().size();i++){
                    String s = "";
                    if (product.getShowtypeunit()!=null){
                      s=  product.getShowtypeunit();
                    }
                    // s stays "" for a null unit, so a null unit matches only an empty string in
                    // the list.
                    if (s.equals(tplist.get(index).getUnit().get(i))){
                        in=i;
                        break;
                    }
                }
            }
            return in;
        }
        @Override
        public void onClick(View view) {
            // Confirm runs save before closing. Cancel closes without save, so num and pros are
            // untouched, although type and unit choices made while the dialog was open already sit
            // on the Product.
            if (view.getId() == R.id.sureBtn){
                save();
                dialog.dismiss();
            }else if (view.getId() == R.id.cancelBtn){
                dialog.dismiss();
            }
        }

        /**
         * Does nothing when the quantity text is empty. Otherwise num is parsed with
         * StringUtils.toInt. Only when the price text is non-empty are the type name stored and
         * pros updated, replacing the entry indexOf finds or appending it. This save never removes
         * from pros, even for a quantity of 0.
         */
        void save(){

            if (!TextUtils.isEmpty(mNum.getText().toString())){
                product.num = StringUtils.toInt(mNum.getText().toString());
                if (!TextUtils.isEmpty(mPrice.getText().toString())){
                    if (at==0){
                        product.setShowtype(tplist.get(index).getName());
                    }

                    adapter.notifyDataSetChanged();
                    // This local index shadows the field, which still holds the selected type
                    // position.
                    int index = pros.indexOf(product);
                    L.d(index+"");
                    if (index!=-1){
                        pros.set(index,product);
                    }else {
                        pros.add(product);
                    }
                }
            }
        }

        void show(){
            dialog.show();
        }
        /**
         * Radio-style list over tplist: each row shows a DataEntity name and only the row equal to
         * index is checked. Its datas entries must therefore be ChenlieDisPayActivity.DataEntity.
         */
        class TypeAdapter extends BaseListAdapter<TypeAdapter.ViewHolder>{
            int index;
            public TypeAdapter(Context context, List datas, int index){
                super(context,datas);
                this.index=index;
            }
            public void setIndex(int index) {
                this.index = index;
            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.item_choice;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                ChenlieDisPayActivity.DataEntity d = (ChenlieDisPayActivity.DataEntity) datas.get(position);
                holder.mStore.setText(d.getName());
                if (position==index){
                    holder.mCheck.setChecked(true);
                }else {
                    holder.mCheck.setChecked(false);
                }
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.name)
                TextView mStore;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;
                public ViewHolder(View view) {
                    super(view);
                }

            }
        }
    }


    /**
     * Dialog used when at is not 0: the user enters quantity and price and picks a unit from radio
     * buttons built from the product's unit arrays. Choosing a unit copies its id, price and code
     * onto the product at once. save checks the numbers before storing them and updating pros.
     */
    class FenqiInputDialog implements View.OnClickListener{
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_input, null);
        Dialog dialog;
        Product product;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        public FenqiInputDialog(Product product){
            ButterKnife.inject(this, view);
            // Not cancelable, so only the buttons, or the checks in save, close the dialog.
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.product = product;
            init();
        }
        String typeid;
        void init(){
            mName.setText(product.getName()+" "+ product.getSpec());
            mNum.setText(product.num+"");
            mSureBtn.setOnClickListener(this::onClick);
            mCancelBtn.setOnClickListener(this::onClick);
            // Adds one button per unit except "无". The unit, unit id, price and code arrays are
            // read at the same position, so each must be at least as long as getUnits().
            for (int i = 0; i<product.getUnits().length; i++){
                if (!product.getUnits()[i].equals("无")){
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    // With no unit yet, only position 0 is checked and copied onto the product; if
                    // that unit is "无", nothing is pre-checked. With a unit already set, the
                    // button whose text equals it is checked.
                    if (TextUtils.isEmpty(product.unit)){
                        if (i==0){
                            tempButton.setChecked(true);
                            product.unit=product.getUnits()[0];
                            product.unitId= product.getUnitIds()[0];
                        }
                    }else {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    }
                    // The tag carries unit, unit id, price text and code, in that order, for the
                    // change listener below.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i]+"", product.getCodes()[i]});
                }
            }


            // Set after the buttons are pre-checked, so those initial checks do not overwrite
            // price or code; only later user choices do.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[])tempButton.getTag();
                    mPrice.setText(tags[2]);
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    // The tag's price text, e.g. "3.5", becomes 3.5 on the product and is also
                    // shown in the price field.
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });

            // A price of 0 means none has been set, so the first unit's listed price is shown;
            // otherwise the product's current price.
            if (product.price==0){
                mPrice.setText(product.getPrices()[0]+"");
            }else {
                mPrice.setText(product.price+"");
            }

        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sureBtn){
                   save();
            }else if (view.getId() == R.id.cancelBtn){
                dialog.dismiss();
            }
        }
        /**
         * An empty quantity just closes the dialog. A quantity of 0 with an empty price also
         * closes with nothing stored. Any nonzero quantity needs a non-empty price that is not 0,
         * otherwise a toast is shown and the dialog stays open. The texts must parse as an int and
         * a double respectively.
         */
        void save(){
            if (TextUtils.isEmpty(mNum.getText().toString())){
                dialog.dismiss();
            }else {
                if (Integer.parseInt(mNum.getText().toString()) == 0){
                    if (TextUtils.isEmpty(mPrice.getText().toString())){
                        dialog.dismiss();
                        return;
                    }
                }else {
                    if (TextUtils.isEmpty(mPrice.getText().toString())){
                        showToast("请添加单价");
                        return;
                    }
                    if (Double.parseDouble(mPrice.getText().toString()) == 0){
                        showToast("单价不能为0");
                        return;
                    }
                }

                // Reached for a quantity of 0 with a price, or a nonzero quantity with a valid
                // nonzero price; the dialog closes before the values are stored.
                dialog.dismiss();
                    product.num = StringUtils.toInt(mNum.getText().toString());
                    product.price = Double.parseDouble(mPrice.getText().toString());
                    // total is price times num, e.g. 2.5 and 4 give 10.0.
                    product.total = product.price*product.num;
                    adapter.notifyDataSetChanged();
                    int index = pros.indexOf(product);
                    // A quantity above 0 adds or replaces the product in pros. A quantity of 0 or
                    // less removes it if present, so entering 0 takes a product back out.
                    if (product.num > 0){
                        if (index!=-1){
                            pros.set(index,product);
                        }else {
                            pros.add(product);
                        }
                    }else if (index!=-1){
                        pros.remove(index);
                    }
            }

        }
        void show(){
            dialog.show();
        }

        class TypeAdapter extends BaseListAdapter<TypeAdapter.ViewHolder>{
            int index;
            public TypeAdapter(Context context, List datas,int index){
                super(context,datas);
                this.index = index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.item_choice;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                holder.mStore.setText("ceshi"+position);
                if (position==index){
                    holder.mCheck.setChecked(true);
                }else {
                    holder.mCheck.setChecked(false);
                }
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.name)
                TextView mStore;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;
                public ViewHolder(View view) {
                    super(view);
                }

            }
        }
    }

    /**
     * Picks one unit string from the list passed in, which is a display type's units. On confirm
     * it writes that unit into the caller's TextView. It shares the goods input layout, but with
     * the quantity and price rows, the price field and the cancel button hidden. Clicking an item
     * sets the product's show-type unit at once.
     */
    class TypeUnitInputDialog implements View.OnClickListener {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chenlie_goods_input, null);
        Dialog dialog;
        Product product;
        ArrayList<String> tputlist;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.unit)
        TextView mUnit;
        @InjectView(R.id.yuan)
        TextView yuan;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.num_ll)
        LinearLayout num_ll;
        @InjectView(R.id.price_ll)
        LinearLayout price_ll;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        /**
         * The caller's price field; save writes the chosen unit into it so InputDialog shows the
         * new value.
         */
        TextView v;
        String typeid;
        @InjectView(R.id.typelist)
        ListViewForScrollView mTypeList;
        int index;
        public TypeUnitInputDialog(Product product,ArrayList tputlist,TextView v){
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.product = product;
            this.tputlist=tputlist;
            this.v=v;
            init();
        }

        void init(){
        mPrice.setEnabled(false);
            mUnit.setText("单位");
            num_ll.setVisibility(View.GONE);
            price_ll.setVisibility(View.GONE);
            mName.setText("选择陈列单位");
            mPrice.setVisibility(View.GONE);
            // The hidden quantity field keeps the product's current num, which save writes back
            // through StringUtils.toInt.
            mNum.setText(product.num+"");
            mSureBtn.setOnClickListener(this::onClick);
            mCancelBtn.setOnClickListener(this::onClick);
            mCancelBtn.setVisibility(View.GONE);
            index=0;
            // Preselects the first unit equal to the product's current one, or position 0 when
            // none matches.
            if (tputlist!=null&&product.getShowtypeunit()!=null){
                for (int i=0;i<tputlist.size();i++){
                    if (product.getShowtypeunit().equals(tputlist.get(i))){
                        index=i;
                        break;
                    }
                }
            }
            TypeAdapter typeAdapter=new TypeAdapter(context,tputlist,index);
            mTypeList.setAdapter(typeAdapter);
            mTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    L.d(tputlist.get(position));
                    // index follows the clicked row so save stores the same unit again.
                    index=position;
                    product.setShowtypeunit(tputlist.get(position));
                    mPrice.setText( product.getShowtypeunit()+"");
                    typeAdapter.setIndex(position);
                    typeAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sureBtn){
                save();
                dialog.dismiss();
            }else if (view.getId() == R.id.cancelBtn){
                dialog.dismiss();
            }
        }

        /**
         * First writes the product's unit into v. Then, as in InputDialog.save, with non-empty
         * quantity and price texts num is set, the unit at index is stored when at is 0, and the
         * product is added to or replaced in pros.
         */
        void save(){
            v.setText(product.getShowtypeunit());
                if (!TextUtils.isEmpty(mNum.getText().toString())){
                    product.num = StringUtils.toInt(mNum.getText().toString());
                    if (!TextUtils.isEmpty(mPrice.getText().toString())){
                        if (at==0){
                            product.setShowtypeunit(tputlist.get(index));
                        }
                        // Refreshes the activity's ProductAdapter so the goods row shows the new
                        // values.
                        adapter.notifyDataSetChanged();
                        int index = pros.indexOf(product);
                        L.d(index+"");
                        if (index!=-1){
                            pros.set(index,product);
                        }else {
                            pros.add(product);
                        }
                    }
                }
        }

        void show(){
            dialog.show();
        }
        /**
         * Rows show each unit string through string concatenation, and only the row at index is
         * checked.
         */
        class TypeAdapter extends BaseListAdapter<TypeAdapter.ViewHolder>{
            int index;
            public TypeAdapter(Context context, List datas, int index){
                super(context,datas);
                this.index=index;
            }
            public void setIndex(int index) {
                this.index = index;
            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.item_choice;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
                holder.mStore.setText(datas.get(position)+"");
                if (position==index){
                    holder.mCheck.setChecked(true);
                }else {
                    holder.mCheck.setChecked(false);
                }
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.name)
                TextView mStore;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;
                public ViewHolder(View view) {
                    super(view);
                }

            }
        }
    }

}
