/*
 * Builds a car stock request screen: it loads the goods a depot allows for a sale and warehouse,
 * groups them by brand in a floating-header expandable list, lets the user set quantity, unit,
 * price and remark per product in a dialog, and passes every product with a positive quantity on
 * to BossCarOrderInfoActivity. applyGoodsByDepot fills the brands and products collections, which
 * ProductAdapter holds by reference; searchByEdit points the adapter at filtered copies kept in
 * tempBrands and tempProducts, and onChildClick maps positions through those. Products can also be
 * picked by barcode from a key-event scan helper, a broadcast receiver or the camera capture
 * screen, all of which lead into searchByCode. The static isEditing flag is raised while an input
 * dialog is showing, and barcodes from the helper and the receiver are dropped while it is set.
 * ProUnitlist holds each product's preferred unit as a 1-based type; it is read during loading and
 * rewritten whenever a unit is chosen or saved.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.core.SimpleSafeTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import net.profei.zxing.CaptureActivity;

public class BossCarOrderActivity extends BaseActivity implements ProductListView, ExpandableListView.OnChildClickListener {
    /**
     * Broadcast action registered when Build.BRAND matches the check in onResume; other devices
     * get the plain ACTION_BAR_SCAN action instead.
     */
    private static final String ACTION_DATA_CODE_RECEIVED =
            "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    /**
     * Extra key holding the scanned text for that action; the other action reads EXTRA_SCAN_DATA.
     */
    private static final String DATA = "data";
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Static, so one flag serves every instance: it is true from a dialog's show to its dismiss,
     * and while it is true the scan helper and the receiver ignore barcodes. onActivityResult does
     * not check it.
     */
    static boolean isEditing=false;
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;
    /**
     * Full product set, grouped by brand. productAdapter holds these same instances, so they are
     * cleared and refilled rather than reassigned.
     */
    ArrayList<Brand> brands;
    HashMap<Brand, ArrayList<Product>> products;
    /**
     * Static and only read here: with value 1 the dialog uses the stock wording and save stores
     * the remark, and the value is sent to the next screen as the type extra.
     */
    private static int type = 1;
    ProductAdapter productAdapter;
    /**
     * What the list currently shows, either the same instances as brands and products or filtered
     * copies from searchByEdit. onChildClick indexes these, so they must always match the
     * adapter's data.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;
    /**
     * Product ids returned by the depot request, in display order.
     */
    String[] ids;
    /**
     * Per-product preferred units, first loaded from the database. goods_unit_type is 1-based, so
     * 1 picks unit index 0, while 0 means no preference.
     */
    ArrayList<ProUnitBean> ProUnitlist;
    /**
     * Products of an order being edited, taken from the order_goods extra; their num, unit, price
     * and content override the database values during loading.
     */
    ArrayList<Product> prolist = new ArrayList<>();
    String warehouseId = "";
    String saleId = "";
    /**
     * Main-thread handler used to hide the keyboard shortly after a dialog closes.
     */
    Handler handler=new Handler(Looper.getMainLooper());
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_apply;
    }

    private boolean isEdit;

    /**
     * Registers the scanner receiver on every resume. onPause unregisters it, so the two calls
     * must stay paired, because unregistering a receiver that is not registered throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.BRAND != null && Build.BRAND.equals("SUNMI")) {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The submit button stays hidden until the depot request returns at least one id.
        submitBtn.setVisibility(View.GONE);
        warehouseId = getIntent().getStringExtra("warehouse_id");
        saleId = getIntent().getStringExtra("sale_id");
        // An order_goods extra turns on edit mode: its products preload quantities and prices, and
        // isedit is passed on at submit.
        if (getIntent().hasExtra("order_goods")) {
            isEdit = true;
            prolist = getIntent().getParcelableArrayListExtra("order_goods");
            submitBtn.setText("修改订单");
        }
        initActionBar("申请车存");
        applyGoodsByDepot();
        brands = new ArrayList<>();
        products = new HashMap<>();
        // The adapter receives the same brands and products instances that applyGoodsByDepot
        // clears and fills, and is then wrapped so the list can float the current group header.
        productAdapter = new ProductAdapter(brands, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnChildClickListener(this);
        initSearchBar();
        // Barcodes typed by a scan gun arrive as key events and are looked up only while no input
        // dialog is open.
        scanGunKeyEventHelper=new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                if(!isEditing){
                    searchByCode(barcode);
                }

            }
        });
    }

    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change refilters the list.
                if (s != null) {
                    searchByEdit(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Filters the full brands and products by substring. A product matches when its name contains
     * the query as typed, or its pinyin contains the lower-case query; for example "Abc" matches
     * pinyin "xabcy". Brands with no match are dropped, and each brand that is kept gets a new
     * list holding only its matches. The result is handed to the adapter through setData.
     */
    public void searchByEdit(String spellCode) {
        showLoading();
        // Groups are collapsed before the data changes, so no expansion state carries over to a
        // different brand at the same position.
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        // An empty query restores the full shared collections themselves, not copies.
        if (TextUtils.isEmpty(spellCode)) {
            tempBrands = brands;
            tempProducts = products;
            hideLoading();
            productAdapter.setData(tempBrands, tempProducts);
            setListViewHeightBasedOnChildren(mList);
        } else {
            tempBrands.clear();
            tempProducts.clear();
            for (Brand brand : brands) {
                ArrayList<Product> pros = products.get(brand);
                ArrayList<Product> ls = new ArrayList<>();
                boolean ishv = false;
                for (Product pro : pros) {
                    if (pro.getName().contains(spellCode) || pro.getPinyin().contains(spellCode.toLowerCase())) {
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
            productAdapter.setData(tempBrands, tempProducts);
            L.d("tempBrands.size()-->" + tempBrands.size());
            L.d("tempProducts.size()-->" + tempProducts.size());
        }
        setListViewHeightBasedOnChildren(mList);
    }

    /**
     * Scans the full product set, not the filtered one, in brand order. It opens the input dialog
     * for the first product whose first, second or third barcode equals the code exactly, and
     * shows a toast when nothing matches.
     */
    public void searchByCode(String code) {
        for (Brand brand : brands) {
            ArrayList<Product> pros = products.get(brand);
            for (Product pro : pros) {
                if (pro.getFst_barcode().equals(code) || pro.getSnd_barcode().equals(code) || pro.getSml_barcode().equals(code)) {
                    InputDialog dialog = new InputDialog(context, brand, pro, productAdapter, products);
                    dialog.show();
                    return;
                }
            }
        }
        showToast("没有相关商品");
    }

    /**
     * Replaces ProUnitlist with unit records parsed from the response; finish and failure do
     * nothing, so after a failed request the previous list stays in place.
     */
    private void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProUnitlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ProUnitBean>>() {
                });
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
     * Loads the goods this depot allows. The background task reads the unit preferences from the
     * database and starts the request. On success, each returned id becomes a product read from
     * the database, gets its unit chosen and is grouped by brand. onFinish hides the loading bar,
     * and a failure shows the error text.
     */
    private void applyGoodsByDepot() {
        showLoading();
        SimpleSafeTask<Void> task = new SimpleSafeTask<Void>() {
            @Override
            protected Void doInBackgroundSafely() throws Exception {
                L.e("加载数据中...");
                ProUnitlist = DBHelper.getProductunit();
                NetApi.applyGoodsByDepot(context, SDApp.getCompanyId(), saleId, warehouseId, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ids = JsonUtil.fromJson(responseInfo.result, new TypeToken<String[]>() {
                        });
                        // A null or empty id array leaves the list and the hidden submit button
                        // unchanged.
                        if (ids != null && ids.length != 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    submitBtn.setVisibility(View.VISIBLE);
                                }
                            });
                            ArrayList<Product> productcate = new ArrayList<Product>();
                            // Clearing first makes a repeated load rebuild the groups instead of
                            // appending to them.
                            brands.clear();
                            products.clear();
                            int idx = 0;
                            for (String s : ids) {
                                Product product = DBHelper.getProductById(s);
                                if (product != null) {
                                    // In edit mode, a product already on the order takes its
                                    // quantity, unit and remark from that order. The order's price
                                    // is written into the matching slot of the product's price
                                    // array, and that slot becomes the index.
                                    if (prolist != null && prolist.size() > 0) {
                                        boolean isHad = false;
                                        for (Product pro : prolist) {
                                            if (product.getId().equals(pro.getId())) {
                                                isHad = true;
                                                product.setNum(pro.getNum());
                                                product.setUnit(pro.getUnit());
                                                product.setContent(pro.getContent());
                                                // When no unit name matches, the index stays as the
                                                // database product had it.
                                                for (int i = 0; i < product.getUnits().length; i++) {
                                                    if (product.getUnits()[i].equals(pro.getUnit())) {
                                                        product.getPrices()[i] = pro.getPrice();
                                                        product.setIndex(i);
                                                        product.setUnitId(product.getUnitIds()[i]);
                                                        product.setPrice(product.getPrices()[i]);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        // Products found on the order skip the default-unit choice
                                        // below and are added at once.
                                        if (isHad) {
                                            Brand brand = DBHelper.getBrandById(product.getBrandId());
                                            // Grouping relies on Brand equality: contains and
                                            // containsKey find an existing group only if a second
                                            // lookup of the same brand id compares equal to the
                                            // first.
                                            if (!brands.contains(brand)) {
                                                brands.add(brand);
                                            }
                                            if (!products.containsKey(brand)) {
                                                products.put(brand, new ArrayList<Product>());
                                            }
                                            // price, unit and unitId are cached from the chosen
                                            // index; the adapter and the dialog read these fields.
                                            product.price = product.getPrices()[product.getIndex()];
                                            product.unit = product.getUnits()[product.getIndex()];
                                            product.unitId = product.getUnitIds()[product.getIndex()];
                                            products.get(brand).add(product);
                                            idx++;
                                            continue;
                                        }
                                    }

                                    // For other products the stored unit type picks the index.
                                    // Type t selects index t-1, while 0 or a value above the
                                    // number of unit ids falls back to 0. For example, type 3 with
                                    // three units gives index 2, and type 4 gives 0. Products with
                                    // no record keep their current index.
                                    for (ProUnitBean pb : ProUnitlist) {
                                        if (product != null && product.getId().equals(pb.getGoods_id())) {
                                            // A goods_unit_type that is not a number makes
                                            // parseInt throw NumberFormatException.
                                            int t = Integer.parseInt(pb.getGoods_unit_type());
                                            if (t == 0 || product.getUnitIds().length < t) {
                                                product.setIndex(0);
                                            } else {
                                                product.setIndex(t - 1);
                                            }
                                            break;
                                        }
                                    }
                                    // A unit named '无' is treated as missing, so the index moves
                                    // to another unit. From 0 it moves to 1, or to 2 if 1 is also
                                    // missing. From 1 it moves to 0, or to 2 if 0 is missing. From
                                    // 2 it moves to 0, or to 1 if 0 is missing. The new unit is
                                    // not checked again, and the indexes used assume three unit
                                    // names.
                                    if (product.getUnits()[product.getIndex()].equals("无")) {
                                        switch (product.getIndex()) {
                                            case 0:
                                                if (product.getUnits()[1].equals("无")) {
                                                    product.setIndex(2);
                                                } else {
                                                    product.setIndex(1);
                                                }
                                                break;
                                            case 1:
                                                if (product.getUnits()[0].equals("无")) {
                                                    product.setIndex(2);
                                                } else {
                                                    product.setIndex(0);
                                                }
                                                break;
                                            case 2:
                                                if (product.getUnits()[0].equals("无")) {
                                                    product.setIndex(1);
                                                } else {
                                                    product.setIndex(0);
                                                }
                                                break;
                                        }
                                    }
                                    Brand brand = DBHelper.getBrandById(product.getBrandId());
                                    if (!brands.contains(brand)) {
                                        brands.add(brand);
                                    }
                                    if (!products.containsKey(brand)) {
                                        products.put(brand, new ArrayList<Product>());
                                    }
                                    product.price = product.getPrices()[product.getIndex()];
                                    product.unit = product.getUnits()[product.getIndex()];
                                    product.unitId = product.getUnitIds()[product.getIndex()];
                                    products.get(brand).add(product);
                                    idx++;
                                }

                            }

                            // Unfiltered, the shown lists are the full data, so child clicks map
                            // straight onto it.
                            tempBrands = brands;
                            tempProducts = products;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    productAdapter.notifyDataSetChanged();
                                    // Groups are collapsed after the refresh, so the list starts
                                    // with only brand headers.
                                    for (int i = 0; i < brands.size(); i++) {
                                        mList.collapseGroup(i);
                                    }
                                }
                            });
                        }
                    }

                    // The loading bar is hidden here rather than in onSuccess.
                    @Override
                    public void onFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();

                            }
                        });

                    }

                    @Override
                    public void onFailure(HttpException error) {
                        final String msg = error.errorMsg + "";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(msg);
                            }
                        });
                    }
                });
                return null;
            }
        };
        task.execute();


    }

    /**
     * Positions refer to the shown, possibly filtered, lists, so the product is taken from
     * tempBrands and tempProducts. The dialog still receives the full products map, so save
     * updates the brand's complete list. Returning false reports the click as not consumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Brand brand = tempBrands.get(groupPosition);
        Product product = tempProducts.get(brand).get(childPosition);
        InputDialog dialog = new InputDialog(context, brand, product, productAdapter, products);
        dialog.show();
        return false;
    }


    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);

    }

    /**
     * Copies into the existing collections instead of replacing them, because the adapter holds
     * these instances; doing so also drops any active filter.
     */
    @Override
    public void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        this.brands.clear();
        this.brands.addAll(brands);
        this.products.clear();
        this.products.putAll(products);
        tempBrands = this.brands;
        tempProducts = this.products;
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return context;
    }
    /**
     * Shows brand headers with product rows beneath them. It reads whichever lists setData gave it
     * last; the constructor gives it the activity's shared collections.
     */
    class ProductAdapter extends BaseExpandableListAdapter {

        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        int mode;
        /**
         * Row backgrounds alternate between the first two entries, chosen by childPosition % 2.
         */
        int[] color = SDApp.color;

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

        /**
         * A brand with no entry in the map reports 0 children.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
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

        /**
         * Every id is 0 and hasStableIds is false, so the list cannot track rows by id across data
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

        /**
         * Recycles convertView through the holder stored in its tag; the arrow image follows
         * isExpanded.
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
            viewHolder.mExpandedImage.setImageResource(isExpanded ? R.drawable.list_open : R.drawable.list_close);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            Product product = products.get(brand).get(childPosition);
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stock, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // Even rows get color[0] and odd rows get color[1].
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            // Shows the cached price and unit set during loading or by the dialog, not the values
            // in the price array.
            viewHolder.mPrice.setText(product.price + "");
            if (product.num == 0) {
                viewHolder.mNum.setText("0");
            } else {
                viewHolder.mNum.setText(product.num + "");
            }
            viewHolder.mUnit.setText(product.unit);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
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

        class ChildHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.unit)
            TextView mUnit;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.child)
            LinearLayout mChild;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

    }

    /**
     * Edits one product's quantity, unit, price and remark. Construction inflates and binds the
     * layout and starts the stock request. init() fills the fields and unit buttons only once that
     * request ends or cannot be made, and isinit blocks confirming until then. Saving writes to
     * the product and to the matching entries of its brand's list, then refreshes the adapter.
     */
    class InputDialog implements View.OnClickListener {
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.basePrice)
        TextView mBasePrice;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.content)
        EditText mContent;
        @InjectView(R.id.contentRoot)
        LinearLayout mContentRoot;
        @InjectView(R.id.addtv_ll)
        LinearLayout mAddtvll;
        @InjectView(R.id.qrcodeBtn)
        ImageButton qrcodeBtn;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;
        @InjectView(R.id.price)
        EditText mPrice;
        /**
         * Suffix appended to the price text when the price is locked; it is stripped again before
         * the price is parsed.
         */
        String bz = "";
        /**
         * The brand's full product list, taken from the map given to the constructor.
         */
        ArrayList<Product> ps;
        Context context;
        View view;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        double[] prices;
        /**
         * True until the stock request finishes or fails. While it is true, confirm only shows a
         * toast and cancel leaves the product's cached fields alone.
         */
        boolean isinit;
        Num num;
        int cctype = 0;
        /**
         * Set to false by init when the product has no unit names; show() then does nothing.
         */
        boolean isCanShow = true;
        boolean isCanchange = true;
        String is_print_goods_remark = "1";


        public InputDialog(Context context, Brand brand, Product product, ProductAdapter adapter, HashMap<Brand, ArrayList<Product>> ps) {
            this.ps = ps.get(brand);//拿到这个品牌下的产品列表
            this.context = context;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            // Not cancelable, so the dialog closes only through its buttons, whose handlers reset
            // or save the product.
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;

            prices = new double[3];
            // The new array is replaced at once by the product's own array, so both names share
            // one array and the unit tags read the product's current prices.
            prices = product.getPrices();
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            //隐藏扫码按钮
            qrcodeBtn.setVisibility(View.GONE);
            //初始化库存
            if (type == 1) {
                mStock.setText("可用数量 : 正在读取...");
            } else {
                mStock.setText("可用车存 : 正在读取...");
            }
            // isinit is raised before the request, so a quick confirm is refused until the stock
            // is known.
            isinit = true;
            initStockdate(product.getId());

            // On dismiss, scans are accepted again and the keyboard is hidden 100 ms later through
            // the main-thread handler.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isEditing=false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.hideSoftInput(getCurrentFocus());
                        }
                    },100);
                }
            });
            // isEditing is raised only once the dialog is actually on screen.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    isEditing=true;
                }
            });
        }

        //获取可用库存
        void initStockdate(String pid) {
            // Without a connection, init() runs at once and the stock is shown as failed.
            if (Network.isNetworkConnected(context)) {
                NetApi.getApplyPageInfo(context, saleId, warehouseId, pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        num = JsonUtil.fromJson(responseInfo.result, Num.class);
                        // Each count is shown with its unit name; for example, small 12 with unit
                        // name box gives "12/box". The middle unit is left blank when
                        // getMidFactor() is 1. Units 0, 1 and 2 are read, so three unit names are
                        // expected.
                        String small = num.getSmall() + "/" + product.getUnits()[0];
                        String Car_s = num.getCarport_snum() + "/" + product.getUnits()[0];
                        String mid = "";
                        String Car_m = "";
                        if (product.getMidFactor() != 1) {
                            mid = num.getMid() + "/" + product.getUnits()[1];
                            Car_m = num.getCarport_mnum() + "/" + product.getUnits()[1];
                        }
                        String big = num.getBig() + "/" + product.getUnits()[2];
                        String Car_b = num.getCarport_bnum() + "/" + product.getUnits()[2];
                        // The car stock line is added only when at least one carport count differs
                        // from the string "0".
                        if (num.getCarport_snum().equals("0") && num.getCarport_mnum().equals("0") && num.getCarport_bnum().equals("0")) {
                            mStock.setText("可用库存 : 约" + small + " " + mid + " " + big);
                        } else {
                            mStock.setText("可用库存 : 约" + small + " " + mid + " " + big + "\n" + "当前车存 : 约" + Car_s + " " + Car_m + " " + Car_b);
                        }

                    }

                    // init() runs once the request ends, so the fields are filled after the stock
                    // text is set.
                    @Override
                    public void onFinish() {
                        isinit = false;
                        init();
                    }

                    // A failure shows the error text and still calls init(), so the dialog stays
                    // usable.
                    @Override
                    public void onFailure(HttpException error) {
                        isinit = false;
                        Toast.makeText(context, error.errorMsg + "", Toast.LENGTH_SHORT).show();
                        mStock.setText("获取失败");
                        init();
                    }
                });
            } else {
                isinit = false;
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                mStock.setText("获取失败");
                init();
            }
        }

        /**
         * Fills the dialog from the product. A product without unit names gets a toast and
         * isCanShow = false. Otherwise the method writes the base price line, the quantity and the
         * price, adds one radio button per real unit, sets the unit change listener and the
         * remark, and then focuses the quantity field.
         */
        void init() {
            mPrice.setFocusable(true);
            mName.setText(product.getName() + " " + product.getSpec());
            //获取商品的基础价格

            StringBuilder stringBuilder = new StringBuilder();
            if (product.getUnits() == null) {
                Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
                isCanShow = false;
            } else {
                // Base prices are used when present; the selling price array is used when base
                // prices are null or empty. Units named '无' are skipped. For example, units box
                // and bottle priced 30 and 2.5 give "30.0元/box  2.5元/bottle  ".
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        if (product.getBasePrices() != null && product.getBasePrices().length > 0) {
                            stringBuilder.append(product.getBasePrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                        } else {
                            stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                        }
                    }
                }
                mBasePrice.setText("基础价格 : " + stringBuilder.toString());
                //商品数量
                mNum.setText(product.num + "");
                //判断商品的价格是否可以改变
                if (product.getPrice_switch().equals("0")) {
                    // A price_switch of "0" locks the price: the suffix is shown after the price
                    // and the field cannot take focus.
                    bz = "(产品价格不可改)";
                    //不可改变
                    mPrice.setFocusable(false);
                }
                mPrice.setText(product.price + bz);

                //设置默认单位
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (product.getUnits()[i].equals("无")) {//单位为“无”跳过本次循环
                        continue;
                    }
                    // Each real unit gets a styled radio button with the radio circle removed.
                    RadioButton tempButton = new RadioButton(context);

                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    // 去掉单选框图片
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    // When a unit is already set, the button at the current index is checked and
                    // the product's unit, price and price range are reset to that index. That
                    // index is also written back to the stored unit type, 1-based as
                    // applyGoodsByDepot reads it.
                    if (!TextUtils.isEmpty(product.unit)) {
                        if (i == product.getIndex()) {
                            tempButton.setChecked(true);

                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            product.price = product.getPrices()[product.getIndex()];
                            product.maxprice = product.getMaxPrices()[product.getIndex()];
                            product.minprice = product.getMinPrices()[product.getIndex()];
                            for (int unitIndex = 0; unitIndex < ProUnitlist.size(); unitIndex++) {
                                if (ProUnitlist.get(unitIndex).getGoods_id().equals(product.getId())) {
                                    ProUnitlist.get(unitIndex).setGoods_unit_type((product.getIndex() + 1) + "");
                                }
                            }
                        }
                    } else {
                        // With no cached unit, checking depends on whether the unit id at the
                        // product's index equals the product's unitId.
                        tempButton.setChecked(product.getUnitIds()[product.getIndex()].equals(product.unitId));
                    }
                    // The tag carries what the change listener needs for unit i, as strings in
                    // this order: name, id, price, code, max price and min price.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], prices[i] + "","" + product.getCodes()[i],product.getMaxPrices()[i] + "", product.getMinPrices()[i] + ""});
                }

                mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Reads the tag of the newly checked button and finds that unit's index by
                        // id. It copies the unit's name, id, price, code and price range onto the
                        // product, stores the index plus one in the preference record, and shows
                        // the unit's price with the lock suffix.
                        RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                        String tempList[] = {};
                        tempList = (String[]) tempButton.getTag();
                        //更换单位后，显示更换后单位的默认价格
                        mPrice.setText(tempList[2] + "");
                        //更换记录
                        for (int i = 0; i < product.getUnitIds().length; i++) {
                            if (tempList[1].equals(product.getUnitIds()[i])) {
                                product.index = i;
                                break;
                            }
                        }
                        product.unit = tempList[0];
                        product.unitId = tempList[1];
                        product.price = Double.parseDouble( tempList[2]);
                        product.setCode(tempList[3]);

                        product.maxprice = Double.parseDouble(tempList[4]);
                        product.minprice = Double.parseDouble(tempList[5]);
                        for (int unitIndex = 0; unitIndex < ProUnitlist.size(); unitIndex++) {
                            if (ProUnitlist.get(unitIndex).getGoods_id().equals(product.getId())) {
                                ProUnitlist.get(unitIndex).setGoods_unit_type((product.getIndex() + 1) + "");
                            }
                        }
                        mPrice.setText(product.price + bz);
                    }
                });

                //显示备注
                mContentRoot.setVisibility(View.VISIBLE);
                if (is_print_goods_remark.equals("1")) {
                    // The remark field shows the product's saved content, or else its remark, or
                    // else nothing.
                    mContent.setText(TextUtils.isEmpty(product.content) ? TextUtils.isEmpty(product.getRemark()) ? "" : product.getRemark() : product.content);
                }
                mSureBtn.setOnClickListener(this);
                mCancelBtn.setOnClickListener(this);
                showSoft();
            }
        }

        /**
         * Focuses the quantity field and selects its text so that typing replaces it, then opens
         * the keyboard.
         */
        public void showSoft() {
            if (mNum != null) {
                    mNum.setFocusable(true);
                    mNum.setFocusableInTouchMode(true);
                    mNum.requestFocus();
                    mNum.selectAll();
                AppUtil.showSoftkeyboard(mNum);
            }
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.sureBtn) {
                // While the stock request is pending, confirm only shows a toast and the dialog
                // stays open.
                if (isinit) {
                    if (type == 1) {
                        Toast.makeText(context, "正在加载库存..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "正在加载车存..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //判断用户输入的价格是否正确
                    if (product.ischange == 0) {
                        //判断是不是在后台设置的范围内
                        if (product.minprice != 0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString().replace(bz, ""))) {
                            // The range check runs only when ischange is 0, both bounds are
                            // non-zero and the price text is non-empty once the suffix is removed.
                            // For example, with bounds 5 and 10, entering 12 shows a toast and
                            // keeps the dialog open.
                            double pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                            if (pp > product.maxprice || pp < product.minprice) {
                                Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // With an empty quantity or price, the dialog closes without saving.
                    if (!TextUtils.isEmpty(mNum.getText().toString()) && !TextUtils.isEmpty(mPrice.getText().toString())) {
                        save();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            } else if (v.getId() == R.id.cancelBtn) {
                // Cancel rebuilds the cached unit, id, price and range from the product's current
                // index; before init has run, they are left as they were. The adapter is refreshed
                // in both cases.
                if (!isinit) {
                    product.unit = product.getUnits()[product.getIndex()];
                    product.unitId = product.getUnitIds()[product.getIndex()];
                    product.price = product.getPrices()[product.getIndex()];

                    product.maxprice = product.getMaxPrices()[product.getIndex()];
                    product.minprice = product.getMinPrices()[product.getIndex()];
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }

        /**
         * Commits the dialog's input to the product. The index comes from the product's current
         * unitId and defaults to 0 when no id matches. The entered price overwrites that unit's
         * slot in the price array, and unit, id and range are re-read from the same index.
         */
        void save() {
            L.d(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ",");

            int inx = 0;
            for (int i = 0; i < product.getUnitIds().length; i++) {
                if (product.unitId.equals(product.getUnitIds()[i])) {
                    inx = i;
                    break;
                }
            }

            product.num = StringUtils.toInt(mNum.getText().toString());

            // Going over maxNum only shows a warning; the quantity is still saved.
            if (product.maxNum != 0 && product.num > product.maxNum) {
                Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
            }
            if (type == 1) {
                product.content = mContent.getText().toString();
            }
            product.setIndex(inx);
            // The price text is parsed after the lock suffix is stripped; text that is not a
            // number makes parseDouble throw.
            product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
            product.price = product.getPrices()[inx];
            product.unit = product.getUnits()[inx];
            product.unitId = product.getUnitIds()[inx];
            product.minprice = product.getMinPrices()[inx];
            product.maxprice = product.getMaxPrices()[inx];
            product.content = mContent.getText().toString();
            // The line total is price times quantity; for example, 2.5 times 4 gives 10.0.
            product.total = product.price * product.num;
            // The preference record stores the 1-based unit type, so index 1 is stored as "2", the
            // same encoding applyGoodsByDepot reads.
            for (int unitIndex = 0; unitIndex < ProUnitlist.size(); unitIndex++) {
                if (ProUnitlist.get(unitIndex).getGoods_id().equals(product.getId())) {
                    ProUnitlist.get(unitIndex).setGoods_unit_type((inx + 1) + "");
                }
            }
            // Entries of the brand's list with the same id get the new quantity, unit, price and
            // unit id. When the dialog's product is itself in that list, this rewrites the same
            // values.
            for (Product p : ps) {
                if (p.getId().equals(product.getId())) {
                    L.d("for->" + p.getName());
                    p.num = product.num;
                    p.unit = product.unit;
                    p.price = product.price;
                    p.unitId = product.unitId;
                }
            }
            // The low car stock toast appears only when cctype is 1, the quantity is positive and
            // is_carport_hide is "0".
            if (cctype == 1 && product.num > 0) {
                if (product.getIs_carport_hide() != null && product.getIs_carport_hide().equals("0")) {
                    showToast("该商品车存已不足，请及时补充车存！");
                }
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Shows nothing once init has marked the product unusable.
         */
        void show() {
            if (isCanShow) {
                dialog.show();
            }
        }
    }

    /**
     * Stock figures parsed from the apply page response. Warehouse counts per unit level are ints;
     * car stock counts are strings, which initStockdate compares with "0".
     */
    public class Num {
        String carport_snum;
        String carport_mnum;
        String carport_bnum;
        int small;
        int mid;
        int big;
        String last;
        int total;

        public String getCarport_snum() {
            return carport_snum;
        }

        public void setCarport_snum(String carport_snum) {
            this.carport_snum = carport_snum;
        }

        public String getCarport_mnum() {
            return carport_mnum;
        }

        public void setCarport_mnum(String carport_mnum) {
            this.carport_mnum = carport_mnum;
        }

        public String getCarport_bnum() {
            return carport_bnum;
        }

        public void setCarport_bnum(String carport_bnum) {
            this.carport_bnum = carport_bnum;
        }

        public int getSmall() {
            return small;
        }

        public void setSmall(int small) {
            this.small = small;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getBig() {
            return big;
        }

        public void setBig(int big) {
            this.big = big;
        }

        public String getLast() {
            return last;
        }

        public void setLast(String last) {
            this.last = last;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Collects every product with a positive quantity across the full data, not the current
     * filter, re-deriving each unitId from its index, and opens the order info screen.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        ArrayList<Product> submitProducts = new ArrayList<>();
        int isok = 0;
        for (Brand brand : brands) {
            ArrayList<Product> temp = products.get(brand);
            for (Product product : temp) {
                if (product.num > 0) {
                    isok++;
                    product.unitId = product.getUnitIds()[product.getIndex()];
                    submitProducts.add(product);
                }
            }
        }
        // The intent is this activity's own intent with a new target class, so the extras it
        // arrived with, such as warehouse_id, sale_id and order_goods, travel along with type,
        // pros and isedit.
        if (isok == 0) {
            showToast("请至少选择一件产品");
        } else {
            //跳转页面
            Intent intent = getIntent().setClass(this, BossCarOrderInfoActivity.class);
            intent.putExtra("type", type);
            intent.putParcelableArrayListExtra("pros", submitProducts);
            intent.putExtra("isedit", isEdit);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode){
                // Request code 2 is the camera scan started by onViewClicked. Its result extra is
                // looked up like any other barcode, without checking isEditing.
                case 2:
                    if(data!=null){
                        String code=data.getStringExtra("result");
                        searchByCode(code);
                    }
                    break;
            }
        }
    }

    /**
     * Bound through the injector to the activity's qrcodeBtn; the scan result comes back in
     * onActivityResult.
     */
    @OnClick(R.id.qrcodeBtn)
    public void onViewClicked() {
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * The home arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                BossCarOrderActivity.this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives scanner broadcasts for whichever action onResume registered.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String value;
            // ACTION_BAR_SCAN carries the text in EXTRA_SCAN_DATA, and any other action uses the
            // DATA extra. A missing or empty value shows a toast, and a value that arrives while a
            // dialog is open is dropped.
            if (intent.getAction().equals("ACTION_BAR_SCAN")) {
                value = intent.getStringExtra("EXTRA_SCAN_DATA");
            } else {
                value = intent.getStringExtra(DATA);//商米手持终端扫描头相关
            }

            if (value != null && !value.isEmpty()) {
                L.e("扫描结果-" + value);
                if(!isEditing){
                    searchByCode(value);
                }
            } else {
                showToast("获取扫描结果失败");
            }

        }
    };

    /**
     * Registers the single receiver for one action; onResume calls this on every resume.
     */
    private void registerReceiver(String intent) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(intent);
        registerReceiver(receiver, filter);
    }

    /**
     * Unregisters the receiver that onResume registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }
}
