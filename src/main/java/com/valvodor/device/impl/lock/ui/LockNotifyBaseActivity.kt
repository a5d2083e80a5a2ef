/*
 * Chooses how to reach a lock device and then turns the lock's status packets into calls to an
 * overridable status hook. setup reads the "isGroup" meta into useGroupNotify and then calls
 * initData. initData runs a coroutine that prefers BLE, falls back to MQTT, and calls
 * onConnectorReady once a connector is chosen. Only on the BLE path does it go on to
 * listenNotifyData, which feeds each packet from the device's notify channel through parseData
 * into onStatusChanged. Subclasses extend onConnectorReady, onStatusChanged and
 * onInitConnectorFailed, and onDestroy cancels the coroutine.
 */
package com.valvodor.device.impl.lock.ui

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.battery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
abstract class LockNotifyBaseActivity<T : ViewBinding> : DeviceOperateActivity<T>() {

    /**
     * True only while the notify loop in listenNotifyData is running; onDestroy also clears it,
     * because cancelling the job skips the reset at the end of that loop.
     */
    protected var listenNotify = false
    open val TAG = LockNotifyBaseActivity::class.simpleName
    /**
     * Replaced on every pass of initData's loop, and set to null when the device is neither
     * BLE-scanned nor IoT-connected.
     */
    var lockConnector: LockConnector? = null
        protected set

    /**
     * Selects the group (master plus slave) packet layout in parseData and the extra slave log
     * line in onStatusChanged.
     */
    protected var useGroupNotify: Boolean = false
    /**
     * The retry in initData calls initData again, which overwrites this with the new job.
     */
    private var readDataJob: Job? = null
    override fun setup() {
        super.setup()
        useGroupNotify = (device as PhysicalDevice).getMeta("isGroup", false)!!
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Read again on resume so that a changed "isGroup" meta applies to later packets.
        useGroupNotify = (device as PhysicalDevice).getMeta("isGroup", false)!!

    }


