/*
 * Restarts notify handling for one device: disables notify, waits for the previous notifyJob to
 * end, re-enables notify, then launches an IO coroutine that decrypts packets when needed and
 * hands each to the JS callback.
 */
package com.valvodor.devicemodel.js

import com.eclipsesource.v8.V8Function
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.devicemodel.WoDeviceManager
import com.valvodor.devicemodel.compatibility.communication.BleRWCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun JSExecutor.handleNotifyJob(
    scope: CoroutineScope,
    formatMac: String,
    function: V8Function,
) = runCatching {
    IBleManager.getInstance().enableNotify(formatMac, false)
    // Joined between disable and enable, so the old read loop has fully stopped before the new
    // channel is fetched and a new job is launched.
    notifyJob?.cancelAndJoin()
    IBleManager.getInstance().enableNotify(formatMac, true)
    val channel =
        IBleManager.getInstance().getNotifyChannel(formatMac)
    val deviceType = WoDeviceManager.getDevice(formatMac)?.info?.deviceType
    val needDecrypt = DeviceType.encryptDeviceTypes.contains(deviceType)
    // Assigned after launch and read by the coroutine's failure log, so that log names the job
    // that failed.
    var curJobHash = 0
    notifyJob = scope.launch(Dispatchers.IO) {
        runCatching {
            log("notify 开始处理 channel isEmpty:${channel.isEmpty}", "notify")
            // Ends normally only when the channel closes; cancelling the job instead throws here
            // and is logged by onFailure.
            for (notifyData in channel) {
                val decryptData = if (needDecrypt) BleRWCompat.decrypt(notifyData) else notifyData
                log("notify ${if (needDecrypt) "原始数据:${notifyData.toHex()}  解密数据:${decryptData.toHex()}" else "原始数据:${notifyData.toHex()}"}", "handleNotify", 10, "notify")
                // withContext suspends until the JS push returns, so packets reach the callback
                // one at a time and in arrival order.
                withContext(dispatcher) {
                    HandleNotifyPush(this@handleNotifyJob, decryptData, function)()
                }
            }
            log("notify notifyJob协程 结束 channel:${channel.isEmpty}", "notify")
        }.onFailure {
            log("notify 协程内部出错-->$curJobHash err:$it", "notify")
        }
    }
    curJobHash = notifyJob.hashCode()

    log("notify 初始化notifyJob协程-->$curJobHash", "notify")
}.onFailure {
    log("notify 出错 err:$it", "notify")
}
