/*
 * Shows a robot vacuum card, taking online state, description and switch state from VacuumUtil
 * checks on the device's working status. The switch counts as on while the vacuum is cleaning or
 * going to charge, and the icon and power button then use their highlighted images. onRenderStart
 * reads the cached run data, while notifyHandle and deviceDes read the live working status.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getBattery
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class VacuumDisplay(device: IDevice) : ControlDisplayBase(device) {

    val vacuumUtil by lazy {
        VacuumUtil()
    }

    override fun notifyHandle(): String {
        val needUpgrade = device.getRunBoolValue(RunDataType.WO_VACUUM_NEED_UPGRADE, false)
        val battery = device.getBattery()
        // Concatenates the online flag, the upgrade flag, the battery and the live working status,
        // so a change in any of them changes the string. For example, online, no upgrade, battery
        // 80 and status 5 give "truefalse805".
        return "${vacuumUtil.isOnline(device)}${needUpgrade}$battery$workingStatus"
    }

    override fun onRenderStart() {
        isSwitchOn = (
            device.getCacheRunData(
                RunDataType.WO_VACUUM_WORKING_STATUS,
                0
            ).let {
                vacuumUtil.isCleaning(it) || vacuumUtil.isGoCharging(it)
            }
        )
    }

    override fun deviceDes() = vacuumUtil.getDesText(device, workingStatus)

    override fun iconRes() =
        if (isSwitchOn) R.mipmap.icon_32pt_sweeper_highlight else super.iconRes()

    override fun isDeviceOnline() = vacuumUtil.isOnline(device)

    override fun commonPowerRes() =
        if (isSwitchOn) R.mipmap.icon_32pt_stop_highlight else R.mipmap.icon_32pt_progress_button_default

    private val workingStatus: Int
        get() = device.getRunIntValue(RunDataType.WO_VACUUM_WORKING_STATUS, 0)

    override fun controlRawResId() = R.raw.home_card_control3

    override fun iconRawResId() = R.raw.home_sweeper_icon

}
