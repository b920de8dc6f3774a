/*
 * Shows the current company's shops as markers on the map, with a popup card for the focused shop
 * and a keyword search whose results appear in a dropdown. initView restores the camera, works out
 * whether this is the first open of the day, then calls initShopList. That reads staff and shops
 * from the local database; initShopMaker draws the markers and then fetches staff routes, which
 * initRouterMarker turns into one polyline per staff plus the shop markers on that route. The
 * staff picker sets curStaff, and moveToCurStaff fits the camera to that route and greys out
 * markers that are off it. shopListData, shopListMarkers and focusShopIndex all share one index
 * order.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapActivity;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.util.IntentUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PermissionUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.adapter.MyArrayAdapter;
import cn.quatetix.shangdan2.view.adapter.ShopListAdatper;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;
import cn.quatetix.shangdan2.view.sale.view.TextProgressBar;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门店地图
 */
public class BossShopListInMapActivity extends AMapActivity {

    /**
     * Created lazily by creatShopPopInfo on the first showShopPopInfo call, then reused for every
     * focused shop.
     */
    private PopupWindow popShop;
    private View popShopView;
    private ShopInfoHolder shopInfoHolder;
    /**
     * Parallel to shopListMarkers: initShopMaker builds marker i from shop i, so focusShopIndex
     * indexes both lists.
     */
    private ArrayList<Shop> shopListData;
    private ArrayList<Marker> shopListMarkers;
    private int focusShopIndex;
    //为了判断事是否第一次登陆，默认是第一次登陆
    private boolean isTodayFirstLogin = true;
    /**
     * Only carried through onSaveInstanceState and restored in initView; nothing else reads it.
     */
    private int focusShopType;
    /**
     * Index 0 is always the synthetic "-1" entry added in initShopList, meaning no staff filter.
     */
    private ArrayList<Staff> staffs;
    private Staff curStaff;
    /**
     * Keyed by staff id and filled by initRouterMarker. It stays null until the first route
     * response arrives, so readers check for null first.
     */
    private HashMap<String, Polyline> routerLines;
    /**
     * For each staff id, the shop markers whose name and tel matched a shop on that staff's route.
     */
    private HashMap<String, ArrayList<Marker>> routerMarkers;
    private ArrayList<Router> routers;
    private boolean isinit = false;
    @InjectView(R.id.et_search)
    EditText mSearchbarText;
    @InjectView(R.id.ProgressBar)
    TextProgressBar ProgressBar;
    private MyArrayAdapter<Shop> searchAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shop_list_in_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only a warning: setup continues either way, and location-dependent parts simply won't
        // work.
        if (!PermissionUtil.isPermissionGranted(this, 1)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示!")
                    .setMessage("未获取到定位权限，部分功能将无法使用!")
                    .setPositiveButton("确认", null)
                    .create()
                    .show();
        }
        super.initView(savedInstanceState);
        initActionBar("店铺分布");
        ProgressBar.setText("Loding..");

