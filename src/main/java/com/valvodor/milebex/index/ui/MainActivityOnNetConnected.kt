/*
 * Uploads offline logs through the device log manager once the network reconnects.
 */
package com.valvodor.milebex.index.ui

import com.valvodor.device.impl.common.log.DeviceLogManager

/** 网络恢复 → 上传离线日志。 */
internal suspend fun MainActivity.uploadOfflineLogsOnNetConnected() {
    DeviceLogManager.uploadOfflineLog()
}
