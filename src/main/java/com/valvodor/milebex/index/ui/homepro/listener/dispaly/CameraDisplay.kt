/*
 * Renders a camera card whose state is either privacy mode or the last motion time. onRenderStart
 * sets isPrivacy from either a Tuya device data point or the WO_PRIVACY_MODE run value, and for
 * KVS cameras it triggers a credential check. iconRes and deviceDes then read isPrivacy, and the
 * text color is fixed.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk

class CameraDisplay(device: IDevice) : CardDisplayBase(device) {
    private var isPrivacy = false
    override fun notifyHandle(): String {
        // Battery, OSC2 and KVS cameras skip the Tuya lookup. For others the flag is false when
        // the bean or the point is missing, or when the value is not a Boolean.
        val isTuyaPrivacy = if (device.devType == DeviceType.WoBatteryCam.code || device.devType == DeviceType.WoOSC2.code || DeviceType.kvsCameras.contains(device.devType)) {
            false
        } else {
            (TuyaHomeSdk.getDataInstance().getDeviceBean(device.uniqueId())?.dps?.get("105") as? Boolean) ?: false
        }
        return "${device.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)}$isTuyaPrivacy${device.getRunLongValue(RunDataType.WO_LAST_MOTION_DETE)}"
    }

    override fun onRenderStart() {
        // A true Tuya flag wins; otherwise the run value decides.
        isPrivacy = if (getTyPrivacyMode()) true else device.getRunBoolValue(RunDataType.WO_PRIVACY_MODE)
        if (DeviceType.kvsCameras.contains(device.devType)) {
            KvsCamManager.checkKvsCredentials(device.uniqueId())
        }
    }
    override fun iconRes(): Int = if(isPrivacy) R.mipmap.icon_32pt_monitor_privacy else super.iconRes()

    override fun desTextColor(): Int = resIdToColor(R.color.cc4)

    override fun deviceDes(): String {
        if (isPrivacy){
            return resIdToString(R.string.pan_tilt_privacy_mode)
        }
        val last = device.getRunLongValue(RunDataType.WO_LAST_MOTION_DETE)
        // A time of 0 or less means no motion has been recorded, so the card shows online text.
        // Otherwise the value is divided by 1000 before formatting, so 5000 becomes 5.
        if (last>0){
            val s = SensorUtils.getSensorTimeStr(last/1000)
            val t = resIdToString(R.string.cam_movement_detect)
            // An empty or null time string leaves only the motion label.
            return if (s.isNullOrEmpty()){
                t
            }else {
                "$s | $t"
            }
        }
        return resIdToString(R.string.text_on_line)
    }

    /**
     * Only cameras outside the OSC and KVS groups consult Tuya, and a missing or non-Boolean point
     * counts as false.
     */
    private fun getTyPrivacyMode(): Boolean =
        (DeviceType.oscCameras.contains(device.devType) || DeviceType.kvsCameras.contains(device.devType)).not() &&
                (TuyaHomeSdk.getDataInstance().getDeviceBean(device.uniqueId())?.dps?.get("105") as? Boolean ?: false)

}
