@file:JvmName("Scene3DetailKt")

package com.valvodor.scenepro.bean

/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue0(value: Any) {
    // On a null receiver every setter here does nothing and every getter returns null.
    this?.setIndex0(value)
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue0() =this?.getIndex0()

/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue1(value: Any) {
    // Indices 0 to 5 match the six arguments Value is built from in Scene3Detail.
    this?.setIndex1(value)
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue1() =this?.getIndex1()


/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue2(value: Any) {
    this?.setIndex2(value)
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue2() =this?.getIndex2()


/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue3(value: Any) {
    this?.setIndex3(value)
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue3() =this?.getIndex3()


/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue4(value: Any) {
    this?.setIndex4(value)
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue4() =this?.getIndex4()

/**
 * scene3 设备的状态参数，占位，设置value
 */
fun Value?.setValue5(value: Any) {
    this?.setIndex5(value)
}

/**
 * scene3 设备的状态参数，占位，获取value
 */
fun Value?.getValue5() =this?.getIndex5()
