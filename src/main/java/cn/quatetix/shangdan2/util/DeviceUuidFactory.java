/*
 * Every instance shares one static UUID. The first constructor call loads it from the device_id
 * preferences file, or derives and saves it; later calls and getDeviceUuid just return it.
 */
package cn.quatetix.shangdan2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 本机的设备 UUID: 首次按 ANDROID_ID 生成 (ANDROID_ID 不可用时随机), 存下后一直用同一个。
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * 一批老设备上所有机器共用的错误 ANDROID_ID
     */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        // Double-checked locking: the volatile field makes a UUID set by one thread visible to
        // others, and the second check stops two threads from both deriving one.
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            if (androidId != null && !BAD_ANDROID_ID.equals(androidId)) {
                                // nameUUIDFromBytes gives a deterministic MD5-based UUID, so the
                                // same ANDROID_ID yields the same UUID even after the saved file
                                // is cleared; the random fallback does not.
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                uuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
