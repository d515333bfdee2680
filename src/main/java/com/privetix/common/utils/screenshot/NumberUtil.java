package com.privetix.common.utils.screenshot;

import java.math.BigDecimal;

/**
 * 四舍五入数字工具
 */
public class NumberUtil {
    /**
     * 四舍五入保留两位小数
     */
    public static double keepTwoDecNum(double num) {
        // valueOf keeps the decimal text, so 2.675 gives 2.68.
        return BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
