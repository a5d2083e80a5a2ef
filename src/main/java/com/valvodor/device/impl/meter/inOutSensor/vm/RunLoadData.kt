/*
 * Records the data type and shows loading, reads the local database unless loading more, then
 * loads remote data.
 */
package com.valvodor.device.impl.meter.inOutSensor.vm

internal suspend fun OutdoorSensorChartDataViewModel.runLoadData(isLoadMore: Boolean) {
        lastLoadDataType = meterDevice.curDataType
        setLoading(true)
        if (!isLoadMore) {
            loadDatabaseData()
        }
        loadRemoteData()
    }
