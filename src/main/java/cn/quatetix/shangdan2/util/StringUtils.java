/*
 * Static helpers that accept null input. The number parsers never throw and fall back to 0.
 */
package cn.quatetix.shangdan2.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 字符串工具: 判空、数字转换 (转不了时为 0)、手机号校验、打印机用的 GBK 字节。
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, which lets the numeric parsers return 0 for "
        // ".
        return str == null || str.trim().length() == 0;
    }

    public static int toInt(CharSequence chars) {
        String str = chars == null ? null : chars.toString();
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                // The integer parse fails on decimals, so this retries as a double and truncates
                // toward zero. Example: "12.7" gives 12, "-3.9" gives -3, and "3000000000" clamps
                // to Integer.MAX_VALUE.
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static long toLong(CharSequence chars) {
        String str = chars == null ? null : chars.toString();
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Same fallback as toInt, truncating toward zero and clamping to the long range.
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static double toDouble(CharSequence chars) {
        String str = chars == null ? null : chars.toString();
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isPhone(String tel) {
        // The input is trimmed before matching, so surrounding spaces are accepted. Anything other
        // than a 1 followed by exactly ten digits fails, including a +86 prefix.
        return !TextUtils.isEmpty(tel) && PHONE.matcher(tel.trim()).matches();
    }

    /**
     * 小票打印机使用 GBK 编码
     */
    public static byte[] getByteArray(String str) {
        if (str == null) {
            str = "";
        }
        try {
            return str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if GBK is unavailable.
            return str.getBytes();
        }
    }
}
