/*
 * Wraps a physical button device as a DeviceProxy. Its firmware version, encryption flag and light
 * and sound switches come from run-data delegates, and the paired lock's mac comes from a metadata
 * delegate. Encryption is derived: either the reported flag or a high enough BLE version counts.
 * Two optional slots hold bound device actions, which are read by index. The device offers one
 * action, a bind action built on itself.
 */
package com.valvodor.device.impl.button.device

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.action.WoButtonBindAction
import com.valvodor.device.util.LowBatteryManager

class WoButtonDevice(val device: PhysicalDevice): DeviceProxy(device) {

    companion object{
        const val NORDIC_LATEST_URL = "https://downloads.example/firmware/WoButton/WoButton_app_LATEST.zip"
        const val REALTEK_LATEST_URL = "https://downloads.example/firmware/WoButton/WoButton_rtl_app_LATEST.bin"
        const val SUPPORT_LOCK_VERSION = 44
        const val LOCK_PAIR_SIZE = 3 //远程按钮能绑定锁的最大数量
        const val SCENE_ACTION_TYPE = 0x62.toByte()//场景配对类型
        const val SUPPORT_SCENE_VERSION = 45
    }

    var firmwareVersion by runData(RunDataType.WO_BUTTON_RUN_FIRMWARE, 0) //固件版本号
    var _isEncrypt by runData(RunDataType.WO_REMOTE_ENCRYPT, false) // 是否加密
    /**
     * Example: with the flag false and bleVersion 44 this is true; with bleVersion 43 it follows
     * the flag.
     */
    val isEncrypt:Boolean get() { // 是否加密
        return _isEncrypt || device.bleVersion >= SUPPORT_LOCK_VERSION // 协议字段或蓝牙版本满足其一即视为加密
    }
    /**
     * Computed on every read, so it reflects the manager's current result rather than a cached
     * one.
     */
    val isLowBattery: Boolean  get() = LowBatteryManager.isLowBattery(this)
    var isLightOn by runData(RunDataType.WO_BUTTON_LIGHT_OPEN, true)     // 灯开关
    var isSoundOn by runData(RunDataType.WO_BUTTON_VOICE_OPEN, true)     // 声音开关
    val TAG = WoButtonDevice::class.simpleName
    var lockMac: String by metaData("lockMac", "")       //当前配对的锁的mac

    var firstDeviceAction: ButtonBindDeviceAction?=null      //绑定的第1个设备
    var secondDeviceAction: ButtonBindDeviceAction?=null      //绑定的第2个设备

    /**
     * 获取绑定的设备
     * @return [ButtonBindDeviceAction]
     */
    fun getAction(index: Int) = if (index == 0) { firstDeviceAction } else { secondDeviceAction }

    /**
     * Each call builds a new list and a new bind action.
     */
    override fun getActions(): List<IAction> {
        return listOf(
            WoButtonBindAction(this)
        )
    }

}
