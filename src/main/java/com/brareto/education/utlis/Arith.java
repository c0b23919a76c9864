/*
 * Each double passes through its shortest decimal text before the BigDecimal step, so sub(0.3,
 * 0.1) gives 0.2 rather than 0.19999999999999998.
 */
package com.brareto.education.utlis;

import java.math.BigDecimal;

/** Decimal arithmetic for prices, free of binary rounding errors. */
public class Arith {

    /** v rounded half up to scale decimals. */
    public static double round(double v, int scale) {
        // new BigDecimal(2.675) would hold the binary value just below 2.675. The string form
        // makes round(2.675, 2) return 2.68.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
