/*
 * Shows the user's shops as markers on an AMap map, filtered by shop type, route line and district
 * choices saved per user in preferences, with a search box and a pop-up card for stepping through
 * shops. After the map loads, the activity turns on the location layer, reads shops from the local
 * database and either draws them or first downloads them, merging the download into the database.
 * Drawn markers are kept in shopListMarkers, whose order drives the card's index and previous/next
 * buttons, and in ListMarkers, which maps a clicked marker back to its shop. Network location
 * fixes update SDApp.ll, the camera and the map's location layer. Results from the create, detail
 * and filter screens reload the filters and redraw.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.CheckValue;
import cn.quatetix.shangdan2.bean.CheckableShopDis;
import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Line;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.util.IntentUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.adapter.MyArrayAdapter;
import cn.quatetix.shangdan2.view.sale.view.TextProgressBar;

import com.amap.api.location.AMapLocation;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShopListInMapActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMapLocationListener, LocationSource {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; create, list
     * and detail results reload the shop list, filter results only redraw.
     */
    static final int  REQUEST_CODE_NEW_SHOP=1;
    static final int REQUEST_CODE_SHOP_LIST=2;
    static final int REQUEST_CODE_SHOP_DETAIL=3;
    static final int REQUEST_CODE_SHOP_SCREEN=4;
    /**
     * Date as yyyy-MM-dd taken in initView; onResume refetches shops when the current date no
     * longer matches it.
     */
    String today;




    @InjectView(R.id.mapView)
    MapView mMapView;
    @InjectView(R.id.searchbar_text)
    AutoCompleteTextView mSearchbarText;

    private AMap aMap;
    /**
     * Marker-to-shop lookup used by the card; initShopMaker clears it and refills it together with
     * shopListMarkers, so both always describe the same markers.
     */
    private HashMap<Marker,Shop> ListMarkers;


    /**
     * Position in shopListMarkers of the shop on the card; the card shows it one-based and the
     * previous/next buttons wrap it.
     */
    int focusShopIndex;
    /**
     * Saved in onSaveInstanceState under "type" and restored in initView.
     */
    int focusShopType;
    @InjectView(R.id.ProgressBar)
    TextProgressBar ProgressBar;

    /**
     * Null until initShopList or getShopList assigns it; source for the markers and the search
     * adapter.
     */
    private ArrayList<Shop> shopListData;
    private ArrayList<Marker> shopListMarkers;
    /**
     * Shop-type filter entries, all five preference groups concatenated by initCheckValue; when
     * none is checked, no type filtering is applied.
     */
    private ArrayList<CheckValue> shopCheckData;
    /**
     * Null when no district choice is saved, which skips district filtering.
     */
    private ArrayList<CheckableShopDis> mDisDatas;
    /**
     * Null when no route choice is saved, which skips route filtering.
     */
    private ArrayList<Line> mLines;

    /**
     * Card window and its view are created together on first use by creatShopPopInfo.
     */
    PopupWindow popShop;
    View popShopView;
    ShopInfoHolder shopInfoHolder;
    /**
     * Shop currently on the card; the detail and call buttons act on it.
     */
    Shop showshop;
    /**
     * False only when the stored last-use date equals today.
     */
    boolean isTodayFirstLogin=true;
    private AMapLocationUtil netLocationUtil;

    protected UiSettings uiSettings;

    /**
     * The map's location-layer listener, set in activate and nulled in deactivate; fixes are
     * pushed to it only while it is set.
     */
    private OnLocationChangedListener mListener;

    MyArrayAdapter<Shop> searchAdapter;




    /**
     * On each network fix: store and push it (refreshFinish), move the camera (onLocationChanged),
     * then reload the filter lists.
     */
    AMapLocationUtil.LocationListener netLocationListener=new AMapLocationUtil.LocationListener() {
        @Override
        public void onReciveLocation(AMapLocation location) {
            L.d("网络定位-+-+-+-+");
            refreshFinish(location);
            onLocationChanged(location);
            initCheckValue();

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_list_in_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("地图");

        // Must exist before initShopMaker runs below, because it clears this map.
        ListMarkers=new HashMap<>();

        ProgressBar.setText("Loding..");
        // MapView needs the activity lifecycle forwarded; onCreate is forwarded before getMap is
        // used.
        mMapView.onCreate(savedInstanceState);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
         today = df.format(new Date());
        if( PreferenceHelper.contains(context, "shangdan.pre","last_user_time")){

            // With a date stored earlier, this is the day's first use only if that date differs
            // from today's; the store below then overwrites it, so a second open the same day
            // gives false.
            isTodayFirstLogin=!PreferenceHelper.getString(context, "shangdan.pre", "last_user_time").equals(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
        }
        PreferenceHelper.put(context, "shangdan.pre","last_user_time",TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
        //初始化网络定位
        netLocationUtil = new AMapLocationUtil(context, netLocationListener);
        aMap = mMapView.getMap();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        // Centers on the last known location when one is cached; the zoom move after it keeps that
        // center.
        if(SDApp.ll!=null) {
            LatLng latLng = SDApp.ll;
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }

        // zoomTo sets the zoom level to 14, independent of the starting zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // initCheckValue runs first because initShopMaker reads the filter lists; until
        // initShopList loads shopListData, initShopMaker finds it null, removes any markers and
        // only hides the progress bar.
        initCheckValue();
        initShopMaker();









        focusShopType =0;
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            focusShopType = savedInstanceState.getInt("type",0);
        }

        // Without a cached location, network locating starts at once; otherwise it starts when the
        // map's location layer calls activate.
        if(SDApp.ll==null) {
            L.d("网络定位====0");
            netLocationUtil.start();
        }


    }


    //////////更新配置///////////
    protected void updateUserConfig() {
        // Fetches the user's configuration on every resume; error -1 is the success code here and
        // is the only case that parses and saves the config, while failures are ignored.
        NetApi.getUserConfig(context, SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp= JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                L.d("userConfig->" + responseInfo.result);
                if (resp!=null&&resp.getError()==-1){
                    UserConfigResp configResp =JsonUtil.fromJson(responseInfo.result, UserConfigResp.class);
                    DBHelper.saveUserConfig(configResp.getUserConfig());
                }



            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initSearchView() {

        // Rebuilt on each call over the current shopListData reference, so it follows the list
        // loaded last.
        searchAdapter=new MyArrayAdapter<Shop>(context,R.layout.item_search,R.id.contentTextView,shopListData,true);
        mSearchbarText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a suggestion opens that shop's detail for a result, then empties and
                // unfocuses the box so the suggestion list closes.
                Shop shop=(Shop)parent.getItemAtPosition(position);
                mSearchbarText.setText(shop.getName());
                Intent detailIntent=new Intent(context, ShopDetailActivity.class);
                detailIntent.putExtra("shop",shop);
                startActivityForResult(detailIntent,REQUEST_CODE_SHOP_DETAIL);
                mSearchbarText.clearFocus();
                mSearchbarText.setText("");
            }
        });
        mSearchbarText.setAdapter(searchAdapter);
        // The drop-down spans the full screen width rather than the text field's width.
        mSearchbarText.setDropDownWidth(SizeUtil.getSceenWidth(context));

    }

    /**
     * Rebuilds shopCheckData from five per-user preference groups in fixed order. A saved group is
     * read back as is, keeping its checked flags; a missing group is built unchecked from the
     * matching SDApp list and saved, so later calls read it back from preferences.
     */
    private void initCheckValue() {
        shopCheckData=new ArrayList<>();
        ArrayList<CheckValue> temp=new ArrayList<>();

        if(PreferenceHelper.contains(context,SDApp.getUserId_2(),"shop_screen_sc")){
           shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_sc"), new TypeToken<ArrayList<CheckValue>>() {}));
        }else {
            for (KeyValue keyValue:SDApp.getSHOP_SHANGCHAO()){
                CheckValue checkValue=new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(false);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(context,SDApp.getUserId_2(),"shop_screen_sc", JsonUtil.toJson(temp));
        }
        if(PreferenceHelper.contains(context,SDApp.getUserId_2(),"shop_screen_cy")){
            shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_cy"), new TypeToken<ArrayList<CheckValue>>() {}));
        }else {
            // temp is reused, so it is emptied first; each saved group then holds only its own
            // entries.
            temp.clear();
            for (KeyValue keyValue:SDApp.getSHOP_CANYIN()){
                CheckValue checkValue=new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(false);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(context,SDApp.getUserId_2(),"shop_screen_cy", JsonUtil.toJson(temp));
        }

        if(PreferenceHelper.contains(context,SDApp.getUserId_2(),"shop_screen_xf")){
            shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_xf"), new TypeToken<ArrayList<CheckValue>>() {}));
        }else {
            temp.clear();
            for (KeyValue keyValue:SDApp.getSHOP_XIFEN()){
                CheckValue checkValue=new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(false);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(context,SDApp.getUserId_2(),"shop_screen_xf", JsonUtil.toJson(temp));
        }

        if(PreferenceHelper.contains(context,SDApp.getUserId_2(),"shop_screen_ep")){
            shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_ep"), new TypeToken<ArrayList<CheckValue>>() {}));
        }else {
            temp.clear();
            for (KeyValue keyValue:SDApp.getSHOP_ERPI()){
                CheckValue checkValue=new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(false);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(context,SDApp.getUserId_2(),"shop_screen_ep", JsonUtil.toJson(temp));
        }

        if(PreferenceHelper.contains(context,SDApp.getUserId_2(),"shop_screen_type")){
            shopCheckData.addAll(JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_type"), new TypeToken<ArrayList<CheckValue>>() {}));
        }else {
            temp.clear();
            for (KeyValue keyValue: SDApp.getSHOP_ERPI()){
                CheckValue checkValue=new CheckValue();
                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(false);
                shopCheckData.add(checkValue);
                temp.add(checkValue);
            }
            PreferenceHelper.put(context,SDApp.getUserId_2(),"shop_screen_type", JsonUtil.toJson(temp));
        }

        // District and route filters are only loaded, never defaulted; absent preferences leave
        // them null so initShopMaker skips those stages.
        if(PreferenceHelper.contains(context,SDApp.getUserId_2(),"shop_screen_dis")){
             mDisDatas= JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_dis"), new TypeToken<ArrayList<CheckableShopDis>>() {});
        }else {

               mDisDatas=null;


        }
        if(PreferenceHelper.contains(context,SDApp.getUserId_2(),"shop_screen_lines")){
            mLines= JsonUtil.fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_lines"), new TypeToken<ArrayList<Line>>() {});
        }else {

            mLines=null;


        }

    }
    /**
     * Needs uiSettings, which onMapLoaded sets just before calling this; enabling the location
     * layer makes the map call activate on this LocationSource.
     */
    private void initLocation() {



        aMap.setLocationSource(this);// 设置定位监听

        uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

    }





    /**
     * Loads the company's shops from the database, then downloads from the server unless
     * SDApp.isdownallshop is set; on the download path the markers are drawn in the response
     * callback instead.
     */
    private void initShopList() {
        shopListData= DBHelper.getShopList(SDApp.getCompanyId());
        if(!SDApp.isdownallshop){
            getShopList();
        }else {
            initShopMaker();
        }
    }




    /**
     * Draws markers filtered by shop type only, writing a progress count to the progress bar; with
     * no type checked it draws every shop.
     */
    private void initShopMaker1() {
        if(shopListMarkers!=null&&shopListMarkers.size()>0){
            for (Marker marker:shopListMarkers){
                marker.remove();
            }

        }
        shopListMarkers=new ArrayList<Marker>();

        if(shopListData==null){
            ProgressBar.setVisibility(View.GONE);

        }else {
            int pre=0;
            int size=0;
            for (Shop shop:shopListData){
                for(CheckValue checkValue:shopCheckData){
                    if(checkValue.isCheck()){
                        size++;
                    }
                    if(checkValue.getId()==shop.getTypeId()&&checkValue.isCheck()){
                        MarkerOptions options=new MarkerOptions();
                        options.position(new LatLng(shop.getLatitude(),shop.getLongitude()));
                        options.title(shop.getName()).snippet(shop.getTel());
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                        Marker marker=aMap.addMarker(options);
                        shopListMarkers.add(marker);
                        ListMarkers.put(marker,shop);

                    }
                    pre++;
                    ProgressBar.setText(pre+"/"+shopListData.size());
                    if(pre==shopListData.size()&&size>0){
                        ProgressBar.setVisibility(View.GONE);
                    }
                }

            }

            if(size==0){
                for (Shop shop:shopListData){
                    MarkerOptions options=new MarkerOptions();
                    options.position(new LatLng(shop.getLatitude(),shop.getLongitude()));
                    options.title(shop.getName()).snippet(shop.getTel());
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                    Marker marker=aMap.addMarker(options);
                    shopListMarkers.add(marker);
                    ListMarkers.put(marker,shop);
                }
                ProgressBar.setVisibility(View.GONE);
            }

            initSearchView();
        }

    }

    /**
     * Removes the old markers and draws new ones after three filters in turn: shop type, route
     * line, then district. Each stage counts the checks it meets and, when it meets none, passes
     * its input through unfiltered. The progress bar is hidden and the search adapter rebuilt at
     * the end.
     */
    private void initShopMaker() {
        if(shopListMarkers!=null&&shopListMarkers.size()>0){
            for (Marker marker:shopListMarkers){
                marker.remove();
            }

        }
        shopListMarkers=new ArrayList<Marker>();
        ListMarkers.clear();

        if(shopListData==null){
            ProgressBar.setVisibility(View.GONE);

        }else {
            // size counts checked type entries over all shops, so it stays 0 only when no entry is
            // checked or the list is empty. Example: entries {id 5 checked, id 7 unchecked} keep
            // only shops of type 5; with nothing checked every shop is kept.
            int size=0;
            //通过商店分类筛选
            ArrayList<Shop> mShops=new ArrayList<Shop>();

            for (Shop shop:shopListData) {
                //状态判断
                for (CheckValue checkValue : shopCheckData) {
                    if (checkValue.isCheck()) {
                        size++;
                    }

                    if(shop.getTypeId()==checkValue.getId()&&checkValue.isCheck()){
                        mShops.add(shop);
                    }
                }

            }
            if(size==0){
                mShops.addAll(shopListData);
            }
            //////////////////////////商店分类筛选结束////////////////////////
            //////////////////////////商店进入路线筛选////////////////////////
            size=0;
            if(mLines!=null&&mLines.size()>0) {
                ArrayList<Shop> mShopsL=new ArrayList<Shop> ();
                for(Shop shop:mShops) {

                   // Only shops with route ids are checked. Example: selected line "L2" keeps a
                   // shop with lines ["L1","L2"]; the break stops at the first match so the shop
                   // is added once.
                   if (shop.getLines().length>0) {

                       List<String> strings = Arrays.asList(shop.getLines());
                       for (Line line : mLines) {
                           if (line.isSelect() == 1) {
                               size++;
                               if (strings.contains(line.getId())) {
                                   mShopsL.add(shop);
                                   break;
                               }
                           }

                       }
                   }
                }
                // When any selected line was reached, the route result replaces the list, dropping
                // shops without route ids; otherwise the type-filtered list is kept.
                if(size>0){
                    mShops.clear();
                    mShops.addAll(mShopsL);
                    mShopsL.clear();
                }
            }

            //////////////////////////商店进入路线筛选结束////////////////////////

            //////////////////////////商店所在片区筛选开始////////////////////////
            size=0;
            // A shop gets a marker for each checked district whose id equals its district id; with
            // districts saved but none checked, every remaining shop is drawn.
            if(mDisDatas!=null&&mDisDatas.size()>0) {

                //根据所选区域定位商店
                for (Shop shop : mShops) {
                    for (CheckableShopDis dis:mDisDatas){
                        if(dis.isChecked()){
                            size++;
                            if(shop.getDisId()==dis.getId()) {
                                MarkerOptions options = new MarkerOptions();
                                options.position(new LatLng(shop.getLatitude(), shop.getLongitude()));
                                options.title(shop.getName()).snippet(shop.getTel());
                                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                                Marker marker = aMap.addMarker(options);
                                shopListMarkers.add(marker);
                                ListMarkers.put(marker, shop);
                            }
                        }
                    }
                }
                if(size==0){
                    for (Shop shop : mShops) {
                        MarkerOptions options = new MarkerOptions();
                        options.position(new LatLng(shop.getLatitude(), shop.getLongitude()));
                        options.title(shop.getName()).snippet(shop.getTel());
                        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                        Marker marker = aMap.addMarker(options);
                        shopListMarkers.add(marker);
                        ListMarkers.put(marker, shop);
                    }
                }


            }else {
                for (Shop shop : mShops) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(new LatLng(shop.getLatitude(), shop.getLongitude()));
                    options.title(shop.getName()).snippet(shop.getTel());
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                    Marker marker = aMap.addMarker(options);
                    shopListMarkers.add(marker);
                    ListMarkers.put(marker, shop);
                }
            }
            ProgressBar.setVisibility(View.GONE);

            // Only the scratch list is emptied; the markers and ListMarkers keep their shop
            // references.
            mShops.clear();
            initSearchView();
        }


    }

    /**
     * Downloads the user's shop list. Error -1 merges new shops into the local database and
     * redraws the markers; error 1 wipes both the in-memory list and the database and clears the
     * markers and the card; any other code shows the server message.
     */
    private void getShopList() {
        NetApi.getShopList(context, SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp= JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // Error -1 means success here.
                if (resp.getError()==-1) {
                    ShopListResp shopListResp= JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
                    L.d(shopListResp.getShopList().toString());
                    if(shopListResp.getShopList()!=null&&shopListResp.getShopList().size()>0){
                        // The in-memory list becomes the server's list, while the database gets
                        // the union. Example: database {A, B} and server {B, C} store {A, B, C}
                        // but draw B and C; matching relies on Shop.equals through contains.
                        shopListData=shopListResp.getShopList();

                        ArrayList<Shop> shoplist=DBHelper.getShopList(SDApp.getCompanyId());
                        for (Shop s:shopListData) {
                            if (!shoplist.contains(s))
                            {
                                shoplist.add(s);
                            }

                        }
                        DBHelper.changeAllShop(shoplist);

                        initShopMaker();

                    }

                }else
                if(resp.getError()==1){

                    // The card is closed because the shop it shows is gone, and the redraw then
                    // clears every marker.
                    shopListData.clear();
                    DBHelper.delAllShop();
                    if (popShop != null && popShop.isShowing()) {
                        popShop.dismiss();
                    }
                    initShopMaker();
                }else
                {
                    Toast.makeText(context,resp.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }


    @Override
    public void onMapLoaded() {

        // UI settings are fetched here, after load, and must be set before initLocation uses them.
        uiSettings = aMap.getUiSettings();

        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setLogoPosition(1);



        initLocation();//定位
       initShopList();


    }


    @Override
    public void deactivate() {
        mListener = null;
        stopLocation();
        L.d("关闭定位");
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Network locating starts only when a connection is present; otherwise the layer waits for
        // a later fix.
        mListener = onLocationChangedListener;
        if(Network.isNetworkConnected(context))
        {
            netLocationUtil.start();
        }

        L.d("激活定位");
    }

    /**
     * Stores the fix in SDApp.ll and as JSON under "last_location", pushes it to the map layer,
     * then hands it to onLocationChanged, which also moves the camera.
     */
    private void refreshFinish(AMapLocation aMapLocation) {
        L.d("网络定位---1");
        if (aMapLocation != null ) {
            LatLng curLatLng=new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            SDApp.ll=curLatLng;
            PreferenceHelper.put(context, "shangdan.pre", "last_location", JsonUtil.toJson(curLatLng));
            if (mListener != null){
                L.d("网络定位") ;
                mListener.onLocationChanged(aMapLocation);
            }
            onLocationChanged(aMapLocation);
        }

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only shop markers are handled: the card opens at the marker's list position and true is
        // returned so the click counts as handled; other markers return false.
        boolean result=false;
        //当前marker
        if(shopListMarkers.contains(marker)) {
            focusShopIndex=shopListMarkers.indexOf(marker);
            changeFocusShop(marker);
            marker.hideInfoWindow();
            result = true;
        }
        return result;
    }



    private void startLocation() {
        netLocationUtil.start();
    }


    private void stopLocation() {

        netLocationUtil.stop();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is used only with error code 0 and non-zero latitude and longitude; others are
        // just logged with provider and code.
        if(aMapLocation!=null&&aMapLocation.getErrorCode()==0&&aMapLocation.getLatitude()!=0&&aMapLocation.getLongitude()!=0) {
            LatLng l=new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(l));
            SDApp.ll=l;
            if (mListener != null) {
                mListener.onLocationChanged(aMapLocation);

            }

            L.d("定位");
        }else{
            assert aMapLocation != null;
            L.d("定位->"+aMapLocation.getProvider()+"->"+aMapLocation.getErrorCode());
        }
    }



    /**
     * 自定义显示商店
     * @param marker
     */
    private void showShopPopInfo(boolean show,Marker marker){
        // The card and its holder are built on first use.
        if(popShop==null){
            creatShopPopInfo();
        }

        if (show){
            showshop=ListMarkers.get(marker);
            shopInfoHolder.shopNameView.setText(showshop.getName());
            shopInfoHolder.shopAddrView.setText(showshop.getAddress());
            shopInfoHolder.shopTelView.setText(showshop.getBoss() + " " + showshop.getTel());
            // Example: focusShopIndex 2 with 5 markers shows "3/5".
            shopInfoHolder.shopIndexView.setText(focusShopIndex + 1 +"/"+shopListMarkers.size());
            // Measuring with 0, 0 (unspecified specs) gives the layout's natural size, which then
            // sizes the window.
            popShopView.measure(0, 0);
            popShop.setWidth(popShopView.getMeasuredWidth());
            popShop.setHeight(popShopView.getMeasuredHeight() );
            if (popShop.isShowing()){
                popShop.update();
            } else {
                // Centered on the map, then raised by half its height plus 13 px; a 200 px card
                // gets y offset -113.
                popShop.showAtLocation(mMapView, Gravity.CENTER, 0, 0-popShopView.getMeasuredHeight()/2-13);
            }
        }else {
            if (popShop.isShowing()){
                popShop.dismiss();
            }
        }
    }
    /**
     * 创建商店信息pop
     */
    private void creatShopPopInfo(){

        popShopView=LayoutInflater.from(context).inflate(R.layout.pop_shop_info,null);
        shopInfoHolder=new ShopInfoHolder(popShopView);

        popShop=new PopupWindow(context);
        popShop.setOutsideTouchable(true);

        // Transparent, so only the inflated layout is visible.
        popShop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popShop.setContentView(popShopView);
    }


    /**
     * 高亮选中商店
     * @param marker
     */
    private void changeFocusShop( Marker marker) {
        showShopPopInfo(true, marker);
        // Gives the focused marker the focus icon and pans to it, and resets every other marker,
        // so at most one marker is highlighted.
        for(int i=0;i<shopListMarkers.size();i++) {
            Marker  shopMaker=shopListMarkers.get(i);

            if(focusShopIndex==i){
                shopMaker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue_focus));
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(shopMaker.getPosition()));
            }
            else
            {
                shopMaker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) { //保存当前状态
        // Saved before the super call so it lands in the same bundle initView reads back.
        outState.putInt("type", focusShopType);
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        //判断日期不等，对比本地数据刷新客户数据
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String time =df.format(new Date());
        // A date change since initView triggers a server refetch of the shop list.
        if (today!=null&&!today.endsWith(time)){
           getShopList();
        }
        updateUserConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Network locating stops while the activity is paused; activate or initView restart it.
        stopLocation();
        mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        // The card is dismissed before the map is destroyed so its window does not outlive the
        // activity.
        if (popShop != null && popShop.isShowing()) {
            popShop.dismiss();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home button closes this screen.
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }




    @OnClick(R.id.shopNewBtn)
    public void clickShopNewBtn(View v) {
        // Opens the shop editor in create mode; a successful result reloads the shop list.
        Intent newShopIntent=new Intent(context, ShopCreatOrEditActivity.class);
        newShopIntent.putExtra("type", ShopCreatOrEditActivity.TYPE_CREAT);
        startActivityForResult(newShopIntent, REQUEST_CODE_NEW_SHOP);

    }
    @OnClick(R.id.typeBtn)
    public void clickScreenBtn(View v) {
        Intent intent=new Intent(context, ShopScreenActivity.class);
        startActivityForResult(intent,REQUEST_CODE_SHOP_SCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results count. Create, list and detail results may change shops, so the
        // list is reloaded from the database and possibly the server; a filter result only needs
        // the saved filters reloaded and the current list redrawn. The search adapter is rebuilt
        // in every case.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_NEW_SHOP:
                case REQUEST_CODE_SHOP_LIST:
                case REQUEST_CODE_SHOP_DETAIL:
                    //刷新客户列表
                    initCheckValue();
                    initShopList();

                    break;
                case REQUEST_CODE_SHOP_SCREEN:
                    initCheckValue();
                    initShopMaker();
                    break;
            }
            initSearchView();
        }
    }

    /**
     * Inner class so its click handler can read and move the activity's marker list and focus
     * index.
     */
    class ShopInfoHolder implements View.OnClickListener{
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
            // Views are bound before initEvents attaches this holder as their click listener.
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
                    // The markers may have been rebuilt (fewer or none) since the card was shown.
                    if (shopListMarkers.isEmpty()) {
                        break;
                    }
                    // Steps back, or wraps to the last marker when the index is 0 or out of range.
                    // Example with 5 markers: 3 becomes 2, 0 becomes 4; a stale index 7 with 3
                    // markers becomes 2.
                    if (focusShopIndex - 1 >=0 && focusShopIndex - 1 < shopListMarkers.size()) {
                        focusShopIndex-=1;
                    } else {
                        focusShopIndex=shopListMarkers.size()-1;
                    }
                    changeFocusShop(shopListMarkers.get(focusShopIndex));
                    break;

                case R.id.shopNext:
                    if (shopListMarkers.isEmpty()) {
                        break;
                    }
                    // Steps forward, or wraps to 0 past the end. Example with 5 markers: 4 becomes
                    // 0; a stale index 7 with 3 markers becomes 0.
                    if (focusShopIndex + 1 <= shopListMarkers.size()-1) {
                        focusShopIndex+=1;
                    } else {
                        focusShopIndex=0;
                    }
                    changeFocusShop(shopListMarkers.get(focusShopIndex));
                    break;

                case  R.id.shopDetail:
                    Intent detailIntent=new Intent(context, ShopDetailActivity.class);
                    // Opens the detail screen for the shop on the card; a successful result
                    // reloads the shop list.
                    detailIntent.putExtra("shop",showshop);
                    startActivityForResult(detailIntent,REQUEST_CODE_SHOP_DETAIL);
                    break;
                case  R.id.shopTelAction:
                    // Starts a call to the telephone number of the shop on the card.
                    IntentUtil.showCall(context, showshop.getTel());
                    break;
            }
        }
    }

}
