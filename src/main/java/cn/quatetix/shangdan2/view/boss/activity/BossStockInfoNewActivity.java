/*
 * Shows the stock of one chosen warehouse as an expandable list, with brands as groups and
 * products as children, plus sales and cost totals for the warehouse. On start it fetches the
 * warehouse names from the server, falling back to the local database, then selects the first
 * warehouse and loads its brands. Products for a brand are fetched only when its group is expanded
 * with an empty product list. Both results go into the shared brands list and brand-to-products
 * map, which the adapter reads. Picking another warehouse reloads the brands, and users of the
 * INTERNAL or STOCKER role never see cost figures.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterStockInfoActivity;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.sale.activity.CarportRiZhiActivity;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BossStockInfoNewActivity extends BaseActivity {

    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.common_refresh_list)
    FloatingGroupExpandableListView mListView;
    @InjectView(R.id.boss_stock_info_stockChoice)
    LinearLayout stockChoice;
    /**
     * Maps each brand object to its product list. An empty list means the products have not been
     * fetched yet. The activity and the adapter share this same map instance.
     */
    HashMap<BrandListEntity, ArrayList<ProListEntity>> stose_data;
    /**
     * Holds the groups in display order. It is cleared and refilled on every brand reload.
     */
    ArrayList<BrandListEntity> brands;
    ArrayList<String> stocks;
    /**
     * Holds the warehouses from the server response, or from the database when the response gave
     * none. It is the source for storeDatas.
     */
    ArrayList<Store> stores;
    ProductAdapter adapter;
    int page;
    BossRankReturnActivity.TimeData stockData;
    ArrayList<StoreData> storeDatas;
    ArrayList<BossRankReturnActivity.TimeData> timeDatas;
    /**
     * The selected warehouse. Its id goes with every brand and product request and is passed to
     * the log and print screens.
     */
    StoreData curStore;
    /**
     * Type tags for StoreData. Every entry built in this class gets STORE.
     */
    public static final int STORE = 1;
    public static final int STAFF = 2;
    int type;
    @InjectView(R.id.staffView)
    TextView staffView;
    @InjectView(R.id.money)
    TextView mtotal;
    @InjectView(R.id.cust)
    TextView cust;
    private User user;
    @InjectView(R.id.value_total)
    RelativeLayout rl_total;
    @InjectView(R.id.money_total)
    TextView moneyTotal;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_stock_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The collections must exist before initStoreDatas runs, because its callback fills stores
        // and then calls refreshListData, which clears brands.
        initActionBar("库存情况");
        brands = new ArrayList<>();
        stocks = new ArrayList<>();
        stores = new ArrayList<>();
        stose_data = new HashMap<>();
        initStoreDatas();
        // The adapter is given the same list and map that the network callbacks change in place.
        // setData then only re-passes them and triggers a redraw.
        adapter=new ProductAdapter(context,brands,stose_data);
        // The floating-group list view receives the adapter through the library's wrapper, not
        // directly.
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mListView.setAdapter(wrapperAdapter);
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // This is the lazy load. A brand's list stays empty until getStoseProlist stores a
                // result, so expanding an unloaded brand fires a request. A brand whose server
                // list is empty fires a new request on every expansion.
                if (stose_data.get(brands.get(groupPosition)).size() == 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    getStoseProlist(brands.get(groupPosition));
                }
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.e("666","groupPosition: "+groupPosition);
                Log.e("666","childPosition: "+childPosition);
                Log.e("666", "onChildClick: "+brands.get(groupPosition).getBrand_name());
                Log.e("666", "Goods_name: "+stose_data.get(brands.get(groupPosition)).get(childPosition).getGoods_name());
                Log.e("666", "Goods_id: "+stose_data.get(brands.get(groupPosition)).get(childPosition).getGoods_id());
                // Opens the log screen for the tapped product in the current warehouse, with flag
                // "1".
                Intent intent = new Intent(BossStockInfoNewActivity.this, CarportRiZhiActivity.class);
                intent.putExtra("goods_id", stose_data.get(brands.get(groupPosition)).get(childPosition).getGoods_id());
                intent.putExtra("depot_id",curStore.getId());
                intent.putExtra("flag","1");
                startActivity(intent);
                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });
        // The INTERNAL and STOCKER roles lose the cost total row and the cost header. getChildView
        // applies the same rule to each row.
        user = SDApp.getUser_2();
        if (user.getRole() == IConst.USER_ROLE.STOCKER||user.getRole() == IConst.USER_ROLE.INTERNAL) {
            rl_total.setVisibility(View.GONE);
            cust.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.boss_stock_info_stockChoice)
    void showSelectDialog() {
        // The dialog lists storeDatas with curStore preselected. A choice replaces the selection,
        // updates the label and reloads the brands for that warehouse.
        SingleChoiceDialog dialog = new SingleChoiceDialog(context, "请选择仓库", storeDatas, curStore, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                curStore = (StoreData) data;
                type = curStore.getType();
                staffView.setText(curStore.getName());
                refreshListData();
            }
        });
        dialog.show();
    }

    /**
     * Builds the warehouse choices in two steps. onSuccess collects warehouses only when the code
     * is 200. onFinish then turns whatever is in stores into StoreData entries and loads the first
     * warehouse.
     */
    private void initStoreDatas() {
        storeDatas = new ArrayList<>();
        timeDatas = new ArrayList<>();
        NetApi.getBossStockListname(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                StockList baseResp = JsonUtil.fromJson(responseInfo.result, StockList.class);
                if (baseResp.getCode() == 200) {
                    for (ListEntity l : baseResp.getList()) {
                        Store s = new Store();
                        s.setName(l.getRepertory_name());
                        s.setId(l.getRepertory_id());
                        // The company id comes from the app, so these records have the same shape
                        // as the ones read from the database.
                        s.setCompanyId(SDApp.getCompanyId());
                        stores.add(s);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Example: if the server returns three warehouses, those three are used. If the
                // code is not 200, stores stays empty and the warehouses saved for this company in
                // the database are used instead.
                if (stores == null || stores.size() == 0) {
                    stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
                }
                if (stores != null && stores.size() > 0) {
                    for (Store store : stores) {
                        StoreData storeData = new StoreData();
                        storeData.setId(store.getId());
                        storeData.setName(store.getName());
                        storeData.setType(STORE);
                        storeDatas.add(storeData);
                    }
                }
                // 没有可选的仓库时不再继续
                if (storeDatas.isEmpty()) {
                    return;
                }
                // The first warehouse becomes the default, and its brands load immediately without
                // user action.
                curStore = storeDatas.get(0);
                type = curStore.getType();
                staffView.setText(curStore.getName());
                refreshListData();
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure only shows the error text. No warehouse is selected here.
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views and the warehouse picker's click handler to this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.apply_prient, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home)
            finish();
        else if (item.getItemId() == R.id.action_print && curStore != null) {
            // The print screen receives the id and name of the current warehouse.
            startActivity(new Intent(context, PrinterStockInfoActivity.class).putExtra("stock_id", curStore.id)
                    .putExtra("stock_name", curStore.getName()));
        }
        return super.onOptionsItemSelected(item);
    }

    // 点击输入框以外的区域时隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard. Other actions go straight to the window and then
        // to onTouchEvent if the window did not handle them. This matches the standard Activity
        // dispatch, which adds onUserInteraction only on down.
        boolean result;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Focus is cleared before the keyboard is hidden, so the field no longer holds the
            // cursor once the keyboard closes.
            if (isShouldHideInput(v, ev)) {
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            result = super.dispatchTouchEvent(ev);
        } else {
            result = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return result;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in the window. A null or non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        if (null != v && v instanceof EditText) {
            // Example: an EditText at window position (20, 100) that is 300 wide and 50 high
            // covers x 20–320 and y 100–150. A touch at (10, 120) is outside, so the method
            // returns true. The edges count as outside because the comparisons are strict.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private void refreshListData() {
        // Without a network connection, only a toast asking for connectivity is shown and no
        // request is made.
        if (Network.isNetworkConnected(context)) {
            NetApi.getBossStockBrandList(context, curStore.getId(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    StoseBrand baseResp = JsonUtil.fromJson(responseInfo.result, StoseBrand.class);
                    // Brands are cleared before the code is checked. A non-200 response therefore
                    // leaves an empty list, and both totals show 0元.
                    brands.clear();
                    if (baseResp.getCode() == 200) {
                        brands.addAll((ArrayList<BrandListEntity>) baseResp.getList());
                        for (BrandListEntity b : baseResp.getList()) {
                            // Each new brand object gets a fresh empty list, so its products load
                            // on first expansion. Entries from earlier loads stay in the map, but
                            // only keys present in brands are read.
                            stose_data.put(b, new ArrayList<ProListEntity>());
                        }
                        // Sales total goes to mtotal and cost total to moneyTotal, each with the 元
                        // suffix.
                        mtotal.setText(baseResp.getSales_total()+"元");
                        moneyTotal.setText(baseResp.getCost_total()+"元");
                    } else {
                        mtotal.setText("0元");
                        moneyTotal.setText("0元");
                        showToast(baseResp.getMsg());
                    }
                    // All groups are collapsed after a reload, so no group stays open from the
                    // previous warehouse. Opening one again fires the expand listener and its lazy
                    // load.
                    adapter.setData(brands,stose_data);
                    for (int i = 0; i < brands.size(); i++)
                        if (mListView.isGroupExpanded(i))
                            mListView.collapseGroup(i);
                }

                @Override
                public void onFinish() {
                    // Hides the progress bar shown by the group expand listener.
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        } else
            showToast("请保证网络畅通");
    }
    /**
     * The brand is captured as final, so the callback stores the products under the same key
     * object that the groups use.
     */
    private void getStoseProlist(final BrandListEntity brandListEntity) {
        if (Network.isNetworkConnected(context)) {
            NetApi.getBossStockProList(context, curStore.getId(),brandListEntity.getBrand_id(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    StosePro baseResp = JsonUtil.fromJson(responseInfo.result, StosePro.class);
                    if (baseResp.getCode() == 200) {
                        // On a non-200 code the brand's list stays empty, so the next expansion
                        // tries again.
                        stose_data.put(brandListEntity, (ArrayList<ProListEntity>) baseResp.getList());
                    } else {
                        showToast(baseResp.getMsg());
                    }
                    // Redraws the list so the expanded group shows its new children.
                    adapter.setData(brands,stose_data);
                }

                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        } else {
            showToast("请保证网络畅通");
            mProgressBar.setVisibility(View.GONE);
        }
    }
   /**
    * Adapts the brands list and the brand-to-products map. Groups are brands, and the children of
    * a group are the list the map holds for that brand object.
    */
   class ProductAdapter extends BaseExpandableListAdapter {

       Context context;
       HashMap<BrandListEntity, ArrayList<ProListEntity>> products;
       ArrayList<BrandListEntity> brands;
       /**
        * Alternating row backgrounds, chosen by childPosition % 2. At least two entries are
        * needed.
        */
       int[] color = SDApp.color;

       public ProductAdapter(Context context, ArrayList<BrandListEntity> brands, HashMap<BrandListEntity, ArrayList<ProListEntity>> products) {
           this.context = context;
           this.products = products;
           this.brands = brands;
       }

       public void setData(ArrayList<BrandListEntity> brand, HashMap<BrandListEntity, ArrayList<ProListEntity>> products) {
           this.brands = brand;
           this.products = products;
           notifyDataSetChanged();
       }

       @Override
       public int getGroupCount() {
           // A null brands list gives zero groups.
           return brands == null ? 0 : brands.size();
       }

       @Override
       public int getChildrenCount(int groupPosition) {
           // A brand with no entry in the map counts as having zero children.
           return products.get(brands.get(groupPosition)) == null ? 0 :
                   products.get(brands.get(groupPosition)).size();
       }

       @Override
       public Object getGroup(int groupPosition) {
           return brands == null ? null : brands.get(groupPosition);
       }

       @Override
       public Object getChild(int groupPosition, int childPosition) {
           return products.get(brands.get(groupPosition)) == null ? null :
                   products.get(brands.get(groupPosition)).get(childPosition);
       }

       /**
        * Every id is 0 and hasStableIds is false, so the list does not use ids to keep track of
        * rows.
        */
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
           // Rows are reused through convertView, with the holder stored in the tag. The arrow
           // image follows the expanded state.
           final BrandListEntity brand = brands.get(groupPosition);
           GroupHolder viewHolder;
           if (convertView == null) {
               convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
               viewHolder = new GroupHolder(convertView);
               convertView.setTag(viewHolder);
           } else {
               viewHolder = (GroupHolder) convertView.getTag();
           }
           viewHolder.mBrandName.setText(brand.getBrand_name());
           int res = isExpanded ? R.drawable.list_open : R.drawable.list_close;
           viewHolder.mExpandedImage.setImageResource(res);
           return convertView;
       }

       @Override
       public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
           final BrandListEntity brand = brands.get(groupPosition);
           // The product is found by brand key and then by index, so it depends on the map holding
           // a list for this brand.
           final ProListEntity product = products.get(brand).get(childPosition);
           ChildHolder viewHolder;
           if (convertView == null) {
               convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_stock_info_new, null);
               viewHolder = new ChildHolder(convertView);
               convertView.setTag(viewHolder);
           } else {
               viewHolder = (ChildHolder) convertView.getTag();
           }
           // The role does not change while the activity is open, so recycled rows never need the
           // cost view made visible again.
           if (user.getRole() == IConst.USER_ROLE.STOCKER||user.getRole() == IConst.USER_ROLE.INTERNAL) {
               viewHolder.cust.setVisibility(View.GONE);
           }
           // Example: rows 0, 1 and 2 use color[0], color[1] and color[0].
           viewHolder.child.setBackgroundColor(color[childPosition % 2]);
           viewHolder.name.setText(product.getGoods_name());
           viewHolder.spce.setText(product.getGoods_spec());
           viewHolder.num.setText(product.getRead_num());
           viewHolder.cust.setText(product.getCost_total());
           viewHolder.sale.setText(product.getSales_total());
           return convertView;
       }

       @Override
       public boolean isChildSelectable(int groupPosition, int childPosition) {
           return true;
       }

       /**
        * Holds the brand name and the arrow image of one group row.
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
        * Holds the name, spec, quantity, cost and sales views of one product row, plus the row
        * container used for its background.
        */
       class ChildHolder {
           @InjectView(R.id.name)
           TextView name;
           @InjectView(R.id.spce)
           TextView spce;
           @InjectView(R.id.num)
           TextView num;
           @InjectView(R.id.cust)
           TextView cust;
           @InjectView(R.id.sale)
           TextView sale;
           @InjectView(R.id.child)
           LinearLayout child;

           ChildHolder(View view) {
               ButterKnife.inject(this, view);
           }
       }
   }
    /**
     * Response wrapper that reads the JSON "data" array into BossStockInfo entries, on top of the
     * BaseResp fields.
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
     * Used as the key of the products map. It has no equals or hashCode, so keys match by object
     * identity. The same brand from a later response is a different key.
     */
    public static class BrandListEntity {
        private String brand_name;
        private String brand_id;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }

    /**
     * One stock row whose JSON keys are mapped to shorter field names.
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
     * Brand-list response. Code 200 means success, msg carries the failure text, the totals are
     * strings shown as they are, and list holds the brands. Field names match the JSON keys.
     */
    static class StoseBrand {
        private int code;
        private String msg;
        private String cost_total;

        public void setSales_total(String sales_total) {
            this.sales_total = sales_total;
        }

        private String sales_total;

        private List<BrandListEntity> list;

        public void setCost_total(String cost_total) {
            this.cost_total = cost_total;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setList(List<BrandListEntity> list) {
            this.list = list;
        }

        public String getSales_total() {
            return sales_total;
        }

        public String getCost_total() {
            return cost_total;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }

        public List<BrandListEntity> getList() {
            return list;
        }
    }
    /**
     * One product row of a brand. All values are strings and are put into the row views without
     * conversion.
     */
    public static class ProListEntity {
        //"goods_id": 商品ID,
        //"goods_name": “商品名称",
        //"goods_spec": “商品规格,
        //"read_num": 剩余数量，
        //"sales_total": 单品成本，
        //cost_total: 合计成本
        private String cost_total;

        private String goods_id;

        private String goods_name;

        private String goods_spec;

        private String read_num;

        private String sales_total;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public void setSales_total(String sales_total) {
            this.sales_total = sales_total;
        }

        public void setCost_total(String cost_total) {
            this.cost_total = cost_total;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getSales_total() {
            return sales_total;
        }

        public String getCost_total() {
            return cost_total;
        }
    }
    /**
     * Product-list response for one brand. It has the same code and msg rules as the brand-list
     * response.
     */
    static class StosePro {
        private int code;
        private String msg;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setList(List<ProListEntity> list) {
            this.list = list;
        }

        private List<ProListEntity> list;

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }

        public List<ProListEntity> getList() {
            return list;
        }
    }

    /**
     * A warehouse entry for SingleChoiceDialog. The name lives in SingleData, and id is the
     * warehouse id sent to the server.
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
     * Warehouse-name response. Its entries are used only when code is 200.
     */
    static class StockList {
        private int code;

        private String msg;

        private List<ListEntity> list;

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
     * One warehouse id and name from the warehouse-name response.
     */
    public static class ListEntity {
        private String repertory_id;

        private String repertory_name;

        public void setRepertory_id(String repertory_id) {
            this.repertory_id = repertory_id;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public String getRepertory_id() {
            return repertory_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }
    }
}
