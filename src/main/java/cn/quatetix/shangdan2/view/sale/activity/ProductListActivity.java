/*
 * 业务员在店铺下单时选商品：商品按品牌分组（价格按该店所属的价格方案，DBHelper.getProductSchemePrice），
 * 选单位和数量；另可加促销品（不计金额）；“已选”页列出已选商品和合计。确定后把所选商品（"modes"）
 * 和促销品（"cxps"）交给 ProductListSureCopyActivity 确认下单、选支付方式并提交。
 * 打开它要带 "shop"（Shop）和 "type"（0 车销，取车存商品；1 预单，取仓库商品）。
 * 商品来自 ProductListPresenter（车销从服务器取业务员车存商品，预单从本地商品库）。
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.base.BaseSwipeListAdapter;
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
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.presenter.ProductListPresenter;
import cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.swipe.SwipeLayout;

import net.profei.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListActivity extends BaseActivity implements ProductListView {
    static final int REQUEST_SCAN = 10;
    static final int REQUEST_SPEECH = 1;
    static final int REQUEST_CXP = 2;
    static final int REQUEST_SCAN_CONTENT = 11;

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.searchbar_text)
    EditText searchbarText;
    @InjectView(R.id.qrcodeBtn)
    ImageButton qrcodeBtn;
    @InjectView(R.id.ib_search)
    ImageButton ibSearch;

    Shop mShop;
    /**
     * 0 车销（车存），1 预单（仓库）；原样交给确认页。
     */
    int type;
    ProductListPresenter presenter;
    /**
     * 全部品牌和商品（价格、单位已按本店定好）；brands/products 是当前显示的（搜索后是筛选结果）。
     */
    ArrayList<Brand> allBrands = new ArrayList<Brand>();
    HashMap<Brand, ArrayList<Product>> allProducts = new HashMap<Brand, ArrayList<Product>>();
    ArrayList<Brand> brands = new ArrayList<Brand>();
    HashMap<Brand, ArrayList<Product>> products = new HashMap<Brand, ArrayList<Product>>();
    /**
     * 已选的促销品
     */
    ArrayList<Product> cxps = new ArrayList<Product>();
    ProductAdapter adapter;
    CxpAdapter cxpAdapter;
    ArrayList<ProductFragment> fragments = new ArrayList<ProductFragment>();
    /**
     * 扫码结果要写进的输入框（商品备注）
     */
    static EditText etContent;

    @Override
    protected void onDestroy() {
        etContent = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mShop = getIntent().getParcelableExtra("shop");
        type = getIntent().getIntExtra("type", 0);
        initActionBar(type == IConst.SALE_TYPE.CHEXIAO ? "车销下单" : "预单下单");
        adapter = new ProductAdapter();
        cxpAdapter = new CxpAdapter(context, cxps);
        fragments.add(ProductFragment.newInstance("商品", 0));
        fragments.add(ProductFragment.newInstance("促销品", 1));
        fragments.add(ProductFragment.newInstance("已选", 2));
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mTabs.setViewPager(mViewpager);
        mTabs.setIndicatorColor(getResources().getColor(R.color.black));
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshPages();
            }
        });
        presenter = new ProductListPresenter(this, SDApp.getCompanyId(), mShop.getId(), context, type);
        presenter.initialize();
    }

    /**
     * 给每个商品定价格和默认单位：先用本店所属价格方案的价格，再按商品的默认单位（“无”的单位跳过）。
     */
    void preparePrice(Product p, HashMap<String, Integer> unitTypes) {
        if (p.getUnitIds() != null && p.getPrices() != null && p.getMaxPrices() != null && p.getMinPrices() != null
                && p.getUnitIds().length >= 3 && p.getPrices().length >= 3 && p.getMaxPrices().length >= 3 && p.getMinPrices().length >= 3) {
            DBHelper.getProductSchemePrice(p, mShop.getId());
        }
        if (p.getUnits() == null || p.getUnits().length == 0) {
            return;
        }
        int index = 0;
        Integer t = unitTypes.get(p.getId());
        if (t != null && t > 0 && t <= p.getUnits().length) {
            index = t - 1;
        }
        if ("无".equals(p.getUnits()[index])) {
            for (int i = 0; i < p.getUnits().length; i++) {
                if (!"无".equals(p.getUnits()[i])) {
                    index = i;
                    break;
                }
            }
        }
        p.setIndex(index);
        if (p.getUnitIds() != null && p.getUnitIds().length > index) {
            p.unitId = p.getUnitIds()[index];
        }
        if (p.getPrices() != null && p.getPrices().length > index) {
            p.price = p.getPrices()[index];
        }
        if (p.getMaxPrices() != null && p.getMaxPrices().length > index) {
            p.maxprice = p.getMaxPrices()[index];
        }
        if (p.getMinPrices() != null && p.getMinPrices().length > index) {
            p.minprice = p.getMinPrices()[index];
        }
        if (p.getCodes() != null && p.getCodes().length > index) {
            p.setCode(p.getCodes()[index]);
        }
        p.unit = p.getUnits()[index];
    }

    HashMap<String, Integer> unitTypes() {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        ArrayList<ProUnitBean> units = DBHelper.getProductunit();
        if (units != null) {
            for (ProUnitBean b : units) {
                map.put(b.getGoods_id(), StringUtils.toInt(b.getGoods_unit_type()));
            }
        }
        return map;
    }

    @Override
    public void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
        allBrands.clear();
        allProducts.clear();
        if (brands != null && products != null) {
            HashMap<String, Integer> unitTypes = unitTypes();
            for (Brand b : brands) {
                if (b == null) {
                    continue;
                }
                ArrayList<Product> list = products.get(b);
                if (list == null) {
                    // 商品太多时只给了品牌，按品牌从本地商品库取
                    list = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), b);
                }
                if (list == null || list.size() == 0) {
                    continue;
                }
                for (Product p : list) {
                    preparePrice(p, unitTypes);
                }
                allBrands.add(b);
                allProducts.put(b, list);
            }
        }
        showProducts(allBrands, allProducts);
    }

    void showProducts(ArrayList<Brand> bs, HashMap<Brand, ArrayList<Product>> ps) {
        if (bs != brands) {
            brands.clear();
            brands.addAll(bs);
        }
        if (ps != products) {
            products.clear();
            products.putAll(ps);
        }
        adapter.notifyDataSetChanged();
        refreshPages();
    }

    void refreshPages() {
        for (ProductFragment f : fragments) {
            f.refresh();
        }
    }

    /**
     * 所有品牌里数量大于 0 的商品（同一商品只算一次）。
     */
    ArrayList<Product> getChosen() {
        ArrayList<Product> chosen = new ArrayList<Product>();
        ArrayList<String> ids = new ArrayList<String>();
        for (Brand b : allBrands) {
            ArrayList<Product> list = allProducts.get(b);
            if (list == null) {
                continue;
            }
            for (Product p : list) {
                if (p.num > 0 && !ids.contains(p.getId())) {
                    ids.add(p.getId());
                    chosen.add(p);
                }
            }
        }
        return chosen;
    }

    double getTotal() {
        double total = 0;
        for (Product p : getChosen()) {
            total += p.num * p.price;
        }
        return total;
    }

    @OnClick(R.id.ib_search)
    public void clickSearchBtn() {
        search(searchbarText.getText().toString().trim());
    }

    /**
     * 按名称、拼音、编码或条码筛选；空串显示全部。
     */
    void search(String key) {
        if (TextUtils.isEmpty(key)) {
            showProducts(allBrands, allProducts);
            return;
        }
        String lower = key.toLowerCase();
        ArrayList<Brand> bs = new ArrayList<Brand>();
        HashMap<Brand, ArrayList<Product>> ps = new HashMap<Brand, ArrayList<Product>>();
        for (Brand b : allBrands) {
            ArrayList<Product> found = new ArrayList<Product>();
            for (Product p : allProducts.get(b)) {
                if (matches(p, key, lower)) {
                    found.add(p);
                }
            }
            if (found.size() > 0) {
                bs.add(b);
                ps.put(b, found);
            }
        }
        if (bs.size() == 0) {
            showToast("没有找到相关商品");
        }
        showProducts(bs, ps);
        mViewpager.setCurrentItem(0);
        if (fragments.get(0).mList != null) {
            for (int i = 0; i < bs.size(); i++) {
                fragments.get(0).mList.expandGroup(i);
            }
        }
    }

    static boolean matches(Product p, String key, String lower) {
        return contains(p.getName(), key) || contains(p.getPinyin(), lower) || key.equals(p.getCode())
                || key.equals(p.getFst_barcode()) || key.equals(p.getSnd_barcode()) || key.equals(p.getSml_barcode());
    }

    static boolean contains(String s, String key) {
        return s != null && s.contains(key);
    }

    @OnClick(R.id.qrcodeBtn)
    public void clickQrCodeBtn() {
        startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_SCAN);
    }

    /**
     * 语音输入商品名
     */
    public void showdia() {
        Intent intent = new Intent();
        intent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
        intent.putExtra("grammar", "asset:///baidu_speech_grammar.bsg");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SPEECH);
        } else {
            showToast("没有可用的语音识别");
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        ArrayList<Product> chosen = getChosen();
        if (chosen.size() == 0 && cxps.size() == 0) {
            showToast("请最起码选择一种商品");
            return;
        }
        Intent intent = new Intent(context, ProductListSureCopyActivity.class);
        intent.putExtra("shop", mShop);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("modes", chosen);
        intent.putParcelableArrayListExtra("cxps", cxps);
        startActivity(intent);
    }

    /**
     * 促销品从商品库里选（CopyGoodsSelectActivity，ispro 1），选回来的替换当前促销品列表。
     */
    void addCxp() {
        Intent intent = new Intent(context, CopyGoodsSelectActivity.class);
        ArrayList<String> pids = new ArrayList<String>();
        for (Product p : cxps) {
            pids.add(p.getId());
        }
        intent.putExtra("type", type + 1);
        intent.putExtra("show", 1);
        intent.putExtra("iscx", 1);
        intent.putExtra("ispro", 1);
        intent.putExtra("pids", pids);
        intent.putExtra("list", cxps);
        startActivityForResult(intent, REQUEST_CXP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            String code = data.getStringExtra("result");
            searchbarText.setText(code);
            search(code == null ? "" : code.trim());
        } else if (requestCode == REQUEST_SCAN_CONTENT) {
            if (etContent != null) {
                etContent.setText(etContent.getText().toString() + " " + data.getStringExtra("result"));
            }
        } else if (requestCode == REQUEST_SPEECH) {
            ArrayList<String> results = data.getStringArrayListExtra("results_recognition");
            if (results != null && results.size() > 0) {
                searchbarText.setText(results.get(0));
                search(results.get(0));
            }
        } else if (requestCode == REQUEST_CXP) {
            ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
            if (temps != null) {
                cxps.clear();
                cxps.addAll(temps);
                cxpAdapter.notifyDataSetChanged();
                refreshPages();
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

    @Override
    public void showLoading() {
        for (ProductFragment f : fragments) {
            if (f.mLoading != null) {
                f.mLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        for (ProductFragment f : fragments) {
            if (f.mLoading != null) {
                f.mLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 单位按钮：每个不是“无”的单位一个，tag 里是单位下标。
     */
    static void addUnitButtons(Context context, RadioGroup group, Product product) {
        group.removeAllViews();
        if (product.getUnits() == null) {
            return;
        }
        for (int i = 0; i < product.getUnits().length; i++) {
            if ("无".equals(product.getUnits()[i])) {
                continue;
            }
            RadioButton button = new RadioButton(context);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(6, 6, 6, 6);
            button.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
            button.setButtonDrawable(new ColorDrawable());
            button.setText(product.getUnits()[i]);
            button.setTextSize(12);
            button.setTextColor(Color.WHITE);
            button.setTag(i);
            group.addView(button, lp);
            if (i == product.getIndex()) {
                button.setChecked(true);
            }
        }
    }

    static int checkedUnit(RadioGroup group, int def) {
        View v = group.findViewById(group.getCheckedRadioButtonId());
        return v != null && v.getTag() instanceof Integer ? (Integer) v.getTag() : def;
    }

    /**
     * 选中第 index 个单位：单位、单位 id、该单位的价格和限价、编码跟着换。
     */
    static void applyUnit(Product p, int index) {
        p.setIndex(index);
        p.unit = p.getUnits()[index];
        if (p.getUnitIds() != null && p.getUnitIds().length > index) {
            p.unitId = p.getUnitIds()[index];
        }
        if (p.getPrices() != null && p.getPrices().length > index) {
            p.price = p.getPrices()[index];
        }
        if (p.getMaxPrices() != null && p.getMaxPrices().length > index) {
            p.maxprice = p.getMaxPrices()[index];
        }
        if (p.getMinPrices() != null && p.getMinPrices().length > index) {
            p.minprice = p.getMinPrices()[index];
        }
        if (p.getCodes() != null && p.getCodes().length > index) {
            p.setCode(p.getCodes()[index]);
        }
    }

    /** The barcode of the product's chosen unit (goods_code runs alongside units). */
    static String barcode(Product p) {
        String[] codes = p.getCodes();
        int i = p.getIndex();
        return codes != null && i >= 0 && i < codes.length && codes[i] != null ? codes[i] : "";
    }

    /**
     * 商品按品牌分组的列表；子项的加减按钮直接改数量。
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        int[] color = SDApp.color;

        @Override
        public int getGroupCount() {
            return brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            ArrayList<Product> list = products.get(brands.get(groupPosition));
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, parent, false);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            Brand brand = brands.get(groupPosition);
            int n = 0;
            for (Product p : products.get(brand)) {
                if (p.num > 0) {
                    n++;
                }
            }
            holder.mBrandName.setText(brand.getName() + (n > 0 ? "(已选" + n + ")" : ""));
            holder.mExpandedImage.setRotation(isExpanded ? 90 : 0);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_child, parent, false);
                holder = new ChildHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            final Product p = (Product) getChild(groupPosition, childPosition);
            holder.child.setBackgroundColor(color[childPosition % 2]);
            holder.name.setText(p.getName());
            holder.spec.setText(p.getSpec());
            holder.price.setText(SDApp.df.format(p.price) + "/" + (p.unit == null ? "" : p.unit));
            holder.lastNum.setText(p.lastNum > 0 ? "上次:" + p.lastNum : "");
            holder.num.setText(p.num + "");
            holder.cutsBtn.setVisibility(p.num > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p.num++;
                    p.total = p.num * p.price;
                    notifyDataSetChanged();
                    refreshPages();
                }
            });
            holder.cutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (p.num > 0) {
                        p.num--;
                        p.total = p.num * p.price;
                        notifyDataSetChanged();
                        refreshPages();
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

    /**
     * 已选促销品，可左滑删除，加减按钮改数量；促销品不计入订单金额。
     */
    class CxpAdapter extends BaseSwipeListAdapter<CxpAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public CxpAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_product_list_cxp;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            final Product p = (Product) datas.get(position);
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(p.getName());
            holder.spec.setText(p.getSpec());
            holder.price.setText(p.unit == null ? "" : p.unit);
            holder.lastNum.setText("促销品");
            holder.num.setText(p.num + "");
            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p.num++;
                    notifyDataSetChanged();
                }
            });
            holder.cutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (p.num > 1) {
                        p.num--;
                        notifyDataSetChanged();
                    }
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.swipe.close();
                    cxps.remove(p);
                    notifyDataSetChanged();
                }
            });
            holder.child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CxpInputDialog(p).show();
                }
            });
        }

        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {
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
            @InjectView(R.id.delete)
            TextView delete;
            @InjectView(R.id.addBtn)
            ImageButton addBtn;
            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.swipe)
            SwipeLayout swipe;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * 编辑一个商品：显示库存（车销读车存，预单读仓库库存）、基础价格，选单位、填数量和价格、备注。
     * 价格开关不为 "1" 时价格不可改；可改时价格须在最低价和最高价之间（两者都不为 0 时）。
     */
    class InputDialog implements View.OnClickListener {
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.tv_bar_code)
        TextView mTvBarCode;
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

        View view;
        Dialog dialog;
        Product product;
        boolean canChangePrice = true;

        InputDialog(Product product) {
            this.product = product;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_list_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            mName.setText(product.getName() + " " + (product.getSpec() == null ? "" : product.getSpec()));
            mNum.setText(product.num > 0 ? product.num + "" : "");
            mContent.setText(product.content == null ? "" : product.content);
            mContentRoot.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; product.getUnits() != null && i < product.getUnits().length; i++) {
                if (!"无".equals(product.getUnits()[i]) && product.getPrices() != null && product.getPrices().length > i) {
                    sb.append(product.getPrices()[i]).append("元/").append(product.getUnits()[i]).append("  ");
                }
            }
            mBasePrice.setText("价格 : " + sb);
            canChangePrice = "1".equals(product.getPrice_switch());
            mPrice.setEnabled(canChangePrice);
            addUnitButtons(context, mUnitGroup, product);
            showUnit(product.getIndex());
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    showUnit(checkedUnit(group, InputDialog.this.product.getIndex()));
                }
            });
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            qrcodeBtn.setOnClickListener(this);
            loadStock();
        }

        void showUnit(int index) {
            if (product.getPrices() != null && product.getPrices().length > index) {
                mPrice.setText(product.getPrices()[index] + "");
            }
            String[] codes = product.getCodes();
            mTvBarCode.setText(codes != null && index < codes.length && codes[index] != null ? codes[index] : "");
        }

        void loadStock() {
            if (type == IConst.SALE_TYPE.YUDAN) {
                mStock.setText("可用数量 : 正在读取...");
                NetApi.getProStockInfo(context, product.getId(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        StockData sd = JsonUtil.fromJson(responseInfo.result, StockData.class);
                        if (sd == null || sd.getData() == null || sd.getData().size() == 0) {
                            mStock.setText("暂无库存");
                            return;
                        }
                        mStock.setText("可用数量 :");
                        for (ProStock ps : sd.getData()) {
                            TextView tv = new TextView(context);
                            tv.setText(ps.getRepertory_name() + "：" + stockText(ps.getGoods_info()));
                            mAddtvll.addView(tv);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        mStock.setText("获取失败");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            } else {
                mStock.setText("可用车存 : 正在读取...");
                NetApi.getCx(context, SDApp.getCompanyId(), SDApp.getUserId_2(), product.getId(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CxNumBean resp = JsonUtil.fromJson(responseInfo.result, CxNumBean.class);
                        if (resp != null && resp.getError() == -1 && resp.getData() != null && resp.getData().size() > 0) {
                            mStock.setText("可用车存：" + resp.getData().get(0).getRead_num());
                        } else {
                            mStock.setText("暂无车存");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        mStock.setText("获取失败");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }

        String stockText(List<GoodsInfoEntity> infos) {
            StringBuilder sb = new StringBuilder();
            if (infos != null && product.getUnitIds() != null) {
                for (GoodsInfoEntity ge : infos) {
                    for (int i = 0; i < product.getUnitIds().length; i++) {
                        if (product.getUnitIds()[i].equals(ge.getUnit())) {
                            sb.append(ge.getNum()).append(product.getUnits()[i]).append("/");
                        }
                    }
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                int index = checkedUnit(mUnitGroup, product.getIndex());
                int num = StringUtils.toInt(mNum.getText().toString());
                double price = StringUtils.toDouble(mPrice.getText().toString());
                if (canChangePrice) {
                    double max = product.getMaxPrices() != null && product.getMaxPrices().length > index ? product.getMaxPrices()[index] : 0;
                    double min = product.getMinPrices() != null && product.getMinPrices().length > index ? product.getMinPrices()[index] : 0;
                    if (max != 0 && min != 0 && (price > max || price < min)) {
                        showToast("请保证价格在" + min + "~" + max + "之间");
                        return;
                    }
                }
                applyUnit(product, index);
                if (canChangePrice && product.getPrices() != null && product.getPrices().length > index) {
                    product.getPrices()[index] = price;
                    product.price = price;
                }
                product.num = num;
                product.total = product.num * product.price;
                product.content = mContent.getText().toString();
                adapter.notifyDataSetChanged();
                refreshPages();
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            } else if (v.getId() == R.id.qrcodeBtn) {
                etContent = mContent;
                startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_SCAN_CONTENT);
            }
        }

        void show() {
            dialog.show();
        }
    }

    /**
     * 编辑一个促销品：单位、数量、备注。促销品价格固定为 0。
     */
    class CxpInputDialog implements View.OnClickListener {
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.content)
        EditText mContent;
        @InjectView(R.id.contentRoot)
        LinearLayout mContentRoot;
        @InjectView(R.id.mprice_ll)
        LinearLayout mprice_ll;
        @InjectView(R.id.price)
        EditText mPrice;

        View view;
        Dialog dialog;
        Product product;

        CxpInputDialog(Product product) {
            this.product = product;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_product_list_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            mName.setText(product.getName() + " " + (product.getSpec() == null ? "" : product.getSpec()));
            mStock.setText("促销品(不计金额)");
            mNum.setText(product.num + "");
            mPrice.setText("0");
            mPrice.setEnabled(false);
            mprice_ll.setVisibility(View.GONE);
            mContentRoot.setVisibility(View.VISIBLE);
            mContent.setText(product.content == null ? "" : product.content);
            addUnitButtons(context, mUnitGroup, product);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                int num = StringUtils.toInt(mNum.getText().toString());
                if (num <= 0) {
                    showToast("数量不能为0");
                    return;
                }
                applyUnit(product, checkedUnit(mUnitGroup, product.getIndex()));
                product.price = 0;
                product.num = num;
                product.total = 0;
                product.content = mContent.getText().toString();
                cxpAdapter.notifyDataSetChanged();
                dialog.dismiss();
            } else if (v.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            }
        }

        void show() {
            dialog.show();
        }
    }

    /**
     * 一页：mode 0 品牌商品列表；mode 1 已选促销品（可添加）；mode 2 已选商品和合计金额。
     */
    public static class ProductFragment extends BaseFragment {
        @InjectView(R.id.loading)
        ProgressBar mLoading;
        @InjectView(R.id.list)
        CustomExpandableListView mList;
        @InjectView(R.id.baseRoot)
        LinearLayout baseRoot;
        @InjectView(R.id.cxList)
        ListView cxList;
        @InjectView(R.id.cxpRoot)
        LinearLayout cxpRoot;
        @InjectView(R.id.addCxpBtn)
        Button addCxpBtn;
        @InjectView(R.id.cxp_tv_title)
        TextView cxp_tv_title;

        int mode;
        ProMoneyAdapter moneyAdapter;
        ArrayList<Product> chosen = new ArrayList<Product>();

        public static ProductFragment newInstance(String title, int mode) {
            ProductFragment f = new ProductFragment();
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putInt("mode", mode);
            f.setArguments(b);
            return f;
        }

        ProductListActivity host() {
            return (ProductListActivity) getActivity();
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.fragment_product_list;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            mode = getArguments().getInt("mode");
            final ProductListActivity host = host();
            mLoading.setVisibility(View.GONE);
            if (mode == 0) {
                baseRoot.setVisibility(View.VISIBLE);
                cxpRoot.setVisibility(View.GONE);
                mList.setAdapter(host.adapter);
                mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        Product p = (Product) host.adapter.getChild(groupPosition, childPosition);
                        host.new InputDialog(p).show();
                        return true;
                    }
                });
            } else if (mode == 1) {
                baseRoot.setVisibility(View.GONE);
                cxpRoot.setVisibility(View.VISIBLE);
                addCxpBtn.setVisibility(View.VISIBLE);
                cxp_tv_title.setText("促销品(不计入订单金额)");
                cxList.setAdapter(host.cxpAdapter);
                addCxpBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        host().addCxp();
                    }
                });
            } else {
                baseRoot.setVisibility(View.GONE);
                cxpRoot.setVisibility(View.VISIBLE);
                addCxpBtn.setVisibility(View.GONE);
                moneyAdapter = new ProMoneyAdapter(context, chosen);
                cxList.setAdapter(moneyAdapter);
                cxList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        new YCKInputDialog(chosen.get(position)).show();
                    }
                });
            }
            refresh();
        }

        /**
         * 按宿主当前的数据重画本页。
         */
        void refresh() {
            ProductListActivity host = host();
            if (host == null || cxList == null) {
                return;
            }
            if (mode == 0) {
                host.adapter.notifyDataSetChanged();
            } else if (mode == 1) {
                host.cxpAdapter.notifyDataSetChanged();
            } else {
                chosen.clear();
                chosen.addAll(host.getChosen());
                moneyAdapter.notifyDataSetChanged();
                cxp_tv_title.setText("已选" + chosen.size() + "种商品  合计: " + SDApp.df.format(host.getTotal()));
            }
        }

        /**
         * 已选商品：数量、单价和小计。
         */
        class ProMoneyAdapter extends BaseListAdapter<ProMoneyAdapter.ViewHolder> {
            int[] color = SDApp.color;

            public ProMoneyAdapter(Context context, List datas) {
                super(context, datas);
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
                final Product p = (Product) datas.get(position);
                holder.child.setBackgroundColor(color[position % 2]);
                holder.name.setText(p.getName());
                holder.spec.setText(p.getSpec());
                holder.price.setText(SDApp.df.format(p.price) + "/" + p.unit);
                holder.lastNum.setText("小计:" + SDApp.df.format(p.num * p.price));
                holder.num.setText(p.num + "");
                holder.addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        p.num++;
                        host().adapter.notifyDataSetChanged();
                        refresh();
                    }
                });
                holder.cutsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (p.num > 0) {
                            p.num--;
                        }
                        host().adapter.notifyDataSetChanged();
                        refresh();
                    }
                });
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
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
         * 已选商品改单位和数量（数量 0 即不要了）。
         */
        class YCKInputDialog implements View.OnClickListener {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.tv_bar_code)
            TextView mTvBarCode;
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
            Dialog dialog;
            Product product;

            YCKInputDialog(Product product) {
                this.product = product;
                view = LayoutInflater.from(context).inflate(R.layout.dialog_product_list_input, null);
                ButterKnife.inject(this, view);
                view.findViewById(R.id.mprice_ll).setVisibility(View.GONE);
                view.findViewById(R.id.contentRoot).setVisibility(View.GONE);
                dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
                mName.setText(product.getName() + " " + (product.getSpec() == null ? "" : product.getSpec()));
                mTvBarCode.setText(barcode(product));
                mStock.setText("单价 : " + SDApp.df.format(product.price) + "/" + product.unit);
                mNum.setText(product.num + "");
                addUnitButtons(context, mUnitGroup, product);
                mSureBtn.setOnClickListener(this);
                mCancelBtn.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.sureBtn) {
                    applyUnit(product, checkedUnit(mUnitGroup, product.getIndex()));
                    product.num = StringUtils.toInt(mNum.getText().toString());
                    product.total = product.num * product.price;
                    host().adapter.notifyDataSetChanged();
                    refresh();
                }
                dialog.dismiss();
            }

            void show() {
                dialog.show();
            }
        }
    }

    /*
     * 以下是 CarportInfo/getCarportInfo（车存）和 OrderCommon/getDepotInfo（仓库库存）的回答，
     * 商品编辑对话框（EditOrderProductForSaleDialog）也用它们。
     */

    /**
     * 车存：error 为 -1 表示有车存，data 是该商品的车存（read_num 可用数），priceData 是价格开关和基础价、限价。
     */
    public static class CxNumBean {
        private int error;
        private String msg;
        private List<DataEntity> data;
        private PriceDataEntity priceData;

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public PriceDataEntity getPriceData() {
            return priceData;
        }
    }

    public static class DataEntity {
        private String id;
        private String name;
        private String goods_spec;
        private String num;
        private String read_num;
        private String is_carport_hide;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getNum() {
            return num;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getIs_carport_hide() {
            return is_carport_hide;
        }
    }

    public static class PriceDataEntity {
        private String price_switch;
        private List<String> goods_base_price;
        private List<String> max_base_price;
        private List<String> min_base_price;

        public String getPrice_switch() {
            return price_switch;
        }

        public List<String> getGoods_base_price() {
            return goods_base_price;
        }

        public List<String> getMax_base_price() {
            return max_base_price;
        }

        public List<String> getMin_base_price() {
            return min_base_price;
        }
    }

    /**
     * 仓库库存：config 是价格开关和基础价、限价，data 是各仓库的库存。
     */
    public static class StockData {
        private ConfigEntity config;
        private List<ProStock> data;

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
        private List<String> maxprice;
        private List<String> minprice;

        public String getPrice_switch() {
            return price_switch;
        }

        public List<String> getPriceData() {
            return priceData;
        }

        public List<String> getMaxprice() {
            return maxprice;
        }

        public List<String> getMinprice() {
            return minprice;
        }
    }

    /**
     * 一个仓库里该商品的库存：goods_info 各单位的数量，yucun_total 其中已被预存款占用的数量。
     */
    public static class ProStock {
        private String depot_id;
        private String repertory_name;
        private String goods_id;
        private List<GoodsInfoEntity> goods_info;
        private List<GoodsInfoEntity> yucun_total;

        public String getDepot_id() {
            return depot_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public List<GoodsInfoEntity> getGoods_info() {
            return goods_info;
        }

        public List<GoodsInfoEntity> getYucun_total() {
            return yucun_total;
        }
    }

    public static class GoodsInfoEntity {
        private int num;
        private String unit;

        public int getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }
    }
}
