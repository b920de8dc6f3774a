/*
 * Shows one day's shop visits on a map. Each visit's shop is looked up in the local database,
 * drawn as a marker in visit order and joined by a dotted line, and the camera is fitted to all of
 * them. The first day comes from intent extras. The previous, next and date buttons change a
 * shared calendar and fetch that day's visits from the server, which replaces the visit list and
 * redraws the map. Tapping a marker sets focusShopIndex, which indexes both shopListData and
 * shopListMarkers, and opens a popup with the shop's details, wrap-around paging, a detail link
 * and a call action.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapActivity;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.IntentUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 拜访记录
 */
public class VisitListInMapActivity extends AMapActivity {

    @InjectView(R.id.lastDayBtn)
    Button mLastDayBtn;
    @InjectView(R.id.dateBtn)
    Button mDateBtn;
    @InjectView(R.id.nextDayBtn)
    Button mNextDayBtn;

    /**
     * The day currently shown. Each button handler changes it first and then calls
     * changeVisitData.
     */
    Calendar calendar;

    /**
     * Positions of the visited shops found in the database, in the same order as shopListData;
     * they feed the polyline and the camera bounds.
     */
    private ArrayList<LatLng> points;

    /**
     * Parallel to shopListData: marker i belongs to shop i, which lets onMarkerClick use indexOf
     * as the shop index.
     */
    private ArrayList<Marker> shopListMarkers;
    private ArrayList<Shop> shopListData;
    /**
     * Comes from the intent extra "data" and is later cleared and refilled in place. initMarker
     * loops over it without a null check, so the intent must carry this list.
     */
    private ArrayList<VisitListActivity.Visit> visits;

    PopupWindow popShop;//显示门店简单信息
    View popShopView;
    ShopInfoHolder shopInfoHolder;

    int focusShopType;
    /**
     * Also indexes shopListMarkers and is kept between 0 and size minus 1 by the paging in
     * ShopInfoHolder.
     */
    int focusShopIndex;//门店集合中选中的门店位置

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visit_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initActionBar("拜访记录");

        calendar = Calendar.getInstance();
        visits = this.getIntent().getParcelableArrayListExtra("data");
        // Only the date fields are set, so the time of day from getInstance stays. The "month"
        // extra goes straight into Calendar.MONTH, so it is zero-based: 0 is January.
        calendar.set(Calendar.YEAR, getIntent().getIntExtra("year", 0));
        calendar.set(Calendar.MONTH, getIntent().getIntExtra("month", 0));
        calendar.set(Calendar.DAY_OF_MONTH, getIntent().getIntExtra("day", 0));
        // The button shows the caller's "time" string until the first day change, after which
        // changeVisitData writes yyyy-MM-dd.
        mDateBtn.setText(getIntent().getStringExtra("time"));

