package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.google.gson.annotations.SerializedName;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车存退库(老板代业务员办理): 列出业务员的车存(按品牌分组), 点商品填退库数量, 提交后到退库确认;
 * 也可一键退回全部车存或多选后批量退库。从车存退库详情的"修改"进入时带着原单
 * (order_id、order_code、remark、order_goods), 确认页提交的是修改。
 * 确认页提交成功后把 isfinish 置真, 本页回到前台时自行关闭。
 */
public class BossReturnCarOrderActivity extends BaseActivity {

    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;
    @InjectView(R.id.tv_info)
    TextView tvInfo;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;

    public static boolean isfinish = false;

    private int storeId, staffId;
    private String storeName, staffName;
    private boolean isEdit;
    private String orderId, orderCode, remark;
    /**
     * 修改时原单的商品, 载入车存后把数量、单位、价格带到对应商品上。
     */
    private ArrayList<Product> orderGoods;

    final ArrayList<Brand> brands = new ArrayList<>();
    final HashMap<Brand, ArrayList<Product>> products = new HashMap<>();
    final HashMap<Brand, ArrayList<Pro>> pros = new HashMap<>();
    final ArrayList<String> idlist = new ArrayList<>();
    ProductAdapter productAdapter;
    /**
     * 0: 填数量退库, 1: 多选退库。
     */
    int pos = 0;
    boolean isLoading, isReturning;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_return_car_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isfinish = false;
        storeId = getIntent().getIntExtra("storeid", 0);
        staffId = getIntent().getIntExtra("staffid", 0);
        storeName = getIntent().getStringExtra("storename");
        staffName = getIntent().getStringExtra("staffname");
        orderId = getIntent().getStringExtra("order_id");
        isEdit = !TextUtils.isEmpty(orderId);
        if (isEdit) {
            orderCode = getIntent().getStringExtra("order_code");
            remark = getIntent().getStringExtra("remark");
            orderGoods = getIntent().getParcelableArrayListExtra("order_goods");
        }
        initActionBar(isEdit ? "修改退库单" : "车存退库");
        tvInfo.setText("业务员：" + (staffName == null ? "" : staffName) + "    退入仓库：" + (storeName == null ? "" : storeName));
        productAdapter = new ProductAdapter();
        mList.setAdapter(new WrapperExpandableListAdapter(productAdapter));
        mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Brand brand = brands.get(groupPosition);
                Product product = products.get(brand).get(childPosition);
                if (pos == 0) {
                    showInputDialog(product, pros.get(brand).get(childPosition));
                } else {
                    toggle(product);
                }
                return true;
            }
        });
        getCarStock();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isfinish) {
            isfinish = false;
            finish();
        }
    }

    private void toggle(Product product) {
        if (product.getisclick()) {
            idlist.remove(product.getId());
            product.setIsclick(false);
        } else {
            idlist.add(product.getId());
            product.setIsclick(true);
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 业务员当前的车存: 每条是一种商品, counts 是各单位可退的数量。
     */
    private void getCarStock() {
        isLoading = true;
        mLoading.setVisibility(View.VISIBLE);
        NetApi.getCurStock(context, SDApp.getCompanyId(), String.valueOf(staffId), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() != -1) {
                    showToast(baseResp.getMsg());
                    return;
                }
                ProResp resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
                brands.clear();
                products.clear();
                pros.clear();
                if (resp.getPros() != null) {
                    for (Pro pro : resp.getPros()) {
                        Brand brand = DBHelper.getBrandById(pro.getBrandId());
                        Product po = DBHelper.getProductById(pro.getId());
                        if (brand == null || po == null) {
                            continue;
                        }
                        if (!brands.contains(brand)) {
                            brands.add(brand);
                            products.put(brand, new ArrayList<Product>());
                            pros.put(brand, new ArrayList<Pro>());
                        }
                        po.num = 0;
                        po.unit = po.getUnits()[0];
                        po.unitId = po.getUnitIds()[0];
                        po.price = po.getPrices()[0];
                        if (orderGoods != null) {
                            for (Product og : orderGoods) {
                                if (po.getId().equals(og.getId())) {
                                    po.num = og.num;
                                    if (!TextUtils.isEmpty(og.unitId)) {
                                        po.unitId = og.unitId;
                                        po.unit = og.unit;
                                    }
                                    po.price = og.price;
                                    po.total = og.num * og.price;
                                    po.content = og.content;
                                }
                            }
                        }
                        products.get(brand).add(po);
                        pros.get(brand).add(pro);
                    }
                }
                productAdapter.notifyDataSetChanged();
                for (int i = 0; i < brands.size(); i++) {
                    mList.expandGroup(i);
                }
                if (brands.isEmpty()) {
                    showToast("暂无车存");
                }
            }

            @Override
            public void onFinish() {
                isLoading = false;
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * 一种商品在某个单位下最多可退的数量; 车存里没有这个单位时为 0。
     */
    static int maxNum(Pro pro, String unitId) {
        if (pro.getCounts() != null) {
            for (CountsEntity ce : pro.getCounts()) {
                if (String.valueOf(ce.getUnit()).equals(unitId)) {
                    return ce.getNum();
                }
            }
        }
        return 0;
    }

    private void showInputDialog(final Product product, final Pro pro) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_stock_apply_input, null);
        TextView mName = (TextView) view.findViewById(R.id.name);
        final TextView mStock = (TextView) view.findViewById(R.id.stock);
        final EditText mNum = (EditText) view.findViewById(R.id.num);
        RadioGroup mUnitGroup = (RadioGroup) view.findViewById(R.id.unitGroup);
        view.findViewById(R.id.basePrice).setVisibility(View.GONE);
        view.findViewById(R.id.lastNum).setVisibility(View.GONE);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        mName.setText(product.getName() + " " + product.getSpec());
        mNum.setText(product.num > 0 ? String.valueOf(product.num) : "");
        final String[] chosen = {product.unitId, product.unit, String.valueOf(product.price)};
        mStock.setText("可退数量 : " + maxNum(pro, chosen[0]) + product.unit);
        for (int i = 0; i < product.getUnits().length; i++) {
            if ("无".equals(product.getUnits()[i])) {
                continue;
            }
            RadioButton button = new RadioButton(context);
            button.setText(product.getUnits()[i]);
            button.setTag(new String[]{product.getUnitIds()[i], product.getUnits()[i], String.valueOf(product.getPrices()[i])});
            mUnitGroup.addView(button);
            button.setChecked(product.getUnitIds()[i].equals(product.unitId));
        }
        mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String[] tag = (String[]) group.findViewById(checkedId).getTag();
                chosen[0] = tag[0];
                chosen[1] = tag[1];
                chosen[2] = tag[2];
                mStock.setText("可退数量 : " + maxNum(pro, chosen[0]) + chosen[1]);
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.sureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = TextUtils.isEmpty(mNum.getText().toString()) ? 0 : StringUtils.toInt(mNum.getText().toString());
                if (num > maxNum(pro, chosen[0])) {
                    showToast("不能超过最大车存");
                    return;
                }
                product.unitId = chosen[0];
                product.unit = chosen[1];
                product.price = Double.parseDouble(chosen[2]);
                product.num = num;
                product.total = product.price * num;
                productAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        if (pos == 1) {
            if (idlist.isEmpty()) {
                showToast("请至少选择一件商品");
                return;
            }
            confirmReturnAll(1);
            return;
        }
        ArrayList<Product> list = new ArrayList<>();
        for (Brand brand : brands) {
            for (Product product : products.get(brand)) {
                if (product.num > 0) list.add(product);
            }
        }
        if (list.isEmpty()) {
            showToast("请至少选择一件商品");
            return;
        }
        Store store = new Store();
        store.setId(String.valueOf(storeId));
        store.setName(storeName);
        Intent intent = new Intent(context, BossStockReturnSureActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        intent.putExtra("store", store);
        intent.putExtra("staffid", staffId);
        if (isEdit) {
            intent.putExtra("isedit", true);
            intent.putExtra("order_id", orderId);
            intent.putExtra("order_code", orderCode);
            intent.putExtra("remark", remark);
        }
        startActivity(intent);
    }

    /**
     * type 0: 退回全部车存; type 1: 退回选中的商品的全部车存。
     */
    private void confirmReturnAll(final int type) {
        if (isReturning) {
            showToast("正在退库中...");
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(type == 0 ? "是否使用一键退库，清空" + staffName + "的车存?" : "是否退库选中的产品?")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("退库", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnAll(type);
                    }
                }).create().show();
    }

    private void returnAll(final int type) {
        isReturning = true;
        NetApi.bossReturnStockAll(staffId, String.valueOf(storeId), type, idlist, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ResultResp resp = JsonUtil.fromJson(responseInfo.result, ResultResp.class);
                if (resp.getError() == 0) {
                    new AlertDialog.Builder(context).setMessage(type == 0 ? "一键退库成功" : "批量退库成功")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create().show();
                } else if (resp.getData() != null && !resp.getData().isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (String s : resp.getData()) {
                        if (sb.length() > 0) sb.append("\n");
                        sb.append(s);
                    }
                    new AlertDialog.Builder(context).setTitle("退库失败，请检查以下产品库存")
                            .setMessage(sb.toString()).setPositiveButton("确定", null).create().show();
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                isReturning = false;
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 修改退库单时只改数量, 不提供一键/多选退库。
        if (!isEdit) {
            getMenuInflater().inflate(R.menu.boss1_return_car, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_clear) {
            if (brands.isEmpty()) {
                showToast("暂无车存");
            } else {
                confirmReturnAll(0);
            }
            return true;
        } else if (item.getItemId() == R.id.action_some) {
            if (isLoading) {
                showToast("正在加载数据 请稍后...");
                return true;
            }
            pos = pos == 0 ? 1 : 0;
            item.setTitle(pos == 0 ? "多选" : "取消多选");
            mSubmitBtn.setText(pos == 0 ? "下一步" : "退库选中");
            productAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 车存的一种商品: total 是小单位数量, num 是数量文字, counts 是各单位(按单位 id)能退的数量。
     */
    static class Pro {
        private String brandId;
        private String id;
        private String name;
        private String total;
        private String num;
        private List<CountsEntity> counts;

        public String getBrandId() {
            return brandId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }

        public String getNum() {
            return num;
        }

        public List<CountsEntity> getCounts() {
            return counts;
        }
    }

    static class CountsEntity {
        private int unit;
        private int num;

        public int getUnit() {
            return unit;
        }

        public int getNum() {
            return num;
        }
    }

    static class ProResp extends BaseResp {
        @SerializedName("data")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }
    }

    /**
     * 一键/批量退库的返回: 失败时 data 是库存不够的商品。
     */
    static class ResultResp extends BaseResp {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }

    class ProductAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<Product> list = products.get(brands.get(groupPosition));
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
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
            }
            ((TextView) convertView.findViewById(R.id.brandName)).setText(brands.get(groupPosition).getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_cur, null);
            }
            final Product product = products.get(brands.get(groupPosition)).get(childPosition);
            Pro pro = pros.get(brands.get(groupPosition)).get(childPosition);
            convertView.findViewById(R.id.child).setBackgroundColor(SDApp.color[childPosition % 2]);
            ((TextView) convertView.findViewById(R.id.name)).setText(product.getName() + product.getSpec()
                    + "（车存" + pro.getNum() + "）");
            TextView num = (TextView) convertView.findViewById(R.id.num);
            CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
            num.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            cb.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
            num.setText(product.num + product.unit);
            cb.setFocusable(false);
            cb.setChecked(product.getisclick());
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(product);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
