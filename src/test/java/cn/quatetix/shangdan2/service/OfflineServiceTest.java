/*
 * Tests the offline request queue. Each test logs in as the salesman, clears user 2's sign-ins and
 * task 1's replies, and resets that task's state to 0 so the final check sees the change made
 * here. Tests switch the network through the shadow ConnectivityManager. Requests made through
 * NetApi queue in OfflineService and ask for it to be started, and the tests then start it from
 * the recorded intent. The first test keeps the network off, confirms nothing arrives, then
 * restores connectivity, broadcasts the change and waits for the queue to empty.
 */
package cn.quatetix.shangdan2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.ImageItem;
import cn.quatetix.shangdan2.net.NetApi;

/**
 * The offline queue: a sign-in and a task's answer made without a network wait in OfflineService and
 * reach the server, in the order made, once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineServiceTest {

    private Context app;
    private ConnectivityManager cm;

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("sale1", "sale2024");
        app = AppTestSupport.app();
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        BackendServer.records().delete("signIns", s -> "2".equals(Records.s(s, "userId")));
        BackendServer.records().delete("taskReplies", r -> "1".equals(Records.s(r, "taskId")));
        // State 0 is the baseline; the offline test waits for the task to reach state 2 once its
        // reply is sent.
        BackendServer.records().byId("tasks", "1").addProperty("state", 0);
    }

    @After
    public void tearDown() {
        // Puts a connected network back, so no test leaves the device offline.
        shadowOf(cm).setActiveNetworkInfo(connected());
    }

    private static NetworkInfo connected() {
        // A connected, available Wi-Fi network, used as the online state.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
    }

    private File photo(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes eight bytes, so the picture size checked later is 8.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        return f;
    }

    private static Intent nextService(Context app) {
        Intent[] started = new Intent[1];
        // Polls until a start request is recorded. The intent is kept in the array because the
        // lambda cannot assign a local.
        AppTestSupport.waitUntil(() -> (started[0] = shadowOf((android.app.Application) app).getNextStartedService()) != null);
        return started[0];
    }

    @Test
    public void signInAndTaskMadeOfflineAreSentWhenTheNetworkIsBack() throws Exception {
        // No active network means offline, so the requests below must wait in the queue.
        shadowOf(cm).setActiveNetworkInfo(null);

        NetApi.signIn(app, SDApp.getUserId_2(), "青岛市市南区香港中路10号", 120.3826, 36.0671, photo("sign.jpg").getPath());
        ArrayList<ImageItem> pictures = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.setFile(photo("task.jpg"));
        item.setPath(item.getFile().getPath());
        pictures.add(item);
        NetApi.submitTask(app, 1, "已拍照", pictures);
        // Both calls must have queued instead of sending.
        assertTrue(OfflineService.hasPendingRequests());

        Intent start = nextService(app);
        assertEquals(OfflineService.class.getName(), start.getComponent().getClassName());
        ServiceController<OfflineService> service = Robolectric.buildService(OfflineService.class, start).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> true);
        // Starting the service while offline must neither empty the queue nor send the sign-in.
        assertTrue(OfflineService.hasPendingRequests());
        assertTrue(BackendServer.records().where("signIns", s -> "2".equals(Records.s(s, "userId"))).isEmpty());

        // the network comes back: the receiver starts the service, which sends the queue in order
        while (shadowOf((android.app.Application) app).getNextStartedService() != null) {
            // the calls above each asked for the service
        }
        shadowOf(cm).setActiveNetworkInfo(connected());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent again = nextService(app);
        assertEquals(OfflineService.class.getName(), again.getComponent().getClassName());
        // The same service instance gets the new intent with start id 2, as a running service
        // would.
        service.withIntent(again).startCommand(0, 2);

        // the queue empties on the service's thread, which then posts the stop to the main looper: wait for both
        AppTestSupport.waitUntil(() -> !OfflineService.hasPendingRequests()
                && Records.i(BackendServer.records().byId("tasks", "1"), "state", 0) == 2
                && shadowOf(service.get()).isStoppedBySelf());
        List<JsonObject> signIns = BackendServer.records().where("signIns", s -> "2".equals(Records.s(s, "userId")));
        assertEquals(1, signIns.size());
        assertEquals("青岛市市南区香港中路10号", Records.s(signIns.get(0), "address"));
        // Eight matches the bytes written by photo().
        assertEquals(8, Records.i(signIns.get(0), "pictureSize", 0));
        JsonObject reply = BackendServer.records().first("taskReplies", r -> "1".equals(Records.s(r, "taskId")));
        assertNotNull(reply);
        assertEquals("已拍照", Records.s(reply, "content"));
        assertEquals(1, Records.i(reply, "pictures", 0));
        // A lexical comparison, so it orders correctly only while both times use the same
        // fixed-width format. It shows the sign-in was sent no later than the reply.
        assertTrue(Records.s(signIns.get(0), "time").compareTo(Records.s(reply, "time")) <= 0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void withTheNetworkARequestIsSentAtOnce() throws Exception {
        NetApi.signIn(app, SDApp.getUserId_2(), "在店里", 120.1, 36.1, photo("now.jpg").getPath());
        Intent start = nextService(app);
        Robolectric.buildService(OfflineService.class, start).create().startCommand(0, 1);
        // Online, the queue empties on its own without any connectivity broadcast.
        AppTestSupport.waitUntil(() -> !OfflineService.hasPendingRequests());
        assertEquals(1, BackendServer.records().where("signIns", s -> "2".equals(Records.s(s, "userId"))).size());
        assertFalse(OfflineService.hasPendingRequests());
    }
}
