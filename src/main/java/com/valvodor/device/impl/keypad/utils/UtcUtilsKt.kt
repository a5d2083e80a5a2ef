@file:JvmName("UtcUtilsKt")

package com.valvodor.device.impl.keypad.utils

// A 13-digit value is taken as milliseconds
fun Long.toSecond(): Long{
    // Goes by digit count, not size: 1700000000000 becomes 1700000000, and other lengths pass
    // through.
    return if (this.toString().length == 13) this / 1000 else this
}
// A 10-digit value is taken as seconds
fun Long.toMillis():Long{
    return if (this.toString().length == 10) this * 1000 else this
}
