package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * Adding a shop from the shop list: name, owner, telephone, area, its position picked on the map
 * (the map's centre, with the address found for it), then the new shop is on the server as the
 * salesman's and in the phone's list, also after the filter was used. A form without a position
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class ShopCreatOrEditActivityTest {

    @Before
    public void reset() {
        ShadowAMapLocationClient.reset();
    }

    @Test
    public void addsAShopWithItsPosition() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ShopListForPageActivity list = org.robolectric.Robolectric.buildActivity(ShopListForPageActivity.class).setup().get();
        // the shop classes come down when the filter screen is pulled
        click(list.typeBtn);
        ShopScreenActivity screen = follow(ShopScreenActivity.class);
        screen.pullListView.setRefreshing();
        waitUntil(() -> screen.pullListView.getRefreshableView().getExpandableListAdapter().getChildrenCount(0) == 4);
        screen.onBackPressed();

        click(list.mAddShop);
        ShopCreatOrEditActivity form = follow(ShopCreatOrEditActivity.class);

        form.mShopNameView.setText("八大关烟酒店");
        form.mShopBossView.setText("吴老板");
        form.mShopTelView.setText("13900000088");
        // the area and class lists load when their cover is tapped
        click(form.viewUpData);
        waitUntil(() -> form.mDisSpinner.getAdapter() != null && form.mDisSpinner.getAdapter().getCount() > 0);
        form.mDisSpinner.setSelection(0);

        // without a position the shop is refused
        click(form.mSubmitBtn);
        assertEquals("请先点击'选择店铺位置'定位店铺经纬度!!!", ShadowToast.getTextOfLatestToast());

        // the position: the map starts where the phone is; the salesman moves it onto the shop
        click(form.mSelectPositionBtn);
        ShopSelectPositionActivity picker = follow(ShopSelectPositionActivity.class);
        waitUntil(() -> picker.centerLatLng != null);
        LatLng shopPlace = new LatLng(36.0550, 120.3500);
        picker.onCameraChangeFinish(new CameraPosition(shopPlace, 18, 0, 0));
        RegeocodeAddress found = new RegeocodeAddress();
        found.setProvince("山东省");
        found.setCity("青岛市");
        found.setDistrict("市南区");
        found.setFormatAddress("山东省青岛市市南区居庸关路8号");
        picker.onReciveAddress(found);
        assertEquals("山东省青岛市市南区居庸关路8号", picker.shopAddrView.getText().toString());
        shadowOf(picker).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(36.0550, JsonUtil.fromJson(picked.getStringExtra("pos"), LatLng.class).latitude, 1e-6);
        shadowOf(form).receiveResult(new Intent(form, ShopSelectPositionActivity.class), Activity.RESULT_OK, picked);
        assertEquals("山东省青岛市市南区居庸关路8号", form.mShopAddrView.getText().toString());

        click(form.mSubmitBtn);
        waitUntil(() -> !rows("shops", "name", "八大关烟酒店").isEmpty());
        waitUntil(form::isFinishing);

        JsonObject saved = rows("shops", "name", "八大关烟酒店").get(0);
        assertEquals("2", Records.s(saved, "staffId"));
        assertEquals("吴老板", Records.s(saved, "boss"));
        assertEquals(36.0550, Records.d(saved, "latitude", 0), 1e-6);
        assertEquals(120.3500, Records.d(saved, "longitude", 0), 1e-6);
        assertEquals("市南区", Records.s(saved, "district"));

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Shop back = shadowOf(form).getResultIntent().getParcelableExtra("shop");
        assertNotNull(DBHelper.getShopById(back.getId()));
        assertEquals(Records.s(saved, "id"), back.getId());

        // back on the list, with the filter's lines stored above: the new shop shows, and again when
        // the list reopens
        shadowOf(list).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(ShopListForPageActivityTest.shownShops(list.mShopListView.getRefreshableView()).contains("八大关烟酒店"));
        ShopListForPageActivity again = org.robolectric.Robolectric.buildActivity(ShopListForPageActivity.class).setup().get();
        assertTrue(ShopListForPageActivityTest.shownShops(again.mShopListView.getRefreshableView()).contains("八大关烟酒店"));
    }

    @Test
    public void anEditMadeAgainFromItsSavedStateKeepsTheShopsLines() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // the shop classes come down when the filter screen is pulled
        ShopScreenActivity screen = org.robolectric.Robolectric.buildActivity(ShopScreenActivity.class).setup().get();
        screen.pullListView.setRefreshing();
        waitUntil(() -> screen.pullListView.getRefreshableView().getExpandableListAdapter().getChildrenCount(0) == 4);
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        Intent opened = cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity();
        // the camera app took the memory: the form is made again from its saved state
        ShopCreatOrEditActivity form = org.robolectric.Robolectric.buildActivity(ShopCreatOrEditActivity.class, opened)
                .setup().recreate().get();
        form.mShopTelView2.setText("0532-88886666");
        click(form.viewUpData);
        waitUntil(() -> form.mDisSpinner.getAdapter().getCount() > 0);

        click(form.mSaveBtn);
        waitUntil(form::isFinishing);
        JsonObject saved = rows("shops", "id", "1").get(0);
        assertEquals("[\"1\"]", saved.get("lines").toString());
        assertEquals("0532-88886666", DBHelper.getShopById("1").getTel2());
    }
}
