/*
 * Base screen for operating one device: it finds the device from a MAC or a remote id and offers
 * helpers that send commands to it, open related pages, check firmware, sync its clock and read
 * its properties. The device is found once from the MAC (intent extra, else saved state) through
 * the physical cache, or from the remote id through DeviceRepo. Most helpers dereference device
 * with !!, so setup must have run and found a device before they are called. The send helpers
 * share the dialog field for their loading window, and replies that arrive over MQTT are unwrapped
 * to the BLE payload so callers see one format.
 */
package com.valvodor.device.impl.common.setting

import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.BotDataStore
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError

abstract class DeviceOperateActivity<T : ViewBinding> : BaseActivity<T>() {

    /**
     * 设备实例
     */
    var device: IDevice? = null
        protected set

    /**
     * 指令发送通道
     */
    var cmdConnectType: CmdConnectType = CmdConnectType.CMD_BLE
        protected set

    /**
     * Shared by the send helpers: each call that shows a loading window replaces this reference,
     * so only the latest window can be dismissed through it.
     */
    var dialog: LoadingWindow? = null

    /**
     * Null or empty here makes setup treat the device as remote and look it up by remoteId
     * instead.
     */
    private var mac: String? = ""
    /**
     * Assigned only in setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var remoteId: String
    var needOwnerPermission = false
    var needManagerPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(intent.toString())

        // The intent extra wins, and saved state is only a fallback when it is null or empty. Both
        // are read before super.onCreate, so any code the superclass runs during onCreate already
        // sees the MAC.
        this.mac = intent.getStringExtra("deviceMac")
        if (this.mac.isNullOrEmpty()) {
            this.mac = savedInstanceState?.getString("deviceMac")
        }
        super.onCreate(savedInstanceState)
    }


    override fun currentFamilyRole() {
    }

    override fun setup() {
        // Casting to String? and calling toString() turns a missing extra into the text "null", so
        // remoteId is always initialised and never null.
        remoteId = (intent.getStringExtra("KEY_REMOTE_ID") as String?).toString()

        // For example, mac "AA:BB" selects the cached physical device, while mac "" loads the
        // remote device whose id is remoteId.
        device = if (!TextUtils.isEmpty(this.mac)) {
            DeviceUtil.getPhysicalDevice(this.mac ?: "")
        } else {
            DeviceRepo.loadOneRemoteDevice(remoteId)
        }

        // A missing device is only logged, together with the cached keys; helpers that use
        // device!! later will throw.
        if (device == null) {
            Logger.e("严重错误，设备信息丢失.设备Mac:" + this.mac + "   缓存设备列表:" + DeviceUtil.cacheDevices.keys.joinToString(",", "[", "]"))
        }
        needOwnerPermission = true.withRole(FamilyRole.ONWNER, false)
        needManagerPermission = true.withRole(FamilyRole.MANAGER, false)
    }

    /**
     * 通过蓝牙读取协议的同步方法, 阻塞的
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun readDeviceData(cmd: ByteArray, showDialog: Boolean = true, autoDisConnect: Boolean = false): ByteArray {
        if (showDialog) {
            dialog = TipUtil.showLoading(this@DeviceOperateActivity, R.string.net_requesting)
        }
        // Only the reply bytes are returned; the success flag of the result is dropped, so callers
        // must judge the bytes themselves.
        val reply = DeviceController.sendBleCmdSync(device!!, cmd, autoDisConnect).reply
        if (showDialog) {
            dialog?.dismiss()
        }
        return reply
    }

    /**
     * 通过蓝牙发送协议的同步方法, 阻塞的
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun sendDeviceData(data: ByteArray, showDialog: Boolean = true): Boolean {
        if (showDialog) {
            dialog = TipUtil.showLoading(this@DeviceOperateActivity, R.string.net_requesting)
        }
        val reply = DeviceController.sendBleCmdSync(device!!, data)
        dialog?.dismiss()
        return ReplyParser.checkReplySuccess(reply)
    }

    /**
     * 通过MQTT或者蓝牙发送协议的同步方法, 阻塞的
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun sendDeviceData(cmd: ByteArray, cmdType: CmdConnectType): CmdResult {
        // A physical WoHand device skips DeviceController and the MQTT wrapping entirely, and
        // BotController returns its result as is.
        if ((device as? PhysicalDevice)?.deviceType == DeviceType.WoHand.code) {
            return BotController.write(device!! as PhysicalDevice, cmd)
        }

        // 这里默认使用ACT的模式
        val mqttCmd = MqttCmdGenerator.actCmd(device!!.uniqueId(), cmd)
        var w = DeviceController.sendCmdSync(device!!, cmd, mqttCmd, cmdType = cmdType)
        // Over MQTT the reply is a full MQTT message, so the BLE payload is pulled out and the
        // result is rebuilt with the same success flag and channel.
        if (w.sendType == CmdConnectType.CMD_MQTT) {
            val data = MqttMsgParser.getBlePayload(w.reply)
            w = CmdResult(w.success, data, w.sendType)
        }
        return w
    }

    /**
     * 通过MQTT或者蓝牙发送协议的同步方法, 阻塞的
     */
    suspend fun sendDeviceDataByMqttType(cmd: ByteArray, cmdType: CmdConnectType, mqttType: String = "ACTH", bcdVersion: Int = 3): CmdResult {
        // The random index goes into the BCD command and is also passed to sendCmdSync, but only
        // on the BCD path; ACT sends pass null.
        val bcdIndex = HexUtil.getRandomBase62Bytes()
        val mqttCmd =
            if (mqttType == "BCD") {
                // mqttType "BCD" with bcdVersion 4 uses sendBcdCommandV3. Any other version,
                // including the default 3, uses sendBcdCommand. Any other mqttType builds an ACT
                // command.
                if (bcdVersion == 4) {
                    MqttCmdGenerator.sendBcdCommandV3(device!!.uniqueId(), device!!.devType, bcdIndex, true, cmd)
                } else {
                    MqttCmdGenerator.sendBcdCommand(device!!.uniqueId(), device!!.devType, bcdIndex, true, cmd)
                }
            } else {
                MqttCmdGenerator.actCmd(device!!.uniqueId(), cmd)
            }
        var w = if ("BCD" == mqttType) {
            DeviceController.sendCmdSync(device!!, cmd, mqttCmd, bcdIndex, cmdType)
        } else {
            DeviceController.sendCmdSync(device!!, cmd, mqttCmd, null, cmdType)
        }
        // BCD replies are returned untouched; only non-BCD replies that came over MQTT are
        // unwrapped to the BLE payload.
        if (w.sendType == CmdConnectType.CMD_MQTT && mqttType != "BCD") {
            val data = MqttMsgParser.getBlePayload(w.reply)
            w = CmdResult(w.success, data, w.sendType)
        }
        return w
    }

