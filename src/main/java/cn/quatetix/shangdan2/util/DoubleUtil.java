/*
 * Formats a decimal string to two places, rounding half up, through BigDecimal; non-numeric input
 * throws NumberFormatException.
 */
package cn.quatetix.shangdan2.util;

import java.math.BigDecimal;

/**
 * 对double类型进行数值处理(主要考虑四色五入)
 */
public class DoubleUtil {
    /**
     * 保留两位小数，四舍五入
     */
    public static String cutDoubleNumber(String oldNumber) {
        BigDecimal big = new BigDecimal(oldNumber);
        return big.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
