/*
 * Sends raw debug command bytes to a device, choosing a writer by device type, and returns the
 * reply or throws BleError. It also stores the cached command list as JSON, under a key built from
 * the phone's unique ID.
 */
package com.valvodor.device.impl.common.debug

import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.debug.bean.DebugCacheCmd
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.security.keypad.KeypadSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.util.subArray
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object DebugUtils {
    suspend fun writeCmd(device: PhysicalDevice, cmd: ByteArray): ByteArray {
        // WoHand commands are rebuilt with the bot password, WoButton commands go through its own
        // security writer, and the listed lock, keypad, humidifier and water detector types go
        // through the keypad writer. Every other type is sent as is.
        val result: CmdResult = when (device.deviceType) {
            DeviceType.WoHand.code -> {
                writeBot(device, cmd)
            }
            DeviceType.WoButton.code -> {
                WoButtonSecurityWriter.write(device, cmd)
            }
            DeviceType.WoHumi2.code, DeviceType.WoLockPro.code, DeviceType.WoLock.code, DeviceType.WoKeypad.code, DeviceType.WoKeypadTouch.code,
            DeviceType.WoWaterDetector.code -> {
                KeypadSecurityWriter.write(device, cmd)
            }
            else -> {
                DeviceController.sendBleCmdSync(device, cmd)
            }
        }
        // Any unsuccessful result becomes a BleError that carries the result's status code.
        if (!result.isSuccess()) {
            throw BleError(result.statusCode(), "write ble error")
        }
        return result.reply
    }

    /**
     * The caller's cmd needs at least two bytes, because cmd[1] is read. The slice from index 2 to
     * cmd.size is appended to a new header built from cmd[1] and the password.
     */
    private suspend fun writeBot(device: PhysicalDevice, cmd: ByteArray): CmdResult {
        val pwd = getBotPwd(device)
        val targetCmd = cmd.subArray(2, cmd.size)
        val prefix = CmdGenerator.newPack(cmd[1], 0, pwd)
        return DeviceController.sendBleCmdSync(device, prefix + targetCmd)
    }

    /**
     * Bridges the callback into a suspend call. On failure the continuation is cancelled, so the
     * caller gets a CancellationException rather than a null password.
     */
    private suspend fun getBotPwd(device: PhysicalDevice): String? =
        suspendCancellableCoroutine { continuation ->
            BotController.getPassword(device) { success, char ->
                if (success) {
                    continuation.resume(char)
                } else {
                    continuation.cancel()
                }
            }
        }

    // 缓存调试指令
    fun saveCacheCmd(cmdList: List<DebugCacheCmd>) {
        // Saving replaces the whole stored list under this key.
        val key = PhoneUtils.getUniqueID() + "_debug_cache_cmd"
        SPUtils.put(DeviceApp.instance, key, gson.toJson(cmdList))
    }

    fun getCacheCmd(): List<DebugCacheCmd> {
        val key = PhoneUtils.getUniqueID() + "_debug_cache_cmd"
        // "[]" is the default, so an empty list comes back when nothing has been saved yet.
        val json = SPUtils.get(DeviceApp.instance, key, "[]") as String
        return gson.fromJson(json, object : TypeToken<List<DebugCacheCmd>>() {}.type)
    }
}