    suspend fun sendDeviceData(cmd: ByteArray, cmdType: CmdConnectType, showDialog: Boolean = false): CmdResult {
        if (showDialog) {
            dialog = TipUtil.showLoading(this, R.string.net_requesting)
        }
        // With two arguments Kotlin picks the two-parameter overload over this one, which needs a
        // default, so this call is not recursive.
        val result = sendDeviceData(cmd, cmdType)
        if (showDialog) {
            dialog?.dismiss()
        }
        return result
    }


    protected fun updateCmdConnectType(physicalDevice: PhysicalDevice?) {
        // A null device leaves the current channel, BLE by default, unchanged.
        if (physicalDevice != null) {
            this.cmdConnectType = physicalDevice.getCmdType()
        }
    }

    fun toOperatePage(path: String) {
        // Passes the id under "deviceMac", so the target page resolves it as a physical device in
        // setup.
        ARouterUtil.navigation(this, path, "deviceMac", device!!.uniqueId())
    }

    fun toDeviceInfoEditPage(path: String) {
        // Passes the id under "KEY_REMOTE_ID", so when the target page has no MAC it loads the
        // device as remote.
        ARouterUtil.navigation(this, path, "KEY_REMOTE_ID", device!!.uniqueId())
    }

    fun toLogPage(path: String) {
        ARouterUtil.navigation(this, path, "KEY_REMOTE_ID", device!!.uniqueId())
    }

    fun toPairRemote() {
        ARouterUtil.navigation(this, "/device/buttonPairDevice", "deviceMac", device!!.uniqueId())
    }

