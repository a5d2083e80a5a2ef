/*
 * Helps with curtain devices: it turns a hex BLE command into a log name and value, picks a
 * calibration route, records calibration state and fills a battery view from run data.
 * supportAutoCali decides the route in toCalibratePage, getToCalibrateAction and
 * calibrationCurtainCompat. It relies on getSlaveMac to find the linked second curtain, whose BLE
 * version must also qualify. updateCalibrate writes the simplified mac into the private cache at
 * once, then pushes the same state to DeviceRepo from a coroutine that nobody awaits.
 */
package com.valvodor.device.impl.curtain.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.route.VideoPageAction
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.WoBatteryView
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.LowBatteryManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A singleton, so the calibration cache and the update scope are shared by every caller in the
 * process.
 */
object CurtainUtil {

    /**
     * Calibration state per simplified curtain mac
     */
    private val curtainCalibrationCache = ConcurrentHashMap<String, Boolean>()

    /**
     * Scope used by [updateCalibrate] to push the calibration state to [DeviceRepo]
     */
    private val updateScope = MainScope()

    /**
     * @param cmd ble cmd
     * @return Pair(logName, logValue)
     */
    fun getUploadLogName(cmd: String, isGroup: Boolean): Pair<String, String> {
        // The result is read from hex characters 12–13 for the left curtain and 14–15 for the
        // right. For example, "32" becomes 50, giving ("setPosition", "0,ff,50").
        var logName: String
        var logValue = ""

        // position of left curtain
        val fpLeft: String
        // The right value is empty when cmd has no more than 14 characters.
        val fpRight: String
        try {
            // the 6th byte indicate left curtain
            fpLeft = cmd.substring(12, 14)

            // the 7th byte indicate right curtain
            fpRight = if (cmd.length > 14) cmd.substring(14, 16) else ""

            // Ungrouped devices and groups whose halves share one position log a single value, and
            // the right value is ignored.
            logName = if (fpLeft == fpRight || !isGroup) {
                //对移动后的窗帘数据进行处理
                when (fpLeft) {
                    "00" -> {
                        // Position "00" is logged as turnOn with value "default".
                        logValue = "default"
                        "turnOn"
                    }
                    "64" -> {
                        // Hex "64" is 100, which is logged as turnOff.
                        logValue = "default"
                        "turnOff"
                    }
                    else -> {
                        // If fpLeft is not hex, toInt throws before this assignment. The catch
                        // then returns ("", "").
                        logValue = "0,ff," + fpLeft.toInt(16)
                        "setPosition"
                    }
                }
            } else {
                // 分别移动分组下的窗帘时，传入两个数值，用“;”分割
                val leftPosition = "0,ff,${fpLeft.toInt(radix = 16)}"
                // In a group with a short cmd, fpRight is "" and toInt throws. The catch then
                // leaves both logName and logValue empty.
                val rightPosition = "0,ff,${fpRight.toInt(radix = 16)}"
                logValue = if (isGroup) {
                    "$leftPosition;$rightPosition"
                } else {
                    leftPosition
                }
                "setPosition"
            }
        } catch (e: Exception) {
            // Any parse or substring failure (for example, cmd shorter than 14 characters) yields
            // an empty name, and logValue keeps whatever was assigned before the throw.
            logName = ""
            e.printStackTrace()
        }

        return Pair(logName, logValue)
    }

    /**
     * @param device curtain
     */
    fun toCalibratePage(context: Context, device: IDevice) {
        // Devices that cannot auto-calibrate skip the type selection and go to direct install,
        // with isSmartCalibrate set to false.
        if (supportAutoCali(device).not()) {
            ARouterUtil.navigation(
                context,
                "/device/deviceCurtainInstDirect",
                "deviceMac", device.uniqueId(),
                "isSmartCalibrate", false,
            )
            return
        }
        ARouterUtil.navigation(
            context,
            "/device/deviceCurtainSelectCaliType",
            "deviceMac", device.uniqueId(),
        )
    }

