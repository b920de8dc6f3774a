/*
 * Shows a map centred on a position passed in as JSON under the "lng" extra and lets the user drag
 * the map to choose a new one. Each time the camera stops moving, the map centre becomes the
 * chosen position and a reverse-geocode lookup starts, whose address arrives in onReciveAddress.
 * Location updates re-centre the camera. The home or save menu item returns the current centre as
 * JSON under the same "lng" key with RESULT_OK.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.AMapActivity;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;

public class ShopSelectActivity extends AMapActivity {

    @InjectView(R.id.shopAddrView)
    TextView shopAddrView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_select_position;
    }

    protected UiSettings uiSettings;

    /**
     * The position returned to the caller. It is set from the intent, then replaced by the camera
     * target whenever the camera settles.
     */
    private LatLng centerLatLng;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionBar();
        deactivate();
        LatLng defaultLatlng = JsonUtil.fromJson(getIntent().getStringExtra("lng"),LatLng.class);
        centerLatLng = defaultLatlng;
        // The address label starts hidden; onReciveAddress fills in its text.
        shopAddrView.setVisibility(View.GONE);
        // Zoom 18 is used here and again in onReciveLocationInfo, so the first view and any later
        // re-centring show the same scale.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 18));
        uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setLogoPosition(1);
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        // The location marker uses the transdrawable image with a fully transparent stroke and
        // fill and zero stroke width, so no accuracy circle is drawn around the position.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.transdrawable));
        myLocationStyle.strokeColor(Color.argb(0,0,0,0));
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                L.d("changeFinish");
                centerLatLng = cameraPosition.target;
                geocodeUtil.reGeocodeSearch(centerLatLng);
            }
        });

    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("选择位置");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    @Override
    public void onReciveLatLon(GeocodeAddress latlon) {

    }

    @Override
    public void onReciveLocationInfo(LocationInfo locationInfo) {
        // Moves the camera to each reported location, which also sets off onCameraChangeFinish and
        // so updates centerLatLng and the address.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()), 18));
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onReciveAddress(RegeocodeAddress address) {
        // Example: with province "P", city "C", district "D" and formatted address "PCDMain St 1",
        // the label shows "Main St 1". The prefix is removed only where the three parts appear
        // together in that order.
        province = address.getProvince();
        city = address.getCity();
        district = address.getDistrict();
        shopAddrView.setText(address.getFormatAddress().replace(province + city + district, ""));
    }

    String city;
    String province;
    String district;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_select_pos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home also returns the current center as a result.
                // falls through: the current position is returned as well
            case R.id.action_save:
                // The key "lng" matches the extra read in initView, so a caller can pass the
                // returned value straight back in to reopen the map at the same spot.
                Intent intent = new Intent();
                intent.putExtra("lng",JsonUtil.toJson(centerLatLng));
                setResult(RESULT_OK,intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
