/*
 * A Robolectric test of cancelling an account. setUp creates the salesman "leaving" if it is
 * missing, sets it enabled and logs in. The first test goes from settings to the cancel screen,
 * which refuses until the agreement box is ticked, then to the second screen. Confirming there
 * disables the account, logs out, finishes the screens and restarts at LogoActivity; a new login
 * is then refused. The second test backs out of the second screen and keeps the account.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.common.CommonTestData;

/**
 * Cancelling one's account from the settings screen: the agreement must be ticked, a second screen
 * asks again, the server disables the account and the app goes back to its start, logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    /**
     * The account's record in BackendServer; the tests read its enabled flag after the screens
     * have acted.
     */
    private JsonObject account;

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        account = CommonTestData.salesman("leaving", "13911110002", "bye123");
        // salesman() returns an existing record unchanged, so a flag set to 0 by an earlier test
        // is put back to 1 here.
        account.addProperty("enabled", 1);
        CommonTestData.logIn("leaving", "bye123");
    }

    @Test
    public void cancelledAccountIsLoggedOutAndCannotLogInAgain() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logoff).performClick();
        Intent toCancel = AppTestSupport.nextStartedActivity();
        assertEquals(CancelActivity.class.getName(), toCancel.getComponent().getClassName());

        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, toCancel).setup().get();
        // Without the agreement ticked, submitting only shows a toast and the screen stays open.
        assertEquals("请阅读并同意注销协议",
                AppTestSupport.toastAfter(() -> cancel.findViewById(R.id.tv_submit).performClick()));
        assertFalse(cancel.isFinishing());

        cancel.findViewById(R.id.tv_xy).performClick();
        Intent agreement = AppTestSupport.nextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching.
        assertEquals(2, agreement.getIntExtra("type", -1));

        ((CheckBox) cancel.findViewById(R.id.cb_check)).performClick();
        // With the box ticked, submit starts the second screen and finishes this one.
        cancel.findViewById(R.id.tv_submit).performClick();
        Intent toSure = AppTestSupport.nextStartedActivity();
        assertEquals(CancelSureActivity.class.getName(), toSure.getComponent().getClassName());
        assertTrue(cancel.isFinishing());

        CancelSureActivity sure = Robolectric.buildActivity(CancelSureActivity.class, toSure).setup().get();
        sure.findViewById(R.id.tv_submit).performClick();
        Intent restart = AppTestSupport.nextStartedActivity();
        // After the server disables the account, the app restarts at LogoActivity with no user.
        assertEquals(LogoActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(SDApp.getUser_2());
        assertTrue(sure.isFinishing());
        // The settings screen opened first is finished too.
        assertTrue(settings.isFinishing());
        assertEquals(0, Records.i(account, "enabled", 1));

        try {
            // logIn reports a refused login as an AssertionError; the IllegalStateException is not
            // caught by that clause, so a successful login fails the test.
            CommonTestData.logIn("leaving", "bye123");
            throw new IllegalStateException("a cancelled account logged in");
        } catch (AssertionError refused) {
            // The refusal message must contain 停用.
            assertTrue(refused.getMessage(), refused.getMessage().contains("停用"));
        }
    }

    @Test
    public void thinkingAgainKeepsTheAccount() {
        // Built without an intent, since this screen needs no extras for backing out.
        CancelSureActivity sure = Robolectric.buildActivity(CancelSureActivity.class).setup().get();
        sure.findViewById(R.id.tv_cancel).performClick();
        assertTrue(sure.isFinishing());
        // The default of 0 means a missing flag fails the check as well as a changed one.
        assertEquals(1, Records.i(account, "enabled", 0));
        assertEquals("leaving", SDApp.getUser_2().getUsername());
    }
}
