/*
 * Tests the Bluetooth printer chooser against Robolectric's shadow adapter. setUp turns the
 * adapter on, and device makes named remote devices. The first test pairs a headset and a printer,
 * stores the printer's MAC as the last one used, starts a search, and delivers a found printer and
 * the end of discovery as broadcasts. It then picks the found printer and checks the result. The
 * second test turns Bluetooth off before building the chooser and expects it to ask for Bluetooth
 * to be enabled.
 */
package cn.quatetix.shangdan2.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;
import cn.quatetix.shangdan2.util.PreferenceHelper;

/** Choosing the receipt printer: paired ones (the last used first), found ones, Bluetooth off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class PrinterDeviceActivityTest {

    /**
     * This is the shadowed default adapter; each test sets its enabled state before the chooser is
     * built, because the chooser reads that state when it is created.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    /**
     * getRemoteDevice gives a device for the MAC, and the shadow sets the name the list shows
     * above the MAC.
     */
    private BluetoothDevice device(String mac, String name) {
        BluetoothDevice d = adapter.getRemoteDevice(mac);
        shadowOf(d).setName(name);
        return d;
    }

    @Test
    public void listsPairedAndFoundPrintersAndReturnsTheChosenOne() {
        BluetoothDevice headset = device("11:11:11:11:11:11", "耳机");
        BluetoothDevice lastPrinter = device("22:22:22:22:22:22", "上次的打印机");
        // Non-printer devices such as the headset are listed too, so two paired entries appear
        // before any search.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(headset, lastPrinter)));
        // The stored MAC puts that printer first in the list, even though a HashSet gives the
        // paired devices no order.
        PreferenceHelper.put(AppTestSupport.app(), "shangdan.pre", "printer_mac", "22:22:22:22:22:22");

        PrinterDeviceActivity chooser = Robolectric.buildActivity(PrinterDeviceActivity.class).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.lv_devices);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("上次的打印机\n22:22:22:22:22:22", list.getAdapter().getItem(0));

        // 搜索设备: a printer nearby answers
        chooser.findViewById(R.id.tv_search).performClick();
        assertEquals("正在搜索设备...", ((TextView) chooser.findViewById(R.id.tv_state)).getText().toString());
        BluetoothDevice found = device("33:33:33:33:33:33", "BT-80 小票机");
        // The found device and the end of discovery arrive as broadcasts for the chooser's
        // receiver to handle; after the end, the search button is enabled again.
        chooser.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        chooser.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // The list updates after the broadcast, so the test waits for it instead of asserting at
        // once.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertTrue(chooser.findViewById(R.id.tv_search).isEnabled());

        // Position 2 is the found printer, which comes after the two paired entries.
        shadowOf(list).performItemClick(2);
        ShadowActivity result = shadowOf(chooser);
        assertTrue(chooser.isFinishing());
        // The chooser finishes with RESULT_OK and returns the chosen name and MAC as extras.
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("BT-80 小票机", result.getResultIntent().getStringExtra("name"));
        assertEquals("33:33:33:33:33:33", result.getResultIntent().getStringExtra("mac"));
    }

    @Test
    public void withBluetoothOffItAsksToTurnItOn() {
        // Bluetooth is turned off before the chooser is built, so it shows the off state and asks
        // for Bluetooth straight away.
        shadowOf(adapter).setEnabled(false);
        PrinterDeviceActivity chooser = Robolectric.buildActivity(PrinterDeviceActivity.class).setup().get();
        assertEquals("蓝牙未打开", ((TextView) chooser.findViewById(R.id.tv_state)).getText().toString());
        ShadowActivity.IntentForResult ask = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
    }
}
