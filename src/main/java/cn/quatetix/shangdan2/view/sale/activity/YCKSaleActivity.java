/*
 * Runs an order screen for one shop. It loads brands and products from the local database, then
 * asks the server for the goods and give-away goods tied to the given ids, prices them and narrows
 * the expandable list to them. Tapping a product, gift or promotion row opens ShowInputDialog,
 * which writes quantity, unit and price straight into that shared Product and refreshes the
 * adapter it was given. The gift and promotion lists are replaced by YCKGoodSelectActivity
 * results. clickSubmitBtn gathers every product with a nonzero num into three lists and sends
 * them, with the hidden goods, to YckProListSureActivity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class YCKSaleActivity extends BaseActivity {
    @InjectView(R.id.list)
    ExpandableListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;
    @InjectView(R.id.searchBar)
    RelativeLayout msearchBar;
    @InjectView(R.id.cxList)
    ListViewForScrollView cxList;
    @InjectView(R.id.addCxpBtn)
    Button addCxpBtn;
    @InjectView(R.id.cxpRoot)
    LinearLayout cxpRoot;
    @InjectView(R.id.zpList)
    ListViewForScrollView zpList;
    @InjectView(R.id.addZpBtn)
    Button addZpBtn;
    @InjectView(R.id.tv_num_or_price)
    TextView tv_num_or_price;
    @InjectView(R.id.zpRoot)
    LinearLayout zpRoot;
    int type;
    /**
     * Intent extra that picks the middle column: "0" shows prices and anything else shows the
     * num_yh value. It must be present, since initView calls equals on it directly.
     */
    String showtype;
    /**
     * Master brand list from the local database. checkPro later narrows it in place to the brands
     * that still have goods after the server reply. clickSubmitBtn always reads this list, not the
     * search-filtered one.
     */
    private ArrayList<Brand> brands;
    /**
     * Master map from brand to its products. Dialogs edit these Product objects directly, so the
     * quantities chosen on screen are the ones clickSubmitBtn later collects.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    private ProductAdapter adapter;
    boolean isAddCx;
    boolean isSearch;
    /**
     * Data the expandable list currently shows. It is either the very same objects as brands and
     * products, or the filtered copies built by searchByEdit. The child-click listener indexes
     * these fields, so they must stay in step with what was last passed to adapter.setData.
     */
    ArrayList<Brand> tempBrands;
    HashMap<Brand, ArrayList<Product>> tempProducts;
    /**
     * Promotion rows. onActivityResult replaces this reference with the selector's result, so the
     * click listener reads the field on each click rather than holding on to one list.
     */
    ArrayList<Product> cxplist;
    /**
     * Gift rows, filled from visible give_goods entries in getgoodlist and replaced wholesale by
     * onActivityResult.
     */
    ArrayList<Product> zplist;
    ProMoneyAdapter cxpAdapter;
    ProMoneyAdapter zpAdapter;
    Shop mShop;
    String shopid;
    String yuid;
    String yushopid;
    String yuName;
    /**
     * Raw entries from the last successful reply. checkPro uses goods_list to decide whether the
     * product list is narrowed at all.
     */
    ArrayList<GoodsListEntity> goods_list;
    ArrayList<GoodsListEntity> give_list;
    /**
     * Ids of visible server goods, kept in the same order as productlist so that
     * goodidlist.indexOf(id) finds the matching server copy in checkPro. addcxp later clears it
     * and refills it with promotion ids before opening the selector.
     */
    ArrayList<String> goodidlist;
    /**
     * Gift ids. getgoodlist adds both hidden and visible gifts, while addzp clears the list and
     * refills it from zplist alone.
     */
    ArrayList<String> goodidlist_zp;
    /**
     * Server-priced copies of visible goods, one for each entry of goodidlist at the same index.
     */
    ArrayList<Product> productlist;
    /**
     * Goods and gifts whose entry has is_hidden == 1. They never appear in the on-screen lists,
     * but clickSubmitBtn passes both to the confirm screen as list_xvni_pro and list_xvni_zp.
     */
    ArrayList<Product> productlist_xvni;
    ArrayList<Product> zpplist_xvni;
    /**
     * True from the start of getgoodlist until its onFinish. While it is set, addcxp and addzp
     * refuse to open the selector.
     */
    boolean isloding;
    /**
     * Read from the intent and only forwarded to the confirm screen.
     */
    boolean isBoss;
    static HashMap<Brand, ArrayList<Product>> base_products;
    static ArrayList<Brand> base_brands;
    int iscx = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("预存款下单");
        type = getIntent().getIntExtra("addtype", 0);
        showtype = getIntent().getStringExtra("showtype");
        yuid = getIntent().getStringExtra("yuid");
        yuName = getIntent().getStringExtra("yuname");
        yushopid = getIntent().getStringExtra("yushopid");
        mShop = getIntent().getParcelableExtra("shop");
        isBoss = getIntent().getBooleanExtra("isBoss", false);
        if (showtype.equals("0")) {
            tv_num_or_price.setText("价格");
        } else {
            tv_num_or_price.setText("余货");
        }
        // The "shop" extra is required, because its id is the shopid sent with the goods request.
        shopid = mShop.getId();
        // All lists are created before the adapters below, which take them by reference.
        goodidlist = new ArrayList<>();
        goodidlist_zp = new ArrayList<>();
        productlist_xvni = new ArrayList<>();
        zpplist_xvni = new ArrayList<>();
        productlist = new ArrayList<>();
        cxplist = new ArrayList<>();
        zplist = new ArrayList<>();
        // type 2 makes ProMoneyAdapter hide the spec column for promotions. type 1 for gifts shows
        // each row's num_yh there instead.
        cxpAdapter = new ProMoneyAdapter(context, cxplist, 2, showtype);
        cxList.setAdapter(cxpAdapter);
        zpAdapter = new ProMoneyAdapter(context, zplist, 1, showtype);
        zpList.setAdapter(zpAdapter);
        initSearchBar();
        // The request starts before brands and products are loaded below, yet its callback reads
        // both in initProduct and checkPro. It relies on that callback arriving after initView has
        // returned.
        getgoodlist();
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
        // Promotions can be added only when the user config has is_yu_cuxiao equal to 1; addcxp
        // checks this flag.
        isAddCx = DBHelper.getUserConfigByUserId(SDApp.getUserId_2()).is_yu_cuxiao == 1;
        // tempBrands and tempProducts start as the same objects as the masters. Later in-place
        // changes to brands therefore show through until a search builds separate copies.
        tempBrands = brands;
        tempProducts = products;
        adapter = new ProductAdapter(tempBrands, tempProducts);
        // The list is given the wrapper, but adapter stays the object used for setData and
        // notifyDataSetChanged.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mList.setAdapter(wrapperAdapter);
        // setListViewHeightBasedOnChildren is called again after every data change, expand and
        // collapse, since each of these changes how many rows are laid out.
        setListViewHeightBasedOnChildren(mList);
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Uses tempBrands and tempProducts so that positions match the rows on screen,
                // including while a search filter is active.
                Brand brand = tempBrands.get(groupPosition);
                // Type 0 edits a main-list product and refreshes adapter. zpAdapter is passed too
                // but is used only for other types. Returning false leaves the click unconsumed.
                ShowInputDialog dialog = new ShowInputDialog(context, tempProducts.get(brand).get(childPosition), adapter, zpAdapter, 0, tempProducts, iscx);
                dialog.show();
                return false;
            }
        });
        mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                YCKSaleActivity.this.setListViewHeightBasedOnChildren(mList);
            }
        });

        mList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                YCKSaleActivity.this.setListViewHeightBasedOnChildren(mList);
            }
        });
        zpList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gift rows open the dialog with type 1, which hides the price row and refreshes
                // zpAdapter after saving.
                ShowInputDialog dialog = new ShowInputDialog(context, zplist.get(position), adapter, zpAdapter, 1, tempProducts, iscx);
                dialog.show();
            }
        });
        cxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Promotion rows also use type 1, with cxpAdapter as the adapter to refresh.
                ShowInputDialog dialog = new ShowInputDialog(context, cxplist.get(position), adapter, cxpAdapter, 1, tempProducts, iscx);
                dialog.show();
            }
        });

    }

    /**
     * Every text change re-runs searchByEdit on the whole text. Clearing the box also drops focus,
     * and searchByEdit then restores the full lists.
     */
    private void initSearchBar() {
        searchbarText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (TextUtils.isEmpty(s)) {
                        searchbarText.clearFocus();
                    }
                    searchByEdit(s.toString());
                    isSearch = true;
                } else {
                    isSearch = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds the shown data from the master lists rather than from the last filter, so deleting
     * characters widens the results again. Every group is collapsed first, because group positions
     * shift once brands are dropped.
     */
    public void searchByEdit(String s) {
        for (int i = 0; i < brands.size(); i++) {
            mList.collapseGroup(i);
        }
        tempBrands = new ArrayList<>();
        tempProducts = new HashMap<>();

        // Empty text points the shown data back at the master objects themselves, not at copies.
        if (TextUtils.isEmpty(s)) {
            tempBrands = brands;
            tempProducts = products;
            adapter.setData(tempBrands, tempProducts);
            setListViewHeightBasedOnChildren(mList);
        } else {
            tempBrands.clear();
            tempProducts.clear();
            // A brand is kept only when at least one of its products matches. Its list then holds
            // the same Product objects as the master map, so edits made while filtered still reach
            // products. Each brand is expected to have a list in products.
            for (Brand brand : brands) {
                ArrayList<Product> pros = products.get(brand);
                ArrayList<Product> ls = new ArrayList<>();
                boolean ishv = false;
                for (Product pro : pros) {
                    // Matching is a substring test: the name against the text as typed, and the
                    // pinyin against the lower-cased text. For example "Mb" matches a pinyin of
                    // "ambc" and any name containing "Mb".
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
            adapter.setData(tempBrands, tempProducts);
            L.d("tempBrands.size()-->" + tempBrands.size());
            L.d("tempProducts.size()-->" + tempProducts.size());
        }
        setListViewHeightBasedOnChildren(mList);

    }

    /**
     * Fetches the goods and gift goods for this shop and the three ids, then turns each entry into
     * a local Product priced from the reply. It sorts these into visible and hidden lists and ends
     * with checkPro. isloding and the progress bar are set here and reset in onFinish.
     */
    private synchronized void getgoodlist() {
        isloding = true;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getYckGoods(context, shopid, yuid, yushopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result skips all list building but still falls through to checkPro.
                GoodlistBean bean = JsonUtil.fromJson(responseInfo.result, GoodlistBean.class);
                if (bean != null) {
                    // Only the hidden lists are cleared here; productlist, goodidlist and zplist
                    // are appended to.
                    productlist_xvni.clear();
                    zpplist_xvni.clear();
                    // Entries are processed only when success is 1. Any other value leaves the
                    // lists as they were.
                    if (bean.getSuccess() == 1) {
                        goods_list = (ArrayList<GoodsListEntity>) bean.getGoods_list();
                        give_list = (ArrayList<GoodsListEntity>) bean.getGive_goods();
                        if (goods_list != null && goods_list.size() > 0) {
                            for (GoodsListEntity s : goods_list) {
                                if (s.getIs_hidden() == 1) {
                                    // Hidden entries whose id has no local product are skipped
                                    // without notice.
                                    Product p = DBHelper.getProductById(s.getGoods_id());
                                    if (p != null) {
                                        p.setId(s.getGoods_id());
                                        p.setNum_yh(s.getNumber());
                                        double[] prices = new double[s.getGoods_cv().size()];
                                        String[] unids = new String[s.getGoods_cv().size()];
                                        String[] uns = new String[s.getGoods_cv().size()];
                                        int[] isedit = new int[s.getGoods_cv().size()];
                                        int index = 0;
                                        // Picks which server unit row becomes the selected one.
                                        // getProductunitByGoodsid returns an index into the local
                                        // product's unitIds, and the goods_cv row with that unit
                                        // id wins; if none matches, index stays 0. Example: local
                                        // unitIds [u1, u2, u3] with inde 1 give unitid u2, and
                                        // goods_cv units [u3, u2] then give index 1, so price,
                                        // unit and isedit come from the second row.
                                        int inde = DBHelper.getProductunitByGoodsid(s.getGoods_id());
                                        String unitid = p.getUnitIds()[inde];
                                        for (int i = 0; i < s.getGoods_cv().size(); i++) {
                                            GvBean g = s.getGoods_cv().get(i);
                                            // Prices arrive as strings. A value that is not a
                                            // number makes Double.parseDouble throw inside the
                                            // callback.
                                            prices[i] = Double.parseDouble(g.getPrice());
                                            unids[i] = g.getUnitid();
                                            uns[i] = g.getUnitname();
                                            isedit[i] = g.getIs_edit();
                                            if (g.getUnitid().equals(unitid)) {
                                                index = i;
                                            }
                                        }

                                        // The product's arrays are replaced by the server's, so
                                        // from here on its unit order follows goods_cv, not the
                                        // local database.
                                        p.setPrices(prices);
                                        p.setUnitIds(unids);
                                        p.setUnits(uns);
                                        p.setIsedit(isedit);
                                        p.setPrice(prices[index]);
                                        p.setIschange(isedit[index]);
                                        p.setUnit(uns[index]);
                                        p.setUnitId(unids[index]);
                                        p.setIndex(index);
                                        p.f_id = s.getF_id() + "";
                                        p.is_hidden = s.getIs_hidden() + "";
                                        // Hidden goods go only to productlist_xvni. Unlike visible
                                        // ones, their id is not added to goodidlist, so checkPro
                                        // never shows them.
                                        productlist_xvni.add(p);
                                    }
                                } else {
                                    Product p = DBHelper.getProductById(s.getGoods_id());
                                    if (p != null) {
                                        // The id is added together with the product below, which
                                        // keeps goodidlist and productlist index-aligned for
                                        // checkPro.
                                        goodidlist.add(s.getGoods_id());
                                        p.setId(s.getGoods_id());
                                        p.setNum_yh(s.getNumber());
                                        double[] prices = new double[s.getGoods_cv().size()];
                                        String[] unids = new String[s.getGoods_cv().size()];
                                        String[] uns = new String[s.getGoods_cv().size()];
                                        int[] isedit = new int[s.getGoods_cv().size()];
                                        int index = 0;
                                        int inde = DBHelper.getProductunitByGoodsid(s.getGoods_id());
                                        String unitid = p.getUnitIds()[inde];
                                        for (int i = 0; i < s.getGoods_cv().size(); i++) {
                                            GvBean g = s.getGoods_cv().get(i);
                                            prices[i] = Double.parseDouble(g.getPrice());
                                            unids[i] = g.getUnitid();
                                            uns[i] = g.getUnitname();
                                            isedit[i] = g.getIs_edit();
                                            if (g.getUnitid().equals(unitid)) {
                                                index = i;
                                            }
                                        }

                                        p.setPrices(prices);
                                        p.setUnitIds(unids);
                                        p.setUnits(uns);
                                        p.setIsedit(isedit);
                                        p.setPrice(prices[index]);
                                        p.setIschange(isedit[index]);
                                        p.setUnit(uns[index]);
                                        p.setUnitId(unids[index]);
                                        p.setIndex(index);
                                        p.f_id = s.getF_id() + "";
                                        p.is_hidden = s.getIs_hidden() + "";
                                        productlist.add(p);
                                    }
                                }
                            }
                        } else {
                            // With no goods entries, every local product gets its default unit
                            // from initProduct, and checkPro then leaves the full lists on screen.
                            initProduct();
                        }
                        if (give_list != null) {
                            if (give_list.size() > 0) {
                                for (GoodsListEntity s : give_list) {
                                    if (s.getIs_hidden() == 1) {
                                        Product p = DBHelper.getProductById(s.getGoods_id());
                                        if (p != null) {
                                            // Both hidden and visible gifts add their id to
                                            // goodidlist_zp.
                                            goodidlist_zp.add(s.getGoods_id());
                                            p.setId(s.getGoods_id());
                                            p.setNum_yh(s.getNumber());
                                            // Gift entries build no isedit array, so the product
                                            // keeps whatever isedit and ischange values it already
                                            // had. Missing unit names become empty strings.
                                            double[] prices = new double[s.getGoods_cv().size()];
                                            String[] unids = new String[s.getGoods_cv().size()];
                                            String[] uns = new String[s.getGoods_cv().size()];
                                            int index = 0;
                                            int inde = DBHelper.getProductunitByGoodsid(s.getGoods_id());
                                            String unitid = p.getUnitIds()[inde];
                                            for (int i = 0; i < s.getGoods_cv().size(); i++) {
                                                GvBean g = s.getGoods_cv().get(i);
                                                prices[i] = Double.parseDouble(g.getPrice());
                                                unids[i] = g.getUnitid();
                                                uns[i] = g.getUnitname() != null ? g.getUnitname() : "";
                                                if (g.getUnitid().equals(unitid)) {
                                                    index = i;
                                                }
                                            }

                                            p.setPrices(prices);
                                            p.setUnitIds(unids);
                                            p.setUnits(uns);
                                            p.setPrice(prices[index]);
                                            p.setUnit(uns[index]);
                                            p.setUnitId(unids[index]);
                                            p.f_id = s.getF_id() + "";
                                            p.is_hidden = s.getIs_hidden() + "";
                                            zpplist_xvni.add(p);
                                        } else {
                                            // Gift ids with no local product are only logged.
                                            L.d("缺少产品----" + s.getGoods_id());
                                        }
                                    } else {
                                        Product p = DBHelper.getProductById(s.getGoods_id());
                                        if (p != null) {
                                            goodidlist_zp.add(s.getGoods_id());
                                            p.setId(s.getGoods_id());
                                            p.setNum_yh(s.getNumber());
                                            double[] prices = new double[s.getGoods_cv().size()];
                                            String[] unids = new String[s.getGoods_cv().size()];
                                            String[] uns = new String[s.getGoods_cv().size()];
                                            int index = 0;
                                            int inde = DBHelper.getProductunitByGoodsid(s.getGoods_id());
                                            String unitid = p.getUnitIds()[inde];
                                            for (int i = 0; i < s.getGoods_cv().size(); i++) {
                                                GvBean g = s.getGoods_cv().get(i);
                                                prices[i] = Double.parseDouble(g.getPrice());
                                                unids[i] = g.getUnitid();
                                                uns[i] = g.getUnitname() != null ? g.getUnitname() : "";
                                                if (g.getUnitid().equals(unitid)) {
                                                    index = i;
                                                }
                                            }

                                            p.setPrices(prices);
                                            p.setUnitIds(unids);
                                            p.setUnits(uns);
                                            p.setPrice(prices[index]);
                                            p.setUnit(uns[index]);
                                            p.setUnitId(unids[index]);
                                            p.f_id = s.getF_id() + "";
                                            p.is_hidden = s.getIs_hidden() + "";
                                            zplist.add(p);
                                        } else {
                                            L.d("缺少产品----" + s.getGoods_id());
                                        }
                                    }
                                }
                                // zpAdapter is refreshed only in this non-empty branch. An empty
                                // give_list hides the whole gift section, while a null give_list
                                // leaves it as it was.
                                zpAdapter.changeData(zplist);
                                setListViewHeightBasedOnChildren(zpList);
                            } else {
                                zpRoot.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Runs after every parsed reply, whether or not it succeeded, so the list is
                // always set from the current masters.
                checkPro();
            }

            @Override
            public void onFinish() {
                // isloding is cleared only here; until this runs, addcxp and addzp keep refusing.
                isloding = false;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure only shows the error message. The lists keep their database contents
                // and checkPro does not run.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Gives every local product its default unit when the server returned no goods entries. For
     * each product, the first ProUnitBean with the same goods id decides: a goods_unit_type of n >
     * 0 selects index n - 1, anything else selects index 0. Example: "2" selects index 1, so
     * price, unit, unitId and code come from the second entry of each array. Products with no unit
     * row keep their current values.
     */
    private void initProduct() {
        List<ProUnitBean> proUnitlist = DBHelper.getProductunit();
        for (Brand bd : brands) {
            ArrayList<Product> temps = products.get(bd);
            if (temps != null) {//避免空指针
                for (Product pro : temps) {
                    for (ProUnitBean b : proUnitlist) {
                        if (b.getGoods_id().equals(pro.getId())) {
                            // goods_unit_type must be an integer string, or Integer.parseInt
                            // throws. The chosen index must also exist in prices, units, unitIds
                            // and codes.
                            int ind = Integer.parseInt(b.getGoods_unit_type());
                            if (ind > 0) {
                                pro.setIndex(ind - 1);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                                // Both branches stop at the first matching row, so later rows for
                                // the same goods id are ignored.
                                break;
                            } else {
                                pro.setIndex(0);
                                pro.price = pro.getPrices()[pro.getIndex()];
                                pro.unit = pro.getUnits()[pro.getIndex()];
                                pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                pro.setCode(pro.getCodes()[pro.getIndex()]);
                                break;
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * 添加促销品
     */
    @OnClick(R.id.addCxpBtn)
    void addcxp() {
        // Requires the promotion permission loaded into isAddCx, and refuses while the goods
        // request is still running.
        if (isAddCx) {
            if (isloding) {
                showToast("加载中，请稍后...");
            } else {
                // goodidlist is rebuilt from the current promotion rows, so the selector receives
                // exactly the ids already chosen alongside the rows themselves in "pros".
                goodidlist.clear();
                for (Product p : cxplist) {
                    goodidlist.add(p.getId());
                }
                Intent intent = new Intent(context, YCKGoodSelectActivity.class);
                intent.putExtra("iszp", 1);
                intent.putExtra("addtype", 2);
                intent.putExtra("idlist", goodidlist);
                intent.putExtra("pros", cxplist);
                // Request code 1 is shared with addzp. onActivityResult tells the two apart by the
                // iszp extra of the result, not by the code.
                startActivityForResult(intent, 1);
            }
        } else {
            showToast("没有相关操作权限");
        }
    }

    /**
     * 添加赠品
     */
    @OnClick(R.id.addZpBtn)
    void addzp() {
        // Same flow as addcxp, using iszp 0 and the gift lists, but with no permission check.
        if (isloding) {
            showToast("加载中，请稍后...");
        } else {
            goodidlist_zp.clear();
            for (Product p : zplist) {
                goodidlist_zp.add(p.getId());
            }
            Intent intent = new Intent(context, YCKGoodSelectActivity.class);
            intent.putExtra("iszp", 0);
            intent.putExtra("addtype", 2);
            intent.putExtra("idlist", goodidlist_zp);
            intent.putExtra("pros", zplist);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        // Collects products from the master map rather than tempProducts, so a search filter never
        // drops a product that already has a quantity.
        ArrayList<Product> pros = new ArrayList<>();
        ArrayList<Product> cxps = new ArrayList<>();
        ArrayList<Product> zps = new ArrayList<>();
        // With brands null the button does nothing at all, not even the empty-selection toast.
        if (brands != null) {
            for (Brand brand : brands) {
                // A null brand ends the scan of all later brands, while a brand with no product
                // list is only skipped.
                if (brand == null) break;
                ArrayList<Product> temp = products.get(brand);
                if (temp == null) continue;
                for (Product product : temp) {
                    // Any nonzero num counts as chosen. setProtype marks the origin: 1 for main
                    // goods, 2 for promotions, 3 for gifts.
                    if (product.num != 0) {
                        product.setProtype(1);
                        pros.add(product);
                    }
                }
            }

            for (Product product : cxplist) {
                if (product.num != 0) {
                    product.setProtype(2);
                    cxps.add(product);
                }
            }

            for (Product product : zplist) {
                if (product.num != 0) {
                    product.setProtype(3);
                    zps.add(product);
                }
            }
            // Nothing is sent when all three lists are empty; the hidden goods alone do not count.
            if (pros.size() == 0 && cxps.size() == 0 && zps.size() == 0) {
                showToast("请最起码选择一种产品");
            } else {
                Intent intent = new Intent(context, YckProListSureActivity.class);
                intent.putParcelableArrayListExtra("list_pro", pros);
                intent.putParcelableArrayListExtra("list_cxp", cxps);
                intent.putParcelableArrayListExtra("list_zp", zps);
                // Hidden goods and gifts are passed whole, whatever their num.
                intent.putParcelableArrayListExtra("list_xvni_pro", productlist_xvni);
                intent.putParcelableArrayListExtra("list_xvni_zp", zpplist_xvni);
                intent.putExtra("yuid", yuid);
                intent.putExtra("yuname", yuName);
                intent.putExtra("yushopid", yushopid);
                // The cast selects the Parcelable overload of putExtra for the shop.
                intent.putExtra("shop", (Parcelable) mShop);
                intent.putExtra("isBoss", isBoss);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled; other results leave the lists alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // iszp 0 replaces the gift list; any other value replaces the promotion list.
                int iszp = data.getIntExtra("iszp", 0);
                ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
                // A missing or empty result keeps the current list, so the selector cannot clear
                // it to nothing.
                if (temps != null && temps.size() > 0) {
                    if (iszp == 0) {
                        // The field now points at the returned list, which later clicks, addzp and
                        // clickSubmitBtn read. changeData hands the same list to the adapter.
                        zplist = temps;
                        zpAdapter.changeData(zplist);
                        setListViewHeightBasedOnChildren(zpList);
                    } else {
                        cxplist = temps;
                        cxpAdapter.changeData(cxplist);
                        setListViewHeightBasedOnChildren(cxList);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow just finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and @OnClick methods through YCKSaleActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * One goods entry of the server reply. It holds the goods id, the quantity in number, the
     * is_hidden and f_id values copied onto the Product, and goods_cv with one price row per unit.
     */
    public static class GoodsListEntity implements Parcelable {

        private String goods_id;
        private String cv_id;
        private String price;
        private String number;
        private int is_edit;
        private int f_id;
        private int is_hidden;
        private ArrayList<GvBean> goods_cv;

        public int getF_id() {
            return f_id;
        }

        public void setF_id(int f_id) {
            this.f_id = f_id;
        }

        public int getIs_hidden() {
            return is_hidden;
        }

        public void setIs_hidden(int is_hidden) {
            this.is_hidden = is_hidden;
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

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        public int getIs_edit() {
            return is_edit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field for field,
            // with goods_cv last as a list.
            dest.writeString(this.goods_id);
            dest.writeString(this.cv_id);
            dest.writeString(this.price);
            dest.writeString(this.number);
            dest.writeInt(this.is_edit);
            dest.writeInt(this.f_id);
            dest.writeInt(this.is_hidden);
            dest.writeList(this.goods_cv);
        }

        public GoodsListEntity() {
        }

        protected GoodsListEntity(Parcel in) {
            this.goods_id = in.readString();
            this.cv_id = in.readString();
            this.price = in.readString();
            this.number = in.readString();
            this.is_edit = in.readInt();
            this.f_id = in.readInt();
            this.is_hidden = in.readInt();
            this.goods_cv = new ArrayList<GvBean>();
            // readList needs GvBean's class loader to rebuild the rows.
            in.readList(this.goods_cv, GvBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<GoodsListEntity> CREATOR = new Parcelable.Creator<GoodsListEntity>() {
            @Override
            public GoodsListEntity createFromParcel(Parcel source) {
                return new GoodsListEntity(source);
            }

            @Override
            public GoodsListEntity[] newArray(int size) {
                return new GoodsListEntity[size];
            }
        };
    }

    /**
     * One unit row of a goods entry: the unit id (held in cv_id), the unit name, the price as a
     * string, and is_edit, where 0 locks the price field in the dialog for that unit.
     */
    public static class GvBean implements Parcelable {

        private String cv_id;
        private String price;
        private String unitname;
        private int is_edit;

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public void setUnitid(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIs_edit(int is_edit) {
            this.is_edit = is_edit;
        }

        public String getUnitid() {
            return cv_id;
        }

        public String getPrice() {
            return price;
        }

        public int getIs_edit() {
            return is_edit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor: cv_id, price, unitname, is_edit.
            dest.writeString(this.cv_id);
            dest.writeString(this.price);
            dest.writeString(this.unitname);
            dest.writeInt(this.is_edit);
        }

        public GvBean() {
        }

        protected GvBean(Parcel in) {
            this.cv_id = in.readString();
            this.price = in.readString();
            this.unitname = in.readString();
            this.is_edit = in.readInt();
        }

        public static final Parcelable.Creator<GvBean> CREATOR = new Parcelable.Creator<GvBean>() {
            @Override
            public GvBean createFromParcel(Parcel source) {
                return new GvBean(source);
            }

            @Override
            public GvBean[] newArray(int size) {
                return new GvBean[size];
            }
        };
    }

    /**
     * After loading, narrows the master lists to the visible server goods and copies each one's
     * server pricing onto the local Product, but only when goods_list and productlist are both
     * non-empty. For each brand it keeps products whose id is in goodidlist, taking unit, prices,
     * unit ids, isedit, num_yh, f_id and is_hidden from the productlist entry at the same index.
     * Other products are dropped, and brands left empty disappear. Example: goodidlist [g7, g3]
     * with productlist [P7, P3] keeps local g3 with P3's values and drops g5.
     */
    void checkPro() {
        ArrayList<Brand> bran = new ArrayList<>();
        int size = 0;
        if (goods_list != null && goods_list.size() > 0 && productlist != null && productlist.size() > 0) {
            for (Brand b : brands) {
                // Expects each brand to have a product list; a null list would throw here.
                ArrayList<Product> list = products.get(b);
                ArrayList<Product> li = new ArrayList<>();
                for (Product p : list) {
                    if (goodidlist != null && goodidlist.size() > 0) {
                        if (goodidlist.contains(p.getId()) && productlist.size() > 0) {
                            if (goodidlist.indexOf(p.getId()) != -1) {
                                p.setUnit(productlist.get(goodidlist.indexOf(p.getId())).getUnit());
                                p.setNum_yh(productlist.get(goodidlist.indexOf(p.getId())).getNum_yh());
                                p.setPrice(productlist.get(goodidlist.indexOf(p.getId())).getPrice());
                                p.setIschange(productlist.get(goodidlist.indexOf(p.getId())).getIschange());
                                p.unitId = productlist.get(goodidlist.indexOf(p.getId())).unitId;
                                p.unit = productlist.get(goodidlist.indexOf(p.getId())).getUnit();
                                p.setPrices(productlist.get(goodidlist.indexOf(p.getId())).getPrices());
                                p.setUnitIds(productlist.get(goodidlist.indexOf(p.getId())).getUnitIds());
                                p.setUnits(productlist.get(goodidlist.indexOf(p.getId())).getUnits());
                                p.setIsedit(productlist.get(goodidlist.indexOf(p.getId())).getIsedit());
                                p.f_id = productlist.get(goodidlist.indexOf(p.getId())).f_id;
                                p.is_hidden = productlist.get(goodidlist.indexOf(p.getId())).is_hidden;
                                li.add(p);
                            }
                        }
                    } else {
                        p.setIsedit(new int[]{1, 1, 1});
                        p.setIschange(1);
                    }
                }

                // The brand's list is replaced by only the kept products; remove followed by put
                // leaves the same key mapped to li.
                if (li.size() > 0) {
                    products.remove(b);
                    products.put(b, li);
                    bran.add(b);
                    size++;
                }
            }
        }
        // When the reply listed goods, brands is changed in place: either to the kept brands, or
        // to empty when none remain, for example when every entry was hidden. bran is a separate
        // list, so clearing brands first does not lose it.
        if (goods_list != null && goods_list.size() > 0) {
            if (size > 0) {
                brands.clear();
                brands.addAll(bran);
            } else {
                brands.clear();
            }
        }
        // Any active search filter is dropped here, and the adapter is pointed at the full lists.
        tempBrands = brands;
        tempProducts = products;
        adapter.setData(tempBrands, tempProducts);
        setListViewHeightBasedOnChildren(mList);
    }

    /**
     * Shows brands as groups and their products as children, reading only the references last
     * given through the constructor or setData. Every id is 0 and ids are not stable, so the list
     * cannot track rows by id across data changes.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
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
            // A brand missing from the map shows as a group with no children.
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
            // Converted views are reused through the GroupHolder kept in the tag, and the arrow
            // image follows isExpanded.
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
            Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            // A product with no unit yet falls back to its first unit and unit id, so both the
            // unit column and the dialog have a selection to show.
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
            // Rows alternate color[0] and color[1] by position, so SDApp.color needs at least two
            // entries.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            // The middle column follows showtype: price for "0", num_yh otherwise.
            if (showtype.equals("0")) {
                viewHolder.mSpec.setText(product.getPrice() + "");
            } else {
                viewHolder.mSpec.setText(product.getNum_yh() + "");
            }
            viewHolder.mUnit.setText(product.getUnit() + "");
            viewHolder.mNum.setText(product.getNum() + "");
            // The plus and minus buttons are hidden, so quantities are set through
            // ShowInputDialog. The listeners below still keep num from going below 0.
            viewHolder.mAddBtn.setVisibility(View.INVISIBLE);
            viewHolder.mCutsBtn.setVisibility(View.INVISIBLE);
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
     * List adapter for the promotion and gift rows. Because it is static, it reads rows from
     * BaseListAdapter's datas and knows only the type and showtype it was built with.
     */
    static class ProMoneyAdapter extends BaseListAdapter<ProMoneyAdapter.ViewHolder> {

        int[] color = SDApp.color;
        int type;
        String showtype;

        public ProMoneyAdapter(Context context, List datas, int type, String showtype) {
            super(context, datas);
            this.type = type;
            this.showtype = showtype;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_product_child;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            Product pro = (Product) datas.get(position);
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(pro.getName() + "");
            // The price view shows the unit name, not a price.
            holder.price.setText(pro.getUnit() + "");
            // type 1 (gifts) shows num_yh in the spec view. Any other type, such as 2 for
            // promotions, hides it but keeps its space.
            if (type == 1) {
                holder.spec.setText(pro.getNum_yh() + "");
            } else {
                holder.spec.setVisibility(View.INVISIBLE);
            }
            holder.lastNum.setVisibility(View.GONE);
            holder.num.setText(pro.getNum() + "");
            // Rows are read-only here; quantities change only through ShowInputDialog.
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
     * Dialog for one Product's quantity, unit and price. It writes changes straight into that
     * Product, then refreshes adapter when type is 0 and adapter1 otherwise.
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

        String bz = "";
        int cctype = 0;
        boolean isCanShow = true, isCanchange = true;
        View view;
        Dialog dialog;
        ArrayList<Product> ps;
        int type;
        Product product;
        ProductAdapter adapter;
        ProMoneyAdapter adapter1;
        Context context;
        double[] prices;
        int iscx;

        public ShowInputDialog(Context context, Product product, ProductAdapter adapter, ProMoneyAdapter adapter1, int type, HashMap<Brand, ArrayList<Product>> ps, int iscx) {
            this.context = context;
            this.type = type;
            this.iscx = iscx;
            // Views are injected from the inflated layout before the dialog is built, so every
            // view that the listeners below touch is already bound.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            // The dialog is not cancelable, so it closes only through its two buttons.
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            this.product = product;
            this.adapter = adapter;
            this.adapter1 = adapter1;
            prices = new double[3];
            prices = product.getPrices();
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            mStock.setVisibility(View.GONE);
            init();
        }

        void init() {
            // type 1 hides the price row.
            if (type == 1) {
                ll_price.setVisibility(View.GONE);
            }
            mName.setText(product.getName() + " " + product.getSpec());
            mBasePrice.setVisibility(View.GONE);
            mNum.setText(product.num + "");
            mContent.setVisibility(View.GONE);
            mPrice.setText(product.price + "");
            // Price editing starts from the product's ischange flag; a checked unit below may
            // override it with its own isedit value.
            if (product.getIschange() == 1) {
                mPrice.setEnabled(true);
            } else {
                mPrice.setEnabled(false);
            }

            for (int i = 0; i < product.getUnits().length; i++) {
                // Units named "无" get no button, so button positions need not match array indices.
                // Each button therefore carries its own unit data in its tag.
                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12f);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    // With a unit already chosen, the button whose unit id equals product.unitId
                    // is checked, and its isedit entry decides whether the price can be edited: 0
                    // locks it and a null isedit array unlocks it. Without a unit, a button is
                    // checked only if its name equals product.unit.
                    if (!TextUtils.isEmpty(product.unit)) {
                        if (product.getUnitIds()[i].equals(product.unitId)) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[i];
                            product.unitId = product.getUnitIds()[i];
                            if (product.getIsedit() != null && product.getIsedit()[i] == 0) {
                                mPrice.setEnabled(false);
                            } else {
                                mPrice.setEnabled(true);
                            }
                        }
                    } else {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    }
                    if (type == 0) {
                        // For type 0 the tag is {unit, unitId, price, isedit}. Type 1 uses a price
                        // of "0" and a non-editable flag. For type 0, a null getIsedit() counts
                        // as editable.
                        tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", (product.getIsedit() != null ? product.getIsedit()[i] : 1) + ""});
                    } else {
                        tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], "0", "0"});
                    }
                }
            }

            // Registered after the buttons are checked, so the initial checks do not overwrite the
            // product's price. Each later change copies the tag into product at once, and cancel
            // does not undo it; cancel only refreshes the adapter. For type 1, picking a unit
            // therefore sets price to 0 and locks the field.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    if (tags[3].equals("1")) {
                        mPrice.setEnabled(true);
                    } else {
                        mPrice.setEnabled(false);
                    }
                    mPrice.setText(product.price + "");
                }
            });
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sure saves only when both quantity and price are non-empty. Otherwise it closes
            // without saving or refreshing.
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString()) && !TextUtils.isEmpty(mPrice.getText().toString())) {
                    save();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            } else if (v.getId() == R.id.cancelBtn) {
                // Cancel still refreshes the matching adapter, which then shows any unit change
                // the radio listener already wrote.
                if (type == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter1.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        }

        // true if some depot holds at least num of the given unit
        boolean Checknum(String num, String unitid) {
            boolean enough = false;
            int count = Integer.parseInt(num);
            for (ProStock stock : prostocklist) {
                for (GoodsInfoEntity info : stock.getGoods_info()) {
                    if (info.getUnit().equals(unitid) && count <= info.getNum()) {
                        enough = true;
                        break;
                    }
                }
            }
            return enough;
        }

        /**
         * Parses the quantity with StringUtils.toInt and the price with Double.parseDouble, which
         * throws on text that is not a number. total is price times num, so 2.5 and 4 give 10.0.
         */
        void save() {
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.price = Double.parseDouble(mPrice.getText().toString());
            product.total = product.price * product.num;
            if (type == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter1.notifyDataSetChanged();
            }
        }

        void show() {
            if (isCanShow) {
                dialog.show();
            }
        }

        ArrayList<ProStock> prostocklist;
        StockData sd;
        CxNumBean baseResp;
        boolean isinit;
    }

    /**
     * Holds a price switch and a list of price strings; StockData carries one as its config.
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
     * Pairs a ConfigEntity with a list of ProStock entries.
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
     * One depot's stock for a goods id. Checknum walks its goods_info list, comparing each unit
     * and num with the requested amount.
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
     * Stock for one unit: the unit id and an integer count, compared by Checknum against the
     * requested quantity.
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
     * Reply parsed in getgoodlist, where success must be 1 before goods_list and give_goods are
     * used. Both lists must be ArrayList instances, since getgoodlist casts them.
     */
    static class GoodlistBean {

        private int success;
        private List<GoodsListEntity> goods_list;
        private List<GoodsListEntity> give_goods;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public void setGive_goods(List<GoodsListEntity> give_goods) {
            this.give_goods = give_goods;
        }

        public int getSuccess() {
            return success;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public List<GoodsListEntity> getGive_goods() {
            return give_goods;
        }
    }

    /**
     * Holds an error code, a message, a PriceDataEntity and a list of DataEntity rows; it has
     * getters and setters only.
     */
    public static class CxNumBean {
        private PriceDataEntity priceData;
        private int error;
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
     * Holds a price switch plus a list of base price strings.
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
     * One goods row with brand, id, name, spec, total, num and a per-unit CountsEntity list. Its
     * own numbers are kept as strings, while CountsEntity holds num as an int.
     */
    public static class DataEntity {

        private String brandId;
        private String id;
        private String name;
        private String goods_spec;
        private String total;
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

        /**
         * Count for one unit, with num as an int and the unit as a string.
         */
        public static class CountsEntity {

            private int num;
            private String unit;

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
