/*
 * Screen for adding a prepaid deposit for one shop under a chosen activity. It first fetches the
 * shop's activities into nameSpinner; picking one rebuilds the goods area and fetches that
 * activity's goods and discount tiers, which are matched against the local DB, expanded per unit
 * and shown in two expandable lists, goods backed by list_b and showlist, gifts by list_b_dis and
 * showlist_zp. Picking a tier in typeSpinner fills the amount fields and swaps the gift list.
 * Tapping a row opens YCKAllInputDialog, which edits the very Product objects held in SubProlist
 * and SubProlist_zp, so clickSubmitBtn packs those edits into smbGoods lists and hands everything
 * to YckAddSureActivity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 添加预存款
 */

public class YCKAddActivity extends BaseActivity {
    /**
     * Request code for the goods picker opened by the add button; onActivityResult matches on it.
     */
    static final int REQUEST_CODE_ADD_PRO = 1;
    static final int REQUEST_CODE_ADD_CXP = 2;
    ProductAdapter proAdapter;
    /**
     * Adapter of the gift list; the first ChangeZp call creates it and later calls refresh it
     * through setData.
     */
    ProductAdapter disadapger;
    /**
     * list_b and showlist feed proAdapter by reference: groups in list order, children looked up
     * by Brand key; list_b_dis and showlist_zp do the same for the gift list.
     */
    ArrayList<Brand> list_b = new ArrayList<>();
    ArrayList<Brand> list_b_dis = new ArrayList<>();
    CustomExpandableListView proMoneyListView;
    HashMap<Brand, ArrayList<Product>> showlist;
    HashMap<Brand, ArrayList<Product>> showlist_zp;
    Shop shop;
    boolean isloding;
    /**
     * Brand ids already grouped; onActivityResult uses it to decide whether a product opens a new
     * group.
     */
    ArrayList<String> brandids;
    NumAdapter proNumAdapter;
    NumAdapter cxpNumAdapter;
    ListView proNumListView;
    ListView cxpNumListView;
    AlertDialog dialog;
    /**
     * Id of the chosen discount tier, sent as priceid; null when the activity has no tiers.
     */
    String priceid;
    /**
     * Backing list of typeAdapter: ArrayAdapter's clear and addAll change this list, so typeActs
     * matches the spinner's items.
     */
    ArrayList<DiscountListEntity> typeActs;
    ArrayAdapter<DiscountListEntity> typeAdapter;
    @InjectView(R.id.nameSpinner)
    Spinner nameSpinner;
    @InjectView(R.id.orderMoney)
    EditText orderMoney;
    @InjectView(R.id.realMoney)
    EditText realMoney;
    @InjectView(R.id.money_zeng)
    EditText zsMoney;
    @InjectView(R.id.remark)
    EditText remark;
    @InjectView(R.id.productRoot)
    LinearLayout productRoot;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    /**
     * view holds the goods list and view1 the block with the add button; both are rebuilt on each
     * activity selection, and a successful getYCKPros leaves exactly one of them visible.
     */
    View view;
    View view_zp;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.ll_zeng)
    LinearLayout llZeng;
    /**
     * Backing list of actAdapter, so it mirrors nameSpinner's items and clickSubmitBtn can index
     * it with the spinner's selected position.
     */
    ArrayList<ListEntity> yckActs;
    @InjectView(R.id.typeSpinner)
    Spinner typeSpinner;
    CustomExpandableListView typeListView;
    @InjectView(R.id.zpRoot)
    LinearLayout zpRoot;

    ArrayAdapter<ListEntity> actAdapter;
    ArrayList<GoodsListEntity> brandlist = new ArrayList<>();
    ArrayList<DiscountListEntity> dislist = new ArrayList<>();
    /**
     * Flat lists of every goods and gift Product shown; they hold the same instances as showlist
     * and showlist_zp, so dialog edits reach the submit step.
     */
    ArrayList<Product> SubProlist = new ArrayList<>();
    ArrayList<Product> SubProlist_zp = new ArrayList<>();
    /**
     * Ids of the current goods, rebuilt on each add-button tap and passed to the picker.
     */
    ArrayList<String> goodidlist;

    @InjectView(R.id.sp_pay_way)
    Spinner sp_pay_way;
    /**
     * moneyZeng and money are second names for the views also bound as zsMoney and orderMoney; the
     * amounts are read and written through money and zsMoney.
     */
    @InjectView(R.id.money_zeng)
    EditText moneyZeng;
    @InjectView(R.id.orderMoney)
    EditText money;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_add;
    }
    /**
     * Public static flag checked in onResume; while it is set, the screen finishes on its next
     * resume.
     */
    public static boolean isfinish;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("添加预存款");
        // The screen needs a "shop" extra; getYCKActs and clickSubmitBtn read its id.
        shop = getIntent().getParcelableExtra("shop");

        showlist = new HashMap<>();
        showlist_zp = new HashMap<>();
        goodidlist = new ArrayList<>();
        brandids = new ArrayList<>();
        yckActs = new ArrayList<>();
        typeActs = new ArrayList<>();
        actAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_shop_new, yckActs);
        actAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(actAdapter);
        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each activity selection throws away the goods views and refetches that
                // activity's goods and tiers.
                ListEntity act = yckActs.get(position);
                initProByMoneyView(act.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Payment styles come from the user config; the selected PayStyle's id is sent as
        // pay_type.
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, payStyleList);
        sp_pay_way.setAdapter(payStyleAdapter);

        typeAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_shop_new, typeActs);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A tier sets priceid, the activity amount and the gift amount, resets the
                // received amount to 0.00 and replaces the gift list with the tier's goods; for
                // example hdMoney 1000 and zsMoney 100 fill the fields with 1000 and 100.
                priceid = typeActs.get(position).getId();
                DiscountListEntity dis = typeActs.get(position);
                money.setText(dis.getHdMoney());
                realMoney.setText("0.00");
                zsMoney.setText(dis.getZsMoney());
                // The cast needs the parsed goods_list to be an ArrayList; a null list empties the
                // gift groups but leaves the gift view's visibility as it was.
                ChangeZp((ArrayList<GoodsListEntity>) dis.getGoods_list());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Inflated with no parent and added after clearing zpRoot, so zpRoot holds only this view;
        // typeListView is found inside it for ChangeZp.
        view_zp = getLayoutInflater().inflate(R.layout.view_yck_zp, null);
        zpRoot.removeAllViews();
        zpRoot.addView(view_zp);
        typeListView = ButterKnife.findById(view_zp, R.id.list);
        getYCKActs();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so it is cleared before finishing; otherwise the next instance of
        // this screen would also close on resume.
        if (isfinish) {
            isfinish = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The no-activities dialog may still be showing when the activity is destroyed; dismissing
        // it keeps its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        if (yckActs == null || yckActs.size() == 0) {
            return;
        }
        AppUtil.hideSoftInput(money);
        AppUtil.hideSoftInput(realMoney);
        AppUtil.hideSoftInput(zsMoney);
        AppUtil.hideSoftInput(remark);
        // The spinner position indexes yckActs directly because actAdapter is backed by that list.
        ListEntity act = yckActs.get(nameSpinner.getSelectedItemPosition());
        String contentStr = remark.getText().toString();
        String moneyStr = money.getText().toString(); //活动金额
        String realMoneyStr = realMoney.getText().toString();  //实收金额
        String zsMoneyStr = zsMoney.getText().toString();
        ArrayList<smbGoods> goodslist = new ArrayList<>();
        ArrayList<smbGoods> givelist = new ArrayList<>();
        // Gift and goods rows are converted alike: cv_id is the unit chosen for the product, price
        // is the double's text and number the int's text, e.g. price 12.5 gives "12.5", 12 gives
        // "12.0", and count 3 gives "3".
        for (Product p : SubProlist_zp) {
            smbGoods s = new smbGoods();
            s.setBrand_id(p.getBrandId());
            s.setGoods_id(p.getId());
            s.setCv_id(p.getUnitId());
            s.setPrice(p.getPrice() + "");
            s.setNumber(p.getNum() + "");
            givelist.add(s);
        }
        for (Product dis : SubProlist) {
            smbGoods s = new smbGoods();
            s.setBrand_id(dis.getBrandId());
            s.setGoods_id(dis.getId());
            s.setCv_id(dis.getUnitId());
            s.setPrice(dis.getPrice() + "");
            s.setNumber(dis.getNum() + "");
            goodslist.add(s);
        }
        // Moves on only when isEmpty returns false for the three amounts; the remark may be empty.
        if (!isEmpty(moneyStr, realMoneyStr, zsMoneyStr)) {
            String shopid = shop.getId();
            String acid = act.getId();
            String mark = contentStr;
            Intent intent = new Intent(context, YckAddSureActivity.class);
            intent.putExtra("shopid", shopid);
            intent.putExtra("acid", acid);
            intent.putExtra("acname", act.getName());
            intent.putExtra("mark", mark);
            intent.putExtra("hdmoney", moneyStr);
            intent.putExtra("realmoney", realMoneyStr);
            intent.putExtra("zsmoney", zsMoneyStr);
            intent.putExtra("priceid", priceid);
            intent.putExtra("goodslist", goodslist);
            intent.putExtra("givelist", givelist);
            // Needs a selected payment style, since getSelectedItem is cast and its id read
            // directly.
            intent.putExtra("pay_type", ((PayStyle) sp_pay_way.getSelectedItem()).getId());
            // With CLEAR_TOP, an instance of the confirm screen already in the task has the
            // activities above it closed instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            showToast("请保证信息完整");
        }
    }

    /**
     * Posts the deposit through NetApi.submitYck with the same fields clickSubmitBtn passes on. On
     * success it shows the server's message and finishes when the status is 1; onFinish re-enables
     * the submit button, restores its label and sets the static YCKAcitivity.isinit.
     */
    private void addYck(ListEntity act, String orderPrice, String realPrice, String zsPrice, String mark, String priceid, ArrayList<smbGoods> goodslist, ArrayList<smbGoods> givelist, String pay_type) {
        NetApi.submitYck(context, shop.getId(), act.getId(), orderPrice, realPrice, zsPrice, mark,priceid,goodslist,givelist,pay_type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // SubmitResp holds the reply in its success and msg fields; getStatus and getInfo
                // expose them under other names.
                SubmitResp resp = JsonUtil.fromJson(responseInfo.result, SubmitResp.class);
                showToast(resp.getInfo());
                if (resp.getStatus() == 1) {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                submitBtn.setEnabled(true);
                submitBtn.setText("提交");
                YCKAcitivity.isinit = true;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                isloding=false;
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the goods area for one activity id: inflates a fresh list view and a fresh
     * add-button view, puts both in productRoot, binds a new type 0 ProductAdapter to list_b and
     * showlist, and starts getYCKPros. list_b and SubProlist are emptied before the fetch so the
     * previous activity's goods are neither shown nor submitted; showlist keeps old entries, but
     * only brands in list_b are displayed.
     */
    private void initProByMoneyView(String id) {
        view = getLayoutInflater().inflate(R.layout.view_yck_pro_money, null);
        view1 = getLayoutInflater().inflate(R.layout.view_yck_pro_money_nolist, null);
        Button addcxp=(Button)view1.findViewById(R.id.addCxpBtn);
        productRoot.removeAllViews();
        productRoot.addView(view);
        productRoot.addView(view1);
        proMoneyListView = ButterKnife.findById(view, R.id.list);
        list_b.clear();
        SubProlist.clear();
        proAdapter = new ProductAdapter(context, list_b, showlist, 0);
        proMoneyListView.setAdapter(proAdapter);
        getYCKPros(id);
        proMoneyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        proMoneyListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Brand b = list_b.get(groupPosition);
                Product p = showlist.get(b).get(childPosition);
                // The dialog edits this Product in place, the same object SubProlist holds; type 0
                // shows the price row.
                YCKAllInputDialog dialog = new YCKAllInputDialog(context, p, proAdapter, 0);
                dialog.show();
                // Returning false leaves the click unconsumed.
                return false;
            }
        });


        addcxp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodidlist is rebuilt from the current goods so the picker receives the ids
                // already chosen; its result comes back under REQUEST_CODE_ADD_PRO.
                goodidlist.clear();
                for (Product p : SubProlist) {
                    goodidlist.add(p.getId());
                }
                Intent intent = new Intent(context, YCKGoodSelectActivity.class);
                intent.putExtra("addtype",1);
                intent.putExtra("idlist", goodidlist);
                intent.putExtra("pros", SubProlist);
                startActivityForResult(intent, REQUEST_CODE_ADD_PRO);
            }
        });
    }
    View view1;
    /**
     * Fetches an activity's goods and discount tiers. Each brand found by DBHelper becomes a group
     * and each product found becomes a child whose per-unit arrays come from its goods_cv rows;
     * brands or products not found locally are dropped. The first tier is applied at once and the
     * gift list is built from its goods. The progress bar shown here is hidden again in onFinish
     * or onFailure.
     */
    private void getYCKPros(String id) {
        isloding=true;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getYckPros(context, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Both views start hidden; the branches below show the list when there are goods
                // and the add-button block otherwise, so extra goods can be picked only when the
                // activity fixes none.
                view.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                ActionDetail actionDetail = JsonUtil.fromJson(responseInfo.result, ActionDetail.class);
                // A reply without success shows neither goods nor tiers, rather than those of
                // the previously selected activity.
                brandlist = null;
                dislist = null;
                if (actionDetail != null) {
                    if (actionDetail.getSuccess() == 1) {
                        brandlist = (ArrayList<GoodsListEntity>) actionDetail.getGoods_list();
                        dislist = (ArrayList<DiscountListEntity>) actionDetail.getDiscount_list();
                        content.setText(actionDetail.getMark());
                    }
                }
                if (brandlist != null) {
                    if (brandlist.size() > 0) {
                        list_b.clear();
                        SubProlist.clear();
                        for (GoodsListEntity ps : brandlist) {
                            Brand bra = DBHelper.getBrandById(ps.getBrand_id());
                            if (bra != null) {
                                list_b.add(bra);
                                brandids.add(ps.getBrand_id());
                                ArrayList<Product> list = new ArrayList<>();
                                for (GoodsEntity p : ps.getGoods_list()) {
                                    Product pr = DBHelper.getProductById(p.getGoods_id());
                                    if (pr != null) {

                                        // All five arrays are indexed by the position of a unit
                                        // row in goods_cv.
                                        double[] prices = new double[p.getGoods_cv().size()];
                                        String[] unids = new String[p.getGoods_cv().size()];
                                        String[] uns = new String[p.getGoods_cv().size()];
                                        int[] isedit = new int[p.getGoods_cv().size()];
                                        int[] nums = new int[p.getGoods_cv().size()];
                                        int index = 0;
                                        // inde is a position in the product's local unit ids, and
                                        // that id is read before setUnitIds replaces them in the
                                        // server's order. Example: local ids [u1, u2] and inde 1
                                        // give u2; server rows [u2, u1] then give index 0, so the
                                        // product starts with row 0's price, count and edit flag.
                                        // With no matching row index stays 0, so goods_cv needs at
                                        // least one row.
                                        int inde = DBHelper.getProductunitByGoodsid(p.getGoods_id());
                                        String unitid = pr.getUnitIds()[inde];
                                        for (int i = 0; i < p.getGoods_cv().size(); i++) {
                                            GvBean g = p.getGoods_cv().get(i);
                                            prices[i] = Double.parseDouble(g.getPrice());
                                            unids[i] = g.getUnitid();
                                            uns[i] = g.getUnitname() != null ? g.getUnitname() : "";
                                            // price must parse as a double and is_edit as an int;
                                            // text that doesn't throws NumberFormatException out
                                            // of onSuccess.
                                            isedit[i] = Integer.parseInt(g.getIs_edit());
                                            nums[i] = g.getCount();
                                            if (g.getUnitid().equals(unitid)) {
                                                index = i;
                                            }
                                        }
                                        pr.setPrices(prices);
                                        pr.setUnitIds(unids);
                                        pr.setUnits(uns);
                                        pr.setIsedit(isedit);
                                        pr.setNums(nums);
                                        pr.setPrice(prices[index]);
                                        pr.setIschange(isedit[index]);
                                        pr.setUnit(uns[index]);
                                        pr.setUnitId(unids[index]);
                                        pr.setNum(nums[index]);
                                        list.add(pr);
                                    }
                                }
                                // The same Product instances go into the flat list and the brand
                                // map, so later edits show in both.
                                SubProlist.addAll(list);
                                showlist.put(bra, list);
                            }
                        }
                        view.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.GONE);
                        proAdapter.setData(list_b, showlist);
                        // Called after setData so the list's height is taken from the new rows.
                        setListViewHeightBasedOnChildren(proMoneyListView);
                    } else {
                        view.setVisibility(View.GONE);
                        view1.setVisibility(View.VISIBLE);
                    }
                } else {
                    view.setVisibility(View.GONE);
                    view1.setVisibility(View.VISIBLE);
                }

                // typeAdapter.addAll also fills typeActs, which is why typeActs.get(0) below is
                // the same tier as dislist.get(0).
                if (dislist != null && dislist.size() > 0) {
                    view_zp.setVisibility(View.VISIBLE);
                    typeAdapter.clear();
                    typeAdapter.addAll(dislist);
                    DiscountListEntity disgood = dislist.get(0);
                    ArrayList<GoodsListEntity> goods = (ArrayList<GoodsListEntity>) disgood.getGoods_list();
                    ChangeZp(goods);
                    priceid = typeActs.get(0).getId();
                    money.setText(typeActs.get(0).getHdMoney());
                    realMoney.setText("0.00");
                    zsMoney.setText(typeActs.get(0).getZsMoney());
                    // Gift rows open the dialog with type 1, which shows the count and hides the
                    // price; the edit lands in the Product held by SubProlist_zp.
                    typeListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            Brand b = list_b_dis.get(groupPosition);
                            Product p = showlist_zp.get(b).get(childPosition);
                            YCKAllInputDialog dialog = new YCKAllInputDialog(context, p, disadapger, 1);
                            dialog.show();
                            return false;
                        }
                    });
                } else {
                    // With no tiers the gift area is hidden, the gift lists are emptied through
                    // ChangeZp(null) and the amount fields are cleared.
                    view_zp.setVisibility(View.GONE);
                    typeAdapter.clear();
                    ChangeZp(null);
                    priceid = null;
                    money.setText("");
                    realMoney.setText("");
                    zsMoney.setText("");
                }

            }

            @Override
            public void onFinish() {
                isloding=false;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                isloding=false;
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the gift groups from a tier's goods with the same per-unit expansion as getYCKPros,
     * but into list_b_dis, showlist_zp and SubProlist_zp. null only empties the lists and leaves
     * visibility alone; an empty list also hides the gift view and a non-empty one shows it. The
     * adapter is created on first use and bound to typeListView, so initView must have found
     * typeListView first.
     */
    void ChangeZp(ArrayList<GoodsListEntity> goods) {
        list_b_dis.clear();
        SubProlist_zp.clear();
        if (goods != null) {
            for (GoodsListEntity gl : goods) {
                Brand b = DBHelper.getBrandById(gl.getBrand_id());
                if (b != null) {
                    list_b_dis.add(b);
                    ArrayList<Product> list = new ArrayList<>();
                    for (GoodsEntity p : gl.getGoods_list()) {
                        Product pr = DBHelper.getProductById(p.getGoods_id());
                        if (pr != null) {
                            double[] prices = new double[p.getGoods_cv().size()];
                            String[] unids = new String[p.getGoods_cv().size()];
                            String[] uns = new String[p.getGoods_cv().size()];
                            int[] isedit = new int[p.getGoods_cv().size()];
                            int[] nums = new int[p.getGoods_cv().size()];
                            int index = 0;
                            // Unit choice follows the same rule as in getYCKPros: the row whose id
                            // matches the local default unit, otherwise row 0.
                            int inde = DBHelper.getProductunitByGoodsid(p.getGoods_id());
                            String unitid = pr.getUnitIds()[inde];
                            for (int i = 0; i < p.getGoods_cv().size(); i++) {
                                GvBean g = p.getGoods_cv().get(i);
                                prices[i] = Double.parseDouble(g.getPrice());
                                unids[i] = g.getUnitid();
                                uns[i] = g.getUnitname() != null ? g.getUnitname() : "";
                                isedit[i] = Integer.parseInt(g.getIs_edit());
                                nums[i] = g.getCount();
                                if (g.getUnitid().equals(unitid)) {
                                    index = i;
                                }
                            }
                            pr.setPrices(prices);
                            pr.setUnitIds(unids);
                            pr.setUnits(uns);
                            pr.setIsedit(isedit);
                            pr.setNums(nums);
                            pr.setNum(nums[index]);
                            pr.setPrice(prices[index]);
                            pr.setIschange(isedit[index]);
                            pr.setUnit(uns[index]);
                            pr.setUnitId(unids[index]);
                            list.add(pr);
                        }
                    }
                    SubProlist_zp.addAll(list);
                    showlist_zp.put(b, list);
                }
            }
        }
        if (goods != null) {
            if (goods.size() == 0) {
                view_zp.setVisibility(View.GONE);
            } else {
                view_zp.setVisibility(View.VISIBLE);
            }
        }
        if (disadapger != null) {
            disadapger.setData(list_b_dis, showlist_zp);
        } else {
            disadapger = new ProductAdapter(context, list_b_dis, showlist_zp, 1);
            typeListView.setAdapter(disadapger);
        }
        setListViewHeightBasedOnChildren(typeListView);
    }


    /**
     * Parsed reply of the goods fetch: success 1 marks it usable, mark fills the content label,
     * goods_list gives the fixed goods by brand and discount_list the tiers.
     */
    static class ActionDetail {
        private int success;
        private String id;
        private String name;
        private String mark;
        private String starttime;
        private String endtime;
        private List<GoodsListEntity> goods_list;
        private List<DiscountListEntity> discount_list;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public void setDiscount_list(List<DiscountListEntity> discount_list) {
            this.discount_list = discount_list;
        }

        public int getSuccess() {
            return success;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMark() {
            return mark;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public List<DiscountListEntity> getDiscount_list() {
            return discount_list;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Loads the shop's activities. A usable list refills actAdapter, and with it yckActs, and
     * selects the first entry; an empty, failed or unparsable reply shows a non-cancelable dialog
     * whose only button closes the screen, since nothing can be added without an activity.
     */
    private void getYCKActs() {
        isloding=true;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getYckAct(context, shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Action action = JsonUtil.fromJson(responseInfo.result, Action.class);
                ArrayList<ListEntity> list = new ArrayList<ListEntity>();
                if (action != null) {
                    if (action.getSuccess() == 1) {
                        // The cast needs the parsed list to be an ArrayList; a null list falls
                        // through to the dialog.
                        list = (ArrayList<ListEntity>) action.getList();
                    }
                }
                if (list != null && list.size() > 0) {
                    actAdapter.clear();
                    actAdapter.addAll(list);
                    // The selection is handled by the nameSpinner listener, which starts the goods
                    // fetch for that activity.
                    nameSpinner.setSelection(0);
                } else {
                    // Kept in the field so onDestroy can dismiss it.
                    dialog = new AlertDialog.Builder(context)
                            .setMessage("没有找到活动列表，请先去后台添加")
                            .setCancelable(false)
                            .setPositiveButton("点击返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .create();
                    dialog.show();
                }
            }

            @Override
            public void onFinish() {
                isloding=false;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                isloding=false;
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Parsed reply of the activity fetch; success 1 makes list usable.
     */
    static class Action {
        private int success;
        private List<ListEntity> list;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getSuccess() {
            return success;
        }

        public List<ListEntity> getList() {
            return list;
        }
    }

    /**
     * One activity: id goes to the goods fetch and is sent as acid, and name is the nameSpinner
     * label through toString and is sent as acname.
     */
    public static class ListEntity {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_PRO) {
                ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
                if (temps != null) {
                    list_b.clear();
                    brandids.clear();
                    showlist.clear();
                    SubProlist.clear();

                    for (Product p : temps) {
                        // Each returned product goes back into SubProlist.
                        SubProlist.add(p);
                        // Every unit of a picked product is made price-editable, and counts
                        // default to zero when the picker sent none; the dialog indexes these
                        // arrays by unit position, so they cover the first three units.
                        p.setIsedit(new int[]{1, 1, 1});
                        if (p.getNums() == null) {
                            p.setNums(new int[]{0, 0, 0});
                        }
                        Brand b = DBHelper.getBrandById(p.getBrandId());
                        // The else branch finds the group only if the Brand returned now equals
                        // the key stored for the brand's first product, since showlist is a
                        // HashMap keyed by Brand.
                        if (!brandids.contains(p.getBrandId())) {
                            brandids.add(p.getBrandId());
                            list_b.add(b);
                            ArrayList<Product> list = new ArrayList<>();
                            list.add(p);
                            showlist.put(b, list);
                        } else {
                            ArrayList<Product> list = showlist.get(b);
                            list.add(p);
                            showlist.put(b, list);
                        }
                    }
                    // Shows the list when anything came back; view1 is left as it was.
                    if (temps.size() > 0) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    proAdapter.setData(list_b, showlist);
                    setListViewHeightBasedOnChildren(proMoneyListView);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Expandable list of brands and their products. type 0 is the goods list with a price column,
     * type 1 the gift list without it. It keeps the caller's list and map, not copies, so changes
     * to them appear after notifyDataSetChanged, which setData calls.
     */
    static class ProductAdapter extends BaseExpandableListAdapter {
        Context context;
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;
        int type;

        public ProductAdapter(Context context, ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, int type) {
            this.context = context;
            this.brands = brands;
            this.products = products;
            this.type = type;
        }

        /**
         * Replaces the list and map and redraws; type stays as the constructor set it.
         */
        public void setData(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
            this.type = type;
            notifyDataSetChanged();
        }

        /**
         * Row colors from SDApp.color; the alternation below needs at least two entries.
         */
        int[] color = SDApp.color;

        @Override
        public int getGroupCount() {
            // Zero groups when no brand list is set; the child methods below assume brands is set.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no entry in the map shows no children.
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
            // Ids are all 0 and hasStableIds is false, so rows are not told apart by id.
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
            GroupHolder viewHolder = null;
            // Rows are recycled: a row is inflated and its holder stored in the tag only when
            // convertView is null, otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }

            viewHolder.mBrandName.setText(brand.getName());
            // The arrow icon follows the group's expanded state on every bind.
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            ChildHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_child, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // The remaining-count label and both buttons are hidden, so on this screen counts
            // change only through the dialog.
            viewHolder.lastNum.setVisibility(View.GONE);
            // Alternating background: even positions take color[0], odd ones color[1], e.g. child
            // 3 gets color[1].
            viewHolder.child.setBackgroundColor(color[childPosition % 2]);
            viewHolder.name.setText(product.getName());
            viewHolder.spec.setText(product.getUnit());

            if (type == 1) {
                viewHolder.price.setVisibility(View.GONE);
            } else {
                viewHolder.price.setVisibility(View.VISIBLE);
                viewHolder.price.setText("" + product.price);
            }
            viewHolder.num.setText(product.num + "");
            viewHolder.cutsBtn.setVisibility(View.GONE);
            viewHolder.addBtn.setVisibility(View.GONE);

            // These handlers change the Product's num directly and redraw; minus stops at 0.
            viewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    product.num = product.num + 1;
                    notifyDataSetChanged();
                }
            });
            viewHolder.cutsBtn.setOnClickListener(new View.OnClickListener() {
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

        /**
         * Holds a group row's views, bound once when the row is inflated and kept in the row's
         * tag.
         */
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
         * Holds a child row's views, bound once when the row is inflated and kept in the row's
         * tag.
         */
        static class ChildHolder {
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

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }


    static class SubmitResp {
        int success;
        String msg;

        public int getStatus() {
            return success;
        }

        public void setStatus(int status) {
            this.success = status;
        }

        public String getInfo() {
            return msg;
        }

        public void setInfo(String info) {
            this.msg = info;
        }
    }

    /**
     * List adapter showing one Product per row with name, spec, unit and count on alternating
     * backgrounds; the two overrides give the row layout and the holder, and onBindViewHolder
     * fills a row.
     */
    static class NumAdapter extends BaseListAdapter<NumAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public NumAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yck_pro_num;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // datas must hold Products; any other element fails at this cast.
            Product pro = (Product) datas.get(position);
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(pro.getName());
            holder.spec.setText(pro.getSpec());
            holder.unit.setText(pro.unit);
            holder.num.setText("" + pro.num);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.spec)
            TextView spec;
            @InjectView(R.id.unit)
            TextView unit;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Non-cancelable dialog that edits one Product's unit, price and count in place, then
     * refreshes the adapter showing it. Each unit becomes a radio button whose tag carries that
     * unit's values, so switching units reloads price and count from the product's arrays.
     */
    class YCKAllInputDialog implements View.OnClickListener {
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        View view;
        Context context;
        Dialog dialog;
        Product pro;
        @InjectView(R.id.basePrice)
        TextView basePrice;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.contentRoot)
        LinearLayout contentRoot;
        @InjectView(R.id.ll_num)
        LinearLayout llNum;
        @InjectView(R.id.ll_price)
        LinearLayout llPrice;
        ProductAdapter adapter;
        int type;

        public YCKAllInputDialog(Context context, Product pro, ProductAdapter adapter, int type) {
            this.context = context;
            // The view is inflated and injected before init, which fills the bound fields.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            this.pro = pro;
            this.adapter = adapter;
            this.type = type;
            init();
        }

        void init() {
            // type 1 (gifts) shows the count row and hides the price row; other types show the
            // price row and leave the count row as the layout has it.
            if (type == 1) {
                llNum.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
            } else {
                llPrice.setVisibility(View.VISIBLE);
            }
            basePrice.setVisibility(View.GONE);
            contentRoot.setVisibility(View.GONE);
            mStock.setVisibility(View.GONE);
            mStock.setVisibility(View.GONE);
            mName.setText(pro.getName() + " ");
            mNum.setText(pro.getNum() + "");
            mPrice.setText("" + pro.getPrice());
            // units, unitIds, prices, nums and isedit are each indexed by i, so all must be at
            // least as long as units.
            for (int i = 0; i < pro.getUnits().length; i++) {
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(pro.getUnits()[i]);
                tempButton.setTextSize(12f);
                tempButton.setTextColor(Color.WHITE);
                mUnitGroup.addView(tempButton, lpn);
                // With a non-empty current unit, the button whose id equals unitId is checked, the
                // product's price and count are reloaded from that unit's slot, and the price
                // field is locked when that unit's edit flag is 0. These checks happen before the
                // change listener is set below, so they do not fire it.
                if (!TextUtils.isEmpty(pro.unit)) {
                    if (pro.unitId.equals(pro.getUnitIds()[i])) {
                        tempButton.setChecked(true);
                        pro.unit = pro.getUnits()[i];
                        pro.unitId = pro.getUnitIds()[i];
                        pro.price = pro.getPrices()[i];
                        pro.num = pro.getNums()[i];
                        if (pro.getIsedit() != null && pro.getIsedit()[i] == 0) {
                            mPrice.setFocusable(false);
                        } else {
                            mPrice.setFocusable(true);
                        }
                    }
                } else {
                    // Reached only when unit is the empty string, since a null unit skips the
                    // check.
                    if (pro.unit != null)
                        tempButton.setChecked(pro.getUnits()[pro.getIndex()].equals(pro.unit));
                }
                // Tag layout: unit name, unit id, edit flag, price, count, all as text; the change
                // listener reads them back by these positions. Example: {"box", "u2", "0", "36.0",
                // "2"} sets price 36.0 and count 2 and makes the price field unfocusable.
                tempButton.setTag(new String[]{pro.getUnits()[i], pro.getUnitIds()[i], pro.getIsedit()[i] + "", pro.getPrices()[i] + "", pro.getNums()[i] + ""});
            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    String[] ss = (String[]) rb.getTag();
                    pro.unit = ss[0];
                    pro.unitId = ss[1];
                    pro.num = StringUtils.toInt(ss[4]);
                    pro.price = Double.parseDouble(ss[3]);
                    if (ss[2].equals("1")) {
                        mPrice.setFocusable(true);
                    } else {
                        mPrice.setFocusable(false);
                    }
                    mNum.setText(pro.num + "");
                    mPrice.setText(pro.price + "");

                }
            });
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // save runs only with a non-empty count, but the dialog closes either way, so an empty
            // count also drops a price edit.
            if (v.getId() == R.id.sureBtn) {
                if (!TextUtils.isEmpty(mNum.getText().toString())) {
                    save();
                }
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            }
        }

        /**
         * An empty price or count leaves that value unchanged; the price must parse as a double
         * and the count goes through StringUtils.toInt.
         */
        void save() {
            if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                pro.setPrice(Double.parseDouble(mPrice.getText().toString()));
            }
            if (!TextUtils.isEmpty(mNum.getText().toString())) {
                pro.setNum(StringUtils.toInt(mNum.getText().toString()));
            }
            // Only the adapter is refreshed; the flat submit lists already hold this Product.
            adapter.notifyDataSetChanged();
        }

        void show() {
            dialog.show();
        }
    }

    /**
     * One goods line for submission: brand, goods and unit ids, count and price, all as text.
     * writeToParcel and the Parcel constructor must keep the same order, brand_id, goods_id,
     * cv_id, number, price; changing one without the other swaps values.
     */
    public static class smbGoods implements Parcelable {
        private String brand_id;
        private String goods_id;
        private String cv_id;//规格id
        private String number;
        private String price;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.brand_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.cv_id);
            dest.writeString(this.number);
            dest.writeString(this.price);
        }

        /**
         * Rebuilds instances through the Parcel constructor and makes typed arrays.
         */
        public static final Parcelable.Creator<smbGoods> CREATOR = new Parcelable.Creator<smbGoods>() {
            @Override
            public smbGoods createFromParcel(Parcel source) {
                return new smbGoods(source);
            }

            @Override
            public smbGoods[] newArray(int size) {
                return new smbGoods[size];
            }
        };

        protected smbGoods(Parcel in) {
            this.brand_id = in.readString();
            this.goods_id = in.readString();
            this.cv_id = in.readString();
            this.number = in.readString();
            this.price = in.readString();
        }

        public smbGoods() {
        }
    }


    /**
     * One discount tier: id becomes priceid, hdMoney and zsMoney fill the activity and gift amount
     * fields, and goods_list holds the gifts by brand.
     */
    public static class DiscountListEntity {
        private String id;
        private String hdMoney;
        private String zsMoney;
        private List<GoodsListEntity> goods_list;

        public void setId(String id) {
            this.id = id;
        }

        public void setHdMoney(String hdMoney) {
            this.hdMoney = hdMoney;
        }

        public void setZsMoney(String zsMoney) {
            this.zsMoney = zsMoney;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public String getId() {
            return id;
        }

        public String getHdMoney() {
            return hdMoney;
        }

        public String getZsMoney() {
            return zsMoney;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        @Override
        public String toString() {
            // Spinner label, e.g. hdMoney 1000 and zsMoney 100 read "1000赠100"; a null amount
            // appears as "null".
            return "" + hdMoney + "赠" + zsMoney;
        }
    }

    /**
     * Tier shape whose goods_list holds GoodsEntity items directly rather than brand groups;
     * getGoods_list returns it as List<?>.
     */
    public static class DisGoodsListEntity {
        private String id;
        private String hdMoney;
        private String zsMoney;
        private List<GoodsEntity> goods_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHdMoney() {
            return hdMoney;
        }

        public void setHdMoney(String hdMoney) {
            this.hdMoney = hdMoney;
        }

        public String getZsMoney() {
            return zsMoney;
        }

        public void setZsMoney(String zsMoney) {
            this.zsMoney = zsMoney;
        }

        public List<?> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsEntity> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * One brand group of a reply: brand_id is looked up in DBHelper and goods_list gives its
     * products.
     */
    public static class GoodsListEntity {
        private String brand_id;
        private String brand_name;
        private List<GoodsEntity> goods_list;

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

        public List<GoodsEntity> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsEntity> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * One product of a brand group; each goods_cv row becomes one slot of the Product's per-unit
     * arrays.
     */
    public static class GoodsEntity {
        private String goods_id;
        private String goods_name;
        private List<GvBean> goods_cv;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public List<GvBean> getGoods_cv() {
            return goods_cv;
        }

        public void setGoods_cv(List<GvBean> goods_cv) {
            this.goods_cv = goods_cv;
        }
    }

    /**
     * One unit of a product: id, name, price text, edit-flag text and count; price and is_edit are
     * parsed when the Product is filled, and an edit flag of 0 locks the price field in the
     * dialog.
     */
    public static class GvBean {
        private String unitid;
        private String unitname;
        private String price;
        private String is_edit;
        private int count;

        public String getUnitid() {
            return unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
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

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIs_edit() {
            return is_edit;
        }

        public void setIs_edit(String is_edit) {
            this.is_edit = is_edit;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
