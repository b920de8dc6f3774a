package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.AMapActivity;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;

/**
 * 新建/编辑店铺时选择店铺位置：地图中心即所选位置，停下后逆地理解析出地址。
 * 调用方可传入 "pos"（LatLng 的 JSON）与 "addr" 作为起点，不传则先定位到当前位置。
 * 保存时以 RESULT_OK 返回 "pos"（LatLng 的 JSON）、"addr"、"province"、"city"、"district"。
 */
public class ShopSelectPositionActivity extends AMapActivity implements AMap.OnCameraChangeListener {

    @InjectView(R.id.shopAddrView)
    TextView shopAddrView;

    /**
     * 当前地图中心，即要返回的位置；还没有起点也没有定位结果时为 null。
     */
    LatLng centerLatLng;
    String address;
    String province;
    String city;
    String district;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_select_position;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionBar();
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setOnCameraChangeListener(this);

        String pos = getIntent().getStringExtra("pos");
        if (!TextUtils.isEmpty(pos)) {
            // 已有位置：从原位置开始微调
            centerLatLng = JsonUtil.fromJson(pos, LatLng.class);
            address = getIntent().getStringExtra("addr");
            shopAddrView.setText(address);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 18));
        } else {
            shopAddrView.setText("正在定位...");
            locationUtil.start();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("选择店铺位置");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    /**
     * 定位结果只用作起点：地图移到当前位置，地址先用定位带回的地址。
     */
    @Override
    public void onReciveLocationInfo(LocationInfo locationInfo) {
        if (locationInfo == null) {
            shopAddrView.setText("定位失败，请拖动地图选择位置");
            return;
        }
        centerLatLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
        address = locationInfo.getAddress();
        province = locationInfo.getProvince();
        city = locationInfo.getCity();
        district = locationInfo.getDistrict();
        shopAddrView.setText(address);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 18));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * 地图停下时的中心就是所选位置，再解析它的地址。
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        centerLatLng = cameraPosition.target;
        geocodeUtil.reGeocodeSearch(centerLatLng);
    }

    @Override
    public void onReciveAddress(RegeocodeAddress regeocodeAddress) {
        province = regeocodeAddress.getProvince();
        city = regeocodeAddress.getCity();
        district = regeocodeAddress.getDistrict();
        address = regeocodeAddress.getFormatAddress();
        shopAddrView.setText(address);
    }

    @Override
    public void onReciveLatLon(GeocodeAddress address) {
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_select_pos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_save:
                if (centerLatLng == null) {
                    showToast("请先在地图上选择位置");
                    return true;
                }
                Intent intent = new Intent();
                intent.putExtra("pos", JsonUtil.toJson(centerLatLng));
                intent.putExtra("addr", address);
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                setResult(RESULT_OK, intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
