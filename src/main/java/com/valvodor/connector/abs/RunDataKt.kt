@file:JvmName("RunDataKt")

package com.valvodor.connector.abs

// Run data types that describe whether a device is online
val onlineStatusData: List<RunDataType> = listOf(RunDataType.WO_BLE_SCANNED, RunDataType.WO_IOT_CONNECTED)
