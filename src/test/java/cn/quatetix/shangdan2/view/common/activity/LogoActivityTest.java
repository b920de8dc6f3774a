/*
 * Checks the LogoActivity splash, advancing time through Robolectric's main looper. The "flashes"
 * record with id "1" in BackendServer's records decides whether a server picture replaces the
 * logo. Without it the splash counts down and opens EnterActivity on its login page. With it,
 * tapping the picture opens AdWebActivity, which reports the tap and leads on to login when left.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;

/** The splash: logo, the server's picture, the "跳过 N 秒" countdown, then on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    /**
     * Turns the picture off after every test, so a test that enabled it does not change what later
     * tests see.
     */
    @After
    public void noPicture() {
        flash().addProperty("enabled", 0);
    }

    /**
     * Looked up on every call, so each read sees the record's current fields.
     */
    private static JsonObject flash() {
        return BackendServer.records().byId("flashes", "1");
    }

    @Test
    public void countsDownThenOpensLoginWithoutAStoredUser() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals(View.VISIBLE, logo.findViewById(R.id.logo).getVisibility());
        Button skip = logo.findViewById(R.id.welcome_sweep);
        // After one second the skip label reads "跳过 N 秒" with N between 1 and 3; the label's
        // actual text is the failure message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 [1-3] 秒"));

        // Three more seconds take the countdown past its end, and the splash then opens the login
        // page (enter 0) and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("enter", -1));
        assertTrue(logo.isFinishing());
    }

    @Test
    public void showsTheServersPictureAndItsPage() {
        flash().addProperty("enabled", 1);
        // Points the picture's link at a page on the running backend, so the ad page can load from
        // it.
        flash().addProperty("link_url", AppTestSupport.startBackend() + "/index.php/Mobile/Index/jk_index");
        // The click count before the tap, so the test can wait for it to rise by exactly one.
        int clicks = flash().get("clicks").getAsInt();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ImageView picture = logo.findViewById(R.id.iv_flash);
        // The picture loads asynchronously; once it shows, the logo is hidden.
        AppTestSupport.waitUntil(() -> picture.getDrawable() != null);
        assertEquals(View.GONE, logo.findViewById(R.id.logo).getVisibility());

        picture.performClick();
        Intent ad = AppTestSupport.nextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("新品上市", ad.getStringExtra("title"));
        assertTrue(logo.isFinishing());

        // the page reports the tap; leaving it goes on to the login screen
        AdWebActivity page = Robolectric.buildActivity(AdWebActivity.class, ad).setup().get();
        AppTestSupport.waitUntil(() -> flash().get("clicks").getAsInt() == clicks + 1);
        page.onBackPressed();
        assertEquals(EnterActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipGoesOnAtOnce() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The skip button moves on at once, without advancing the looper's clock.
        logo.findViewById(R.id.welcome_sweep).performClick();
        Intent next = AppTestSupport.nextStartedActivity();
        assertNotNull(next);
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
    }
}