    /**
     * @param device curtain
     * @return true support auto calibration
     */
    fun supportAutoCali(device: IDevice): Boolean {
        // The cast throws ClassCastException for any IDevice that is not a PhysicalDevice.
        device as PhysicalDevice
        val slaveMac = getSlaveMac(device)
        if (slaveMac.isNotEmpty()) {
            // When a slave is linked, both curtains need bleVersion 60 or higher. For example, a
            // master at 60 with a slave at 59 returns false.
            val slaveWoCurtain = DeviceUtil.getDevice(slaveMac) as PhysicalDevice
            if (device.bleVersion >= 60 && slaveWoCurtain.bleVersion >= 60) {
                return true
            }
        } else if (device.bleVersion >= 60) {
            return true
        }
        return false
    }

    /**
     * Builds the same two routes and arguments as toCalibratePage, but as a page action labelled
     * text_next instead of navigating.
     */
    fun getToCalibrateAction(context: Context, device: IDevice): VideoPageAction {
        return if (supportAutoCali(device).not()) {
            VideoPageAction(
                context.getString(R.string.text_next),
                "/device/deviceCurtainInstDirect",
                arrayOf(
                    "deviceMac", device.uniqueId(),
                    "isSmartCalibrate", false,
                ),
            )
        } else {
            VideoPageAction(
                context.getString(R.string.text_next),
                "/device/deviceCurtainSelectCaliType",
                arrayOf(
                    "deviceMac", device.uniqueId(),
                ),
            )
        }
    }

    fun getSlaveMac(device: IDevice): String {
        device as PhysicalDevice
        // deviceLinks holds two macs, possibly bracketed, such as "[A,B]". Stripping the brackets
        // and splitting on commas gives ["A","B"].
        var linksStr = device.getMeta<String>("deviceLinks", "")
        if (linksStr.isNullOrEmpty()) {
            return ""
        }
        if (linksStr.contains("[")) {
            linksStr = linksStr.replace("[", "")
            linksStr = linksStr.replace("]", "")
        }
        val links = linksStr.split(",")
        // Anything other than exactly two entries is treated as having no slave.
        if (links.size != 2) {
            return ""
        }
        // Returns the entry that is not this device's mac. If the first entry does not match, it
        // is returned even when the second does not match either.
        return if (DeviceController.macEquals(links.first(), device.deviceMac)) {
            links[1]
        } else {
            links.first()
        }
    }

    fun calibrationCurtainCompat(context: AppCompatActivity, device: IDevice, isCalibrated: Boolean) {
        val deviceId = device.uniqueId()
        // Only auto-capable curtains reach the BLE query or the type selection. The others fall
        // through to direct install.
        if (supportAutoCali(device)) {
            if (isCalibrated) {
                val loading = TipUtil.showLoading(context)
                // launchWhenCreated ties the BLE round trip to the activity lifecycle, so the
                // navigation runs only while the activity is at least created.
                context.lifecycleScope.launchWhenCreated {
                    val cmd = CmdGenerator.curtainReadCaliMode()
                    val status = DeviceController.sendBleCmdSync(device, cmd)
                    // The loading tip is dismissed before the status is checked, so it closes on
                    // failure too.
                    loading.dismiss()
                    if (status.isSuccess().not()) {
                        TipUtil.showToast(context,R.string.failed_connect_try_later)
                        return@launchWhenCreated
                    }
                    // The second reply byte is masked to 0–255. A value of 1 routes to the already
                    // auto-calibrated page, and any other value starts auto-calibration with
                    // fine-tune.
                    val byte7 = status.reply[1].toInt() and 0xff
                    if (byte7 == 1) {
                        ARouterUtil.navigation(
                            context,
                            "/device/deviceCurtainAutoCalibrated",
                            "deviceMac", device.uniqueId(),
                        )
                    } else {
                        val isGroup: Boolean = (device as PhysicalDevice).getMeta<Boolean>("isGroup", false)!!
                        // Groups also pass the open-inverse run flag as
                        // curtainCalibrationMainLeft.
                        if (isGroup) {
                            val position = device.getRunBoolValue(RunDataType.WO_CURTAIN_OPEN_INVERSE)
                            ARouterUtil.navigation(
                                context,
                                "/device/deviceCurtainAutoCali",
                                "deviceMac", device.uniqueId(),
                                "curtainCalibrationFineTune", true,
                                "curtainCalibrationMainLeft", position,
                            )
                        } else {
                            ARouterUtil.navigation(
                                context,
                                "/device/deviceCurtainAutoCali",
                                "deviceMac", device.uniqueId(),
                                "curtainCalibrationFineTune", true,
                            )
                        }
                    }
                }
                return
            }
            // An auto-capable curtain that is not yet calibrated goes to the calibration type
            // selection.
            ARouterUtil.navigation(
                context,
                "/device/deviceCurtainSelectCaliType",
                "deviceMac", deviceId,
            )
            return
        }
        ARouterUtil.navigation(
            context,
            "/device/deviceCurtainInstDirect",
            "deviceMac", deviceId,
            "isSmartCalibrate", false,
        )
    }