    /**
     * @param showBattery 是否需要显示弱电的提醒
     * @param checkGroupDevice 该操作是否是组设备
     */
    open fun checkUpgrade(path: String = "/device/deviceFirmwareInfo", checkBleConnect: Boolean = true, showBattery: Boolean = false, checkGroupDevice: Boolean = false) {
        DeviceUtil.showUpgradeAlertIfNeed(
            this,
            device,
            path,
            checkBleConnect,
            showBattery,
            checkGroupDevice
        ) {
            // onCheckUpgradeFinish is the hook subclasses override; it is empty by default.
            onCheckUpgradeFinish()
        }
    }

    /**
     * 组设备标记从设备的meta中读取
     */
    open fun checkUpgrade(path: String = "/device/deviceFirmwareInfo", checkBleConnect: Boolean = true, showBattery: Boolean = false) {
        // Non-physical devices are never treated as group devices; for physical ones the "isGroup"
        // meta defaults to false.
        val isGroup = if (device is PhysicalDevice) {
            (device as PhysicalDevice).getMeta("isGroup", false)!!
        } else {
            false
        }
        checkUpgrade(path, checkBleConnect, showBattery, isGroup)
    }


    protected open fun onCheckUpgradeFinish() {

    }

    /**
     * 同步时钟
     */
    open fun syncDeviceTime(cmd: ByteArray = CmdGenerator.setTime()) {
        // Remote devices are skipped. The coroutine is bound to lifecycleScope, so it does not
        // outlive the activity.
        device?.takeIf { it !is RemoteDevice }?.let {
            lifecycleScope.launchWhenCreated {
                val resetTime = if (it.devType != DeviceType.WoHand.code) {
                    DeviceController.sendBleCmdSync(it, cmd)
                } else {
                    // WoHand ignores the cmd argument and builds a sync command from the current
                    // local timestamp, adding the stored password when the device reports
                    // encryption.
                    val timeCmd = if (it.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)) {
                        CmdGenerator.setTimeSync(DateUtils.getCurrentLocalTimestamp(), BotDataStore.getPassword(it.uniqueId()))
                    } else {
                        CmdGenerator.setTimeSync(DateUtils.getCurrentLocalTimestamp())
                    }
                    DeviceController.sendBleCmdSync(it, timeCmd)
                }
                // The outcome is only logged; a failure is neither retried nor shown to the user.
                if (!resetTime.isSuccess()) {
                    Logger.d("设备时钟更新失败:" + it.devType + "--" + it.uniqueId())
                } else {
                    Logger.d("设备时钟更新成功:" + it.devType + "--" + it.uniqueId())
                }
            }
        }
    }

    /**
     * 工厂测试固件的默认ssid在APP展示上要屏蔽掉
     */
    fun handleFirmwareDefSSID(ssid: String): String {
        // Only an exact match is masked; every other value, including the empty string, passes
        // through unchanged.
        return if (ssid == "wocao_factory_test") {
            "N/A"
        } else {
            ssid
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Stored under the same "deviceMac" key that onCreate falls back to.
        outState.putString("deviceMac", this.mac)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * 获取deviceId property Cache
     */
    fun getCacheProperty(deviceId: String, propertyId: String): DeviceProperty? =
        DeviceCacheManager.getProperty(deviceId, propertyId)

    fun loadPropertyValue(deviceId: String, propertyId: String, onResult: ((result: Any?) -> Unit)) {
        // A cached property whose value is null is treated as a miss and triggers a service
        // request.
        val cacheProperty = getCacheProperty(deviceId, propertyId)?.value
        if (cacheProperty != null) {
            // On a cache hit the result is delivered synchronously, with no loading window shown.
            onResult(cacheProperty)
            return
        }

        TipUtil.showLoading(this)
        val serviceRequest = WoDevicePropertyRequest(deviceId, propertyId, callback = object : WoResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                dismissLoadingWindow()
                onResult(data)
            }

            override fun onError(error: WoDeviceServiceError, msg: String?) {
                dismissLoadingWindow()
                // Errors are reported as null, so callers cannot tell a failed request from a
                // property whose value is null.
                onResult(null)
            }

        })
        WoDeviceServiceCenter.callDeviceProperty(serviceRequest)
    }
}
