package cn.quatetix.shangdan2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.LoginResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;

/**
 * Shared test support for the app's Robolectric tests:
 * <ul>
 * <li>{@link #startBackend()}: the backend stand-in (stubs/backend) on a free port, started once, with
 * the system property shangdan.server pointing NetApi at it;</li>
 * <li>{@link #freshStart()}: the backend plus no user left logged in by an earlier test (SDApp keeps
 * the user in a static field, which outlives the application Robolectric makes for each test);</li>
 * <li>{@link #logIn(String, String)}: logs in as a seed user the way the login screen does
 * (NetApi.login, SDApp.logIn, the server line set);</li>
 * <li>{@link #waitUntil(BooleanSupplier)}: lets background requests finish under the PAUSED looper,
 * running the main looper (and its clock, as on a device) until a condition holds;</li>
 * <li>{@link #nextStartedActivity()}, {@link #toastAfter(Runnable)}: what the screens did.</li>
 * </ul>
 */
public final class AppTestSupport {

    public static final long TIMEOUT_MS = 15000;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in unless it runs already, and points the app at it; returns its address.
     * Robolectric loads the app and the stand-in once per sandbox (per SDK and config), so each
     * sandbox has its own server, and BackendServer.records() in a test is the one the app talks to.
     */
    public static synchronized String startBackend() {
        if (BackendServer.port() < 0) {
            try {
                BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("shangdan.server", BackendServer.url());
        return BackendServer.url();
    }

    /** The application of the test that last called freshStart. */
    private static Application freshFor;

    /** freshStart once a test (each test has its own application): for tests that start with a login. */
    public static void freshOnce() {
        if (freshFor != RuntimeEnvironment.getApplication()) {
            freshStart();
        }
    }

    /**
     * The backend running on fresh records from the seed, so no test sees what an earlier one
     * changed, and nobody logged in: call from @Before.
     */
    public static void freshStart() {
        try {
            BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        freshFor = RuntimeEnvironment.getApplication();
        startBackend();
        if (SDApp.getUser_2() != null) {
            SDApp.logOut();
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in as the login screen does (line B, MD5 password, the plain one as pwd) and stores the
     * user with SDApp.logIn; fails the test when the server refuses. Returns the logged-in user.
     */
    public static User logIn(String username, String password) {
        startBackend();
        final String[] body = new String[1];
        final String[] failure = new String[1];
        NetApi.login(app(), username, Md5Encryption.getMD5(password), "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                body[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error) {
                failure[0] = String.valueOf(error.errorMsg);
            }
        }, "B", password);
        waitUntil(() -> body[0] != null || failure[0] != null);
        if (failure[0] != null) {
            throw new AssertionError("login of " + username + " failed: " + failure[0]);
        }
        LoginResp resp = JsonUtil.fromJson(body[0], LoginResp.class);
        if (resp.getError() != -1) {
            throw new AssertionError("login of " + username + " refused: " + resp.getMsg());
        }
        SDApp.logIn(resp.getUser());
        NetApi.SET_BASE_URL(app(), "B");
        return resp.getUser();
    }

    /**
     * Runs the main looper, advancing its clock with real time, until the condition holds; fails
     * after {@link #TIMEOUT_MS}.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out after " + TIMEOUT_MS + " ms waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits for the next activity the app starts and returns its intent; fails after the timeout. */
    public static Intent nextStartedActivity() {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the action (e.g. a click) and returns the text of the toast it leads to, waiting for it. */
    public static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }
}
