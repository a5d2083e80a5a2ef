package com.valvodor.device.impl.kvs.util

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    fun getDecimal(value: Double): String {
        // Uses the shortest decimal form of the double, so 2.675 becomes 2.68.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toString()
    }
}
