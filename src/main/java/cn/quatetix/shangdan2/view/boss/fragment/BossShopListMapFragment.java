/*
 * Shows the company's shops as AMap markers, filtered by per-user category check lists kept in
 * preferences, and lets the user step through the shown shops in a popup card. initView restores
 * the last saved camera centre and loads the filter. Once the map reports loaded, onMapLoaded
 * turns on location and reads the shops from the database, which draws the markers and builds the
 * search adapter. shopListMarkers and shopListMarkerShops are parallel lists filled together, so
 * focusShopIndex picks both a marker and its shop. A successful location fix stops the location
 * client and recentres the map, and an OK result from the filter screen reloads the filter and
 * redraws the markers.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.bean.CheckValue;
import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.IntentUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.view.adapter.MyArrayAdapter;
import cn.quatetix.shangdan2.view.boss.activity.BossShopDetailActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossShopListActivity;
import cn.quatetix.shangdan2.view.sale.activity.ShopScreenActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BossShopListMapFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BossShopListMapFragment extends BaseFragment implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener
        , AMapLocationListener, LocationSource {
    @InjectView(R.id.mapView)
    MapView mMapView;
    @InjectView(R.id.searchbar_text)
    AutoCompleteTextView mSearchbarText;

    /**
     * Taken from mMapView in initView; every marker and camera call goes through it.
     */
    private AMap aMap;
    /**
     * Set only in onMapLoaded, so initLocation, which uses it, must run after the map has loaded.
     */
    protected UiSettings uiSettings;

    /**
     * Built over shopListData each time initShopMaker runs with non-null shop data.
     */
    MyArrayAdapter<Shop> searchAdapter;
    /**
     * Given by the map in activate and cleared in deactivate; a successful fix is passed to it so
     * the map can draw the user's position.
     */
    private OnLocationChangedListener mListener;

    /**
     * Non-null only while a location request runs; stopLocation destroys it and sets it back to
     * null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    // PopupWindows
    PopupWindow popShop;
    /**
     * Created together with popShop and shopInfoHolder on the first call to showShopPopInfo.
     */
    View popShopView;
    ShopInfoHolder shopInfoHolder;

    /**
     * Written to the saved state under "type" and read back from it in initView.
     */
    int focusShopType;
    /**
     * Index into both shopListMarkers and shopListMarkerShops.
     */
    int focusShopIndex;
    // 0:表示选中第一个

    private ArrayList<Shop> shopListData;
    /**
     * A shop that matches more than one checked entry gets one marker and one shopListMarkerShops
     * entry per match.
     */
    private ArrayList<Marker> shopListMarkers;
    private ArrayList<Shop> shopListMarkerShops;
    /**
     * The "sc", "cy" and "xf" lists joined in that order.
     */
    private ArrayList<CheckValue> shopCheckData;

    /**
     * onActivityResult reloads the filter only for this code together with RESULT_OK.
     */
    static final int REQUEST_CODE_SHOP_SCREEN=4;

    public BossShopListMapFragment() {
        // Required empty public constructor
    }

    public static BossShopListMapFragment newInstance() {
        BossShopListMapFragment fragment = new BossShopListMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_fragment_shop_list_in_map;
    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Lets the MapView restore the state it wrote in onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mMapView.getMap();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);

        // The stored value is a JSON LatLng; when the key is absent the centre is left as it is.
        if (PreferenceHelper.contains(getActivity(), "shangdan.pre", "last_location")) {
            LatLng latLng = JsonUtil.fromJson(PreferenceHelper.getString(getActivity(), "shangdan.pre", "last_location"), LatLng.class);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));// 设定地图的中心点位置
        }
        // zoomTo sets the zoom level to 14, independent of the starting zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));// 设定地图zoom大小

        // initCheckValue must come first because initShopMaker's loop reads shopCheckData.
        // shopListData is only set if an earlier onMapLoaded loaded it; while it is null,
        // initShopMaker just resets the marker lists.
        initCheckValue();
        initShopMaker();

        focusShopType = 0;
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            focusShopType = savedInstanceState.getInt("type", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    private void initSearchView() {
        // The suggestions come from all of shopListData, not only from the shops that passed the
        // filter.
        searchAdapter = new MyArrayAdapter<Shop>(getActivity(), R.layout.item_search, R.id.contentTextView, shopListData, true);
        mSearchbarText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a suggestion puts its name in the box and opens the detail screen with
                // the Shop as the "shop" extra.
                Shop shop = (Shop) parent.getItemAtPosition(position);
                mSearchbarText.setText(shop.getName());
                Intent detailIntent = new Intent(getActivity(), BossShopDetailActivity.class);
                detailIntent.putExtra("shop", shop);
                startActivity(detailIntent);
                mSearchbarText.clearFocus();
            }
        });
        mSearchbarText.setAdapter(searchAdapter);
        mSearchbarText.setDropDownWidth(SizeUtil.getSceenWidth(getActivity()));
    }

    /**
     * Rebuilds shopCheckData from scratch on every call by reading the keys "shop_screen_sc",
     * "shop_screen_cy" and "shop_screen_xf" from the preference file named by SDApp.getUserId_2().
     * When a key exists, its JSON list is appended. Otherwise every entry of the matching SDApp
     * list is added as checked and that list is saved under the key, so a user with nothing saved
     * sees all types.
     */
    private void initCheckValue() {
        shopCheckData = new ArrayList<>();
        // Holds only the current group's defaults. It is cleared before the second and third
        // groups so that each key stores only its own list.
        ArrayList<CheckValue> temp = new ArrayList<>();
        if (PreferenceHelper.contains(getActivity(), SDApp.getUserId_2(), "shop_screen_sc")) {
            shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(getActivity(), SDApp.getUserId_2(), "shop_screen_sc"),
                    new TypeToken<ArrayList<CheckValue>>() {
                    }));
        } else {
            for (KeyValue keyValue : SDApp.getSHOP_SHANGCHAO()) {
                CheckValue checkValue = new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(true);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(getActivity(), SDApp.getUserId_2(), "shop_screen_sc", JsonUtil.toJson(temp));
        }
        if (PreferenceHelper.contains(getActivity(), SDApp.getUserId_2(), "shop_screen_cy")) {
            shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(getActivity(), SDApp.getUserId_2(), "shop_screen_cy"),
                    new TypeToken<ArrayList<CheckValue>>() {
                    }));
        } else {
            temp.clear();
            for (KeyValue keyValue : SDApp.getSHOP_CANYIN()) {
                CheckValue checkValue = new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(true);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(getActivity(), SDApp.getUserId_2(), "shop_screen_cy", JsonUtil.toJson(temp));
        }
        if (PreferenceHelper.contains(getActivity(), SDApp.getUserId_2(), "shop_screen_xf")) {
            shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(getActivity(), SDApp.getUserId_2(), "shop_screen_xf"),
                    new TypeToken<ArrayList<CheckValue>>() {
                    }));
        } else {
            temp.clear();
            for (KeyValue keyValue : SDApp.getSHOP_XIFEN()) {
                CheckValue checkValue = new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(true);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(getActivity(), SDApp.getUserId_2(), "shop_screen_xf", JsonUtil.toJson(temp));
        }

    }

    private void initLocation() {
        // Registering this as the location source and enabling my-location makes the map call
        // activate, which starts the location client.
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    private void initShopList() {
        // Shops for the current company, read from the local database.
        shopListData = DBHelper.getShopList(SDApp.getCompanyId());

        // An empty or null result leaves any markers drawn earlier on the map.
        if (shopListData != null && shopListData.size() != 0) {
            initShopMaker();
        }
    }

    private void initShopMaker() {
        // Old markers are removed from the map before the lists are replaced; without this a
        // redraw after filtering would leave stale markers behind.
        if (shopListMarkers != null && shopListMarkers.size() > 0) {
            for (Marker shopListMarker : shopListMarkers) {
                shopListMarker.remove();
            }
        }
        shopListMarkers = new ArrayList<>();
        shopListMarkerShops = new ArrayList<>();
        if (shopListData != null) {
            for (Shop shop : shopListData) {
                for (CheckValue checkValue : shopCheckData) {
                    // A shop is shown when a checked entry has the same id as its type. For
                    // example, a shop with typeId 3 gets a marker if the entry with id 3 is
                    // checked, and none if that entry is unchecked.
                    if (checkValue.getId() == shop.getTypeId() && checkValue.isCheck()) {
                        MarkerOptions options = new MarkerOptions();
                        // 设置Marker坐标
                        options.position(new LatLng(shop.getLatitude(), shop.getLongitude()));
                        // 设置Marker 标题
                        options.title(shop.getName()).snippet(shop.getTel());
                        // 设置 Marker 图标
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                        // The marker and its shop are added in the same step so that their indexes
                        // stay aligned.
                        shopListMarkers.add(aMap.addMarker(options));
                        shopListMarkerShops.add(shop);
                    }
                }
            }
            // Runs whenever shopListData is non-null, even if no marker passed the filter.
            initSearchView();
        }
    }

    @Override
    public void onMapLoaded() {
        // Must be set before initLocation, which turns on the my-location button through it.
        uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true);// 控制比例尺控件是否显示
        uiSettings.setLogoPosition(1);// 设置logo位置

        // Location is set up before the shop list is loaded.
        initLocation();// 初始化定位服务
        initShopList();
    }

    @Override
    public void deactivate() {
        // The listener is dropped first, so no fix is forwarded to it while the client shuts down.
        mListener = null;
        stopLocation();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        startLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The popup card takes the place of the marker's info window. Shop markers return true;
        // any other marker returns false.
        marker.hideInfoWindow();
        boolean tag = false;

        if (shopListMarkers.contains(marker)) {
            // focusShopIndex is the marker's position in shopListMarkers, and the popup reads the
            // shop at that position in shopListMarkerShops.
            focusShopIndex = shopListMarkers.indexOf(marker);
            changeFocusShop();
            tag = true;
        }
        return tag;
    }

    // ----------------------------------------------Location

    private void startLocation() {
        // Does nothing while a client already exists, so repeated activate calls never start a
        // second client.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(getActivity());
            //设置定位回调监听
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            mlocationClient.startLocation();
        }
    }

    //停止定位
    private void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is released here, and the field is set to null even when it was already
            // null.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix. The client is stopped after the first good fix, so
        // each activation yields one fix.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            stopLocation();

            LatLng l = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(l));
            // Keeps the latest fix in SDApp.ll.
            SDApp.ll = l;

            // 显示系统小蓝点
            if (mListener != null) {
                mListener.onLocationChanged(aMapLocation);
            }

            L.d("定位了");
        } else {
            assert aMapLocation != null;
            // Logs the provider and the error code of a failed fix.
            L.d("定位->" + aMapLocation.getProvider() + "->" + aMapLocation.getErrorCode());
        }
    }

    //--------------------------------------------------------Location

    private void showShopPopInfo(boolean show) {
        // The popup is created on first use.
        if (popShop == null) {
            creatShopPopInfo();
        }
        if (show) {
            Shop shop = shopListMarkerShops.get(focusShopIndex);
            shopInfoHolder.shopNameView.setText(shop.getName());
            shopInfoHolder.shopAddrView.setText(shop.getAddress());
            shopInfoHolder.shopTelView.setText(shop.getBoss()+" "+shop.getTel());
            // Shows a 1-based position: with focusShopIndex 2 and 5 shops, 2+1 is added before the
            // string join, giving "3/5".
            shopInfoHolder.shopIndexView.setText(focusShopIndex+1+"/"+shopListMarkerShops.size());

            // Measuring with zero specs, which are unspecified, gives the content's natural size,
            // and the popup is then sized to it.
            popShopView.measure(0, 0);// 先测量一下
            popShop.setWidth(popShopView.getMeasuredWidth());// 宽
            popShop.setHeight(popShopView.getMeasuredHeight());// 高

            if (popShop.isShowing()) {
                // When the card is already open it is refreshed in place rather than shown a
                // second time.
                popShop.update();
            } else {
                // A measured height of 200 gives a y offset of -113, so the card's bottom edge
                // sits 13 px above the centre, where changeFocusShop moves the focused marker.
                popShop.showAtLocation(mMapView, Gravity.CENTER, 0, 0 - popShopView.getMeasuredHeight() / 2 - 13);
            }
        } else {
            if (popShop.isShowing()) {
                popShop.dismiss();
            }
        }
    }

    private void creatShopPopInfo() {// 创建弹窗 该方法中PopupWindow大小 自动
        popShopView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shop_info,
                null);
        // Binds the card's views and attaches the button listeners.
        shopInfoHolder = new ShopInfoHolder(popShopView);

        popShop = new PopupWindow(getActivity());
        popShop.setOutsideTouchable(true);// 点击PopupWindow 外面窗口 PopupWindow消失
        popShop.setBackgroundDrawable(new ColorDrawable(0));// 点击后退按钮才可让PopupWindow消失
        popShop.setContentView(popShopView);
    }

    private void changeFocusShop() {
        // The card is refreshed first. Then the focused marker gets the focus icon and the camera
        // animates to it, and every other marker is reset to the plain icon, which clears the
        // previous focus.
        showShopPopInfo(true);
        for (int i = 0; i < shopListMarkers.size(); i++) {
            Marker shopMaker = shopListMarkers.get(i);
            if (focusShopIndex == i) {
                shopMaker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue_focus));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(shopMaker.getPosition()));
            } else {
                shopMaker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
            }
        }
    }

    //-------------------------------------------------onResume/onSaveInstanceState/onPause/onDestroy
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the type is saved here; focusShopIndex is not kept across recreation.
        outState.putInt("type", focusShopType);
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);// 此方法必须重写
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();// 此方法必须重写
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any running location request is stopped when the fragment pauses.
        stopLocation();
        mMapView.onPause();// 此方法必须重写
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();// 此方法必须重写
        super.onDestroy();
    }

    // 创建
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu with the activity's inflater and passes that inflater on to super.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.shop_list_in_map, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    // 事件响应
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //菜单列表
            case R.id.action_list:
                // The list action opens BossShopListActivity.
                Intent listIntent = new Intent(getActivity(), BossShopListActivity.class);
                startActivity(listIntent);

                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.typeBtn)
    public void clickScreenBtn(View v) {
        // The result comes back to onActivityResult under REQUEST_CODE_SHOP_SCREEN.
        Intent intent = new Intent(getActivity(), ShopScreenActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SHOP_SCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the filter and the markers unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SHOP_SCREEN:
                    // Rereads the saved check lists, then removes and redraws the markers with
                    // them.
                    initCheckValue();
                    initShopMaker();
                    break;
            }
        }
    }

    /**
     * Holds the popup's views and handles the previous, next, detail and call buttons. It is
     * inner, not static, because it reads and changes the fragment's focusShopIndex and reads
     * shopListMarkerShops.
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

        public ShopInfoHolder(View view) {
            // Views are bound before initEvents, since the listeners are set on these fields.
            ButterKnife.inject(this, view);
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
                case R.id.shopLast:
                    // Wraps around: moving back from index 0 goes to the last shop. For example,
                    // with 5 shops 0 becomes 4. The filter may have left fewer shops (or none)
                    // since the card was shown.
                    if (shopListMarkerShops.isEmpty()) {
                        break;
                    }
                    // The upper bound also catches an index left past the end by a redraw. For
                    // example, index 7 with 5 shops fails the check and jumps to index 4.
                    if ((focusShopIndex - 1) >= 0 && (focusShopIndex - 1) < shopListMarkerShops.size()) {
                        focusShopIndex -= 1;
                    } else {// 已经到头 重新从最后开始
                        focusShopIndex = shopListMarkerShops.size() - 1;
                    }
                    changeFocusShop();
                    break;
                case R.id.shopNext:
                    if (shopListMarkerShops.isEmpty()) {
                        break;
                    }
                    // With 5 shops, index 4 moves to 0, and an index of 7 left over from a redraw
                    // also moves to 0.
                    if ((focusShopIndex + 1) <= shopListMarkerShops.size() - 1) {
                        focusShopIndex += 1;
                    } else {// 已经到尾 重新从第一个开始
                        focusShopIndex = 0;
                    }
                    changeFocusShop();
                    break;
                case R.id.shopDetail:
                    Intent detailIntent = new Intent(getActivity(), BossShopDetailActivity.class);
                    // Sends the focused shop as the "shop" extra, the same extra the search box
                    // uses.
                    detailIntent.putExtra("shop", shopListMarkerShops.get(focusShopIndex));
                    startActivity(detailIntent);
                    break;
                case R.id.shopTelAction:
                    // Starts a call to the focused shop's phone number.
                    IntentUtil.showCall(getActivity(), shopListMarkerShops.get(focusShopIndex).getTel());
                    break;
                default:
                    break;
            }
        }
    }
}
