/*
 * Provides a base dialog fragment that inflates the subclass's view binding, looks up a device
 * from the "deviceMac" argument, and then sizes the window and calls setup. The calls run in a
 * fixed order: onCreateView assigns binding, then onViewCreated resolves the device. If no device
 * is found and needDevice is true, the dialog logs an error and skips both sizing and setup.
 */
package com.valvodor.device.impl.common.control

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.DeviceUtil

abstract class ControlDialog<T : ViewBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
        protected set

    var device: IDevice? = null
        protected set
    protected var deviceMac: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = binding(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            deviceMac = it.getString("deviceMac")
            device = DeviceUtil.getDevice(deviceMac)
        }
        // When this returns early, the window keeps its default layout and setup never runs, so
        // subclass listeners are not attached.
        if (device == null && needDevice()) {
            // 获取设备失败
            Logger.e("严重错误，设备信息丢失.设备Mac:$deviceMac   缓存设备列表:${DeviceUtil.getCacheDevices().keys.toTypedArray().joinToString(",","[","]")}")
            return
        }
        setSize(dialog?.window)
        setup()
    }

    /** setup with device, like listener and so on. */
    abstract fun setup()

    /**
     * Whether a resolved device is required before [setup] is called.
     */
    open fun needDevice(): Boolean {
        return true
    }

    abstract fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean,
    ): T

    /**
     * Sets the width to five sixths of the screen width (1080 px gives 900 px) and keeps the
     * current height.
     */
    open fun setSize(window: Window?) {
        window?.setLayout((QMUIDisplayHelper.getScreenWidth(context) * 5F / 6).toInt(), dialog!!.window!!.attributes.height)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
