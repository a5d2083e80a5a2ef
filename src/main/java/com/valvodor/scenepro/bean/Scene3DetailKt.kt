/*
 * Extension accessors on a nullable Value read or write its six slots, index0 to index5, by
 * position. When the receiver is null, each setter does nothing and each getter returns null. The
 * properties and two-argument functions at the end forward to these extensions. Their JvmName
 * values keep their JVM signatures apart from the extension functions, whose receiver becomes the
 * first parameter.
 */
@file:JvmName("Scene3DetailKt")

package com.valvodor.scenepro.bean

/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue0(value: Any) {
    // With the safe-call assignment, a null receiver skips the write without any error, so the
    // caller cannot tell that the value was dropped.
    this?.index0 = value
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue0() =this?.index0

/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue1(value: Any) {
    this?.index1 = value
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue1() =this?.index1


/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue2(value: Any) {
    this?.index2 = value
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue2() =this?.index2


/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue3(value: Any) {
    this?.index3 = value
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue3() =this?.index3


/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue4(value: Any) {
    this?.index4 = value
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue4() =this?.index4

/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue5(value: Any) {
    this?.index5 = value
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue5() =this?.index5

// Property and two-argument forms that callers use
@get:JvmName("value1Of") val Value?.value1 get() = getValue1()
/**
 * Without the rename, the getter would compile to getValue2(Value), the same JVM signature as the
 * extension function getValue2.
 */
@get:JvmName("value2Of") val Value?.value2 get() = getValue2()
@get:JvmName("value3Of") val Value?.value3 get() = getValue3()
/**
 * There are no value0 or value4 properties, so those slots are read only through getValue0 and
 * getValue4.
 */
@get:JvmName("value5Of") val Value?.value5 get() = getValue5()
/**
 * This is renamed because, without it, this function and the extension setValue0 would both
 * compile to setValue0(Value, Object).
 */
@JvmName("setValue0Of") fun setValue0(target: Value?, value: Any) = target.setValue0(value)
@JvmName("setValue1Of") fun setValue1(target: Value?, value: Any) = target.setValue1(value)
@JvmName("setValue2Of") fun setValue2(target: Value?, value: Any) = target.setValue2(value)
@JvmName("setValue3Of") fun setValue3(target: Value?, value: Any) = target.setValue3(value)
@JvmName("setValue4Of") fun setValue4(target: Value?, value: Any) = target.setValue4(value)
@JvmName("setValue5Of") fun setValue5(target: Value?, value: Any) = target.setValue5(value)
