/*
 * Runs the driver's main screen against a fresh backend, with the AMap location client replaced by
 * a shadow class, logged in as driver1. The screen fills its counts and SDApp's driver info from
 * asynchronous replies, so openMain waits until both are present before any test reads them. The
 * tests check the driver's name, the three counts and the screen each row opens. They also cover
 * the refusal when the company lacks the dispatch right and the return to login after a password
 * change. Two logout paths, direct and through the settings, must each clear SDApp's user.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import static cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity;
import static cn.quatetix.shangdan2.AppTestSupport.toastAfter;
import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;
import cn.quatetix.shangdan2.print.PrintTestSupport;
import cn.quatetix.shangdan2.view.common.activity.EnterActivity;
import cn.quatetix.shangdan2.view.common.activity.SettingActivity;

/**
 * The driver's main screen after login: who is driving, the three counts, the way on, log out
 * (also from the settings, opened by the version text).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class DriverMainActivityTest {

    /**
     * The backend records from freshBackend, kept so a test can change a company or user before
     * the screen loads them.
     */
    private Records records;

    @Before
    public void setUp() {
        records = PrintTestSupport.freshBackend();
        PrintTestSupport.logIn("driver1", "driver2024");
    }

    private DriverMainActivity openMain() {
        DriverMainActivity main = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        // Both conditions are needed: the count text and the driver info arrive separately, and
        // the tests read both.
        waitUntil(() -> main.tvGoodsOut.getText().length() > 0 && SDApp.getDriverInfoBean() != null);
        return main;
    }

    @Test
    public void showsTheDriverAndHisCountsAndOpensTheLists() {
        DriverMainActivity main = openMain();
        assertEquals("当前司机：孙师傅", main.tvName.getText().toString());
        // seed: one order not given to a driver, one on his way, one open stock-out bill
        assertEquals("(1)", main.tvOrderNumber.getText().toString());
        assertEquals("(1)", main.tvGoodsNumber.getText().toString());
        assertEquals("(1)", main.tvGoodsOut.getText().toString());
        // what he chooses from later: the company's salesmen and warehouses
        assertEquals(2, SDApp.getDriverInfoBean().getStaff_list().size());
        assertEquals("总仓库", SDApp.getDriverInfoBean().getDepot_list().get(0).getRepertory_name());

        main.findViewById(R.id.ll_order_number).performClick();
        assertEquals(NotDistributeListActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_goods_number).performClick();
        assertEquals(NotDeliveryListActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_goods_out).performClick();
        assertEquals(OrderOutActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutDispatchRightTheUndispatchedListStaysClosed() {
        // Company 1 gets is_auto_place_order set to 1 before the screen opens; with it, tapping
        // the undispatched count only toasts and starts no list.
        records.byId("companies", "1").addProperty("is_auto_place_order", 1);
        DriverMainActivity main = openMain();
        assertEquals("没有派单权限!", toastAfter(() -> main.findViewById(R.id.ll_order_number).performClick()));
    }

    @Test
    public void aChangedPasswordSendsTheDriverBackToLogin() {
        // User 4's stored password hash no longer matches the saved login. The screen is built
        // directly instead of through openMain, because it sends the driver to login without ever
        // filling its counts.
        records.byId("users", "4").addProperty("password", Records.md5("another2024"));
        DriverMainActivity main = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        Intent started = nextStartedActivity();
        assertEquals(EnterActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(SDApp.getUser_2());
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        DriverMainActivity main = openMain();
        main.findViewById(R.id.tv_out_login).performClick();
        Intent started = nextStartedActivity();
        assertEquals(EnterActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the 0 the logout sends.
        assertEquals(0, started.getIntExtra("enter", -1));
        assertNull(SDApp.getUser_2());
    }

    @Test
    public void logOutInTheSettingsClosesTheMainScreen() {
        DriverMainActivity main = openMain();
        // The version text opens the settings for a result. The test builds SettingActivity from
        // that intent and hands its result code and intent back by receiveResult, which is how the
        // main screen learns of the logout and finishes.
        main.findViewById(R.id.tv_code).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, asked).setup().get();
        settings.findViewById(R.id.logoutBtn).performClick();
        shadowOf(main).receiveResult(asked, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(main.isFinishing());
        assertNull(SDApp.getUser_2());
    }
}