        //判断是否是初次登陆
        if (PreferenceHelper.contains(context, "shangdan.pre", "last_user_time")) {
            String lastTime = PreferenceHelper.getString(context, "shangdan.pre", "last_user_time");
            //默认是第一次登陆，判断时间是否和上次登陆时间一致
            isTodayFirstLogin = !lastTime.equals(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
        }
        // Today's date is always written back, so a second open on the same day takes the
        // cached-shop branch in initShopList.
        PreferenceHelper.put(context, "shangdan.pre", "last_user_time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));

        //判断是否已经获取过位置，有的话默认到那个位置
        if (PreferenceHelper.contains(context, "shangdan.pre", "last_location")) {
            // The key holds a JSON-serialised LatLng. It is only read here, so the camera stays at
            // its default when the key is absent.
            LatLng ll = JsonUtil.fromJson(PreferenceHelper.getString(context, "shangdan.pre", "last_location"), LatLng.class);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(ll));
        }
        //放大地图
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0F));

        //恢复当前视图类型
        focusShopType = 0;
        if (savedInstanceState != null && savedInstanceState.containsKey("type"))
            focusShopType = savedInstanceState.getInt("type", 0);

        initShopList();
    }


    @OnClick(R.id.typeBtn)
    public void clickScreenBtn(View v) {
        // The dialog hands back the picked staff. The "-1" entry passes null so moveToCurStaff
        // skips route fitting and line styling and only runs its marker recolouring step.
        StaffChoiceDialog dialog = new StaffChoiceDialog(context, staffs, curStaff, new StaffChoiceDialog.OnChoiceStaffListener() {
            @Override
            public void OnChoiceStaff(Staff st) {
                curStaff = st;
                if (!curStaff.getId().equals("-1")) {
                    moveToCurStaff(routerLines);
                } else {
                    moveToCurStaff(null);
                }

            }
        }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
            @Override
            public void OnChoiceStaffCancle() {

            }
        });
        dialog.show();
    }

    /**
     * Callers set focusShopIndex before passing true, and the index must be valid for
     * shopListData. Passing false hides the card if it is showing.
     */
    private void showShopPopInfo(boolean isShow) {
        if (popShop == null)
            creatShopPopInfo();
        if (isShow) {
            Shop shop = shopListData.get(focusShopIndex);
            shopInfoHolder.shopNameView.setText(shop.getName());
            shopInfoHolder.shopAddrView.setText(shop.getAddress());
            shopInfoHolder.shopTelView.setText(shop.getBoss() + " " + shop.getTel());
            // One-based position: focusShopIndex 2 of 10 shops shows "3/10".
            shopInfoHolder.shopIndexView.setText((focusShopIndex + 1) + "/" + shopListData.size());
            //需要先测量PopupWindow还未绘制的视图宽高
            popShopView.measure(0, 0);
            popShop.setWidth(popShopView.getMeasuredWidth());
            popShop.setHeight(popShopView.getMeasuredHeight());
            if (!popShop.isShowing())
                popShop.showAtLocation(mapView, Gravity.CENTER, 0, 0 - popShopView.getMeasuredHeight() / 2 - 13);
            else
                popShop.update();
        } else {
            if (popShop.isShowing())
                popShop.dismiss();
        }

    }

    private void creatShopPopInfo() {
        popShopView = LayoutInflater.from(context).inflate(R.layout.pop_shop_info, null);
        shopInfoHolder = new ShopInfoHolder(popShopView);
        popShop = new PopupWindow(context);
        popShop.setOutsideTouchable(true);
        // The transparent background drawable, together with outside touch, lets a tap outside the
        // card dismiss it.
        popShop.setBackgroundDrawable(new ColorDrawable(0));
        popShop.setContentView(popShopView);
    }

    /**
     * Shows the card and pans the camera to the focused marker. Every other marker is set back to
     * gps_blue, which also overrides the grey set by moveToCurStaff.
     */
    private void changeFocusShop() {
        showShopPopInfo(true);
        for (int i = 0; i < shopListMarkers.size(); i++) {
            Marker shopMaker = shopListMarkers.get(i);
            if (focusShopIndex == i) {
                shopMaker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.drawable.gps_blue_focus));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(shopMaker.getPosition()));
            } else {
                if (routerMarkers != null && routerLines.size() > 0 && routerMarkers.get(curStaff.getId()) != null && routerMarkers.get(curStaff.getId()).contains(shopMaker))
                    shopMaker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.drawable.gps_blue));
                else
                    shopMaker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.drawable.gps_blue));
            }
        }
    }

    private void initShopList() {
        //第一步，从本地检查是否有业务员数据
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        Staff all = new Staff();
        all.setId("-1");
        all.setName("不限");
        staffs.add(0, all);
        curStaff = staffs.get(0);
        //第二步，检查店铺是否已存在收据
        shopListData = DBHelper.getShopList(SDApp.getCompanyId());
        // Cached shops are used only when some exist and this is not the first open today.
        // Otherwise getShopList re-reads them.
        if (shopListData == null || shopListData.size() == 0 || isTodayFirstLogin) {
            //不存在或今日首次登录时重新读取全部店铺
            getShopList();
        } else {
            //如果存在，则直接生成店铺标记
            initShopMaker();


        }
    }


    private void getAllRouters() {
        NetApi.getBossStaffRoute(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error code of -1 is treated as success. The body is then parsed a second time
                // as RouterResp to read the "data" array.
                if (resp.getError() == -1) {
                    RouterResp routerResp = JsonUtil.fromJson(responseInfo.result, RouterResp.class);
                    routers = routerResp.getRouters();

                    // initRouterMarker is run on the UI thread, after the routers field has been
                    // assigned: it draws on the map and hides the progress bar.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initRouterMarker();
                        }
                    });
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast("获取路线失败，请重试!");
            }
        });
    }

    /**
     * Removes any previously drawn route lines and then rebuilds routerLines and routerMarkers
     * from routers. It must run after initShopMaker, because it matches against shopListMarkers.
     */
    private void initRouterMarker() {
        // With no routes the method returns before isinit is set and before the progress bar is
        // hidden.
        if (routers == null || routers.size() <= 0) {
            return;
        }
        if (routerLines != null && routerLines.size() > 0) {

            //清除
            for (Router router : routers) {
                // Old polylines are looked up through the staff ids of the current routers, then
                // the maps are cleared.
                Polyline line = routerLines.get(router.getStaffId());
                if (line != null) line.remove();
            }
            routerLines.clear();
            routerMarkers.clear();

        } else {
            routerLines = new HashMap<>();
            routerMarkers = new HashMap<>();
        }
        for (Router router : routers) {
            if (router.getShopIds() == null || router.getShopIds().length <= 0) {
                continue;
            }

            // The polyline's points follow the order of the list returned by DBHelper for these
            // ids.
            ArrayList<Shop> shops = DBHelper.getShopListInIdS(router.getShopIds());
            if (shops != null && shops.size() > 0) {

                PolylineOptions options = new PolylineOptions();
                // The staff currently selected gets the first colour; all other routes get the
                // second.
                if (curStaff.getId().equals(router.getStaffId())) {
                    options.color(0xff0098f4);
                } else {
                    options.color(0xffa6a6a6);
                }
                options.width(0);
                ArrayList<Marker> tempMarker = new ArrayList<>();

                for (Shop shop : shops) {
                    options.add(new LatLng(shop.getLatitude(), shop.getLongitude()));

                    for (Marker marker : shopListMarkers) {
                        //先重置颜色，再匹配
                        marker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.gps_blue));

                        marker.getPosition();
                        // Shops and markers are matched by name and tel, which initShopMaker
                        // stored as the marker's title and snippet. Two shops with the same name
                        // and tel therefore both count as on the route.
                        if (marker.getTitle().equals(shop.getName()) && marker.getSnippet().equals(shop.getTel())) {
                            if (!tempMarker.contains(marker))
                                tempMarker.add(marker);
                            continue;
                        }

                    }
                }

                // A later router with the same staff id replaces the earlier map entries.
                routerLines.put(router.getStaffId(), aMap.addPolyline(options));
                routerMarkers.put(router.getStaffId(), tempMarker);
            }

        }
        isinit = true;
        if (ProgressBar != null)
            ProgressBar.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field. Callers pass either the field or null, and null skips the
     * camera and line-styling block.
     */
    private void moveToCurStaff(HashMap<String, Polyline> routerLines) {
        //移动视图到选中
        if (!curStaff.getId().equals("-1") && routerLines != null && routers != null) {
            //移动视图到当前用户线路

            for (Router router : routers) {
                if (router.getStaffId().equals(curStaff.getId()) && routerLines.get(curStaff.getId()) != null) {
                    List<LatLng> latLngs = routerLines.get(curStaff.getId()).getPoints();
                    if (latLngs != null && latLngs.size() > 0) {
                        // The bounds cover every point of the selected staff's polyline, and the
                        // camera fits them with 20 px padding. Only the first router whose id
                        // matches is used.
                        LatLngBounds.Builder b = new LatLngBounds.Builder();
                        for (LatLng p : latLngs) {
                            b.include(p);
                        }
                        //地图移动
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 20));
                    }
                    break;
                }


            }
            //当前用户加粗
            for (Staff s : staffs) {
                Polyline p = routerLines.get(s.getId());
                if (p != null) {
                    if (!curStaff.getId().equals("-1") && s.getId().equals(curStaff.getId())) {
                        p.setWidth(10);
                        p.setColor(0xff0098f4);
                    } else {
                        p.setWidth(0);
                        p.setColor(0xffa6a6a6);
                    }
                }
            }
        }

        // Runs only when the selected staff has a marker list: markers on that route keep
        // gps_blue, and all others turn gps_gray.
        if (routerMarkers != null && routerMarkers.size() > 0 && routerMarkers.get(curStaff.getId()) != null) {
            int index = 1;
            for (Marker marker : shopListMarkers) {
                if (routerMarkers.get(curStaff.getId()).contains(marker)) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));

                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_gray));
                }
                index++;
            }
        }
    }

    private void getShopList() {
        // Unlike the cached read in initShopList, this call passes no company id.
        shopListData = DBHelper.getShopList();
        initShopMaker();
    }

    /**
     * Replaces all shop markers with new ones in shopListData order, which keeps index i of both
     * lists aligned. It reports progress as it goes, then wires up search and requests the routes.
     */
    private void initShopMaker() {
        if (shopListMarkers != null && shopListMarkers.size() > 0) {
            for (Marker marker : shopListMarkers) {
                marker.remove();
            }
        }
        shopListMarkers = new ArrayList<>();
        if (shopListData != null) {
            int pre = 0;
            for (Shop shop : shopListData) {
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(shop.getLatitude(), shop.getLongitude()));
                // Title and snippet hold name and tel, which initRouterMarker later uses to find a
                // shop's marker.
                options.title(shop.getName()).snippet(shop.getTel());
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                shopListMarkers.add(aMap.addMarker(options));
                // Shows "k/n" after each marker, e.g. "3/10", and hides the bar once the last one
                // is added. An empty list never updates or hides it.
                ProgressBar.setText((pre + 1) + "/" + shopListData.size());
                if ((pre + 1) == shopListData.size()) {
                    ProgressBar.setVisibility(View.GONE);
                }
                pre++;
            }
            initSearchView();
            // Routes are requested only after every marker exists, because initRouterMarker
            // matches route shops against shopListMarkers.
            getAllRouters();
        }
    }

    private void initSearchView() {
        findViewById(R.id.ib_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast. Otherwise the result popup drops down under the
                // search field.
                if (TextUtils.isEmpty(mSearchbarText.getText())) {
                    Toast.makeText(context, "请输入搜索条件", Toast.LENGTH_SHORT).show();
                } else {
                    showSearchResult(mSearchbarText.getText().toString(), mSearchbarText);
                }
            }
        });
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", focusShopType);
        super.onSaveInstanceState(outState);

    }


    @Override
    public void onReciveLatLon(GeocodeAddress geocodeResult) {

    }

    @Override
    public void onReciveLocationInfo(LocationInfo locationInfo) {

    }

    @Override
    public void onMapLoaded() {
        // Location display is switched on only once the map has finished loading.
        uiSettings.setLogoPosition(1);
        //定位到当前位置
        setLocationEnabled(true);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's default marker behaviour doesn't run.
        // Markers that aren't shop markers return false and keep the default behaviour.
        if (shopListMarkers.contains(marker)) {
            focusShopIndex = shopListMarkers.indexOf(marker);
            changeFocusShop();
            marker.hideInfoWindow();
            return true;
        }
        return false;
    }

    @Override
    public void onReciveAddress(RegeocodeAddress address) {

    }

    /**
     * Holds the popup card's views, injected from pop_shop_info. All four clickable views share
     * the one onClick.
     */
    class ShopInfoHolder implements View.OnClickListener {

        @InjectView(R.id.shopDetail)
        RelativeLayout shopDetailBtn;
        @InjectView(R.id.shopLast)
        ImageButton shopLastBtn;
        @InjectView(R.id.shopNext)
        ImageButton shopNextBtn;
        @InjectView(R.id.shopIndex)
        TextView shopIndexView;
        @InjectView(R.id.shopName)
        TextView shopNameView;
        @InjectView(R.id.shopAddr)
        TextView shopAddrView;
        @InjectView(R.id.shopTel)
        TextView shopTelView;
        @InjectView(R.id.shopTelAction)
        ImageButton shopTelActionBtn;

        public ShopInfoHolder(View decorView) {
            ButterKnife.inject(this, decorView);
            initEvents();
        }

        private void initEvents() {
            shopDetailBtn.setOnClickListener(this);
            shopLastBtn.setOnClickListener(this);
            shopNextBtn.setOnClickListener(this);
            shopTelActionBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopDetail:
                    Intent detailIntent = new Intent(context, BossShopDetailActivity.class);
                    // The cast requires Shop to implement Parcelable; otherwise this throws
                    // ClassCastException.
                    detailIntent.putExtra("shop", (Parcelable) shopListData.get(focusShopIndex));
                    startActivity(detailIntent);
                    break;
                case R.id.shopLast:
                    // Wraps around: with 5 shops, going back from index 0 lands on 4.
                    if (focusShopIndex - 1 >= 0)
                        focusShopIndex--;
                    else
                        focusShopIndex = shopListData.size() - 1;
                    changeFocusShop();
                    break;
                case R.id.shopNext:
                    // Wraps around: with 5 shops, going forward from index 4 lands on 0.
                    if (focusShopIndex + 1 <= shopListData.size() - 1)
                        focusShopIndex++;
                    else
                        focusShopIndex = 0;
                    changeFocusShop();
                    break;
                case R.id.shopTelAction:
                    IntentUtil.showCall(context, shopListData.get(focusShopIndex).getTel());
                    break;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.shop_list_in_map, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finish() there is no return, so execution falls through to the other checks and
        // then to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_list) {
            Intent listIntent = new Intent(context, BossShopListActivity.class);
            startActivity(listIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gson fills routers from the response's "data" array.
     */
    static class RouterResp extends BaseResp {
        @SerializedName("data")
        ArrayList<Router> routers;

        public ArrayList<Router> getRouters() {
            return routers;
        }

        public void setRouters(ArrayList<Router> routers) {
            this.routers = routers;
        }
    }

    /**
     * A single staff route: staff_id and staff_name, plus "shop", an array of shop id strings.
     */
    static class Router {
        @SerializedName("staff_id")
        String staffId;
        @SerializedName("staff_name")
        String staffName;
        @SerializedName("shop")
        String[] shopIds;

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String[] getShopIds() {
            return shopIds;
        }

        public void setShopIds(String[] shopIds) {
            this.shopIds = shopIds;
        }
    }

    /**
     * Builds a new full-width popup for each search, anchored under parent, and dims the window to
     * alpha 0.3 while it is open. The list stays hidden until results arrive, so tvShowMess
     * carries the status.
     */
    private void showSearchResult(String keyWord, View parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_shop_layout, null);
        final TextView tvShowMess = (TextView) view.findViewById(R.id.tv_show_messge);
        final ListView lvList = (ListView) view.findViewById(R.id.lv_list);
        lvList.setVisibility(View.GONE);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
        // Undoes the dimming on any dismissal, whether by an outside tap or by picking a result.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAsDropDown(parent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        RequestCallBack<String> searchShopCallBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // Same success convention as the route request. A non-success response shows the
                // server's message in place of the list.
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
                                Intent intent = new Intent(context, BossShopDetailActivity.class);
                                intent.putExtra("shop", (Parcelable) shopList.get(position));
                                startActivity(intent);
                                // The popup is dismissed after opening the detail screen, and that
                                // dismissal restores the window alpha.
                                popupWindow.dismiss();
                            }
                        });
                    } else {
                        tvShowMess.setText("未查询到相关数据");
                    }
                } else {
                    tvShowMess.setText(resp.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error) {
                tvShowMess.setText("查询数据失败，请重试!");
            }

            @Override
            public void onFinish() {

            }
        };
        //按关键字查询当前公司的店铺
        NetApi.getBossShopList(context, SDApp.getCompanyId(), 1, 1, keyWord, searchShopCallBack);
    }

}
