/*
 * Exercises EnterActivity's login and registration pages. The "enter" extra picks the starting
 * page: 0 opens login and 1 opens registration, which the pager asserts confirm as pager index 1.
 * A successful login starts the main activity for the user's role, sets SDApp's current user and
 * finishes EnterActivity. A refused one shows the reason as a toast and leaves no user.
 * Registration returns to the login page with the new username filled in, so that user can log in
 * straight away.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.iangclifton.android.floatlabel.FloatLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.driver.activity.DriverMainActivity;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/** Login and registration on EnterActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    /**
     * Builds and fully sets up the activity with the chosen page index as the "enter" extra.
     */
    private static EnterActivity open(int enter) {
        return Robolectric.buildActivity(EnterActivity.class, new Intent().putExtra("enter", enter)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((FloatLabel) a.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Fills username and password, ticks the cb_yinsi checkbox and then clicks; every login in
     * these tests follows this order.
     */
    private static void logInOnScreen(EnterActivity enter, String username, String password) {
        type(enter, R.id.usernameView, username);
        type(enter, R.id.passwordView, password);
        ((CheckBox) enter.findViewById(R.id.cb_yinsi)).setChecked(true);
        enter.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void eachRoleLogsInToItsMainScreen() {
        // Each row holds a username, a password, the main activity expected for that user, and the
        // role code getRole must return; Object[] rows need the casts below.
        Object[][] roles = {
                {"sale1", "sale2024", SaleMainActivity.class, 3},
                {"boss", "boss2024", BossMainActivity.class, 1},
                {"driver1", "driver2024", DriverMainActivity.class, 5},
        };
        for (Object[] role : roles) {
            EnterActivity enter = open(0);
            logInOnScreen(enter, (String) role[0], (String) role[1]);
            Intent main = AppTestSupport.nextStartedActivity();
            assertEquals(((Class<?>) role[2]).getName(), main.getComponent().getClassName());
            assertEquals(role[3], SDApp.getUser_2().getRole());
            assertEquals(role[0], SDApp.getUser_2().getUsername());
            assertTrue(enter.isFinishing());
            // the role's main screen opens with the logged-in user
            @SuppressWarnings("unchecked")
            Activity home = Robolectric.buildActivity((Class<Activity>) role[2], main).setup().get();
            assertFalse(home.isFinishing());
            // Logging out before the next row, so each login starts with no current user.
            SDApp.logOut();
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        EnterActivity enter = open(0);
        // The toast carries the server's refusal text; no user is set and no screen is started.
        String toast = AppTestSupport.toastAfter(() -> logInOnScreen(enter, "sale1", "nicht-richtig1"));
        assertEquals("密码错误", toast);
        assertNull(SDApp.getUser_2());
        assertNull(shadowOf(enter).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsRefused() {
        EnterActivity enter = open(0);
        // An empty password alone is enough for the refusal toast, and no user is set.
        String toast = AppTestSupport.toastAfter(() -> logInOnScreen(enter, "sale1", ""));
        assertEquals("用户名或密码不能为空", toast);
        assertNull(SDApp.getUser_2());
    }

    @Test
    public void newCompanyRegistersAndItsBossLogsIn() {
        EnterActivity enter = open(1);
        ViewPager pager = enter.findViewById(R.id.enterViewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("注册", ((TextView) enter.findViewById(R.id.titleView)).getText().toString());

        // A suffix below 10^9 taken from nanoTime keeps company, username and phone distinct
        // between runs, e.g. 123456789.
        String stamp = Long.toString(System.nanoTime() % 1000000000L);
        type(enter, R.id.companyView, "新开商贸" + stamp);
        type(enter, R.id.contactView, "周经理");
        // The phone is "139" plus the stamp modulo 10^8 zero-padded to eight digits, e.g.
        // 123456789 gives "13923456789", always eleven digits.
        type(enter, R.id.telView, "139" + String.format("%08d", Long.parseLong(stamp) % 100000000L));
        type(enter, R.id.regUsernameView, "zhou" + stamp);
        type(enter, R.id.regPasswordView, "zhou2024");
        type(enter, R.id.provinceView, "山东省");
        type(enter, R.id.cityView, "青岛市");
        String toast = AppTestSupport.toastAfter(() -> enter.findViewById(R.id.regButton).performClick());
        assertEquals("注册成功，请登录", toast);

        // back on the login page with the new username filled in
        assertEquals(0, pager.getCurrentItem());
        FloatLabel username = enter.findViewById(R.id.usernameView);
        assertEquals("zhou" + stamp, username.getEditText().getText().toString());
        type(enter, R.id.passwordView, "zhou2024");
        ((CheckBox) enter.findViewById(R.id.cb_yinsi)).setChecked(true);
        enter.findViewById(R.id.loginButton).performClick();
        assertEquals(BossMainActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
        // The boss who logs in belongs to the company just registered.
        assertEquals("新开商贸" + stamp, SDApp.getUser_2().getCompanyName());
    }

    @Test
    public void registrationRefusesEmptyFields() {
        EnterActivity enter = open(1);
        type(enter, R.id.companyView, "空白商贸");
        // With only the company filled, the form is refused and the pager stays on the
        // registration page (index 1).
        String toast = AppTestSupport.toastAfter(() -> enter.findViewById(R.id.regButton).performClick());
        assertEquals("请填写完整的注册信息", toast);
        assertEquals(1, ((ViewPager) enter.findViewById(R.id.enterViewPager)).getCurrentItem());
    }
}