        setLocationEnabled(true);
        locationUtil.start();
    }


    /**
     * 地图加载完成
     */
    @Override
    public void onMapLoaded() {
        // The first drawing happens here, from the visits passed in the intent.
        initMarker();

    }


    /**
     * Rebuilds every overlay from visits and refills shopListData, points and shopListMarkers
     * together, so index i means the same shop in all three. Visits whose shop is not in the local
     * database are dropped: for visits A, B, C with B unknown, shops A and C get indexes 0 and 1.
     */
    private void initMarker() {
        aMap.clear();
        if (shopListMarkers != null) {
            for (Marker marker : shopListMarkers) {
                marker.remove();
            }
        }

        shopListData = new ArrayList<>();
        shopListMarkers = new ArrayList<>();

        points = new ArrayList<>();

        for (VisitListActivity.Visit visit : visits) {
            Shop shop = DBHelper.getShopById(visit.getShopId());
            if (shop != null) {
                shopListData.add(shop);
                LatLng latLng = new LatLng(shop.getLatitude(), shop.getLongitude());
                points.add(latLng);
            }
        }


        //画线
        aMap.addPolyline(new PolylineOptions().
                addAll(points).width(3)
                .setDottedLine(true)
                .geodesic(true).color(Color.argb(255, 206, 92, 94)));

        // Bounds need at least one point, so an empty day skips the camera move and the camera
        // stays where it was. The 10 is the padding around the fitted area.
        if (points.size() > 0) {
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (LatLng p : points) {
                b.include(p);
            }
            LatLngBounds bounds = b.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }

        //添加门店
        int index = 0;
        for (Shop shop : shopListData) {
            index++;
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(shop.getLatitude(), shop.getLongitude()));

            options.title(shop.getName()).snippet(shop.getTel());
            // The first and last shops get red icons and the shops between get blue ones. With 4
            // shops, 1 and 4 are red and 2 and 3 are blue; with a single shop, index 1 meets both
            // tests.
            if (index == 1 || index == shopListData.size()) {
                options.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.gps_red));
            } else {
                options.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.gps_blue));
            }

            // The returned marker is kept so that its list position matches its shop in
            // shopListData.
            shopListMarkers.add(aMap.addMarker(options));
        }
        // Marker taps are sent to onMarkerClick on this activity.
        aMap.setOnMarkerClickListener(this);
    }


    @OnClick(R.id.lastDayBtn)
    public void clickLastDayBtn() {
        // Calendar.add rolls over month and year ends, so going back one day from the 1st of March
        // gives the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        changeVisitData();
    }

    @OnClick(R.id.nextDayBtn)
    public void clickNextDayBtn() {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        changeVisitData();
    }

    @OnClick(R.id.dateBtn)
    public void clickDayBtn() {
        // The picker opens on the current calendar day. Its monthOfYear is zero-based like
        // Calendar.MONTH, so it is stored without change.
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                changeVisitData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }


    /**
     * 获取拜访记录数据
     */
    private void changeVisitData() {
        //获取数据
        final String date = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        // The label is updated before the request, so it shows the new day even if the request
        // fails.
        mDateBtn.setText(date);

        // The request is scoped by the company and user ids from SDApp and the chosen date.
        NetApi.getVisitDatas(context, SDApp.getCompanyId(), SDApp.getUserId_2(), date, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                ArrayList<VisitListActivity.Visit> list_v = new ArrayList<>();
                // Here error -1 means success. Only then is the same body parsed again as
                // VisitResp to read the visits.
                if (baseResp.getError() == -1) {
                    VisitListActivity.VisitResp resp = JsonUtil.fromJson(responseInfo.result, VisitListActivity.VisitResp.class);
                    list_v = resp.getVisits();

                    // The list is refilled in place, so the object from the intent stays in use.
                    // An empty result still redraws the map, which leaves it blank apart from the
                    // toast.
                    visits.clear();
                    visits.addAll(list_v);

                    if (list_v.size() == 0) {
                        showToast("暂无数据");
                    }

                    initMarker();
                } else {
                    showToast(baseResp.getMsg());

                    // On an error code the map is emptied and the old markers removed, while the
                    // date label keeps the new day.
                    aMap.clear();
                    if (shopListMarkers != null) {
                        for (Marker marker : shopListMarkers) {
                            marker.remove();
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                // A network failure only shows the message, and the map keeps the previous day's
                // overlays.
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean result = false;
        // Only the shop markers are handled. Returning true tells the map the click was consumed,
        // and any other marker returns false.
        if (shopListMarkers.contains(marker)) {
            focusShopIndex = shopListMarkers.indexOf(marker);
            changeFocusShop();

            result = true;
        }
        return result;
    }

    /**
     * 变换选中的门店：修改popupWindow内容、shopMarker选中状态、地图居中到选中门店
     */
    private void changeFocusShop() {
        // The popup is filled before the icons change. Every marker that is not focused is set to
        // gps_blue, including the red first and last ones.
        showShopPopInfo(true);

        Marker shopMaker;
        for (int i = 0; i < shopListMarkers.size(); i++) {
            shopMaker = shopListMarkers.get(i);
            //切换选中门店
            if (focusShopIndex == i) {
                shopMaker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue_focus));
                // The camera moves to the focused marker, which the popup placement in
                // showShopPopInfo is built around.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(shopMaker.getPosition()));
            } else {
                shopMaker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
            }
        }
    }

    /**
     * 显示标注的那家门店的一些信息并能跳转到门店详情
     */
    private void showShopPopInfo(boolean enable) {
        // The popup and its holder are created on first use and then reused.
        if (popShop == null) {
            creatShopPopInfo();
        }

        if (enable) {
            // focusShopIndex must be a valid position in shopListData here.
            Shop shop = shopListData.get(focusShopIndex);
            shopInfoHolder.shopNameView.setText(shop.getName());
            shopInfoHolder.shopAddrView.setText(shop.getAddress());
            shopInfoHolder.shopTelView.setText(String.format("%s %s", shop.getBoss(), shop.getTel()));

            // The count shown is one-based: index 2 of 5 shows "3/5", because focusShopIndex + 1
            // is added before the string join.
            shopInfoHolder.shopIndexView.setText(focusShopIndex + 1 + "/" + shopListData.size());

            // Measure specs of 0 are UNSPECIFIED, so the popup is sized to its content.
            popShopView.measure(0, 0);
            popShop.setWidth(popShopView.getMeasuredWidth());
            popShop.setHeight(popShopView.getMeasuredHeight());

            if (popShop.isShowing()) {
                // A popup that is already showing is updated in place instead of being shown
                // again.
                popShop.update();
            } else {
                // The popup is centred on the map and raised by half its height plus 13 pixels.
                // For a height of 200 the y offset is -113, which puts it above the centred
                // marker.
                popShop.showAtLocation(mapView, Gravity.CENTER, 0, 0 - popShopView.getMeasuredHeight() / 2 - 13);
            }
        } else {
            if (popShop.isShowing()) {
                popShop.dismiss();
            }

        }
    }

    private void creatShopPopInfo() {
        // The view is inflated with no parent and becomes the popup's content.
        popShopView = LayoutInflater.from(context).inflate(R.layout.pop_shop_info, null);
        shopInfoHolder = new ShopInfoHolder(popShopView);

        popShop = new PopupWindow(context);
        popShop.setOutsideTouchable(true);
        // The background is fully transparent. PopupWindow needs a background drawable on older
        // Android versions for outside touches to dismiss it.
        popShop.setBackgroundDrawable(new ColorDrawable(0));
        popShop.setContentView(popShopView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action-bar home button closes the screen, and the base class still gets the
            // event.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The geocoding and location callbacks from the base class do nothing here.
     */
    @Override
    public void onReciveLatLon(GeocodeAddress latlon) {
    }

    @Override
    public void onReciveLocationInfo(LocationInfo locationInfo) {
    }

    @Override
    public void onReciveAddress(RegeocodeAddress address) {
    }

    //----------------------------------------------------------------------------------------------

    class ShopInfoHolder implements View.OnClickListener {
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
        @InjectView(R.id.shopDetail)
        RelativeLayout shopDetailBtn;

        /**
         * Fields are injected from the popup view before initEvents attaches listeners. Only four
         * controls react to clicks; the index, name, address and phone views only display text.
         */
        public ShopInfoHolder(View view) {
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
                    // Going back wraps around: from index 0 of 5 shops it moves to 4.
                    if (focusShopIndex - 1 >= 0) {
                        focusShopIndex--;
                    } else {
                        focusShopIndex = shopListData.size() - 1;
                    }
                    changeFocusShop();
                    break;
                case R.id.shopNext:
                    // Going forward wraps around: from index 4 of 5 shops it moves to 0.
                    if (focusShopIndex + 1 <= shopListData.size() - 1) {
                        focusShopIndex++;
                    } else {
                        focusShopIndex = 0;
                    }
                    changeFocusShop();
                    break;
                case R.id.shopDetail: {
                    Intent detailIntent = new Intent(context, ShopDetailActivity.class);
                    // The cast picks the Parcelable overload of putExtra, so the focused shop is
                    // passed under the key "shop".
                    detailIntent.putExtra("shop", (Parcelable) shopListData.get(focusShopIndex));
                    startActivity(detailIntent);
                }
                break;
                case R.id.shopTelAction: {
                    // The call action uses the focused shop's phone number.
                    IntentUtil.showCall(context, shopListData.get(focusShopIndex).getTel());
                }
                break;
            }
        }
    }

}
