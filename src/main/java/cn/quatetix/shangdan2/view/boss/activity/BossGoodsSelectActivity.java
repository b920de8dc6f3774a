/*
 * Lets the user pick products grouped by brand and returns those with a nonzero quantity to the
 * caller. On a fresh start brands and products come from the local database while two requests
 * run: a history-price lookup for type 1 and a product unit list. Once both are marked done,
 * initProduct merges the caller's products, applies prices and picks each unit index, then builds
 * the list. Tapping a product opens an edit dialog whose result is copied into the shared
 * per-brand lists that the adapter and submit also read. The unit list and the scan target editor
 * are static and shared with the nested dialogs.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.Activity;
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
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.profei.zxing.CaptureActivity;

public class BossGoodsSelectActivity extends BaseActivity implements ProductListView {
    /**
     * Brand groups in display order; a group position is an index into this list, and each brand
     * is the key for its products.
     */
    private ArrayList<Brand> brands;
    /**
     * Per-brand product lists shared by the adapter, the child-click handler and submit, so a
     * change to a Product here shows both in the list and in the result.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    /**
     * Products the caller passed under "products"; initProduct puts each one in place of the
     * database product with the same id, keeping its quantity and unit.
     */
    private ArrayList<Product> addProducts;
    private ProductAdapter adapter;

    /**
     * Set by fillListView to the same list and map objects as brands and products.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;

    /**
     * Static references to the lists last passed to fillListView; they outlive this activity
     * instance.
     */
    static ArrayList<Brand> base_brands;
    static HashMap<Brand, ArrayList<Product>> base_products;

    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Static per-product unit choices from the network: a goods_unit_type of n selects unit index
     * n-1, and the dialogs write the chosen type back, so a later dialog or build sees it.
     */
    public static ArrayList<ProUnitBean> proUnitlist;
    /**
     * History prices per product id, filled only when the lookup returns status 1; an empty list
     * leaves the database prices as they are.
     */
    private List<NewPrice> newPrices = new ArrayList<>();
    /**
     * isGetLastPrice and isGetProUnit turn true when each request is done; isSetData turns true
     * when initProduct starts, so the callbacks build the data at most once.
     */
    boolean isGetLastPrice = false;
    boolean isGetProUnit = false;
    boolean isSetData = false;
    /**
     * Store id sent with the history-price lookup, taken from the "store_id" extra with 1 as the
     * default.
     */
    private int storeId;
    /**
     * From the "intype" extra, default 1; only type 1 fetches history prices.
     */
    int inStoreType;

    int iscx = 0;
    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    boolean isSearch;
    /**
     * Editor that receives the text of the next scan result (request 11); the edit dialog's
     * scanCode and ShowInputDialog's scan button set it.
     */
    static EditText etContent;

    @Override
    protected void onDestroy() {
        // The field is static and outlives the activity; clearing it makes a scan result that
        // arrives later fall through the null check in onActivityResult.
        etContent = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_good_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        // The spinner stays until initProductView hides it, or until the unit list request fails.
        mProgressBar.setVisibility(View.VISIBLE);
        // The search bar stays hidden, while voice results still go into its text field.
        msearchBar.setVisibility(View.GONE);
        storeId = getIntent().getIntExtra("store_id", 1);
        inStoreType = getIntent().getIntExtra("intype", 1);
        // Caller's chosen products; initProduct matches each one against the database products by
        // id.
        addProducts = getIntent().getParcelableArrayListExtra("products");
        // On a fresh start, brands and products load from the local database. After recreation,
        // only the list view is rebuilt; onRestoreInstanceState, which runs later, refills them.
        if (savedInstanceState == null) {
            brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
            products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
            // Other types mark the price step done at once, so the unit list alone decides when
            // the data is built.
            if (inStoreType == 1) {
                getLastPrice();
            } else {
                isGetLastPrice = true;
            }
            getProUnitlist();

            // Covers the case where both flags are already true here; otherwise the success
            // callbacks call initProduct when the second request ends.
            if (isGetLastPrice && isGetProUnit) {
                initProduct();
            }
        } else {
            initProductView();
        }

    }

    /**
     * Prepares every database product for display, then builds the list view. A caller product
     * with the same id replaces it at the same position and is left as it is. Any other product
     * takes its history prices, its unit index from the unit list with a fallback past "无" units,
     * and then its unitId, price and unit from that index. Example: type "2" with three unit ids
     * gives index 1; if units[1] is "无" the index becomes 0, or 2 when units[0] is also "无".
     */
    private void initProduct() {
        // Set before any work, so a callback arriving during or after this build skips calling it
        // again.
        isSetData = true;
        for (Brand brand : brands) {
            ArrayList<Product> productList = products.get(brand);
            // The size is read once; remove and add at the same index keep the length unchanged,
            // so the bound stays right.
            int size = productList.size();
            for (int i = 0; i < size; i++) {
                Product product = productList.get(i);
                L.e(product.getName());
                boolean isReturn = false;
                // The first caller product with the same id wins.
                for (Product p : addProducts) {
                    if (product.getId().equals(p.getId())) {
                        // The caller's object itself goes into the list, so the quantity, unit and
                        // price it carries are what the dialogs edit and what submit returns.
                        productList.remove(i);
                        productList.add(i, p);
                        isReturn = true;
                        break;
                    }
                }
                // A replaced product skips all of the price and unit setup below.
                if (isReturn) {
                    continue;
                }

                L.e(product.getName());
                // The first history entry with this id supplies the product's whole price array.
                if (newPrices != null && newPrices.size() > 0) {
                    for (NewPrice newPrice : newPrices) {
                        if (newPrice.getId().equals(product.getId())) {
                            product.setPrices(newPrice.getPrice());
                            break;
                        }
                    }
                }
                // The unit type is 1-based; 0 or a value larger than the number of unit ids gives
                // index 0. Example: "3" with three ids gives 2, while "4" gives 0. Products
                // without an entry keep their stored index, and parseInt throws on text that is
                // not a whole number.
                for (ProUnitBean pb : proUnitlist) {
                    if(product!=null&&product.getId().equals(pb.getGoods_id())){
                        int t = Integer.parseInt(pb.getGoods_unit_type());
                        if(t !=0&&product.getUnitIds().length>=t) {
                            product.setIndex(t-1);
                        }
                        else
                            product.setIndex(0);

                        break;
                    }

                }


                // From index 0 it tries 1 and then 2, from 1 it tries 0 and then 2, and from 2 it
                // tries 0 and then 1; slots 0 and 1 are read directly, so the unit array needs at
                // least three entries to reach index 2.
                if(product.getUnits()[product.getIndex()].equals("无"))
                {
                    switch (product.getIndex())
                    {
                        case 0:
                            if(product.getUnits()[1].equals("无")) {
                                product.setIndex(2);
                            }
                            else
                                product.setIndex(1);
                            break;
                        case 1:
                            if(product.getUnits()[0].equals("无")) {
                                product.setIndex(2);
                            }
                            else
                                product.setIndex(0);
                            break;
                        case 2:
                            if(product.getUnits()[0].equals("无")) {
                                product.setIndex(1);
                            }
                            else
                                product.setIndex(0);
                            break;
                    }

                }

                // These three fields are the current choice that the list row shows, the dialogs
                // start from and submit returns.
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                product.unit = product.getUnits()[product.getIndex()];
            }
        }

        initProductView();

    }

    /**
     * Hides the spinner, builds a fresh adapter on the current lists and wraps it in the adapter
     * type the floating list view takes, then installs the child-click handler. After recreation
     * the lists are still null here, and onRestoreInstanceState later passes the restored ones to
     * this adapter.
     */
    public void initProductView() {
        mProgressBar.setVisibility(View.GONE);
        adapter = new ProductAdapter(brands, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions index brands and then that brand's list, the same
                // order the adapter uses.
                Brand brand = brands.get(groupPosition);
                final Product product = products.get(brand).get(childPosition);
                // The dialog gets the list's own Product object and the static unit list.
                EditOrderProductDialog dialog=new EditOrderProductDialog(context,product,null,proUnitlist,false,true,false,false){
                    @Override
                    public void updateView(Product up) {
                        // A null result leaves the list unchanged; otherwise the first same-id
                        // entry of this brand takes the edited quantity, unit, price and unitId,
                        // and the rows are redrawn.
                        if(up!=null){
                            ArrayList<Product> ps = products.get(brand);
                            for (Product p : ps) {
                                if (p.getId().equals(up.getId())) {
                                    L.d("for->" + p.getName());
                                    p.num = up.num;
                                    p.unit = up.unit;
                                    p.price = up.price;
                                    p.unitId = up.unitId;
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void scanCode(EditText et) {
                        // Stores the dialog's editor so onActivityResult writes the scan into it;
                        // 11 is the request code that branch checks.
                        etContent=et;
                        Intent intent = new Intent(BossGoodsSelectActivity.this.context, CaptureActivity.class);
                        startActivityForResult(intent, 11);
                    }
                };
                dialog.show();

                // Returning false lets the list view go on with its default click handling.
                return false;
            }
        });
    }

    /**
     * 获取入库历史
     */
    private void getLastPrice() {
        // Asks for the store's history prices; the body is parsed into Result, and with status 1
        // its list replaces newPrices.
        NetApi.getInStoreHistoryPrice(storeId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
                if (result.getStatus() == 1) {
                    newPrices = result.getData();
                }
                // Builds only when the unit list is already marked done and no build has run yet;
                // otherwise the unit callback does it.
                if (isGetProUnit && !isSetData) {
                    initProduct();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed lookup still lets the build go ahead with the database prices.
                if (isGetProUnit && !isSetData) {
                    initProduct();
                }
            }

            @Override
            public void onFinish() {
                // Set in onFinish, so it is also set on failure; a unit-list success after this
                // still builds the data with the prices left unchanged.
                isGetLastPrice = true;
            }
        });
    }

    /**
     * The voice button starts speech recognition, and its result fills the search text.
     */
    @OnClick(R.id.vodioBtn)
    void showdia() {
        start();
    }

    /**
     * Request code for speech; onActivityResult treats every OK result other than 11 as speech.
     */
    private static final int REQUEST_UI = 1;

    /**
     * Starts an implicit speech-recognition action with a grammar file from the app's assets,
     * expecting a result under REQUEST_UI.
     */
    private void start() {
        Intent intent = new Intent();
        intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
        intent.putExtra("grammar", "asset:///baidu_speech_grammar.bsg");
        startActivityForResult(intent, REQUEST_UI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("requestCode222----"+requestCode);
        // Only OK results are used; a canceled scan or speech leaves all text as it was.
        if (resultCode == RESULT_OK) {
            if(requestCode==11) {
                // Null after onDestroy or before any scan target was set; the result is then
                // dropped.
                if(etContent!=null) {
                    etContent.setText(data.getStringExtra("result"));
                }
            }
            else {
                // The recognized list prints as "[a, b]"; removing the brackets leaves "a, b" as
                // the search text.
                ArrayList<String> results_recognition = data.getExtras().getStringArrayList("results_recognition");
                if (!TextUtils.isEmpty("" + results_recognition))
                    searchbarText.setText(("" + results_recognition).replace("[", "").replace("]", ""));
            }
        }
    }

    /**
     * 保存恢复的数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the serialized fields before the base class restores view state. initView has
        // already built the adapter when savedInstanceState was non-null, so it gets them here.
        brands = (ArrayList<Brand>) savedInstanceState.getSerializable("brands");
        products = (HashMap<Brand, ArrayList<Product>>) savedInstanceState.getSerializable("products");
        // initView built the adapter on null lists, for which getGroupCount returns 0; this call
        // hands it the restored lists and redraws.
        adapter.setData(brands, products);
        // Replaces the static unit list with the saved one.
        proUnitlist = (ArrayList<ProUnitBean>) savedInstanceState.getSerializable("unitlist");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Add to outState
        outState.putSerializable("brands", brands);
        // Stored by Java serialization, so Brand, Product and ProUnitBean must be serializable for
        // the save to succeed.
        outState.putSerializable("products", products);
        outState.putSerializable("unitlist", proUnitlist);
        // Save Instance State
        super.onSaveInstanceState(outState);
    }

    /**
     * Collects, in brand order, every product with a nonzero quantity, returns them under "pros"
     * with RESULT_OK and closes.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        ArrayList<Product> pros = new ArrayList<>();
        // Before the data loads the button does nothing and the screen stays open.
        if (brands == null) {
            return;
        }
        for (Brand brand : brands) {
            // A null brand ends the whole scan, and products of later brands are not returned.
            if (brand == null) {
                break;
            }
            ArrayList<Product> temp = products.get(brand);
            for (Product product : temp) {
                // Any nonzero quantity counts, including a negative one.
                if (product.num != 0) {
                    pros.add(product);
                }
            }
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("pros", pros);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes without setting a result, so the caller gets RESULT_CANCELED and no
        // products.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Called through ProductListView with new lists. It keeps them in the static fields, refills
     * the displayed list and map in place, picks each product's unit index from the unit list,
     * copies unitId, price, unit and code from that index, and redraws. Does nothing when either
     * argument is null.
     */
    @Override
    public void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        if (brands != null && products != null) {
            // The static fields take the given objects themselves.
            this.base_brands = brands;
            this.base_products = products;
            // Clearing and refilling keeps the list object the adapter holds, so
            // notifyDataSetChanged is enough to show the new groups.
            this.brands.clear();
            this.brands.addAll(brands);
            this.products.clear();
            for (Brand b : brands) {
                ArrayList<Product> list = products.get(b);
                for (Product p : list) {
                    int ind = 0;
                    // Every unit entry is checked without stopping, so the last one with this
                    // product id sets the index; the type is 1-based, as in initProduct.
                    for (ProUnitBean pb : proUnitlist) {
                        if(pb.getGoods_id().equals(p.getId())) {
                            int t = Integer.parseInt(pb.getGoods_unit_type());
                            if(t !=0&&p.getUnitIds().length>=t) {
                                p.setIndex(t-1);
                            }
                            else
                                p.setIndex(0);

                        }
                        ind++;
                    }
                    // Same fallback past "无" units as in initProduct, skipped when the product has
                    // no units.
                    if(p.getUnits() != null && p.getUnits()[p.getIndex()].equals("无"))
                    {
                        switch (p.getIndex())
                        {
                            case 0:
                                if(p.getUnits()[1].equals("无")) {
                                    p.setIndex(2);
                                }
                                else
                                    p.setIndex(1);
                                break;
                            case 1:
                                if(p.getUnits()[0].equals("无")) {
                                    p.setIndex(2);
                                }
                                else
                                    p.setIndex(0);
                                break;
                            case 2:
                                if(p.getUnits()[0].equals("无")) {
                                    p.setIndex(1);
                                }
                                else
                                    p.setIndex(0);
                                break;
                        }

                    }

                    // Each field is copied only when its array exists, so a product with a missing
                    // array keeps its old value for that field.
                    if (p.getUnitIds() != null)
                        p.unitId = p.getUnitIds()[p.getIndex()];
                    if (p.getPrices() != null)
                        p.price = p.getPrices()[p.getIndex()];
                    if (p.getUnits() != null)
                        p.unit = p.getUnits()[p.getIndex()];

                    // The product code follows the chosen unit too.
                    if (p.getCodes() != null)
                        p.setCode(p.getCodes()[p.getIndex()]);


                }
            }

            // This runs after the loop, so the map now holds the given per-brand lists, already
            // set up above.
            this.products.putAll(products);
            tempBrands = this.brands;
            tempProducts = this.products;
            adapter.notifyDataSetChanged();

            setListViewHeightBasedOnChildren(mList);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }


    private void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The TypeToken carries the list's element type to JsonUtil, so the result is
                // typed as a list of ProUnitBean.
                proUnitlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ProUnitBean>>() {
                });
                // Builds only if the price step is marked done and no build has run yet.
                if (isGetLastPrice && !isSetData) {
                    initProduct();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // No build happens after this failure, so the list stays empty and a toast is
                // shown.
                mProgressBar.setVisibility(View.GONE);
                showToast("获取商品单位失败");
            }

            @Override
            public void onFinish() {
                // Counts as done only when a unit list is there to build the data with.
                isGetProUnit = proUnitlist != null;
            }
        });
    }

    /**
     * Product detail dialog. It first loads stock and price rules: warehouse stock when type is 1,
     * vehicle stock otherwise. init then fills quantity, unit buttons, price and remark. Confirm
     * checks the load and the price range, and save writes the values to the product and to
     * same-id entries of the brand's list. As a static class it reaches the activity's static unit
     * list and scan target but none of its instance fields.
     */
    static class ShowInputDialog implements View.OnClickListener {
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.price_tv)
        TextView price_tv;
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
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.qrcodeBtn)
        ImageButton qrcodeBtn;

        View view;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        /**
         * Vehicle-stock reply; it stays null until that load succeeds, and for a type other than
         * 1, confirm refuses to save while it is null.
         */
        CxNumBean baseResp;
        /**
         * Per-unit prices put into the radio button tags; starts as the product's prices and is
         * replaced by a three-slot array of fixed prices when the price switch is off.
         */
        double[] prices;
        /**
         * True while a stock load is pending: confirm only shows a loading toast, and cancel
         * leaves the product's unit fields alone.
         */
        boolean isinit;
        /**
         * Warehouse-stock reply; for type 1, confirm needs it to be non-null.
         */
        StockData sd;
        ArrayList<ProStock> prostocklist;
        /**
         * The brand's product list from the shared map; save copies the edits onto each entry with
         * the product's id.
         */
        ArrayList<Product> ps;
        Activity context;
        /**
         * type 1 reads warehouse stock and any other value reads vehicle stock; iscx 1 locks the
         * price at 0.
         */
        int type, iscx;
        /**
         * Suffix appended to the price text when the price is fixed and stripped again before the
         * text is parsed; empty while the price is editable.
         */
        String bz = "";
        /**
         * 1 when stock is short or missing; save then warns for a positive quantity.
         */
        int cctype = 0;
        /**
         * Set to false in init when the product has no units, so show does nothing.
         */
        boolean isCanShow = true;
        boolean isCanchange = true;

        /**
         * Inflates and binds the layout, builds a non-cancelable dialog and starts the stock load;
         * init runs from that load's callbacks, not from here.
         */
        public ShowInputDialog(Activity context, Brand brand, Product product, ProductAdapter adapter, int type,HashMap<Brand, ArrayList<Product>> ps,int iscx) {
            // Takes this brand's list out of the map once, so save later writes to that list.
            this.ps=ps.get(brand);
            this.context = context;
            this.type = type;
            this.iscx = iscx;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            this.prices = new double[3];
            prices = product.getPrices();
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            qrcodeBtn.setOnClickListener(this);
            // Placeholder text until the stock callback replaces it.
            if (type == 1) {
                mStock.setText("可用数量 : 正在读取...");
            } else {
                mStock.setText("可用车存 : 正在读取...");
            }

            if (type == 1) {
                isinit = true;
                initStockdate(product.getId());
            } else {
                isinit = true;
                initCxdate(product.getId());
            }

        }


        /**
         * Loads vehicle stock for the company, user and product. On success it copies the
         * carport-hide flag from the first entry, parses the max, min and base price strings into
         * the product, writes the stock line and shortage flag, and applies the price switch. init
         * then runs from onFinish. Offline, it shows a toast and runs init at once.
         */
        void initCxdate(String pid) {
            if (Network.isNetworkConnected(context)) {
                NetApi.getCx(context, SDApp.getCompanyId(), SDApp.getUserId_2(), pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用车存 : 正在读取...");
                        baseResp = JsonUtil.fromJson(responseInfo.result, CxNumBean.class);
                        PriceDataEntity pd = baseResp.getPriceData();
                        // Only the first data entry is read, when there is one.
                        if (baseResp != null && baseResp.getData() != null && !baseResp.getData().isEmpty() && baseResp.getData().get(0) != null) {
                             product.setIs_carport_hide(baseResp.getData().get(0).getIs_carport_hide());
                        }
                        if (baseResp != null && baseResp.getPriceData() != null && baseResp.getPriceData().getMax_base_price() != null) {
                            if (baseResp.getPriceData().getMax_base_price().size() > 0) {
                                // Each string list becomes a double array of the same length, for
                                // example ["7.00","8.00","4.50"] becomes {7.0, 8.0, 4.5};
                                // parseDouble throws on text that is not a number.
                                double[] maxp = new double[baseResp.getPriceData().getMax_base_price().size()];
                                int i = 0;
                                for (String s : baseResp.getPriceData().getMax_base_price()) {
                                    maxp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMaxPrices(maxp);
                            }
                            if (baseResp.getPriceData().getMin_base_price().size() > 0) {
                                double[] minp = new double[baseResp.getPriceData().getMin_base_price().size()];
                                int j = 0;
                                for (String s : baseResp.getPriceData().getMin_base_price()) {
                                    minp[j] = Double.parseDouble(s);
                                    j++;
                                }
                                product.setMinPrices(minp);
                            }
                            if (baseResp.getPriceData().getGoods_base_price().size() > 0) {
                                double[] basep = new double[baseResp.getPriceData().getGoods_base_price().size()];
                                int k = 0;
                                for (String s : baseResp.getPriceData().getGoods_base_price()) {
                                    basep[k] = Double.parseDouble(s);
                                    k++;
                                }
                                product.setBasePrices(basep);
                            }
                        }

                        String sto;
                        // An error of -1 with a data entry means stock data came back; otherwise
                        // it shows as no vehicle stock. A read_num containing "-"
                        // marks it as short: the text turns red and cctype becomes 1, which
                        // triggers the shortage toast in save().
                        if (baseResp.getError() == -1 && baseResp.getData() != null && !baseResp.getData().isEmpty()) {
                            sto = "可用车存：" + baseResp.getData().get(0).getRead_num();
                            if (baseResp.getData().get(0).getRead_num() != null && baseResp.getData().get(0).getRead_num().contains("-")) {
                                mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                                cctype = 1;
                            } else {
                                cctype = 0;
                                mStock.setTextColor(context.getResources().getColor(R.color.gray));
                            }
                        } else {
                            cctype = 1;
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                            sto = "暂无车存";

                        }

                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);
                        if (pd != null) {
                            // Switch "1" keeps the price editable and takes it from the product's
                            // prices at the current index.
                            if (pd.getPrice_switch().equals("1")) {
                                mPrice.setFocusable(true);
                                mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                                isCanchange = true;
                                bz = "";
                                product.price = product.getPrices()[product.getIndex()];
                                mPrice.setText(product.price + bz);
                            } else {
                                // Any other switch value fixes the price: base prices go into a
                                // new three-slot array, which becomes the product's prices.
                                // Example: ["0.50","1.00","2.50"] at index 1 gives 1.0, shown with
                                // the fixed-price suffix. Slots without a base price stay 0.0.
                                isCanchange = true;
                                mprice_ll.setBackgroundColor(context.getResources().getColor(R.color.base_gray));
                                bz = "(产品价格不可改)";
                                mPrice.setFocusable(false);
                                prices = new double[3];
                                if (pd.getGoods_base_price() != null && pd.getGoods_base_price().size() > 0) {
                                    for (int i = 0; i < pd.getGoods_base_price().size(); i++) {
                                        prices[i] = Double.parseDouble(pd.getGoods_base_price().get(i));
                                    }
                                }
                                product.setPrices(prices);
                                product.price = product.getPrices()[product.getIndex()];
                                mPrice.setText(product.price + bz);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // A failure clears the loading flag and fills the dialog with the
                        // product's own values.
                        isinit = false;
                        Toast.makeText(context, "" + error.errorMsg, Toast.LENGTH_SHORT).show();
                        init();
                    }

                    @Override
                    public void onFinish() {
                        isinit = false;

                        init();
                    }
                });
            } else {
                // Offline, baseResp stays null, so confirm later refuses to save and shows a
                // toast.
                isinit = false;
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                mStock.setText("获取失败");
                init();
            }
        }

        /**
         * Loads warehouse stock for the product. On success it parses the price limits and base
         * prices into the product, lists each warehouse with its quantity per unit, and applies
         * the price switch; init runs from onFinish. Example: warehouse A holding 1200 of unit id
         * u1 and 2000 of u2, with product unit ids [u1, u2, u3] named [box, bag, pc], gives the
         * label followed by "A：1200box/2000bag".
         */
        void initStockdate(String pid) {
            if (Network.isNetworkConnected(context)) {
                NetApi.getProStockInfo(context, pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        sd = JsonUtil.fromJson(responseInfo.result, StockData.class);
                        if (sd != null && sd.getConfig() != null && sd.getConfig().getMaxprice() != null) {
                            if (sd.getConfig().getMaxprice().size() > 0) {
                                double[] maxp = new double[sd.getConfig().getMaxprice().size()];
                                int i = 0;
                                for (String s : sd.getConfig().getMaxprice()) {
                                    maxp[i] = Double.parseDouble(s);
                                    i++;
                                }
                                product.setMaxPrices(maxp);
                            }
                            if (sd.getConfig().getMinprice().size() > 0) {
                                double[] minp = new double[sd.getConfig().getMinprice().size()];
                                int j = 0;
                                for (String s : sd.getConfig().getMinprice()) {
                                    minp[j] = Double.parseDouble(s);
                                    j++;
                                }
                                product.setMinPrices(minp);
                            }
                            if (sd.getConfig().getPriceData().size() > 0) {
                                double[] basep = new double[sd.getConfig().getPriceData().size()];
                                int k = 0;
                                for (String s : sd.getConfig().getPriceData()) {
                                    basep[k] = Double.parseDouble(s);
                                    k++;
                                }
                                product.setBasePrices(basep);
                            }
                        }
                        prostocklist = (ArrayList<ProStock>) sd.getData();
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用数量 : 正在读取...");
                        String sto = "";
                        if (prostocklist != null) {
                            if (prostocklist.size() > 0) {
                                for (ProStock ps : prostocklist) {
                                    sto += ps.getRepertory_name() + "：";
                                    for (int i = 0; i < ps.getGoods_info().size(); i++) {
                                        GoodsInfoEntity ge = ps.getGoods_info().get(i);
                                        // A goods_info unit id is matched against the product's
                                        // unit ids to find the unit name to print.
                                        for (int j = 0; j < product.getUnitIds().length; j++) {
                                            if (product.getUnitIds()[j].equals(ge.getUnit())) {
                                                sto += ge.getNum() + product.getUnits()[j] + "/";

                                            }
                                        }

                                    }

                                    // Drops the trailing "/"; if no unit matched, it drops the "："
                                    // after the warehouse name instead.
                                    sto = sto.substring(0, sto.length() - 1);
                                    sto = sto + "\n";

                                }
                                // Drops the newline after the last warehouse before the label is
                                // put in front.
                                sto = sto.substring(0, sto.length() - 1);
                                sto = "可用数量 :" + sto;
                            }
                            // A list that exists counts as in stock even when it is empty; an
                            // empty list leaves the stock text empty.
                            cctype = 0;
                            mStock.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            // No warehouse list means no stock: red text and the shortage flag.
                            sto = "暂无库存";
                            cctype = 1;
                            mStock.setTextColor(context.getResources().getColor(R.color.cpb_red));
                        }

                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);
                        ConfigEntity ce = sd.getConfig();
                        // A null config falls into the fixed-price branch and keeps the product's
                        // prices.
                        if (ce != null && ce.getPrice_switch().equals("1")) {
                            mPrice.setFocusable(true);
                            mprice_ll.setBackgroundResource(R.drawable.edit_shop_row_bg);
                            isCanchange = true;
                            bz = "";
                        } else {
                            isCanchange = true;
                            mprice_ll.setBackgroundColor(context.getResources().getColor(R.color.base_gray));
                            bz = "(产品价格不可改)";
                            mPrice.setFocusable(false);
                            if (ce != null) {
                                // Fixed prices replace the product's prices slot by slot, and
                                // price is read again at the current index; the price text itself
                                // is set later by init.
                                prices=new double[3];
                                for (int i = 0; i < ce.getPriceData().size(); i++) {
                                    prices[i] = Double.parseDouble(ce.getPriceData().get(i));
                                }
                                product.setPrices(prices);
                                product.price = product.getPrices()[product.getIndex()];
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error) {
                        isinit = false;
                        Toast.makeText(context, "" + error.errorMsg, Toast.LENGTH_SHORT).show();
                        mStock.setText("获取失败");
                        init();
                    }

                    @Override
                    public void onFinish() {
                        isinit = false;

                        init();
                    }
                });
            } else {
                // Offline, sd stays null, so confirm shows the load-first toast and does not save.
                isinit = false;
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                mStock.setText("获取失败");
                init();
            }
        }

        /**
         * Fills the dialog once the stock load ends: price editability, name, the base price line,
         * quantity, remark, and one radio button per unit that is not "无". Each button's tag holds
         * the unit name, unit id, price and code, which the checked-change listener copies into
         * the product. A product without units gets a toast, and isCanShow is set to false so show
         * does nothing.
         */
        void init() {

            // iscx 1 locks the price at "0", so save stores 0 as the price for the chosen unit.
            if (iscx == 1) {
                mPrice.setFocusable(false);
                mPrice.setText("0");
            } else {
                // The price is editable only when no fixed-price suffix is set.
                mPrice.setFocusable(TextUtils.isEmpty(bz));
            }
            mName.setText(product.getName() + " " + product.getSpec());
            StringBuilder stringBuilder=new StringBuilder();
            if (product.getUnits() == null) {
                Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
                isCanShow = false;
            } else {

                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        // Base prices win when present; otherwise the product's own prices are
                        // used. Example: units [box, "无", pc] with base prices [12.0, 0.0, 1.0]
                        // give "12.0元/box  1.0元/pc  ".
                        if(product.getBasePrices()!=null&&product.getBasePrices().length>0){
                            stringBuilder.append(product.getBasePrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                        }else {
                            stringBuilder.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                        }
                    }
                }
                mBasePrice.setText("基础价格 : "+stringBuilder.toString());
                mNum.setText("" + product.num);
                mContent.setText("" + product.content);
                if (iscx == 0)
                    mPrice.setText(product.price + bz);

                for (int i = 0; i < product.getUnits().length; i++) {
                    if (!product.getUnits()[i].equals("无")) {
                        RadioButton tempButton = new RadioButton(context);
                        RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lpn.setMargins(6, 6, 6, 6);
                        tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                        tempButton.setButtonDrawable(new ColorDrawable());
                        tempButton.setText(product.getUnits()[i]);
                        tempButton.setTextSize(12);
                        tempButton.setTextColor(Color.WHITE);
                        mUnitGroup.addView(tempButton, lpn);
                        // With a unit already set, the button at the stored index is checked,
                        // unit, unitId and price are read again from that index, and its unit list
                        // entry gets type index+1. Otherwise a button is checked only when the
                        // unit at the stored index equals product.unit.
                        if (!TextUtils.isEmpty(product.unit)) {
                            if (i == product.getIndex()) {
                                tempButton.setChecked(true);
                                product.unit = product.getUnits()[product.getIndex()];
                                product.unitId = product.getUnitIds()[product.getIndex()];
                                product.price = product.getPrices()[product.getIndex()];
                                for (int is=0;is<proUnitlist.size();is++)
                                    if (proUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                        // Stored 1-based: index 1 is written as "2".
                                        proUnitlist.get(is).setGoods_unit_type(""+(product.getIndex()+1));

                                    }
                            }
                        } else {
                            tempButton.setChecked(product.getUnits()[product.getIndex()].equals(product.unit));
                        }

                        // The tag price comes from this dialog's prices array, which may hold the
                        // fixed prices; the code is null when the product has no codes.
                        tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], "" + prices[i], product.getCodes() == null ? null : product.getCodes()[i]});
                    }
                }
                mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The checked button's tag becomes the product's unit, unit id, price and
                        // code.
                        RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                        String[] tags = (String[]) tempButton.getTag();

                        product.unit = tags[0];
                        product.unitId = tags[1];
                        product.price = Double.parseDouble(tags[2]);
                        product.setCode(tags[3]);

                        // The type written here comes from the stored index; save writes it again
                        // from the chosen unit id.
                        for (int is=0;is<proUnitlist.size();is++)
                            if (proUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                proUnitlist.get(is).setGoods_unit_type(""+(product.getIndex()+1));

                            }
                        // The price text follows the chosen unit unless it is locked at 0.
                        if (iscx == 0) {
                            mPrice.setText(product.price + bz);
                        }
                    }
                });
                mContentRoot.setVisibility(View.VISIBLE);
                // Remark: the product's content if set, else its remark, else empty.
                mContent.setText(TextUtils.isEmpty(product.content) ? (TextUtils.isEmpty(product.getRemark()) ? "" : product.getRemark()) : product.content);
                mSureBtn.setOnClickListener(this);
                mCancelBtn.setOnClickListener(this);


            }
        }

        /**
         * Confirm stays open while loading, without a loaded reply, or with a price out of range;
         * otherwise it closes, saving only when both quantity and price text exist. Cancel puts
         * back the unit fields from the stored index unless still loading, then redraws and
         * closes. The scan button makes the remark editor the scan target and starts the scanner
         * under request 11 from the host activity.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                if (isinit) {
                    if (type == 1) {
                        Toast.makeText(context, "正在加载库存..", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "正在加载车存..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (type == 1) {
                        if (sd == null) {
                            Toast.makeText(context, "请加载库存后再试..", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The range check runs only when ischange is 0 and both limits are
                        // nonzero, and the suffix is removed first. Example: limits 2.5 and 7.0
                        // with 8 entered show the range toast and keep the dialog open.
                        if (product.ischange == 0 && product.minprice != 0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString().replace(bz, ""))) {
                            double pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                            if (pp > product.maxprice || pp < product.minprice) {
                                Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else {
                        if (baseResp == null) {
                            Toast.makeText(context, "请加载车存后再试..", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (product.ischange == 0 && product.minprice != 0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString().replace(bz, ""))) {
                            double pp = Double.parseDouble(mPrice.getText().toString().replace(bz, ""));
                            if (pp > product.maxprice || pp < product.minprice) {
                                Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }


                    // Missing quantity or price text closes without saving; both type branches do
                    // the same.
                    if (!TextUtils.isEmpty(mNum.getText().toString()) && !TextUtils.isEmpty(mPrice.getText().toString())) {
                        if (type == 1) {
                            save();
                            dialog.dismiss();
                        } else {
                            save();
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            } else if (v.getId() == R.id.cancelBtn) {
                // Undoes a unit picked in the radio group, because its listener already wrote that
                // unit to the product.
                if (!isinit) {
                    product.unit = product.getUnits()[product.getIndex()];
                    product.unitId = product.getUnitIds()[product.getIndex()];
                    product.price = product.getPrices()[product.getIndex()];
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            } else if (v.getId() == R.id.qrcodeBtn) {
                etContent=mContent;
                Intent intent = new Intent(context, CaptureActivity.class);
                // The result arrives in the host activity's onActivityResult, which writes it into
                // etContent.
                context.startActivityForResult(intent, 11);
            }
        }


        /**
         * Returns true when some warehouse lists at least num of the given unit id. Example: num
         * "5" with counts 3 and 10 for that unit gives true. parseInt throws on text that is not a
         * whole number.
         */
        boolean Checknum(String num, String unitid) {

            boolean b = false;
            int n = Integer.parseInt(num);

            for (ProStock ps : prostocklist) {
                for (GoodsInfoEntity gie : ps.getGoods_info()) {
                    if (gie.getUnit().equals(unitid)) {
                        if (n <= gie.getNum()) {
                            b = true;
                            break;
                        }
                    }
                }
            }


            return b;
        }

        /**
         * Applies the dialog to the product. It finds the index of the chosen unit id, sets
         * quantity and remark, writes the entered price into the product's price array at that
         * index, and sets price and total. It then records the unit type and copies the values to
         * the brand list's same-id entries. Example: price "3.5" with quantity 4 gives a total of
         * 14.0.
         */
        void save() {

            // The log line reads slots 0 to 2, so the price array must hold three entries.
            L.d(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ",");
            int inx = 0;

            // The index stays 0 if the unit id matches none of the ids.
            for (int i = 0; i < product.getUnitIds().length; i++) {
                if (product.unitId.equals(product.getUnitIds()[i])) {
                    inx = i;
                    break;
                }
            }

            product.num = StringUtils.toInt(mNum.getText().toString());
            product.content = mContent.getText().toString();
            // This only warns; the larger quantity is still saved.
            if (product.maxNum != 0 && product.num > product.maxNum) {
                Toast.makeText(context, product.getName() + "的数量最大值为" + product.maxNum, Toast.LENGTH_SHORT).show();
            }

            if (type == 1) {
                product.content = mContent.getText().toString();
            }
            product.setIndex(inx);
            // Double.valueOf throws on price text that is not a number after the suffix is
            // removed.
            product.getPrices()[inx] = Double.valueOf(mPrice.getText().toString().replace(bz, ""));
            product.price = product.getPrices()[inx];
            product.total = product.price * product.num;
            // The unit type is stored 1-based, so index 2 is written as "3".
            for (int is=0;is<proUnitlist.size();is++)
                if (proUnitlist.get(is).getGoods_id().equals(product.getId())) {
                    proUnitlist.get(is).setGoods_unit_type(""+(inx+1));

                }
            // Unlike updateView in the edit dialog, every matching entry is updated, not only the
            // first.
            for (Product p : ps) {
                if (p.getId().equals(product.getId())) {
                    L.d("for->" + p.getName());
                    p.num = product.num;
                    p.unit = product.unit;
                    p.price = product.price;
                    p.unitId = product.unitId;
                }
            }

            // The shortage warning appears only for a positive quantity, stock flagged short and a
            // hide flag of "0".
            if (cctype == 1 && product.num > 0 && product.getIs_carport_hide() != null && product.getIs_carport_hide().equals("0")) {
                Toast.makeText(context, "该商品车存已不足，请及时补充车存！", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }


        void show() {
            if (isCanShow) {
                dialog.show();
            }

        }
    }

    /**
     * Smaller inner dialog for quantity and unit only, using the activity's context; it has no
     * stock load, so the constructor fills it at once.
     */
    class InputDialog implements View.OnClickListener {
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;

        View view;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;

        public InputDialog(Brand brand, Product product, ProductAdapter adapter) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_goods_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            init();
        }

        /**
         * Sets name and quantity, makes this dialog the button listener, and adds one radio button
         * per unit that is not "无", tagged with unit, unit id, price and code.
         */
        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText("" + product.num);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

            for (int i = 0; i < product.getUnits().length; i++) {
                if (product.getUnits()[i].equals("无")) {
                    continue;
                }
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(Color.WHITE);
                mUnitGroup.addView(tempButton, lpn);
                // With no unit yet, the stored index's button is checked and the product's unit
                // fields and unit type come from it; otherwise the button whose unit equals
                // product.unit is checked.
                if (TextUtils.isEmpty(product.unit)) {
                    if (i == product.getIndex()) {
                        tempButton.setChecked(true);
                        product.unit = product.getUnits()[product.getIndex()];
                        product.unitId = product.getUnitIds()[product.getIndex()];
                        product.price = product.getPrices()[product.getIndex()];
                        for (int is=0;is<proUnitlist.size();is++)
                            if (proUnitlist.get(is).getGoods_id().equals(product.getId())) {
                                proUnitlist.get(is).setGoods_unit_type(""+(product.getIndex()+1));

                            }
                    }
                } else {
                    tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                }

                // The tag price comes from the product's own prices.
                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], "" + product.getPrices()[i], product.getCodes() == null ? null : product.getCodes()[i]});
            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });
        }


        @Override
        public void onClick(View v) {
            // Saves only when a quantity is entered, and closes either way.
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                }
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                // Restores the stored unit, undoing a pick that the listener already wrote into
                // the product.
                product.unit = product.getUnits()[product.getIndex()];
                product.unitId = product.getUnitIds()[product.getIndex()];
                product.price = product.getPrices()[product.getIndex()];
                dialog.dismiss();
            }

        }

        /**
         * Sets the index to the slot whose unit id matches, over exactly three slots with the last
         * match winning, then sets quantity and total. Example: ids [a, b, c] with unitId b give
         * index 1.
         */
        void save() {
            for (int i = 0; i < 3; i++) {
                if (product.getUnitIds()[i].equals(product.unitId)) {
                    product.setIndex(i);
                }
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.total = product.price * product.num;
            adapter.notifyDataSetChanged();
        }

        void show() {
            dialog.show();
        }
    }


    /**
     * Two-level adapter: groups are brands and children are each brand's product list from the
     * map. It holds references to the lists, so changes to them show after notifyDataSetChanged;
     * setData swaps the references.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        /**
         * Row colors from the app: even rows use the first, odd rows the second.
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
            // Null brands give no groups, which is the case before onRestoreInstanceState passes
            // data.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no list has no children.
            return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the product at childPosition in the brand's list, or null when the list is
            // missing.
            return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);

        }

        @Override
        public long getGroupId(int groupPosition) {
            // All ids are 0 and hasStableIds is false, so the list view does not rely on ids.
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
         * Reuses a recycled header through the holder in its tag; the arrow image follows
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

        /**
         * Gives a product with no unit the unit, unit id and price from slot 0 before drawing; the
         * row shows name, spec, quantity and unit.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            Product product = products.get(brand).get(childPosition);
            // Example: an empty unit with units [box, pc] and prices [12.0, 1.0] becomes box at
            // 12.0.
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null)
                    product.unitId = product.getUnitIds()[0];
                if (product.getUnits() != null) {
                    product.unit = product.getUnits()[0];
                    product.price = product.getPrices()[0];
                }

            }
            ChildHolder viewHolder;
            // A new row is inflated and bound only once; reused rows get their holder from the
            // tag.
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
            viewHolder.mNum.setText("" + product.getNum());
            viewHolder.mUnit.setText(product.unit);
            // Both buttons are hidden; quantity edits go through the dialog opened on child click.
            viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
            viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);

            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The total is recomputed from the current price: price 2.5 and quantity 3
                    // give 7.5.
                    product.num = product.num + 1;
                    product.total = product.price * product.num;
                    notifyDataSetChanged();
                }
            });

            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity never drops below zero here.
                    if (product.num > 0) {
                        product.num = product.num - 1;
                        product.total = product.price * product.num;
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
         * Holder keeping a row's views, built once per inflated row and stored in its tag.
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

        /**
         * Holder for a brand header row, kept in the header view's tag.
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
    }

    /**
     * Vehicle-stock reply read by JsonUtil: error code, message, entries and price rules;
     * initCxdate treats error -1 with an entry as stock found.
     */
    public static class CxNumBean {
        /**
         * data : [{"name":"唐老鸭酱包","goods_spec":"10g*100包/箱","total":0,"price_switch":"0","num":"0","read_num":"-1件"}]
         * error : 0
         * msg :
         */

        private int error;
        private String msg;
        private List<DataEntity> data;
        private PriceDataEntity priceData;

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
     * One vehicle-stock entry. read_num is shown as the stock line, and a "-" in it marks a
     * shortage. is_carport_hide is copied into the product for the warning in save.
     */
    public static class DataEntity {
        /**
         * name : 唐老鸭酱包
         * goods_spec : 10g*100包/箱
         * total : 0
         * price_switch : 0
         * num : 0
         * read_num : -1件
         */
        private String is_carport_hide;

        private String brandId;

        private String id;

        private String read_num;

        public String getIs_carport_hide() {
            return is_carport_hide;
        }

        public void setIs_carport_hide(String is_carport_hide) {
            this.is_carport_hide = is_carport_hide;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String name;
        private String goods_spec;
        private String total;
        private String price_switch;
        private String num;
        private List<CountsEntity> counts;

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

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }

        public void setCounts(List<CountsEntity> counts) {
            this.counts = counts;
        }

        /**
         * Count for one unit id.
         */
        public static class CountsEntity {
            /**
             * unit : 200110261425334340
             * num : 0
             */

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

    /**
     * History price for one product id; initProduct copies the whole array into the product.
     */
    class NewPrice {
        String id;
        double[] price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double[] getPrice() {
            return price;
        }

        public void setPrice(double[] price) {
            this.price = price;
        }
    }

    /**
     * History-price reply; only status 1 makes its data used.
     */
    class Result {
        int status;
        List<NewPrice> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<NewPrice> getData() {
            return data;
        }

        public void setData(List<NewPrice> data) {
            this.data = data;
        }
    }

    /**
     * Warehouse-stock reply: price rules plus one entry per warehouse.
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

    /**
     * Warehouse price rules; the JSON names min_base_price and max_base_price are read through
     * getMinprice and getMaxprice. price_switch "1" leaves the price editable; otherwise priceData
     * becomes the fixed prices.
     */
    public static class ConfigEntity {
        /**
         * min_base_price : ["2.50","2.00","1.50"]
         * max_base_price : ["7.00","8.00","4.50"]
         * price_switch : 1
         * priceData : ["5.50","4.00","3.00"]
         */
        private List<String> min_base_price;
        private List<String> max_base_price;
        private String price_switch;
        private List<String> priceData;

        public List<String> getMinprice() {
            return min_base_price;
        }

        public void setMinprice(List<String> minprice) {
            this.min_base_price = minprice;
        }

        public List<String> getMaxprice() {
            return max_base_price;
        }

        public void setMaxprice(List<String> maxprice) {
            this.max_base_price = maxprice;
        }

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

    /**
     * One warehouse: its name heads a line of the stock text, and goods_info gives counts per unit
     * id.
     */
    static class ProStock {

        /**
         * depot_id : 99a1f3e4caf3
         * repertory_name : 内配库
         * goods_id : aa2211513923205540
         * small_stock : 1200
         * org_parent_id : 888
         * goods_info : [{"unit":"200113593386329391","num":1200},{"unit":"200113593386329382","num":2000},{"unit":"200113593386329384","num":999}]
         */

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
     * Count for one unit id; the id is matched against the product's unit ids.
     */
    public static class GoodsInfoEntity {
        /**
         * unit : 200113593386329391
         * num : 1200
         */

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
     * Vehicle price rules: the three string lists are parsed into the product's limits and base
     * prices, and price_switch "1" leaves the price editable.
     */
    public static class PriceDataEntity {
        /**
         * goods_base_price : ["0.50","1.00","2.50"]
         * max_base_price : ["0.00","0.00","0.00"]
         * min_base_price : ["0.00","0.00","0.00"]
         * price_switch : 0
         */

        private String price_switch;
        private List<String> max_base_price;
        private List<String> min_base_price;
        private List<String> goods_base_price;

        public List<String> getMax_base_price() {
            return max_base_price;
        }

        public void setMax_base_price(List<String> max_base_price) {
            this.max_base_price = max_base_price;
        }

        public List<String> getMin_base_price() {
            return min_base_price;
        }

        public void setMin_base_price(List<String> min_base_price) {
            this.min_base_price = min_base_price;
        }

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
