/*
 * Does BigDecimal arithmetic, rounding, formatting and comparison for values that often arrive as
 * strings. String operands that are null or empty become "0" through isNumeric before conversion.
 * Other text goes straight to the BigDecimal constructor, which throws NumberFormatException if it
 * is not a number. Overloads taking BigDecimal operands pass them through as they are. Most output
 * methods round half-up to two decimals unless a scale is given.
 */
package cn.quatetix.shangdan2.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BigDecimalUtil {

    /**
     * For example, add("1.5", "") treats the empty string as 0 and returns 1.5.
     */
    public static BigDecimal add(String value1, String value2) {
        value1 = isNumeric(value1) ? value1 : "0";
        value2 = isNumeric(value2) ? value2 : "0";
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.add(b2);
    }

    public static BigDecimal add(BigDecimal b1, BigDecimal b2) {
        return b1.add(b2);
    }

    public static BigDecimal add(BigDecimal b1, String value2) {
        value2 = isNumeric(value2) ? value2 : "0";
        return b1.add(new BigDecimal(value2));
    }

    public static BigDecimal sub(String value1, String value2) {
        value1 = isNumeric(value1) ? value1 : "0";
        value2 = isNumeric(value2) ? value2 : "0";
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.subtract(b2);
    }

    public static BigDecimal sub(BigDecimal b1, BigDecimal b2) {
        return b1.subtract(b2);
    }

    public static BigDecimal sub(BigDecimal b1, String value2) {
        value2 = isNumeric(value2) ? value2 : "0";
        return b1.subtract(new BigDecimal(value2));
    }

    public static BigDecimal mul(String value1, String value2) {
        value1 = isNumeric(value1) ? value1 : "0";
        value2 = isNumeric(value2) ? value2 : "0";
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return b1.multiply(b2);
    }

    public static BigDecimal mul(BigDecimal b1, BigDecimal b2) {
        return b1.multiply(b2);
    }

    public static BigDecimal mul(BigDecimal b1, String value2) {
        value2 = isNumeric(value2) ? value2 : "0";
        return b1.multiply(new BigDecimal(value2));
    }

    public static BigDecimal div(String value1, String value2, int scale) {
        value1 = isNumeric(value1) ? value1 : "0";
        value2 = isNumeric(value2) ? value2 : "0";
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        // FLOOR rounds toward negative infinity: div("10","3",2) gives 3.33 and div("-10","3",2)
        // gives -3.34. An empty divisor becomes 0, and divide then throws ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.FLOOR);
    }

    public static BigDecimal div(BigDecimal b1, String value2, int scale) {
        value2 = isNumeric(value2) ? value2 : "0";
        BigDecimal b2 = new BigDecimal(value2);
        return b1.divide(b2, scale, RoundingMode.FLOOR);
    }

    public static BigDecimal div(BigDecimal b1, BigDecimal b2, int scale) {

        return b1.divide(b2, scale, RoundingMode.FLOOR);
    }

    /**
     * 100.10 -> 100.1
     * @param b1
     * @return
     */
    public static String toString(BigDecimal b1) {
        // 100.104 rounds to 100.10 and prints as "100.1". For 100, stripTrailingZeros gives 1E+2,
        // and toPlainString prints it as "100".
        return b1.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String toFormatString(BigDecimal b1) {
        b1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // The pattern pads back to two decimals, so 100.1 prints as "100.10" and the strip above
        // has no visible effect; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(b1);
    }

    /**
     * 0.00000 -> 0.00
     * 100.1 -> 100.10
     * @param b1
     * @return
     */
    public static String toString2(BigDecimal b1) {
        return b1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static double toDouble(BigDecimal b1) {
        // The rounded value is converted to double and may not be exact in binary.
        return b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String toString(BigDecimal b1, int scale) {
        // For example, 1.2345 at scale 3 gives "1.235", and 2.5000 at scale 2 gives "2.5".
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String toString(String value1, int scale) {
        value1 = isNumeric(value1) ? value1 : "0";
        BigDecimal b1 = new BigDecimal(value1);
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static boolean isZero(String str) {
        // Null or empty counts as zero. compareTo ignores scale, so "0.00" is zero too, where
        // equals would not match; non-numeric text throws.
        return TextUtils.isEmpty(str) || new BigDecimal(str).compareTo(BigDecimal.ZERO) == 0;
    }

    public static boolean isNumeric(String str) {
        // Only null and empty strings fail this test; "abc" passes and then makes the BigDecimal
        // constructor throw.
        return !TextUtils.isEmpty(str);
    }

    /**
     *  比较两数大小，-1是b1小、1是b1大、0是相等
     * @param value1
     * @param value2
     * @return
     */
    public static int compare(String value1, String value2) {
        value1 = isNumeric(value1) ? value1 : "0";
        value2 = isNumeric(value2) ? value2 : "0";
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        // compareTo ignores scale, so "1.0" and "1" compare as 0, and an empty value counts as 0.
        return b1.compareTo(b2);
    }

    public static int compare(BigDecimal b1, String value2) {
        value2 = isNumeric(value2) ? value2 : "0";
        BigDecimal b2 = new BigDecimal(value2);
        return b1.compareTo(b2);
    }

    public static int compare(BigDecimal b1, BigDecimal b2) {
        return b1.compareTo(b2);
    }
}
