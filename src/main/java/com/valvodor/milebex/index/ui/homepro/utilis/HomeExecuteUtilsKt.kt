/*
 * Reads a device's run data, preferring the new state of a still-valid pending execution, and
 * returns defaultValue when nothing is found.
 */
@file:JvmName("HomeExecuteUtilsKt")

package com.valvodor.milebex.index.ui.homepro.utilis

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType

/**
 * This top-level form takes the device as a parameter under a separate JVM name, so Java callers
 * can reach it.
 */
@JvmName("getCacheRunDataOf")
fun <T> getCacheRunData(device: IDevice, dataType: RunDataType, defaultValue: T): T = device.getCacheRunData(dataType, defaultValue)

fun <T> IDevice.getCacheRunData(dataType: RunDataType, defaultValue: T): T {
    val currentStateBean = HomeExecuteUtils.getTempState(this@getCacheRunData)
    var stateValue: T? = null;
    if (currentStateBean == null) {
        // With no pending state, only the device's own run data is consulted.
        stateValue = this@getCacheRunData.runData[dataType] as? T
    } else {
        // 优先获取执行成功后的数据,其次获取原始数据
        stateValue = (currentStateBean.newState[dataType] ?: this@getCacheRunData.runData[dataType]) as? T
    }
    // A missing value, or a null stored value, yields defaultValue.
    return stateValue ?: defaultValue
}
