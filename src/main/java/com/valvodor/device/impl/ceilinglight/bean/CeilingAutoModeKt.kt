/*
 * Returns a new list of the six settings, with wake first and guard last.
 */
package com.valvodor.device.impl.ceilinglight.bean

val CeilingAutoMode.ceilingList: ArrayList<CeilingAutoBean>
    get() {
        return arrayListOf(wake, morning, day, night, sleep, guard)
    }
