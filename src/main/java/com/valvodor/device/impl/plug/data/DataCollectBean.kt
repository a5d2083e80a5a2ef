/*
 * Mutable holder for dd and an integer usage, both starting at zero.
 */
package com.valvodor.device.impl.plug.data

open class DataCollectBean {
    var dd = 0
    var usage = 0
}
