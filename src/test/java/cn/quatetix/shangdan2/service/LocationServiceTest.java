/*
 * Tests the location-reporting service under Robolectric. Each test resets the shared test data,
 * keeps the company's reporting window so tearDown can put it back, and deletes user 2's action
 * records so the report counts start at zero. A test logs in, fetches the user settings, and
 * starts LocationService either from the intent the GpsReceiver broadcast produced or directly. It
 * then hands a fix to the service's location helper, reached by reflection, and reads what reached
 * the backend records.
 */
package cn.quatetix.shangdan2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.reciver.GpsReceiver;
import cn.quatetix.shangdan2.view.common.activity.SettingActivity;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * Location reporting: the protecting alarm's broadcast (GpsReceiver) starts LocationService for a
 * logged-in salesman; within the company's reporting hours it takes a fix (the phone's position is
 * handed to the listener the app registers) and reports it to the server (Action/addAction).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private Application app;
    private JsonObject company;
    /**
     * The company's window values as they were before the test; the tests change that same company
     * object, so tearDown writes these back for later tests.
     */
    private String start, end;

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        app = (Application) AppTestSupport.app();
        // Read after freshStart so the lookup sees the data it prepared.
        company = BackendServer.records().byId("companies", "1");
        start = Records.s(company, "uploadStartTime");
        end = Records.s(company, "uploadEndTime");
        // Without this, reports() would also count actions left by earlier tests, and the size
        // checks would fail.
        BackendServer.records().delete("actions", a -> "2".equals(Records.s(a, "userId")));
    }

    @After
    public void tearDown() {
        company.addProperty("uploadStartTime", start);
        company.addProperty("uploadEndTime", end);
    }

    /** What the salesman's main screen does after login: fetch the settings and keep them. */
    private static void fetchUserConfig() {
        // A one-element array lets the anonymous callback flag completion, since a captured local
        // must be effectively final.
        final boolean[] done = {false};
        NetApi.getUserConfig(AppTestSupport.app(), SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The settings are saved before done is set, so waitUntil returns only once they
                // are stored.
                DBHelper.saveUserConfig(JsonUtil.fromJson(responseInfo.result, UserConfigResp.class).getUserConfig());
                done[0] = true;
            }

            @Override
            public void onFailure(HttpException error) {
                // Failure also ends the wait, so the test goes on without saved settings instead
                // of hanging.
                done[0] = true;
            }
        });
        AppTestSupport.waitUntil(() -> done[0]);
    }

    private Intent startedBy(Intent broadcast) {
        // Drains start requests recorded earlier, so the value returned below is the one this
        // broadcast caused.
        while (shadowOf(app).getNextStartedService() != null) {
            // earlier starts
        }
        app.sendBroadcast(broadcast);
        // Idling the main looper delivers the broadcast before the started-service queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the broadcast started nothing, which the login test relies on.
        return shadowOf(app).getNextStartedService();
    }

    private static List<JsonObject> reports() {
        return BackendServer.records().where("actions", a -> "2".equals(Records.s(a, "userId")));
    }

    @Test
    public void positionIsReportedWithinTheReportingHours() {
        // A window from 00:00 to 23:59 in HH:mm form, meant to include the time of the run.
        company.addProperty("uploadStartTime", "00:00");
        company.addProperty("uploadEndTime", "23:59");
        CommonTestData.logIn("sale1", "sale2024");
        fetchUserConfig();

        Intent intent = startedBy(new Intent(GpsReceiver.ACTION));
        assertEquals(LocationService.class.getName(), intent.getComponent().getClassName());
        // The receiver's intent is passed on, so the service starts as the broadcast requested.
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class, intent)
                .create().startCommand(0, 1);
        // Lets startup work posted to the main looper run before the helper field is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the phone finds itself
        AMapLocationUtil locating = ReflectionHelpers.getField(controller.get(), "locationUtil");
        // A fix with error code 0 and known coordinates, delivered straight to the registered
        // helper as a location client would deliver it.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(36.0671);
        fix.setLongitude(120.3826);
        fix.setErrorCode(0);
        locating.onLocationChanged(fix);

        // The report is sent asynchronously, so the test waits for exactly one record to appear.
        AppTestSupport.waitUntil(() -> reports().size() == 1);
        JsonObject report = reports().get(0);
        // A position report is expected to carry type 0, and the coordinates must match the fix to
        // within 1e-6.
        assertEquals(0, Records.i(report, "type", -1));
        assertEquals(36.0671, Records.d(report, "latitude", 0), 1e-6);
        assertEquals(120.3826, Records.d(report, "longitude", 0), 1e-6);
        assertEquals("1", Records.s(report, "companyId"));

        // logging out on the settings screen stops the reporting
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.logoutBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out from the settings screen must make the service call stopSelf.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    @Test
    public void outsideTheReportingHoursNothingIsReported() {
        // A dash is not a time, so no reporting window applies.
        company.addProperty("uploadStartTime", "-");
        company.addProperty("uploadEndTime", "-");
        CommonTestData.logIn("sale1", "sale2024");
        fetchUserConfig();
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the private locating flag by reflection; renaming that field breaks this test.
        assertTrue(!ReflectionHelpers.<Boolean>getField(controller.get(), "locating"));
        assertTrue(reports().isEmpty());
        controller.destroy();
    }

    @Test
    public void nobodyLoggedInOrNotASalesmanStartsNoReporting() {
        // With nobody logged in, the broadcast must start no service.
        assertNull(startedBy(new Intent(GpsReceiver.ACTION)));

        CommonTestData.logIn("boss", "boss2024");
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // A boss login is not a salesman's, so a service started directly must stop itself.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void aMissingFixIsNotReported() {
        company.addProperty("uploadStartTime", "00:00");
        company.addProperty("uploadEndTime", "23:59");
        CommonTestData.logIn("sale1", "sale2024");
        fetchUserConfig();
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class,
                startedBy(new Intent(GpsReceiver.ACTION))).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // the location client hands over no fix at all
        AMapLocationUtil locating = ReflectionHelpers.getField(controller.get(), "locationUtil");
        // A null fix is what the location client delivers when it has no position; nothing may be
        // reported for it.
        locating.onLocationChanged(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports().isEmpty());
        controller.destroy();
    }
}
