/*
 * Loads the goods available in one store, groups them by brand in a floating-header expandable
 * list, and returns the products given a non-zero quantity to the caller. Start-up reads brands,
 * store and shop id from the launching bundle, loads per-goods unit settings from the local
 * database and requests latest sale prices. initProduct then fetches the depot's product ids,
 * resolves each from the database, picks a unit index and price, and refills brands and products.
 * Products are found by name or pinyin text, voice, camera scan, scan broadcast or
 * ScanGunKeyEventHelper, and a barcode match or child tap opens EditOrderProductDialog. isEditing
 * and the static etContent decide whether a scan starts a new search or fills the open dialog's
 * field.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.dialog.EditOrderProductDialog;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.profei.zxing.CaptureActivity;

/**
 * Implementing ProductListView lets fillListView, showLoading, hideLoading and getContext be
 * called through that interface.
 */
public class CxGoodsSelectActivity extends BaseActivity implements
        ProductListView {

    /**
     * Broadcast action registered in onResume when Build.BRAND matches the string checked there;
     * every other device listens for "ACTION_BAR_SCAN" instead.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    /**
     * Extra key read for the barcode from any broadcast whose action is not "ACTION_BAR_SCAN".
     */
    private static final String DATA = "data";
    /**
     * Request code for the speech activity; 11 marks a camera scan into the dialog field and 12 a
     * camera scan passed to searchByCode.
     */
    private static final int REQUEST_UI = 1;
    /**
     * Assigned by fillListView to the caller's own map and list, not to copies.
     */
    static HashMap<Brand, ArrayList<Product>> base_products;
    static ArrayList<Brand> base_brands;
    /**
     * Static so that both dialogs and initProduct read one shared list. initView empties it,
     * getProUnitlist replaces it from the database, and instance state saves and restores it.
     */
    public static ArrayList<ProUnitBean> ProUnitlist;
    private ProductAdapter adapter;
    /**
     * Must arrive non-null in the bundle, because initProduct, searchByEdit and fillListView use
     * it without a null check. initProduct clears and refills this same object, so an adapter
     * holding it sees the new contents.
     */
    private ArrayList<Brand> brands;
    /**
     * Stays null until initProduct first gets ids back or state is restored; searchByCode treats
     * null as "still loading".
     */
    private HashMap<Brand, ArrayList<Product>> products;
    private Store mStore;// 仓库
    private String shopId;

    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_good_select;
    }

    /**
     * Set in the price request's onFinish; getProUnitlist reads it to decide whether it must start
     * initProduct itself.
     */
    private boolean isGetNewPrice = false;
    /**
     * Set at the start of initProduct so the price callbacks start the product load at most once.
     */
    private boolean isInitPro = false;
    int iscx = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        ProUnitlist = new ArrayList<>();
        // The bundle supplies the brand list, the store whose id every request uses, and the shop
        // id for scheme-price lookups; without a bundle all three stay null.
        Bundle b = getIntent().getBundleExtra("bundle");
        if (b != null) {
            brands = (ArrayList<Brand>) b.getSerializable("brands");
            mStore = b.getParcelable("store");
            shopId = b.getString("shopid", "");
        }
        iscx = getIntent().getIntExtra("iscx", 0);
        msearchBar.setVisibility(View.VISIBLE);
        qrcodeBtn.setVisibility(View.VISIBLE);
        initSearchBar();
        // The product load waits for the price request. Its onSuccess or onFailure starts
        // initProduct unless isInitPro is already set, and getProUnitlist starts it when
        // isGetNewPrice is already true.
        getLastNewPrice();

        getProUnitlist();

        // While no dialog is open a scanned code runs a barcode search; otherwise it goes into the
        // dialog's field held in etContent.
        scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                if (!isEditing) {
                    searchByCode(barcode);
                } else {
                    if (etContent != null)
                        etContent.setText(barcode);
                }
            }
        });
    }

    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;

    /**
     * Only the cleared state is acted on while typing; non-empty text is filtered when the search
     * button calls clickSearch.
     */
    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 清空搜索内容时恢复完整列表
                if (s != null && TextUtils.isEmpty(s)) {
                    searchByEdit(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every group is collapsed first so expanded positions from the old group set do not carry
     * over. Empty text hands the adapter the full brands and products. Otherwise it builds
     * filtered copies that hold only brands with at least one match, in their original order.
     * These local tempBrands and tempProducts shadow the fields of the same names, which stay
     * unchanged.
     */
    public void searchByEdit(String text) {
        // The loop bound is the full brand count, which is at least the number of groups currently
        // shown.
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        if (TextUtils.isEmpty(text)) {
            adapter.setData(brands, products);
            setListViewHeightBasedOnChildren(mList);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            ArrayList<Brand> tempBrands = new ArrayList<>();
            HashMap<Brand, ArrayList<Product>> tempProducts = new HashMap<>();
            for (Brand brand : brands) {
                ArrayList<Product> pros = products.get(brand);
                ArrayList<Product> ls = new ArrayList<>();
                boolean ishv = false;
                for (Product pro : pros) {
                    // Name matching is case-sensitive but pinyin matching lowercases the query;
                    // for example, "Cola" matches a name containing "Cola" or a pinyin containing
                    // "cola". The filtered lists hold the same Product objects as products, so
                    // edits made on a filtered row reach the full data.
                    if (pro.getName().contains(text) || pro.getPinyin().contains(text.toLowerCase())) {
                        ls.add(pro);
                        ishv = true;
                    }
                }
                if (ishv) {
                    tempBrands.add(brand);
                    tempProducts.put(brand, ls);
                }
            }
            mProgressBar.setVisibility(View.GONE);
            adapter.setData(tempBrands, tempProducts);
        }
        setListViewHeightBasedOnChildren(mList);
    }

    /**
     * Walks brands in list order and checks each product's three barcodes, opening a dialog for
     * the first match and returning at once, so later matches are never shown. All three barcode
     * getters must return non-null for every product checked, since equals is called on each of
     * them.
     */
    public void searchByCode(final String barcode) {
        boolean ishv = false;
        if (products == null) {
            showToast("正在努力加载，请稍后...");
            return;
        }
        for (final Brand brand : brands) {
            ArrayList<Product> pros = products.get(brand);
            for (Product pro : pros) {
                if (pro.getFst_barcode().equals(barcode) ||
                        pro.getSnd_barcode().equals(barcode) ||
                        pro.getSml_barcode().equals(barcode)) {
                    // While isEditing is true, scans fill the dialog field instead of starting
                    // another search; updateView sets it back to false.
                    isEditing = true;
                    EditOrderProductDialog dialog = new EditOrderProductDialog(context, pro, mStore, ProUnitlist, false, false, true, false) {
                        @Override
                        public void scanCode(EditText editText) {
                            // Held statically so onActivityResult with request 11 can write the
                            // camera result into this dialog's field.
                            CxGoodsSelectActivity.etContent = editText;

                            Intent intent = new Intent(CxGoodsSelectActivity.this.context, CaptureActivity.class);
                            startActivityForResult(intent, 11);
                        }

                        @Override
                        public void updateView(Product product) {
                            isEditing = false;

                            hideSoft();
                            if (product != null) {
                                // Here the loop only finds the matching id and copies no fields,
                                // unlike the child-click dialog; the rows are redrawn from
                                // whatever the adapter holds.
                                ArrayList<Product> ps = products.get(brand);
                                for (Product p : ps) {
                                    if (p.getId().equals(product.getId())) {
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    };
                    dialog.show();
                    return;
                }
            }
        }
        // Reached only when no barcode matched, because a match returns inside the loop.
        if (!ishv) {
            showToast("没有相关商品");
        }
    }

    /**
     * The response is parsed as BossStockSaleActivity.Result and its data replaces newPrices.
     * Success and failure both start initProduct when it has not run yet, so a failed price
     * request still loads products, just without latest prices.
     */
    private void getLastNewPrice() {
        NetApi.getBossSalePrice(mStore.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BossStockSaleActivity.Result result = JsonUtil.fromJson(responseInfo.result, BossStockSaleActivity.Result.class);
                newPrices = result.getData();
                L.e("getnewprices");
                if (!isInitPro)
                    initProduct();
            }

            @Override
            public void onFinish() {
                isGetNewPrice = true;
            }

            @Override
            public void onFailure(HttpException error) {
                if (!isInitPro)
                    initProduct();
            }
        });
    }

    /**
     * Starts empty, so a product load that runs before prices arrive applies none; initProduct
     * also tolerates a null list from the response.
     */
    private List<BossStockSaleActivity.NewPrice> newPrices = new ArrayList<>();

    /**
     * isInitPro is set before the request so a later price callback does not start a second load.
     * The response is a JSON array of product id strings. Ids missing from the local database are
     * skipped, and each product found has its images cleared. A null or empty array returns early
     * and leaves brands and products as they were.
     */
    private void initProduct() {
        L.e("initproduct");
        isInitPro = true;
        NetApi.applyGoodsByDepot(context, SDApp.getCompanyId(), SDApp.getUserId_2(), mStore.getId(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String[] ids = JsonUtil.fromJson(responseInfo.result,
                                new TypeToken<String[]>() {
                                });

                        if (ids == null || ids.length == 0) {
                            return;
                        }
                        final ArrayList<Product> temp = new ArrayList<>();
                        for (String s : ids) {
                            Product p = DBHelper.getProductById(s);
                            if (p != null) {
                                p.setImgs("");
                                temp.add(p);
                            }
                        }

                        // Both collections are cleared in place rather than replaced, so any
                        // holder of these objects sees the rebuilt contents.
                        brands.clear();
                        if (products == null) {
                            products = new HashMap<>();
                        } else {
                            products.clear();
                        }

                        int idx = 0;
                        for (Product product : temp) {
                            boolean hasSchenmePrice = DBHelper.getProductSchemePrice(product, shopId);
                            //如果有促销价就不取最新成交价
                            if (!hasSchenmePrice) {
                                // The first price entry whose id equals the product id replaces
                                // the product's price array through setPrices; products without an
                                // entry keep their database prices.
                                if (newPrices != null && newPrices.size() > 0) {
                                    for (BossStockSaleActivity.NewPrice newPrice : newPrices) {
                                        if (newPrice.getId().equals(product.getId())) {
                                            product.setPrices(newPrice.getPrice());
                                            break;
                                        }
                                    }
                                }
                            }
                            // goods_unit_type is a 1-based unit position. For example, with three
                            // unit ids a value of 2 selects index 1, while 0 or 4 falls back to
                            // index 0. Only the first matching setting is used, and products
                            // without one keep their current index. A non-numeric type makes
                            // parseInt throw.
                            for (ProUnitBean pb : CxGoodsSelectActivity.ProUnitlist) {
                                if (product != null) {
                                    if (product.getId().equals(pb.getGoods_id())) {
                                        int t = Integer.parseInt(pb.getGoods_unit_type());
                                        if (t != 0 && product.getUnitIds().length >= t) {
                                            product.setIndex(t - 1);
                                        } else {
                                            product.setIndex(0);
                                        }
                                        break;
                                    }
                                }
                            }
                            // When the chosen unit label is "无" the index moves to another slot.
                            // For example, index 0 moves to 1, or to 2 when units[1] is also "无".
                            // The new slot is not checked again, and these branches assume the
                            // units array has at least three entries.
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
                            // Brands are added in the order their first product appears; contains
                            // and containsKey rely on Brand's equals and hashCode to put products
                            // with the same brand into one group.
                            Brand brand = DBHelper.getBrandById(product.getBrandId());
                            if (!brands.contains(brand)) {
                                brands.add(brand);
                            }
                            if (!products.containsKey(brand)) {
                                products.put(brand, new ArrayList<Product>());
                            }
                            // The chosen unit's price, label and id are cached on the product's
                            // public fields, which the adapter shows and submit returns.
                            product.price = product.getPrices()[product.getIndex()];
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            products.get(brand).add(product);
                            idx++;
                        }
                        // From here the adapter holds the activity's own brands and products
                        // objects.
                        adapter.setData(brands, products);
                        for (int i = 0; i < brands.size(); i++) {
                            mList.collapseGroup(i);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the progress bar shown by
                        // getProUnitlist is always hidden once the request ends.
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        Toast.makeText(context, "获取商品信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Runs during initView, before any product ids arrive, so the adapter usually starts with the
     * bundle's brands and a null products map; getChildrenCount treats null as empty. The adapter
     * is wrapped in WrapperExpandableListAdapter from the floating-group library before it is set
     * on mList.
     */
    private synchronized void getProUnitlist() {
        showLoading();
        ProUnitlist = DBHelper.getProductunit();
        adapter = new ProductAdapter(brands, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(
                adapter);
        mList.setAdapter(wrapperAdapter);
        // Covers a price request that finished before this point, since its callbacks only start
        // initProduct when isInitPro is false.
        if (isGetNewPrice) {
            initProduct();
        }

        // Expanding while the progress bar shows still expands the group; the toast only warns
        // that data is still loading.
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    showToast("正在努力加载，请稍后...");
                }
            }
        });

        // The tapped product is read from the adapter's current lists, so positions match the
        // filtered rows. Edits are written back by id into the full products map under that brand.
        // Returning false leaves the list's default click handling in place.
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                final Brand brand = adapter.getBrands().get(groupPosition);
                ArrayList<Product> pros = adapter.getProducts().get(brand);
                final Product p = pros.get(childPosition);
                isEditing = true;

                EditOrderProductDialog dialog = new EditOrderProductDialog(context, p, mStore, ProUnitlist, true, false, true, false) {
                    @Override
                    public void scanCode(EditText editText) {
                        CxGoodsSelectActivity.etContent = editText;

                        Intent intent = new Intent(CxGoodsSelectActivity.this.context, CaptureActivity.class);
                        startActivityForResult(intent, 11);
                    }

                    @Override
                    public void updateView(Product product) {
                        isEditing = false;

                        hideSoft();
                        if (product != null) {
                            ArrayList<Product> ps = products.get(brand);
                            for (Product p : ps) {
                                if (p.getId().equals(product.getId())) {
                                    L.d("for->" + p.getName());
                                    p.num = product.num;
                                    p.unit = product.unit;
                                    p.price = product.price;
                                    p.unitId = product.unitId;
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                dialog.show();
                return false;
            }
        });
    }

    /**
     * The recognized text comes back through onActivityResult with REQUEST_UI.
     */
    @OnClick(R.id.vodioBtn)
    void showdia() {
        start();
    }

    /**
     * An empty box does nothing here, because clearing it already restored the full list through
     * the text watcher.
     */
    @OnClick(R.id.ib_search)
    public void clickSearch() {
        if (!TextUtils.isEmpty(searchbarText.getText())) {
            searchByEdit(searchbarText.getText().toString());
        }
    }

    @InjectView(R.id.qrcodeBtn)
    ImageButton qrcodeBtn;

    /**
     * Request 12 sends the camera result to searchByCode rather than into a dialog field.
     */
    @OnClick(R.id.qrcodeBtn)
    void qrcode() {
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, 12);
    }

    /**
     * Starts an implicit speech-recognition intent that uses a grammar file from the app's assets.
     * startActivityForResult throws ActivityNotFoundException when no installed app handles the
     * action.
     */
    private void start() {
        Intent intent = new Intent();
        // 调用百度语音识别，使用固定的语法文件
        intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
        intent.putExtra("grammar", "asset:///" + "baidu_speech_grammar"
                + ".bsg");
        startActivityForResult(intent, REQUEST_UI);
    }

    /**
     * Static so dialog callbacks, scan listeners and onActivityResult share one target field;
     * onDestroy clears it so the static does not keep the dialog's view after the activity is
     * gone.
     */
    static EditText etContent;

    @Override
    protected void onDestroy() {
        etContent = null;
        super.onDestroy();
    }

    /**
     * Results other than RESULT_OK are ignored. For speech, the recognition list is turned into a
     * string and its brackets are removed, so ["cola"] becomes "cola" and ["a", "b"] becomes "a,
     * b". Setting non-empty text does not trigger a search, because the watcher only reacts to
     * empty text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("requestCode222----" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                String barcode = data.getStringExtra("result");
                if (etContent != null) {
                    etContent.setText(barcode);
                }
            } else if (requestCode == 12) {
                String barcode = data.getStringExtra("result");
                searchByCode(barcode);
            } else if (requestCode == REQUEST_UI) {
                Bundle results = data.getExtras();
                ArrayList<String> results_recognition = results.getStringArrayList("results_recognition");
                String result = results_recognition + "";
                if (!TextUtils.isEmpty(result)) {
                    searchbarText.setText(result.replace("[", "").replace("]", ""));
                }
            }
        }
    }

    /**
     * Returns only products with a non-zero quantity, with RESULT_OK. Iteration
     * stops at the first null brand.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        ArrayList<Product> pros = new ArrayList<>();
        if (brands == null) {
            return;
        }
        for (Brand brand : brands) {
            if (brand == null) {
                break;
            }
            // Submit reads the full brands and products, not the adapter's filtered lists, so
            // quantities set on rows hidden by a search are still returned. Each listed brand
            // needs a list in products; initProduct always adds both together.
            ArrayList<Product> temp = products.get(brand);
            for (Product product : temp) {
                if (product.num != 0) {
                    pros.add(product);
                }
            }
        }
        Intent intent = new Intent();
        // Product must be Parcelable for putParcelableArrayListExtra to accept the list.
        intent.putParcelableArrayListExtra("pros", pros);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving through the up button calls finish without setResult, so the caller receives
        // RESULT_CANCELED and no products.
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
     * Copies the given brands into this.brands, applies unit settings to every product, then puts
     * the caller's lists into this.products. Both fields must already be non-null, and every brand
     * passed in needs a product list. The unit id, price, label and code are each cached only when
     * their arrays exist.
     */
    @Override
    public void fillListView(ArrayList<Brand> brands,
                             HashMap<Brand, ArrayList<Product>> products) {
        if (brands == null || products == null) {
            return;
        }
        base_brands = brands;
        base_products = products;
        this.brands.clear();
        this.brands.addAll(brands);
        this.products.clear();
        for (Brand b : brands) {
            ArrayList<Product> list = products.get(b);
            for (Product p : list) {
                int ind = 0;
                // Unlike initProduct this loop does not break, so when several settings match, the
                // last one decides the index.
                for (ProUnitBean pb : ProUnitlist) {
                    if (pb.getGoods_id().equals(p.getId())) {
                        int t = Integer.parseInt(pb.getGoods_unit_type());
                        if (t != 0 && p.getUnitIds().length >= t) {
                            p.setIndex(t - 1);
                        } else {
                            p.setIndex(0);
                        }
                    }
                    ind++;
                }
                // Same "无" fallback as in initProduct, skipped when the product has no units
                // array.
                if (p.getUnits() != null && p.getUnits()[p.getIndex()].equals("无")) {
                    switch (p.getIndex()) {
                        case 0:
                            if (p.getUnits()[1].equals("无")) {
                                p.setIndex(2);
                            } else {
                                p.setIndex(1);
                            }
                            break;
                        case 1:
                            if (p.getUnits()[0].equals("无")) {
                                p.setIndex(2);
                            } else {
                                p.setIndex(0);
                            }
                            break;
                        case 2:
                            if (p.getUnits()[0].equals("无")) {
                                p.setIndex(1);
                            } else {
                                p.setIndex(0);
                            }
                            break;
                    }
                }
                if (p.getUnitIds() != null)
                    p.unitId = p.getUnitIds()[p.getIndex()];
                if (p.getPrices() != null)
                    p.price = p.getPrices()[p.getIndex()];
                if (p.getUnits() != null)
                    p.unit = p.getUnits()[p.getIndex()];
                if (p.getCodes() != null)
                    p.setCode(p.getCodes()[p.getIndex()]);
            }
        }
        // putAll stores the caller's own lists, so later changes to those lists show up here too.
        this.products.putAll(products);
        tempBrands = this.brands;
        tempProducts = this.products;
        // The list redraws with these contents only while the adapter holds this.brands and
        // this.products themselves, not filtered copies.
        adapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(mList);
    }

    /**
     * Assigned only by fillListView; the locals with the same names in searchByEdit do not touch
     * these fields.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Restores the unit list, products and store written by onSaveInstanceState; brands are not
     * saved and come only from the launching bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        ProUnitlist = (ArrayList<ProUnitBean>) savedInstanceState.getSerializable("unitlist");
        products = (HashMap<Brand, ArrayList<Product>>) savedInstanceState
                .getSerializable("products");
        mStore = savedInstanceState.getParcelable("store");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("unitlist", ProUnitlist);
        // The whole map is serialized, so every Brand key and Product value must be Serializable
        // for the save to succeed.
        outState.putSerializable("products", products);
        outState.putParcelable("store", mStore);
        super.onSaveInstanceState(outState);
    }

    /**
     * Registers receiver for a single action; onPause unregisters it, so each onResume must
     * register it exactly once.
     */
    private void registerReceiver(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            String barcode;
            // Assumes every delivered intent has an action. "ACTION_BAR_SCAN" carries the code in
            // "EXTRA_SCAN_DATA", and any other action carries it in DATA.
            if (intent.getAction().equals("ACTION_BAR_SCAN")) {
                barcode = intent.getStringExtra("EXTRA_SCAN_DATA");
            } else {
                barcode = intent.getStringExtra(DATA);
            }

            // A null or empty code shows a failure toast instead of searching.
            if (barcode != null && !barcode.isEmpty()) {
                L.e("扫描结果-" + barcode);
                if (!isEditing) {
                    searchByCode(barcode);
                } else {
                    if (etContent != null)
                        etContent.setText(barcode);
                }
            } else {
                showToast("获取扫描结果失败");
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so broadcast scans are handled only while the
        // screen is in the foreground.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device brand decides which scan broadcast action is registered.
        String brand = Build.BRAND;
        if (brand != null && brand.equals("SUNMI")) {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }

    /**
     * Created during field initialization on the thread that builds the activity, so posted
     * runnables run on that thread's looper.
     */
    Handler handler = new Handler();
    private boolean isEditing;

    /**
     * Hides the keyboard for whatever view has focus 100 ms after the call rather than at once.
     */
    private void hideSoft() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.hideSoftInput(getCurrentFocus());
            }
        }, 100);
    }

    /**
     * Reads whatever brands and products references it was last given; setData swaps the
     * references without copying. Ids are always 0 and hasStableIds is false, so the list does not
     * track rows by id.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        int[] color = SDApp.color;
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;

        public ProductAdapter(ArrayList<Brand> brands,
                              HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
        }

        public void setData(ArrayList<Brand> brands,
                            HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
            notifyDataSetChanged();
        }

        public ArrayList<Brand> getBrands() {
            return brands;
        }

        public HashMap<Brand, ArrayList<Product>> getProducts() {
            return products;
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null map or a brand with no list counts as zero children.
            return products == null || products.get(brands.get(groupPosition)) == null ? 0 : products
                    .get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the child at childPosition in the group, or null when the group has no
            // list.
            return products.get(brands.get(groupPosition)) == null ? null : products
                    .get(brands.get(groupPosition)).get(childPosition);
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
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Reuses convertView through the GroupHolder stored in its tag, and picks the open or
            // closed icon from isExpanded on every bind.
            final Brand brand = brands.get(groupPosition);

            final GroupHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_product_group, null);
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
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A product with no unit text yet is given the first unit, unit id and price while its
            // row is drawn, which changes the model itself. When units exist, the prices array
            // must exist too.
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null)
                    product.unitId = product.getUnitIds()[0];
                if (product.getUnits() != null) {
                    product.unit = product.getUnits()[0];
                    product.price = product.getPrices()[0];
                }
            }

            final ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_yck_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }

            // Rows alternate colors by child position: even rows use color[0] and odd rows use
            // color[1], so SDApp.color needs at least two entries.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            viewHolder.mNum.setText(product.num + "");
            viewHolder.mUnit.setText(product.unit);
            // Both buttons are hidden, so quantities change through the dialog; the handlers below
            // stay attached to the hidden buttons.
            viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
            viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);

            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // total is recomputed from price times the new quantity; for example, price 4
                    // with num going from 2 to 3 gives a total of 12.
                    product.num += 1;
                    product.total = product.price * product.num;
                    ProductAdapter.this.notifyDataSetChanged();
                }
            });

            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity never goes below zero; at zero a press changes nothing and
                    // triggers no redraw.
                    if (product.num > 0) {
                        product.num -= 1;
                        product.total = product.price * product.num;
                        ProductAdapter.this.notifyDataSetChanged();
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
         * Stored as the tag of a group row so getGroupView can reuse its views.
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
         * Stored as the tag of a child row; the add and minus button fields get fresh listeners on
         * every bind.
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
     * Holds one goods item's stock in one depot, with the counts for each unit in goods_info.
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
     * Pairs a unit label with an integer count.
     */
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
     * Pairs a list of ProStock records with a ConfigEntity.
     */
    static class StockData {
        private List<ProStock> data;
        private ConfigEntity config;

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
     * Holds a response with an int error, a message, a list of DataEntity rows and a
     * PriceDataEntity.
     */
    public static class CxNumBean {
        private int error;

        private PriceDataEntity priceData;
        private String msg;
        private List<DataEntity> data;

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
     * Holds the minimum, maximum and goods base prices as lists of strings, plus a price switch
     * string.
     */
    public static class PriceDataEntity {
        private List<String> min_base_price;
        private List<String> max_base_price;
        private String price_switch;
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

    /**
     * The accessor names differ from the fields: getMinprice and setMinprice use min_base_price,
     * and getMaxprice and setMaxprice use max_base_price.
     */
    public static class ConfigEntity {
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
     * Keeps counts such as total, num and read_num as strings, while the per-unit counts in counts
     * use int values.
     */
    public static class DataEntity {
        private String brandId;
        private String id;
        private String name;
        private String goods_spec;
        private String is_carport_hide;
        private String total;
        private String price_switch;

        public String getIs_carport_hide() {
            return is_carport_hide;
        }

        public void setIs_carport_hide(String is_carport_hide) {
            this.is_carport_hide = is_carport_hide;
        }

        private String num;
        private String read_num;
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

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }

        /**
         * Same shape as GoodsInfoEntity: a unit label with an integer count.
         */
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
}
