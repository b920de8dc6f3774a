/*
 * Lets the user pick products from the local database, grouped by brand, set a quantity and unit
 * for each, and hand the picks with a non-zero quantity back to the caller as an activity result.
 * initView reads the caller's extras, loads brands and products, and applies each product's stored
 * unit choice; checkPro then presets quantities and units for products the caller already chose.
 * The list and the row click both read tempBrands and tempProducts, which point either at the full
 * data or at a filtered copy built by the search, and that copy holds the same Product objects, so
 * quantities set while filtering survive. Quantities change through a row's plus and minus buttons
 * or through ShowInputDialog, and clickSubmitBtn walks the full data, not the filtered view.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Also acts as the ProductListView: fillListView, showLoading, hideLoading and getContext are its
 * callbacks.
 */
public class YCKGoodSelectActivity extends BaseActivity implements ProductListView {
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Full brand list and per-brand product map; search results are built from these, and submit
     * reads them.
     */
    private ArrayList<Brand> brands;
    private HashMap<Brand, ArrayList<Product>> products;
    ArrayList<String> goodidlist;
    private ProductAdapter adapter;
    /**
     * Mode from the addtype extra. With 1, products are returned with their prices; any other
     * value returns them with the price set to 0. With 2, the row buttons and the dialog's price
     * row are also hidden, and when givepro is set the list is narrowed to the preselected
     * products.
     */
    int type;
    ArrayList<Product> productlist;
    /**
     * Static, so the values last stored by checkPro or fillListView stay on the class across
     * instances of this screen.
     */
    static ArrayList<Brand> base_brands;
    static HashMap<Brand, ArrayList<Product>> base_products;
    /**
     * The adapter and the child click listener both index into these, so they must refer to the
     * same lists; otherwise groupPosition in onChildClick would pick a different brand from the
     * one shown.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;
    /**
     * From the iszp extra. It is returned with the result when type is not 1, and with type 2 a
     * value of 0 makes the dialog offer only the product's single unit.
     */
    int iszp;
    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    boolean isSearch;
    boolean isSearching;
    int iscx = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_good_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        type = getIntent().getIntExtra("addtype", 0);
        iszp = getIntent().getIntExtra("iszp", 0);
        // goodidlist and productlist are read as parallel lists: the id at index i belongs to the
        // product at index i, and checkPro and fillListView rely on that pairing.
        goodidlist = getIntent().getStringArrayListExtra("idlist");
        productlist = getIntent().getParcelableArrayListExtra("pros");
        ProUnitlist = new ArrayList<>();
        getIntent().getIntExtra("show", 0);
        iscx = getIntent().getIntExtra("iscx", 0);
        msearchBar.setVisibility(View.VISIBLE);
        initSearchBar();
        //获取数据
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
        // getProUnitlist loads brands and products again into the same fields, so the lists from
        // the two lines above are replaced by fresh ones before anything uses them, and the unit
        // choices it applies live on those fresh objects.
        getProUnitlist();
        // The adapter starts on the same list and map objects as brands and products, so checkPro
        // can change them in place and notifyDataSetChanged is enough to show the change.
        tempBrands = brands;
        tempProducts = products;
        adapter = new ProductAdapter(tempBrands, tempProducts);

        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition count within the shown data, so the brand comes
                // from tempBrands rather than brands, and the dialog receives tempProducts to look
                // up that brand's list.
                Brand brand = tempBrands.get(groupPosition);
                ShowInputDialog dialog = new ShowInputDialog(context, brand,
                        tempProducts.get(brand).get(childPosition), adapter, type, iszp, tempProducts, iscx);
                dialog.show();
                return false;
            }
        });
        checkPro();
    }

    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Emptying the box restores the full list at once, while typed text filters
                    // only when the search icon is pressed.
                    if (TextUtils.isEmpty(s)) {
                        searchbarText.clearFocus();
                        searchByEdit("");
                    }
                    // isSearch becomes true for any non-null text, including empty text.
                    isSearch = true;
                } else {
                    isSearch = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.ib_search)
    public void clickSearch() {
        // Ignored while isSearching is set, so a second press cannot start another filter pass
        // during one.
        if (!isSearching) {
            searchbarText.clearFocus();
            searchByEdit(searchbarText.getText().toString());
        }
    }

    /**
     * Rebuilds tempBrands and tempProducts for the text s and hands them to the adapter. Every
     * group is collapsed first, counting up to the full brand count, which is never smaller than
     * the shown count, so no expanded state carries over to a different brand at the same
     * position.
     */
    public void searchByEdit(String s) {
        showLoading();
        isSearching = true;
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        // Empty text points both temp fields back at the full data without copying it.
        if (TextUtils.isEmpty(s)) {
            tempBrands = brands;
            tempProducts = products;
            hideLoading();
            isSearching = false;
            adapter.setData(tempBrands, tempProducts);
            setListViewHeightBasedOnChildren(mList);
        } else {
            tempBrands.clear();
            tempProducts.clear();
            for (Brand brand : brands) {
                ArrayList<Product> pros = products.get(brand);
                ArrayList<Product> ls = new ArrayList<>();
                boolean ishv = false;
                for (Product pro : pros) {
                    // A product matches when its name contains s as typed or its pinyin contains s
                    // in lower case. For s = "Ab", a name holding "Ab" or a pinyin holding "ab"
                    // matches, but a name holding only "ab" does not. Brands with no match are
                    // left out, and matching products keep their order.
                    if (pro.getName().contains(s) || pro.getPinyin().contains(s.toLowerCase())) {
                        ls.add(pro);
                        ishv = true;
                    }
                }
                if (ishv) {
                    tempBrands.add(brand);
                    tempProducts.put(brand, ls);
                }
            }
            hideLoading();
            isSearching = false;
            adapter.setData(tempBrands, tempProducts);
            L.d("tempBrands.size()-->" + tempBrands.size());
            L.d("tempProducts.size()-->" + tempProducts.size());
        }
        setListViewHeightBasedOnChildren(mList);
    }

    /**
     * Holds a config block and a list of per-depot stock records; ShowInputDialog keeps a field of
     * this type.
     */
    static class StockData {
        private ConfigEntity config;

        private List<ProStock> data;

        public void setConfig(ConfigEntity config) {
            this.config = config;
        }

        public void setData(List<ProStock> data) {
            this.data = data;
        }

        public ConfigEntity getConfig() {
            return config;
        }

        public List<ProStock> getData() {
            return data;
        }
    }

    public static class ConfigEntity {
        private String price_switch;
        private List<String> priceData;

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setPriceData(List<String> priceData) {
            this.priceData = priceData;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public List<String> getPriceData() {
            return priceData;
        }
    }

    public static class GoodsInfoEntity {
        private String unit;
        private int num;

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public int getNum() {
            return num;
        }
    }


    /**
     * Stock of one product in one depot. The ids and small_stock are strings, and goods_info
     * carries counts per unit.
     */
    static class ProStock {
        private String depot_id;
        private String repertory_name;
        private String goods_id;
        private String small_stock;
        private String org_parent_id;

        private List<GoodsInfoEntity> goods_info;

        public void setDepot_id(String depot_id) {
            this.depot_id = depot_id;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setSmall_stock(String small_stock) {
            this.small_stock = small_stock;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setGoods_info(List<GoodsInfoEntity> goods_info) {
            this.goods_info = goods_info;
        }

        public String getDepot_id() {
            return depot_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getSmall_stock() {
            return small_stock;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public List<GoodsInfoEntity> getGoods_info() {
            return goods_info;
        }
    }

    /**
     * Unit records loaded from the database and replaced on each getProUnitlist call; being public
     * and static, they can be reached through the class.
     */
    public static ArrayList<ProUnitBean> ProUnitlist;

    private synchronized void getgoodlist() {
    }

    /**
     * Reloads brands, products and the unit records, then for each product takes the first record
     * with the same goods id and makes its goods_unit_type the current unit. That type is 1-based:
     * "2" gives index 1, so price, unit, unitId and code come from the second slot of their
     * arrays, while 0 or a negative value falls back to slot 0. A non-numeric type throws
     * NumberFormatException, and a product with no record keeps its earlier values.
     */
    private synchronized void getProUnitlist() {
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
        ProUnitlist = DBHelper.getProductunit();

        for (Brand bd : brands) {
            ArrayList<Product> temps = products.get(bd);

            if (temps != null) {
                for (Product pro : temps) {
                    for (ProUnitBean b : ProUnitlist) {
                        if (b.getGoods_id().equals(pro.getId())) {
                            int ind = Integer.parseInt(b.getGoods_unit_type());
                            if (ind > 0) {
                                pro.setIndex(ind - 1);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                            } else {
                                pro.setIndex(0);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every product with a non-zero quantity from the full data, so picks hidden by an
     * active search are still returned. With type 1 the products go back with their prices;
     * otherwise each price is set to 0 on the shared Product object itself and iszp is sent along.
     * When brands is null, nothing is returned and the screen stays open.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        ArrayList<Product> pros = new ArrayList<>();
        if (brands != null) {
            //剔除0的商品
            for (Brand brand : brands) {
                // A null brand ends the walk, so brands after it are not checked.
                if (brand == null) {
                    break;
                }
                ArrayList<Product> temp = products.get(brand);
                for (Product product : temp) {
                    if (product.num != 0) {
                        pros.add(product);
                    }
                }
            }

            if (type == 1) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("pros", pros);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                for (Product product : pros) {
                    product.setPrice(0);
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("pros", pros);
                intent.putExtra("iszp", iszp);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Shows brands as groups and each brand's products as children, reading whichever list and map
     * it was last given; setData swaps them and redraws. It does not copy the data, so in-place
     * changes to those objects appear after notifyDataSetChanged.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        /**
         * Row backgrounds alternate between the first two entries by childPosition % 2, so the
         * array needs at least two colors.
         */
        int[] color = SDApp.color;
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
        }

        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand missing from the map counts as having no children.
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the product at childPosition in the group, or null when the group has none.
            return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
        }

        /**
         * Every id is 0 and hasStableIds is false, so the list cannot tell rows apart by id and
         * binds them by position.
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

        /**
         * Reuses convertView through the holder stored in its tag and inflates only when there is
         * none; the arrow image follows isExpanded.
         */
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
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            // A product with no current unit gets the first unit id and name here, so drawing a
            // row can change the product itself.
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null) {
                    product.unitId = product.getUnitIds()[0];
                }
                if (product.getUnits() != null) {
                    product.unit = product.getUnits()[0];
                }
            }
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_yck_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            viewHolder.mNum.setText("" + product.num);
            viewHolder.mUnit.setText(product.unit);
            // INVISIBLE rather than GONE keeps the buttons' space, so rows keep the same layout in
            // every mode.
            if (type == 2) {
                viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mAddBtn.setVisibility(View.VISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind because a recycled row may have shown another
            // product, and each closure holds the product of this bind. Plus has no upper limit
            // and changes only num, not nums or total, which only the dialog's save updates.
            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    product.num++;
                    notifyDataSetChanged();
                }
            });


            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus stops at 0, so a quantity set by these buttons is never negative.
                    if (product.num > 0) {
                        product.num--;
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Header holder whose fields ButterKnife fills from the view passed in.
         */
        class GroupHolder {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Row holder for one product, filled by ButterKnife from the row view.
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
            @InjectView(R.id.addBtn)
            ImageButton mAddBtn;
            @InjectView(R.id.cutsBtn)
            ImageButton mCutsBtn;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Edit dialog for one product. Each row click builds a new one, inflates its layout, binds its
     * views and wraps it in a non-cancelable AlertDialog, so only its two buttons close it. It
     * writes straight to the Product passed in and calls adapter.notifyDataSetChanged to show the
     * result.
     */
    static class ShowInputDialog implements View.OnClickListener {
        CxNumBean baseResp;
        View view;
        Dialog dialog;
        @InjectView(R.id.basePrice)
        TextView mBasePrice;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.content)
        EditText mContent;
        @InjectView(R.id.contentRoot)
        LinearLayout mContentRoot;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;
        @InjectView(R.id.price)
        EditText mPrice;
        Context context;
        Brand brand;
        Product product;
        double[] prices;
        ProductAdapter adapter;
        boolean isinit;
        int type;
        int iszp;
        String bz = "";
        @InjectView(R.id.price_tv)
        TextView price_tv;
        @InjectView(R.id.ll_price)
        LinearLayout ll_price;
        ArrayList<Product> ps;
        StockData sd;
        ArrayList<ProStock> prostocklist;
        int cctype = 0;
        boolean isCanShow = true;
        int iscx;
        boolean isCanchange = true;
        /**
         * Snapshot taken in the constructor, before init may change the unit, unit id or price.
         */
        String oldUnit;
        String oldUnitId;
        double oldPrice;

        public ShowInputDialog(Context context, Brand brand, Product product, ProductAdapter adapter, int type, int iszp, HashMap<Brand, ArrayList<Product>> ps, int iscx) {
            // ps is this brand's product list in the map passed in, which is tempProducts, so
            // under a search it holds only the matching products.
            this.ps = ps.get(brand);
            this.context = context;
            this.type = type;
            this.iszp = iszp;
            this.iscx = iscx;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            oldUnit = product.unit;
            oldUnitId = product.unitId;
            oldPrice = product.price;
            prices = new double[3];
            // prices refers to the product's own array, so the prices put in the radio tags are
            // whatever that array holds when init runs.
            prices = product.getPrices();
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            mStock.setVisibility(View.GONE);
            init();
        }

        /**
         * Fills the dialog from the product and builds the unit choices. With type 2 and iszp 0 it
         * offers one checked button labeled with getUnit() and no change listener, so the unit
         * cannot be switched. Otherwise it adds one button for each unit not named "无".
         */
        void init() {
            if (type == 2) {
                ll_price.setVisibility(View.GONE);
            }
            mName.setText(product.getName() + " " + product.getSpec());
            mBasePrice.setVisibility(View.GONE);
            mNum.setText("" + product.num);
            mContent.setVisibility(View.GONE);
            mPrice.setText("" + product.price);
            if (type == 2 && iszp == 0) {
                RadioButton tempButton = new RadioButton(context);//动态生成单选按钮控件
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnit());
                tempButton.setTextSize(12f);
                tempButton.setTextColor(Color.WHITE);
                tempButton.setChecked(true);
                mUnitGroup.addView(tempButton, lpn);
                // A value of 0 in isedit at slot 0 makes the price box non-focusable; a null array
                // leaves the box editable.
                if (product.getIsedit() != null && product.getIsedit()[0] == 0) {
                    mPrice.setFocusable(false);
                } else {
                    mPrice.setFocusable(true);
                }
            } else {
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        RadioButton tempButton = new RadioButton(context);//动态生成单选按钮控件
                        RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        lpn.setMargins(6, 6, 6, 6);
                        tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                        tempButton.setButtonDrawable(new ColorDrawable());
                        tempButton.setText(product.getUnits()[i]);
                        tempButton.setTextSize(12f);
                        tempButton.setTextColor(Color.WHITE);
                        mUnitGroup.addView(tempButton, lpn);
                        // With a current unit, the button whose unit id matches product.unitId is
                        // checked, and the product's unit, id and price are reset from slot i;
                        // isedit at the same slot decides whether the price can be typed.
                        if(!TextUtils.isEmpty(product.unit)){
                            if(product.unitId.equals(product.getUnitIds()[i])){
                                tempButton.setChecked(true);
                                product.unit = product.getUnits()[i];
                                product.unitId = product.getUnitIds()[i];
                                product.price = product.getPrices()[i];
                                if (product.getIsedit() != null && product.getIsedit()[i] == 0) {
                                    mPrice.setFocusable(false);
                                } else {
                                    mPrice.setFocusable(true);
                                }
                            }
                        }else {
                            // Without a current unit, a button is checked when the unit at the
                            // product's index equals product.unit.
                            tempButton.setChecked(product.getUnits()[product.getIndex()].equals(product.unit));
                        }

                        // The tag carries the unit name, unit id, price as text and code for slot
                        // i, in that order, and the listener below reads them back by position.
                        // For example, slot 1 with price 3.5 gives {units[1], unitIds[1], "3.5",
                        // codes[1]}.
                        tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], prices[i] + "", product.getCodes()[i]});
                    }
                }
                // Registered after the initial checks, so those checks do not trigger it; only a
                // change made by the user rewrites unit, id, price and code and refreshes the
                // price box.
                mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                        String[] tags = (String[]) tempButton.getTag();
                        product.unit = tags[0];
                        product.unitId = tags[1];
                        product.price = Double.parseDouble(tags[2]);
                        product.setCode(tags[3]);
                        mPrice.setText("" + product.price);
                    }
                });
            }

            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                // Sure saves only when both quantity and price are filled; otherwise it just
                // closes, and a unit picked in the dialog is kept, since the old values are put
                // back only on cancel.
                if (!TextUtils.isEmpty(mNum.getText().toString()) && !TextUtils.isEmpty(mPrice.getText().toString())) {
                    save();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            } else if (v.getId() == R.id.cancelBtn) {
                if (!isinit) {
                    // isinit is never set in the shown code, so cancel always restores unit, id and
                    // price to the values held when the dialog opened. Any unit switched inside the
                    // dialog is undone, but a quantity that was never saved is left as it was.
                    product.unit = oldUnit;
                    product.unitId = oldUnitId;
                    product.price = oldPrice;
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }

        /**
         * Parses the quantity and price, sets total to their product, and stores the quantity in
         * nums at the slot whose unit id matches product.unitId. For example, price 2.5 and
         * quantity 4 give a total of 10.0, and with unitIds {a, b, c} and unitId b, nums[1]
         * becomes 4 while nums[0] and nums[2] keep their earlier values. A price that is not a
         * number makes parseDouble throw NumberFormatException.
         */
        void save() {
            L.d(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ",");
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.price = Double.parseDouble(mPrice.getText().toString());
            product.total = product.price * product.num;
            // 把数量记到所选单位对应的位置
            for (int i = 0; product.getUnitIds() != null && i < product.getUnitIds().length; i++) {
                String uid = product.getUnitIds()[i];
                if (product.unitId.equals(uid)) {
                    // nums is created as three zeros when absent; a product with no matching unit
                    // id leaves nums untouched.
                    if (product.getNums() == null) {
                        product.setNums(new int[]{0, 0, 0});
                    }
                    product.getNums()[i] = product.num;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

        void show() {
            // isCanShow starts true, so the dialog shows unless that field is changed first.
            if (isCanShow) {
                dialog.show();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home closes the screen without setResult, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void showLoading() {
        // GONE in hideLoading also removes the progress bar from the layout, not just from view.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Replaces the screen's data with the given brands and products, and does nothing if either is
     * null. It refills this.brands and this.products in place rather than reassigning them, so the
     * adapter sees the new data after notifyDataSetChanged, unless a search has given it other
     * lists.
     */
    @Override
    public void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        if (brands == null || products == null) {
            return;
        }
        this.base_brands = brands;
        this.base_products = products;
        this.brands.clear();
        this.brands.addAll(brands);
        this.products.clear();
        for (Brand b : brands) {
            ArrayList<Product> list = products.get(b);
            for (Iterator<Product> it = list.iterator(); it.hasNext(); ) {
                Product p = it.next();
                // Every product's per-unit counts are reset to three zeros. When the caller passed
                // ids, listed products take the quantity at the same index of productlist and all
                // others are removed from the incoming list; for ids ["7", "9"], product "9" gets
                // the quantity of productlist[1].
                p.setNums(new int[]{0, 0, 0});
                if (goodidlist != null && goodidlist.size() > 0) {
                    if (goodidlist.contains(p.getId())) {
                        p.setNum(productlist.get(goodidlist.indexOf(p.getId())).getNum());
                    } else {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the list.
                        it.remove();
                    }
                }
            }
        }
        this.products.putAll(products);
        tempBrands = this.brands;
        tempProducts = this.products;
        adapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(mList);
    }

    /**
     * Applies the caller's earlier picks: each product whose id is in goodidlist takes num, unit
     * and unit id from the productlist entry at the same index. With type 2 and a non-zero givepro
     * extra, each brand's list is cut to its picked products, and brands without any are dropped
     * from the list while their map entries stay. For example, brands [X, Y] with picks only under
     * Y leave brands as [Y], with products[Y] holding just the picks.
     */
    void checkPro() {
        if (this.brands == null || this.products == null) {
            return;
        }

        // These store the current references, not copies of the contents, so later in-place
        // changes show through them.
        this.base_brands = this.brands;
        this.base_products = this.products;

        ArrayList<Brand> bran = new ArrayList<>();
        for (Brand b : brands) {
            ArrayList<Product> list = products.get(b);
            ArrayList<Product> li = new ArrayList<>();
            for (Product p : list) {
                if (goodidlist != null && goodidlist.size() > 0) {
                    if (goodidlist.contains(p.getId())) {
                        if (productlist.size() > 0 && goodidlist.indexOf(p.getId()) != -1) {
                            p.setNum(productlist.get(goodidlist.indexOf(p.getId())).getNum());
                            p.setUnit(productlist.get(goodidlist.indexOf(p.getId())).getUnit());
                            p.unit = productlist.get(goodidlist.indexOf(p.getId())).unit;
                            p.unitId = productlist.get(goodidlist.indexOf(p.getId())).unitId;
                            if (type == 2) {
                                li.add(p);
                            }
                        }
                    }
                }
            }
            if (type == 2 && getIntent().getIntExtra("givepro", 0) != 0 && li.size() > 0) {
                products.remove(b);
                products.put(b, li);
                bran.add(b);
            }
        }
        // brands is changed in place, so tempBrands and the adapter, which share it, follow
        // without setData.
        if (type == 2 && getIntent().getIntExtra("givepro", 0) != 0 && goodidlist != null && goodidlist.size() > 0) {
            brands.clear();
            brands.addAll(bran);
        }

        tempBrands = this.brands;
        tempProducts = this.products;
        adapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(mList);
    }

    @Override
    public Context getContext() {
        // Returns the same context used for inflating rows and dialogs.
        return context;
    }

    /**
     * Response holder with data rows, price data, an error code and a message; ShowInputDialog
     * keeps one in baseResp.
     */
    public static class CxNumBean {

        private List<DataEntity> data;
        private PriceDataEntity priceData;
        private int error;
        private String msg;

        public void setPriceData(PriceDataEntity priceData) {
            this.priceData = priceData;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<DataEntity> data) {

            this.data = data;
        }

        public PriceDataEntity getPriceData() {
            return priceData;
        }

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * One product row of that response. total and num are strings that callers must parse, while
     * the per-unit counts in CountsEntity are ints.
     */
    public static class DataEntity {
        private String id;
        private String name;
        private String goods_spec;
        private String total;
        private String brandId;
        private String price_switch;
        private String num;

        private List<CountsEntity> counts;

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setCounts(List<CountsEntity> counts) {
            this.counts = counts;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getTotal() {
            return total;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public String getNum() {
            return num;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }

        public static class CountsEntity {
            private String unit;
            private int num;

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public int getNum() {
                return num;
            }
        }
    }

    public static class PriceDataEntity {
        private String price_switch;
        private List<String> goods_base_price;

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setGoods_base_price(List<String> goods_base_price) {
            this.goods_base_price = goods_base_price;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public List<String> getGoods_base_price() {
            return goods_base_price;
        }
    }
}
