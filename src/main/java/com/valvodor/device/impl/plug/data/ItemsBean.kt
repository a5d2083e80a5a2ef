/*
 * Per-device monthly record with summed value, month key and collected entries.
 */
package com.valvodor.device.impl.plug.data

import java.util.ArrayList

open class ItemsBean {
    var sumValue = 0
    var deviceID = ""
    var yyyymm = ""
    var deviceType = ""
    var dataCollect: ArrayList<DataCollectBean> = arrayListOf()
}
