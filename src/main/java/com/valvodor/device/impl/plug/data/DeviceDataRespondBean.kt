/*
 * Response holder with two counts and a list of monthly items.
 */
package com.valvodor.device.impl.plug.data

import java.util.ArrayList

open class DeviceDataRespondBean {
    var Count: Int = 0
    var ScannedCount: Int = 0
    var Items: ArrayList<ItemsBean> = arrayListOf()
}
