/*
 * A Robolectric test of how LogoActivity routes at start-up. After a login, SDApp's static user
 * field is cleared to mimic a new process. A start must then lead to SaleMainActivity with the
 * stored user reloaded. After logOut, a start must lead to EnterActivity. startTheApp lets the
 * logo screen's wait pass and returns the class it started.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/** The next start logs the stored user in again; after logging out it asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    private static String startTheApp() {
        Robolectric.buildActivity(LogoActivity.class).setup();
        // idleFor moves the main looper's clock three seconds on, running messages posted with a
        // delay up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return AppTestSupport.nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void storedUserLogsInAgainUntilLoggedOut() throws Exception {
        AppTestSupport.logIn("sale1", "sale2024");
        // a new process: only what SDApp stored (preferences, database) is left
        Field cached = SDApp.class.getDeclaredField("user");
        cached.setAccessible(true);
        // A static field takes null as its target object; setAccessible above is needed because
        // the field is private.
        cached.set(null, null);

        assertEquals(SaleMainActivity.class.getName(), startTheApp());
        // The user comes back from what SDApp stored, since the static field was cleared.
        assertEquals("sale1", SDApp.getUser_2().getUsername());

        SDApp.logOut();
        // logOut leaves no user, so the next start has to ask for a login.
        assertNull(SDApp.getUser_2());
        assertEquals(EnterActivity.class.getName(), startTheApp());
    }
}