    /**
     * 校准
     */
    fun updateCalibrate(deviceMac: String, isCalibrated: Boolean) {
        // The mac is simplified so that cache keys and the repo record use one form regardless of
        // input format.
        val newDeviceMac = DeviceController.simplifyMac(deviceMac)
        // The cache is updated synchronously, before the repo write is launched.
        curtainCalibrationCache[newDeviceMac] = isCalibrated
        val cv = DeviceInfo(isCalibrate = isCalibrated, deviceMac = newDeviceMac)
        updateScope.launch {
            DeviceRepo.updateDeviceV3(listOf(cv))
        }
    }

    fun setCurtainBattery(device: IDevice, batteryView: WoBatteryView, curtainIndex: Int) {
        val chargeStatus: Boolean
        val batteryTemp: Int
        val solar: Boolean
        // Index 0 or 1 picks that curtain's run values. Any other index shows 0 battery with no
        // charging and no solar.
        when (curtainIndex) {
            0 -> {
                chargeStatus = (device.getRunIntValue(RunDataType.WO_CURTAIN_0_CHARGE_STATUS) == 1)
                batteryTemp = device.getRunIntValue(RunDataType.WO_CURTAIN_0_BATTERY)
                solar = device.getRunBoolValue(RunDataType.WO_CURTAIN_0_SOLAR_PLUGIN)
            }
            1 -> {
                chargeStatus = (device.getRunIntValue(RunDataType.WO_CURTAIN_1_CHARGE_STATUS) == 1)
                batteryTemp = device.getRunIntValue(RunDataType.WO_CURTAIN_1_BATTERY)
                solar = device.getRunBoolValue(RunDataType.WO_CURTAIN_1_SOLAR_PLUGIN)
            }
            else -> {
                chargeStatus = false
                batteryTemp = 0
                solar = false
            }
        }
        val chargeMode: Int
        val isLowBattery: Boolean = LowBatteryManager.isLowBattery(device.devType, batteryTemp)
        // chargeMode is 2 when charging with solar, 1 when charging without solar, 5 for solar but
        // not charging, and 0 otherwise.
        if (chargeStatus && solar) {
            //有太阳能板，且在充电
            chargeMode = 2
        } else if (chargeStatus && solar.not()) {
            //无太阳能板，在充电
            chargeMode = 1
        } else if (chargeStatus.not() && solar) {
            // 有太阳能板，不在充电，可能低电
            batteryView.setIsLowBattery(isLowBattery)
            // setIsLowBattery is called only in the two non-charging cases. While charging, the
            // view keeps its previous low-battery flag.
            chargeMode = 5
        } else {
            //无太阳能板，不在充电
            batteryView.setIsLowBattery(isLowBattery)
            chargeMode = 0
        }
        batteryView.chargeMode = chargeMode
        batteryView.setBattery(batteryTemp)
    }
}
