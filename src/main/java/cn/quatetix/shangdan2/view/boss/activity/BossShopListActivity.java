/*
 * Shows the boss's shops, loaded from the local database, sorted by distance or by
 * ShopNotToCompare depending on sortBtn. A pull-down refresh starts the location util; the first
 * fix received computes each shop's range, stores the position in SDApp.ll and in preferences,
 * stops the util and re-sorts. A staff dialog narrows the list through routes fetched from the
 * server into bflist, which both sort methods prefer while it is non-empty. A search button
 * queries the server and shows hits in a popup that dims the window. Returning from the detail
 * screen re-sorts through refreshFinish(), and isRef blocks item taps while a refresh is under
 * way.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.comparable.ShopNotToCompare;
import cn.quatetix.shangdan2.comparable.ShopRangeCompare;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PermissionUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.adapter.ShopListAdatper;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

public class BossShopListActivity extends BaseActivity {

    /**
     * These fields are filled by the generated ViewInjector, which writes them directly, so they
     * must stay non-private.
     */
    @InjectView(R.id.shopCountNum)
    TextView shopCountNum;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mShopListView;
    @InjectView(R.id.gpsType)
    TextView mGpsType;

    private ShopListAdatper mShopListAdapter;
    /**
     * Full shop list from DBHelper; refreshFinish writes each shop's range into these objects in
     * place, and sorting reorders this list in place.
     */
    private ArrayList<Shop> mShopsListDatas;

    private AMapLocationUtil netLocationUtil;
    private CheckBox sortBtn;
    /**
     * Null until refreshFinish(AMapLocation) gets a non-null fix; onActivityResult measures a new
     * shop's range from it.
     */
    private LatLng curLatLng;

    /**
     * Each request code selects a branch in onActivityResult; the codes must stay distinct.
     */
    private static final int REQUEST_CODE_NEW_SHOP = 1;
    private static final int REQUEST_CODE_SHOP_DETAIL = 2;
    private static final int REQUEST_CODE_SHOP_SCREEN = 3;
    private EditText searchEdit;

    /**
     * Filled asynchronously by getAllRouters; while it is null or empty, uplist leaves the
     * displayed list as it is.
     */
    private ArrayList<BossShopListInMapActivity.Router> routers;
    private ArrayList<Staff> staffs;
    private Staff curStaff;
    /**
     * Staff-filtered subset of mShopsListDatas; when non-empty it replaces the full list in both
     * sort methods, and an empty list makes them fall back to the full list.
     */
    private ArrayList<Shop> bflist;
    private ActionBar actionBar;
    /**
     * Read from the "type" intent extra, default 0; -1 makes home finish without a result and the
     * map item open the map screen, while any other value closes with RESULT_OK.
     */
    private int type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only warns; loading continues without the permission.
        if (!PermissionUtil.isPermissionGranted(this, 1)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示!")
                    .setMessage("未获取到定位权限，部分功能将无法使用!")
                    .setPositiveButton("确认", null)
                    .create()
                    .show();
        }
        type = 0;
        type = getIntent().getIntExtra("type", 0);
        // Created before initList because both the refresh listener and onResume call start on it.
        netLocationUtil = new AMapLocationUtil(this, netLocationListener);
        initActionBar();
        initList();
    }

    /**
     * Handles the first fix and then stops the util, so each start yields one handled location.
     */
    AMapLocationUtil.LocationListener netLocationListener = new AMapLocationUtil.LocationListener() {
        @Override
        public void onReciveLocation(AMapLocation aMapLocation) {
            refreshFinish(aMapLocation);
            netLocationUtil.stop();
        }
    };

    /**
     * The action bar is kept in a field because the sort methods and uplist rewrite its title with
     * the current count.
     */
    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
        actionBar.setTitle("店铺列表");
    }

    // 获取所有店铺
    protected void initList() {
        // Routes are requested only when online; otherwise routers stays null and picking a staff
        // member changes nothing except for the "不限" entry.
        if (Network.isNetworkConnected(context)) {
            getAllRouters();
        }
        // A synthetic entry with id "-1" is put at index 0 and chosen by default; uplist treats it
        // as "no filter".
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        Staff all = new Staff();
        all.setId("-1");
        all.setName("不限");
        staffs.add(0, all);
        curStaff = staffs.get(0);
        if (mShopsListDatas == null) {
            mShopsListDatas = new ArrayList<Shop>();
        } else {
            mShopsListDatas.clear();
        }
        // The shops come from the local database, not the network.
        mShopsListDatas = DBHelper.getShopList();
        mShopListAdapter = new ShopListAdatper(this, mShopsListDatas, 0);
        mShopListView.getRefreshableView().setAdapter(mShopListAdapter);
        // Pull-up loading is off, and the listener below acts only on mode 1.
        mShopListView.setPullUpReFreshAble(false);
        initSearchBar();
        mShopListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                if (mode == 1) {
                    // Set before starting the location util so item taps are refused until
                    // refreshFinish clears it; unchecking sortBtn triggers sortByRange through its
                    // listener, set earlier in initSearchBar, but only if it was checked.
                    isRef = true;
                    netLocationUtil.start();
                    sortBtn.setChecked(false);
                }
            }
        });
        mShopListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(context, BossShopDetailActivity.class);
                // The shop is taken from the adapter by position because the adapter may be
                // showing bflist rather than mShopsListDatas.
                detailIntent.putExtra("shop", mShopListAdapter.getPostion(position));
                if (!isRef) {
                    startActivityForResult(detailIntent, REQUEST_CODE_SHOP_DETAIL);
                } else {
                    showToast("努力加载中，请稍后...");
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Location starts only when online, no refresh is running and no fix has been shared yet;
        // once SDApp.ll is set, resuming starts no new fix.
        if (Network.isNetworkConnected(context) && !isRef && SDApp.ll == null) {
            netLocationUtil.start();
        }
        // The adapter refresh and re-sort run only for a null or empty full list; a populated list
        // is left as it is on resume.
        if (mShopsListDatas == null || mShopsListDatas.size() == 0) {
            mShopListAdapter.notifyDataSetChanged();
            if (sortBtn.isChecked()) {
                sortByNotTo();
            } else {
                sortByRange();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates while the screen is not in front; the next pull or resume
        // restarts them.
        netLocationUtil.stop();
    }

    private void initSearchBar() {
        findViewById(R.id.typeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a staff member stores it and rebuilds the filter through uplist;
                // cancelling keeps the current choice.
                StaffChoiceDialog dialog = new StaffChoiceDialog(context, staffs, curStaff,
                        new StaffChoiceDialog.OnChoiceStaffListener() {
                            @Override
                            public void OnChoiceStaff(Staff staff) {
                                curStaff = staff;
                                uplist();
                            }
                        }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
                    @Override
                    public void OnChoiceStaffCancle() {

                    }
                });
                dialog.show();
            }
        });
        sortBtn = (CheckBox) findViewById(R.id.sortBtn);
        sortBtn.setChecked(false);
        // Programmatic setChecked calls elsewhere go through this listener too whenever the state
        // actually changes, so they also re-sort.
        sortBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sortByNotTo();
                } else {
                    sortByRange();
                }
            }
        });
        // 搜索
        searchEdit = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.ib_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input gives a toast and sends no request.
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    Toast.makeText(context, "请输入搜索条件", Toast.LENGTH_SHORT).show();
                } else {
                    showSearchResult(searchEdit.getText().toString(), searchEdit);
                }
            }
        });
        // The count uses the full list at setup time; later filtering updates only the title, not
        // this text.
        shopCountNum.setText("店铺总数量：" + mShopsListDatas.size() + " 家");
        actionBar.setTitle("店铺列表(" + mShopsListDatas.size() + ")");
    }

    /**
     * True from refresh start until a non-null fix or refreshFinish() clears it; item taps are
     * refused while it is true.
     */
    private boolean isRef;

    /**
     * Checking sortBtn first sorts with ShopNotToCompare if it was unchecked; the pull view is
     * completed even when the location is null.
     */
    private void refreshFinish(AMapLocation aMapLocation) {
        sortBtn.setChecked(true);
        mShopListView.onRefreshComplete();
        if (aMapLocation != null) {
            curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            SDApp.ll = curLatLng;
            PreferenceHelper.put(context, "shangdan.pre", "last_location", JsonUtil.toJson(curLatLng));
            for (Shop shop : mShopsListDatas) {
                // calculateLineDistance gives metres as a float, and the cast truncates it, so
                // 1234.7 m becomes 1234.
                shop.setRange((int) AMapUtils.calculateLineDistance(curLatLng,
                        new LatLng(shop.getLatitude(), shop.getLongitude())));
            }
            // sortBtn is always checked here after the first line, so the list ends range-sorted
            // with sortBtn unchecked; the listener sorts by range once and the explicit call sorts
            // again.
            if (sortBtn.isChecked()) {
                sortBtn.setChecked(false);
                sortByRange();
            } else {
                sortByRange();
            }
            mGpsType.setVisibility(View.VISIBLE);
            // Any provider other than GPS gets the network-location message.
            if (aMapLocation.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                mGpsType.setText("已GPS精准定位! 感觉不准请多刷几次");
            } else {
                mGpsType.setText("已网络定位! 开启Gps或多刷几次更准");
            }
            isRef = false;
        }
    }

    /**
     * Re-sorts using the stored SDApp.ll without a new fix, re-enables sortBtn, always shows the
     * network-location text and clears isRef.
     */
    private void refreshFinish() {
        sortBtn.setEnabled(true);
        PreferenceHelper.put(context, "shangdan.pre", "last_location", JsonUtil.toJson(SDApp.ll));
        for (Shop shop : mShopsListDatas) {
            shop.setRange((int) AMapUtils.calculateLineDistance(SDApp.ll,
                    new LatLng(shop.getLatitude(), shop.getLongitude())));
        }
        // The sort follows sortBtn's current state, so the order the user chose is kept.
        if (sortBtn.isChecked()) {
            sortByNotTo();
        } else {
            sortByRange();
        }
        mGpsType.setVisibility(View.VISIBLE);
        mGpsType.setText("已网络定位! 开启Gps或多刷几次更准");
        isRef = false;
    }

    /**
     * Rebuilds bflist for curStaff: the "不限" entry clears the filter and re-sorts the full list;
     * otherwise the first router whose staffId matches gives the shop ids.
     */
    private void uplist() {
        String[] shopidlist = null;
        // Any id ending in "-1" counts as the no-filter entry.
        if (curStaff.getId().endsWith("-1")) {
            bflist = new ArrayList<>();
            if (sortBtn.isChecked()) {
                sortByNotTo();
            } else {
                sortByRange();
            }
            return;
        }
        bflist = new ArrayList<>();
        // With no routes loaded, bflist ends empty but the adapter and title are not touched, so
        // the list on screen stays the same.
        if (routers != null && routers.size() != 0) {
            for (BossShopListInMapActivity.Router ro : routers) {
                if (curStaff.getId().equals(ro.getStaffId())) {
                    shopidlist  = ro.getShopIds();
                    break;
                }
            }

            if (shopidlist != null && shopidlist.length > 0) {
                // Ids are matched in route order against the full list, and each shop is added
                // once; route ids [A, B, A] give bflist [A, B], unsorted until a sort method runs.
                for (String id : shopidlist) {
                    for (Shop s : mShopsListDatas) {
                        if (s.getId().equals(id)) {
                            if (!bflist.contains(s)) {
                                bflist.add(s);
                            }
                            break;
                        }
                    }
                }
            }
            // If no id matched, the adapter shows an empty list titled "(0)"; the next sort falls
            // back to the full list because bflist is empty.
            mShopListAdapter.setData(bflist);
            actionBar.setTitle("店铺列表(" + bflist.size() + ")");
            mShopListAdapter.notifyDataSetChanged();
        }
    }

    // 排序
    private void sortByRange() {
        // Sorts in place with ShopRangeCompare, using the order that comparator defines, and puts
        // the sorted list back into the adapter with its size in the title.
        if (bflist != null && bflist.size() > 0) {
            Collections.sort(bflist, new ShopRangeCompare());
            mShopListAdapter.setData(bflist);
            actionBar.setTitle("店铺列表(" + bflist.size() + ")");
        } else {
            Collections.sort(mShopsListDatas, new ShopRangeCompare());
            mShopListAdapter.setData(mShopsListDatas);
            actionBar.setTitle("店铺列表(" + mShopsListDatas.size() + ")");
        }
        mShopListAdapter.notifyDataSetChanged();
    }

    private void sortByNotTo() {
        // Same choice of list as sortByRange, but ordered by ShopNotToCompare.
        if (bflist != null && bflist.size() > 0) {
            Collections.sort(bflist, new ShopNotToCompare());
            mShopListAdapter.setData(bflist);
            actionBar.setTitle("店铺列表(" + bflist.size() + ")");
        } else {
            Collections.sort(mShopsListDatas, new ShopNotToCompare());
            mShopListAdapter.setData(mShopsListDatas);
            actionBar.setTitle("店铺列表(" + mShopsListDatas.size() + ")");
        }
        mShopListAdapter.notifyDataSetChanged();
    }

    // 获取所有路线
    private void getAllRouters() {
        // 后台请求
        NetApi.getBossStaffRoute(context, new RequestCallBack<String>() {

            // The reply is parsed twice: first as BaseResp to read the error code, where -1 means
            // success here, then as RouterResp for the routes; any other code leaves routers
            // unchanged.
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    BossShopListInMapActivity.RouterResp routerResp = JsonUtil.fromJson(responseInfo.result, BossShopListInMapActivity.RouterResp.class);
                    routers = routerResp.getRouters();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // On failure only a toast is shown; routers keeps its previous value.
                showToast("获取路线失败，请重试!");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shop_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // With type -1, home finishes without setting a result; other types close with
                // RESULT_OK.
                if (type == -1) {
                    finish();
                } else {
                    close();
                }
                break;
            case R.id.action_map:
                // Only type -1 opens the map screen; any other type returns to the caller with
                // RESULT_OK instead.
                if (type == -1) {
                    Intent intent = new Intent(this, BossShopListInMapActivity.class);
                    startActivity(intent);
                } else {
                    close();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void close() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Back always closes with RESULT_OK, whatever the type.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_NEW_SHOP:
                    if (data != null) {
                        Shop newShop = data.getParcelableExtra("shop");
                        if (newShop != null) {
                            // The range is measured from curLatLng, the last fix taken on this
                            // screen.
                            newShop.setRange((int) AMapUtils.calculateLineDistance(curLatLng,
                                    new LatLng(newShop.getLatitude(), newShop.getLongitude())));
                            // isRef is set and then cleared by refreshFinish(), which already
                            // sorts by sortBtn's state; the following sort repeats the same
                            // choice.
                            isRef = true;
                            if (sortBtn.isChecked()) {
                                refreshFinish();
                                sortByNotTo();
                            } else {
                                refreshFinish();
                                sortByRange();
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_SHOP_DETAIL:
                    // Also reached from taps in the search popup, since those start the detail
                    // screen with this same code.
                    isRef = true;
                    if (sortBtn.isChecked()) {
                        refreshFinish();
                        sortByNotTo();
                    } else {
                        refreshFinish();
                        sortByRange();
                    }
                    break;
                case REQUEST_CODE_SHOP_SCREEN:
                    isRef = true;
                    if (sortBtn.isChecked()) {
                        refreshFinish();
                        sortByNotTo();
                    } else {
                        refreshFinish();
                        sortByRange();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a popup below the search field with the list hidden until results arrive, dims the
     * window to alpha 0.3 while it is open and restores alpha 1.0 on dismiss.
     */
    private void showSearchResult(final String content, View v) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_shop_layout, null);
        final TextView tvShowMess = (TextView) view.findViewById(R.id.tv_show_messge);
        final ListView lvList = (ListView) view.findViewById(R.id.lv_list);
        lvList.setVisibility(View.GONE);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        // The dim is applied after showing, and the dismiss listener set above undoes it.
        popupWindow.showAsDropDown(v);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        RequestCallBack<String> searchShopCallBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    ShopListResp shopListResp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
                    final ArrayList<Shop> shopList = shopListResp.getShopList();
                    if (shopList != null && shopList.size() > 0) {
                        lvList.setVisibility(View.VISIBLE);
                        tvShowMess.setVisibility(View.GONE);
                        ShopListAdatper adapter = new ShopListAdatper(context, shopList, 1);
                        lvList.setAdapter(adapter);
                        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent detailIntent = new Intent(context, BossShopDetailActivity.class);
                                // The shop is taken from the search results by position; on
                                // return, the detail result code re-sorts the main list.
                                detailIntent.putExtra("shop", shopList.get(position));
                                startActivityForResult(detailIntent, REQUEST_CODE_SHOP_DETAIL);
                            }
                        });
                    } else {
                        // No hits: the message replaces the text while the list stays hidden.
                        tvShowMess.setText("未查询到相关数据");
                    }
                } else {
                    tvShowMess.setText(resp.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                tvShowMess.setText("查询数据失败，请重试!");
            }
        };
        // Sends the search text with the company id and two fixed arguments of 1; the callback
        // fills the popup.
        NetApi.getBossShopList(context, SDApp.getCompanyId(), 1, 1, content, searchShopCallBack);
    }
}
