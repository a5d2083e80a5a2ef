/*
 * Holds one humidity and temperature reading and builds dataKey from MAC, timestamp and data type;
 * the timestamp serves as timeKey.
 */
package com.valvodor.device.repo.data

class MeterData() : IMeterChartData {
    var deviceMac: String = ""
    var dataType: Int = MeterDataType.Ble.code
    var dataKey: String
    var timeStamp: Long = 0
    var humidity: Int = 0
    var temperature: Float = 0f

    /**
     * dataKey is set only here and in the secondary constructor; later field changes leave it as
     * is.
     */
    init {
        dataKey = "$deviceMac@$timeStamp@$dataType"
    }

    constructor(
        deviceMac: String,
        timeStamp: Long,
        humidity: Int,
        temperature: Float,
        dataType: Int,
    ) : this() {
        this.deviceMac = deviceMac
        this.timeStamp = timeStamp
        this.humidity = humidity
        this.temperature = temperature
        this.dataType = dataType
        // Example: MAC AA, time 1000 and type 1 give AA@1000@1.
        dataKey = "$deviceMac@$timeStamp@$dataType"
    }

    override val timeKey: Long
        get() = timeStamp

}
