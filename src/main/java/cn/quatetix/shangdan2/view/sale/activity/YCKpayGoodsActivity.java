/*
 * Builds an ordering screen. The shop's brands and products come from the local database, and the
 * server's list of activity goods narrows that catalogue and sets per-unit prices, counts and edit
 * flags; a second list holds gift goods grouped by brand. getgoodlist fills goodidlist,
 * productlist and zplist, then calls checkPro, which filters the catalogue, reapplies the search
 * text through searchByEdit and rebuilds the gift groups. Tapping a row opens ShowInputDialog,
 * which writes quantity, price and unit straight into the shared Product objects that
 * ProductAdapter draws. Submitting gathers every product with a nonzero quantity and hands them to
 * the confirmation screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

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
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YCKpayGoodsActivity extends BaseActivity {
    /**
     * Public static flag checked in onResume. Once it is set to true, the next resume of this
     * screen clears it and closes the screen, so one setting closes it once.
     */
    public static boolean finish;
    /**
     * Brands of the company's catalogue read from the local database; checkPro narrows this list
     * in place to brands that have activity goods.
     */
    private ArrayList<Brand> brands;
    /**
     * Products per brand, keyed by the Brand objects held in brands. checkPro swaps in filtered
     * lists, and clickSubmitBtn reads quantities from here.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    /**
     * Separate catalogue read for the gift list; after checkPro the gift list shows tempBrands_zp
     * and tempProducts_zp instead.
     */
    private ArrayList<Brand> brands_zp;
    private HashMap<Brand, ArrayList<Product>> products_zp;
    /**
     * Adapter of the ordinary goods list, fed tempBrands and tempProducts. The gift list has its
     * own adapter_zp, so setData on one does not change the other.
     */
    private ProductAdapter adapter;
    private ProductAdapter adapter_zp;

    static ArrayList<Brand> base_brands;
    static HashMap<Brand, ArrayList<Product>> base_products;
    @InjectView(R.id.list)
    ExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    /**
     * Value of the addtype extra, 0 when absent; ProductAdapter.getChildView compares it with 2.
     */
    int type;
    String yuid, yushopid;
    /**
     * What the goods list currently shows: either the full brands and products, or filtered
     * collections built by searchByEdit. The child-click handler indexes into these, so they must
     * always be the adapter's data.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;
    /**
     * Set to true after any non-null text change in the search box.
     */
    boolean isSearch;
    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;
    @InjectView(R.id.cxList)
    ListViewForScrollView cxList;
    @InjectView(R.id.addCxpBtn)
    Button addCxpBtn;
    @InjectView(R.id.cxpRoot)
    LinearLayout cxpRoot;
    @InjectView(R.id.zpList)
    ExpandableListView zpList;
    @InjectView(R.id.addZpBtn)
    Button addZpBtn;
    @InjectView(R.id.zpRoot)
    LinearLayout zpRoot;
    ArrayList<Product> cxplist;
    ArrayList<Product> zplist;
    Shop mShop;
    /**
     * Ids of activity goods found in the local database, each added in the same step as its
     * productlist entry.
     */
    ArrayList<String> goodidlist;
    /**
     * True from the start of getgoodlist until its onFinish; addcxp refuses to open the gift
     * picker while it is set.
     */
    boolean isloding;
    @InjectView(R.id.rl_btn_zp)
    RelativeLayout rlBtnZp;
    /**
     * Gift groups from the server response, each holding a brand and its goods.
     */
    ArrayList<GiveGoodsEntity> give_list;
    /**
     * Activity-goods groups from the server response; when this is null or empty, initProduct sets
     * default units instead.
     */
    ArrayList<GiveGoodsEntity> goods_list;
    /**
     * Gift brands and products grouped from zplist by checkPro, which builds new collections on
     * each call.
     */
    ArrayList<Brand> tempBrands_zp;
    HashMap<Brand, ArrayList<Product>> tempProducts_zp;
    /**
     * Activity goods with the server's unit options, prices, counts and edit flags applied;
     * checkPro copies these onto the catalogue products with the same id.
     */
    ArrayList<Product> productlist;
    String shopid;
    /**
     * Passed unchanged to every ShowInputDialog.
     */
    int iscx = 0;
    @InjectView(R.id.tv_num_or_price)
    TextView tv_num_or_price;
    /**
     * Number of gift groups in the server response. A value of 0 reveals the add-gift button row,
     * and the value is also passed to the gift picker.
     */
    int givepro = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_ding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("预存款订货");
        type = getIntent().getIntExtra("addtype", 0);
        yuid = getIntent().getStringExtra("yuid");
        yushopid = getIntent().getStringExtra("yushopid");
        // The shop extra must be present, because shopid is taken from it below and sent with yuid
        // and yushopid in getgoodlist.
        mShop = getIntent().getParcelableExtra("shop");
        // The promotion section and its add button start hidden, and the column heading text is
        // set to price.
        cxpRoot.setVisibility(View.GONE);
        addCxpBtn.setVisibility(View.GONE);
        tv_num_or_price.setText("价格");
        shopid = mShop.getId();
        goodidlist = new ArrayList<>();
        productlist = new ArrayList<>();
        zplist = new ArrayList<>();
        // Brands and products are queried twice, once for the goods list and once for the gift
        // list, so each adapter starts from the result of its own query.
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
        brands_zp = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products_zp = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands_zp);
        // Both lists start unfiltered: the temp fields point at the same collections as the full
        // ones until searchByEdit or checkPro replaces them.
        tempBrands = brands;
        tempProducts = products;
        tempBrands_zp = brands_zp;
        tempProducts_zp = products_zp;
        adapter = new ProductAdapter(tempBrands, tempProducts);
        adapter_zp = new ProductAdapter(tempBrands_zp, tempProducts_zp);
        // The list is given the wrapper, while data changes still go through adapter.setData and
        // notifyDataSetChanged on the inner ProductAdapter.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        // This call is run again after every expand, collapse, search and reload, because the
        // number of visible rows changes each time.
        setListViewHeightBasedOnChildren(mList);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions come from the displayed data, so the brand is taken from tempBrands
                // rather than brands; the two differ while a search is active.
                Brand brand = tempBrands.get(groupPosition);
                // Dialog type 0 edits an ordinary product: the price row stays visible and the
                // unit can be switched. The dialog writes into this same Product object, which is
                // also in products, so the values survive clearing the search.
                YCKpayGoodsActivity.ShowInputDialog dialog = new YCKpayGoodsActivity.ShowInputDialog(context, tempProducts.get(brand).get(childPosition), adapter, 0, tempProducts, iscx);
                dialog.show();
                return false;
            }
        });
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                setListViewHeightBasedOnChildren(mList);
            }
        });
        mList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                setListViewHeightBasedOnChildren(mList);
            }
        });
        WrapperExpandableListAdapter wrapperAdapter2 = new WrapperExpandableListAdapter(adapter_zp);
        zpList.setAdapter(wrapperAdapter2);
        setListViewHeightBasedOnChildren(zpList);
        zpList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Brand brand = tempBrands_zp.get(groupPosition);
                Product p = tempProducts_zp.get(brand).get(childPosition);
                // Dialog type 1 edits a gift: the price row is hidden and the unit is fixed to the
                // product's current one.
                YCKpayGoodsActivity.ShowInputDialog dialog = new YCKpayGoodsActivity.ShowInputDialog(context, p, adapter_zp, 1, tempProducts_zp, iscx);
                dialog.show();
                return false;
            }
        });
        zpList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                setListViewHeightBasedOnChildren(zpList);
            }
        });
        zpList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                setListViewHeightBasedOnChildren(zpList);
            }
        });
        // The search watcher is attached before the request starts, and checkPro reads the search
        // text when the response arrives.
        initSearchBar();
        getgoodlist();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finish(), so it does not also close the next instance of this
        // screen.
        if (YCKpayGoodsActivity.finish) {
            YCKpayGoodsActivity.finish = false;
            finish();
        }
    }

    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {
            //编辑框内容改变的时候会执行该方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-null change, even one that empties the box, runs a search and sets
                // isSearch; only a null sequence clears isSearch.
                if (s != null) {
                    if (TextUtils.isEmpty(s)) {
                        // Emptying the box drops focus, and the search below then restores the
                        // full list.
                        searchbarText.clearFocus();
                    }
                    YCKpayGoodsActivity.this.searchByEdit(s.toString());
                    isSearch = true;
                } else {
                    isSearch = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    public void searchByEdit(String s) {
        // Groups are collapsed by position before the data is swapped. After filtering, a position
        // can point at a different brand, and collapsing first stops an open group from carrying
        // over to whichever brand lands there.
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        // The temp fields are rebound to new collections rather than cleared. They may still point
        // at the full brands and products, and clearing them would empty the catalogue itself.
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();
        // Empty text restores the full collections themselves, not copies, so tempBrands refers to
        // brands again.
        if (TextUtils.isEmpty(s)) {
            tempBrands = brands;
            tempProducts = products;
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
                    // A product matches when its name contains the text as typed or its pinyin
                    // contains the lower-cased text. For input "ABC", a pinyin "abcd" matches,
                    // while a name must contain "ABC" exactly.
                    if (pro.getName().contains(s) || pro.getPinyin().contains(s.toLowerCase())) {
                        ls.add(pro);
                        ishv = true;
                    }
                }
                // Brands with no matching product are left out, so no empty groups appear. The
                // lists are new but hold the same Product objects as products.
                if (ishv) {
                    tempBrands.add(brand);
                    tempProducts.put(brand, ls);
                }
            }

            adapter.setData(tempBrands, tempProducts);
            L.d("tempBrands.size()-->" + tempBrands.size());
            L.d("tempProducts.size()-->" + tempProducts.size());
        }
        // Only the goods list is filtered; the gift list is left as it is.
        setListViewHeightBasedOnChildren(mList);
    }

    private synchronized void getgoodlist() {
        // isloding and the progress bar are set before the call and reset in onFinish.
        isloding = true;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getYckgoodsList(context, shopid, yuid, yushopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null result skips the whole block, but checkPro still runs below.
                GoodlistBean bean = JsonUtil.fromJson(responseInfo.result, GoodlistBean.class);
                if (bean != null) {
                    // Only an is_success of 1 is processed; any other value leaves all the lists
                    // as they were.
                    if (bean.getIs_success() == 1) {
                        goods_list = (ArrayList<GiveGoodsEntity>) bean.getActivity_goods();
                        give_list = (ArrayList<GiveGoodsEntity>) bean.getGive_goods();
                        if (goods_list != null && goods_list.size() > 0) {
                            for (GiveGoodsEntity s : goods_list) {
                                for (YCKpayGoodsActivity.goodsListBean b : s.getGoods_list()) {
                                    // Each server entry is matched to the local catalogue by goods
                                    // id. An id with no local product is only logged, and neither
                                    // goodidlist nor productlist gets an entry for it.
                                    Product p = DBHelper.getProductById(b.getGoods_id());
                                    if (p != null) {
                                        goodidlist.add(b.getGoods_id());
                                        // One slot per unit option in goods_cv; the five arrays
                                        // stay index-aligned, so slot i of each describes the same
                                        // unit.
                                        double[] prices = new double[b.getGoods_cv().size()];
                                        String[] unids = new String[b.getGoods_cv().size()];
                                        String[] uns = new String[b.getGoods_cv().size()];
                                        int[] isedit = new int[b.getGoods_cv().size()];
                                        int[] nums = new int[b.getGoods_cv().size()];
                                        int index = 0;
                                        // The product's default unit id is read before setUnitIds
                                        // replaces the unit array below. It therefore comes from
                                        // the local product, at the position DBHelper returns for
                                        // this goods id.
                                        int inde = DBHelper.getProductunitByGoodsid(b.getGoods_id());
                                        String unitid = p.getUnitIds()[inde];
                                        for (int i = 0; i < b.getGoods_cv().size(); i++) {
                                            GvBean g = b.getGoods_cv().get(i);
                                            // Double.parseDouble throws on a missing or
                                            // non-numeric price, and the exception leaves
                                            // onSuccess.
                                            prices[i] = Double.parseDouble(g.getPrice());
                                            unids[i] = g.getUnitid();
                                            uns[i] = g.getUnitname() != null ? g.getUnitname() : "";
                                            isedit[i] = g.getIs_edit();
                                            nums[i] = g.getCount();
                                            // index ends at the last option whose unit id equals
                                            // that default, or stays 0 if none does. For example,
                                            // with options box then bottle and a local default
                                            // equal to the bottle's unit id, index is 1, so the
                                            // product starts with the bottle's count, price, edit
                                            // flag and name.
                                            if (g.getUnitid().equals(unitid)) {
                                                index = i;
                                            }
                                        }
                                        p.setPrices(prices);
                                        p.setUnitIds(unids);
                                        p.setUnits(uns);
                                        p.setIsedit(isedit);
                                        p.setNums(nums);
                                        p.setNum(nums[index]);
                                        p.setIschange(isedit[index]);
                                        p.setPrice(prices[index]);
                                        p.setUnit(uns[index]);
                                        p.setUnitId(unids[index]);
                                        productlist.add(p);
                                    } else {
                                        L.d("缺少的产品==" + b.getGoods_name() + "--" + "id==" + b.getGoods_id());
                                    }
                                }
                            }
                        } else {
                            // Without activity goods, the catalogue keeps its local prices, and
                            // initProduct only picks each product's default unit.
                            initProduct();
                        }
                        if (give_list != null && give_list.size() > 0) {
                            // givepro counts gift groups, not gift products.
                            givepro = give_list.size();
                            for (GiveGoodsEntity s : give_list) {
                                for (YCKpayGoodsActivity.goodsListBean b : s.getGoods_list()) {
                                    // This uses the same unit mapping as the activity goods above,
                                    // but the result goes into zplist and no id is added to
                                    // goodidlist.
                                    Product p = DBHelper.getProductById(b.getGoods_id());
                                    if (p != null) {
                                        double[] prices = new double[b.getGoods_cv().size()];
                                        String[] unids = new String[b.getGoods_cv().size()];
                                        String[] uns = new String[b.getGoods_cv().size()];
                                        int[] isedit = new int[b.getGoods_cv().size()];
                                        int[] nums = new int[b.getGoods_cv().size()];
                                        int index = 0;
                                        int inde = DBHelper.getProductunitByGoodsid(b.getGoods_id());
                                        String unitid = p.getUnitIds()[inde];
                                        for (int i = 0; i < b.getGoods_cv().size(); i++) {
                                            GvBean g = b.getGoods_cv().get(i);
                                            prices[i] = Double.parseDouble(g.getPrice());
                                            unids[i] = g.getUnitid();
                                            uns[i] = g.getUnitname() != null ? g.getUnitname() : "";
                                            isedit[i] = g.getIs_edit();
                                            nums[i] = g.getCount();
                                            if (g.getUnitid().equals(unitid)) {
                                                index = i;
                                            }
                                        }
                                        p.setPrices(prices);
                                        p.setUnitIds(unids);
                                        p.setUnits(uns);
                                        p.setIsedit(isedit);
                                        p.setNums(nums);
                                        p.setNum(nums[index]);
                                        p.setIschange(isedit[index]);
                                        p.setPrice(prices[index]);
                                        p.setUnit(uns[index]);
                                        p.setUnitId(unids[index]);
                                        zplist.add(p);
                                    } else {
                                        L.d("缺少---" + b.getGoods_name() + "--" + b.getGoods_id());
                                    }
                                }
                            }
                            setListViewHeightBasedOnChildren(zpList);
                        }
                        // The add-gift button row is shown only when the response has no gift
                        // groups.
                        if (givepro == 0) {
                            rlBtnZp.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // checkPro runs after every successful call, including when the body did not parse
                // or is_success was not 1, so the lists are rebuilt from whatever state the fields
                // hold.
                checkPro();
            }

            @Override
            public void onFinish() {
                // Clears the loading guard that addcxp checks.
                isloding = false;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request only shows the error text; checkPro is not called on this path.
                showToast(error.errorMsg);
            }
        });
    }

    private void initProduct() {
        //按商品默认包装初始化价格和单位
        List<ProUnitBean> proUnitlist = DBHelper.getProductunit();
        // For each catalogue product, the first row of the unit table with the same goods id
        // decides the unit; products with no such row keep their values.
        for (Brand bd : brands) {
            ArrayList<Product> temps = products.get(bd);
            if (temps != null) {
                for (Product pro : temps) {
                    for (ProUnitBean b : proUnitlist) {
                        if (b.getGoods_id().equals(pro.getId())) {
                            // goods_unit_type is read as a 1-based position: "2" selects slot 1 of
                            // the price, unit, unit-id and code arrays, while 0 or a negative
                            // value falls back to slot 0. A value that is not an integer throws
                            // NumberFormatException.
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
                            // Stops at the first row for this product, so later rows with the same
                            // goods id are ignored.
                            break;
                        }
                    }
                }
            }

        }
    }

    @OnClick(R.id.addZpBtn)
    void addcxp() {
        // The gift picker stays blocked until the goods request finishes, because zplist and
        // givepro are still being filled.
        if (isloding) {
            showToast("加载中，请稍后...");
        } else {
            // The free-goods ids go in their own list, so goodidlist keeps its index pairing with
            // productlist for later checkPro calls.
            ArrayList<String> idlist = new ArrayList<>();
            for (Product p : zplist) {
                idlist.add(p.getId());
            }
            // The picker receives addtype 2, the gift group count, the ids already chosen and the
            // current gifts. Its result comes back through onActivityResult with request code 1.
            Intent intent = new Intent(context, YCKGoodSelectActivity.class);
            intent.putExtra("addtype", 2);
            intent.putExtra("givepro", givepro);
            intent.putExtra("idlist", idlist);
            intent.putExtra("pros", zplist);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        // cxps is never filled here, so list_cxp always goes out empty.
        ArrayList<Product> pros = new ArrayList<Product>();
        ArrayList<Product> cxps = new ArrayList<Product>();
        ArrayList<Product> zps = new ArrayList<Product>();
        if (brands != null) {
            for (Brand brand : brands) {
                // A null brand ends the scan of all remaining brands, not just that one.
                if (brand == null) {
                    break;
                }
                // Quantities are read from the full products map rather than the search results,
                // so items picked before a search still count.
                ArrayList<Product> temp = products.get(brand);
                for (Product product : temp) {
                    // Products with quantity 0 are left out; ordinary goods are marked with type 1
                    // and gifts with type 3.
                    if (product.num != 0) {
                        product.setProtype(1);
                        pros.add(product);
                    }
                }
            }
            for (Product product : zplist) {
                if (product.num != 0) {
                    product.setProtype(3);
                    zps.add(product);
                }
            }
            Intent intent = new Intent(context, YckProListSureActivity.class);
            intent.putParcelableArrayListExtra("list_pro", pros);
            intent.putParcelableArrayListExtra("list_cxp", cxps);
            intent.putParcelableArrayListExtra("list_zp", zps);
            intent.putExtra("subType", 1);
            // The three money values are passed through unchanged from this screen's own intent.
            intent.putExtra("hdMoney", getIntent().getStringExtra("hdMoney"));
            intent.putExtra("zsMoney", getIntent().getStringExtra("zsMoney"));
            intent.putExtra("realMoney", getIntent().getStringExtra("realMoney"));
            intent.putExtra("yuid", yuid);
            intent.putExtra("yushopid", yushopid);
            intent.putExtra("shop", mShop);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only request code 1, the gift picker, is handled.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            if (requestCode == 1) {
                data.getIntExtra("iszp", 0);
                ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
                // A null or empty list from the picker leaves zplist as it was, so gifts cannot be
                // cleared this way. Otherwise the new list replaces zplist and checkPro regroups
                // it.
                if (temps != null && temps.size() > 0) {
                    zplist = temps;
                    checkPro();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        // The home button closes the screen; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    void checkPro() {
        // Rebuilds both lists. With activity goods present, each brand keeps only products whose
        // id is in goodidlist, and each kept product takes its unit options, price, edit flags and
        // current unit from productlist. With none, every product stays and is made editable. The
        // search text is then reapplied and the gifts are regrouped by brand.
        ArrayList<Brand> bran = new ArrayList<>();
        for (Brand b : brands) {
            ArrayList<Product> list = products.get(b);
            ArrayList<Product> li = new ArrayList<>();
            for (Product p : list) {
                if (goodidlist != null && goodidlist.size() > 0) {
                    if (goodidlist.contains(p.getId())) {
                        // indexOf finds the id's position, which is also the position of its
                        // productlist entry because getgoodlist appends to both lists together.
                        // For example, if goodidlist is ["7", "9"], a product with id "9" takes
                        // its values from productlist.get(1).
                        if (productlist.size() > 0 && goodidlist.indexOf(p.getId()) != -1) {
                            p.setUnit(productlist.get(goodidlist.indexOf(p.getId())).getUnit());
                            p.setPrice(productlist.get(goodidlist.indexOf(p.getId())).getPrice());
                            p.setIschange(productlist.get(goodidlist.indexOf(p.getId())).getIschange());
                            p.unitId = productlist.get(goodidlist.indexOf(p.getId())).unitId;
                            p.unit = productlist.get(goodidlist.indexOf(p.getId())).getUnit();
                            p.setPrices(productlist.get(goodidlist.indexOf(p.getId())).getPrices());
                            p.setUnitIds(productlist.get(goodidlist.indexOf(p.getId())).getUnitIds());
                            p.setUnits(productlist.get(goodidlist.indexOf(p.getId())).getUnits());
                            p.setIsedit(productlist.get(goodidlist.indexOf(p.getId())).getIsedit());
                            li.add(p);
                        }
                    }
                } else {
                    // Without activity goods, all three unit slots are marked editable and the
                    // price can be changed. li stays empty, so the map and brands below are left
                    // untouched.
                    p.setIsedit(new int[]{1, 1, 1});
                    p.setIschange(1);
                }
            }
            if (li.size() > 0) {
                // The brand's list is replaced by li, so products whose id is not in goodidlist
                // drop out of the catalogue.
                products.remove(b);
                products.put(b, li);
                bran.add(b);
            }
        }
        // brands is changed in place, so any adapter or temp field holding this same list sees the
        // narrowed set.
        if (goodidlist != null && goodidlist.size() > 0) {
            brands.clear();
            brands.addAll(bran);
        }
        // Reapplies the current search, so tempBrands and tempProducts reflect the narrowed
        // catalogue and the goods list redraws.
        searchByEdit(searchbarText.getText().toString());
        if (zplist != null) {
            // Fresh gift collections are built on each call, so the gift list shows exactly the
            // current zplist.
            tempBrands_zp = new ArrayList<Brand>();
            tempProducts_zp = new HashMap<Brand, ArrayList<Product>>();
        }
        ArrayList<String> braids = new ArrayList<>();
        ArrayList<Brand> br = new ArrayList<>();
        // 按品牌归组赠品
        for (Product p : zplist) {
            Brand b = DBHelper.getBrandById(p.getBrandId());
            // Groups are keyed by brand id. The first gift of a brand opens a new group, in zplist
            // order, and later gifts of that brand are appended to it. For gifts with brand ids A,
            // B, A, the list shows two groups: A with two items and B with one.
            if (!braids.contains(p.getBrandId())) {
                braids.add(p.getBrandId());
                tempBrands_zp.add(b);
                ArrayList<Product> list = new ArrayList<>();
                list.add(p);
                tempProducts_zp.put(b, list);
            } else {
                ArrayList<Product> list = tempProducts_zp.get(b);
                list.add(p);
                tempProducts_zp.put(b, list);
            }
        }
        adapter_zp.setData(tempBrands_zp, tempProducts_zp);
        setListViewHeightBasedOnChildren(mList);
        setListViewHeightBasedOnChildren(zpList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject binds this activity's @InjectView fields and @OnClick handlers after
        // super.onCreate returns.
        ButterKnife.inject(this);
    }

    /**
     * Flat list adapter that shows each product's name, unit and quantity as read-only rows, with
     * the spec, remaining count and plus and minus buttons hidden.
     */
    static class ProMoneyAdapter extends BaseListAdapter<ProMoneyAdapter.ViewHolder> {
        int type;
        int[] color = SDApp.color;

        public ProMoneyAdapter(Context context, List datas, int type) {
            super(context, datas);
            this.type = type;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_product_child;
        }

        @Override
        public ProMoneyAdapter.ViewHolder onCreatViewHolder(View view) {
            return new ProMoneyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ProMoneyAdapter.ViewHolder holder, View convertview, int position) {
            Product pro = (Product) datas.get(position);
            // Rows alternate between the first two entries of SDApp.color by position parity, so
            // that array needs at least two entries.
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText("" + pro.getName());
            // The price view shows the unit name, not the price.
            holder.price.setText("" + pro.getUnit());
            holder.spec.setVisibility(View.INVISIBLE);
            holder.lastNum.setVisibility(View.GONE);
            holder.num.setText("" + pro.getNum());
            holder.cutsBtn.setVisibility(View.GONE);
            holder.addBtn.setVisibility(View.GONE);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.spec)
            TextView spec;
            @InjectView(R.id.price)
            TextView price;
            @InjectView(R.id.lastNum)
            TextView lastNum;
            @InjectView(R.id.cutsBtn)
            ImageButton cutsBtn;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.addBtn)
            ImageButton addBtn;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Two-level adapter for a brand and product tree: groups are entries of brands, and children
     * are that brand's list in products. It keeps the collections it is given rather than copies,
     * so changes made to Product objects elsewhere show after notifyDataSetChanged. The context
     * and type used below are fields of the enclosing activity.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        int[] color = SDApp.color;

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
        }

        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            // Replaces both references and asks the list to redraw; callers pass the collections
            // to show, such as search results.
            this.brands = brands;
            this.products = products;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            // A null brands list counts as no groups.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand missing from the map has no children instead of causing an error.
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

        @Override
        public long getGroupId(int groupPosition) {
            // All ids are 0 and hasStableIds is false, so the list cannot tell rows apart by id
            // and relies on positions.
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
            YCKpayGoodsActivity.ProductAdapter.GroupHolder viewHolder;
            Brand brand = brands.get(groupPosition);
            // Rows are reused: a new view is inflated, with its holder stored as the tag, only
            // when the list passes none.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new YCKpayGoodsActivity.ProductAdapter.GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (YCKpayGoodsActivity.ProductAdapter.GroupHolder) convertView.getTag();
            }
            viewHolder.mBrandName.setText(brand.getName());
            // The arrow image follows isExpanded, which the list supplies on each draw.
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            YCKpayGoodsActivity.ProductAdapter.ChildHolder viewHolder;
            Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            // A product with no current unit is given its first unit and unit id. This is written
            // into the Product itself, so later dialogs and submission see that unit.
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null) {
                    product.unitId = product.getUnitIds()[0];
                }
                if (product.getUnits() != null) {
                    product.unit = product.getUnits()[0];
                }
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_yck_goods_select, null);
                viewHolder = new YCKpayGoodsActivity.ProductAdapter.ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (YCKpayGoodsActivity.ProductAdapter.ChildHolder) convertView.getTag();
            }
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            // The spec view is used to show the price.
            viewHolder.mSpec.setText("" + product.getPrice());
            viewHolder.mUnit.setText("" + product.getUnit());
            viewHolder.mNum.setText("" + product.getNum());
            // type is the activity's addtype value.
            if (type == 2) {
                viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mAddBtn.setVisibility(View.VISIBLE);
                viewHolder.mCutsBtn.setVisibility(View.VISIBLE);
            }
            // The plus and minus listeners change the product's quantity directly and redraw; the
            // minus button never takes it below 0.
            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    product.num = product.num + 1;
                    notifyDataSetChanged();
                }
            });
            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.num > 0) {
                        product.num = product.num - 1;
                        notifyDataSetChanged();
                    }
                }
            });
            // Both buttons end up hidden whatever the branch above chose, so quantities are set
            // through the dialog opened by a child click.
            viewHolder.mCutsBtn.setVisibility(View.GONE);
            viewHolder.mAddBtn.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the activity's child-click listener to open the
            // dialog.
            return true;
        }

        class GroupHolder {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                // Fills the fields through ButterKnife from the given row view, which must contain
                // both ids.
                ButterKnife.inject(this, view);
            }
        }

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
                // Fills the seven child-row fields through ButterKnife from the given row view.
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Plain holder for one unit option with a text is_edit flag. getgoodlist reads GvBean instead,
     * which carries is_edit as an int and adds a count.
     */
    public static class GoodsCvEntity {
        private String unitid;
        private String unitname;
        private String price;
        private String is_edit;

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIs_edit(String is_edit) {
            this.is_edit = is_edit;
        }

        public String getUnitid() {
            return unitid;
        }

        public String getUnitname() {
            return unitname;
        }

        public String getPrice() {
            return price;
        }

        public String getIs_edit() {
            return is_edit;
        }
    }

    /**
     * Holder for a price switch setting and a list of price strings; StockData carries one.
     */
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

    /**
     * Holder for one product entry of a CxNumBean response: id, name, total, spec, brand, price
     * switch and quantity as text, plus per-unit counts.
     */
    public static class DataEntity {
        /**
         * 商品id
         */
        private String id;
        /**
         * 商品名字
         */
        private String name;

        private String total;

        private String goods_spec;
        private String brandId;
        private String price_switch;

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }


        public String getPrice_switch() {
            return price_switch;
        }

        private String num;
        private List<CountsEntity> counts;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setCounts(List<CountsEntity> counts) {
            this.counts = counts;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }

        /**
         * One unit with a whole-number count.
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

    /**
     * Price switch and base-price strings carried by CxNumBean.
     */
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

    /**
     * Response holder with an error code, a message, price data and a list of DataEntity;
     * ShowInputDialog keeps a field of this type.
     */
    public static class CxNumBean {
        private int error;
        private String msg;
        private PriceDataEntity priceData;
        private List<DataEntity> data;

        public void setError(int error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPriceData(PriceDataEntity priceData) {
            this.priceData = priceData;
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
     * Modal editor for one product's quantity, price and unit. It writes straight into the Product
     * it is given and then calls notifyDataSetChanged on the adapter, so the list row updates
     * without data being copied back. Type 0 allows switching units, any other type shows only the
     * current unit, and type 1 also hides the price row.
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
        @InjectView(R.id.ll_price)
        LinearLayout ll_price;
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
        Product product;
        ProductAdapter adapter;
        ArrayList<Product> ps;
        int type;
        int iscx;
        Dialog dialog;
        View view;
        String bz = "";
        int cctype = 0;
        boolean isCanShow = true;
        boolean isCanchange = true;
        double[] prices;
        boolean isinit;
        /**
         * Stock data for Checknum. prostocklist must hold entries before Checknum is called,
         * because it is iterated directly.
         */
        StockData sd;
        ArrayList<ProStock> prostocklist;
        CxNumBean baseResp;

        /**
         * The layout is inflated and injected first, because the dialog setup, the listeners and
         * init all use the bound views.
         */
        public ShowInputDialog(Context context, Product product, ProductAdapter adapter, int type, HashMap<Brand, ArrayList<Product>> ps, int iscx) {
            this.context = context;
            this.type = type;
            this.iscx = iscx;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            // With setCancelable(false), a back press does not close the dialog; only the two
            // buttons dismiss it.
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            this.product = product;
            this.adapter = adapter;
            prices = new double[3];
            prices = product.getPrices();
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            // The stock line is always hidden; the base price and content field are hidden in
            // init.
            mStock.setVisibility(View.GONE);
            init();
        }

        void init() {
            // Gift edits (type 1) hide the whole price row.
            if (type == 1) {
                ll_price.setVisibility(View.GONE);
            }
            mName.setText(product.getName() + " " + product.getSpec());
            mBasePrice.setVisibility(View.GONE);
            mNum.setText("" + product.num);
            mContent.setVisibility(View.GONE);
            mPrice.setText("" + product.price);
            // The product-level ischange flag sets whether the price field can take focus; for
            // type 0, the checked unit's edit flag overrides it below.
            if (product.getIschange() == 1) {
                mPrice.setFocusable(true);
            } else {
                mPrice.setFocusable(false);
            }
            if (type == 0) {
                for (int i = 0; i < product.getUnits().length; i++) {
                    // Units named 无 get no button, while the other buttons keep their own slot i,
                    // so each tag carries the values from the button's own position in the product
                    // arrays.
                    if (!product.getUnits()[i].equals("无")) {
                        RadioButton tempButton = new RadioButton(context);
                        RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lpn.setMargins(6, 6, 6, 6);
                        tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                        tempButton.setButtonDrawable(new ColorDrawable());
                        tempButton.setText(product.getUnits()[i]);
                        tempButton.setTextSize(12);
                        tempButton.setTextColor(Color.WHITE);
                        mUnitGroup.addView(tempButton, lpn);
                        // When the product has a current unit, the button whose unit id equals
                        // product.unitId is checked, and that unit's edit flag decides the price
                        // focus. Otherwise the check compares unit names with product.unit.
                        if (!TextUtils.isEmpty(product.unit)) {
                            if (product.getUnitIds()[i].equals(product.unitId)) {
                                tempButton.setChecked(true);
                                product.unit = product.getUnits()[i];
                                product.unitId = product.getUnitIds()[i];
                                if (product.getIsedit() != null && product.getIsedit()[i] == 0) {
                                    mPrice.setFocusable(false);
                                } else {
                                    mPrice.setFocusable(true);
                                }
                            }
                        } else {
                            tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                        }
                        // The tag stores the unit name, the unit id, the price as text and the
                        // edit flag as text, in that order; the change listener reads them back by
                        // position.
                        tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", product.getIsedit()[i] + ""});
                    }
                }
                // The listener is attached only after the initial buttons are checked, so that
                // setup does not overwrite the product's current price with the unit's list price.
                mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // checkedId is the id RadioGroup gave the button when it was added, since
                        // the buttons are created without ids.
                        RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                        String[] tags = (String[]) tempButton.getTag();
                        product.unit = tags[0];
                        product.unitId = tags[1];
                        // Switching units sets the product's price to that unit's list price, and
                        // the price field below shows it. A tags[3] of "1" makes the field
                        // editable again, including by touch.
                        product.price = Double.parseDouble(tags[2]);
                        product.setCode(tags[3]);
                        if (tags[3].equals("1")) {
                            mPrice.setFocusable(true);
                            mPrice.setFocusableInTouchMode(true);
                        } else {
                            mPrice.setFocusable(false);
                        }
                        mPrice.setText(product.price + "");
                    }
                });
            } else {
                // For other types, a single pre-checked button shows the current unit and no
                // listener is set, so the unit cannot change.
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnit());
                tempButton.setTextSize(12);
                tempButton.setTextColor(Color.WHITE);
                tempButton.setChecked(true);
                mUnitGroup.addView(tempButton, lpn);
            }
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        /**
         * Returns true when any stock entry for unitid holds at least num units, checking every
         * record in prostocklist. For example, with a request of 5 and entries of 3 and 8 for that
         * unit, the second entry gives true. A num that is not an integer throws
         * NumberFormatException.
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

        @Override
        public void onClick(View v) {
            // Confirming with both quantity and price filled saves the values; if either is empty,
            // the dialog just closes and leaves quantity and price unchanged.
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString()) && !TextUtils.isEmpty(mPrice.getText().toString())) {
                    save();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            } else if (v.getId() == R.id.cancelBtn) {
                // The radio listener has already written any unit switch into the product, so
                // cancelling keeps the new unit and its price; the redraw shows that state.
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }

        void save() {
            // The quantity goes through StringUtils.toInt, while the price uses
            // Double.parseDouble, which throws if the text is not a number. total is price times
            // quantity: a price of 12.5 and a quantity of 3 give 37.5.
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.price = Double.parseDouble(mPrice.getText().toString());
            product.total = product.price * product.num;
            adapter.notifyDataSetChanged();
        }

        void show() {
            // Opens the dialog only while isCanShow is true.
            if (isCanShow) {
                dialog.show();
            }
        }
    }

    /**
     * One unit option of a goods entry in the goods-list response: unit id, unit name, price as
     * text, an edit flag and a count. getgoodlist copies these into the per-unit arrays of a
     * Product, one slot per GvBean.
     */
    public static class GvBean {
        private String unitid;
        private String unitname;
        private String price;
        private int is_edit;
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUnitid(String cv_id) {
            this.unitid = cv_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }


        public String getUnitid() {

            return unitid;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_edit() {
            return is_edit;
        }
    }

    /**
     * One goods entry of a group: its name, its id and its unit options in goods_cv, all read in
     * getgoodlist.
     */
    static class goodsListBean {
        private String goods_name;
        private String goods_id;

        private ArrayList<GvBean> goods_cv;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public ArrayList<GvBean> getGoods_cv() {
            return goods_cv;
        }

        public void setGoods_cv(ArrayList<GvBean> goods_cv) {
            this.goods_cv = goods_cv;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }

    /**
     * A brand group of the goods-list response, used for both activity goods and gifts;
     * getgoodlist walks the goods_list of each group.
     */
    public static class GiveGoodsEntity {
        String brand_id;
        String brand_name;

        ArrayList<goodsListBean> goods_list;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public ArrayList<goodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(ArrayList<goodsListBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * Top-level shape of the goods-list response parsed in getgoodlist: a success flag, the
     * activity-goods groups and the gift groups.
     */
    static class GoodlistBean {
        private int is_success;

        private List<GiveGoodsEntity> activity_goods;
        private List<GiveGoodsEntity> give_goods;

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }

        public void setActivity_goods(List<GiveGoodsEntity> activity_goods) {
            this.activity_goods = activity_goods;
        }

        public void setGive_goods(List<GiveGoodsEntity> give_goods) {
            this.give_goods = give_goods;
        }

        public int getIs_success() {
            return is_success;
        }

        public List<GiveGoodsEntity> getActivity_goods() {
            return activity_goods;
        }

        public List<GiveGoodsEntity> getGive_goods() {
            return give_goods;
        }
    }

    /**
     * Stock response holder with a config and a list of stock records; ShowInputDialog keeps one
     * in sd.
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
     * Stock record for one goods id, with its per-unit counts in goods_info; Checknum scans these.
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
     * Pair of a unit id and a count; Checknum compares unit with the requested unit id and num
     * with the requested quantity.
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
     * Holder that pairs a brand id and a goods id with a list of GoodsCvEntity unit options.
     */
    public static class ActivityGoodsEntity {
        /**
         * 品牌id
         */
        private String brandid;

        /**
         * 商品id
         */
        private String goodid;
        private List<GoodsCvEntity> goods_cv;

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public void setGoodid(String goodid) {
            this.goodid = goodid;
        }

        public void setGoods_cv(List<GoodsCvEntity> goods_cv) {
            this.goods_cv = goods_cv;
        }

        public String getBrandid() {
            return brandid;
        }

        public String getGoodid() {
            return goodid;
        }

        public List<GoodsCvEntity> getGoods_cv() {
            return goods_cv;
        }


    }
}
