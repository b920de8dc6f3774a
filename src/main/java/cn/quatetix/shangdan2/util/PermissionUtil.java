/*
 * Maps request codes to permission groups and checks whether a whole group is granted. It also
 * offers a dialog that sends the user to this app's system settings page. Callers and the
 * permissionsFor switch must use the same request codes.
 */
package cn.quatetix.shangdan2.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限。请求码对应一组权限: 1 定位。
 */
public class PermissionUtil {

    private static final int CODE_LOCATION = 1;

    /**
     * 授权结果回调
     */
    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Any code not in the switch throws IllegalArgumentException, so a new group needs both a
     * constant and a case here.
     */
    private static String[] permissionsFor(int requestCode) {
        switch (requestCode) {
            case CODE_LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            default:
                throw new IllegalArgumentException("unknown permission request code " + requestCode);
        }
    }

    /**
     * 请求码对应的权限是否都已授予
     */
    public static boolean isPermissionGranted(Activity activity, int requestCode) {
        // Returns false at the first missing permission, so location counts as granted only when
        // both fine and coarse are.
        for (String permission : permissionsFor(requestCode)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 提示后打开本应用的系统设置页, 让用户手动开权限
     */
    public static void openSettingActivity(final Activity activity, String message) {
        // Needs an Activity, not just any Context, because the dialog attaches to its window. The
        // negative button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
