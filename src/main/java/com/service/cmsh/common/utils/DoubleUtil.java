/*
 * Formats a double as plain decimal text rounded half-up, e.g. 2.345 with scale 2 gives "2.35".
 */
package com.service.cmsh.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtil {

    /**
     * 四舍五入保留scale位小数，如 12.5 保留2位为 "12.50"
     */
    public static String parseDouble2(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
