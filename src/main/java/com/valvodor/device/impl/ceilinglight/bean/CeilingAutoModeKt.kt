package com.valvodor.device.impl.ceilinglight.bean

fun getCeilingList(autoMode: CeilingAutoMode): ArrayList<CeilingAutoBean> {
    // The list order is wake, morning, day, night, sleep, guard, which differs from the
    // constructor order.
    return arrayListOf(autoMode.wake, autoMode.morning, autoMode.day, autoMode.night, autoMode.sleep, autoMode.guard)
}
