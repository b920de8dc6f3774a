/*
 * Shows the current stock as an expandable list. Each StockInfo is a group, and the
 * StockDetailInfo rows in its own list are the children. getCurStock fills the brands list and the
 * products map. ProductAdapter holds both by reference, so after loading the list only needs
 * notifyDataSetChanged. The options menu switches pos between 0 and 1 and passes it to the
 * adapter, and it refuses to act while a load or a one-click request is marked as running.
 * InputDialog edits a Product's unit and quantity against the per-unit limits in a Pro's counts.
 * Setting the static isfinish flag makes this screen finish on its next onResume.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.MyStoctActivity;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class  BossStockYJActivity extends BaseActivity {

    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;


    ProductAdapter productAdapter;
    /**
     * Maps each group row to its child rows. The keys are the same StockInfo objects held in
     * brands. StockInfo defines no equals or hashCode, so lookups match by object identity, and
     * only those exact objects find their lists.
     */
    HashMap<StockYJBean.StockInfo, ArrayList<StockYJBean.StockInfo.StockDetailInfo>> products;
    /**
     * Group rows in display order. The adapter holds this same list object, so appending here and
     * then notifying the adapter is how new rows appear.
     */
    ArrayList<StockYJBean.StockInfo> brands;
    /**
     * Per-unit limits. InputDialog.save replaces this with the selected Pro's counts each time it
     * runs.
     */
    List<CountsEntity> counts;

    /**
     * isloding becomes true once the one-click dialog is confirmed, and from then on the clear
     * item only shows the in-progress toast. isreturn must be true for the clear item to offer the
     * dialog at all.
     */
    boolean isloding, isreturn;
    ArrayList<String> idlist;//一键退库id集合
    int pos;//0:一键退库 1：选择退库

    ProResp resp;
    /**
     * True from the start of getCurStock until its onFinish callback. While it is set, the
     * multi-select item only asks the user to wait.
     */
    boolean isIsloding;
    /**
     * Static, so it is shared by every instance of this screen. onResume checks it and clears it.
     */
    public static boolean isfinish = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_yj;
    }

    @Override
    public void onResume() {
        // The flag is cleared before finish() because it is static. Otherwise a later instance of
        // this screen would also close itself as soon as it resumed.
        super.onResume();
        if (isfinish) {
            isfinish = false;
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loading feedback uses the inherited mProgressBar, which getCurStock shows and hides, so
        // this view stays hidden.
        mLoading.setVisibility(View.GONE);
        // The collections must exist before the adapter is built, so the adapter captures the same
        // list and map that getCurStock fills later.
        counts = new ArrayList<>();
        brands = new ArrayList<>();
        products = new HashMap<>();
        pos = 0;
        idlist = new ArrayList<>();
        productAdapter = new ProductAdapter(brands, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(
                productAdapter);

        mList.setAdapter(wrapperAdapter);
        getCurStock();
    }

    /**
     * Requests the stock with an empty string argument. On code 200 it appends every returned
     * StockInfo to brands and maps it to its list. Any other code shows the server's msg as a
     * toast. Rows are appended, never cleared first, so a second call would list every group
     * twice.
     */
    public void getCurStock() {
        isIsloding = true;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getCurStockYJ(context, "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                StockYJBean baseResp = JsonUtil.fromJson(responseInfo.result, StockYJBean.class);
                if (baseResp.getCode() == 200) {
                    for (StockYJBean.StockInfo info :
                            baseResp.getData()) {
                        brands.add(info);
                        // The map value is the StockInfo's own list object, so the adapter reads
                        // the parsed rows directly. A null list here gives that group zero
                        // children in getChildrenCount.
                        products.put(info, (ArrayList<StockYJBean.StockInfo.StockDetailInfo>) info.getList());
                    }
                    isreturn = !brands.isEmpty();
                    // One notify covers the whole batch, after all groups have been added.
                    productAdapter.notifyDataSetChanged();
                } else {
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Clearing the flag here is what re-enables the multi-select menu item.
                isIsloding = false;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen. action_clear asks for confirmation before a one-click clear.
     * action_some switches between the two modes: from pos 0 a tap sets pos 1 and shows
     * icon_quxiao, and the next tap sets pos 0 again and shows icon_piliang. The result always
     * comes from super, including after finish().
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_clear) {
            // A request already under way is checked first, so its toast takes priority over the
            // no-stock message.
            if (isloding) {
                showToast("正在退库中...");
            } else if (!isreturn) {
                showToast("暂无车存");
            } else {
                //一键退库
                new AlertDialog.Builder(context).setMessage("是否使用一键退库，清空车存?")
                        .setCancelable(false)
                        .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("退库", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isloding = true;
                        dialog.dismiss();
                    }
                }).create().show();
            }
        } else if (item.getItemId() == R.id.action_some) {
            //多选退库
            if (isIsloding) {
                showToast("正在加载数据 请稍后...");
            } else if (pos == 0) {
                pos = 1;
                // The adapter keeps its own copy of pos, so it must be updated and redrawn on
                // every switch.
                productAdapter.setData(pos);
                productAdapter.notifyDataSetChanged();
                item.setIcon(R.drawable.icon_quxiao);
            } else {
                pos = 0;
                productAdapter.setData(pos);
                productAdapter.notifyDataSetChanged();
                item.setIcon(R.drawable.icon_piliang);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A t of 0 selects the one-click message and any other value selects the batch message,
     * following the same 0/1 convention as pos. Confirming starts MyStoctActivity with
     * FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the task, the activities above it,
     * this one included, are removed.
     */
    public void showSuccessDialog(int t) {
        String s;
        if (t == 0) {
            s = "一键退库成功";
        } else {
            s = "批量退库成功";
        }
        new AlertDialog.Builder(context).setMessage(s)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, MyStoctActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).setCancelable(false).create().show();
    }

    /**
     * Joins the entries one per line under a fixed title. For ["A","B"] the loop builds "A\nB\n"
     * and the message shows "A\nB". An empty list leaves con empty, and the isEmpty check passes
     * it through so substring is never called with an end of -1.
     */
    public void showDialog(List<String> list) {
        String s = "退库失败，请检查以下产品库存";
        String con = "";
        for (String co : list) {
            con = con + co + "\n";
        }
        // strip the trailing line break
        new AlertDialog.Builder(context).setTitle(s)
                .setMessage(con.isEmpty() ? con : con.substring(0, con.length() - 1))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
    }


    /**
     * Edits one Product's unit and quantity, checked against the given Pro. The constructor
     * inflates the layout and injects the views before init runs, so every field is bound by the
     * time init fills it. The caller still has to call show.
     */
    class InputDialog implements View.OnClickListener {
        Dialog dialog;
        View view;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.stock)
        TextView mStock;
        @InjectView(R.id.basePrice)
        TextView mBasePrice;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.lastNum)
        TextView mLastNum;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;

        Brand brand;
        Product product;
        Pro pro;
        ProductAdapter adapter;

        public InputDialog(Brand brand, Product product, Pro pro, ProductAdapter adapter) {
            this.view = LayoutInflater.from(context).inflate(R.layout.dialog_stock_apply_input, null);
            ButterKnife.inject(this, view);
            // Not cancelable, so the dialog closes only through sureBtn or cancelBtn.
            this.dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.brand = brand;
            this.product = product;
            this.pro = pro;
            this.adapter = adapter;
            init();
        }

        /**
         * Shows the product name, spec and the Pro's num, hides the price and last-number views,
         * and adds one radio button per unit, skipping units equal to "无". The unit, unit id and
         * price arrays are read with the same index, so they must be at least as long as
         * getUnits().
         */
        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mStock.setText("可退数量 : " + pro.getNum());
            mBasePrice.setVisibility(View.GONE);
            mLastNum.setVisibility(View.GONE);
            mNum.setText(product.num + "");
            for (int i = 0; i < product.getUnits().length; i++) {
                if (!product.getUnits()[i].equals("无")) {
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton
                            .setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    // With no unit chosen yet, the first unit is checked and copied into the
                    // product by hand. The change listener is attached only later, so it does not
                    // fire for this initial setChecked.
                    if (TextUtils.isEmpty(product.unit)) {
                        if (i == 0) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[0];
                            product.unitId = product.getUnitIds()[0];
                            product.price = product.getPrices()[0];
                        }
                    } else {
                        // With a unit already chosen, only the button whose text equals it is
                        // checked.
                        tempButton.setChecked(product.getUnits()[i]
                                .equals(product.unit));

                    }
                    // Each button carries its unit, unit id and price as strings, so the listener
                    // can copy them back without needing the array index. A price of 12.5 is
                    // stored as "12.5" and parsed back to 12.5.
                    tempButton.setTag(new String[]{product.getUnits()[i],
                            product.getUnitIds()[i],
                            product.getPrices()[i] + ""});
                }
            }
            // Attached after all buttons exist and the initial check is set, so only choices the
            // user makes reach this listener.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The buttons are given no id of their own. RadioGroup assigns an id to each
                    // child as it is added, and that id is the checkedId received here.
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                }
            });

            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // An empty quantity closes the dialog without saving. When save rejects the number it
            // returns early, but the dismiss below still runs, so the dialog closes after the
            // toast in both cases.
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
         * Reads the entered quantity and compares it with the count whose unit, turned into a
         * string, equals product.unitId. With counts [{unit:3, num:10}] and unitId "3", an entry
         * of 12 shows the toast and leaves the product unchanged. An entry of 8 sets num to 8, and
         * at a price of 2.5 total becomes 20.0.
         */
        void save() {
            int index = 0;
            for (int i = 0; i < product.getUnitIds().length; i++) {
                if (product.unitId.equals(product.getUnitIds()[i])) {
                    index = i;
                    break;
                }
            }

            int num = StringUtils.toInt(mNum.getText().toString());
            // Also replaces the activity's counts field with this Pro's list.
            counts = pro.getCounts();
            for (CountsEntity ce :
                    counts) {
                // A unit with no matching count entry has no limit at all.
                if (product.unitId.equals(ce.getUnit() + "")) {
                    if (num > ce.getNum()) {
                        showToast("不能超过最大车存");
                        return;
                    }
                }
            }
            product.num = num;
            product.total = product.price * product.num;
            // Redraws the rows so the new num and total show at once.
            adapter.notifyDataSetChanged();
            dialog.dismiss();
        }

        void show() {
            dialog.show();
        }
    }

    /**
     * Shows each StockInfo as a group and that StockInfo's mapped detail list as its children.
     * Some methods read the activity's brands and context directly rather than this adapter's own
     * fields. brands is the same list passed in as StockInfos, so both point at the same rows.
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        ArrayList<StockYJBean.StockInfo> StockInfos;
        HashMap<StockYJBean.StockInfo, ArrayList<StockYJBean.StockInfo.StockDetailInfo>> StockDetailInfos;
        /**
         * Row background colours taken from SDApp.color. getChildView indexes the array with
         * childPosition % 2, so it needs at least two entries.
         */
        int[] color;
        int mode;
        int pos;

        /**
         * Stores the mode set by the activity's menu. The caller must redraw afterwards, as
         * onOptionsItemSelected does.
         */
        public void setData(int pos) {
            this.pos = pos;
        }

        public ProductAdapter(ArrayList<StockYJBean.StockInfo> StockInfos, HashMap<StockYJBean.StockInfo,
                ArrayList<StockYJBean.StockInfo.StockDetailInfo>> StockDetailInfos) {
            this.color = SDApp.color;
            this.StockInfos = StockInfos;
            this.StockDetailInfos = StockDetailInfos;
        }

        @Override
        public int getGroupCount() {
            // Reads the activity's brands, which is the same object as StockInfos, so the result
            // equals StockInfos.size().
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group with no map entry, or whose mapped list is null, reports zero children.
            return StockDetailInfos.get(StockInfos.get(groupPosition)) == null ? 0 : StockDetailInfos.get(StockInfos.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return StockInfos == null ? null : StockInfos.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return StockDetailInfos.get(StockInfos.get(groupPosition)) == null ? null : StockDetailInfos.get(StockInfos.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        /**
         * Ids carry no meaning here, which is why both id methods return 0 while this returns
         * false.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses convertView when one is given and keeps its GroupHolder in the tag, so the view
         * lookups run only once per inflated row. Name and num are rewritten on every call, so a
         * recycled row shows no stale text.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            StockYJBean.StockInfo brand = StockInfos.get(groupPosition);
            GroupHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            viewHolder.tv_name.setText(brand.getGoods_name());
            viewHolder.tv_num.setText(brand.getNum());
            String type;
            if (brand.getType() == 1) {
                type = "库存过少";
            } else {
                type = "库存过多";
            }
            viewHolder.tv_type.setText(type);
            return convertView;
        }

        /**
         * Finds the child through brands and the map, reusing the holder the same way getGroupView
         * does. Children 0, 1 and 2 get color[0], color[1] and color[0], so rows alternate within
         * each group.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            final StockYJBean.StockInfo brand = brands.get(groupPosition);
            final StockYJBean.StockInfo.StockDetailInfo info = StockDetailInfos.get(brand).get(childPosition);
            ChildHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_goods, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(info.getRepertory_name());
            viewHolder.mNum.setText(info.getSmall_stock());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * The group row's views, bound by ButterKnife when the row is first inflated.
         */
        class GroupHolder {
            @InjectView(R.id.tv_name)
            TextView tv_name;
            @InjectView(R.id.tv_num)
            TextView tv_num;
            @InjectView(R.id.tv_type)
            TextView tv_type;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * The child row's views, bound by ButterKnife when the row is first inflated.
         */
        class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.cb)
            CheckBox mCb;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }


    /**
     * Holds the per-unit limits that InputDialog checks. num is shown as the returnable amount,
     * and counts holds one limit per unit id.
     */
    static class Pro {
        private String brandId;
        private String id;
        private String name;
        private String total;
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

        public void setTotal(String total) {
            this.total = total;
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

    /**
     * unit is a numeric unit id. save compares it with product.unitId after converting it to a
     * string, so unit 3 matches "3". num is the largest quantity allowed for that unit.
     */
    public static class CountsEntity {
        private int unit;
        private int num;

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setNum(int num) {
            this.num = num;
        }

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

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }
    }


    static class resultBean extends BaseResp {
        private List<String> data;

        public void setData(List<String> data) {
            this.data = data;
        }

        public List<String> getData() {
            return data;
        }
    }

    /**
     * Parsed by getCurStock, which uses only code, msg and data and treats code 200 as success.
     */
    static class StockYJBean {

        /**
         * status : true
         * code : 200
         * msg : 获取数据成功
         * data : [{"goods_name":"","num":"","type":"","goods_id":"","list":[{"goods_id":"","small_stock":"","repertory_name":""}]}]
         */

        private boolean status;
        private int code;
        private String msg;
        private List<StockInfo> data;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<StockInfo> data) {
            this.data = data;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<StockInfo> getData() {
            return data;
        }

        /**
         * One group row. goods_name and num fill the group header, and list becomes the group's
         * children through the products map.
         */
        public static class StockInfo {
            /**
             * goods_name :
             * num :
             * type :
             * goods_id :
             * list : [{"goods_id":"","small_stock":"","repertory_name":""}]
             */

            private String goods_name;
            private String num;
            private int type;
            private String goods_id;
            private List<StockDetailInfo> list;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setList(List<StockDetailInfo> list) {
                this.list = list;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getNum() {
                return num;
            }

            public int getType() {
                return type;
            }

            public List<StockDetailInfo> getList() {
                return list;
            }

            /**
             * One child row. repertory_name and small_stock fill the row's name and number views.
             */
            public static class StockDetailInfo {
                /**
                 * goods_id :
                 * small_stock :
                 * repertory_name :
                 */

                private String goods_id;
                private String small_stock;
                private String repertory_name;

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public void setSmall_stock(String small_stock) {
                    this.small_stock = small_stock;
                }

                public void setRepertory_name(String repertory_name) {
                    this.repertory_name = repertory_name;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getSmall_stock() {
                    return small_stock;
                }

                public String getRepertory_name() {
                    return repertory_name;
                }
            }
        }
    }
}
