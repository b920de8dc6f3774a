/*
 * Logs at debug or error level, with a tag built from the caller's stack frame.
 */
package cn.quatetix.shangdan2.util;

import android.util.Log;

/**
 * 日志: 标签为 customTagPrefix 加调用处的类名、方法和行号。
 */
public class L {

    public static String customTagPrefix = "";

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        String tag = className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
        return customTagPrefix == null || customTagPrefix.isEmpty() ? tag : customTagPrefix + ":" + tag;
    }

    public static void d(String msg) {
        Log.d(tag(), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(tag(), String.valueOf(msg));
    }
}
