package cn.quatetix.shangdan2.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashSet;

import backend.BackendServer;
import backend.Records;
import btmanager.Pos;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * Test support for the print screens and the driver's screens: fresh backend records for a test,
 * logging in as a seed user, a receipt printer paired with the phone, connecting it the way a person does (连接打印机, pick it
 * in PrinterDeviceActivity) and printing, the slip read back from the Pos stand-in.
 */
public final class PrintTestSupport {

    public static final String PRINTER_MAC = "00:11:22:AA:BB:CC";
    public static final String PRINTER_NAME = "BT-58 小票打印机";

    private PrintTestSupport() {
    }

    /**
     * The backend stand-in with fresh seed records (a new server in this sandbox, the app pointed at
     * it) and nobody logged in; returns its records.
     */
    public static Records freshBackend() {
        try {
            BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        System.setProperty("shangdan.server", BackendServer.url());
        if (SDApp.getUser_2() != null) {
            SDApp.logOut();
        }
        return BackendServer.records();
    }

    /**
     * Logs in as the login screen does (line B, the MD5 of the password, the plain one as pwd) and
     * keeps the user as SDApp.logIn does; fails the test when the server refuses.
     */
    public static User logIn(String username, String password) {
        return AppTestSupport.logIn(username, password);
    }

    /**
     * The logged-in user's configuration fetched and kept in the local database, as the main
     * screens do after login (the order slip reads it).
     */
    public static void loadUserConfig() {
        final String[] body = new String[1];
        NetApi.getUserConfig(AppTestSupport.app(), SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                body[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error) {
                body[0] = "";
            }
        });
        AppTestSupport.waitUntil(() -> body[0] != null);
        UserConfigResp resp = JsonUtil.fromJson(body[0], UserConfigResp.class);
        if (resp == null || resp.getUserConfig() == null) {
            throw new AssertionError("no user configuration: " + body[0]);
        }
        DBHelper.saveUserConfig(resp.getUserConfig());
    }

    /**
     * The company's seal picture put at an address that takes the download but never answers, so
     * a print screen opened now finds the seal still downloading until the socket is closed.
     */
    public static ServerSocket sealStillDownloading() throws IOException {
        ServerSocket seal = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        BackendServer.records().byId("companies", "1").addProperty("company_chop",
                "http://127.0.0.1:" + seal.getLocalPort() + "/chop/seal.png");
        return seal;
    }

    /** Printer off, nothing printed, the phone's Bluetooth on with the receipt printer paired. */
    public static void pairPrinter() {
        Pos.POS_Close();
        Pos.clearPrinted();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER_MAC);
        shadowOf(printer).setName(PRINTER_NAME);
        shadowAdapter.setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
    }

    /**
     * On a print screen: taps 连接打印机, picks the paired printer in the device list and waits until
     * the screen shows it connected.
     */
    public static void connect(Activity printScreen) {
        printScreen.findViewById(R.id.connectBtn).performClick();
        ShadowActivity screen = shadowOf(printScreen);
        ShadowActivity.IntentForResult request = screen.getNextStartedActivityForResult();
        assertEquals(PrinterDeviceActivity.class.getName(), request.intent.getComponent().getClassName());
        PrinterDeviceActivity chooser = Robolectric.buildActivity(PrinterDeviceActivity.class, request.intent).setup().get();
        ListView devices = (ListView) chooser.findViewById(R.id.lv_devices);
        int position = -1;
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            if (String.valueOf(devices.getAdapter().getItem(i)).contains(PRINTER_MAC)) {
                position = i;
            }
        }
        assertTrue("the paired printer is listed", position >= 0);
        shadowOf(devices).performItemClick(position);
        assertTrue(chooser.isFinishing());
        ShadowActivity chosen = shadowOf(chooser);
        screen.receiveResult(request.intent, chosen.getResultCode(), chosen.getResultIntent());
        AppTestSupport.waitUntil(() -> Pos.POS_isConnected()
                && printScreen.findViewById(R.id.printBtn).isEnabled());
    }

    /** Taps 打印 and returns the slip printed by it. */
    public static String print(Activity printScreen) {
        assertTrue("print is enabled", printScreen.findViewById(R.id.printBtn).isEnabled());
        Pos.clearPrinted();
        printScreen.findViewById(R.id.printBtn).performClick();
        AppTestSupport.waitUntil(() -> true);
        return Pos.getPrintedText();
    }
}
