/*
 * Lets the user pick a sensitivity level on a slider inside a bottom sheet and returns it through
 * SensitiveCallBack on confirm. The slider listener and setCurSensitive both keep curSensitive and
 * the preview icon and text in step through setSensitiveImg. Cancel closes without reporting. The
 * preview art depends on deviceType, compared against DeviceType codes and the oscCameras set.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.valvodor.common.widget.BottomDialog
import com.valvodor.common.widget.ScaleSliderView
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.CamSensitiveDialogBinding
import com.tuya.ota.R

class CamSensitiveDialog constructor(
    context: Context,
    private var deviceType: String,
    callBack: SensitiveCallBack?
) : BottomDialog(context) {

    private val binding: CamSensitiveDialogBinding
    /**
     * Holds the slider position that confirm reports; only the slider and setCurSensitive change
     * it.
     */
    private var curSensitive: Int = 0

    init {
        window!!.setWindowAnimations(R.style.AnimBottom)
        binding = CamSensitiveDialogBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        binding.tvCancle.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            callBack?.sensitive(curSensitive)
            dismiss()
        }

        binding.ssvSensitive.setCurViewType(0)
        // Each slider move stores the new position and refreshes the preview, so confirm reports
        // the last position moved to.
        binding.ssvSensitive.setChangeCallbackListener(object : ScaleSliderView.OnChangeCallbackListener {
            override fun onChangeListener(position: Int) {
                curSensitive = position
                setSensitiveImg(position)
            }
        })
    }

    /**
     * Sets the slider's starting position as well as the preview, so callers should pass the
     * device's current level after construction.
     */
    fun setCurSensitive(position: Int) {
        this.curSensitive = position
        binding.ssvSensitive.setDefaultPosition(position)
        setSensitiveImg(position)
    }

    /**
     * Positions 0, 1 and 2 map to low, medium and high; any other value leaves the icon and text
     * as they were. The icon tests run in order: a WoCamera code gets the ipc art, the two
     * pan-tilt codes the plain art, any other code in oscCameras the osc art, and everything else
     * the plain art.
     */
    fun setSensitiveImg(position: Int) {
        when (position) {
            0 -> {
                binding.ivSensitive.setImageResource(
                    if (deviceType == DeviceType.WoCamera.code) cn.valvodor.milebex.R.mipmap.icon_ipc_sensitive_low else if (deviceType == DeviceType.WoPanTiltCam.code || deviceType == DeviceType.WoPanTiltCam3MP.code) cn.valvodor.milebex.R.mipmap.icon_sensitive_low else if (DeviceType.oscCameras.contains(deviceType)) cn.valvodor.milebex.R.mipmap.icon_sensitive_low_osc else cn.valvodor.milebex.R.mipmap.icon_sensitive_low
                )
                binding.tvSensitive.setText(cn.valvodor.milebex.R.string.cam_sensitivity_low_tip)
            }
            1 -> {
                binding.ivSensitive.setImageResource(
                    if (deviceType == DeviceType.WoCamera.code) cn.valvodor.milebex.R.mipmap.icon_ipc_sensitive_mid else if (deviceType == DeviceType.WoPanTiltCam.code || deviceType == DeviceType.WoPanTiltCam3MP.code) cn.valvodor.milebex.R.mipmap.icon_sensitive_mid else if (DeviceType.oscCameras.contains(deviceType)) cn.valvodor.milebex.R.mipmap.icon_sensitive_mid_osc else cn.valvodor.milebex.R.mipmap.icon_sensitive_mid
                )
                binding.tvSensitive.setText(cn.valvodor.milebex.R.string.cam_sensitivity_medium_tip)
            }
            2 -> {
                binding.ivSensitive.setImageResource(
                    if (deviceType == DeviceType.WoCamera.code) cn.valvodor.milebex.R.mipmap.icon_sensitive_high_ipc else if (deviceType == DeviceType.WoPanTiltCam.code || deviceType == DeviceType.WoPanTiltCam3MP.code) cn.valvodor.milebex.R.mipmap.icon_sensitive_high else if (DeviceType.oscCameras.contains(deviceType)) cn.valvodor.milebex.R.mipmap.icon_sensitive_high_osc else cn.valvodor.milebex.R.mipmap.icon_sensitive_high
                )
                // The osc high text shows only for codes in oscCameras that are not one of the
                // three named types; for example, an osc camera at position 2 shows
                // icon_sensitive_high_osc with cam_osc_sensitivity_high_tip, while a WoCamera
                // shows the standard high tip.
                binding.tvSensitive.setText(if (deviceType != DeviceType.WoCamera.code && deviceType != DeviceType.WoPanTiltCam.code && deviceType != DeviceType.WoPanTiltCam3MP.code && DeviceType.oscCameras.contains(deviceType)) cn.valvodor.milebex.R.string.cam_osc_sensitivity_high_tip else cn.valvodor.milebex.R.string.cam_sensitivity_high_tip)
            }
        }
    }

    interface SensitiveCallBack {
        fun sensitive(position: Int)
    }
}
