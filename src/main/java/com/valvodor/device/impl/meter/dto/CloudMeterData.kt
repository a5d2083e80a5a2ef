/*
 * Holds a parsed response; Gson fills items from the JSON "Items" array.
 */
package com.valvodor.device.impl.meter.dto

import com.google.gson.annotations.SerializedName

class CloudMeterData {
    @SerializedName("Items")
    var items: List<MeterDayData> = emptyList()
}
