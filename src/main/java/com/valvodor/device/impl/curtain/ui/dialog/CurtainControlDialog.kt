/*
 * Shows a bottom-anchored dialog with three curtain buttons for one device and decides in setup
 * whether those buttons may send commands. setup wraps the dialog's device in a WoCurtainDevice
 * and then runs a chain of checks: reachability over IoT or BLE, then changed group settings, then
 * calibration. Each failing check disables the buttons and points btnOk to a settings, calibration
 * or FAQ screen. Only when every check passes does setup set controlEnabled, which doAction reads
 * before it sends anything. doAction runs a PercentageAction or StopAction, then clears progress
 * bars, shows a toast and may upload a device log, so setup must run before any click.
 */
package com.valvodor.device.impl.curtain.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.fragment.DialogFragmentUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogCurtainControlBinding
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.impl.common.control.ControlDialog
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.curtain.CurtainActionEnum
import com.valvodor.device.impl.curtain.device.PercentageAction
import com.valvodor.device.impl.curtain.device.StopAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.navigateToRN

/**
 * binding, setup and setSize override ControlDialog hooks, and newInstance is the shown way to
 * create the dialog with its device id.
 */
class CurtainControlDialog : ControlDialog<DialogCurtainControlBinding>() {
    /**
     * Gate for doAction. It is false until setup finds the device reachable, its settings
     * unchanged and calibrated, and it stays false in every other branch, so button clicks then
     * only move progress bars.
     */
    private var controlEnabled = false
    /**
     * Assigned at the top of setup. doAction reads it, so any access before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var curtainDevice: WoCurtainDevice
    override fun binding(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): DialogCurtainControlBinding {
        return DialogCurtainControlBinding.inflate(inflater, container, attach)
    }

    override fun setup() {
        // The cast throws ClassCastException if the dialog's device is not a PhysicalDevice, and
        // setup casts the same device again further down.
        curtainDevice = WoCurtainDevice(device as PhysicalDevice)

        binding.tvDeviceName.text = device!!.devName

        binding.pdvControl1.setDeviceIconDrawable(R.drawable.main_curtain_open_selector)

        binding.pdvControl2.setDeviceIconDrawable(R.drawable.main_curtain_pause_selector)

        binding.pdvControl3.setDeviceIconDrawable(R.drawable.main_curtain_close_selector)

        // The icons are shown activated when either the IoT-connected or the BLE-scanned flag is
        // true. This visual state is separate from the setEnabled calls made below.
        if (device!!.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
            binding.pdvControl1.setActivated(true)
            binding.pdvControl2.setActivated(true)
            binding.pdvControl3.setActivated(true)
        } else {
            if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                binding.pdvControl1.setActivated(true)
                binding.pdvControl2.setActivated(true)
                binding.pdvControl3.setActivated(true)
            } else {
                binding.pdvControl1.setActivated(false)
                binding.pdvControl2.setActivated(false)
                binding.pdvControl3.setActivated(false)
            }
        }
        // Below MANAGER role, btnOk is dimmed to half alpha and disabled. The branches below
        // replace its text and listener but never re-enable it, so such users cannot follow the
        // settings, calibration or FAQ prompt.
        if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) {
            binding.btnOk.setAlpha(0.5f)
            binding.btnOk.setEnabled(false)
        } else {
            binding.btnOk.setAlpha(1f)
            binding.btnOk.setEnabled(true)
        }
        // WoCurtain devices open the native control page keyed by revivificationMac of the id.
        // Other types open the React Native Curtain3 HomePage with the proxy's properties, and the
        // dialog closes in both cases.
        binding.tvMore.setOnClickListener {
            if (device!!.devType == DeviceType.WoCurtain.code) {
                ARouterUtil.navigation(context, "/device/deviceCurtainControl", "deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
            } else {
                val targetDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
                // reuse the cached Curtain3 proxy, or create and cache a new one
                val proxy = targetDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                val curtain3Device = if (proxy is WoCurtain3Device) {
                    proxy
                } else {
                    WoCurtain3Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(targetDevice)
                        .also { targetDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
                }
                ARouterUtil.navigateToRN(requireContext(), "Curtain3", "HomePage", curtain3Device.generateReactProperty())
            }
            dismiss()
        }
        // Each button starts its own progress bar and cancels the other two, so only one pending
        // command shows. The open icon sends position 0 and the close icon (pdvControl3) sends
        // position 100.
        binding.pdvControl1.setOnClickListener(View.OnClickListener {
            binding.pdvControl1.setPressProgressBar()
            binding.pdvControl2.cancelProgressBar()
            binding.pdvControl3.cancelProgressBar()
            doAction(CurtainActionEnum.TURN_ON, 0)
        })
        binding.pdvControl2.setOnClickListener {
            binding.pdvControl1.cancelProgressBar()
            binding.pdvControl2.setPressProgressBar()
            binding.pdvControl3.cancelProgressBar()
            // PAUSE takes the default position of 0.
            doAction(CurtainActionEnum.PAUSE)
        }
        binding.pdvControl3.setOnClickListener {
            binding.pdvControl1.cancelProgressBar()
            binding.pdvControl2.cancelProgressBar()
            binding.pdvControl3.setPressProgressBar()
            doAction(CurtainActionEnum.TURN_OFF, 100)
        }
        val physicalDevice = device as PhysicalDevice
        // These flags are read through curtainDevice, while the activation block above read them
        // from device. If neither flag is set, the connection-error branch at the end shows the
        // FAQ prompt.
        if (curtainDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED) || curtainDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)) {
            //检查设备配置是否已经改变
            if (isSettingChanged(physicalDevice)) {
                // Unlike the uncalibrated branch, this one also disables tvMore, so btnOk is the
                // only way out of the dialog besides dismissing it.
                binding.pdvControl1.setEnabled(false)
                binding.pdvControl2.setEnabled(false)
                binding.pdvControl3.setEnabled(false)
                binding.tvMore.setEnabled(false)
                binding.clCurtainOperate.setVisibility(View.VISIBLE)
                binding.tvMsg.setText(R.string.curtain_alert_device_change)
                binding.btnOk.setText(R.string.curtain_go_to_settings)
                // WoCurtain devices open the native settings page keyed by
                // curtainDevice.uniqueId() as is, without the revivificationMac call that tvMore
                // applies.
                binding.btnOk.setOnClickListener {
                    if (device!!.devType == DeviceType.WoCurtain.code) {
                        ARouterUtil.navigation(context, "/device/deviceCurtainSettings", "deviceMac", curtainDevice.uniqueId())
                    } else {
                        val targetDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
                        // reuse the cached Curtain3 proxy, or create and cache a new one
                        val proxy = targetDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                        val curtain3Device = if (proxy is WoCurtain3Device) {
                            proxy
                        } else {
                            WoCurtain3Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(targetDevice)
                                .also { targetDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
                        }
                        ARouterUtil.navigateToRN(requireContext(), "Curtain3", "HomePage", curtain3Device.generateReactProperty())
                    }
                    dismiss()
                }
            } else if (!device!!.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION)) { //未校准
                binding.pdvControl1.setEnabled(false)
                binding.pdvControl2.setEnabled(false)
                binding.pdvControl3.setEnabled(false)
                binding.clCurtainOperate.setVisibility(View.VISIBLE)
                binding.tvMsg.setText(R.string.curtain_not_calibration)
                binding.btnOk.setText(R.string.curtain_calibration)
                // This uses the same routing as the settings prompt. The native page gets
                // curtainEnterCalibration=true, and the React Native side opens
                // DistanceCalibratePage instead of HomePage.
                binding.btnOk.setOnClickListener {
                    if (device!!.devType == DeviceType.WoCurtain.code) {
                        ARouterUtil.navigation(context, "/device/deviceCurtainSettings", "deviceMac", device!!.uniqueId(), "curtainEnterCalibration", true)
                    } else {
                        val targetDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
                        // reuse the cached Curtain3 proxy, or create and cache a new one
                        val proxy = targetDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                        val curtain3Device = if (proxy is WoCurtain3Device) {
                            proxy
                        } else {
                            WoCurtain3Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(targetDevice)
                                .also { targetDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
                        }
                        ARouterUtil.navigateToRN(requireContext(), "Curtain3", "DistanceCalibratePage", curtain3Device.generateReactProperty())
                    }
                    dismiss()
                }
            } else {
                // Recenters the window, in contrast to the Gravity.BOTTOM that setSize applies.
                // This is the only branch that turns on controlEnabled.
                dialog?.window?.setGravity(Gravity.CENTER)
                controlEnabled = true
                binding.clCurtainOperate.setVisibility(View.GONE)
            }
        } else {
            binding.clCurtainOperate.setVisibility(View.VISIBLE)
            binding.tvMsg.setText(R.string.curtain_connect_error)
            binding.btnOk.setText(R.string.show_curtain_faq_text)
            // Here context must be an Activity for the cast to succeed, and the FAQ address comes
            // from a string resource.
            binding.btnOk.setOnClickListener { AppUtil.openUrl(context as Activity, getString(R.string.milebex_curtain_faq)) }
            binding.pdvControl1.setEnabled(false)
            binding.pdvControl2.setEnabled(false)
            binding.pdvControl3.setEnabled(false)
        }
    }

    /**
     * Compares settings stored in device meta with live run data. A difference in group membership
     * counts as a change, and inside a group a difference in master role counts too. Example: meta
     * isGroup=true and run WO_CURTAIN_IN_GROUP=true pass the first test; with isMaster absent from
     * meta the fallback true is used, so run WO_CURTAIN_IS_MASTER=false returns true. Outside a
     * group the master flag is never compared.
     */
    private fun isSettingChanged(device: PhysicalDevice): Boolean {
        // 检查是否加群组是否改变
        val isGroup = device.getMeta("isGroup", false)!!
        if (isGroup != device.getRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP)) {
            return true
        }
        // 如果加入群组，检查是否主副状态是否改变
        if (isGroup) {
            val isMaster = device.getMeta("isMaster", true)!!
            if (isMaster != device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER)) {
                return true
            }
        }
        return false
    }

    /**
     * Stretches the window to the full screen width, keeps the height already in the dialog's
     * attributes, swaps in a transparent background and anchors the window to the bottom. The
     * height comes from dialog!!.window, so this throws when dialog is null even if window is not.
     */
    override fun setSize(window: Window?) {
        //size
        if (window != null) {
            val screenWidth = QMUIDisplayHelper.getScreenWidth(context)
            window.setLayout(screenWidth, dialog!!.window!!.attributes!!.height)
        }
        //show in bottom
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Returns without sending while controlEnabled is false. TURN_ON, TURN_OFF and PERCENTAGE all
     * fetch PercentageAction with position as its intValue, and PAUSE fetches StopAction. The !!
     * throws if curtainDevice has no action of that class, and replies that arrive after the
     * fragment detaches are ignored.
     */
    private fun doAction(act: CurtainActionEnum, position: Int = 0) {
        if (!controlEnabled) {
            return
        }
        (
                when (act) {
                    CurtainActionEnum.TURN_OFF -> {
                        curtainDevice.getAction(PercentageAction::class.java)
                    }

                    CurtainActionEnum.TURN_ON -> {
                        curtainDevice.getAction(PercentageAction::class.java)
                    }

                    CurtainActionEnum.PAUSE -> {
                        curtainDevice.getAction(StopAction::class.java)
                    }

                    CurtainActionEnum.PERCENTAGE -> {
                        curtainDevice.getAction(PercentageAction::class.java)
                    }
                }
                )!!.invoke(
                device!!.getCmdType(),
                intValue = position
            ) { success, _ ->
            if (!isDetached) {
                // deviceCommand stays empty for PAUSE and PERCENTAGE, which skips the log upload.
                // PERCENTAGE also clears no progress bar on success.
                var deviceCommand = ""
                when (act) {
                    CurtainActionEnum.TURN_OFF -> {
                        deviceCommand = "turnOff"
                        binding.pdvControl3.cancelProgressBar()
                    }

                    CurtainActionEnum.TURN_ON -> {
                        deviceCommand = "turnOn"
                        binding.pdvControl1.cancelProgressBar()
                    }

                    CurtainActionEnum.PAUSE -> {
                        deviceCommand = ""
                        binding.pdvControl2.cancelProgressBar()
                    }
                    else -> {}
                }
                // The toasts use the application instance rather than this fragment, but they
                // still show only while the fragment has a context.
                if (context != null) {
                    if (success) {
                        TipUtil.showToast(DeviceApp.instance, com.tuya.ota.R.string.success)
                        if (!TextUtils.isEmpty(deviceCommand)) {
                            // The parent MAC is computed before the launch. launchWhenCreated runs
                            // the upload in this fragment's lifecycleScope, which is cancelled
                            // when the fragment is destroyed.
                            val parentMac = DeviceController.simplifyMac((device as PhysicalDevice).parentMac)
                            // 上传日志
                            lifecycleScope.launchWhenCreated {
                                DeviceLogManager.uploadDeviceLog(DeviceController.simplifyMac(device!!.uniqueId()), device!!.devName, device!!.devType, deviceCommand, "default", parentMac)
                            }
                        }
                    } else {
                        // On failure every progress bar is cleared, not just the one that was
                        // pressed.
                        binding.pdvControl1.cancelProgressBar()
                        binding.pdvControl2.cancelProgressBar()
                        binding.pdvControl3.cancelProgressBar()
                        TipUtil.showToast(DeviceApp.instance, com.tuya.ota.R.string.fail)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Puts the id under "deviceMac" in the arguments Bundle, which survives fragment
         * recreation. This class never reads that argument itself, because device comes from the
         * base class.
         */
        fun newInstance(deviceId: String): CurtainControlDialog {
            val fragment = CurtainControlDialog()
            val args = Bundle()
            args.putString("deviceMac", deviceId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs in the constructor of every instance, including ones the system recreates, before any
     * view or dialog exists.
     */
    init {
        DialogFragmentUtils.changeCancelListener(this)
        DialogFragmentUtils.changeDismissListener(this)
    }
}
