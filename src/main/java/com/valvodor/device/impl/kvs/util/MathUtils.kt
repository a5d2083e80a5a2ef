package com.valvodor.device.impl.kvs.util

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    fun getDecimal(value: Double): String {
        // Uses the exact binary double, so 2.675 becomes 2.67.
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toString()
    }
}
