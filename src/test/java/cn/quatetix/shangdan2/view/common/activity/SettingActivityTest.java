/*
 * Runs the settings screens as the logged-in driver1, checking what they keep in the
 * "shangdan.pre" preferences. PrintFontActivity's font, barcode and printer-type choices are saved
 * and shown again on a new instance. Tapping SettingActivity's version label switches on test mode
 * and logs the user out. EnterSettingActivity keeps the choice between IP and domain. Tests that
 * change a preference put it back at the end, so other tests start from the defaults.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.util.PreferenceHelper;

/**
 * The settings screen as the driver reaches it from his main screen's version button: print
 * settings, the hidden test switch, and the login setting (IP or domain); its 退出登录 is checked
 * with the main screen, in DriverMainActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("driver1", "driver2024");
    }

    /**
     * Runs queued main-looper tasks, so work posted by a click has finished before the checks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void printSettingsAreSavedAndShownAgain() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.printFontBtn).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrintFontActivity.class.getName(), intent.getComponent().getClassName());

        PrintFontActivity print = Robolectric.buildActivity(PrintFontActivity.class, intent).setup().get();
        // By default the small title font is selected.
        assertTrue(((RadioButton) print.findViewById(R.id.title_small)).isChecked());
        ((RadioButton) print.findViewById(R.id.title_big)).performClick();
        ((CheckBox) print.findViewById(R.id.cb_print_bar)).performClick();
        ((Spinner) print.findViewById(R.id.sp_printer_type)).setSelection(1);
        print.findViewById(R.id.submitFontBtn).performClick();
        idle();

        assertTrue(print.isFinishing());
        assertEquals(1, PreferenceHelper.getInt(print, "shangdan.pre", "sd_print_font"));
        // The fallback passed here is true, so reading false proves that false was written.
        assertFalse(PreferenceHelper.getBoolean(print, "shangdan.pre", "sd_print_bar", true));
        assertEquals(1, PreferenceHelper.getInt(print, "shangdan.pre", "sd_printer_type"));

        // A new instance built without the Intent must read every choice back from preferences.
        PrintFontActivity again = Robolectric.buildActivity(PrintFontActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.title_big)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.title_small)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_print_bar)).isChecked());
        assertEquals("针式打印机", ((Spinner) again.findViewById(R.id.sp_printer_type)).getSelectedItem());
    }

    @Test
    public void twentyOneTapsOnTheVersionSwitchTestModeAndLogOut() {
        // Kept so the same user can be logged back in after the switch logs out.
        User driver = SDApp.getUser_2();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = settings.findViewById(R.id.versionNameView);
        assertFalse(version.getText().toString().startsWith("T"));
        // Twenty taps change nothing: the flag stays false and the user stays logged in; only the
        // twenty-first tap switches.
        for (int i = 0; i < 20; i++) {
            version.performClick();
        }
        assertFalse(PreferenceHelper.getBoolean(settings, "shangdan.pre", "is_test", false));
        assertTrue(SDApp.getUser_2() != null);

        version.performClick();
        idle();
        assertTrue(PreferenceHelper.getBoolean(settings, "shangdan.pre", "is_test", false));
        assertNull(SDApp.getUser_2());

        // the test line is another server; back in with the same account, the version shows the mark
        SDApp.logIn(driver);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) again.findViewById(R.id.versionNameView)).getText().toString().startsWith("T"));
        // Clears the test flag, so other tests run against the normal server.
        PreferenceHelper.put(again, "shangdan.pre", "is_test", false);
    }

    @Test
    public void loginSettingKeepsTheChosenWayToReachTheServer() {
        ActivityController<EnterSettingActivity> controller = Robolectric.buildActivity(EnterSettingActivity.class).setup();
        EnterSettingActivity screen = controller.get();
        RadioButton ip = screen.findViewById(R.id.rbt_ip);
        RadioButton name = screen.findViewById(R.id.rbt_name);
        assertTrue(ip.isChecked());
        name.performClick();
        // The choice is read only after pause, stop and destroy; with true as the fallback,
        // reading false proves the domain choice was written.
        controller.pause().stop().destroy();
        assertFalse(PreferenceHelper.getBoolean(screen, "shangdan.pre", "net_link_type", true));

        EnterSettingActivity again = Robolectric.buildActivity(EnterSettingActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rbt_name)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rbt_ip)).isChecked());
        again.findViewById(R.id.backBtn).performClick();
        assertTrue(again.isFinishing());
        // Restores the IP choice for later tests.
        PreferenceHelper.put(again, "shangdan.pre", "net_link_type", true);
    }
}
