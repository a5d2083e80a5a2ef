/*
 * Builds the home card for a sweeper, reading online state through a WoSweeperDevice proxy that is
 * stored on the device under WO_DEVICE_PROXY so other code can share it. When the sweeper is
 * online, the description is a status text derived from cached property "1010", with a plain
 * online label as the fallback; otherwise it is the offline label. onRenderStart sets the switch
 * state, and a pending temporary state takes priority over the live cleaning check.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.sweeper.dto.WoSweeperDevice
import com.valvodor.device.impl.sweeper.utils.SweeperUtil
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

class SweeperOriginDisplay(device: IDevice) : ControlDisplayBase(device) {

    // Reuse the proxy cached on the device, or create one and cache it
    val woSweeperDevice = let {
        // The cast throws ClassCastException if the device is not a PhysicalDevice, and a cached
        // proxy of any other type is replaced rather than reused.
        val physicalDevice = device as PhysicalDevice
        val any = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (any is WoSweeperDevice)
            any
        else
            WoSweeperDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice).also {
                    physicalDevice.setRunAnyValue(
                        RunDataType.WO_DEVICE_PROXY, it
                    )
                }
    }

    override fun notifyHandle() = woSweeperDevice.isOnline.toString()

    override fun deviceDes(): String {
        return when {
            woSweeperDevice.isOnline -> {
                // A missing property leaves value null, so no status text is looked up and the
                // online label is shown.
                val value = DeviceCacheManager.getProperty(deviceId, "1010")?.value as Int?
                val desText = value?.let {
                    sweeperUtil.getDesText(device, it)
                }
                if (desText.isNullOrEmpty()) {
                    return resIdToString(R.string.text_on_line)
                }
                return desText
            }

            else -> resIdToString(R.string.text_off_line)
        }
    }

    override fun onRenderStart() {
        val tempState = HomeExecuteUtils.getTempState(woSweeperDevice)
        // When HomeExecuteUtils returns a temporary state, its WO_SWITCH_STATUS entry decides the
        // switch; only otherwise is the cleaning check on deviceId used.
        isSwitchOn = (
            if (tempState != null)
                tempState.newState[RunDataType.WO_SWITCH_STATUS] as Boolean
            else
                sweeperUtil.isCleaning(deviceId)
        )
    }

    override fun isDeviceOnline() = woSweeperDevice.isOnline

    val sweeperUtil by lazy {
        SweeperUtil()
    }
    val deviceId = device.uniqueId()

    override fun controlRawResId() = R.raw.home_card_control4

    override fun iconRawResId() = R.raw.home_sweeper_icon1

}
