/*
 * Exercises the shop location picker and the map navigation helper under Robolectric.
 * ShadowAMapLocationClient supplies a device fix at chosen coordinates by posting it to the main
 * looper. Each test starts from fresh data with a salesman logged in. The shadow's static position
 * is reset before and after each test so it cannot leak between tests. The navigation tests
 * register installed packages through the shadow package manager and read back the intent the
 * helper starts.
 */
package cn.quatetix.shangdan2.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.navigation.MapNavigation;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.view.sale.activity.ShopSelectPositionActivity;

/**
 * The map screens (AMapActivity's users) and navigation: a shop's place picked on the map, starting
 * from where the phone is; the way to a shop handed to the map app the phone has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class MapScreensTest {

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("sale1", "sale2024");
        ShadowAMapLocationClient.reset();
    }

    @After
    public void tearDown() {
        ShadowAMapLocationClient.reset();
    }

    @Test
    public void shopPlaceStartsWhereThePhoneIsAndIsSaved() {
        ShadowAMapLocationClient.latitude = 36.0671;
        ShadowAMapLocationClient.longitude = 120.3826;
        ShopSelectPositionActivity pick = Robolectric.buildActivity(ShopSelectPositionActivity.class).setup().get();
        assertEquals("选择店铺位置", pick.getSupportActionBar().getTitle().toString());
        // The fix from startLocation is posted to the main looper, so the looper must be idled
        // before the address view can leave its 正在定位... placeholder.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!"正在定位...".equals(((TextView) pick.findViewById(R.id.shopAddrView)).getText().toString()));

        // Saving finishes the screen with RESULT_OK and a pos extra holding the picked LatLng as
        // JSON. With no extras given, that LatLng is the shadow's fix, compared to within 1e-6.
        shadowOf(pick).clickMenuItem(R.id.action_save);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        LatLng place = JsonUtil.fromJson(shadowOf(pick).getResultIntent().getStringExtra("pos"), LatLng.class);
        assertEquals(36.0671, place.latitude, 1e-6);
        assertEquals(120.3826, place.longitude, 1e-6);
    }

    @Test
    public void anEditedShopStartsFromItsOwnPlace() {
        // Given pos and addr extras, the picker shows that address with no idle run. On save, both
        // extras come back as they were given.
        Intent intent = new Intent().putExtra("pos", JsonUtil.toJson(new LatLng(36.1605, 120.4912)))
                .putExtra("addr", "青岛市崂山区松岭路238号");
        ShopSelectPositionActivity pick = Robolectric.buildActivity(ShopSelectPositionActivity.class, intent).setup().get();
        assertEquals("青岛市崂山区松岭路238号", ((TextView) pick.findViewById(R.id.shopAddrView)).getText().toString());
        shadowOf(pick).clickMenuItem(R.id.action_save);
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("青岛市崂山区松岭路238号", result.getStringExtra("addr"));
        assertEquals(36.1605, JsonUtil.fromJson(result.getStringExtra("pos"), LatLng.class).latitude, 1e-6);
    }

    /**
     * Registers a bare PackageInfo so that the package manager reports the package as installed;
     * nothing else about it is set.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(AppTestSupport.app().getPackageManager()).installPackage(info);
    }

    @Test
    public void navigationGoesToTheAMapAppWithTheShop() {
        // With both map packages installed, the intent is expected to target com.autonavi.minimap.
        install("com.autonavi.minimap");
        install("com.baidu.BaiduMap");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new MapNavigation(screen, "好又多便利店", 36.0671, 120.3826).gotoMapNavigation();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("com.autonavi.minimap", intent.getPackage());
        // The coordinates go into the amapuri route URI exactly as given, and the shop name is
        // placed there unescaped.
        assertEquals("amapuri://route/plan/?dlat=36.0671&dlon=120.3826&dname=好又多便利店&dev=0&t=0", intent.getDataString());
    }

    @Test
    public void withBaiduMapTheShopIsGivenInBaidusCoordinates() {
        // Only com.baidu.BaiduMap is installed here, so the helper must use the baidumap URI.
        install("com.baidu.BaiduMap");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new MapNavigation(screen, "老街饭店", 36.0665, 120.3192).gotoMapNavigation();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The expected URI is built from gaoDeToBaidu itself, so this assert pins the URI's format
        // and not the conversion's numbers. The round trip and the shift check below cover those.
        double[] bd = MapNavigation.gaoDeToBaidu(36.0665, 120.3192);
        assertEquals("baidumap://map/direction?destination=name:老街饭店|latlng:" + bd[0] + "," + bd[1] + "&mode=driving",
                intent.getDataString());
        // the two conversions undo each other to a few metres
        double[] back = MapNavigation.bdToGaoDe(bd[0], bd[1]);
        // Converting there and back lands within 1e-4 degrees of the start on both axes.
        assertEquals(36.0665, back[0], 1e-4);
        assertEquals(120.3192, back[1], 1e-4);
        // The converted latitude differs from the input by more than 1e-3, so the conversion
        // actually moves the point.
        assertTrue(Math.abs(bd[0] - 36.0665) > 1e-3);
    }

    @Test
    public void withoutAMapAppThePersonIsToldToInstallOne() {
        // With no map package installed, the helper is expected to show this toast text instead of
        // starting an activity.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("请安装高德地图或者百度地图", AppTestSupport.toastAfter(
                () -> new MapNavigation(screen, "好又多便利店", 36.0671, 120.3826).gotoMapNavigation()));
    }
}
