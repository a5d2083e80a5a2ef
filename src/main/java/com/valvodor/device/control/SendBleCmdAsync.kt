package com.valvodor.device.control

import com.valvodor.common.ble.IBleManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A failed connect is reported to [callBack] right away; the write reply is delivered on the main thread.
 */
internal suspend fun sendBleCmdAsync(
    mac: String,
    callBack: (CmdResult) -> Unit,
    cmd: ByteArray,
    isAutoDisconnect: Boolean,
) {
    // No write is attempted when connect fails.
    if (!IBleManager.getInstance().connect(mac, 3)) {
        callBack(CmdResult(false, ByteArray(0), CmdConnectType.CMD_BLE))
    } else {
        val pair = IBleManager.getInstance().write(mac, cmd, isAutoDisconnect)
        // Only the write reply is moved to Main; the connect-failure callback runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            callBack(CmdResult(pair.first, pair.second, CmdConnectType.CMD_BLE))
        }
    }
}
