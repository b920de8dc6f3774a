/*
 * Lets the user pick replacement products and counts for one order line and returns them to the
 * caller. initView shows the original line from the intent in the upper list and requests
 * per-product unit settings. Only when that request succeeds are products loaded, either grouped
 * by brand from the "allPros" extra or read from the local database, then given a unit and price
 * from the settings and shown in the expandable list. Row plus and minus buttons, and the
 * InputDialog opened by tapping a row, edit the shared Product objects and recompute the total as
 * the sum of num times price.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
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
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReplaceSelectActivity extends BaseActivity {
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.list_yuan)
    ListView mList_yuan;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;

    /**
     * Group order for the expandable list. It stays null until the unit-settings request succeeds,
     * which makes submit do nothing before then.
     */
    private ArrayList<Brand> brands;
    /**
     * Products per brand, shared by reference with ProductAdapter and read by InputDialog.save, so
     * an edit to any Product shows up in all of them. Lookups by Brand key depend on Brand's
     * equals and hashCode.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    private ProductAdapter adapter;
    private ProductYuanAdapter adapter_yuan;
    /**
     * Original order line taken from the intent bundle; it stays null when the bundle or its "pro"
     * entry is missing.
     */
    SaleOrderDetailActivity.OrGoodEntity bean;
    /**
     * Per-product unit settings from the server, where each entry's goods_unit_type is a 1-based
     * unit slot. The list is replaced wholesale in onSuccess and updated by InputDialog.init when
     * a product gets its default unit.
     */
    ArrayList<ProUnitBean> ProUnitlist;
    @InjectView(R.id.tv_total)
    TextView mTv_total;
    /**
     * Backing list for the upper list view; it holds either the original line or nothing.
     */
    ArrayList<SaleOrderDetailActivity.OrGoodEntity> list_yuan;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_replace_good_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("请选择商品");
        ProUnitlist = new ArrayList<>();
        // Starts the asynchronous request that builds the product list, so the expandable list has
        // no adapter until its callback succeeds.
        getProUnitlist();
        list_yuan = new ArrayList<>();
        // Reads a nested Bundle stored under the "bundle" extra, the same key the replace button
        // in ProductYuanAdapter writes.
        Bundle b = (Bundle) getIntent().getExtras().get("bundle");
        if (b != null) {
            bean = (SaleOrderDetailActivity.OrGoodEntity) b.get("pro");
        }
        if (bean != null) {
            list_yuan.add(bean);
        }
        adapter_yuan = new ProductYuanAdapter(context, list_yuan);
        mList_yuan.setAdapter(adapter_yuan);

        // The total starts at zero. Each count change from the row buttons, and each dialog save,
        // rewrites this label.
        mTv_total.setText("总计：0元");
    }

    /**
     * 修改数据
     *
     * @param pro
     */
    private synchronized void changeData(Product pro) {
        // Applies the first settings entry whose goods id matches. goods_unit_type is 1-based, so
        // "2" gives index 1 and copies prices[1], units[1] and unitIds[1] into the product, while
        // 0 or a negative value falls back to slot 0. A product with no matching entry keeps its
        // current unit and price, and a non-numeric type makes parseInt throw.
        for (ProUnitBean b : ProUnitlist) {
            if (b.getGoods_id().equals(pro.getId())) {
                int ind = Integer.parseInt(b.getGoods_unit_type());
                if (ind > 0) {
                    pro.setIndex(ind-1);
                    pro.price = pro.getPrices()[pro.getIndex()];
                    pro.unit = pro.getUnits()[pro.getIndex()];
                    pro.unitId = pro.getUnitIds()[pro.getIndex()];
                } else {
                    pro.setIndex(0);
                    pro.price = pro.getPrices()[pro.getIndex()];
                    pro.unit = pro.getUnits()[pro.getIndex()];
                    pro.unitId = pro.getUnitIds()[pro.getIndex()];
                }
                // Stops at the first match, so a later duplicate entry for the same goods id is
                // ignored.
                break;
            }
        }
    }

    /**
     * Loads the unit settings. On success it builds brands and products, applies each product's
     * unit slot and installs the adapter. On failure only a toast is shown, so brands stays null
     * and the list stays without an adapter.
     */
    private synchronized void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Overwrites the empty list made in initView; InputDialog.init later reads and
                // updates this same list.
                ProUnitlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ProUnitBean>>() {
                });
                // With an "allPros" extra, the products are grouped by brand in order of first
                // appearance. For example, products p1, p2 and p3 with brands A, B and A give
                // brands [A, B], with A mapped to [p1, p3] and B to [p2].
                if (getIntent().hasExtra("allPros")) {
                    ArrayList<Product> allPros = getIntent().getParcelableArrayListExtra("allPros");
                    brands = new ArrayList<Brand>();
                    products = new HashMap<Brand, ArrayList<Product>>();
                    for (Product product : allPros) {
                        // Products of one brand end up in one group only if DBHelper returns Brand
                        // objects that are equal for the same id.
                        Brand brand = DBHelper.getBrandById(product.getBrandId());
                        if (!brands.contains(brand)) {
                            brands.add(brand);
                            products.put(brand, new ArrayList<Product>());
                        }
                        products.get(brand).add(product);
                    }

                } else {
                    // Without the extra, every brand of the current company and its products come
                    // from the local database.
                    brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                    products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
                }

                // Same unit selection as changeData, applied to each loaded product; brands
                // without a product list are skipped.
                for (Brand bd : brands) {
                    ArrayList<Product> temps = products.get(bd);
                    if (temps == null) continue;
                    for (Product pro : temps) {
                        for (ProUnitBean b : ProUnitlist) {
                            if (b.getGoods_id().equals(pro.getId())) {
                                int ind = Integer.parseInt(b.getGoods_unit_type());
                                if (ind > 0) {
                                    pro.setIndex(ind-1);
                                    pro.price = pro.getPrices()[pro.getIndex()];
                                    pro.unit = pro.getUnits()[pro.getIndex()];
                                    pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                } else {
                                    pro.setIndex(0);
                                    pro.price = pro.getPrices()[pro.getIndex()];
                                    pro.unit = pro.getUnits()[pro.getIndex()];
                                    pro.unitId = pro.getUnitIds()[pro.getIndex()];
                                }
                                break;
                            }
                        }
                    }
                }

                // The adapter receives the same brands and products references, so the counts it
                // edits are the ones clickSubmitBtn later collects.
                adapter = new ProductAdapter(brands, products);
                // The floating-group list takes its adapter through this wrapper rather than
                // directly.
                WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
                mList.setAdapter(wrapperAdapter);
                mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // Positions map to brands and their product lists in the order the adapter
                        // shows them. Each tap builds a new dialog for that product.
                        Brand brand = brands.get(groupPosition);
                        InputDialog dialog = new InputDialog(brand, products.get(brand).get(childPosition), adapter);
                        dialog.show();
                        return false;
                    }
                });
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast.
                showToast("" + error.errorMsg);
            }
        });
    }

    /**
     * Returns the chosen products to the caller. It does nothing while brands is null, and it
     * stops at the first null brand, so products of later brands are left out. When no count is
     * nonzero, it shows a toast and keeps the screen open.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        ArrayList<Product> pros = new ArrayList<Product>();
        if (brands != null) {
            for (Brand brand : brands) {
                if (brand != null) {
                    ArrayList<Product> temp = products.get(brand);
                    for (Product product : temp) {
                        if (product.num != 0) {
                            pros.add(product);
                        }
                    }
                } else {
                    break;
                }

            }
            if (pros.size() == 0) {
                showToast("请至少选择一种产品");
                return;
            }
            Intent intent = new Intent();
            // Only products with a nonzero count are included, in brand order and then list order,
            // sent with RESULT_OK under "pros".
            intent.putParcelableArrayListExtra("pros", pros);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Expandable adapter with brands as groups and their products as children. It holds the
     * activity's own collections, so row edits change the data the activity submits.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        /**
         * Row backgrounds alternate between color[0] and color[1] by child position, so the array
         * needs at least two entries.
         */
        int[] color = SDApp.color;

        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;

        public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products) {
            this.brands = brands;
            this.products = products;
        }

        @Override
        public int getGroupCount() {
            // A null brands list yields zero groups.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand without a product list shows no children instead of failing.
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
            // Every group and child reports id 0, and hasStableIds is false, so the list cannot
            // track rows by id.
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
            GroupHolder viewHolder;
            // Inflates a header only when there is no recycled view; the holder is kept in the tag
            // so reuse skips the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            viewHolder.mBrandName.setText(brand.getName());
            // The arrow icon follows the expanded state passed in for this bind.
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            Brand brand = brands.get(groupPosition);
            final Product product = products.get(brand).get(childPosition);
            // A product without a unit name takes slot 0's unit and unit id for display; its price
            // is left as it was set.
            if (TextUtils.isEmpty(product.unit)) {
                if (product.getUnitIds() != null)
                    product.unitId = product.getUnitIds()[0];
                if (product.getUnits() != null)
                    product.unit = product.getUnits()[0];
            }
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_yck_goods_select, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }

            // childPosition 3 gives color[1], and position 4 gives color[0].
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(product.getName());
            viewHolder.mSpec.setText(product.getSpec());
            viewHolder.mNum.setText("" + product.num);
            viewHolder.mUnit.setText(product.unit);
            // Listeners are attached on every bind because recycled rows are rebound to other
            // products; each listener captures this bind's product.
            viewHolder.mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increments the count, refreshes the rows, then recomputes the total over all
                    // brands. For example, a count of 2 at 3.5 plus a count of 1 at 10.0 gives
                    // 17.0, shown with the double's ".0".
                    product.num = product.num + 1;
                    ProductAdapter.this.notifyDataSetChanged();
                    double total_m = 0;
                    for (Brand brand : brands) {
                        ArrayList<Product> list = products.get(brand);
                        for (Product p : list) {
                            if (p.num != 0) {
                                total_m += p.num * p.price;
                            }
                        }
                    }
                    mTv_total.setText("总计：" + total_m + "元");
                }
            });

            viewHolder.mCutsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrements only from a positive count, so this button never takes a count
                    // below zero.
                    if (product.num > 0) {
                        product.num = product.num - 1;
                        ProductAdapter.this.notifyDataSetChanged();
                        double total_m = 0;
                        for (Brand brand : brands) {
                            ArrayList<Product> list = products.get(brand);
                            for (Product p : list) {
                                if (p.num != 0) {
                                    total_m += p.num * p.price;
                                }
                            }
                        }
                        mTv_total.setText("总计：" + total_m + "元");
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
         * Holds a header row's views, bound once when the row is inflated.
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
         * Holds a child row's views, bound once per inflated row and reused through the row tag.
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
     * Shows the original order line. Its price cell is unit price times quantity, the unit price
     * parsed as a decimal and the quantity as an integer.
     */
    class ProductYuanAdapter extends BaseListAdapter<ProductYuanAdapter.ViewHolder> {
        /**
         * Same alternating background colors as the product rows, indexed by position.
         */
        int[] color = SDApp.color;

        public ProductYuanAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_order_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
            // datas is the list handed to the constructor, here list_yuan holding the original
            // line.
            final SaleOrderDetailActivity.OrGoodEntity product = (SaleOrderDetailActivity.OrGoodEntity) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mNum.setVisibility(View.VISIBLE);
            holder.mPrice.setVisibility(View.VISIBLE);
            holder.mName.setTextColor(getResources().getColor(R.color.gray));
            holder.mName.setTextSize(12);
            holder.mName.setText(product.getGood_name());
            // Number and unit name are joined with no space, so 3 and a unit name of box read
            // "3box".
            holder.mNum.setText(product.getNumber() + product.getUnit_name());
            holder.mPrice.setText("" + Double.parseDouble(product.getSingleprice()) * Integer.parseInt(product.getNumber()));

            // The replace button is hidden on every bind. When its listener runs, it loads the
            // product by gid from the database, copies the unit name and count, and starts this
            // activity with the product in a Bundle under "bundle".
            holder.mBtn.setVisibility(View.GONE);
            holder.mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast(product.getGood_name());
                    Product p = DBHelper.getProductById(product.getGid());
                    p.unit = product.getUnit_name();
                    p.num = StringUtils.toInt(product.getNumber());
                    Intent intent = new Intent(context, ReplaceSelectActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("pro", p);
                    intent.putExtra("bundle", b);
                    startActivity(intent);
                }
            });
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.sale_tv_replace)
            TextView mBtn;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * Edits one product's count, unit and price. A new instance is built for each row tap, and it
     * works directly on the shared Product.
     */
    class InputDialog implements View.OnClickListener {
        /**
         * This initializer runs before the constructor body, so the layout exists when the
         * constructor injects views from it.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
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
        @InjectView(R.id.stock)
        TextView mStock;
        Dialog dialog;
        Brand brand;
        Product product;
        ProductAdapter adapter;
        /**
         * True until the stock request finishes or is skipped. While it is true, the sure button
         * only shows a wait toast.
         */
        boolean isinit;

        public InputDialog(Brand brand, Product product, ProductAdapter adapter) {
            ButterKnife.inject(this, view);
            // The dialog is not cancelable, so only the sure and cancel buttons close it.
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.adapter = adapter;
            isinit = true;
            // The stock request is started before init fills the fields; init then sets the stock
            // label to its loading text.
            initCxdate(product.getId());
            init();
        }

        void initCxdate(String pid) {
            // When offline, loading ends at once with a toast, and the stock label keeps init's
            // loading text.
            if (Network.isNetworkConnected(context)) {

                NetApi.getCx(context, SDApp.getCompanyId(), SDApp.getUserId_2(), pid, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(final ResponseInfo<String> responseInfo) {
                        isinit = false;
                        mStock.setVisibility(View.VISIBLE);
                        mStock.setText("可用车存 : " + "正在读取...");
                        final BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        String sto;
                        // Error code -1 is the branch that parses stock, taking read_num from the
                        // first product in the response. Any other code shows the no-stock text.
                        if (baseResp.getError() == -1) {
                            StockCurActivity.ProResp resp1 = JsonUtil.fromJson(responseInfo.result, StockCurActivity.ProResp.class);
                            sto = "可用车存：" + resp1.getPros().get(0).getRead_num();
                        } else
                            sto = "暂无车存";
                        mStock.setText(sto);
                        mStock.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // isinit is also cleared here, so the sure button works after any outcome
                        // of the request.
                        isinit = false;
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        isinit = false;
                        Toast.makeText(context, "" + error.errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                isinit = false;
                Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }

        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText(product.num + "");
            mPrice.setText(product.price + "");
            mStock.setVisibility(View.VISIBLE);
            mStock.setText("可用车存 : " + "正在读取...");
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            // Adds one radio button per unit slot whose name is not "无". Units, unit ids and
            // prices are read at the same index, so the three arrays are expected to line up.
            for (int i = 0; i < product.getUnits().length; i++) {
                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(0xffffffff);
                    // Slot 1 is left out of the group when the mid factor is 1, yet its button is
                    // still tagged and may still be marked checked.
                    if (!(i == 1 && product.getMidFactor() == 1)) {
                        mUnitGroup.addView(tempButton, lpn);
                    }
                    // An existing unit is kept by matching on its name. Otherwise slot getIndex()
                    // is checked and copied into the product and the unit-settings list, 1-based
                    // as reading treats it.
                    if (!TextUtils.isEmpty(product.unit)) {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    } else {
                        if (i == product.getIndex()) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            product.price = product.getPrices()[product.getIndex()];
                            for (int is = 0; is < ProUnitlist.size(); is++) {
                                if (ProUnitlist.get(is).getGoods_id().equals(product.getId()))
                                    ProUnitlist.get(is).setGoods_unit_type((product.getIndex() + 1) + "");
                            }
                        }
                    }

                    // The tag carries the unit name, unit id and price as strings for the
                    // checked-change listener below.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + ""});
                }
            }

            // Registered after the loop, so the initial setChecked calls above do not write back
            // into the product.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    // A price tag of "12.5" sets price 12.5 and shows 12.5 in the price box. The
                    // unit change takes effect on the product at once, even if the dialog is later
                    // cancelled.
                    product.price = Double.parseDouble(tags[2]);

                    mPrice.setText(tags[2]);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Sure waits while stock loads. With a count entered it saves, and with an empty count
            // field it just closes. Cancel closes without saving the count or price.
            if (v.getId() == R.id.sureBtn) {
                if (isinit) {
                    showToast("正在加载请稍后...");
                } else {
                    if (!TextUtils.isEmpty(mNum.getText().toString())) {
                        save();
                    }
                    dialog.dismiss();
                }
            } else if (v.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            }
        }

        void save() {
            for (int i = 0; i < 3; i++) {
                // Checks the first three unit ids, so getUnitIds must have at least three entries.
                // When ids repeat, the last match sets the index.
                if (product.getUnitIds()[i].equals(product.unitId)) {
                    product.setIndex(i);
                }
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            // An empty price field keeps the product's current price.
            if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                product.price = Double.parseDouble(mPrice.getText().toString());
            }
            // For example, price 2.5 and count 4 give a total of 10.0.
            product.total = product.price * product.num;
            adapter.notifyDataSetChanged();
            double total_m = 0;
            // Recomputes the activity total the same way as the row buttons, over every brand's
            // products.
            for (Brand brand : brands) {
                ArrayList<Product> list = products.get(brand);
                for (Product p : list) {
                    if (p.num != 0) {
                        total_m += p.num * p.price;
                    }
                }
            }
            mTv_total.setText("总计：" + total_m + "元");
        }

        void show() {
            dialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen without setting a result; other items go to the base activity.
        boolean res = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                res = super.onOptionsItemSelected(item);
        }
        return res;
    }
}
