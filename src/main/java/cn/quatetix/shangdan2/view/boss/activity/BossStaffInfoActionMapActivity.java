/*
 * Shows one staff member's movement track for one day on an AMap map, and lets the user change the
 * day or the staff. Loading starts in initView and again after each date or staff change.
 * getStaffActionData fetches points for the company, date and staff, and refreshMap parses them in
 * the background, then redraws the polyline, the arrows and one marker per point. Tapping a marker
 * sets focusShopIndex, highlights that marker and shows a popup with its time. The chosen staff
 * and date are handed back to the caller on back or home.
 */
package cn.quatetix.shangdan2.view.boss.activity;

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
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.BossActionPoint;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.core.SimpleTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapActivity;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.IntentUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.MapUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;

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
import java.util.List;

public class BossStaffInfoActionMapActivity extends AMapActivity {
    ArrayList<BossActionPoint> actions;
    Calendar calendar;

    Staff curStaff;
    /**
     * Index of the focused marker; it addresses shopListMarkers and timelist together, which
     * refreshMap fills in the same order.
     */
    int focusShopIndex;
    PopupWindow popShop;
    View popShopView;
    @InjectView(R.id.staffView)
    TextView mStaffView;
    @InjectView(R.id.timeView)
    TextView mTimeView;
    ArrayList<Staff> staffs;
    /**
     * Static, so its value outlives this activity and is shared by every instance; selectTime
     * flips it on each date set.
     */
    static boolean isFirst = true;
    private ArrayList<Shop> shopListData;
    private ArrayList<Marker> shopListMarkers;
    private ArrayList<LatLng> points;
    ArrayList<String> timelist;
    ShopInfoHolder shopInfoHolder;
    /**
     * Copy of points handed to MapUtils.drawArrow, refilled with the same coordinates on each
     * redraw.
     */
    ArrayList<LatLng> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_staff_info_action_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The progress bar is made visible only here; each request's onFinish hides it, so later
        // reloads run without it.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("行动轨迹");
        calendar = Calendar.getInstance();
        // The "time" extra defaults to the current moment when absent, and its date part picks the
        // day to load.
        calendar.setTimeInMillis(getIntent().getLongExtra("time", calendar.getTimeInMillis()));
        mTimeView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
        // Staff of the current company from the local database, offered later by the staff choice
        // dialog.
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());

        // The "staff" extra must be present, because its name is read on the next line.
        curStaff = getIntent().getParcelableExtra("staff");
        mStaffView.setText(curStaff.getName());
        shopListData = new ArrayList<>();
        shopListMarkers = new ArrayList<>();
        points = new ArrayList<>();
        timelist = new ArrayList<>();
        // Marker taps go to onMarkerClick below.
        aMap.setOnMarkerClickListener(this);
        getStaffActionData();

    }

    /**
     * Parses coordinates off the main thread into the task's own lists, then clears and refills
     * the shared lists and redraws on the main thread in onPostExecute.
     */
    private void refreshMap(final ArrayList<BossStaffInfoActionMapActivity.ListEntity> actions) {
        SimpleTask task = new SimpleTask<Void>() {
            final ArrayList<LatLng> newPoints = new ArrayList<>();
            final ArrayList<String> newTimes = new ArrayList<>();

            @Override
            protected Void doInBackground() {
                // Each entry gives one time string and one point. dimension is passed as latitude
                // and longitude as longitude, and parseDouble throws on a null or non-numeric
                // value.
                for (BossStaffInfoActionMapActivity.ListEntity action : actions) {
                    newTimes.add(action.getNow_time());
                    newPoints.add(new LatLng(Double.parseDouble(action.getDimension()), Double.parseDouble(action.getLongitude())));


                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // This runs on the main thread. All shared lists are replaced together, so marker
                // i, point i and time i keep matching.
                shopListData.clear();
                shopListMarkers.clear();
                points.clear();
                list.clear();
                timelist.clear();
                timelist.addAll(newTimes);
                points.addAll(newPoints);
                list.addAll(newPoints);
                // Removes the previous polyline, arrows and markers before the new track is drawn.
                aMap.clear();
                aMap.addPolyline(new PolylineOptions().
                        addAll(points).width(3).geodesic(true).
                        color(Color.argb(255, 206, 92, 94)).setUseTexture(true));
                MapUtils.drawArrow(list,aMap);
                for (LatLng shop : points) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(shop);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_blue));
                    shopListMarkers.add(aMap.addMarker(options));

                }

                // An empty track leaves the camera where it was; otherwise the camera fits every
                // point with 10 px padding.
                if (points.size() > 0) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (LatLng latLng : points) {
                        builder.include(latLng);
                    }
                    LatLngBounds bounds = builder.build();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
                }

            }
        };
        task.execute();
    }

    protected void getStaffActionData() {
        // The request is keyed by company id, the calendar's day as yyyy-MM-dd, and the current
        // staff id.
        NetApi.getStaffguiji(context, SDApp.getCompanyId(), TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")), curStaff.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                GuijiBean guijiBean = JsonUtil.fromJson(responseInfo.result, GuijiBean.class);
                ArrayList<ListEntity> list = new ArrayList<ListEntity>();
                // A parse failure or any code other than 200 leaves list as the empty list, so
                // refreshMap clears the map and the no-data toast shows. For example, code 500
                // gives zero points.
                if (guijiBean != null && guijiBean.getCode() == 200) {
                    list = (ArrayList<ListEntity>) guijiBean.getList();
                }
                // If the bean reports 200 but carries no list, list is null and the map keeps its
                // previous track.
                if (list != null) {
                    if (list.size() > 0) {
                        refreshMap(list);
                    } else {
                        refreshMap(list);
                        showToast("暂无数据");

                    }
                }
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

    }

    @OnClick(R.id.timeChoice)
    public void selectTime() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the date fields change, so the calendar's time of day is kept; monthOfYear
                // is zero-based, like Calendar.MONTH.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mTimeView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                // Reloads on every date set; isFirst still flips each time, and the text view
                // and calendar change every time.
                if (isFirst) {
                    isFirst=false;
                }else{
                    isFirst=true;
                }
                getStaffActionData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.staffChoice)
    public void selectStaff() {
        // The dialog gets the current staff as the preselected one. Choosing another reloads the
        // track, and cancelling changes nothing.
        StaffChoiceDialog dialog = new StaffChoiceDialog(context, staffs, curStaff, new StaffChoiceDialog.OnChoiceStaffListener() {
            @Override
            public void OnChoiceStaff(Staff staff) {
                curStaff = staff;
                mStaffView.setText(curStaff.getName());
                getStaffActionData();
            }

        }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
            @Override
            public void OnChoiceStaffCancle() {

            }
        });
        dialog.show();
    }

    /**
     * Shows the popup for focusShopIndex first, then gives only that marker the focus icon and
     * pans the camera to it; every other marker gets the plain icon.
     */
    private void changeFocusShop() {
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

    private void showShopPopInfo(boolean show) {
        // The popup and its holder are built lazily on first use.
        if (popShop == null) {
            creatShopPopInfo();
        }

        if (show) {
            // The time comes from timelist at the same index as the focused marker.
            shopInfoHolder.time.setText(timelist.get(focusShopIndex));
            // measure(0, 0) measures with unspecified size, so the popup is sized to fit its
            // content.
            popShopView.measure(0, 0);
            popShop.setWidth(popShopView.getMeasuredWidth());
            popShop.setHeight(popShopView.getMeasuredHeight());
            if (popShop.isShowing()) {
                popShop.update();
            } else {
                // Gravity.CENTER centers the popup on the map view, and the negative y offset
                // lifts it by half its height plus 13 px. For example, an 80 px tall popup gets
                // -53, so its bottom edge sits 13 px above the map center, where changeFocusShop
                // pans the focused marker.
                popShop.showAtLocation(mapView, Gravity.CENTER, 0, 0 - popShopView.getMeasuredHeight() / 2 - 13);
            }
        } else {
            if (popShop.isShowing()) {
                popShop.dismiss();
            }
        }
    }

    private void creatShopPopInfo() {
        popShopView = LayoutInflater.from(context).inflate(R.layout.pop_guiji_time, null);
        shopInfoHolder = new ShopInfoHolder(popShopView);
        popShop = new PopupWindow(context);
        // The transparent background drawable, together with outside-touchable, lets a touch
        // outside the popup dismiss it.
        popShop.setOutsideTouchable(true);
        popShop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popShop.setContentView(popShopView);
    }

    /**
     * Holds the popup's views and steps focusShopIndex through the entries, wrapping around at
     * either end.
     */
    class ShopInfoHolder implements View.OnClickListener {
        @InjectView(R.id.time)
        TextView time;

        public ShopInfoHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shopLast:
                    // Wraps backwards: with 5 entries, index 0 becomes 4.
                    if (focusShopIndex - 1 >= 0) {
                        focusShopIndex--;
                    } else {
                        focusShopIndex = shopListData.size() - 1;
                    }
                    changeFocusShop();
                    break;
                case R.id.shopNext:
                    // Wraps forwards: with 5 entries, index 4 becomes 0.
                    if (focusShopIndex + 1 <= shopListData.size() - 1) {
                        focusShopIndex++;
                    } else {
                        focusShopIndex = 0;
                    }
                    changeFocusShop();
                    break;
                case R.id.shopDetail:
                    Intent detailIntent = new Intent(context, BossShopDetailActivity.class);
                    detailIntent.putExtra("shop", (Parcelable) shopListData.get(focusShopIndex));
                    startActivity(detailIntent);
                    break;
                case R.id.shopTelAction:
                    IntentUtil.showCall(context, shopListData.get(focusShopIndex).getTel());
                    break;
            }
        }
    }

    /**
     * One point of the track as read from the response JSON. All values stay strings until
     * refreshMap parses dimension and longitude.
     */
    public static class ListEntity {
        private String now_time;
        private String time;
        private String dimension;
        private String longitude;
        private String now_Hi;

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }


        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getDimension() {
            return dimension;
        }

        public void setDimension(String dimension) {
            this.dimension = dimension;
        }

        public String getNow_Hi() {
            return now_Hi;
        }

        public void setNow_Hi(String now_Hi) {
            this.now_Hi = now_Hi;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Response wrapper: code 200 means success, list holds the track points and msg holds a
     * message.
     */
    static class  GuijiBean  {
        private int code;
        private List<ListEntity> list;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and @OnClick methods through the generated injector.
        ButterKnife.inject(this);
    }

    /**
     * The geocoding, location and map-loaded callbacks are left empty, since this screen draws
     * only the fetched points.
     */
    @Override
    public void onReciveLatLon(GeocodeAddress latlon) {

    }

    @Override
    public void onReciveAddress(RegeocodeAddress address) {

    }

    @Override
    public void onReciveLocationInfo(LocationInfo locationInfo) {

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true only for track markers, which marks the tap as handled; other markers keep
        // the map's default handling.
        boolean unIntercept = false;
        if (shopListMarkers.contains(marker)) {
            focusShopIndex = shopListMarkers.indexOf(marker);
            changeFocusShop();
            unIntercept = true;
        }
        return unIntercept;
    }

    @Override
    public void onBackPressed() {
        // Hands the current staff and date back with RESULT_OK, so the caller can reuse the last
        // selection.
        Intent intent = new Intent();
        intent.putExtra("staff", curStaff);
        intent.putExtra("time", calendar.getTimeInMillis());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action bar home button returns the same result as back, and the item is then
            // still passed to the superclass.
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("staff", curStaff);
                intent.putExtra("time", calendar.getTimeInMillis());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
