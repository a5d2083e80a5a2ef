/*
 * Shows a small dialog with three humidifier controls (power, auto mode and gear) for one device,
 * and sends the chosen command through the device's action. setup() binds the device proxy, draws
 * the controls from its run values and wires the click listeners. Each click goes to doAction(),
 * which starts a progress spinner and invokes the action with an integer code. The action's
 * callback redraws the controls from the device state, posts the list position on the
 * "updateDeviceStatus" bus and uploads a log entry. The proxy's run values are the single source
 * for every redraw.
 */
package com.valvodor.device.impl.humidifier.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogHumidifierControlConfirmBinding
import com.valvodor.device.impl.common.control.ControlDialog
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import com.valvodor.device.impl.humidifier.ui.const_.HumidifierActionEnum
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HumidifierControlDialog : ControlDialog<DialogHumidifierControlConfirmBinding>() {

    private var controlEnabled = false
    private lateinit var humidifierDevice: WoHumidifierDevice
    private val deviceViewModel: DeviceViewModel by viewModels()
    private var devicePosition = 0

    companion object {
        /**
         * Packs the device id under "deviceMac" and the list position under "devicePosition".
         * setup() reads the position back, so dialogs built without this factory fail there.
         */
        fun newInstance(deviceId: String, position: Int): HumidifierControlDialog {
            val dialog = HumidifierControlDialog()
            val bundle = Bundle()
            bundle.putString("deviceMac", deviceId)
            bundle.putInt("devicePosition", position)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun binding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): DialogHumidifierControlConfirmBinding =
        DialogHumidifierControlConfirmBinding.inflate(inflater, container, attach)

    /**
     * Must run before any click or initStatus(), because it assigns the lateinit humidifierDevice
     * that every later step reads. The order is: resolve the proxy, set static icons and the gear
     * label, choose the offline or online look, then attach the listeners.
     */
    override fun setup() {
        // The chain yields null when no arguments were set, and !! then throws.
        devicePosition = arguments?.getInt("devicePosition")!!
        val device = device as PhysicalDevice
        // Reuse the cached device proxy, or create one and cache it on the device
        val proxy = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        humidifierDevice = if (proxy is WoHumidifierDevice) {
            proxy
        } else {
            // The proxy is built by reflection through its single-PhysicalDevice constructor. It
            // is stored back on the device, so later dialogs for the same device reuse this
            // instance and share its run values.
            val created = WoHumidifierDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device)
            device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, created)
            created
        }
        binding.wohumiDeviceName.text = device.devName
        binding.powerOnOffTv.setDeviceIconDrawable(R.drawable.main_humi_off_on_selector)
        binding.autoModeTv.setDeviceIconDrawable(R.drawable.main_humi_auto_selector)
        binding.gearPositionTv.setDeviceIconDrawable(R.drawable.main_humi_mode_selector)

        val meData = humidifierDevice!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
        // The label uses only the low seven bits of the raw gear value (and 0x7F). value2Gear
        // turns those bits into the displayed gear number.
        val gear = WoHumidifierUtil.value2Gear(meData and 0x7F)
        binding.gearPositionTv.setTextview("" + gear + "")
        binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.cc2))
        // The device counts as unreachable only when it is neither IoT-connected nor seen in a BLE
        // scan. In that case all three controls are disabled, deselected and given the cc2 colour,
        // and initStatus() is skipped. If either link is up, the controls are activated and
        // initStatus() draws the power and mode state.
        if (!device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) && !device.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
            binding.powerOnOffTv.isActivated = false
            binding.autoModeTv.isActivated = false
            binding.gearPositionTv.isActivated = false
            binding.powerOnOffTv.viewActivated = false
            binding.powerOnOffTv.isEnabled = false
            binding.powerOnOffTv.isSelected = false
            binding.autoModeTv.viewActivated = false
            binding.gearPositionTv.viewActivated = false
            binding.autoModeTv.isEnabled = false
            binding.autoModeTv.isSelected = false
            binding.gearPositionTv.isEnabled = false
            binding.gearPositionTv.isSelected = false
            binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.cc2))
            binding.autoModeTv.setTextviewColor(resources.getColor(R.color.cc2))
        } else {
            binding.powerOnOffTv.isActivated = true
            binding.autoModeTv.isActivated = true
            binding.gearPositionTv.isActivated = true
            initStatus()
        }

        binding.moreOperation.setOnClickListener {
            // 进入更多操作界面
            ARouterUtil.navigation(context, "/device/deviceHumidifierControl", "deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
            dismiss()
        }

        binding.powerOnOffTv.setOnClickListener {
            // The power state is read with true as the second argument to the lookup. When that
            // value is used, the device counts as off and the click sends TURN_ON.
            if (!humidifierDevice!!.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, true)) {
                doAction(HumidifierActionEnum.TURN_OFF, -1)
            } else {
                doAction(HumidifierActionEnum.TURN_ON, -2)
            }
        }

        binding.autoModeTv.setOnClickListener {
            doAction(HumidifierActionEnum.AUTO, -40)
        }

        // The next gear depends on the current mode. In auto mode, the click switches to manual at
        // the gear already shown: 1 gives LOW, 2 gives MIDDLE and 3 gives HIGH. In manual mode it
        // steps forward: 1 gives MIDDLE, 2 gives HIGH, and any other value, including 3, wraps to
        // LOW. For example, manual at gear 2 sends GEAR_HIGH with -100.
        binding.gearPositionTv.setOnClickListener {
            val meData = humidifierDevice!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
            val auto = WoHumidifierUtil.retIsModeAuto(meData)
            val gear = WoHumidifierUtil.retGearValue(meData)
            val p = WoHumidifierUtil.value2Gear(gear)
            if (auto == 1 && p == 1) {
                doAction(HumidifierActionEnum.GEAR_LOW, -34)
            } else if (auto == 1 && p == 2) {
                doAction(HumidifierActionEnum.GEAR_MIDDLE, -67)
            } else if (auto == 1 && p == 3) {
                doAction(HumidifierActionEnum.GEAR_HIGH, -100)
            } else if (p == 1) {
                doAction(HumidifierActionEnum.GEAR_MIDDLE, -67)
            } else if (p == 2) {
                doAction(HumidifierActionEnum.GEAR_HIGH, -100)
            } else {
                doAction(HumidifierActionEnum.GEAR_LOW, -34)
            }
        }
    }

    /**
     * Redraws the controls from the cached run values without sending any command. It is called
     * from setup() when the device is reachable, and from the power callbacks. When the device is
     * on, auto and gear are enabled and cc4, and whichever of them matches the auto flag is
     * selected and coloured c1. When it is off, both are disabled, deselected and cc2.
     */
    private fun initStatus() {

        val meData = humidifierDevice!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)

        if (!humidifierDevice!!.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF)) {
            binding.powerOnOffTv.isSelected = true
            binding.autoModeTv.viewActivated = true
            binding.gearPositionTv.viewActivated = true
            binding.autoModeTv.isEnabled = true
            binding.gearPositionTv.isEnabled = true
            binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.cc4))
            binding.autoModeTv.setTextviewColor(resources.getColor(R.color.cc4))
            val model = WoHumidifierUtil.retIsModeAuto(meData)
            if (model == 1) {
                binding.autoModeTv.isSelected = true
                binding.gearPositionTv.isSelected = false
                binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.cc4))
                binding.autoModeTv.setTextviewColor(resources.getColor(R.color.c1))
            } else {
                binding.autoModeTv.isSelected = false
                binding.gearPositionTv.isSelected = true
                binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.c1))
                binding.autoModeTv.setTextviewColor(resources.getColor(R.color.cc4))
            }
        } else {
            binding.powerOnOffTv.isSelected = false
            binding.autoModeTv.viewActivated = false
            binding.gearPositionTv.viewActivated = false
            binding.autoModeTv.isEnabled = false
            binding.autoModeTv.isSelected = false
            binding.gearPositionTv.isEnabled = false
            binding.gearPositionTv.isSelected = false
            binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.cc2))
            binding.autoModeTv.setTextviewColor(resources.getColor(R.color.cc2))
        }
    }


    /**
     * Every branch uses the same HumiSwitchStatusAction. The command is told apart only by the
     * integer passed as intValue, so enum cases and codes must stay paired as the click listeners
     * pass them. The default argument, -40, matches the code used for AUTO.
     */
    private fun doAction(act: HumidifierActionEnum, position: Int = -40) {
        var action: IAction? = null
        // The power state is captured before anything is sent. AUTO and the three gear cases use
        // it to do nothing while the device is off.
        val preStatusOn = !humidifierDevice!!.getRunBoolValue((RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF))
        when (act) {
            HumidifierActionEnum.TURN_OFF -> {
                // Each branch first clears the spinners on all three controls, so at most one
                // spinner is shown. It then starts one on the control that was pressed.
                binding.powerOnOffTv.cancelProgressBar()
                binding.autoModeTv.cancelProgressBar()
                binding.gearPositionTv.cancelProgressBar()
                binding.powerOnOffTv.setPressProgressBar()
                action = humidifierDevice!!.getAction(HumiSwitchStatusAction::class.java)
            }
            HumidifierActionEnum.TURN_ON -> {
                binding.powerOnOffTv.cancelProgressBar()
                binding.autoModeTv.cancelProgressBar()
                binding.gearPositionTv.cancelProgressBar()
                binding.powerOnOffTv.setPressProgressBar()
                action = humidifierDevice!!.getAction(HumiSwitchStatusAction::class.java)
            }
            HumidifierActionEnum.AUTO -> {
                // If the device is off, action stays null and the safe call below skips the
                // invoke. No spinner is started and no callback runs.
                if (preStatusOn) {
                    binding.powerOnOffTv.cancelProgressBar()
                    binding.autoModeTv.cancelProgressBar()
                    binding.gearPositionTv.cancelProgressBar()
                    binding.autoModeTv.setPressProgressBar()
                    action = humidifierDevice!!.getAction(HumiSwitchStatusAction::class.java)
                }
            }
            HumidifierActionEnum.GEAR_LOW -> {
                if (preStatusOn) {
                    binding.powerOnOffTv.cancelProgressBar()
                    binding.autoModeTv.cancelProgressBar()
                    binding.gearPositionTv.cancelProgressBar()
                    binding.gearPositionTv.setPressProgressBar()
                    action = humidifierDevice!!.getAction(HumiSwitchStatusAction::class.java)
                }
            }
            HumidifierActionEnum.GEAR_MIDDLE -> {
                if (preStatusOn) {
                    binding.powerOnOffTv.cancelProgressBar()
                    binding.autoModeTv.cancelProgressBar()
                    binding.gearPositionTv.cancelProgressBar()
                    binding.gearPositionTv.setPressProgressBar()
                    action = humidifierDevice!!.getAction(HumiSwitchStatusAction::class.java)
                }
            }
            HumidifierActionEnum.GEAR_HIGH -> {
                if (preStatusOn) {
                    binding.powerOnOffTv.cancelProgressBar()
                    binding.autoModeTv.cancelProgressBar()
                    binding.gearPositionTv.cancelProgressBar()
                    binding.gearPositionTv.setPressProgressBar()
                    action = humidifierDevice!!.getAction(HumiSwitchStatusAction::class.java)
                }
            }
        }
        // The callback body runs only while the fragment is attached and still has a context, so
        // views and resources are not touched after the dialog is gone. On success, devicePosition
        // is posted on the "updateDeviceStatus" bus so the owning list can refresh that row. On
        // failure, a toast is shown through the application context, but only while the fragment
        // is added.
        action?.invoke(intValue = position) { success, _ ->
            if (!isDetached && this@HumidifierControlDialog.context != null) {
                if (success) {
                    LiveDataBus.get().with("updateDeviceStatus").value = devicePosition
                } else {
                    if (this@HumidifierControlDialog.isAdded) {
                        TipUtil.showToast(DeviceApp.instance, DeviceApp.instance.getString(com.tuya.ota.R.string.fail))
                    }
                }
                // The gear is read again after the action has run, so the label shows the value
                // now stored on the proxy rather than the requested one.
                val meData = this.humidifierDevice!!.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
                var gear = WoHumidifierUtil.retGearValue(meData)
                val p = WoHumidifierUtil.value2Gear(gear)
                when (act) {
                    HumidifierActionEnum.TURN_OFF -> {
                        binding.powerOnOffTv.cancelProgressBar()
                        // Power changes affect all three controls, so instead of patching single
                        // views, the whole state is redrawn from the run values.
                        initStatus()
                        if (success) {
                            log("turnOff", "default")
                        }
                    }
                    HumidifierActionEnum.TURN_ON -> {
                        binding.powerOnOffTv.cancelProgressBar()
                        initStatus()
                        if (success) {
                            log("turnOn", "default")
                        }
                    }
                    HumidifierActionEnum.AUTO -> {
                        binding.autoModeTv.cancelProgressBar()
                        // The gear control is deselected and reset to cc4 even when the command
                        // fails. The auto control is selected and turned c1 only on success.
                        binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.cc4))
                        binding.gearPositionTv.isSelected = false
                        if (success) {
                            binding.autoModeTv.setTextviewColor(resources.getColor(R.color.c1))
                            binding.autoModeTv.isSelected = true
                            log("setAuto", humidifierDevice.highHumidity.toString())
                        }
                    }
                    HumidifierActionEnum.GEAR_LOW -> {
                        binding.gearPositionTv.cancelProgressBar()
                        binding.autoModeTv.setTextviewColor(resources.getColor(R.color.cc4))
                        binding.autoModeTv.isSelected = false
                        // The label is refreshed on failure too, from the value read above. The
                        // selected look and the log entry depend on success.
                        binding.gearPositionTv.setTextview("" + p + "")
                        if (success) {
                            binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.c1))
                            binding.gearPositionTv.isSelected = true
                            // Each gear case uploads "setMode" with its own parameter string: 101
                            // for low, 102 for middle and 103 for high.
                            log("setMode", "101")
                        }
                    }
                    HumidifierActionEnum.GEAR_MIDDLE -> {
                        binding.gearPositionTv.cancelProgressBar()
                        binding.autoModeTv.setTextviewColor(resources.getColor(R.color.cc4))
                        binding.autoModeTv.isSelected = false
                        binding.gearPositionTv.setTextview("" + p + "")
                        if (success) {
                            binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.c1))
                            binding.gearPositionTv.isSelected = true
                            log("setMode", "102")
                        }
                    }
                    HumidifierActionEnum.GEAR_HIGH -> {
                        binding.gearPositionTv.cancelProgressBar()
                        binding.autoModeTv.setTextviewColor(resources.getColor(R.color.cc4))
                        binding.autoModeTv.isSelected = false
                        binding.gearPositionTv.setTextview("" + p + "")
                        if (success) {
                            binding.gearPositionTv.setTextviewColor(resources.getColor(R.color.c1))
                            binding.gearPositionTv.isSelected = true
                            log("setMode", "103")
                        }
                    }
                }
            }
        }
    }

    /**
     * The upload runs in GlobalScope, so it is not cancelled when the dialog closes. It reads the
     * MAC (simplified by simplifyMac), name and type from the proxy when the coroutine starts, not
     * when log() is called.
     */
    private fun log(cmd: String, params: String): Job = GlobalScope.launch {
        val mac: String = DeviceController.simplifyMac(humidifierDevice.uniqueId())
        val devName = humidifierDevice.devName
        val devType = humidifierDevice.devType
        DeviceLogManager.uploadDeviceLog(mac, devName, devType, cmd, params)
    }

    override fun setSize(window: Window?) {
        // The width is 7/8 of the screen width, so a 1080 px wide screen gives 945 px. The height
        // is copied from the window's current attributes, and the dialog window must exist for the
        // !! chain to pass.
        window?.setLayout((QMUIDisplayHelper.getScreenWidth(context) * 7.0f / 8).toInt(), dialog!!.window!!.attributes!!.height)
        // The window background is made transparent, and the dialog is centred.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
    }

}
