/*
 * Runs on return to the home page: drops BLE connections unless NFC handling is in progress, waits
 * a second, then restarts device scanning.
 */
package com.valvodor.milebex.index.ui

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.impl.nfc.utils.NfcCommonConstant
import com.valvodor.milebex.index.ui.homepro.highlight.HighLightHolder

import kotlinx.coroutines.delay

/**
 * 回到首页：断开所有 BLE 连接，等待 1 秒后重新开始扫描设备。
 * 任一步骤抛出异常时直接结束，不再执行后续步骤。
 */
internal suspend fun scanDeviceAfterDisconnect() {
    try {
        Logger.d("BleManager", "回到首页断开所有蓝牙连接...")
        // Если операция NFC, не отключаться
        if (!NfcCommonConstant.isHandling) {
            IBleManager.getInstance().disconnectAll()
        }
    } catch (_: Throwable) {
        return
    }
    try {
        // This catch also swallows coroutine cancellation, so a cancelled caller returns here and
        // scanning never restarts.
        delay(1000)
    } catch (_: Throwable) {
        return
    }
    try {
        DeviceScanner.start()
        // Set only after DeviceScanner.start returns without throwing.
        HighLightHolder.timeCount = 1
    } catch (_: Throwable) {
        /* 忽略异常 */
    }
}
