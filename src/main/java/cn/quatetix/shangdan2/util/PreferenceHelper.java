/*
 * Every call opens the named SharedPreferences file and reads or writes one key. Writes go through
 * apply. The getters read through getAll, so a key stored under another type is converted instead
 * of throwing.
 */
package cn.quatetix.shangdan2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写: 每个方法给出文件名和键。put 按值的类型存 (String/int/long/float/boolean,
 * 其它类型存 toString)。读不到时 String 为 null, int 为 0, boolean 为 false (或给定的默认值)。
 */
public class PreferenceHelper {

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        // A null value removes the key, so putting null and then calling getString returns null or
        // the given default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Example: a Double 1.5 is stored as the string "1.5"; getInt then fails to parse it
            // and returns the default.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static String getString(Context context, String fileName, String key) {
        return getString(context, fileName, key, null);
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        // Any stored type comes back through toString, e.g. an int 5 as "5".
        Object value = prefs(context, fileName).getAll().get(key);
        return value == null ? defValue : value.toString();
    }

    public static int getInt(Context context, String fileName, String key) {
        return getInt(context, fileName, key, 0);
    }

    public static int getInt(Context context, String fileName, String key, int defValue) {
        Object value = prefs(context, fileName).getAll().get(key);
        if (value instanceof Number) {
            // A stored long keeps only its low 32 bits: 5000000000 becomes 705032704.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defValue;
    }

    public static boolean getBoolean(Context context, String fileName, String key) {
        return getBoolean(context, fileName, key, false);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        Object value = prefs(context, fileName).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Only "true", in any letter case, gives true. An Integer or any other type falls back
            // to the default.
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    public static boolean contains(Context context, String fileName, String key) {
        return prefs(context, fileName).contains(key);
    }

    public static void remove(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }
}
