/*
 * Base for button screens that work on one device, named by the "deviceMac" intent extra. onInit
 * stores that extra, and the lazy woButton later looks the device up by it, so woButton must not
 * be read before onInit runs. nextPage passes the same extra on to the next route.
 */
package com.valvodor.device.impl.button.ui

import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.DeviceUtil

abstract class WoButtonOperateActivity<VB : ViewBinding> : ToolbarActivity<VB>() {

    private lateinit var deviceMac: String

    val woButton: WoButtonDevice by lazy {
        val device = DeviceUtil.getPhysicalDevice(deviceMac)
        // 复用已缓存的代理，没有时创建并缓存
        val proxy = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (proxy is WoButtonDevice) {
            proxy
        } else {
            // Built through its PhysicalDevice constructor and stored under WO_DEVICE_PROXY, so
            // later screens for the same device get this same instance.
            WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(device)
                    .apply {
                        device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this)
                    }
        }
    }

    override fun onInit() {
        // A missing extra becomes an empty string, not null.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
    }

    fun nextPage(route: String): Postcard {
        return ARouter.getInstance()
            .build(route)
            .withString("deviceMac", deviceMac)
    }

    override fun onSetupTitleStyle(textView: TextView) {
        super.onSetupTitleStyle(textView)
        textView.maxLines = 1
        textView.isSingleLine = true
    }
}
