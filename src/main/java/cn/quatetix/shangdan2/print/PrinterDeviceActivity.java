/*
 * initView builds the list adapter and looks up the Bluetooth adapter. Without one the screen just
 * shows a message. Otherwise it registers a receiver for found devices and for the end of
 * discovery, then either lists bonded devices at once or asks for Bluetooth to be turned on and
 * lists them in onActivityResult. mDevices and the list adapter are kept parallel: only
 * showBondedDevices (clearing) and addDevice (inserting) change them, always together. onDestroy
 * stops discovery and unregisters the receiver only if it was registered.
 */
package cn.quatetix.shangdan2.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选择蓝牙打印机: 列出已配对的蓝牙设备, "搜索设备"再找附近的设备; 点一台即带着
 * "name"(设备名) 和 "mac"(地址) 返回 RESULT_OK, 各打印界面用 Pos.POS_Open(mac) 去连接。
 * 上次连过的打印机 (shangdan.pre 的 printer_mac) 排在最前。
 */
public class PrinterDeviceActivity extends BaseActivity {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_MAC = "mac";
    /**
     * Request code for the enable-Bluetooth prompt, matched in onActivityResult; both initView and
     * searchClick use it.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    @InjectView(R.id.tv_state)
    TextView tvState;
    @InjectView(R.id.lv_devices)
    ListView lvDevices;
    @InjectView(R.id.tv_search)
    TextView tvSearch;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Holds devices in the same order as mAdapter's labels, so a list position indexes straight
     * into it; the two must always be changed together.
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Set only after registerReceiver succeeds, so onDestroy does not unregister a receiver that
     * the early return for a missing Bluetooth adapter never registered.
     */
    private boolean mReceiverRegistered;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_printer_device;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("选择打印机");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvDevices.setAdapter(mAdapter);
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseDevice(mDevices.get(position));
            }
        });
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter the receiver is never registered and the search button stays
        // disabled, so every other Bluetooth call is skipped.
        if (mBluetoothAdapter == null) {
            tvState.setText("本机没有蓝牙");
            tvSearch.setEnabled(false);
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
        mReceiverRegistered = true;
        if (mBluetoothAdapter.isEnabled()) {
            showBondedDevices();
        } else {
            tvState.setText("蓝牙未打开");
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    /**
     * 已配对的设备, 上次用过的打印机在最前
     */
    private void showBondedDevices() {
        mDevices.clear();
        mAdapter.clear();
        Set<BluetoothDevice> bonded = mBluetoothAdapter.getBondedDevices();
        // The device whose address matches the saved MAC goes in at index 0 and the rest are
        // appended: bonded A, B, C with C saved give C, A, B. The isEmpty check comes first so a
        // missing preference never reaches equals.
        String lastMac = PreferenceHelper.getString(context, "shangdan.pre", "printer_mac");
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                if (!TextUtils.isEmpty(lastMac) && lastMac.equals(device.getAddress())) {
                    addDevice(0, device);
                } else {
                    addDevice(mDevices.size(), device);
                }
            }
        }
        tvState.setText(mDevices.isEmpty() ? "没有已配对的设备, 请搜索设备" : "请选择打印机");
    }

    /**
     * Devices are matched by address with a linear scan, so a device that is both bonded and found
     * by discovery is listed once; index has to lie between 0 and the current size.
     */
    private void addDevice(int index, BluetoothDevice device) {
        for (BluetoothDevice d : mDevices) {
            if (d.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        mDevices.add(index, device);
        mAdapter.insert(label(device), index);
    }

    private String label(BluetoothDevice device) {
        String name = device.getName();
        // Each row shows two lines, the name (or a placeholder when it has none) and the MAC
        // address.
        return (TextUtils.isEmpty(name) ? "未知设备" : name) + "\n" + device.getAddress();
    }

    private void chooseDevice(BluetoothDevice device) {
        // Discovery is stopped before the screen returns, so it does not keep scanning after the
        // choice is made.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        Intent data = new Intent();
        // A device without a name returns its address as the name, so the name extra is always
        // filled.
        data.putExtra(EXTRA_NAME, TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName());
        data.putExtra(EXTRA_MAC, device.getAddress());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.tv_search)
    public void searchClick() {
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        // A scan already running is cancelled first, so startDiscovery begins a fresh scan.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        if (mBluetoothAdapter.startDiscovery()) {
            tvState.setText("正在搜索设备...");
            // The search button stays disabled until the receiver gets ACTION_DISCOVERY_FINISHED.
            tvSearch.setEnabled(false);
        } else {
            showToast("搜索设备失败");
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    // Found devices are always appended after the bonded ones, and addDevice drops
                    // any already listed.
                    addDevice(mDevices.size(), device);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                tvSearch.setEnabled(true);
                tvState.setText(mDevices.isEmpty() ? "没有找到设备" : "请选择打印机");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            // Bonded devices are listed only after the user turns Bluetooth on; a refusal just
            // shows a toast and the list stays as it was.
            if (resultCode == Activity.RESULT_OK) {
                showBondedDevices();
            } else {
                showToast("请打开蓝牙");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered here only when the registered flag was set in initView.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
