/*
 * Refreshes a camera's control-panel buttons from its data-point map, which ShareCamUtil returns
 * for a camera id. The map is fetched on the caller's dispatcher, and every view change then runs
 * on the main thread. When a map is returned, each known key sets a button's selected state or a
 * row's visibility. OSC-type cameras read motion state from a custom-command run value instead.
 * The selected device type decides which move row and whether the voice-warning row show. The
 * function also stores the fragment's curNightStatus and may call updatePrivateView.
 */
package com.valvodor.device.impl.camshare.fragment

import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must run in a coroutine because it suspends. needAlpha is used only as an argument to
 * updatePrivateView.
 */
suspend fun ControlFragment.refreshDpView(cameraId: String, needAlpha: Boolean) {
    val tyDps = ShareCamUtil.getTyAllDps(cameraId)
    withContext(Dispatchers.Main) {
        if (tyDps != null) {
            // Both move rows are set visible here, but the device-type branch further down sets
            // them again, so its values are the ones that stay.
            binding.llCamMove.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            binding.llIpcMove.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)

            if (DeviceType.Companion.oscCameras.contains(TyCamManager.curSelectType)) {
                val camDevice = DeviceUtil.getDevice(cameraId) as PhysicalDevice
                // A missing run value and a missing "motion_detect" key both give 0. Otherwise the
                // Double is truncated, so 1.0 gives 1 and selects the move icon.
                val motionDetectValue =
                    when (val motionDetectObj = camDevice.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)) {
                        null -> 0

                        else -> {
                            when (val flag = (motionDetectObj as Map<*, *>)["motion_detect"]) {
                                null -> 0
                                else -> (flag as Double).toInt()
                            }
                        }
                    }

                binding.ivCamMove.isSelected = motionDetectValue == 1
            } else {
                // An absent key counts as false, which leaves the icon unselected.
                binding.ivCamMove.isSelected = (tyDps["134"] ?: false) as Boolean
                binding.ivIpcMove.isSelected = (tyDps["134"] ?: false) as Boolean
            }
            // Whether the key exists decides if the fill-light row shows. A present false value
            // still shows the row, with the button unselected.
            if (tyDps["138"] != null) {
                binding.llFillLightBtn.visibility = View.VISIBLE
                binding.ivFillLightBtn.isSelected = (tyDps["138"] ?: false) as Boolean
                binding.llNightStatus.visibility = View.GONE
                binding.llOscNight.visibility = View.VISIBLE
            } else {
                binding.llFillLightBtn.visibility = View.GONE
                binding.llOscNight.visibility = View.GONE
            }
            // Night mode: "0" auto, "1" normal, "2" selected
            if (tyDps["108"] != null) {
                val nightStatus = (tyDps["108"] ?: "1") as String
                if (nightStatus == "0") {
                    binding.ivCamNightStatus.setImageResource(R.mipmap.cam_dark_mode_auto)
                    binding.ivOscNight.setImageResource(R.mipmap.cam_dark_mode_auto)
                } else if (nightStatus == "1") {
                    binding.ivCamNightStatus.setImageResource(R.mipmap.cam_dark_mode_nor)
                    binding.ivOscNight.setImageResource(R.mipmap.cam_dark_mode_nor)
                } else if (nightStatus == "2") {
                    binding.ivCamNightStatus.setImageResource(R.mipmap.cam_dark_mode_select)
                    binding.ivOscNight.setImageResource(R.mipmap.cam_dark_mode_select)
                }
                // Any value is stored here. A value other than "0", "1" or "2" leaves both icons
                // unchanged but still becomes curNightStatus.
                curNightStatus = nightStatus.toInt()
            }
            if (tyDps["161"] != null) {
                binding.llMoveTrackBtn.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
                binding.ivMoveTrackBtn.isSelected = (tyDps["161"] ?: false) as Boolean
            } else {
                binding.llMoveTrackBtn.visibility = View.GONE
            }
            // When this key is absent, setVoiceWarnBtn is not called and the button keeps its
            // earlier state.
            if (tyDps["159"] != null) {
                setVoiceWarnBtn((tyDps["159"] ?: false) as Boolean)
            }
            // WoCamera and WoPanTiltCam hide the voice-warning row and use the IPC move row. Every
            // other type shows voice warning and uses the cam move row.
            if (TyCamManager.curSelectType == DeviceType.WoCamera.code || TyCamManager.curSelectType == DeviceType.WoPanTiltCam.code) {
                binding.llVoiceWarnBtn.visibility = View.GONE
                binding.llIpcMove.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
                binding.llCamMove.visibility = View.GONE
            } else {
                binding.llVoiceWarnBtn.visibility = View.VISIBLE
                binding.llIpcMove.visibility = View.GONE
                binding.llCamMove.visibility = View.VISIBLE.withRole(FamilyRole.MANAGER, View.GONE)
            }
            binding.ivPrivateBtn.isSelected = (tyDps["105"] ?: false) as Boolean
            // The private view updates only when WO_IOT_CONNECTED is true. A missing device or a
            // false or null value skips it, so only the button's selected state changes.
            if (DeviceUtil.getDevice(cameraId)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true) {
                updatePrivateView(binding.ivPrivateBtn.isSelected, needAlpha)
            }
        } else {
            // With no data points, only the fill-light row is touched: OSC cameras show it and
            // other types hide it.
            if (DeviceType.Companion.oscCameras.contains(TyCamManager.curSelectType)) {
                binding.llFillLightBtn.visibility = View.VISIBLE
            } else {
                binding.llFillLightBtn.visibility = View.GONE
            }
        }
    }
}
