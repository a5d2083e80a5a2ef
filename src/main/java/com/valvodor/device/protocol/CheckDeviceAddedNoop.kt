/*
 * Supplies a do-nothing CheckDeviceAddedAction for callers needing no check.
 */
package com.valvodor.device.protocol

/**
 * 设备是否已添加检查回调
 */
typealias CheckDeviceAddedAction = () -> Unit

object CheckDeviceAddedNoop: CheckDeviceAddedAction {

    override fun invoke() {

    }

}