    protected open fun initData() {
        val deviceInner = device as PhysicalDevice
        readDataJob = lifecycleScope.launch {
            //如果是局域网设备直接使用mqtt
            val cloudEnable = deviceInner.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
            val useBle =
                IBleManager.getInstance().isBleEnabled() && deviceInner.getRunBoolValue(RunDataType.WO_BLE_SCANNED)
            // With neither cloud nor BLE, the MQTT connector is left without init, no loading
            // dialog is shown and onConnectorReady is not called.
            if (!cloudEnable && !useBle) {
                lockConnector = LockMqttConnector()
                return@launch
            }
            dialog = TipUtil.showLoading(this@LockNotifyBaseActivity)
            var canUseBle: Boolean? = null //是否可以使用BLE发送数据
            // At most four passes. The BLE and IoT flags are checked again on each pass, and only
            // a failed BLE key attempt continues to the next pass.
            for (index in 0..3) {
                //优先使用BLE，否则使用MQTT
                lockConnector = when {
                    deviceInner.getRunBoolValue(RunDataType.WO_BLE_SCANNED) -> {
                        LockBleConnector.getInstance(deviceInner)
                    }
                    deviceInner.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)-> {
                        LockMqttConnector().apply {
                            refreshUserKey = true
                            init(deviceInner)
                        }
                    }
                    else -> {
                        dialog?.dismiss()
                        null
                    }
                }
                // LockBleConnector.useKeySuccess decides whether BLE is usable. On failure the
                // connector is torn down with destroySync before the next try. Any other result,
                // null included, ends the loop after onConnectorReady.
                if (lockConnector is LockBleConnector) {
                    //初始化BLE成功
                    if (LockBleConnector.useKeySuccess) {
                        canUseBle = true
                        break
                    } else {
                        lockConnector?.destroySync()
                    }
                } else {
                    //初始化Mqtt
                    canUseBle = false
                    val init = onConnectorReady()
                    if (!init) {
                        dialog?.dismiss()
                        TipUtil.showToast(
                            this@LockNotifyBaseActivity, R.string.something_wrong
                        )
                        return@launch
                    }
                    dialog?.dismiss()
                    break
                }
            }
            // canUseBle is true only after a BLE success. The MQTT path has already called
            // onConnectorReady inside the loop, so here it only dismisses the dialog and returns
            // without listening for notifications.
            if (canUseBle != true) {
                if (lockConnector is LockBleConnector) {
                    //使用ble但是连接不上！
                    dialog?.dismiss()
                    if (deviceInner.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
                        Logger.d(TAG, "==============重试")
                        // Clearing the scanned flag stops the rerun from choosing BLE again. For
                        // example, if all four BLE passes fail while IoT is connected, the second
                        // initData passes the early check because cloudEnable is true, and its
                        // loop picks MQTT.
                        deviceInner.setRunBoolValue(RunDataType.WO_BLE_SCANNED, false)
                        initData()
                    }else {
                        Logger.d(TAG, "==============出错")
                        //不再重试
                        TipUtil.showToast(this@LockNotifyBaseActivity, R.string.something_wrong)
                        onInitConnectorFailed(false)
                    }
                } else {
                    dialog?.dismiss()
                }
                return@launch
            }
            // Reached only on the BLE path.
            val init = onConnectorReady()
            dialog?.dismiss()
            if (init) {
                listenNotifyData() //循环接收数据
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job also ends the channel loop in listenNotifyData if it is running.
        readDataJob?.cancel()
        listenNotify = false
    }

    //实现根据使用的connector做后续处理
    open suspend fun onConnectorReady(): Boolean {
        // The default accepts any connector. Returning false on the MQTT path shows the error
        // toast and stops initData.
        return true
    }

    protected suspend fun listenNotifyData() {
        listenNotify = true
        // The notify channel is keyed by the MAC that revivificationMac derives from the device's
        // uniqueId.
        val realMac = DeviceController.revivificationMac(device!!.uniqueId())
        // Iterating a channel suspends until data arrives. It ends normally when the channel
        // closes, while cancellation skips the line after the loop.
        for (data in IBleManager.getInstance().getNotifyChannel(realMac)) {
            // Packets that arrive while the activity is not visible are dropped, not queued.
            if (isActivityVisible) {
                parseData(data, true)
            }
        }
        listenNotify = false
    }

    protected fun parseData(rawData: ByteArray, needDecrypt: Boolean) {
        try {
            // If lockConnector is null, the !! throws and the catch below swallows the error.
            val result = if (needDecrypt) lockConnector!!.decrypt(rawData) else rawData
            Logger.d(TAG, "门锁Notify数据：${toHex(result)}" + "    useGroupNotify=$useGroupNotify")
            if(useGroupNotify){
                //主机：result[1]状态 result[3]角度 result[4]电量与充能
                //从机：result[5]状态 result[7]角度 result[8]电量与充能
                val masterCharge = (result[4].toInt() and 0x80) == 128
                val slaveCharge = (result[8].toInt() and 0x80) == 128
                // Status byte bits: bit 7 is calibrated, bits 6–4 are lock status, bits 3–2 are
                // door status and bit 1 is direction. For example, 0xA6 gives true, 2, 1, 1. Bit 0
                // of the slave byte is slaveOnline.
                val masterStatus = result[1].toInt()
                val masterCalibrated = (masterStatus and 0x80) == 128
                // Masking with 0xff turns the signed byte into 0–255, so the angle ranges from 0
                // to 510. For example, 0x5A = 90 gives 180.
                val masterDegree = (result[3].toInt() and 0xff) * 2 //结果*2度
                val slaveStatus = result[5].toInt()
                // In group mode lockType is always 0.
                onStatusChanged(
                    calibrated = masterCalibrated,
                    lockStatus = (masterStatus and 0x70) shr 4,
                    doorStatus = (masterStatus and 0x0c) shr 2,
                    currentDegree = masterDegree,
                    direction = (masterStatus and 2) shr 1,
                    slaveOnline = (slaveStatus and 1) == 1,
                    slaveCalibrated = (slaveStatus and 0x80) == 128,
                    slaveLockStatus = (slaveStatus and 0x70) shr 4,
                    slaveDoorStatus = (slaveStatus and 0x0c) shr 2,
                    slaveCurrentDegree = (result[7].toInt() and 0xff) * 2,
                    slaveDirection = (slaveStatus and 2) shr 1,
                    masterBattery = result[4].toInt() and 0x7f,
                    slaveBattery = result[8].toInt() and 0x7f,
                    lockType = 0,
                    mCharge = masterCharge,
                    sCharge = slaveCharge
                )
            }else{
                // Uses the same bit positions as the group master byte.
                val calibrated = (result[1].toInt() and 0x80) == 128    //本体校准
                val lockStatus = (result[1].toInt() and 0x70) shr 4
                val doorStatus = (result[1].toInt() and 0x0c) shr 2
                val direction = (result[1].toInt() and 2) shr 1 //顶针或则门的状态

                val degree = (result[3].toInt() and 0xff) * 2 //结果*2度
                //电量
                val battery = device!!.battery

                // lockType and isCharging stay 0 and false unless the packet has at least 12
                // bytes. In byte 11, the low two bits give the type and the top bit gives
                // charging.
                var lockType=0
                var isCharging=false
                if(result.size >= 12){
                    lockType = result[11].toInt() and 3
                    isCharging = (result[11].toInt() and 0x80) == 128
                }
                // The slave fields mirror the master with slaveOnline false, and both battery
                // values come from the device's battery property rather than the packet.
                onStatusChanged(calibrated = calibrated,
                    lockStatus = lockStatus,
                    doorStatus = doorStatus,
                    currentDegree = degree,
                    direction = direction,
                    slaveOnline = false,
                    slaveCalibrated= calibrated,
                    slaveLockStatus = lockStatus,
                    slaveDoorStatus = doorStatus,
                    slaveCurrentDegree = degree,
                    slaveDirection = direction,
                    slaveBattery = battery,
                    masterBattery = battery,
                    lockType = lockType,
                    mCharge = isCharging,
                    sCharge = isCharging)
            }



        } catch (e: Exception) {
            // Any failure, such as a packet too short for the indices read above, is only printed,
            // so one bad packet does not end the listen loop.
            e.printStackTrace()
        }
    }

    /**
     * @param calibrated 是否校准
     * @param lockStatus 锁状态
     * @param doorStatus 门状态
     * @param currentDegree 当前转的角度
     * @param direction 转动方向
     */
    @Synchronized
    protected open fun onStatusChanged(
        calibrated: Boolean, lockStatus: Int, doorStatus: Int, currentDegree: Int, direction: Int,
        slaveOnline: Boolean,//从机是否可用
        slaveCalibrated: Boolean,
        slaveLockStatus: Int,
        slaveDoorStatus: Int,
        slaveCurrentDegree: Int,
        slaveDirection: Int,
        masterBattery: Int,
        slaveBattery: Int,
        lockType: Int,
        mCharge: Boolean,
        sCharge: Boolean
    ) {
        // The base implementation only logs. @Synchronized makes calls on the same activity
        // instance run one at a time.
        Logger.i(
            "notify",
            "锁旋转-主机",
            "calibrated=$calibrated lockStatus=$lockStatus doorStatus=$doorStatus currentDegree=$currentDegree direction=$direction slaveOnline=$slaveOnline masterBattery=$masterBattery  门锁类型:$lockType  主机充能:$mCharge"
        )
        if (useGroupNotify){
            Logger.i(
                "notify",
                "锁旋转-从机",
                "calibrated=$slaveCalibrated lockStatus=$slaveLockStatus doorStatus=$slaveDoorStatus currentDegree=$slaveCurrentDegree direction=$slaveDirection slaveBattery=$slaveBattery  从机充能:$sCharge"
            )
        }




    }

    /**
     * Called with false when BLE never succeeded and IoT is not connected. The default does
     * nothing.
     */
    protected open fun onInitConnectorFailed(connected: Boolean) {
    }

}
