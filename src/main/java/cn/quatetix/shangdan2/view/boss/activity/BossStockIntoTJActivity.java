/*
 * Shows inbound stock totals per product, filtered by a brand, an optional product and a start and
 * end date. initView loads brands and a brand-to-products map from the local database, picks the
 * first brand, and hooks the pull list's refresh to refreshListData. Each selection dialog updates
 * shared fields (curBrand, curProduct, start_time, end_time). Once brand and both dates are set, a
 * selection asks the list to start refreshing. refreshListData sends the filters through NetApi
 * and reads the reply as a StockInfoBean, whose order_list rows are drawn by BossStockInfoAdapter.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.BrandsChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.ProductsChoiceDialog;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class BossStockIntoTJActivity extends BaseActivity {

    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;

    @InjectView(R.id.money)
    TextView mtotal;
    @InjectView(R.id.ll_stock_chioese_brand)
    LinearLayout llStockChioese_b;
    @InjectView(R.id.ll_stock_chioese_product)
    LinearLayout llStockChioese_p;
    @InjectView(R.id.tv_stock_name_brand)
    TextView tvStockName_b;
    @InjectView(R.id.tv_stock_name_product)
    TextView tvStockName_p;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.ll_starttime)
    LinearLayout llStarttime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.ll_endtime)
    LinearLayout llEndtime;
    private String curTime;
    /**
     * Only used to seed both date pickers with today's date.
     */
    private Calendar calendar;
    /**
     * Last chosen start day, passed back to the start picker so it reopens on that day.
     */
    private int start_year;
    private int start_month;
    private int start_day;
    /**
     * Last chosen end day, passed back to the end picker in the same way.
     */
    private int end_year;
    private int end_month;
    private int end_day;
    Brand curBrand;
    Product curProduct;
    /**
     * An empty string means no start date chosen yet; refreshListData and every selection callback
     * test for this before querying.
     */
    String start_time = "";
    String end_time = "";
    /**
     * The picked date with hyphens removed, parsed as an int so start and end can be compared
     * numerically. It orders days correctly only if timeFormat uses fixed-width year, month and
     * day fields. Zero means not chosen yet.
     */
    int startlong = 0;
    int endlong = 0;


    ArrayList<Brand> list_brands;
    ArrayList<Product> list_pros;
    /**
     * Lookups use Brand objects taken from list_brands, so a hit depends on Brand's
     * equals/hashCode or on those same instances being the keys.
     */
    private HashMap<Brand, ArrayList<Product>> products;
    ArrayList<Store> stores;
    /**
     * Set to 1 on pull-down and increased on pull-up.
     */
    int page;
    BossStockInfoAdapter adapter;
    ArrayList<StockInfoBean> mListDatas;
    public final static int STORE = 1;
    public final static int STAFF = 2;
    int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_into_info_tj;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title means per-item stock-in statistics.
        initActionBar("单品入库统计");
        mSearchBar.setVisibility(View.GONE);
        list_brands = new ArrayList<>();
        list_pros = new ArrayList<>();
        products = new HashMap<>();
        list_brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), list_brands);
        // The first brand becomes the default filter, so list_brands must hold at least one brand;
        // get(0) throws IndexOutOfBoundsException on an empty list.
        curBrand = list_brands.get(0);
        tvStockName_b.setText(curBrand.getName());
        // Null if the map has no entry for this brand, which the product dialog would then hit.
        list_pros = products.get(curBrand);
        curTime = start_year + "-" + new DecimalFormat("00").format(start_month + 1) + "-" + new DecimalFormat("00").format(start_day);

        // Only the picker fields get today's date; start_time and end_time stay empty, so no query
        // runs until the user picks both dates.
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);
        stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        mListDatas = new ArrayList<>();
        // The adapter starts on this empty list; later results arrive through changeData.
        adapter = new BossStockInfoAdapter(context, mListDatas);
        mListView.getRefreshableView().setAdapter(adapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 is pull-down and restarts at page 1; mode 2 is pull-up and moves to the
                // next page. Both reload through refreshListData.
                if (mode == 1) {// 下拉
                    page = 1;
                    refreshListData();
                } else if (mode == 2) {//上拉
                    page++;
                    refreshListData();
                }
            }
        });
    }

    /**
     * These four handlers are attached to the selector rows by
     * BossStockIntoTJActivity$$ViewInjector.
     */
    @OnClick(R.id.ll_stock_chioese_brand)
    public void selectSockBrand() {
        this.showBrandSelectDialog();
    }

    @OnClick(R.id.ll_stock_chioese_product)
    public void selectSockPro() {
        this.showProSelectDialog();
    }

    @OnClick(R.id.ll_starttime)
    public void selectStartTime() {
        this.showTimeSelcet();
    }

    @OnClick(R.id.ll_endtime)
    public void selectEndTime() {
        this.showfinish();
    }


    //产品选择下拉框
    private void showProSelectDialog() {
        // Preselects the first product of the current brand, so list_pros must be non-null and
        // non-empty when the row is tapped.
        Product firstProduct = list_pros.get(0);
        ProductsChoiceDialog dialog = new ProductsChoiceDialog(context, "请选择产品", list_pros, firstProduct, new ProductsChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(Product data) {
                curProduct = data;
                // A null choice leaves both the label and the list unchanged.
                if (curProduct != null) {
                    tvStockName_p.setText(curProduct.getName() + "(" + curProduct.getSpec() + ")");
                    // Queries only when brand and both dates are set; otherwise the empty branch
                    // just keeps the new label.
                    if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) || curBrand == null) {

                    } else {
                        mListView.setRefreshing();
                    }
                }

            }
        });
        dialog.show();

    }

    /**
     * 品牌选择弹出框
     */
    private void showBrandSelectDialog() {

        BrandsChoiceDialog dialog = new BrandsChoiceDialog(context, "请选择品牌", list_brands, curBrand, new BrandsChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(Brand data) {
                curBrand = data;
                if (curBrand != null) {
                    tvStockName_b.setText(curBrand.getName());
                    // Changing brand reloads its products and clears curProduct. This keeps the
                    // previous brand's product id out of the query: refreshListData then sends an
                    // empty pid.
                    list_pros = products.get(curBrand);
                    curProduct = null;
                    tvStockName_p.setText("请选择产品");
                    if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) || curBrand == null) {
                    } else {
                        mListView.setRefreshing();
                    }

                }

            }
        });
        dialog.show();
    }


    public void showTimeSelcet() {

        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                // The picker fields are stored before validation, so the dialog reopens on the
                // last picked day even if that day is rejected below.
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                int pickedStart = Integer.parseInt(timeFormat.replace("-", ""));
                // With no end date chosen yet there is nothing to compare, so any start date is
                // shown and no query is made.
                if (endlong == 0) {
                    start_time = timeFormat;
                    startlong = pickedStart;
                    tvStartTime.setText("" + start_time);
                } else {
                    // Equal days count as valid. A start after the end only shows a toast and
                    // keeps the old label.
                    if (pickedStart <= endlong) {
                        start_time = timeFormat;
                        startlong = pickedStart;
                        tvStartTime.setText("" + start_time);
                        if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) || curBrand == null) {

                        } else {
                            mListView.setRefreshing();
                        }
                    } else {
                        showToast("开始时间不能大于结束时间");
                    }
                }
            }
        }, start_year, start_month, start_day, true);
        // isuptitle is a static field, so it affects every MyDatePickerDialog; it is set before
        // each show.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    private void showfinish() {
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                int pickedEnd = Integer.parseInt(timeFormat.replace("-", ""));
                // Mirrors the start-date check: with no start date chosen, the end date is shown
                // without comparing or querying.
                if (startlong == 0) {
                    end_time = timeFormat;
                    endlong = pickedEnd;
                    tvEndTime.setText("" + end_time);
                } else {
                    // Equal days count as valid. Otherwise the old label stays and a toast
                    // appears.
                    if (pickedEnd >= startlong) {
                        end_time = timeFormat;
                        endlong = pickedEnd;
                        tvEndTime.setText("" + end_time);
                        if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) || curBrand == null) {
                        } else {
                            mListView.setRefreshing();
                        }
                    } else {
                        showToast("结束时间不能大于开始时间");
                    }
                }
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the @InjectView fields and attaches the @OnClick handlers through the
        // injector classes.
        ButterKnife.inject(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home button closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 触摸键盘外部隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText, focus is cleared and the keyboard hidden
        // before normal dispatch. Other actions go to the window and then onTouchEvent, the same
        // path Activity.dispatchTouchEvent takes for them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // isShouldHideInput returns true only for a non-null view, so v is non-null here.
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when the touch falls outside the EditText's rectangle in window coordinates.
     * Bounds are strict, so a touch exactly on an edge counts as outside. For example, left 100
     * and width 200 give right 300, and x = 300 hides the keyboard. Any view that is not an
     * EditText returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * 刷新列表数据
     */
    private void refreshListData() {
        // Without brand and both dates the request is not sent, and the refresh spinner is stopped
        // here because no onFinish callback will run.
        if (curBrand == null || start_time.equals("") || end_time.equals("")) {
            showToast("请选择条件");
            mListView.onRefreshComplete();
        } else {
            // pid stays an empty string when no product is chosen, so the request carries only the
            // brand and the dates.
            String pid = "";
            if (curProduct != null) {
                pid = curProduct.getId();
            }
            if (Network.isNetworkConnected(context)) {
                NetApi.getBossStockIntoTJList(context, curBrand.getId(), pid, start_time, end_time, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The whole reply is read as a StockInfoBean envelope; a code of 200
                        // counts as success.
                        StockInfoBean baseResp = JsonUtil.fromJson(responseInfo.result, StockInfoBean.class);
                        if (baseResp.getCode() == 200) {
                            // A success with no data or no order_list keeps the rows already
                            // shown.
                            if (baseResp.getData() != null && baseResp.getData().getOrder_list() != null) {
                                mListDatas = (ArrayList) baseResp.getData().getOrder_list();
                                adapter.changeData(mListDatas);
                            }
                        } else {
                            // A non-200 code empties the list and shows the server's msg.
                            adapter.clear();
                            showToast(baseResp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull indicator after the request completes.
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }
                });
            } else {
                showToast("请保证网络畅通");
                mListView.onRefreshComplete();
            }
        }
    }

    //适配器

    static class BossStockInfoAdapter extends BaseListAdapter<BossStockInfoAdapter.ViewHolder> {

        /**
         * Rows alternate between the first two colours by position % 2, so the array needs at
         * least two entries.
         */
        int[] color = SDApp.color;

        public BossStockInfoAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_stock_info_tj;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Rows are cast to OrderListEntity, so changeData must only receive lists of that
            // type.
            OrderListEntity info = (OrderListEntity) datas.get(position);
            holder.child.setBackgroundColor(color[position % 2]);
            holder.stock.setText(info.getBrand_name());
            holder.name.setText(info.getGoods_name() + "(" + info.getGoods_spec() + ")");
            // The count column shows unit_str, not in_num.
            holder.num.setText(info.getUnit_str());
            holder.total.setText(info.getTotal());
        }


        static class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.stock)
            TextView stock;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.total)
            TextView total;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }


    /**
     * Carries an id and an int type alongside what SingleData holds.
     */
    static class StoreData extends SingleData {
        String id;
        int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Gson maps depot_name, goods_name, num and total_money onto these fields by their
     * SerializedName keys.
     */
    static class BossStockInfo {
        @SerializedName("depot_name")
        String stock;
        @SerializedName("goods_name")
        String name;
        @SerializedName("num")
        String num;
        @SerializedName("total_money")
        String money;

        public BossStockInfo() {
        }

        public BossStockInfo(String stock, String name, String num, String money) {
            this.stock = stock;
            this.name = name;
            this.num = num;
            this.money = money;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Reads the JSON "data" array as a list of BossStockInfo, alongside whatever BaseResp maps.
     */
    static class BossStockInfoResp extends BaseResp {
        @SerializedName("data")
        ArrayList<BossStockInfo> info;

        public ArrayList<BossStockInfo> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<BossStockInfo> info) {
            this.info = info;
        }
    }

    /**
     * Reply envelope: code (200 on success), msg (shown to the user on other codes) and data,
     * filled by JsonUtil by field name.
     */
    static class StockInfoBean {

        private int code;
        private String msg;

        private DataEntity data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }
    }

    /**
     * Holds order_list, the rows bound by BossStockInfoAdapter; it may be null, which
     * refreshListData checks.
     */
    public static class DataEntity {

        private List<OrderListEntity> order_list;

        public void setOrder_list(List<OrderListEntity> order_list) {
            this.order_list = order_list;
        }

        public List<OrderListEntity> getOrder_list() {
            return order_list;
        }
    }

    /**
     * One result row. With no SerializedName annotations, the JSON keys must match these field
     * names exactly.
     */
    public static class OrderListEntity {

        private String brand_name;
        private String brand_id;
        private String goods_id;
        private String cv_id;
        private String goods_name;
        private String goods_spec;
        private String in_num;
        private String total;
        private String unit_str;

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setIn_num(String in_num) {
            this.in_num = in_num;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUnit_str(String unit_str) {
            this.unit_str = unit_str;
        }

        public String getBrand_name() {
            return brand_name;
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

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getIn_num() {
            return in_num;
        }

        public String getTotal() {
            return total;
        }

        public String getUnit_str() {
            return unit_str;
        }
    }
}
