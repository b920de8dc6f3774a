/*
 * Wraps three platform intents: viewing a URL, opening the dialer with the number filled in but
 * not placing the call, and asking the user to enable Bluetooth, with the answer returned to the
 * activity under requestCode.
 */
package cn.quatetix.shangdan2.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {
    public static void showWeb(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    public static void showCall(Context context, String tel) {
        Uri uri = Uri.parse("tel:" + tel);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(it);
    }

    //打开蓝牙设备
    public static void openBluetooth(Activity context, int requestCode) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        context.startActivityForResult(enableBtIntent, requestCode);
    }
}
