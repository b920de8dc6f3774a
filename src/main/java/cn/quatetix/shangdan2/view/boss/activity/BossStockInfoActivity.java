/*
 * Shows a boss the stock held in the company's warehouses as a pull-to-refresh list with
 * warehouse, goods, quantity and purchase price, plus a total money figure. initView builds the
 * warehouse choices from the local store table, selects the "all" entry and enters the refreshing
 * state. The refresh listener sets the page and calls refreshListData, which asks the server for
 * that page filtered by stockData's type and hands the rows to the adapter. Picking a warehouse in
 * selectSock replaces stockData and goes through the same refresh path. A touch outside a focused
 * text field clears its focus and hides the keyboard.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.Staff;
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
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BossStockInfoActivity extends BaseActivity {
    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;

    @InjectView(R.id.boss_stock_tv_price)
    TextView boss_stock_tv_price;
    @InjectView(R.id.boss_stock_info_stockChoice)
    LinearLayout stockChoice;
    @InjectView(R.id.staffView)
    TextView staffView;

    /**
     * Page number sent to the server: reset to 1 on a pull-down refresh and incremented on a
     * pull-up load.
     */
    int page;
    BossStockInfoAdapter adapter;
    ArrayList<StockInfoBean> mListDatas;
    @InjectView(R.id.money)
    TextView mtotal;

    /**
     * Store entries followed by staff entries, filled by initStoreDatas; curStore starts as the
     * first entry when at least one store exists.
     */
    ArrayList<StoreData> storeDatas;
    StoreData curStore;

    /**
     * Values for StoreData.type that tell a store entry from a staff entry.
     */
    public static final int STORE = 1;
    public static final int STAFF = 2;
    /**
     * Id of the current choice: 0 for the all entry, otherwise a store id parsed to int.
     */
    int type;

    /**
     * Display names for the warehouse choices: index 0 is the all entry and index i is the name of
     * stores.get(i - 1).
     */
    ArrayList<String> stocks;
    /**
     * Choice entries for selectSock, kept in step with stocks; stockData is the selected entry,
     * and its type is what refreshListData sends.
     */
    ArrayList<BossRankReturnActivity.TimeData> timeDatas;
    BossRankReturnActivity.TimeData stockData;
    ArrayList<Store> stores;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("库存情况");
        stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        stocks = new ArrayList<>();
        boss_stock_tv_price.setText("进价");
        initStoreDatas();
        mListDatas = new ArrayList<>();
        adapter = new BossStockInfoAdapter(context, mListDatas);
        mListView.getRefreshableView().setAdapter(adapter);
        // Mode 1 is a pull-down refresh, which restarts at page 1. Mode 2 is a pull-up load, which
        // asks for the next page. Any other mode does nothing.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                if (mode == 1) {
                    page = 1;
                    refreshListData();
                } else if (mode == 2) {
                    page++;
                    refreshListData();
                }
            }
        });
        // The all entry goes in first with type 0, so index 0 of both stocks and timeDatas is the
        // unfiltered view.
        stocks.add("全部");
        timeDatas = new ArrayList<>();
        BossRankReturnActivity.TimeData datas = new BossRankReturnActivity.TimeData();
        datas.setType(0);
        datas.setName(stocks.get(0));
        timeDatas.add(datas);
        for (int i = 0; i < stores.size(); i++) {
            stocks.add(stores.get(i).getName());
        }
        // Starts at 1 because index 0 is the all entry, and entry i takes its id from stores.get(i
        // - 1). Store ids must be numeric strings or parseInt throws. Example: stores with ids "3"
        // and "7" give types 0, 3 and 7.
        for (int i = 1; i < stocks.size(); i++) {
            BossRankReturnActivity.TimeData data = new BossRankReturnActivity.TimeData();
            data.setType(Integer.parseInt(stores.get(i - 1).getId()));
            data.setName(stocks.get(i));
            timeDatas.add(data);
        }
        // Default to the all entry and show its name before the first load.
        stockData = timeDatas.get(0);
        type = stockData.getType();
        staffView.setText(stockData.getName());
        // Comes after stockData is set, because refreshListData reads stockData.getType().
        mListView.setRefreshing();
    }

    /**
     * Hides the search bar and lets the user pick a warehouse. The pick becomes stockData, updates
     * the label and type, and enters the refreshing state so the list follows the new filter.
     */
    @OnClick(value = {R.id.boss_stock_info_stockChoice})
    public void selectSock() {
        mSearchBar.setVisibility(View.GONE);
        SingleChoiceDialog dialog = new SingleChoiceDialog(context,
                "请选择仓库", timeDatas, stockData, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                // The cast holds because the dialog was given timeDatas, whose entries are all
                // TimeData.
                stockData = (BossRankReturnActivity.TimeData) data;
                staffView.setText(stockData.getName());
                type = stockData.getType();
                mListView.setRefreshing();
            }
        });
        dialog.show();
    }

    /**
     * Builds the store-then-staff choice list for the company from the local database. With no
     * stores, storeDatas stays empty and curStore stays null. Staff are added only when at least
     * one store exists.
     */
    private void initStoreDatas() {
        storeDatas = new ArrayList<>();
        ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        if (stores != null && stores.size() > 0) {
            for (Store store : stores) {
                StoreData storeData = new StoreData();
                storeData.setId(store.getId());
                storeData.setName(store.getName());
                storeData.setType(STORE);
                storeDatas.add(storeData);
            }
            // Staff come after the stores, so index 0 is always a store and curStore defaults to
            // the first store.
            ArrayList<Staff> staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
            for (Staff staff : staffs) {
                StoreData staffData = new StoreData();
                staffData.setId(staff.getId());
                staffData.setName(staff.getName());
                staffData.setType(STAFF);
                storeDatas.add(staffData);
            }
            curStore = storeDatas.get(0);
        }
    }

    /**
     * Offers the store and staff entries. A pick updates curStore and type and enters the
     * refreshing state, but refreshListData filters by stockData, not curStore.
     */
    private void showSelectDialog() {
        SingleChoiceDialog dialog = new SingleChoiceDialog(context,
                "请选择仓库", storeDatas, curStore, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                curStore = (StoreData) data;
                type = curStore.getType();
                mListView.setRefreshing();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, and the call still passes through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On every touch-down, a focused EditText loses focus and the keyboard hides when the touch
     * lands outside that field, and then the down event takes the normal dispatch. Other events
     * skip super.dispatchTouchEvent and go straight to the window, falling back to onTouchEvent
     * when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // isShouldHideInput returns true only for a non-null EditText, so v is non-null
                // here.
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true when v is an EditText and the touch point lies strictly outside its window
     * rectangle; a null or non-EditText view gives false. Example: a field at (20,100) sized
     * 200x50 spans x 20–220 and y 100–150, so a touch at (250,120) gives true and one at (100,120)
     * gives false. Points exactly on an edge count as outside.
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
     * Loads the current page for the warehouse in stockData, where type 0 means all. Code 200
     * passes the list to the adapter and shows the total with a currency suffix, so a total of
     * "1250.5" shows as "1250.5元". Any other code clears the list and toasts the server message.
     * Without a network connection no request is made; a toast is shown and the pull indicator
     * is stopped.
     */
    private void refreshListData() {
        if (Network.isNetworkConnected(context)) {
            NetApi.getBossStockList(context, SDApp.getCompanyId(), page, stockData.getType(),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            StockInfoBean baseResp = JsonUtil.fromJson(responseInfo.result, StockInfoBean.class);
                            if (baseResp.getCode() == 200) {
                                adapter.changeData(baseResp.getList());
                                mtotal.setText(baseResp.getTotal() + "元");
                            } else {
                                adapter.clear();
                                showToast(baseResp.getMsg());
                            }
                        }

                        @Override
                        public void onFinish() {
                            mListView.onRefreshComplete();
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast(error.errorMsg);
                        }
                    }
            );
        } else {
            showToast("请保证网络畅通");
            mListView.onRefreshComplete();
        }
    }


    /**
     * Binds each row to a ListEntity and shades the rows alternately.
     */
    static class BossStockInfoAdapter extends BaseListAdapter<BossStockInfoAdapter.ViewHolder> {

        public BossStockInfoAdapter(Context context, List datas) {
            super(context, datas);
        }

        /**
         * Row background colors. onBindViewHolder uses only indexes 0 and 1, so the array needs at
         * least two entries.
         */
        int[] color = SDApp.color;

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_stock_info;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Rows are read as ListEntity, so the list given to changeData must hold ListEntity
            // items.
            ListEntity info = (ListEntity) datas.get(position);
            // Even positions take color[0] and odd positions take color[1]; for example, position
            // 5 gives 5 % 2 = 1.
            holder.child.setBackgroundColor(color[position % 2]);
            holder.stock.setText(info.getRepertory_name());
            holder.name.setText(info.getGoods_name());
            // Quantity and unit are joined with no space, so "12" and "kg" show as "12kg". A null
            // part prints as "null".
            holder.num.setText(info.getNumber()+info.getUnit());
            holder.total.setText(info.getGoods_jin_price());
        }

        /**
         * Holds the row views that the holder's view injector looks up by id.
         */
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
     * Response shape for Gson in which the JSON "data" array fills info.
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
     * One stock row, named by the JSON keys depot_name, goods_name, num and total_money, with
     * every value kept as a string.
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
     * Choice entry that adds a string id and a type, STORE or STAFF, to SingleData.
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
     * The whole server reply for the stock list, filled by Gson from matching field names. Code
     * 200 means success, list holds the rows, total is the money figure shown under the list, and
     * msg is the text toasted on any other code.
     */
    static class StockInfoBean {

        private int code;
        private List<ListEntity> list;
        private String total;
        private String msg;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }

        public List<ListEntity> getList() {
            return list;
        }
    }

    /**
     * One stock row from the server with every value a string. The adapter shows repertory_name,
     * goods_name, number with unit, and goods_jin_price; goods_id, cv_id and small_stock are
     * parsed but not shown here.
     */
    public static class ListEntity {
        private String goods_id;
        private String cv_id;
        private String repertory_name;
        private String goods_name;
        private String small_stock;
        private String goods_jin_price;
        private String number;
        private String unit;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setSmall_stock(String small_stock) {
            this.small_stock = small_stock;
        }

        public void setGoods_jin_price(String goods_jin_price) {
            this.goods_jin_price = goods_jin_price;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSmall_stock() {
            return small_stock;
        }

        public String getGoods_jin_price() {
            return goods_jin_price;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }
    }
}
