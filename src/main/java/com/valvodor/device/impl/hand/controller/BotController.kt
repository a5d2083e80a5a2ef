/*
 * Handles Bot commands and their replies. It reads a result code from a BLE or MQTT reply, checks
 * and prompts for a per-device password, shows a one-time mode guide and a red point for older
 * firmware, and sends byte commands over BLE or IoT. Replies returned by write are checked by
 * getResultCode, isSuccess and invalidPassword. handlePwdError saves null as the stored password
 * for the device's uniqueId, which later lookups read through BotDataStore.
 */
package com.valvodor.device.impl.hand.controller

import android.app.Activity
import android.content.Context
import android.view.View

import cn.valvodor.milebex.R

import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.ui.dialog.BotInputPasswordDialog
import com.valvodor.device.impl.hand.ui.dialog.BotModeGuideDialog
import com.valvodor.device.impl.keypad.utils.ACTMCommandWriter
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess as replyIsSuccess
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.util.BotDataStore

object BotController {
    fun invalidPassword(result: CmdResult) = invalidPassword(getResultCode(result))

    /**
     * The code is the first payload byte. BLE replies are used as they are, and other replies are
     * first unwrapped by MqttMsgParser.getBlePayload. An empty payload gives 0, which matches none
     * of the success or password codes. For example, a payload starting with byte 5 gives 5.
     */
    fun getResultCode(result: CmdResult): Int {
        val payload = if (result.sendType == CmdConnectType.CMD_BLE) {
            result.reply
        } else {
            MqttMsgParser.getBlePayload(result.reply)
        }
        return if (payload.isNotEmpty()) payload[0].toInt() else 0
    }

    /**
     * Codes 7, 8 and 9 mean the device rejected the password.
     */
    fun invalidPassword(code: Int) = code == 7 || code == 9 || code == 8

    fun isSuccess(result: CmdResult): Boolean {
        val code = getResultCode(result)
        // Both checks must pass: a reply code of 1 with result.success false still returns false.
        val success = code == 1 || code == 5 || code == 6
        return result.success && success
    }

    fun handlePwdError(context: Context, device: IDevice) {
        TipUtil.showToast(context, R.string.bot_password_error)
        //init password
        BotDataStore.savePassword(device.uniqueId(), null)
    }

    /**
     * Runs action at once when the device is unencrypted or a non-empty password is stored.
     * Otherwise it only shows an alert, and action is never run.
     */
    fun checkPassword(activity: Activity, device: IDevice, action: () -> Unit) {
        if (!device.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)) {
            action()
            return
        }

        val pwd = BotDataStore.getPassword(device.uniqueId())
        if (pwd.isNotEmpty()) {
            action()
            return
        }

        val title = activity.getString(R.string.title_alert)
        val msg = activity.getString(R.string.text_wobutton_alert_bot_encryped)
        TipUtil.showConfirmDialog(activity, msg, title)
    }

    fun getPassword(
        device: IDevice,
        dismissCallBack: () -> Unit = {},
        callback: (success: Boolean, password: String?) -> Unit,
    ) {
        if (!device.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)) {
            callback(true, null)
            return
        }

        val pwd = BotDataStore.getPassword(device.uniqueId())
        if (pwd.isNotEmpty()) {
            callback(true, pwd)
            return
        }

        // The dialog needs a live top activity. Without one, callback still reports true with a
        // null password.
        val top = ActivityManager.getTop()
        if (top == null || top.isFinishing || top.isDestroyed) {
            //Activity已结束，不弹框直接回调就行了
            callback(true, null)
            return
        }

        val dialog = BotInputPasswordDialog(top, device)
        dialog.show { success: Boolean, passwd: String? ->
            callback(success, passwd)
        }
        // This fires on every dismiss, apart from the result callback passed to show.
        dialog.setOnDismissListener {
            dismissCallBack.invoke()
        }
    }

    fun showModeGuideIfNeed(activity: Activity, device: PhysicalDevice, targetView: View) {
        // Devices with bleVersion 62 or higher never get the guide.
        if (device.bleVersion >= 62 || SpAccessor.getBool("BotModeGuide", false)) {
            return
        }

        // The flag is saved before the dialog is posted, so the guide is shown at most once while
        // the flag persists.
        SpAccessor.put("BotModeGuide", true)
        targetView.post {
            BotModeGuideDialog(activity).show(targetView)
        }
    }

    fun hasModeRedPoint(device: PhysicalDevice): Boolean {
        if (device.bleVersion < 62) {
            // The key is per device via the simplified MAC. The red point stays until
            // clearModeRedPoint writes true under the same key.
            val key = "BotModeRedPoint:" + DeviceController.simplifyMac(device.deviceMac)
            return !SpAccessor.getBool(key, false)
        }
        return false
    }

    fun clearModeRedPoint(device: PhysicalDevice) {
        val key = "BotModeRedPoint:" + DeviceController.simplifyMac(device.deviceMac)
        SpAccessor.put(key, true)
    }

    suspend fun write(bot: PhysicalDevice, cmd: ByteArray): CmdResult {
        val device = bot as IDevice
        // A scanned BLE device takes priority. IoT is used only when it is not scanned but
        // connected, and BLE is still tried when neither holds.
        return if (device.bleScanned) {
            DeviceController.sendBleCmdSync(device, cmd)
        } else if (device.iotConnected) {
            ACTMCommandWriter.write(device, cmd)
        } else {
            DeviceController.sendBleCmdSync(device, cmd)
        }
    }

    //清除所有计划
    suspend fun clearSchedules(bot: PhysicalDevice, pwd: String?): Boolean {
        // Setting the timer count to 0 removes all schedules. The reply is judged by the
        // protocol's isSuccess, not BotController.isSuccess.
        val cmd = CmdGenerator.setTimerNum(0, pwd)
        val result = write(bot, cmd)
        return result.replyIsSuccess()
    }

    suspend fun doAction(bot: PhysicalDevice, action: Int): CmdResult {
        // The password is read fresh on each call and passed to actionCmd with action unchanged.
        val pwd = BotDataStore.getPassword(bot.uniqueId())
        val cmd = CmdGenerator.actionCmd(action, pwd)
        return write(bot, cmd)
    }
}
